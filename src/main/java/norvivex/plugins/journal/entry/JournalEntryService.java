/*
 * Keeps the client's journal in step with the server by combining full reads over HTTP with pushed
 * "entry_create" messages from the connection service. Pushed entries and read replies are both
 * applied on the JavaFX thread to a base list, and the public view is a filtered list that hides
 * guard-tour entries. A monotonic push counter, snapshotted when a read starts, lets a later reply
 * keep entries that were pushed while the read was in flight instead of wiping them. After each
 * change the view is cut back to the restriction's per-page size by dropping the oldest entries.
 * Registered listeners hear every addition, update, removal and new unread count.
 */
package norvivex.plugins.journal.entry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.RestrictionUtil;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.model.User;
import norvivex.plugins.journal.entry.request.GetJournalEntriesRequest;
import norvivex.plugins.journal.entry.request.GetJournalEntryRequest;
import norvivex.plugins.journal.entry.request.GetJournalEntryUnreadCountRequest;
import norvivex.plugins.journal.entry.request.MarkAsReadRequest;
import norvivex.plugins.journal.restriction.condition.CountCondition;
import norvivex.plugins.notificationpane.entityes.LowBatteryWarningEntity;
import norvivex.service.LifecycleService;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

public class JournalEntryService implements LifecycleService, ConnectionServiceListener {

    /**
     * Per-page size used by the default restriction.
     */
    private static final int DEFAULT_COUNT = 100;
    private static final Gson gson = new GsonBuilder().create();
    private static final Logger logger = LoggerFactory.getLogger(JournalEntryService.class.getName());

    private final ConnectionService connectionService;

    /**
     * Copy-on-write, so a listener can add or remove listeners while a notification loop is
     * iterating.
     */
    private final List<JournalEntryServiceListener> listeners = new CopyOnWriteArrayList<>();
    private final ObservableList<JournalEntry> baseJournalEntries = FXCollections.observableArrayList();
    /**
     * The filtered view tracks every change to baseJournalEntries; all listener notifications and
     * size checks go through this view.
     */
    private final FilteredList<JournalEntry> journalEntries = new FilteredList<>(baseJournalEntries, this::filterValidEntry);

    /** Counts every push applied to the journal, so a read reply can tell which
     * entries were pushed after its request started. */
    private final AtomicLong appliedPushCount = new AtomicLong();

    /** id -> the push count the entry last arrived under. Entries with id 0 are
     * not recorded. */
    private final Map<Integer, Long> lastPushById = new HashMap<>();

    /**
     * Volatile because it is written from the unread-count request's success callback and read
     * through the getter.
     */
    private volatile long unreadJournalEntryCount = 0;

    /**
     * Used to filter pushed entries, passed to read requests and used to size truncation.
     */
    private Restriction<JournalEntry> restriction = buildDefaultRestriction();

