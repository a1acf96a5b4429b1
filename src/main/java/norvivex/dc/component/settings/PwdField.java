/*
 * Settings row with a label above a 400-wide password field, so input is masked; unlike
 * HiddenField, the caller picks the label width and can set prompt text.
 */
package norvivex.dc.component.settings;

import java.util.ResourceBundle;

import javafx.scene.control.PasswordField;

public class PwdField extends SettingsField
{
    private final PasswordField uiTextField = new PasswordField();


    public PwdField(double prefLabelWidth, String label)
    {
        super(prefLabelWidth, label);

        uiTextField.setPrefWidth(400);

        getChildren().add(uiTextField);
    }

    /**
     * The label string is looked up as a key in the bundle.
     */
    public PwdField(ResourceBundle resource, double prefLabelWidth, String label)
    {
        super(resource, prefLabelWidth, label);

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

    public void setPromptText(String promptText)
    {
        uiTextField.setPromptText(promptText);
    }
}
