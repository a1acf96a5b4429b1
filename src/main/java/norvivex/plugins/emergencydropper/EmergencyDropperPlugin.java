/*
 * Lets one user's client ask crisis-team members to release its emergency channel, and handles
 * such requests when they arrive. enable() stores the notification manager in a static field and
 * registers the inner listener; disable() unregisters it and clears the field, and both send
 * methods treat a null field as disabled. An incoming byte-payload stop request is checked against
 * the application type and the current user's config flags, then the sender's channel is released
 * through EmergencyPlugin. The release happens at once if the sender may stop emergencies,
 * otherwise only after a Yes in a confirmation dialog.
 */
package norvivex.plugins.emergencydropper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.common.Callback;
import norvivex.dc.window.WindowUtil;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.server_notifications.ServerNotificationListener;
import norvivex.server_notifications.ServerNotificationManager;
import norvivex.settings.SettingsPresenter;

public class EmergencyDropperPlugin extends Plugin {
    
    private static final Logger logger = LoggerFactory.getLogger(EmergencyDropperPlugin.class.getName());
    
    /**
     * The request type is broadcast to everyone and is the only type the listener acts on; the
     * command type is sent to a single user and this listener ignores it.
     */
    private final static String EMERGENCY_STOP_REQUEST = "com.norvivex.emergency.EMERGENCY_STOP_REQUEST";
    private final static String EMERGENCY_STOP_COMMAND = "com.norvivex.emergency.EMERGENCY_STOP";
    
    /**
     * The bundle is looked up beside this class, under the package name followed by
     * ".EmergencyDropper", in the locale from Globals.
     */
    private final static String RESOURCE_BASE_NAME = EmergencyDropperPlugin.class
        .getPackage().getName().concat(".EmergencyDropper");
    
    /**
     * Static, so it is shared by every instance; it stays null from disable() until the next
     * enable().
     */
    private static ServerNotificationManager serverNotificationManager = null;
    
