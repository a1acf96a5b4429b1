/*
 * Shows a list of schedule entries in a table, with buttons to add, remove, edit and move rows,
 * and writes each change straight into the list passed to the constructor. Each column has its own
 * cell factory that turns the entry's enabled flag, time, days or services into labels.
 * Double-clicking a filled row, the Edit button and the Add button all end in inputScheduleCell.
 * That method opens a modal dialog and, when the dialog returns a result, inserts new entries
 * after the focused row and then re-fills the list.
 */
package norvivex.plugins.record.settings;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.scene.control.Button;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.util.Callback;

import norvivex.Globals;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.settings.Scheduler.Days;
import norvivex.plugins.record.settings.Scheduler.Services;

/**
 * Класс - определение табличного вида расписания записи сходовых данных,
 * включая широкий спектр действий для него
 */
public class SchedulerTableVBox extends VBox {
	/**
	 * Фабрика строк таблицы: передаёт двойной щелчок левой кнопкой мыши
	 * по непустой строке в заданный обработчик
	 */
	class ShedulerRowFactory implements Callback<TableView<Scheduler>, TableRow<Scheduler>>	{
		
		/**
		 * Called only for a primary-button double click on a row that holds an entry.
		 */
		private Consumer<MouseEvent> meConsumer;

		public ShedulerRowFactory(Consumer<MouseEvent> meConsumer) {
			this.meConsumer = meConsumer;
		}

		@Override
		public TableRow<Scheduler> call(final TableView<Scheduler> param) {
			return new TableRow<Scheduler>()	{
				@Override
				protected void updateItem(Scheduler item, boolean empty) {
					super.updateItem(item, empty);
					// Rows are reused for other items, so an empty row gets a do-nothing handler
					// that replaces the one set while it held an entry.
					if (item != null && !empty) {
						setOnMouseClicked(e -> {
				                				if(e.getClickCount() == 2 && e.getButton() == MouseButton.PRIMARY) { 
				                					meConsumer.accept(e);   
				                				} 
											} );
					} else
						setOnMouseClicked(event -> { });
				};
			};
		}
	}

	/**
	 * Конструктор
	 */
	public SchedulerTableVBox(ObservableList<Scheduler> scheduleData) {
		super();

		table =  		new TableView<>(scheduleData);
		btnAdd = 		new Button(RecordPlugin.getResourceByName("add"));
			btnAdd.setOnAction(e -> btnAdd(e));
		btnRemove = 	new Button(RecordPlugin.getResourceByName("remove"));
			btnRemove.setOnAction(e -> btnRemove(e));
		btnEdit = 		new Button(RecordPlugin.getResourceByName("edit"));
			btnEdit.setOnAction(e -> btnEdit(e));
		btnUp = 		new Button(RecordPlugin.getResourceByName("up"));
			btnUp.setOnAction(e -> btnUp(e));
		btnDn = 		new Button(RecordPlugin.getResourceByName("down"));
			btnDn.setOnAction(e -> btnDn(e));
		final HBox hBox = 	new HBox(btnAdd, btnRemove, btnEdit, btnUp,  btnDn);

		final TableColumn<Scheduler, Set<Scheduler.Days>> daysColumn = 		new TableColumn<>(RecordPlugin.getResourceByName("days"));
		final TableColumn<Scheduler, Integer> timeColumn = 					new TableColumn<>(RecordPlugin.getResourceByName("time"));
		final TableColumn<Scheduler, Set<Scheduler.Services>> servicesColumn = 	new TableColumn<>(RecordPlugin.getResourceByName("services"));
		final TableColumn<Scheduler, Boolean> enabledColumn = 				new TableColumn<>(RecordPlugin.getResourceByName("enabled"));

		// Double clicks reach onRowClick, which opens the selected entry for editing.
		table.setRowFactory(new ShedulerRowFactory(e -> onRowClick(e, table)));

		enabledColumn.setCellValueFactory(new PropertyValueFactory<Scheduler, Boolean>("enabled"));
		daysColumn.setCellValueFactory(new PropertyValueFactory<Scheduler, Set<Scheduler.Days>>("days"));
		servicesColumn.setCellValueFactory(new PropertyValueFactory<Scheduler, Set<Scheduler.Services>>("services"));
		timeColumn.setCellValueFactory(new PropertyValueFactory<Scheduler, Integer>("time"));

		enabledColumn.setCellFactory(newEnabledColumn(e ->      onRowClick(e, table) ) );
		daysColumn.setCellFactory(newDaysColumn(e -> 			onRowClick(e, table) ) );
		timeColumn.setCellFactory(newTimeColumn(e -> 			onRowClick(e, table) ) );
		servicesColumn.setCellFactory(newServicesColumn(e -> 	onRowClick(e, table) ) );

		// The four shares add up to 99% of the table width and follow the table as it resizes.
		enabledColumn.prefWidthProperty().bind(table.widthProperty().multiply(0.11));
		daysColumn.prefWidthProperty().bind(table.widthProperty().multiply(0.37));
		timeColumn.prefWidthProperty().bind(table.widthProperty().multiply(0.11));
		servicesColumn.prefWidthProperty().bind(table.widthProperty().multiply(0.4));

		// Sorting is off so a header click cannot reorder the items, whose order the Up and Down
		// buttons set.
		enabledColumn.setSortable(false);
		daysColumn.setSortable(false);
		timeColumn.setSortable(false);
		servicesColumn.setSortable(false);
		
		table.getColumns().add(enabledColumn);
		table.getColumns().add(daysColumn);
		table.getColumns().add(timeColumn);
		table.getColumns().add(servicesColumn);

		getChildren().addAll(table, hBox);
	}
	
