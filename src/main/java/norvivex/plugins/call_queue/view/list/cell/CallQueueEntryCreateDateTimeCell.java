/*
 * Shows a call queue entry's create date-time as a TimeUtils date label followed by a
 * time-and-zone label, both non-wrapping and held in a FlowPane that is created once per cell and
 * reused across updates.
 */
package norvivex.plugins.call_queue.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.layout.FlowPane;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

/**
 * Table cell displaying the create date followed by the create time and time-zone, matching the
 * layout used by the "Closed" column.
 */
public class CallQueueEntryCreateDateTimeCell extends TableCell<CallQueueEntry, CallQueueEntry>
{
	private final FlowPane		box;
	private final Label			dateLabel		= new Label();
	private final Label			timeZoneLabel;

	public CallQueueEntryCreateDateTimeCell()
	{
		this.dateLabel.setWrapText(false);

		this.timeZoneLabel = new Label();
		this.timeZoneLabel.setWrapText(false);

		this.dateLabel.getStyleClass().addAll		("cell-label", "post-padding");
		this.timeZoneLabel.getStyleClass().addAll	("cell-label");

		this.box = new FlowPane();
		this.box.getChildren().addAll(this.dateLabel, this.timeZoneLabel);
		this.box.getStyleClass().addAll("cell-box-datatime");
	}

	@Override
	public void updateItem(CallQueueEntry callQueueEntry, boolean empty)
	{
		super.updateItem(callQueueEntry, empty);

		// Only a null item resets the cell; for any other item the labels are overwritten below.
		if (callQueueEntry == null) {
			setGraphic(null);
			setText("");
			return;
		}

		if (!empty) {
			// Unlike the accepted and closed cells there is no dash fallback: the create time is
			// read once for each label and passed straight to TimeUtils.
			this.dateLabel.setText	(TimeUtils.getDate(callQueueEntry.getCreateDateTime()));
			this.timeZoneLabel.setText	(TimeUtils.gettimeandzoneWrap(callQueueEntry.getCreateDateTime(), false));

			this.setGraphic(this.box);
		}
	}
}
