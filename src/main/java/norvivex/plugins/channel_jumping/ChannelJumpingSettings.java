/*
 * Two boolean switches stored as application settings under fixed ids: one enables scanning
 * regular channels and one enables scanning emergency channels. Both are registered with the
 * default "false". Values are kept as strings and parsed on every read.
 */
package norvivex.plugins.channel_jumping;

import norvivex.settings.Settings;

public class ChannelJumpingSettings extends Settings
{
  private static final int REGULAR_CHANNELS_ENABLED_SETTING_ID = 101;
  private static final int EMERGENCY_CHANNELS_ENABLED_SETTING_ID = 102;

  public ChannelJumpingSettings()
  {
    // Both scans are disabled by default.
    registerSetting(REGULAR_CHANNELS_ENABLED_SETTING_ID, "regularChannelsTalkgroupScanEnabled", "false", null);
    registerSetting(EMERGENCY_CHANNELS_ENABLED_SETTING_ID, "emergencyChannelsTalkgroupScanEnabled", "false", null);
  }

  public boolean isRegularChannelsEnabled()
  {
    // Boolean.parseBoolean turns any stored text other than a case-insensitive "true" into false,
    // null included, e.g. "yes" gives false.
    return Boolean.parseBoolean(getApplicationSetting(REGULAR_CHANNELS_ENABLED_SETTING_ID));
  }

  public void setRegularChannelsEnabled(boolean regularChannelsEnabled)
  {
    putApplicationSetting(REGULAR_CHANNELS_ENABLED_SETTING_ID, String.valueOf(regularChannelsEnabled));
  }

  public boolean isEmergencyChannelsEnabled()
  {
    return Boolean.parseBoolean(getApplicationSetting(EMERGENCY_CHANNELS_ENABLED_SETTING_ID));
  }

  public void setEmergencyChannelsEnabled(boolean emergencyChannelsEnabled)
  {
    putApplicationSetting(EMERGENCY_CHANNELS_ENABLED_SETTING_ID, String.valueOf(emergencyChannelsEnabled));
  }
}
