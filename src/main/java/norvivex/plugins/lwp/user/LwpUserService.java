/*
 * Keeps an in-memory lone-worker roster keyed by user id, filled by paged full fetches and by
 * pushed server events, and tells registered listeners which entries were added, updated in place
 * or removed. init must run first: it subscribes to connection events and server config changes,
 * and reset undoes that and empties all state. A connect, or a change of allow_lwp, starts a full
 * fetch when connected and allowed, throttled by two volatile timestamps. The fetch pages from
 * page 1 until an empty page, then drops local entries missing from the download and merges the
 * rest. Create and update requests go out in batches of at most 50, each batch reporting to the
 * caller's callback on its own.
 */
package norvivex.plugins.lwp.user;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.model.User;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.service.LifecycleService;
import norvivex.service.NorvivexService;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class LwpUserService implements LifecycleService, ConnectionServiceListener,
        NorvivexService.ServerConfigObserver {
    private final static Logger logger = LoggerFactory.getLogger(LwpUserService.class.getName());
    private final static Gson gson = new GsonBuilder().create();
    /**
     * Largest number of entries sent in one create or update request; longer lists are split into
     * consecutive batches of this size.
     */
    private final static int MAX_BULK_USERS_COUNT = 50;
    private final static String ALLOW_LWP_KEY = "allow_lwp";

    /** Minimum time between the end of one full roster fetch and the start of the next one. */
    static final long MIN_FULL_FETCH_INTERVAL_MS = 60_000L;
    /** A fetch that stayed "in progress" this long is treated as stuck and no longer blocks a new one. */
    static final long FETCH_IN_PROGRESS_TIMEOUT_MS = 120_000L;

    private final ConnectionService connectionService;
    /**
     * Roster keyed by user id, not by the server-side entry id; the concurrent map lets getters
     * read while network callbacks modify it.
     */
    private final Map<Integer, ServerLwpUser> lwpUsers = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so a listener can add or remove listeners during a notification without a
     * ConcurrentModificationException.
     */
    private final List<LwpUserServiceListener> listeners = new CopyOnWriteArrayList<>();

    /** 0 when no full fetch is running. */
    private volatile long fetchInProgressSince = 0;
    /** Wall-clock time of the last finished full fetch; 0 = never. */
    private volatile long lastFullFetchCompletedAt = 0;

    public LwpUserService(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    @Override
    public void init() {
        connectionService.addListener(this);
        Globals.SERVICE.getServerManager().registerServerConfigObserver(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void reset() {
        // Unsubscribing here mirrors init, so a later init does not register this service twice.
        connectionService.removeListener(this);
        Globals.SERVICE.getServerManager().unregisterServerConfigObserver(this);
        fetchInProgressSince = 0;
        lastFullFetchCompletedAt = 0;
        // Clearing before listeners.clear() lets current listeners still receive the removal of
        // every entry.
        clearLwpUsers();
        listeners.clear();
    }

    @Override
    public void onConnected() {
        maybeStartRosterFetch();
    }

    @Override
    public void onServerConfigChanged(String key) {
        if (ALLOW_LWP_KEY.equals(key)) {
            maybeStartRosterFetch();
        }
    }

    /**
     * Starts a full lone-worker roster fetch when connected and the server config
     * allows lone-worker ({@code allow_lwp=1}).
     */
    private void maybeStartRosterFetch() {
        if (!isConnectedToServer()) {
            return;
        }
        if (!isLoneWorkerAllowedByServer()) {
            logger.info("allow_lwp=0 - skipping lone-worker roster fetch");
            return;
        }
        startFullRosterFetch(System.currentTimeMillis());
    }

    boolean isConnectedToServer() {
        return Globals.SERVICE.getServiceState() == 3;
    }

    boolean isLoneWorkerAllowedByServer() {
        // A missing key defaults to "0", and only the exact string "1" enables fetching; values
        // such as "true" or " 1" do not.
        return "1".equals(Globals.SERVICE.getServerManager().getConfigOrDefault(ALLOW_LWP_KEY, "0"));
    }

    /**
     * Starts a full paging run of the lone-worker roster unless one is in flight or the last
     * finished one is younger than {@link #MIN_FULL_FETCH_INTERVAL_MS}.
     *
     * @return whether a fetch was started
     */
    boolean startFullRosterFetch(long now) {
        // Example: started at 950000 and now is 1000000, so 50000 < 120000 and the call is
        // refused; had it started at 800000, the 200000 ms gap would mark it stuck and a new run
        // would begin.
        if (fetchInProgressSince != 0 && (now - fetchInProgressSince) < FETCH_IN_PROGRESS_TIMEOUT_MS) {
            logger.warn("Lone-worker roster fetch already running - not starting a second one");
            return false;
        }
        // Example: a run that finished 30000 ms ago blocks a new one because 30000 < 60000; after
        // 60000 ms or more, paging starts again.
        if (lastFullFetchCompletedAt != 0
                && (now - lastFullFetchCompletedAt) < MIN_FULL_FETCH_INTERVAL_MS) {
            logger.warn("Lone-worker roster was fetched {} ms ago - keeping it instead of paging the "
                    + "whole list again", now - lastFullFetchCompletedAt);
            return false;
        }
        // Set before the first request so that a second trigger arriving while page 1 is still
        // pending is refused.
        fetchInProgressSince = now;
        // Page size is fixed at 100 and the fresh list collects every page of this run.
        requestLwpUsers(1, 100, new ArrayList<>());
        return true;
    }

    @Override
    public void onDataReceived(String type, String data) {
        // Any other message type is ignored before any parsing is attempted.
        List<String> validTypes = Arrays.asList("lw_create", "lw_update", "lw_delete",
                "sc_expired", "lw_released", "lw_activated");
        if (!validTypes.contains(type)) {
            return;
        }

        // Parse errors, unknown user ids and listener exceptions all end in this catch and are
        // only logged, so they never reach the caller.
        try {
            switch (type) {
                case "sc_expired": {
                    Type dataType = new TypeToken<Map<String, String>>(){}.getType();
                    Map<String, String> sensorCheckExpiredEvent = gson.fromJson(data, dataType);
                    showSensorCheckExpiredWarning(sensorCheckExpiredEvent);
                    break;
                }
                case "lw_create":
                case "lw_update": {
                    Type dataType = new TypeToken<List<ServerLwpUser>>(){}.getType();
                    List<ServerLwpUser> lwpUsers = gson.fromJson(data, dataType);
                    onLwpUsersReceived(lwpUsers);
                    break;
                }
                case "lw_delete": {
                    Type dataType = new TypeToken<List<ServerLwpUser>>(){}.getType();
                    List<ServerLwpUser> lwpUsers = gson.fromJson(data, dataType);
                    onLwpUsersRemoved(lwpUsers);
                    break;
                }
                case "lw_released": {
                    // The entry is changed in place and listeners get the same object; an id with
                    // no roster entry is ignored.
                    LwpUser lwpUser = getUpdatedUser(data);
                    if (lwpUser != null) {
                        lwpUser.setActive(false);
                        listeners.forEach(lwpUserServiceListener
                                -> lwpUserServiceListener.onLwpUsersUpdated(Collections.singletonList(lwpUser)));
                    }
                    break;
                }
                case "lw_activated": {
                    LwpUser lwpUser = getUpdatedUser(data);
                    if (lwpUser != null) {
                        lwpUser.setActive(true);
                        listeners.forEach(lwpUserServiceListener
                                -> lwpUserServiceListener.onLwpUsersUpdated(Collections.singletonList(lwpUser)));
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    private LwpUser getUpdatedUser(String data) {
        // Reads the numeric "id" field and looks it up in the roster, whose keys are user ids; a
        // missing field or non-object payload throws into the caller's catch.
        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
        int id = jsonObject.getAsJsonPrimitive("id").getAsInt();
        return lwpUsers.get(id);
    }

    private void showSensorCheckExpiredWarning(Map<String, String> sensorCheckExpiredEvent) {
        String userId = sensorCheckExpiredEvent.get("user_id");
        if (StringUtils.isNotEmpty(userId)) {
            // A non-numeric user_id throws NumberFormatException and an unknown user gives null;
            // both end in the catch of onDataReceived.
            User user = Globals.SERVICE.getUserManager().getUser(Integer.valueOf(userId));
            String text = String.format(LwpPlugin.getResourceByName("sc_expired_warning"), user.getName());
            // The notification is posted to the JavaFX application thread, where UI changes must
            // happen.
            Platform.runLater(() -> Globals.NOTIFICATION_MANAGER.warning(text));
        }
    }

    public void initializeLwpUsersOnServer(Consumer<Boolean> callback) {
        List<User> users = new ArrayList<>(Globals.SERVICE.getUserManager().getVisibleUsers());
        List<User> usersToCreate = new ArrayList<>();
        for (User user : users) {
            // Users already in the roster are skipped, so calling this again only creates entries
            // for users added since.
            if (!lwpUsers.containsKey(user.getId()) && user.isVisible()) {
                usersToCreate.add(user);
            }
        }

        // With nothing to create the callback fires once with true; otherwise it fires once per
        // batch. Example: 120 users give batches of 50, 50 and 20, so three requests and three
        // callbacks.
        if (usersToCreate.size() == 0) {
            callback.accept(true);
        }

        while (usersToCreate.size() > 0) {
            List<User> usersToCreatePart;
            if (usersToCreate.size() > MAX_BULK_USERS_COUNT) {
                usersToCreatePart = new ArrayList<>(usersToCreate.subList(0, MAX_BULK_USERS_COUNT));
                usersToCreate = new ArrayList<>(usersToCreate.subList(MAX_BULK_USERS_COUNT, usersToCreate.size()));
            } else {
                usersToCreatePart = new ArrayList<>(usersToCreate);
                usersToCreate.clear();
            }
            createLwpUsers(usersToCreatePart, callback);
        }
    }

    public ServerLwpUser getByUserId(int userId) {
        return lwpUsers.get(userId);
    }

    public List<ServerLwpUser> getAllLwpUsers() {
        // Returns a snapshot list; changing it does not affect the roster, but the entries are the
        // roster's own objects.
        return new ArrayList<>(lwpUsers.values());
    }

    public void updateLwpUsers(List<ServerLwpUser> lwpUsers, Consumer<Boolean> resultCallback) {
        // Works on a copy so the caller's list is never shortened; like creation, the callback
        // fires once per batch, and an empty list fires it zero times.
        List<ServerLwpUser> lwpUsersToUpdate = new ArrayList<>(lwpUsers);
        while (lwpUsersToUpdate.size() > 0) {
            List<ServerLwpUser> lwpUsersToUpdatePart;
            if (lwpUsersToUpdate.size() > MAX_BULK_USERS_COUNT) {
                lwpUsersToUpdatePart = new ArrayList<>(lwpUsersToUpdate.subList(0, MAX_BULK_USERS_COUNT));
                lwpUsersToUpdate = new ArrayList<>(lwpUsersToUpdate
                        .subList(MAX_BULK_USERS_COUNT, lwpUsersToUpdate.size()));
            } else {
                lwpUsersToUpdatePart = new ArrayList<>(lwpUsersToUpdate);
                lwpUsersToUpdate.clear();
            }
            processUpdateLwpUsers(lwpUsersToUpdatePart, resultCallback);
        }
    }

    private void processUpdateLwpUsers(List<ServerLwpUser> lwpUsers, Consumer<Boolean> resultCallback) {
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();

        // Without a token no request is sent and the batch reports false at once.
        if (StringUtils.isBlank(token)) {
            resultCallback.accept(false);
            return;
        }

        // Each outgoing item takes the server-side id of the roster entry with the same user id;
        // items with no roster entry are sent with whatever id they already carry.
        for (LwpUser lwpUser : lwpUsers) {
            ServerLwpUser existingUser = getByUserId(lwpUser.getUserId());
            if (existingUser == null) {
                continue;
            }
            lwpUser.setId(existingUser.getId());
        }

        UpdateLwpUsersRequest request = new UpdateLwpUsersRequest(host, port, token);
        request.setLwpUsers(lwpUsers);
        request.setResultCallback((httpStatusCode, serverLwpUsers) -> {
            // Success needs both status 200 and a parsed body; the roster itself is not changed
            // here.
            boolean updated = httpStatusCode == 200 && serverLwpUsers != null;
            resultCallback.accept(updated);
            // The caller's callback runs before the connection service learns of the 401.
            if (httpStatusCode == 401) {
                connectionService.onForbiddenErrorReceived();
            }
        });
        request.setErrorCallback(() -> {
            resultCallback.accept(false);
        });
        request.execute();
    }

    /**
     * Builds one request from new entries with fixed defaults: lone worker enabled with a 30
     * warning timer and every other monitor or panic channel off; the local roster is not updated
     * here.
     */
    private void createLwpUsers(List<User> usersToCreate, Consumer<Boolean> callback) {
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();

        if (StringUtils.isBlank(token)) {
            callback.accept(false);
            return;
        }

        List<ServerLwpUser> lwpUsers = new ArrayList<>();
        for (User user : usersToCreate) {
            ServerLwpUser lwpUser = new ServerLwpUser();
            lwpUser.setUserId(user.getId());
            lwpUser.setServerId(ConnectionUtil.getServerId());

            // lone worker
            lwpUser.setEnabled(true);
            lwpUser.setWarningTimer(30);

            // periodic alarm
            lwpUser.setPeriodicCheckEnabled(false);
            lwpUser.setPeriodicAlarmDuration(60);

            // motion sensor
            lwpUser.setManDownEnabled(false);
            lwpUser.setTiltTimer(30);
            lwpUser.setDegree(30);

            // track movement
            lwpUser.setTrackMovementEnabled(false);
            lwpUser.setInactivityTimer(60);

            // battery level monitor
            lwpUser.setBatteryLevelMonitorEnabled(false);
            lwpUser.setBatteryLevelAlarm(20);
            lwpUser.setBatteryLevelWarning(30);
            lwpUser.setBatteryEmergencyCallEnabled(false);

            // disconnect & connect monitor
            lwpUser.setDisconnectMonitorEnabled(false);
            lwpUser.setConnectMonitorEnabled(false);

            // panic button
            lwpUser.setPanicCallEnabled(false);
            lwpUser.setEmergencyPhone("");

            lwpUser.setPanicSmsEnabled(false);
            lwpUser.setEmergencySmsPhone("");

            lwpUser.setPanicEmailEnabled(false);
            lwpUser.setEmergencyEmail("");

            // others
            lwpUser.setFallDetectionEnabled(false);
            lwpUser.setFallThreshold(2.3);
            lwpUser.setFallFreeTime(100);

            lwpUsers.add(lwpUser);
        }

        CreateLwpUsersRequest request = new CreateLwpUsersRequest(host, port, token);
        request.setLwpUsers(lwpUsers);
        request.setResultCallback(httpStatusCode -> {
            if (httpStatusCode == 401) {
                connectionService.onForbiddenErrorReceived();
            }
            // Any status below 400 counts as success; a 401 is passed to the connection service
            // before the callback runs.
            callback.accept(httpStatusCode < 400);
        });
        request.setErrorCallback(() -> callback.accept(false));
        request.execute();
    }

    private void clearLwpUsers() {
        clearLwpUsers(Collections.emptyList());
    }

    private void clearLwpUsers(List<Integer> userIdsToExclude) {
        // Works on a copy so the excluded ids can be taken out without touching the roster.
        // Example: roster {1, 2, 3} with exclusions [2] removes 1 and 3.
        Map<Integer, LwpUser> lwpUsersToRemove = new HashMap<>(lwpUsers);
        for (Integer userId : userIdsToExclude) {
            lwpUsersToRemove.remove(userId);
        }
        // Listeners are notified once with all removed entries, and not at all when nothing was
        // removed.
        if (lwpUsersToRemove.size() > 0) {
            lwpUsers.keySet().removeAll(lwpUsersToRemove.keySet());
            listeners.forEach(listener -> listener.onLwpUsersRemoved(new ArrayList<>(lwpUsersToRemove.values())));
        }
    }

    private void onLwpUsersReceived(List<ServerLwpUser> lwpUsers) {
        List<ServerLwpUser> addedLwpUsers = new ArrayList<>();
        List<ServerLwpUser> updatedLwpUsers = new ArrayList<>();
        NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();

        for (ServerLwpUser lwpUser : lwpUsers) {
            // users that have a "recorder_state" config are not taken into the lone-worker roster
            User user = userManager.getUser(lwpUser.getUserId());
            // Users unknown to the user manager are still added; only a known user with a
            // non-empty recorder_state config is skipped.
            if (user != null && StringUtils.isNotEmpty(user.getConfig("recorder_state"))) {
                continue;
            }

            ServerLwpUser existingUser = getByUserId(lwpUser.getUserId());
            if (existingUser == null) {
                // A new entry stores the received object itself.
                this.lwpUsers.put(lwpUser.getUserId(), lwpUser);
                addedLwpUsers.add(lwpUser);
            } else {
                // An existing entry is updated in place, so listeners holding that object see the
                // new values.
                existingUser.fillFrom(lwpUser);
                updatedLwpUsers.add(existingUser);
            }
        }
        // Additions and updates go out as two separate notifications, each only when non-empty.
        if (addedLwpUsers.size() > 0) {
            listeners.forEach(listener -> listener.onLwpUsersAdded(new ArrayList<>(addedLwpUsers)));
        }
        if (updatedLwpUsers.size() > 0) {
            listeners.forEach(listener -> listener.onLwpUsersUpdated(new ArrayList<>(updatedLwpUsers)));
        }
    }

    private void onLwpUsersRemoved(List<ServerLwpUser> lwpUsers) {
        List<Integer> userIds = lwpUsers.stream().map(ServerLwpUser::getUserId).collect(Collectors.toList());
        List<ServerLwpUser> removedExistingLwpUsers = new ArrayList<>();

        // Existing entries are collected before removal so listeners get the roster's objects;
        // unlike clearLwpUsers, listeners are notified even when nothing matched.
        for (ServerLwpUser lwpUser : lwpUsers) {
            ServerLwpUser existingUser = getByUserId(lwpUser.getUserId());
            if (existingUser != null) {
                removedExistingLwpUsers.add(existingUser);
            }
        }

        this.lwpUsers.keySet().removeAll(userIds);
        listeners.forEach(listener -> listener.onLwpUsersRemoved(new ArrayList<>(removedExistingLwpUsers)));
    }

    /**
     * Pages are fetched one after another, each request sent from the previous result callback,
     * with downloaded shared across the whole run. Example: pages of 100 and 37 followed by an
     * empty page 3 take three requests and merge 137 entries.
     */
    void requestLwpUsers(int page, int perPage, List<ServerLwpUser> downloaded) {
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();

        GetLwpUsersRequest request = new GetLwpUsersRequest(host, port, token, page, perPage);
        request.setResultCallback((httpStatusCode, lwpUsers) -> {
            // A 200 with a non-empty page continues paging; a 200 with an empty page falls through
            // to the merge below.
            if (httpStatusCode == 200 && lwpUsers != null) {
                downloaded.addAll(lwpUsers);
                if (lwpUsers.size() > 0) {
                    requestLwpUsers(page + 1, perPage, downloaded);
                    return;
                }
            } else {
                if (httpStatusCode == 401) {
                    connectionService.onForbiddenErrorReceived();
                }
                // paging failed; the roster is kept as it is and a later run is not throttled
                fetchInProgressSince = 0;
                return;
            }
            // paging ended with an empty page; the run counts as completed
            // and the downloaded pages are merged into the roster
            fetchInProgressSince = 0;
            lastFullFetchCompletedAt = System.currentTimeMillis();
            List<Integer> userIdsToExclude = downloaded.stream()
                    .map(LwpUser::getUserId).collect(Collectors.toList());
            // Drops local users absent from the download before merging, making the full fetch
            // authoritative.
            clearLwpUsers(userIdsToExclude);
            onLwpUsersReceived(downloaded);
        });
        request.execute();
    }

    public void addListener(LwpUserServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LwpUserServiceListener listener) {
        listeners.remove(listener);
    }
}
