/*
 * Lists the indoor plugin's view modes, each labelled from the plugin's resource bundle when the
 * enum is first loaded; toString returns that label.
 */
package norvivex.plugins.indoor.beacon.model;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;

public enum IndoorViewState {
    IndoorLocalization,
    BeaconManagement,
    WaypointManagement,
    MeasuresManagement,
    LocationPolygonSet;

    public final String name;
    IndoorViewState() {
        // Runs once per constant at class load, so the indoor plugin must already be obtainable
        // here; the key is "label" plus the constant name, e.g. "labelBeaconManagement".
        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        name = plugin.getBundle("label" + name());
    }

    @Override
    public String toString() {
        return name;
    }
}
