/*
 * A table cell that shows a journal row's creation time as formatted text with a matching tooltip.
 * It greys the label out through a "disabled" style class once the row has a read time.
 */
package norvivex.plugins.server_record.view.missed_calls.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.event_journal.model.UserJournal;

public class DateTimeCell extends TableCell<UserJournal, UserJournal> {

  private final VBox box;

  /**
   * A single label is reused for every row this cell shows, so its style classes carry over from
   * one row to the next.
   */
  private final Label dateLabel;

  public DateTimeCell() {
    this.dateLabel = new Label();
    dateLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
    dateLabel.getStyleClass().add("cell-label");

    box = new VBox(dateLabel);
    box.getStyleClass().add("cell-box");
    VBox.setVgrow(box, Priority.ALWAYS);
    HBox.setHgrow(box, Priority.ALWAYS);
    VBox.setVgrow(this, Priority.ALWAYS);
    HBox.setHgrow(this, Priority.ALWAYS);
  }

  @Override
  public void updateItem(UserJournal serverRecord, boolean empty) {
    super.updateItem(serverRecord, empty);
    if (!empty && serverRecord != null) {
      update(serverRecord);
    } else {
      setGraphic(null);
      setText("");
    }
  }

  /**
   * Cells are reused across rows, so the "disabled" class is added only if it is missing and is
   * stripped with removeAll when the next row shown is unread. Without that, an unread row could
   * keep the greyed look of a read one.
   */
  private void update(UserJournal userJournal) {
    String dateTime = TimeUtils.getFormattedDateTime(userJournal.getCreatedAt());
    dateLabel.setText(dateTime);
    dateLabel.setTooltip(new Tooltip(dateTime));
    if (userJournal.getReadAt() != null) {
      if (!dateLabel.getStyleClass().contains("disabled")) {
        dateLabel.getStyleClass().add("disabled");
      }
    }
    else {
      dateLabel.getStyleClass().removeAll("disabled");
    }
    setGraphic(box);
  }
}