	/**
	 * Moves the focused entry one place down by removing it and re-adding it after its old slot.
	 * The last row and no focus (-1) are left alone: with 3 rows, index 1 moves to 2, but index 2
	 * fails the size - 2 check. The moved row is reselected so repeated clicks keep moving it.
	 */
	private void btnDn(ActionEvent e) {
		int focusedIndex = table.getSelectionModel().getFocusedIndex();
		if (focusedIndex >= 0 && focusedIndex <= table.getItems().size() - 2) {
			Scheduler item = table.getItems().remove(focusedIndex);
			table.getItems().add(focusedIndex + 1, item);
			table.getSelectionModel().select(focusedIndex + 1);
		}
	}

	private void btnUp(ActionEvent e) {
		int focusedIndex = table.getSelectionModel().getFocusedIndex();
		// Covers both no focus (-1) and the top row, which cannot move up.
		if (focusedIndex < 1)	return;
																  
		Scheduler item = table.getItems().remove(focusedIndex);
		table.getItems().add(focusedIndex - 1, item);
		table.getSelectionModel().select(focusedIndex - 1);
	}

	/**
	 * Edits the selected entry through the dialog and does nothing when no row is selected.
	 */
	private void btnEdit(ActionEvent e) {
		Scheduler row = table.getSelectionModel().getSelectedItem();
		if (row == null) return;
		
		inputScheduleCell(row, table, false);
	}

	private void btnRemove(ActionEvent e) {
		int focusedIndex = table.getSelectionModel().getFocusedIndex();
		if (focusedIndex < 0) return;
			
		table.getItems().remove(focusedIndex);
	}

	private void btnAdd(ActionEvent e) {
		int focusedIndex = Math.max(0, table.getSelectionModel().getFocusedIndex() );

		// The selected entry, or a default one with all days and with Audio and Video, serves as
		// the template. It is cloned so the dialog works on a copy rather than on the selected
		// row.
		Scheduler row = table.getSelectionModel().getSelectedItem();
		if (row == null)
			row = new Scheduler();
		Scheduler n = row.clone();

		inputScheduleCell(n, table, true);
	}

