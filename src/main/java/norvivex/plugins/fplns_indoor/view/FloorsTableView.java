/*
 * Table of FloorPlanEntity rows with two fixed-width columns, name and floor, each read from the
 * matching entity property, and a localized placeholder when empty. As in the buildings table, a
 * private width value is set to -14 when the height cannot hold all rows at 25.55 pixels each and
 * to -4 otherwise. The value is re-evaluated on every selection change and every height change.
 */
package norvivex.plugins.fplns_indoor.view;

import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.fplns_indoor.FplnsIndoor;
import norvivex.plugins.maptooljs.buildingsservice.model.entity.FloorPlanEntity;

/**
 * Класс, наследованный от TableView,
 * который создаёт таблицу
 */
public class FloorsTableView extends TableView<FloorPlanEntity> {
	/**
	 * Конструктор класса, производящий инициализацию
	 */
	public FloorsTableView() {
		setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
		setColumnResizePolicy(CONSTRAINED_RESIZE_POLICY);

		String nameColumnLabel = FplnsIndoor.getResourceByName("name");
		TableColumn<FloorPlanEntity, String> nameColumn =
				new TableColumn<>(nameColumnLabel);
		// Both columns are typed String, so the name and floor properties of FloorPlanEntity must
		// yield strings for the cells to show them.
		nameColumn.setCellValueFactory(
				new PropertyValueFactory<>("name"));
		String floorColumnLabel = FplnsIndoor.getResourceByName("floor");
		TableColumn<FloorPlanEntity, String> floorColumn =
				new TableColumn<>(floorColumnLabel);
		floorColumn.setCellValueFactory(
				new PropertyValueFactory<>("floor"));

		// The anonymous wrapper names this table as its bean and "width" as its name. Its empty
		// invalidated override adds no reaction to changes.
		final ReadOnlyDoubleWrapper spaceWidth = new ReadOnlyDoubleWrapper(-4) {
			@Override
			protected void invalidated() {
			}

			@Override
			public Object getBean() {
				return FloorsTableView.this;
			}

			@Override
			public String getName() {
				return "width";
			}
		};
		getSelectionModel().selectedItemProperty().addListener(
				(observable, oldValue, newValue) ->
						changeWidth(spaceWidth, heightProperty().get())
		);
		// Height events pass the new height directly, while selection events read heightProperty.
		heightProperty().addListener((observable, oldValue, newValue) ->
				changeWidth(spaceWidth, newValue));

		// With the constrained resize policy, the two fixed columns keep their width and the user
		// cannot drag them.
		nameColumn.setResizable(false);
		floorColumn.setResizable(false);
		getColumns().addAll(nameColumn, floorColumn);
		VBox.setVgrow(this, Priority.ALWAYS);
	}

	/**
	 * For example, 4 floors give a limit of 102.2. A height of 100.9 is truncated to 100 and sets
	 * -14, while 103 sets -4. Writes happen only when crossing between the two values.
	 */
	private void changeWidth(ReadOnlyDoubleWrapper spaceWidth, Number newValue) {
		if (newValue.intValue() < getItems().size() * 25.55) {
			if (spaceWidth.get() > -14) {
				spaceWidth.set(-14);
			}
		} else {
			if (spaceWidth.get() < -4) {
				spaceWidth.set(-4);
			}
		}
	}
}
