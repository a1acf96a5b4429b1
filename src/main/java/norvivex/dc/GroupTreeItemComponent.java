/*
 * Renders one channel as a fixed-height row of a group tree. The row has a colour stripe, a header
 * with an optional icon, an index, the name and status icons, and a footer with the user count and
 * the last talking user. setChannel moves the listener registrations (channel listener, event bus,
 * talking-user plugin) to the new channel and calls refreshGroup, which runs every check method to
 * recompute text, node ids, style classes and visibility. After that, channel field codes arriving
 * through onChannelChanged are queued onto the FX thread and routed to a subset of checks.
 * Talking-user events and end-to-end encryption events update the sound-state icon, the talking
 * label and the encryption icon. Most visuals come from node ids and style classes, so the
 * stylesheet rules keyed to those names decide what each state looks like.
 */
package norvivex.dc;

import com.google.common.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Optional;
import java.util.Set;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.CallQueueChannelSetting;
import norvivex.model.Channel;
import norvivex.model.ChannelChangeListener;
import norvivex.model.User;
import norvivex.modules.multimedia.encryption.EndToEndVoiceState;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.settings.ChannelCallQueueManager;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.DynamicCall;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.talking_user.TalkingUserChangeListener;
import norvivex.plugins.talking_user.TalkingUserPlugin;

public class GroupTreeItemComponent extends AnchorPane implements ChannelChangeListener, TalkingUserChangeListener {
    private static final Logger logger = LoggerFactory.getLogger(GroupTreeItemComponent.class.getName());

    private static final SimpleDateFormat durationFormat = new SimpleDateFormat("mm:ss");

    private final Label groupId;
    private final Label groupName;
    private final Region groupIcon;
    private final Label usersQtty;
    private final Label talkingUserLabel;
    private final Region endToEndEncryptionStateIcon;
    /**
     * Holds talkingUserLabel only while a talking user is shown; checkTalkingUser empties it when
     * told to clear.
     */
    private final HBox hBoxTalkingUser = new HBox();
    private final Region activeState;
    private final Region callQueueState;
    private final Region mtStateIcon;
    /**
     * Rebuilt from scratch by checkPermissions with one icon per denied right.
     */
    private final HBox permissionHBox = new HBox();
    private final Region enterDeniedImage = new Region();
    private final Region speakDeniedImage = new Region();
    private final Region listenDeniedImage = new Region();
    /**
     * A 3-pixel stripe on the left edge whose background comes from the channel colour through
     * setColor.
     */
    private final Region colorRegion = new Region();
    /**
     * Shows either the cross-server abbreviation or the multi-channel id; checkGroupStyle decides
     * which one.
     */
    private final Label crossServerImageLabel = new Label();
    private Channel channel;
    /**
     * Last colour applied by setColor, kept so an unchanged colour skips restyling; null means the
     * stripe is transparent.
     */
    private String channelColor = null;
    /**
     * Last state delivered on the event bus; checkEndToEndVoiceStatus resets it to NotEncrypted
     * when nobody is talking.
     */
    private EndToEndVoiceState endToEndVoiceState = EndToEndVoiceState.NotEncrypted;
    private final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

