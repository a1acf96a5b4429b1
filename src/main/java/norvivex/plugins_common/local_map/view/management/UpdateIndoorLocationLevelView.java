/*
 * Builds a JavaFX form for creating or editing one floor level of an indoor location: read-only
 * location name and file ids, an editable floor number and level name, pickers for a new JPEG map
 * and a PDF instruction, and action buttons. The constructor fills the fields from the given
 * level, leaving them blank when the level is null (a new level), and lays them out. Callers then
 * wire the buttons through the setOn... methods, and each handler reads the level field at click
 * time. The save handler validates the input, builds a copy or a new level, checks and possibly
 * reduces the chosen map image, and passes the level and file paths to the caller's consumer.
 * stop() detaches the handlers of the five action buttons.
 */
package norvivex.plugins_common.local_map.view.management;

import java.io.File;
import java.nio.file.Files;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import javafx.geometry.Insets;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;
import javafx.stage.Stage;

import org.apache.commons.lang3.StringUtils;
import org.reactfx.util.TriConsumer;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.maptooljs.repository.restful.detailed_map.DetailedMapService;
import norvivex.plugins_common.local_map.ILocalMapPlugin;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.plugins_common.local_map.utils.LocalMapUtils;
import norvivex.ui.utils.Animations;

/**
 * Implements Stopable so its owner can call stop() to drop the button handlers; the form itself is
 * this VBox, set at the end of the constructor to grow both ways inside its parent.
 */
public class UpdateIndoorLocationLevelView extends VBox implements Stopable {

    /**
     * Percent value that getHiddenLayerNeuronCountCoef turns into a fraction.
     */
    private static final int DEFAULT_HIDDEN_LAYER_NEURON_COUNT_COEF = 15;

    private final TextField locationNameTextField;
    private final TextField levelTextField;
    private final TextField levelNameTextField;
    private final TextField fileInfoIdTextField;
    private final TextField instructionInfoIdTextField;
    private final TextField mapFilePathTextField;
    private final TextField instructionFilePathTextField;
    private final Button calibrateButton;
    private final Button resetTrainingButton;
    private final Button updateButton;
    private final Button deleteButton;
    private final Button cancelButton;
    private final Button chooseButton;
    private final Button chooseInstructionFileButton;

    /**
     * Level being edited; null means a new level is being created. It is replaced by
     * setIndoorLocationLevel and read by the button handlers when clicked, not when they are
     * registered.
     */
    private IndoorLocationLevel indoorLocationLevel;
    /**
     * Owning location; it supplies the displayed name and the id given to a newly created level.
     */
    private IndoorLocation indoorLocation;

    /**
     * Source of the localized texts used throughout, through getBundle.
     */
    private final ILocalMapPlugin plugin;

    /**
     * Preview of the map; it is set only here in the constructor and is not refreshed by
     * setIndoorLocationLevel.
     */
    private final ImageView mapImageView;

    public UpdateIndoorLocationLevelView(IndoorLocationLevel indoorLocationLevel, String mapFilePath,
            IndoorLocation indoorLocation, ILocalMapPlugin plugin) {
        // Delegates with labeled = true, so the page header label is shown.
        this(indoorLocationLevel, mapFilePath, indoorLocation, plugin, true);
    }

