/*
 * Turns a condition type into the same localized label the drop-down cells show, so the combo
 * box's selected value reads like its list entries.
 */
package norvivex.plugins.indoor.measurements.restriction;

import javafx.util.StringConverter;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;

public class ConditionTypeStringConverter extends StringConverter<ConditionType> {

    @Override
    public String toString(ConditionType conditionType) {
        String text = "";

        // A null type, such as when nothing is selected, gives an empty string.
        if (conditionType != null) {
            IndoorLocalizationPlugin plugin =
                    Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

            switch (conditionType) {
                case USER: text = plugin.getBundle("author"); break;
                case DATE: text = plugin.getBundle("date"); break;
            }
        }

        return text;
    }

    /**
     * Nothing is parsed back; every string maps to null.
     */
    @Override
    public ConditionType fromString(String string) {
        return null;
    }
}
