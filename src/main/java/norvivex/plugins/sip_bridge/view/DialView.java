/*
 * Builds a phone keypad: a number field above a four-row grid of dial buttons (1–9, then *, 0, #),
 * with the field's container depending on the call type. Each keypad press inserts its character
 * at caretPos, the insertion point that the caret listener records only while the field has focus.
 * The edit goes through acceptsChar and is applied on the FX thread. Every text change, and every
 * time the view becomes visible, pushes "field is non-blank" into the callButtonEnable consumer.
 * putCallData and setSipContact overwrite the field from outside.
 */
package norvivex.plugins.sip_bridge.view;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import org.jetbrains.annotations.NotNull;

import norvivex.Globals;
import norvivex.dc.component.button.SvgButton;
import norvivex.dc.component.button.ToolButton;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.data.SipContact;
import norvivex.plugins.sip_bridge.model.SipCall;

public class DialView extends VBox {
  /**
   * Matches an optional leading plus followed by any mix of digits, dots, # and *; for example
   * "+49.123#" matches, while "12+3" does not because the plus is not first.
   */
  public static final String SIP_NUMBER_REGEX = "[+]?[0-9.#*]*";
  private final String SVG_CALL_BACKSP = Globals.SVG_BUNDLE.getString("sip_backspace");

  protected final TextField numberField;
  protected final GridPane dialGrid;
  protected final Pane numberBox;
  /**
   * Kept apart from the field's own caret so the insertion point survives focus leaving the field;
   * starts at 0, the front of the text.
   */
  protected int caretPos = 0;

  public DialView(Consumer<Boolean> callButtonEnable, SipCallBridgeController.SIP_CALL_TYPE dialType) {
    getStyleClass().add("dial-view");
    getStylesheets().addAll("/css/root.css");
    setAlignment(Pos.TOP_CENTER);

    numberField = new TextField();
    numberField.setFocusTraversable(false);
    numberField.setPromptText(SipBridgePlugin.getResourceByName(DialView.promptKey(dialType)));
    numberField.getStyleClass().add("sip_dial_editor");
    numberField.setTextFormatter(SipBridgeSettingsPresenter.getSipNumberTextFormatter());
    // Caret moves made while the field is unfocused are ignored, so they cannot overwrite the
    // remembered insertion point.
    numberField.caretPositionProperty().addListener((observable, oldValue, newValue) -> {
      if (numberField.isFocused()) this.caretPos = newValue.intValue();
    });
    // Fires for keypad edits and for setText from putCallData or setSipContact alike, so the call
    // button tracks every change.
    numberField.textProperty().addListener((observable, oldValue, newValue) -> {
      checkCallVisible(callButtonEnable);
    });

    Button backsp = new SvgButton(SVG_CALL_BACKSP, Color.web("#706D6D"), Color.web("#CFCDCD"), 1.2);
    backsp.setFocusTraversable(false);
    backsp.getStyleClass().add("sip_dial_backsp");
    backsp.setOnAction(this::backspaceAction);

    if (dialType == SipCallBridgeController.SIP_CALL_TYPE.SIP) {
      HBox fieldWrap = new HBox(numberField);
      fieldWrap.getStyleClass().add("sip_lxr_top_line");
      fieldWrap.setMaxWidth(Double.MAX_VALUE);
      HBox.setHgrow(numberField, Priority.ALWAYS);
      numberField.setMaxWidth(Double.MAX_VALUE);
      numberBox = fieldWrap;
    } else if (dialType == SipCallBridgeController.SIP_CALL_TYPE.TETRA) {
      numberBox = new HBox(numberField, backsp);
    } else {
      numberBox = new AnchorPane(numberField);
    }
    // Padding of 1 on the bottom and left, whichever container was chosen.
    numberBox.setPadding(new Insets(0, 0, 1, 1));

    dialGrid = new GridPane();
    dialGrid.getStyleClass().add("grid-pane");
    dialGrid.setPadding(new Insets(5, 0, 0, 0));
    dialGrid.setHgap(10.0);
    dialGrid.setVgap(10.0);

    // col0 is the keypad's first column; it becomes 1 for SIP so the keypad sits to the right of
    // the gutter column.
    int row = 0, col0 = 0;
    if (dialType == SipCallBridgeController.SIP_CALL_TYPE.SIP) {
      // A left gutter column as wide as the backspace button shifts the field
      // and keypad to column 1, so the field sits centred above the keypad.
      ColumnConstraints leftGutter = new ColumnConstraints();
      leftGutter.minWidthProperty().bind(backsp.widthProperty());
      leftGutter.prefWidthProperty().bind(backsp.widthProperty());
      leftGutter.maxWidthProperty().bind(backsp.widthProperty());
      dialGrid.getColumnConstraints().add(leftGutter);
      col0 = 1;
    }
    if (dialType == SipCallBridgeController.SIP_CALL_TYPE.SIP) {
      // Input field spans columns [col0 .. col0+2] on the first row.
      dialGrid.add(numberBox, col0, row, 3, 1);
      // The backspace sits vertically centred against the input row.
      dialGrid.add(backsp, col0 + 3, row);
      GridPane.setValignment(backsp, VPos.CENTER);
      row++;
    } else if (dialType == SipCallBridgeController.SIP_CALL_TYPE.TETRA) {

    }
    for (int r = 0; r < 3; r++) {
      for (int c = 0; c < 3; c++) {
        // Numbers the keys row by row; for example r=1, c=2 gives 6, so the rows read 1-2-3, 4-5-6
        // and 7-8-9.
        int n = r * 3 + c + 1;
        addDialCharButton(n + "", n + "", dialGrid, col0 + c, row);
      }
      row++;
    }
    // Bottom row reads *, 0, # from left to right; only the 0 key has a distinct long-press
    // character, "+".
    addDialCharButton("#", "#", dialGrid, col0 + 2, row);
    addDialCharButton("0", "+", dialGrid, col0 + 1, row);
    addDialCharButton("*", "*", dialGrid, col0, row);
    getChildren().addAll(dialGrid);

    // Re-evaluate the call button whenever the view becomes visible.
    visibleProperty().addListener((observable, oldValue, newValue) -> {
      if (newValue) checkCallVisible(callButtonEnable);
    });

    // The field starts empty, so the call button starts disabled until text appears.
    callButtonEnable.accept(false);
  }

