package norvivex.dc.ptt;

/**
 * Which tab is open in the channel/calls pan.
 */
public enum OpenTabEnum {
    /**
     * Values of the channel/calls pan tab; the pan shows one at a time.
     */
    CHANNELS,
    USERS,
}
