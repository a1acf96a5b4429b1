/*
 * Drives the comment window for one journal entry. show looks up the plugin's comment service,
 * builds the window and this controller, and hands the controller to the window manager. The
 * constructor routes the input view's send and cancel callbacks and the list view's edit, history
 * and delete callbacks back into this controller. init then places the list above the input and
 * loads the comments. The state these callbacks share is editJournalEntryComment: while it is
 * null, send creates a new comment, and while it is set, send updates that comment. Each UI change
 * after a service reply goes through Platform.runLater, and each successful change reloads the
 * whole list.
 */
package norvivex.plugins.journal.view.comment;

import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.FXCollections;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;
import norvivex.model.User;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.comment.JournalEntryComment;
import norvivex.plugins.journal.comment.JournalEntryCommentService;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.view.comment.history.CommentHistoryWindowController;
import norvivex.plugins.journal.view.comment.input.InputView;
import norvivex.plugins.journal.view.comment.list.JournalEntryCommentListView;

public class JournalEntryCommentWindowController extends WindowController {

    private static final String ID_PREFIX = "journal-entry-comment-window";

    private final JournalEntryCommentService commentService;
    private final JournalEntryCommentWindow window;

    private final JournalEntry journalEntry;

    private final InputView inputView;
    private final JournalEntryCommentListView commentListView;

    /**
     * The comment being edited, or null when sending creates a new comment. onEdit sets it;
     * onCancel, a successful update, and a successful delete of that same comment clear it.
     */
    private JournalEntryComment editJournalEntryComment;

    public JournalEntryCommentWindowController(
            JournalEntryCommentService commentService,
            JournalEntryCommentWindow window,
            JournalEntry journalEntry) {
        this.commentService = commentService;
        this.window = window;
        this.journalEntry = journalEntry;

        inputView = new InputView();
        // Cancel only applies while editing, so it starts hidden and onEdit shows it.
        inputView.setCancelButtonVisible(false);
        inputView.setOnSendCallback(this::onSend);
        inputView.setOnCancelCallback(this::onCancel);

        commentListView = new JournalEntryCommentListView(
                this::onEdit,
                this::onHistory,
                this::onDelete
        );

        // Runs last because init uses the window, both views and journalEntry, all of which are
        // assigned above.
        init();
    }

    public static JournalEntryCommentWindowController show(JournalEntry journalEntry) {
        JournalPlugin journalPlugin = Globals.SERVICE.getPluginManager().getPlugin(JournalPlugin.class);
        JournalEntryCommentService commentService = journalPlugin.getJournalEntryCommentService();

        JournalEntryCommentWindow window = new JournalEntryCommentWindow();
        JournalEntryCommentWindowController controller = new JournalEntryCommentWindowController(
                commentService,
                window,
                journalEntry
        );
        Globals.WINDOWS_MANAGER.show(controller);
        // Centering happens after show has handed the window to the window manager.
        window.centerOnScreen();
        return controller;
    }

    private void init() {
        window.setTitle(JournalPlugin.getResourceByName("comments"));

        window.addSubview(commentListView);
        window.addSubview(inputView);

        requestComments();
    }

    @Override
    public String getId() {
        // Gives one id per journal entry: entry 42 yields "journal-entry-comment-window-42".
        return ID_PREFIX + "-" + journalEntry.getId();
    }

    @Override
    public NorvivexWindow getWindow() {
        return window;
    }

    private void onEdit(JournalEntryComment journalEntryComment) {
        // Only enters edit mode and loads the comment's text; nothing is sent until onSend.
        editJournalEntryComment = journalEntryComment;

        inputView.setText(journalEntryComment.getContent());
        inputView.setCancelButtonVisible(true);
    }

