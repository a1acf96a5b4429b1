/*
 * Keeps one alert state per zone, built from connection events and corrected by REST calls to the
 * server. Raise, clear and acknowledge events change a zone's state under the service's lock, and
 * then every listener is told. Zone create, update and delete events either drop a zone's state or
 * queue a refresh on a single background thread; the refresh then replaces that state with the
 * server's answer and tells the listeners again. Readers only ever get copies of the state, a
 * disconnect clears it all, and stop shuts the refresh thread down.
 */
package norvivex.plugins.maptooljs.scenario;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Response;

import norvivex.plugins.maptooljs.bean.zone.ScenarioType;
import norvivex.plugins.maptooljs.bean.zone.ZonePropertiesBean;
import norvivex.plugins.maptooljs.repository.restful.zones.ZoneService;
import norvivex.service.connection.ConnectionServiceListener;

/**
 * Tracks the current scenario alerts per zone from the connection's events, reconciles
 * them against the server and notifies listeners on every change.
 */
public class ScenarioAlertService implements ConnectionServiceListener {

    private static final Logger logger = LoggerFactory.getLogger(ScenarioAlertService.class.getName());

    /** Zone change events that may add, change or drop a scenario zone. */
    private static final Set<String> ZONE_EVENTS =
            new HashSet<>(Arrays.asList("zone_create", "zone_update", "zone_delete"));

    /** Reads the zone properties carried by zone change events. */
    private static final Gson GSON = new Gson();

    /** Where the refreshing REST calls run - never on the event thread. */
    private final ExecutorService refreshExecutor =
            Executors.newSingleThreadExecutor(runnable -> {
                // A single daemon thread runs queued refreshes one at a time, in the order they
                // were scheduled, and does not keep the JVM alive.
                Thread thread = new Thread(runnable, "scenarioAlertRefresh");
                thread.setDaemon(true);
                return thread;
            });

    private final Supplier<ZoneService> zoneServiceSupplier;
    /**
     * Resolved on first use through zoneService(); volatile so the event thread and the refresh
     * thread see the same value.
     */
    private volatile ZoneService zoneService;

    /** Current alert state, keyed by zone-id. */
    private final Map<Integer, ScenarioZoneAlert> alerts = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so notifyChanged can iterate while listeners are added or removed on other
     * threads.
     */
    private final List<ScenarioAlertListener> listeners = new CopyOnWriteArrayList<>();

    public ScenarioAlertService(Supplier<ZoneService> zoneServiceSupplier) {
        this.zoneServiceSupplier = zoneServiceSupplier;
    }

    /**
     * The supplier is asked again until it returns a non-null service, which is then cached. A
     * null result means refresh logs a warning and gives up for that zone.
     */
    private ZoneService zoneService() {
        ZoneService resolved = zoneService;
        if (resolved == null && zoneServiceSupplier != null) {
            resolved = zoneServiceSupplier.get();
            zoneService = resolved;
        }
        return resolved;
    }

    public void addListener(ScenarioAlertListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ScenarioAlertListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDataReceived(String type, String data) {
        if (StringUtils.isBlank(data)) {
            return;
        }
        ScenarioAlertEventType eventType = ScenarioAlertEventType.fromValue(type);
        // Any parse error or runtime failure from the handlers is logged here, so one bad payload
        // is dropped without reaching the connection.
        try {
            if (eventType != null) {
                handleEvent(eventType, new JSONObject(data));
            } else if (ZONE_EVENTS.contains(type)) {
                handleZoneChange(type, data);
            }
        } catch (Exception e) {
            logger.warn("Dropping unusable {} event: {}", type, e.getMessage());
        }
    }

    private void handleZoneChange(String type, String data) {
        // Zone events carry a JSON array of zones. Entries that are not objects, or that have a
        // missing or zero "id", are skipped.
        JSONArray zones = new JSONArray(data);
        boolean deleted = "zone_delete".equals(type);
        boolean changed = false;
        for (int i = 0; i < zones.length(); i++) {
            JSONObject zone = zones.optJSONObject(i);
            if (zone == null) {
                continue;
            }
            int zoneId = zone.optInt("id", 0);
            if (zoneId == 0) {
                continue;
            }
            // A zone that has no "properties" is treated the same as one that is no longer an
            // active scenario zone.
            ZonePropertiesBean properties = zone.has("properties")
                    ? GSON.fromJson(zone.getJSONObject("properties").toString(), ZonePropertiesBean.class)
                    : null;
            // A zone counts as changed only when state was actually held for it. For example, a
            // zone_update for an untracked, non-scenario zone notifies no one.
            if (deleted || properties == null || !properties.isActiveScenarioZone()) {
                // A zone we were tracking may have stopped being one (zone_update) or is gone.
                if (forget(zoneId)) {
                    changed = true;
                }
            } else {
                // Still an active scenario zone: re-read its state from the server.
                scheduleRefresh(zoneId);
            }
        }
        // Listeners are told at most once per event here. Queued refreshes notify again on their
        // own when they finish.
        if (changed) {
            notifyChanged();
        }
    }

    private void scheduleRefresh(int zoneId) {
        ExecutorService executor = refreshExecutor;
        // After stop the executor is shut down, so new refreshes are skipped. A shutdown that
        // lands between this check and execute causes a rejection, which is only logged.
        if (executor == null || executor.isShutdown()) {
            return;
        }
        try {
            executor.execute(() -> refresh(zoneId));
        } catch (RejectedExecutionException e) {
            logger.warn("Could not schedule a refresh for zone {}: {}", zoneId, e.getMessage());
        }
    }

    private void handleEvent(ScenarioAlertEventType eventType, JSONObject body) {
        // A missing id reads as 0, and 0 counts as absent.
        int userId = body.optInt("id", 0);
        int zoneId = body.optInt("zone_id", 0);
        if (userId == 0 || zoneId == 0) {
            logger.warn("Ignoring {} with no user or zone: {}", eventType.getValue(), body);
            return;
        }
        // The change is made under the same lock as apply, forget and the snapshot getters.
        // notifyChanged runs after the lock is released.
        synchronized (this) {
            // The first event for a zone creates its entry, even when that event is a CLEAR.
            ScenarioZoneAlert alert = alerts.computeIfAbsent(zoneId, ScenarioZoneAlert::new);
            // server_id is overwritten on every event, becoming 0 when it is absent. A null
            // scenario, tone or banner text, or a duration of 0 or less, keeps the earlier value.
            alert.describe(
                    body.optInt("server_id", 0),
                    ScenarioType.fromValue(body.optString("scenario", null)),
                    body.optString("tone", null),
                    body.optString("banner_text", null),
                    body.optInt("duration_sec", 0)
            );
            switch (eventType) {
                case RAISE:
                    alert.raise(userId);
                    break;
                case CLEAR:
                    alert.clear(userId);
                    break;
                case ACKNOWLEDGED:
                    alert.acknowledge(userId, body.optString("acknowledged_at", null));
                    break;
            }
        }
        notifyChanged();
    }

    /**
     * Re-reads the authoritative state of a zone and reconciles the local state against it.
     * Meant to be called off the event thread - it performs a network call.
     */
    public void refresh(int zoneId) {
        ZoneService service = zoneService();
        if (service == null) {
            logger.warn("No server URL yet - cannot refresh the scenario alert on zone {}", zoneId);
            return;
        }
        try {
            Response<ZoneService.ScenarioAlertStatusResponse> response =
                    service.getScenarioAlertStatus(zoneId).execute();
            // Either code means there is no alert on the server. The zone is dropped, and
            // listeners are told only if it was being tracked.
            if (response.code() == 400 || response.code() == 404) {
                // No scenario alert to read for this zone any more.
                if (forget(zoneId)) {
                    notifyChanged();
                }
                return;
            }
            // Any other failure becomes an IOException, is logged below, and leaves the local
            // state as it was.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("Unexpected response code " + response.code());
            }
            // Listeners are told after every successful read, even when nothing changed.
            apply(zoneId, response.body());
            notifyChanged();
        } catch (IOException e) {
            // Keep the current state.
            logger.warn("Could not refresh the scenario alert on zone {}: {}", zoneId, e.getMessage());
        }
    }

