/*
 * Turns a condition type into the localized label shown in the combo box's button area; converting
 * text back always gives null.
 */
package norvivex.plugins.indoor.position.restriction;

import javafx.util.StringConverter;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;

public class ConditionTypeStringConverter extends StringConverter<ConditionType> {
    @Override
    public String toString(ConditionType conditionType) {
        String text = "";

        // A null type, as with no selection, yields an empty string. Only USER has a bundle key,
        // so other types also give an empty string.
        if (conditionType != null) {
            IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager()
                    .getPlugin(IndoorLocalizationPlugin.class);

            switch (conditionType) {
                case USER:
                    text = plugin.getBundle("user");
                    break;
            }
        }

        return text;
    }

    @Override
    public ConditionType fromString(String string) {
        return null;
    }
}
