package norvivex.plugins.remote_recording;

import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

/**
 * Remote listening (ambience recording): a user action to listen to another user's device, and
 * the answer to users who listen to this console. The work is done by the
 * {@link RemoteRecordingManager}, which exists only while the plugin is enabled.
 */
public class RemoteRecordingPlugin extends Plugin {

    private static final ResourceBundle BUNDLE =
            ResourceBundle.getBundle(RemoteRecordingPlugin.class.getName(), Globals.getLocale());

    private volatile RemoteRecordingManager manager;

    /**
     * Falls back to the key itself when the key is missing.
     */
    public static String getResourceByName(String name) {
        try {
            return BUNDLE.getString(name);
        } catch (Exception ignore) {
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
        manager = new RemoteRecordingManager();
        Globals.SERVICE.getServerNotificationManager().registerServerNotificationListener(manager);
        enabled = true;
    }

    @Override
    public void disable() {
        RemoteRecordingManager stopped = manager;
        manager = null;
        if (stopped != null) {
            Globals.SERVICE.getServerNotificationManager().unregisterServerNotificationListener(stopped);
            stopped.stop();
        }
        enabled = false;
    }

    /** Null while the plugin is disabled. */
    public RemoteRecordingManager getManager() {
        return manager;
    }

    /** Whether the user is heard here by remote listening (for the current user: is listened to). */
    public boolean isRecording(int userId) {
        RemoteRecordingManager m = manager;
        return m != null && m.isRecording(userId);
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return Collections.singletonList(new RemoteRecordingUserActionView(this));
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }
}
