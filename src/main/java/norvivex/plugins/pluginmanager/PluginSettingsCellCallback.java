/*
 * Cell factory for plugin list views that returns a new PluginSettingsCell on each call.
 */
package norvivex.plugins.pluginmanager;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

import norvivex.plugins.Plugin;

public class PluginSettingsCellCallback implements Callback<ListView<Plugin>, ListCell<Plugin>> {
	@Override
	public ListCell<Plugin> call(ListView<Plugin> param) {
		return new PluginSettingsCell();
	}
}
