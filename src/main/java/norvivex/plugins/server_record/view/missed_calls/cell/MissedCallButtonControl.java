/*
 * Builds the row of action buttons for one missed-call journal entry and wires each button to a
 * server request or a call attempt. The constructor creates every button once, and update rebuilds
 * the visible set for a given entry and rebinds each handler to that entry. Buttons are chosen by
 * the entry's bridge technology and, for entries with no technology, by the current user's
 * permissions. Call handlers pick the party to call back and check that the individual-call and
 * video-call plugins are enabled and idle. They then start the call and acknowledge the entry
 * through onMarkAsRead. deleteEntry hides the control while a delete request runs and shows it
 * again if the server refuses.
 */
package norvivex.plugins.server_record.view.missed_calls.cell;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Date;

import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.model.User;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.event_journal.EventJournalPlugin;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.event_journal.request.PostAckEventRequest;
import norvivex.plugins.idividualcall.IndividualCall;
import norvivex.plugins.idividualcall.IndividualCallObserver;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.idividualcall.IndividualCallState;
import norvivex.plugins.journal.entry.request.DeleteJournalEntryRequest;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.BridgeRecordTypes;
import norvivex.plugins.sip_bridge.BridgeHistoryType;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.data.SipHistoryData;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.plugins.video_call.VideoCallStateObserver;
import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallAction;
import norvivex.plugins.video_call.model.VideoCallState;
import norvivex.service.connection.ConnectionService;

/**
 * A VBox whose single child is hBox; update clears and refills hBox on each call, so one instance
 * can show different entries in turn.
 */
public class MissedCallButtonControl extends VBox {

    private static final Logger logger = LoggerFactory.getLogger(MissedCallButtonControl.class.getName());

    /**
     * Holds only the buttons chosen for the entry most recently passed to update.
     */
    private final HBox hBox;
    /**
     * The six buttons are created once in the constructor; per entry, only their handlers,
     * disabled state and membership in hBox change.
     */
    private final Button markAsReadButton;
    private final Button individualCallButton;
    private final Button directCallButton;
    private final Button videoCallButton;
    private final Button ptvCallButton;
    private final Button closeCallButton;

    /**
     * Run after a successful acknowledgement so the owner can reload its list; a null value is
     * checked and skipped.
     */
    private final Runnable actionRefresh;

