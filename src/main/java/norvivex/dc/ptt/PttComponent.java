/*
 * Builds the push-to-talk bar of the main window. It holds a large PTT button that shows who is
 * talking, a select-to-PTT countdown, an encryption button and an emergency button, plus toggles
 * that open a user dial panel or a SIP bridge dial, and an on-screen gong button. The component
 * listens to PTT state, user, plugin and emergency-countdown events and restyles the button
 * through CSS style classes and pseudo-classes. The lifecycle runs in this order: onCreate
 * attaches the window-focus listener, onStart registers every listener and refreshes state, onStop
 * removes them, and onDestroy detaches focus and gong bindings. Presses on the PTT button go to
 * the global gong controller, but only when the PTT manager allows a request.
 */
package norvivex.dc.ptt;

import com.google.common.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.css.PseudoClass;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.Activity;
import norvivex.dc.MainWindowController;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.operations.GongOnScreenControl;
import norvivex.dc.common.operations.GongShortcutHold;
import norvivex.dc.common.operations.GongStartOperation;
import norvivex.dc.common.operations.GongStopOperation;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.window.settings.SettingsUpdatedEvent;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton;
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexToggleButton;
import norvivex.model.Channel;
import norvivex.model.OnUserChangeListener;
import norvivex.model.Ptt;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.idividualcall.IndividualCall;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallObserver;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.select_to_ptt.SelectToPttPlugin;
import norvivex.plugins.select_to_ptt.SelectToPttPluginListener;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.talking_user.TalkingUserChangeListener;
import norvivex.plugins.talking_user.TalkingUserPlugin;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.service.EmergencySettings;
import norvivex.service.NorvivexService;

/**
 * One instance serves as listener for the PTT object, the user manager, the select-to-PTT,
 * talking-user, individual-call and emergency plugins. These registrations are made in onStart and
 * undone in onStop.
 */
