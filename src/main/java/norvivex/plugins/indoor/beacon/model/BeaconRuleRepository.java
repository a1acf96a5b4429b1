/*
 * Turns each beacon-rule and fixed-beacon operation into one server request. Every method builds
 * its request from the current server URL, the connection service's token and the given argument,
 * attaches callbacks, then calls execute(). Read calls pass the caller's success and failure
 * callbacks straight through, while the write calls fold success and failure into one BiConsumer
 * of a boolean and an error string.
 */
package norvivex.plugins.indoor.beacon.model;

import java.util.List;
import java.util.function.BiConsumer;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.indoor.beacon.request.AddFixedBeaconRequest;
import norvivex.plugins.indoor.beacon.request.CreateBeaconRuleRequest;
import norvivex.plugins.indoor.beacon.request.DeleteBeaconRuleRequest;
import norvivex.plugins.indoor.beacon.request.DeleteFixedBeaconRequest;
import norvivex.plugins.indoor.beacon.request.GetBeaconRuleRequest;
import norvivex.plugins.indoor.beacon.request.GetListBeaconRequest;
import norvivex.plugins.indoor.beacon.request.GetListFixedBeaconRequest;
import norvivex.plugins.indoor.beacon.request.PutBeaconRuleRequest;
import norvivex.plugins.indoor.beacon.request.PutFixedBeaconRequest;
import norvivex.service.connection.ConnectionService;

public class BeaconRuleRepository {

    private final ConnectionService connectionService;

    /**
     * The connection service is kept rather than its token, so each request reads the token at
     * call time and picks up any newer one.
     */
    public BeaconRuleRepository(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    /**
     * Fetches one rule by its server id; the Integer handed to successCallback comes from
     * GetBeaconRuleRequest and is passed on unchanged.
     */
    public void get(Long beaconServerId, BiConsumer<Integer, BeaconRule> successCallback, Callback failureCallback) {
        GetBeaconRuleRequest request = new GetBeaconRuleRequest(ConnectionUtil.getServerUrl().toString(), connectionService.getToken(), beaconServerId);
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Lists the beacon rules of one location; note the location id comes last, after the
     * callbacks.
     */
    public void getAll(BiConsumer<Integer, List<BeaconRule>> successCallback, Callback failureCallback, long locationServerId) {
        GetListBeaconRequest request = new GetListBeaconRequest(ConnectionUtil.getServerUrl().toString(), connectionService.getToken(), locationServerId);
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Unlike the other writes, the single BiConsumer goes straight to the request via setCallback,
     * so the request itself decides the boolean and message values.
     */
    public void create(BeaconRule beaconRule, BiConsumer<Boolean, String> callback) {
        CreateBeaconRuleRequest request = new CreateBeaconRuleRequest(ConnectionUtil.getServerUrl().toString(), connectionService.getToken(), beaconRule);
        request.setCallback(callback);
        request.execute();
    }

    /**
     * Adapts the request's separate callbacks: success reports (true, null) and failure reports
     * (false, err), so callers test the boolean and read the string only on failure.
     */
    public void delete(BeaconRule beaconRule, BiConsumer<Boolean, String> callback) {
        DeleteBeaconRuleRequest request = new DeleteBeaconRuleRequest(ConnectionUtil.getServerUrl().toString(), connectionService.getToken(), beaconRule);
        request.setSuccessCallback(() -> callback.accept(true, null));
        request.setFailureCallback((err) -> callback.accept(false, err));
        request.execute();
    }

    /**
     * Same (true, null) or (false, err) adaptation as delete, sent as a PutBeaconRuleRequest.
     */
    public void update(BeaconRule beaconRule, BiConsumer<Boolean, String> callback) {
        PutBeaconRuleRequest request = new PutBeaconRuleRequest(ConnectionUtil.getServerUrl().toString(), connectionService.getToken(), beaconRule);
        request.setSuccessCallback(() -> callback.accept(true, null));
        request.setFailureCallback((err) -> callback.accept(false, err));
        request.execute();
    }

    /**
     * Fixed-beacon counterpart of getAll, delivering FixedBeaconDto items for the given location.
     */
    public void getAllFixedBeacon(BiConsumer<Integer, List<FixedBeaconDto>> successCallback, Callback failureCallback, long locationServerId) {
        GetListFixedBeaconRequest request = new GetListFixedBeaconRequest(ConnectionUtil.getServerUrl().toString(), connectionService.getToken(), locationServerId);
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }


    /**
     * Sends the fixed beacon as an update, reporting through the same (true, null) or (false, err)
     * pattern.
     */
    public void updateFixedBeacon(FixedBeaconDto beaconRule, BiConsumer<Boolean, String> callback) {
        PutFixedBeaconRequest request = new PutFixedBeaconRequest(ConnectionUtil.getServerUrl().toString(), connectionService.getToken(), beaconRule);
        request.setSuccessCallback(() -> callback.accept(true, null));
        request.setFailureCallback((err) -> callback.accept(false, err));
        request.execute();
    }

    /**
     * Creates a fixed beacon on the server through AddFixedBeaconRequest, reporting success or the
     * error string to callback.
     */
    public void addBeacon(FixedBeaconDto beaconRule, BiConsumer<Boolean, String> callback) {
        AddFixedBeaconRequest request = new AddFixedBeaconRequest(ConnectionUtil.getServerUrl().toString(), connectionService.getToken(), beaconRule);
        request.setSuccessCallback(() -> callback.accept(true, null));
        request.setFailureCallback((err) -> callback.accept(false, err));
        request.execute();
    }

    /**
     * Removes the fixed beacon on the server, with the same boolean-and-error reporting.
     */
    public void deleteFixedBeacon(FixedBeaconDto beaconRule, BiConsumer<Boolean, String> callback) {
        DeleteFixedBeaconRequest request = new DeleteFixedBeaconRequest(ConnectionUtil.getServerUrl().toString(), connectionService.getToken(), beaconRule);
        request.setSuccessCallback(() -> callback.accept(true, null));
        request.setFailureCallback((err) -> callback.accept(false, err));
        request.execute();
    }
}
