package norvivex.plugins.sip_bridge.view;

import java.util.HashMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.ui.components.SipCallControlBoxNew;

public class SipCallButtonPane extends VBox {

    private final SipCallBridgeController sipCallBridgeController;
    private final Map<SipCall, SipCallControlBoxNew> boxMap;
    private boolean tornDown;

    public SipCallButtonPane(SipCallBridgeController sipCallBridgeController) {

        this.sipCallBridgeController = sipCallBridgeController;
        this.boxMap = new HashMap<>();

        VBox.setVgrow(this, Priority.ALWAYS);
    }

    public void updateState(SipCall sipCall) {
        // Every change is moved onto the FX thread, so boxMap is only ever touched from that
        // thread.
        Platform.runLater(() -> {
            switch (sipCall.getState()) {
                case Idle -> closeControlPane(sipCall);
                case Active, ChannelWaiting, EmptyWaiting, Income -> openControlBox(sipCall);
            }
        });
    }

    private void openControlBox(SipCall sipCall) {
        // No-op after clear(): a later state update must not recreate a control box on the cleared pane.
        if (tornDown) return;
        SipBridgePlugin sipBridgePlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
        SipCallControlBoxNew box = boxMap.get(sipCall);
        // There is one box per call, so repeated Active or Waiting updates only refresh the
        // existing box. SipCall is used as a map key, so its equals and hashCode decide which
        // updates count as the same call.
        if (box == null) {
            box = new SipCallControlBoxNew(
                    () -> sipBridgePlugin.getController().acceptCall(sipCall),
                    () -> sipBridgePlugin.getController().rejectCall(sipCall),
                    () -> sipBridgePlugin.getController().stopCall(sipCall));
            boxMap.put(sipCall, box);
            this.getChildren().add(box);
        }
        box.updateState(sipCall);
        this.setVisible(true);
    }

    private void closeControlPane(SipCall sipCall) {
        // This is already on the FX thread, and posting again defers the removal until after other
        // queued updates; a newer Active or Waiting update of the call among them keeps its box.
        Platform.runLater(() -> {
            if (sipCall.getState() != SipCall.SipCallState.Idle) return;
            SipCallControlBoxNew box = boxMap.remove(sipCall);
            if (box != null) {
                box.clearAnim();
                getChildren().remove(box);
                box.updateState(sipCall);
            }
            // The pane is hidden only after its last call is gone.
            if (boxMap.isEmpty()) {
                this.setVisible(false);
                this.setHeight(0);
            }
        });
    }

    /** Stops all running animations and removes the call control boxes; afterwards no new boxes are opened. */
    public void clear() {
        Platform.runLater(() -> {
            tornDown = true;
            boxMap.values().forEach(SipCallControlBoxNew::clearAnim);
            boxMap.clear();
            getChildren().clear();
            setVisible(false);
        });
    }
}
