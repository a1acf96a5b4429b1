/*
 * Bridges protocol traffic to the debug log. The two callbacks turn each message into text through
 * the injected converters and pass it to the view this controller owns. Conversion and the view
 * update both run later on the JavaFX application thread through Platform.runLater, so the
 * callbacks may be invoked from other threads.
 */
package norvivex.plugins.debug.view;

import com.google.protobuf.MessageLite;

import javafx.application.Platform;
import javafx.scene.Node;

import norvivex.plugins.debug.IncomingProtoMessageConverter;
import norvivex.plugins.debug.OutgoingProtoMessageConverter;
import norvivex.service.MessageType;

public class DebugPluginViewController {

    private final DebugPluginView debugPluginView;
    private final IncomingProtoMessageConverter incomingProtoMessageConverter;
    private final OutgoingProtoMessageConverter outgoingProtoMessageConverter;

    public DebugPluginViewController(IncomingProtoMessageConverter incomingProtoMessageConverter,
                                     OutgoingProtoMessageConverter outgoingProtoMessageConverter) {
        this.incomingProtoMessageConverter = incomingProtoMessageConverter;
        this.outgoingProtoMessageConverter = outgoingProtoMessageConverter;

        debugPluginView = new DebugPluginView();
    }

    public void onProtoMessageReceived(MessageType messageType, byte[] buffer) {
        // Ping and UserState are skipped on receipt, but only Ping is skipped on send, so this
        // frequent traffic stays out of the log. The buffer is read only when the queued lambda
        // runs.
        if (messageType != MessageType.Ping && messageType != MessageType.UserState)
            Platform.runLater(() -> debugPluginView.addIncomingMessage(incomingProtoMessageConverter.convert(messageType, buffer)));
    }

    public void onProtoMessageSent(MessageType messageType, MessageLite.Builder messageBuilder) {
        if (messageType != MessageType.Ping)
            Platform.runLater(() -> debugPluginView.addOutgoingMessage(outgoingProtoMessageConverter.convert(messageType, messageBuilder)));
    }

    public Node getView() {
        return debugPluginView;
    }
}
