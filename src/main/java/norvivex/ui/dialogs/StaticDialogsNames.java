/*
 * Holds string keys that name dialogs and windows; each value equals its constant's name.
 */
package norvivex.ui.dialogs;

public class StaticDialogsNames {
  /**
   * AudioDeviceSwitchedDialog passes this key to the dialogs service to close itself.
   */
  public static String SWITCH_AUDIO_SOURCE = "SWITCH_AUDIO_SOURCE";
  public static String FPTT_CONFIGURATION_DIALOG = "FPTT_CONFIGURATION_DIALOG";
  public static String FPTT_MERGE_CHANNEL_DIALOG = "FPTT_MERGE_CHANNEL_DIALOG";
  public static String URGENT_ISSUE_EXCEPTION_DIALOG = "URGENT_ISSUE_EXCEPTION_DIALOG";
  public static String CLOSE_RODON_DIALOG = "CLOSE_RODON_DIALOG";
  public static String SERVER_CHECKER_WINDOW = "SERVER_CHECKER_WINDOW";
  public static String INFORMATION_WINDOW = "INFORMATION_WINDOW";
  public static String ROUTE_LIST_TABLE_SETTINGS = "ROUTE_LIST_TABLE_SETTINGS";
  public static String PROFILE_PHOTO_EDIT = "PROFILE_PHOTO_EDIT";

}
