/*
 * Shows an issue's attachments in a list with buttons to add, delete, download and preview them,
 * and tracks files uploaded but not yet attached. setIssue copies the issue's attachments into the
 * list. Adding uploads a chosen file through RedmineManager and appends the returned record with
 * no id, and getDataFieldsValueMap later hands every such id-less record back under "uploads".
 * Delete removes id-less records locally and removes others only after the server confirms.
 * Downloads run on an executor and report back through Platform.runLater, while the downloading
 * flag and deleting property keep buttons disabled until the running operation finishes.
 */
package norvivex.plugins.ofsV3.view.issue.editor.attach;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.Tab;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.UrlUtils;
import norvivex.dc.component.button.ToolButton;
import norvivex.ftutils.FTUtils;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.RedmineEvent;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineAttachments;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.view.issue.editor.IIssueHolder;
import norvivex.plugins.ofsV3.view.issue.editor.OFSIssueView;

public class AttachmentHolder extends VBox implements IIssueHolder {

    private static final Logger logger = LoggerFactory.getLogger(AttachmentHolder.class.getName());

    private RedmineIssue issue;
    private final OFSIssueView issueView;

    private ListView<RedmineAttachments> uiFileList;
    private ToolButton uiAdd;
    private ToolButton uiDelete;
    private ToolButton uiDownload;
    private ToolButton uiPreview;
    private ProgressBar uiProgress;

    /**
     * Raised when an upload starts and lowered in its result callback, whatever the outcome.
     */
    private int uploadingFilesCount;
    /**
     * True from the start of a download until its completion callback has run on the FX thread;
     * updateDownloadButton reads it.
     */
    private boolean downloading;

    /**
     * Package-private and not final, so code in the same package can replace it before a download
     * starts.
     */
    Executor downloadExecutor = Globals.EXECUTOR_SERVICE;

    /**
     * True while a server delete is pending; it is bound into the delete button's disable state,
     * so a second delete cannot start meanwhile.
     */
    private final BooleanProperty deleting = new SimpleBooleanProperty(false);

    public AttachmentHolder(OFSIssueView issueView) {
        this.issueView = issueView;
        getStyleClass().addAll("backgroundBox", "attachment-holder");

        uiFileList = new ListView<>();
        // The download button has no binding, so each click re-evaluates it; a double click opens
        // the preview of the selected item.
        uiFileList.setOnMouseClicked(event -> {
            updateDownloadButton();

            if (event.getClickCount() == 2) {
                showAttachmentPreview();
            }
        });

        uiAdd = new ToolButton(OfsV3Plugin.getResourceByName("add"), buttonHandler);
        uiDelete = new ToolButton(OfsV3Plugin.getResourceByName("delete"), buttonHandler);
        uiDelete.setDisable(true);
        uiDownload = new ToolButton(OfsV3Plugin.getResourceByName("download"), buttonHandler);
        uiDownload.setDisable(true);
        uiPreview = new ToolButton(OfsV3Plugin.getResourceByName("preview"), buttonHandler);

        HBox buttonsBox = new HBox(5, uiAdd, uiDelete, uiDownload, uiPreview);

        uiProgress = new ProgressBar();
        uiProgress.setVisible(false);
        uiProgress.setProgress(0);

        getChildren().addAll(new Label(OfsV3Plugin.getResourceByName("attachments")),
                uiFileList, uiProgress, buttonsBox);

        // Delete stays disabled with no selection or while a delete is pending, and preview needs
        // only a selection. Download is handled by updateDownloadButton instead, because it also
        // depends on the downloading flag and the item's id.
        final BooleanBinding fileSelectedBinding = uiFileList.getSelectionModel().selectedItemProperty().isNull();

        uiDelete.disableProperty().bind(fileSelectedBinding.or(deleting));
        uiPreview.disableProperty().bind(fileSelectedBinding);
    }

