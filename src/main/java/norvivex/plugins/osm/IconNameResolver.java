/*
 * Maps three flags (emergency, own user, radio) to a marker icon file name, with one naming scheme
 * for the previous map markers and another for the MapTool JS markers.
 */
package norvivex.plugins.osm;

/**
 * Gives the respective icon name given some boolean flags.
 */
public class IconNameResolver {

    /**
     * Emergency outranks the current-user flag and radio only adds a suffix, e.g. (false, true,
     * true) gives marker_blue_line_radio.
     */
    public static String resolvePreviousStateIcon(boolean emergency, boolean isCurrentUser, boolean isRadio) {
        String iconName;

        if (emergency) {
            iconName = "marker_red_line";
        } else {
            if (isCurrentUser) {   // own client
                iconName = "marker_blue_line";
            } else {
                iconName = "marker_green_line";
            }
        }

        if (isRadio) {
            iconName += "_radio";
        }
        return iconName;
    }

    /**
     * Radio selects the ic_radio_ family, emergency outranks the user flag, and ".png" is always
     * appended, e.g. (false, true, false) gives ic_pin_user_lkl.png.
     */
    public static String resolveMaptoolJsStateIcon(boolean emergency, boolean isCurrentUser, boolean isRadio) {
        String iconName;

        if (isRadio) {
            if (emergency) {
                iconName = "ic_radio_pin_users_emergency_lkl";
            } else {
                if (isCurrentUser) {
                    iconName = "ic_radio_pin_users_lkl";
                } else {
                    iconName = "ic_radio_pin_users_lkl";
                }
            }
        } else {
            if (emergency) {
                iconName = "ic_pin_users_emergency_lkl";
            } else {
                if (isCurrentUser) {
                    iconName = "ic_pin_user_lkl";
                } else {
                    iconName = "ic_pin_users_lkl";
                }
            }
        }

        iconName += ".png";
        return iconName;
    }
}
