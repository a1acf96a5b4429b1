/*
 * Dial view for TETRA calls: a call-type combo sits in a row ahead of the inherited number box.
 * The selected tile mode picks the addressing mode. That mode drives the text formatter that
 * filters input, the prompt hint, the call-button check and how getDialnumber assembles the wire
 * address through TetraAddressFormatter. putCallData loads an existing call back by choosing its
 * mode and showing the prefix-stripped address with the filter lifted. reInit fills the combo from
 * the SSB setting.
 */
package norvivex.plugins.sip_bridge.view;

import java.util.function.Consumer;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.model.AddressingMode;
import norvivex.plugins.sip_bridge.model.SipBridgeSettings;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.plugins.sip_bridge.model.TetraAddressFormatter;
import norvivex.plugins.sip_bridge.model.TetraTileMode;

/**
 * Dial view for the TETRA stack: a call-type combo (its choices gated by the SSB
 * setting) above the shared number field.
 */
public class TetraDialView extends DialView {
  private final static Logger logger = LoggerFactory.getLogger(TetraDialView.class.getName());

  private final ComboBox<TetraTileMode> callTypeCombo;

  public TetraDialView(final Consumer<Boolean> callButtonEnable) {
    super(callButtonEnable, SipCallBridgeController.SIP_CALL_TYPE.TETRA);

    getStyleClass().add("tetra-view");

    callTypeCombo = new ComboBox<>();
    callTypeCombo.getStyleClass().add("lxr-combo");

    // Items are loaded before the default mode is chosen. That selection happens before the
    // listener below is registered, so it sets no prompt text and runs no button check.
    reInit();
    callTypeCombo.getSelectionModel().select(TetraTileMode.TETRA_NONE);

    // Field-level character wall: only the active mode's characters can be typed,
    // from every entry path; paste passes a whole string, rejected whole.
    numberField.setTextFormatter(new javafx.scene.control.TextFormatter<String>(ch ->
        TetraAddressFormatter.acceptsInput(addressingMode(), ch.getControlNewText()) ? ch : null));

    // A null selection is ignored. For a real mode, the current text is checked again under the
    // new mode, so switching modes can enable or disable the call button without any typing.
    callTypeCombo.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
      if (newValue == null) return;
      // Picking a mode re-hints the field with that mode's accepted shape.
      numberField.setPromptText(SipBridgePlugin.getResourceByName(
          "addressing_prompt_" + newValue.getAddressingMode().name().toLowerCase()));
      checkCallVisible(callButtonEnable);
    });

    // Hgrow only stretches nodes whose maximum width permits it, hence the Double.MAX_VALUE caps
    // set just below.
    HBox.setHgrow(numberBox, Priority.ALWAYS);
    HBox.setHgrow(numberField, Priority.ALWAYS);
    HBox.setHgrow(callTypeCombo, Priority.ALWAYS);
    numberField.setMaxWidth(Double.MAX_VALUE);
    callTypeCombo.setMaxWidth(Double.MAX_VALUE);

    final HBox hb = new HBox(new Node[]{callTypeCombo, numberBox});
    VBox.setMargin(hb, new Insets(5, 4, 5, 4));
    hb.getStyleClass().add("sip_lxr_top_line");
    hb.setAlignment(Pos.CENTER_LEFT);
    hb.setMaxWidth(Double.MAX_VALUE);

    // Index 0 places this row above whatever children the superclass already added.
    getChildren().add(0, hb);
  }

  /** The assembled wire address; shape by mode. */
  @Override
  public String getDialnumber() {
    // The combo value may be null here and is passed on as is, together with the untrimmed field
    // text.
    return composeWireNumber(callTypeCombo.getValue(), numberField.getText());
  }

  static String composeWireNumber(TetraTileMode mode, String typed) {
    return TetraAddressFormatter.composeWireNumber(mode, typed);
  }

  @Override
  protected void checkCallVisible(Consumer<Boolean> callButtonEnable) {
    // Validity is judged on the trimmed text under the current addressing mode, and the result
    // reaches the call button through the callback.
    callButtonEnable.accept(TetraAddressFormatter.isValid(addressingMode(), numberField.getText().trim()));
  }

  /** Mirrors what the field accepts for the active mode. */
  @Override
  protected boolean acceptsChar(String candidateText) {
    // Uses the same predicate as the field's text formatter, so both entry checks agree for the
    // active mode.
    return TetraAddressFormatter.acceptsInput(addressingMode(), candidateText);
  }

  /**
   * callTypeCombo is null only until the constructor assigns it. Until then, and whenever nothing
   * is selected, the mode falls back to AddressingMode.TETRA.
   */
  private AddressingMode addressingMode() {
    TetraTileMode mode = callTypeCombo == null ? null : callTypeCombo.getValue();
    return mode == null ? AddressingMode.TETRA : mode.getAddressingMode();
  }

  public TetraTileMode getCallType() {
    return callTypeCombo.getSelectionModel().getSelectedItem();
  }

  @Override
  public void putCallData(SipCall call) {
    // Only TETRA calls move the combo, to the mode read from the SIP number. The call-type prefix
    // is stripped before display either way.
    if (call.getCallType() == SipCallBridgeController.SIP_CALL_TYPE.TETRA) {
      callTypeCombo.getSelectionModel().select(TetraTileMode.fromSipNumber(call.getSipNumber()));
    }
    showAddress(TetraAddressFormatter.stripCallTypePrefix(call.getSipNumber()));
  }

  /** Sets the field's text with the character wall lifted, so the formatter cannot reject it. */
  private void showAddress(String address) {
    // The formatter is detached so that a stored address with characters the mode would block
    // still shows. The finally block puts it back even if setText throws.
    TextFormatter<?> guard = numberField.getTextFormatter();
    numberField.setTextFormatter(null);
    try {
      numberField.setText(address == null ? "" : address);
    } finally {
      numberField.setTextFormatter(guard);
    }
  }

  /**
   * With SSB enabled every tile mode is offered; otherwise only the TETRA-only subset. setAll
   * replaces the whole list each time.
   */
  public void reInit() {
    if (NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class).isSsbEnabled()) {
      callTypeCombo.getItems().setAll(TetraTileMode.values());
    } else {
      callTypeCombo.getItems().setAll(TetraTileMode.getTetraOnly());
    }
  }
}
