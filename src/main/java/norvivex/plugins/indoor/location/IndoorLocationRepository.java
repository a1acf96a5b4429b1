/*
 * Issues the server requests for indoor locations and their Ann training: create, read one, read
 * all, update, delete, start training, query training state and reset training data. Each method
 * builds a request object against a base address formed from the configured host with protocol and
 * port, attaches the connection service's current token, installs the caller's success and failure
 * callbacks, and executes it. Results reach the caller only through those callbacks; the methods
 * themselves return nothing.
 */
package norvivex.plugins.indoor.location;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.indoor.ann.CreateIndoorAnnTrainActionRequest;
import norvivex.plugins.indoor.ann.GetIndoorAnnTrainStateRequest;
import norvivex.plugins.indoor.ann.ResetIndoorTrainingRequest;
import norvivex.plugins.indoor.ann.action.IndoorAnnTrainAction;
import norvivex.plugins.indoor.location.request.CreateIndoorLocationRequest;
import norvivex.plugins.indoor.location.request.DeleteIndoorLocationRequest;
import norvivex.plugins.indoor.location.request.GetIndoorLocationRequest;
import norvivex.plugins.indoor.location.request.GetIndoorLocationsRequest;
import norvivex.plugins.indoor.location.request.UpdateIndoorLocationRequest;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.service.connection.ConnectionService;

public class IndoorLocationRepository {

    /**
     * The token is fetched from the service on each call, so a token that changes between calls is
     * used by the next request.
     */
    private final ConnectionService connectionService;

    public IndoorLocationRepository(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    public void create(IndoorLocation indoorLocation, BiConsumer<Integer, IndoorLocation> successCallback, Consumer<String> failureCallback) {
        // The base address is the host with protocol, a colon, then the port; for example host
        // value h and port 8443 give "h:8443", and %d requires getPort to return an integral type.
        CreateIndoorLocationRequest request = new CreateIndoorLocationRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                indoorLocation,
                connectionService.getToken()
        );
        // Callbacks are installed before execute so that a response arriving during or after
        // execute finds them in place.
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Failure is reported through Callback, which carries no message, unlike the Consumer<String>
     * used by create, update and delete.
     */
    public void get(Long id, BiConsumer<Integer, IndoorLocation> successCallback, Callback failureCallback) {
        GetIndoorLocationRequest request = new GetIndoorLocationRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                id,
                connectionService.getToken()
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void getAll(BiConsumer<Integer, List<IndoorLocation>> successCallback, Callback failureCallback) {
        GetIndoorLocationsRequest request = new GetIndoorLocationsRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken()
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void update(IndoorLocation indoorLocation, BiConsumer<Integer, IndoorLocation> successCallback, Consumer<String> failureCallback) {
        UpdateIndoorLocationRequest request = new UpdateIndoorLocationRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                indoorLocation,
                connectionService.getToken()
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void delete(IndoorLocation indoorLocation, BiConsumer<Integer, IndoorLocation> successCallback, Consumer<String> failureCallback) {
        DeleteIndoorLocationRequest request = new DeleteIndoorLocationRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                indoorLocation,
                connectionService.getToken()
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Success for starting training is a plain Callback with no status or payload.
     */
    public void startTrain(IndoorAnnTrainAction action, Callback successCallback, Consumer<String> failureCallback) {
        CreateIndoorAnnTrainActionRequest request = new CreateIndoorAnnTrainActionRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                action,
                connectionService.getToken()
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * The success callback receives the HTTP status and a Boolean training state for the given id.
     */
    public void getIndoorAnnTrainState(Long id, BiConsumer<Integer, Boolean> successCallback, Callback failureCallback) {
        GetIndoorAnnTrainStateRequest request = new GetIndoorAnnTrainStateRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                id,
                connectionService.getToken()
        );
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void resetIndoorTrainingData(String filter, Consumer<Integer> successCallback, Callback failureCallback) {
        // Only this method guards request construction and execution; any exception thrown while
        // building or running the request becomes a call to the failure callback, and the
        // exception itself is discarded.
        try {
            ResetIndoorTrainingRequest request = new ResetIndoorTrainingRequest(
                    String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                    filter,
                    connectionService.getToken()
            );
            request.setSuccessCallback(successCallback);
            request.setFailureCallback(failureCallback);
            request.execute();
        } catch (Exception e) {
            // The null check lets callers pass no failure callback here; the other methods hand
            // their callbacks straight to the request.
            if (failureCallback != null) {
                failureCallback.call();
            }
        }
    }

}
