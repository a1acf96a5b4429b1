/*
 * Runs the calibration window for one local map. build creates and wires the views and the point
 * layer controller. beforeShow requests the map's points from the CalibrationService and loads the
 * map image. The tool panel then calls back into onCalculate, onCalibrate, onCancel and
 * onPointSelected. Point edits made in the level view fan out to the registered
 * PointChangeListeners. Results that update the views are moved onto the JavaFX thread with
 * Platform.runLater.
 */
package norvivex.plugins_common.local_map.calibration.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.image.ImageView;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;
import norvivex.plugins_common.local_map.ILocalMapPlugin;
import norvivex.plugins_common.local_map.calibration.PointChangeListener;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.request.CalibrationPointUtil;
import norvivex.plugins_common.local_map.calibration.service.CalibrationService;
import norvivex.plugins_common.local_map.calibration.validation.CalibrationPointValidator;
import norvivex.plugins_common.local_map.calibration.view.CalibrationLevelView;
import norvivex.plugins_common.local_map.calibration.view.CalibrationToolPanel;
import norvivex.plugins_common.local_map.calibration.view.CalibrationView;
import norvivex.plugins_common.local_map.calibration.view.CalibrationWindow;
import norvivex.plugins_common.local_map.controllers.ICalibrationViewController;
import norvivex.plugins_common.local_map.model.LocalMap;

public class CalibrationViewController extends WindowController implements ICalibrationViewController {
    private final String id;
    private final CalibrationService service;
    private final CalibrationPointLayerController pointLayerController;
    private final CalibrationWindow window;
    private final CalibrationLevelView levelView;
    private final CalibrationToolPanel toolPanel;
    private final LocalMap localMap;
    /**
     * Filled by build with the tool panel first and the point layer controller second, which is
     * the order in which they are notified; cleared on close.
     */
    private final List<PointChangeListener> listeners = new ArrayList<>();
    private final Callback successUpdateCallback;
    private final ILocalMapPlugin plugin;
    /**
     * When false, received coordinates are multiplied by the image size in onPointsReceived.
     */
    private final boolean detailedMap;


    private CalibrationViewController(ILocalMapPlugin plugin,
                                      String id,
                                      LocalMap localMap,
                                      CalibrationPointLayerController pointLayerController,
                                      CalibrationWindow window,
                                      CalibrationLevelView levelView,
                                      CalibrationToolPanel toolPanel,
                                      CalibrationService service,
                                      Callback successUpdateCallback,
                                      boolean detailedMap) {

        this.detailedMap = detailedMap;
        this.plugin = plugin;
        this.id = id;
        this.window = window;
        this.toolPanel = toolPanel;
        this.localMap = localMap;
        this.service = service;
        this.levelView = levelView;
        this.pointLayerController = pointLayerController;
        this.successUpdateCallback = successUpdateCallback;
    }

    /**
     * Creates the point layer controller, views and tool panel and registers both listeners before
     * the view is initialized. The tool panel is given this controller before its init call.
     */
    public static CalibrationViewController build(ILocalMapPlugin plugin,
                                                 String id,
                                                 LocalMap localMap,
                                                 CalibrationService service,
                                                 Callback successUpdateCallback,
                                                 boolean detailedMap) {

        CalibrationPointLayerController pointLayerController = new CalibrationPointLayerController(plugin);
        CalibrationView calibrationView = new CalibrationView();
        CalibrationWindow window = new CalibrationWindow(calibrationView);
        CalibrationLevelView levelView = new CalibrationLevelView(pointLayerController);
        CalibrationToolPanel toolPanel = new CalibrationToolPanel(plugin);

        CalibrationViewController calibrationViewController = new CalibrationViewController(
                plugin, id, localMap, pointLayerController, window, levelView, toolPanel, service, successUpdateCallback, detailedMap);
        calibrationViewController.addListener(toolPanel);
        calibrationViewController.addListener(pointLayerController);
        calibrationView.init(levelView, toolPanel);
        toolPanel.setCalibrationViewController(calibrationViewController);
        toolPanel.init();

        return calibrationViewController;
    }

