/*
 * A JavaFX form for creating or editing one waypoint. It shows read-only location and level names,
 * editable name and description fields, coordinates picked on the map layer, and a button row that
 * differs for new and stored waypoints. Callers register insert, update and delete handlers. On
 * save the form validates its fields, writes them into the waypoint, hands it to the handler, and
 * switches to the full layout once the handler's callback runs. Cancelling or hiding the form puts
 * the last saved coordinates back on the waypoint and clears the layer selection.
 */
package norvivex.plugins.indoor.waypoints.view;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.plugins.indoor.waypoints.view_layer.WaypointLayerController;
import norvivex.plugins_common.local_map.view.management.Stopable;

public class WaypointView extends VBox implements Stopable {

	private final TextField nameTextField;
	private final TextField descriptionTextField;
	private final TextField coordsTextField;

	private final Label lastUpdateDateTimeLabel, creationDateTimeLabel;
	private final TextField creationDateTimeTextField, lastUpdateDateTimeTextField;

	private final Button insertButton, updateButton, deleteButton, cancelButton;
	private final HBox buttonBox;
	private final Button selectXYButton;
	/**
	 * coords holds the coordinates currently shown; reservedCoords holds the last saved ones,
	 * which onActionCancel writes back to the waypoint.
	 */
	private PixelCoordinates coords, reservedCoords;
	
	private final WaypointLayerController waypointLayerController;
	
	/**
	 * waypointBefore is the baseline waypointUpdated compares field texts against, to tell user
	 * edits from untouched fields.
	 */
	private IWaypoint waypoint, waypointBefore;
	private final IndoorLocalizationPlugin plugin;