    public GroupTreeItemComponent() {
        // Pinning pref, min and max height to 48 keeps rows uniform, and the anchors below assume
        // this height.
        setPrefHeight(48);
        setMinHeight(48.0);
        setMaxHeight(48.0);

        groupIcon = new Region();
        groupId = new Label();
        groupId.setId("treeViewGroupId");
        groupId.setTextOverrun(OverrunStyle.ELLIPSIS);

        groupName = new Label();
        groupName.setId("treeViewGroupName");
        groupName.setTextOverrun(OverrunStyle.ELLIPSIS);

        usersQtty = new Label();
        usersQtty.setId("treeViewViewGroupUsers");
        usersQtty.setTextOverrun(OverrunStyle.ELLIPSIS);

        activeState = new Region();
        endToEndEncryptionStateIcon = new Region();
        HBox endToEndEncryptionStateIconWrapper = new HBox(endToEndEncryptionStateIcon);
        endToEndEncryptionStateIconWrapper.setPadding(new Insets(0, 5, 0, 0));

        talkingUserLabel = new Label();
        talkingUserLabel.setTextOverrun(OverrunStyle.ELLIPSIS);

        callQueueState = new Region();
        HBox callQueueStateHBox = new HBox();
        callQueueStateHBox.getChildren().addAll(callQueueState);
        callQueueStateHBox.setPadding(new Insets(0, 1, 0, 4));

        mtStateIcon = new Region();
        mtStateIcon.getStyleClass().add("mt-icon");
        HBox mtStateHBox = new HBox();
        mtStateHBox.getChildren().add(mtStateIcon);
        mtStateHBox.setPadding(new Insets(0, 0, 0, 2));

        HBox activeStateHBox = new HBox();
        activeStateHBox.getChildren().addAll(activeState);
        activeStateHBox.setPadding( new Insets(0, 5, 0, 0));

        HBox hBoxIcons = new HBox(crossServerImageLabel, permissionHBox,
                endToEndEncryptionStateIconWrapper, activeStateHBox, callQueueStateHBox, mtStateHBox);
        HBox hBoxQtty = new HBox(usersQtty);
        // The isShowGroupIdx flag is read only here, so changing it later does not add or remove
        // groupId from the header, although checkGroupName still sets its text.
        HBox hBoxHeader = Globals.isShowGroupIdx() ? new HBox(groupIcon, groupId, groupName, hBoxIcons)
                                                   : new HBox(groupIcon, groupName, hBoxIcons);
        HBox hBoxFooter = new HBox(hBoxQtty, hBoxTalkingUser);
        VBox vBoxHeader = new VBox(hBoxHeader);
        VBox vBoxFooter = new VBox(hBoxFooter);

        // With a 48-pixel row, a top anchor of 7 and a bottom anchor of 26 give the header a
        // 15-pixel band from 7 to 22; the footer spans from 25 to 48.
        AnchorPane.setLeftAnchor(vBoxHeader, 5.0);
        AnchorPane.setRightAnchor(vBoxHeader, 0.0);
        AnchorPane.setTopAnchor(vBoxHeader, 7.0);
        AnchorPane.setBottomAnchor(vBoxHeader, 26.0);

        AnchorPane.setLeftAnchor(vBoxFooter, 5.0);
        AnchorPane.setRightAnchor(vBoxFooter, 0.0);
        AnchorPane.setTopAnchor(vBoxFooter, 25.0);
        AnchorPane.setBottomAnchor(vBoxFooter, 0.0);

        // An inset of 8 at the top and bottom makes the stripe 32 pixels tall on the 48-pixel row,
        // pinned to the left edge.
        AnchorPane.setLeftAnchor(colorRegion, 0.0);
        AnchorPane.setTopAnchor(colorRegion, 8.0);
        AnchorPane.setBottomAnchor(colorRegion, 8.0);
        colorRegion.setPrefWidth(3.0);
        colorRegion.setMaxWidth(3.0);
        colorRegion.setMinWidth(3.0);

        // The stripe is added first, so it is drawn beneath the header and footer boxes.
        getChildren().addAll(colorRegion, vBoxHeader, vBoxFooter);

        // Grow priorities set on this node only take effect when its parent is a VBox or HBox.
        VBox.setVgrow(this, Priority.ALWAYS);
        VBox.setVgrow(vBoxHeader, Priority.ALWAYS);
        VBox.setVgrow(hBoxHeader, Priority.ALWAYS);
        VBox.setVgrow(vBoxFooter, Priority.ALWAYS);
        VBox.setVgrow(hBoxFooter, Priority.ALWAYS);
        VBox.setVgrow(hBoxQtty, Priority.ALWAYS);

        HBox.setHgrow(this, Priority.ALWAYS);
        HBox.setHgrow(vBoxHeader, Priority.ALWAYS);
        HBox.setHgrow(vBoxFooter, Priority.ALWAYS);
        HBox.setHgrow(hBoxHeader, Priority.ALWAYS);
        HBox.setHgrow(hBoxFooter, Priority.ALWAYS);
        HBox.setHgrow(hBoxQtty, Priority.ALWAYS);
        HBox.setHgrow(hBoxIcons, Priority.ALWAYS);

        vBoxHeader.getStyleClass().addAll("groupTreeItemVBoxHeader");
        vBoxFooter.getStyleClass().addAll("groupTreeItemVBoxFooter");
        hBoxHeader.getStyleClass().addAll("groupTreeItemHBoxHeader");
        hBoxFooter.getStyleClass().addAll("groupTreeItemHBoxFooter");
        hBoxQtty.getStyleClass().addAll("groupTreeItemHBoxUserQtty");
        permissionHBox.getStyleClass().addAll("groupTreeItemHBoxPermission");
        hBoxTalkingUser.getStyleClass().addAll("groupTreeItemHBoxTalkingUser");
        activeStateHBox.getStyleClass().addAll("groupTreeItemActiveStateHBox");
        callQueueStateHBox.getStyleClass().addAll("groupTreeItemActiveStateHBox");
        mtStateHBox.getStyleClass().addAll("groupTreeItemActiveStateHBox");
        talkingUserLabel.getStyleClass().addAll("groupTreeItemTalkingUserLabel");
        endToEndEncryptionStateIconWrapper.getStyleClass().addAll("groupTreeItemEncryptionHBox");
        hBoxIcons.getStyleClass().addAll("groupTreeItemHBoxIcons");

        this.getStyleClass().addAll("groupTreeItemComponent");

        enterDeniedImage.setId("iconEnterDenied");
        speakDeniedImage.setId("iconSpeakDenied");
        listenDeniedImage.setId("iconListenDenied");
        crossServerImageLabel.setVisible(false);
        crossServerImageLabel.setId("iconCrossServer");
        // The negative right padding pulls the label text closer to the permission icons beside
        // it.
        crossServerImageLabel.setPadding(new Insets(0, -4, 0, 0));
        crossServerImageLabel.setPrefWidth(40);
        crossServerImageLabel.setMaxWidth(40);
        crossServerImageLabel.setMinWidth(40);
        crossServerImageLabel.setAlignment(Pos.CENTER_RIGHT);
    }