    private void onRowClick(MouseEvent event, TableView<Scheduler> tv){
		Scheduler row = tv.getSelectionModel().getSelectedItem();
	    // Uses the current selection, not the clicked cell, and acts only on a double click while
	    // something is selected.
	    if(event.getClickCount() == 2 && row != null ) 
	        inputScheduleCell(row, tv, false);
	}
	
	private Callback<TableColumn<Scheduler, Boolean>, TableCell<Scheduler, Boolean>>  newEnabledColumn(Consumer<MouseEvent> onRowClick) {
		return new Callback<TableColumn<Scheduler, Boolean>, TableCell<Scheduler, Boolean>>() {
			@Override
			public TableCell call(TableColumn p) {
				TableCell cell = new TableCell<Scheduler, Boolean>(){ 
					@Override
					public void updateItem(Boolean item, boolean empty) {
						super.updateItem(item, empty);
						if (!empty && item != null) {
							boolean enabled = (boolean) item;
							// Enabled shows a filled circle and disabled a dotted one; the Label
							// goes in as the graphic, so this branch sets no text.
							Label tf = new Label("" + (enabled?'\u25cf':'\u25cc') );
							HBox.setHgrow(tf, Priority.ALWAYS);
							setGraphic(tf);
							
						} else {
							// An empty row gets null text and no graphic, so a reused cell shows
							// nothing from its previous item.
							setText( empty ? null : getString() );
							setGraphic(null);
						}
					}

					private String getString() {
						return getItem() == null ? "" : getItem().toString();
					}
				};
		        return cell;
			}
		};
	}

	private Callback<TableColumn<Scheduler, Integer>, TableCell<Scheduler, Integer>>  newTimeColumn(Consumer<MouseEvent> onRowClick) {
		return new Callback<TableColumn<Scheduler, Integer>, TableCell<Scheduler, Integer>>() {
			@Override
			public TableCell call(TableColumn p) {
				TableCell cell = new TableCell<Scheduler, Integer>(){ 
					@Override
					public void updateItem(Integer item, boolean empty) {
						super.updateItem(item, empty);
						if (!empty && item != null) {
							// The value is read as seconds. For example, 3660 gives min (3660 /
							// 60) % 60 = 1 and hrs (3660 / 3600) % 24 = 1, shown as " 1: 1"
							// because %2d pads with spaces.
							long time = (int) item;

							int min = (int) ((time / 60) % 60);
							int hrs = (int) ((time / 60 / 60) % 24);

							Label tf = new Label(String.format("%2d:%2d", hrs, min));
							HBox.setHgrow(tf, Priority.ALWAYS);
							setGraphic(tf);
							
						} else {
							setText( empty ? null : getString() );
							setGraphic(null);
						}
					}

					private String getString() {
						return getItem() == null ? "" : getItem().toString();
					}
				};
		        return cell;
			}
		};
	}

	private static Callback<TableColumn<Scheduler, Set<Days>>, TableCell<Scheduler, Set<Days>>> newDaysColumn(Consumer<MouseEvent> onRowClick) {
		return new Callback<TableColumn<Scheduler, Set<Days>>, TableCell<Scheduler, Set<Days>>>() {
			@Override
			public TableCell call(TableColumn p) {
				TableCell cell = new TableCell<Scheduler, Set<Days>> () { 
					@Override
					public void updateItem(Set<Days> item, boolean empty) {
						super.updateItem(item, empty);
						if (empty) {
							setText( empty ? null : getString() );
							setGraphic(null);
						} else {
							HBox hbox = new HBox();
							// Walks the enum rather than the set, so days always appear Monday to
							// Sunday whatever order the set holds them in. A comma label goes
							// before every label but the first, and an empty set gives an empty
							// box.
							for (Days value : Days.values()) {
								if (item.contains(value) == true) {
									if (hbox.getChildren().size() > 0)
										hbox.getChildren().add(new Label(","));

									Label label = new Label(value.toString());
									hbox.getChildren().add(label);
								}
							}
							setGraphic(hbox);
						}
					}

					private String getString() {
						return getItem() == null ? "" : getItem().toString();
					}
				};
		        return cell;
			}
		};
	}
	

