/*
 * Shows a small styled box with a title and two centred option labels, marking one of them as
 * selected. It then closes itself through the dialogs service shortly after it is built.
 */
package norvivex.ui.dialogs;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

import norvivex.Globals;

public class AudioDeviceSwitchedDialog extends VBox {

  private Label title = new Label(Globals.dialogBundle.getString("dialog_audio_switch_title"));

  private Label primary = new Label(Globals.dialogBundle.getString("dialog_audio_switch_primary"));
  private Label alternate = new Label(Globals.dialogBundle.getString("dialog_audio_switch_alternate"));


  public AudioDeviceSwitchedDialog(boolean switched) {

    this.setSpacing(4);
    this.title.getStyleClass().add("title");
    this.primary.getStyleClass().add("primary");
    this.alternate.getStyleClass().add("alternate");
    // NEGATIVE_INFINITY is JavaFX's USE_PREF_SIZE value, so the title never shrinks below its
    // preferred width.
    this.title.setMinWidth(Double.NEGATIVE_INFINITY);
    // Both option labels are at least as wide as the title, so all three centred texts share one
    // column width.
    this.primary.minWidthProperty().bind(this.title.widthProperty());
    this.alternate.minWidthProperty().bind(this.title.widthProperty());
    this.title.setAlignment(Pos.CENTER);
    this.primary.setAlignment(Pos.CENTER);
    this.alternate.setAlignment(Pos.CENTER);
    this.getStyleClass().add("switch-audio-dialog");
    this.getChildren().addAll(title, primary, alternate);
    // When switched is true the alternate label gets the selected style; otherwise the primary
    // label does.
    if (switched) alternate.getStyleClass().add("selected");
    else primary.getStyleClass().add("selected");

    // The 600 ms timer starts in the constructor, not when the dialog is shown, and closes the
    // dialog by its SWITCH_AUDIO_SOURCE key.
    Timeline autoClose = new Timeline(new KeyFrame(Duration.millis(600), e -> {
      Globals.DIALOGS_SERVICE.closeMessageDialog(StaticDialogsNames.SWITCH_AUDIO_SOURCE);
    }));
    autoClose.play();

  }

}
