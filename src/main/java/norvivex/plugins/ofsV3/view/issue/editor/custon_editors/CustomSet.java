/*
 * Edits a custom field that allows a fixed list of values, using a combo box filled in the order
 * of the given array.
 */
package norvivex.plugins.ofsV3.view.issue.editor.custon_editors;

import javafx.scene.control.ComboBox;
import javafx.scene.control.Control;

public class CustomSet implements CustomEditor {
    private final ComboBox control;

    public CustomSet(String[] possibleValues, String val) {
        control = new ComboBox();
        // A null value is treated as "" so that the equals check below cannot fail; "" selects
        // nothing unless "" is itself an option.
        if (val == null) val = "";
        for (String possibleValue : possibleValues) {
            control.getItems().add(possibleValue);
            if (val.equals(possibleValue))
                control.getSelectionModel().select(possibleValue);
        }
    }

    @Override
    public Control getControl() {
        return control;
    }

    @Override
    public String getCustomValue() {
        // Returns "" when nothing is chosen, never null.
        return control.getValue() != null ? control.getValue().toString() : "";
    }

    @Override
    public void setCustomValue(String val) {
        control.setValue(val);
    }

    @Override
    public void setDisable(boolean value) {
        control.setDisable(value);
    }
}
