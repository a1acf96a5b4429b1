package norvivex.dc.common.operations;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.video_call.VideoCallPlugin;

/**
 * Ends the call the dispatcher is in: leaves a dynamic call channel and ends its video call, or
 * ends the 1-to-1 call. A temporary emergency channel is not left this way. Runs on the JavaFX
 * thread.
 */
public class EndCurrentCallOperation implements Runnable {

    @Override
    public void run() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        Channel ch = currentUser != null ? currentUser.getChannel() : null;

        if (ch != null && isCallChannel(ch)) {
            // Temporary emergency channels are never left by this operation.
            if (ch.isTemporary() && ch.getConfig("emergency") != null) {
                return;
            }
            MainWindowController.getInstance().releaseChannel(ch);
            VideoCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
            if (callPlugin != null) {
                callPlugin.endCallByChannel(ch);
            }
            return;
        }

        // On a plain channel, or none, only a 1-to-1 call can be ended.
        PttTools.stopIndividualCallIfNeeded();
    }

    private static boolean isCallChannel(Channel ch) {
        return ch.isTemporary() || ch.isBroadcast() || ch.isFDX() || ch.isPTV() || ch.isPTVM() || ch.isVideo()
                || ch.isVideoStream();
    }
}
