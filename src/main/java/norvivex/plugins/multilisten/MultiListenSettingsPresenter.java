/*
 * Settings page with two checkboxes, restore last channels and listen to all channels, backed by
 * MultiListenSettings. onInitialize loads both flags into the boxes and onSave writes them back,
 * with no validation and no restart needed.
 */
package norvivex.plugins.multilisten;

import javafx.scene.Node;
import javafx.scene.layout.VBox;

import norvivex.dc.component.settings.CheckboxField;
import norvivex.settings.SettingsPresenter;

public class MultiListenSettingsPresenter implements SettingsPresenter {

	private static final String viewId = "multilisten";
	private static final double prefMultiListenLabelWidth = 450;

	private final MultiListenSettings multiListenSettings;

	private final CheckboxField restoreMultilistenChannelsField;
	private final CheckboxField multiListenField;
	private final VBox view = new VBox();

	public MultiListenSettingsPresenter(MultiListenSettings multiListenSettings) {
		this.multiListenSettings = multiListenSettings;

		// Labels come from the plugin's resource bundle and fall back to the key when it is
		// missing.
		restoreMultilistenChannelsField = new CheckboxField(
				MultiListenPlugin.getResourceByName("restore_multi_listen_channels"));
		multiListenField = new CheckboxField(MultiListenPlugin.getResourceByName("multi_listen"));

		view.setId(viewId);
		view.getChildren().addAll(new Node[]{restoreMultilistenChannelsField, multiListenField});
	}

	@Override
	public String getTitle() {
		return MultiListenPlugin.getResourceByName("title");
	}

	@Override
	public VBox getView() {
		return view;
	}

	@Override
	public void onInitialize() {
		// Checkbox state is taken from the stored settings each time the page is initialized,
		// overwriting any unsaved selection.
		restoreMultilistenChannelsField.setSelected(multiListenSettings.isRestoreMultilistenEnabled());
		multiListenField.setSelected(multiListenSettings.isAllMultilistenEnabled());
	}

	@Override
	public void onOpened() {

	}

	@Override
	public String onValidate() {
		return null;
	}

	@Override
	public boolean onSave() {
		// Both flags are saved independently; when both are on, the plugin's all-channels mode
		// wins at enable time.
		multiListenSettings.setRestoreMultilistenEnabled(restoreMultilistenChannelsField.isSelected());
		multiListenSettings.setAllMultilistenEnabled(multiListenField.isSelected());
		return true;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public boolean isNeedRestartApplication() {
		return false;
	}

}
