/*
 * Relays user state and tile-server settings from the running service to one external client over
 * a websocket session. User, batch and talking-user events all pass through onUserAdded and
 * onUserUpdated, which use trackedVisibleUsers to choose ADDED or UPDATED and hand the user to
 * sendUserActionCommend for masking and serialization. While online tracking is on,
 * trackedOnlineUsers records whose last GPS position has been requested, and each position returns
 * through a callback as an extra UPDATED message. executeStart registers this object as user
 * observer, talking-user listener and tile-server listener, and executeStop removes all three.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication.managers;

import io.netty.util.internal.ConcurrentSet;

import java.util.Collection;
import java.util.Set;

import javax.websocket.Session;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicationManager;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.plugins.maptooljs.externalcontrollers.data.UserMessageType;
import norvivex.plugins.talking_user.TalkingUserChangeListener;
import norvivex.plugins.talking_user.TalkingUserPlugin;
import norvivex.plugins.tiles_server.MapTilesSettingsKey;
import norvivex.plugins.tiles_server.SourceTileServerListeners;
import norvivex.plugins.tiles_server.SourceTilesPlugin;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.service.NorvivexService;

public class UserObserverForExternals extends ExternalCommunicationManager
        implements NorvivexService.UserObserver,
        TalkingUserChangeListener, SourceTileServerListeners {
    public static final Logger logger = LoggerFactory.getLogger(UserObserverForExternals.class);
    /**
     * While false, postLastUserPositionIfNeed returns at once and trackedOnlineUsers stays empty.
     */
    private boolean trackingOnlineUsers = false;
    /**
     * Ids whose last position was already requested in the current tracking session, so each
     * visible user is asked for only once until tracking is switched off and on again.
     */
    private final Set<Integer> trackedOnlineUsers = new ConcurrentSet<>();
    /**
     * Ids already announced with ADDED. Ids are only added here, so a user hidden and shown again
     * later is sent as UPDATED.
     */
    private final Set<Integer> trackedVisibleUsers = new ConcurrentSet<>();

    public UserObserverForExternals(Session communicationChannel) {
        super(communicationChannel);
    }

    @Override
    public void resendAll() {
        Globals.SERVICE.getUserManager().unregisterUserObserver(this);
        Globals.SERVICE.getUserManager().registerUserObserver(this);
        // With tracking already on, the inner check in startTrackingOnlineUsers skips seeding and
        // the set is left as it is; with tracking off, the set is just cleared again.
        startTrackingOnlineUsers(trackingOnlineUsers);
    }

    public void startTrackingOnlineUsers(boolean enableTracking) {
        MapToolJSPlugin mtjsPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
        if (enableTracking) {
            // Only an off-to-on switch seeds the set: it is cleared, then each visible user that
            // is online is recorded and its last position requested, the answer arriving later
            // through postLastUserPosition.
            if (!trackingOnlineUsers) {
                trackedOnlineUsers.clear();
                for (User user : Globals.SERVICE.getUserManager().getVisibleUsers()) {
                    if (user.isOnline()) {
                        trackedOnlineUsers.add(user.getId());
                        mtjsPlugin.shareLastPositionFor(user.getId(), pos -> postLastUserPosition(pos));
                    }
                }
            }
        } else {
            trackedOnlineUsers.clear();
        }
        this.trackingOnlineUsers = enableTracking;
    }

    /**
     * Requests a visible user's last position the first time it is seen while tracking; unlike the
     * seeding loop, it does not check isOnline.
     */
    private void postLastUserPositionIfNeed(User user) {

        if (!trackingOnlineUsers || user == null) {
            return;
        }

        if(user.isVisible()) {
            if (!trackedOnlineUsers.contains(user.getId())) {
                trackedOnlineUsers.add(user.getId());
                MapToolJSPlugin mtjsPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
                mtjsPlugin.shareLastPositionFor(user.getId(), pos -> postLastUserPosition(pos));
            }
        } else {
            trackedOnlineUsers.remove(user.getId());
        }
    }

    /**
     * The position carries only a user id, so the full user is looked up; a position for an id the
     * user manager does not return is dropped.
     */
    private void postLastUserPosition(GpsPosition position) {
        //
        // We need current user for extract necessary info
        //
        User user0 = Globals.SERVICE.getUserManager().getUser(position.getUserId());
        if (user0 == null) {
            return;
        }

        // The position is set on the User.clone result, not on user0, and this path calls sendUser
        // directly, so the channel and emergency checks of sendUserActionCommend are not applied.
        User user = User.clone(user0);
        user.setGpsPosition(position);
        JSONObject bodyObject = buildBodyObject(UserMessageType.UPDATED.getId(), MapToolJSPlugin.GSON.toJson(user));
        sendUser(user.getId(), bodyObject);
    }

    @Override
    protected void executeStop() {

        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.removeTalkingUserChangeListener(this);

        SourceTilesPlugin tilesServerPlugin = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class);
        tilesServerPlugin.unregisterTileServerListener(this);

        Globals.SERVICE.getUserManager().unregisterUserObserver(this);
    }

    @Override
    protected void executeStart() {

        Globals.SERVICE.getUserManager().registerUserObserver(this);

        //Add talking user listener.
        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        talkingUserPlugin.addTalkingUserChangeListener(this);

        //Add source tile server listener.
        SourceTilesPlugin tilesServerPlugin = Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class);
        tilesServerPlugin.registerTileServerListener(this);
    }

    /**
     * An invisible user is ignored. The passed-in User itself is changed before serialization, so
     * the caller sees shareLocation and online as they were sent.
     */
    public void sendUserActionCommend(User user, UserMessageType userMessageType) {
        // NOTE: We need handle users in case of Emergency
        if (user.isVisible()) {
            Channel channel = null;
            // In a channel EmergencyPlugin reports as an emergency, both flags are cleared unless
            // the current user's crisis_team_member setting is other than "0"; a missing setting
            // defaults to "0". A user without a channel loses only shareLocation.
            if (user.getChannel() != null) {
                channel = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class)
                            .getChannel(user.getChannel().getId());
                if (EmergencyPlugin.isChannelEmergency(channel) && "0".equals(Globals.SERVICE.getUserManager()
                        .getCurrentUser().getConfigOrDefault("crisis_team_member", "0"))) {
                    // hide user unless logged in user is in crisis team
                    user.setShareLocation(false);
                    user.setOnline(false);
                }
            } else {
                user.setShareLocation(false);
            }

            JSONObject bodyObject = buildBodyObject(userMessageType.getId(), MapToolJSPlugin.GSON.toJson(user));

            sendUser(user.getId(), bodyObject);

            // if trackingOnlineUsers - force sharing
            postLastUserPositionIfNeed(user);
        }
    }

    /**
     * The two methods call each other but each chain ends: a visible known id goes onUserAdded,
     * onUserUpdated, UPDATED; a visible new id goes onUserUpdated, onUserAdded, recorded and
     * ADDED.
     */
    @Override
    public void onUserAdded(User user) {
        if (user.isVisible()) {
            if (trackedVisibleUsers.contains(user.getId())) {
                onUserUpdated(user);
            } else {
                trackedVisibleUsers.add(user.getId());
                sendUserActionCommend(user, UserMessageType.ADDED);
            }
        }
    }

    @Override
    public void onUserUpdated(User user) {
        if (user.isVisible()) {
            if (trackedVisibleUsers.contains(user.getId())) {
                sendUserActionCommend(user, UserMessageType.UPDATED);
            } else {
                onUserAdded(user);
            }
        } else {
            // in case if visibility changed
            if (trackedVisibleUsers.contains(user.getId())) {
                // onUserRemoved has an empty body, so the id stays in trackedVisibleUsers and
                // nothing is sent.
                onUserRemoved(user);
            } else {
                // Sends nothing, since sendUserActionCommend returns at once for a user that is
                // not visible.
                sendUserActionCommend(user, UserMessageType.UPDATED);
            }
        }
    }

    @Override
    public void onUserRemoved(User user) {
    }

    @Override
    public void onUsersAdded(Collection<User> users) {
        // Each user is passed on singly, so a batch yields one message per user.
        users.forEach(user -> {
            if (user.isVisible()) {
                onUserAdded(user);
            }
        });
    }

    @Override
    public void onTalkingUserChanged(Channel channel, Channel oldChannel, User talkingUser, User oldTalkingUser) {
        // Both the new and the previous talking user are re-sent so the client refreshes each; a
        // null one is skipped.
        if (talkingUser != null) {
            onUserUpdated(talkingUser);
        }
        if (oldTalkingUser != null) {
            onUserUpdated(oldTalkingUser);
        }
    }

    private void sendUser(int userId, JSONObject bodyObject) {
        sendUserMessage(userId, MessageType.User.getId(), bodyObject);
    }

    @Override
    public void onSourceTileServerChange() {
        //New value tile server token.
        JSONObject tokenObject = new JSONObject();
        tokenObject.put("type", MapTilesSettingsKey.ACCESS_KEY.getKey());
        tokenObject.put("value", Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getTileServerToken());
        send(MessageType.TypeAppSetting.getId(), tokenObject);
        //New value tile server.
        JSONObject tileServerObject = new JSONObject();
        tileServerObject.put("type", MapTilesSettingsKey.TILES_SERVER.getKey());
        tileServerObject.put("value", Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getTileServer());
        send(MessageType.TypeAppSetting.getId(), tileServerObject);

        //New value tile server copyright.
        JSONObject copyrightObject = new JSONObject();
        copyrightObject.put("type", MapTilesSettingsKey.COPYRIGHT.getKey());
        copyrightObject.put("value", Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getCurrentCopyright());
        send(MessageType.TypeAppSetting.getId(), copyrightObject);

        //New max zoom value
        JSONObject maxZoom = new JSONObject();
        maxZoom.put("type", MapTilesSettingsKey.USER_MAX_ZOOM.getKey());
        maxZoom.put("value", Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getValidZoomValue());
        send(MessageType.TypeAppSetting.getId(), maxZoom);
    }

    @Override
    public void onMaxZoomChanged() {
        JSONObject maxZoom = new JSONObject();
        maxZoom.put("type", MapTilesSettingsKey.USER_MAX_ZOOM.getKey());
        maxZoom.put("value", Globals.SERVICE.getPluginManager().getPlugin(SourceTilesPlugin.class).getValidZoomValue());
        send(MessageType.TypeAppSetting.getId(), maxZoom);
    }
}