    @Override
    public void onTalkingUserChanged(Channel channel, Channel oldChannel, User talkingUser, User oldTalkingUser) {
        // Ignores the event unless the new channel or the old channel has this row's id. For
        // example, when a talker moves from channel 4 to channel 7, the rows for 4 and 7 both
        // refresh and every other row returns.
        if (this.channel == null
            || ((channel == null || channel.getId() != this.channel.getId())
            && (oldChannel == null || oldChannel.getId() != this.channel.getId()))) {
            return;
        }

        // Unlike the other handlers, this one updates nodes directly on whichever thread delivers
        // the event.
        checkMuteStyle();
        // The label is cleared only when nobody talks now; if someone does, the last talking user
        // is shown.
        checkTalkingUser(talkingUser == null);
        checkEndToEndVoiceStatus();
    }

    @Override
    public void onChannelChanged(Channel channel, int field) {
        // The id check runs inside the queued task, so it compares against the channel bound when
        // the task executes, not when the event arrived.
        Platform.runLater(() -> {
            if (this.channel == null  || this.channel.getId() != channel.getId()) return;

            // Field codes choose the checks: code 3 redoes group style, mute icon and actions,
            // while code 6 and any code not listed trigger nothing.
            if (field == 0) checkGroupName();
            if (field == 1) {
                checkGroupStyle();
                checkUserQtty();
            }
            if (field == 2) checkMuteStyle();
            if (field == 3) {
                checkGroupStyle();
                checkMuteStyle();
                checkActions();
            }
            if (field == 4) checkActions();
            if (field == 5) {
                checkMuteStyle();
                checkActions();
            }
            if (field == 7) checkGroupStyle();
            if (field == 8) checkCallQueueStyle();
            if (field == 9) checkGroupStyle();
        });
    }

    /**
     * Delivered by the Guava EventBus to every row registered in subscribe, not only to the row of
     * the affected channel.
     */
    @Subscribe
    public void onEndToEndVoiceEncryptionChanged(EndToEndVoiceState state) {
        // A repeated equal state returns early; a new state is stored at once, but the icon is
        // applied later on the FX thread.
        if (this.endToEndVoiceState == state) {
            return;
        }
        this.endToEndVoiceState = state;
        Platform.runLater(this::checkEndToEndVoiceStatus);
    }

    public void checkPermissions(int channelId) {
        // Called from checkGroupStyle with the row's own id; a different id or an unbound row does
        // nothing.
        if (channel == null || channel.getId() != channelId) return;

        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        boolean canEnter = permissionPlugin.canEnter(channel.getId());
        boolean canSpeak = permissionPlugin.canSpeak(channel.getId());
        boolean canListen = permissionPlugin.canListen(channel.getId());

        // Clearing first means the icons always appear in the order enter, speak, listen, with no
        // duplicates across calls.
        permissionHBox.getChildren().clear();

        if (!canEnter) {
            // A denied enter also hides the user count; setQttyVisible can change it again later.
            usersQtty.setVisible(false);
            permissionHBox.getChildren().add(enterDeniedImage);
        } else {
            usersQtty.setVisible(true);
        }
        if (!canSpeak) {
            permissionHBox.getChildren().add(speakDeniedImage);
        }
        if (!canListen) {
            permissionHBox.getChildren().add(listenDeniedImage);
        }
    }

