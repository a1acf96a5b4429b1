/*
 * Shows DetailedMap rows in three columns: a fixed 64-pixel id column, a name column and a fixed
 * 16-pixel calibration indicator. Headers and tooltips come from plugin resource bundles.
 * PropertyValueFactory reads each cell value from the row's id, name and calibrated properties.
 */
package norvivex.plugins.detailed_map.view.table;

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
import norvivex.plugins.detailed_map.DetailedMapPlugin;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.plugins_common.local_map.view.ProxyTableCell;

public class DetailedMapTableView extends TableView<DetailedMap> {

	public DetailedMapTableView() {
		setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
		// With the constrained policy the columns share the table's width with no horizontal
		// scrollbar, and equal min, max and pref widths pin the id and indicator columns, so the
		// name column takes up the rest.
		setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);

		String idColumnName = DetailedMapPlugin.BUNDLE.getString("map_id");
		TableColumn<DetailedMap, Long> levelColumn = new TableColumn<>(idColumnName);
		levelColumn.setCellValueFactory(new PropertyValueFactory<>("id"));
		levelColumn.setCellFactory(column -> new IdCell());
		levelColumn.setMaxWidth(64);
		levelColumn.setMinWidth(64);
		levelColumn.setPrefWidth(64);

		String nameColumnLabel = DetailedMapPlugin.BUNDLE.getString("map_name");
		TableColumn<DetailedMap, String> levelNameColumn = new TableColumn<>(nameColumnLabel);
		levelNameColumn.setCellValueFactory(new PropertyValueFactory<>("name"));

		TableColumn<DetailedMap, Boolean> isCalibratedColumn = new TableColumn<>();
		isCalibratedColumn.setCellValueFactory(new PropertyValueFactory<>("calibrated"));
		isCalibratedColumn.setCellFactory(column -> new CalibratedCell());
		isCalibratedColumn.setMaxWidth(16);
		isCalibratedColumn.setMinWidth(16);
		isCalibratedColumn.setPrefWidth(16);
		isCalibratedColumn.setResizable(false);

		getColumns().addAll(levelColumn, levelNameColumn, isCalibratedColumn);
		// Lets the table grow vertically when its parent is a VBox, such as the tool panel, so the
		// button below stays at its own height.
		VBox.setVgrow(this, Priority.ALWAYS);
	}

	/**
	 * Shows the id through Long.toString, so an id of 42 is displayed as "42".
	 */
	private static class IdCell extends ProxyTableCell<DetailedMap, Long> {

		@Override
		protected String getTextValue(Long item) {
			return item.toString();
		}

	}

	private static class CalibratedCell extends TableCell<DetailedMap, Boolean> {

		@Override
		protected void updateItem(Boolean item,
								  boolean empty) {
			super.updateItem(item, empty);
			// Cells are reused as rows scroll, so an empty or null item must clear both graphic
			// and text, or a reused cell would keep the last row's indicator.
			if (item == null || empty) {
				setGraphic(null);
				setText("");
			} else {
				// A fresh indicator is built on every update. Its style class, calibrated or
				// not-calibrated, selects the look, and the tooltip goes on the wrapping HBox.
				Region indicator = new Region();
				indicator.setId("calibratedIndicator");
				indicator.getStyleClass()
						 .add(item ? "calibrated" : "not-calibrated");
				HBox hBox = new HBox(indicator);
				Tooltip.install(
						hBox,
						new Tooltip(
								item
										? IndoorLocalizationPlugin.BUNDLE.getString("level_is_calibrated")
										: IndoorLocalizationPlugin.BUNDLE.getString(
										"level_is_not_calibrated")
						                      )
				               );
				// Six pixels of right padding keep the indicator clear of the column's right edge.
				hBox.setPadding(new Insets(0, 6, 0, 0));
				setGraphic(hBox);
			}
		}

	}

}
