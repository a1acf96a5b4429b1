/*
 * Handles a favorite PTT key bound to a multi-party PTV conference: a press starts a new
 * conference through the video call plugin or rejoins the one started last. Calls are matched to
 * channels by name, "conference ptv#" followed by the start time in milliseconds kept in
 * lastCallTimeMPTV. onChannelAdded uses that timestamp, or an fptt_hash tag on the channel, to
 * bind a new channel to the view. It reuses the parent's findChannel and join logic but keeps its
 * own timestamp, separate from the PTV one.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple.handler;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.view.workspace.simple.FavoritePttViewController;
import norvivex.plugins.video_call.VideoCallPlugin;

public class MPTVFavoritePttHandler extends PTVFavoritePttHandler {

    /**
     * Start time of the last conference this key began, 0 before any; it must equal the number
     * after the name prefix for findChannel and onChannelAdded to match.
     */
    private long lastCallTimeMPTV = 0;

    public MPTVFavoritePttHandler(
            FavoritePttViewController viewController,
            FavoritePtt favoritePtt) {
        super(viewController, favoritePtt);
    }

    @Override
    public void onFavoritePttPressed() {
        VideoCallPlugin videoCallPlugin =
                Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
        if (!videoCallPlugin.isEnabled()) {
            return;
        }
        Channel channel = findChannel("conference ptv#", lastCallTimeMPTV);
        if (channel == null) {
            newDynamicCall((users, parentChannelId) -> {
                long startTime = System.currentTimeMillis();
                videoCallPlugin.makeMultiPtvMCall(
                        users,
                        startTime
                );
                // Stored only after makeMultiPtvMCall returns, and it is the same value passed to
                // that call; later lookups match a channel whose name suffix equals it.
                lastCallTimeMPTV = startTime;
            });
        } else {
            joinChannelCall(channel);
        }
    }

    @Override
    public void onChannelAdded(Channel channel) {
        if (channel == null) {
            return;
        }
        if (channel.getId() == favoritePtt.getChannelId()) {
            return;
        }
        try {
            // An untagged channel yields -111, so only a favorite whose hashCode is -111 would
            // match it here.
            String hashString = channel.getConfigOrDefault("fptt_hash", "-111");
            long hash = Long.parseLong(hashString, 10);
            if (hash == favoritePtt.hashCode()) {
                // Restores the timestamp from the name, e.g. "conference ptv#12345" gives 12345; a
                // shorter or non-numeric name throws and the catch drops the channel silently.
                lastCallTimeMPTV = Long.parseLong(channel.getName().substring("conference ptv#".length()), 10);
                viewController.setTargetChannel(channel);
                return;
            }

            //search and identify ptv call
            if (channel.isTemporary() &&
                    !EmergencyPlugin.isChannelEmergency(channel) &&
                    channel.getName().startsWith("conference ptv#")) {
                long diff = Long.parseLong(channel.getName().substring("conference ptv#".length()), 10);
                if (diff == lastCallTimeMPTV) {
                    viewController.setTargetChannel(channel);
                    // Tagging the channel with the favorite's hash lets a later onChannelAdded for
                    // it take the first branch.
                    channel.putConfig("fptt_hash", String.valueOf(favoritePtt.hashCode()));
                }
            }
        } catch (Exception ignored) {
        }
    }

}