    /**
     * Holds the ids of senders whose request is being handled, so a second request from the same
     * sender is dropped until the first finishes.
     */
    private final Set<Integer> emergentUserIds = new HashSet<>();
    private final ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());
    
    private final ServerNotificationListener notificationListener = new EmergencyDropNotificationListener();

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
        return null;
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
        // The manager is fetched again on each enable rather than kept from an earlier one.
        serverNotificationManager = Globals.SERVICE.getServerNotificationManager();
        serverNotificationManager.registerServerNotificationListener(notificationListener);
        enabled = true;
    }

    @Override
    public void disable() {
        serverNotificationManager.unregisterServerNotificationListener(notificationListener);
        // Clearing the field makes both send methods log a warning and return instead of sending.
        serverNotificationManager = null;
        enabled = false;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }
    
    public void sendEmergencyStopCommand(User emergentUser) {
        // The field is read once into a local, so the null check and the send use the same
        // reference.
        final ServerNotificationManager manager = serverNotificationManager;
        if (manager == null) {
            logger.warn("Emergency stop command not sent: the emergency dropper is disabled");
            return;
        }
        
        // The payload is a single zero byte; the byte-payload handler below never reads the data.
        manager.sendNotification(
            emergentUser, // receiver 
            EMERGENCY_STOP_COMMAND, // notification type
            new byte[] {0} // data
        );
    }
    
    public void sendEmergencyStopCommandToAll() {
        final ServerNotificationManager manager = serverNotificationManager;
        if (manager == null) {
            logger.warn("Emergency stop request not sent: the emergency dropper is disabled");
            return;
        }
        
        // Goes to all users, and this is the type that onServerNotificationReceived handles.
        manager.sendNotificationAll(
            EMERGENCY_STOP_REQUEST,
            new byte[] {0} // data
        );
    }
    
    private class EmergencyDropNotificationListener implements ServerNotificationListener {

        /**
         * Only the byte-payload overload handles stop requests; map payloads are ignored.
         */
        @Override
        public void onServerNotificationReceived(String type, HashMap<String, String> data, int senderId) {
            // data is not used here
        }

        @Override
        public void onServerNotificationReceived(String type, byte[] data, int senderId) {
            
            if (!type.equals(EMERGENCY_STOP_REQUEST)) {
                return;
            }
            
            // Handling continues only when ApplicationTypeUtil.isTRodon() returns true.
            if (!ApplicationTypeUtil.isTRodon()) return;
            
            final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            
            // Both flags must be present and not "0"; a missing key defaults to "0". For example,
            // allow_em "1" with no crisis_team_member entry returns here.
            if ((currentUser == null) ||
                (currentUser.getConfigOrDefault("allow_em", "0").equals("0")) ||
                (currentUser.getConfigOrDefault("crisis_team_member", "0").equals("0"))
                ) {
                // current user does not have permissions to show an emergency dialog
                return;
            }
            
            // The sender must be a known user who is in a channel, because that channel is what
            // gets released.
            final User emergentUser = Globals.SERVICE.getUserManager().getUser(senderId);
            final Channel emergentChannel = (emergentUser != null) ? emergentUser.getChannel() : null;
            if (emergentUser == null || 
                emergentChannel == null || 
                emergentUserIds.contains(emergentUser.getId()))
            {
                return;
            }
            
            emergentUserIds.add(emergentUser.getId());
            
            final EmergencyPlugin emergencyPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyPlugin.class);
            if (emergencyPlugin == null) return;
            
            // A sender allowed to stop emergencies gets the channel released with no prompt;
            // otherwise the current user must confirm with Yes.
            if (EmergencyPlugin.isUserAllowedStopEmergency(emergentUser)) {
                emergencyPlugin.releaseEmergencyChannel(emergentChannel);
            } else {
                showConfirmationDialog(emergentUser.getName(), () -> {
                    emergencyPlugin.releaseEmergencyChannel(emergentChannel);
                });
            }
            
            // Removing the id lets a later request from the same sender be handled again.
            emergentUserIds.remove(emergentUser.getId());
        }
        
        /**
         * Shows confirmation dialog and runs the provided successCallback
         * if the user clicked YES button.
        **/
        private void showConfirmationDialog(String userName, Callback successCallback) {
            // Header and content are format patterns that receive the user name as their only
            // argument.
            final String title = getResourceByName("title");
            final String header = String.format(getResourceByName("header"), userName);
            final String content = String.format(getResourceByName("content"), userName);

            final ButtonType buttonTypeYes = new ButtonType(
                getResourceByName("button_text_yes"), ButtonBar.ButtonData.YES
            );
            final ButtonType buttonTypeNo = new ButtonType(
                getResourceByName("button_text_no"), ButtonBar.ButtonData.NO
            );

            final Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle(title);
            alert.setHeaderText(header);
            alert.setContentText(content);
            // setAll replaces the alert's default buttons, with No placed before Yes.
            alert.getButtonTypes().setAll(buttonTypeNo, buttonTypeYes);
            
            alert.getDialogPane().getStylesheets().add(
                getClass().getResource("/css/NorvivexTheme.css").toExternalForm());
            alert.getDialogPane().getStyleClass().add("emergency-dropper-dialog-pane");
    
            // The dialog's window is cast to a Stage so it can carry the application icon.
            final Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
            stage.getIcons().add(
                new Image(getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString())
            );

            // Centers the dialog over the main stage, using the pane's current width and a fixed
            // height of 350.
            final Point2D pointToShow = WindowUtil.getCenter(
                Globals.APP.getStage(), alert.getDialogPane().getWidth(), 350
            );
            
            alert.setX(pointToShow.getX());
            alert.setY(pointToShow.getY());
            
            // showAndWait blocks until the dialog closes; closing it without a button, or pressing
            // No, leaves the callback uncalled.
            final Optional<ButtonType> result = alert.showAndWait();
            if (successCallback != null && 
                result.isPresent() && 
                result.get().getButtonData().equals(ButtonBar.ButtonData.YES)) 
            {
                successCallback.call();
            }
        }
    }
    
    /**
     * Falls back to the key itself when there is no bundle or the lookup throws, for example when
     * "title" has no entry, in which case "title" is returned.
     */
    private String getResourceByName(String name) {
        String resource;
        try {
            resource = (bundle != null) ? bundle.getString(name) : name;
            return resource;
        } catch (Exception e) {}
        
        return name;
    }
}
