/*
 * Builds one tree row for a user: a logo, an optional zero-padded id and the name on the left, and
 * three state regions (call, remote listening, location) on the right, all styled through CSS ids
 * and style classes. setUser swaps the bound user, unsubscribing the old one and subscribing the
 * new one to user changes and to talking-user events from TalkingUserPlugin, then refreshUser
 * redraws everything. After that, onUserChanged redraws only the parts whose change flags are set,
 * onTalkingUserChanged redraws the call state, and refreshGroup re-evaluates the three state
 * regions. Each update compares with the current id before setting it, so a repeated refresh
 * leaves unchanged nodes alone.
 */
package norvivex.dc;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.osm.OsmMapPlugin;
import norvivex.plugins.remote_recording.RemoteRecordingManager;
import norvivex.plugins.remote_recording.RemoteRecordingPlugin;
import norvivex.plugins.talking_user.TalkingUserChangeListener;
import norvivex.plugins.talking_user.TalkingUserPlugin;
import norvivex.service.NorvivexService;

/**
 * This panel is shown as user name per row in channels tree display
 */
public class UserTreeItemComponent extends HBox
        implements OnUserChangeListener, TalkingUserChangeListener {

    private User user;
    private final NorvivexService.UserManager userManager;

    private final Label userId;
    private final Label userName; // the user name
    private final Region locationPicture;
    private final Region activeState; // how this user is called
    private final Region remoteState;
    private final Region userIcon; // user bridge/sepura

    /**
     * The user starts out null, and every update method returns early until setUser binds one.
     */
    public UserTreeItemComponent(NorvivexService.UserManager userManager) {

        this.userManager = userManager;

        this.userIcon = new Region();
        this.userId = new Label();
        this.userId.setId("treeViewUsersId");
        this.userName = new Label();
        this.userName.setId("treeViewUsersText");
        this.activeState = new Region();
        this.remoteState = new Region();
        this.locationPicture = new Region();

        HBox iconBox = new HBox(this.activeState, this.remoteState, this.locationPicture);
        // Globals.isShowUserIDs() is read once here, so changing it later does not add or remove
        // the id label on rows that already exist.
        HBox userNameHBox = Globals.isShowUserIDs()? new HBox(this.userIcon, this.userId, this.userName): new HBox(this.userIcon, this.userName);

        this.getChildren().addAll(userNameHBox, iconBox);

        // The row and the name box are given grow priority, so the name box takes up spare width
        // and the icon box follows it.
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
        VBox.setVgrow(userNameHBox, Priority.ALWAYS);
        HBox.setHgrow(userNameHBox, Priority.ALWAYS);
        this.locationPicture.getStyleClass().add("userTreeItemLocationStateHBox");
        this.remoteState.getStyleClass().add("userTreeItemRemoteStateHBox");
        this.activeState.getStyleClass().add("userTreeItemActiveStateHBox");;
        userNameHBox.getStyleClass().add("userTreeItemNameHBox");
        iconBox.getStyleClass().add("userTreeItemIconHBox");

        this.setId("treeViewUsers");
    }

    /**
     * Needs this.user to be set. It registers with both the user and TalkingUserPlugin, then draws
     * the whole row once, so the row shows the current state before any event arrives.
     */
    public void subscribe() {
        this.user.addOnUserChangeListener(this);
        TalkingUserPlugin talkingUserPlugin =
                Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.addTalkingUserChangeListener(this);
        this.refreshUser();
    }

    /**
     * Removes both listeners for the current user. setUser calls this before replacing the user,
     * so the old user's events stop reaching this row.
     */
    private void unsubscribe() {
        TalkingUserPlugin talkingUserPlugin =
                Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.removeTalkingUserChangeListener(this);
        this.user.removeOnUserChangeListener(this);
    }

    /**
     * Events are ignored while no user is bound. Only the parts tied to the flags reported as
     * changed are redrawn: flag 2 rewrites the name, 3 the call state, 6, 1 or 10 the location
     * marker, and 9 or 10 the remote icon. Flag 10 therefore triggers two checks.
     */
    public void onUserChanged(User user) {
        if (this.user == null) {
            return;
        }

        if (user.isChanged(2)) {
            this.userName.setText(user.getName());
        }

        if (user.isChanged(3)) {
            this.changeCallStyle();
        }

        if (user.isChanged(6)
                || user.isChanged(1)
                || user.isChanged(10)) {
            this.checkShareLocation();
        }

        if (user.isChanged(9)
            || user.isChanged(10)) {
            this.checkRemoteListening();
        }
    }

    /**
     * The call state is redrawn when this row's user is either the new talker or the previous one,
     * so the active icon is set for the new talker and reset for the old one.
     */
    public void onTalkingUserChanged(Channel channel, Channel oldChannel, User talkingUser, User oldTalkingUser) {
        if (this.user == null) {
            return;
        }
        if ((talkingUser != null && talkingUser.equals(this.user))
                || (oldTalkingUser != null && oldTalkingUser.equals(this.user))) {
            this.changeCallStyle();
        }
    }

    private void refreshUser() {
        if (this.user == null) {
            return;
        }

        this.changeCallStyle();
        this.changeLogoIcon();

        // The label is rewritten only when the name differs from the text already shown.
        if (!this.userName.getText().equals(this.user.getName())) {
            this.userName.setText(this.user.getName());
        }

        // The id is padded to four digits, so 7 becomes "0007", while an id with five or more
        // digits is printed in full.
        this.userId.setText(String.format("%04d", this.user.getId()));

        this.checkShareLocation();
        this.checkRemoteListening();
    }

    /**
     * Muted takes priority over talking, so a muted user who is talking still gets
     * iconSoundStateMute. The empty id is used when the user is neither muted nor talking.
     */
    private void changeCallStyle() {
        String stateId;
        if (this.user.isMuted()) {
            stateId = "iconSoundStateMute";
        }
        else {
            TalkingUserPlugin talkingUserPlugin =
                    Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
            if (talkingUserPlugin.isUserTalking(this.user)) {
                stateId = "iconSoundStateActive";
            }
            else {
                stateId = "";
            }
        }

        if (!stateId.equals(this.activeState.getId())) {
            this.activeState.setId(stateId);
        }
    }

    /**
     * BridgePlugin.userTypeTest classifies the user. Any type other than BRIDGE or SEPURA falls
     * back to iconUserLogoBig.
     */
    private void changeLogoIcon() {
        final User.UserType userType = BridgePlugin.userTypeTest(this.user);
        String logoId;

        if (userType == User.UserType.BRIDGE) {
            logoId = "iconBridgeUserLogoBig";
        }
        else if (userType == User.UserType.SEPURA) {
            logoId = "iconSepuraUserLogoBig";
        }
        else {
            logoId = "iconUserLogoBig";
        }

        if (!logoId.equals(this.userIcon.getId())) {
            this.userIcon.setId(logoId);
        }
    }

    /**
     * The remote region gets an id only when the user's ambience_listening config is exactly "1"
     * and remote control is allowed. It becomes active when the RemoteRecordingManager reports
     * recording, back video or front video for this user's id, except for the current user, whose
     * region stays iconSoundRemote. A null manager counts as not recording.
     */
    private void checkRemoteListening() {
        String stateId ;

        if(
            "1".equals(this.user.getConfig("ambience_listening"))
            && this.user.isAllowRemoteControl()
        ){

            final RemoteRecordingManager listenManager = Globals.SERVICE.getPluginManager()
                    .getPlugin(RemoteRecordingPlugin.class)
                    .getManager();

            boolean remote = null != listenManager
                    && ( listenManager.isRecording(this.user.getId())
                        || listenManager.isVideoBack(this.user.getId())
                        || listenManager.isVideoFront(this.user.getId()));

            boolean remoteUserRecording = remote && !this.user.isCurrent();
            stateId = remoteUserRecording? "iconSoundRemoteActive": "iconSoundRemote";

        }else{

            stateId = "";

        }

        if (!stateId.equals(this.remoteState.getId())) {
            this.remoteState.setId(stateId);
        }
    }

    /**
     * If OsmMapPlugin or MapToolJSPlugin is present and enabled, there are three outcomes. Shared
     * needs location sharing, a GPS position and a channel whose user_markers config (default
     * "true") is "true". Hidden means sharing with a position but markers off or no channel, and
     * it gets a red inline background and iconLocationMarkerHidden. Otherwise the user is marked
     * not shared. If neither map plugin is enabled, both style classes are removed and the id is
     * emptied.
     */
    private void checkShareLocation() {

        boolean slEnabled = (Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class)!=null && Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class).isEnabled())
                || (Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class)!=null && Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class).isEnabled());


        String id;
        if (slEnabled)
        {

            id = "iconLocationMarker";

            if (user.isShareLocation() && this.user.getGpsPosition() != null) {

                if (this.user.getChannel() != null && "true".equals(this.user.getChannel().getConfigOrDefault("user_markers", "true"))) {
                    // Clearing the inline style undoes any red background left by the hidden
                    // branch, and the contains check keeps the style class from being added twice.
                    this.locationPicture.setStyle("");
                    this.locationPicture.getStyleClass().remove("treeViewLocationPictureNotshared");
                    if (!this.locationPicture.getStyleClass().contains("treeViewLocationPictureShared")) {
                        this.locationPicture.getStyleClass().add("treeViewLocationPictureShared");
                    }

                } else {
                    this.locationPicture.getStyleClass().remove("treeViewLocationPictureShared");
                    this.locationPicture.getStyleClass().remove("treeViewLocationPictureNotshared");
                    this.locationPicture.setStyle("-fx-background-color: #E41D1A;");
                    id = "iconLocationMarkerHidden";
                }
            } else {
                this.locationPicture.setStyle("");
                this.locationPicture.getStyleClass().remove("treeViewLocationPictureShared");
                if (!this.locationPicture.getStyleClass().contains("treeViewLocationPictureNotshared")) {
                    this.locationPicture.getStyleClass().add("treeViewLocationPictureNotshared");
                }
            }

        }
        else {
            this.locationPicture.getStyleClass().remove("treeViewLocationPictureNotshared");
            this.locationPicture.getStyleClass().remove("treeViewLocationPictureShared");
            id = "";
        }

        if (!id.equals(this.locationPicture.getId())) {
            this.locationPicture.setId(id);
        }
    }

    public User getUser() {
        return this.user;
    }

    /**
     * Null is accepted to detach the row: the old user is unsubscribed, nothing new is subscribed,
     * and the labels keep their last text.
     */
    public void setUser(User user) {
        if (this.user != null) {
            this.unsubscribe();
        }
        this.user = user;
        if (this.user != null) {
            this.subscribe();
        }
    }

    public NorvivexService.UserManager getUserManager() {
        return this.userManager;
    }

    /**
     * Unlike refreshUser, this leaves the name, id and logo untouched and only re-evaluates the
     * call, location and remote regions.
     */
    public void refreshGroup() {
        if (this.user == null) {
            return;
        }

        this.changeCallStyle();
        this.checkShareLocation();
        this.checkRemoteListening();
    }
}
