/*
 * Starts an LXR call through the SIP bridge when the favorite PTT key is pressed, or rejoins the
 * channel of the dynamic call it started before. It keeps the listener wiring, release handling
 * and state tracking of the SIP handler and changes only what a press does. The call data is built
 * from the favorite together with a gate contact lookup. The call is started with the controller
 * only when a gate name is set.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple.handler;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.plugins.dguc.DynamicCall;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttLxrAddress;
import norvivex.plugins.favorite_ptt.view.workspace.simple.FavoritePttViewController;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.model.LxrCallData;
import norvivex.plugins.sip_bridge.model.SipCall;

public class LXRCallFavoritePttHandler extends SipCallFavoritePttHandler {
    public LXRCallFavoritePttHandler(
            FavoritePttViewController viewController,
            FavoritePtt favoritePtt
    ) {
        super(viewController, favoritePtt);
    }

    @Override
    public void onFavoritePttPressed() {
        // When no dynamic call matches the remembered id, a new call is set up; otherwise the
        // press rejoins that call's channel.
        DynamicCall existsDynamicCall = dgucPlugin.getDynamicCall(lastDynamicCallId);
        if (existsDynamicCall == null) {
            SipBridgePlugin sipPlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
            if (sipPlugin == null) {
                return;
            }
            // Returns quietly when the LXR call feature is reported unavailable, so no call object
            // is built.
            if (!sipPlugin.ensureCallFeatureEnabled(SipCallBridgeController.SIP_CALL_TYPE.LXR)) {
                return;
            }

            // gateContactOf is passed in as the resolver that turns a gate name into a SIP contact
            // inside the call data.
            LxrCallData callData = FavoritePttLxrAddress.callDataOf(favoritePtt, LXRCallFavoritePttHandler::gateContactOf);
            // With no gate set, the call is only passed to activateDial and startCall is never
            // invoked, so lastDynamicCallId keeps its previous value.
            if (StringUtils.isEmpty(favoritePtt.getLxrGate())) {
                SipCall sipCall = new SipCall(
                        SipCallBridgeController.SIP_CALL_TYPE.LXR,
                        SipCall.SipCallState.ChannelWaiting,
                        new ArrayList<>(), SipCall.Direction.Outgoing, null, callData
                );

                sipPlugin.activateDial(sipCall);
            } else {
                SipCall sipCall = new SipCall(
                        SipCallBridgeController.SIP_CALL_TYPE.LXR,
                        SipCall.SipCallState.ChannelWaiting,
                        new ArrayList<>(), SipCall.Direction.Outgoing, null, callData
                );

                sipPlugin.activateDial(sipCall);

                // The callback is set after activateDial but before startCall; once the call is
                // established it sends an IMS user message carrying this call's getLxeCallData().
                sipCall.setOnCallEstablished(
                        () -> sipPlugin.getController().sendImsUserMsg(sipCall, sipCall.getLxeCallData())
                );
                DynamicCall newSipCall = sipPlugin.getController().startCall(sipCall);
                if (newSipCall != null) {
                    // Remembering the id lets the next press rejoin this call instead of dialing
                    // again, and any active individual call is then ended.
                    lastDynamicCallId = newSipCall.getCallId();
                    stopIndividualCallIfNeeded();
                }
            }
        } else {
            joinChannelCall(dgucPlugin.getChannel(existsDynamicCall));
        }
    }

    /**
     * Returns the deSpaced sip_contact of the first user that passes the LXR gate check, has
     * exactly this name and has a non-blank contact, otherwise the gate name itself; for example
     * gate "G1" with no such user gives "G1". A null gateName throws only when some gate user
     * exists, since equals is called on it.
     */
    static String gateContactOf(String gateName) {
        return Globals.SERVICE.getUserManager().getUsers().stream()
                .filter(SipCallBridgeController::UserCheckAsLxrGate)
                .filter(user -> gateName.equals(user.getName()))
                .map(user -> SipCallBridgeController.deSpace(user.getConfigOrDefault("sip_contact", "")))
                .filter(contact -> !contact.isBlank())
                .findFirst()
                .orElse(gateName);
    }
}
