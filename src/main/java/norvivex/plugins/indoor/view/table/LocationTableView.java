/*
 * Lists locations with a name column that fills the width and a 16-pixel indicator column driven
 * by each location's trained and training flags. The indicator column wraps those flags in a State
 * value per row, which CalibratedCell renders as a styled region with a tooltip. The name column's
 * preferred width is bound to the table width, minus the indicator column's width, plus
 * spaceWidth. Whenever the height or the selection changes, changeWidth switches spaceWidth
 * between -4 and -14 by comparing the height with the row count.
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
import norvivex.plugins_common.local_map.model.IndoorLocation;

/**
 * View definition for location table.
 */
public class LocationTableView extends TableView<IndoorLocation> {

    /*
     *  Inner classes.
     */

    /*
     ** Locations table calibration state cell.
     */
    private static class CalibratedCell extends TableCell<IndoorLocation, State> {

        /**
         * Method for updating the look according to the model.
         *
         * @param state Trained state.
         * @param empty Cell state.
         */
        @Override
        protected void updateItem(State state, boolean empty) {
            // The super call must run first so the cell's item and empty state are current before
            // the graphic is set.
            super.updateItem(state, empty);

            if (state != null && !empty) {

                // The id picks the indicator's look: one for a location still training, another
                // otherwise.
                Region r = new Region();
                if (state.isTraining) {
                    r.setId("trainingIndicator");
                } else {
                    r.setId("calibratedIndicator");
                }
                // Both the calibrated and the trained style classes follow the trained flag here,
                // since this State holds no calibration flag.
                r.getStyleClass().add(state.isTrained ? "calibrated" : "not-calibrated");

                HBox hBox = new HBox(r);
                hBox.getStyleClass().add(state.isTrained ? "trained" : "not-trained");
                Tooltip.install(hBox, state.getTooltip());
                hBox.setPadding(new Insets(3, 7, 3, 7));
                setGraphic(hBox);
            } else {
                // Reused cells must drop the graphic and text a previous row left behind.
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
         * A snapshot of one location's flags, rebuilt on every cell value request.
         */
        private final boolean isTrained;
        private final boolean isTraining;
        
        State(boolean isTrained, boolean isTraining) {
            this.isTrained = isTrained;
            this.isTraining = isTraining;
        }

        public boolean isTrained() {
            return isTrained;
        }

        public boolean isTraining() {
            return isTraining;
        }
        
        public Tooltip getTooltip() {
            // When training, the tooltip is only the training text with a trailing newline;
            // otherwise it is an empty string joined to the trained or not-trained text, giving a
            // single line.
            return new Tooltip(
                    isTraining
                    ? IndoorLocalizationPlugin.BUNDLE.getString("location_is_training") + "\n"
                    : "" +
            (isTrained 
                    ? IndoorLocalizationPlugin.BUNDLE.getString("location_is_trained") 
                    : IndoorLocalizationPlugin.BUNDLE.getString("location_is_not_trained"))
                        
                    );
        }
    }

    /*
     *  Methods.
     */
    
    /**
     * Constructor.
     */
    public LocationTableView() {
        super();

        // Placeholder when the table is empty.
        setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
        // Columns fill the table width.
        setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        
        // Extra space for width adapting.
        final ReadOnlyDoubleWrapper spaceWidth = new ReadOnlyDoubleWrapper(-4.0) {
            
            // Left empty; changes reach the name column only through the width binding set up
            // below.
            @Override
            protected void invalidated() {
                // Not implemented.
            }

            // getBean and getName only identify this wrapper as this table's "width"; they do not
            // link it to the table's real width property.
            @Override
            public Object getBean() {
                return LocationTableView.this;
            }

            @Override
            public String getName() {
                return "width";
            }
        };
        // Adapt column width when selection changes.
        getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
            // A selection event carries no height, so the current height is read to recheck the
            // room for the scrollbar.
            changeWidth(spaceWidth, heightProperty().get());
        });
        // Adapt column width when size changes.
        heightProperty().addListener((observable, oldValue, newValue) -> {
            changeWidth(spaceWidth, newValue);
        });
        
        // Location name column.
        final String nameColumnLabel = IndoorLocalizationPlugin.BUNDLE.getString("location");
        TableColumn<IndoorLocation, String> nameColumn = new TableColumn<>(nameColumnLabel);
        // PropertyValueFactory finds a name property or getName getter on each location by
        // reflection.
        nameColumn.setCellValueFactory(new PropertyValueFactory<IndoorLocation, String>("name"));

        // Calibrated column.
        TableColumn<IndoorLocation, State> isCalibratedColumn = new TableColumn<>();
        isCalibratedColumn.setCellValueFactory((TableColumn.CellDataFeatures<IndoorLocation, State> param)
                -> {
            // A missing row gives false for both flags, so an empty row still gets a State.
            try {
                return new ReadOnlyObjectWrapper(
                        new State(
                                param != null && param.getValue() != null && param.getValue().getTrained(), 
                                param != null && param.getValue() != null && param.getValue().isTraining())
                );
            } catch (Exception e) {
                // Any exception while reading the flags yields a null value, which CalibratedCell
                // shows as a cell with no graphic.
                return null;
            }
        });
        isCalibratedColumn.setCellFactory((column) -> new CalibratedCell());
        isCalibratedColumn.setMaxWidth(16);
        isCalibratedColumn.setMinWidth(16);
        isCalibratedColumn.setPrefWidth(16);
        isCalibratedColumn.setResizable(false);
        
        // Adapt name column width.
        nameColumn.prefWidthProperty().bind(widthProperty()
                .subtract(isCalibratedColumn.getWidth())
                .add(spaceWidth));
        // The name column cannot be dragged, so its width follows only the binding above and
        // changes with the table width and spaceWidth.
        nameColumn.setResizable(false);
        
        // Add columns.
        getColumns().addAll(nameColumn, isCalibratedColumn);
        
        // Table view expands.
        VBox.setVgrow(this, Priority.ALWAYS);
    }
    
    /**
     * Method for changing the column width.
     */
    private void changeWidth(ReadOnlyDoubleWrapper spaceWidth, Number newValue) {
        // Leave room for the scrollbar when the rows exceed the table height.
        if(newValue.intValue() < getItems().size() * 25.55) {
            // Example: 8 locations give 8 * 25.55 = 204.4, so a 200-pixel-high table sets
            // spaceWidth to -14 and a 220-pixel one restores -4; nothing is written if the value
            // is already at its target.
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