    /**
     * Creates all buttons up front but leaves hBox empty, so nothing is shown until update is
     * called.
     */
    public MissedCallButtonControl(Runnable actionRefresh) {
        this.actionRefresh = actionRefresh;

        setSpacing(5);
        getStyleClass().add("buttons-cell-box");
        setPadding(new Insets(10, 0, 10, 0));

        hBox = new HBox();

        // Each button gets an icon path, an icon width and height, a 24-pixel square size, a named
        // background color and a localized tooltip.
        markAsReadButton = createSvgButton("M21 6.285l-11.16 12.733-6.84-6.018 1.319-1.49 5.341 4.686 9.865-11.196 1.475 1.285Z", 14, 14, 24, "-green_4", RecordPlugin.getResourceByName("mark_as_read"));
        directCallButton = createSvgButton("M22,4.5v3a.5.5,0,0,1-1,0V5.71L17.85,8.85a.495.495,0,0,1-.7-.7L20.29,5H18.5a.5.5,0,0,1,0-1h3A.5.5,0,0,1,22,4.5Zm1,10v-3a.5.5,0,0,1,1,0v1.79l3.15-3.14a.495.495,0,1,1,.7.7L24.71,14H26.5a.5.5,0,0,1,0,1h-3A.5.5,0,0,1,23,14.5Zm3.52,6.94-3-3.23a1.65,1.65,0,0,0-2.32-.12l-1.43,1.28a21.78,21.78,0,0,1-4.3-3.49,21.28,21.28,0,0,1-3.09-4.58L13.84,10A1.63,1.63,0,0,0,14,7.71L11,4.48a1.66,1.66,0,0,0-2.33-.11L4.49,8.12A1.62,1.62,0,0,0,4.1,10a45.57,45.57,0,0,0,6.53,10.25,32.12,32.12,0,0,0,9.78,7.54,1.67,1.67,0,0,0,1.8-.28l4.2-3.78a1.62,1.62,0,0,0,.11-2.29ZM25.74,23l-4.2,3.78a.65.65,0,0,1-.71.11,31,31,0,0,1-9.46-7.3A44.17,44.17,0,0,1,5,9.58a.6.6,0,0,1,.15-.72L9.33,5.11A.68.68,0,0,1,9.77,5a.64.64,0,0,1,.48.21l3,3.23a.59.59,0,0,1,.17.45.63.63,0,0,1-.21.44l-2,1.790.36.69a22.7,22.7,0,0,0,3.24,4.8,23,23,0,0,0,4.51,3.66l.64.4,2-1.78a.66.66,0,0,1,.44-.17.68.68,0,0,1,.49.21l3,3.23a.62.62,0,0,1,0,.89Z".replace("1.790.36", "1.79.36"), 16, 16, 24, "-green_4", RecordPlugin.getResourceByName("accept_direct"));
        individualCallButton = createSvgButton("M26.52,21.44l-3-3.23a1.65,1.65,0,0,0-2.32-.12l-1.43,1.28a21.78,21.78,0,0,1-4.3-3.49,21.28,21.28,0,0,1-3.09-4.58L13.84,10A1.63,1.63,0,0,0,14,7.71L11,4.48a1.66,1.66,0,0,0-2.33-.11L4.49,8.12A1.62,1.62,0,0,0,4.1,10a45.57,45.57,0,0,0,6.53,10.25,32.12,32.12,0,0,0,9.78,7.54,1.67,1.67,0,0,0,1.8-.28l4.2-3.78a1.62,1.62,0,0,0,.11-2.29ZM25.74,23l-4.2,3.78a.66.66,0,0,1-.44.17.63.63,0,0,1-.27-.06,30.83,30.83,0,0,1-9.46-7.3A44.17,44.17,0,0,1,5,9.58a.6.6,0,0,1,.15-.72L9.33,5.11A.7.7,0,0,1,9.77,5a.64.64,0,0,1,.48.21l3,3.23a.59.59,0,0,1,.17.45.63.63,0,0,1-.21.44l-2,1.79.35.69a23,23,0,0,0,3.24,4.8,23.09,23.09,0,0,0,4.51,3.66l.64.4,2-1.79a.7.7,0,0,1,.44-.16.68.68,0,0,1,.49.21l3,3.23a.62.62,0,0,1,0,.89Z", 16, 16, 24, "-green_4", RecordPlugin.getResourceByName("accept_individual"));
        videoCallButton = createSvgButton("M22,12V8a1,1,0,0,0-1-1H5A1,1,0,0,0,4,8V24a1,1,0,0,0,1,1H21a1,1,0,0,0,1-1V20l6,4V8ZM21,24H5V8H21Zm6-1.87L22,18.8V13.2l5-3.33Z", 16, 12, 24, "-green_4", RecordPlugin.getResourceByName("accept_video"));
        ptvCallButton = createSvgButton("M27.42,15.06,5.53,4.11A1.06,1.06,0,0,0,4,5.05V27a1.06,1.06,0,0,0,1.53.94l21.89-11a1.05,1.05,0,0,0,0-1.88ZM5.08,27H5V5.05L27,16ZM12.5,11a4.49,4.49,0,1,0,3.185,1.315A4.5,4.5,0,0,0,12.5,11Zm0,8A3.5,3.5,0,1,1,16,15.5,3.5,3.5,0,0,1,12.5,19Z", 16, 16, 24, "-green_4", RecordPlugin.getResourceByName("accept_ptv"));
        // The close icon's path is read from the shared SVG bundle instead of being inlined like
        // the others.
        closeCallButton = createSvgButton(Globals.SVG_BUNDLE.getString("closeIcon"), 12, 12, 24, "-green_4", RecordPlugin.getResourceByName("close_request"));

        getChildren().add(hBox);

        // Asks a VBox or HBox parent to give this control any spare space in both directions.
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    /**
     * Uses the SVG path as the shape of a Region filled with the given color, so the icon is drawn
     * in that background color. Min, pref and max sizes are pinned to the same value, so neither
     * icon nor button resizes with the layout. For example, the video icon is a 16 by 12 region
     * centered in a 24 by 24 button.
     */
    private Button createSvgButton(String strSvgPath, int imgWidth, int imgHeight, int buttonSize, String color, String toolTipText) {
        SVGPath svgPath = new SVGPath();
        svgPath.setContent(strSvgPath);

        Region region = new Region();
        region.setShape(svgPath);
        region.setStyle("-fx-background-color: " + color + ";");
        region.setMinWidth(imgWidth);
        region.setPrefWidth(imgWidth);
        region.setMaxWidth(imgWidth);
        region.setMinHeight(imgHeight);
        region.setPrefHeight(imgHeight);
        region.setMaxHeight(imgHeight);

        Button uiButton = new Button();
        uiButton.setGraphic(region);
        uiButton.setCursor(Cursor.HAND);
        uiButton.setMinWidth(buttonSize);
        uiButton.setPrefWidth(buttonSize);
        uiButton.setMaxWidth(buttonSize);
        uiButton.setMinHeight(buttonSize);
        uiButton.setPrefHeight(buttonSize);
        uiButton.setMaxHeight(buttonSize);

        uiButton.setTooltip(new Tooltip(toolTipText));

        return uiButton;
    }

    /**
     * Returns this so the caller can use the result directly, for example as a cell graphic.
     * Mark-as-read is always added first. The remaining buttons depend on which technology branch
     * the entry takes.
     */
    public MissedCallButtonControl update(UserJournal userJournal) {
        setVisible(true);
        // Clearing is needed because an earlier entry may have added a different set of buttons.
        hBox.getChildren().clear();

        hBox.getChildren().add(markAsReadButton);

        // Disabled as soon as the entry carries a read time, so an acknowledged entry cannot be
        // acknowledged again from here.
        markAsReadButton.setDisable(userJournal.getReadAt() != null);
        markAsReadButton.setOnAction((action) -> {
            onMarkAsRead(userJournal);
        });

        // Bound before the switch because every branch that shows the close button needs it to
        // delete this entry.
        closeCallButton.setOnAction((a) -> deleteEntry(userJournal));

        // tech
        BridgeHistoryType.Kind kind = BridgeRecordTypes.kindOf(userJournal);
        // tech stays null when the entry has no known kind or its kind reports isSelCall. Such
        // entries take the default branch.
        BridgeHistoryType.Technology tech = kind == null || kind.isSelCall() ? null : kind.technology();

        // A null tech becomes the empty string, which matches no case label, so the switch falls
        // through to default.
        switch (tech == null ? "" : tech.name()) {
            case "SIP": {
                SipBridgePlugin sipBridgePlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);

                // When SIP is inactive, this branch adds nothing, leaving only mark-as-read
                // visible.
                if (sipBridgePlugin.isSipActive()) {
                    hBox.getChildren().addAll(individualCallButton, closeCallButton);
                }

                // The JSON data is parsed into SipHistoryData, and the "pstn" entry of its client
                // map is dialed. The entry is acknowledged through the callback handed to
                // makeSipCall.
                individualCallButton.setOnAction(event -> {
                    // With null or empty data the click does nothing.
                    if (!StringUtils.isEmpty(userJournal.getData())) {
                        Gson gson = new GsonBuilder().create();
                        SipHistoryData sipHistoryData = gson.fromJson(userJournal.getData(), SipHistoryData.class);
                        String client = sipHistoryData.getClient().get("pstn");
                        sipBridgePlugin.makeSipCall(client, () -> onMarkAsRead(userJournal));
                    }
                });
                break;
            }
            case "TETRA":
            case "ANALOG": {
                SipBridgePlugin sipBridgePlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
                // Only TETRA entries get an address, derived from the client in the parsed data.
                // ANALOG entries always get null here, so they fall to the close-only branch
                // below.
                String address = tech == BridgeHistoryType.Technology.TETRA
                        ? BridgeHistoryType.tetraAddressToCall(ParticipantCell.parseData(userJournal.getData()).getClient()) : null;

                // The call button is shown only when SIP is active and an address could be
                // derived.
                if (sipBridgePlugin.isSipActive() && address != null) {
                    hBox.getChildren().addAll(individualCallButton, closeCallButton);
                    individualCallButton.setOnAction(event -> {
                        // makeTetraCall runs only if ensureCallFeatureEnabled returns true for the
                        // TETRA call type.
                        if (sipBridgePlugin.ensureCallFeatureEnabled(SipCallBridgeController.SIP_CALL_TYPE.TETRA)) {
                            sipBridgePlugin.makeTetraCall(address, () -> onMarkAsRead(userJournal));
                        }
                    });
                } else {
                    // Without a usable address or an active SIP bridge, the entry can only be
                    // deleted.
                    hBox.getChildren().add(closeCallButton);
                }
                break;
            }

            // Entries with no bridge technology are calls between internal users. Each call button
            // is added only when the current user holds the matching permission. With no current
            // user, only the close button joins mark-as-read.
            default: // no tech
                User user = Globals.SERVICE.getUserManager().getCurrentUser();
                if (user != null) {
                    if (user.isAllowDirectCall()) {
                        hBox.getChildren().add(directCallButton);
                    }

                    if (user.isAllowIndividualCall()) {
                        hBox.getChildren().add(individualCallButton);
                    }

                    VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);

                    // The video plugin may be absent, so it is null-checked before each permission
                    // query.
                    if (videoCallPlugin != null && videoCallPlugin.isVideoAllowed(user)) {
                        hBox.getChildren().add(videoCallButton);
                    }

                    if (videoCallPlugin != null && videoCallPlugin.isPtvAllowed(user)) {
                        hBox.getChildren().add(ptvCallButton);
                    }
                }

                // Added last so the close button sits at the end of the row.
                hBox.getChildren().add(closeCallButton);

                // Handlers are rebound on every update so that a click acts on the entry last
                // passed in.
                individualCallButton.setOnAction((action) -> {
                    onIndividualCall(userJournal);
                });
                directCallButton.setOnAction((a) -> onDirectCall(userJournal));
                videoCallButton.setOnAction((a) -> onVideoCall(userJournal));
                ptvCallButton.setOnAction((a) -> onPtvCall(userJournal));

                // Video and PTV stay disabled unless a callback party is found and online.
                // Individual and direct buttons stay enabled, and their handlers do their own
                // checks.
                User fromUser = getUserForRecall(userJournal);
                videoCallButton.setDisable(fromUser == null || !fromUser.isOnline());
                ptvCallButton.setDisable(fromUser == null || !fromUser.isOnline());
        }

