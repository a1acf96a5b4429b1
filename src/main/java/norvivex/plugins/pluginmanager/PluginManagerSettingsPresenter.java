/*
 * Settings page that shows plugins in two lists, enabled on the left and disabled on the right,
 * with arrow buttons between them. onInitialize fills both lists from the plugin manager's plugin
 * list, split by each plugin's current enabled flag. The user moves the selected plugin across
 * with the matching arrow or a double click, and each arrow stays disabled until its source list
 * has a selection. onSave writes one enabled flag per plugin class and then notifies the plugin
 * manager.
 */
package norvivex.plugins.pluginmanager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.InvalidationListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.component.button.LeftArrowButton;
import norvivex.dc.component.button.RightArrowButton;
import norvivex.plugins.Plugin;
import norvivex.settings.SettingsPresenter;

class PluginManagerSettingsPresenter implements SettingsPresenter {

	private static final String VIEW_ID = "pluginManager";
	private static final String BUTTON_BAR_STYLE_CLASS = "buttonBar";
	private static final String MOVE_BUTTON_STYLE_CLASS = "moveButton";

	private final String title;

	private final ListView<Plugin> enabledPluginListView = new ListView<>();
	private final ListView<Plugin> disabledPluginListView = new ListView<>();
	private final RightArrowButton moveRightButton = new RightArrowButton(event -> moveRight());
	private final LeftArrowButton moveLeftButton = new LeftArrowButton(event -> moveLeft());
	private final HBox view = new HBox();

	PluginManagerSettingsPresenter(String title) {
		this.title = title;

		// Unbounded max size plus a huge preferred height lets each list stretch to fill its
		// column instead of keeping the default list height.
		enabledPluginListView.setMaxWidth(Double.MAX_VALUE);
		enabledPluginListView.setMaxHeight(Double.MAX_VALUE);
		enabledPluginListView.setPrefHeight(Integer.MAX_VALUE);

		disabledPluginListView.setMaxWidth(Double.MAX_VALUE);
		disabledPluginListView.setMaxHeight(Double.MAX_VALUE);
		disabledPluginListView.setPrefHeight(Integer.MAX_VALUE);

		VBox enabledPluginsViewContainer = buildEnabledPluginsView();
		VBox disabledPluginsViewContainer = buildDisabledPluginsView();

		// Child order sets the layout that the arrow directions assume: enabled list left, buttons
		// middle, disabled list right.
		view.getChildren().addAll(enabledPluginsViewContainer, buildButtonBar(), disabledPluginsViewContainer);
		view.setId(VIEW_ID);
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public Node getView() {
		return view;
	}

	@Override
	public void onInitialize() {
		// Lists are rebuilt from the plugins' current state each time, so moves that were never
		// saved are dropped.
		updatePluginListViews();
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
		// Keyed by plugin class, so entries from the disabled list are written after the enabled
		// ones and win if the same class appears in both.
		Map<Class<? extends Plugin>, Boolean> save = new HashMap<>();
		for (Plugin plugin : enabledPluginListView.getItems()) {
			save.put(plugin.getClass(), true);
		}
		for (Plugin plugin : disabledPluginListView.getItems()) {
			save.put(plugin.getClass(), false);
		}
		// The save result is returned, but onSettingsChanged runs whether or not saving succeeded.
		boolean saved = Globals.SERVICE.getPluginManager().getSettings().save(save);
		Globals.SERVICE.getPluginManager().onSettingsChanged();
		return saved;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public boolean isNeedRestartApplication() {
		return false;
	}

	private VBox buildButtonBar() {
		// Both arrows start disabled, since the selection listener only changes them once a
		// selection changes.
		moveRightButton.setDisable(true);
		moveRightButton.getStyleClass().add(MOVE_BUTTON_STYLE_CLASS);

		moveLeftButton.setDisable(true);
		moveLeftButton.getStyleClass().add(MOVE_BUTTON_STYLE_CLASS);

		VBox buttonBar = new VBox();
		buttonBar.getStyleClass().add(BUTTON_BAR_STYLE_CLASS);
		buttonBar.getChildren().addAll(moveRightButton, moveLeftButton);
		return buttonBar;
	}

	private VBox buildEnabledPluginsView() {
		enabledPluginListView.setCellFactory(new PluginSettingsCellCallback());
		bindButtonToListSelection(enabledPluginListView, moveRightButton);
		// Any double click in the list counts, even on empty space; moveRight then does nothing if
		// nothing is selected.
		enabledPluginListView.setOnMouseClicked(event -> {
			if (event.getClickCount() == 2) {
				moveRight();
			}
		});

		Label enabledListTitle = new Label(PluginManagerPlugin.BUNDLE.getString("enabledListTitle"));

		VBox vBox = new VBox();
		vBox.getChildren().addAll(enabledListTitle, enabledPluginListView);
		// Only the two list columns grow, so the HBox's spare width goes to them and the button
		// bar keeps its preferred width.
		HBox.setHgrow(vBox, Priority.ALWAYS);
		return vBox;
	}

	private VBox buildDisabledPluginsView() {
		disabledPluginListView.setCellFactory(new PluginSettingsCellCallback());
		bindButtonToListSelection(disabledPluginListView, moveLeftButton);
		disabledPluginListView.setOnMouseClicked(event -> {
			if (event.getClickCount() == 2) {
				moveLeft();
			}
		});

		Label disabledListTitle = new Label(PluginManagerPlugin.BUNDLE.getString("disabledListTitle"));

		VBox vBox = new VBox();
		vBox.getChildren().addAll(disabledListTitle, disabledPluginListView);
		HBox.setHgrow(vBox, Priority.ALWAYS);
		return vBox;
	}

	private void bindButtonToListSelection(ListView<Plugin> listView, Button button) {
		MultipleSelectionModel<Plugin> selectionModel = listView.getSelectionModel();
		// Enables the button exactly when the list has a selected item, and disables it again when
		// the selection is cleared, for example after the item is moved away.
		selectionModel.selectedItemProperty().addListener((InvalidationListener) observable -> {
			button.setDisable(selectionModel.getSelectedItem() == null);
		});
	}

	private void moveLeft() {
		// Appends the disabled list's selected plugin to the end of the enabled list; with no
		// selection nothing changes.
		Plugin selectedItem = disabledPluginListView.getSelectionModel().getSelectedItem();
		if (selectedItem != null) {
			disabledPluginListView.getItems().remove(selectedItem);
			enabledPluginListView.getItems().add(selectedItem);
		}
	}

	private void moveRight() {
		// Mirror of moveLeft: the selected enabled plugin goes to the end of the disabled list.
		Plugin selectedItem = enabledPluginListView.getSelectionModel().getSelectedItem();
		if (selectedItem != null) {
			enabledPluginListView.getItems().remove(selectedItem);
			disabledPluginListView.getItems().add(selectedItem);
		}
	}

	private void updatePluginListViews() {
		// Fresh observable lists are built and handed to setItems, replacing the lists the views
		// showed before.
		ObservableList<Plugin> enabledPlugins = FXCollections.observableArrayList();
		ObservableList<Plugin> disabledPlugins = FXCollections.observableArrayList();
		List<Plugin> pluginList = Globals.SERVICE.getPluginManager().getSettings().getPluginList();
		for (Plugin plugin : pluginList) {
			if (plugin.isEnabled()) {
				enabledPlugins.add(plugin);
			} else {
				disabledPlugins.add(plugin);
			}
		}

		enabledPluginListView.setItems(enabledPlugins);
		disabledPluginListView.setItems(disabledPlugins);
	}
}
