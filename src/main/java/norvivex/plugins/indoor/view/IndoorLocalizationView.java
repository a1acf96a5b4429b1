/*
 * Builds the indoor localization screen as a horizontal split: on the left, a local map and a deep
 * map stacked in one anchor pane with an info view, a top-right box holding the deep-map checkbox
 * and the emergency button, and a bottom-left state label; on the right, a tool panel of location
 * and level panes above an accordion of measurements, beacons, waypoints and users. init stores
 * the views and callbacks it is given, builds the buttons that forward to those callbacks, and
 * wires the listeners that switch view state, animate the divider and keep pinned panes open. Most
 * other methods use fields that only init sets, so it must run first. Many methods post their UI
 * work through Platform.runLater. Emergency highlighting relies on emergencyLocationLevelId, which
 * emergencyState writes and emergencyStateActiveLevelChanged reads.
 */
package norvivex.plugins.indoor.view;

import java.util.List;
import java.util.function.Consumer;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.collections.FXCollections;
import javafx.collections.transformation.FilteredList;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Accordion;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.Tooltip;
import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Rectangle;
import javafx.stage.Screen;
import javafx.util.Duration;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.component.block.BlockLayer;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.beacon.beaconLists.BeaconTableView;
import norvivex.plugins.indoor.beacon.model.IndoorViewState;
import norvivex.plugins.indoor.measurements.restriction.RestrictionViewController;
import norvivex.plugins.indoor.position.restriction.PositionRestrictionViewController;
import norvivex.plugins.indoor.view.table.LocationLevelTableView;
import norvivex.plugins.indoor.view.table.LocationTableView;
import norvivex.plugins.indoor.view.table.WaypointsTableView;
import norvivex.plugins.indoor.view.table.position.MeasurementsTableView;
import norvivex.plugins.indoor.view.table.position.PositionTableView;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.plugins_common.local_map.view.LocalMapView;

/**
 * Split pane whose first item is the map area and whose second is the tool panel; edit, training
 * and blocking panels are added straight to its children rather than to its items.
 */
public class IndoorLocalizationView extends SplitPane {
    /**
     * Applied with setId so style sheets can target this view.
     */
    private static final String ID = "indoor-localization";
    /**
     * Style class that highlights the emergency button while an emergency is active on the
     * selected level.
     */
    private static final String CSS_EMERGENCY_BUTTON = "emergencyButton";

    private LocalMapView localMapView;
    private DeepMapView deepMapView;
    private final Label stateLabel = new Label();
    /**
     * Updated at once by setIndoorViewState; in the starting IndoorLocalization state the state
     * label is hidden.
     */
    private IndoorViewState indoorViewState = IndoorViewState.IndoorLocalization;

    private TitledPane locationPane;
    private TitledPane levelPane;
    private TitledPane waypointsPane;
    private TitledPane beaconPane;
    private TitledPane userPane;
    private TitledPane measurementsPane;

    private LocationTableView locationTableView;
    private LocationLevelTableView locationLevelTableView;
    private PositionTableView positionTableView;
    private BeaconTableView beaconTableView;
    private WaypointsTableView waypointsTableView;
    private MeasurementsTableView measurementsTableView;
    /**
     * Thin bar under the measurements table whose width shows progress; it is hidden and takes no
     * layout space when idle.
     */
    private Rectangle progressMeasurements;
    /**
     * One reused timeline, so each progress update stops the previous animation and starts from
     * the bar's current width.
     */
    private Timeline progressMeasurementsAnimate = new Timeline();

    private Button locationEmergencyManualButton = null;
    /**
     * -1 means no emergency is active; otherwise it holds the emergency level id recorded by
     * emergencyState.
     */
    private long emergencyLocationLevelId = -1;
    private CheckBox deepMapCheckBox;
    /**
     * Called with the new mode on every setDeepMapViewMode call.
     */
    private Consumer<Boolean> onDeepMapModeSwitchedAction;

