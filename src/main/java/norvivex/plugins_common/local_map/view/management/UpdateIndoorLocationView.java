/*
 * Builds a JavaFX form for creating or editing one indoor location: name, description, project id,
 * map file, outline polygon, home coordinates and, for saved locations, processing status. The
 * form fills its fields from a held IndoorLocation. On save it hands a freshly built copy to a
 * callback that the owner supplies through setOnSaveIndoorLocationAction; delete and cancel go to
 * owner callbacks in the same way. Polygon editing is a mode switched by the polygon button. While
 * the plugin's view state is LocationPolygonSet, map clicks reported to mouseClicked add points to
 * the first ring, the extra buttons remove the last point or restore a saved copy, and each change
 * redraws the polygon on the map view. The view acts as the map's click listener while visible,
 * and drops the listener and the drawn polygon when hidden.
 */
package norvivex.plugins_common.local_map.view.management;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;
import org.reactfx.util.TriConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.TimeUtils;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.beacon.model.IndoorViewState;
import norvivex.plugins.indoor.controllers.IndoorLocalizationViewController;
import norvivex.plugins.indoor.view.DeepMapClickListener;
import norvivex.plugins.indoor.view.DeepMapView;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.ui.utils.Animations;

import static norvivex.plugins.indoor.IndoorLocalizationPlugin.BUNDLE;

/**
 * Implementing Stopable lets the owner detach the button handlers through stop(); implementing
 * DeepMapClickListener lets the map view report clicks to mouseClicked.
 */
public class UpdateIndoorLocationView extends VBox implements Stopable, DeepMapClickListener {
    private static final Logger logger = LoggerFactory.getLogger(UpdateIndoorLocationView.class.getName());

    /**
     * The base name is the plugin's package name plus a fixed suffix; it only feeds the bundle
     * used for the delete-confirmation texts, while the other labels come from the plugin's
     * BUNDLE.
     */
    private static final String RESOURCE_BASE_NAME = IndoorLocalizationPlugin.class.getPackage().getName() + ".indoorLocalizationPlugin";

    private final TextField nameTextField;
    private final TextField descriptionTextField;
    private final ComboBox<String> dmProjectIdComboBox;
    private final TextField dmFileTextField;
    private final TextField dmPolygonTextField;
    private final TextField dmHomeLatTextField;
    private final TextField dmHomeLonTextField;
    private final TextField dmHomeZTextField;

    private final TextField statusTextField;
    private final TextField lastUpdateDateTimeTextField;
    private final Button createLevelButton;
    private final Button deleteButton;
    private final Button saveButton;
    private final Button cancelButton;
    private final Label dmHomeLatLabel;
    private final Label dmHomeLonLabel;
    private final Label dmHomeZLabel;
    private final Label statusLabel;
    private final Label lastUpdateDateTimeLabel;
    private final Button chooseMapFileButton;
    private final Button chooseDmPolygonButton;
    /**
     * Not final because a first successful save of a new location replaces this box with one that
     * also holds the delete button.
     */
    private HBox buttonBox;
    /**
     * Holds the delete-last-point and cancel buttons; it is only placed in the layout while
     * polygon editing is on.
     */
    private HBox polygonButtonHBox;

    /**
     * True only after the user picks a zip file through the chooser; it decides whether the save
     * callback receives a file path or null.
     */
    private boolean dmFileChosen;
    /**
     * Set when choosing a project id copied the map file id of another location with that project;
     * the save handler only then carries the id into the saved copy.
     */
    private boolean dmFileIdUpdating;

    /**
     * Starts as the location passed to the constructor and is replaced by the location that the
     * save callback reports back; polygon edits change this object in place.
     */
    private IndoorLocation indoorLocation;