    @Override
    public void beforeShow() {
        // The cast assumes the service delivers an ObservableList; a plain List would throw
        // ClassCastException on the JavaFX thread.
        BiConsumer<Integer, List<CalibrationPoint>> successCallback = (httpStatusCode, items) ->
                Platform.runLater(() -> onPointsReceived((ObservableList<CalibrationPoint>) items));

        // On failure, blank points are shown instead, so the window still gets a list.
        Callback failureCallback = () -> Platform.runLater(this::setBlankItems);

        service.getMapPoints(localMap.getId(), successCallback, failureCallback);

        if (localMap.hasParent()) {
            // A map with a parent fills the template with the parent id and then the file info id;
            // otherwise only the file info id is used.
            levelView.setImageFilePath(String.format(plugin.getFilePath(), localMap.getParentId(), localMap.getFileInfoId()));
        } else {
            levelView.setImageFilePath(String.format(plugin.getFilePath(), localMap.getFileInfoId()));
        }
        levelView.setPointUpdatedCallBack(this::onSetPoint);

        // A click on anything other than the level image clears the selection in both the tool
        // panel and the level view.
        levelView.getScene().setOnMouseClicked(event -> {
            if (!(event.getTarget() instanceof ImageView) || !event.getTarget().equals(levelView.getLocationLevelImage())) {
                toolPanel.clearSelection();
                levelView.setSelectedPoint(null);
            }
        });
    }

    @Override
    public void beforeClose() {
        // Clearing the listeners stops later point updates from reaching the panel and the layer
        // after close.
        super.beforeClose();
        listeners.clear();
    }


    private void onSetPoint(CalibrationPoint point) {
        listeners.forEach(listener -> listener.onPointUpdated(point));
    }


    @Override
    public void onCalculate(List<CalibrationPoint> points) {
        // The accuracy is applied on the JavaFX thread; the request is sent only when the
        // validator accepts the list.
        BiConsumer<Integer, Double> successCallback = (httpStatusCode, accuracy) -> Platform.runLater(() -> toolPanel.setAccuracy(accuracy));

        Callback failureCallback = () -> CalibrationPointValidator.showError(plugin.getBundle("points_not_calculated"));

        if (CalibrationPointValidator.validateList(points)) {
            service.calculatePoints(localMap.getId(), points, successCallback, failureCallback);
        }
    }

    @Override
    public void onCalibrate(List<CalibrationPoint> points) {
        // Runs on the service's callback thread: it queues the success dialog, marks the map as
        // trained, and then tells the owner to refresh.
        BiConsumer<Integer, List<CalibrationPoint>> successCallback = (httpStatusCode, variations) -> {
            showCalibrateSuccess();
            localMap.setTrained(true);

            successUpdateCallback.call();
        };

        Callback failureCallback = () -> CalibrationPointValidator.showError(plugin.getBundle("local_map_not_calibrated"));

        if (CalibrationPointValidator.validateList(points)) {
            service.calibratePoints(localMap.getId(), points, successCallback, failureCallback);
        }
    }

    @Override
    public void onCancel() {
        // Closes by the fixed window id "calibration_level" and does nothing if that window is not
        // open.
        WindowController windowController = Globals.WINDOWS_MANAGER.getWindowById("calibration_level");
        if (windowController != null) {
            Globals.WINDOWS_MANAGER.closeWindow(windowController);
        }
    }

    /**
     * For a non-detailed map, x = 0.25 on an 800-pixel-wide image becomes 200, and null
     * coordinates stay null. The points are changed in place.
     */
    public void onPointsReceived(ObservableList<CalibrationPoint> calibrationPoints) {
        if (!detailedMap) {
            for (CalibrationPoint calibrationPoint : calibrationPoints) {
                calibrationPoint.setX(calibrationPoint.getX() == null ? null :
                        calibrationPoint.getX() * levelView.getLocationLevelImage().getImage().getWidth());
                calibrationPoint.setY(calibrationPoint.getY() == null ? null :
                        calibrationPoint.getY() * levelView.getLocationLevelImage().getImage().getHeight());
            }
        }
        // Both receive the same list object, so list changes made through the tool panel reach the
        // layer controller's listener.
        toolPanel.setItems(calibrationPoints);
        pointLayerController.setPoints(calibrationPoints);
    }

    @Override
    public void onPointSelected(CalibrationPoint selectedItem) {
        levelView.setSelectedPoint(selectedItem);
    }

    public void addListener(PointChangeListener listener) {
        listeners.add(listener);
    }

    private void setBlankItems() {
        ObservableList<CalibrationPoint> blankItems = CalibrationPointUtil.getBlankPoints();
        onPointsReceived(blankItems);
    }


    /**
     * Wrapped in runLater so it can be called from the service's callback thread.
     */
    public void showCalibrateSuccess() {
        Platform.runLater(() -> {
            String title = plugin.getBundle("success");
            String content = plugin.getBundle("local_map_calibrated");
            Globals.NOTIFICATION_MANAGER.showInformationDialog(title, null, content);
        });
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public NorvivexWindow getWindow() {
        return window;
    }
}
