/*
 * Keeps two integer text fields in order by overwriting the related field with the current field's
 * text when the two cross. Neither rule does anything while either field is blank. Both expect
 * integer text, since Integer.parseInt throws NumberFormatException otherwise.
 */
package norvivex.plugins.lwp_edit.validator;

import javafx.scene.control.TextField;

import org.apache.commons.lang3.StringUtils;

public class RelatedIntegerFieldsPair {

    private final TextField currentField;
    private final TextField relatedField;

    public RelatedIntegerFieldsPair(TextField currentField, TextField relatedField) {
        this.currentField = currentField;
        this.relatedField = relatedField;
    }

    /**
     * Keeps the related value at most the current one: with current "10" and related "15", related
     * becomes "10".
     */
    public void accordNoMoreRule() {
        final String currentFieldText = currentField.getText();
        final String relatedFieldText = relatedField.getText();
        if (StringUtils.isBlank(currentFieldText) || StringUtils.isBlank(relatedFieldText)) {
            return;
        }
        int currentFieldNum = Integer.parseInt(currentFieldText);
        int relatedFieldNum = Integer.parseInt(relatedFieldText);
        if (currentFieldNum < relatedFieldNum) {
            relatedField.setText(currentField.getText());
        }
    }

    /**
     * Keeps the related value at least the current one: with current "20" and related "15",
     * related becomes "20".
     */
    public void accordNoLessRule() {
        final String currentFieldText = currentField.getText();
        final String relatedFieldText = relatedField.getText();
        if (StringUtils.isBlank(currentFieldText) || StringUtils.isBlank(relatedFieldText)) {
            return;
        }
        int currentFieldNum = Integer.parseInt(currentFieldText);
        int relatedFieldNum = Integer.parseInt(relatedFieldText);
        if (currentFieldNum > relatedFieldNum) {
            relatedField.setText(currentField.getText());
        }
    }

}
