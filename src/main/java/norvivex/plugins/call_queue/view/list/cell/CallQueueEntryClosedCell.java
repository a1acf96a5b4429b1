/*
 * Shows a call queue entry's closed date-time as two non-wrapping labels, the TimeUtils date
 * followed by its time-and-zone text, in a FlowPane that is built once and reused for each item
 * the cell displays.
 */
package norvivex.plugins.call_queue.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.layout.FlowPane;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

public class CallQueueEntryClosedCell extends TableCell<CallQueueEntry, CallQueueEntry>
{
	private final FlowPane		box;
	private final Label			dateLabel		= new Label();
	private final Label			timeZoneLabel;

	public CallQueueEntryClosedCell()
	{
		this.dateLabel.setWrapText(false);

		this.timeZoneLabel = new Label();
		this.timeZoneLabel.setWrapText(false);

		this.dateLabel.getStyleClass().addAll		("cell-label", "post-padding");
		this.timeZoneLabel.getStyleClass().addAll	("cell-label");

		// Because the box is a FlowPane, the zone label sits beside the date or flows under it
		// when the column is too narrow for both.
		this.box = new FlowPane();
		this.box.getChildren().addAll(this.dateLabel, this.timeZoneLabel);
		this.box.getStyleClass().addAll("cell-box-datatime");
	}

	@Override
	public void updateItem(CallQueueEntry callQueueEntry, boolean empty)
	{
		super.updateItem(callQueueEntry, empty);

		if (callQueueEntry == null) {
			setGraphic(null);
			setText("");
			return;
		}

		if (!empty) {
			final String dateTime = callQueueEntry.getClosedDateTime();

			// An entry with no closed time shows "-" with an empty zone label, overwriting
			// whatever a reused cell held.
			if (dateTime == null) {
				this.dateLabel.setText("-");
				this.timeZoneLabel.setText("");
			} else {
				this.dateLabel.setText(TimeUtils.getDate(dateTime));
				this.timeZoneLabel.setText(TimeUtils.gettimeandzoneWrap(dateTime, false));
			}

			this.setGraphic(this.box);
		}
	}
}
