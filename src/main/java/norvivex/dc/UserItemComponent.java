package norvivex.dc;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.osm.OsmMapPlugin;
import norvivex.plugins.remote_recording.RemoteRecordingManager;
import norvivex.plugins.remote_recording.RemoteRecordingPlugin;
import norvivex.plugins.talking_user.TalkingUserChangeListener;
import norvivex.plugins.talking_user.TalkingUserPlugin;
import norvivex.plugins.video_call.VideoCallPlugin;

public class UserItemComponent extends HBox implements OnUserChangeListener, TalkingUserChangeListener {
    private static final Logger logger = LoggerFactory.getLogger(UserItemComponent.class.getName());

    private static final double PICTURE_MIN_HEIGHT = 19;

    private final boolean updateByCurrentUserChanges;
    private final Label mUserId;
    private final Label mUserName;
    private final Region groupPicture;
    private final Label mGroupName;

    private final Region activeState;
    private final Region remoteState;
    private final Region ptvState;
    private final HBox remoteStateHBox = new HBox();
    private final HBox activeStateHBox = new HBox();

    private User mUser; // user bound to this UserItemComponent
    private User currentUser; // current user (used for user settings)

    public UserItemComponent(boolean updateByCurrentUserChanges) {
        this.updateByCurrentUserChanges = updateByCurrentUserChanges;

        // group picture
        groupPicture = new Region();
        groupPicture.setId("listViewGroupNoLocation");
        groupPicture.getStyleClass().add("listViewGroupLocation");
        groupPicture.setMinHeight(PICTURE_MIN_HEIGHT);

        // user labels (name, group); Id is optional
        mUserId = new Label();
        mUserId.setId("listViewUsersId");
        mUserId.setTextOverrun(OverrunStyle.ELLIPSIS);

        mUserName = new Label();
        mUserName.setId("listViewUsersText");
        mUserName.setTextOverrun(OverrunStyle.ELLIPSIS);

        HBox userHBox = Globals.isShowUserIDs() ? new HBox(mUserId, mUserName) : new HBox(mUserName);

        mGroupName = new Label();
        mGroupName.setId("listViewGroupText");
        mGroupName.setTextOverrun(OverrunStyle.ELLIPSIS);

        // labels container
        VBox userInfoVBox = new VBox();
        userInfoVBox.getChildren().addAll(userHBox, mGroupName);

        // labels container with group picture
        VBox pictureBox = new VBox(groupPicture);

        HBox userInfoBox = new HBox();
        userInfoBox.getChildren().addAll(pictureBox, userInfoVBox);

        // state icons for user
        activeState = new Region();
        activeState.setMaxSize(17, 20);
        activeState.getStyleClass().add("listViewActiveState");

        remoteState = new Region();
        remoteState.setId("iconSoundRemote");

        // ptv state icon
        ptvState = new Region();

        // container for ptv icon
        HBox ptvInfoBox = new HBox(ptvState);
        ptvInfoBox.setPadding(new Insets(0,10,0,0));
        // container for user state icons
        HBox hBoxIcons = new HBox(remoteStateHBox, activeStateHBox, ptvInfoBox);
        HBox.setHgrow(hBoxIcons, Priority.ALWAYS);

        // container for group picture and user labels
        getChildren().addAll(userInfoBox, hBoxIcons);

        // fix styles
        pictureBox.getStyleClass().addAll("userListViewUserIconContainer");
        userInfoBox.getStyleClass().addAll("userListViewUserInfoBox");
        hBoxIcons.getStyleClass().addAll("userListViewHBoxIcons");
        remoteStateHBox.getStyleClass().addAll("userListViewIconContainer");
        activeStateHBox.getStyleClass().addAll("userListViewIconContainer");
        getStyleClass().addAll("userItemComponent");
        setId("listViewUsersMainStackPaneMute");

        remoteStateHBox.getChildren().addAll(remoteState);
    }

    public void subscribe() {
        if (currentUser != null && updateByCurrentUserChanges) {
            // subscribe current user changes
            currentUser.addOnUserChangeListener(this);
        }

        // subscribe user changes
        mUser.addOnUserChangeListener(this);

        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.addTalkingUserChangeListener(this);

        refreshUser();
    }

