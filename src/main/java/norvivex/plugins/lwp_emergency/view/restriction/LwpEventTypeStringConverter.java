/*
 * Turns an EmergencyEventType into its label for the combo box, with an empty string for null.
 * Text is never parsed back, and any string gives null.
 */
package norvivex.plugins.lwp_emergency.view.restriction;

import javafx.util.StringConverter;

import norvivex.plugins.lwp.event.EmergencyEventType;

public class LwpEventTypeStringConverter extends StringConverter<EmergencyEventType> {

    @Override
    public String toString(EmergencyEventType emergencyEventType) {

        String string = "";
        if (emergencyEventType != null) {
            return emergencyEventType.getLabel();
        }

        return string;
    }

    @Override
    public EmergencyEventType fromString(String string) {
        return null;
    }
}
