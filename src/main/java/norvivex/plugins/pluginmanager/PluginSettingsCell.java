package norvivex.plugins.pluginmanager;

import javafx.scene.control.ListCell;

import norvivex.plugins.Plugin;

/**
 * A row of the plugin manager lists: the plugin's name.
 */
class PluginSettingsCell extends ListCell<Plugin> {

	@Override
	protected void updateItem(Plugin plugin, boolean empty) {
		super.updateItem(plugin, empty);
		// Cells are reused, so an empty row is cleared of the previous plugin's name.
		setText(empty || plugin == null ? null : plugin.getName());
	}
}
