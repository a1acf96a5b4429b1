/*
 * A JavaFX dial panel for calls through an LXR gateway: the user picks a gate user, picks a call
 * type and types an address, and the Sel Call verdict is shown beside the address field. The gate
 * list is filled from the user manager's observer callbacks, and getDialnumber builds the address
 * through LxrAddressFormatter unless verbatim mode is on. updateLxrState tracks a pending flag:
 * state 1 starts a 30-second wait, and states -1, 2, 3 and 4 end it. start registers the observer
 * and starts a background timer that polls gate readiness, and stop undoes both. The gate cells
 * show status indicators and, for the selected gate, reset the state field when its SIP state
 * changes.
 */
package norvivex.plugins.sip_bridge.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.animation.PauseTransition;
import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;
import javafx.util.Duration;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.kotlin.ColorUtilsKt;
import norvivex.model.User;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.model.LXRType;
import norvivex.plugins.sip_bridge.model.LxrAddressFormatter;
import norvivex.plugins.sip_bridge.model.LxrCallData;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.service.NorvivexService;

/**
 * Панель набора для вызова через LXR-шлюз.
 */
public class LXRAnalogDialView extends DialView implements NorvivexService.UserObserver {

  private static final Logger logger = LoggerFactory.getLogger(LXRAnalogDialView.class.getName());
  /** Таймаут вердикта Sel Call - после этого считается, что его нет (NOT ACK) вместо вечного ожидания. */
  private static final int SEL_CALL_VERDICT_TIMEOUT_SECONDS = 30;

  /**
   * Gate picker. Each new selection is reported to the plugin controller, and the selected user's
   * sip_contact is the gate address returned by getLxrGateUser.
   */
  private final ComboBox<User> lxrGate;
  private final ComboBox<LXRType> callTypeCombo;
  private final Region lxrStateFieldIcon;
  private final Label lxrStateLabel;
  private final Label statusBannerLabel;
  private final Label lxrConnectedLabel;
  private final StackPane statusBannerPane;
  /**
   * Backing list of lxrGate, kept up to date by the UserObserver callbacks below.
   */
  private final ObservableList<User> gateUsers;
  /**
   * Kept so that a new banner stops the previous hide timer and restarts the 5-second countdown.
   */
  private PauseTransition bannerHideTimer;
  /**
   * Null while the view is stopped; start creates the timer only when this is null.
   */
  private Timer gateTimer;
  /** Вызов отправлен, но вердикт (ACK / NOT ACK / ошибка) ещё не пришёл. */
  private final BooleanProperty selCallPending = new SimpleBooleanProperty(false);
  /**
   * Null when no verdict is awaited. Each new pending call replaces it.
   */
  private PauseTransition selCallTimeout;
  /** Адрес уходит как есть - правило кода/префикса типа вызова не применяется. */
  private boolean verbatimNumber = false;
  /** Можно ли сейчас позвонить: адрес в строке ввода допустим или он используется как есть (verbatim). */
  private final BooleanProperty addressable = new SimpleBooleanProperty(false);
  private final HorizontalSpinner horizontalSpinner = new HorizontalSpinner();
  /**
   * Lowercased sip_state last seen by any gate cell. All cells share it, so rendering any gate's
   * cell overwrites it.
   */
  private String lastGateSipState = "";

  public ReadOnlyBooleanProperty selCallPendingProperty() {
    return selCallPending;
  }

  public boolean isSelCallPending() {
    return selCallPending.get();
  }

  /** Состояния, которые завершают ожидание вердикта: сброс, NOT ACK, ACK, ошибка. */
  static boolean settlesSelCall(int state) {
    return state == -1 || state == 2 || state == 3 || state == 4;
  }

  /** Вызов отправлен: ждём вердикт, не дольше таймаута. */
  private void markSelCallPending() {
    selCallPending.set(true);
    if (selCallTimeout != null) {
      selCallTimeout.stop();
    }
    selCallTimeout = new PauseTransition(Duration.seconds(SEL_CALL_VERDICT_TIMEOUT_SECONDS));
    selCallTimeout.setOnFinished(e -> {
      // Вердикта не было дольше таймаута - считаем, что его нет.
      logger.warn("SIP BR: LXR Sel Call unanswered after {}s - reporting it as NOT ACK", SEL_CALL_VERDICT_TIMEOUT_SECONDS);
      // The banner passes status 2 on to updateLxrState on the FX thread, which ends the wait and
      // shows NOT ACK in the field.
      showStatusBanner(2, SipBridgePlugin.getResourceByName("lxr_sel_call_nack"));
    });
    selCallTimeout.play();
  }

