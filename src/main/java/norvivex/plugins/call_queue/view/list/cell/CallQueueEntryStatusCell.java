/*
 * Renders a call queue entry's status in a table column as a coloured circle icon followed by a
 * localized text label. The icon, label and their box are built once per cell and reused for
 * whatever row the cell shows. updateItem clears the cell for empty rows; otherwise update
 * restyles the icon by status and sets the label text. statusLabelOf holds the status-to-text
 * mapping, is public and static, and needs no cell instance.
 */
package norvivex.plugins.call_queue.view.list.cell;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

public class CallQueueEntryStatusCell extends TableCell<CallQueueEntry, CallQueueEntry> {

    /**
     * The style class on this circle decides its colour. update sets it on every refresh.
     */
    private final SVGPath statusIcon;
    private final Label statusLabel = new Label();
    /**
     * Holds the icon and the status label. It is set as the graphic only for non-empty rows.
     */
    private final HBox box;

    public CallQueueEntryStatusCell() {
        statusLabel.getStyleClass().add("cell-label");
        statusIcon = new SVGPath();
        statusIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        statusIcon.getStyleClass().addAll("statusIcon");
        Label iconLabelLabel = new Label("", statusIcon);
        iconLabelLabel.getStyleClass().add("rect-label");
        box = new HBox();
        box.getStyleClass().add("cell-box");
        box.getChildren().addAll(iconLabelLabel, statusLabel);
        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(CallQueueEntry journalEntry, boolean empty) {
        super.updateItem(journalEntry, empty);
        // Cells are reused across rows, so an empty or null row must drop the graphic and text
        // left from the row shown before.
        if (empty || journalEntry == null) {
            setGraphic(null);
            setText("");
        } else {
            update(journalEntry);
        }
    }

    private void update(CallQueueEntry journalEntry) {
        String rawStatus = journalEntry.getStatus();
        // Every status class is removed first, because a reused cell may still carry a class from
        // another row. Without this, a row whose status changed from new to closed would keep both
        // classes.
        statusIcon.getStyleClass().removeAll("statusIcon", "success", "warning", "failed", "new", "inProgress", "closed");
        // removeAll also dropped the base class, so it is added back on every refresh.
        statusIcon.getStyleClass().add("statusIcon");
        // A null or unknown status leaves only the base class, so the icon keeps its default
        // style.
        if (rawStatus != null) {
            if (rawStatus.equalsIgnoreCase("new")) {
                statusIcon.getStyleClass().add("new");
            }
            if (rawStatus.equalsIgnoreCase("in_progress")) {
                statusIcon.getStyleClass().add("inProgress");
            }
            if (rawStatus.equalsIgnoreCase("closed")) {
                statusIcon.getStyleClass().add("closed");
            }
        }
        String text = statusLabelOf(journalEntry);
        statusLabel.setText(text);
        statusLabel.setTooltip(new Tooltip(text));
        setGraphic(box);
    }

    /**
     * Status is matched without regard to case, so "IN_PROGRESS" yields the bundle text for
     * "in_progress". An unknown value such as "pending" is returned unchanged. A null entry or
     * null status gives "".
     */
    public static String statusLabelOf(CallQueueEntry callQueueEntry) {
        String status = callQueueEntry == null ? null : callQueueEntry.getStatus();
        if (status == null) {
            return "";
        }
        if (status.equalsIgnoreCase("new")) {
            return CallQueuePlugin.getBundle().getString("new");
        } else if (status.equalsIgnoreCase("in_progress")) {
            return CallQueuePlugin.getBundle().getString("in_progress");
        } else if (status.equalsIgnoreCase("closed")) {
            return CallQueuePlugin.getBundle().getString("closed");
        }
        return status;
    }

}
