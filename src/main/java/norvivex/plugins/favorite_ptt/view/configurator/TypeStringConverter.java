/*
 * Converts FavoritePtt.Type values to localized labels for display, using the same resource keys
 * as TypeComboBoxCell, and converts in one direction only.
 */
package norvivex.plugins.favorite_ptt.view.configurator;

import javafx.util.StringConverter;

import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;

public class TypeStringConverter extends StringConverter<FavoritePtt.Type> {
    @Override
    public String toString(FavoritePtt.Type type) {
        // Null, or a constant not handled below, yields an empty string rather than null.
        String string = "";

        if (type != null) {
            // Each case reads exactly one resource key through
            // FavoritePttPlugin.getResourceByName. The braces only scope the assignment, and the
            // break after them ends the case, so removing a break would fall through and overwrite
            // the label.
            switch (type) {
                case STATIC: {
                    string = FavoritePttPlugin.getResourceByName("static_call");
                }
                break;

                case DYNAMIC: {
                    string = FavoritePttPlugin.getResourceByName("dynamic_call");
                }
                break;

                case EMERGENCY: {
                    string = FavoritePttPlugin.getResourceByName("emergency_call");
                }
                break;

                case PTV: {
                    string = FavoritePttPlugin.getResourceByName("ptv_call");
                }
                break;

                case MPTV: {
                    string = FavoritePttPlugin.getResourceByName("mptv_call");
                }
                break;

                case SIP_CALL: {
                    string = FavoritePttPlugin.getResourceByName("sip_call");
                }
                break;

                case LXR_CALL: {
                    string = FavoritePttPlugin.getResourceByName("lxr_call");
                }
                break;

                case TETRA_CALL: {
                    string = FavoritePttPlugin.getResourceByName("tetra_call");
                }
                break;

                case CHANNEL_LISTEN: {
                    string = FavoritePttPlugin.getResourceByName("channel_listen");
                }
                break;

                case USER_MONITORING: {
                    string = FavoritePttPlugin.getResourceByName("user_monitoring");
                }
                break;

                case INNER_PAGE: {
                    string = FavoritePttPlugin.getResourceByName("add_sub_page");
                }
                break;
            }
        }

        return string;
    }

    @Override
    public FavoritePtt.Type fromString(String string) {
        return null;
    }
}
