package norvivex.plugins.video_call.model;

/**
 * The possible call states enum.
 */
public enum VideoCallState {
    /**
     * Initiated state.
     */
    Initiated(1),
    /**
     * Ringing state.
     */
    Ringing(2),
    /**
     * Active state.
     */
    Active(3),
    /**
     * Idle state.
     */
    Idle(0);

    /**
     * weight of element
     */
    public final int value;

    /*
     * Instantiates a new Video call state.
     *
     * @param i the weight
     */
    VideoCallState(int i) {
        // The value orders the states for checkForInCall: Idle 0 < Initiated 1 < Ringing 2 <
        // Active 3.
        this.value = i;

    }

    @Override
    public String toString() {
        return "" + name();
    }

}
