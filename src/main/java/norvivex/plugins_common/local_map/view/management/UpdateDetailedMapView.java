/*
 * Builds a form for editing one detailed map: its name, a replacement JPEG file, its visibility
 * mode, a read-only file id, the calibration flag and the last update time. Its buttons run
 * actions that the owner supplies through the setOn... methods. The owner sets the map and the
 * image path with setDetailedMap and setMapFilePath, then calls update, which refreshes every
 * field on the FX thread. Saving checks the name and any chosen file, may shrink the image, and
 * passes a copied or new map with the file path to the owner's consumer. stop removes all six
 * button handlers when ContentView detaches the form.
 */
package norvivex.plugins_common.local_map.view.management;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.maptooljs.repository.restful.detailed_map.DetailedMapService;
import norvivex.plugins_common.local_map.ILocalMapPlugin;
import norvivex.plugins_common.local_map.LocalMapSettings;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.plugins_common.local_map.model.VisibleMode;
import norvivex.plugins_common.local_map.utils.LocalMapUtils;

public class UpdateDetailedMapView extends VBox implements Stopable {

	private final TextField nameTextField;
	private final TextField fileInfoIdTextField;
	private final TextField mapFilePathTextField;
	private final Button calibrateButton;
	private final Button newButton;
	private final Button updateButton;
	private final Button deleteButton;
	private final Button cancelButton;
	private final Button chooseButton;
	private final ImageView mapImageView;
	/**
	 * The map being edited. While it is null, update disables the delete, new and calibrate
	 * buttons and the visibility list.
	 */
	private DetailedMap detailedMap;
	private final ILocalMapPlugin plugin;
	private final LocalMapSettings settings = NorvivexDC.SETTINGS.getSettings(LocalMapSettings.class);
	private final CheckBox isCalibratedCheckBox;
	private final ComboBox<VisibleMode> visibilityComboBox;
	private final TextField lastUpdateTextField;
	/**
	 * Folder of the last chosen file. It is written to settings only when a map is saved while no
	 * map is set.
	 */
	private String lastDirectory;
	/**
	 * Path of the image shown in the preview. Saving also overwrites it with the reduced file's
	 * path when the chosen image is shrunk.
	 */
	private String mapFilePath;

	public UpdateDetailedMapView(ILocalMapPlugin plugin) {
		this.plugin = plugin;

		this.setId("locationManageContentView");

		mapImageView = new ImageView();
		mapImageView.setId("mapImageView");
		mapImageView.setFitHeight(145);
		mapImageView.setPreserveRatio(true);

		// VBOX TextField Name
		nameTextField = new TextField();
		nameTextField.setPromptText(plugin.getBundle("level_name_prompt"));

		fileInfoIdTextField = new TextField();
		fileInfoIdTextField.setEditable(false);

		// VBOX TextField Path
		mapFilePathTextField = new TextField();
		mapFilePathTextField.setPromptText(plugin.getBundle("path_prompt"));
		mapFilePathTextField.setEditable(false);

		chooseButton = new Button(plugin.getBundle("choose_button"));
		// Opens a JPEG chooser that starts at the remembered folder. Cancelling leaves both the
		// path field and the folder unchanged.
		chooseButton.setOnAction(event -> {
			String description = plugin.getBundle("file_chooser_desc");
			FileChooser.ExtensionFilter jpegExtensionFilter = new FileChooser.ExtensionFilter(description, "*.jpg", "*.jpeg");
			FileChooser fileChooser = new FileChooser();
			setInitialDirectory(settings.getLastDirectory(), fileChooser);
			fileChooser.getExtensionFilters().add(jpegExtensionFilter);
			File result = fileChooser.showOpenDialog(getScene().getWindow());
			if (result != null) {
				// Kept only in this field until processMap stores it in the settings.
				lastDirectory = result.getParent();
				mapFilePathTextField.setText(result.getAbsolutePath());
			}
		});

		isCalibratedCheckBox = new CheckBox();
		isCalibratedCheckBox.setDisable(true);

		visibilityComboBox = new ComboBox<>();
		// All modes except DEFAULT are listed here, until update rebuilds the list.
		visibilityComboBox.getItems().addAll(Arrays.asList(VisibleMode.values()));
		visibilityComboBox.getItems().remove(VisibleMode.DEFAULT);
		visibilityComboBox.setDisable(true);

		lastUpdateTextField = new TextField();
		lastUpdateTextField.setDisable(true);

		calibrateButton = new Button(plugin.getBundle("calibrate"));
		updateButton = new Button(plugin.getBundle("save_button"));
		newButton = new Button(plugin.getBundle("new"));
		deleteButton = new Button(plugin.getBundle("delete"));
		cancelButton = new Button(plugin.getBundle("cancel"));

		// ======== BUNDLE
		Label viewHeader = new Label(plugin.getBundle("location_view_header"));
		viewHeader.getStyleClass().add("page_header");

		Label levelNameLabel = new Label(plugin.getBundle("level_name"));

		Label changeMapLabel = new Label(plugin.getBundle("set_new_map"));

		Label mapFileIdLabel = new Label(plugin.getBundle("map_file_id"));

		Label isCalibratedLabel = new Label(plugin.getBundle("is_calibrated"));

		Label visibilityLabel = new Label(plugin.getBundle("visibility_mode"));

		Label lastUpdateLabel = new Label(plugin.getBundle("last_update"));

		// ========= BUTTON TO SELECT FILE
		HBox mapFilePathBox = new HBox(mapFilePathTextField, chooseButton);
		mapFilePathBox.setId("locationManageHBoxImageButton");

		// ========= BLOCK BUTTON ACTIONS
		HBox buttonBox = new HBox(calibrateButton, newButton, updateButton, deleteButton, cancelButton);
		buttonBox.setId("locationManageHBoxButton");

		VBox headerVBox = new VBox(viewHeader, levelNameLabel, nameTextField, mapFileIdLabel, fileInfoIdTextField, changeMapLabel);
		headerVBox.setPadding(new Insets(0, 10, 0, 0));
		headerVBox.setSpacing(5);

		BorderPane headerBox = new BorderPane(headerVBox, null, mapImageView, null, null);

		// ========== MAIN FORM
		this.getChildren().addAll(headerBox, mapFilePathBox, isCalibratedLabel, isCalibratedCheckBox, visibilityLabel, visibilityComboBox,
				lastUpdateLabel, lastUpdateTextField, buttonBox);

		// ========= LAYOUTS
		HBox.setHgrow(mapFilePathTextField, Priority.ALWAYS);
		VBox.setVgrow(buttonBox, Priority.ALWAYS);
		HBox.setHgrow(buttonBox, Priority.ALWAYS);

		VBox.setVgrow(this, Priority.ALWAYS);
		HBox.setHgrow(this, Priority.ALWAYS);

		this.setPadding(new Insets(10));
	}

