/*
 * Builds the telephony dial panel, in which a row of toggle tabs picks which of the SIP, TETRA,
 * LXR analog or recent-calls panes is visible inside one stacked holder. Tab selection listeners,
 * registered by start and removed by stop, post their work to the JavaFX thread. There they show
 * the matching pane and swap the bottom row between the single call button and the LXR Call/Send
 * pair. Which telephony tabs exist comes from the SIP settings switches; buildTabRow and
 * checkPanelScope rebuild the row, and the toggle group falls back to a visible tab whenever
 * nothing is selected. Outside callers wire the call actions through setOnCallButtonAction and
 * push data in through activateDial and onGetContact, which only reach a pane whose tab is in the
 * row.
 */
package norvivex.plugins.sip_bridge.view;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;
import javafx.stage.Window;

import org.eclipse.jetty.util.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.component.button.SvgButton;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.window.settings.SettingsWindowController;
import norvivex.model.User;
import norvivex.plugins.ComparatorUtils;
import norvivex.plugins.roles.RolesPlugin;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.data.SipContact;
import norvivex.plugins.sip_bridge.data.SipContactRepository;
import norvivex.plugins.sip_bridge.data.SipHistoryRepository;
import norvivex.plugins.sip_bridge.model.LxrCallData;
import norvivex.plugins.sip_bridge.model.SipBridgeSettings;
import norvivex.plugins.sip_bridge.model.SipCall;

public class SipPaneView extends VBox {

    private static final Logger logger = LoggerFactory.getLogger(SipPaneView.class.getName());
    /**
     * Each instance reads its SVG path strings from the shared bundle when it is constructed.
     */
    private final String SVG_CALL = Globals.SVG_BUNDLE.getString("sip_call");
    private final String SVG_CALL_DOWN = Globals.SVG_BUNDLE.getString("sip_call_down");
    private final String SVG_SIP_INFO = Globals.SVG_BUNDLE.getString("sip_info");

    /**
     * Public and not final, so a change only affects panes constructed afterwards, which take it
     * as their preferred height.
     */
    public static double DEF_HEIGHT = 400D;

    private final ToggleButton tbSipDial;
    private final ToggleButton tbLxrDial;
    private final ToggleButton tbTetraDial;
    private final ToggleButton tbRecent;
    /** Keeps at most one tab selected */
    private final ToggleGroup tabGroup;
    private final StackPane tabHolder;
    private final SvgButton callButton;
    private final HBox callButtonRow;
    private final SvgButton lxrCallButton;
    private final SvgButton lxrSendButton;
    /** Container for LXR Call + Send buttons shown together in the LXR tab */
    private final HBox lxrButtonsBox;

    private final DialView sipDialPane;
    private final LXRAnalogDialView lxrDialPane;
    private final TetraDialView tetraDialPane;
    private final HistoryView recentPane;
    private final HBox infoBox;
    private final Label svgInfoLabel;
    private final HBox tabBox;
    /**
     * The listeners are kept as fields so that stop can remove exactly the instances that start
     * added.
     */
    private final ChangeListener<Boolean> tbSipDialSelectedListener;
    private final ChangeListener<Boolean> tbLxrDialSelectedListener;
    private final ChangeListener<Boolean> tbTetraDialSelectedListener;
    private final ChangeListener<Boolean> tbRecentDialSelectedListener;
    private final SipBridgeSettings settings;

    /**
     * Guards start and stop so the selection listeners are never registered twice; a double
     * registration would run every tab switch twice.
     */
    private boolean started = false;
    /** latest state requested through setCallButtonEnable */
    private volatile boolean callButtonEnabled = false;

    private SipContactRepository sipContactRepository;
    private Tooltip infoTooltip = null;

    /** role entries shown in the info tooltip */
    private SipRoleEntry roleMain = null;
    /**
     * Never null: setRoleConfig swaps a null argument for an empty list, so showTooltip can call
     * isEmpty without checks.
     */
    private List<SipRoleEntry> roleActive = new ArrayList<>();
    private List<SipRoleEntry> rolePassive = new ArrayList<>();

    /**
     * Order matters here: settings must be loaded before buildTabRow, and start registers the tab
     * listeners before openFirstTab, so the first selection actually shows a pane and its button
     * row.
     */
    public SipPaneView() {
        settings = NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class);
        setPrefHeight(DEF_HEIGHT);
        setSpacing(10d);
        getStyleClass().add("sipPaneView");

