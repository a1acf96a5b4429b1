package norvivex.plugins.sip_bridge.view;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.control.skin.TableHeaderRow;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;
import javafx.stage.FileChooser;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.component.block.BlockLayer;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.model.VCard;

/**
 * An editable table of SIP roles with name, number, role state and main-function columns,
 * plus a button bar to add, remove, export and import roles.
 * <p>
 * Each row carries style classes for its role state and, for the selected (main function)
 * role, an additional {@link #STATE_MAIN_CLASS} class. The main-function column shows a
 * radio button and a crown badge ({@link #createMainFunctionBadge()}) for the selected role.
 */
public class SipRoleTableView {

	private static final Logger logger = LoggerFactory.getLogger(SipRoleTableView.class.getName());

	/** Style class of a role in state OFF. */
	public static final String STATE_OFF_CLASS = "state_off";
	/** Style class of a role in state ACTIVE. */
	public static final String STATE_ACTIVE_CLASS = "state_active";
	/** Style class of a role in state PASSIVE. */
	public static final String STATE_PASSIVE_CLASS = "state_passive";
	/** Row class of the selected (main function) role. */
	public static final String STATE_MAIN_CLASS = "state_main";

	/** Style class of the crown badge that marks the main function. */
	public static final String MAIN_BADGE_CLASS = "role_main_badge";

	/** Every row class that {@link RoleTableRow} swaps when restyling. */
	private static final List<String> ROW_STATE_CLASSES = List.of(
			STATE_OFF_CLASS, STATE_ACTIVE_CLASS, STATE_PASSIVE_CLASS, STATE_MAIN_CLASS, "role_state_control", "row");

	/** The style class matching the role state of {@code item}. */
	public static String stateClassOf(SipRoleItem item) {
		return switch (item.getRoleState()) {
			case ACTIVE -> STATE_ACTIVE_CLASS;
			case PASSIVE -> STATE_PASSIVE_CLASS;
			case OFF -> STATE_OFF_CLASS;
		};
	}

	/**
	 * The row-style classes that a role row carries for {@code item}: the role-state control
	 * class, the role-state class, {@link #STATE_MAIN_CLASS} only for the selected role, and
	 * the {@code row} base class.
	 */
	public static List<String> rowClassesOf(SipRoleItem item) {
		return item.isSelected()
				? List.of("role_state_control", stateClassOf(item), STATE_MAIN_CLASS, "row")
				: List.of("role_state_control", stateClassOf(item), "row");
	}

	private final VBox view;
	private final TableView<SipRoleItem> tableView;
	/** The roles shown in the table; the table itself shows them through {@link #sortedList}. */
	private final ObservableList<SipRoleItem> dataList;
	private final SortedList<SipRoleItem> sortedList;
	/** Makes the main-function radio buttons mutually exclusive. */
	private final ToggleGroup radioToggleGroup = new ToggleGroup();
	/** The roles grouped by role state, kept up to date on changes. */
	private final ObservableList<SipRoleItem> offItems = FXCollections.observableArrayList();
	private final ObservableList<SipRoleItem> passiveItems = FXCollections.observableArrayList();
	private final ObservableList<SipRoleItem> activeItems = FXCollections.observableArrayList();
	/** The role whose selected flag is set, or null. */
	private final ObjectProperty<SipRoleItem> selectedItem = new SimpleObjectProperty<>();
	private final Button bAdd;
	private final Button bRemove;
	private final Button bExport;
	private final Button bImport;
	private final HBox buttonBox;
	/** Overlay shown instead of the table while the role UI is blocked. */
	private BlockLayer blockLayer;
	private boolean fillHeight;
	private final Callback importReceiver;
	/** Optional remove handler; when set, "remove" passes the role to it instead of removing it from {@link #dataList}. */
	private Consumer<SipRoleItem> removeHandler;
	/** Optional import confirmation: given the number of imported roles it answers whether they should replace the current list. */
	private Predicate<Integer> importConfirmation;
	private final BooleanProperty editable = new SimpleBooleanProperty();

