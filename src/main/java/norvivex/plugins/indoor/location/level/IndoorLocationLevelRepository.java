/*
 * Sends indoor location level and file operations to the server, with one request object created
 * per call. Each method builds the base address from the host with protocol and the port, and
 * takes the current token from the connection service. It then attaches the caller's callbacks and
 * executes the request. Results arrive only through those callbacks, because every method returns
 * void. The methods differ in the request class used and in whether the failure callback receives
 * a message (Consumer<String>) or none (Callback).
 */
package norvivex.plugins.indoor.location.level;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.indoor.location.level.request.CreateIndoorLocationLevelRequest;
import norvivex.plugins.indoor.location.level.request.DeleteIndoorLocationLevelRequest;
import norvivex.plugins.indoor.location.level.request.GetByIndoorLocationIdRequest;
import norvivex.plugins.indoor.location.level.request.GetByIndoorLocationLevelIdRequest;
import norvivex.plugins.indoor.location.level.request.UpdateIndoorLocationLevelRequest;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.connection.ConnectionService;
import norvivex.service.request.DeleteFileRequest;
import norvivex.service.request.DownloadFileRequest;
import norvivex.service.request.UploadFileRequest;

public class IndoorLocationLevelRepository {
    /**
     * Read on every call for its token, so each request carries the token current at that moment.
     */
    private final ConnectionService connectionService;

    public IndoorLocationLevelRepository(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    public void create(IndoorLocationLevel level, BiConsumer<Integer, IndoorLocationLevel> successCallback, Consumer<String> failureCallback) {
        // The base address is the host-with-protocol string, a colon and the port; for example, a
        // host string h and port 8080 give "h:8080". The request class appends its own path.
        CreateIndoorLocationLevelRequest request = new CreateIndoorLocationLevelRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), level, connectionService.getToken());
        // Both callbacks are attached before execute, so they are in place whenever the response
        // is handled.
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void update(IndoorLocationLevel level, BiConsumer<Integer, IndoorLocationLevel> successCallback, Consumer<String> failureCallback) {
        UpdateIndoorLocationLevelRequest request = new UpdateIndoorLocationLevelRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), level, connectionService.getToken());
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * The cached subclass overrides this to read memory only, and init calls this version to reach
     * the server.
     */
    public void getByIndoorLocationId(Long indoorLocationId, BiConsumer<Integer, List<IndoorLocationLevel>> successCallback, Consumer<String> failureCallback) {
        GetByIndoorLocationIdRequest request = new GetByIndoorLocationIdRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), indoorLocationId, connectionService.getToken());
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * The failure callback here carries no message, unlike create, update and lookup by location.
     */
    public void getByIndoorLocationLevelId(long levelId, BiConsumer<Integer, IndoorLocationLevel> successCallback, Callback failureCallback) {
        GetByIndoorLocationLevelIdRequest request = new GetByIndoorLocationLevelIdRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), levelId, connectionService.getToken());
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * The whole level is sent to the request, which builds its path from the level's id and hands
     * the same object back on success.
     */
    public void delete(IndoorLocationLevel indoorLocationLevel, BiConsumer<Integer, IndoorLocationLevel> successCallback, Callback failureCallback) {
        DeleteIndoorLocationLevelRequest request = new DeleteIndoorLocationLevelRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), indoorLocationLevel, connectionService.getToken());
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    // ********************************  FILE API ********************************
    public void uploadFile(String filePath, BiConsumer<Integer, String> successCallback, Consumer<String> failureCallback) {
        // Upload, download and delete of files share the same base address and token handling as
        // the level operations.
        UploadFileRequest request = new UploadFileRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), filePath, connectionService.getToken());
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void downloadFile(String filePath, String fileInfoId, BiConsumer<Integer, String> successCallback, Callback failureCallback) {
        // This constructor takes the file id before the local path, the reverse of this method's
        // parameter order.
        DownloadFileRequest request = new DownloadFileRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), fileInfoId, filePath, connectionService.getToken());
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void deleteFile(String fileInfoId, BiConsumer<Integer, String> successCallback, Consumer<String> failureCallback) {
        // DeleteFileRequest takes the token before the file id, unlike the other request
        // constructors used here.
        DeleteFileRequest request = new DeleteFileRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), connectionService.getToken(), fileInfoId);
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }
}
