/*
 * Builds the optional-settings page from five checkboxes, each wrapped in its own HBox, and stores
 * them in OptionalSettings as "true" or "false" strings. getView must be called first, because it
 * creates the checkboxes that onSave reads and records the starting state of the two calls-tab
 * options. After writing, onSave asks the OFS, journal and route-list plugins to refresh.
 * isNeedRestartApplication reports whether a calls-tab checkbox no longer matches its recorded
 * state.
 */
package norvivex.dc.window.settings;

import javafx.scene.Node;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.route_list.RouteListPlugin;
import norvivex.service.OptionalSettings;
import norvivex.settings.SettingsPresenter;

public class OptionalSettingsPresenter implements SettingsPresenter {

	private static final String PATH_OPTIONAL_SETTINGS_STYLE = "/css/components/optional_settings_box.css";

	private final OptionalSettings settingsOptional;

	private CheckboxField useAliasField;
	private HBox userAliasHBox;
	private CheckboxField showGroupIndexes;
	private HBox showGroupIndexesHBox;
	private CheckboxField showUserIds;
	private HBox showUserIdsHBox;
	private CheckboxField showCallsMain;
	private HBox showCallsMainHBox;
	private CheckboxField showCallsPan;
	private HBox showCallsPanHBox;
	
	/**
	 * These hold the last recorded values of the two calls-tab options. They are set when the
	 * checkboxes are built, set again in onSave, and compared against the boxes in
	 * isNeedRestartApplication.
	 */
	private boolean backCallsMain;
	private boolean backCallsPan;

	public OptionalSettingsPresenter(OptionalSettings settingsOptional) {
		this.settingsOptional = settingsOptional;
	}


	@Override
	public String getTitle() {
		return Globals.mBundle.getString("optional_settings");
	}

	@Override
	public Node getView() {
		userAliasHBox = createUseAliasBox();
		showGroupIndexesHBox = createGroupIDsBox();
		showUserIdsHBox = createUserIDsBox();
		showCallsMainHBox = createShowCallsMainBox();
		showCallsPanHBox = createShowCallsPanBox();
		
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
		settingsOptional.putApplicationSetting(
				OptionalSettings.SettingsKeys.USE_ALIAS.getKey(),
				String.valueOf(useAliasField.isSelected()));

		settingsOptional.putApplicationSetting(
				OptionalSettings.SettingsKeys.SHOW_GROUP_IDX.getKey(),
				String.valueOf(showGroupIndexes.isSelected()));

		settingsOptional.putApplicationSetting(
				OptionalSettings.SettingsKeys.SHOW_USER_IDS.getKey(),
				String.valueOf(showUserIds.isSelected()));
		
		// The recorded value is updated to the value being saved before it is written.
		backCallsMain = showCallsMain.isSelected();
		settingsOptional.putApplicationSetting(
				OptionalSettings.SettingsKeys.SHOW_CALLS_TABS_MAIN.getKey(),
				String.valueOf(backCallsMain));
		
		backCallsPan = showCallsPan.isSelected();
		settingsOptional.putApplicationSetting(
				OptionalSettings.SettingsKeys.SHOW_CALLS_TABS_PANEL.getKey(),
				String.valueOf(backCallsPan));

		// Notify plugins if needed
		final OfsV3Plugin ofsV3Plugin = Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class);
		// The OFS table is refreshed only when the plugin is enabled and both its view and its
		// table exist.
		if (ofsV3Plugin.isEnabled() && (ofsV3Plugin.getView() != null) && (ofsV3Plugin.getView().getOfsTable() != null))
			ofsV3Plugin.getView().getOfsTable().updateTableData();

		final JournalPlugin journalPlugin = Globals.SERVICE.getPluginManager().getPlugin(JournalPlugin.class);
		// An enabled journal plugin is asked to request its entries again once the settings are
		// written.
		if (journalPlugin.isEnabled()) {
			journalPlugin.getJournalEntryService().requestJournalEntries();
		}