	private Callback<TableColumn<Scheduler, Set<Services>>, TableCell<Scheduler, Set<Services>>> newServicesColumn(Consumer<MouseEvent> onRowClick) {
    	return new Callback<TableColumn<Scheduler, Set<Services>>, TableCell<Scheduler, Set<Services>>>() {
			@Override
			public TableCell call(TableColumn p) {
				TableCell cell = new TableCell<Scheduler, Set<Services>>(){ 
					@Override
					public void updateItem(Set<Services> item, boolean empty) {
						super.updateItem(item, empty);
						if (empty)
						{
							setText( empty ? null : getString() );
							setGraphic(null);
						} 
						else 
						{
							HBox hbox = new HBox();
							// Same pattern as the days column, in declaration order: a set holding
							// Audio and Gps shows the Audio label, a comma, then the Gps label.
							for (Services value : Services.values()) {
								if (item.contains(value) == true) 
								{
									if (hbox.getChildren().size() > 0)
										hbox.getChildren().add(new Label(","));

									Label label = new Label(value.toString());
									hbox.getChildren().add(label);
								}
							}
							setGraphic(hbox);
						}
					}

					private String getString() {
						return getItem() == null ? "" : getItem().toString();
					}
				};
		        return cell;
			}
    	};
	}
	
	/**
	 * Shows the dialog for one entry and waits; isNew picks the title and decides whether the
	 * result is inserted.
	 */
	private void inputScheduleCell(Scheduler row, TableView<Scheduler> tv, boolean isNew) {
		ScedulerDialog dialog = new ScedulerDialog(row);
		dialog.setTitle(isNew ? RecordPlugin.getResourceByName("edit_new") : RecordPlugin.getResourceByName("edit_exist"));
		DialogPane dialogPane = dialog.getDialogPane();
		dialogPane.getStylesheets().add(Globals.class.getResource("/css/" + "NorvivexTheme" + ".css").toExternalForm());
	
		// Modality has to be set before the dialog is shown, since JavaFX rejects it afterwards.
		dialog.initModality(Modality.APPLICATION_MODAL);
		Stage stage = (Stage) dialog.getDialogPane().getScene().getWindow();
		stage.getIcons().add(new Image(SchedulerTableVBox.class.getResource("/img/ic_launcher.png").toString()));
		stage.setAlwaysOnTop(true);
		stage.toFront();
		
		// Blocks until the dialog closes; an empty result changes nothing.
		Optional<Scheduler> result = dialog.showAndWait();
		
		result.ifPresent(edited-> {
			int focusedIndex = Math.max(0, table.getSelectionModel().getFocusedIndex() );
			ObservableList<Scheduler> newList = FXCollections.observableArrayList();
			newList.addAll(tv.getItems());

			if(isNew) {
				// A new entry goes right after the focused row, clamped to the end: with 3 rows
				// and focus on row 2 it lands at 3. Focus then moves to it.
				newList.add( Math.min(newList.size(), focusedIndex + 1), edited );
				focusedIndex ++;
			}
			
			// Clearing and re-adding the same entries fires list changes, so the table redraws
			// every row, including an edited entry that is still the same object.
			tv.getItems().clear();
			tv.getItems().addAll(newList);
			table.getSelectionModel().select(focusedIndex);
		});
	}

	/**
	 * Returns the table's live item list, the one given to the constructor.
	 */
	public List<Scheduler> getItems() { return table.getItems(); }

	private final Button btnDn;
	private final Button btnUp;
	private final Button btnEdit;
	private final Button btnRemove;
	private final Button btnAdd;
		
	/**
	 * Built over the caller's list, so every add, remove and move here changes that list.
	 */
	private final TableView<Scheduler> table;

}
