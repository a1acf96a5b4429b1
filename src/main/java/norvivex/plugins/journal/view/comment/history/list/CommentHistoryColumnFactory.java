/*
 * Builds the four columns of the comment-history table. Every column's cell value is the whole
 * history row object wrapped in a ReadOnlyObjectWrapper, and each column's own cell class chooses
 * which field of that row it shows. The date/time, user and status columns get fixed widths
 * because their minimum, preferred and maximum widths are equal. The content column has only a
 * minimum width, so under the table's constrained resize policy it takes the width that is left
 * over.
 */
package norvivex.plugins.journal.view.comment.history.list;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;

import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.comment.JournalEntryCommentHistory;

public class CommentHistoryColumnFactory {

    /**
     * Column titles come from the plugin's resources, and each call returns a new column.
     */
    public static TableColumn<JournalEntryCommentHistory, JournalEntryCommentHistory> createDateTimeColumn() {
        String title = JournalPlugin.getResourceByName("date_and_time");
        TableColumn<JournalEntryCommentHistory, JournalEntryCommentHistory> dateTimeColumn = new TableColumn<>(title);

        // The table calls this factory for each cell it creates, so every visible row gets its own
        // CommentHistoryDateTimeCell.
        dateTimeColumn.setCellFactory((TableColumn<JournalEntryCommentHistory, JournalEntryCommentHistory> column) ->
                new CommentHistoryDateTimeCell());
        // Passes the whole row rather than one property, so the cell can read createdAt itself and
        // format it into two lines.
        dateTimeColumn.setCellValueFactory((TableColumn.CellDataFeatures<JournalEntryCommentHistory, JournalEntryCommentHistory> cellDataFeatures) ->
                new ReadOnlyObjectWrapper<>(cellDataFeatures.getValue()));

        // Setting min, pref and max to the same 80 pixels fixes the width, so resizing the table
        // never changes this column.
        dateTimeColumn.setMinWidth(80.0f);
        dateTimeColumn.setPrefWidth(80.0f);
        dateTimeColumn.setMaxWidth(80.0f);

        return dateTimeColumn;
    }

    public static TableColumn<JournalEntryCommentHistory, JournalEntryCommentHistory> createUserColumn() {
        String title = JournalPlugin.getResourceByName("user");
        TableColumn<JournalEntryCommentHistory, JournalEntryCommentHistory> userColumn = new TableColumn<>(title);

        userColumn.setCellFactory((TableColumn<JournalEntryCommentHistory, JournalEntryCommentHistory> column) ->
                new CommentHistoryUserCell());
        userColumn.setCellValueFactory((TableColumn.CellDataFeatures<JournalEntryCommentHistory, JournalEntryCommentHistory> cellDataFeatures) ->
                new ReadOnlyObjectWrapper<>(cellDataFeatures.getValue()));

        // Fixed at 88 pixels in the same way; the status column below uses the same width.
        userColumn.setMinWidth(88.0f);
        userColumn.setPrefWidth(88.0f);
        userColumn.setMaxWidth(88.0f);

        return userColumn;
    }

    public static TableColumn<JournalEntryCommentHistory, JournalEntryCommentHistory> createStatusColumn() {
        String title = JournalPlugin.getResourceByName("status");
        TableColumn<JournalEntryCommentHistory, JournalEntryCommentHistory> statusColumn = new TableColumn<>(title);

        // Status gets the whole row as well, and CommentHistoryStatusCell decides what to show.
        statusColumn.setCellFactory((TableColumn<JournalEntryCommentHistory, JournalEntryCommentHistory> column) -> new CommentHistoryStatusCell());
        statusColumn.setCellValueFactory((TableColumn.CellDataFeatures<JournalEntryCommentHistory, JournalEntryCommentHistory> cellDataFeatures) ->
                new ReadOnlyObjectWrapper<>(cellDataFeatures.getValue()));

        statusColumn.setMinWidth(88.0f);
        statusColumn.setPrefWidth(88.0f);
        statusColumn.setMaxWidth(88.0f);

        return statusColumn;
    }

    public static TableColumn<JournalEntryCommentHistory, JournalEntryCommentHistory> createContentColumn() {
        String title = JournalPlugin.getResourceByName("text");
        TableColumn<JournalEntryCommentHistory, JournalEntryCommentHistory> contentColumn = new TableColumn<>(title);

        contentColumn.setCellFactory((TableColumn<JournalEntryCommentHistory, JournalEntryCommentHistory> column) ->
                new CommentHistoryContentCell());
        // Content reads the row's text in CommentHistoryContentCell, which wraps long text onto
        // several lines.
        contentColumn.setCellValueFactory((TableColumn.CellDataFeatures<JournalEntryCommentHistory, JournalEntryCommentHistory> cellDataFeatures) ->
                new ReadOnlyObjectWrapper<>(cellDataFeatures.getValue()));
        // Sets only a minimum width of 48 pixels. With a 600-pixel table, this column gets what is
        // left after the 80 + 88 + 88 fixed pixels.
        contentColumn.setMinWidth(48.0f);

        return contentColumn;
    }

}
