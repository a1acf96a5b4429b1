/*
 * Shows a record's duration as mm:ss and, for merged records, a second label holding " »". That
 * marker's tooltip lists every call in the merged line with its id, start time and length. The
 * marker is added to or removed from the box on each update, so unmerged rows show only the
 * duration. All formatting goes through the shared DurationFormat.
 */
package norvivex.plugins.server_record.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecord;
import norvivex.plugins.server_record.record.ServerRecordFacade;

public class DurationCell extends TableCell<IServerRecord, IServerRecord> {

    private final VBox box;
    private final Label durationLabel = new Label();
    private final Label extend;

    public DurationCell() {
        durationLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        durationLabel.getStyleClass().add("cell-label");
        extend = new Label();
        extend.setTextOverrun(OverrunStyle.ELLIPSIS);
        extend.getStyleClass().addAll("cell-label", "big");

        box = new VBox(durationLabel, extend);
        box.getStyleClass().add("cell-box");
        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(IServerRecord serverRecord, boolean empty) {
        super.updateItem(serverRecord, empty);
        if (!empty && serverRecord != null) {
            update(serverRecord);
        } else {
            setGraphic(null);
            setText("");
        }
    }

    private void update(IServerRecord serverRecord) {

        long duration = serverRecord.getDuration();

        // The duration is in milliseconds. For example, 75000 formats as "01:15".
        durationLabel.setText(DurationFormat.getInstance().format(duration));
        extend.setText(serverRecord.isMerged() ? " »" : "");

        if (serverRecord.isMerged()) {
            // The contains check stops the same node from being added twice, which a JavaFX parent
            // rejects with an exception.
            if (!box.getChildren().contains(extend)) {
                box.getChildren().add(extend);
            }
            StringBuffer sb = new StringBuffer(ServerRecordPlugin.getResourceByName("merged_splitted")).append("\n");
            // Merged records must be ServerRecordFacade instances, or this cast throws
            // ClassCastException.
            for (ServerRecord record:  ((ServerRecordFacade) serverRecord).getCallLine()) {
                sb.append("   ").append(record.getCallId())
                        .append(": ")
                        .append(TimeUtils.getFormattedDateTime(record.getBegin()))
                        .append(" :  ")
                        .append(DurationFormat.getInstance().format(record.getEndAsLong() - record.getBeginAsLong()))
                        .append("  \n");
            }
            Tooltip tooltip = new Tooltip(sb.toString());
            tooltip.getStyleClass().add("cell-label");
            extend.setTooltip(tooltip);
        } else {
            extend.setTooltip(null);
            // Removing the marker lets the duration label take the whole box on rows that are not
            // merged.
            box.getChildren().remove(extend);
        }
        setGraphic(box);
    }
}