  /** Вердикт получен (ACK / NOT ACK / ошибка) - ожидание снимается. */
  private void settleSelCall() {
    // The timeout is stopped so that it cannot report a late NOT ACK after a real verdict has
    // arrived.
    if (selCallTimeout != null) {
      selCallTimeout.stop();
      selCallTimeout = null;
    }
    selCallPending.set(false);
  }

  public LXRAnalogDialView(Consumer<Boolean> callButtonEnable) {
    super(callButtonEnable, SipCallBridgeController.SIP_CALL_TYPE.LXR);
    getStyleClass().add("lxr-view");

    // Collectors.toSet removes duplicate users but gives no defined order, so the gate selected
    // first below is whichever one the set yields first.
    gateUsers = FXCollections.observableArrayList(
        Globals.SERVICE.getUserManager().getUsers().stream()
            .filter(SipCallBridgeController::UserCheckAsLxrGate)
            .collect(Collectors.toSet()));

    lxrGate = new ComboBox<>(gateUsers);
    lxrGate.setCellFactory(param -> new LxrGateRecord());
    lxrGate.setButtonCell(new LxrGateRecord());
    lxrGate.getStyleClass().add("lxr-combo");
    // A null selection, for example after the list empties, is not forwarded to the controller.
    lxrGate.getSelectionModel().selectedItemProperty().addListener((ov, oldValue, newValue) -> {
      // Сообщаем контроллеру о выбранном шлюзе.
      SipBridgePlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
      if (plugin.getController() != null && newValue != null) {
        plugin.getController().onUserUpdated(newValue);
      }
    });
    // Selecting here fires the listener above, so the controller learns the initial gate.
    if (!lxrGate.getItems().isEmpty())
      lxrGate.getSelectionModel().select(0);

    // Адрес набирается целиком, без маски.
    numberField.setTextFormatter(null);
    // Любое ручное изменение адреса отменяет verbatim-режим - дальше действует правило кода/префикса.
    numberField.textProperty().addListener((ov, oldV, newV) -> {
      verbatimNumber = false;
      updateAddressable();
    });

    LXRType[] lxrTypes = new LXRType[]{LXRType.LXR_CALL, LXRType.LXR_ANNOUNCEMENT, LXRType.LXR_FZ_CALL};

    callTypeCombo = new ComboBox<>();
    callTypeCombo.getStyleClass().add("lxr-combo");
    callTypeCombo.getItems().addAll(lxrTypes);
    // Смена типа вызова также отменяет verbatim-режим.
    callTypeCombo.getSelectionModel().selectedItemProperty().addListener((ov, oldV, newV) -> {
      verbatimNumber = false;
      updateAddressable();
    });
    // This selection fires the listener above, so addressable is computed once before the user
    // types anything.
    callTypeCombo.getSelectionModel().select(LXRType.LXR_CALL);

    HBox.setHgrow(lxrGate, Priority.ALWAYS);
    lxrGate.setMaxWidth(Double.MAX_VALUE);
    HBox.setHgrow(callTypeCombo, Priority.ALWAYS);
    callTypeCombo.setMaxWidth(Double.MAX_VALUE);
    HBox hBoxGate = new HBox(lxrGate, callTypeCombo);
    HBox.setHgrow(hBoxGate, Priority.ALWAYS);
    hBoxGate.getStyleClass().add("sip_lxr_top_line");
    hBoxGate.setAlignment(Pos.CENTER);

    HBox.setHgrow(numberBox, Priority.ALWAYS);
    numberBox.setMaxWidth(Double.MAX_VALUE);
    AnchorPane.setLeftAnchor(numberField, 0.);
    AnchorPane.setRightAnchor(numberField, 0.);

    HBox hBoxNumber = new HBox(numberBox);
    HBox.setHgrow(hBoxNumber, Priority.ALWAYS);
    hBoxNumber.getStyleClass().addAll("sip_lxr_top_line", "editor_line");
    hBoxNumber.setAlignment(Pos.CENTER);
    VBox.setVgrow(hBoxNumber, Priority.ALWAYS);

    statusBannerLabel = new Label();
    statusBannerLabel.getStyleClass().add("lxr-status-banner-label");
    statusBannerPane = new StackPane(statusBannerLabel);
    statusBannerPane.getStyleClass().add("lxr-status-banner");
    statusBannerPane.setVisible(false);
    // The banner lies over the keypad and is mouse-transparent, so clicks still reach the keys
    // underneath.
    statusBannerPane.setMouseTransparent(true);

    SVGPath lxrSvg = new SVGPath();
    lxrSvg.setContent(Globals.SVG_BUNDLE.getString("lxrFieldIcon"));
    lxrStateFieldIcon = new Region();
    lxrStateFieldIcon.setShape(lxrSvg);
    lxrStateFieldIcon.setCenterShape(true);
    lxrStateFieldIcon.getStyleClass().add("lxr-field-icon");
    lxrStateLabel = new Label("");
    lxrStateLabel.getStyleClass().add("lxr-field-label");
    HBox lxrStateHBox = new HBox(horizontalSpinner, lxrStateLabel, lxrStateFieldIcon);
    lxrStateHBox.setPadding(new Insets(8, 8, 8, 8));
    // The state box is anchored over the right edge of the address field; making it
    // mouse-transparent keeps the field clickable.
    lxrStateHBox.setMouseTransparent(true);
    AnchorPane.setRightAnchor(lxrStateHBox, 0.0);
    numberBox.getChildren().add(lxrStateHBox);

    lxrConnectedLabel = new Label();
    lxrConnectedLabel.getStyleClass().add("lxr-connected-label");
    lxrConnectedLabel.setMaxWidth(Double.MAX_VALUE);

    // The keypad is moved out of this pane into a StackPane so the status banner can be layered on
    // top of it.
    getChildren().remove(dialGrid);
    StackPane dialArea = new StackPane(dialGrid, statusBannerPane);
    StackPane.setAlignment(statusBannerPane, Pos.CENTER);

    VBox panel = new VBox(hBoxGate, hBoxNumber, dialArea, lxrConnectedLabel);
    VBox.setMargin(hBoxGate, new Insets(5, 4, 5, 4));
    VBox.setMargin(hBoxNumber, new Insets(0, 4, 5, 4));
    VBox.setVgrow(panel, Priority.ALWAYS);

    // Прозрачный фон, без рамки
    String STYLE = "-fx-background-color:transparent;" +
        "-fx-border-color:transparent;" +
        "-fx-border-width:0;";
    panel.setStyle(STYLE);

    getChildren().add(panel);
  }

