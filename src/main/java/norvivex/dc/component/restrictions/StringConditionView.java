/*
 * Condition row with a free-text value in a fixed 366-pixel field; validation switches the row off
 * when the value is blank.
 */
package norvivex.dc.component.restrictions;

import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;

import org.apache.commons.lang3.StringUtils;

public class StringConditionView<T> extends AbstractConditionView {
    private TextField textField;

    public StringConditionView(String labelText) {
        super();
        enableCheckBox.setText(labelText);
        enableCheckBox.setSelected(true);

        textField = new TextField();
        textField.setStyle("-fx-min-width: 366px; -fx-pref-width: 366px; -fx-max-width: 366px;");

        // getRemoveButton returns the same removeButton that the other rows use directly.
        addValueComponents(textField, getRemoveButton());
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {
        // isBlank treats null, empty and whitespace-only text the same, so "   " clears the
        // checkbox.
        if(StringUtils.isBlank(textField.getText())) {
            CheckBox checkBox = getEnableCheckBox();
            checkBox.setSelected(false);
        }
    }

    public String getTextValue(){
        return textField.getText();
    }
}
