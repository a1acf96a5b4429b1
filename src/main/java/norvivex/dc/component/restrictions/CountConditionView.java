/*
 * Condition row that holds a positive count in a text field, starting at 100. Its checkbox is
 * selected and disabled, so the row cannot be switched off.
 */
package norvivex.dc.component.restrictions;

import javafx.scene.control.TextField;

public class CountConditionView extends AbstractConditionView {
    private final static String DEFAULT_VALUE = "100";

    private final TextField textField;

    public CountConditionView(String labelText) {
        super();
        enableCheckBox.setText(labelText);
        enableCheckBox.setDisable(true);
        enableCheckBox.setSelected(true);

        textField = new TextField();
        textField.getStyleClass().add("count-text-field");
        textField.setText(DEFAULT_VALUE);

        addValueComponents(textField);
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {
        // Text that does not parse, such as an empty field or "abc", leaves value at 0. Like "0"
        // or "-5", it is then reset to "100".
        int value = 0;
        try {
            String stringValue = textField.getText();
            value = Integer.parseInt(stringValue);
        } catch (Exception ignored) {
        }

        if (value <= 0) {
            textField.setText(DEFAULT_VALUE);
        }
    }

    /**
     * Throws NumberFormatException on text that does not parse, so validate first.
     */
    public int getCount() {
        return Integer.parseInt(textField.getText());
    }
}
