package norvivex.plugins;

/**
 * Told by the plugin manager when a plugin is switched on or off.
 */
public interface PluginObserver {

    void pluginEnabled(Plugin plugin);

    void pluginDisabled(Plugin plugin);
}
