package norvivex.service;

/**
 * Basic interface implemented by every connection-host class.
 */
public interface NorvivexConnectionHost {

    /**
     * Values passed to setConnectionState.
     */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    public void setConnectionState(int state);

    public void setError(String error);

}
