package norvivex.plugins.video_call.model;

/**
 * The possible video call actions enum
 */
public enum VideoCallAction {
    /**
     * Ping type of action.
     */
    Ping,
    /**
     * Camera enabled type of action.
     */
    Camera_on,
    /**
     * Camera disabled type of action.
     */
    Camera_off,
    /**
     * Microphone enabled type of action.
     */
    Microphone_on,
    /**
     * Microphone disabled type of action.
     */
    Microphone_off,
    /**
     * Ptt captured type of action.
     */
    Ptt_Captured,
    /**
     * Ptt released type of action.
     */
    Ptt_Released,
    /**
     * Camera unavailable type of action.
     */
    Camera_gone
}
