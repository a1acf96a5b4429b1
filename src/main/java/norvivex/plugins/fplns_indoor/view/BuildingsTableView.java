/*
 * Table of BuildingEntity rows with one resizable column filled from each row's buildingName
 * property, showing a localized placeholder when empty. It keeps a private width value that
 * switches between -4 and -14 depending on whether the table's height can hold every row at 25.55
 * pixels each. The value is recomputed whenever the selection or the height changes.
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
import norvivex.plugins.maptooljs.buildingsservice.model.entity.BuildingEntity;

/**
 * Класс, наследованный от TableView,
 * который создаёт таблицу
 */
public class BuildingsTableView extends TableView<BuildingEntity> {
	/**
	 * Конструктор класса, производящий инициализацию
	 */
	public BuildingsTableView() {
		setPlaceholder(new Label(Globals.mBundle.getString("table_placeholder")));
		setColumnResizePolicy(CONSTRAINED_RESIZE_POLICY);

		String nameColumnLabel = FplnsIndoor.getResourceByName("building");
		TableColumn<BuildingEntity, String> nameColumn =
				new TableColumn<>(nameColumnLabel);
		// PropertyValueFactory finds the value by reflection, through a buildingNameProperty or
		// getBuildingName accessor on BuildingEntity.
		nameColumn.setCellValueFactory(
				new PropertyValueFactory<>("buildingName"));

		// Starts at -4, the value used while all rows fit. Bean and name are overridden so the
		// property reports this table as its owner and "width" as its name.
		final ReadOnlyDoubleWrapper spaceWidth = new ReadOnlyDoubleWrapper(-4) {
			@Override
			protected void invalidated() {
			}

			@Override
			public Object getBean() {
				return BuildingsTableView.this;
			}

			@Override
			public String getName() {
				return "width";
			}
		};
		// A selection change carries no height, so the current height is read and passed in.
		getSelectionModel().selectedItemProperty().addListener(
				(observable, oldValue, newValue) ->
						changeWidth(spaceWidth, heightProperty().get())
		);
		heightProperty().addListener((observable, oldValue, newValue) ->
				changeWidth(spaceWidth, newValue));

		nameColumn.setResizable(true);
		getColumns().add(nameColumn);
		VBox.setVgrow(this, Priority.ALWAYS);
	}

	/**
	 * Compares the height, truncated to int, with rows times 25.55. With 10 rows the limit is
	 * 255.5, so a height of 200 sets -14 and a height of 300 sets -4. The inner checks write only
	 * when the value would actually change.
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