    /** Replaces the local state with the server's answer. */
    synchronized void apply(int zoneId, ZoneService.ScenarioAlertStatusResponse status) {
        ScenarioZoneAlert alert = alerts.computeIfAbsent(zoneId, ScenarioZoneAlert::new);
        Set<Integer> usersInside = new LinkedHashSet<>(status.getUsersInside());
        Map<Integer, String> acknowledgedAt = new LinkedHashMap<>();
        // A user who acknowledged is also counted as inside, even if the server's inside list
        // leaves them out, which matches ScenarioZoneAlert.acknowledge.
        status.getAcknowledged().forEach(acknowledged -> {
            acknowledgedAt.put(acknowledged.getUserId(), acknowledged.getAcknowledgedAt());
            usersInside.add(acknowledged.getUserId());
        });
        // An unknown or missing scenario keeps the earlier one. Tone, banner text and duration are
        // never changed by a refresh.
        ScenarioType scenario = ScenarioType.fromValue(status.getScenario());
        if (scenario != null) {
            alert.setScenario(scenario);
        }
        alert.reconcile(status.getRevision(), usersInside, acknowledgedAt);
    }

    /**
     * Drops the state of a zone.
     *
     * @return {@code true} when there was state to drop.
     */
    public synchronized boolean forget(int zoneId) {
        return alerts.remove(zoneId) != null;
    }

    /** Copies of the current alerts; safe to read off the calling thread. */
    public synchronized List<ScenarioZoneAlert> getAlerts() {
        // Each copy is separate from the live state, so later events do not change what the caller
        // holds.
        List<ScenarioZoneAlert> snapshots = new ArrayList<>(alerts.size());
        alerts.values().forEach(alert -> snapshots.add(alert.snapshot()));
        return snapshots;
    }

    /**
     * Returns null for a zone with no state.
     */
    public synchronized ScenarioZoneAlert getAlert(int zoneId) {
        ScenarioZoneAlert alert = alerts.get(zoneId);
        return alert != null ? alert.snapshot() : null;
    }

    @Override
    public void onDisconnected() {
        // Drop all kept state on disconnect.
        boolean hadAlerts;
        synchronized (this) {
            hadAlerts = !alerts.isEmpty();
            alerts.clear();
        }
        // Listeners are told only when there was state to drop.
        if (hadAlerts) {
            notifyChanged();
        }
    }

    public void stop() {
        // shutdownNow drops the queued refreshes and interrupts a running one. Unlike
        // onDisconnected, no listener is told, because the listeners are removed.
        refreshExecutor.shutdownNow();
        listeners.clear();
        synchronized (this) {
            alerts.clear();
        }
    }

    private void notifyChanged() {
        // Each listener is guarded, so one that throws does not stop the rest from being told.
        listeners.forEach(listener -> {
            try {
                listener.onScenarioAlertsChanged();
            } catch (Exception e) {
                logger.warn("A scenario alert listener threw: {}", e.getMessage());
            }
        });
    }

    /**
     * The callback carries no data; listeners read the new state through getAlerts or getAlert.
     */
    public interface ScenarioAlertListener {
        void onScenarioAlertsChanged();
    }
}