    /**
     * Rounds half up to the given number of decimal places, e.g. round(0.125, 2) gives 0.13 and
     * round(0.454, 2) gives 0.45; a negative count throws IllegalArgumentException.
     */
    public double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // new BigDecimal(double) takes the exact binary value, so a number stored just below a
        // halfway point, such as 1.005, rounds down to 1.0.
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(places, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    @Override
    public void setIssue(RedmineIssue issue) {
        this.issue = issue;

        // A null issue leaves the list showing what it held before.
        if (this.issue != null) {
            ObservableList<RedmineAttachments> items;

            if (this.issue.getAttachments() == null) {
                items = FXCollections.observableArrayList();
            } else {
                // The list is a new copy, so adding or removing items in the panel does not change
                // the issue's own attachment list.
                items = FXCollections.observableArrayList(this.issue.getAttachments());
            }
            this.uiFileList.setItems(items);
        }
    }


    @Override
    public HashMap<String, Object> getDataFieldsValueMap() {
        // getting list of upload objects to send
        List<RedmineAttachments> uploadList = new ArrayList<>();
        for (RedmineAttachments ra : this.uiFileList.getItems()) {

            // A null id marks a record that came from an upload in this panel and is not yet
            // attached to the issue.
            if (ra.getId() == null) {
                // current file is not yet uploaded
                uploadList.add(ra);
            }
        }

        HashMap<String, Object> data = new HashMap<>();
        // The key is always present; its value is an empty array when nothing is pending.
        data.put("uploads", uploadList.toArray(new RedmineAttachments[0]));

        return data;
    }

    /**
     * Return the number of files currently being uploaded.
     *
     * @return Number.
     */
    public int getUploadingFilesCount() {
        return this.uploadingFilesCount;
    }

    /**
     * Download file.
     *
     * @param client   Supplier of the HTTP client.
     * @param uri      Remote attachment URI.
     * @param token    RedMine authentication token.
     * @param file     Destination file.
     * @param executor Executor running the download.
     * @param onDone   Called when the download has finished.
     */
    static void downloadTo(Supplier<CloseableHttpClient> client, String uri, String token, File file,
                           Executor executor, Runnable onDone) {

        // The client is taken from the supplier inside the task, so it is obtained on the
        // executor's thread.
        executor.execute(() -> {

            try {
                HttpGet httpGet = new HttpGet(uri);
                httpGet.setHeader("Authorization", String.format("Bearer %s", token));

                try (CloseableHttpResponse response = client.get().execute(httpGet);) {

                    // The file is created only when the status is 200; any other status writes
                    // nothing and is not logged.
                    if (response.getStatusLine().getStatusCode() == 200) {

                        try (InputStream inputStream = response.getEntity().getContent();
                             OutputStream outputStream = new FileOutputStream(file);) {
                            inputStream.transferTo(outputStream);
                        }

                        EntityUtils.consume(response.getEntity());
                    }
                }
            } catch (Exception exception) {
                logger.error(ExceptionUtils.buildStackTrace(exception));
            } finally {
                // Runs after a success, a non-200 status or any exception, so the caller can
                // always clear its busy state; it runs on the executor's thread.
                onDone.run();
            }

        });

    }

    /**
     * BUTTONS HANDLING.
     */
    private final EventHandler<ActionEvent> buttonHandler = event -> {

        // Buttons are told apart by the event target. After each branch the download button is
        // re-evaluated, except when the add branch returns early for a file that
        // FTUtils.allowBeUploaded rejects.
        if (event.getTarget().equals(uiAdd)) {

            // File selection

            FileChooser fileChooser = new FileChooser();
            fileChooser.setTitle(OfsV3Plugin.getResourceByName("select_file_to_upload"));

            File file = fileChooser.showOpenDialog(getScene().getWindow());

            if (file != null) {

                // Uploading to server

                if (!FTUtils.allowBeUploaded(file)) {
                    return;
                }

                // Disable the add button
                uiAdd.setDisable(true);
                // Enable and initiate the progress bar
                uiProgress.setVisible(true);
                uiProgress.setMinHeight(10);
                uiProgress.setMaxWidth(Double.MAX_VALUE);
                // Increase the total uploading files count
                uploadingFilesCount++;

                // The progress callback shows the value rounded to two places, e.g. 0.4567 as
                // 0.46. The result callback restores the add button and hides the bar for every
                // outcome, and only an OK result with no errors adds a record.
                RedmineManager.getInstance().uploadFile(file, progress -> {
                            if (uiProgress.getProgress() != progress) {
                                uiProgress.setProgress(round(progress, 2));
                            }

                        },
                        eventHandler -> {

                            if (eventHandler.getEventType().equals(RedmineEvent.OK_RESULT)) {
                                RedmineAttachments.RedmineUploadSingle rus = (RedmineAttachments.RedmineUploadSingle) eventHandler.getResult();

                                if (rus.getErrors() != null) {
                                    // Display error
                                    Globals.NOTIFICATION_MANAGER.error(StringUtils.join(rus.getErrors()));
                                } else {
                                    // Add to upload list
                                    RedmineAttachments ra = rus.getUpload();
                                    // The returned record is completed from the local file so the
                                    // list can show its name and size. Its id stays null, which
                                    // marks it for getDataFieldsValueMap and keeps the download
                                    // button disabled.
                                    ra.setFilename(file.getName());
                                    ra.setFilesize(file.length());
                                    ra.setSourceFile(file);

                                    uiFileList.getItems().add(ra);
                                }

                                // Enable the add button
                                uiAdd.setDisable(false);
                                // Reset and disable the progress bar
                                uiProgress.setProgress(0);
                                uiProgress.setVisible(false);

                            } else {
                                // Enable the add button
                                uiAdd.setDisable(false);
                                // Reset and disable the progress bar
                                uiProgress.setProgress(0);
                                uiProgress.setVisible(false);
                            }

                            // Update the total uploading files count
                            uploadingFilesCount--;

                        }
                );

            }

        } else if (event.getTarget().equals(uiDelete)) {

            // Delete
            RedmineAttachments ra = uiFileList.getSelectionModel().getSelectedItem();

            // The delete button's binding means an item is selected whenever this branch runs.
            logger.info("Delete file: " + (ra.getId() == null ? "new file" : ra.getId()));

            if (ra.getId() == null) {
                // this file is not yet uploaded so we can safely delete it
                uiFileList.getItems().remove(ra);
            } else {
                deleting.set(true);

                // delete the file on the server first
                RedmineManager.getInstance().deleteAttachments(ra.getId().longValue(), handler -> {

                            logger.info(String.format("Deleted file %s", ra.getId()));

                            deleting.set(false);
                            uiFileList.getItems().remove(ra);

                        }, handler -> {

                            logger.warn(String.format("Failed to delete file %s", ra.getId()));

                            deleting.set(false);
                            Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("cant_delete_file"));

                        }
                );

            }

        } else if (event.getTarget().equals(uiDownload)) {

            // Download
            RedmineAttachments ra = uiFileList.getSelectionModel().getSelectedItem();

            // Any exception here, such as one raised while encoding the URL, is logged as a
            // warning, and no download starts.
            try {

                // Any http scheme is upgraded to https before the download.
                String uri = UrlUtils.encodeUrlLastPart(ra.getContentUrl());
                if (uri.startsWith("http://")) {
                    uri = uri.replaceFirst("http://", "https://");
                }

                FileChooser fileChooser = new FileChooser();
                fileChooser.setTitle(OfsV3Plugin.getResourceByName("save_file"));
                fileChooser.setInitialFileName(ra.getFilename());

                // The save dialog has no owner window, unlike the open dialog used for uploads.
                File file = fileChooser.showSaveDialog(null);

                if (file != null) {

                    // Set before the download starts, so the update at the end of the handler
                    // keeps the button disabled.
                    downloading = true;
                    uiDownload.setDisable(true);

                    downloadTo(
                            () -> { return FTUtils.getHttpsClient(); },
                            uri,
                            ConnectionPlugin.getConnectionService().getToken(),
                            file,
                            downloadExecutor, () -> {
                                // onDone runs on the executor's thread, so the flag change and the
                                // button update are posted to the FX thread.
                                Platform.runLater( () -> {
                                    downloading = false;
                                    updateDownloadButton();
                                });
                            }
                    );
                }

            } catch (Exception e) {
                logger.warn(e.toString());
            }

        } else if (event.getTarget().equals(uiPreview)) {

            // Preview
            showAttachmentPreview();

        }

        updateDownloadButton();
    };

    private void updateDownloadButton() {
        // Disabled while a download runs, when nothing is selected, or when the selected record
        // has no id yet, as with a file just uploaded in this panel.
        boolean disabled = downloading || uiFileList.getSelectionModel().getSelectedItem() == null ? true
                : uiFileList.getSelectionModel()
                        .getSelectedItem()
                        .getId() == null ? true
                        : false;

        uiDownload.setDisable(disabled);
    }

    private void showAttachmentPreview() {

        RedmineAttachments redmineAttachments = uiFileList.getSelectionModel().getSelectedItem();
        // The preview receives the tab currently selected in the issue view's tab holder, along
        // with the record and the issue.
        Tab tab = issueView.getView().getUiTabHolder().getSelectionModel().getSelectedItem();

        AttachmentPreviewBootstrap attachmentPreviewBootstrap = new AttachmentPreviewBootstrap();
        attachmentPreviewBootstrap.loadAndShow(redmineAttachments, tab, this.issue);
    }
}