    public void refreshGroup() {
        // Full recompute used after binding; an unbound row keeps whatever it last displayed.
        if (channel == null) return;

        checkGroupStyle();
        checkGroupName();
        checkUserQtty();
        checkMuteStyle();
        checkCallQueueStyle();
        // Passing false leaves any label already shown in place when the plugin reports no last
        // talking user.
        checkTalkingUser(false);
        checkActions();
    }

    /**
     * Needs a bound channel, since it reads the channel directly.
     */
    private void checkMuteStyle() {
        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        boolean canListen = permissionPlugin.canListen(channel.getId());
        boolean channelFromBridgeAndNotAttached = BridgePlugin.isChannelFromBridgeAndNotAttached(channel);
        boolean isCurrent = channel.isCurrent();
        boolean isMuted = channel.isMuted();
        boolean isListening = canListen && channel.isListening();
        // The first match wins. A muted channel with an active talker shows the mute icon, and a
        // listening channel counts only when listening is permitted. When nothing matches, the id
        // is empty and no icon style applies.
        if (channelFromBridgeAndNotAttached && isMuted)
            activeState.setId("iconSoundStateNotAttached");
        else if (isMuted)
            activeState.setId("iconSoundStateMute");
        else if (talkingUserPlugin.getTalkingUser(channel) != null)
            activeState.setId("iconSoundStateActive");
        else if (isListening || (isCurrent && canListen))
            activeState.setId("iconSoundStateInactive");
        else
            activeState.setId("");
    }

    private void checkCallQueueStyle() {

        CallQueuePlugin callQueueSettingsPlugin = Globals.SERVICE.getPluginManager().getPlugin(CallQueuePlugin.class);
        // A disabled plugin hides the icon without looking at any settings.
        if (!callQueueSettingsPlugin.isEnabled()) {
            callQueueState.setVisible(false);
            return;
        }
        ChannelCallQueueManager channelCallQueueManager = callQueueSettingsPlugin.getChannelCallQueueManager();
        if (channelCallQueueManager != null) {
            Set<CallQueueChannelSetting> userChannels = channelCallQueueManager.getQueuedChannelsList();
            if (userChannels != null && channel != null) {
                // A temporary channel is matched through its parent's setting and needs dynamic
                // call acceptance; for example, a temporary child of channel 12 shows the icon
                // only if the set has an entry for 12 that accepts dynamic calls.
                if (channel.isTemporary()) {
                    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                    Channel parentChannel = channelPlugin.getChannel(channel.getParentId());
                    if (parentChannel != null) {
                        for (CallQueueChannelSetting userChannel : userChannels) {
                            if (userChannel != null && userChannel.getChannelId() == parentChannel.getId() && userChannel.isAcceptDynamicCallRequest()) {
                                callQueueState.setVisible(true);
                                callQueueState.setId("iconCallQueueOnChannel");
                                return;
                            }
                        }
                    }

                } else {
                    // A non-temporary channel must match its own id with static call acceptance.
                    for (CallQueueChannelSetting userChannel : userChannels) {
                        if (userChannel != null && userChannel.getChannelId() == channel.getId() && userChannel.isAcceptStaticCallRequest()) {
                            callQueueState.setVisible(true);
                            callQueueState.setId("iconCallQueueOnChannel");
                            return;
                        }
                    }
                }
            }
        }
        // Reached when there is no manager, set, matching entry or parent, so every miss hides the
        // icon.
        callQueueState.setVisible(false);
    }