    private void onDelete(JournalEntryComment journalEntryComment) {
        Callback successCallback = () -> Platform.runLater(() -> {
            // Leaves edit mode if the deleted comment is the one being edited, so a later send
            // cannot target a deleted comment.
            if (editJournalEntryComment != null && editJournalEntryComment.getId() == journalEntryComment.getId()) {
                editJournalEntryComment = null;
                inputView.setText("");
                inputView.setCancelButtonVisible(false);
            }

            requestComments();
        });
        Consumer<Integer> failureCallback = httpStatusCode -> Platform.runLater(() -> {
            String content = JournalPlugin.getResourceByName("failed_to_delete_comment");
            Globals.NOTIFICATION_MANAGER.error(content);
        });
        // A delete does not depend on edit mode, and the list reloads only if it succeeds.
        commentService.delete(journalEntryComment, successCallback, failureCallback);
    }

    private void onHistory(JournalEntryComment journalEntryComment) {
        CommentHistoryWindowController.show(journalEntryComment);
    }

    private void onCancel() {
        editJournalEntryComment = null;
        inputView.setText("");
        inputView.setCancelButtonVisible(false);
    }

    private void onSend() {
        if (editJournalEntryComment == null) {
            createComment();
        } else {
            editComment();
        }
    }

    private void createComment() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // With no signed-in user, or with blank or whitespace-only text, send returns silently and
        // shows no notification.
        if (currentUser == null || StringUtils.isBlank(inputView.getText())) {
            return ;  // Nothing to do
        }

        JournalEntryComment journalEntryComment = new JournalEntryComment();
        journalEntryComment.setJournalEntryId(journalEntry.getId());
        journalEntryComment.setServerId(journalEntry.getServerId());
        journalEntryComment.setUserId(currentUser.getId());
        journalEntryComment.setContent(inputView.getText());
        journalEntryComment.setType("text");

        // On success only the input is cleared; the new comment shows up through the reload, and
        // the returned object is not used.
        Consumer<JournalEntryComment> successCallback = createdJournalEntryComment -> Platform.runLater(() -> {
            inputView.setText("");
            requestComments();
        });
        Consumer<Integer> failureCallback = httpStatusCode -> Platform.runLater(() -> {
            String content = JournalPlugin.getResourceByName("failed_to_create_comment");
            Globals.NOTIFICATION_MANAGER.error(content);
        });
        commentService.create(journalEntryComment, successCallback, failureCallback);
    }

    private void requestComments() {
        Consumer<List<JournalEntryComment>> successCallback = journalEntryComments -> Platform.runLater(() -> {
            // Drops comments with a non-blank deletedAt, so soft-deleted comments stay hidden.
            List<JournalEntryComment> items = journalEntryComments.stream()
                    .filter(comment -> StringUtils.isBlank(comment.getDeletedAt()))
                    .collect(Collectors.toList());

            // Sorts by id, highest first: ids 3, 7, 5 are shown as 7, 5, 3.
            items.sort(Comparator.comparingInt(JournalEntryComment::getId).reversed());

            commentListView.setItems((FXCollections.observableList(items)));
        });
        Consumer<Integer> failureCallback = httpStatusCode -> {
            // This check runs outside runLater because it only returns, and on 404 the list keeps
            // whatever it showed before.
            if (httpStatusCode == 404) {  // No comments yet, nothing to report
                return ;
            }

            Platform.runLater(() -> {
                String content = JournalPlugin.getResourceByName("failed_to_open_comments");
                Globals.NOTIFICATION_MANAGER.error(content);
            });
        };
        commentService.get(journalEntry.getId(), successCallback, failureCallback);
    }

    private void editComment() {
        // The new text is written into the held comment before the request. On failure
        // editJournalEntryComment stays set, so the next send updates it again.
        editJournalEntryComment.setContent(inputView.getText());

        // The reply object is ignored; the reload below brings the updated text into the list.
        Consumer<JournalEntryComment> successCallback = createdJournalEntryComment -> Platform.runLater(() -> {
            editJournalEntryComment = null;
            inputView.setText("");
            inputView.setCancelButtonVisible(false);

            requestComments();
        });
        Consumer<Integer> failureCallback = httpStatusCode -> Platform.runLater(() -> {
            String content = JournalPlugin.getResourceByName("failed_to_update_comment");
            Globals.NOTIFICATION_MANAGER.error(content);
        });
        commentService.update(editJournalEntryComment, successCallback, failureCallback);
    }

}
