/*
 * Handles a favorite PTT key bound to a PTV video group call. A press either starts a call through
 * the video call plugin, or joins the existing channel named "ptv call #" plus the call's start
 * time. Releasing the key drops PTT. The start time kept in lastCallTimePTV links the call request
 * to the channel that appears later; onChannelAdded binds such a channel to the view and tags it
 * with the favorite's hash so it is recognised again. findChannel is shared with the multi-party
 * subclass, which passes its own prefix and timestamp.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple.handler;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.view.workspace.simple.FavoritePttViewController;
import norvivex.plugins.video_call.VideoCallPlugin;

public class PTVFavoritePttHandler extends DynamicChannelFavoritePttHandler {

    protected final long MAX_DELAY_IDENTIFY = 2000;

    /**
     * Millisecond start time of the last call started by this key, or restored from a tagged
     * channel; 0 until then.
     */
    private long lastCallTimePTV = 0;

    public PTVFavoritePttHandler(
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

        // Before any call lastCallTimePTV is 0, so only a channel named exactly "ptv call #0"
        // could match.
        Channel channel = findChannel("ptv call #", lastCallTimePTV);
        if (channel == null) {
            // newDynamicCall supplies the selected users; the same start time is sent with the
            // request and stored, so the resulting channel can be recognised by its name.
            newDynamicCall((users, parentChannelId) -> {
                long startTime = System.currentTimeMillis();
                videoCallPlugin.makeMultiPtvCall(
                        users,
                        startTime
                );
                lastCallTimePTV = startTime;
            });
        } else {
            joinChannelCall(channel);
        }
    }

    /**
     * Returns the first channel whose name is the prefix followed by a base-10 number equal to
     * lastCallTime, or null. With "ptv call #" and 500, "ptv call #500" matches, while "ptv call
     * #501" and "ptv call #x" are skipped; a parse failure skips only that channel.
     */
    protected Channel findChannel(String prefixCall, long lastCallTime) {
        for (Channel ch : channelPlugin.getChannels()) {
            if (ch.getName().startsWith(prefixCall)) {
                try {
                    long callTimePTV = Long.parseLong(ch.getName().substring(prefixCall.length()));
                    if (callTimePTV != lastCallTime) {
                        continue;
                    }
                    return ch;
                } catch (Exception e) {

                }
            }
        }
        return null;
    }

    @Override
    public void onFavoritePttReleased() {
        // super is not called, so only the PTT request is dropped on release.
        Globals.SERVICE.getPttManager().requestOrTogglePtt(false, false);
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
            // Same recovery as in the multi-party handler: a matching fptt_hash restores the
            // timestamp from the name and retargets the view, and any parse failure is swallowed.
            String hashString = channel.getConfigOrDefault("fptt_hash", "-111");
            long hash = Long.parseLong(hashString, 10);
            if (hash == favoritePtt.hashCode()) {
                lastCallTimePTV = Long.parseLong(channel.getName().substring("ptv call #".length()), 10);
                viewController.setTargetChannel(channel);
                return;
            }

            //search and identify ptv call
            if (channel.isTemporary() &&
                    !EmergencyPlugin.isChannelEmergency(channel) &&
                    channel.getName().startsWith("ptv call #")) {
                long diff = Long.parseLong(channel.getName().substring("ptv call #".length()));
                if (diff == lastCallTimePTV) {
                    viewController.setTargetChannel(channel);
                    channel.putConfig("fptt_hash", String.valueOf(favoritePtt.hashCode()));
                    return;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
