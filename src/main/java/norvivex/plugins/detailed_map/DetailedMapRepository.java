/*
 * Sends detailed map create, list, update and delete requests, and file requests, to the server.
 * Each method builds a request with the base address from ConnectionUtil (protocol-prefixed host,
 * a colon and the port) and the connection service's current token. It then attaches the caller's
 * callbacks and executes the request. Results arrive only through those callbacks. The token is
 * read again on every call, so a refreshed token is picked up without rebuilding the repository.
 */
package norvivex.plugins.detailed_map;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.detailed_map.request.CreateDetailedMapRequest;
import norvivex.plugins.detailed_map.request.DeleteDetailedMapRequest;
import norvivex.plugins.detailed_map.request.GetDetailedMapListRequest;
import norvivex.plugins.detailed_map.request.UpdateDetailedMapRequest;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.service.connection.ConnectionService;
import norvivex.service.request.DeleteFileRequest;
import norvivex.service.request.DownloadFileRequest;
import norvivex.service.request.UploadFileRequest;

/**
 * The only state is the connection service, which is used for the token.
 * DetailedMapCachedRepository extends this class and overrides each public method.
 */
public class DetailedMapRepository {

    private final ConnectionService connectionService;

    public DetailedMapRepository(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    /**
     * Sends the given map to be created. Success receives the response code and a DetailedMap from
     * the request.
     */
    public void create(DetailedMap detailedMap, BiConsumer<Integer, DetailedMap> successCallback, Consumer<String> failureCallback) {
        CreateDetailedMapRequest createDetailedMapRequest = new CreateDetailedMapRequest(
            String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
            detailedMap,
            connectionService.getToken()
        );
        createDetailedMapRequest.setSuccessCallback(successCallback);
        createDetailedMapRequest.setFailureCallback(failureCallback);

        createDetailedMapRequest.execute();
    }

    /**
     * Fetches the full list. The cached subclass stores this result under one key and serves it
     * until it is cleared.
     */
    public void getAll(BiConsumer<Integer, List<DetailedMap>> successCallback, Consumer<String> failureCallback) {
        GetDetailedMapListRequest getDetailedMapList = new GetDetailedMapListRequest(
            String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
            connectionService.getToken()
        );
        getDetailedMapList.setSuccessCallback(successCallback);
        getDetailedMapList.setFailureCallback(failureCallback);

        getDetailedMapList.execute();
    }

    /**
     * Update and delete follow the same pattern as create, each with its own request class taking
     * the map and token.
     */
    public void update(DetailedMap detailedMap, BiConsumer<Integer, DetailedMap> successCallback, Consumer<String> failureCallback) {
        UpdateDetailedMapRequest updateDetailedMapRequest = new UpdateDetailedMapRequest(
            String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
            detailedMap,
            connectionService.getToken()
        );
        updateDetailedMapRequest.setSuccessCallback(successCallback);
        updateDetailedMapRequest.setFailureCallback(failureCallback);

        updateDetailedMapRequest.execute();
    }

    public void delete(DetailedMap detailedMap, BiConsumer<Integer, DetailedMap> successCallback, Consumer<String> failureCallback) {
        DeleteDetailedMapRequest deleteDetailedMapRequest = new DeleteDetailedMapRequest(
            String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
            detailedMap,
            connectionService.getToken()
        );
        deleteDetailedMapRequest.setSuccessCallback(successCallback);
        deleteDetailedMapRequest.setFailureCallback(failureCallback);

        deleteDetailedMapRequest.execute();
    }

    /**
     * Unlike the other methods, failure here is reported through a Callback, not a Consumer of a
     * message string. The target path goes after the file id in the request constructor.
     */
    public void downloadFile(String path, String fileInfoId, BiConsumer<Integer, String> successCallback, Callback failureCallback) {
        DownloadFileRequest downloadFileRequest = new DownloadFileRequest(
            String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
            fileInfoId,
            path,
            connectionService.getToken()
        );
        downloadFileRequest.setSuccessCallback(successCallback);
        downloadFileRequest.setFailureCallback(failureCallback);

        downloadFileRequest.execute();
    }

    /**
     * Uploads the file at the given local path. Success receives the response code and a String
     * result from the request.
     */
    public void uploadFile(String path, BiConsumer<Integer, String> successCallback, Consumer<String> failureCallback) {
        UploadFileRequest uploadFileRequest = new UploadFileRequest(
            String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
            path,
            connectionService.getToken()
        );
        uploadFileRequest.setSuccessCallback(successCallback);
        uploadFileRequest.setFailureCallback(failureCallback);

        uploadFileRequest.execute();
    }

    public void deleteFile(String fileInfoId, BiConsumer<Integer, String> successCallback, Consumer<String> failureCallback) {
        // This constructor takes the token before fileInfoId, the reverse of the order
        // DownloadFileRequest uses.
        DeleteFileRequest deleteFileRequest = new DeleteFileRequest(
            String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
            connectionService.getToken(),
            fileInfoId
        );
        deleteFileRequest.setSuccessCallback(successCallback);
        deleteFileRequest.setFailureCallback(failureCallback);

        deleteFileRequest.execute();
    }
}
