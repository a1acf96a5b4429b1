/*
 * Checks the server's version announcement when a Version message reaches this protocol handler.
 * It drops the connection when this client may not work with that server. Servers whose major
 * version is below 3 are rejected. Bridge release strings are required when isTRPro holds and
 * refused otherwise. Each rejection shows a localized error on the JavaFX thread and disconnects.
 */
package norvivex.service.version;

import de.vontis.vontis.NorvivexProto;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.ProtocolHandler;
import norvivex.service.MessageType;
import norvivex.service.ProtocolContext;
import norvivex.service.Service;

public class VersionService extends ProtocolHandler implements Service {

    private static final Logger logger = LoggerFactory.getLogger(VersionService.class.getName());

    private static final String ENCRYPTION_POSTFIX = "(Encryption)";
    private static final String NO_ENCRYPTION_POSTFIX = "(NoEncryption)";

    private static final String BRIDGE_VERSION_STRING = "NORVIVEX BRIDGE";

    private static final int MIN_ALLOWED_MAJOR_SERVER_VERSION = 3;

    @Override
    public void handleMessage(MessageType type, byte[] protoBufMessage, ProtocolContext context) {
        if (type == MessageType.Version) {
            handleVersionMessage(protoBufMessage);
        }
    }

    /**
     * The service acts as its own protocol handler.
     */
    @Override
    public ProtocolHandler getProtocolHandler() {
        return this;
    }

    private void handleVersionMessage(byte[] buffer) {
        try {
            NorvivexProto.Version version = NorvivexProto.Version.parseFrom(buffer);
            // The major version is bits 16 to 23 of the packed number: 0x030201 gives 3 and
            // passes, while 0x020A05 gives 2 and is rejected.
            int serverMajorVersion = (version.getVersion() >> 16) & 0xFF;
            if (serverMajorVersion < MIN_ALLOWED_MAJOR_SERVER_VERSION) {
                showErrorAndDisconnect("incompatible_client", "application_should_be_updated");
            } else {

                // The two mismatch checks below exclude each other, so at most one error is shown
                // here.
                boolean connectedToBridge = version.getRelease().equals(BRIDGE_VERSION_STRING);
                boolean isTRPro = ApplicationTypeUtil.isTRPro();
                if (connectedToBridge && !isTRPro) {
                    showErrorAndDisconnect("incompatible_client", "this_type_of_client_cant_connect_to_bridge");
                }
                if (!connectedToBridge && isTRPro) {
                    showErrorAndDisconnect("incompatible_client", "this_type_of_client_cant_connect_to_server");
                }
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * The texts are resolved on the calling thread and shown on the JavaFX thread. The disconnect
     * runs right away without waiting for the dialog.
     */
    private void showErrorAndDisconnect(String shortDescriptionKey, String fullDescriptionKey) {
        String shortDescription = Globals.NOTIFICATION_BUNDLE.getString(shortDescriptionKey);
        String fullDescription = Globals.NOTIFICATION_BUNDLE.getString(fullDescriptionKey);

        Platform.runLater(() -> Globals.NOTIFICATION_MANAGER.error(shortDescription, fullDescription));
        Globals.SERVICE.disconnect();
    }
}
