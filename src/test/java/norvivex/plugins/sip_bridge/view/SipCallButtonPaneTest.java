package norvivex.plugins.sip_bridge.view;

import static norvivex.ConsoleUnderTest.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.plugins.sip_bridge.model.SipCall.SipCallState;
import norvivex.service.SentToServer;

class SipCallButtonPaneTest {

    @Test
    void anActiveUpdateRightAfterAnIdleOneKeepsTheCallsBox() throws Exception {
        FxToolkit.start();
        SentToServer.loggedInAs(1, "alice");
        SipCallButtonPane pane = new SipCallButtonPane(null);
        SipCall call = new SipCall(SipCallBridgeController.SIP_CALL_TYPE.SIP, SipCallState.Active, List.of(),
                SipCall.Direction.Outgoing, null, "100") {
            boolean raced;

            @Override
            public SipCallState getState() {
                SipCallState state = super.getState();
                if (state == SipCallState.Idle && !raced) {
                    // the call goes active again just after the pane read its Idle update
                    raced = true;
                    setState(SipCallState.Active);
                    pane.updateState(this);
                }
                return state;
            }
        };
        pane.updateState(call);
        call.setState(SipCallState.Idle);
        pane.updateState(call);
        fx(() -> null);
        assertEquals(1, (int) fx(() -> pane.getChildren().size()));
    }
}
