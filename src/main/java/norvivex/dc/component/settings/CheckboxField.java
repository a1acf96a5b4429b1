/*
 * Settings row with a label above one checkbox; its label width is fixed at PREF_LABEL_WIDTH, and
 * the accessors pass straight to the checkbox, with getSelectedProperty allowing binding to or
 * listening on the checked state.
 */
package norvivex.dc.component.settings;

import javafx.beans.property.BooleanProperty;
import javafx.scene.control.CheckBox;

public class CheckboxField extends SettingsField
{
    private final CheckBox uiCheckboxField = new CheckBox();


    public CheckboxField(String label)
    {
        super(LabelField.PREF_LABEL_WIDTH, label);

        getChildren().add(uiCheckboxField);
    }

    public boolean isSelected()
    {
        return uiCheckboxField.isSelected();
    }

    public void setSelected(boolean value)
    {
        uiCheckboxField.setSelected(value);
    }

    public BooleanProperty getSelectedProperty()
    {
        return uiCheckboxField.selectedProperty();
    }

    public CheckBox getUiCheckboxField()
    {
        return uiCheckboxField;
    }

}
