/*
 * Builds the calibration side panel: add and delete buttons, the editable table of points, and the
 * calculate, calibrate and close buttons with an accuracy label. The buttons and the table's
 * selection call the calibration view controller, which must be set before they are used, and init
 * must be called after that so selection changes reach it. Row numbers follow table order and are
 * renumbered after each insert or delete. A count kept in num holds the table to at least four
 * rows by disabling delete.
 */
package norvivex.plugins_common.local_map.calibration.view;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins_common.local_map.ILocalMapPlugin;
import norvivex.plugins_common.local_map.calibration.PointChangeListener;
import norvivex.plugins_common.local_map.calibration.model.CalibrationPoint;
import norvivex.plugins_common.local_map.calibration.view.factory.CalibrationLevelColumnFactory;
import norvivex.plugins_common.local_map.controllers.ICalibrationViewController;

/**
 * Разметка с управляющими кнопками и таблицей
 */
public class CalibrationToolPanel extends VBox implements PointChangeListener {

    /**
     * One decimal place: 12.34 is shown as 12.3.
     */
    private static final String FORMAT = "#0.0";
    private Button addButton;
    private Button deleteButton;
    private TableView<CalibrationPoint> pointTableView;
    private final String accuracyLabelTemplate;
    private Label accuracyLabel;
    private Button calculateButton;
    private Button calibrateButton;
    private Button cancelButton;
    /**
     * Mirrors the number of table rows; four is the minimum allowed, and setItems resets it to the
     * list size.
     */
    private final AtomicInteger num = new AtomicInteger(4); //4 для начальных 4 точек. Каждый add добавляет и проверяет
    private ICalibrationViewController calibrationViewController; //TODO в конструктор

    public CalibrationToolPanel(ILocalMapPlugin plugin) {
        Pane variationsPane = buildVariationsPane(plugin);
        Pane pointsTablePane = buildPointsPane();
        Pane buttonsPane = buildButtonsPane(plugin);
        accuracyLabelTemplate = plugin.getBundle("accuracy_label");

        variationsPane.getStyleClass().add("calibration-variation-pane");
        pointsTablePane.getStyleClass().add("calibration-points-table");
        buttonsPane.getStyleClass().add("calibration-button-box");

        // добавить все узлы в корневую разметку
        this.getChildren().addAll(variationsPane, pointsTablePane, buttonsPane);

        // The controller is read when the button is clicked, so it may be set after construction.
        calculateButton.setOnAction(ev -> calibrationViewController.onCalculate(pointTableView.getItems()));
        calibrateButton.setOnAction(ev -> calibrationViewController.onCalibrate(pointTableView.getItems()));
        cancelButton.setOnAction(ev -> calibrationViewController.onCancel());
        this.getStyleClass().add("calibration-tool-panel");
    }

    public void init() {
        //при выборе точки она подсвечивается на карте
        pointTableView.getSelectionModel().selectedItemProperty().addListener(
                (ChangeListener) (observable, oldValue, newValue) -> {
                    // newValue is null when the selection is cleared, and it is passed on as is.
                    calibrationViewController.onPointSelected((CalibrationPoint) newValue);
                });
    }

    public void setCalibrationViewController(ICalibrationViewController calibrationViewController) {
        this.calibrationViewController = calibrationViewController;
    }

    public void setItems(ObservableList<CalibrationPoint> list) {
        pointTableView.setItems(list);
        num.set(list.size());
        // Delete is enabled only when more than four rows exist.
        deleteButton.setDisable(list.size() <= 4);
    }

    @Override
    public void onPointUpdated(CalibrationPoint point) {
        // Points are changed in place, which the table does not observe, so it is redrawn
        // explicitly.
        pointTableView.refresh();
    }

    private void renumberRows() {
        for (int i = 0; i < pointTableView.getItems().size(); i++) {
            CalibrationPoint item = pointTableView.getItems().get(i);
            // Numbers are 1-based and match row order.
            item.setNum(i + 1);
        }
    }

    private Pane buildVariationsPane(ILocalMapPlugin plugin) {
        addButton = new Button(plugin.getBundle("add_point_button"));
        deleteButton = new Button(plugin.getBundle("delete_point_button"));

        addButton.setOnAction(ev -> {
            // Inserts before the selected row, or appends when nothing is selected. With rows 1-4
            // and row 2 selected, the new point becomes row 2 and the old rows 2-4 become 3-5.
            int selectedIndex = null == pointTableView.getSelectionModel().getSelectedItem() ? pointTableView.getItems().size() : pointTableView.getSelectionModel().getSelectedIndex();
            pointTableView.getItems().add(selectedIndex, new CalibrationPoint(0));
            pointTableView.getSelectionModel().select(selectedIndex);
            renumberRows();
            num.incrementAndGet();
            if (num.get() > 4) {
                deleteButton.setDisable(false);
            }
        });

        deleteButton.setOnAction(ev -> {
            CalibrationPoint selectedItem = pointTableView.getSelectionModel().getSelectedItem();
            // Deletion is refused at four rows, and the button state is rechecked afterwards.
            if (null != selectedItem && num.get() > 4) {
                pointTableView.getItems().remove(selectedItem);
                renumberRows();
                num.decrementAndGet();
            }
            if (num.get() <= 4) {
                deleteButton.setDisable(true);
            }
        });
        return new HBox(addButton, deleteButton);
    }

    private Pane buildPointsPane() {
        pointTableView = new TableView<>();
        // The placeholder text comes from the global bundle, not the plugin's.
        pointTableView.setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));

        pointTableView.getColumns().add(CalibrationLevelColumnFactory.createNumberColumn());
        pointTableView.getColumns().add(CalibrationLevelColumnFactory.createXColumn());
        pointTableView.getColumns().add(CalibrationLevelColumnFactory.createYColumn());
        pointTableView.getColumns().add(CalibrationLevelColumnFactory.createLatColumn());
        pointTableView.getColumns().add(CalibrationLevelColumnFactory.createLonColumn());
        pointTableView.setEditable(true); //по документации setCellFactory, setEditable, addAll, setOnCommit - достаточно для успешного редактирования
        return new HBox(pointTableView);
    }

    private Pane buildButtonsPane(ILocalMapPlugin plugin) {
        accuracyLabel = new Label();
        accuracyLabel.setVisible(false); //скрыта до первого расчёта точности
        accuracyLabel.getStyleClass().add("accuracy-label");
        calculateButton = new Button(plugin.getBundle("calculate_button"));
        calibrateButton = new Button(plugin.getBundle("calibrate_button"));
        cancelButton = new Button(plugin.getBundle("close_button"));
        HBox buttonsBox = new HBox(calculateButton, calibrateButton, cancelButton);
        VBox buttonsPane = new VBox(buttonsBox, accuracyLabel);

        buttonsBox.getStyleClass().add("calibration-button-box");
        return buttonsPane;
    }

    public void clearSelection() {
        pointTableView.getSelectionModel().clearSelection();
    }

    public void setAccuracy(Double accuracy) {
        accuracyLabel.setVisible(true);
        // The value is cut to one decimal (1.26 becomes 1.3) and then substituted into the bundle
        // template.
        accuracyLabel.setText(String.format(accuracyLabelTemplate, new DecimalFormat(FORMAT).format(accuracy)));
    }
}
