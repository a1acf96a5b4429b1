package norvivex.plugins.chat2.message.status_message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

/**
 * Caches the server's status messages and channel statuses and tells the channel tiles
 * which status message their channel shows.
 * <p>
 * Status message events from the server trigger a re-read of the whole list; channel
 * status events are applied directly. Cache changes are applied on the UI executor.
 */
public class StatusMessageManager implements ConnectionServiceListener {

    private static final Logger logger = LoggerFactory.getLogger(StatusMessageManager.class.getName());

    private static final Gson gson = new GsonBuilder().create();

    private final Executor uiExecutor;

    private final StatusMessageSource source;

    private ConnectionService connectionService;

    private volatile List<StatusMessage> statusMessages = Collections.emptyList();
    private volatile List<ChannelStatus> channelStatuses = Collections.emptyList();

    private final Map<StatusMessageListener, Integer> listeners = new ConcurrentHashMap<>();

    private volatile ReReads reReads;

    public StatusMessageManager() {
        this(Platform::runLater, null);
    }

    StatusMessageManager(Executor uiExecutor, StatusMessageSource source) {
        this.uiExecutor = uiExecutor;
        this.source = source != null ? source : new StatusMessageSource() {
            @Override
            public void fetchStatusMessages(Consumer<List<StatusMessage>> onSuccess, Consumer<String> onFailure) {
                StatusMessageManager.this.getAllSTM((count, statusMessages) -> onSuccess.accept(statusMessages), onFailure);
            }

            @Override
            public void fetchChannelStatuses(Consumer<List<ChannelStatus>> onSuccess, Consumer<String> onFailure) {
                StatusMessageManager.this.getChannelStatuses((count, channelStatuses) -> onSuccess.accept(channelStatuses), onFailure);
            }
        };
    }

    public void addListener(StatusMessageListener listener, int channelId) {
        listeners.put(listener, channelId);
        // Tell the new tile right away what its channel shows.
        listener.statusMessageReceived(channelId, shownStatusOf(channelId));
    }

    public void removeListener(StatusMessageListener listener) {
        listeners.remove(listener);
    }

    private StatusMessage getStatusMessage(int id) {
        for (StatusMessage message : statusMessages) {
            if (message.getId() == id) return message;
        }
        return null;
    }

    private ChannelStatus getStatusByChannel(int channelId) {
        for (ChannelStatus status : channelStatuses) {
            if (status.getChannelId() == channelId) return status;
        }
        return null;
    }

    /**
     * The status message the tile of {@code channelId} shows, or {@code null} when it shows
     * none. Only status messages marked to be shown as channel status count.
     */
    private StatusMessage shownStatusOf(int channelId) {
        ChannelStatus channelStatus = getStatusByChannel(channelId);
        StatusMessage statusMessage = channelStatus != null
                ? getStatusMessage(channelStatus.getStatusId()) : null;
        return statusMessage != null && statusMessage.isShownAsChannelStatus()
                ? statusMessage : null;
    }

    /**
     * Subscribes to server events, reads the status messages and loads the channel statuses.
     */
    public void start(ConnectionService connectionService) {
        this.connectionService = connectionService;
        // Each start gets its own ReReads; comparing against the field tells late callbacks
        // whether their session is still current.
        ReReads login = new ReReads();
        reReads = login;

        // Subscribing before the first read means an event that arrives during that read queues a
        // follow-up instead of being lost.
        connectionService.addListener(this);
        // Initial read of the status messages.
        uiExecutor.execute(() -> login.request(null));

        // The per-channel statuses steer which channel shows which title.
        source.fetchChannelStatuses(channelStatuses -> uiExecutor.execute(() -> {
            // An answer that arrives after stop() or a restart belongs to an older session and
            // must not overwrite the cache.
            if (reReads != login) return;
            // Taken before the swap so tiles are told only when their shown title actually
            // changed.
            Map<Integer, String> shownBefore = shownTitles(watchedChannels());
            List<ChannelStatus> snapshot = new ArrayList<>();
            // Null entries are skipped so the lookups by channel never meet a null element.
            for (ChannelStatus channelStatus : channelStatuses) if (channelStatus != null) snapshot.add(channelStatus);
            this.channelStatuses = Collections.unmodifiableList(snapshot);
            tellChangedTiles(shownBefore);
        }), error -> logger.error(String.format("Unable to get ChannelStatus list: \n%s", error)));
    }

