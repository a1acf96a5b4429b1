/*
 * Keeps video calls in step with channel and user events. onUserUpdated passes on the current
 * user's moves that enter or leave a temporary channel. onUserChannelChanged then adjusts the PTT
 * and plugin tab and restores listening on the channel left behind. videoChannelStarted then
 * binds, or asks the controller to create, a call for a video-like channel. Member-count changes
 * arrive through onChannelChanged, which ends a call that CallTeardownRules says should end,
 * unless the call is ping-driven. Moves by other users become joins or leaves of active calls.
 * setVideoCallController has to run before events arrive, since most handlers use the controller.
 */
package norvivex.plugins.video_call;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.vontis.vontis.NorvivexProto;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.model.Channel;
import norvivex.model.ChannelChangeListener;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.multilisten.MultiListenUtils;
import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallDirection;
import norvivex.plugins.video_call.model.VideoCallState;
import norvivex.plugins.video_call.service.EventServiceWithVideoWall;
import norvivex.plugins.video_call.util.CallTeardownRules;
import norvivex.plugins.video_call.util.VideoCallUtils;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;

public class VideoCallChannelListener implements NorvivexService.UserObserver, ChannelChangeListener, ChannelServiceListener {

    private static final Logger logger = LoggerFactory.getLogger(VideoCallChannelListener.class.getName());

    private static final Gson gson = new GsonBuilder().create();

    private final EventServiceWithVideoWall eventService;

    /**
     * Names of video-stream channels whose confirmation dialog is open, so repeated add events for
     * one stream prompt only once.
     */
    private final Set<String> activeDialogs = new HashSet<>();

    /**
     * Taken once in onConnectedInit; onCurrentUserChanged has its own parameter and does not
     * refresh it.
     */
    private User currentUser;
    private VideoCallController videoCallController;

    /**
     * The last channel the user joined that has no video data; clear resets it.
     */
    private Channel lastChannelForReturn;
    /**
     * The channel the user was in before the current move, so that leaving a video-like channel
     * can turn listening back on for it.
     */
    private Channel lastChannelForListen;

    /**
     * The current user's channel as of the last change-flag update; it is used to spot real moves.
     */
    private Channel processedChannel = null;

    public VideoCallChannelListener(EventServiceWithVideoWall eventService) {
        this.eventService = eventService;
        // Registration happens in the constructor, so channel events can arrive before
        // setVideoCallController is called.
        onConnectedInit();
    }

    public void setVideoCallController(VideoCallController videoCallController) {
        this.videoCallController = videoCallController;
    }


    public void onCurrentUserChanged(User currentUser) {
        // Handle channel change event
        if (currentUser.getChannel() != null && currentUser.isChanged(1)) {
            onUserChannelChanged(currentUser);
        }
    }

    private void onUserChannelChanged(User currentUser) {
        // Each retry starts a new thread that waits 500 ms and tries again only while still
        // connected. This repeats until the PTT component exists or the connection drops.
        if (MainWindowController.getInstance() == null || MainWindowController.getInstance().getPttComponent() == null) {
            // Main window not ready yet; retry shortly while still connected
            new Thread(() -> {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }
                if (ConnectionPlugin.getConnectionService().isConnected()) {
                    onUserChannelChanged(currentUser);
                }
            }).start();
            return;
        }
        Channel currentChannel = currentUser.getChannel();