    public void unsubscribe() {
        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.removeTalkingUserChangeListener(this);

        // unsubscribe user changes
        mUser.removeOnUserChangeListener(this);

        if (currentUser != null && updateByCurrentUserChanges) {
            // unsubscribe current user changes
            currentUser.removeOnUserChangeListener(this);
        }
    }

    @Override
    public void onTalkingUserChanged(Channel channel,
                                     Channel oldChannel,
                                     User newTalkingUser,
                                     User oldTalkingUser) {
        // control only by instance after user change listener
        // to avoid changing UI elements in not init UserControlComponent,
        // to prevent NPE
        if (mUser == null)
            return;

        if (newTalkingUser != null && newTalkingUser.equals(mUser) ||
                oldTalkingUser != null && oldTalkingUser.equals(mUser)) {
            changeCallStyle();
        }
    }

    /**
     * Always called after subscribe has registered the listeners and mUser is non-null, so every
     * step below may dereference mUser.
     */
    private void refreshUser() {
        changeCallStyle();
        changeUserStyle();
        checkOnline();
        mUserName.setText(mUser.getName());
        // Pads the id with zeros to at least four digits, e.g. id 7 shows "0007" and id 12345
        // shows "12345".
        mUserId.setText(String.format("%04d", mUser.getId()));
        checkActions();
        checkShareLocation();
        checkRemoteListening();
        checkPtvState();
    }

