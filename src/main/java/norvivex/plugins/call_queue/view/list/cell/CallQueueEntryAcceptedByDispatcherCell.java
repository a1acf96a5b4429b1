package norvivex.plugins.call_queue.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.springframework.util.StringUtils;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.call_queue.entry.CallQueueEntry;

public class CallQueueEntryAcceptedByDispatcherCell extends TableCell<CallQueueEntry, CallQueueEntry>
{
	private final HBox					box;
	private final Label					typeLabel = new Label();

	public CallQueueEntryAcceptedByDispatcherCell()
	{
		typeLabel.getStyleClass().addAll("cell-label");

		this.box	= new HBox();
		this.box.getStyleClass().addAll("cell-box");
		this.box.getChildren().addAll(typeLabel);

		VBox.setVgrow(this.box, Priority.ALWAYS);
		HBox.setHgrow(this.box, Priority.ALWAYS);

		VBox.setVgrow(this,	Priority.ALWAYS);
		HBox.setHgrow(this, Priority.ALWAYS);
	}

	@Override
	public void updateItem(CallQueueEntry journalEntry, boolean empty)
	{
		super.updateItem(journalEntry, empty);

		// Clearing both graphic and text here keeps a reused cell from showing the previous row's
		// dispatcher.
		if (empty || journalEntry == null) {
			setGraphic(null);
			setText("");
		} else {
			update(journalEntry);
		}
	}

	private void update(CallQueueEntry callQueueEntry)
	{
		// Any failure while resolving the name is printed and swallowed, leaving the label text
		// and graphic from the last successful update.
		try {
			final String name = dispatcherNameOf(callQueueEntry);

			typeLabel.setText(name);
			typeLabel.setTooltip(new Tooltip(name));

			this.setGraphic(this.box);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Resolves the dispatcher name shown in the "Accepted By Dispatcher" column.
	 *
	 * <p>Only entries in the {@code in_progress} or {@code closed} state show a name. The server response
	 * user name takes precedence; otherwise the {@code acceptedBy} user id is resolved through the user manager.
	 *
	 * @return the dispatcher name, or the empty string (never {@code null}).
	 */
	public static String dispatcherNameOf(final CallQueueEntry callQueueEntry)
	{
		if (callQueueEntry == null) return "";

		final String status = callQueueEntry.getStatus();
		// Entries in any other status, including a null status, show no dispatcher name.
		if (!"in_progress".equalsIgnoreCase(status)
				&& !"closed".equalsIgnoreCase(status)) return "";

		// The response user name wins even when an acceptedBy id is also present; an empty string
		// counts as absent.
		if (!StringUtils.isEmpty(callQueueEntry.getCrcqRespUserName())) return callQueueEntry.getCrcqRespUserName();

		final User u = Globals.SERVICE.getUserManager().getUser(callQueueEntry.getAcceptedBy());

		// An unknown user id yields the empty string rather than null.
		return u != null ? u.getName() : "";
	}
}
