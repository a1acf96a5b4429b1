/*
 * Builds the emergency settings page from three controls: a mode checkbox, a confirm checkbox and
 * a button-position combo box. It writes their values back to EmergencySettings as string codes.
 * getView must run before onSave, because it creates the fields that onSave reads. Checkboxes are
 * stored as "1" or "0", and the position as "1", "2" or "3".
 */
package norvivex.dc.window.settings;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.VBox;

import norvivex.GeneratedConfig;
import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.dc.component.settings.ComboBoxField;
import norvivex.service.EmergencySettings;
import norvivex.settings.SettingsPresenter;

public class EmergencySettingsPresenter implements SettingsPresenter {

	private static final String PATH_OPTIONAL_SETTINGS_STYLE = "/css/components/optional_settings_box.css";

	private final EmergencySettings emergencySettings;

	private CheckboxField debugModeField;
	private CheckboxField emergencyConfirmField;
	private ComboBoxField<ButtonPosition> emgPositionCombobox;

	public EmergencySettingsPresenter(EmergencySettings emergencySettings) {
		this.emergencySettings = emergencySettings;
	}

	@Override
	public String getTitle() {
		return Globals.mBundle.getString("emergency_settings");
	}

	@Override
	public Node getView() {
		// Each call builds fresh controls, preloaded from the stored settings, and replaces any
		// controls built earlier.
		debugModeField = createEmergencyModeField();
		emgPositionCombobox = createEmergencyPositionField();
		emergencyConfirmField = createEmergencyConfirmField();
		return createUiVBoxOptional();
	}

	@Override
	public void onInitialize() {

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
		// A checked box saves "1" and an unchecked one "0". The mode box is created and saved even
		// when it is not shown, so under the PTT100 theme its loaded value is written back
		// unchanged.
		emergencySettings.putApplicationSetting(
				EmergencySettings.SettingsKeys.EMERGENCY_MODE.getKey(),
				debugModeField.isSelected() ? "1" : "0");

		emergencySettings.putApplicationSetting(
				EmergencySettings.SettingsKeys.EMERGENCY_CONFIRM.getKey(),
				emergencyConfirmField.isSelected() ? "1" : "0");

		final ButtonPosition pos = emgPositionCombobox.getSelectedItem();
		// LEFT is encoded as "1" and TOP_PANEL as "3". Anything else, including RIGHT or no
		// selection, becomes "2".
		String posValue = pos == ButtonPosition.LEFT ? "1" : pos == ButtonPosition.TOP_PANEL ? "3" : "2";
		emergencySettings.putApplicationSetting(EmergencySettings.SettingsKeys.BUTTON_POSITION.getKey(), posValue);

		return true;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public boolean isNeedRestartApplication() {
		// Before answering, this refreshes the PTT component with the current user, but only when
		// both the main window and its PTT component exist. It always returns false.
		if (MainWindowController.getInstance() != null && MainWindowController.getInstance().getPttComponent() != null)
			MainWindowController.getInstance().getPttComponent().
					onUserChanged(Globals.SERVICE.getUserManager().getCurrentUser());

		return false;
	}

	private VBox createUiVBoxOptional() {

		VBox uiVBoxOptional = new VBox();
		// Under the PTT100 theme the mode checkbox is left off the page.
		if (!GeneratedConfig.THEME.equals("PTT100"))
			uiVBoxOptional.getChildren().add(debugModeField);
		uiVBoxOptional.getChildren().add(emgPositionCombobox);
		uiVBoxOptional.getChildren().add(emergencyConfirmField);
		uiVBoxOptional.setId("uiVBoxOptional");
		uiVBoxOptional.getStylesheets().add(PATH_OPTIONAL_SETTINGS_STYLE);
		return uiVBoxOptional;
	}

	private CheckboxField createEmergencyModeField() {
		final String applicationSetting = emergencySettings.getApplicationSetting(
				EmergencySettings.SettingsKeys.EMERGENCY_MODE.getKey());
		// Only the exact string "1" checks the box, so a missing or different value leaves it
		// unchecked.
		final boolean mode = "1".equals(applicationSetting);
		CheckboxField result = new CheckboxField(Globals.mBundle.getString("make_emergency"));
		result.setSelected(mode);
		return result;
	}

	private CheckboxField createEmergencyConfirmField() {
		final String applicationSetting = emergencySettings.getApplicationSetting(
				EmergencySettings.SettingsKeys.EMERGENCY_CONFIRM.getKey());
		final boolean mode = "1".equals(applicationSetting);
		CheckboxField result = new CheckboxField(Globals.mBundle.getString("make_emergency_confirm"));
		result.setSelected(mode);
		return result;
	}

	private ComboBoxField<ButtonPosition> createEmergencyPositionField() {
		final ComboBoxField<ButtonPosition> emgPositionCombobox = new ComboBoxField<>(
				Globals.getLocalisedString("emergency_button_pos"));

		ObservableList<ButtonPosition> vers = FXCollections.observableArrayList();
		vers.addAll(ButtonPosition.LEFT, ButtonPosition.RIGHT, ButtonPosition.TOP_PANEL);
		emgPositionCombobox.setItems(vers);

		final String posValue = emergencySettings.getApplicationSetting(EmergencySettings.SettingsKeys.BUTTON_POSITION.getKey());
		// The stored value is decoded the same way onSave encodes it: "1" selects LEFT and "3"
		// selects TOP_PANEL. Any other value, including none, falls back to RIGHT.
		if ("1".equals(posValue))
			emgPositionCombobox.select(ButtonPosition.LEFT);
		else if ("3".equals(posValue))
			emgPositionCombobox.select(ButtonPosition.TOP_PANEL);
		else
			emgPositionCombobox.select(ButtonPosition.RIGHT);

		return emgPositionCombobox;
	}

	/**
	 * The places the emergency button can take. index mirrors the stored code, and value is a
	 * resource-bundle key.
	 */
	enum ButtonPosition {
		LEFT(1, "button_left"), RIGHT(2, "button_right"), TOP_PANEL(3, "button_top_panel");

		private final int index;
		private final String value;


		ButtonPosition(int index, String value) {
			this.index = index;
			this.value = value;
		}

		/**
		 * The combo box shows this localized text for each choice.
		 */
		@Override
		public String toString() {
			return Globals.mBundle.getString(this.value);
		}

		public int getIndex() {
			return this.index;
		}
	}

}