	/**
	 * Formular zum Anlegen und Bearbeiten eines Waypoints
	 */
	public WaypointView(WaypointLayerController waypointLayerController, final String locName, final String locLvlName,
			IWaypoint waypoint, IndoorLocalizationPlugin plugin) {
		super();
		this.waypointLayerController = waypointLayerController;
		
		this.waypoint = waypoint;
		this.waypointBefore = new IWaypoint(waypoint);
		this.plugin = plugin;

		final TextField locationNameTextField = new TextField();
		locationNameTextField.setId("locationManageTextField");
		locationNameTextField.setText(locName);
		locationNameTextField.setEditable(false);

		final TextField levelNameTextField = new TextField();
		levelNameTextField.setId("locationManageTextField");
		levelNameTextField.setText(locLvlName);
		levelNameTextField.setEditable(false);

		setId("locationManageContentView");

		nameTextField = new TextField();
		// Any text of 0 to 25 characters matches; a change whose resulting text is longer makes
		// the filter return null, so the change is rejected and the field keeps its old text.
		final Pattern pattern = Pattern.compile(".{0,25}"); // 25 Zeichen für Namen
		final TextFormatter formatter = new TextFormatter<>(
				change -> pattern.matcher(change.getControlNewText()).matches() ? change : null);
		nameTextField.setTextFormatter(formatter);
		nameTextField.setText(waypoint.getName());

		descriptionTextField = new TextField();
		descriptionTextField.setId("locationManageTextField");
		descriptionTextField.setText(waypoint.getDescription() != null ? waypoint.getDescription() : "");

		selectXYButton = new Button(plugin.getBundle("select"));
		selectXYButton.setTooltip(new Tooltip(plugin.getBundle("select_xy_hint")));
		// The layer controller enters a pick mode for this waypoint; the callback ignores its
		// argument and rereads the waypoint's own coordinates, so the field shows whatever the
		// waypoint holds when the callback runs.
		selectXYButton.setOnAction(event -> waypointLayerController.setSelectionXYMode(waypoint, wp -> setCoords(waypoint.getPixelCoordinates())));

		coordsTextField = new TextField();
		coordsTextField.setId("locationManageTextField");
		coordsTextField.setEditable(false);
		HBox.setHgrow(coordsTextField, Priority.ALWAYS);
		// setCoords turns null into (-1, -1, 0), so coords, and reservedCoords taken from it, are
		// never null.
		setCoords(waypoint.getPixelCoordinates());
		this.reservedCoords = coords;

		creationDateTimeTextField = new TextField();
		creationDateTimeTextField.setId("locationManageTextField");
		creationDateTimeTextField.setEditable(false);


		lastUpdateDateTimeTextField = new TextField();
		lastUpdateDateTimeTextField.setId("locationManageTextField");
		lastUpdateDateTimeTextField.setEditable(false);


		final Label ldLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("location"));
		final Label lvlLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("level_label"));
		final Label nameLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("name"));
		final Label descriptionLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("description"));
		this.lastUpdateDateTimeLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("last_update_time"));
		this.creationDateTimeLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("creation_time"));
		final Label coordsLabel = new Label(IndoorLocalizationPlugin.BUNDLE.getString("coordinates"));

		insertButton = new Button(plugin.getBundle("save_button"));
		insertButton.setTooltip(new Tooltip(plugin.getBundle("save_button")));
		insertButton.setId("locationManageButton");

		updateButton = new Button(plugin.getBundle("save_button"));
		updateButton.setTooltip(new Tooltip(plugin.getBundle("save_button")));
		updateButton.setId("locationManageButton");

		deleteButton = new Button(plugin.getBundle("delete"));
		deleteButton.setTooltip(new Tooltip(plugin.getBundle("delete")));
		deleteButton.setId("locationManageButton");

		cancelButton = new Button(plugin.getBundle("cancel"));
		cancelButton.setTooltip(new Tooltip(plugin.getBundle("cancel")));
		cancelButton.setId("locationManageButton");
		// Hiding the parent does not fire this view's visibility listener, so onActionCancel is
		// called directly here.
		cancelButton.setOnAction(event -> {
			final Parent p = getParent();
			if (p != null) {
				p.setVisible(false);
			}
			onActionCancel();
		});

		buttonBox = new HBox();

		// A waypoint without an id is new and gets only insert and cancel; a stored one gets the
		// timestamps and update, delete and cancel via toFullForm.
		if (waypoint.getId() == null) { // Bei neuem Waypoint (keinem ID) nur ein Speichern Button
			buttonBox.getChildren().addAll(insertButton, cancelButton);

			getChildren().addAll(ldLabel, locationNameTextField, lvlLabel, levelNameTextField, nameLabel,
					nameTextField, descriptionLabel, descriptionTextField, coordsLabel,
					new HBox(selectXYButton, coordsTextField), buttonBox);

		} else {
			getChildren().addAll(ldLabel, locationNameTextField, lvlLabel, levelNameTextField, nameLabel,
					nameTextField, descriptionLabel, descriptionTextField, coordsLabel,
					new HBox(selectXYButton, coordsTextField));

			toFullForm();
		}

		buttonBox.setId("locationManageHBoxButton");

		// max wachsen
		VBox.setVgrow(buttonBox, Priority.ALWAYS);
		HBox.setHgrow(buttonBox, Priority.ALWAYS);
		VBox.setVgrow(this, Priority.ALWAYS);
		HBox.setHgrow(this, Priority.ALWAYS);

		// Handeln wenn Ansicht nicht mehr benötigt wird
		visibleProperty().addListener((observable, oldValue, newValue) -> {
			if (!newValue)
				onActionCancel();
		});
	}




	/**
	 * Vollständige Ansicht, alle Elemente
	 *
	 */
	public void toFullForm() {
		// The layout change runs later on the FX thread, so it also works when called from a save
		// callback.
		Platform.runLater(() -> {
			buttonBox.getChildren().clear();
			buttonBox.getChildren().addAll(updateButton, deleteButton, cancelButton);

			this.creationDateTimeTextField.setText(waypoint.getCreatedAt() == null ? ""
					: Globals.DATE_FORMAT.format(waypoint.getCreatedAt()));

			this.lastUpdateDateTimeTextField.setText(waypoint.getUpdatedAt() == null ? ""
					: Globals.DATE_FORMAT.format(waypoint.getUpdatedAt()));


			// Removing before adding moves these nodes to the end and avoids JavaFX's
			// duplicate-children error when this runs again after an insert or update.
			getChildren().removeAll(creationDateTimeLabel, creationDateTimeTextField, lastUpdateDateTimeLabel,
					lastUpdateDateTimeTextField, buttonBox);
			getChildren().addAll(creationDateTimeLabel, creationDateTimeTextField, lastUpdateDateTimeLabel,
					lastUpdateDateTimeTextField, buttonBox);
		});
	}

	public IWaypoint getWaypoint() {
		return waypoint;
	}

	
	/**
	 * The handler gets the filled waypoint and a callback to call with the stored result. The
	 * callback replaces waypoint, makes the current coords the saved ones, clears the map
	 * selection and shows the full form. If the handler never calls it, the fields are still
	 * written into the waypoint.
	 */
	public void setOnInsertWaypointAction(BiConsumer<IWaypoint, Consumer<IWaypoint>> saveAction) {
		insertButton.setOnAction(event -> {
			final String res = validate();
			if (res == null) {
				waypoint.setName(nameTextField.getText());
				waypoint.setDescription(descriptionTextField.getText());
				waypoint.setPixelCoordinates(coords);

				saveAction.accept(waypoint, (Consumer<IWaypoint>) wpNew -> {
					waypoint = wpNew;
					reservedCoords = coords;
					waypointLayerController.clearSelection();
					final HBox bb = (HBox) cancelButton.getParent();
					toFullForm();
				});
			} else {
				Globals.NOTIFICATION_MANAGER.error(res);
			}
		});
	}


	/**
	 * Like insert, but the callback keeps the same waypoint object.
	 */
	public void setOnUpdateWaypointAction(BiConsumer<IWaypoint, Callback> saveAction) {
		updateButton.setOnAction(event -> {
			final String res = validate();
			if (res == null) {
				waypoint.setName(nameTextField.getText());
				waypoint.setDescription(descriptionTextField.getText());
				waypoint.setPixelCoordinates(coords);

				saveAction.accept(waypoint, () -> {
					reservedCoords = coords;
					waypointLayerController.clearSelection();
					toFullForm();
				});
			} else {
				Globals.NOTIFICATION_MANAGER.error(res);
			}
		});
	}
	

	/**
	 * Passes the current waypoint to the handler with no validation.
	 */
	public void setOnDeleteWaypointAction(Consumer<IWaypoint> deleteAction) {
		deleteButton.setOnAction(event -> deleteAction.accept(waypoint));
	}

	@Override
	public void stop() {
			
	}

	/**
	 * Restores the last saved coordinates, discarding an unsaved pick on the map.
	 */
	public void onActionCancel() {
		waypoint.setPixelCoordinates(reservedCoords);
		waypointLayerController.clearSelection();
	}


	/**
	 * Wenn ein Feld nicht ausgefüllt wurde
	 */
	private String validate() {
		// Collects one line per missing field, each formatted from need_to_fill_field with the
		// field's label, and returns null when there are none.
		final StringBuilder sb = new StringBuilder();
		if (nameTextField.getText() == null || nameTextField.getText().trim().length() == 0) {
			sb.append(String.format(plugin.getBundle("need_to_fill_field"),
					IndoorLocalizationPlugin.BUNDLE.getString("name"))).append('\n');
		}
		// && binds before ||, so coordinates count as missing only when null or when both X and Y
		// are negative: (-1,-1) fails, (-1,5) passes.
		if ((coords == null || coords.getX() < 0 && coords.getY() < 0)) {
			sb.append(String.format(plugin.getBundle("need_to_fill_field"),
					IndoorLocalizationPlugin.BUNDLE.getString("coordinates"))).append('\n');
		}
		final String res = sb.toString();
		return res.trim().length() > 0 ? res : null;
	}

	private void setCoords(PixelCoordinates c) {
		if (c == null) {
			c = new PixelCoordinates(-1, -1, 0); // Achtung level muß berücksichtigt werden !!!!
		}
		this.coords = c;
		// The casts truncate: (12.7, 40.2) shows as "X:12, Y:40"; a negative X or Y shows an empty
		// field.
		coordsTextField.setText(c.getX() >= 0 && c.getY() >= 0
				? String.format("X:%d, Y:%d", (int) c.getX(), (int) c.getY())
				: "");
	}

	/**
	 * Externe Änderung vornehmen
	 */
	public void waypointUpdated(final IWaypoint wpEdited) {
		// A null edit is ignored, leaving the form and the baseline untouched.
		if (wpEdited == null) {
			return;
		}
		if (this.waypointBefore == null) {
			this.waypointBefore = waypoint;
		}

		try {

			// Coordinates always follow the outside edit, overwriting an unsaved pick.
			setCoords(wpEdited.getPixelCoordinates());

			// A field is replaced only while it still equals the baseline, that is, the user has
			// not edited it. Baseline "A", field "A", edit "B" gives "B"; a field the user changed
			// to "C" stays "C".
			if (nameTextField.getText().equals(waypointBefore.getName())
					&& !nameTextField.getText().equals(wpEdited.getName())) {
				nameTextField.setText(wpEdited.getName());
			}
			if (descriptionTextField.getText().equals(waypointBefore.getDescription())
					&& !descriptionTextField.getText().equals(wpEdited.getDescription())) {
				descriptionTextField.setText(wpEdited.getDescription());
			}

			
			lastUpdateDateTimeTextField.setText(wpEdited.getUpdatedAt() == null ? ""
					: Globals.DATE_FORMAT.format(wpEdited.getUpdatedAt()));
		} catch (final Exception e) {
			e.printStackTrace();
		}

		// The edited waypoint becomes current and the baseline is refreshed from it, so the next
		// outside edit is compared against these values.
		this.waypoint = wpEdited;
		this.waypointBefore.copy(waypoint);
	}
}