        this.tabHolder = new StackPane();
        callButton = new SvgButton(SVG_CALL);
        callButton.getStyleClass().add("sip_call_button");
        callButton.setMaxWidth(Double.MAX_VALUE);
        HBox.setHgrow(callButton, Priority.ALWAYS);
        this.callButtonRow = new HBox(callButton);
        lxrCallButton = new SvgButton(SVG_CALL);
        lxrCallButton.getStyleClass().add("sip_call_button");
        lxrCallButton.setText("  " + SipBridgePlugin.getResourceByName("lxr_call"));
        // The Send button has an empty icon path and shows only its text.
        lxrSendButton = new SvgButton("");
        lxrSendButton.setText(SipBridgePlugin.getResourceByName("lxr_send"));
        lxrSendButton.getStyleClass().addAll("sip_call_button");
        lxrSendButton.setDisable(true);     // disabled until the send conditions hold
        HBox.setHgrow(lxrCallButton, Priority.ALWAYS);
        lxrCallButton.setMaxWidth(Double.MAX_VALUE);
        HBox.setHgrow(lxrSendButton, Priority.ALWAYS);
        lxrSendButton.setMaxWidth(Double.MAX_VALUE);
        // This box is not added to the layout yet; activateLxrDialpad swaps it in for
        // callButtonRow when the LXR tab is selected.
        lxrButtonsBox = new HBox(lxrCallButton, lxrSendButton);
        lxrButtonsBox.getStyleClass().add("sip_lxr_button_box");
        HBox.setHgrow(lxrButtonsBox, Priority.ALWAYS);
        // Each dial pane gets setCallButtonEnable as a callback, so the pane itself decides when
        // the shared call button is usable. All panes start hidden until a tab selects them.
        sipDialPane = new DialView(this::setCallButtonEnable, SipCallBridgeController.SIP_CALL_TYPE.SIP);
        sipDialPane.setVisible(false);
        lxrDialPane = new LXRAnalogDialView(this::setCallButtonEnable);
        lxrDialPane.setVisible(false);

        // re-evaluate the Send button when the pending selective call or the addressability changes
        lxrDialPane.selCallPendingProperty().addListener((observable, was, pending) -> Platform.runLater(() -> lxrSendButton.setDisable(lxrSendBlocked())));
        // Both updates go through runLater so the button change runs on the JavaFX thread,
        // whatever thread changes the property.
        lxrDialPane.addressableProperty().addListener((observable, was, addressable) -> Platform.runLater(() -> lxrSendButton.setDisable(lxrSendBlocked())));

        tetraDialPane = new TetraDialView(this::setCallButtonEnable);
        tetraDialPane.setVisible(false);

        tabHolder.getChildren().add(sipDialPane);
        tabHolder.getChildren().add(lxrDialPane);
        tabHolder.getChildren().add(tetraDialPane);

        // Picking a history entry calls onGetContact, which opens the SIP tab and fills in the
        // contact.
        recentPane = new HistoryView(this::onGetContact);
        recentPane.setVisible(false);
        tabHolder.getChildren().add(recentPane);

        tbSipDial = new ToggleButton(SipBridgePlugin.getResourceByName("dialpad_sip"));
        tbSipDial.setFocusTraversable(false);
        tbLxrDial = new ToggleButton(SipBridgePlugin.getResourceByName("dialpad_lxr"));
        tbLxrDial.setFocusTraversable(false);
        tbTetraDial = new ToggleButton(SipBridgePlugin.getResourceByName("dialpad_tetra"));
        tbTetraDial.setFocusTraversable(false);
        tbRecent = new ToggleButton(SipBridgePlugin.getResourceByName("recent"));
        tbRecent.setFocusTraversable(false);

        tbSipDialSelectedListener = (observable, oldValue, newValue) -> activateSipDialpad(newValue);
        tbLxrDialSelectedListener = (observable, oldValue, newValue) -> activateLxrDialpad(newValue);
        tbTetraDialSelectedListener = (observable, oldValue, newValue) -> activateTetraDialpad(newValue);
        // When Recent is selected, the LXR box is removed and callButtonRow is kept, but the call
        // button is only made invisible. It therefore still takes its layout space and the panel
        // height does not jump between tabs.
        tbRecentDialSelectedListener = (observable, oldValue, newValue) -> Platform.runLater(() -> {
            showPaneOfTab(tbRecent, recentPane);
            if (newValue) {
                this.getChildren().remove(lxrButtonsBox);
                if (!this.getChildren().contains(callButtonRow)) {
                    this.getChildren().add(callButtonRow);
                }
                this.callButton.setVisible(false);
            }
        });

