/*
 * Polls all lone-worker users on a repeating Ticker task and calls the listener registered for
 * each user who passes SensorCheckUtils.isSensorCheckValid. start sets the started flag and
 * launches the task, and stop cancels it. Listeners are added and removed by user id through a
 * concurrent map.
 */
package norvivex.plugins.lwp.sensor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import norvivex.dc.common.ticker.Ticker;
import norvivex.plugins.lwp.user.LwpUserService;
import norvivex.plugins.lwp.user.ServerLwpUser;
import norvivex.plugins.lwp_edit.view.utils.SensorCheckUtils;
import norvivex.service.LifecycleService;

public class SensorCheckService implements LifecycleService {

    private static final int SENSOR_CHECK_OVERDUE_INTERVAL = 10_000;

    private final LwpUserService lwpUserService;
    /**
     * One listener per user id; adding again for the same id replaces the earlier listener.
     */
    private final Map<Integer, SensorCheckServiceListener> listeners = new ConcurrentHashMap<>();
    private Future<?> timerTask;

    /**
     * Volatile because the ticker callback reads it while stop writes it; if the task still fires
     * after stop, the flag makes it cancel itself instead of polling.
     */
    private volatile boolean started;

    public SensorCheckService(LwpUserService lwpUserService) {
        this.lwpUserService = lwpUserService;
    }

    @Override
    public void init() {

    }

    @Override
    public void start() {
        started = true;
        startCheckTimer();
    }

    @Override
    public void stop() {
        stopCheckTimer();
        started = false;
    }

    /**
     * Drops all listeners but leaves the timer running, so polling continues with no one notified.
     */
    @Override
    public void reset() {
        listeners.clear();
    }

    private void startCheckTimer() {
        // Cancelling any earlier task first keeps a second start from leaving two tasks polling.
        Ticker.stop(timerTask);
        timerTask = Ticker.start(() -> {
            if (!started) {
                stopCheckTimer();
                return;
            }
            checkSensorCheckOverdue();
        }, SENSOR_CHECK_OVERDUE_INTERVAL);
    }

    private void stopCheckTimer() {
        Ticker.stop(timerTask);
    }

    private void checkSensorCheckOverdue() {
        List<ServerLwpUser> lwpUsers = lwpUserService.getAllLwpUsers();
        lwpUsers.stream()
                .filter(SensorCheckUtils::isSensorCheckValid)
                .forEach(lwpUser -> {
                    SensorCheckServiceListener listener = listeners.get(lwpUser.getId());
                    // Users without a registered listener are skipped; a user who keeps passing
                    // the filter is reported again on every tick.
                    if (listener != null) {
                        listener.onSensorCheckOverdued(lwpUser);
                    }
                });
    }

    public void addListener(int lwpUserId, SensorCheckServiceListener listener) {
        listeners.put(lwpUserId, listener);
    }

    public void removeListener(int lwpUserId) {
        listeners.remove(lwpUserId);
    }

}