        // Clears any disabled state left on the close button by earlier use of this instance.
        closeCallButton.setDisable(false);
        return this;
    }

    /**
     * Disables the button at once to block repeated clicks, then sends an acknowledgement only if
     * the entry is still unread. If it is already read, nothing is sent and the button stays
     * disabled. On success the local read time is set, the owner refreshes and the sound alarm is
     * stopped. On failure the button is re-enabled and the error is logged.
     */
    private void onMarkAsRead(UserJournal userJournal) {
        markAsReadButton.setDisable(true);

        ConnectionService connectionService = ConnectionPlugin.getConnectionService();
        if (userJournal.getReadAt() == null) {
            PostAckEventRequest request = new PostAckEventRequest(ConnectionUtil.getServerUrl().toString(),
                    userJournal.getId(), connectionService.getToken());
            request.setSuccessCallback((success) -> {
                if (success) {
                    // Recording the time locally means a later update disables the button even
                    // before the list is reloaded from the server.
                    userJournal.setReadAt(Globals.DATE_FORMAT.format(new Date()));
                    /* Refresh the missed call list to remove the read item */
                    if (actionRefresh != null) {
                        actionRefresh.run();
                    }

                    /* stop the sound alarm */
                    EventJournalPlugin eventJournalPlugin = Globals.SERVICE.getPluginManager().getPlugin(EventJournalPlugin.class);
                    if (eventJournalPlugin != null) {
                        eventJournalPlugin.stopSoundNotification();
                    }

                } else {
                    markAsReadButton.setDisable(false);
                    logger.error(RecordPlugin.getResourceByName("unable_to_acknowledge_the_call"));
                }
            });
            request.execute();
        }
    }

    /**
     * Picks the other party of the entry. fromUser is used if it is known and is not the current
     * user; otherwise toUser is used under the same test; otherwise the result is null. Example:
     * current user id 7, from 7, to 12 gives user 12. With no current user the result is null.
     */
    @Nullable
    private static User getUserForRecall(UserJournal userJournal) {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null) {
            return null;
        }

        User fromRecallUser = Globals.SERVICE.getUserManager().getUser(userJournal.getFromUser());
        User toRecallUser = Globals.SERVICE.getUserManager().getUser(userJournal.getToUser());

        User user = fromRecallUser != null && fromRecallUser.getId() != currentUser.getId()
                ? fromRecallUser :(toRecallUser != null && toRecallUser.getId() != currentUser.getId() ? toRecallUser : null);

        if (user == null) return null;
        return user;
    }

    /**
     * Returns silently when no party is found, when either call plugin is missing or disabled, or
     * when either already has a call in progress. Otherwise it checks that the party allows
     * individual calls before calling.
     */
    private void onIndividualCall(UserJournal userJournal) {
        User user = getUserForRecall(userJournal);
        if (user == null) return;

        IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        VideoCallPlugin pluginVC = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);

        if (plugin == null || !plugin.isEnabled() || plugin.getManager().isInCall()
                || pluginVC == null || !pluginVC.isEnabled() || pluginVC.isInCall()) {
            return;
        }

        if (user == null) {
            Globals.NOTIFICATION_MANAGER.error(RecordPlugin.getResourceByName("user_not_found"));
            closeCallButton.setDisable(false);
        } else if (!user.isAllowIndividualCall()) {
            Globals.NOTIFICATION_MANAGER.error(RecordPlugin.getResourceByName("individual_call_is_not_allowed"));
        } else {
            makeCall(userJournal, user, plugin,false);
        }
    }

    /**
     * Same guards as onIndividualCall, but it checks the party's direct-call permission and starts
     * the call with direct set to true.
     */
    private void onDirectCall(UserJournal userJournal) {
        User user = getUserForRecall(userJournal);
        if (user == null) return;

        IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        VideoCallPlugin pluginVC = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);

        if (plugin == null || !plugin.isEnabled() || plugin.getManager().isInCall()
                || pluginVC == null || !pluginVC.isEnabled() || pluginVC.isInCall()) {
            return;
        }

        if (!user.isAllowDirectCall()) {
            Globals.NOTIFICATION_MANAGER.error(RecordPlugin.getResourceByName("direct_call_is_not_allowed"));
        } else {
            makeCall(userJournal, user, plugin,true);
        }
    }

    /**
     * Same plugin guards as the individual and direct handlers, listed with the video plugin
     * first. It starts a plain video call.
     */
    private void onVideoCall(UserJournal userJournal) {
        User user = getUserForRecall(userJournal);
        if (user == null) return;

        IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        VideoCallPlugin pluginVC = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);

        if (pluginVC == null || !pluginVC.isEnabled() || pluginVC.isInCall()
                || plugin == null || !plugin.isEnabled() || plugin.getManager().isInCall()) {
            return;
        }

        if (user == null) {
            Globals.NOTIFICATION_MANAGER.error(RecordPlugin.getResourceByName("user_not_found"));
        } else {
            makeVideoCall(userJournal, user, pluginVC, false);
        }
    }

    /**
     * Identical to onVideoCall except that ptv is true, so a PTV call is started instead.
     */
    private void onPtvCall(UserJournal userJournal) {
        User user = getUserForRecall(userJournal);
        if (user == null) return;

        IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        VideoCallPlugin pluginVC = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);

        if (pluginVC == null || !pluginVC.isEnabled() || pluginVC.isInCall()
                || plugin == null || !plugin.isEnabled() || plugin.getManager().isInCall()) {
            return;
        }

        if (user == null) {
            Globals.NOTIFICATION_MANAGER.error(RecordPlugin.getResourceByName("user_not_found"));
        } else {
            makeVideoCall(userJournal, user, pluginVC, true);
        }
    }

    /**
     * The observer is registered before the call starts so it sees every state change. It removes
     * itself once the call with this participant reaches Active or Idle, and does nothing else. A
     * successful start acknowledges the entry. A failed start removes the observer at once and
     * leaves the entry unread.
     */
    private void makeCall(UserJournal userJournal, User user, IndividualCallPlugin plugin, boolean direct) {
        IndividualCallObserver observer = new IndividualCallObserver() {
            @Override
            public void newIndividualCall(IndividualCall call) {
            }

            @Override
            public void individualCallUpdated(IndividualCall call) {
                // Reference equality, so it matches only if the manager reports the same User
                // instance that was passed in.
                if (call.getParticipant() == user) {
                    if (call.getState() == IndividualCallState.Active) {
                        plugin.getManager().removeObserver(this);
                    } else if (call.getState() == IndividualCallState.Idle) {
                        plugin.getManager().removeObserver(this);
                    }
                }
            }
        };

        plugin.getManager().addObserver(observer);
        // The direct flag selects between a direct call and an individual call on the same
        // manager.
        boolean result = plugin.getManager().makeOutgoingCall(user, direct);

        if (result) {
            onMarkAsRead(userJournal);
        } else {
            plugin.getManager().removeObserver(observer);
        }
    }

    /**
     * Same observer lifecycle as makeCall, with the participant matched by user id. Like
     * makeCall, the entry stays unread when starting the call fails.
     */
    private void makeVideoCall(UserJournal userJournal, User user, VideoCallPlugin plugin, boolean ptv) {
        // Matches on user id rather than on the User instance, unlike the individual-call
        // observer.
        VideoCallStateObserver observer = new VideoCallStateObserver() {
            @Override
            public void onStateChanged(MultiTypeCall call) {
                if (call.getParticipants().contains(user.getId())) {
                    if (call.getState() == VideoCallState.Active) {
                        plugin.removeObserver(this);
                    } else if (call.getState() == VideoCallState.Idle) {
                        plugin.removeObserver(this);
                    }
                }
            }

            @Override
            public void onActionReceived(VideoCallAction action, int actorId) {
            }
        };

        // Registered before the call request so that early state changes are not missed.
        plugin.addObserver(observer);

        if (!ptv) {
            // The call goes to the user picked by getUserForRecall.
            // The current time is passed as the call's timestamp argument.
            if (!plugin.makeMultiVideoCall(Arrays.asList(user.getId()), System.currentTimeMillis())) {
                plugin.removeObserver(observer);
                return;
            }
        } else {
            // The PTV path uses the same participant list and timestamp form as the video path.
            if (!plugin.makeMultiPtvCall(Arrays.asList(user.getId()), System.currentTimeMillis())) {
                plugin.removeObserver(observer);
                return;
            }
        }

        // Reached only when the video or PTV request was accepted.
        onMarkAsRead(userJournal);
    }

    /**
     * Hides the control, then sends a delete request for this entry. On success,
     * ServerRecordPlugin removes the missed call if the plugin is present. On failure, the control
     * is shown again, the close button is re-enabled and an error notification appears.
     */
    private void deleteEntry(UserJournal userJournal) {
        ConnectionService connectionService = ConnectionPlugin.getConnectionService();
        DeleteJournalEntryRequest request = new DeleteJournalEntryRequest(ConnectionUtil.getServerUrl().toString(),
                userJournal.getId(), connectionService.getToken());
        request.setCallback(success -> {
            if (success) {
                ServerRecordPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
                if (plugin != null) {
                    plugin.removeMissedCall(userJournal);
                }
            } else {
                setVisible(true);
                closeCallButton.setDisable(false);
                Globals.NOTIFICATION_MANAGER.error("Unable to delete the server record");
            }
        });

        // Hidden after the callback is set but before execute. Because of this order, the failure
        // callback's setVisible(true) is not overwritten even if the request completes before
        // execute returns.
        setVisible(false);
        request.execute();
    }
}