    /**
     * Panel currently shown by takeEditPanel; it is disabled and re-enabled together with the tool
     * panel by blockUI and unblockUI.
     */
    private EditView editView;
    private EditView trainingView;
    private VBox toolPanel;
    private Button  editLocationButton,
                    trainingLocationButton,
                    newLevelButton,
                    editLevelButton,
                    trainingLevelButton,
                    newWaypointButton,
                    editWaypointButton,
                    deleteMeasurementButton;
    private Button  beaconManagementButton;
    private Accordion accordion;
    private HBox levelOpsButtons;
    /**
     * Non-null from the moment blockUI starts until unblockUI's posted task ends; both methods use
     * it as their guard.
     */
    private BlockLayer blockLayer;
    private AnchorPane anchorPane;
    /**
     * Whether the current location supports the deep map; the checkbox can switch to deep mode
     * only while this is true.
     */
    private boolean isDeepModeLocation;

    /**
     * Must run once on the FX thread before the other methods. The positional arguments are wired
     * straight into buttons and listeners, so swapping two callbacks of the same type compiles but
     * mixes up actions.
     */
    public void init(LocalMapView localMapView,
                     DeepMapView deepMapView,
                     LocationTableView locationTableView,
                     LocationLevelTableView locationLevelTableView,
                     WaypointsTableView waypointsTableView,
                     FilteredList<IWaypoint> waypointsFiltered,
                     BeaconTableView beaconTableView,
                     PositionTableView positionTableView,
                     MeasurementsTableView measurementsTableView,
                     RestrictionViewController measurementsRestrictionsController,
                     PositionRestrictionViewController positionRestrictionsController,
                     Button locationEmergencyManualButton,
                     CheckBox deepMapCB,
                     InfoView infoView,
                     Rectangle progress,
                     Consumer<DragEvent> onDragEnter,
                     Consumer<DragEvent> onDragOver,
                     Consumer<DragEvent> onDragDropped,
                     Callback onCreateLocationAction,
                     Callback onCreateLevelAction,
                     Callback onCreateWaypointAction,
                     Consumer<Boolean> onWaypointsVisibility,
                     Consumer<Boolean> onBeaconsVisibilityAction,
                     Callback onBeaconButtonAction,
                     Callback onCalibrateButtonAction,
                     Callback onTrainingLocationButtonAction,
                     Callback onTrainingLocationLevelButtonAction,
                     Callback deleteSelectedMeasurement,
                     Consumer<Boolean> onDeepMapModeSwitched) {
        this.localMapView = localMapView;
        this.deepMapView = deepMapView;
        this.locationEmergencyManualButton = locationEmergencyManualButton;
        this.onDeepMapModeSwitchedAction = onDeepMapModeSwitched;

        deepMapCheckBox = deepMapCB;
        deepMapCheckBox.getStyleClass().add("view_deepmap_checkbox");
        // Deep mode turns on only when the location supports it and the box is checked; unchecking
        // always brings back the local map.
        deepMapCheckBox.selectedProperty().addListener((observable, oldValue, newValue) ->
                setDeepMapViewMode(isDeepModeLocation && newValue));

        setId(ID);
        HBox rightBox = new HBox(deepMapCheckBox, locationEmergencyManualButton);
        rightBox.getStyleClass().add("topright_box");

        stateLabel.getStyleClass().add("state_label");
        stateLabel.setMouseTransparent(true);

        this.locationTableView = locationTableView;
        this.locationLevelTableView = locationLevelTableView;
        this.waypointsTableView = waypointsTableView;
        this.beaconTableView = beaconTableView;
        this.positionTableView = positionTableView;
        this.measurementsTableView = measurementsTableView;
        this.progressMeasurements = progress;

        // Each table asks for a preferred height equal to the screen height, so it claims all
        // spare room in its VBox and the layout shrinks it to fit.
        this.locationTableView.setPrefHeight(Screen.getPrimary().getBounds().getHeight());
        this.locationLevelTableView.setPrefHeight(Screen.getPrimary().getBounds().getHeight());
        this.waypointsTableView.setPrefHeight(Screen.getPrimary().getBounds().getHeight());
        this.beaconTableView.setPrefHeight(Screen.getPrimary().getBounds().getHeight());
        this.positionTableView.setPrefHeight(Screen.getPrimary().getBounds().getHeight());
        this.measurementsTableView.setPrefHeight(Screen.getPrimary().getBounds().getHeight());

        Button newLoc = new Button(IndoorLocalizationPlugin.BUNDLE.getString("new_button"));
        newLoc.setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("new_loc_button_hint")));
        newLoc.setOnAction(actionEvent -> onCreateLocationAction.call());

        editLocationButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("edit_button"));
        editLocationButton.setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("edit_loc_button_hint")));
        editLocationButton.setOnAction(actionEvent -> {
            // simulate double click on location to pass event to table
            MouseEvent mouseEvent = new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0,
                    MouseButton.PRIMARY, 2,
                    false, false, false, false, false,
                    false, false, false, false,
                    false, null);
            // Reuses whatever click handler the table installed, so Edit behaves like a double
            // click (click count 2, at 0,0) on the selected row.
            locationTableView.onMouseClickedProperty().get().handle(mouseEvent);
        });

        trainingLocationButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("training_button"));
        trainingLocationButton.setOnAction(actionEvent -> onTrainingLocationButtonAction.call());

        HBox locationButtons = new HBox(newLoc, editLocationButton, trainingLocationButton);
        locationButtons.getStyleClass().add("accordion_button_pane");
        // Called only after the two buttons exist, because the method returns silently while they
        // are still null.
        disableLocationButtons(true);

        newLevelButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("new_button"));
        newLevelButton.setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("new_lvl_button_hint")));
        newLevelButton.setOnAction(actionEvent -> onCreateLevelAction.call());

        editLevelButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("edit_button"));
        editLevelButton.setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("edit_lvl_button_hint")));

        editLevelButton.setOnAction(actionEvent -> {
            // simulate double click on level to pass event to table
            MouseEvent mouseEvent = new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0,
                    MouseButton.PRIMARY, 2,
                    false, false, false, false, false,
                    false, false, false, false,
                    false, null);
            locationLevelTableView.onMouseClickedProperty().get().handle(mouseEvent);
        });

        trainingLevelButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("training_button"));
        trainingLevelButton.setOnAction(actionEvent -> onTrainingLocationLevelButtonAction.call());

        HBox locLvlButtons = new HBox(newLevelButton, editLevelButton, trainingLevelButton);
        locLvlButtons.getStyleClass().add("accordion_button_pane");

        Button calibrate = new Button(IndoorLocalizationPlugin.BUNDLE.getString("calibrate_calibrate_button"));
        calibrate.setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("calibrate_calibrate_tooltip")));
        calibrate.setOnAction(actionEvent -> onCalibrateButtonAction.call());
        // disableLocationLevelButtons toggles every child of this box, so any button added here
        // follows the level selection state.
        levelOpsButtons = new HBox(calibrate);
        levelOpsButtons.getStyleClass().add("accordion_button_pane");

        HBox lvlBtns = new HBox(locLvlButtons, levelOpsButtons);
        // New, edit, training and calibrate level buttons all start disabled until callers enable
        // them.
        disableNewLocationLevelButton(true);
        disableLocationLevelButtons(true);

        newWaypointButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("new_button"));
        newWaypointButton.setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("new_wp_button_hint")));
        newWaypointButton.setOnAction(actionEvent -> onCreateWaypointAction.call());

        editWaypointButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("edit_button"));
        editWaypointButton.setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("edit_wp_button_hint")));
        editWaypointButton.setOnAction(actionEvent -> {
            // simulate double click on waypoint to pass event to table
            MouseEvent mouseEvent = new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0,
                    MouseButton.PRIMARY, 2,
                    false, false, false, false, false,
                    false, false, false, false,
                    false, null);
            waypointsTableView.onMouseClickedProperty().get().handle(mouseEvent);
        });

        HBox waypointsBtns = new HBox(newWaypointButton, editWaypointButton);
        disableWaypointNewButton(true);
        disableWaypointEditButtons(true);
        waypointsBtns.getStyleClass().add("accordion_button_pane");

        deleteMeasurementButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("delete"));
        deleteMeasurementButton.setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("delete")));
        deleteMeasurementButton.setOnAction(actionEvent -> deleteSelectedMeasurement.call());
        disableDeleteMeasurementButton(true);

        HBox measurementsBtns = new HBox(deleteMeasurementButton);
        measurementsBtns.getStyleClass().add("accordion_button_pane");

        TextField waypointFilter = new TextField("");
        waypointFilter.setPromptText(IndoorLocalizationPlugin.BUNDLE.getString("filter_name"));
        // Case-sensitive substring match: typing "Ex" keeps "Exit" but not "exit", and empty text
        // keeps every waypoint because contains("") is true.
        waypointFilter.textProperty().addListener(((observable, oldValue, newValue) ->
            waypointsFiltered.setPredicate(v -> v.getName().contains(newValue))
        ));

        beaconManagementButton = new Button(IndoorLocalizationPlugin.BUNDLE.getString("labelBeaconManagement"));
        beaconManagementButton.setTooltip(new Tooltip(IndoorLocalizationPlugin.BUNDLE.getString("beacon_list")));
        beaconManagementButton.setOnAction(actionEvent -> onBeaconButtonAction.call());

        HBox beaconBtns = new HBox(beaconManagementButton);
        beaconBtns.getStyleClass().add("accordion_button_pane");

        locationTableView.getStyleClass().add("indoor_table");
        locationLevelTableView.getStyleClass().add("indoor_table");

        locationPane = new TitledPane(IndoorLocalizationPlugin.BUNDLE.getString("locations"), new VBox(locationTableView, locationButtons));
        levelPane = new TitledPane(IndoorLocalizationPlugin.BUNDLE.getString("levels"), new VBox(locationLevelTableView, lvlBtns));
        waypointsPane = new TitledPane(IndoorLocalizationPlugin.BUNDLE.getString("waypoints"), new VBox(waypointFilter, waypointsTableView, waypointsBtns));
        beaconPane = new TitledPane(IndoorLocalizationPlugin.BUNDLE.getString("beacons"), new VBox(beaconTableView, beaconBtns));
        Accordion measurementsFilterAccordion = new Accordion();
        // A nested accordion, so the filter view can be folded away above the measurements table.
        measurementsFilterAccordion.getPanes().addAll(new TitledPane(IndoorLocalizationPlugin.BUNDLE.getString("filter"), measurementsRestrictionsController.getView()));
        measurementsPane = new TitledPane(IndoorLocalizationPlugin.BUNDLE.getString("measurements"), new VBox(measurementsFilterAccordion, measurementsTableView, progress, measurementsBtns));

        // The bar starts at zero width, invisible and unmanaged, so the VBox leaves no gap for it
        // until setProgressMeasurements shows it.
        progress.setWidth(0);
        progress.setHeight(5);
        progress.setStrokeWidth(0);
        progress.setVisible(false);
        progress.setManaged(false);
        progress.getStyleClass().add("measurement-progress");

        Accordion positionsFilterAccordion = new Accordion();
        positionsFilterAccordion.getPanes().addAll(new TitledPane(IndoorLocalizationPlugin.BUNDLE.getString("filter"), positionRestrictionsController.getView()));
        userPane = new TitledPane(IndoorLocalizationPlugin.BUNDLE.getString("users"), new VBox(positionsFilterAccordion, positionTableView));

        // animate the divider position when the measurements panel is shown or hidden
        measurementsPane.expandedProperty().addListener((observable, oldValue, newValue) -> {
            // Expanded measurements move the divider to 0.66, giving the tool panel about a third
            // of the width; collapsing returns it to 0.8. Divider 0 exists only once both items
            // are added below, and this listener fires only after that.
            final KeyValue keyValue = new KeyValue(getDividers().get(0).positionProperty(), newValue ? 0.66 : 0.8);
            final Timeline timeline = new Timeline(new KeyFrame(Duration.millis(500), keyValue));
            timeline.play();
        });
        // Beacons and waypoints are shown on the map only while their pane is expanded.
        beaconPane.expandedProperty().addListener((observable, oldValue, newValue) -> onBeaconsVisibilityAction.accept(newValue));
        waypointsPane.expandedProperty().addListener((observable, oldValue, newValue) -> onWaypointsVisibility.accept(newValue));
        // Expanding measurements puts the plugin into MeasuresManagement. Collapsing restores
        // IndoorLocalization only if the plugin is still in that state, so a state set elsewhere
        // in the meantime is kept.
        measurementsPane.expandedProperty().addListener((observable, oldValue, newValue) -> {
            final IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
            if (newValue) {
                plugin.setIndoorViewState(IndoorViewState.MeasuresManagement);
            } else {
                if (plugin.getIndoorViewState() == IndoorViewState.MeasuresManagement) {
                    plugin.setIndoorViewState(IndoorViewState.IndoorLocalization);
                }
            }
        });

        accordion = new Accordion();
        accordion.getPanes().addAll(measurementsPane, beaconPane, waypointsPane, userPane);
        accordion.setExpandedPane(locationPane);

        toolPanel = new VBox();
        toolPanel.setId("indoorToolPanel");
        toolPanel.setStyle(" -fx-spacing: 0px;");
        // Location and level panes sit outside the accordion so they can stay open beside an open
        // accordion pane.
        toolPanel.getChildren().addAll(locationPane, levelPane, accordion);

        // Both panes start expanded, and the pins that makeAnchor adds start checked, so both stay
        // open.
        levelPane.setExpanded(true);
        locationPane.setExpanded(true);

        // makeAnchor reads the accordion field, so the accordion must already be built at this
        // point.
        makeAnchor(locationPane);
        makeAnchor(levelPane);
        // Opening the location pane collapses the level pane unless the level pane is pinned; the
        // next listener does the reverse, so only pinned panes share the space.
        locationPane.expandedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                CheckBox graphic = (CheckBox) levelPane.getGraphic();
                if (!graphic.isSelected()) {
                    levelPane.setExpanded(false);
                }
            }
        });
        levelPane.expandedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                CheckBox graphic = (CheckBox) locationPane.getGraphic();
                if (!graphic.isSelected()) {
                    locationPane.setExpanded(false);
                }
            }
        });

        anchorPane = new AnchorPane();
        HBox.setHgrow(anchorPane, Priority.ALWAYS);
        // Both maps fill the whole anchor pane and lie on top of each other; only their visibility
        // decides which one is seen.
        AnchorPane.setTopAnchor(localMapView, 0.0);
        AnchorPane.setLeftAnchor(localMapView, 0.0);
        AnchorPane.setRightAnchor(localMapView, 0.0);
        AnchorPane.setBottomAnchor(localMapView, 0.0);
        AnchorPane.setTopAnchor(deepMapView, 0.0);
        AnchorPane.setLeftAnchor(deepMapView, 0.0);
        AnchorPane.setRightAnchor(deepMapView, 0.0);
        AnchorPane.setBottomAnchor(deepMapView, 0.0);
        AnchorPane.setRightAnchor(rightBox, 8.0);
        AnchorPane.setTopAnchor(rightBox, 8.0);
        AnchorPane.setLeftAnchor(stateLabel, 8.0);
        AnchorPane.setBottomAnchor(stateLabel, 8.0);
        AnchorPane.setLeftAnchor(infoView, 8.0);
        AnchorPane.setTopAnchor(infoView, 8.0);
        deepMapView.setVisible(false);

        // Later children are drawn on top, so the info view, the top-right box and the state label
        // overlay the maps.
        anchorPane.getChildren().addAll(localMapView, deepMapView, infoView, rightBox, stateLabel);
        setOrientation(Orientation.HORIZONTAL);
        setDividerPosition(0, 0.8);
        getItems().addAll(anchorPane, toolPanel);
        // Sets the starting state, which also hides the state label through the posted update.
        setIndoorViewState(IndoorViewState.IndoorLocalization);

        // Drag events over the whole split pane are passed to the given consumers unchanged.
        setOnDragEntered(event -> onDragEnter.accept(event));
        setOnDragOver(event -> onDragOver.accept(event));
        setOnDragDropped(event -> onDragDropped.accept(event));
    }

    /**
     * Values from 1 to 99 show the bar and animate its width over 400 ms with ease-out; 0, 100 or
     * anything out of range hides it at once. Example: a table 600 px wide at 25 percent gives a
     * target width of 6 × 25 = 150 px.
     */
    public void setProgressMeasurements(int percent) {
        if (progressMeasurements == null) {
            return;
        }
        if (percent > 0 && percent < 100) {
            if (!progressMeasurements.isVisible()) {
                progressMeasurements.setVisible(true);
                progressMeasurements.setManaged(true);
            }
            final KeyValue kv = new KeyValue(progressMeasurements.widthProperty(), (measurementsTableView.getWidth() / 100) * percent, Interpolator.EASE_OUT);
            progressMeasurementsAnimate.stop();
            progressMeasurementsAnimate.getKeyFrames().setAll(
                    new KeyFrame(Duration.millis(400), kv));
            progressMeasurementsAnimate.play();
        } else {
            progressMeasurements.setWidth(0);
            progressMeasurements.setVisible(false);
            progressMeasurements.setManaged(false);

        }
    }

    /**
     * Switching back to the local map first clears its marks. Setting the checkbox fires its
     * listener, which calls this method again with the same value while the location supports deep
     * mode; the inner call finds the box already matching and does not set it again.
     */
    public void setDeepMapViewMode(boolean deepMapMode) {
        if (deepMapMode) {
            deepMapView.setVisible(true);
            localMapView.setVisible(false);
        } else {
            localMapView.clearMarks();
            localMapView.setVisible(true);
            deepMapView.setVisible(false);
        }

        if (deepMapCheckBox.isSelected() != deepMapMode) {
            deepMapCheckBox.setSelected(deepMapMode);
        }

        if (onDeepMapModeSwitchedAction != null) {
            onDeepMapModeSwitchedAction.accept(deepMapMode);
        }
    }

    /**
     * The flag is stored before the checkbox changes so the checkbox listener reads the new value.
     * If the box already holds deepMode, no change event fires and the map view is not switched.
     */
    public void setDeepMapModeLocation(boolean deepMode) {
        isDeepModeLocation = deepMode;
        deepMapCheckBox.setVisible(deepMode);
        // by default show deep map when location is selected
        deepMapCheckBox.setSelected(deepMode);
    }

    public void disableEmergencyManualButton(boolean disable) {
        locationEmergencyManualButton.setDisable(disable);
    }

    public void disableBeaconManagementButton(boolean disable) {
        beaconManagementButton.setDisable(disable);
    }

    /**
     * Runs on the FX thread. The highlight is dropped when the button is disabled or no level is
     * given, and added only when an emergency is recorded for exactly this level. With no
     * emergency recorded (-1), the style classes are left as they are.
     */
    public void emergencyStateActiveLevelChanged(IndoorLocationLevel emergencyLocationLevel) {
        Platform.runLater(() -> {
            if (locationEmergencyManualButton.isDisable()) {
                locationEmergencyManualButton.getStyleClass().remove(CSS_EMERGENCY_BUTTON);
                return;
            }

            if (emergencyLocationLevel == null) {
                locationEmergencyManualButton.getStyleClass().remove(CSS_EMERGENCY_BUTTON);
            } else {
                if (emergencyLocationLevelId != -1) {
                    if (emergencyLocationLevelId == emergencyLocationLevel.getId()) {
                        if (!locationEmergencyManualButton.isDisable() && !locationEmergencyManualButton.getStyleClass().contains(CSS_EMERGENCY_BUTTON)) {
                            locationEmergencyManualButton.getStyleClass().add(CSS_EMERGENCY_BUTTON);
                        }
                    } else {
                        locationEmergencyManualButton.getStyleClass().remove(CSS_EMERGENCY_BUTTON);
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the field, so the field is written through this. Example: an emergency
     * on level 7 while level 3 is selected stores 7 without highlighting; a later
     * emergencyStateActiveLevelChanged for level 7 adds the highlight.
     */
    public void emergencyState(boolean isEmergency, long emergencyLocationLevelId, long selectedLevelId) {
        Platform.runLater(() -> {
            if (isEmergency) {
                this.emergencyLocationLevelId = emergencyLocationLevelId;
                if (!locationEmergencyManualButton.isDisable()
                        && !locationEmergencyManualButton.getStyleClass().contains(CSS_EMERGENCY_BUTTON)
                        && selectedLevelId == emergencyLocationLevelId) {
                    locationEmergencyManualButton.getStyleClass().add(CSS_EMERGENCY_BUTTON);
                }
            } else {
                this.emergencyLocationLevelId = -1;
                locationEmergencyManualButton.getStyleClass().remove(CSS_EMERGENCY_BUTTON);
            }
        });
    }

    public void initLocation(IndoorLocation location, List<IndoorLocationLevel> sortedLevels) {
        deepMapView.initLocation(location, sortedLevels);
    }

    public IndoorViewState getIndoorViewState() {
        return indoorViewState;
    }

    /**
     * The field changes at once, but the label updates in a later FX pulse. Its text comes from
     * the bundle key "label" followed by the state name, for example labelMeasuresManagement.
     */
    public void setIndoorViewState(IndoorViewState indoorViewState) {
        this.indoorViewState = indoorViewState;
        Platform.runLater(() -> {
            stateLabel.setText(IndoorLocalizationPlugin.BUNDLE.getString("label" + indoorViewState.name()));
            stateLabel.setVisible(indoorViewState != IndoorViewState.IndoorLocalization);
            if (indoorViewState == IndoorViewState.LocationPolygonSet) {
                // In LocationPolygonSet the label moves from 8 px to 54 px from the left edge.
                AnchorPane.setLeftAnchor(stateLabel, 8.0 + 46);
            } else {
                AnchorPane.setLeftAnchor(stateLabel, 8.0);
            }
        });
    }

    /**
     * Non-forced variant: the current panel is asked to give way first.
     */
    public void takeEditPanel(EditView editView) {
        takeEditPanel(editView, false);
    }


    /**
     * Passing null removes the current panel. With force, the old panel is replaced at once;
     * otherwise the swap waits until the old panel calls back through requestDropPanel. The old
     * panel is captured first so the posted removal still targets it after the field changes.
     */
    public void takeEditPanel(EditView editView, boolean force) {
        final EditView old = this.editView;

        if (this.editView != null) {
            if (force) {
                this.editView = editView;
                Platform.runLater(()->{
                    getChildren().remove(old);
                    if (editView != null) {
                        getChildren().add(editView);
                    }
                });
            } else {
                this.editView.requestDropPanel(() -> {
                    this.editView = editView;
                    Platform.runLater(()->{
                        getChildren().remove(old);
                        if (editView != null) {
                            getChildren().add(editView);
                        }
                    });
                });
            }
        } else {
            if (editView != null) {
                Platform.runLater(() -> getChildren().add(editView));
            }
            this.editView = editView;
        }
    }

    public EditView getEditView() {
        return editView;
    }

    /**
     * Unlike takeEditPanel, this adds the panel at once, not through runLater, and keeps the field
     * until the old panel's callback has removed it, so the removal targets the old panel.
     */
    public void takeTrainingPanel(EditView trainingView) {
        Runnable okDoing = () -> {
            getChildren().add(trainingView);
            this.trainingView = trainingView;
        };
        if (this.trainingView != null) {
            this.trainingView.requestDropPanel(() -> {
                getChildren().remove(this.trainingView);
                okDoing.run();
            });
        } else {
            okDoing.run();
        }
    }

    public EditView getTrainingView() {
        return trainingView;
    }

    /**
     * These disable methods return without effect while the buttons are still null, so they are
     * harmless before init builds them.
     */
    public void disableLocationButtons(boolean disabled) {
        if (editLocationButton != null && trainingLocationButton != null) {
            trainingLocationButton.setDisable(disabled);
            editLocationButton.setDisable(disabled);
        } else {
            return;
        }
    }

    public void disableNewLocationLevelButton(boolean disabled) {
        if (newLevelButton == null) {
            return;
        }
        newLevelButton.setDisable(disabled);
    }

    /**
     * Toggles edit, training and every node in the level operations box together.
     */
    public void disableLocationLevelButtons(boolean disabled) {
        if (editLevelButton != null && levelOpsButtons != null && trainingLevelButton != null) {
            editLevelButton.setDisable(disabled);
            trainingLevelButton.setDisable(disabled);
            for (Node child : levelOpsButtons.getChildren()) {
                child.setDisable(disabled);
            }
        } else {
            return;
        }
    }

    public void disableWaypointNewButton(boolean disabled) {
        if (newWaypointButton == null) {
            return;
        }
        newWaypointButton.setDisable(disabled);
    }

    public void disableWaypointEditButtons(boolean disabled) {
        if (editWaypointButton == null) {
            return;
        }
        editWaypointButton.setDisable(disabled);
    }

    public void disableDeleteMeasurementButton(boolean disabled) {
        if (deleteMeasurementButton == null) {
            return;
        }
        deleteMeasurementButton.setDisable(disabled);
    }

    /**
     * Current width of the tool panel in pixels, truncated to an int.
     */
    public int getManagePanelWidth() {
        return (int) toolPanel.getWidth();
    }

    /**
     * blockLayer is set before the posted task, so a second call made before that task runs
     * returns early. The layer sits 70 px left of and 27 px above the pane's centre; for a 1000 ×
     * 600 pane that is at 430, 273.
     */
    public synchronized void blockUI() {
        if (blockLayer != null) {
            return;
        }
        blockLayer = new BlockLayer(IndoorLocalizationPlugin.BUNDLE.getString("loading"));
        Platform.runLater(() -> {
            getChildren().add(blockLayer);
            blockLayer.setLayoutX(getWidth() / 2 - 70);
            blockLayer.setLayoutY(getHeight() / 2 - 27);
            if (editView != null) {
                editView.setDisable(true);
            }
            toolPanel.setDisable(true);
        });
    }

    /**
     * blockLayer is cleared only inside the posted task, even if that task throws, so blockUI
     * stays a no-op until then. The window is restored from minimized and set always-on-top, then
     * released in a later pulse, which brings it to the front without keeping it on top.
     */
    public synchronized void unblockUI() {
        if (blockLayer == null) {
            return;
        }

        Platform.runLater(() -> {
            try {
                if (Globals.APP.getStage().isIconified()) {
                    Globals.APP.getStage().setIconified(false);
                }

                Globals.APP.getStage().setAlwaysOnTop(true);
                Platform.runLater(() -> Globals.APP.getStage().setAlwaysOnTop(false));

                getChildren().remove(blockLayer);
                toolPanel.setDisable(false);
                if (editView != null) {
                    editView.setDisable(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            blockLayer = null;
        });
    }

    /**
     * Gives the table a fresh empty list instead of clearing its current list, so any list the
     * table held before is left unchanged.
     */
    public void clearMeasurementsTable() {
        measurementsTableView.setItems(FXCollections.observableArrayList());
        measurementsTableView.refresh();
    }

    public void clear() {
        // Only the local map is reset; the deep map and the tables keep their content.
        localMapView.reset();
    }

    public boolean isDeepModeLocation() {
        // Reads the deep map's visibility, which setDeepMapViewMode sets.
        return deepMapView.isVisible();
    }

    public boolean isDeepModeView() {
        return deepMapView.isVisible();
    }

    /**
     * Adds a pin checkbox to the pane's title. While pinned, the pane stays expanded beside
     * accordion panes; when unpinned, it gives way to them.
     */
    private void makeAnchor(TitledPane titledPane) {
        CheckBox graphic = new CheckBox();
        graphic.setSelected(true);
        graphic.getStyleClass().add("pin-check-box");
        double size = 17.0;
        graphic.setMinHeight(size);
        graphic.setPrefHeight(size);
        graphic.setMinWidth(size);
        graphic.setPrefWidth(size);
        titledPane.setGraphic(graphic);
        titledPane.setContentDisplay(ContentDisplay.RIGHT);

        final double graphicMarginRight = 12.0;
        // Pushes the pin to the right edge. Example: width 300, layoutX 100 and pin width 17 give
        // 300 − 100 − 17 − 12 = 171. Only width changes trigger a new value.
        graphic.translateXProperty().bind(Bindings.createDoubleBinding(
                () -> titledPane.getWidth() - graphic.getLayoutX() - graphic.getWidth() - graphicMarginRight
                , titledPane.widthProperty()
        ));

        // Checking the pin reopens a collapsed pane; unchecking leaves the pane as it is.
        graphic.selectedProperty().addListener(((observable, oldValue, newValue) -> {
            if (newValue) {
                titledPane.setExpanded(true);
            }
        }));

        // An unpinned pane that opens closes any open accordion pane. A pinned pane that collapses
        // is reopened in the next pulse, so in effect it cannot be closed.
        titledPane.expandedProperty().addListener(((observable, oldValue, newValue) -> {
            if (newValue && accordion.getExpandedPane() != null) { // expanded while an accordion pane is open
                if (!graphic.isSelected()) {
                    accordion.setExpandedPane(null);
                }
            } else if (!newValue) { // collapse
                if (graphic.isSelected()) {
                    Platform.runLater(() -> titledPane.setExpanded(true));
                }
            }
        }));

        // Each makeAnchor call adds its own listener here, one per anchored pane, so opening any
        // accordion pane collapses every unpinned anchored pane.
        accordion.expandedPaneProperty().addListener(((observable, oldValue, newValue) -> {
            if (newValue != null) { // an accordion pane was expanded
                if (!graphic.isSelected()) {
                    if (titledPane.isExpanded()) { // unpinned titledPane must be collapsed
                        titledPane.setExpanded(false);
                    }
                }
            }
        }));
    }
}
