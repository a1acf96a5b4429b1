/*
 * Builds the two columns of the comment table. Both use the whole comment object as their value,
 * so each cell reads whatever fields it needs. The info column is pinned to 176 pixels by equal
 * min, preferred and max widths. The content column has only a 48-pixel minimum, so it takes the
 * remaining width.
 */
package norvivex.plugins.journal.view.comment.list;

import java.util.function.Consumer;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.scene.control.TableColumn;

import norvivex.plugins.journal.comment.JournalEntryComment;

public class JournalEntryCommentColumnFactory {

    public static TableColumn<JournalEntryComment, JournalEntryComment>
        createInfoColumn(Consumer<JournalEntryComment> editCallback,
                         Consumer<JournalEntryComment> historyCallback,
                         Consumer<JournalEntryComment> deleteCallback) {
        TableColumn<JournalEntryComment, JournalEntryComment> infoColumn = new TableColumn<>("");
        // The cell factory is called once per cell the table creates, and every info cell receives
        // the same three callbacks.
        infoColumn.setCellFactory(param ->
                new JournalEntryCommentInfoCell(editCallback, historyCallback, deleteCallback));
        // Wraps the row's comment itself as the cell value, so cells get the full object rather
        // than a single property.
        infoColumn.setCellValueFactory(param ->
                new ReadOnlyObjectWrapper<>(param.getValue()));

        infoColumn.setMinWidth(176);
        infoColumn.setPrefWidth(176);
        infoColumn.setMaxWidth(176);

        return infoColumn;
    }

    public static TableColumn<JournalEntryComment, JournalEntryComment> createContentColumn() {
        TableColumn<JournalEntryComment, JournalEntryComment> contentColumn = new TableColumn<>("");
        contentColumn.setCellFactory(param -> new JournalEntryCommentContentCell());
        contentColumn.setCellValueFactory(param ->
                new ReadOnlyObjectWrapper<>(param.getValue()));

        contentColumn.setMinWidth(48);

        return contentColumn;
    }
}
