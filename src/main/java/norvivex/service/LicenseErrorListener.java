/*
 * Reacts to LICENSE_ERROR server notifications and ignores every other type. The map form drives
 * licence state: "0" marks the licence invalid and shows an asynchronous error dialog, while "1"
 * marks it valid and closes that dialog if it is still open. The byte form parses a TAMessage,
 * stores its audio as the service's licence-error sample, and plays it.
 */
package norvivex.service;

import de.vontis.vontis.NorvivexProto;

import java.util.HashMap;

import javafx.application.Platform;
import javafx.scene.control.Alert;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Wrapper;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.plugins.server_record.player.PlayerService;
import norvivex.server_notifications.ServerNotificationListener;

public class LicenseErrorListener implements ServerNotificationListener {


    private static final Logger logger = LoggerFactory.getLogger(LicenseErrorListener.class.getName());
    private static final String NOTIFICATION_TYPE = "LICENSE_ERROR";

    /**
     * Holds the dialog from the most recent "0" notification. A later "0" replaces the reference,
     * so only the newest dialog can be closed by a "1".
     */
    private Wrapper<Alert> alertWrapper;

    @Override
    public void onServerNotificationReceived(String type, HashMap<String, String> config, int userId) {

        if (!NOTIFICATION_TYPE.equals(type)) return;

        final String state = config.get("state");
        // A missing "state" entry or any value other than "0" or "1" changes nothing.
        if ("0".equals(state)) {
            Globals.SERVICE.setLicenseValid(false);
            this.alertWrapper = Globals.NOTIFICATION_MANAGER.showAsyncDialog(
                    Globals.mBundle.getString("licence_error"), Globals.mBundle.getString("licence_error_message"), Alert.AlertType.ERROR, null);
            logger.warn("Licensing error");
        } else if ("1".equals(state)) {
            Globals.SERVICE.setLicenseValid(true);
            // The field is copied and cleared first, so the deferred lambda closes the dialog that
            // was actually shown.
            final Wrapper<Alert> alertWrapperCopy = alertWrapper; // prevent NPE
            alertWrapper = null;
            if (alertWrapperCopy != null && alertWrapperCopy.hasValue()) { // close dialog, if still open
                // Closing an Alert must happen on the JavaFX application thread, hence runLater.
                Platform.runLater(() -> alertWrapperCopy.get().close());
            }
            logger.warn("License is back no normal");
        }
    }

    @Override
    public void onServerNotificationReceived(String type, byte[] data, int userId) {

        if (!NOTIFICATION_TYPE.equals(type)) return;

        try {
            final NorvivexProto.TAMessage taMessage = NorvivexProto.TAMessage.parseFrom(data);
            final MediaSample mediaSample = new MediaSample(taMessage.getAudioLen());
            mediaSample.setAudioProto(taMessage.getAudioList());
            // The sample is handed to the service before it is marked Playing and played.
            Globals.SERVICE.setLicenseErrorAudioSample(mediaSample);
            mediaSample.setState(MediaSampleState.Playing);
            PlayerService.getAudioEngine().playSample(mediaSample);
        } catch (Exception e) {
            logger.error("Failed to play License Error sound", e);
        }
    }

}
