/*
 * Lists levels in three columns: a fixed 64-pixel floor number, a name column that takes the
 * remaining width, and a 16-pixel indicator built from each level's trained, calibrated and
 * training flags. The indicator column wraps those flags in a State value per row, and
 * CalibratedCell turns it into a styled region with a tooltip. The name column's width is bound to
 * the table width minus both fixed columns plus spaceWidth. Whenever the height or the selection
 * changes, changeWidth moves spaceWidth between -4 and -14, so the name column narrows when the
 * rows need more height than the table has.
 */
package norvivex.plugins.indoor.view.table;

import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.plugins_common.local_map.view.ProxyTableCell;

/**
 * View definition for level table.
 */
public class LocationLevelTableView extends TableView<IndoorLocationLevel> {

    /*
     *  Inner classes.
     */
    
    /*
     ** Levels table cell.
     */
    private static class LevelCell extends ProxyTableCell<IndoorLocationLevel, Integer> {
        
        /**
         * Method for returning value in respect of item for the cell.
         *
         * @param item Item.
         * @return Returned value.
         */
        @Override
        protected String getTextValue(Integer item) {
            // String.valueOf turns a null floor into the text "null" rather than throwing.
            return String.valueOf(item);
        }
    }
    
    /*
     ** Levels table calibration state cell.
     */
    private static class CalibratedCell extends TableCell<IndoorLocationLevel, State> {

        /**
         * Method for updating the look according to the model.
         *
         * @param state Trained and calibrated state.
         * @param empty Cell state.
         */
        @Override
        protected void updateItem(State state, boolean empty) {
            // The super call must come first so the cell's item and empty state are current before
            // the graphic is replaced.
            super.updateItem(state, empty);

            // Cells are reused for other rows, so the else branch has to clear the graphic and
            // text a previous row left behind.
            if (state != null && !empty) {

                // A new region and box are built on every update; the id picks the indicator's
                // look, while the style classes carry the calibrated and trained flags for the
                // stylesheet.
                Region r = new Region();
                if (state.isTraining) {
                    r.setId("trainingIndicator");
                } else {
                    r.setId("calibratedIndicator");
                }
                r.getStyleClass().add(state.isCalibrated ? "calibrated" : "not-calibrated");

                HBox hBox = new HBox(r);
                hBox.getStyleClass().add(state.isTrained ? "trained" : "not-trained");
                // The tooltip is attached to the box rather than the cell, so it shows only over
                // the indicator.
                Tooltip.install(hBox, state.getTooltip());
                hBox.setPadding(new Insets(3, 7, 3, 7));
                setGraphic(hBox);
            } else {
                setGraphic(null);
                setText("");
            }
        }
    }
    
    /**
     * Class representing trained states.
     */
    private class State {
        /**
         * An immutable snapshot of one level's flags; the cell value factory makes a new one every
         * time a row's value is requested.
         */
        private final boolean isTrained;
        private final boolean isCalibrated;
        private final boolean isTraining;
        
        State(boolean isTrained, boolean isCalibrated, boolean isTraining) {
            this.isTrained = isTrained;
            this.isCalibrated = isCalibrated;
            this.isTraining = isTraining;
        }

        public boolean isTrained() {
            return isTrained;
        }

        public boolean isCalibrated() {
            return isCalibrated;
        }

        public boolean isTraining() {
            return isTraining;
        }
        
        public Tooltip getTooltip() {
            // When training, the tooltip holds only the training text and a trailing newline;
            // otherwise it is the calibration line, a newline and the trained line, e.g.
            // calibrated but not trained gives level_is_calibrated, newline, level_is_not_trained.
            return new Tooltip(
                    isTraining
                    ? IndoorLocalizationPlugin.BUNDLE.getString("level_is_training") + "\n"
                    : (isCalibrated
                        ? IndoorLocalizationPlugin.BUNDLE.getString("level_is_calibrated") 
                        : IndoorLocalizationPlugin.BUNDLE.getString("level_is_not_calibrated")) + "\n" +
            (isTrained 
                    ? IndoorLocalizationPlugin.BUNDLE.getString("level_is_trained") 
                    : IndoorLocalizationPlugin.BUNDLE.getString("level_is_not_trained"))
                        
                    );
        }
    }

    /*
     *  Methods.
     */
    
