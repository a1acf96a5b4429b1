package norvivex.plugins.sip_bridge.model;

/**
 * Where a participant of a bridged call stands in its SIP dialog: New until "sip_start" goes out,
 * Starting after it, then InProgress, Established and End as the bridge user reports its
 * {@code sip_state}.
 */
public enum SipUserState {
    New,
    Starting,
    InProgress,
    Established,
    End
}
