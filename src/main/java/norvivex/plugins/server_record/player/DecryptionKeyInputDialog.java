/*
 * Dialog content, fixed at 300 wide, for entering a decryption key. It holds a title row with a
 * close area, a key field, an optional error message and OK and Cancel buttons. OK hands the
 * trimmed field text to onConfirm, while the close area and Cancel both run onCancel. A null
 * handler makes its control do nothing. The caller decides how to show and dismiss the box.
 */
package norvivex.plugins.server_record.player;

import java.util.function.Consumer;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class DecryptionKeyInputDialog extends VBox {

  private static final double WIDTH = 300;

  public DecryptionKeyInputDialog(String currentKey, String errorMessage,
      Consumer<String> onConfirm, Runnable onCancel) {
    setId("decryptionKeyDialog");
    getStyleClass().add("t-dialog");
    setSpacing(8);
    // Using the preferred size as the minimum means the box never shrinks below 300.
    setMinWidth(Region.USE_PREF_SIZE);
    setPrefWidth(WIDTH);
    setMaxWidth(WIDTH);

    Label titleLabel = new Label("Enter the decryption key");
    titleLabel.setMaxWidth(Double.MAX_VALUE);
    // The label fills the row, which pushes the close area to the right edge.
    HBox.setHgrow(titleLabel, Priority.ALWAYS);

    Region closeShape = new Region();
    closeShape.getStyleClass().add("close-button");
    Pane closePane = new Pane(closeShape);
    closePane.setPrefSize(24, 24);
    closePane.setMinWidth(24);
    closePane.setOnMouseClicked(e -> { if (onCancel != null) { onCancel.run(); } });
    HBox title = new HBox(titleLabel, closePane);
    title.getStyleClass().add("title");

    // A null current key gives an empty field.
    TextField keyField = new TextField(currentKey == null ? "" : currentKey);
    keyField.setPromptText("Key");
    VBox wrapper = new VBox(6, new Label("Decryption key"), keyField);
    wrapper.getStyleClass().add("wrapper");

    // The error label is added only for a non-empty message.
    if (errorMessage != null && !errorMessage.isEmpty()) {
      Label errorLabel = new Label(errorMessage);
      errorLabel.getStyleClass().add("errorLabel");
      errorLabel.setWrapText(true);
      // Kept 40 narrower than the dialog, so 260, and it wraps inside that width.
      errorLabel.setMaxWidth(WIDTH - 40);
      wrapper.getChildren().add(errorLabel);
    }

    Button okButton = new Button("OK");
    // As the default button, OK also fires when Enter is pressed.
    okButton.setDefaultButton(true);
    okButton.setOnAction(e -> {
      if (onConfirm != null) {
        // Surrounding spaces are dropped, so " abc " is passed on as "abc".
        onConfirm.accept(keyField.getText().trim());
      }
    });
    Button cancelButton = new Button("Cancel");
    cancelButton.setOnAction(e -> { if (onCancel != null) { onCancel.run(); } });
    HBox buttonBox = new HBox(okButton, cancelButton);
    buttonBox.getStyleClass().add("button-box");

    getChildren().addAll(title, wrapper, buttonBox);
  }
}