  /* Resolves the number-field prompt key for the dial type - LXR prompts for a
   * tsc code, TETRA for a tetra addressing string, anything else for a phone number. */
  static String promptKey(SipCallBridgeController.SIP_CALL_TYPE dialType) {
    return switch (dialType) {
      case LXR -> "tsc_code";
      case TETRA -> "addressing_prompt_tetra";
      default -> "dial_phone_number";
    };
  }

  protected void checkCallVisible(Consumer<Boolean> callButtonEnable) {
    // Trimming makes a whitespace-only field count as empty.
    callButtonEnable.accept(!numberField.getText().trim().isEmpty());
  }

  public void start() {
  }

  public void stop() {
  }

  public void putCallData(SipCall call) {
    numberField.setText(call.getSipNumber());
  }

  @NotNull
  private void addDialCharButton(String n1, String n2, GridPane contentPane, int c, int r) {
    Button btn;
    if (n1.equals(n2))
        btn = new ToolButton(n1 + "", e -> {
      // no action here - must to call when release only!
    });
    else
      btn = new ToolButton("", new LabelPlus(n1, n2), e -> {
        // no action here - must to call when release only!
      });
    // Holds the flag of the most recent press, so the release handler settles the same press that
    // started the timer.
    AtomicReference<AtomicBoolean> keyReleased = new AtomicReference<>(new AtomicBoolean(false));

    // A press held for a second enters the secondary character.
    btn.setOnMousePressed(e -> {
      AtomicBoolean pressFlag = new AtomicBoolean(false);
      keyReleased.set(pressFlag);
      // The one-second wait runs on its own thread so the FX thread keeps handling input;
      // enterChar posts the edit back to the FX thread.
      new Thread(() -> {
        try {
          Thread.sleep(1000);
        } catch (Exception x) {
        }
        if (pressFlag.compareAndSet(false, true)) {
          enterChar(n2);
        }
      }).start();
    });
    btn.setOnMouseReleased(e -> {
      AtomicBoolean pressFlag = keyReleased.get();
      // The release check is queued on the FX thread, while the timer's check runs on the
      // background thread.
      Platform.runLater(() -> {
        if (pressFlag.compareAndSet(false, true)) {
          enterChar(n1);
        }
      });
    });
    btn.setFocusTraversable(false);
    btn.getStyleClass().add("sip_dial_button");
    contentPane.add(btn, c, r);
  }

  /* Decides whether a dial character may be inserted; subclasses may restrict
   * what the field accepts. */
  protected boolean acceptsChar(String candidateText) {
    return true;
  }

  private void enterChar(String n) {
    Platform.runLater(() -> {
      try {
        int cp = this.caretPos;
        String txt = numberField.getText();
        // Clamps the stored caret to the text length and splices the character in; for example
        // "123" with caretPos 1 and n "9" gives "1923".
        txt = txt.substring(0, Math.min(cp, txt.length())) + n + txt.substring(Math.min(cp, txt.length()));
        // acceptsChar sees the whole candidate text, not only the new character; a refusal leaves
        // both the text and caretPos unchanged.
        if (!acceptsChar(txt)) return;
        numberField.setText(txt);
        // position caret:
        this.caretPos = cp + 1;
        numberField.requestFocus();
        numberField.positionCaret(this.caretPos);
      } catch (Exception x) {
        // nop
      }
    });
  }

  private void backspaceAction(ActionEvent event) {
    Platform.runLater(() -> {
      try {
        // Deletes the character just before the insertion point; for example "1923" with caretPos
        // 2 removes index 1 and gives "123" with the caret at 1. caretPos itself is updated only
        // through the caret listener.
        if (this.caretPos > 0) {
          int cp = this.caretPos - 1;
          StringBuilder txt = new StringBuilder(numberField.getText());
          txt.deleteCharAt(Math.min(cp, txt.length()));
          numberField.setText(txt.toString());
          numberField.requestFocus();
          numberField.positionCaret(cp);
        }
      } catch (Exception ex) {
        // nop
      }
    });
  }

  public String getDialnumber() {
    return numberField.getText();
  }

  public void activateDial() {
    this.numberField.requestFocus();
    // Restores the remembered insertion point as an empty selection, because requestFocus alone
    // does not place the caret there.
    this.numberField.selectRange(caretPos, caretPos);
  }

  public void setSipContact(SipContact contact) {
    numberField.setText(contact.getSipNumber());
  }

  /**
   * Keypad face showing the primary character with the long-press character in smaller type
   * beneath it, using opposing margins in one StackPane.
   */
  private class LabelPlus extends StackPane {
    public LabelPlus(String n1, String n2) {
      super();
      var la1 = new Label(n1);
      var la2 = new Label(n2);
      la2.setStyle("-fx-font-size: 12px;" +
        "-fx-font-family: \"Roboto\";" +
        "-fx-font-weight: 500;");
      StackPane.setMargin(la1, new Insets(0, 0, 11, 0));
      StackPane.setMargin(la2, new Insets(15, 1, 0, 0));
      this.getChildren().addAll(la1, la2);
    }
  }
}