  @Override
  protected void checkCallVisible(Consumer<Boolean> callButtonEnable) {
    // The consumer is told false whatever the input.
    callButtonEnable.accept(false);
  }

  /**
   * Installing fresh cells makes the combo redraw them, and each redrawn cell runs onUserChanged
   * against the user's current config.
   */
  public void lxrGateUserReadyTest() {
    lxrGate.setCellFactory(param -> new LxrGateRecord());
    lxrGate.setButtonCell(new LxrGateRecord());
  }

  public void lxrUserReadyTest() {
    // Runs on the timer thread, so the label update is posted to the FX thread.
    Platform.runLater(() -> {
      User gate = lxrGate.getSelectionModel().getSelectedItem();
      boolean established = gate != null && "established".equals(gate.getConfig("sip_state"));
      lxrConnectedLabel.setText(established
          ? gate.getName() + " " + SipBridgePlugin.getResourceByName("lxr_connected")
          : "");
    });
  }

  /**
   * Safe to call from any thread, because all work is posted to the FX thread. The status also
   * goes to updateLxrState, so it can start or end the Sel Call wait.
   */
  public void showStatusBanner(int status, String message) {
    Platform.runLater(() -> {
      statusBannerLabel.setText(message);
      statusBannerPane.setVisible(true);
      if (bannerHideTimer != null) bannerHideTimer.stop();
      bannerHideTimer = new PauseTransition(Duration.seconds(5));
      bannerHideTimer.setOnFinished(e -> statusBannerPane.setVisible(false));
      bannerHideTimer.play();
      updateLxrState(status);
    });
  }