    /**
     * Unsubscribes from status message events and clears the cache.
     */
    public void stop() {
        // Clearing this first makes every queued event and outstanding answer of the old session
        // drop itself.
        reReads = null;
        if (connectionService != null) connectionService.removeListener(this);
        statusMessages = Collections.emptyList();
        channelStatuses = Collections.emptyList();
    }

    public void get(Long locationId, BiConsumer<Integer, StatusMessage> successCallback, Callback failureCallback) {

    }

    public void getAllSTM (BiConsumer<Integer, List<StatusMessage>> successCallback, Consumer<String> failureCallback) {
        GetListStatusMessagesRequest request = new GetListStatusMessagesRequest(ConnectionUtil.getServerUrl().toString(), connectionService.getToken());
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void getChannelStatuses(BiConsumer<Integer, List<ChannelStatus>> successCallback, Consumer<String> failureCallback) {
        GetChannelStatusesRequest request = new GetChannelStatusesRequest(ConnectionUtil.getServerUrl().toString(), connectionService.getToken());
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public List<StatusMessage> getPermittedStatusMessages() {
        List<StatusMessage> permittedStatusMessages = new ArrayList<>();
        for (StatusMessage statusMessage : statusMessages) {
            if (statusMessage.isAccessed()) permittedStatusMessages.add(statusMessage);
        }
        return permittedStatusMessages;
    }

    @Override
    public void onDataReceived(String type, String data) {
        // Events with a blank type or body carry nothing to apply.
        if (StringUtils.isAnyBlank(type, data)) return;

        switch (type) {
            case "stm_create", "stm_update" -> {
                String cause = describe(type, data);
                // Create and update events are not applied from their payload; they only trigger a
                // re-read of the whole list.
                onFxThread(type, login -> login.request(cause));
            }
            case "stm_delete" -> {
                String cause = describe(type, data);
                // Parsed on the receiving thread; ids that cannot be read are logged and left out.
                List<Integer> deleted = deletedIds(data);
                // Drop the deleted ids right away, then re-read the list.
                onFxThread(type, login -> {
                    // The re-read runs even if applying the deletion throws, so the cache still
                    // converges to the server's list.
                    try {
                        onStatusMessagesDeleted(deleted);
                    } finally {
                        login.request(cause);
                    }
                });
            }
            case "cs_create" -> {
                ChannelStatus channelStatus = gson.fromJson(data, ChannelStatus.class);
                // A cs_create body of JSON null yields no status and is ignored.
                if (channelStatus != null) onFxThread(type, login -> onChannelStatusSet(channelStatus));
            }
            case "cs_delete" -> {
                Integer[] channelIds = gson.fromJson(data, Integer[].class);
                if (channelIds != null) onFxThread(type, login -> onChannelStatusesCleared(channelIds));
            }
            default -> {
            }
        }
    }

    /**
     * Hands the event over to the UI executor; it is dropped once the session was stopped
     * or restarted. A failure is logged and stays confined to the event.
     */
    private void onFxThread(String type, Consumer<ReReads> change) {
        // The session is captured here and checked again on the UI thread, so an event queued
        // before stop() or restart is dropped.
        ReReads login = reReads;
        if (login == null) return;

        uiExecutor.execute(() -> {
            if (reReads != login) return;
            try {
                change.accept(login);
            } catch (RuntimeException failure) {
                logger.error("Server event '{}' could not be applied to the status messages", type, failure);
            }
        });
    }

    /**
     * Removes the deleted ids from the cache and tells the listeners and the tiles whose
     * shown status changed.
     */
    private void onStatusMessagesDeleted(List<Integer> deleted) {
        // Without ids the cache stays as is; the re-read queued by the caller still runs.
        if (deleted.isEmpty()) return; // the event named no id

        Map<Integer, String> shownBefore = shownTitles(watchedChannels());
        List<StatusMessage> statusMessages = new ArrayList<>(this.statusMessages);
        statusMessages.removeIf(statusMessage -> deleted.contains(statusMessage.getId()));
        this.statusMessages = Collections.unmodifiableList(statusMessages);

        for (StatusMessageListener listener : listeners.keySet()) {
            // Every listener hears every deleted id, whatever its channel.
            tell(listener, tile -> deleted.forEach(tile::statusMessageDeleted));
        }
        tellChangedTiles(shownBefore);
    }

    /**
     * The ids which {@code stm_delete} names: a JSON array of ids or of objects with an
     * {@code id}, a single such object or a bare id. A value which names no id yields no id.
     */
    static List<Integer> deletedIds(String data) {
        List<Integer> deleted = new ArrayList<>();
        try {
            JsonElement parsed = JsonParser.parseString(data);
            if (parsed.isJsonArray()) {
                for (JsonElement element : parsed.getAsJsonArray()) addId(deleted, element, data);
            } else {
                addId(deleted, parsed, data);
            }
        } catch (RuntimeException unreadable) {
            logger.error("stm_delete names no status message id: {}", data);
        }
        return deleted;
    }

    private static void addId(List<Integer> deleted, JsonElement element, String data) {
        try {
            // An object without "id" yields null here, and the resulting exception drops only this
            // element.
            JsonElement id = element.isJsonObject() ? element.getAsJsonObject().get("id") : element;
            deleted.add(id.getAsInt());
        } catch (RuntimeException unreadable) {
            logger.error("stm_delete names no status message id: {}", data);
        }
    }

    private void onChannelStatusSet(ChannelStatus channelStatus) {
        List<ChannelStatus> channelStatuses = new ArrayList<>(this.channelStatuses);
        // At most one status per channel: a new one replaces the old entry for that channel.
        channelStatuses.removeIf(old -> old.getChannelId() == channelStatus.getChannelId());
        channelStatuses.add(channelStatus);
        this.channelStatuses = Collections.unmodifiableList(channelStatuses);

        tellTilesOf(channelStatus.getChannelId());
    }

    private void onChannelStatusesCleared(Integer[] channelIds) {
        List<ChannelStatus> channelStatuses = new ArrayList<>(this.channelStatuses);
        for (Integer channelId : channelIds) {
            // Objects.equals keeps a null id in the array from throwing; it matches nothing.
            channelStatuses.removeIf(old -> Objects.equals(old.getChannelId(), channelId));
        }
        this.channelStatuses = Collections.unmodifiableList(channelStatuses);

        for (Integer channelId : channelIds) {
            // Each listed channel's tiles are told, even if that channel had no status before.
            if (channelId != null) tellTilesOf(channelId);
        }
    }

    /**
     * Replaces the cached status messages and tells every listener about the created and
     * updated ones; a status message no longer listed counts as updated. An unchanged one
     * yields no event. Afterwards the tiles whose shown status changed are told.
     */
    private void applyStatusMessages(List<StatusMessage> fresh, String cause) {
        // Channels with a status or a tile are captured before the swap so the shown change can be
        // compared.
        Map<Integer, String> shownBefore = shownTitles(watchedChannels());

        List<StatusMessage> before = statusMessages;
        Map<Integer, StatusMessage> beforeById = byId(before);

        List<StatusMessage> after = new ArrayList<>();
        List<StatusMessage> created = new ArrayList<>();
        List<StatusMessage> updated = new ArrayList<>();
        Set<Integer> listed = new HashSet<>();

        for (StatusMessage statusMessage : fresh) {
            // Null entries from the server are skipped and are not counted as listed.
            if (statusMessage == null) continue;
            StatusMessage known = beforeById.get(statusMessage.getId());
            if (known == null) {
                after.add(statusMessage);
                created.add(statusMessage);
            } else if (sameContent(known, statusMessage)) {
                // Keeping the cached instance leaves identity stable for listeners that hold it.
                after.add(known); // Unchanged - keep the known instance, no event.
            } else {
                after.add(statusMessage);
                updated.add(statusMessage);
            }
            listed.add(statusMessage.getId());
        }
        // No longer listed for this client - reported as updated.
        for (StatusMessage statusMessage : before) {
            // A message missing from the fresh list is dropped from the cache but reported through
            // statusMessageUpdated, not statusMessageDeleted.
            if (!listed.contains(statusMessage.getId())) updated.add(statusMessage);
        }

        statusMessages = Collections.unmodifiableList(after);

        // An identical list causes no listener calls.
        if (!created.isEmpty() || !updated.isEmpty()) {
            for (StatusMessageListener listener : listeners.keySet()) {
                tell(listener, tile -> {
                    created.forEach(tile::statusMessageCreated);
                    updated.forEach(tile::statusMessageUpdated);
                });
            }
        }

        Map<Integer, String> shownAfter = tellChangedTiles(shownBefore);

        // Only re-reads caused by a server event are logged; the initial read at login has a null
        // cause.
        if (cause != null) {
            logger.warn("Status messages re-read after {}: {} -> {} listed for this client; {}",
                    cause, before.size(), after.size(), describeChanges(shownBefore, shownAfter));
        }
    }

    /**
     * Compares two status messages by their JSON form.
     */
    private static boolean sameContent(StatusMessage known, StatusMessage fresh) {
        // Gson's JSON trees are compared field by field, so any serialized field difference counts
        // as a change, for example a new title.
        return gson.toJsonTree(known).equals(gson.toJsonTree(fresh));
    }

    /**
     * Every channel which has a status and every channel with a registered tile.
     */
    private Set<Integer> watchedChannels() {
        Set<Integer> channels = new LinkedHashSet<>();
        for (ChannelStatus channelStatus : channelStatuses) channels.add(channelStatus.getChannelId());
        // Channels with a tile but no status are included so a status that appears for them is
        // noticed.
        channels.addAll(listeners.values());
        return channels;
    }

    /**
     * The title of the shown status message per channel, {@code null} where none is shown.
     */
    private Map<Integer, String> shownTitles(Set<Integer> channelIds) {
        Map<Integer, String> shown = new LinkedHashMap<>();
        for (Integer channelId : channelIds) {
            StatusMessage statusMessage = shownStatusOf(channelId);
            shown.put(channelId, statusMessage != null ? statusMessage.getTitle() : null);
        }
        return shown;
    }

    /**
     * Tells the tiles of every channel whose shown title changed.
     *
     * @return the titles shown now per channel
     */
    private Map<Integer, String> tellChangedTiles(Map<Integer, String> shownBefore) {
        // Only channels in shownBefore are checked; a channel gaining its first status and tile
        // after that snapshot is not compared.
        Map<Integer, String> shownAfter = shownTitles(shownBefore.keySet());
        for (Map.Entry<Integer, String> channel : shownAfter.entrySet()) {
            if (!Objects.equals(shownBefore.get(channel.getKey()), channel.getValue())) {
                tellTilesOf(channel.getKey());
            }
        }
       
        return shownAfter;
    }

    private void tellTilesOf(int channelId) {
        StatusMessage statusMessage = shownStatusOf(channelId);
        for (Map.Entry<StatusMessageListener, Integer> tile : listeners.entrySet()) {
            // The Integer value is unboxed, so this compares by channel number and not by
            // reference.
            if (tile.getValue() == channelId) {
                tell(tile.getKey(), listener -> listener.statusMessageReceived(channelId, statusMessage));
            }
        }
    }

    private static void tell(StatusMessageListener tile, Consumer<StatusMessageListener> call) {
        try {
            call.accept(tile);
        } catch (RuntimeException failure) {
            // A failing listener is logged so the remaining listeners are still told.
            logger.error("Status message listener {} failed", tile.getClass().getName(), failure);
        }
    }

    private static Map<Integer, StatusMessage> byId(List<StatusMessage> statusMessages) {
        Map<Integer, StatusMessage> byId = new LinkedHashMap<>();
        for (StatusMessage statusMessage : statusMessages) byId.put(statusMessage.getId(), statusMessage);
        return byId;
    }

    private static String describeChanges(Map<Integer, String> before, Map<Integer, String> after) {
        StringBuilder changes = new StringBuilder();
        for (Map.Entry<Integer, String> channel : after.entrySet()) {
            String was = before.get(channel.getKey());
            if (!Objects.equals(was, channel.getValue())) {
                changes.append(changes.length() == 0 ? "" : ", ")
                        .append("channel ").append(channel.getKey()).append(' ')
                        .append(was != null ? "'" + was + "'" : "hidden")
                        .append(" -> ")
                        .append(channel.getValue() != null ? "'" + channel.getValue() + "'" : "hidden");
            }
        }
        
        // For example a channel 5 going from "Busy" to no shown status reads "channel 5 'Busy' ->
        // hidden".
        return changes.length() == 0 ? "no channel status changed" : changes.toString();
    }

    private static String describe(String type, String data) {
        try {
            JsonElement parsed = JsonParser.parseString(data);
            if (parsed.isJsonObject() && parsed.getAsJsonObject().has("id")) {
                // An object with an id is shortened to the type and that id, for example
                // "stm_update #12".
                return type + " #" + parsed.getAsJsonObject().get("id").getAsString();
            }
            
            return type + " " + parsed;
        } catch (RuntimeException unreadable) {
            // An unparseable body still names the event type in the log.
            return type;
        }
    }

    interface StatusMessageSource {

        void fetchStatusMessages(Consumer<List<StatusMessage>> onSuccess, Consumer<String> onFailure);

        void fetchChannelStatuses(Consumer<List<ChannelStatus>> onSuccess, Consumer<String> onFailure);
    }

    // Serializes the re-reads of the status message list of one session.
    private final class ReReads {

        private boolean inFlight;
        private String pendingCause;

        /**
         * Re-reads the status messages; several requests which fall into the same round trip
         * are answered by a single follow-up read.
         *
         * @param cause the reason for the read, or {@code null} for the initial re-read at login
         */
        void request(String cause) {
            // A ReReads belongs to one session; once stop() or a new start() replaces it, its
            // requests and late answers are ignored.
            if (StatusMessageManager.this.reReads != this) return;

            // While a read is out, later causes collapse into one pending follow-up; only the last
            // cause is kept, and a null cause becomes "login" so the pending slot stays non-null.
            if (inFlight) {
                pendingCause = cause != null ? cause : "login";
                return;
            }

            // The flag is set before the fetch, so a source that answers synchronously through the
            // executor still sees a read in flight.
            inFlight = true;
            try {
                source.fetchStatusMessages(
                        statusMessages -> uiExecutor.execute(() -> done(statusMessages, null, cause)),
                        error -> uiExecutor.execute(() -> done(null, error, cause)));
            } catch (RuntimeException failure) {
                // A fetch that throws before sending leaves no read out; clearing the flag lets
                // the next event start a new one.
                inFlight = false;
                logger.error("Unable to re-read the status messages after {}", cause != null ? cause : "login", failure);
            }
        }

        private void done(List<StatusMessage> statusMessages, String error, String cause) {
            // Cleared before the session check so a stale instance never stays blocked, even
            // though it is discarded.
            inFlight = false;
            if (StatusMessageManager.this.reReads != this) return; // the session was stopped or restarted

            try {
                if (statusMessages != null) {
                    applyStatusMessages(statusMessages, cause);
                } else if (cause == null) {
                    logger.error(String.format("Unable to get StatusMessage list: \n%s", error));
                } else {
                    // Keep what the channels display.
                    logger.error("Unable to re-read the status messages after {} - the tiles keep what they show: {}", cause, error);
                }
            } catch (RuntimeException failure) {
                logger.error("Status message list could not be applied after {}", cause != null ? cause : "login", failure);
            }

            // The follow-up runs after the answer was applied, so it reads a list newer than every
            // event it stands for.
            if (pendingCause != null) {
                String next = pendingCause;
                pendingCause = null;
                request(next);
            }
        }
    }

    public StatusMessage getPermittedSTMById(Integer statusMessageId) {
        for (StatusMessage statusMessage : statusMessages) {
            // Integer is unboxed against the int id; a null argument throws NullPointerException.
            if (statusMessage.getId() == statusMessageId) {
                return statusMessage.isAccessed() ? statusMessage : null;
            }
        }

        return null;
    }

    public void onStatusMessageReceived(int channelId, StatusMessage statusMessage) {
        // Runs on the caller's thread and, unlike tell, lets a listener's exception stop the
        // remaining calls.
        listeners.entrySet().stream()
                .filter(entry -> entry.getValue() == channelId)
                .forEach(entry -> entry.getKey().statusMessageReceived(channelId, statusMessage));
    }
}