	public void update() {
		Platform.runLater(() -> {
			// The preview is cleared when the path is blank or the file is missing. Otherwise the
			// image is loaded, scaled with smoothing to fit 120 by 145 while keeping its ratio.
			mapImageView.setImage(
					(StringUtils.isNotBlank(mapFilePath) && Files.exists(new File(mapFilePath).toPath())) ? new Image("file:" + mapFilePath, 120,
							145, true, true) : null);

			nameTextField.setText(detailedMap == null ? "" : detailedMap.getName());
			fileInfoIdTextField.setText(detailedMap == null ? "" : detailedMap.getFileInfoId());

			isCalibratedCheckBox.setSelected(detailedMap != null && detailedMap.isTrained());

			visibilityComboBox.getItems().clear();
			// Keeps only the modes the map supports: ALL and TR need a trained map, MAP needs
			// corners, and a mode whose check throws is kept. Because the result is a Set, the
			// list order is whatever the set yields.
			Set<VisibleMode> permittedModes = Arrays.stream(VisibleMode.values()).filter(v -> {
				try {
					if ((detailedMap != null && v == VisibleMode.ALL) || v == VisibleMode.TR) {
						return detailedMap.isTrained();
					}
					if (detailedMap != null && v == VisibleMode.MAP) {
						return detailedMap.getCorners() != null;
					}
					return true;
				} catch (Exception ignored) {
				}
				return true;
			}).collect(Collectors.toSet());
			visibilityComboBox.getItems().addAll(permittedModes);

			// Disabled when no map is set, or when an untrained map has no corners or at most
			// three. For example, an untrained map with four corners can still be edited.
			visibilityComboBox.setDisable(detailedMap == null || (!detailedMap.isTrained() &&
									(detailedMap.getCorners() == null || detailedMap.getCorners().length <= 3)));
			if (!visibilityComboBox.isDisabled() && detailedMap != null) {
				// A null or DEFAULT stored mode is shown as MAP, and a mode that the filter
				// removed falls back to NONE.
				VisibleMode mode = (detailedMap.getVisibleMode() == null ||
						detailedMap.getVisibleMode() == VisibleMode.DEFAULT) ? VisibleMode.MAP : detailedMap.getVisibleMode();
				if (!permittedModes.contains(mode)) mode = VisibleMode.NONE;
				visibilityComboBox.getSelectionModel().select(mode);
			} else visibilityComboBox.getSelectionModel().select(VisibleMode.NONE);

			lastUpdateTextField.setText(detailedMap == null ? "" : detailedMap.getUpdatedAt());

			// checkIfNew enables calibrate for any map, and the block below then disables it again
			// when the stored mode is MAP or DEFAULT, so this order decides the final state.
			checkIfNew();

			if (detailedMap == null) {
				calibrateButton.setDisable(true);
			} else {
				calibrateButton.setDisable(detailedMap.getVisibleMode() == VisibleMode.MAP ||
						detailedMap.getVisibleMode() == VisibleMode.DEFAULT );
			}
		});
	}

