/*
 * Keeps the client's view of emergency events in step with the server and passes changes on to
 * registered listeners. Socket messages arrive through onDataReceived and are routed by type. Live
 * emergencies are parsed, may be shown as tray alerts, then cached and truncated to the page size.
 * Updates replace the cached row they match, and battery-low messages only raise a tray warning. A
 * fetch on start or connect replaces the whole cache; live events, updates and fetches change the
 * cache and call listeners under one lock, and battery-warning events reach only listeners that
 * opt in.
 */
package norvivex.plugins.lwp.event;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpStatus;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.WorkingDirectoryManager;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.RestrictionUtil;
import norvivex.model.Channel;
import norvivex.model.Gps;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.plugins.indoor.position.NormalizedCoordinates;
import norvivex.plugins.lwp.event.restriction.LwpEventRestrictionBuilder;
import norvivex.plugins.lwp_emergency.view.utils.LwpEventComparator;
import norvivex.plugins.notificationpane.entityes.EmergencyNotifyEntity;
import norvivex.plugins.notificationpane.entityes.LowBatteryWarningEntity;
import norvivex.plugins.route_list.list.RouteUserWrapper;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.service.LifecycleService;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class LwpEventService implements LifecycleService, ConnectionServiceListener {

    /**
     * Shared Gson with default settings, used to parse socket payloads and to read and write the
     * saved events file.
     */
    public static final Gson gson = new GsonBuilder().create();
    private static final Logger logger = LoggerFactory.getLogger(LwpEventService.class.getName());

    /**
     * Resolved on each call, so the file follows the working directory manager's active path at
     * the time of use.
     */
    private static String getLwpEventsSavePath() {
        return WorkingDirectoryManager.getInstance().getActivePath() + "/lwp-events.json";
    }

    private final ConnectionService connectionService;
    /**
     * Copy-on-write, so a listener that adds or removes listeners while being notified does not
     * disturb the iteration in progress.
     */
    private final List<LwpEventServiceListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Latest alerting event per user id; each new one replaces the previous entry, and battery
     * warnings are never stored here.
     */
    private final Map<Integer, EmergencyEvent> lastLwpEvents = new ConcurrentHashMap<>();
    /**
     * Events that passed the restriction, kept for consumers; getFilteredEmergencyEvents hands out
     * this live list, not a copy.
     */
    private final List<EmergencyEvent> filteredEmergencyEvents = new CopyOnWriteArrayList<>();
    /**
     * Guards each change to filteredEmergencyEvents together with the listener calls that follow
     * it, so a fetch, a live event and an update cannot interleave.
     */
    private final Object eventsLock = new Object();
    private ChannelPlugin channelPlugin;
    /**
     * Decides which live events enter the cache, sets the page size used for truncation and is
     * sent with requestLwpEvents; a replacement takes effect on the next event or fetch.
     */
    private Restriction<EmergencyEvent> restriction = LwpEventRestrictionBuilder.buildDefaultRestriction();

    public LwpEventService(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    @Override
    public void init() {
        // Registering here routes socket messages and connect notifications to this service.
        connectionService.addListener(this);
        // Must be set before the first live emergency arrives, since processEmergencyEvent uses it
        // to resolve a user's channel.
        channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
    }

    @Override
    public void start() {
        // Fetches the event list once at start, in addition to each later connect.
        onConnected();
    }

    @Override
    public void stop() {
    }

    @Override
    public void reset() {
        // Leaves the service unregistered, with no listeners and empty caches; init is needed
        // again before it receives messages.
        connectionService.removeListener(this);
        listeners.clear();
        lastLwpEvents.clear();
        filteredEmergencyEvents.clear();
    }

    @Override
    public void onDataReceived(String type, String data) {
        // Message types other than these three are ignored.
        switch (type) {
            case "emergency":
                processEmergencyEvent(data);
                break;
            case "emergency_update":
                processEmergencyUpdateEvent(data);
                break;
            case "device_battery_low":
                processDeviceBatteryLowEvent(data);
                break;
        }
    }

    /**
     * A {@code device_battery_low} message signals a battery warning for another device. It is shown as a
     * LowBatteryWarningEntity tray notification; a warning for the application's own user is ignored.
     */
    void processDeviceBatteryLowEvent(String data) {
        DeviceBatteryLowEvent event = parseDeviceBatteryLow(data);
        // A blank or unparsable payload, or a non-positive user id, is dropped without a
        // notification.
        if (event == null || event.getUserId() <= 0) {
            return;
        }
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (isOwnDevice(event.getUserId(), currentUser)) {
            return; // no self-alerts
        }
        // The user may be unknown locally; the warning is then shown with a null name.
        User user = Globals.SERVICE.getUserManager().getUser(event.getUserId());
        logger.warn("Low battery reported for user {}: {}", event.getUserId(), event.getMessage());
        Globals.SERVICE.getTrayNotifications()
                .showNotify(new LowBatteryWarningEntity(user != null ? user.getName() : null));
    }

    /** Parses the {@code device_battery_low} payload; {@code null} for blank or unparsable data. */
    static DeviceBatteryLowEvent parseDeviceBatteryLow(String data) {
        if (StringUtils.isBlank(data)) {
            return null;
        }
        try {
            return gson.fromJson(data, DeviceBatteryLowEvent.class);
        } catch (Exception malformed) {
            logger.error("Unparsable device_battery_low payload: {}", malformed.getMessage());
            return null;
        }
    }

    /** Whether the event concerns the application's own user. */
    static boolean isOwnDevice(int eventUserId, User currentUser) {
        return currentUser != null && currentUser.getId() == eventUserId;
    }

    /** Is this a battery-warning event rather than an alerting emergency? */
    static boolean isBatteryWarning(EmergencyEvent emergencyEvent) {
        return emergencyEvent != null
                && EmergencyEventType.BATTERY_WARNING.getValue().equals(emergencyEvent.getType());
    }

    /** Does this event alert the operator (everything except a battery warning)? */
    static boolean isAlerting(EmergencyEvent emergencyEvent) {
        return !isBatteryWarning(emergencyEvent);
    }

    /**
     * The listeners an event is delivered to. Alerting events reach every listener; battery-warning events
     * reach only listeners that return {@code true} from
     * {@link LwpEventServiceListener#receivesNonAlertingEvents()}.
     */
    private List<LwpEventServiceListener> listenersFor(EmergencyEvent emergencyEvent) {
        if (isAlerting(emergencyEvent)) {
            return listeners;
        }
        // For a battery warning a new filtered list is built on each call; alerting events get the
        // live listener list itself.
        List<LwpEventServiceListener> logListeners = new ArrayList<>();
        for (LwpEventServiceListener listener : listeners) {
            if (listener.receivesNonAlertingEvents()) {
                logListeners.add(listener);
            }
        }
        return logListeners;
    }

    /**
     * Handles an {@code emergency_update} message: the update replaces the cached event it refers to.
     */
    private void processEmergencyUpdateEvent(String data) {
        // The update goes through the same parsing as a live event, so its id is Integer.MAX_VALUE
        // and the server's id sits in sourceId before matching.
        EmergencyEvent emergencyEvent = getEmergencyEventFromJson(data);
        // Fills gaps in the indoor position and GPS before the update is matched and handed on.
        fixEmergencyEventGps(emergencyEvent);
        applyUpdate(emergencyEvent);
    }

    /** {@link #processEmergencyUpdateEvent} without the JSON parsing. */
    void applyUpdate(EmergencyEvent update) {
        synchronized (eventsLock) {
            // An update the restriction rejects is never matched, so listeners then receive a null
            // original.
            EmergencyEvent original = restriction.isValid(update) ? findOriginal(update) : null;
            if (original != null) {
                // Example: a fetched row with id 15 matched by a live-parsed update whose id is
                // Integer.MAX_VALUE; the update takes id 15, and its server event id replaces the
                // sourceId that parseLiveEvent set.
                if (original.getId() != update.getId()) {
                    update.setSourceId(update.getServerEventId()); //preserve source id
                    update.setId(original.getId()); //keep the id of the cached event
                }

                for (int i = 0; i < filteredEmergencyEvents.size(); i++) {
                    // Compared by reference, because findOriginal returns an element taken from a
                    // copy of this same list.
                    if (filteredEmergencyEvents.get(i) == original) {
                        filteredEmergencyEvents.set(i, update); //keep list consistent for the consumers
                        break;
                    }
                }
            }
            // Listeners are told of every update, matched or not, while the lock is still held.
            listenersFor(update).forEach(listener -> listener.onLwpEventUpdated(original, update));
        }
    }

    /** The cached event an {@code emergency_update} refers to, or {@code null} if there is none. */
    private EmergencyEvent findOriginal(EmergencyEvent update) {
        // Matching runs on a sorted copy, so when several rows match, the comparator's order
        // decides which one is returned.
        List<EmergencyEvent> rows = new ArrayList<>(filteredEmergencyEvents);
        rows.sort(new LwpEventComparator(false));
        int index = indexOfUpdatedRow(rows, update);
        return index < 0 ? null : rows.get(index);
    }

    private void processEmergencyEvent(String data) {
        EmergencyEvent emergencyEvent = getEmergencyEventFromJson(data);
        // The user may be unknown locally; then no channel is known, and the forbidden-channel
        // check cannot drop the event.
        User user = Globals.SERVICE.getUserManager().getUser(emergencyEvent.getUserId());
        Channel userChannel = user == null ? null :
                (user.getChannel() != null ? user.getChannel() : channelPlugin.getChannel(user.getInternalChannelId()));
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // An event from a forbidden channel is dropped entirely: no alert, no cache entry, no
        // listener call and no last-emergency record.
        if (currentUser != null && userChannel != null && EmergencyPlugin.isEmergencyChannelForbidden(userChannel.getId())) {
            //don't show emergencies of channels whose emergencies are forbidden for the current user
        } else {
            // The tray alert is decided before the event is cached and delivered to listeners.
            showNotificationIfNeeded(emergencyEvent);
            recordLiveEvent(emergencyEvent);
        }
    }

    /** Records a live event and notifies the listeners. */
    void recordLiveEvent(EmergencyEvent emergencyEvent) {
        synchronized (eventsLock) {
            // Events outside the restriction still reach the listeners and the last-event map;
            // only the cached list leaves them out.
            if (restriction.isValid(emergencyEvent)) {
                filteredEmergencyEvents.add(emergencyEvent);
            }
            recordLastEmergency(emergencyEvent);
            listenersFor(emergencyEvent).forEach(listener -> listener.onLwpEventReceived(emergencyEvent));
            // Runs after the new event is added, so the page-size limit counts that event too.
            truncateLwpEvents();
        }
    }

    @NotNull
    private EmergencyEvent getEmergencyEventFromJson(String json) {
        EmergencyEvent emergencyEvent = parseLiveEvent(json);
        // Receive time is the local clock unless the application type check is true; then it is
        // parsed from the event's own time string.
        if (!ApplicationTypeUtil.isTRPro()) {
            emergencyEvent.setReceiveTimestamp(System.currentTimeMillis());
        } else {
            emergencyEvent.setReceiveTimestamp(TimeUtils.getTimeMillis(emergencyEvent.getTime()));
        }
        return emergencyEvent;
    }

    /**
     * The live {@code emergency} payload becomes a row with the id {@code Integer.MAX_VALUE}; the server's
     * id is preserved in {@code sourceId}.
     */
    @NotNull
    static EmergencyEvent parseLiveEvent(String json) {
        EmergencyEvent emergencyEvent = gson.fromJson(json, EmergencyEvent.class);
        // Every live row gets this same id, so matching against cached rows relies on the user id
        // and server event id rather than on the id alone.
        emergencyEvent.setSourceId(emergencyEvent.getId());
        emergencyEvent.setId(Integer.MAX_VALUE);
        return emergencyEvent;
    }

    /**
     * Finds the row an update refers to. A row of the same user with the same server event id wins;
     * otherwise a row with the same id and user matches, but only if the update or the row has no server
     * event id. Returns {@code -1} if no row matches.
     */
    public static int indexOfUpdatedRow(List<EmergencyEvent> rows, EmergencyEvent update) {
        // Example: an update for user 7 with server event id 42 first looks for a row of user 7
        // with server event id 42.
        int updateId = update.getServerEventId();
        if (updateId > 0) {
            for (int i = 0; i < rows.size(); i++) {
                EmergencyEvent row = rows.get(i);
                if (row.getUserId() == update.getUserId() && row.getServerEventId() == updateId) {
                    return i;
                }
            }
        }
        // Fallback pass on id and user. With the same user and id, a row with server event id 41
        // does not match an update with 42, because both are positive; a row with 0 would.
        for (int i = 0; i < rows.size(); i++) {
            EmergencyEvent row = rows.get(i);
            if (row.getId() == update.getId() && row.getUserId() == update.getUserId()
                    && (updateId <= 0 || row.getServerEventId() <= 0)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param userId        - id of user, which receives emergency
     * @param type          - type of emergency
     * @param description   - message with details
     * @param gpsPosition   - last known position
     * @param resultHandler - server-assigned emergency id (null if the answer has none); not called on 401
     */
    public void createEmergencyStartEvent(int userId, EmergencyEventType type, String description,
                                          GpsPosition gpsPosition, Consumer<Integer> resultHandler) {
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();

        // The event carries the given user id and the time of this call.
        EmergencyEvent event = buildEvent(userId, type, description, gpsPosition, new Date());
        User user = Globals.SERVICE.getUserManager().getUser(event.getUserId());
        // The device id comes from the user's configuration and is empty when the user is unknown
        // or has none; StartEmergencyRequest sends no device header for an empty id.
        String deviceId = user != null ? user.getConfigOrDefault("device_id", "") : "";
        StartEmergencyRequest request = new StartEmergencyRequest(host, port, token, deviceId);
        request.setEvent(event);
        request.setResultCallback((httpStatusCode, emergencyId) -> {
            // On 401 the connection service is told, and the result handler is never called.
            if (httpStatusCode == HttpStatus.SC_UNAUTHORIZED) {
                connectionService.onForbiddenErrorReceived();
            } else {
                if (emergencyId == null) {
                    logger.warn("Emergency start ({}) answered {} without an emergency_id",
                            type.getValue(), httpStatusCode);
                }
                // Called for every other status, including -1 when no response arrived, with a
                // null id unless the server answered 200 with an emergency_id.
                resultHandler.accept(emergencyId);
            }
        });
        request.execute();
    }

    /**
     *
     * @param eventId - id of event, which should be stopped
     * @param userId - id of user, which event is stopped
     * @param statusHandler - handler of response (depending on the received response status, it will be different)
     */
    public void stopEmergencyEvent(int eventId, int userId, Consumer<Integer> statusHandler) {
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();

        User user = Globals.SERVICE.getUserManager().getUser(userId);
        String deviceId = user != null ? user.getConfigOrDefault("device_id", "") : "";
        StopEmergencyRequest request = new StopEmergencyRequest(host, port, token, deviceId);
        request.setEventId(eventId);
        request.setResultCallback(httpStatusCode -> {
            if (httpStatusCode == HttpStatus.SC_UNAUTHORIZED) {
                connectionService.onForbiddenErrorReceived();
            }
            // Unlike the start request, the status handler also runs on 401, after the connection
            // service has been told.
            statusHandler.accept(httpStatusCode);
        });
        request.execute();
    }

    /** Requests recent emergency events with the default restriction and passes them to the handler. */
    public void requestRecentEmergencyEvents(Consumer<List<EmergencyEvent>> handler) {
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        try {
            // Uses the default restriction, not the current one, and leaves the cached events
            // untouched.
            GetLwpEmergencyRequest request = new GetLwpEmergencyRequest(host, port, token, LwpEventRestrictionBuilder.buildDefaultRestriction());
            request.setResultCallback((httpStatusCode, lwpEvents) -> {
                if(httpStatusCode == HttpStatus.SC_OK && lwpEvents != null){
                    handler.accept(lwpEvents);
                } else if(httpStatusCode == HttpStatus.SC_UNAUTHORIZED){
                    connectionService.onForbiddenErrorReceived();
                } else {
                    logger.warn("Emergency event lookup answered {}", httpStatusCode);
                }
            });
            request.execute();
        } catch (Exception exception){
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * Assembles an outgoing event; the indoor position attached is the current user's, not that of
     * userId, and it stays empty when the current user or their position is unknown.
     */
    public EmergencyEvent buildEvent(int userId, EmergencyEventType type, String description, GpsPosition gpsPosition, Date date){
        EmergencyEvent event = new EmergencyEvent();
        event.setUserId(userId);
        event.setServerId(ConnectionUtil.getServerId());
        event.setType(type.getValue());
        IndoorLocalizationPlugin indoorLocalizationPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        if(indoorLocalizationPlugin != null){
            IndoorPosition indoorPosition = new IndoorPosition();
            event.setIndoorPosition(indoorPosition);
            User user = Globals.SERVICE.getUserManager().getCurrentUser();
            if(user != null){
                IndoorPosition userIndoorPosition = indoorLocalizationPlugin.getUserPosition(user.getId());
                if(userIndoorPosition != null){
                    indoorPosition.setIndoorLevelId(userIndoorPosition.getIndoorLevelId());
                    indoorPosition.setIndoorLocationId(userIndoorPosition.getIndoorLocationId());
                    indoorPosition.setNormalizedCoordinates(new NormalizedCoordinates(userIndoorPosition.getX(), userIndoorPosition.getY()));
                }
            }
        }
        if(gpsPosition != null){
            Gps gps = new Gps(gpsPosition.getLatitude(), gpsPosition.getLongitude());
            event.setGps(gps);
        }
        // Time is stored as an RFC-formatted string; addLwpEventToJson compares these strings to
        // find duplicates.
        event.setTime(TimeUtils.toRfcString(date.getTime()));
        event.setDescription(description);
        return event;
    }

    /**
     * Does an incoming event warrant a tray alert? Only alerting events of another user, and only if the
     * current user is configured as a crisis team member.
     */
    static boolean isEmergencyNotifiable(EmergencyEvent emergencyEvent, User user, User currentUser) {
        if (!isAlerting(emergencyEvent)) {
            return false; // a battery warning never alerts the operator
        }
        // Example: a current user with crisis_team_member unset reads as "0" and gets no alert;
        // any other value, such as "1", gets one, provided the event's user is known and is
        // someone else.
        return user != null
                && currentUser != null
                && user.getId() != currentUser.getId()
                && !"0".equals(currentUser.getConfigOrDefault("crisis_team_member", "0"));
    }

    private void showNotificationIfNeeded(EmergencyEvent emergencyEvent) {
        User user = Globals.SERVICE.getUserManager().getUser(emergencyEvent.getUserId());
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        // crisis_team_member is read from the current user's config, not from the event
        if (!isEmergencyNotifiable(emergencyEvent, user, currentUser)) {
            return;
        }

        // user cannot be null here, because isEmergencyNotifiable returned true.
        EmergencyNotifyEntity entity = new EmergencyNotifyEntity(
                user.getName(),
                EmergencyEventType.getByValue(emergencyEvent.getType()).getLabel(),
                StringUtils.defaultString(emergencyEvent.getDescription()),
                RouteUserWrapper.getAdvUserInfo(user),
                false);
        Globals.SERVICE.getTrayNotifications().showNotify(entity);
    }

    private void truncateLwpEvents(){
        List<EmergencyEvent> tempEmergencyEventList = new ArrayList<>(filteredEmergencyEvents);
        // Sorts a copy, and the first countToRemove rows in comparator order are removed. Example:
        // page size 50 with 52 cached rows drops the first 2.
        tempEmergencyEventList.sort(new LwpEventComparator(true));
        int countToRemove = tempEmergencyEventList.size() - RestrictionUtil.getPerPageValue(restriction);
        List<EmergencyEvent> emergencyEventsToRemove = countToRemove > 0 ? tempEmergencyEventList.subList(0, countToRemove) : new ArrayList<>();
        if(countToRemove > 0){
            filteredEmergencyEvents.removeAll(emergencyEventsToRemove);
        }
        // Every listener is called, not only those that opt in to battery warnings, and the call
        // happens even when nothing was removed, with an empty list.
        listeners.forEach(listener -> listener.onFilteredLwpEventsRemoved(emergencyEventsToRemove));
    }

    @Override
    public void onConnected() {
        // Each connect refetches the list and replaces the cache.
        requestLwpEvents();
    }

    public void requestLwpEvents() {
        logger.warn("lwp event check");
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        try {
            // Sent with the current restriction, so a setRestriction call affects the next fetch.
            GetLwpEmergencyRequest request = new GetLwpEmergencyRequest(host, port, token, restriction);
            request.setResultCallback((httpStatusCode, lwpEvents) -> {
                // Only a 200 with a body replaces the cache; any status other than 200 or 401
                // leaves it unchanged and is not logged.
                if(httpStatusCode == HttpStatus.SC_OK && lwpEvents != null){
                    applyFetchedEvents(lwpEvents);
                } else if(httpStatusCode == HttpStatus.SC_UNAUTHORIZED){
                    connectionService.onForbiddenErrorReceived();
                }
            });
            request.execute();
        } catch (Exception exception){
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /** Replaces the cached events with the fetched ones and notifies the listeners. */
    void applyFetchedEvents(List<EmergencyEvent> lwpEvents) {
        synchronized (eventsLock) {
            // The copy is taken before clearing, so listeners still receive the removed rows after
            // the list itself is emptied.
            List<EmergencyEvent> emergencyEventsToRemove = new ArrayList<>(filteredEmergencyEvents);
            filteredEmergencyEvents.clear();
            // Listeners hear of the removal before the new rows arrive, and not at all when the
            // cache was already empty.
            if(!emergencyEventsToRemove.isEmpty()) {
                listeners.forEach(listener -> listener.onFilteredLwpEventsRemoved(emergencyEventsToRemove));
            }
            // Fetched rows are added without a restriction check or truncation.
            filteredEmergencyEvents.addAll(lwpEvents);
            listeners.forEach(listener -> listener.onFilteredLwpEventsReceived(lwpEvents));
        }
    }

    public List<EmergencyEvent> getFilteredEmergencyEvents() {
        // Live list: the caller sees later changes, and changes the caller makes alter the cache.
        return filteredEmergencyEvents;
    }

    public void addListener(LwpEventServiceListener listener){
        listeners.add(listener);
    }

    public void removeListener(LwpEventServiceListener listener){
        listeners.remove(listener);
    }

    void recordLastEmergency(EmergencyEvent emergencyEvent){
        if (!isAlerting(emergencyEvent)) {
            return; // a battery warning is never recorded as the user's last emergency
        }
        lastLwpEvents.put(emergencyEvent.getUserId(), emergencyEvent);
    }

    public EmergencyEvent getLastLwpEvent(int userId){
        return lastLwpEvents.get(userId);
    }

    public Restriction<EmergencyEvent> getRestriction() {
        return restriction;
    }

    public void setRestriction(Restriction<EmergencyEvent> restriction) {
        this.restriction = restriction;
    }

    private List<EmergencyEvent> loadLwpEventsFromJson(){
        List<EmergencyEvent> emergencyEvents = new ArrayList<>();
        try {
            // A missing file is created empty, and blank content reads as an empty list.
            if (!Files.exists(Paths.get(getLwpEventsSavePath()), LinkOption.NOFOLLOW_LINKS)) {
                Files.createFile(Paths.get(getLwpEventsSavePath()));
            }
            String jsonString = new String(Files.readAllBytes(Paths.get(getLwpEventsSavePath())), StandardCharsets.UTF_8);
            jsonString = StringUtils.isNotBlank(jsonString) ? jsonString : "[]";
            Type dataType = new TypeToken<List<EmergencyEvent>>(){}.getType();
            // Any read or parse error is logged, and an empty list is returned.
            emergencyEvents.addAll((Collection<EmergencyEvent>) gson.fromJson(jsonString, dataType));
        } catch (Exception exception){
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
        return emergencyEvents;
    }

    /**
     * Appends an event to the saved file unless one with the same user id and time string is
     * already there; the whole file is read and rewritten on each call.
     */
    private void addLwpEventToJson(EmergencyEvent emergencyEvent){
        List<EmergencyEvent> emergencyEvents = loadLwpEventsFromJson();
        boolean isNewLwpEvent = true;
        for (EmergencyEvent savedEmergencyEvent: emergencyEvents) {
            if(savedEmergencyEvent.getUserId() == emergencyEvent.getUserId() && savedEmergencyEvent.getTime().equals(emergencyEvent.getTime())){
                isNewLwpEvent = false;
                break;
            }
        }
        if(isNewLwpEvent) {
            emergencyEvents.add(emergencyEvent);
            try {
                Type dataType = new TypeToken<List<EmergencyEvent>>() {
                }.getType();
                Files.write(Paths.get(getLwpEventsSavePath()), gson.toJson(emergencyEvents, dataType).getBytes(StandardCharsets.UTF_8));
            } catch (Exception exception) {
                logger.error(ExceptionUtils.buildStackTrace(exception));
            }
        }
    }

    /**
     * Completes an event's indoor position in place: a missing user id is copied from the event, a
     * missing id becomes a random non-negative long, and the indoor GPS coordinates replace the
     * event's GPS when that is missing or exactly (0, 0).
     */
    public static void fixEmergencyEventGps(EmergencyEvent emergencyEvent){
        IndoorPosition indoorPosition = emergencyEvent.getIndoorPosition();
        if(indoorPosition != null && emergencyEvent != null){
            if(indoorPosition.getUserId() == 0 && emergencyEvent.getUserId() != 0){
                indoorPosition.setUserId((long) emergencyEvent.getUserId());
            }
            if(indoorPosition.getId() == null || indoorPosition.getId() == 0){
                // Math.random is in [0, 1), so the product is below Long.MAX_VALUE and truncates
                // to a non-negative long.
                indoorPosition.setId((long) (Long.MAX_VALUE * Math.random()));
            }
            if(indoorPosition.getGpsCoordinates() != null && (emergencyEvent.getGps() == null || (emergencyEvent.getGps().getLatitude() == 0 && emergencyEvent.getGps().getLongitude() == 0))){
                emergencyEvent.setGps(new Gps(indoorPosition.getGpsCoordinates().getLat(), indoorPosition.getGpsCoordinates().getLon()));
            }
        }
    }

}
