package norvivex.plugins.sip_bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import norvivex.model.Channel;
import norvivex.plugins.sip_bridge.model.SipCall;

/**
 * Remembers the channels of calls that have ended and the calls declined on a channel.
 *
 * <p>Thread-safe: both maps are concurrent.
 */
final class EndedCallChannels
{
    /**
     * @param call     The declined call.
     * @param callerId The user id of its caller.
     */
    record Declined(SipCall call, int callerId) {}

    private final Map<Integer, Channel> ended = new ConcurrentHashMap<>();
    private final Map<Integer, Declined> declined = new ConcurrentHashMap<>();

    /** Records that a channel's call has ended; channels without a positive id are ignored. */
    void ended(Channel channel)
    {
        if (channel != null && channel.getId() > 0)
        {
            this.ended.put(channel.getId(), channel);
        }
    }

    /**
     * Whether a channel is still the one that ended. The comparison is by identity, so a different channel
     * instance with the same id does not count.
     */
    boolean isEnded(Channel channel)
    {
        // A channel instance replaced after the end no longer counts as ended.
        return channel != null && this.ended.get(channel.getId()) == channel;
    }

    /** Records that a call has been declined; {@link #callerLanded} reports it. */
    void declined(SipCall call, int callerId)
    {
        Channel channel = call == null ? null : call.getChannel();

        if (channel != null && channel.getId() > 0)
        {
            // Only one declined call is kept per channel; a later decline replaces the earlier
            // one.
            this.declined.put(channel.getId(), new Declined(call, callerId));
        }
    }

    /**
     * Returns and forgets the declined call on the user's channel when the user is its caller and the call
     * still holds that very channel, or {@code null}.
     */
    Declined callerLanded(int userId, Channel userChannel)
    {
        if (userChannel == null)
        {
            return null;
        }

        Declined call = this.declined.get(userChannel.getId());

        // The identity check skips a declined call whose channel was swapped for another instance.
        if (call == null || call.callerId() != userId || call.call().getChannel() != userChannel)
        {
            return null;
        }

        // The two-argument remove succeeds only if the same entry is still present, so two threads
        // cannot both claim one decline.
        return this.declined.remove(userChannel.getId(), call) ? call : null;
    }

    /** Forgets everything recorded for a channel id. */
    void channelGone(int channelId)
    {
        this.ended.remove(channelId);
        this.declined.remove(channelId);
    }

    /** Whether the caller's {@code sip_state} is anything other than {@code "end"}, including absent. */
    static boolean endsCallerFirst(String callerSipState)
    {
        return !"end".equals(callerSipState);
    }
}
