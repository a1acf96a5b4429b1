/*
 * Handles a favorite-PTT button that places TETRA calls through the SIP bridge. On a press, if the
 * dynamic call it last started still exists, it joins that call's channel. Otherwise it checks
 * that the bridge, the TETRA feature, the SSB setting and the address are all usable, then dials a
 * new outgoing call. The call id is remembered in a field inherited from the superclass.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple.handler;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.dguc.DynamicCall;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttTetraAddress;
import norvivex.plugins.favorite_ptt.view.workspace.simple.FavoritePttViewController;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.model.AddressingMode;
import norvivex.plugins.sip_bridge.model.SipBridgeSettings;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.plugins.sip_bridge.model.TetraAddressFormatter;

public class TetraCallFavoritePttHandler extends SipCallFavoritePttHandler {
    private static final Logger logger = LoggerFactory.getLogger(TetraCallFavoritePttHandler.class.getName());

    public TetraCallFavoritePttHandler(FavoritePttViewController viewController, FavoritePtt favoritePtt) {
        super(viewController, favoritePtt);
    }

    @Override
    public void onFavoritePttPressed() {
        // lastDynamicCallId holds the id of the call this handler last started; the lookup gives
        // null when the plugin knows no such call.
        DynamicCall existsDynamicCall = dgucPlugin.getDynamicCall(lastDynamicCallId);

        if (existsDynamicCall == null) {

            SipBridgePlugin sipPlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
            // Every failed check below returns without creating a call or touching
            // lastDynamicCallId, so the next press starts from scratch.
            if (sipPlugin == null) {
                return;
            }
            if (!sipPlugin.ensureCallFeatureEnabled(SipCallBridgeController.SIP_CALL_TYPE.TETRA)) {
                return;
            }
            AddressingMode mode = favoritePtt.getAddressingMode();
            // Addressing modes other than TETRA require SSB to be enabled
            if (mode != AddressingMode.TETRA
                    && !NorvivexDC.SETTINGS.getSettings(SipBridgeSettings.class).isSsbEnabled()) {
                logger.warn("FavoritePtt '{}': SSB disabled, ignoring {} call",
                        favoritePtt.getName(), mode);
                return;
            }
            // The address is validated in its stripped form, but the call is dialed with the
            // wire-encoded number.
            String stripped = FavoritePttTetraAddress.addressOf(favoritePtt);
            if (!TetraAddressFormatter.isValid(mode, stripped)) {
                logger.warn("FavoritePtt '{}': invalid {} address '{}'",
                        favoritePtt.getName(), mode, stripped);
                return;
            }
            String encoded = FavoritePttTetraAddress.wireNumberOf(favoritePtt);

            // The new call is outgoing TETRA, starts in ChannelWaiting, and has an empty list.
            SipCall sipCall = new SipCall(
                    SipCallBridgeController.SIP_CALL_TYPE.TETRA,
                    SipCall.SipCallState.ChannelWaiting,
                    new ArrayList<>(),
                    SipCall.Direction.Outgoing,
                    null,
                    encoded);

            // The dial is activated before the controller starts the call.
            sipPlugin.activateDial(sipCall);
            DynamicCall newSipCall = sipPlugin.getController().startCall(sipCall);
            // Only a successful start records the call id and stops any individual call; a null
            // result leaves the next press to dial again.
            if (newSipCall != null) {
                lastDynamicCallId = newSipCall.getCallId();
                stopIndividualCallIfNeeded();
            }

        } else {
            // While the earlier call still exists, a press joins its channel instead of dialing
            // again.
            joinChannelCall(dgucPlugin.getChannel(existsDynamicCall));
        }
    }
}
