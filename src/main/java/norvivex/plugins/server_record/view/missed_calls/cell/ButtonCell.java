/*
 * A table cell that shows a missed-call button control for the row's journal entry, but only while
 * a user is logged in.
 */
package norvivex.plugins.server_record.view.missed_calls.cell;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.event_journal.model.UserJournal;

public class ButtonCell extends TableCell<UserJournal, UserJournal> {

  private final MissedCallButtonControl vBox;

  public ButtonCell() {
    // After the control's action runs, the whole table refreshes, so every visible row is redrawn.
    this.vBox = new MissedCallButtonControl(() -> {
      TableView<UserJournal> tableView = getTableView();
      if (tableView != null) {
        tableView.refresh();
      }
    });

    VBox.setVgrow(this, Priority.ALWAYS);
    HBox.setHgrow(this, Priority.ALWAYS);
  }

  @Override
  public void updateItem(UserJournal userJournal, boolean empty) {
    super.updateItem(userJournal, empty);

    User user = Globals.SERVICE.getUserManager().getCurrentUser();
    if (!empty && userJournal != null && user != null) {
      setGraphic(vBox.update(userJournal));
    } else {
      setGraphic(null);
      setText("");
    }
  }
}