    /**
     * Constructor.
     */
    public LocationLevelTableView() {
        super();

        // Placeholder when the table is empty.
        setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
        // Columns fill the table width.
        setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        
        // Extra space for width adapting.
        final ReadOnlyDoubleWrapper spaceWidth = new ReadOnlyDoubleWrapper(-4.0) {
            
            // Left empty, so changes to spaceWidth reach the name column only through the width
            // binding set up below.
            @Override
            protected void invalidated() {
                // Not implemented.
            }

            // getBean and getName only identify this wrapper as this table's "width" to code that
            // asks; they do not tie it to the table's own width property.
            @Override
            public Object getBean() {
                return LocationLevelTableView.this;
            }

            @Override
            public String getName() {
                return "width";
            }
        };
        // Adapt column width when selection changes.
        getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // A selection event carries no height, so the current height is passed to recheck the
            // room left for the scrollbar.
            changeWidth(spaceWidth, heightProperty().get());
        });
        // Adapt column width when size changes.
        heightProperty().addListener((observable, oldValue, newValue) -> {
            changeWidth(spaceWidth, newValue);
        });
        
        // Levels column.
        final String levelColumnLabel = IndoorLocalizationPlugin.BUNDLE.getString("level");
        TableColumn<IndoorLocationLevel, Integer> levelColumn = new TableColumn<>(levelColumnLabel);
        // PropertyValueFactory finds a floor property or a getFloor getter on each level by
        // reflection.
        levelColumn.setCellValueFactory(new PropertyValueFactory<IndoorLocationLevel, Integer>("floor"));
        levelColumn.setCellFactory((column) -> new LevelCell());
        levelColumn.setMaxWidth(64);
        levelColumn.setMinWidth(64);
        levelColumn.setPrefWidth(64);
        levelColumn.setResizable(false);
        
        // Level name column.
        final String levelNameColumnLabel = IndoorLocalizationPlugin.BUNDLE.getString("level_name");
        TableColumn<IndoorLocationLevel, String> levelNameColumn = new TableColumn<>(levelNameColumnLabel);
        levelNameColumn.setCellValueFactory(new PropertyValueFactory<IndoorLocationLevel, String>("name"));

        // Calibrated column.
        TableColumn<IndoorLocationLevel, State> isCalibratedColumn = new TableColumn<>();
        // Each guard gives false for a missing row, so an empty row still gets a State with all
        // three flags false instead of null.
        isCalibratedColumn.setCellValueFactory((TableColumn.CellDataFeatures<IndoorLocationLevel, State> param)
                -> new ReadOnlyObjectWrapper(
                        new State(
                                param != null && param.getValue() != null && param.getValue().isTrained(), 
                                param != null && param.getValue() != null && param.getValue().isCalibrated(), 
                                param != null && param.getValue() != null && param.getValue().isTraining())
                ));
        // The column has no header text; its content comes entirely from CalibratedCell.
        isCalibratedColumn.setCellFactory((column) -> new CalibratedCell());
        isCalibratedColumn.setMaxWidth(16);
        isCalibratedColumn.setMinWidth(16);
        isCalibratedColumn.setPrefWidth(16);
        isCalibratedColumn.setResizable(false);
       
        // Adapt level name column width.
        levelNameColumn.prefWidthProperty().bind(
            widthProperty()
           .subtract(isCalibratedColumn.widthProperty())
           .subtract(levelColumn.widthProperty())
           .add(spaceWidth));        
        // The name column cannot be dragged; its width follows the binding, e.g. a 300-pixel table
        // gives 300 - 16 - 64 - 4 = 216, or 206 once spaceWidth is -14.
        levelNameColumn.setResizable(false);
        
        // Add columns.
        getColumns().addAll(levelColumn, levelNameColumn, isCalibratedColumn);
        
        // Table view expands.
        VBox.setVgrow(this, Priority.ALWAYS);
    }
    
    /**
     * Method for changing the column width.
     */
    private void changeWidth(ReadOnlyDoubleWrapper spaceWidth, Number newValue) {
        // Leave room for the scrollbar when the rows exceed the table height.
        if(newValue.intValue() < getItems().size() * 28.66) {
            // Example: 10 levels give 10 * 28.66 = 286.6, so a 250-pixel-high table sets
            // spaceWidth to -14 and a 300-pixel one restores -4; the guards write only when the
            // value is not already at its target.
            if (spaceWidth.get() > -14) {
                spaceWidth.set(-14);
            }
        } else {
            if(spaceWidth.get() < -4) {
                spaceWidth.set(-4);
            }
        }
    }
}
