package norvivex.plugins.sip_bridge;

import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.plugins.sip_bridge.model.TetraOutgoingCall;

/** Chooses the call-bar label key of a bridged call. */
public final class CallBarLabel
{
    private CallBarLabel()
    {
    }

    /**
     * The label key for this call, or {@code null} when the call is neither ringing in nor active/waiting
     * for a channel. A ringing call is incoming; otherwise the call's direction decides, and the call type
     * picks the TETRA, analog or SIP family.
     */
    public static String directionKey(SipCall call)
    {
        // Only a ringing call counts as incoming regardless of its recorded direction.
        SipCall.SipCallState state = call.getState();
        boolean incoming;

        if (state == SipCall.SipCallState.Income)
        {
            incoming = true;
        }
        else
        {
            boolean audible = state == SipCall.SipCallState.Active
                || state == SipCall.SipCallState.ChannelWaiting;

            if (!audible) return null;

            incoming = call.getDirection() == SipCall.Direction.Incoming;
        }

        SipCallBridgeController.SIP_CALL_TYPE type = call.getCallType();

        if (type == SipCallBridgeController.SIP_CALL_TYPE.TETRA)
        {
            if (incoming)
            {
                return "incoming_tetra_call";
            }

            // An outgoing TETRA call that is still being placed gets its own "calling" key.
            return TetraOutgoingCall.isCalling(call) ? "outgoing_tetra_call_calling" : "outgoing_tetra_call";
        }

        if (type == SipCallBridgeController.SIP_CALL_TYPE.LXR)
        {
            return incoming ? "incoming_analog_call" : "outgoing_analog_call";
        }

        // SIP and any other call type, including null, fall back to the SIP keys.
        return incoming ? "incoming_sip_call" : "outgoing_sip_call";
    }
}
