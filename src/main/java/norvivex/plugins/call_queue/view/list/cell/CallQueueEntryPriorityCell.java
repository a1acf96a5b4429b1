package norvivex.plugins.call_queue.view.list.cell;

import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueuePriorityTagRule;

public class CallQueueEntryPriorityCell extends TableCell<CallQueueEntry, CallQueueEntry>
{
	private final Label				priorityLabel	= new Label();
	private final HBox				priorityBox;
	private final StackPane			box;

	public CallQueueEntryPriorityCell()
	{
		this.priorityLabel.getStyleClass().add("cell-label");

		this.priorityBox = new HBox();
		this.priorityBox.getStyleClass().addAll("priority-box");
		this.priorityBox.getChildren().addAll(this.priorityLabel);

		this.box = new StackPane(priorityBox);
		this.box.getStyleClass().addAll("priority-cell");

		VBox.setVgrow(this,	Priority.ALWAYS);
		HBox.setHgrow(this, Priority.ALWAYS);
	}

	@Override
	public void updateItem(CallQueueEntry journalEntry, boolean empty)
	{
		super.updateItem(journalEntry, empty);

		if (empty || journalEntry == null) {
			setGraphic			(null);
			priorityLabel.setVisible(false);

			// Removes the tag classes from the cell itself, while update() adds them to
			// priorityBox; each list is cleared separately.
			this.getStyleClass().removeAll("status-cell", "high", "normal", "first-to-answer");

			setText("");
		} else {
			update(journalEntry);
		}
	}

	private void update(CallQueueEntry journalEntry)
	{
		/*
		 * Cell tag colour - the style classes are derived by CallQueuePriorityTagRule from the
		 * entry's type, priority and status.
		 */
		final int type				= journalEntry.getAdapter().getType();
		final int priority			= journalEntry.getAdapter().getPriority();
		final String status			= journalEntry.getAdapter().getStatus();

		// Every known tag class is cleared before the rule's classes are added so a reused cell
		// never combines tags from two entries.
		this.priorityBox.getStyleClass().removeAll	("status-cell", "high", "normal", "first-to-answer");
		this.priorityBox.getStyleClass().addAll		(CallQueuePriorityTagRule.styleClasses(type, priority, status));

		this.priorityLabel.setVisible(true);

		final String priorityText = priorityLabelOf(journalEntry);

		this.priorityLabel.setText(priorityText);
		this.priorityLabel.setTooltip(new Tooltip(priorityText));

		this.setGraphic(this.box);
	}

	/**
	 * Resolves the localized priority/tag text for a call queue entry.
	 *
	 * <p>The bundle key comes from {@link CallQueuePriorityTagRule#labelKey} using the entry's type, priority,
	 * status and meta.
	 *
	 * @param callQueueEntry the entry, may be {@code null}
	 * @return the priority text, or the empty string for a {@code null} entry
	 */
	public static String priorityLabelOf(final CallQueueEntry callQueueEntry)
	{
		if (callQueueEntry == null) return "";

		// getString throws if the bundle lacks the key returned by the rule, so every key the rule
		// can produce must exist in the bundle.
		return CallQueuePlugin.getBundle().getString(CallQueuePriorityTagRule.labelKey(
				callQueueEntry.getAdapter().getType(),
				callQueueEntry.getAdapter().getPriority(),
				callQueueEntry.getAdapter().getStatus(),
				callQueueEntry.getMeta()));
	}
}
