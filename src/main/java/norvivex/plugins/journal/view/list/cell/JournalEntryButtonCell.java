/*
 * Renders the action column of a journal table row as two icon buttons: one places the entry's
 * position on a map and one opens the entry's comments. Because table cells are reused for
 * different rows, updateItem clears the cell for empty rows and otherwise calls update, which
 * builds new buttons bound to the current entry and swaps them into the single reused box. The map
 * action picks the first enabled map plugin, preferring MapToolJS over OSM. It collects the user
 * name, the type text, the emergency and radio flags and the floor for the marker.
 */
package norvivex.plugins.journal.view.list.cell;

import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.view.comment.JournalEntryCommentWindowController;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.osm.OsmMapPlugin;
import norvivex.plugins.osm.OsmMapView;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class JournalEntryButtonCell extends TableCell<JournalEntry, JournalEntry> {

    /**
     * Created once and reused for every entry this cell displays; update empties and refills it
     * instead of creating a new box.
     */
    private final HBox box;

    public JournalEntryButtonCell() {

        this.box = new HBox(5);

        this.box.getStyleClass().add("buttons-cell-box");
        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);

        // Grow priorities are set on the cell itself as well as on the box, so both stretch when
        // placed inside a VBox or HBox.
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(JournalEntry journalEntry, boolean empty) {

        super.updateItem(journalEntry, empty);

        // Recycled cells must drop their buttons here, or an empty row would keep showing the
        // buttons of the entry it held before.
        if (empty || journalEntry == null) {

            this.setGraphic(null);
            this.setText("");

        } else {

            this.update(journalEntry);
        }
    }

    private void update(JournalEntry journalEntry) {

        // A null or empty position disables the map button; the null check comes first so isEmpty
        // is never called on null.
        boolean disabled = journalEntry.getAdapter().getPosition() == null
                || journalEntry.getAdapter().getPosition().isEmpty();

        /* Open map button */
        SVGPath mapButtonSvgPath = new SVGPath();
        mapButtonSvgPath.setContent(Globals.SVG_BUNDLE.getString("openMapIcon"));
        mapButtonSvgPath.setFill(Color.WHITE);

        Button mapButton = new Button();
        mapButton.setGraphic(mapButtonSvgPath);
        mapButton.setDisable(disabled);
        mapButton.setCursor(disabled ? Cursor.DEFAULT : Cursor.HAND);
        // Each lambda captures the entry passed to this update, so the rebuilt buttons always act
        // on the row's current item.
        mapButton.setOnAction(event -> this.onOpenMap(journalEntry));

        /* Open comments button */
        SVGPath commentsSvgPath = new SVGPath();
        commentsSvgPath.setContent(Globals.SVG_BUNDLE.getString("commentIcon"));
        commentsSvgPath.setFill(Color.WHITE);

        Button commentsButton = new Button();
        commentsButton.setGraphic(commentsSvgPath);
        commentsButton.setCursor(Cursor.HAND);
        commentsButton.setOnAction(event -> this.onOpenComments(journalEntry));

        /* Buttons */
        this.box.getChildren().clear();
        this.box.getChildren().addAll(mapButton, commentsButton);

        /* Table cell */
        this.setGraphic(this.box);
    }

    private void onOpenMap(JournalEntry journalEntry) {

        GpsPosition gpsPosition = journalEntry.getAdapter().getPosition();

        // Re-checks the position here as well, so a marker is never added without coordinates,
        // whatever the button's disabled state.
        if (gpsPosition == null || gpsPosition.isEmpty()) {
            return;
        }

        MapToolJSPlugin mapToolJSPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
        OsmMapPlugin osmMapPlugin = Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class);

        User user = Globals.SERVICE.getUserManager().getUser(journalEntry.getAdapter().getUserId());

        // An unknown user falls back to the resource label plus the id; with id 42 the result is
        // that label followed by ": 42".
        String userName = user != null ?
                user.getName() : String.format("%s: %d", JournalPlugin.getResourceByName("user_id"), journalEntry.getAdapter().getUserId());

        JournalEntryType journalEntryType = journalEntry.getAdapter().getJournalEntryType();

        boolean emergency = journalEntryType == JournalEntryType.EMERGENCY;
        String description = journalEntry.getAdapter().getTypeAndSubtypeText();

        // The floor stays null except for EMERGENCY and EMERGENCY_STOP entries, so markers for
        // other types carry no floor.
        Integer floor = null;

        if (emergency || journalEntryType == JournalEntryType.EMERGENCY_STOP) {
            floor = journalEntry.getAdapter().getFloor();
        }

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        // True only when both users are known and their ids are equal.
        boolean isCurrentUser = currentUser != null && user != null && currentUser.getId() == user.getId();
        boolean isRadio = !BridgePlugin.isUserFromServer(user);

        // MapToolJS wins when both plugins are enabled; if neither is enabled the click does
        // nothing. The OSM marker call takes no floor argument.
        if (mapToolJSPlugin.isEnabled()) {

            mapToolJSPlugin.addMarker(gpsPosition, userName, description, emergency, isCurrentUser, isRadio, floor);

        } else if (osmMapPlugin.isEnabled()) {

            ((OsmMapView)osmMapPlugin.getView()).addMarker(gpsPosition, userName, description, emergency, isCurrentUser, isRadio);

            // Moves focus to the OSM map so the newly added marker is brought into view.
            Globals.FOCUS_PROVIDER.setFocused(OsmMapPlugin.class);
        }
    }

    private void onOpenComments(JournalEntry journalEntry) {

        JournalEntryCommentWindowController.show(journalEntry);
    }
}