	public SipRoleTableView(Callback importReceiver, boolean editable) {
		this.importReceiver = importReceiver;
		this.editable.set(editable);
		view = new VBox();

		dataList = FXCollections.observableArrayList();
		tableView = new TableView<>();
		sortedList = new SortedList<>(dataList, (o1,o2) -> {
			// Concatenating with an empty string turns a null name into the text "null" instead of
			// throwing; both names are treated this way, so either may be null.
			String s1 = o1.getName() + "";
			String s2 = o2.getName() + "";
			return s1.compareTo(s2);
		});
		tableView.setItems(sortedList);
		tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);

		tableView.editableProperty().bind(this.editable);
		// The header row exists only after the skin is installed, so its height is fixed at 40
		// from the skin listener; before that the lookup finds nothing.
		tableView.skinProperty().addListener((obs, oldSkin, newSkin) -> {
			if(newSkin != null) {
				// fix the header height once the skin is set
				Node header = tableView.lookup("TableHeaderRow");
				if (header != null) {
					TableHeaderRow tableHeaderRow = (TableHeaderRow) header;
					tableHeaderRow.setPrefHeight(40.0);
					tableHeaderRow.setMinHeight(40.0);
					tableHeaderRow.setMaxHeight(40.0);
				}
			}
		});

		// rows restyle themselves from the role state and selection of their item
		tableView.setRowFactory(tv -> new RoleTableRow());

