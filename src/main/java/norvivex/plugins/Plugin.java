package norvivex.plugins;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.dc.core.NorvivexDC;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.service.ProtocolProvider;
import norvivex.service.ShortcutSettings;
import norvivex.settings.SettingsPresenter;

/**
 * Base of every plugin. The plugin manager builds each one once through its no-argument
 * constructor, calls enable() and disable() as the configs allow, and passes the connection
 * events on. Plugins are ordered by weight, which also places their toolbar buttons.
 */
public abstract class Plugin implements Comparable<Plugin> {

    /**
     * Set by enable() and cleared by disable() in each plugin.
     */
    protected volatile boolean enabled;

    protected int mWeight;

    /**
     * The toolbar button, built by plugins that show a tab.
     */
    protected TSPluginToggleButton pluginToggleButton;

    /**
     * Guards the work a plugin does once per connection, see acquireConnect().
     */
    private final AtomicBoolean connectAcquired = new AtomicBoolean();

    public abstract Node getView();

    public abstract Image getIcon();

    public abstract String getName();

    /**
     * The handler registered with the protocol while the plugin is enabled, or null.
     */
    public abstract ProtocolHandler getProtocolHandler();

    public abstract SettingsPresenter getSettingsView();

    public abstract void enable();

    public abstract void disable();

    /**
     * The views for the user context menu, or null when the plugin has none.
     */
    public abstract List<UserActionView> createUserActionViews();

    /**
     * The view for the channel context menu, or null when the plugin has none.
     */
    public abstract GroupActionView createGroupActionView();

    public boolean isEnabled() {
        return enabled;
    }

    public TSPluginToggleButton getToolbarButton() {
        return pluginToggleButton;
    }

    public int getWeight() {
        return mWeight;
    }

    /**
     * Index of the plugin's key in ShortcutSettings; -1 means the plugin has no shortcut.
     */
    public Integer getShortcutIndex() {
        return -1;
    }

    /**
     * Called at creation for plugins named in the debug list; plugins with a debug mode override it.
     */
    public void setDebug(boolean debug) {
    }

    /**
     * Called for every plugin with the new protocol, before the server's first messages are
     * handled.
     */
    public void onBeforeConnected(ProtocolProvider protocolProvider) {
    }

    public void onConnected() {
    }

    /**
     * Called for enabled plugins while the connection still stands, before the user logs out.
     */
    public void onUserDisconnecting() {
    }

    public void onBeforeDisconnected() {
    }

    public void onDisconnected() {
    }

    /**
     * True for the first caller after resetConnect(), so work tied to one connection runs once
     * however many connect events arrive.
     */
    protected boolean acquireConnect() {
        return connectAcquired.compareAndSet(false, true);
    }

    protected void resetConnect() {
        connectAcquired.set(false);
    }

    /**
     * The key bound to the shortcut as " (F1)", for the plugin's title; empty when the plugin has
     * no shortcut or no key is assigned.
     */
    protected String shortcutToString(Integer shortcutIndex) {
        if (shortcutIndex == null || shortcutIndex < 0) {
            return "";
        }
        String key = NorvivexDC.SETTINGS.getSettings(ShortcutSettings.class).getApplicationSetting(shortcutIndex);
        return ShortcutSettings.isKeyAssigned(key) ? " (" + key + ")" : "";
    }

    @Override
    public int compareTo(Plugin other) {
        return Integer.compare(getWeight(), other.getWeight());
    }
}
