/*
 * Lifecycle service that fetches the current user's event journal from the server into an
 * observable list. start reads the history-length setting from the user's config and falls back to
 * 100 if the value does not parse. getRecords sends an authenticated request and, on success,
 * reformats each entry's creation time and replaces the list contents. The record set and listener
 * list use concurrent collections; reset empties both, and get returns a copy of the records.
 */
package norvivex.plugins.server_record.record;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.eclipse.jetty.util.ConcurrentHashSet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.TimeUtils;
import norvivex.model.User;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.event_journal.request.GetEventListRequest;
import norvivex.service.LifecycleService;
import norvivex.service.connection.ConnectionService;

public class ApiHistoryService implements LifecycleService {
    private static final Logger logger = LoggerFactory.getLogger(ApiHistoryService.class.getName());

    private static final int DEFAULT_HISTORY_LENGTH = 100;
    private static final String HISTORY_LENGTH_CONFIG_KEY = "max_list_len";
    private static final long RECORDS_UPDATE_PERIOD = 20000L;
    /**
     * Concurrent set, so get can copy it while other threads modify it.
     */
    private final Set<ServerRecord> records = new ConcurrentHashSet<>();
    private final List<ServerRecordServiceListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set by start and cleared by stop; volatile so other threads see the change.
     */
    private volatile boolean started;
    private ObservableList<UserJournal> historyData = FXCollections.observableArrayList();
    private int maxRecordCount;

    @Override
    public void init() {
    }

    @Override
    public void start() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        String maxRecordCountString = currentUser.getConfigOrDefault(HISTORY_LENGTH_CONFIG_KEY, String.valueOf(DEFAULT_HISTORY_LENGTH));
        try {
            // A value such as "abc" fails to parse, so the limit becomes 100 and a warning naming
            // the key and value is logged.
            maxRecordCount = Integer.parseInt(maxRecordCountString);
        } catch (Exception ex) {
            maxRecordCount = DEFAULT_HISTORY_LENGTH;
            logger.warn(String.format("Config '%s=%s': unparseable number error: %s", HISTORY_LENGTH_CONFIG_KEY, maxRecordCountString, ex.getMessage()));
        }
        started = true;
    }

    @Override
    public void stop() {
        started = false;
        getRecords();
    }

    @Override
    public void reset() {
        records.clear();
        listeners.clear();
    }

    public void getRecords() {

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        ConnectionService connectionService = ConnectionPlugin.getConnectionService();

        // Without a connection service, a current user or a positive user id, no request is sent
        // and the list keeps its contents.
        if (connectionService == null || currentUser == null || currentUser.getId() <= 0) {
            return;
        }
        GetEventListRequest request = new GetEventListRequest(ConnectionUtil.getServerUrl().toString(), currentUser.getId(), connectionService.getToken());
        request.setSuccessCallback(userJournals -> {
            try {
                // An empty or missing response leaves the previous history in place.
                if (userJournals == null || userJournals.isEmpty()) {
                    return;
                }
                for (UserJournal userJournal : userJournals) {
                    // Each creation time is replaced in place with its formatted date-time string
                    // before the list is filled.
                    userJournal.setCreatedAt(TimeUtils.getFormattedDateTime(userJournal.getCreatedAt()));
                }
                // setAll replaces the whole content in one change, so list observers see a single
                // update.
                historyData.setAll(userJournals);
            } catch (Exception e) {
                logger.warn(String.format("refreshData error: %s , uj=%s", e.getMessage(), userJournals));
                logger.warn(ExceptionUtils.buildStackTrace(e));
            }
        });
        // A failed request is only logged; the existing history is not cleared.
        request.setFailureCallback(() -> {
            logger.error("Cannot get missed calls!");
        });
        request.execute();
    }

    public List<ServerRecord> get() {
        return new ArrayList<>(records);
    }

    public void addListener(ServerRecordServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ServerRecordServiceListener listener) {
        listeners.remove(listener);
    }

}
