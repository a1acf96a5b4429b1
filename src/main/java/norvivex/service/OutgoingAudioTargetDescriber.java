/*
 * Builds human-readable text naming where push-to-talk audio goes, read from the plugins at the
 * moment of the call. apply maps a target code to text, and describeCurrentPttDestination picks
 * the individual call when one is active and the group call otherwise. Every plugin, manager and
 * model lookup is null-guarded, so a missing piece yields text such as "channel unknown" instead
 * of an exception.
 */
package norvivex.service;

import java.util.function.IntFunction;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.Plugin;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.idividualcall.IndividualCall;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.remote_recording.RemoteRecordingPlugin;

/**
 * Names what a push-to-talk transmission is being addressed to, resolved at the
 * moment of transmission.
 */
public final class OutgoingAudioTargetDescriber implements IntFunction<String> {

    /** Target code of a group call. */
    public static final int TARGET_GROUP_CALL = 0;
    /** Target code of an individual call. */
    public static final int TARGET_INDIVIDUAL_CALL = 1;
    /** Target code of a remote recording. */
    public static final int TARGET_REMOTE_RECORDING = 3;

    @Override
    public String apply(int target) {
        // Example: code 0 with current channel id 12 named "Ops" and marked temporary gives "group
        // call -> channel #12 'Ops' (temporary)".
        return switch (target) {
            case TARGET_GROUP_CALL -> describeGroupCall();
            case TARGET_INDIVIDUAL_CALL -> describeIndividualCall();
            case TARGET_REMOTE_RECORDING ->
                    "remote recording, requested by " + describeRecordingRequester();
            // Code 2 has no constant and falls here, along with negative and larger codes.
            default -> "unknown target, protocol layer will reject it";
        };
    }

    /** Describes where PTT audio would go right now. */
    public static String describeCurrentPttDestination() {
        // Decided fresh on each call, so it follows whatever call is active at that moment.
        return isInActiveIndividualCall()
                ? describeIndividualCall()
                : describeGroupCall();
    }

    private static String describeGroupCall() {
        return "group call -> " + describeCurrentChannel();
    }

    private static String describeIndividualCall() {
        return "individual call -> " + describeCallPeer();
    }

    private static boolean isInActiveIndividualCall() {
        IndividualCallPlugin plugin = plugin(IndividualCallPlugin.class);
        IndividualCallManager manager = plugin != null ? plugin.getManager() : null;
        // Is false when the plugin or its manager is absent, which routes the description to the
        // group call.
        return manager != null && manager.isInActiveCall();
    }

    private static String describeCurrentChannel() {
        ChannelPlugin plugin = plugin(ChannelPlugin.class);
        Channel channel = plugin != null ? plugin.getCurrentChannel() : null;
        // Covers both a missing plugin and a plugin that has no current channel.
        if (channel == null) {
            return "channel unknown";
        }
        return "channel #" + channel.getId() + " '" + channel.getName() + "'"
                + (channel.isTemporary() ? " (temporary)" : "");
    }

    private static String describeCallPeer() {
        IndividualCallPlugin plugin = plugin(IndividualCallPlugin.class);
        IndividualCallManager manager = plugin != null ? plugin.getManager() : null;
        IndividualCall call = manager != null ? manager.getActiveCall() : null;
        User peer = call != null ? call.getParticipant() : null;
        // A null plugin, manager, active call or participant all end here.
        if (peer == null) {
            return "peer unknown";
        }
        return "'" + peer.getName() + "' (#" + peer.getId() + ")";
    }

    private static String describeRecordingRequester() {
        RemoteRecordingPlugin plugin = plugin(RemoteRecordingPlugin.class);
        // Calls getManager twice, once for the null check and once to fetch the requester.
        User requester = plugin != null && plugin.getManager() != null
                ? plugin.getManager().getAudioRequester()
                : null;
        if (requester == null) {
            return "unknown requester";
        }
        return "'" + requester.getName() + "' (#" + requester.getId() + ")";
    }

    // Returns null when the service or the plugin is not available.
    private static <T extends Plugin> T plugin(Class<T> type) {
        try {
            // Guards against a service or plugin manager that is not yet set.
            if (Globals.SERVICE == null || Globals.SERVICE.getPluginManager() == null) {
                return null;
            }
            // getPlugin casts with the class given, so a plugin registered under the wrong class
            // fails there and null is returned.
            return Globals.SERVICE.getPluginManager().getPlugin(type);
        } catch (Exception e) {
            // Any exception thrown during the lookup is swallowed, and null is returned.
            return null;
        }
    }
}
