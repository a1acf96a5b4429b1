/*
 * Draws the leading icon column of the call queue table: a status box beside an SVG icon whose
 * shape and style class follow the entry's type, priority and status. The nodes are built once per
 * cell, and each update resets the SVG content and status classes so that a reused cell matches
 * its new entry. A closed entry gets the closed class in every branch.
 */
package norvivex.plugins.call_queue.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.shape.FillRule;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueuePriorityTagRule;

public class CallQueueEntryIconCellFactory extends TableCell<CallQueueEntry, CallQueueEntry>
{
	private final VBox					vBox;
	private final HBox					hBox;
	private final VBox					statusBox;
	private final SVGPath				iconSVG;

	public CallQueueEntryIconCellFactory()
	{
		// Visible only while the entry's isReaded is false; it is styled through the status-box
		// class.
		this.statusBox = new VBox();
		this.statusBox.getStyleClass().add("status-box");

		this.iconSVG = new SVGPath();
		this.iconSVG.getStyleClass().addAll("picture-test2");

		Label iconLabel = new Label("", this.iconSVG);
		iconLabel.getStyleClass().add	("picture-label");
		iconLabel.setTooltip			(null);

		this.vBox = new VBox();
		this.hBox = new HBox(this.statusBox, iconLabel);

		this.vBox.getChildren().addAll(this.hBox);

		VBox.setVgrow(this.hBox,Priority.ALWAYS);
		HBox.setHgrow(this.hBox, Priority.ALWAYS);

		VBox.setVgrow(this.vBox,Priority.ALWAYS);
		HBox.setHgrow(this.vBox, Priority.ALWAYS);

		VBox.setVgrow(this,	Priority.ALWAYS);
		HBox.setHgrow(this, Priority.ALWAYS);
	}

	@Override
	public void updateItem(CallQueueEntry emergencyEvent, boolean empty)
	{
		super.updateItem(emergencyEvent, empty);

		// Empty rows also drop the tooltip, so none is left over from a reused row.
		if (empty || emergencyEvent == null) {
			setGraphic(null);
			setText("");
			setTooltip(null);
		} else {
			update(emergencyEvent);
		}
	}

	private void update(CallQueueEntry callQueueEntry)
	{
		// The status match ignores case, so "Closed" and "CLOSED" both count as closed.
		final boolean isClosed = callQueueEntry != null && callQueueEntry.getStatus() != null && callQueueEntry.getStatus().equalsIgnoreCase("closed");

		this.statusBox.setVisible(!callQueueEntry.isReaded());
		// This default icon is replaced in the first-to-answer and emergency branches and kept for
		// high and normal entries.
		this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("CQEICF_icon"));
		this.iconSVG.getStyleClass().addAll("picture-test2");

		// Type is tested before priority, so a first-to-answer or emergency entry never reaches
		// the priority branches, whatever its priority value.
		if (callQueueEntry.getAdapter().getType() == CallQueuePriorityTagRule.TYPE_FIRST_TO_ANSWER) {
			this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("CQEICF_first_to_answer_icon"));
			this.iconSVG.setFillRule(FillRule.EVEN_ODD);
			this.iconSVG.getStyleClass().removeAll		("normal", "high", "first-to-answer", "closed");

			// An open first-to-answer entry ends with statusIcon and first-to-answer; once closed,
			// it gets closed instead.
			if (isClosed) {
				this.iconSVG.getStyleClass().addAll("statusIcon", "closed");
			} else {
				this.iconSVG.getStyleClass().addAll("statusIcon", "first-to-answer");
			}
		} else if (callQueueEntry.getAdapter().getType() == CallQueuePriorityTagRule.TYPE_EMERGENCY) {
			/*
			 * Emergency group call: uses the "SRTC_incomingEmergencyGroupCall" icon with the
			 * "high" class set for the urgency highlighting.
			 */
			this.iconSVG.setContent(Globals.SVG_BUNDLE.getString("SRTC_incomingEmergencyGroupCall"));
			this.iconSVG.getStyleClass().removeAll		("normal", "high", "first-to-answer", "closed");

			if (isClosed) {
				this.iconSVG.getStyleClass().addAll("statusIcon", "closed");
			} else {
				this.iconSVG.getStyleClass().addAll("statusIcon", "high");
			}
		} else if (callQueueEntry.getPriority() == CallQueuePriorityTagRule.PRIORITY_HIGH) {
			// Like the other branches this removes every status class, so a reused cell does not
			// keep a class from the entry it showed before.
			this.iconSVG.getStyleClass().removeAll		("normal", "high", "first-to-answer", "closed");

			if (isClosed) {
				this.iconSVG.getStyleClass().addAll("statusIcon", "closed");
			} else {
				this.iconSVG.getStyleClass().addAll("statusIcon", "high");
			}
		} else {
			this.iconSVG.getStyleClass().removeAll		("normal", "high", "first-to-answer", "closed");

			if (isClosed) {
				this.iconSVG.getStyleClass().addAll("statusIcon", "closed");
			} else {
				this.iconSVG.getStyleClass().addAll("statusIcon", "normal");
			}
		}

		// Filled rows also keep the cell tooltip cleared; the icon label's own tooltip was cleared
		// in the constructor.
		this.setTooltip(null);
		this.setGraphic(this.vBox);
	}
}