    public void checkGroupStyle() {

        // Emergency channels get one of two ids and skip the capacity and cross-server handling
        // below.
        if (channel != null && EmergencyPlugin.isChannelEmergency(channel)) {
            if (channel.isCurrent()) {
                this.setId("treeViewGroupMainStackPaneEmergencyNotAllowCurrent");
            } else {
                this.setId("treeViewGroupMainStackPaneEmergencyNotAllowOther");
            }
        } else {
            // The chuq config gives a user-count threshold. A non-numeric value is logged and
            // leaves 0, and 0 turns off the overflow ids.
            int chuq = 0;
            try {
                chuq = channel != null ? Integer.parseInt(channel.getConfigOrDefault("chuq", "0")) : 0;
            } catch (NumberFormatException e) {
                logger.error(e.getMessage());
            }

            // The label is reset on every call, so an abbreviation that disappears also hides the
            // label.
            if (!StringUtils.isEmpty(channel.getAbbreviateCrch())) {
                crossServerImageLabel.setVisible(true);
                crossServerImageLabel.setText(channel.getAbbreviateCrch());
            } else {
                crossServerImageLabel.setVisible(false);
            }

            // The multi-channel id is shown only if no abbreviation already filled the label, but
            // the tooltip is set whenever the id is positive.
            if (channel.getMultiChannelId() > 0) {
                if (!crossServerImageLabel.isVisible()) {
                    crossServerImageLabel.setVisible(true);
                    crossServerImageLabel.setText(String.valueOf(channel.getMultiChannelId()));
                }

                crossServerImageLabel.setTooltip(new Tooltip(
                        String.format(DGUCPlugin.getResourceByName("multiChannelTitle"),
                                channel.getMultiChannelId())));
            }

            if (channel != null && channel.isCurrent()) {
                // Overflow means strictly more users than the threshold. For example, with chuq
                // "10", 11 users on the current channel give the Overflow id, while 10 users give
                // the plain current id.
                if (chuq != 0 && channel.getUserCount() > chuq) {
                    this.setId("treeViewGroupMainStackPaneCurrentOverflow");
                } else {
                    this.setId("treeViewGroupMainStackPaneCurrent");
                }
            } else {
                if (chuq != 0 && channel.getUserCount() > chuq) {
                    this.setId("treeViewGroupMainStackPaneOtherOverflow");
                } else {
                    this.setId("treeViewGroupMainStackPaneOther");
                }
            }
        }

        if (channel != null) {
            checkPermissions(channel.getId());
            setColor(channel.getColor());
        }

        // Any user_markers value other than "true" shows the hidden-location icon in red; the
        // default "true" collapses the icon to zero width.
        if (!"true".equals(channel.getConfigOrDefault("user_markers", "true"))) {
            mtStateIcon.setStyle("-fx-background-color: #E41D1A;");
            mtStateIcon.setId("listViewGroupLocationHidden");
            mtStateIcon.setVisible(true);
        } else {
            mtStateIcon.setMinWidth(0);
            mtStateIcon.setMaxWidth(0);
            mtStateIcon.setPrefWidth(0);
            mtStateIcon.setVisible(false);
        }

        // Removed here and again inside the branch, so the class stays only when the row has an
        // ITSI group whose bridge is not attached.
        getStyleClass().remove("lite-disabled");

        if (!StringUtils.isEmpty(channel.getConfig("itsi_gssi"))) {
            groupIcon.setVisible(true);
            groupIcon.setId("treeViewGroupIconSepura");
            // Attached requires bridge_attached to equal "1" and a tgssi config to be present;
            // otherwise the row gets the lite-disabled class.
            boolean bridgeAttached = "1".equals(channel.getConfigOrDefault("bridge_attached", "0")) && channel.getConfig("tgssi") != null;
            groupIcon.getStyleClass().remove("active");
            getStyleClass().remove("lite-disabled");
            if (bridgeAttached) {
                groupIcon.getStyleClass().add("active");
            } else {
                getStyleClass().add("lite-disabled");
            }
        } else {
            // Without an itsi_gssi config, the icon is hidden and loses both its id and its active
            // class.
            groupIcon.setVisible(false);
            groupIcon.setId(null);
            groupIcon.getStyleClass().remove("active");
        }
    }

    private void checkGroupName() {
        if (channel == null) {
            return;
        }
        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        DynamicCall dynamicCall = dgucPlugin.getDynamicCall(channel);
        long timeToEnd = dynamicCall != null ? dgucPlugin.getTimeToEnd(dynamicCall) : 0;
        String group = channel.getName();
        String brProvider = BridgePlugin.getChannelProvider(channel);
        // The suffix is added only for a non-blank bridge provider. For example, name "Ops" with
        // provider "X" gives "Ops / X" for a root channel (parent id 0), and "Ops / 42" for
        // channel 42 under another parent.
        String text = group + (StringUtils.isNotBlank(brProvider) ?
                (channel.getParentId() == 0 ? " / " + brProvider : " / " + channel.getId()) :
                "");

        // The remaining time is in milliseconds and is shown as total minutes and seconds. For
        // example, 95000 gives "(01:35)".
        text = timeToEnd > 0 ? text.concat(" (").concat(String.format("%02d:%02d", timeToEnd / 60000, (timeToEnd / 1000) % 60)).concat(")") : text;

        // The index comes from the ordn config and defaults to the channel id; any parse failure
        // also falls back to the id.
        int idx;
        try{
            idx = Integer.parseInt(channel.getConfigOrDefault("ordn", "" + channel.getId()));
        }catch(Exception ignore){
            idx = channel.getId();
        }

        // The index is padded to at least three digits: 7 becomes "007", and 1234 stays "1234".
        groupId.setText(String.format("%03d", idx));
        groupName.setText(text);
        // The tooltip repeats the full text because the label may be cut off with an ellipsis.
        groupName.setTooltip(new Tooltip(text));
    }