    public JournalEntryService(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    private static Restriction<JournalEntry> buildDefaultRestriction() {
        Condition<JournalEntry> countCondition = new CountCondition(DEFAULT_COUNT);
        return new DefaultRestriction<>(Collections.singletonList(countCondition), LogicType.AND);
    }

    /**
     * Registers for connection events first, then fetches at once, because the connection may
     * already be up.
     */
    @Override
    public void init() {
        connectionService.addListener(this);
        onConnected();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * Stops connection events and drops listeners; entries already held stay in the lists.
     */
    @Override
    public void reset() {
        connectionService.removeListener(this);
        listeners.clear();
    }

    @Override
    public void onConnected() {
        requestJournalEntries();
    }

    /**
     * Only "entry_create" messages with non-blank type and data are handled; the payload is a JSON
     * array of entries.
     */
    @Override
    public void onDataReceived(String type, String data) {
        List<String> validTypes = Arrays.asList("entry_create");
        if (StringUtils.isBlank(type) || StringUtils.isBlank(data) || !validTypes.contains(type)) {
            return;
        }
        Type dataType = new TypeToken<List<JournalEntry>>() {}.getType();
        List<JournalEntry> receivedEntries = gson.fromJson(data, dataType);
        // The list change is queued on the JavaFX thread, while the unread count is requested
        // immediately without waiting for it.
        Platform.runLater(() -> applyPushedEntries(receivedEntries));
        updateUnreadJournalEntryCount();
    }

    /** Adds pushed entries to the base list that the filtered view watches and
     * records the push order of every entry that has an id. */
    void applyPushedEntries(List<JournalEntry> receivedEntries) {
        if (receivedEntries == null) {
            return;
        }
        for (JournalEntry journalEntry : receivedEntries) {
            // An entry is kept only if it passes the current restriction and is not a guard-tour
            // entry.
            if (restriction.isValid(journalEntry) && filterValidEntry(journalEntry)) {
                showNotificationIfNeeded(journalEntry);
                if (journalEntry.getId() != 0) { // entries without an id are not tracked
                    // The push is recorded even for an entry already held, so a read that started
                    // before this push still treats it as newer.
                    lastPushById.put(journalEntry.getId(), appliedPushCount.incrementAndGet());
                    if (holdsEntry(journalEntry.getId())) {
                        continue; // an entry already held is not added again
                    }
                }
                baseJournalEntries.add(journalEntry);
                for (JournalEntryServiceListener listener: listeners) {
                    listener.onJournalEntriesReceived(Collections.singletonList(journalEntry));
                }
            }
        }
        // Runs once after the whole batch, so several pushes may push the view over its page size
        // before trimming.
        truncateJournalEntries();
    }

    /**
     * Shows a low-battery tray notification only for "battery_warning" entries that belong to a
     * known user other than the current one.
     */
    private void showNotificationIfNeeded(JournalEntry journalEntry) {
        if (journalEntry != null && StringUtils.equals(journalEntry.getSubtype(), "battery_warning")) {
            User user = Globals.SERVICE.getUserManager().getUser(journalEntry.getUserId());
            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            if (user == null || currentUser == null || user.getId() == currentUser.getId()) {
                return;
            }
            // A missing "crisis_team_member" setting counts as "0", which suppresses the
            // notification.
            if ("0".equals(currentUser.getConfigOrDefault("crisis_team_member", "0"))) {
                return;
            }

            Globals.SERVICE.getTrayNotifications().showNotify(new LowBatteryWarningEntity(user.getName()));
        }
    }

    /**
     * Starts a full read; failures while building or sending the request are only logged.
     */
    public void requestJournalEntries() {
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        try {
            GetJournalEntriesRequest request = new GetJournalEntriesRequest(host, port, token, restriction);
            // The callback is built here so it captures the push count before the request goes
            // out.
            request.setResultCallback(newReReadCallback());
            request.execute();
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /** Builds the reply handler with the push count at request time and applies
     * the reply on the JavaFX thread. */
    BiConsumer<Integer, List<JournalEntry>> newReReadCallback() {
        // Any push applied after this point gets a higher number than this snapshot.
        long appliedPushCountAtRequest = appliedPushCount.get();
        return (httpStatusCode, receivedJournalEntries) ->
                Platform.runLater(() -> applyReadEntries(httpStatusCode, receivedJournalEntries, appliedPushCountAtRequest));
    }

    /**
     * Replaces the journal with a read reply while keeping entries pushed after the request
     * started. With a snapshot of 5, an entry with id 42 last pushed under count 7 and missing
     * from the reply is put back, while one pushed under count 3 is dropped in favour of the
     * reply.
     */
    void applyReadEntries(int httpStatusCode, List<JournalEntry> receivedJournalEntries,
                          long appliedPushCountAtRequest) {
        // Only a 200 reply with a list replaces the journal.
        boolean answered = httpStatusCode == HttpURLConnection.HTTP_OK && receivedJournalEntries != null;
        List<JournalEntry> pushedSinceRequest = new ArrayList<>();
        if (answered) {
            // entries are matched against the reply by id
            Set<Integer> answeredIds = idsOf(receivedJournalEntries);
            // The survivors are collected before the list is replaced, because the replacement
            // clears the view they come from.
            for (JournalEntry journalEntry: journalEntries) {
                Long lastPush = lastPushById.get(journalEntry.getId());
                if (lastPush != null && lastPush > appliedPushCountAtRequest
                        && !answeredIds.contains(journalEntry.getId())
                        && restriction.isValid(journalEntry)) {
                    // pushed after the request but absent from the reply: keep it
                    pushedSinceRequest.add(journalEntry);
                }
            }
        }
        // Applies the reply, or handles the error status, before the survivors are re-added.
        applyReadEntries(httpStatusCode, receivedJournalEntries);
        if (!pushedSinceRequest.isEmpty()) {
            baseJournalEntries.addAll(pushedSinceRequest);
            listeners.forEach(listener -> listener.onJournalEntriesReceived(pushedSinceRequest));
            // Re-adding survivors can exceed the page size, so trimming runs again.
            truncateJournalEntries();
        }
        if (answered) {
            // Only a full reply prunes push records; after a failed read they are kept for the
            // next attempt.
            forgetPushesOutsideTheJournal();
        }
    }

    /**
     * A 200 reply with a list replaces the journal, and a 401 is reported to the connection
     * service; other statuses change nothing. The unread count is refreshed in every case.
     */
    void applyReadEntries(int httpStatusCode, List<JournalEntry> receivedJournalEntries) {
        if (httpStatusCode == HttpURLConnection.HTTP_OK && receivedJournalEntries != null) {
            applyFetchedEntries(receivedJournalEntries);
        } else if (httpStatusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            connectionService.onForbiddenErrorReceived();
        }
        updateUnreadJournalEntryCount();
    }

    /**
     * The visible entries are copied before clearing so listeners are told exactly what was
     * removed. The reply is added without the restriction check that pushes get, and listeners
     * receive only the entries that pass the guard-tour filter.
     */
    void applyFetchedEntries(List<JournalEntry> receivedJournalEntries) {
        List<JournalEntry> journalEntriesToRemove = new ArrayList<>(journalEntries);
        baseJournalEntries.clear();

        if (!journalEntriesToRemove.isEmpty()) {
            for (JournalEntryServiceListener listener: listeners) {
                listener.onJournalEntriesRemoved(journalEntriesToRemove);
            }
        }

        baseJournalEntries.addAll(receivedJournalEntries);

        List<JournalEntry> visibleJournalEntries = new ArrayList<>(journalEntries);
        if (!visibleJournalEntries.isEmpty()) {
            listeners.forEach(listener -> listener.onJournalEntriesReceived(visibleJournalEntries));
        }
    }

    /**
     * On success the whole journal is fetched again and the unread count refreshed; a 401 is
     * reported to the connection service.
     */
    public void markAllAsRead() {
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        try {
            MarkAsReadRequest request = new MarkAsReadRequest(host, port, token);
            request.setSuccessCallback(() -> {
                requestJournalEntries();
                updateUnreadJournalEntryCount();
            });
            request.setFailureCallback(httpStatusCode -> {
                if (httpStatusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    connectionService.onForbiddenErrorReceived();
                }
            });
            request.execute();
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * The read flag is set locally only after the server confirms, and listeners hear the update
     * only when the entry is still in the visible view.
     */
    public void markAsRead(JournalEntry journalEntry) {
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        try {
            MarkAsReadRequest request = new MarkAsReadRequest(host, port, token, journalEntry.getId());
            request.setSuccessCallback(() -> {
                journalEntry.setRead(true);
                if (journalEntries.contains(journalEntry)) {
                    for (JournalEntryServiceListener listener: listeners) {
                        listener.onJournalEntriesUpdated(Collections.singletonList(journalEntry));
                    }
                }
                updateUnreadJournalEntryCount();
            });
            request.setFailureCallback(httpStatusCode -> {
                if (httpStatusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    connectionService.onForbiddenErrorReceived();
                }
            });
            request.execute();
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * Fetches one entry by id without touching the journal lists. A 401 is reported to the
     * connection service before the caller's failure callback, which may be null, runs. An
     * exception while building or sending is only logged, and neither callback runs.
     */
    public void getJournalEntryById(int id, Consumer<JournalEntry> successCallback, Callback failureCallback) {
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        Consumer<Integer> failureCallbackWrapper = httpStatusCode -> {
            if (httpStatusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                connectionService.onForbiddenErrorReceived();
            }
            if (failureCallback != null) {
                failureCallback.call();
            }
        };
        try {
            GetJournalEntryRequest request = new GetJournalEntryRequest(host, port, token, id);
            request.setSuccessCallback(successCallback);
            request.setFailureCallback(failureCallbackWrapper);
            request.execute();
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * Returns the live filtered view, so later changes to the base list show through it.
     */
    public List<JournalEntry> getJournalEntries() {
        return journalEntries;
    }

    public long getUnreadJournalEntryCount() {
        return this.unreadJournalEntryCount;
    }

    /**
     * Takes effect for later pushes, reads and trimming; it does not start a new read.
     */
    public void setRestriction(Restriction<JournalEntry> restriction) {
        this.restriction = restriction;
    }

    public void addListener(JournalEntryServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(JournalEntryServiceListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stores the server's count and passes it to every listener; a 401 is reported to the
     * connection service.
     */
    private void updateUnreadJournalEntryCount() {
        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        try {
            GetJournalEntryUnreadCountRequest request = new GetJournalEntryUnreadCountRequest(host, port, token);
            request.setSuccessCallback(count -> {
                unreadJournalEntryCount = count;
                listeners.forEach(listener -> listener.onUnreadJournalEntryCountReceived(count));
            });
            request.setFailureCallback(httpStatusCode -> {
                if (httpStatusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    connectionService.onForbiddenErrorReceived();
                }
            });
            request.execute();
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * Sorts a snapshot of the view oldest first and removes the surplus beyond the per-page value.
     * For example, 105 visible entries with a per-page value of 100 remove the five oldest.
     */
    private void truncateJournalEntries() {
        List<JournalEntry> tempJournalEntries = new ArrayList<>(journalEntries);
        tempJournalEntries.sort(new JournalEntryComparator(true));
        int countToRemove = tempJournalEntries.size() - RestrictionUtil.getPerPageValue(restriction);
        List<JournalEntry> journalEntriesToRemove = (countToRemove > 0) ? tempJournalEntries.subList(0, countToRemove) : new ArrayList<>();
        if (countToRemove > 0) {
            // The removal is queued on the JavaFX thread, so it works on the snapshot taken now,
            // not on the list as it is when it runs.
            Platform.runLater(() -> {
                baseJournalEntries.removeAll(journalEntriesToRemove);
                // drop push records of entries no longer held
                forgetPushesOutsideTheJournal();
                for (JournalEntryServiceListener listener: listeners) {
                    listener.onJournalEntriesRemoved(journalEntriesToRemove);
                }
            });
        }
    }

    /**
     * Hides guard-tour entries from the view and rejects them among pushed entries.
     */
    private boolean filterValidEntry(JournalEntry journalEntry) {
        return !JournalEntryType.GUARD_TOUR.getValue().equals(journalEntry.getType());
    }

    /**
     * A linear scan of the visible view, so entries hidden by the filter are never found.
     */
    private boolean holdsEntry(int id) {
        for (JournalEntry journalEntry: journalEntries) {
            if (journalEntry.getId() == id) {
                return true;
            }
        }
        return false;
    }

    private static Set<Integer> idsOf(List<JournalEntry> entries) {
        Set<Integer> ids = new HashSet<>();
        for (JournalEntry entry: entries) {
            ids.add(entry.getId());
        }
        return ids;
    }

    /** Keeps push records only for entries still in the journal. */
    private void forgetPushesOutsideTheJournal() {
        // Removing keys through the key-set view also removes their map entries.
        lastPushById.keySet().retainAll(idsOf(journalEntries));
    }

    /**
     * Reports how many push records are kept.
     */
    int rememberedPushCount() {
        return lastPushById.size();
    }

}
