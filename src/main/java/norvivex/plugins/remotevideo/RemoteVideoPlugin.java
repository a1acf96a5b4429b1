package norvivex.plugins.remotevideo;

import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.remotevideo.settings.RemoteVideoSettings;
import norvivex.plugins.remotevideo.settings.RemoteVideoSettingsPresenter;
import norvivex.plugins.remotevideo.view.RemoteVideoPluginView;
import norvivex.settings.SettingsPresenter;

/**
 * Remote video: a tab with up to nine live MJPEG streams from users' devices. A stream is started
 * and stopped by the user action, or by the map zones' streaming events.
 */
public class RemoteVideoPlugin extends Plugin {

    private static final ResourceBundle BUNDLE =
            ResourceBundle.getBundle(RemoteVideoPlugin.class.getName(), Globals.getLocale());

    private final RemoteVideoService remoteVideoService = new RemoteVideoService();
    /** Built on the first enable, when JavaFX runs. */
    private RemoteVideoPluginView view;

    public RemoteVideoPlugin() {
        mWeight = 600;
        pluginToggleButton = new TSPluginToggleButton(getName(), Globals.SVG_BUNDLE.getString("notify_remote_video"), mWeight);
    }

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
        return view;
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
        return new RemoteVideoSettingsPresenter(this);
    }

    @Override
    public void enable() {
        if (view == null) {
            view = new RemoteVideoPluginView(remoteVideoService);
        }
        onSettingsChanged();
        view.start();
        Globals.SERVICE.getServerNotificationManager().registerServerNotificationListener(remoteVideoService);
        enabled = true;
    }

    @Override
    public void disable() {
        Globals.SERVICE.getServerNotificationManager().unregisterServerNotificationListener(remoteVideoService);
        remoteVideoService.stop();
        if (view != null) {
            view.stop();
        }
        enabled = false;
    }

    /** Applies the saved frame rate and frame cache size to the view. */
    public void onSettingsChanged() {
        if (view == null) {
            return;
        }
        RemoteVideoSettings settings = RemoteVideoSettings.getInstance();
        view.setConfig(settings.getFramesPerSecond(), settings.getCachedFramesCount());
    }

    public void requestStartStreaming(User user) {
        if (enabled) {
            remoteVideoService.requestStartStreaming(user);
        }
    }

    public void requestStopStreaming(User user) {
        if (enabled) {
            remoteVideoService.requestStopStreaming(user);
        }
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return Collections.singletonList(new RemoteVideoUserActionView(this, remoteVideoService));
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }
}
