package norvivex.plugins.sip_bridge.model;

/**
 * What an LXR call is placed with: the service type, the gate (its {@code sip_contact}), the number of
 * the Sel Call and whether a new call is started ({@code initCall}) or a Sel Call is sent on the
 * existing one.
 */
public class LxrCallData {

    public final LXRType lxrType;
    public final String lxrGate;
    public final String lxrNumber;
    public final boolean initCall;
    /**
     * {@code true} when the number was composed from {@code lxrType}, so the type is known exactly;
     * otherwise the type is read back from the number's prefix.
     */
    public final boolean composedNumber;

    public LxrCallData(LXRType lxrType, String lxrGate, String lxrNumber, boolean initCall) {
        this(lxrType, lxrGate, lxrNumber, initCall, false);
    }

    public LxrCallData(LXRType lxrType, String lxrGate, String lxrNumber, boolean initCall, boolean composedNumber) {
        this.lxrType = lxrType;
        this.lxrGate = lxrGate;
        this.lxrNumber = lxrNumber;
        this.initCall = initCall;
        this.composedNumber = composedNumber;
    }
}