    private final ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());

    /**
     * Snapshot of the polygon that the polygon cancel button restores; it is refreshed when
     * polygon editing is switched off.
     */
    private double[][][] savedPolygon;

    public UpdateIndoorLocationView(IndoorLocation indoorLocation) {
        this.setId("locationManageContentView");
        this.indoorLocation = indoorLocation;
        // Shares the array reference with the location, which is why the edit methods build new
        // arrays instead of writing into the existing ones.
        this.savedPolygon = indoorLocation.getPolygon();

        final IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

        // Opening the form always starts outside polygon mode, so map clicks are ignored until the
        // polygon button is pressed.
        plugin.setIndoorViewState(IndoorViewState.IndoorLocalization);

        nameTextField = new TextField();

        // Limit the name to 25 characters
        Pattern pattern = Pattern.compile(".{0,25}");
        // Returning null discards the whole edit, so a paste that would make the text 26
        // characters long leaves the field unchanged rather than cutting it short.
        TextFormatter<String> formatter = new TextFormatter<>(change -> {
            return pattern.matcher(change.getControlNewText()).matches() ? change : null;
        });
        nameTextField.setTextFormatter(formatter);

        descriptionTextField = new TextField();
        descriptionTextField.setId("locationManageTextField");

        dmProjectIdComboBox = new ComboBox<>();
        dmProjectIdComboBox.setId("locationManageComboBox");
        dmProjectIdComboBox.getStyleClass().add("location-combobox");
        dmProjectIdComboBox.setPromptText(BUNDLE.getString("dm_project_id_prompt"));
        dmProjectIdComboBox.setEditable(true);

        List<IndoorLocation> allIndoorLocations = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class).getLocations();

        // The set drops duplicate and blank project ids, so each id shared by several locations
        // appears once; HashSet leaves the list order unspecified.
        Set<String> set = new HashSet<>();
        for (IndoorLocation location : allIndoorLocations) {
            if (StringUtils.isBlank(location.getDmProjectId())) {
                continue;
            }
            set.add(location.getDmProjectId());
        }
        dmProjectIdComboBox.setItems(FXCollections.observableArrayList(set));

        dmFileTextField = new TextField();
        dmFileTextField.setEditable(false);
        dmFileTextField.setId("locationManageTextField");
        dmFileTextField.setPromptText(BUNDLE.getString("dm_file_id_prompt"));
        dmFileTextField.setTooltip(new Tooltip(BUNDLE.getString("dm_file_id_prompt")));

        dmFileTextField.setEditable(false);

        dmPolygonTextField = new TextField();
        dmPolygonTextField.setEditable(false);
        dmPolygonTextField.setId("locationManageTextField");
        dmPolygonTextField.setPromptText(BUNDLE.getString("dm_polygon_prompt"));
        dmPolygonTextField.setTooltip(new Tooltip(BUNDLE.getString("dm_polygon_prompt")));

        dmPolygonTextField.setEditable(false);

        chooseMapFileButton = new Button(BUNDLE.getString("choose_button"));
        chooseMapFileButton.setId("locationManageButton");
        chooseMapFileButton.setTooltip(new Tooltip(BUNDLE.getString("dm_file_id_prompt")));

        // Only a confirmed choice changes the field; closing the dialog returns null and keeps the
        // previous text and flag.
        chooseMapFileButton.setOnAction(event -> {
            final String description = BUNDLE.getString("dm_file_id_prompt");
            final FileChooser.ExtensionFilter zipExtensionFilter = new FileChooser.ExtensionFilter(description, "*.zip");
            final FileChooser fileChooser = new FileChooser();
            fileChooser.getExtensionFilters().add(zipExtensionFilter);

            File result = fileChooser.showOpenDialog(getScene().getWindow());

            if (result != null) {
                dmFileTextField.setText(result.getAbsolutePath());
                dmFileChosen = true;
            }
        });

        // Reacts to typing in the editable combo box, not only to a committed value, so the file
        // and polygon controls unlock as soon as any non-blank id is entered.
        dmProjectIdComboBox.getEditor().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            checkProjectId(newValue);
        });

        chooseDmPolygonButton = new Button(BUNDLE.getString("change_button"));
        chooseDmPolygonButton.setId("locationManageButton");
        chooseDmPolygonButton.setTooltip(new Tooltip(BUNDLE.getString("dm_polygon_prompt")));

        // The same handler switches polygon mode on and off, so the button acts as a toggle.
        chooseDmPolygonButton.setOnAction(this::chooseDmPolygonButtonClick);

        Button polFinishButton = new Button(BUNDLE.getString("finish_button"));
        polFinishButton.setId("locationManageButton");

        Button polDelLastPointButton = new Button(BUNDLE.getString("delete_last_point_button"));
        polDelLastPointButton.setOnAction(this::polygonDelLastPoint);
        polDelLastPointButton.setId("locationManageButton");

        Button polCancelButton = new Button(BUNDLE.getString("cancel_button"));
        polCancelButton.setOnAction(this::polygonCancel);
        polCancelButton.setId("locationManageButton");

        polygonButtonHBox = new HBox(polDelLastPointButton, polCancelButton);
        polygonButtonHBox.setAlignment(Pos.BASELINE_RIGHT);
        polygonButtonHBox.setVisible(false);

        // The combo value is not set yet at this point, so this call starts the file and polygon
        // controls disabled, with the empty-project prompts.
        checkProjectId(dmProjectIdComboBox.getValue());

        HBox dmFilePathBox = new HBox(dmFileTextField, chooseMapFileButton);
        HBox.setHgrow(dmFileTextField, Priority.ALWAYS);
        HBox.setHgrow(dmFilePathBox, Priority.ALWAYS);
        dmFilePathBox.setId("locationManageHBoxImageButton");

        HBox dmPolygonBox = new HBox(dmPolygonTextField, chooseDmPolygonButton);
        HBox.setHgrow(dmPolygonTextField, Priority.ALWAYS);
        HBox.setHgrow(dmPolygonBox, Priority.ALWAYS);
        dmPolygonBox.setId("locationManageHBoxImageButton");


        // Home coordinates stay free text; they are parsed and checked only when saving.
        dmHomeLatTextField = new TextField();
        dmHomeLatTextField.setId("locationManageTextField");
        dmHomeLatTextField.setPromptText(BUNDLE.getString("dm_home_lat_prompt"));
        dmHomeLonTextField = new TextField();
        dmHomeLonTextField.setId("locationManageTextField");
        dmHomeLonTextField.setPromptText(BUNDLE.getString("dm_home_lon_prompt"));
        dmHomeZTextField = new TextField();
        dmHomeZTextField.setId("locationManageTextField");
        dmHomeZTextField.setPromptText(BUNDLE.getString("dm_home_z_prompt"));

        statusTextField = new TextField();
        statusTextField.setId("locationManageTextField");
        statusTextField.setEditable(false);

        lastUpdateDateTimeTextField = new TextField();
        lastUpdateDateTimeTextField.setId("locationManageTextField");
        lastUpdateDateTimeTextField.setEditable(false);

        createLevelButton = new Button(BUNDLE.getString("create_level"));
        createLevelButton.setTooltip(new Tooltip(BUNDLE.getString("create_level")));
        deleteButton = new Button(BUNDLE.getString("delete"));
        deleteButton.setTooltip(new Tooltip(BUNDLE.getString("delete")));
        // A location without an id is new, so the button reads as create until the first save
        // succeeds.
        saveButton = new Button(indoorLocation.getId() == null ? BUNDLE.getString("create") : BUNDLE.getString("save_button"));
        saveButton.setTooltip(new Tooltip(BUNDLE.getString("save_button")));
        cancelButton = new Button(BUNDLE.getString("cancel"));
        cancelButton.setTooltip(new Tooltip(BUNDLE.getString("cancel")));

        Label locationNameLabel = new Label(BUNDLE.getString("name") + " *");

        Label descriptionLabel = new Label(BUNDLE.getString("description"));
        statusLabel = new Label(BUNDLE.getString("status"));
        lastUpdateDateTimeLabel = new Label(BUNDLE.getString("last_update_time"));
        Label dmProjectIdLabel = new Label(BUNDLE.getString("dm_project_id"));
        dmProjectIdLabel.setId("locationManageLabel");
        Label dmFileLabel = new Label(BUNDLE.getString("dm_file_id"));
        dmFileLabel.setId("locationManageLabel");

        Label dmPolygon = new Label(BUNDLE.getString("dm_polygon"));
        dmPolygon.setId("locationManageLabel");

        dmHomeLatLabel = new Label(BUNDLE.getString("dm_home_lat"));
        dmHomeLatLabel.setId("locationManageLabel");
        dmHomeLonLabel = new Label(BUNDLE.getString("dm_home_lon"));
        dmHomeLonLabel.setId("locationManageLabel");
        dmHomeZLabel = new Label(BUNDLE.getString("dm_home_z"));
        dmHomeZLabel.setId("locationManageLabel");


        Label requiredInputFieldLabel = new Label(plugin.getBundle("indoor_required_input_field_label"));

        requiredInputFieldLabel.setId("requiredInputFieldLabel");

        buttonBox = createButtonBox();
        List<Node> nodes = new ArrayList<>();
        nodes.addAll(Arrays.asList(locationNameLabel, nameTextField,
                descriptionLabel, descriptionTextField,
                dmProjectIdLabel, dmProjectIdComboBox,
                dmFileLabel, dmFilePathBox, dmPolygon, dmPolygonBox,
                dmHomeLatLabel, dmHomeLatTextField,
                dmHomeLonLabel, dmHomeLonTextField,
                dmHomeZLabel, dmHomeZTextField));

        // Status and last-update rows are only shown for a location that already has an id; a new
        // one gets them after its first save.
        if (indoorLocation.getId() != null) {
            nodes.addAll(Arrays.asList(statusLabel, statusTextField,
                    lastUpdateDateTimeLabel, lastUpdateDateTimeTextField));
        }

        nodes.add(requiredInputFieldLabel);

        nodes.add(buttonBox);
        this.getChildren().addAll(nodes);

        VBox.setVgrow(buttonBox, Priority.ALWAYS);
        HBox.setHgrow(buttonBox, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);

        // Fills the fields only after all controls are in the layout, and before the value
        // listener below is attached, so the initial project id does not trigger the file-id
        // lookup.
        setIndoorLocation(indoorLocation);

        // Picking a project id looks for the first other location with that id and a non-blank map
        // file id and copies that file id into the field. For example, choosing a project whose
        // location has file id X shows X, clears dmFileChosen and sets dmFileIdUpdating, so the
        // save carries X instead of a new upload.
        dmProjectIdComboBox.valueProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            dmFileIdUpdating = false;
            if (StringUtils.isBlank(newValue)) {
                return;
            }
            for (IndoorLocation location : allIndoorLocations) {
                if (StringUtils.isBlank(location.getDmProjectId())) {
                    continue;
                }
                if (location.getDmProjectId().equals(newValue) && !StringUtils.isBlank(location.getDmMapFileId())) {
                    dmFileTextField.setText(location.getDmMapFileId());
                    dmFileChosen = false;
                    dmFileIdUpdating = true;

                    return;
                }
            }
        });

        DeepMapView deepMapView = getDeepMapView();
        if (deepMapView != null) {
            deepMapView.setPointListener(this);
        }

        // Hiding the form leaves polygon mode, stops receiving map clicks and removes the drawn
        // polygon; showing it again only restores the click listener.
        this.visibleProperty().addListener((ChangeListener<Boolean>) (observableValue, oldValue, newValue) -> {
            if (!newValue) {
                IndoorViewState indoorViewState = plugin.getIndoorViewState();
                if (indoorViewState == IndoorViewState.LocationPolygonSet) {
                    plugin.setIndoorViewState(IndoorViewState.IndoorLocalization);
                }
                if (deepMapView != null) {
                    deepMapView.setPointListener(null);
                    deepMapView.removeNorvivexPolygon();
                }
            } else {
                if (deepMapView != null) {
                    deepMapView.setPointListener(this);
                }
            }
        });

    }

    /**
     * Toggles polygon editing based on the plugin's current view state.
     */
    private void chooseDmPolygonButtonClick(ActionEvent event) {
        final IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        IndoorViewState indoorViewState = plugin.getIndoorViewState();

        // Removing first avoids adding the same node twice when the mode is switched on again,
        // which JavaFX rejects as a duplicate child.
        getChildren().remove(polygonButtonHBox);

        if (indoorViewState != IndoorViewState.LocationPolygonSet) {
            plugin.setIndoorViewState(IndoorViewState.LocationPolygonSet);
            polygonButtonHBox.setVisible(true);
            // Index 10 is just after the polygon row: label and field pairs fill slots 0 to 7, the
            // polygon label is 8 and the polygon box is 9, so the buttons appear directly under
            // the polygon field.
            getChildren().add(10, polygonButtonHBox);
        } else {
            plugin.setIndoorViewState(IndoorViewState.IndoorLocalization);
            polygonButtonHBox.setVisible(false);

            // Leaving the mode accepts the edited polygon as the new baseline, so a later cancel
            // reverts only to this point.
            savedPolygon = indoorLocation.getPolygon();
        }
    }

    /**
     * Returns null when the plugin has no view controller; callers here check for that before
     * registering listeners or drawing.
     */
    @Nullable
    public DeepMapView getDeepMapView() {
        final IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        final IndoorLocalizationViewController viewController = plugin.getViewController();
        DeepMapView deepMapView = null;

        if (viewController != null) {
            deepMapView = viewController.getDeepMapView();
        }

        return deepMapView;
    }

    /**
     * A blank or null text gives null, which clears the value. Valid text gives the parsed number.
     * Invalid text adds a localized message naming the field to errorReport and returns 0.0. For
     * example "12,5" fails to parse, so the report grows and the save handler stops on the
     * non-empty report before 0.0 can be stored.
     */
    public static Double parseDoublWithValidation(String text, String fieldName, StringBuilder errorReport) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            errorReport.append(String.format("\n" + BUNDLE.getString("unable_parse_field"), fieldName));
        }
        return 0.0;
    }

    /**
     * Reads the id of the held location, so after a first save it builds the three-button variant
     * with delete.
     */
    private HBox createButtonBox() {
        HBox buttonBox = null;
        if (indoorLocation.getId() == null) {
            buttonBox = new HBox(saveButton, cancelButton);
        } else {
            buttonBox = new HBox(deleteButton, saveButton, cancelButton);
        }
        buttonBox.setId("locationManageHBoxButton");

        return buttonBox;
    }

    /**
     * Blank or null ids disable the file chooser, file field, polygon field and polygon button,
     * and swap their prompts to the empty-project text; any other value enables them with the
     * normal prompts.
     */
    private void checkProjectId(String newValue) {
        boolean disabled = StringUtils.isBlank(newValue);
        chooseMapFileButton.setDisable(disabled);
        dmFileTextField.setDisable(disabled);

        if (dmPolygonTextField != null) {
            dmPolygonTextField.setDisable(disabled);
        }
        if (chooseDmPolygonButton != null) {
            chooseDmPolygonButton.setDisable(disabled);
        }

        if (dmFileTextField.isDisabled()) {
            dmFileTextField.setPromptText(BUNDLE.getString("dm_project_id_empty"));
            dmPolygonTextField.setPromptText(BUNDLE.getString("dm_project_id_empty"));
        } else {
            dmFileTextField.setPromptText(BUNDLE.getString("dm_file_id_prompt"));
            dmPolygonTextField.setPromptText(BUNDLE.getString("dm_polygon_prompt"));
        }
    }

    /**
     * Copies a location into the fields. Missing home values become empty text, so a later save
     * parses them back to null.
     */
    public void setIndoorLocation(IndoorLocation indoorLocation) {
        nameTextField.setText(indoorLocation.getName());
        descriptionTextField.setText(indoorLocation.getDescription());
        lastUpdateDateTimeTextField.setText(TimeUtils.getFormattedDateTime(indoorLocation.getLastUpdateDateTime()));

        dmProjectIdComboBox.setValue(indoorLocation.getDmProjectId());
        dmFileTextField.setText(indoorLocation.getDmMapFileId());

        dmHomeLatTextField.setText(indoorLocation.getDmHomeLat() == null ? "" : String.valueOf(indoorLocation.getDmHomeLat()));
        dmHomeLonTextField.setText(indoorLocation.getDmHomeLon() == null ? "" : String.valueOf(indoorLocation.getDmHomeLon()));
        dmHomeZTextField.setText(indoorLocation.getDmHomeZ() == null ? "" : String.valueOf(indoorLocation.getDmHomeZ()));

        // Also redraws this location's polygon on the map view.
        showPolygonText();

        // Reset after filling, so a path picked before a save is not sent again on the next save.
        dmFileChosen = false;
    }

    /**
     * Maps the flag to one of three status texts: processing while true, otherwise processed or
     * not processed according to the location's trained flag.
     */
    public void setIndoorAnnState(Boolean indoorAnnState) {
        if (indoorLocation == null) {
            return;
        }

        final String statusString;

        if (indoorAnnState) {
            statusString = BUNDLE.getString("processing_in_progress");
        } else {
            if (indoorLocation.getTrained()) {
                statusString = BUNDLE.getString("processed");
            } else {
                statusString = BUNDLE.getString("not_processed");
            }
        }

        statusTextField.setText(statusString);
    }

    /**
     * The callback receives the changed locations, a chosen file path or null, and a consumer that
     * must be called with the stored location to refresh the form.
     */
    public void setOnSaveIndoorLocationAction(TriConsumer<List<IndoorLocation>, String, Consumer<IndoorLocation>> callback) {
        saveButton.setOnAction(event -> {
            // Disabled until the attempt ends, either at once on validation errors or later on the
            // UI thread after the callback reports the stored location.
            saveButton.setDisable(true);

            // The button row has a parent only while polygon editing is on; calling the toggle
            // removes the row and ends editing before the values are collected.
            if (polygonButtonHBox.getParent() != null) {
                chooseDmPolygonButtonClick(null);
            }

            StringBuilder errors = new StringBuilder();
            String name = nameTextField.getText();

            if (StringUtils.isBlank(name)) {
                errors.append(BUNDLE.getString("empty_name_error"));
                Animations.shakeNotValidatedField(nameTextField);
            }

            // Without a project id any map file text and choice are dropped, so no file path is
            // passed to the callback.
            if (StringUtils.isBlank(dmProjectIdComboBox.getValue())) {
                dmFileTextField.setText("");
                dmFileChosen = false;
            }

            // A new object is built instead of changing the held one, which is replaced only when
            // the callback reports back.
            IndoorLocation indoorLocation = new IndoorLocation();
            indoorLocation.setId(this.indoorLocation.getId());
            indoorLocation.setName(StringUtils.defaultString(nameTextField.getText()));
            indoorLocation.setDescription(StringUtils.defaultString(descriptionTextField.getText()));
            indoorLocation.setTrained(this.indoorLocation.getTrained());
            indoorLocation.setDmProjectId(dmProjectIdComboBox.getValue());

            // Takes the polygon as edited through map clicks, since those edits are written to the
            // held location.
            indoorLocation.setPolygon(this.indoorLocation.getPolygon());

            indoorLocation.setDmHomeLat(parseDoublWithValidation(dmHomeLatTextField.getText(), dmHomeLatLabel.getText(), errors));
            indoorLocation.setDmHomeLon(parseDoublWithValidation(dmHomeLonTextField.getText(), dmHomeLonLabel.getText(), errors));
            indoorLocation.setDmHomeZ(parseDoublWithValidation(dmHomeZTextField.getText(), dmHomeZLabel.getText(), errors));

            // A file id copied from another location is kept only when no new file was picked and
            // the field is not blank; otherwise this copy gets no map file id from the form.
            if (!isDmFileChosen() && dmFileIdUpdating && !StringUtils.isBlank(dmFileTextField.getText())) {
                indoorLocation.setDmMapFileId(dmFileTextField.getText());
            }

            // Without a project id the map file id is saved as an empty string.
            if (StringUtils.isBlank(dmProjectIdComboBox.getValue())) {
                indoorLocation.setDmMapFileId("");
            }

            if (errors.length() == 0) {
                List<IndoorLocation> changedLocations = new ArrayList<>();
                changedLocations.add(indoorLocation);

                List<IndoorLocation> allIndoorLocations = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class).getLocations();

                // Other saved locations sharing the same project id are passed along as well
                for (IndoorLocation location : allIndoorLocations) {
                    if (StringUtils.isBlank(location.getDmProjectId())) {
                        continue;
                    }
                    // Only applies when the edited location already has an id: every other saved
                    // location with the same project id and a different id is added, so a new
                    // location is sent alone.
                    if (location.getId() != null && indoorLocation.getId() != null && StringUtils.compare(location.getDmProjectId(), indoorLocation.getDmProjectId()) == 0 && location.getId().intValue() != indoorLocation.getId().intValue()) {
                        changedLocations.add(location);
                    }
                }

                // The second argument is the chosen path only when a file was picked in the
                // chooser; a file id taken from another location is carried on the location
                // instead.
                callback.accept(changedLocations, isDmFileChosen() ? dmFileTextField.getText() : null, newLocation -> {
                    if (indoorLocation.getId() == null) {
                        // For a first save the layout is rebuilt on the UI thread: status rows are
                        // added and the button box is recreated. Because this runs after the held
                        // location is replaced below, createButtonBox sees the new id and adds the
                        // delete button.
                        Platform.runLater(() -> {
                            saveButton.setText(BUNDLE.getString("save_button"));
                            this.getChildren().removeAll(buttonBox, statusLabel, statusTextField, lastUpdateDateTimeLabel, lastUpdateDateTimeTextField);
                            this.getChildren().addAll(statusLabel, statusTextField, lastUpdateDateTimeLabel, lastUpdateDateTimeTextField);
                            buttonBox = createButtonBox();
                            this.getChildren().add(buttonBox);
                        });
                    }
                    this.indoorLocation = newLocation;

                    // The UI update is queued on the UI thread since the callback may run
                    // elsewhere; it refills the fields from the stored location and enables save
                    // again.
                    Platform.runLater(() -> {
                        setIndoorLocation(this.indoorLocation);
                        saveButton.setDisable(false);
                    });
                });
            } else {
                Globals.NOTIFICATION_MANAGER.error(errors.toString());
                saveButton.setDisable(false);
            }
        });
    }


    public void setOnDeleteIndoorLocationAction(Consumer<IndoorLocation> callback) {
        // The location is read when the dialog is confirmed, so it is the one held at that moment,
        // including one replaced by a save.
        deleteButton.setOnAction(event -> showConfirmationDialog(() -> callback.accept(indoorLocation)));
    }

    /**
     * Falls back to the key itself when the bundle is null or lacks the key, so the dialog always
     * has some text.
     */
    private String getResourceByName(String name) {
        try {
            return bundle != null ? bundle.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    private void showConfirmationDialog(Callback successCallback) {
        final String title = getResourceByName("loc_del_conf_title");
        final String header = getResourceByName("loc_del_conf_header");
        final String content = getResourceByName("loc_del_conf_content");

        final String buttonTypeYesText = getResourceByName("loc_del_conf_button_text_yes");
        final String buttonTypeNoText = getResourceByName("loc_del_conf_button_text_no");

        ButtonType buttonTypeYes = new ButtonType(buttonTypeYesText, ButtonBar.ButtonData.YES);
        ButtonType buttonTypeNo = new ButtonType(buttonTypeNoText, ButtonBar.ButtonData.NO);
        final Alert alert = new Alert(Alert.AlertType.CONFIRMATION);

        alert.setTitle(title);
        alert.setHeaderText(header);
        alert.setContentText(content);
        // No is listed first; only a result whose button data is YES runs the callback, so closing
        // the dialog or choosing No does nothing.
        alert.getButtonTypes().setAll(buttonTypeNo, buttonTypeYes);

        alert.getDialogPane().getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());

        final Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image(getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString()));

        final Optional<ButtonType> result = alert.showAndWait();

        if (successCallback != null && result.isPresent() && result.get().getButtonData().equals(ButtonBar.ButtonData.YES)) {
            successCallback.call();
        }
    }

    public void setOnCancelAction(Callback callback) {
        cancelButton.setOnAction(event -> callback.call());
    }

    /**
     * Clears the handlers on four buttons, which removes the owner callbacks that they hold.
     */
    @Override
    public void stop() {
        createLevelButton.setOnAction(null);
        deleteButton.setOnAction(null);
        saveButton.setOnAction(null);
        cancelButton.setOnAction(null);
    }

    public boolean isDmFileChosen() {
        return dmFileChosen;
    }

    /**
     * Removes the last point of the first ring. A ring of four points becomes a new array with its
     * first three; a ring of one point sets the whole polygon to null. A missing polygon or empty
     * ring leaves everything unchanged.
     */
    private void polygonDelLastPoint(ActionEvent event) {
        double[][][] multiPolygon = indoorLocation.getPolygon();
        if (multiPolygon == null || multiPolygon.length < 1) {
            return;
        }

        double[][] polygon = multiPolygon[0];
        if (polygon.length < 1) {
            return;
        }
        if (polygon.length < 2) {
            multiPolygon = null;
        } else {
            double[][] newPolygon = new double[polygon.length - 1][];
            for (int i = 0; i < newPolygon.length; i++) {
                newPolygon[i] = polygon[i];
            }
            // The outer array is cloned before its first slot is replaced, so an array shared with
            // savedPolygon keeps its old ring for cancel.
            multiPolygon = multiPolygon.clone();
            multiPolygon[0] = newPolygon;
        }
        indoorLocation.setPolygon(multiPolygon);

        showPolygonText();
        getDeepMapView().updateLocationPolygonView();
    }

    /**
     * Restores the snapshot taken at construction or when editing was last switched off, then
     * redraws.
     */
    private void polygonCancel(ActionEvent event) {
        indoorLocation.setPolygon(savedPolygon);
        showPolygonText();
        getDeepMapView().updateLocationPolygonView();
    }

    /**
     * Map coordinates come as strings; text that does not parse becomes NaN and the click is
     * ignored, as is any click outside polygon mode.
     */
    @Override
    public void mouseClicked(String sLat, String sLon, int button) {

        double lat;
        double lon;

        try {
            lat = Double.parseDouble(sLat);
            lon = Double.parseDouble(sLon);
        } catch (Exception e) {
            lat = Double.NaN;
            lon = Double.NaN;
        }

        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        if (Double.isNaN(lat) || Double.isNaN(lon) || plugin.getIndoorViewState() != IndoorViewState.LocationPolygonSet) {
            return;
        }

        double[] newPoint = new double[]{lat, lon};

        // Appends [lat, lon] to the first ring. With no polygon a one-point ring is created; a
        // ring of three points becomes a new array of four with the click at index 3.
        double[][][] multiPolygon = indoorLocation.getPolygon();

        if (multiPolygon == null || multiPolygon.length == 0) {
            double[][] polygon = new double[][]{newPoint};
            multiPolygon = new double[][][]{polygon};
        } else {
            double[][] oldPolygon = multiPolygon[0];
            double[][] polygon = new double[oldPolygon.length + 1][];
            int i = 0;
            for (double[] doubles : oldPolygon) {
                // Copies slot i and then advances i, so after the loop i equals the old length and
                // points at the free last slot.
                polygon[i] = oldPolygon[i++];
            }
            polygon[i] = newPoint;
            // Cloning the outer array keeps the array that savedPolygon may share unchanged, which
            // is what lets cancel restore it.
            multiPolygon = multiPolygon.clone();
            multiPolygon[0] = polygon;
        }

        indoorLocation.setPolygon(multiPolygon);

        showPolygonText();
        getDeepMapView().updateLocationPolygonView();
    }

    /**
     * Shows the point count as numbered markers, for example three points give "[ 1 ] , [ 2 ] , [
     * 3 ]", and empty text when there is no polygon.
     */
    public void showPolygonText() {
        double[][][] multiPolygon = indoorLocation.getPolygon();
        if (multiPolygon == null || multiPolygon.length < 1) {
            dmPolygonTextField.setText("");
        } else {
            String text = "[ 1 ]";
            for (int i = 1; i < multiPolygon[0].length; i++) {
                text += " , [ " + (i + 1) + " ]";
            }

            dmPolygonTextField.setText(text);
        }

        DeepMapView deepMapView = getDeepMapView();
        if (deepMapView != null) {
            // The polygon is passed to the map even when it is null, so a removed polygon is also
            // shown on the map.
            deepMapView.addNorvivexPolygon(multiPolygon, indoorLocation.getId());
        }
    }

    /**
     * Whenever a map view exists, every branch redraws the polygon of the location held by this
     * form; the passed location is not drawn.
     */
    public void onLocationChanged(IndoorLocation location) {
        if (getDeepMapView() == null) {
            return;
        }

        if (location != null && indoorLocation != null) {
            if (location.getId() != null && location.getId().equals(indoorLocation.getId())) {
                getDeepMapView().addNorvivexPolygon(indoorLocation.getPolygon(), indoorLocation.getId());
            } else {
                getDeepMapView().addNorvivexPolygon(indoorLocation.getPolygon(), indoorLocation.getId());
            }
        } else {
            getDeepMapView().addNorvivexPolygon(indoorLocation.getPolygon(), indoorLocation.getId());
        }
    }
}
