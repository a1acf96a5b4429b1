package norvivex.plugins.sip_bridge;

/**
 * The channels that bridged calls are served from, one per technology. Any of them may be unset
 * ({@link #NONE}).
 */
record BridgeRoots(int sip, int tetra, int analog)
{
    /** Marks an unset root. */
    static final int NONE = -1;

    /** Whether the channel is one of the roots; non-positive ids never match. */
    boolean contains(int channelId)
    {
        // NONE and other non-positive ids are rejected first, so unset roots never match each
        // other.
        return channelId > 0 && (channelId == this.sip || channelId == this.tetra || channelId == this.analog);
    }
}
