/*
 * Declares how the application shows error, warning, information, confirmation and checkbox
 * dialogs to the user. Many operations come in several overloads, where the shorter forms omit a
 * detail text, callback, owner stage or throwable. Some return a boolean to the caller, while
 * others report back only through a Callback, Runnable or Consumer passed in.
 */
package norvivex.dc.journal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javafx.scene.control.Alert;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import norvivex.dc.common.Callback;
import norvivex.dc.common.Wrapper;

/**
 * User notification manager
 */
public interface UserNotificationManager
{
	void error(String shortDescription, String errorDescription);

    void error(String shortDescription);

	void error(String title, String contentText, String expandableTitle, String expandableText);

	void warning(String title, String headerText, String expandableText);

	void warning(String shortDescription, String warningDescription, Callback callback);

    void warning(String shortDescription, Callback callback);

	void warning(String shortDescription);

	void warning(String shortDescription, String warningDescription, Throwable throwable);

	void warning(String shortDescription, Throwable throwable);

	void showInformationDialog(String title, String headerText, String contentText);

	void showInformationDialog(String title, String headerText, String contentText, Callback callback);

	boolean showConfirmationDialog(String title, String header, String contentText);
	
	boolean showConfirmationDialog(String title, String header, String contentText, Stage ownerStage);

    /**
     * comment is a mutable StringBuilder, so an implementation can hand text back to the caller
     * through it.
     */
    boolean showConfirmationDialog(String title, String header, String contentText, Image iconImage, StringBuilder comment);

    void showAsyncConfirmationDialog(String title, String header, String contentText, Consumer<Boolean> callback);

    /**
     * checkBoxState is an AtomicBoolean, so the checkbox state can travel both into the call and
     * back out of it.
     */
    boolean showCheckboxDialog(String title, String contentText, String checkBoxText, AtomicBoolean checkBoxState);

    void error(String shortDescription, Throwable throwable);

	/**
	 * onRetryButton is a Runnable supplied by the caller, and the three-argument form adds
	 * onDismiss as a second one.
	 */
	void errorWithRetryButton(String description, Runnable onRetryButton);

	void errorWithRetryButton(String description, Runnable onRetryButton, Runnable onDismiss);

    void error(Throwable throwable);

	void error(String shortDescription, String longDescription, Throwable throwable);

    /**
     * Returns a Wrapper instead of an Alert, so an implementation can fill in the Alert after the
     * method has returned.
     */
    Wrapper<Alert> showAsyncDialog(String shortDescription, String errorDescription, Alert.AlertType alertType, Callback callback);
}