  public void showBusyBanner(String gateName) {
    // gateName is inserted into the resource text with String.format. Status 4 shows ERROR and
    // ends any pending wait.
    String msg = String.format(SipBridgePlugin.getResourceByName("lxr_line_busy"), gateName);
    showStatusBanner(4, msg);
  }

  /**
   * Pending bookkeeping comes before the visual change. A value outside -1..4 changes neither.
   */
  public void updateLxrState(int state) {
    logger.warn("updateLxrState {}", state);
    if (state == 1) {
      markSelCallPending();
    } else if (settlesSelCall(state)) {
      settleSelCall();
    }

    switch (state) {
      case -1:
        lxrStateLabel.setText("");
        horizontalSpinner.stop();
        lxrStateFieldIcon.setBackground(Background.EMPTY);
        break;
      // Skipped while the spinner runs, so a readiness refresh does not wipe the indicator of a
      // Sel Call still in progress. State 0 also leaves the pending flag as it is.
      case 0:
        if (!horizontalSpinner.isActive()) {
          lxrStateLabel.setText("");
          horizontalSpinner.stop();
          lxrStateFieldIcon.setBackground(new Background(new BackgroundFill(ColorUtilsKt.getColorSecondary5(), CornerRadii.EMPTY, Insets.EMPTY)));
        }
        break;
      case 1:
        horizontalSpinner.start(8, 3, ColorUtilsKt.getColorSecondary6());
        lxrStateLabel.setText("");
        lxrStateLabel.setTextFill(ColorUtilsKt.getColorSecondary5());
        lxrStateFieldIcon.setBackground(new Background(new BackgroundFill(ColorUtilsKt.getColorSecondary5(), CornerRadii.EMPTY, Insets.EMPTY)));
        break;
      case 2:
        horizontalSpinner.stop();
        lxrStateLabel.setText("NOT ACK");
        Color color = ColorUtilsKt.getColorYellow_2();
        lxrStateLabel.setTextFill(color);
        lxrStateFieldIcon.setBackground(new Background(new BackgroundFill(color, CornerRadii.EMPTY, Insets.EMPTY)));
        break;
      case 3:
        horizontalSpinner.stop();
        lxrStateLabel.setText("ACK");
        lxrStateLabel.setTextFill(ColorUtilsKt.getColorPrimary3());
        lxrStateFieldIcon.setBackground(new Background(new BackgroundFill(ColorUtilsKt.getColorPrimary3(), CornerRadii.EMPTY, Insets.EMPTY)));
        break;
      case 4:
        horizontalSpinner.stop();
        lxrStateLabel.setText("ERROR");
        lxrStateLabel.setTextFill(ColorUtilsKt.getColorRed_3());
        lxrStateFieldIcon.setBackground(new Background(new BackgroundFill(ColorUtilsKt.getColorRed_3(), CornerRadii.EMPTY, Insets.EMPTY)));
        break;
    }
  }

  public LXRType getCallType() {
    // Returns null if nothing is selected; the constructor selects LXR_CALL.
    return callTypeCombo.getSelectionModel().getSelectedItem();
  }

  public ReadOnlyBooleanProperty addressableProperty() {
    return addressable;
  }

  public boolean isAddressable() {
    return addressable.get();
  }

  /**
   * Recomputed on every change of address text or call type, and after putCallData.
   */
  private void updateAddressable() {
    addressable.set(isAddressableNumber(verbatimNumber, numberField.getText()));
  }

  /**
   * Можно ли звонить по строке ввода: адрес используется как есть (verbatim)
   * либо допустим по правилам {@link LxrAddressFormatter}.
   */
  static boolean isAddressableNumber(boolean verbatim, String typed) {
    return verbatim || LxrAddressFormatter.isAddressable(typed);
  }

