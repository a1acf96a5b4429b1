/*
 * Static helpers that send file requests to the connected server and pass the results to
 * callbacks. Each method builds one request for host:port, attaches callbacks and executes it
 * without waiting for the result. downloadFile merges the request's success and failure callbacks
 * into one callback. The upload and delete methods pass their callbacks straight through.
 */
package norvivex.plugins.favorite_ptt.settings;

import java.io.InputStream;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.connection.ConnectionService;
import norvivex.service.request.DeleteFileRequest;
import norvivex.service.request.GetFileRequest;
import norvivex.service.request.UploadFileRequest;

public class FtpFileTools {
    public static void downloadFile(String fileHash,
                                    BiConsumer<String, InputStream> onFinish,
                                    ConnectionService connectionService) {
        // The base address is the host with protocol, a colon, and the port formatted as a decimal
        // integer.
        String url = String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());

        // The token is taken from ConnectionPlugin's service rather than from the
        // connectionService argument.
        GetFileRequest request = new GetFileRequest(url,
                ConnectionPlugin.getConnectionService().getToken(), fileHash);

        // On success the error argument is null; on failure the stream is null. Callers therefore
        // check the error first. A null onFinish means the results are dropped.
        request.setSuccessCallback((status, content) -> {
            if (onFinish != null) {
                onFinish.accept(null, content);
            }
        });

        request.setFailureCallback(errorString -> {
            if (onFinish != null) {
                onFinish.accept(errorString, null);
            }
        });

        request.execute();
    }

    /**
     * Uploads a file from a path; the authentication token comes from the given service.
     */
    public static void uploadFile(String filePath,
                                  BiConsumer<Integer, String> successCallback,
                                  Consumer<String> failureCallback,
                                  ConnectionService connectionService) {
        UploadFileRequest request = new UploadFileRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                filePath,
                connectionService.getToken());

        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);

        request.execute();
    }

    /**
     * Stream variant used by FavoritePttSettings' default uploader; on success its callback
     * receives a status and the new file id.
     */
    public static void uploadFile(InputStream inputStream,
                                  BiConsumer<Integer, String> successCallback,
                                  Consumer<String> failureCallback,
                                  ConnectionService connectionService) {
        UploadFileRequest request = new UploadFileRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                inputStream, connectionService.getToken(), false);

        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);

        request.execute();
    }

    /**
     * Deletes a server file by id, with callbacks passed to the request unchanged.
     */
    public static void deleteFile(String fileInfoId,
                                  BiConsumer<Integer, String> successCallback,
                                  Consumer<String> failureCallback,
                                  ConnectionService connectionService) {
        DeleteFileRequest request = new DeleteFileRequest(String.format("%s:%d",
                ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(), fileInfoId);

        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);

        request.execute();
    }
}