		final RouteListPlugin routeListPlugin = Globals.SERVICE.getPluginManager().getPlugin(RouteListPlugin.class);
		// The route-list plugin is checked for null, and its list is invalidated only when the
		// plugin is enabled.
		if (routeListPlugin != null && routeListPlugin.isEnabled())
			routeListPlugin.invalidateList();

		return true;
	}

	@Override
	public boolean isNeedRestartApplication() {
		
		// Returns true when either calls-tab checkbox differs from the value recorded at build
		// time or by the last onSave.
		return (backCallsMain != showCallsMain.isSelected() || backCallsPan != showCallsPan.isSelected());
	}

	@Override
	public void onCancel() {

	}

	private VBox createUiVBoxOptional() {

		final VBox uiVBoxOptional = new VBox();
		// The boxes appear on the page in the order they are added here.
		uiVBoxOptional.getChildren().addAll(
				userAliasHBox, 
				showGroupIndexesHBox, 
				showUserIdsHBox,
				showCallsMainHBox,
				showCallsPanHBox);
		uiVBoxOptional.setId("uiVBoxOptional");
		uiVBoxOptional.getStylesheets().add(PATH_OPTIONAL_SETTINGS_STYLE);
		return uiVBoxOptional;
	}

	private HBox createUseAliasBox() {
		useAliasField = new CheckboxField(Globals.mBundle.getString("use_alias"));

		String settingsParameterString = settingsOptional.getApplicationSetting(OptionalSettings.SettingsKeys.USE_ALIAS.getKey());
		// Boolean.parseBoolean accepts "true" in any letter case and treats null as false. The
		// other options accept only the exact lowercase "true".
		useAliasField.setSelected(Boolean.parseBoolean(settingsParameterString));

		final HBox userAliasHBox = new HBox();
		userAliasHBox.getChildren().add(useAliasField);
		userAliasHBox.setId("userAliasBox");
		return userAliasHBox;
	}

	private HBox createGroupIDsBox() {
		showGroupIndexes = new CheckboxField(Globals.mBundle.getString("show_group_indexes"));

		String settingsParameterString = settingsOptional.getApplicationSetting(OptionalSettings.SettingsKeys.SHOW_GROUP_IDX.getKey());
		showGroupIndexes.setSelected("true".equals(settingsParameterString));
		final HBox hbx = new HBox();
		hbx.getChildren().add(showGroupIndexes);
		hbx.setId("showGroupIndexes");
		return hbx;
	}

	private HBox createUserIDsBox() {
		showUserIds = new CheckboxField(Globals.mBundle.getString("show_user_ids"));


		String settingsParameterString = settingsOptional.getApplicationSetting(OptionalSettings.SettingsKeys.SHOW_USER_IDS.getKey());
		showUserIds.setSelected("true".equals(settingsParameterString));
		final HBox hbx = new HBox();
		hbx.getChildren().add(showUserIds);
		hbx.setId("showUserIds");
		return hbx;
	}
	
	private HBox createShowCallsMainBox() {
		showCallsMain = new CheckboxField(Globals.mBundle.getString("show_calls_tab_main"));


		String settingsParameterString = settingsOptional.getApplicationSetting(OptionalSettings.SettingsKeys.SHOW_CALLS_TABS_MAIN.getKey());
		// Records the loaded value as the recorded state that isNeedRestartApplication compares
		// against.
		backCallsMain = "true".equals(settingsParameterString);
		showCallsMain.setSelected(backCallsMain);
		final HBox hbx = new HBox();
		hbx.getChildren().add(showCallsMain);
		hbx.setId("showUserIds");
		return hbx;
	}
	
	private HBox createShowCallsPanBox() {
		showCallsPan = new CheckboxField(Globals.mBundle.getString("show_calls_tab_pan"));


		String settingsParameterString = settingsOptional.getApplicationSetting(OptionalSettings.SettingsKeys.SHOW_CALLS_TABS_PANEL.getKey());
		// Records the loaded value as the recorded state for the panel calls-tab option.
		backCallsPan = "true".equals(settingsParameterString);
		showCallsPan.setSelected(backCallsPan);
		final HBox hbx = new HBox();
		hbx.getChildren().add(showCallsPan);
		hbx.setId("showUserIds");
		return hbx;
	}
}