        // The previous channel gets listening back only if it was video-like and was not already
        // being listened to.
        if (lastChannelForListen != null && (lastChannelForListen.isPTV() || lastChannelForListen.isPTVM() || lastChannelForListen.isFDX() || lastChannelForListen.isVideo() || lastChannelForListen.isVideoStream()) && !lastChannelForListen.isListening()) {
            MultiListenUtils.enableChannelListening(lastChannelForListen);
        }
        lastChannelForListen = currentChannel;
        // UI changes run on the FX thread. An FDX channel disables PTT without showing the tab,
        // PTV and PTVM show the tab and keep PTT enabled, and a video channel does both.
        Platform.runLater(() -> {
            if (currentChannel.isPTV() || currentChannel.isPTVM() || currentChannel.isVideo() || currentChannel.isVideoStream()) {
                // show and select the video call plugin tab
                MainWindowController.getInstance().showPluginTab(true, Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class));
            }
            // disable ptt button for FDX and video channels
            if (currentChannel.isFDX() || currentChannel.isVideo()) {
                MainWindowController.getInstance().getPttComponent().setDisable(true);
            } else {
                // ensure enabled for other channels
                MainWindowController.getInstance().getPttComponent().setDisable(false);
            }

        });
        // Runs on the calling thread, so the call can be selected before the UI block above has
        // run.
        videoChannelStarted(currentUser, currentChannel);

        if (!currentChannel.hasVideoData()) {
            this.lastChannelForReturn = currentChannel;
        }
    }

    /**
     * For a video-like channel it picks, in order, a call already bound to this channel id.
     * Failing that, it takes the first active call without a channel, binds it here and replaces
     * its participants with the users whose internal channel is this one. Failing both, it asks
     * the controller to join an uninitialised call. Any other channel clears the selected call.
     */
    private void videoChannelStarted(User currentUser, Channel channel) {
        if (channel.isPTV() || channel.isPTVM() || channel.isFDX() || channel.isVideo() || channel.isVideoStream()) {
            channel.addChannelChangeListener(this);
            MultiTypeCall initiatedCall = eventService.getActiveCalls().stream()
                    .filter(c -> c.getChannel() != null && c.getChannel().getId() == channel.getId())
                    .findFirst().orElse(null);
            // If a bound call was found, the first pass breaks at once. Otherwise calls bound to
            // other channels are skipped until an unbound one is taken.
            for (MultiTypeCall videoCall : eventService.getActiveCalls()) {
                if (initiatedCall != null) {
                    // a call is already bound to this channel
                    break;
                } else if (videoCall.getChannel() != null) {
                    // this video call is associated with other channel
                } else {
                    if (videoCall.getDirection() == VideoCallDirection.Outgoing) {
                        // For outgoing calls only, and built from the participant list as it was
                        // before the reassignment below.
                        setAclToCallChannel(channel.getId(), videoCall.getParticipants());
                    }
                    initiatedCall = videoCall;
                    initiatedCall.setChannel(channel);
                    List<Integer> partis = Globals.SERVICE.getUserManager()
                                    .getUsers()
                                    .stream()
                            .filter(u -> u.getInternalChannelId() == channel.getId())
                            .map(User::getId).toList();
                    videoCall.setParticipants(partis);
                    videoCallController.onUserJoinsCall(videoCall, currentUser);
                    break;
                }
            }
            if (initiatedCall == null) {
                initiatedCall = videoCallController.joinUninitedCall(null, channel);
            }
            // Arm the teardown latch with the channel's current member count
            CallTeardownRules.latchFilled(initiatedCall, channel.getUserCount());
            videoCallController.setSelectedCall(initiatedCall);
        } else {
            videoCallController.setSelectedCall(null);
        }
    }

    private void setAclToCallChannel(int channelId, Collection<Integer> userIds) {
        // The channel stops inheriting ACLs; group all is denied value 4 first, then each listed
        // user is granted 4, and the result goes out as an ACL message.
        NorvivexProto.ACL.Builder acl = NorvivexProto.ACL.newBuilder();
        acl.setChannelId(channelId);
        acl.setInheritAcls(false);

        acl.addAcls(NorvivexProto.ACL.ChanACL.newBuilder().setGroup("all").setDeny(4));
        for (Integer userId : userIds)
            acl.addAcls(NorvivexProto.ACL.ChanACL.newBuilder().setUserId(userId).setGrant(4));

        Globals.SERVICE.getConnectionManager().sendMessage(MessageType.ACL, acl);
    }

    /**
     * @param channel  channel event about
     * @param updateId property id
     */
    @Override
    public void onChannelChanged(Channel channel, int updateId) {
        MultiTypeCall callByChannel = eventService.getCallByChannel(channel);
        // Only update id 1 on a channel with a bound call is acted on; every other update is
        // ignored.
        if (updateId == 1 && callByChannel != null) {

            boolean pingDriven = VideoCallUtils.isPingDrivenCall(callByChannel);
            boolean currentUserInChannel = currentUser != null
                    && currentUser.getChannel() == channel;
            boolean keepChannelOnLastUser = currentUser != null
                    && "1".equals(currentUser.getConfigOrDefault("ncch", "0"));

            // Non-ping-driven calls end when the rules say so. If they do not, an active call with
            // fewer than 2 members is kept and the reasons are logged. For ping-driven calls,
            // latchFilled runs on every such update and a hold is logged when it is true and fewer
            // than 2 members remain.
            if (!pingDriven && CallTeardownRules.endsOnMemberCount(
                    callByChannel, channel.getUserCount(), currentUserInChannel, keepChannelOnLastUser)) {
                logger.warn("call channel {} '{}' is down to {} members - ending the call",
                        channel.getId(), channel.getName(), channel.getUserCount());
                stopCall(callByChannel);
            } else if (!pingDriven && callByChannel.getState() == VideoCallState.Active
                    && channel.getUserCount() < 2) {
                logger.warn("call channel {} '{}' holds {} members but the active call stays:"
                                + " filled={}, type={}, currentUserInChannel={}, ncch={}",
                        channel.getId(), channel.getName(), channel.getUserCount(),
                        callByChannel.isFilled(), callByChannel.getType(),
                        currentUserInChannel, keepChannelOnLastUser);
            } else if (pingDriven && CallTeardownRules.latchFilled(
                    callByChannel, channel.getUserCount()) && channel.getUserCount() < 2) {
                logger.warn("Holding " + callByChannel.getType() + " call on channel "
                        + channel.getId() + " '" + channel.getName() + "' despite userCount="
                        + channel.getUserCount() + "; peer liveness is decided by explicit"
                        + " STOP / ping-timeout (TR-1774).");
            }
        }
    }

    /**
     * The call is set Idle and reported before the listener is removed from its channel, so later
     * member changes on that channel no longer reach onChannelChanged. A null call does nothing.
     */
    private void stopCall(MultiTypeCall call) {
        if (call != null) {
            call.setState(VideoCallState.Idle);
            eventService.onStateChanged(call);
            Channel channel = call.getChannel();
            if (channel != null)
                channel.removeChannelChangeListener(this);
        }
    }

    /**
     * Only the channel plugin listener and the return channel are reset; processedChannel,
     * lastChannelForListen and open dialogs stay as they are.
     */
    public void clear() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.removeListener(this);
        lastChannelForReturn = null;
    }


    public Channel getLastChannelForReturn() {
        return this.lastChannelForReturn;
    }

    /**
     * Reflects channelAdded callback event when channel added.
     *
     * @param channel new added channel
     */
    @Override
    public void onChannelAdded(Channel channel) {
        if (channel != null && channel.isVideoStream() && !activeDialogs.contains(channel.getName())) {
            activeDialogs.add(channel.getName());
            // The user name is whatever follows the first "video stream #".length() characters of
            // the channel name, whatever those characters are.
            String username = channel.getName().substring("video stream #".length());
            Globals.NOTIFICATION_MANAGER.showAsyncConfirmationDialog(
                    VideoCallPlugin.getResourceByName("dialog_video_stream_started_title"),
                    String.format(VideoCallPlugin.getResourceByName("dialog_video_stream_started_label"), username),
                    VideoCallPlugin.getResourceByName("dialog_video_stream_started_text"),
                    answer -> {
                        // The name is released before the answer is checked, so a later add for
                        // the same stream can prompt again. A yes binds a call to the channel and
                        // enables listening on it.
                        activeDialogs.remove(channel.getName());
                        if (answer) {
                            videoChannelStarted(currentUser, channel);
                            MultiListenUtils.enableChannelListening(channel);
                        }
                    });
        }
    }

    /**
     * Reflects channelUpdated callback event.
     *
     * @param channel updated channel
     */
    @Override
    public void onChannelUpdated(Channel channel) {
    }

    /**
     * Reflects channelRemoved callback event when channel removed.
     *
     * @param channel removed channel
     */
    @Override
    public void onChannelRemoved(Channel channel) {
        videoCallController.onChannelRemoved(channel);
    }

    /**
     * Snapshots the current user and registers with the channel plugin; the constructor calls it.
     */
    public void onConnectedInit() {
        currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.addListener(this);
    }


    @Override
    public void onUserAdded(User user) {
        // A newly added user is handled exactly like an update.
        onUserUpdated(user);
    }

    @Override
    public void onUserUpdated(User user) {
        if (user.isChanged(1)) {
            if (currentUser != null && user.getId() == currentUser.getId()) {
                // Forwards only a move to a different, non-null channel where the new or the
                // previous channel is temporary. With no previous channel, the move is forwarded
                // only when the new one is temporary, and that short-circuit avoids reading
                // processedChannel. So permanent A to temporary T is forwarded, T to permanent B
                // is forwarded, and A to B is not.
                if (user.getChannel() != null
                        && user.getChannel() != processedChannel
                        && (processedChannel != null || user.getChannel().isTemporary())
                        && (user.getChannel().isTemporary() || processedChannel.isTemporary())) {
                    onCurrentUserChanged(user);
                }
                // Updated even when the move was not forwarded, so the next comparison uses the
                // latest channel.
                processedChannel = user.getChannel();
            } else {
                // Each active call is checked. One on the user's new channel gets a join, a
                // ping-driven call that lists the user keeps them, and every other call gets a
                // leave, even one the user never joined.
                for (MultiTypeCall videoCall : eventService.getActiveCalls()) {
                    if (videoCall.getChannel() != null && videoCall.getChannel().getId() == user.getInternalChannelId()) {
                        videoCallController.onUserJoinsCall(videoCall, user);
                    } else if (VideoCallUtils.isPingDrivenCall(videoCall)
                            && videoCall.getParticipants() != null
                            && videoCall.getParticipants().contains(user.getId())) {
                        // Ping-driven calls keep their participants across channel changes
                        logger.warn("Keeping peer " + user.getId() + " in " + videoCall.getType()
                                + " call despite channel change to " + user.getInternalChannelId()
                                + " (TR-1774).");
                    } else {
                        videoCallController.onUserLeavesCall(videoCall, user);
                    }
                }
            }
        }
    }

    @Override
    public void onUserRemoved(User user) {
    }

    @Override
    public void onUsersAdded(Collection<User> users) {
        for (User user : users)
            onUserAdded(user);
    }
}