        SVGPath svgPath = new SVGPath();
        svgPath.setContent(SVG_SIP_INFO);
        svgPath.setScaleX(1d);
        svgPath.setScaleY(1d);
        svgPath.getStyleClass().add("sip_info_svg");
        svgInfoLabel = new Label();
        svgInfoLabel.setGraphic(svgPath);
        svgInfoLabel.getStyleClass().add("sip_info_btn");
        infoBox = new HBox(svgInfoLabel);
        infoBox.setAlignment(Pos.CENTER_RIGHT);
        infoBox.getStyleClass().add("sip_info_hbox");
        // Hovering the info icon builds and shows the tooltip, leaving hides it, and clicking it
        // opens the settings.
        svgInfoLabel.setOnMouseEntered(e -> showTooltip(e));
        svgInfoLabel.setOnMouseExited(e -> hideTooltip(e));
        svgInfoLabel.setOnMouseClicked(e -> goToSipSettings(e));

        // tab row: each telephony dock only when that telephony is switched on in the SIP settings
        // recent-list dock is always visible
        tabBox = new HBox();
        buildTabRow();
        tabBox.setMaxWidth(240);

        // The info box and the tab row share one stack cell, and the right alignment places the
        // icon at the right edge over the tabs.
        StackPane sp = new StackPane(infoBox, tabBox);
        sp.getStyleClass().add("sip_tab_box");

        // The bottom child starts as callButtonRow; the activate methods later swap it with
        // lxrButtonsBox at the end of the list.
        getChildren().addAll(sp, tabHolder, callButtonRow);

