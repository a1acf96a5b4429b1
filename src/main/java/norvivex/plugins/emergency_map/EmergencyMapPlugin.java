/*
 * Plugin that shows an emergency map view under a toggle button and offers a settings page for it.
 * Enabling creates a new map view and schedules its one-time initialisation on the JavaFX thread.
 * Disabling stops the view and discards it. Both methods and the scheduled task lock on the
 * plugin, so a task that runs after disable sees enabled as false and skips the discarded view.
 */
package norvivex.plugins.emergency_map;

import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;

public class EmergencyMapPlugin extends Plugin {

    public static final int SHORTCUT = 10;
    private static final String RESOURCE_BASE_NAME = EmergencyMapPlugin.class.getName();
    private static final ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());
    private static final Logger logger = LoggerFactory.getLogger(EmergencyMapPlugin.class.getName());

    private EmergencyMapView map;

    public EmergencyMapPlugin() {
        mWeight = 1200;
        // getName already works in the constructor because it reads only the static bundle.
        pluginToggleButton = new TSPluginToggleButton(getName(),
                Globals.SVG_BUNDLE.getString("emergencyMapPluginIcon"), mWeight);
    }

    /**
     * Falls back to the key itself when the bundle is null or the lookup throws, so a missing
     * "title" key yields the text "title".
     */
    public static String getResourceByName(String name) {
        try {
            return bundle != null ? bundle.getString(name) : name;
        } catch (Exception exception) {
            return name;
        }
    }

    @Override
    public Integer getShortcutIndex() {
        return SHORTCUT;
    }

    @Override
    public Node getView() {
        return map;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return getResourceByName("title") + shortcutToString(getShortcutIndex());
    }

    @Override
    public synchronized void enable() {
        // Each enable makes a new view, so a view stopped by an earlier disable is never reused.
        map = new EmergencyMapView();
        initMapIfNeeded();
        // The flag is set while this method still holds the lock, so the queued init task, which
        // needs the same lock, cannot see enabled as false for this enable call.
        enabled = true;
    }

    @Override
    public synchronized void disable() {
        // Clearing the flag before stopping the view makes any init task still queued return early
        // instead of dereferencing the now-null map.
        enabled = false;
        if (map != null) {
            map.stop();
            map = null;
        }
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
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
    public EmergencyMapSettingsPresenter getSettingsView() {
        // Returns a new presenter on every call, so each one reloads the stored values.
        return new EmergencyMapSettingsPresenter();
    }

    private void initMapIfNeeded() {
        // Init is deferred to the JavaFX application thread; the enabled recheck covers a disable
        // that happens between scheduling and execution.
        Platform.runLater(() -> {
            synchronized (this) {
                if (!enabled) {
                    return;
                }
                if (!map.isInitiated()) {
                    map.init(() -> {});
                }
            }
        });
    }
}