    public UpdateIndoorLocationLevelView(IndoorLocationLevel indoorLocationLevel, String mapFilePath,
            IndoorLocation indoorLocation, ILocalMapPlugin plugin, boolean labeled) {
        this.indoorLocationLevel = indoorLocationLevel;
        this.indoorLocation = indoorLocation;
        this.plugin = plugin;
        this.setId("locationManageContentView");

        //Map image with picture
        if (StringUtils.isNotBlank(mapFilePath) && Files.exists(new File(mapFilePath).toPath())) {
            // The preview is loaded only if the path is non-blank and the file exists; otherwise
            // the view stays empty. The image is decoded within 120x92 with aspect ratio kept and
            // smoothing on, and the fit values below bound its display to 160x92.
            this.mapImageView = new ImageView(new Image("file:" + mapFilePath, 120, 92, true, true));
        } else {
            this.mapImageView = new ImageView();
        }
        this.mapImageView.setFitHeight(92);
        this.mapImageView.setFitWidth(160);
        this.mapImageView.setPreserveRatio(true);

        //Layer indoor Location name field
        this.locationNameTextField = new TextField();
        this.locationNameTextField.setId("locationManageTextField");
        // The location must be non-null because its name is read unconditionally, while the level
        // may be null.
        this.locationNameTextField.setText(indoorLocation.getName());
        this.locationNameTextField.setEditable(false);

        //Layer indoor Location level floor field
        this.levelTextField = new TextField();
        this.levelTextField.setId("locationManageTextField");
        this.levelTextField.setText(String.valueOf(indoorLocationLevel == null ? "" : indoorLocationLevel.getFloor()));
        this.levelTextField.setEditable(true);

        // The filter returns null, rejecting the edit, whenever the resulting text would exceed 10
        // characters. Digits are not enforced here; validateInput checks the number on save, and
        // 10 characters still allow "3000000000", which is beyond int range.
        Pattern pattern = Pattern.compile(".{0,10}");
        TextFormatter<String> formatter = new TextFormatter<>((TextFormatter.Change change) -> {
            return pattern.matcher(change.getControlNewText()).matches() ? change : null;
        });
        levelTextField.setTextFormatter(formatter);

        //Layer indoor Location level floor name field
        this.levelNameTextField = new TextField();
        this.levelNameTextField.setId("locationManageTextField");
        this.levelNameTextField.setText(indoorLocationLevel == null ? "" : indoorLocationLevel.getName());
        this.levelNameTextField.setPromptText(plugin.getBundle("level_name_prompt"));

        // Same filter with a 40-character cap for the level name.
        Pattern patternName = Pattern.compile(".{0,40}");
        TextFormatter<String> formatterName = new TextFormatter<>((TextFormatter.Change change) -> {
            return patternName.matcher(change.getControlNewText()).matches() ? change : null;
        });
        levelNameTextField.setTextFormatter(formatterName);

        //Layer map file id field
        this.fileInfoIdTextField = new TextField();
        this.fileInfoIdTextField.setId("locationManageTextField");
        // An empty file id marks a level with no stored map; it decides both the required star on
        // the map label and the map check in validateInput.
        this.fileInfoIdTextField.setText(indoorLocationLevel == null ? "" : indoorLocationLevel.getFileInfoId());
        this.fileInfoIdTextField.setEditable(false);

        //Layer new map file path field
        this.mapFilePathTextField = new TextField();
        this.mapFilePathTextField.setId("locationManageTextField");
        this.mapFilePathTextField.setPromptText(plugin.getBundle("path_prompt"));
        this.mapFilePathTextField.setEditable(false);

        //Layer new map file choose button
        this.chooseButton = new Button(plugin.getBundle("choose_button"));
        this.chooseButton.setId("locationManageButton");
        // Only JPEG files are offered. Cancelling the dialog returns null and leaves the previous
        // path in place. getScene() is non-null only once the view is in a scene.
        this.chooseButton.setOnAction(event -> {
            String description = plugin.getBundle("file_chooser_desc");
            ExtensionFilter jpegExtensionFilter = new ExtensionFilter(description, "*.jpg", "*.jpeg");
            FileChooser fileChooser = new FileChooser();
            fileChooser.getExtensionFilters().add(jpegExtensionFilter);
            File result = fileChooser.showOpenDialog(getScene().getWindow());
            if (result != null) {
                mapFilePathTextField.setText(result.getAbsolutePath());
            }
        });

        //Layer instruction file id field
        this.instructionInfoIdTextField = new TextField();
        this.instructionInfoIdTextField.setId("locationManageTextField");
        // Shows "-" both for a new level and for a level without an instruction file.
        this.instructionInfoIdTextField.setText(indoorLocationLevel == null ? "-"
                : indoorLocationLevel.hasInstruction() ? String.valueOf(indoorLocationLevel.getInstructionFileId())
                        : "-");

        this.instructionInfoIdTextField.setEditable(false);

        //Layer new instruction file path field
        this.instructionFilePathTextField = new TextField();
        this.instructionFilePathTextField.setId("locationManageTextField");
        this.instructionFilePathTextField.setPromptText(plugin.getBundle("instruction_path_prompt"));
        this.instructionFilePathTextField.setEditable(false);

        //Layer new instruction file choose button
        this.chooseInstructionFileButton = new Button(plugin.getBundle("choose_button"));
        this.chooseInstructionFileButton.setId("locationManageButton");
        // PDF counterpart of the map chooser; the chosen absolute path is passed to the update
        // consumer as its third argument.
        this.chooseInstructionFileButton.setOnAction(event -> {
            String description = plugin.getBundle("file_chooser_desc_pdf");
            ExtensionFilter jpegExtensionFilter = new ExtensionFilter(description, "*.pdf");
            FileChooser fileChooser = new FileChooser();
            fileChooser.getExtensionFilters().add(jpegExtensionFilter);
            File result = fileChooser.showOpenDialog(getScene().getWindow());
            if (result != null) {
                instructionFilePathTextField.setText(result.getAbsolutePath());
            }
        });

        //Layer calibrate button
        this.calibrateButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("calibrate_calibrate_button"));
        this.calibrateButton
                .setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("calibrate_calibrate_tooltip")));
        this.calibrateButton.setId("locationManageButton");

        //Layer reset training data button
        this.resetTrainingButton = new Button(plugin.getBundle("reset_training_data"));
        this.resetTrainingButton.setTooltip(new Tooltip(plugin.getBundle("reset_training_tooltip")));
        this.resetTrainingButton.setId("locationManageButton");

        //Layer Save button
        this.updateButton = new Button(plugin.getBundle("save_button"));
        this.updateButton.setTooltip(new Tooltip(plugin.getBundle("save_button")));
        this.updateButton.setId("locationManageButton");

        //Layer Delete button
        this.deleteButton = new Button(plugin.getBundle("delete"));
        this.deleteButton.setTooltip(new Tooltip(plugin.getBundle("delete")));
        this.deleteButton.setId("locationManageButton");

        //Cancel button
        this.cancelButton = new Button(plugin.getBundle("cancel"));
        this.cancelButton.setTooltip(new Tooltip(plugin.getBundle("cancel")));
        this.cancelButton.setId("locationManageButton");

        // A new level has nothing to calibrate, reset or delete, so those buttons stay disabled;
        // save and cancel remain active.
        if (indoorLocationLevel == null) {
            calibrateButton.setDisable(true);
            resetTrainingButton.setDisable(true);
            deleteButton.setDisable(true);
        }

        Label viewHeader = new Label(plugin.getBundle("location_level_view_header"));
        viewHeader.getStyleClass().add("page_header");

        Label locationNameLabel = new Label(plugin.getBundle("location_name"));
        locationNameLabel.setId("locationManageLabel");

        Label levelLabel = new Label(plugin.getBundle("level_label") + " *");
        levelLabel.setId("locationManageLabel");
        levelLabel.setPadding(new Insets(5, 0, 0, 0));

        Label levelNameLabel = new Label(plugin.getBundle("level_name") + " *");
        levelNameLabel.setId("locationManageLabel");

        String tempNameLabel = plugin.getBundle("set_new_map");
        // The required-field star is added only when no map is stored yet, matching the check in
        // validateInput that needs either a file id or a new path.
        if (StringUtils.isBlank(fileInfoIdTextField.getText())) {
            tempNameLabel += " *";
        }
        Label changeMapLabel = new Label(tempNameLabel);
        changeMapLabel.setId("locationManageLabel");

        Label mapFileIdLabel = new Label(plugin.getBundle("map_file_id"));
        mapFileIdLabel.setId("locationManageLabel");

        HBox mapFilePathBox = new HBox(mapFilePathTextField, chooseButton);
        mapFilePathBox.setId("locationManageHBoxImageButton");

        Label changeInstructionLabel = new Label(plugin.getBundle("set_new_instruction"));
        changeInstructionLabel.setId("locationManageLabel");

        Label instructionFileIdLabel = new Label(plugin.getBundle("isntruction_file_id"));
        instructionFileIdLabel.setId("locationManageLabel");

        Label requiredInputFieldLabel = new Label(plugin.getBundle("indoor_required_input_field_label"));
        requiredInputFieldLabel.setId("requiredInputFieldLabel");

        HBox instructionFilePathBox = new HBox(instructionFilePathTextField, chooseInstructionFileButton);
        instructionFilePathBox.setId("locationManageHBoxImageButton");

        HBox buttonBox = new HBox(calibrateButton, resetTrainingButton, updateButton, deleteButton, cancelButton);
        buttonBox.setId("locationManageHBoxButton");

        //view Header
        VBox headerVBox;
        // Labeled mode puts the page header in the top box and the floor field below it. Unlabeled
        // mode drops the header and moves the floor field up beside the map preview.
        if (labeled) {
            headerVBox = new VBox(viewHeader, locationNameLabel, locationNameTextField, levelLabel);
        } else {
            headerVBox = new VBox(locationNameLabel, locationNameTextField, levelLabel, levelTextField);
        }
        headerVBox.setPadding(new Insets(0, 10, 0, 0));
        // The map preview goes in the right slot of the border pane, and the name and floor fields
        // in its center.
        BorderPane headerBox = new BorderPane(headerVBox, null, mapImageView, null, null);

        if (labeled) {
            this.getChildren()
                    .addAll(headerBox, levelTextField, levelNameLabel, levelNameTextField, mapFileIdLabel,
                            fileInfoIdTextField, changeMapLabel, mapFilePathBox, instructionFileIdLabel,
                            instructionInfoIdTextField, changeInstructionLabel, instructionFilePathBox,
                            requiredInputFieldLabel, buttonBox);
        } else {
            this.getChildren()
                    .addAll(headerBox, levelNameLabel, levelNameTextField, mapFileIdLabel, fileInfoIdTextField,
                            changeMapLabel, mapFilePathBox, instructionFileIdLabel, instructionInfoIdTextField,
                            changeInstructionLabel, instructionFilePathBox, requiredInputFieldLabel, buttonBox);
        }

        // The path fields take the spare width, so the choose buttons keep their size.
        HBox.setHgrow(mapFilePathTextField, Priority.ALWAYS);
        HBox.setHgrow(instructionFilePathTextField, Priority.ALWAYS);

        VBox.setVgrow(buttonBox, Priority.ALWAYS);
        HBox.setHgrow(buttonBox, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    /**
     * @param indoorLocationLevel the indoorLocationLevel to set
     */
    public void setIndoorLocationLevel(IndoorLocationLevel indoorLocationLevel) {
        // Refreshes the displayed fields from the new level and clears any chosen file paths, so a
        // map or instruction picked earlier is not saved with a different level. The level must be
        // non-null, since its getters are called directly.
        this.indoorLocationLevel = indoorLocationLevel;
        this.locationNameTextField.setText(indoorLocation.getName());
        this.levelTextField.setText(indoorLocationLevel.getFloor() != null ? indoorLocationLevel.getFloor().toString() : "");
        this.levelNameTextField.setText(indoorLocationLevel.getName());
        this.fileInfoIdTextField.setText(indoorLocationLevel.getFileInfoId());
        this.instructionInfoIdTextField.setText(indoorLocationLevel.getInstructionFileId());
        this.mapFilePathTextField.setText("");
        this.instructionFilePathTextField.setText("");
    }

    /**
     * Shows a modal Yes/No dialog styled with the application stylesheet and icon. The callback
     * runs only when the pressed button carries YES data; pressing No, closing the window or
     * passing a null callback runs nothing.
     */
    private void showConfirmationDialog(Callback successCallback) {

        String title = plugin.getBundle("loc_del_conf_title");
        String header = plugin.getBundle("lev_del_conf_header");

        ButtonType buttonTypeYes = new ButtonType(plugin.getBundle("loc_del_conf_button_text_yes"),
                ButtonData.YES);
        ButtonType buttonTypeNo = new ButtonType(plugin.getBundle("loc_del_conf_button_text_no"),
                ButtonData.NO);

        Alert alert = new Alert(AlertType.CONFIRMATION);
        alert.setTitle(title);
        alert.setHeaderText(header);
        // setAll replaces the alert's default buttons with just these two.
        alert.getButtonTypes().setAll(buttonTypeNo, buttonTypeYes);

        alert.getDialogPane().getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());
        // The dialog pane's window is a Stage, which lets the icon be set before the dialog is
        // shown.
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image(this.getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString()));
        Optional<ButtonType> result = alert.showAndWait();
        if (successCallback != null && result.isPresent() && result.get().getButtonData().equals(ButtonData.YES)) {
            successCallback.call();
        }
    }

    /**
     * The consumer receives the level held at click time, which may have been replaced by
     * setIndoorLocationLevel after registration.
     */
    public void setOnCalibrateLevelButton(Consumer<IndoorLocationLevel> callback) {
        calibrateButton.setOnAction(event -> {
            callback.accept(indoorLocationLevel);
        });
    }

    /**
     * Both overloads set the same button's handler, so whichever is called last wins; this one
     * passes no level.
     */
    public void setOnResetTrainingDataAction(Callback callback) {
        resetTrainingButton.setOnAction(event -> {
            callback.call();
        });
    }

    /**
     * Variant that hands over the level current at click time.
     */
    public void setOnResetTrainingDataAction(Consumer<IndoorLocationLevel> callback) {
        resetTrainingButton.setOnAction(event -> {
            callback.accept(indoorLocationLevel);
        });
    }

    public void setOnDeleteIndoorLocationLevelAction(Consumer<IndoorLocationLevel> callback) {
        deleteButton.setOnAction(event -> {
            // The delete callback runs only after the user confirms in showConfirmationDialog.
            showConfirmationDialog(() -> {
                callback.accept(indoorLocationLevel);
            });
        });
    }

    /**
     * The consumer receives the built level, the map path to store and the instruction path text,
     * which is empty if none was chosen. The map path may be a reduced copy, or "" when no new map
     * was chosen. The consumer is not called when validation fails or the image cannot be read;
     * those cases only show an error notification.
     */
    public void setOnUpdateIndoorLocationLevelAction(TriConsumer<IndoorLocationLevel, String, String> consumer) {
        updateButton.setOnAction(event -> {
            String errorString = validateInput();
            if (errorString == null) {
                // Cannot throw here: validateInput returns null only after Integer.parseInt of the
                // same text has succeeded.
                int level = Integer.parseInt(levelTextField.getText());
                String mapFilePath = mapFilePathTextField.getText();

                String name = levelNameTextField.getText();
                IndoorLocationLevel updatedLevel;
                // An existing level is edited through clone(); a new level starts empty except for
                // the owning location's id.
                if (indoorLocationLevel != null) {
                    updatedLevel = indoorLocationLevel.clone();
                } else {
                    updatedLevel = new IndoorLocationLevel();
                    updatedLevel.setIndoorLocationId(indoorLocation.getId());
                }
                updatedLevel.setFloor(level);
                updatedLevel.setName(name);

                // A non-empty path means a new map was chosen; its file size and decoded
                // dimensions decide whether it can be stored.
                if (StringUtils.isNotEmpty(mapFilePath)) {
                    try {
                        // An oversized file stops the save before any decoding, with an error
                        // notification.
                        if (!LocalMapUtils.isFileSizeValid(mapFilePath)) {
                            DetailedMapService.logger.warn("--------6----------");
                            Globals.NOTIFICATION_MANAGER
                                    .error(Globals.NOTIFICATION_BUNDLE.getString("unable_read_image"));
                            return;
                        }

                        Image mapImage = null;
                        try {
                            mapImage = new Image("file:" + mapFilePath);
                            // When the decoded image fails the definition check, a reduced copy is
                            // made, and its path replaces the chosen one, so the consumer receives
                            // the reduced file.
                            if (!LocalMapUtils.isImageDefinitionValid(mapImage)) {
                                mapFilePath = LocalMapUtils.reduceImage(mapFilePath);
                                Globals.NOTIFICATION_MANAGER
                                        .warning(Globals.NOTIFICATION_BUNDLE.getString("image_was_reduced"));
                                mapImage = new Image("file:" + mapFilePath);
                            }
                        } catch (Throwable tr) {
                            // Catching Throwable also covers Errors raised while decoding; the
                            // same reduction and reload are then tried.
                            mapFilePath = LocalMapUtils.reduceImage(mapFilePath);
                            Globals.NOTIFICATION_MANAGER
                                    .warning(Globals.NOTIFICATION_BUNDLE.getString("image_was_reduced"));
                            mapImage = new Image("file:" + mapFilePath);
                        }

                        // An image that could not be decoded goes to the error below.
                        if (mapImage.isError()) {
                            throw mapImage.getException();
                        }
                        // Width and height come from the decoded, possibly reduced, image, in
                        // pixels truncated to long.
                        updatedLevel.setWidth((long) mapImage.getWidth());
                        updatedLevel.setHeight((long) mapImage.getHeight());

                    } catch (Throwable ex) {
                        DetailedMapService.logger.warn("--------7----------");
                        Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("unable_read_image"));
                        mapFilePathTextField.setText(null);
                        return;
                    }
                    // Requests a collection so the decoded images, no longer referenced, can be
                    // freed before the consumer runs.
                    System.gc();
                    consumer.accept(updatedLevel, mapFilePath, instructionFilePathTextField.getText());
                    return;
                }
                // No new map was chosen: validateInput has ensured a stored file id exists, and
                // the map path is passed as "".
                consumer.accept(updatedLevel, "", instructionFilePathTextField.getText());
            } else {
                Globals.NOTIFICATION_MANAGER.error(errorString);
            }
        });
    }

    /**
     * Returns the localized message of the first failing check, after shaking the offending field,
     * or null when all checks pass. The checks run in order: floor, name, map.
     */
    private String validateInput() {
        try {
            Integer.parseInt(levelTextField.getText());
        } catch (Exception exception) {
            // Text that parses as a long but not as an int is outside int range, for example
            // "3000000000", and gets its own message. Anything else, such as "2a" or an empty
            // field, gets the general message.
            try {
                Long.parseLong(levelTextField.getText());
                Animations.shakeNotValidatedField(levelTextField);
                return plugin.getBundle("indoor_location_level_level_wrong_int");
            } catch (Exception ex) {
                Animations.shakeNotValidatedField(levelTextField);
                return plugin.getBundle("indoor_location_level_level_wrong");
            }
        }
        if (StringUtils.isBlank(levelNameTextField.getText())) {
            Animations.shakeNotValidatedField(levelNameTextField);
            return plugin.getBundle("indoor_location_level_wrong_name");
        }
        // A map is required only when the level has no stored file id; for example, a new level
        // with no chosen file fails here.
        if (StringUtils.isBlank(fileInfoIdTextField.getText())
                && StringUtils.isBlank(mapFilePathTextField.getText())) {
            Animations.shakeNotValidatedField(mapFilePathTextField);
            return plugin.getBundle("indoor_location_level_map_wrong");
        }
        return null;
    }

    public void setOnCancelAction(Callback callback) {
        cancelButton.setOnAction(event -> {
            callback.call();
        });
    }

    /**
     * Converts the stored percent to a fraction: 15 / 100d gives 0.15.
     */
    private double getHiddenLayerNeuronCountCoef() {
        return (double) DEFAULT_HIDDEN_LAYER_NEURON_COUNT_COEF / 100d;
    }

    public IndoorLocationLevel getIndoorLocationLevel() {
        return indoorLocationLevel;
    }

    /**
     * Clears the handlers of the five action buttons, so the owner's callbacks no longer run and
     * are no longer reachable through this view. The two choose buttons keep their own handlers.
     */
    @Override
    public void stop() {
        deleteButton.setOnAction(null);
        updateButton.setOnAction(null);
        cancelButton.setOnAction(null);
        calibrateButton.setOnAction(null);
        resetTrainingButton.setOnAction(null);
    }
}