	/**
	 * Delete, new and calibrate are enabled only while a map is set.
	 */
	private void checkIfNew() {
		boolean isDisabled = detailedMap == null;
		deleteButton.setDisable(isDisabled);
		newButton.setDisable(isDisabled);
		calibrateButton.setDisable(isDisabled);
	}

	/**
	 * Shows a Yes/No alert and runs the callback only when Yes is chosen. Choosing No or closing
	 * the dialog does nothing.
	 */
	private void showConfirmationDialog(Callback successCallback) {
		// ========== SET BUNDLE CONST
		String title = plugin.getBundle("loc_del_conf_title");
		String header = plugin.getBundle("lev_del_conf_header");
		final ButtonType buttonTypeYes = new ButtonType(plugin.getBundle("loc_del_conf_button_text_yes"), ButtonBar.ButtonData.YES);
		final ButtonType buttonTypeNo = new ButtonType(plugin.getBundle("loc_del_conf_button_text_no"), ButtonBar.ButtonData.NO);

		// =========== ALERT
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
		alert.setTitle(title);
		alert.setHeaderText(header);
		alert.getButtonTypes().setAll(buttonTypeNo, buttonTypeYes);

		alert.getDialogPane().getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());

		Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
		stage.getIcons().add(new Image(getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString()));

