/*
 * Settings row with a label above a 400-wide password field, so typed text is masked while getText
 * and setText still handle it as a plain string.
 */
package norvivex.dc.component.settings;

import java.util.ResourceBundle;

import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;

public class HiddenField extends SettingsField
{
    private final TextField uiTextField = new PasswordField();


    public HiddenField(String label)
    {
        super(LabelField.PREF_LABEL_WIDTH, label);

        uiTextField.setPrefWidth(400);

        getChildren().add(uiTextField);
    }

    /**
     * The label string is used as a key into the bundle.
     */
    public HiddenField(ResourceBundle resource, String label) {
        super(resource, LabelField.PREF_LABEL_WIDTH, label);

        uiTextField.setPrefWidth(400);

        getChildren().add(uiTextField);
    }


    public String getText()
    {
        return uiTextField.getText();
    }

    public void setText(String text)
    {
        uiTextField.setText(text);
    }
}
