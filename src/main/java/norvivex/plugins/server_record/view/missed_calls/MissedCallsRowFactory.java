/*
 * Supplies rows for the missed calls table; each row can disable itself for a given entry through
 * checkEntrance.
 */
package norvivex.plugins.server_record.view.missed_calls;

import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.util.Callback;

import norvivex.plugins.event_journal.model.UserJournal;

public class MissedCallsRowFactory implements Callback<TableView<UserJournal>, TableRow<UserJournal>> {
    @Override
    public TableRow<UserJournal> call(TableView<UserJournal> param) {
        return new TableRow<UserJournal>() {
            @Override
            protected void updateItem(UserJournal item, boolean empty) {
                super.updateItem(item, empty);
                // Rows are reused for different entries, so the disabled state is reset before
                // each check; otherwise a row disabled once would stay disabled for the next
                // entry.
                setDisable(false);

                if (item != null && !empty) {
                    if (!checkEntrance(item)) {
                        setDisable(true);
                    }
                } else {
                    // Empty rows drop any graphic and text left over from an earlier entry.
                    setGraphic(null);
                    setText(null);
                }
            }

            private boolean checkEntrance(UserJournal journal) {
                // Every entry is currently allowed
                return true;
            }
        };
    }
}
