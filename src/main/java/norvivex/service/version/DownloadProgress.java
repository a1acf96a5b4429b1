/*
 * Modal dialog owned by the application stage that shows one progress bar while a download task
 * runs. The caller builds it, binds it to a task with bindTask and then shows it; closing its
 * window cancels that task.
 */
package norvivex.service.version;

import javafx.concurrent.Task;
import javafx.geometry.Insets;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.control.ProgressBar;
import javafx.stage.Modality;

import norvivex.Globals;

public class DownloadProgress extends Dialog<ButtonType> {

    private final ProgressBar progressBar;

    DownloadProgress() {

        setTitle(Globals.NOTIFICATION_BUNDLE.getString("downloading_new_client"));
        initModality(Modality.APPLICATION_MODAL);
        initOwner(Globals.APP.getStage());

        progressBar = new ProgressBar();

        DialogPane pane = new DialogPane();
        pane.setPrefWidth(300);
        pane.setPrefHeight(50);
        pane.setPadding(new Insets(20, 10, 0, 10));
        pane.setContent(progressBar);

        setDialogPane(pane);
    }

    /**
     * Closing the window cancels the task and closes the dialog. From this point the bar follows
     * the task's progress.
     */
    public void bindTask(Task task){
        DialogPane dialogPane = getDialogPane();
        dialogPane.getScene().getWindow().setOnCloseRequest((event) -> {
            task.cancel();
            close();
        });
        progressBar.progressProperty().bind(task.progressProperty());
    }
}