    private void checkPtvState() {
        if (Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class) != null &&
                Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class).isEnabled()) {
            String ptvConfig = mUser.getConfig("ptv");
            ptvState.setId("ptvStateIcon");
            // Removes both state classes first, so repeated refreshes never leave "enabled" and
            // "disabled" on the node together.
            ptvState.getStyleClass().removeAll("enabled", "disabled");
            // Only the exact config value "1" counts as enabled; null, empty or any other value
            // shows the disabled style.
            ptvState.getStyleClass().add(StringUtils.isNoneEmpty(ptvConfig) && ptvConfig.equals("1") ? "enabled" : "disabled");
        } else {
            ptvState.setId("");
        }
    }

    private void changeCallStyle() {
        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);

        // The icon is re-added before the checks so muted or talking users show it; otherwise the
        // container is emptied and no icon takes space.
        activeStateHBox.getChildren().clear();
        activeStateHBox.getChildren().add(activeState);
        // Mute takes priority over talking, so a muted user who is flagged as talking still shows
        // the mute icon.
        if (mUser.isMuted()) {
            activeState.setId("iconSoundStateMute");
        } else if (talkingUserPlugin.isUserTalking(mUser)) {
            activeState.setId("iconSoundStateActive");
        } else {
            activeStateHBox.getChildren().clear();
        }
    }

    private void checkRemoteListening() {
        remoteStateHBox.getChildren().clear();
        boolean remote = false;
        // Any failure while reading the recording state, such as a missing plugin, is swallowed
        // and treated as not remote.
        try {
            RemoteRecordingManager listenManager
                    = Globals.SERVICE.getPluginManager().getPlugin(RemoteRecordingPlugin.class).getManager();
            remote = listenManager.isRecording(mUser.getId()) || listenManager.isVideoBack(mUser.getId()) || listenManager.isVideoFront(mUser.getId());
        } catch (Exception ignored) {
        }

        if (remote) {
            remoteStateHBox.getChildren().addAll(remoteState);
        } else {
            remoteStateHBox.getChildren().clear();
        }
    }

    private void checkOnline() {
        // The null check on mUser matters because onUserChanged can reach here after
        // setUser(null).
        if (mUser != null && mGroupName != null) {
            if (mUser.isOnline() && mUser.getChannel() != null) {
                Channel channel = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).getChannel(mUser.getInternalChannelId());
                // The looked-up channel is only used as a presence check; the displayed name still
                // comes from mUser.getChannel().
                if (channel != null)
                    mGroupName.setText(mUser.getChannel().getName());
            } else {
                Channel lastChannel = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).getChannel(mUser.getLastChannelId());
                String text = lastChannel != null
                        ? String.format(Globals.getLocalisedString("last_seen_in_channel"),
                                        lastChannel.getName(),
                                        Globals.DATE_FORMAT.format(mUser.getLastOnline()))
                        : Globals.DATE_FORMAT.format(mUser.getLastOnline());
                mGroupName.setText(text);
                // The tooltip is set only in this branch, so after going back online the old "last
                // seen" tooltip stays on the label.
                mGroupName.setTooltip(new Tooltip(text));
            }
        }
    }

    private void changeUserStyle() {
        // With no current channel every row looks muted, whatever the online state of its user.
        if (User.getCurrentChannel() == null) {
            setId("listViewUsersMainStackPaneMute");
            groupPicture.setId("listViewGroupNoLocation");
        } else {
            if (mUser.isOnline()) {
                if (EmergencyPlugin.isUserEmergency(mUser)) {
                    // The emergency and normal branches both pick an active or inactive id by
                    // whether the user is in the viewer's current channel.
                    if (User.getCurrentChannel().equals(mUser.getChannel())) {
                        setId("listViewUserEmergencyActive");
                    } else {
                        setId("listViewUserEmergencyInactive");
                    }
                } else {
                    if (User.getCurrentChannel().equals(mUser.getChannel())) {
                        setId("listViewUsersMainStackPaneActive");
                    } else {
                        setId("listViewUsersMainStackPaneInactive");
                    }
                }
            } else {
                setId("listViewUsersMainStackPaneMute");
                groupPicture.setId("listViewGroupNoLocation");
            }
        }
    }

    private void checkActions() {
        // plugins should request actions by themself
        // when receiving "user changed" signal
    }

    private void checkShareLocation() {
        // The marker icon depends on either map plugin being present and enabled; with neither,
        // the id is cleared so no picture style applies.
        if ((Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class) != null
                && Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class).isEnabled())
                || (Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class) != null
                && Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class).isEnabled())) {
            if (mUser.isShareLocation() && mUser.getGpsPosition() != null) {
                // A missing "user_markers" value defaults to "true", so markers show unless the
                // channel config turns them off.
                if (mUser.getChannel() != null && "true".equals(mUser.getChannel().getConfigOrDefault("user_markers", "true")))
                    groupPicture.setId("listViewGroupLocation");
                else
                    groupPicture.setId("listViewGroupLocationHidden");
            } else {
                groupPicture.setId("listViewGroupNoLocation");
            }
        } else {
            groupPicture.setId("");
        }
    }

    @Override
    public void onUserChanged(User user) {
        logger.trace("{}", user);

        // Changes reported for the current user only matter if updateByCurrentUserChanges
        // registered this item on that user.
        if (user.equals(currentUser) && user.isChanged(1)) {
            changeUserStyle(); // from noChannel to some, or reverse
        }

        // Flags 0 and 1 both re-run style and online text, so a flag-1 change on the current user
        // calls changeUserStyle twice.
        if (user.isChanged(1) || user.isChanged(0)) {
            changeUserStyle(); // from noChannel to some, or reverse
            checkOnline();
        }

        if (user.isChanged(2)) {
            // Takes the name from mUser, not from the argument, because this listener can also
            // fire for the current user.
            mUserName.setText(mUser.getName());
        }

        if (user.isChanged(3) || user.isChanged(0)) {
            changeCallStyle();
        }

        if (user.isChanged(4)) {
        }

        if (user.isChanged(5)) {
            checkOnline();
        }

        if (user.isChanged(6)) {
            checkActions();
            checkShareLocation();
        }
        if (user.isChanged(9)) {
            checkRemoteListening();
        }
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        // Detaches from the previous user before rebinding, so a reused list cell never stays
        // registered on two users.
        if (mUser != null) {
            unsubscribe();
        }
        mUser = user;

        // subscribe for current user changes, if UserItemComponent use it
        currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        if (mUser != null) {
            // A user in a channel forbidden by the emergency plugin is forced offline before the
            // first refresh.
            if (mUser.getChannel() != null && EmergencyPlugin.isEmergencyChannelForbidden(mUser.getChannel().getId())) {
                mUser.setOnline(false);
            }

            subscribe();
        }
    }
}
