/*
 * Builds file transfer requests against the server address from ConnectionUtil and executes each
 * one right away; the class keeps no state between calls. downloadFile reports progress through
 * optional callbacks, writes the response body to a local file and raises a user notification on
 * failure. The upload and delete helpers pass the caller's callbacks straight to their requests.
 */
package norvivex.service;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.application.Platform;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.connection.ConnectionService;
import norvivex.service.request.DeleteFileRequest;
import norvivex.service.request.GetFileRequest;
import norvivex.service.request.UploadFileRequest;

@SuppressWarnings("ClassNamePrefixedWithPackageName")
public class NorvivexFileTools {

    public static void downloadFile(File file, String fileId, Consumer<String> onProcess, Consumer<Boolean> onFinish,
                                    ConnectionService connectionService) {
        if (onProcess != null) {
            onProcess.accept("downloading");
        }

        // Base address is the host with protocol, a colon and the port; for example, port 8080
        // appends ":8080".
        String url = String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());

        GetFileRequest request = new GetFileRequest(url, ConnectionPlugin.getConnectionService().getToken(), fileId);

        request.setSuccessCallback((status, content) -> {
            if (onProcess != null) {
                onProcess.accept("succes");
            }
            // The body is written to the file only for a status below 400, and any existing file
            // is replaced.
            try {
                if (status < 400) {
                    Files.copy(content, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (IOException e) {
                if (onFinish != null) {
                    onFinish.accept(false);
                }
                // Returning here stops a failed copy from also reporting true.
                return;
            }
            if (onFinish != null) {
                onFinish.accept(true);
            }
        });

        request.setFailureCallback((s) -> {
            if (onProcess != null) {
                onProcess.accept("succes");
            }
            String shortDescription = Globals.NOTIFICATION_BUNDLE.getString("cant_download_file");
            String fullDescriptionMask = Globals.NOTIFICATION_BUNDLE.getString("file_url");
            // The bundle's file_url text serves as a format mask, with the file id as its
            // argument.
            String fullDescription = String.format(fullDescriptionMask, fileId);
            // The notification goes through Platform.runLater because JavaFX UI must be changed on
            // its application thread, so onFinish below may run before the notification shows.
            Platform.runLater(() -> {
                Globals.NOTIFICATION_MANAGER.error(shortDescription, fullDescription, "", s);
            });
            if (onFinish != null) {
                onFinish.accept(false);
            }
        });

        request.execute();
    }

    @SuppressWarnings("unused")
    private static void uploadFile(String filePath, BiConsumer<Integer, String> successCallback,
                                   Consumer<String> failureCallback, ConnectionService connectionService) {

        UploadFileRequest request = new UploadFileRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(),
                ConnectionUtil.getPort()), filePath, connectionService.getToken());

        // Callbacks are attached before execute() so they are in place when the request completes.
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    @SuppressWarnings("unused")
    private static void deleteFile(String fileInfoId, BiConsumer<Integer, String> successCallback,
                                   Consumer<String> failureCallback, ConnectionService connectionService) {

        DeleteFileRequest request = new DeleteFileRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(),
                ConnectionUtil.getPort()), connectionService.getToken(), fileInfoId);

        // Caller callbacks are passed through unchanged, so the caller sees the raw status and
        // content.
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);

        request.execute();
    }

}
