package norvivex.plugins.indoor.view.table;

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
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.plugins_common.local_map.view.ProxyTableCell;

/**
 * @see TableView
 */
public class WaypointsTableView extends TableView<IWaypoint> {

    /**
     * Creates waypoints table view representation with column definitions.
     */
    public WaypointsTableView() {

        // Set table placeholder
        setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));

        // Column widths are shared out to fill the table width, so no horizontal scroll bar
        // appears while the table is wider than the columns' minimum widths.
        setColumnResizePolicy(CONSTRAINED_RESIZE_POLICY);

        // Set name column
        final String levelNameColumnLabel = IndoorLocalizationPlugin.BUNDLE.getString("name");
        final TableColumn<IWaypoint, String> levelNameColumn = new TableColumn<>(levelNameColumnLabel);
        // PropertyValueFactory looks up the "name" property or getter on IWaypoint by reflection;
        // renaming that member leaves the cell empty without any compile error.
        levelNameColumn.setCellValueFactory(new PropertyValueFactory<>("name"));

        // Set description column
        final String levelDescriptionColumnLabel = IndoorLocalizationPlugin.BUNDLE.getString("description");
        final TableColumn<IWaypoint, String> levelDescriptionColumn = new TableColumn<>(levelDescriptionColumnLabel);
        // Same reflective lookup as the name column, here for "description".
        levelDescriptionColumn.setCellValueFactory(new PropertyValueFactory<>("description"));

        // Add all cols to table
        getColumns().addAll(levelNameColumn, levelDescriptionColumn);

        // Grow on resize vertically
        VBox.setVgrow(this, Priority.ALWAYS);
    }

    /**
     * Level table cell implementation.
     */
    private static class LevelCell extends ProxyTableCell<IndoorLocationLevel, Integer> {

        /**
         * Returns level text value.
         *
         * @param item Integer level value
         * @return {@link String} level value
         */
        @Override
        protected String getTextValue(Integer item) {

            // Return level as string
            return String.valueOf(item);
        }
    }

    /**
     * Level calibration and training state table cell implementation.
     */
    private static class CalibratedCell extends TableCell<IndoorLocationLevel, State> {

        /**
         * {@inheritDoc}
         */
        @Override
        protected void updateItem(final State state, final boolean empty) {

            // Update item
            super.updateItem(state, empty);

            // State exist
            if (state != null && !empty) {

                // Create calibration indicator
                final Region indicator = new Region();

                // Set calibration indicator id
                indicator.setId("calibratedIndicator");

                // Level is calibrated
                if (state.isCalibrated) {

                    // Set calibrated indicator style class
                    indicator.getStyleClass().add("calibrated");
                }

                // Level is not calibrated
                else {

                    // Set not calibrated indicator style class
                    indicator.getStyleClass().add("not-calibrated");
                }

                // Create box with calibration indicator
                final HBox hBox = new HBox(indicator);

                // Level is trained
                if (state.isTrained) {

                    // Set trained indicator style class
                    hBox.getStyleClass().add("trained");

                }
                // Level is not trained
                else {

                    // Set not trained indicator style class
                    hBox.getStyleClass().add("not-trained");

                }

                // Install tooltip to hBox
                Tooltip.install(hBox, state.getTooltip());

                // Set padding of hbox
                hBox.setPadding(new Insets(3, 7, 3, 7));

                // Set hbox as cell graphic
                setGraphic(hBox);
            }

            // State does not exist
            else {

                // ClearTableCell
                setGraphic(null);
                // A reused cell can still show text or a graphic from a row it held earlier, so
                // both are cleared when the item is empty or null.
                setText("");
            }
        }
    }

    /**
     * Calibration and training state of a level.
     */
    private class State {

        /**
         * Inner non-static class, so a State can only be built from an instance of the enclosing
         * table.
         */
        private final boolean isTrained;
        private final boolean isCalibrated;

        State(final boolean isTrained, final boolean isCalibrated) {

            this.isTrained = isTrained;
            this.isCalibrated = isCalibrated;
        }

        public boolean isTrained() {
            return isTrained;
        }

        public boolean isCalibrated() {
            return isCalibrated;
        }

        /**
         * Builds a new Tooltip on every call; the text is two lines, calibration state first and
         * training state second.
         */
        public Tooltip getTooltip() {

            // Set tooltip depending on calibration (calibration sequence exists or not)
            String tooltipText = isCalibrated ? IndoorLocalizationPlugin.BUNDLE.getString("level_is_calibrated") :
                                        IndoorLocalizationPlugin.BUNDLE.getString("level_is_not_calibrated");

            // Append to tooltip information about trained level
            tooltipText += "\n" + (isTrained ? IndoorLocalizationPlugin.BUNDLE.getString("level_is_trained") :
                                               IndoorLocalizationPlugin.BUNDLE.getString("level_is_not_trained"));

            // Return tooltip with text
            return new Tooltip(tooltipText);
        }
    }
}
