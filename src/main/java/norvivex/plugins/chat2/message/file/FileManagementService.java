package norvivex.plugins.chat2.message.file;

import de.vontis.vontis.NorvivexProto;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.function.Consumer;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.ftutils.FTUtils;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.message.listener.FileUploadListener;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.MessageType;
import norvivex.service.request.GetFileRequest;

/**
 * There is a bunch of features to manage files (download, save, upload) that leads to unnecessary complication of Message bean.
 * This service will do majority of it.
 */
public final class FileManagementService {

    private static final Logger logger = LoggerFactory.getLogger(FileManagementService.class.getName());

    /**
     * Implements logic for file downloading.
     */
    public void downloadFile(File file, Message message) {
        downloadFile(file, message, null);
    }

    /**
     *
     * @param onFinish accepts parameter - <code>true</code>, if file downloaded successfully; and <code>false</code>, if error has occurred
     */
    public void downloadFile(File file, Message message, Consumer<Boolean> onFinish) {
        // The state is set on the calling thread before the request starts, so a caller off the FX
        // thread touches the message off it.
        message.setDownloadState(NorvivexProto.FileTransfer.State.Downloading);

        String url = String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());
        GetFileRequest request = new GetFileRequest(url,
                ConnectionPlugin.getConnectionService().getToken(),
                message.getHash());
        request.setSuccessCallback((status, content) -> {
            boolean downloaded = true;
            try {
                // GetFileRequest hands a status of 400 or above to the failure callback, so the
                // copy runs for every status that reaches here.
                if (status < 400) {
                    Files.copy(content, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (IOException e) {
                logger.error(e.getMessage());
                downloaded = false;
            }
            // The state goes back to Offered, also when the copy failed, so the file can be
            // downloaded again.
            Platform.runLater(() -> {
                message.setDownloadState(NorvivexProto.FileTransfer.State.Offered);
            });
            // onFinish receives false when the copy failed.
            if (onFinish != null) {
                onFinish.accept(downloaded);
            }
        });
        // Network failures end here: the state becomes Stopped, a notification is shown on the FX
        // thread and onFinish receives false.
        request.setFailureCallback( s -> {
            logger.error(s);
            Platform.runLater(() -> message.setDownloadState(NorvivexProto.FileTransfer.State.Stopped));
            String shortDescription = Globals.NOTIFICATION_BUNDLE.getString("cant_download_file");
            String fullDescriptionMask = Globals.NOTIFICATION_BUNDLE.getString("file_url");
            String fullDescription = String.format(fullDescriptionMask, message.getHash());
            Platform.runLater(() -> Globals.NOTIFICATION_MANAGER.error(shortDescription, fullDescription, "", s));
            if (onFinish != null) {
                onFinish.accept(false);
            }
        });
        request.execute();
    }

     /**
     * Implements logic for uploading files to receiver.
     * The FileUploaderDelegate will be called for any lifecycle hook of uploading.
     */
    public void uploadFiles(List<File> files, Contact receiver, FileUploaderDelegate delegate) {
        // Files that FTUtils refuses are skipped silently and the delegate hears nothing about
        // them.
        for (File file : files)  {
            if (!FTUtils.allowBeUploaded(file)) {
                continue;
            }

            // onUploadStart fires before the upload begins, so a FileNotFoundException below is
            // always paired with onUploadStop for the same file.
            delegate.onUploadStart(file, receiver);
            try {
                FTUtils.uploadFile(file, new FileUploadListener(delegate, file, receiver));
            } catch (FileNotFoundException e) {
                logger.error(ExceptionUtils.buildStackTrace(e));
                delegate.onUploadStop(file);
            }
        }
    }

    /**
     * Cancels and deletes uploading of file
     */
    public void deleteFile(Message message) {
        // A file request against the message hash comes first; the cancel is sent only when it
        // answers below 400.
        String url = String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());
        GetFileRequest request = new GetFileRequest(url,
                ConnectionPlugin.getConnectionService().getToken(),
                message.getHash());
        request.setSuccessCallback((status, content) -> {
            if (status < 400) {
                NorvivexProto.FileTransfer.Builder fileMessage = NorvivexProto.FileTransfer.newBuilder();
                fileMessage.setAction(NorvivexProto.FileTransfer.Action.Cancel);

                NorvivexProto.TAMessage.Builder pm = NorvivexProto.TAMessage.newBuilder();
                pm.setEventType(NorvivexProto.TAMessage.Type.FileTransfer);
                pm.setMsgId(message.getId());
                pm.setFile(fileMessage);
                Globals.SERVICE.getConnectionManager().sendMessage(MessageType.TAMessage, pm);
            }
            // The download state becomes Stopped whatever status the request returned.
            Platform.runLater( () -> message.setDownloadState(NorvivexProto.FileTransfer.State.Stopped));
        });
        request.setFailureCallback(s -> {
            logger.error(s);
            String shortDescription = Globals.NOTIFICATION_BUNDLE.getString("cant_delete_file");
            String fullDescriptionPrefix = Globals.NOTIFICATION_BUNDLE.getString("file_url");
            // The hash and the failure text go on separate lines after the localized prefix.
            String fullDescription = String.format("%s: %s\n%s", fullDescriptionPrefix, message.getHash(), s);
            Platform.runLater(() -> {
                Globals.NOTIFICATION_MANAGER.error(shortDescription, fullDescription);
            });
        });
        request.execute();
    }

}
