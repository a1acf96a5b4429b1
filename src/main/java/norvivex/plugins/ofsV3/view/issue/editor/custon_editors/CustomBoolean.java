/*
 * Edits a custom field as a check box and stores its value as the strings "true" or "false".
 */
package norvivex.plugins.ofsV3.view.issue.editor.custon_editors;

import javafx.scene.control.CheckBox;

public class CustomBoolean implements CustomEditor {
    private final CheckBox control;

    public CustomBoolean(String value) {
        control = new CheckBox();
        setCustomValue(value);
    }

    @Override
    public CheckBox getControl() {
        return control;
    }

    @Override
    public String getCustomValue() {
        return control.isSelected() ? "true" : "false";
    }

    @Override
    public void setCustomValue(String val) {
        // The box is unchecked only for null, "0" or "false" in any case; "1", "yes" or "" check
        // it, so "1" is read back as "true".
        control.setSelected(!(val == null || "0".equals(val) || "false".equals(val.toLowerCase())));

    }

    @Override
    public void setDisable(boolean value) {
        control.setDisable(value);
    }
}
