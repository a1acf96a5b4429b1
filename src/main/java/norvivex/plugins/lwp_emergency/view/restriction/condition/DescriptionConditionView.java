/*
 * A filter condition row for free text: the constructor labels the inherited enable check box and
 * adds a fixed-width text field beside the remove button, and validation unticks the condition
 * when the text is blank.
 */
package norvivex.plugins.lwp_emergency.view.restriction.condition;

import javafx.scene.control.TextField;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.plugins.lwp_emergency.LwpEmergencyLogPlugin;

public class DescriptionConditionView extends AbstractConditionView {

    private TextField textField;

    public TextField getTextField() {
        return textField;
    }

    public DescriptionConditionView() {
        initialize();
    }

    private void initialize() {
        enableCheckBox.setText(LwpEmergencyLogPlugin.getResourceByName("desc"));

        this.textField = new TextField();
        this.textField.setStyle("-fx-min-width: 366px; -fx-pref-width: 366px; -fx-max-width: 366px;");

        addValueComponents(this.textField, getRemoveButton());
    }

    @Override
    public void validateAndSetDefaultValueIfNeeded() {
        // Blank covers null, empty and whitespace-only text, so a condition of only spaces is
        // switched off rather than applied.
        if (StringUtils.isBlank(textField.getText())) {
            enableCheckBox.setSelected(false);
        }
    }
}