  /**
   * Адрес, как он уйдёт в канал.
   * В обычном режиме - по правилу код/префикс типа вызова; в verbatim-режиме - как есть.
   */
  @Override
  public String getDialnumber() {
    // In verbatim mode the typed text goes out unchanged. Otherwise the selected type and the text
    // go to composeWireNumber.
    return verbatimNumber ? numberField.getText() : composeWireNumber(getCallType(), numberField.getText());
  }

  /** Тонкая обёртка над {@link LxrAddressFormatter}. */
  static String composeWireNumber(LXRType type, String typed) {
    return LxrAddressFormatter.composeWireNumber(type, typed);
  }

  /** Адрес, очищенный от префикса типа вызова. */
  static String stripWirePrefix(String wireNumber) {
    return LxrAddressFormatter.stripWirePrefix(wireNumber);
  }

  /** Тип вызова по префиксу адреса в канале. */
  static LXRType typeOf(String wireNumber) {
    return LxrAddressFormatter.typeOf(wireNumber);
  }

  public String getLxrGateUser() {
    User selectedItem = lxrGate.getSelectionModel().getSelectedItem();
    // Returns an empty string when no gate is selected or the gate has no sip_contact.
    return selectedItem == null ? "" : selectedItem.getConfigOrDefault("sip_contact", "");
  }

  public boolean isLxrGateUserReady() {
    User selectedItem = lxrGate.getSelectionModel().getSelectedItem();
    // The same established test as lxrUserReadyTest, but run on the caller's thread.
    return selectedItem != null && "established".equals(selectedItem.getConfig("sip_state"));
  }

  @Override
  public void putCallData(final SipCall sipCall) {
    // A null call, missing call data or an empty lxrNumber leaves the view unchanged.
    if (sipCall != null && sipCall.getLxeCallData() != null) {
      LxrCallData data = sipCall.getLxeCallData();
      if (!StringUtils.isEmpty(data.lxrNumber)) {
        // Набранный адрес отделяется от префикса типа вызова - комбо и поле возвращаются в то состояние,
        // в котором вызов был набран.
        final String lxrNum = data.lxrNumber;
        // If composedNumber is set, the stored lxrType is used; otherwise the type is derived from
        // the number's prefix. When typeOf finds none, the combo falls back to LXR_CALL, the field
        // shows lxrNum unchanged and verbatim mode sends it as is.
        LXRType storedType = data.composedNumber ? data.lxrType : typeOf(lxrNum);
        callTypeCombo.getSelectionModel().select(storedType != null ? storedType : LXRType.LXR_CALL);
        // Тип неизвестен - адрес показываем и зовём целиком, как есть.
        numberField.setText(storedType == null ? lxrNum
            : data.composedNumber ? LxrAddressFormatter.stripPrefix(lxrNum, storedType) : stripWirePrefix(lxrNum));
        // This must follow the select and setText above, because both of their listeners reset
        // verbatimNumber to false.
        verbatimNumber = storedType == null;
        updateAddressable();
        // The first gate whose sip_contact equals the stored gate is selected, which notifies the
        // controller. If no gate matches, the current selection stays.
        for (User ge : lxrGate.getItems()) {
          if (data.lxrGate != null && data.lxrGate.equals(ge.getConfig("sip_contact"))) {
            lxrGate.getSelectionModel().select(ge);
            break;
          }
        }
      }
    }
  }

  @Override
  public void onUserAdded(final User user) {
    // A gate user is added only when visible, online and not yet listed. A listed user is removed
    // once invisible or offline.
    if (SipCallBridgeController.UserCheckAsLxrGate(user)
        && !gateUsers.contains(user) && user.isVisible() && user.isOnline()) {
      gateUsers.add(user);
    } else if (gateUsers.contains(user) && (!user.isVisible() || !user.isOnline())) {
      gateUsers.remove(user);
    }
  }

  @Override
  public void onUserUpdated(final User user) {
    onUserAdded(user);
  }

  @Override
  public void onUserRemoved(final User user) {
    gateUsers.remove(user);
  }

  @Override
  public void onUsersAdded(final Collection<User> users) {
    for (User user : users) {
      onUserAdded(user);
    }
  }

