/*
 * Settings row with a label above a 400-wide text field. Besides plain text access it exposes
 * caret control, the text and focus properties and the inner field itself, which
 * AutoCompleteTextField uses to follow edits, rewrite the current token and place its popup.
 */
package norvivex.dc.component.settings;

import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;

public class LabelField extends SettingsField
{
    /**
     * Default label width used by the sibling field types.
     */
    public static final double PREF_LABEL_WIDTH = 950;

    private final TextField uiTextField = new TextField();


    public LabelField(String label)
    {
        super(PREF_LABEL_WIDTH, label);

        uiTextField.setPrefWidth(400);

        getChildren().add(uiTextField);
    }

    public LabelField(ResourceBundle resource, double prefLabelWidth, String label) {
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

    /**
     * Protected caret access lets subclasses find and replace the token being edited.
     */
    protected int getCaretPosition()
    {
        return uiTextField.getCaretPosition();
    }

    protected void positionCaret(int position) {
        uiTextField.positionCaret(position);
    }

    public StringProperty textProperty()
    {
        return uiTextField.textProperty();
    }

    public TextField getUiTextField()
    {
        return uiTextField;
    }

    public void setEditable(boolean editable)
    {
        uiTextField.setEditable(editable);
    }

    public void setPromptText(String promptText)
    {
        uiTextField.setPromptText(promptText);
    }

    /**
     * Focus of the inner text field, not the row's own focusedProperty.
     */
    public ReadOnlyBooleanProperty getFocusedProperty()
    {
        return uiTextField.focusedProperty();
    }

    public void setFormatter(TextFormatter formatter)
    {
        uiTextField.setTextFormatter(formatter);
    }
}
