/*
 * Backs the MCGW settings page with an ItemConfigurationView built for the current user. The title
 * comes from the owning plugin, and validation and saving are passed straight to the view.
 * Loading, opening and cancelling do nothing, and saving never requires an application restart.
 */
package norvivex.plugins.mcgw;

import javafx.scene.Node;

import norvivex.Globals;
import norvivex.plugins.Plugin;
import norvivex.plugins.mcgw.views.configuration.ItemConfigurationView;
import norvivex.settings.SettingsPresenter;

/**
 * Страница настроек плагина MCGW.
 */
public class McgwSettingsPresenter implements SettingsPresenter {

	private final Plugin plugin;
	private final ItemConfigurationView itemConfigurationView;

	public McgwSettingsPresenter(Plugin plugin) {
		// Reads the current user from the global service when the presenter is constructed; the
		// package-private constructor below lets a ready-made view be passed in instead.
		this(plugin, ItemConfigurationView.createInstance(Globals.SERVICE.getUserManager().getCurrentUser()));
	}

	McgwSettingsPresenter(Plugin plugin, ItemConfigurationView itemConfigurationView) {
		this.plugin = plugin;
		this.itemConfigurationView = itemConfigurationView;
	}

	@Override
	public String getTitle() {
		return plugin.getName();
	}

	@Override
	public Node getView() {
		return itemConfigurationView;
	}

	/**
	 * Метод, который вызывается при загрузке страницы.
	 */
	@Override
	public void onInitialize() {
	}

	/**
	 * Метод, который вызывается при открытии страницы.
	 */
	@Override
	public void onOpened() {
	}

	@Override
	public String onValidate() {
		// The string the view returns is passed back unchanged as the validation result.
		return itemConfigurationView.validateEdited();
	}

	@Override
	public boolean onSave() {
		// The view's own save result decides whether the page reports a successful save.
		return itemConfigurationView.saveEdited();
	}

	/**
	 * Метод, который вызывается при закрытии страницы, без сохранения.
	 */
	@Override
	public void onCancel() {
	}

	@Override
	public boolean isNeedRestartApplication() {
		return false;
	}
}
