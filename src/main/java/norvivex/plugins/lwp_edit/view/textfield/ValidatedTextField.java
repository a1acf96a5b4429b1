/*
 * Text field that checks its content with a LwpUserFieldValidator on two levels. Edits that would
 * produce text the validator rejects for input are refused. Accepted text that is not recommended
 * stays, but gets the invalid style class and a tooltip with the validator's description.
 */
package norvivex.plugins.lwp_edit.view.textfield;

import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.lwp_edit.validator.LwpUserFieldValidator;

public class ValidatedTextField extends TextField {

    private final LwpUserFieldValidator validator;

    public ValidatedTextField(String text, LwpUserFieldValidator validator) {
        super(text);
        this.validator = validator;
        textProperty().addListener((observable, oldValue, newValue) -> {
            checkIsValid();
        });
        
        // The initial text was set before the listener existed, so this call styles it.
        checkIsValid();
    }

    @Override
    public void replaceText(int start, int end, String text) {
        String currentText = StringUtils.defaultString(getText());
        // Builds the text the edit would produce, with null treated as empty; inserting "a" at 2
        // to 2 into "12" gives "12a".
        String resultText = currentText.substring(0, start) + StringUtils.defaultString(text) + currentText.substring(end);
        boolean isPossibleForInput = validator.isPossibleForInput(resultText);
        
        if (isPossibleForInput) {
            super.replaceText(start, end, text);
        }
    }

    private void checkIsValid() {
        boolean isValid = validator.isRecommended(getText());
        
        // Removed first so the class is not added twice across repeated checks.
        getStyleClass().remove("invalid");
        setTooltip(null);
        if (!isValid) {
            getStyleClass().add("invalid");
            setTooltip(new Tooltip(validator.getDescription()));
        }
    }

    public Object getValue() {
        return validator.getValue(getText());
    }
}