  @Override
  public void onUsersIngested(final Collection<User> users) {
    List<User> gates = new ArrayList<>();
    for (User user : users) {
      if (SipCallBridgeController.UserCheckAsLxrGate(user) && !gateUsers.contains(user)
          && !gates.contains(user) && user.isVisible() && user.isOnline()) {
        gates.add(user);
      }
    }
    if (!gates.isEmpty()) {
      gateUsers.addAll(gates);
    }
  }

  @Override
  public void removeAllUsers() {
    // Keeps the interface's default behaviour; gateUsers is not touched here.
    NorvivexService.UserObserver.super.removeAllUsers();
  }

  @Override
  public void start() {
    // The observer is registered on every call. The timer is created only while gateTimer is null,
    // as a daemon so it does not keep the JVM alive, and it polls first after 3000 ms and then
    // every 2000 ms.
    Globals.SERVICE.getUserManager().registerUserObserver(this);
    if (gateTimer == null) {
      gateTimer = new Timer("LXR USER TESTER", true);
      gateTimer.schedule(new TimerTask() {
        @Override
        public void run() {
          lxrUserReadyTest();
        }
      }, 3000, 2000);
    }
  }

  @Override
  public void stop() {
    Globals.SERVICE.getUserManager().unregisterUserObserver(this);
    if (gateTimer != null) {
      // A cancelled Timer cannot take new tasks, so the field is cleared and the next start builds
      // a new one.
      gateTimer.cancel();
      gateTimer = null;
    }
  }

  /**
   * An inner class, so each cell reaches the view's lxrGate, lastGateSipState, updateLxrState and
   * lxrConnectedLabel. It is used for both the dropdown cells and the button cell.
   */
  public class LxrGateRecord extends ListCell<User> {

    private final Region indicator = new Region();
    private final Label label = new Label();
    private final HBox hBox;

    public LxrGateRecord() {
      hBox = new HBox(indicator, label);
      hBox.getStyleClass().add("lxr_gate_record");
      indicator.getStyleClass().add("region");
    }

    /**
     * The contains checks stop "active" or "busy" being added twice, since a style class list
     * accepts duplicates. gateUser == user compares references.
     */
    public void onUserChanged(final User user) {
      User gateUser = lxrGate.getSelectionModel().getSelectedItem();
      String sipState = user.getConfigOrDefault("sip_state", "").toLowerCase();

      if ("established".equals(user.getConfig("sip_state"))) {
        if (!indicator.getStyleClass().contains("active"))
          indicator.getStyleClass().add("active");
        indicator.getStyleClass().remove("busy");
        // Only the selected gate's cell, and only when the state differs from the last one seen,
        // sends state 0. For example, going from "" to "established" triggers once, and later
        // redraws with the same state do not.
        if (gateUser == user && !sipState.equals(lastGateSipState)) {
          updateLxrState(0);
          lxrConnectedLabel.setText(user.getName() + " " + SipBridgePlugin.getResourceByName("lxr_connected"));
        }
        lastGateSipState = sipState;
      } else {
        indicator.getStyleClass().remove("active");

        String sipStatus = user.getConfigOrDefault("sip_status_received", "").toLowerCase();
        // SIP status codes 486 (Busy Here) and 600 (Busy Everywhere) mark the gate as busy.
        if (sipStatus.startsWith("486") || sipStatus.startsWith("600")) {
          if (!indicator.getStyleClass().contains("busy"))
            indicator.getStyleClass().add("busy");
        } else {
          indicator.getStyleClass().remove("busy");
        }
        // Only the cell of the selected gate clears the state field when that gate is not
        // established. Cells for gates that are not selected leave the current verdict as it is.
        if (gateUser == user) {
          updateLxrState(-1);
          lxrConnectedLabel.setText("");
        }
        lastGateSipState = sipState;
      }
    }

    @Override
    public String toString() {
      User item = getItem();
      // Gives the alias, or null for an empty cell.
      return item != null ? item.getNameAlias() : null;
    }

    @Override
    protected void updateItem(final User item, final boolean empty) {
      super.updateItem(item, empty);

      if (item == null || empty) {
        setGraphic(null);
      } else {
        label.setText(item.getName());
        onUserChanged(item);
        setGraphic(hBox);
      }
    }
  }
}
