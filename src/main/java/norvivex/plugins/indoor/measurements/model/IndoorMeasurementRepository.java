/*
 * Sends measurement operations to the server as request objects. Each method builds its request
 * with a "host:port" base address from ConnectionUtil and the connection service's current token.
 * It then attaches the caller's success and failure callbacks and calls execute. Results reach
 * callers only through those callbacks. The connection service is the only state held, and the
 * token is read again for each request.
 */
package norvivex.plugins.indoor.measurements.model;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.indoor.measurements.request.CountPositionBeaconMeasureRequest;
import norvivex.plugins.indoor.measurements.request.CreatePositionBeaconMeasureRequest;
import norvivex.plugins.indoor.measurements.request.DeletePositionBeaconMeasureByIdRequest;
import norvivex.plugins.indoor.measurements.request.DeletePositionBeaconMeasuresRequest;
import norvivex.plugins.indoor.measurements.request.GetCollectedPointsRequest;
import norvivex.plugins.indoor.measurements.request.GetPositionBeaconMeasureByIdRequest;
import norvivex.plugins.indoor.measurements.request.ListPositionBeaconMeasureRequest;
import norvivex.plugins.indoor.measurements.request.UpdatePositionBeaconMeasureRequest;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.service.connection.ConnectionService;

public class IndoorMeasurementRepository {
    /**
     * Used only to read the current token for each request, so a changed token applies to the next
     * call.
     */
    private final ConnectionService connectionService;

    public IndoorMeasurementRepository(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    /**
     * Fetches one page of measurements for a level. The success callback receives the Integer and
     * the list that the request passes to it.
     */
    public void getAll(BiConsumer<Integer, List<IndoorMeasurement>> successCallback,
                       Callback failureCallback, long levelId, int page) {
        ListPositionBeaconMeasureRequest request = new ListPositionBeaconMeasureRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(), levelId, page);
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Asks for the number of measurements on a level. The count arrives as the second callback
     * argument.
     */
    public void getCount(BiConsumer<Integer, Integer> successCallback,
                         Callback failureCallback, long levelId) {
        CountPositionBeaconMeasureRequest request = new CountPositionBeaconMeasureRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(), levelId);
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Fetches a single measurement by its numeric id.
     */
    public void getById(BiConsumer<Integer, IndoorMeasurement> successCallback,
                        Callback failureCallback, int id) {
        GetPositionBeaconMeasureByIdRequest request = new GetPositionBeaconMeasureByIdRequest(                
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(), id
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Fetches the pixel coordinates that have measurements for a level. Unlike getAll and
     * getCount, this method takes the level id as an int.
     */
    public void getCollectedPoint(BiConsumer<Integer, List<PixelCoordinates>> successCallback, Callback failureCallback, int levelId) {
        GetCollectedPointsRequest request = new GetCollectedPointsRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(), levelId);
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void create(BiConsumer<Integer, List<IndoorMeasurement>> successCallback, Callback failureCallback) {
        CreatePositionBeaconMeasureRequest request = new CreatePositionBeaconMeasureRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(), null
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }


    /**
     * The success callback receives a single Integer from the request, not a measurement list.
     */
    public void deleteById(Consumer<Integer> successCallback, Callback failureCallback, int id) {
        DeletePositionBeaconMeasureByIdRequest request = new DeletePositionBeaconMeasureByIdRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(), id
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Only the token is sent, with no level or id, so the request covers the whole measurement
     * collection it targets on the server.
     */
    public void deleteAll(Consumer<Integer> successCallback, Callback failureCallback) {
        DeletePositionBeaconMeasuresRequest request = new DeletePositionBeaconMeasuresRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken()
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Sends the given measurement. The success callback receives the list that the request passes
     * back.
     */
    public void update(BiConsumer<Integer, List<IndoorMeasurement>> successCallback, Callback failureCallback, IndoorMeasurement measurement){
        UpdatePositionBeaconMeasureRequest request = new UpdatePositionBeaconMeasureRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(), measurement
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void resetCache(){

    }
}
