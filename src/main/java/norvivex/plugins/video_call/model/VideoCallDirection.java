package norvivex.plugins.video_call.model;

/**
 * The possible call directions enum
 */
public enum VideoCallDirection {
    /**
     * Incoming call direction.
     */
    Incoming,
    /**
     * Outgoing call direction.
     */
    Outgoing

}