    private void checkUserQtty() {
        // The localized "users" pattern receives the channel's user count as its single argument.
        usersQtty.setText(String.format(Globals.mBundle.getString("users"), channel.getUserCount()));
    }

    private void checkTalkingUser(boolean cleanIfNobodyTalks) {
        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        // Uses the last talking user rather than the current one, so the name stays visible after
        // speech ends until a clearing call.
        User talkingUser = talkingUserPlugin.getLastTalkingUser(channel);
        if(talkingUser != null) {
            String userName = Optional.ofNullable(Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class))
                    .flatMap((ChannelPlugin channelPlugin) -> Optional.ofNullable(channelPlugin.userToSpeakedSourceName(talkingUser)))
                    .get();
            talkingUserLabel.setText(userName);
            hBoxTalkingUser.getChildren().clear();
            hBoxTalkingUser.getChildren().add(talkingUserLabel);
        } else if(cleanIfNobodyTalks) {
            talkingUserLabel.setText("");
            hBoxTalkingUser.getChildren().clear();
        }
    }

    private void checkEndToEndVoiceStatus() {
        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        // Style classes are cleared before one is added, so at most one encryption class is
        // present; NotEncrypted leaves the icon with none.
        User talkingUser = talkingUserPlugin.getTalkingUser(channel);
        endToEndEncryptionStateIcon.getStyleClass().clear();
        if (talkingUser == null) {
            // Resetting the stored state when nobody talks keeps a later Encrypted post from being
            // dropped by the equality check in onEndToEndVoiceEncryptionChanged.
            this.endToEndVoiceState = EndToEndVoiceState.NotEncrypted;
            return;
        }

        if (endToEndVoiceState == EndToEndVoiceState.Encrypted) {
            endToEndEncryptionStateIcon.getStyleClass().add("iconEndToEndVoiceEncrypted");
        } else if (endToEndVoiceState == EndToEndVoiceState.Decrypted) {
            endToEndEncryptionStateIcon.getStyleClass().add("iconEndToEndVoiceDecrypted");
        }
    }

    private void checkActions() {
    }

    /**
     * Registers on three sources; unsubscribe removes them in reverse order and must run against
     * the same channel, which setChannel ensures.
     */
    private void subscribe() {
        channel.addChannelChangeListener(this);
        Globals.EVENT_BUS.register(this);
        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.addTalkingUserChangeListener(this);
    }

    private void unsubscribe() {
        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.removeTalkingUserChangeListener(this);
        Globals.EVENT_BUS.unregister(this);
        channel.removeChannelChangeListener(this);
    }

    public Channel getChannel() {
        return channel;
    }

    /**
     * The old registrations are removed before the field changes, so the listener is detached from
     * the channel it was added to.
     */
    public void setChannel(Channel channel) {
        if (this.channel != null) {
            unsubscribe();
        }
        this.channel = channel;
        // A null channel only detaches; refreshGroup then returns early and the row keeps its
        // previous content.
        if (this.channel != null) {
            subscribe();
            setColor(channel.getColor());
        }
        refreshGroup();
    }

    private void setColor(String color){
        // StringUtils.compare treats two nulls as equal, so the same colour or repeated nulls skip
        // restyling.
        if (StringUtils.compare(color, channelColor) == 0){
            return;
        }
        if (color != null){
            colorRegion.setStyle("-fx-background-color: " + color);
        }else{
            // A null colour makes the stripe transparent instead of leaving the previous channel's
            // colour.
            colorRegion.setStyle("-fx-background-color: transparent");
        }
        channelColor = color;
    }

    public void setQttyVisible(boolean isVisible) {
        // checkPermissions may later hide the user count again for channels the user cannot enter.
        this.usersQtty.setVisible(isVisible);
        this.talkingUserLabel.setVisible(isVisible);
        this.activeState.setVisible(isVisible);
    }
}
