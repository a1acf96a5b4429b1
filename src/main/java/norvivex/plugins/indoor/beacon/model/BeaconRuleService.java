/*
 * Front for beacon operations that builds its own BeaconRuleRepository from the connection service
 * and forwards calls to it one for one. It also keeps a list of BeaconRuleListener instances that
 * callers register and unregister.
 */
package norvivex.plugins.indoor.beacon.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import norvivex.dc.common.Callback;
import norvivex.service.connection.ConnectionService;

public class BeaconRuleService {

    private final BeaconRuleRepository repository;
    /**
     * CopyOnWriteArrayList lets listeners be added or removed while another thread iterates the
     * list; it allows duplicates, so adding one listener twice registers it twice.
     */
    private final List<BeaconRuleListener> listeners = new CopyOnWriteArrayList<>();

    public BeaconRuleService(ConnectionService connectionService) {
        this.repository = new BeaconRuleRepository(connectionService);
    }

    public void getAll(BiConsumer<Integer, List<BeaconRule>> successCallback, Callback failureCallback, long locationServerId) {
        repository.getAll(successCallback, failureCallback, locationServerId);
    }

    public void getAllFixedBeacon(BiConsumer<Integer, List<FixedBeaconDto>> successCallback, Callback failureCallback, long locationServerId) {
        repository.getAllFixedBeacon(successCallback, failureCallback, locationServerId);
    }

    public void update(BeaconRule beaconRule, BiConsumer<Boolean, String> callback) {
        repository.update(beaconRule, callback);
    }

    public void updateFixedBeacon(FixedBeaconDto beaconRule, BiConsumer<Boolean, String> callback) {
        repository.updateFixedBeacon(beaconRule, callback);
    }

    public void addListener(BeaconRuleListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes a single occurrence only, matching by the listener's equals.
     */
    public void removeListener(BeaconRuleListener listener) {
        listeners.remove(listener);
    }

    public void addBeacon(FixedBeaconDto beaconRule, BiConsumer<Boolean, String> callback) {
        repository.addBeacon(beaconRule, callback);
    }

    /**
     * Forwards to the repository's deleteFixedBeacon.
     */
    public void deleteBeacon(FixedBeaconDto beaconRule, BiConsumer<Boolean, String> callback) {
        repository.deleteFixedBeacon(beaconRule, callback);
    }
}
