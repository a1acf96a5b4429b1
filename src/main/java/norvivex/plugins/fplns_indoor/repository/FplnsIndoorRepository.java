/*
 * Sends four requests to the indoor location service: list all locations, create a location, list
 * the levels of one location, and create a level. Each method builds its request from a base
 * address of the form host-with-protocol, colon, port, taken from ConnectionUtil, plus the token
 * that connectionService holds at the moment of the call. It then attaches the caller's callbacks
 * and calls execute. Results reach callers only through those callbacks, and the class keeps no
 * state beyond the connection service.
 */
package norvivex.plugins.fplns_indoor.repository;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.indoor.location.level.request.CreateIndoorLocationLevelRequest;
import norvivex.plugins.indoor.location.level.request.GetByIndoorLocationIdRequest;
import norvivex.plugins.indoor.location.request.CreateIndoorLocationRequest;
import norvivex.plugins.indoor.location.request.GetIndoorLocationsRequest;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;
import norvivex.service.connection.ConnectionService;

public class FplnsIndoorRepository {
    /**
     * Read on every call instead of being cached, so a token that changes between calls is picked
     * up by the next request.
     */
    private final ConnectionService connectionService;

    public FplnsIndoorRepository(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    /**
     * GET ALL EXISTING INDOOR BUILDINGS
     *
     */
    public void getAll(final BiConsumer<Integer, List<IndoorLocation>> successCallback,
                      final Callback failureCallback){
        // The base address and token are read at call time. The success callback receives an
        // Integer together with the list, and failures go to a Callback rather than a Consumer of
        // String as in the other three methods.
        GetIndoorLocationsRequest getIndoorLocationsRequest = new GetIndoorLocationsRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), connectionService.getToken());
        getIndoorLocationsRequest.setSuccessCallback(successCallback);
        getIndoorLocationsRequest.setFailureCallback(failureCallback);
        getIndoorLocationsRequest.execute();
    }


    /**
     * CREATE LOCATION ON SERVICE for Indoor Location model
     *
     */
    public void createServiceLocation(final IndoorLocation indoorLocation, BiConsumer<Integer, IndoorLocation> successCallback, final Consumer<String> failureCallback){
        // The success callback receives the created IndoorLocation as a separate argument from the
        // one passed in, and failures arrive as a String.
        CreateIndoorLocationRequest createIndoorLocationRequest = new CreateIndoorLocationRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), indoorLocation, connectionService.getToken());
        createIndoorLocationRequest.setSuccessCallback(successCallback);
        createIndoorLocationRequest.setFailureCallback(failureCallback);
        createIndoorLocationRequest.execute();
    }


    /**
     * FIND INDOOR BUILDING LEVELS BY ID
     */
    public void getByIndoorLocationId(final Long indoorLocationId, final BiConsumer<Integer, List<IndoorLocationLevel>> successCallback,
                        final Consumer<String> failureCallback){
        // The id travels with the request so that the server can filter levels by location. Null
        // handling is left to the request class.
        GetByIndoorLocationIdRequest getByIndoorLocationIdRequest = new GetByIndoorLocationIdRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), indoorLocationId, connectionService.getToken());
        getByIndoorLocationIdRequest.setSuccessCallback(successCallback);
        getByIndoorLocationIdRequest.setFailureCallback(failureCallback);
        getByIndoorLocationIdRequest.execute();
    }


    /**
     * CREATE LEVELS FOR SPECIFIC SELECTED BUILDING ON SERVICE for Indoor Location Level model
     *
     */
    public void createServiceLevel(final IndoorLocationLevel indoorLocationLevel, BiConsumer<Integer, IndoorLocationLevel> successCallback, final Consumer<String> failureCallback){
        // Same build, attach, execute order as the other methods. Callbacks must be set before
        // execute so that a quick reply is not lost.
        CreateIndoorLocationLevelRequest createIndoorLocationLeveldRequest = new CreateIndoorLocationLevelRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), indoorLocationLevel, connectionService.getToken());
        createIndoorLocationLeveldRequest.setSuccessCallback(successCallback);
        createIndoorLocationLeveldRequest.setFailureCallback(failureCallback);
        createIndoorLocationLeveldRequest.execute();
    }
}
