/*
 * Implements UserNotificationManager by delegating to a NotificationDialogFactory, with the titles
 * for error and warning dialogs taken from the journal resource bundle. Methods that return
 * nothing queue their work with Platform.runLater, so they return at once and the dialog appears
 * later on the JavaFX application thread. Methods that return a boolean call the factory directly
 * on the caller's thread and hand back its result. Shorter overloads fill in null or an empty
 * callback and forward to a fuller overload, so the queuing happens in one place per dialog kind.
 */
package norvivex.dc.journal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import norvivex.dc.common.Callback;
import norvivex.dc.common.Wrapper;
import norvivex.dc.journal.dialogs.NotificationDialogFactory;

public class StandardUserNotificationManger implements UserNotificationManager
{
    private final NotificationDialogFactory dialogFactory = new NotificationDialogFactory();

    @Override
    public void error(String shortDescription, String errorDescription)
    {
        Platform.runLater(() -> dialogFactory
            .showErrorDialog(JournalGlobals.RESOURCE_BUNDLE.getString("error"),
                    shortDescription, errorDescription));
    }

    @Override
    public void error(String shortDescription)
    {
        // The cast selects the String overload over error(String, Throwable), because a bare null
        // would be ambiguous between them.
        error(shortDescription, (String) null);
    }

    @Override
    public void errorWithRetryButton(String description, Runnable onRetryButton)
    {
        Platform.runLater(() -> dialogFactory
                .showErrorDialogWithRetryButton(JournalGlobals.RESOURCE_BUNDLE.getString("error"),
                        description, null, onRetryButton));
    }

    @Override
    public void errorWithRetryButton(String description, Runnable onRetryButton, Runnable onDismiss)
    {
        Platform.runLater(() -> dialogFactory
                .showErrorDialogWithRetryButton(JournalGlobals.RESOURCE_BUNDLE.getString("error"),
                        description, null, onRetryButton, onDismiss));
    }

    @Override
    public void error(String title, String contentText, String expandableTitle, String expandableText)
    {
        Platform.runLater(() -> dialogFactory
            .showExpandableDialog(title, contentText, expandableTitle, expandableText,
                    Alert.AlertType.ERROR));
    }

    @Override
    public void warning(String title, String headerText, String expandableText)
    {
        // Unlike the other warning overloads, the caller supplies the title here instead of the
        // localized warning string.
        Platform.runLater(() -> dialogFactory.showExpandableDialog(title, headerText, expandableText, Alert.AlertType.WARNING));
    }

    @Override
    public void warning(String shortDescription, String warningDescription, Callback callback)
    {
        Platform.runLater(() -> dialogFactory
                .showWarningDialog(JournalGlobals.RESOURCE_BUNDLE.getString("warning"),
                        shortDescription, warningDescription, callback));
    }

    @Override
    public void warning(String shortDescription, Callback callback)
    {
        warning(shortDescription, null, callback);
    }

    @Override
    public void warning(String shortDescription)
    {
        // An empty callback is passed instead of null, while warning(String, Callback) forwards
        // whatever callback it is given.
        warning(shortDescription, null, () -> {});
    }

    @Override
    public void warning(String shortDescription, String warningDescription, Throwable throwable)
    {
        Platform.runLater(() -> dialogFactory
            .showWarningExceptionDialog(JournalGlobals.RESOURCE_BUNDLE.getString("warning"),
                    shortDescription, warningDescription, throwable));
    }

    @Override
    public void warning(String shortDescription, Throwable throwable)
    {
        warning(shortDescription, null, throwable);
    }

    @Override
    public void showInformationDialog(String title, String headerText, String contentText)
    {
        showInformationDialog(title, headerText, contentText, null);
    }

    @Override
    public void showInformationDialog(String title, String headerText, String contentText, Callback callback)
    {
        Platform.runLater(() -> dialogFactory.showInformationDialog(title, headerText, contentText, callback));
    }

    @Override
    public boolean showConfirmationDialog(String title, String header, String contentText)
    {
        // The cast picks the Stage overload among the confirmation methods that take four
        // arguments.
        return showConfirmationDialog(title, header, contentText, (Stage) null);
    }

    @Override
    public boolean showConfirmationDialog(String title, String header, String contentText, Stage ownerStage)
    {
        return dialogFactory.showConfirmationDialog(title, header, contentText, ownerStage);
    }

    @Override
    public boolean showConfirmationDialog(String title, String header, String contentText, Image iconImage, StringBuilder comment)
    {
        return dialogFactory.showConfirmationDialog(title, header, contentText, iconImage, comment, null);
    }

    @Override
    public void showAsyncConfirmationDialog(String title, String header, String contentText, Consumer<Boolean> callback)
    {
        Platform.runLater(() -> dialogFactory.showAsyncConfirmationDialog(title, header, contentText, callback));
    }

    @Override
    public boolean showCheckboxDialog(String title, String contentText, String checkBoxText, AtomicBoolean checkBoxState)
    {
        return dialogFactory.showCheckboxDialog(title, contentText, checkBoxText, checkBoxState);
    }

    @Override
    public void error(String shortDescription, Throwable throwable)
    {
        error(shortDescription, null, throwable);
    }

    @Override
    public void error(Throwable throwable)
    {
        // Fills in the localized error title as the short description and the unexpected_error
        // text as the long description, then queues the dialog through the three-argument
        // overload.
        error(JournalGlobals.RESOURCE_BUNDLE.getString("error"),
                JournalGlobals.RESOURCE_BUNDLE.getString("unexpected_error"), throwable);
    }

    @Override
    public void error(String shortDescription, String longDescription, Throwable throwable)
    {
        // The choice between the plain and the exception dialog is made inside showDialog, on the
        // JavaFX thread.
        Platform.runLater(() -> showDialog(shortDescription, longDescription, throwable));
    }

    @Override
    public Wrapper<Alert> showAsyncDialog(String shortDescription, String errorDescription, Alert.AlertType alertType,
            Callback callback)
    {
        // The wrapper is empty when returned and receives its Alert only after the queued task
        // runs, so reading it straight away can find no value; the title is always the localized
        // error string, whatever alertType is.
        Wrapper<Alert> alertWrapper = new Wrapper<>();

        Platform.runLater(() -> alertWrapper
                .set(dialogFactory.showDialogAsync(JournalGlobals.RESOURCE_BUNDLE.getString("error"),
                        shortDescription, errorDescription, alertType, callback)));

        return alertWrapper;
    }

    /**
     * Without a throwable, the plain error dialog is shown with the localized error title; with
     * one, the exception dialog receives the two descriptions and the throwable but no bundle
     * title.
     */
    private void showDialog(String shortDescription, String longDescription, Throwable throwable)
    {
        if (throwable == null) {
            dialogFactory
                .showErrorDialog(JournalGlobals.RESOURCE_BUNDLE.getString("error"),
                            shortDescription, longDescription);
        } else {
            dialogFactory.showErrorExceptionDialog(shortDescription, longDescription, throwable);
        }
    }
}
