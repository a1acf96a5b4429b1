/*
 * Shows an on-screen emergency popup, with a looping alarm sound, whenever the LWP plugin reports
 * an emergency event from another user. enable prepares the media player, registers this object as
 * an LWP listener and starts a ticker. Each incoming event is passed to the JavaFX thread, where
 * showConfirmationDialog opens at most one popup per sending user and records it in the shared
 * alerts list. Closing a popup reports back through actionAlertDialogClose, which drops it from
 * the list and stops the sound once the list is empty. disable reverses enable and closes every
 * open popup on the JavaFX thread.
 */
package norvivex.plugins.emergency_popup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.ticker.Ticker;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.emergency_popup.view.EmergencyPopupWindowController;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.LwpEventServiceListener;
import norvivex.settings.SettingsPresenter;

@SuppressWarnings("unused")
public class EmergencyPopupPlugin extends Plugin implements LwpEventServiceListener {
    private static final String RESOURCE_BASE_NAME = EmergencyPopupPlugin.class.getName();
    private static final ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());
    private static final Logger logger = LoggerFactory.getLogger(EmergencyPopupPlugin.class.getName());
    /**
     * Open popups in the order they were added, so the last element is the newest one, which the
     * ticker raises. Copy-on-write lets the ticker and hideConfirmationDialog iterate while the
     * JavaFX thread adds or removes entries.
     */
    private final List<EmergencyPopupWindowController> alerts = new CopyOnWriteArrayList<>();
    /**
     * Handle returned by Ticker.start, kept so that startTimer and stopTimer can cancel the
     * previous task.
     */
    private Future<?> timerTask;
    /**
     * Alarm player built in enable. It is null before that, after disable, or when building it
     * threw, and popups then appear without sound.
     */
    private MediaPlayer player;

    public EmergencyPopupPlugin() {
        mWeight = 1000;
    }

    /**
     * Looks up a localized text and falls back to the key itself when there is no bundle or
     * ResourceBundle.getString throws, for example for a missing key.
     */
    public static String getResourceByName(String name) {
        try {
            return bundle != null ? bundle.getString(name) : name;
        } catch (Exception exception) {
            return name;
        }
    }

    @Override
    public Node getView() {
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return getResourceByName("title");
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }

    @Override
    public void enable() {
        try {
            // Disposing the earlier player first means a second enable does not leave an old
            // looping player behind.
            if (player != null) {
                player.dispose();
                player = null;
            }

            // The sound file is resolved against the working directory, so user.dir /opt/app gives
            // /opt/app/sounds/incoming_alarm_2.wav. It is turned into a file URI because Media
            // takes a URI string.
            player = new MediaPlayer(new Media(new File(String.format("%s/sounds/incoming_alarm_2.wav", System.getProperty("user.dir"))).toURI().toString()));
            // Playback starts only in showConfirmationDialog, when the first popup opens.
            player.setAutoPlay(false);
            player.setVolume(1);
            // An indefinite cycle count loops the alarm until actionAlertDialogClose stops it
            // once the last popup is gone.
            player.setCycleCount(MediaPlayer.INDEFINITE);
        } catch (Exception exception) {

        }


        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        lwpPlugin.addLwpEventServiceListener(this);
        startTimer();
        enabled = true;
    }

    @Override
    public void disable() {
        // The flag is cleared at once, but the player and popups are released later on the JavaFX
        // thread, which owns them.
        enabled = false;

        stopTimer();

        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        lwpPlugin.removeLwpEventServiceListener(this);
        Platform.runLater(() -> {
            if (player != null) {
                player.dispose();
                player = null;
            }
            // Closing a controller calls back into actionAlertDialogClose, which removes it from
            // alerts; clear then empties anything left.
            alerts.forEach(EmergencyPopupWindowController::close);
            alerts.clear();
        });
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    @Override
    public void onLwpEventReceived(EmergencyEvent emergencyEvent) {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // No popup appears while no user is logged in, or for the current user's own events.
        if ((currentUser == null) || (currentUser.getId() == emergencyEvent.getUserId())) {
            return;
        }

        // Popups are opt-in per user: allow_ep must hold a value other than "0", and an absent
        // value defaults to "0", which suppresses the popup.
        if ("0".equals(currentUser.getConfigOrDefault("allow_ep", "0"))) {
            return;
        }

        // The window is created and alerts is updated on the JavaFX application thread, which
        // JavaFX requires for showing stages.
        Platform.runLater(() -> showConfirmationDialog(emergencyEvent));

    }

    @Override
    public void onLwpEventUpdated(EmergencyEvent original, EmergencyEvent updated) {

    }

    @Override
    public void onFilteredLwpEventsReceived(List<EmergencyEvent> events) {

    }

    @Override
    public void onFilteredLwpEventsRemoved(List<EmergencyEvent> events) {

    }

    private void startTimer() {
        // Cancels any task left from an earlier enable before starting a new one.
        Ticker.stop(timerTask);

        // The task hands its work to the JavaFX thread, where it brings the stage of the most
        // recently added popup to the front. The 5000 argument is the interval given to Ticker.
        timerTask = Ticker.start(() -> {
            try {
                Platform.runLater(() -> {
                    if (alerts.size() > 0) {
                        EmergencyPopupWindowController alert = alerts.get(alerts.size() - 1);
                        if (alert != null) {
                            // The controller's window is the stage itself, reached through its
                            // scene.
                            Stage stage = (Stage) alert.getWindow().getScene().getWindow();
                            stage.toFront();
                        }
                    }
                });
            } catch (Exception exception) {
                logger.error(ExceptionUtils.buildStackTrace(exception));
            }

        }, 5000);
    }

    private void stopTimer() {
        Ticker.stop(timerTask);
    }

    private void showConfirmationDialog(EmergencyEvent emergencyEvent) {
        // do play sound
        if (player != null) {
            // Only the first popup starts the sound; later popups join the alarm that is already
            // looping.
            if (alerts.isEmpty()) {
                player.play();
            }
        }

        // do prevent show duplicate popup
        Optional<EmergencyPopupWindowController> exists = alerts.stream().filter(a -> a.getUserId() == emergencyEvent.getUserId()).findFirst();
        // A second event from a user who already has a popup open is only logged, so alerts holds
        // at most one popup per user.
        if (exists.isEmpty()) {
            // do show popup
            EmergencyPopupWindowController alert = EmergencyPopupWindowController.show(emergencyEvent, this::actionAlertDialogClose);
            alerts.add(alert);
        } else {
            logger.warn("Duplicate emergency popup suppressed. user={}", emergencyEvent.getUserId());
        }
    }

    /**
     * Closes the popup of the given user, if there is one. The search runs over a snapshot and
     * stops at the first match, and the close and removal are queued on the JavaFX thread. Closing
     * also fires actionAlertDialogClose, so the remove here may find nothing left.
     */
    public void hideConfirmationDialog(int userId) {
        List<EmergencyPopupWindowController> clonedList = new ArrayList<>(alerts);
        for (EmergencyPopupWindowController alert : clonedList) {
            if (userId == alert.getUserId()) {
                Platform.runLater(() -> {
                    alert.close();
                    alerts.remove(alert);
                });
                return;
            }
        }
    }

    /**
     * Called from a controller's close(). The alarm stops only when this removal empties the list:
     * with three popups open, closing two leaves the sound running and closing the third stops it.
     */
    private void actionAlertDialogClose(EmergencyPopupWindowController actionAlert) {
        alerts.remove(actionAlert);
        if (alerts.size() == 0 && player != null) {
            player.stop();
        }
    }
}