        tabGroup = new ToggleGroup();
        // The order here does not matter for the fallback, because openFirstTab walks the tabBox
        // children instead.
        tabGroup.getToggles().addAll(tbSipDial, tbTetraDial, tbLxrDial, tbRecent);
        // if nothing is selected anymore, fall back to the previously selected tab,
        // or - if that one is hidden - to the first visible one
        tabGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue != null) {
                return;
            }
            // A ToggleGroup lets the user deselect the active tab by clicking it, and this puts
            // the tab back. The contains check stops a tab that buildTabRow removed from being
            // reselected. Example: LXR is selected and then switched off, and checkPanelScope
            // deselects it; it is no longer in tabBox, so openFirstTab selects the first visible
            // tab instead. The nested setSelected fires this listener again with a non-null value,
            // which returns at once.
            if (oldValue instanceof ToggleButton previous && tabBox.getChildren().contains(previous)) {
                previous.setSelected(true);
            } else {
                openFirstTab();
            }
        });
        start();
        openFirstTab();
    }

    /**
     * showPaneOfTab reads the tab's selection when the runnable runs, so a deselect that arrives
     * in the same pulse still hides the pane.
     */
    private void activateSipDialpad(Boolean newValue) {
        Platform.runLater(() -> {
            showPaneOfTab(tbSipDial, sipDialPane);
            if (newValue) {
                sipDialPane.activateDial();
                // The swap happens only when the row is missing; removing lxrButtonsBox does
                // nothing when it is not present.
                if (!this.getChildren().contains(callButtonRow)) {
                    this.getChildren().remove(lxrButtonsBox);
                    this.getChildren().add(callButtonRow);
                }
                // The button is made visible again because the Recent tab may have hidden it.
                this.callButton.setVisible(true);
                // the call button keeps whatever state setCallButtonEnable assigned
            }
        });
    }

    /**
     * Works like the SIP activation, but with the TETRA pane and tab.
     */
    private void activateTetraDialpad(Boolean newValue) {
        Platform.runLater(() -> {
            showPaneOfTab(tbTetraDial, tetraDialPane);
            if (newValue) {
                tetraDialPane.activateDial();
                if (!this.getChildren().contains(callButtonRow)) {
                    this.getChildren().remove(lxrButtonsBox);
                    this.getChildren().add(callButtonRow);
                }
                this.callButton.setVisible(true);
            }
        });
    }

    private void activateLxrDialpad(Boolean newValue) {
        Platform.runLater(() -> {
            showPaneOfTab(tbLxrDial, lxrDialPane);
            if (newValue) {
                // checkLxrButtons posts its own runLater, so its checks run after this runnable.
                // By then showPaneOfTab has made the LXR pane visible, and the isVisible test
                // there passes.
                checkLxrButtons();
                lxrDialPane.activateDial();
                if (!this.getChildren().contains(lxrButtonsBox)) {
                    this.getChildren().remove(callButtonRow);
                    this.getChildren().add(lxrButtonsBox);
                }
            }
        });
    }

    /** True when the LXR Send button must stay disabled */
    private boolean lxrSendBlocked() {
        // Any single condition blocks sending. Example: gate user set, ready and addressable, but
        // a selective call pending, so Send stays disabled until the pending property flips and
        // the listeners recompute this.
        return lxrDialPane.isSelCallPending() || !lxrDialPane.isVisible()
                || StringUtil.isEmpty(lxrDialPane.getLxrGateUser())
                || !lxrDialPane.isLxrGateUserReady()
                || !lxrDialPane.isAddressable();
    }

    /**
     * Sets both LXR buttons from four cases in order. If the pane is hidden, both are disabled. If
     * no gate user is set, both are disabled and the pane gets state -1. If the gate user is
     * ready, Call is disabled and Send follows lxrSendBlocked. Otherwise Call is enabled and Send
     * disabled.
     */
    public void checkLxrButtons() {
        Platform.runLater(() -> {
            // re-test the gate user's readiness first, so the checks below use the current state
            lxrDialPane.lxrGateUserReadyTest();
            if (!lxrDialPane.isVisible()) {
                lxrCallButton.setDisable(true);
                lxrSendButton.setDisable(true);
            } else if (StringUtil.isEmpty(lxrDialPane.getLxrGateUser())) {
                lxrCallButton.setDisable(true);
                lxrSendButton.setDisable(true);
                lxrDialPane.updateLxrState(-1);
            } else if (lxrDialPane.isLxrGateUserReady()) {
                lxrCallButton.setDisable(true);
                lxrSendButton.setDisable(lxrSendBlocked());
            } else {
                lxrCallButton.setDisable(false);
                lxrSendButton.setDisable(true);
            }
        });
    }

    /**
     * Sets the roles shown in the info tooltip (main role - outbound;
     * active and passive roles - inbound); they also drive the callerId dimming
     */
    public void setRoleConfig(SipRoleEntry main, List<SipRoleEntry> active, List<SipRoleEntry> passive) {
        this.roleMain = main;
        // The given lists are stored as they are, without a copy, so later changes by the caller
        // show up the next time the tooltip is built.
        this.roleActive = active != null ? active : new ArrayList<>();
        this.rolePassive = passive != null ? passive : new ArrayList<>();
    }

    private void hideTooltip(MouseEvent mouseEvent) {
        if (infoTooltip != null) {
            infoTooltip.hide();
        }
        // The field is cleared so the next hover builds a fresh tooltip from the current user and
        // role data.
        infoTooltip = null;
    }

    /**
     * Rebuilds the tooltip on each hover, and does nothing when no user is logged in.
     */
    private void showTooltip(MouseEvent mouseEvent) {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null) return;
        String displayName = currentUser.getConfigOrDefault("sip_display_name", currentUser.getName());
        String callerId = NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class).getApplicationSetting(SipBridgeSettings.SIP_RESOURCE_KEY);
        // A caller id in the user's own config wins over the application-wide SIP resource
        // setting.
        callerId = currentUser.getConfigOrDefault("sip_caller_id", callerId);

        // Close existing tooltip if it's open
        if (infoTooltip != null && infoTooltip.isShowing()) {
            infoTooltip.hide();
        }

        infoTooltip = new Tooltip();
        Label lblDN = new Label(SipBridgePlugin.getResourceByName("hint_display_name"));
        lblDN.getStyleClass().add("hint_label");
        lblDN.setMouseTransparent(true);
        Label txtDN = new Label(displayName);
        txtDN.getStyleClass().add("hint_text");
        txtDN.setMouseTransparent(true);

        Label lblCI = new Label(SipBridgePlugin.getResourceByName("hint_caller_id"));
        lblCI.getStyleClass().add("hint_label");
        lblCI.setMouseTransparent(true);
        Label txtCI = new Label(callerId);
        txtCI.getStyleClass().add("hint_text");
        txtCI.setMouseTransparent(true);
        // the callerId is dimmed when a main role phone and inbound roles are configured
        boolean callerIdDimmed = roleMain != null && !roleMain.phone().isEmpty()
                && (!roleActive.isEmpty() || !rolePassive.isEmpty());
        if (callerIdDimmed) {
            lblCI.setOpacity(0.5);
            txtCI.setOpacity(0.5);
        }

        VBox tt = new VBox(lblDN, txtDN, lblCI, txtCI);

        // the main role - outbound calls
        if (roleMain != null && !roleMain.phone().isEmpty()) {
            Label lblOutbound = new Label(SipBridgePlugin.getResourceByName("hint_outbound") + ":");
            lblOutbound.getStyleClass().add("hint_label");
            lblOutbound.setMouseTransparent(true);
            // Shows "name: phone", or the phone alone when the role has no name.
            Label txtOutbound = new Label(roleMain.name().isEmpty() ? roleMain.phone()
                    : (roleMain.name() + ": " + roleMain.phone()));
            txtOutbound.getStyleClass().add("hint_text");
            txtOutbound.setMouseTransparent(true);
            tt.getChildren().addAll(lblOutbound, txtOutbound);
        }
        // the active and passive roles - inbound calls
        if (!roleActive.isEmpty()) {
            Label lblActive = new Label(SipBridgePlugin.getResourceByName("hint_inbound_active") + ":");
            lblActive.getStyleClass().add("hint_label");
            lblActive.setMouseTransparent(true);
            tt.getChildren().add(lblActive);
            // Sorts a new list by name and numbers the rows from 1, leaving the stored role list
            // in its original order.
            List<SipRoleEntry> sortedActive = roleActive.stream()
                    .sorted((a, b) -> ComparatorUtils.naturalCompare(a.name(), b.name()))
                    .toList();
            for (int i = 0; i < sortedActive.size(); i++) {
                SipRoleEntry e = sortedActive.get(i);
                Label row = new Label((i + 1) + ". " + e.name() + ": " + e.phone());
                row.getStyleClass().add("hint_text");
                row.setMouseTransparent(true);
                tt.getChildren().add(row);
            }
        }
        if (!rolePassive.isEmpty()) {
            Label lblPassive = new Label(SipBridgePlugin.getResourceByName("hint_inbound_passive") + ":");
            lblPassive.getStyleClass().add("hint_label");
            lblPassive.setMouseTransparent(true);
            tt.getChildren().add(lblPassive);
            List<SipRoleEntry> sortedPassive = rolePassive.stream()
                    .sorted((a, b) -> ComparatorUtils.naturalCompare(a.name(), b.name()))
                    .toList();
            for (int i = 0; i < sortedPassive.size(); i++) {
                SipRoleEntry e = sortedPassive.get(i);
                Label row = new Label((i + 1) + ". " + e.name() + ": " + e.phone());
                row.getStyleClass().add("hint_text");
                row.setMouseTransparent(true);
                tt.getChildren().add(row);
            }
        }

        // Leaving the tooltip body also hides it, so the popup closes whether the mouse leaves the
        // icon or the popup.
        tt.setOnMouseExited(e -> infoTooltip.hide());
        tt.getStyleClass().add("hint_back");
        tt.setOnMouseClicked(e -> goToSipSettings(e));


        infoTooltip.setGraphic(tt);
        infoTooltip.getStyleClass().add("hint_back");
        infoTooltip.setHideOnEscape(true);

        // Screen position is the window origin plus the scene offset inside the window plus the
        // label's position in the scene. Example: window x 100, scene x 8, label x 200 gives 308.
        // The popup is shown one info-box height lower, just below the icon.
        Window window = infoBox.getScene().getWindow();
        double x = window.getX() + svgInfoLabel.localToScene(0, 0).getX() + svgInfoLabel.getScene().getX();
        double y = window.getY() + svgInfoLabel.localToScene(0, 0).getY() + svgInfoLabel.getScene().getY();
        infoTooltip.show(window, x, y + infoBox.getHeight());
    }

    public void onGetContact(SipContact contact) {
        // openTab checks the visibility of the SIP tab - when SIP is switched off, the contact is not sent there
        if (openTab(tbSipDial)) {
            // Selecting the tab only queues the pane switch, while the contact is set right away
            // on the still-hidden pane.
            this.sipDialPane.setSipContact(contact);
        }
    }

    private void showPaneOfTab(ToggleButton tab, Node pane) {
        // Pane visibility simply mirrors tab selection, and every selection listener runs it for
        // its own pane.
        pane.setVisible(tab.isSelected());
    }

    public void setCallState(SipCall sipCall) {
    }

    /**
     * Each call replaces the earlier handlers. The single call button dispatches by the visible
     * pane, testing SIP before TETRA.
     */
    public void setOnCallButtonAction(BiConsumer<SipCallBridgeController.SIP_CALL_TYPE, Object> callButtonAction) {
        callButton.setOnAction(e -> {
            if (this.sipDialPane.isVisible()) {
                callButtonAction.accept(SipCallBridgeController.SIP_CALL_TYPE.SIP, SipCallBridgeController.deSpace(this.sipDialPane.getDialnumber()));
            }else if (this.tetraDialPane.isVisible()){
                callButtonAction.accept(SipCallBridgeController.SIP_CALL_TYPE.TETRA,SipCallBridgeController.deSpace(this.tetraDialPane.getDialnumber()));
            }else{
                logger.error("It's unknown visible dial panel. i can't get call number.");
            }
        });
        // Call and Send build the same LxrCallData from the LXR pane and differ only in the final
        // flag, true for Call and false for Send.
        lxrCallButton.setOnAction(e -> {
            LxrCallData lxrCallData = new LxrCallData(lxrDialPane.getCallType(),
                    lxrDialPane.getLxrGateUser(),
                    SipCallBridgeController.deSpace(lxrDialPane.getDialnumber()),
                    true);
            callButtonAction.accept(SipCallBridgeController.SIP_CALL_TYPE.LXR, lxrCallData);
        });
        lxrSendButton.setOnAction(e -> {
            LxrCallData lxrCallData = new LxrCallData(lxrDialPane.getCallType(),
                    lxrDialPane.getLxrGateUser(),
                    SipCallBridgeController.deSpace(lxrDialPane.getDialnumber()),
                    false);
            callButtonAction.accept(SipCallBridgeController.SIP_CALL_TYPE.LXR, lxrCallData);
        });
    }

    /** case NOT connected ==> callButton.setDisable(true); */
    private void setCallButtonEnable(boolean enable) {
        // Enabling is delayed by 500 ms on a plain background thread. Disabling is also applied at
        // once on the calling thread. As a result a disable takes effect immediately, and an
        // enable takes effect only after the delay. The late setDisable call applies the latest
        // requested state on the JavaFX thread.
        callButtonEnabled = enable;
        // Example: enable at 0 ms and disable at 100 ms. The disable applies at once, and the runs
        // queued at about 500 and 600 ms both read the final false, so the button stays disabled.
        // A fresh thread is started on every call.
        new Thread(() -> {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ignore) {
            }
            Platform.runLater(() -> callButton.setDisable(!callButtonEnabled));
        }).start();
        if (!enable) callButton.setDisable(true);
    }

    public void setContactsRepository(SipContactRepository sipContactRepository) {
        this.sipContactRepository = sipContactRepository;
    }

    public void setHistoryRepositiry(SipHistoryRepository sipHistoryRepository) {
        // The current result of getAll is handed to the recent pane at this call only; the
        // repository itself is not kept.
        recentPane.setRecentItems(sipHistoryRepository.getAll());
    }

    public LXRAnalogDialView getLxrDialPane() {
        return lxrDialPane;
    }

    /**
     * Stops all three dial panes and detaches the tab listeners; afterwards tab clicks change the
     * selection but no longer switch panes or button rows.
     */
    public void stop() {
        if (!started) return;
        started = false;
        sipDialPane.stop();
        tetraDialPane.stop();
        lxrDialPane.stop();
        tbSipDial.selectedProperty().removeListener(tbSipDialSelectedListener);
        tbLxrDial.selectedProperty().removeListener(tbLxrDialSelectedListener);
        tbTetraDial.selectedProperty().removeListener(tbTetraDialSelectedListener);
        tbRecent.selectedProperty().removeListener(tbRecentDialSelectedListener);
    }

    /**
     * The constructor calls this, so a new pane is already started; stop followed by start
     * reattaches the same listener instances.
     */
    public void start() {
        if (started) return;
        started = true;
        sipDialPane.start();
        tetraDialPane.start();
        lxrDialPane.start();
        tbSipDial.selectedProperty().addListener(tbSipDialSelectedListener);
        tbLxrDial.selectedProperty().addListener(tbLxrDialSelectedListener);
        tbTetraDial.selectedProperty().addListener(tbTetraDialSelectedListener);
        tbRecent.selectedProperty().addListener(tbRecentDialSelectedListener);
    }

    /** Populates the tab row from the current visibility switches - recent always last */
    private void buildTabRow() {
        // Rebuilt from scratch each time, in the fixed order SIP, TETRA, LXR, Recent. Example:
        // only LXR enabled gives LXR then Recent.
        tabBox.getChildren().clear();
        if (settings.isSipEnabled()) tabBox.getChildren().add(tbSipDial);
        if (settings.isTetraEnabled()) tabBox.getChildren().add(tbTetraDial);
        if (settings.isLxrEnabled()) tabBox.getChildren().add(tbLxrDial);
        tabBox.getChildren().add(tbRecent);
    }

    /** Selects the topmost visible tab - the fallback after a visibility change */
    private void openFirstTab() {
        // Recent is always added by buildTabRow, so the row is never empty and this selects at
        // least one tab.
        for (Node tab : tabBox.getChildren()) {
            if (tab instanceof ToggleButton toggle) {
                toggle.setSelected(true);
                break;
            }
        }
    }

    /**
     * Re-reads the visibility switches: rebuilds the tab row, re-inits the TETRA dial,
     * hides and deselects the panes of switched-off telephonies.
     */
    public void checkPanelScope() {
        // The row is rebuilt first so the contains checks below see the new set of tabs.
        buildTabRow();
        if (settings.isTetraEnabled()) {
            // Only the TETRA pane is re-initialised when its switch is on; the other panes are
            // only hidden when switched off.
            tetraDialPane.reInit();
        } else {
            tetraDialPane.setVisible(false);
        }
        if (!settings.isLxrEnabled()) {
            lxrDialPane.setVisible(false);
        }
        if (!settings.isSipEnabled()) {
            sipDialPane.setVisible(false);
        }
        for (ToggleButton tab : new ToggleButton[]{tbSipDial, tbTetraDial, tbLxrDial}) {
            if (!tabBox.getChildren().contains(tab)) {
                // Deselecting the selected tab fires the group listener, which already falls back
                // to the first visible tab.
                tab.setSelected(false);
            }
        }
        // This also covers the case where no tab was selected before the check.
        if (tabGroup.getSelectedToggle() == null) openFirstTab();
    }

    public void activateDial(SipCall sipCall) {
        // A null call or a call with no type is ignored, and the data reaches a pane only when its
        // tab exists.
        if (sipCall == null || sipCall.getCallType() == null) return;
        if (sipCall.getCallType() == SipCallBridgeController.SIP_CALL_TYPE.SIP) {
            if (openTab(tbSipDial)) this.sipDialPane.putCallData(sipCall);
        } else if (sipCall.getCallType() == SipCallBridgeController.SIP_CALL_TYPE.LXR) {
            if (openTab(tbLxrDial)) {
                // The LXR button check is queued so the buttons reflect the gate user once the tab
                // switch has run.
                checkLxrButtons();
                this.lxrDialPane.putCallData(sipCall);
            }
        } else if (sipCall.getCallType() == SipCallBridgeController.SIP_CALL_TYPE.TETRA) {
            if (openTab(tbTetraDial)) this.tetraDialPane.putCallData(sipCall);
        }
    }

    /**
     * Opens the given telephony tab - only when that telephony is switched on in the SIP settings.
     * @return true when the tab was opened, false when the telephony is switched off.
     */
    private boolean openTab(ToggleButton tab) {
        if (!tabBox.getChildren().contains(tab)) {
            logger.warn("Dialpad has no {} tab - that telephony is switched off in the SIP settings", tab.getText());
            return false;
        }
        // Selection fires the tab listener, which only queues the pane switch, so this returns
        // true before the pane is actually visible.
        tab.setSelected(true);
        return true;
    }

    private void goToSipSettings(MouseEvent e) {
        if (infoTooltip != null) infoTooltip.hide();

        // stop here when the Roles plugin takes the focus
        if (Globals.FOCUS_PROVIDER.setFocused(RolesPlugin.class)) return;

        // otherwise open the SIP bridge settings page
        SettingsWindowController.showPage(SipBridgeSettingsPresenter.class, SipBridgeSettingsPresenter.title());
    }
}
