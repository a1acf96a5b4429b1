/*
 * Plugin wrapper for the OSM map. enable() builds a fresh OsmMapView and schedules its
 * initialization on the JavaFX thread, and disable() stops the view and drops it. enable, disable
 * and the deferred init all synchronize on the plugin, and the init rechecks the enabled flag, so
 * a disable in between skips it. The plugin also supplies localized strings from the map_osm
 * bundle, the user action views while enabled, the settings presenter and the configured server
 * port.
 */
package norvivex.plugins.osm;

import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;

public class OsmMapPlugin extends Plugin {

    private static final String RESOURCE_BASE_NAME = OsmMapPlugin.class.getPackage().getName().concat(".map_osm");
    /**
     * Loaded once at class initialization for the application's locale.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());

    private static final Logger logger = LoggerFactory.getLogger(OsmMapPlugin.class.getName());

    private OsmMapView map;


    public OsmMapPlugin() {
        super();
        mWeight = 1100;
        pluginToggleButton = new TSPluginToggleButton(getName(), Globals.SVG_BUNDLE.getString("openMapIcon"), mWeight);
    }

    /**
     * Falls back to the key itself when the lookup throws, so a missing key shows its own name.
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
        return this.map;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return OsmMapPlugin.getResourceByName("title");
    }

    @Override
    synchronized public void enable() {
        // Each enable replaces any previous view with a new one.
        this.map = new OsmMapView(this);
        this.initMapIfNeeded();
        this.enabled = true;
    }

    @Override
    synchronized public void disable() {
        // Cleared first so that a pending init task sees it and returns.
        this.enabled = false;
        if (this.map != null) {
            this.map.stop();
            this.map = null;
        }
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        // Returns null rather than an empty list while disabled.
        return this.enabled
                ? Arrays.asList(
                    new UserActionController(this.map),
                    new LastPositionUserActionView())
                : null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    @Override
    public OsmMapSettingsPresenter getSettingsView() {
        return new OsmMapSettingsPresenter(this);
    }

    /**
     * Any failure to read or parse the port, including a missing or non-numeric value, yields 0.
     */
    public int getServerPort() {
        OsmMapSettings settings;
        try {
            settings = NorvivexDC.SETTINGS.getSettings(OsmMapSettings.class);
            String port = settings.getApplicationSetting(OsmMapSettingsKey.OSM_MAP_SERVER_PORT.getKey());
            return Integer.valueOf(port);
        } catch (Exception ignored) {
            return 0;
        }
    }

    private void initMapIfNeeded() {
        Platform.runLater(() -> {
            synchronized (this) {
                if (! this.enabled)
                    return;

                // Init runs only when the view is not yet initiated, and its completion callback
                // does nothing.
                if (! this.map.isInitiated()) {
                    this.map.init(() -> {});
                }
            }
        });
    }
}