public class PttComponent extends HBox implements Activity, Ptt.OnPttChangeListener, OnUserChangeListener,
                                                  ChannelServiceListener, SelectToPttPluginListener,
                                                  TalkingUserChangeListener, IndividualCallObserver,
                                                  EmergencyPlugin.OnEmergencyButtonCountdownListener
{
    /**
     * Used twice: as the window after the last caption during which a new caption is held back,
     * and as the sleep of the delayed redraw thread in onTalkingUserChanged.
     */
    public static final int LAST_TALKING_DELAY = 700; // in milliseconds

    private static final Logger logger = LoggerFactory.getLogger(PttComponent.class.getName());
    private static final SimpleDateFormat timeLeftFormat = new SimpleDateFormat("mm:ss");
    private final NorvivexService.PttManager mPttManager = Globals.SERVICE.getPttManager();
    /**
     * Assigned in the constructor, added to the stage focus property in onCreate and removed in
     * onDestroy, so it must not be reassigned in between.
     */
    private final ChangeListener<Boolean> releasePttListener;

    private final Label pttLabel;
    private final Label selectToPttLabel;
    private final Label talkingUserLabel;
    private final Label talkingGroupLabel;
    public final HBox fakeTabDial;
    private final NorvivexButton uiGongButton;
    /**
     * The hold's own callback stops the gong, which gives a stop path besides the release handler.
     * The gong button calls raised() and released(), and followWindowOf ties the hold to this
     * component's window.
     */
    private final GongShortcutHold gongHold =
            new GongShortcutHold(() -> new GongStopOperation("on-screen control").run());

    final SipBridgePlugin sipBridgePlugin;
    private final HBox pttHBox;
    private MainWindowController mainWindowController;


    /**
     * Lets the gong hold follow the focus of the window this component is shown in.
     */
    private void followWindowFocusForGong() {
        gongHold.followWindowOf(this);
    }

    /**
     * This is the same list as uiPttButton.getStyleClass(), so adding ptt_granted, ptt_rejected or
     * ptt_requested here restyles the PTT button directly.
     */
    final ObservableList<String> mPttStyleClass;
    public final Ptt mPtt;
    public final Button uiPttButton;
    public final StackPane talkingUserLabelBox;
    public final PttUserList uiPttUserList; //dial

    public final NorvivexToggleButton uiBCToggleButton;
    public final NorvivexToggleButton uiBridgeSipToggleButton;

    public final PttEmergency pttEmergency;
    public final PttEncryptionButton pttEncryptionButton;
    public final VBox pttBox;

    // Bridge broadcast
    public final HBox broadcastPttBox;
    public final CheckBox broadcastPttCheckBox;

    private final NorvivexButton myCallsButton = new NorvivexButton();

    /**
     * lastTalkTime, lastUserText and lastGroupText describe the caption last put on screen, and
     * newUserText and newGroupText the caption waiting to be shown. Empty last texts mean nothing
     * has been shown yet, which turns off the delay logic.
     */
    private volatile long lastTalkTime = 0;
    private volatile boolean redrawWaiting = false;
    private volatile String lastUserText = "";
    private volatile String lastGroupText = "";

    private volatile String newUserText = "";
    private volatile String newGroupText = "";

    /**
     * Remaining emergency countdown seconds. It is set by onCountDown and decremented by
     * updateCounter on the FX thread.
     */
    private Integer counter = 0;
    /**
     * Assigned at the end of the constructor and run again on demand by checkIfSipPluginEnabled.
     */
    private InvalidationListener styleBind;
    private PseudoClass PSEUDO_DIAL = PseudoClass.getPseudoClass("dial");
    private PseudoClass PSEUDO_SIP = PseudoClass.getPseudoClass("sip");

    /**
     * Переключение табов открыт/закрыт
     */
    public BooleanProperty isOpened = new SimpleBooleanProperty(false);
    /**
     * Set to USERS while the dial toggle is selected and to CHANNELS otherwise. Only styleBind
     * changes it.
     */
    public ObjectProperty<OpenTabEnum> openTab = new SimpleObjectProperty(OpenTabEnum.CHANNELS);


    /**
     * The current user's config is read here without a null check, so a current user must exist
     * when the component is constructed. The constructor builds the whole node tree and wires the
     * handlers, but registers no external listeners.
     */
    public PttComponent(MainWindowController mainWindowController, ResourceBundle rb)
    {
        // Disable any mouse handling unless there's something inside this pane
        setPickOnBounds(false);
        this.mainWindowController = mainWindowController;
        getStyleClass().add("padUserGroupSelectorPushToTalk");
        uiPttButton = new Button();
        uiPttButton.getStyleClass().addAll("buttonPushToTalkBig", "ptt-button");
        uiPttButton.setPrefWidth(1000);

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // When the user config no_ptt_btn is "1", the button starts with the disabled label and
        // style. checkNoPttFlag recomputes this later from isPttDisabledForUser.
        if( currentUser.getConfigOrDefault("no_ptt_btn","0").equals("1")) {
            uiPttButton.getStyleClass().add("no_ptt_btn");
            pttLabel = new Label(Globals.getLocalisedString("ptt_is_disabled"));
        } else {
            pttLabel = new Label(Globals.getLocalisedString("ptt"));
        }
        pttLabel.setPickOnBounds(false);
        pttLabel.setId("pttButtonPrimaryLabel");

        broadcastPttCheckBox = new CheckBox(rb.getString("broadcast_ptt"));
        broadcastPttBox = new HBox(broadcastPttCheckBox);
        broadcastPttBox.getStyleClass().add("broadcastPttBox");

        pttEncryptionButton = new PttEncryptionButton();
        StackPane.setAlignment(pttEncryptionButton, Pos.CENTER_RIGHT);
        selectToPttLabel = new Label();

        selectToPttLabel.getStyleClass().add("selectToPttTimeLeftLabel");
        selectToPttLabel.setPickOnBounds(false);
        selectToPttLabel.setVisible(true);
        final HBox selectToPttLabelBox = new HBox(selectToPttLabel);
        selectToPttLabelBox.setPickOnBounds(false);
        selectToPttLabelBox.setAlignment( Pos.TOP_CENTER);
        selectToPttLabelBox.setPadding(new Insets(7, 0, 0, 0 ));
        talkingUserLabel = new Label();
        talkingGroupLabel = new Label();

        talkingUserLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        talkingUserLabel.setPickOnBounds(false);
        talkingUserLabel.setWrapText(false);
        talkingUserLabel.setMouseTransparent(true);
        talkingUserLabel.setAlignment(Pos.BOTTOM_RIGHT);

        talkingGroupLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        talkingGroupLabel.setPickOnBounds(false);
        talkingGroupLabel.setWrapText(false);
        talkingGroupLabel.setMouseTransparent(true);
        talkingGroupLabel.setAlignment(Pos.BOTTOM_LEFT);

        HBox botContainer = new HBox( talkingGroupLabel,talkingUserLabel);
        botContainer.setId("talkingUserPttContainer");

        talkingUserLabelBox = new StackPane(botContainer);
        talkingUserLabelBox.getStyleClass().add("talkingUserPttButtonBox");
        talkingUserLabelBox.setPickOnBounds(false);
        talkingUserLabelBox.setVisible(true);

        StackPane.setAlignment(botContainer, Pos.BOTTOM_CENTER);

        // Keeps the max and preferred widths of both labels equal to the container's width, so
        // long names are cut with an ellipsis instead of widening the bar.
        botContainer.widthProperty().addListener(e -> {
            talkingUserLabel.setMaxWidth(botContainer.getWidth());
            talkingGroupLabel.setMaxWidth(botContainer.getWidth());
            talkingUserLabel.setPrefWidth(botContainer.getWidth());
            talkingGroupLabel.setPrefWidth(botContainer.getWidth());
        });

        StackPane pttButtonGraphic = new StackPane(pttLabel, talkingUserLabelBox);

        StackPane.setAlignment(pttLabel, Pos.CENTER);
        StackPane.setAlignment(talkingUserLabelBox,Pos.BOTTOM_CENTER);

        uiPttButton.setGraphic( pttButtonGraphic);
        // Whenever the label colour changes with the PTT state, the encryption button is repainted
        // in the same fill.
        pttLabel.textFillProperty().addListener(observable -> pttEncryptionButton.updateFill(pttLabel.getTextFill()));

        StackPane stackPane = new StackPane();
        stackPane.setId("PttButtomStackPane");
        stackPane.setAlignment(Pos.CENTER_RIGHT);
        stackPane.getChildren().addAll(uiPttButton,pttEncryptionButton,selectToPttLabelBox);
        HBox.setHgrow(stackPane, Priority.ALWAYS);
        pttHBox =  new HBox( stackPane);
        pttHBox.getStyleClass().add("ptt-but-container");
        pttHBox.setSpacing(5);
        pttHBox.prefWidth(1000);

        // Mouse and touch handlers both forward press and release to the gong controller. The
        // filters below decide whether these handlers ever see an event.
        uiPttButton.setOnMousePressed(event -> {
            Globals.GONG_CONTROLLER.onPttPressed();
        });
        uiPttButton.setOnMouseReleased(event -> {
            Globals.GONG_CONTROLLER.onPttReleased();
        });

        uiPttButton.setOnTouchPressed(event -> {
            Globals.GONG_CONTROLLER.onPttPressed();
        });
        uiPttButton.setOnTouchReleased(event -> {
            Globals.GONG_CONTROLLER.onPttReleased();
        });

        // Do not allow user to press on PTT button if we do not have permission to do so
        uiPttButton.addEventFilter(MouseEvent.ANY, event -> {
            if(!mPttManager.canRequestOrTogglePtt() || event.isSynthesized())
                event.consume();
        });
        uiPttButton.addEventFilter(TouchEvent.ANY, event -> {
            // The touch filter checks only permission, because touch events are not synthesized
            // from mouse events here.
            if(!mPttManager.canRequestOrTogglePtt())
                event.consume();
        });

        uiPttButton.getStyleClass().add("wide");

        uiPttUserList = new PttUserList(this, rb);
        // Binding managed to visible makes the hidden list take no layout space. The toggles, the
        // my-calls button, pttBox and the SIP dial use the same pattern.
        uiPttUserList.managedProperty().bind( uiPttUserList.visibleProperty());

        sipBridgePlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);

        uiBCToggleButton = new NorvivexToggleButton(false, true,"",Globals.SVG_BUNDLE.getString("icon_make_call_button"));
        uiBCToggleButton.getStyleClass().addAll("makeDynamicGroupButton","dial");
        uiBCToggleButton.setPickOnBounds(false);
        HBox.setHgrow(uiBCToggleButton, Priority.ALWAYS);
        uiBCToggleButton.setOnAction(event -> clickBcBut());
        uiBCToggleButton.managedProperty().bind(uiBCToggleButton.visibleProperty());

        uiBridgeSipToggleButton = new NorvivexToggleButton(false, true,"", Globals.SVG_BUNDLE.getString("makeBridgeSipButtonIcon"));
        uiBridgeSipToggleButton.getStyleClass().addAll("makeDynamicGroupButton","sip");
        // The SIP toggle reacts to mouse clicks rather than onAction. clickSipBut only clears the
        // dial toggle, and the toggle flips its own selection, which then triggers styleBind.
        uiBridgeSipToggleButton.setOnMouseClicked((event) -> clickSipBut(new ActionEvent()));
        uiBridgeSipToggleButton.setPickOnBounds(false);
        HBox.setHgrow(uiBridgeSipToggleButton, Priority.ALWAYS);
        uiBridgeSipToggleButton.managedProperty().bind(uiBridgeSipToggleButton.visibleProperty());

        // On-screen gong button.
        uiGongButton = new NorvivexButton("", Globals.SVG_BUNDLE.getString("gongButtonIcon"));
        uiGongButton.getStyleClass().addAll("makeDynamicGroupButton", "gong");
        uiGongButton.setTooltip(new Tooltip(Globals.getLocalisedString("shortcut_gong")));
        GongOnScreenControl.follow(Globals.AUDIO_VIDEO_SETTING);
        GongOnScreenControl.bindVisibility(uiGongButton);
        // A press starts the gong and then marks the hold raised; a release marks it released and
        // then stops the gong.
        uiGongButton.addEventHandler(MouseEvent.MOUSE_PRESSED, event -> {
            (new GongStartOperation("on-screen control")).run();
            gongHold.raised();
        });
        uiGongButton.addEventHandler(MouseEvent.MOUSE_RELEASED, event -> {
            gongHold.released();
            (new GongStopOperation("on-screen control")).run();
        });
        followWindowFocusForGong();

        fakeTabDial = new HBox(uiBCToggleButton,uiGongButton, uiBridgeSipToggleButton);
        fakeTabDial.setSpacing(8);
        fakeTabDial.setPickOnBounds(false);
        HBox.setHgrow(fakeTabDial, Priority.ALWAYS);
        fakeTabDial.setId("fakeTabDial");

        // Полоса с кнопкой переключения на вкладку "Мои вызовы" из dial'а
        myCallsButton.setIconSVG(Globals.SVG_BUNDLE.getString("mini_call_panel_button_icon"));
        myCallsButton.setId("myCallsButton");
        myCallsButton.managedProperty().bind(myCallsButton.visibleProperty());
        // ToggleButton.setSelected does not fire onAction, so clickBcBut is called explicitly to
        // clear the SIP toggle and activate the user list after the switch to my calls.
        myCallsButton.setOnMouseClicked(event -> {
            uiPttUserList.switchToMyCalls();
            uiBCToggleButton.setSelected(true);
            clickBcBut();
        });

        final boolean isShowCallsInPan = Globals.isShowCallsInPan();
        // Recomputed whenever the temporary channel count or the dial toggle selection changes.
        // isShowCallsInPan is read once, so a later change of that setting does not affect this
        // binding.
        myCallsButton.visibleProperty().bind(
                Bindings.createBooleanBinding(
                        () -> BottomBarCallsVisibility.isMiniButtonVisible(
                                isShowCallsInPan,
                                uiPttUserList.tempChannelsCountProperty().get(),
                                uiBCToggleButton.isSelected()),
                        uiPttUserList.tempChannelsCountProperty(), uiBCToggleButton.selectedProperty()));

        pttEmergency = new PttEmergency(this);

        pttBox = new VBox();
        pttBox.setId("pttBox");
        pttBox.setAlignment(Pos.TOP_CENTER);
        pttBox.managedProperty().bind(pttBox.visibleProperty());
        HBox.setHgrow(pttBox, Priority.ALWAYS);

        // Outside the TRodon application type, the dial and SIP toggles are hidden and deselected,
        // and the fakeTabDial row is left out of pttBox. With TRodon that row is added and the
        // gong control is marked present.
        if (!ApplicationTypeUtil.isTRodon()) {
            setMinHeight(84);
            uiBCToggleButton.setVisible(false);
            uiBCToggleButton.setSelected(false);
            uiBridgeSipToggleButton.setVisible(false);
            uiBridgeSipToggleButton.setSelected(false);
            uiPttUserList.setVisible(false);
            setBCPanelVisible(false);
            pttBox.getChildren().addAll(myCallsButton, sipBridgePlugin.getDial(), uiPttUserList, pttHBox);
        } else{
            setMinHeight(84);
            pttBox.getChildren().addAll(myCallsButton, sipBridgePlugin.getDial(), uiPttUserList, fakeTabDial, pttHBox);
            GongOnScreenControl.markPresent();
        }
        // This bind must stay after the setVisible(false) call above, because setting a bound
        // property throws. From here on the list is shown exactly while the dial toggle is
        // selected.
        uiPttUserList.visibleProperty().bind(uiBCToggleButton.selectedProperty());

        // Places the emergency button in pttHBox according to the position setting before the size
        // styles below are applied.
        emergencyButtonCheck();


        EmergencySettings emergencySettings = NorvivexDC.SETTINGS.getSettings(EmergencySettings.class);

        // Emergency is allowed when the user config allow_em is "1" (the default) and the
        // emergency mode setting is not "0". The PTT button then switches from wide to narrow to
        // make room.
        if
        (
                currentUser.getConfigOrDefault("allow_em","1").equals("1") &&
                !"0".equals(emergencySettings.getApplicationSetting(EmergencySettings.SettingsKeys.EMERGENCY_MODE.getKey()))
        ) {
            uiPttButton.getStyleClass().remove("wide");
            uiPttButton.getStyleClass().add("narrow");
            pttEmergency.getStyleClass().remove("disabled");
            pttEmergency.getStyleClass().add("enabled");
        }

        // The SIP dial is shown only while the SIP toggle is selected and takes no space
        // otherwise.
        sipBridgePlugin.getDial().visibleProperty().bind(uiBridgeSipToggleButton.selectedProperty());
        sipBridgePlugin.getDial().managedProperty().bind(sipBridgePlugin.getDial().visibleProperty());

        getChildren().add(pttBox);

        // This Ptt instance is fetched once. onStart and onStop add and remove this component as
        // its listener, and all style checks read from it.
        mPtt = mPttManager.getPtt();

        mPttStyleClass = uiPttButton.getStyleClass();

        // checkBroadcastPtt posts its work with runLater, so the broadcast row is inserted only
        // after the constructor has returned.
        checkBroadcastPtt();

        // Remove any granted PTT state if window loses focus
        releasePttListener = (observable, oldValue, newValue) -> {
            final Ptt ptt = Globals.SERVICE.getPttManager().getPtt();
            if(oldValue && (ptt.isGranted() || ptt.isRequested()))
                Globals.SERVICE.getPttManager().requestOrTogglePtt(false, false);
        };

        // Keeps isOpened, the dial and sip pseudo-classes and openTab in step with the two
        // toggles. The SIP toggle is forced off and hidden whenever the bridge is disabled or SIP
        // is inactive.
        styleBind = observable -> {
          // styleBind is not run during construction, so isOpened, openTab and the SIP toggle's
          // visibility keep their initial values until a toggle changes or checkIfSipPluginEnabled
          // runs.
          isOpened.set(uiBCToggleButton.isSelected() || uiBridgeSipToggleButton.isSelected());
          pseudoClassStateChanged(PSEUDO_DIAL, uiBCToggleButton.isSelected());
          pseudoClassStateChanged(PSEUDO_SIP, uiBridgeSipToggleButton.isSelected());
          if(uiBCToggleButton.isSelected()) {
              openTab.setValue(OpenTabEnum.USERS);
          } else {
              openTab.setValue(OpenTabEnum.CHANNELS);
          }

            boolean sipBridgeDialEnabled = sipBridgePlugin != null
                    && sipBridgePlugin.isEnabled()
                    && sipBridgePlugin.isSipActive();
          if (!sipBridgeDialEnabled) {
              uiBridgeSipToggleButton.setSelected(false);
          }
          uiBridgeSipToggleButton.setVisible(sipBridgeDialEnabled);
        };
        // styleBind is attached to both toggles. When it clears a selected SIP toggle, that
        // invalidation runs it once more, but the nested run finds the toggle already off and
        // changes nothing further.
        uiBCToggleButton.selectedProperty().addListener(styleBind);
        uiBridgeSipToggleButton.selectedProperty().addListener(styleBind);
    }

    /**
     * Обработчик изменений значений кнопки "Аварийный вызов" в настройках.
     * Аварийная кнопка, позиция
     */
    private void emergencyButtonCheck()
    {
        // Runs both at construction and on every change of the current user, so it first removes
        // the button to keep a single copy in pttHBox.
        EmergencySettings emergencySettings = NorvivexDC.SETTINGS.getSettings(EmergencySettings.class);
        final String pos = emergencySettings.getApplicationSetting(EmergencySettings.SettingsKeys.BUTTON_POSITION.getKey());

        pttHBox.getChildren().remove(pttEmergency);

        // Position "1" puts the button at index 0, before the PTT button. Any other value except
        // "3" puts it at index 1, after it. "3" moves it to the toolbar and hides it here.
        // Visibility is not restored in this method; checkButtonSizeStyle does that.
        if (!"3".equals(pos)) {
            pttHBox.getChildren().add("1".equals(pos) ? 0 : 1, pttEmergency);
        }
        else { // Кнопка вынесена в тулбар
            pttEmergency.setVisible(false);
        }

        // The header panel is refreshed only when the main window controller and its emergency
        // panel already exist, so the call is skipped during early construction.
        final MainWindowController mwc = MainWindowController.getInstance();
        if (mwc != null && mwc.getEmergencyHeaderPanel() != null )
            mwc.getEmergencyHeaderPanel().updateFromUser(Globals.SERVICE.getUserManager().getCurrentUser());
    }

    /**
     * Reruns styleBind on the FX thread so the SIP toggle follows the current enabled and active
     * state of the bridge plugin. The observable argument is not read by styleBind.
     */
    public void checkIfSipPluginEnabled(){
        Platform.runLater(() -> {
            styleBind.invalidated(uiBCToggleButton.selectedProperty());
        });
    }

    /**
     * Clearing the SIP toggle keeps at most one panel open, and the user list becomes active only
     * while the dial toggle is selected.
     */
    private void clickBcBut() {
            uiBridgeSipToggleButton.setSelected(false);
        uiPttUserList.setActive(uiBCToggleButton.isSelected());
    }
    /**
     * Opens the dial panel without a click. It does the same as clickBcBut but forces the dial
     * toggle on first.
     */
    public void pttCallPaneActivate() {
        uiBridgeSipToggleButton.setSelected(false);
        uiBCToggleButton.setSelected(true);
        uiPttUserList.setActive(uiBCToggleButton.isSelected());
    }

    /**
     * Uses an onAction handler if one has been set on the SIP toggle; otherwise it selects the SIP
     * toggle through activateSipBridgeComponent.
     */
    public void sipPaneActivate() {
        EventHandler<ActionEvent> onAction = uiBridgeSipToggleButton.getOnAction();
        if (onAction != null) {
            onAction.handle(null);
        } else {
            activateSipBridgeComponent();
        }
    }

    private void clickSipBut(ActionEvent e) {
        uiBCToggleButton.setSelected(false);
    }

    /**
     * Returns true when there is no current user. It also returns true when no_ptt_btn is "1" and
     * no individual call is active, or when the video plugin reports a video or FDX call with an
     * active call. For example, a user with no_ptt_btn "1" in an active individual call gets false
     * unless such a video call is also running.
     */
    public static boolean isPttDisabledForUser(User currentUser) {
        final IndividualCallPlugin individualCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        final VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);

        // Если пользователь не определен, запрещаем нажимать PTT
        if (currentUser == null) return true;

        return (currentUser.getConfigOrDefault("no_ptt_btn","0").equals("1") &&
                (individualCallPlugin == null || individualCallPlugin.getManager() == null || !individualCallPlugin.getManager().isInActiveCall()))
                || (videoCallPlugin != null
                && (videoCallPlugin.isInVideoCall() || videoCallPlugin.isInFDXCall())
                && videoCallPlugin.hasActiveCall());
    }

    public MainWindowController getMainWindowController()
    {
        return mainWindowController;
    }
    /**
     * Only syncs the user list's active state with the dial toggle's selection.
     */
    public void setBCPanelVisible(boolean b)
    {
      uiPttUserList.setActive(uiBCToggleButton.isSelected());
    }

    /**
     * The argument is only logged; state is read from mPtt. Per the existing comments, index 0
     * marks a change of granted and index 1 a change of requested.
     */
    @Override
    public void onPttChange(Ptt ptt)
    {
        logger.info("onPttChange(): "+ptt);

        final String oldText = pttLabel.getText();

        if(mPtt.isChanged(0)) //is granted changed
            checkPttGrantedStyle();

        if(mPtt.isChanged(1)) //is requested changed
            checkPttRequestedStyle();

        // The label goes back to the plain PTT text only if this call left it unchanged. When
        // granted turns true, the label becomes ptt_pressed, differs from oldText and is kept. On
        // release, checkPttGrantedStyle leaves the text alone, so it equals oldText and is reset.
        checkNoPttFlag(pttLabel.getText().equals(oldText));
    }


    @Override
    public void onCreate()
    {
        Globals.APP.getStage().focusedProperty().addListener(releasePttListener);
    }


    /**
     * Registers the listeners first and then refreshes the styles, the select-to-PTT label and the
     * disabled state, so the screen matches the current state at start.
     */
    @Override
    public void onStart()
    {
        mPtt.addOnPttChangeListener(this);
        Globals.EVENT_BUS.register(this);
        refreshPtt();

        Globals.SERVICE.getUserManager().registerUserObserver(uiPttUserList);

        SelectToPttPlugin selectToPttPlugin =
                Globals.SERVICE.getPluginManager().getPlugin(SelectToPttPlugin.class);
        selectToPttPlugin.addListener(this);

        TalkingUserPlugin talkingUserPlugin =
                Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.addTalkingUserChangeListener(this);

        EmergencyPlugin emergencyPlugin =
                Globals.SERVICE.getPluginManager().getPlugin(EmergencyPlugin.class);
        emergencyPlugin.addCountdownListener(this);


        onSelectToPttStateUpdated();

        IndividualCallPlugin individualCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        if (individualCallPlugin.getManager() != null) {
            individualCallPlugin.getManager().addObserver(this);
        }

        // Passing false applies the disabled or enabled state without overwriting the label text
        // that refreshPtt may have set.
        checkNoPttFlag(false);
    }


    /**
     * Removes the registrations in roughly the reverse order of onStart. mainWindowController is
     * cleared afterwards, so getMainWindowController returns null after a stop.
     */
    @Override
    public void onStop()
    {
        IndividualCallPlugin individualCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        if (individualCallPlugin != null && individualCallPlugin.getManager() != null)
            individualCallPlugin.getManager().removeObserver(this);

        TalkingUserPlugin talkingUserPlugin =
                Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.removeTalkingUserChangeListener(this);

        SelectToPttPlugin selectToPttPlugin =
                Globals.SERVICE.getPluginManager().getPlugin(SelectToPttPlugin.class);
        selectToPttPlugin.removeListener(this);

        Globals.SERVICE.getUserManager().unregisterUserObserver(uiPttUserList);

        Globals.EVENT_BUS.unregister(this);
        mPtt.removeOnPttChangeListener(this);

        mainWindowController = null;
    }

    /**
     * After a reconnect, reruns the user-change logic on the FX thread and refreshes the dial list
     * with User objects fetched again by id. Entries that are null, or whose id the user manager
     * no longer resolves, are dropped. Exceptions are logged here, so they do not propagate out of
     * the runLater task.
     */
    public void onReconnectSync() {
        Platform.runLater(() -> {
            try {
                User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
                this.onUserChanged(currentUser);


                List<User> usersOld = new ArrayList<>(this.uiPttUserList.getUserList());
                List<User> usersNew = new ArrayList<>();
                this.uiPttUserList.getUserList().clear();

                for (User user : usersOld) {
                    User user1 = (user != null) ? Globals.SERVICE.getUserManager().getUser(user.getId()) : null;
                    if (user1 != null) {
                        usersNew.add(user1);
                    }
                }
                this.uiPttUserList.getUserList().addAll(usersNew);
                this.pttEncryptionButton.update();
            } catch (Exception e) {
                logger.error(ExceptionUtils.buildStackTrace(e));
            }
        });
    }

    @Override
    public void onDestroy()
    {
        // Stops the gong hold from following the window before the component is dropped.
        gongHold.unfollow();
        Globals.APP.getStage().focusedProperty().removeListener(releasePttListener);
        // Before uiGongButton goes out of use, these should be unbound to not interfere with bindings.
        uiGongButton.visibleProperty().unbind();
        uiGongButton.managedProperty().unbind();
    }

    /**
     * Delivered by the event bus only between the register call in onStart and the unregister call
     * in onStop.
     */
    @Subscribe
    public void onSettingsUpdated(SettingsUpdatedEvent event) {
        pttEncryptionButton.update();
    }

    @Override
    public void onUserChanged(norvivex.model.User user) {
        // These checks run for a change of any user. The block below runs only when the changed
        // user has the current user's id.
        checkButtonSizeStyle();
        checkBroadcastPtt();

        uiPttUserList.checkForPtvButton();

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        if (user != null && currentUser != null && user.getId() == currentUser.getId()) {
            checkBroadcastPtt();
            uiPttUserList.updateBroadcastButtonVisibility();
            checkNoPttFlag(true);
            emergencyButtonCheck();
        }

    }

    public PttUserList getPttUserList() {
        return uiPttUserList;
    }

    @Override
    public void onChannelAdded(norvivex.model.Channel channel) {
        // Do nothing
    }

    @Override
    public void onChannelUpdated(norvivex.model.Channel channel) {
        // Do nothing
    }

    @Override
    public void onChannelRemoved(norvivex.model.Channel channel)
    {
        // Do nothing
    }

    @Override
    public void onSelectToPttStateUpdated() {
        // isNeededSelect is read on the calling thread, while the time left is read later inside
        // runLater, so the label shows the value current when the FX thread runs.
        SelectToPttPlugin selectToPttPlugin =
            Globals.SERVICE.getPluginManager().getPlugin(SelectToPttPlugin.class);
        final boolean labelVisible = selectToPttPlugin.isNeededSelect();
        Platform.runLater(() -> {
            selectToPttLabel.setVisible(labelVisible);
            if(!labelVisible) return;

            final int timeLeft = selectToPttPlugin.getTimeLeft();
            // timeLeft is in seconds and is shown as total minutes and seconds. For example, 75 s
            // is shown as "01:15" after the active_for text. A value of zero or less shows the
            // locked text instead.
            final String text = timeLeft > 0 ? Globals.mBundle.getString("active_for") + " " +
                String.format("%02d:%02d", timeLeft / 60, timeLeft % 60) :
                SelectToPttPlugin.getResourceByName("locked");
            selectToPttLabel.setText(text);
        });
    }

    /**
     * Updates both the granted style and the caption that shows who is talking. Captions that
     * change quickly are throttled so they do not flicker.
     */
    @Override
    public void onTalkingUserChanged(norvivex.model.Channel channel, norvivex.model.Channel oldChannel, User talkingUser, User oldTalkingUser) {

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        if (currentUser == null) return;

        boolean showLastChannel = currentUser.getConfigOrDefault("sh_ls_ch","1").equals("1");

        // Someone is talking. The granted style also marks another speaker, except on channels
        // whose isListening() is true or whose name starts with Emergency.
        if( channel != null && talkingUser != null ) {
            //some channel use PTT
            if( !mPttStyleClass.contains( "ptt_granted") && (channel == null || !channel.isListening()) && !channel.getName().startsWith("Emergency")) {


                mPttStyleClass.add("ptt_granted");

            }

            IndividualCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
            IndividualCallManager callManager = callPlugin.getManager();
            IndividualCall currentCall = callManager != null ? callManager.getActiveCall() : null;

            // The user text comes from the channel plugin's name for the talking user. A missing
            // plugin or name gives an empty string.
            String userName = Optional.ofNullable(Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class))
                    .flatMap(channelPlugin -> Optional.ofNullable(channelPlugin.userToSpeakedSourceName(talkingUser)))
                    .orElse(null); // userName from channel whom the talkingUser speaks

            String userText = StringUtils.defaultString(userName);
            String groupText;

            // During an active individual call the group caption shows the individual-call text
            // instead of the channel name.
            if(currentCall != null){
                groupText = StringUtils.defaultString(IndividualCallPlugin.getResourceByName("individual_call"));
            }
            else {
                groupText = StringUtils.defaultString(channel.getName());
            }

            if( !talkingUserLabelBox.isVisible()) {
                talkingUserLabelBox.setVisible(true);
            }

            // Compares against the caption last shown, not the pending one, so repeating the
            // caption already on screen changes nothing.
            if( lastUserText.equals(userText) && lastGroupText.equals(groupText) ) return;

            // On PTVM channels the user part of the caption is left blank.
            newUserText = (channel != null && !channel.isPTVM()) ? userText : "";
            newGroupText = groupText;

            // Example: a caption was shown at t=1000 ms and a new speaker arrives at t=1300. Since
            // 1000+700 ≥ 1300, one thread sleeps 700 ms and then shows the newest pending texts.
            // Changes that arrive while redrawWaiting is set only overwrite the pending texts.
            if( (lastUserText.length() != 0) && (lastGroupText.length() != 0) &&
                    ( redrawWaiting || (lastTalkTime + LAST_TALKING_DELAY >= System.currentTimeMillis() ))){
                if( showLastChannel && !redrawWaiting){
                    redrawWaiting = true;

                    Thread t1 = new Thread(() -> {
                        try {
                            Thread.sleep(LAST_TALKING_DELAY);
                        } catch (InterruptedException ignored) {}

                        Platform.runLater(() -> {
                            showWhoIsTalking();
                            redrawWaiting = false;
                        });

                    });
                    t1.start();
                 }
            }
            else if(showLastChannel){
                // With nothing shown yet, or with more than 700 ms since the last caption, the
                // caption is drawn at once, but only when sh_ls_ch is "1".
                showWhoIsTalking();
            }
        }
        else {
            // No one is talking. The caption is cleared only when sh_ls_ch is not "1", so by
            // default the last speaker stays visible.
            if( !showLastChannel )
            {
                hideWhoIsTalking();
            }

            VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);

            // The granted style is kept only while the video plugin is enabled and either in a
            // video call or on an emergency channel. removeAll drops every copy of the class.
            if( !videoCallPlugin.isEnabled() || (!videoCallPlugin.isInVideoCall() && !EmergencyPlugin.isCurrentChannelEmergency())) {
                mPttStyleClass.removeAll("ptt_granted");
            }

        }
    }

    /**
     * Stamps the time and copies the pending texts into the last-shown fields, which feed both the
     * duplicate check and the 700 ms window.
     */
    private void showWhoIsTalking(){
        lastTalkTime = System.currentTimeMillis();
        lastUserText = newUserText;
        lastGroupText = newGroupText;

        talkingUserLabel.setText( newUserText);
        talkingGroupLabel.setText( newGroupText);

        if( !talkingUserLabelBox.isVisible()) {
            talkingUserLabelBox.setVisible(true);
        }

    }

    /**
     * Clears both labels and hides the box. The last-shown fields are not reset, so showing the
     * same caption again is still treated as a duplicate.
     */
    private void hideWhoIsTalking(){

        talkingUserLabel.setText( "");
        talkingGroupLabel.setText( "");

        if( talkingUserLabelBox.isVisible()) {
            talkingUserLabelBox.setVisible(false);
        }

    }

    /**
     * Applies the granted and requested styles from mPtt without the change checks that
     * onPttChange uses.
     */
    private void refreshPtt()
    {
        checkPttGrantedStyle();
        checkPttRequestedStyle();
    }


    private void checkPttGrantedStyle()
    {
        // Removing both classes first leaves exactly one of ptt_granted or ptt_rejected. The label
        // is changed only when PTT is granted; otherwise checkNoPttFlag handles it.
        mPttStyleClass.remove("ptt_granted");
        mPttStyleClass.remove("ptt_rejected");

        if(mPtt.isGranted())
        {
            pttLabel.setText(Globals.getLocalisedString("ptt_pressed"));
            mPttStyleClass.add("ptt_granted");
        }
        else {
            mPttStyleClass.add("ptt_rejected");
        }
    }


    /**
     * isOldText decides whether the label returns to the plain PTT text in the enabled case; the
     * disabled case always sets the disabled text.
     */
    private void checkNoPttFlag( boolean isOldText) {

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        if ( isPttDisabledForUser(currentUser))
        {
            // Removing before adding keeps a single copy of no_ptt_btn. Making the button mouse
            // transparent blocks clicks while PTT is disabled.
            uiPttButton.getStyleClass().remove("no_ptt_btn");
            uiPttButton.getStyleClass().add("no_ptt_btn");
            uiPttButton.setMouseTransparent(true);

            pttLabel.setText( Globals.mBundle.getString("ptt_is_disabled"));
        } else {
            uiPttButton.setMouseTransparent(false);
            uiPttButton.getStyleClass().remove("no_ptt_btn");
            if ( isOldText)
            {
                pttLabel.setText( Globals.getLocalisedString("ptt"));
            }
        }

    }

    private void checkPttRequestedStyle()
    {
        // The requested style is independent of granted, so both classes can be present at once.
        mPttStyleClass.remove("ptt_requested");

        if(mPtt.isRequested())
            mPttStyleClass.add("ptt_requested");
    }


    /**
     * Only the first matching branch runs. Position "3" always gives a wide button and hides the
     * emergency button. An allowed but hidden emergency button becomes visible with a narrow PTT
     * button. A disallowed but visible one gets the disabled style and a wide PTT button. Only
     * when none of these apply is the caption hidden for sh_ls_ch not "1".
     */
    private void checkButtonSizeStyle()
    {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        if (currentUser == null) return;

         EmergencySettings emergencySettings = NorvivexDC.SETTINGS.getSettings(EmergencySettings.class);

        boolean isTopPanelPosition = "3".equals(emergencySettings.getApplicationSetting(EmergencySettings.SettingsKeys.BUTTON_POSITION.getKey()));
        boolean allowEmergency = currentUser.getConfigOrDefault("allow_em","1").equals("1") &&
                !"0".equals(emergencySettings.getApplicationSetting(EmergencySettings.SettingsKeys.EMERGENCY_MODE.getKey()));
        boolean showLastChannel = currentUser.getConfigOrDefault("sh_ls_ch","1").equals("1");

        if (isTopPanelPosition) {
                uiPttButton.getStyleClass().removeAll("wide", "narrow");
                uiPttButton.getStyleClass().add("wide");
                pttEmergency.setVisible(false); // Hide button from dial tab

                // Update toolbar emergency button
                final MainWindowController mwc = MainWindowController.getInstance();
                if (mwc != null && mwc.getEmergencyHeaderPanel() != null )
                    mwc.getEmergencyHeaderPanel().updateFromUser(currentUser);

        } else if (allowEmergency && !pttEmergency.isVisible()) {
            uiPttButton.getStyleClass().removeAll("wide", "narrow");
            uiPttButton.getStyleClass().add("narrow");
            pttEmergency.getStyleClass().removeAll("disabled", "enabled");
            pttEmergency.getStyleClass().add("enabled");
            pttEmergency.setVisible(true);
        } else if (!allowEmergency && pttEmergency.isVisible()) {
            uiPttButton.getStyleClass().removeAll("wide", "narrow");
            uiPttButton.getStyleClass().add("wide");
            pttEmergency.getStyleClass().removeAll("disabled", "enabled");
            pttEmergency.getStyleClass().add("disabled");
        } else if (!showLastChannel){
            hideWhoIsTalking();
        }
    }

    /*
      Добавление/удаление кнопки Broadcast PTT
     */
    private void checkBroadcastPtt() {
        Platform.runLater(() -> {
            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            Channel currentChannel = channelPlugin.getCurrentChannel();
            
            if (!ApplicationTypeUtil.isTFlex() && currentChannel != null 
                && currentChannel.getConfigOrDefault("bridge_broadcast", "-1").equals("1")) 
            {
    
                // Activate.
                if (!pttBox.getChildren().contains(broadcastPttBox)) {
                    // Inserts just before the last child, the PTT row. With four children the
                    // index is 3, and Math.max keeps the index at 0 for an empty box.
                    int index = Math.max(pttBox.getChildren().size() - 1, 0);
                    pttBox.getChildren().add(index, broadcastPttBox);
                }
            } 
            else 
            {
                // Disable.
                if (pttBox.getChildren().contains(broadcastPttBox)) {
                    pttBox.getChildren().remove(broadcastPttBox);
                    // Clearing the checkbox on removal keeps a stale selection from counting once
                    // the row is shown again.
                    broadcastPttCheckBox.setSelected(false);
                }
            }
        });
    }
    
    /**
     * Determines if broadcast PTT should be sent.
     * 
     * @return is broadcast PTT active
     */
    public boolean isBroadcastPttEnabled() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();
            
        if (!ApplicationTypeUtil.isTFlex() && currentChannel != null 
            && currentChannel.getConfigOrDefault("bridge_broadcast", "-1").equals("1")) 
        {
            return broadcastPttCheckBox.isSelected();
        }
        
        return false;
    }

    /**
     * Reruns onPttChange on the FX thread so the disabled check reflects the new call state,
     * because an active individual call overrides no_ptt_btn.
     */
    @Override
    public void newIndividualCall(IndividualCall call) {

        Platform.runLater(() -> {
            this.onPttChange(new Ptt());
        });
    }

    @Override
    public void individualCallUpdated(IndividualCall call) {

        Platform.runLater(() -> {
            this.onPttChange(new Ptt());
        });
    }


    /**
     * The background thread posts sec+1 updates one second apart. For sec=3 the label shows the
     * PTT text followed by 3, 2 and 1, then the plain PTT text. Countdowns that overlap share
     * counter.
     */
    @Override
    public void onCountDown(final int sec) {
        counter = sec;
        Thread thread = new Thread(() -> {
            try {
                for (int i = 0; i <= sec; i++) {
                    Platform.runLater(() -> {
                        updateCounter();
                    });
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
        thread.start();
    }

    /**
     * Shows the current value and then decrements it, so a value of 0 or less restores the plain
     * label.
     */
    private void updateCounter() {
        if (counter > 0) {
            pttLabel.setText(Globals.getLocalisedString("ptt") + "  " + counter--);
        } else {
            pttLabel.setText(Globals.getLocalisedString("ptt"));
        }
    }


    /**
     * Clears the dial toggle and selects the SIP toggle only when it is not already selected. The
     * selection change runs styleBind, which turns it off again if the SIP bridge is disabled or
     * inactive.
     */
    public void activateSipBridgeComponent() {
        if(!uiBridgeSipToggleButton.isSelected()) {
            clickSipBut(null);
            uiBridgeSipToggleButton.setSelected(true);
        }
    }
}