		// -- name ------------------------------------------------------------------------------
		TableColumn<SipRoleItem, String> nameColumn = new TableColumn<>(SipBridgePlugin.getResourceByName("col_role_identification"));
		nameColumn.setCellValueFactory(new PropertyValueFactory<>("name"));
		nameColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(0.35));
		nameColumn.editableProperty().bind(this.editable);
		nameColumn.setStyle("-fx-alignment: CENTER-LEFT;");

		// Custom cell factory that automatically saves after editing
		nameColumn.setCellFactory(col -> new AutoCommitTextFieldTableCell<>() {
			@Override
			public void updateItem(String item, boolean empty) {
				super.updateItem(item, empty);
				if (empty || item == null) {
					setText(null);
					setGraphic(null);
				} else {
					// An empty name shows a localized hint in the dimmer secondary-4 colour; the
					// stored value stays empty.
					if (StringUtils.isEmpty(item)) {
						setText(SipBridgePlugin.getResourceByName("enter_name_here"));
						setStyle("-fx-text-fill: -secondary-4;");
					} else {
						setText(item);
						setStyle("-fx-text-fill: -secondary-6;");
					}
				}
			}
		});

		nameColumn.setOnEditCommit(event -> {
			SipRoleItem item = event.getRowValue();
			item.setName(event.getNewValue());
		});

		// -- number ----------------------------------------------------------------------------
		TableColumn<SipRoleItem, String> numberColumn = new TableColumn<>(SipBridgePlugin.getResourceByName("col_phone_number"));
		numberColumn.editableProperty().bind(this.editable);
		numberColumn.setCellValueFactory(new PropertyValueFactory<>("number"));
		numberColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(0.25));

		// Custom cell factory that automatically saves after editing
		numberColumn.setCellFactory(col -> new AutoCommitTextFieldTableCell<>());

		// This factory replaces the plain one set just above; only the placeholder-aware cell is
		// used.
		numberColumn.setCellFactory(col -> new AutoCommitTextFieldTableCell<>() {
			@Override
			public void updateItem(String item, boolean empty) {
				super.updateItem(item, empty);
				if (empty || item == null) {
					setText(null);
					setGraphic(null);
				} else {
					if (StringUtils.isEmpty(item)) {
						setText(SipBridgePlugin.getResourceByName("enter_sip_number_here"));
						setStyle("-fx-text-fill: -secondary-4;");
					} else {
						setText(item);
						setStyle("-fx-text-fill: -secondary-6;");
					}
				}
			}
		});

		numberColumn.setOnEditCommit(event -> {
			SipRoleItem item = event.getRowValue();
			item.setNumber(event.getNewValue());
		});

		// -- role state ------------------------------------------------------------------------
		TableColumn<SipRoleItem, SipRoleItem.RoleState> roleStateColumn = new TableColumn<>(SipBridgePlugin.getResourceByName("col_my_functions"));
		roleStateColumn.setResizable(true);
		roleStateColumn.setEditable(false);
	    roleStateColumn.setCellValueFactory(new PropertyValueFactory<>("roleState"));
	    roleStateColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(0.15));

	    roleStateColumn.setCellFactory(col -> new TableCell<>() {

		    private final RoleStateControl roleStateControl = new RoleStateControl();
		    private SipRoleItem currentItem = null;

		    {
			    // Save state changes
			    roleStateControl.stateProperty().addListener((obs, oldVal, newVal) -> {
				    // Changes made while the cell is empty or unbound have no item to write to and
				    // are dropped.
				    if (currentItem != null) {
					    currentItem.setRoleState(newVal);
				    }
			    });
		    }

		    @Override
		    protected void updateItem(SipRoleItem.RoleState state, boolean empty) {
			    super.updateItem(state, empty);

			    // The state cell reads the whole item from its row, because the cell value is only
			    // the RoleState and the listener must write back to the item.
			    currentItem = getTableRow() != null ? getTableRow().getItem() : null;

			    if (empty || currentItem == null) {
				    setGraphic(null);
			    } else {
				    // A null state shows as OFF. Setting the state here also fires the control's
				    // listener, which writes the same state back to currentItem.
				    roleStateControl.setState(state != null ? state : SipRoleItem.RoleState.OFF);
				    setGraphic(roleStateControl);
				    setAlignment(Pos.CENTER);
			    }
		    }
	    });

		// -- main function (radio button with crown) -------------------------------------------
		TableColumn<SipRoleItem, Boolean> radioColumn = new TableColumn<>(SipBridgePlugin.getResourceByName("col_main_my_functions"));
		radioColumn.setResizable(true);
		radioColumn.setEditable(false);
		radioColumn.prefWidthProperty().bind(tableView.widthProperty().multiply(0.05));
		radioColumn.setCellValueFactory(new PropertyValueFactory<>("selected"));
		radioColumn.setCellFactory(col -> new TableCell<>() {

			private final RadioButton radioButton = new MainFunctionRadio();
			private final Node crown = createMainFunctionBadge();
			private final HBox cellBox = new HBox(4, radioButton, crown);

			{
				cellBox.setAlignment(Pos.CENTER_LEFT);
				crown.managedProperty().bind(crown.visibleProperty());
				radioButton.setToggleGroup(radioToggleGroup);
				// clicking the radio button sets the selected flag of the row's item
				radioButton.setOnAction(e -> {
					SipRoleItem item = getTableRow() != null ? getTableRow().getItem() : null;
					if (item != null) {
						// MainFunctionRadio fires an action on deselect too, so this writes false
						// as well as true; the dataList listener then deselects every other role.
						item.setSelected(radioButton.isSelected());
					}
				});
			}

			@Override
			protected void updateItem(Boolean selected, boolean empty) {
				super.updateItem(selected, empty);
				if (empty || getTableRow() == null || getTableRow().getItem() == null) {
					setGraphic(null);
				} else {
					// A null selected value counts as not main; the crown shows only for the main
					// role and, because managed is bound to visible, takes no space when hidden.
					boolean isMain = selected != null && selected;
					radioButton.setSelected(isMain);
					crown.setVisible(isMain);
					setGraphic(cellBox);
				}
			}
		});

		tableView.getColumns().addAll(nameColumn, numberColumn, roleStateColumn, radioColumn);
		view.getChildren().add(tableView);

		// -- button bar ------------------------------------------------------------------------
		bAdd = new Button(Globals.getLocalisedString("add"));
		bAdd.setId("role_add");
		bAdd.setOnAction(this::onAddAction);

		bRemove = new Button(Globals.getLocalisedString("remove"));
		bRemove.setId("role_remove");
		bRemove.setOnAction(this::onRemoveAction);

		// saves the roles to a file
		bExport = new Button(SipBridgePlugin.getResourceByName("export"));
		bExport.setId("role_export");
		bExport.setOnAction(this::onExportAction);

		// loads the roles from a file into the table
		bImport = new Button(SipBridgePlugin.getResourceByName("import"));
		bImport.setId("role_import");
		bImport.setOnAction(this::onImportAction);

		Region spacer = new Region();
		HBox.setHgrow(spacer, Priority.ALWAYS);

		buttonBox = new HBox();
		layoutButtons(spacer);
		// The buttons are laid out again on every editability change, so read-only users see only
		// Export on the right.
		this.editable.addListener((obs, was, now) -> layoutButtons(spacer));
		view.getChildren().add(buttonBox);

		// track role state changes of added items and keep at most one item selected
		dataList.addListener((ListChangeListener<SipRoleItem>) c -> {
			while(c.next()) {
				if(c.wasAdded()) {
					for(SipRoleItem item : c.getAddedSubList()) {
						// Listeners are attached only to added items and never removed from
						// removed ones, so a removed item that changes state still triggers a
						// recompute of the state lists, which only read dataList.
						item.roleStateProperty().addListener((obs, oldVal, newVal) -> updateStateLists());
						// selecting one item deselects all others
						item.selectedProperty().addListener((obs, oldVal, newVal) -> {
							// Clearing the other items fires their own selected listeners with
							// false; those only clear selectedItem when it equals that other item,
							// and selectedItem is then set to this item, so the property ends on
							// the newly selected role.
							if(newVal) {
								for(SipRoleItem other : dataList) {
									if(other != item) {
										other.setSelected(false);
									}
								}
								selectedItem.set(item);
							} else if(item == selectedItem.get()) {
								selectedItem.set(null);
							}
						});
					}
				}
			}
			// The grouped lists are rebuilt on every change, including removals and permutations,
			// so a removed role leaves its group at once.
			updateStateLists();
		});

		tableView.getStyleClass().add("role_list");
	}

	/** Lays out the button bar for the current editability: editors get add/remove/export/import, others only export. */
	private void layoutButtons(Region spacer) {
		if (editable.get()) {
			buttonBox.getChildren().setAll(bAdd, bRemove, spacer, bExport, bImport);
		} else {
			buttonBox.getChildren().setAll(spacer, bExport);
		}
	}

	private void onExportAction(ActionEvent actionEvent) {
		FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle(SipBridgePlugin.getResourceByName("export"));
		fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));
		fileChooser.setInitialFileName("role_settings.json");
		fileChooser.getExtensionFilters().addAll(new FileChooser.ExtensionFilter("json", "*.json"));
		File file = fileChooser.showSaveDialog(view.getScene().getWindow());

		try {
			if (file != null) {
				// Collect all data
				Collection<SipRoleItemSerializable> data = getDataList().stream()
						.map(i -> new SipRoleItemSerializable(
								i.getVcard(), i.getRoleState(), i.isSelected()))
						.toList();

				// save JSON file
				Gson gson = new Gson();
				String asJson = gson.toJson(data);
				// The file is written with the default encoding of Files.writeString, UTF-8, and
				// replaces any existing file at that path.
				Files.writeString(file.getAbsoluteFile().toPath(), asJson);
			}
		} catch (Exception e) {
			logger.error(ExceptionUtils.buildStackTrace(e));
		}
	}

	private void onImportAction(ActionEvent actionEvent) {
		// The editable check is repeated in importFrom because that method is public and may be
		// called without the button.
		if (!editable.get()) {
			// importing is limited to editors
			return;
		}
		FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle(SipBridgePlugin.getResourceByName("import"));
		fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));
		fileChooser.setInitialFileName("role_settings.json");
		fileChooser.getExtensionFilters().addAll(new FileChooser.ExtensionFilter("json", "*.json"));
		File file = fileChooser.showOpenDialog(view.getScene().getWindow());

		if (file != null) {
			importFrom(file.getAbsoluteFile().toPath());
		}
	}

	/**
	 * Replaces the roles with those read from a JSON roles file. Each imported role gets a new
	 * UID and has its etag and id cleared. Only works while editable; when an import
	 * confirmation is set, it is asked first.
	 *
	 * @param file the roles file (see {@code role_settings.json})
	 */
	public void importFrom(Path file) {
		if (!editable.get()) {
			// importing is limited to editors
			return;
		}
		List<SipRoleItemSerializable> newList;
		try {
			Gson gson = new Gson();
			newList = gson.fromJson(Files.readString(file), new TypeToken<List<SipRoleItemSerializable>>(){}.getType());
		} catch (IOException e) {
			logger.error(ExceptionUtils.buildStackTrace(e));
			return;
		}

		// An empty file makes Gson return null; the import is then skipped without touching the
		// roles.
		if (newList == null) {
			return;
		}

		if (importConfirmation != null && !importConfirmation.test(newList.size())) {
			// the user did not confirm: the roles remain unchanged
			logger.warn("import of {} roles cancelled", newList.size());
			return;
		}

		// The current roles are cleared only after the file has parsed and the import is
		// confirmed, so a read error or a refusal leaves them untouched.
		getDataList().clear();
		// The table is taken off the view during the refill; it is put back by unblockRoleUI,
		// which re-adds it when it is missing.
		view.getChildren().remove(tableView);

		for (SipRoleItemSerializable i : newList) {
			// an imported card must not reuse an etag/id of this store; it gets its own UID
			VCard card = i.getvCard();
			card.setEtag(null);
			card.setId(null);
			// A fresh UID per imported card keeps imports of the same file from colliding with
			// roles already stored.
			card.uid = SipRoleCatalog.newUid();
			SipRoleItem sri = new SipRoleItem(card);
			// The item is added before its state and selection are set, so the dataList listeners
			// are attached and the one-main-role rule and state lists apply to imported values.
			getDataList().add(sri);
			boolean active = i.getRoleState() == SipRoleItem.RoleState.ACTIVE;
			boolean passive = i.getRoleState() == SipRoleItem.RoleState.PASSIVE;
			// any state other than ACTIVE or PASSIVE becomes OFF
			sri.setRoleState(active ? SipRoleItem.RoleState.ACTIVE
					: (passive ? SipRoleItem.RoleState.PASSIVE : SipRoleItem.RoleState.OFF));
			sri.setSelected(i.getSelected());
		}
		importReceiver.call();
	}

	/** Sets the confirmation asked before imported roles replace the current ones. */
	public void setImportConfirmation(Predicate<Integer> importConfirmation) {
		this.importConfirmation = importConfirmation;
	}

	private void onRemoveAction(ActionEvent actionEvent) {
		if (!editable.get()) {
			// removing is limited to editors
			return;
		}
		SipRoleItem selected = tableView.getSelectionModel().getSelectedItem();
		if (selected == null) {
			return;
		}
		if (removeHandler != null) {
			// the handler takes care of the removal
			removeHandler.accept(selected);
		} else {
			// no handler: remove directly
			dataList.remove(selected);
		}
	}

	/** Sets the handler that removes a role instead of this table removing it directly. */
	public void setRemoveHandler(Consumer<SipRoleItem> removeHandler) {
		this.removeHandler = removeHandler;
	}

	private void onAddAction(ActionEvent actionEvent) {
		if (!editable.get()) {
			// adding is limited to editors
			return;
		}
		// The default name counts from the current size: with 3 roles the new one is role_4, so a
		// name can repeat after removals.
		int i = dataList.size() + 1;
		SipRoleItem added = new SipRoleItem("role_" + i, "");
		// every new role gets its own unique UID
		added.getVcard().setUid(SipRoleCatalog.newUid());
		dataList.add(added);
	}

	public boolean isEditable() {
		return editable.get();
	}

	public void setEditable(boolean canEdit) {
		this.editable.set(canEdit);
	}

	public BooleanProperty editableProperty() {
		return editable;
	}

	public void fillHeight() {
		fillHeight = true;
		VBox.setVgrow(tableView, Priority.ALWAYS);
	}

	/**
	 * Builds the crown badge that marks the main function role. The shape is the
	 * {@code role_main_crown} path of {@link Globals#SVG_BUNDLE}, styled by the
	 * {@code role_main_badge} class.
	 *
	 * @return the crown node, hidden by default.
	 */
	public static Node createMainFunctionBadge() {
		SVGPath crown = new SVGPath();
		crown.getStyleClass().add(MAIN_BADGE_CLASS);
		try {
			// A missing bundle key throws, so the failure is logged and the crown is left as an
			// empty shape instead of breaking the cell.
			crown.setContent(Globals.SVG_BUNDLE.getString("role_main_crown"));
		} catch (Exception missing) {
			// a missing glyph leaves an empty shape instead of failing
			logger.warn("no role_main_crown in the SVG bundle: {}", missing.toString());
		}
		crown.setVisible(false);
		return crown;
	}

	private void updateStateLists() {
		offItems.clear();
		passiveItems.clear();
		activeItems.clear();
		for (SipRoleItem item : dataList) {
			switch (item.getRoleState()) {
				case ACTIVE -> activeItems.add(item);
				case PASSIVE -> passiveItems.add(item);
				case OFF -> offItems.add(item);
			}
		}
	}

	public TableView<SipRoleItem> getTableView() {
		return tableView;
	}

	public ObservableList<SipRoleItem> getDataList() {
		return dataList;
	}

	/** The roles in state OFF. */
	public ObservableList<SipRoleItem> getOffItems() { return offItems; }

	/** The roles in state PASSIVE. */
	public ObservableList<SipRoleItem> getPassiveItems() { return passiveItems; }

	/** The roles in state ACTIVE. */
	public ObservableList<SipRoleItem> getActiveItems() { return activeItems; }

	/** The role whose selected flag is set, or null; at most one role is selected at a time. */
	public ObjectProperty<SipRoleItem> selectedItemProperty() { return selectedItem; }

	/** Shortcut for {@link #selectedItemProperty()}. */
	public SipRoleItem getSelectedItem() { return selectedItem.get(); }

	public Node getView() {
		return view;
	}

	/**
	 * Replaces the table with a loading block layer and hides the buttons. Does nothing if
	 * already blocked.
	 */
	public synchronized void blockRoleUI() {
		// The guard makes repeated blocks a no-op; blockLayer is set at once, while the view
		// change waits for the FX thread.
		if (blockLayer != null) {
			return;
		}
		BlockLayer bl = new BlockLayer(OfsV3Plugin.getResourceByName("loading"));
		if (fillHeight) {
			VBox.setVgrow(bl, Priority.ALWAYS);
		}
		blockLayer = bl;
		// The scene change runs on the FX thread, so these methods may be called from any thread;
		// synchronized keeps blockLayer consistent between the two.
		Platform.runLater(() -> {
			ObservableList<Node> children = view.getChildren();
			children.remove(tableView);
			// The check avoids adding the same layer twice if the queued updates run in an
			// unexpected order.
			if (!children.contains(bl)) {
				children.addFirst(bl);
			}
			buttonBox.setVisible(false);
		});
	}

	/** Removes the block layer (see {@link #blockRoleUI()}) and shows the table and buttons again. */
	public synchronized void unblockRoleUI() {
		// The layer is captured locally so the queued removal targets this layer even if a new
		// block starts before it runs.
		BlockLayer bl = blockLayer;
		if (bl == null) {
			return;
		}
		blockLayer = null;
		Platform.runLater(() -> {
			ObservableList<Node> children = view.getChildren();
			children.remove(bl);
			if (!children.contains(tableView)) {
				children.addFirst(tableView);
			}
			buttonBox.setVisible(true);
		});
	}

	/**
	 * Row that carries the style classes of {@link #rowClassesOf(SipRoleItem)} for its item and
	 * restyles itself whenever the role state or the selection of that item changes.
	 */
	public static class RoleTableRow extends TableRow<SipRoleItem> {

		/** Restyles the row when the bound item's role state or selection changes. */
		private final InvalidationListener stateListener = observable -> restyle();

		/** The item currently bound to this row, or null. */
		private SipRoleItem boundItem;

		/** Number of restyles done so far. */
		private int restyleCount;

		@Override
		public void updateItem(SipRoleItem item, boolean empty) {
			super.updateItem(item, empty);

			// Detaching before binding the new item keeps each row listening to at most one item;
			// without it, a recycled row would restyle for roles it no longer shows.
			detach();

			// Empty rows keep no row classes, since detach has removed them, and no listeners, so
			// recycled rows never show a stale state.
			if (empty || item == null) {
				setStyle("");
				return;
			}

			boundItem = item;
			item.roleStateProperty().addListener(stateListener);
			item.selectedProperty().addListener(stateListener);

			restyle();
		}

		/** Removes the row classes and the listeners from the previously bound item. */
		private void detach() {
			getStyleClass().removeAll(ROW_STATE_CLASSES);
			if (boundItem != null) {
				boundItem.roleStateProperty().removeListener(stateListener);
				boundItem.selectedProperty().removeListener(stateListener);
				boundItem = null;
			}
		}

		/** Replaces the row classes with those for {@link #boundItem}. */
		private void restyle() {
			if (boundItem == null) {
				return;
			}
			restyleCount++;
			// The classes are removed first so a state change swaps the class instead of piling
			// up, for example state_active followed by state_off.
			getStyleClass().removeAll(ROW_STATE_CLASSES);
			getStyleClass().addAll(rowClassesOf(boundItem));
		}

		/** The item currently bound to this row, or null for an empty row. */
		public SipRoleItem getBoundItem() { return boundItem; }

		/** Number of restyles done so far. */
		public int getRestyleCount() { return restyleCount; }
	}

	/**
	 * Radio button for the main function selection. Unlike a standard radio button, clicking
	 * it while selected deselects it again.
	 */
	public static class MainFunctionRadio extends RadioButton {
		@Override
		public void fire() {
			if (isDisabled()) {
				return;
			}
			// The click only deselects while the radio belongs to a group; a standard grouped
			// radio ignores a click when already selected.
			if (isSelected() && getToggleGroup() != null) {
				// already selected: deselect and notify the action handler
				setSelected(false);
				// The ActionEvent lets the cell's action handler clear the item's selected flag.
				fireEvent(new ActionEvent());
			} else {
				super.fire();
			}
		}
	}

	/**
	 * Text cell that commits the edit on Enter, on focus loss and on cancel; Escape discards it.
	 */
	public static class AutoCommitTextFieldTableCell<S> extends TableCell<S, String> {

		private TextField textField;
		private boolean isCommitting = false;

		public AutoCommitTextFieldTableCell() {
			setStyle("-fx-alignment: CENTER-LEFT;");
		}

		@Override
		public void startEdit() {
			if (!isEmpty()) {
				super.startEdit();
				createTextField();
				setText(null);
				setGraphic(textField);
				textField.selectAll();
				textField.requestFocus();
			}
		}

		@Override
		public void cancelEdit() {
			// If cancelEdit is triggered from within commitEdit,
			// we let it proceed (prevents infinite loops)
			if (isCommitting || textField == null) {
				super.cancelEdit();
				setText(getItem());
				setGraphic(null);
				return;
			}

			// a cancel from outside (e.g. focus loss) commits the current text
			commitEdit(textField.getText());
		}

		@Override
		public void commitEdit(String newValue) {
			// The flag must be set before super.commitEdit, because the commit can trigger
			// cancelEdit re-entrantly; clearing it afterwards lets later external cancels commit
			// again.
			isCommitting = true;
			super.commitEdit(newValue);
			isCommitting = false;
		}

		@Override
		public void updateItem(String item, boolean empty) {
			super.updateItem(item, empty);

			if (empty) {
				setText(null);
				setGraphic(null);
			} else {
				if (isEditing()) {
					if (textField != null) {
						textField.setText(getString());
					}
					setText(null);
					setGraphic(textField);
				} else {
					setText(getString());
					setGraphic(null);
				}
			}
		}

		private void createTextField() {
			textField = new TextField(getString());
			textField.setMinWidth(this.getWidth() - this.getGraphicTextGap() * 2);

			textField.setOnAction(event -> commitEdit(textField.getText()));

			textField.focusedProperty().addListener((observable, oldValue, newValue) -> {
				// commit when the text field loses focus
				if (Boolean.TRUE.equals(oldValue) && Boolean.FALSE.equals(newValue)) {
					if (isEditing()) {
						commitEdit(textField.getText());
					}
				}
			});

			textField.setOnKeyPressed(event -> {
				if (event.getCode() == KeyCode.ESCAPE) {
					isCommitting = false;
					super.cancelEdit();
					setText(getItem());
					setGraphic(null);
				}
			});
		}

		private String getString() {
			return getItem() == null ? "" : getItem();
		}
	}
}
