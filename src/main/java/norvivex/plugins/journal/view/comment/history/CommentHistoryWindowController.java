/*
 * Opens a modal window that shows one comment's history in a table. The constructor is private, so
 * show is the only way to build a controller. show creates the window, passes the controller to
 * the window manager and centers the window. init fills the table once from a copy of the
 * comment's history, so later changes to that history list do not reach the table.
 */
package norvivex.plugins.journal.view.comment.history;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javafx.collections.FXCollections;

import norvivex.Globals;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.comment.JournalEntryComment;
import norvivex.plugins.journal.comment.JournalEntryCommentHistory;
import norvivex.plugins.journal.view.comment.history.list.CommentHistoryListView;

public class CommentHistoryWindowController extends WindowController {

    private static final String ID_PREFIX = "journal-entry-comment-history-window";

    private final CommentHistoryWindow window;
    private final JournalEntryComment journalEntryComment;

    private final CommentHistoryListView commentHistoryListView;

    private CommentHistoryWindowController(CommentHistoryWindow window, JournalEntryComment journalEntryComment) {
        this.window = window;
        this.journalEntryComment = journalEntryComment;

        commentHistoryListView = new CommentHistoryListView();

        init();
    }

    /**
     * The comment is used as given; this controller does not fetch a fresh history.
     */
    public static CommentHistoryWindowController show(JournalEntryComment journalEntryComment) {
        CommentHistoryWindow window = new CommentHistoryWindow();
        CommentHistoryWindowController controller = new CommentHistoryWindowController(window, journalEntryComment);
        Globals.WINDOWS_MANAGER.show(controller);
        window.centerOnScreen();
        return controller;
    }

    private void init() {
        window.setTitle(JournalPlugin.getResourceByName("comment_history"));
        window.addSubview(commentHistoryListView);

        // Reverses a copy of the comment's history list, so the comment's own list keeps its order.
        List<JournalEntryCommentHistory> items = new ArrayList<>(journalEntryComment.getHistory());
        // Puts the last element of getHistory first: a history of [a, b, c] is shown as c, b, a.
        Collections.reverse(items);
        commentHistoryListView.setItems(FXCollections.observableList(items));
    }

    @Override
    public String getId() {
        // Gives one id per comment: comment 9 yields "journal-entry-comment-history-window-9".
        return ID_PREFIX + "-" + journalEntryComment.getId();
    }

    @Override
    public NorvivexWindow getWindow() {
        return window;
    }

}