		// showAndWait blocks this handler until the user answers.
		Optional<ButtonType> result = alert.showAndWait();
		if (successCallback != null) {
			if (result.isPresent() && result.get().getButtonData().equals(ButtonBar.ButtonData.YES)) {
				successCallback.call();
			}
		}
	}

	public void setOnCalibrateLevelButton(Callback callback) {
		calibrateButton.setOnAction(event -> {
			callback.call();
		});
	}

	public void setOnDeleteDetailedMapAction(Consumer<DetailedMap> callback) {
		// The map is read when Yes is pressed, so the callback gets whichever map is set at that
		// moment.
		deleteButton.setOnAction(event -> showConfirmationDialog(() -> callback.accept(detailedMap)));
	}

	public void setOnNewDetailedMapAction(Callback callback) {
		newButton.setOnAction(event -> {
			callback.call();
		});
	}

	public void setOnUpdateDetailedMapAction(BiConsumer<DetailedMap, String> consumer) {
		// Saving runs in this order: check the name; for a newly chosen file, check its size, load
		// it and shrink it if needed; then pass the map and path to the consumer. Any failure
		// shows an error notification and skips the consumer.
		updateButton.setOnAction(event -> {
			String errorString = validateInput();
			if (errorString == null) {
				String mapFilePath = mapFilePathTextField.getText();
				// Form values are applied to detailedMap.copy(), or to a new DetailedMap when no
				// map is set.
				DetailedMap updatedMap = (detailedMap != null) ? detailedMap.copy() : new DetailedMap();
				// name is already validated here
				updatedMap.setName(nameTextField.getText());
				updatedMap.setVisibleMode(visibilityComboBox.getValue());
				// a new map file was chosen
				if (!StringUtils.isEmpty(mapFilePath)) {
					errorString = fileSizeValidate(mapFilePath);
					if (errorString != null) {
						DetailedMapService.logger.warn("--------3----------");
						Globals.NOTIFICATION_MANAGER.error(errorString);
						return;
					}
					// The path goes through the field because reduceIfNeed writes the reduced
					// file's path there. Reading it back means an oversized image sends the
					// consumer the path returned by LocalMapUtils.reduceImage.
					this.mapFilePath = mapFilePath;
					processMap(updatedMap);
					mapFilePath = this.mapFilePath;
				}
				if (errorString == null) {
					consumer.accept(updatedMap, mapFilePath);
					// Clearing the field makes the next save skip the file steps unless a file is
					// chosen again.
					mapFilePathTextField.setText(null);
				} else {
					DetailedMapService.logger.warn("--------4----------");
					Globals.NOTIFICATION_MANAGER.error(errorString);
				}
			} else {
				DetailedMapService.logger.warn("--------5----------");
				Globals.NOTIFICATION_MANAGER.error(errorString);
			}
		});
	}

	/**
	 * Loads the chosen image, shrinks it if needed and copies its size into the map. If loading
	 * fails, the map keeps its earlier file data. The chosen folder is remembered only when no map
	 * is set.
	 */
	private void processMap(DetailedMap updatedMap) {
		Image mapImage = tryToLoadImage(mapFilePathTextField.getText());
		if (mapImage != null) {
			mapImage = reduceIfNeed(mapImage);
			fillMap(updatedMap, mapImage);
		}
		if (detailedMap == null) {
			settings.putLastDirectory(lastDirectory);
		}
	}

	/**
	 * The file path comes from the text field, while the width and height come from the image,
	 * which may have been reduced.
	 */
	private void fillMap(DetailedMap updatedLevel, Image mapImage) {
		updatedLevel.setFilepath(mapFilePathTextField.getText());
		updatedLevel.setWidth(mapImage.getWidth());
		updatedLevel.setHeight(mapImage.getHeight());
		updatedLevel.setName(nameTextField.getText());
		updatedLevel.setVisibleMode(visibilityComboBox.getValue());
	}

	/**
	 * When LocalMapUtils finds the image's definition invalid, a reduced file is made from the
	 * chosen path, a warning is shown, and the image is reloaded from the new file.
	 */
	private Image reduceIfNeed(Image image) {
		if (image != null && !LocalMapUtils.isImageDefinitionValid(image)) {
			// just reduce image
			mapFilePath = LocalMapUtils.reduceImage(mapFilePathTextField.getText());
			Globals.NOTIFICATION_MANAGER.warning(Globals.NOTIFICATION_BUNDLE.getString("image_was_reduced"));
			image = new Image("file:" + mapFilePath);
		}
		return image;
	}

	/**
	 * Returns null and shows an error notification if creating the image throws.
	 */
	private Image tryToLoadImage(String mapFilePath) {
		try {
			return new Image("file:" + mapFilePath);
		} catch (Throwable exception) {
			DetailedMapService.logger.warn("--------2----------");
			Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("unable_read_image"));
		}
		return null;
	}

	/**
	 * Returns an error message when LocalMapUtils rejects the file's size, and null otherwise.
	 */
	private String fileSizeValidate(String filePath) {
		if (LocalMapUtils.isFileSizeValid(filePath)) {
			return null;
		} else {
			return Globals.NOTIFICATION_BUNDLE.getString("unable_read_image");
		}
	}

	private String validateInput() {
		String nameValue = nameTextField.getText();
		// A name that is null, empty or only whitespace is rejected.
		if (nameValue == null || nameValue.trim().equals("")) {
			return plugin.getBundle("indoor_location_level_name_wrong");
		}
		return null;
	}

	public void setOnCancelAction(Callback callback) {
		cancelButton.setOnAction(event -> {
			callback.call();
		});
	}

	// Walks up the path until an existing directory is found, falling back to the user's home
	private void setInitialDirectory(String source, FileChooser fileChooser) {
		File file = new File(source);
		if (file.exists() && file.isDirectory()) {
			fileChooser.setInitialDirectory(file);
		} else {
			// Each step removes the last separator and everything after it. For example, a missing
			// /data/maps/old tries /data/maps, then /data; once no separator remains, user.home is
			// used.
			if (source.contains(File.separator)) {
				setInitialDirectory(source.substring(0, source.lastIndexOf(File.separator) ), fileChooser);
			} else {
				setInitialDirectory(System.getProperty("user.home"), fileChooser);
			}
		}
	}

	/**
	 * Only stores the map; call update afterwards to refresh the form.
	 */
	public void setDetailedMap(DetailedMap detailedMap) {
		this.detailedMap = detailedMap;
	}

	/**
	 * Sets the preview path that update reads.
	 */
	public void setMapFilePath(String mapFilePath) {
		this.mapFilePath = mapFilePath;
	}

	/**
	 * Removes every button handler, so the owner's callbacks can no longer be triggered from this
	 * form once ContentView clears it.
	 */
	@Override
	public void stop() {
		calibrateButton.setOnAction(null);
		newButton.setOnAction(null);
		updateButton.setOnAction(null);
		deleteButton.setOnAction(null);
		cancelButton.setOnAction(null);
		chooseButton.setOnAction(null);
	}
}
