/*
 * Keeps a local list of call queue entries in step with the server and answers, accepts and closes
 * them. The first page is fetched on start and again whenever the connection reaches state 3.
 * Scrolling appends further pages, and pushed crq_* messages arrive through onDataReceived. Each
 * change is passed to the registered listeners as a received, updated or removed notification.
 * Answering works in one of three ways: an accept request with a callback, a dynamic or FDX call,
 * or an outgoing individual call that is armed and accepted once it turns Active. Channel and
 * server-record callbacks build emergency entries locally. init() must run before start(), because
 * start() and the channel callbacks use channelPlugin.
 */
package norvivex.plugins.call_queue.entry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.util.Duration;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.RestrictionUtil;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.core.NorvivexDC;
import norvivex.kotlin.utils.custom.cells.treecells.MyCallsUpdateEvent;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.entry.request.AcceptCallQueueEntryRequest;
import norvivex.plugins.call_queue.entry.request.CloseCallQueueEntryRequest;
import norvivex.plugins.call_queue.entry.request.CreateCallQueueEntryRequest;
import norvivex.plugins.call_queue.entry.request.GetCallQueueEntriesRequest;
import norvivex.plugins.call_queue.entry.request.GetCallQueueEntryUnreadCountRequest;
import norvivex.plugins.call_queue.entry.request.MarkCallQueueAsReadRequest;
import norvivex.plugins.call_queue.entry.request.MetaKeyValue;
import norvivex.plugins.call_queue.restriction.condition.CountConditionQ;
import norvivex.plugins.call_queue.settings.CallQueueSettings;
import norvivex.plugins.call_queue.settings.CallQueueSettingsKey;
import norvivex.plugins.call_queue.view.list.CallQueueEntryListViewController;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryButtonCell;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.DynamicCall;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.idividualcall.IndividualCall;
import norvivex.plugins.idividualcall.IndividualCallDirection;
import norvivex.plugins.idividualcall.IndividualCallObserver;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.idividualcall.IndividualCallState;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.DynamicCallConfig;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecordChange;
import norvivex.plugins.server_record.record.ServerRecordServiceListener;
import norvivex.plugins.server_record.record.ServerRecordUser;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.model.LXRType;
import norvivex.plugins.sip_bridge.model.LxrCallData;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.plugins.sip_bridge.model.SipUserFacade;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.service.LifecycleService;
import norvivex.service.NorvivexService;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

/**
 * One object receives the lifecycle, connection, data-push, individual-call, channel and
 * server-record callbacks, so every path below reads and writes the same entry list, restriction
 * and paging fields.
 */
public class CallQueueEntryService implements LifecycleService, ConnectionServiceListener, NorvivexService.ConnectionObserver, IndividualCallObserver, ChannelServiceListener, ServerRecordServiceListener {
    /**
     * Count handed to the CountConditionQ in the default restriction that buildDefaultRestriction
     * creates.
     */
    public static final int DEFAULT_COUNT = 100;

    /**
     * A single Gson instance parses pushed entry JSON and reads and writes the dynamic_call_config
     * channel setting.
     */
    private static final Gson gson = new GsonBuilder().create();
    private static final Logger logger = LoggerFactory.getLogger(CallQueueEntryService.class.getName());

    private ChannelPlugin channelPlugin;
    private final ConnectionService connectionService;
    /**
     * Copy-on-write, so listeners can be added or removed while a network callback is iterating
     * over them to notify.
     */
    private final List<CallQueueEntryServiceListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Copy-on-write, so the loops in the channel and record callbacks iterate over a snapshot
     * while callbacks on other threads add or remove entries. getCallQueueEntries hands out this
     * live list.
     */
    private final List<CallQueueEntry> callQueueEntries = new CopyOnWriteArrayList<>();
    private PermissionPlugin permissionPlugin = null;
    private ServerRecordPlugin serverRecordPlugin = null;
    /**
     * Written by the unread-count callback and read by getUnreadCallQueueEntryCount, possibly on
     * different threads, hence volatile.
     */
    private volatile long unreadCallQueueEntryCount;

    //Default restriction (first page)
    private Restriction<CallQueueEntry> restriction = buildDefaultRestriction();
    /**
     * Set as soon as a first-page request starts. Cleared on stop and when the connection state
     * becomes 0 or 4. requestNextCallQueueEntriesPage does nothing while it is false.
     */
    private volatile boolean isInited = false;

    //Armed direct/individual call awaiting its outgoing call to become active
    private final Object answerArm = new Object();
    /**
     * Entry bound to an outgoing individual or direct call. It is accepted when that call becomes
     * Active. Guarded by answerArm.
     */
    private CallQueueEntry answerCallQueueEntry;
    /**
     * The exact call object that answerCallQueueEntry waits on. individualCallUpdated compares
     * calls by reference against it.
     */
    private IndividualCall answerCall;
    /**
     * Set only while callAndArmAnswer is placing a call. newIndividualCall turns it into the armed
     * pair when the matching outgoing call appears.
     */
    private CallQueueEntry pendingAnswerCallQueueEntry;

    //Retry counter
    private int requestListCallQueueCount = 1;

    //Scroll paging state (touched from the UI thread and the fetch thread)
    private volatile int loadedPages = 0;
    /**
     * True while a next-page request is in flight, which stops a second page request from
     * starting. It is cleared by both page callbacks, by the catch block, and by every first-page
     * request.
     */
    private volatile boolean loadingNextPage = false;
    /**
     * True when the last page received held at least a full page of items. Only then does
     * requestNextCallQueueEntriesPage issue another request.
     */
    private volatile boolean hasMorePages = false;

    //Bumped before every replacing (first-page) fetch so an older fetch
    //still in flight can tell it is stale and must not overwrite the newer one
    private volatile int pagingGeneration = 0;

    //So the initial fetch runs once until the connection drops or the service stops
    private final AtomicBoolean initialFetchClaimed = new AtomicBoolean(false);

    //Last local emergency id handed out
    private final AtomicLong lastEmergencyId = new AtomicLong();

    /**
     * Only stores the connection service. Plugins and listeners are wired later, in init() and
     * start().
     */
    public CallQueueEntryService(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    /**
     * Builds a fresh restriction holding one count condition of DEFAULT_COUNT, joined by AND.
     * start() calls it again so that any restriction passed to setRestriction earlier is
     * discarded.
     */
    private static Restriction<CallQueueEntry> buildDefaultRestriction() {
        Condition<CallQueueEntry> countCondition = new CountConditionQ(DEFAULT_COUNT);
        return new DefaultRestriction<CallQueueEntry>(Collections.singletonList(countCondition), LogicType.AND);
    }

    /**
     * Resolves the channel plugin. It must run before start(), which registers this service on
     * that plugin, and before any channel callback, since those read channelPlugin.
     */
    @Override
    public void init() {
        channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
    }

    /**
     * Registers as an individual-call observer only if the plugin exists and is enabled. Without
     * this, newIndividualCall and individualCallUpdated never fire, and an armed answer is never
     * accepted.
     */
    public void onConnectedPlugin() {
        IndividualCallPlugin pluginIndCall = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        if (pluginIndCall != null && pluginIndCall.isEnabled()) {
            pluginIndCall.getManager().addObserver(this);
        }
    }

    /**
     * Disarms before unregistering, so an entry armed before the disconnect cannot be accepted by
     * a later call update.
     */
    public void onDisconnectedPlugin() {
        disarmAnswer();
        IndividualCallPlugin pluginIndCall = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        if (pluginIndCall != null && pluginIndCall.isEnabled()) {
            pluginIndCall.getManager().removeObserver(this);
        }
    }

    /**
     * The order matters. Permission and server-record plugins are resolved first, because
     * isCQRowValid and the first-page callback read them. The restriction is then reset, and the
     * fetch starts on its own thread. The initialFetchClaimed flag keeps a concurrent state-3
     * connection event from fetching a second time.
     */
    @Override
    public void start() {
        permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        serverRecordPlugin = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class);
        connectionService.addListener(this);
        restriction = buildDefaultRestriction();
        Globals.SERVICE.registerObserver(this);
        // The first-page request is set up off the caller's thread. requestInitialCallQueueEntries
        // returns at once if another thread already claimed the fetch.
        new Thread(this::requestInitialCallQueueEntries).start();
        channelPlugin.addListener(this);
    }

    /**
     * Clears the entries and the listeners, and resets isInited and initialFetchClaimed so the
     * next start or connection fetches again. It also removes this service as a server-record
     * listener, which it was added as after a successful first page.
     */
    @Override
    public void stop() {
        serverRecordPlugin.removeListener(this);
        channelPlugin.removeListener(this);
        callQueueEntries.clear();
        connectionService.removeListener(this);
        Globals.SERVICE.unregisterObserver(this);
        restriction.getConditions().clear();
        listeners.clear();
        permissionPlugin = null;
        isInited = false;
        initialFetchClaimed.set(false);
        disarmAnswer();
    }

    @Override
    public void reset() {

    }

    /**
     * State 3 starts the initial fetch on a new thread. States 0 and 4 clear isInited and the
     * claim, so the next state 3 performs a fresh fetch. Other states change nothing.
     */
    @Override
    public void onConnectionStateChanged(int state) {
        if (state == 3) {
            new Thread(this::requestInitialCallQueueEntries).start();
        } else if (state == 0 || state == 4) {
            isInited = false;
            initialFetchClaimed.set(false);
        }
    }

    /**
     * Example: start() and a state-3 event each spawn a thread. The first compareAndSet turns
     * false into true and fetches, and the second sees true and returns.
     */
    private void requestInitialCallQueueEntries() {
        //Only the first caller since the last reset performs the fetch
        if (!initialFetchClaimed.compareAndSet(false, true)) {
            return;
        }
        // Resets the retry counter, so the fresh fetch gets the full retry budget that
        // requestCallQueueEntries counts up from 1.
        requestListCallQueueCount = 1;
        requestCallQueueEntries("initial");
        updateUnreadCallQueueEntryCount();
    }

    @Override
    public void onError(int type, String details) {

    }

    /**
     * Accepts only the five listed message types with non-blank data. The data is parsed as a JSON
     * array of entries. If that throws, it is parsed as a single entry. The message is then
     * dispatched by type, the list is truncated, and the unread count is re-requested from the
     * server.
     */
    @Override
    public void onDataReceived(String type, String data) {
        // Exact membership test; anything outside these five names is ignored before parsing.
        List<String> validTypes = Arrays.asList("crq_new", "crq_accept", "crq_close", "crq_delete", "crq_update");
        if (StringUtils.isBlank(type) || StringUtils.isBlank(data) || !validTypes.contains(type)) {
            return;
        }
        // The anonymous TypeToken subclass keeps the List<CallQueueEntry> generic type, which Gson
        // needs to build typed elements.
        Type dataType = new TypeToken<List<CallQueueEntry>>() {
        }.getType();

        List<CallQueueEntry> callQueueEntries = null;

        try {
            callQueueEntries = gson.fromJson(data, dataType);
        } catch (Exception exception) {
            // Fallback for a push carrying one object instead of an array. getSingleValue returns
            // null when this parse fails too.
            callQueueEntries = getSingleValue(data);
            if (callQueueEntries != null && callQueueEntries.size() > 0)
                toCrossServerCQRequest(callQueueEntries.get(0));
        }

        // The type already matched one of the five names exactly, so each contains test here picks
        // exactly one branch.
        if (type.contains("crq_close")) {
            commandCrqClose(callQueueEntries);
        } else if (type.contains("crq_new")) {
            commandCrqNew(callQueueEntries);
        } else if (type.contains("crq_accept") || type.contains("crq_update")) {
            // crq_accept and crq_update share one path: each entry is merged or added by
            // commandCrqUpdate.
            for (CallQueueEntry callQueueEntry : callQueueEntries) {
                commandCrqUpdate(callQueueEntry);
            }
        } else if (type.contains("crq_delete")) {

            // Delete pushes are handled from the raw text, because they carry ids rather than
            // entry objects.
            commandCrqDelete(data);
        }
        // Runs after every accepted push, so a burst of new entries cannot grow the list past the
        // page cap that truncateJournalEntries computes.
        truncateJournalEntries();
        updateUnreadCallQueueEntryCount();
    }

    /**
     * Has an empty body. onDataReceived calls it with the first entry of a single-object push.
     */
    public static void toCrossServerCQRequest(CallQueueEntry callQueueEntry) {
    }

    /**
     * Removes every local entry whose id appears in the pushed id list. Listeners are then told
     * once per pushed id, with the flag set to true, even for ids that had no local match.
     */
    private void commandCrqDelete(String data) {

        List<CallQueueEntry> callQueueEntries = getCallQueueFromIdValues(data);

        if (callQueueEntries != null) {
            callQueueEntries.forEach((toDelete) -> {
                // Index loop over the live list. After a removal the index is stepped back, so the
                // element that shifted into this slot is checked as well, and duplicates of one id
                // all go.
                for (int index = 0; index < this.callQueueEntries.size(); index++) {
                    CallQueueEntry callQueueEntryIn = this.callQueueEntries.get(index);
                    if (callQueueEntryIn.getId() == toDelete.getId()) {
                        this.callQueueEntries.remove(index);
                        index--;
                    }
                }
            });
            // The notified objects are the id-only placeholders built by getCallQueueFromIdValues,
            // not the removed entries.
            callQueueEntries.forEach((entry) -> listeners.forEach((listener) -> listener.onCallQueueEntriesRemoved(Collections.singletonList(entry), true)));
        }
    }

    /**
     * An entry that fails the restriction or the row check is ignored. An unknown id is added and
     * beeps. A known id gets status, accepted time and accepter, and responder name copied over,
     * and beeps only if its priority changed. Listeners always receive the incoming object, not
     * the merged local one.
     */
    public void commandCrqUpdate(CallQueueEntry callQueueEntry) {
        if (restriction.isValid(callQueueEntry)) {
            if (isCQRowValid(callQueueEntry)) {
                CallQueueEntry existing = getCallQueueEntryById(callQueueEntry.getId());
                if (existing == null) {
                    callQueueEntries.add(callQueueEntry);
                    //Beep only the first time this entry is seen
                    CallQueuePlugin.beepAsPriority(callQueueEntry);
                } else {
                    // Only these fields and the priority are copied, so all other local fields of
                    // the known entry keep their earlier values.
                    existing.setStatus(callQueueEntry.getStatus());
                    existing.setAcceptedDateTime(callQueueEntry.getAcceptedDateTime());
                    existing.setAcceptedBy(callQueueEntry.getAcceptedBy());
                    existing.setCrcqRespUserName(callQueueEntry.getCrcqRespUserName());
                    //Beep again only when the priority changes on an already known entry
                    if (callQueueEntry.getPriority() != existing.getPriority()) {
                        existing.setPriority(callQueueEntry.getPriority());
                        CallQueuePlugin.beepAsPriority(callQueueEntry);
                    }
                }
                // Flag true, as in every update notification from this method.
                listeners.forEach((listener) -> listener.onCallQueueEntriesUpdated(Collections.singletonList(callQueueEntry), true));
            }
        }
    }

    /**
     * Adds each pushed entry that passes both checks and whose id is not yet in the list,
     * notifying per entry with the flag set to false. No beep is played on this path.
     */
    private void commandCrqNew(List<CallQueueEntry> callQueueEntries) {
        if (callQueueEntries != null) {
            callQueueEntries.forEach((callQueueEntry) -> {
                if (restriction.isValid(callQueueEntry)) {
                    if (isCQRowValid(callQueueEntry)) {
                        //Skip entries that are already in the list
                        if (getCallQueueEntryById(callQueueEntry.getId()) == null) {
                            // The duplicate check and this add are separate steps, so two threads
                            // pushing the same id at once could both pass the check. Callers route
                            // local inserts through Platform.runLater.
                            this.callQueueEntries.add(callQueueEntry);
                            listeners.forEach((listener) -> listener.onCallQueueEntriesReceived(Collections.singletonList(callQueueEntry), false));
                        }
                    }
                }
            });
        }
    }

    /**
     * Linear scan that returns the first entry with that id, or null. Used by every merge and
     * dedupe step.
     */
    private CallQueueEntry getCallQueueEntryById(long id) {
        for (CallQueueEntry callQueueEntry : callQueueEntries) {
            if (callQueueEntry.getId() == id) {
                return callQueueEntry;
            }
        }
        return null;
    }

    /**
     * Only notifies listeners, with the flag set to false. The closed entries stay in
     * callQueueEntries until a truncation or a new first page replaces them.
     */
    private void commandCrqClose(List<CallQueueEntry> callQueueEntries) {
        if (callQueueEntries != null) {
            callQueueEntries.forEach((callQueueEntry) -> listeners.forEach((listener) -> listener.onCallQueueEntriesRemoved(Collections.singletonList(callQueueEntry), false)));
        }
    }

    /**
     * Returns a one-element list, or null when the text does not parse as a single entry or parses
     * to JSON null.
     */
    private List<CallQueueEntry> getSingleValue(String data) {
        List<CallQueueEntry> callQueueEntries = null;

        CallQueueEntry callQueueEntry = null;
        Type dataTypeSingle = new TypeToken<CallQueueEntry>() {
        }.getType();

        try {
            callQueueEntry = gson.fromJson(data, dataTypeSingle);
        } catch (Exception ignored) {
        }
        if (callQueueEntry != null) {
            callQueueEntries = new ArrayList<>();
            callQueueEntries.add(callQueueEntry);
        }
        return callQueueEntries;
    }

    /**
     * Turns a pushed id array into id-only entries. Example: "[12,34]" becomes "12,34", then the
     * pieces "12" and "34" give two entries with ids 12 and 34. "[]" gives an empty list. A
     * trailing comma ends the loop without adding an empty piece.
     */
    private List<CallQueueEntry> getCallQueueFromIdValues(String data) {
        ArrayList<CallQueueEntry> listCallQueueEntries = new ArrayList<>();
        int startIndex = 0;
        int endIndex = 0;

        data = data.replace("[", "");
        data = data.replace("]", "");

        String currentId = "";
        // Each pass cuts up to the next comma, or to the end of the text when no comma is left,
        // then moves the start past that comma.
        while (startIndex < data.length()) {
            endIndex = data.indexOf(",", startIndex);
            if (endIndex == -1) {
                endIndex = data.length();
            }
            currentId = data.substring(startIndex, endIndex);

            CallQueueEntry entryToDelete = new CallQueueEntry();
            // Pieces are not trimmed, so each must be a bare integer. Integer.valueOf throws
            // NumberFormatException otherwise.
            entryToDelete.setId(Integer.valueOf(currentId));
            listCallQueueEntries.add(entryToDelete);

            startIndex = endIndex + 1;
        }

        return listCallQueueEntries;
    }


    /**
     * Re-fetches the first page with the reason "refresh", replacing the whole local list.
     */
    public void requestCallQueueEntries() {
        requestCallQueueEntries("refresh");
    }

    /**
     * Replaces the local list with the first page under the current restriction. Each call bumps
     * pagingGeneration, so the responses of older first-page and page requests are dropped. On
     * success the paging state is reset and listeners get a replace notification. On failure the
     * request is retried on a two-second timer.
     */
    public void requestCallQueueEntries(String reason) {
        final String token = connectionService.getToken();
        final String host = ConnectionUtil.getHostWithProtocol();
        final int port = ConnectionUtil.getPort();

        // Set before the response arrives; next-page requests still need hasMorePages before they
        // do anything.
        isInited = true;

        //Later pages that are still in flight must not append onto the replaced first page
        final int generation = ++pagingGeneration;
        // Clears the guard of any in-flight page request. That request's response will be dropped
        // by the generation check, so a new page request may start after this first page lands.
        loadingNextPage = false;

        try {
            logger.warn("Try CallQueueEntries " + requestListCallQueueCount + " [" + reason + "]");
            // The request uses the current restriction object. A later setRestriction affects only
            // requests made afterwards.
            GetCallQueueEntriesRequest request = new GetCallQueueEntriesRequest(host, port, token, restriction);

            //Don't strand the paging guard if the request errors out
            request.setFailureCallback(() -> loadingNextPage = false);

            request.setResultCallback((httpStatusCode, receivedCallQueueEntries) -> {
                // Example: refresh A takes generation 5, then refresh B takes 6. When A's response
                // arrives, 5 differs from 6, so A is discarded and B's list stands.
                if (generation != pagingGeneration) {
                    logger.warn("Dropping CallQueueEntries first page: the query changed under it");
                    return;
                }
                // A null body with status 200 takes the error branch below and is retried.
                if (httpStatusCode == 200 && receivedCallQueueEntries != null) {
                    final List<CallQueueEntry> filteredJournalEntries = filterValidEntries(receivedCallQueueEntries);
                    // clear and addAll are two steps, so a reader on another thread may briefly
                    // see an empty list between them.
                    callQueueEntries.clear();
                    callQueueEntries.addAll(filteredJournalEntries);

                    loadedPages = 1;
                    // Uses the unfiltered size. Example: with 100 per page, 100 received gives
                    // true even if the row check dropped some of them, while 37 received gives
                    // false.
                    hasMorePages = receivedCallQueueEntries.size() >= RestrictionUtil.getPerPageValue(restriction);
                    loadingNextPage = false;
                    requestListCallQueueCount = 1;

                    // Flag true tells listeners the list was replaced, not appended.
                    listeners.forEach((listener) -> listener.onCallQueueEntriesReceived(filteredJournalEntries, true));
                    // Runs every emergency channel that already exists through onChannelAdded.
                    // This builds its local emergency entries and accepts entries whose dynamic
                    // channel is already present.
                    channelPlugin.getChannels().stream()
                            .filter(EmergencyPlugin::isChannelEmergency)
                            .forEach(this::onChannelAdded);

                    //Subscribe emergencies
                    serverRecordPlugin.addListener(this);
                } else {
                    logger.error("Server out with error code =" + httpStatusCode);
                    // Retry budget: the counter starts at 1 and retries while it is at most 10.
                    // Attempts 1 through 11 are made, then the counter resets to 1 after the
                    // eleventh failure.
                    if (requestListCallQueueCount <= 10) {
                        requestListCallQueueCount++;
                        // A JavaFX Timeline runs its KeyFrame handler on the JavaFX application
                        // thread after 2000 ms, so the retry needs the toolkit to be running.
                        Timeline timeline = new Timeline(new KeyFrame(Duration.millis(2000),
                                event -> {
                                    // Reports a forbidden error to the connection service before
                                    // each retry, whatever status code failed.
                                    connectionService.onForbiddenErrorReceived();
                                    requestCallQueueEntries("retry");
                                }));
                        timeline.play();
                    } else {
                        logger.error("Error get CallQueueEntries List");
                        requestListCallQueueCount = 1;
                    }
                }
            });
            request.execute();
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    public boolean hasMorePages() {
        return hasMorePages;
    }

    public boolean isLoadingNextPage() {
        return loadingNextPage;
    }

    /**
     * Appends the next page, unless the first page has not been requested, a page is already
     * loading, or the last page was short. It reads pagingGeneration without bumping it, so a
     * first-page request issued meanwhile makes this response stale.
     */
    public void requestNextCallQueueEntriesPage() {
        if (!isInited || loadingNextPage || !hasMorePages) {
            return;
        }

        // Example: with 2 pages loaded this requests page 3. A 40-item reply at 100 per page sets
        // hasMorePages to false and loadedPages to 3.
        final int page = loadedPages + 1;
        final int generation = pagingGeneration;
        // Set before the request is built; every exit path below clears it again.
        loadingNextPage = true;

        final String token = connectionService.getToken();
        final String host = ConnectionUtil.getHostWithProtocol();
        final int port = ConnectionUtil.getPort();

        try {
            logger.warn("Try CallQueueEntries page " + page);
            // Same restriction as the first page, plus the page number.
            GetCallQueueEntriesRequest request = new GetCallQueueEntriesRequest(host, port, token, restriction, page);

            //Don't strand the paging guard if the request errors out
            request.setFailureCallback(() -> loadingNextPage = false);

            request.setResultCallback((httpStatusCode, receivedCallQueueEntries) -> {
                try {
                    // The finally block still clears loadingNextPage when a stale response is
                    // dropped.
                    if (generation != pagingGeneration) {
                        logger.warn("Dropping CallQueueEntries page " + page + ": the query changed under it");
                        return;
                    }
                    if (httpStatusCode == 200 && receivedCallQueueEntries != null) {
                        //A full page means there may be one more; a short one means this is the end
                        hasMorePages = receivedCallQueueEntries.size() >= RestrictionUtil.getPerPageValue(restriction);
                        // Advances even if every item turns out to be a duplicate, so the next
                        // scroll asks for the following page and the truncation cap grows with it.
                        loadedPages = page;

                        //A delayed push may have already added some of these items
                        final List<CallQueueEntry> fresh = new ArrayList<>();
                        // Drops rows failing the row check, and any id already present, for
                        // example one added by a push that arrived before this page.
                        for (CallQueueEntry entry : filterValidEntries(receivedCallQueueEntries)) {
                            if (getCallQueueEntryById(entry.getId()) == null) {
                                fresh.add(entry);
                            }
                        }
                        // Nothing new arrived, so listeners get no empty notification.
                        if (fresh.isEmpty()) {
                            return;
                        }

                        // Appended to the end, with the flag set to false so listeners treat it as
                        // an addition.
                        callQueueEntries.addAll(fresh);
                        listeners.forEach((listener) -> listener.onCallQueueEntriesReceived(fresh, false));
                    } else {
                        logger.error("Error get CallQueueEntries page " + page + ", code=" + httpStatusCode);
                    }
                } finally {
                    // In finally so that a dropped, failed or empty response never leaves the
                    // paging guard stuck on.
                    loadingNextPage = false;
                }
            });
            request.execute();
        } catch (Exception exception) {
            // Covers an exception thrown while building or executing the request, when neither
            // callback will run.
            loadingNextPage = false;
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * Sends the server a minimal copy of the entry with status in_progress, accepted by the
     * current user, accepted now. The caller's object is not changed. On 200 the server's reply is
     * merged into the local entries with the same ids, and okCallback runs. A 401 is reported as
     * forbidden. Any other status is ignored and okCallback does not run.
     */
    public void doAcceptCallRequest(CallQueueEntry callQueueEntry, Runnable okCallback) {
        final String token = connectionService.getToken();
        final String host = ConnectionUtil.getHostWithProtocol();
        final int port = ConnectionUtil.getPort();

        try {
            // Only id, target channel, creation time and priority are carried over. Cross-server
            // and name fields are taken from the caller's object when the reply comes back.
            CallQueueEntry cqe = new CallQueueEntry();
            cqe.setId(callQueueEntry.getId());
            cqe.setTargetChannel(callQueueEntry.getTargetChannel());
            cqe.setCreateDateTime(callQueueEntry.getCreateDateTime());
            cqe.setPriority(callQueueEntry.getPriority());
            cqe.setStatus("in_progress");
            cqe.setAcceptedBy(Globals.SERVICE.getUserManager().getCurrentUser().getId());
            // ZonedDateTime.toString gives ISO-8601 with offset and zone id, unlike the RFC
            // strings that TimeUtils produces elsewhere.
            cqe.setAcceptedDateTime(String.valueOf(ZonedDateTime.now()));

            AcceptCallQueueEntryRequest request = new AcceptCallQueueEntryRequest(host, port, token, cqe);
            request.setResultCallback((httpStatusCode, receivedCallQueueEntries) -> {
                if (httpStatusCode == 200 && receivedCallQueueEntries != null) {
                    List<CallQueueEntry> callQueueEntriesEntriesToUpdate = new ArrayList<>();
                    for (CallQueueEntry receivedCallQueueEntry : receivedCallQueueEntries) {
                        // Reply ids not in the local list are logged and skipped, so only known
                        // entries are updated or notified.
                        CallQueueEntry localEntry = getCallQueueEntryById(receivedCallQueueEntry.getId());
                        if (localEntry == null) {
                            logger.warn("Accepted call queue request " + receivedCallQueueEntry.getId() + " is not in the list, skipped");
                            continue;
                        }
                        // Cross-server flags and user names come from the caller's entry, while
                        // status and accepted fields come from the server reply.
                        localEntry.setCrossServer(callQueueEntry.isCrossServer());
                        localEntry.setCrcqConnExist(callQueueEntry.isCrcqConnExist());
                        localEntry.setCrcqReqUserName(callQueueEntry.getCrcqReqUserName());
                        localEntry.setCrcqRespUserName(callQueueEntry.getCrcqRespUserName());

                        localEntry.setStatus(receivedCallQueueEntry.getStatus());
                        localEntry.setAcceptedBy(receivedCallQueueEntry.getAcceptedBy());
                        localEntry.setAcceptedDateTime(receivedCallQueueEntry.getAcceptedDateTime());
                        callQueueEntriesEntriesToUpdate.add(localEntry);
                    }

                    if (callQueueEntriesEntriesToUpdate.size() > 0) {
                        listeners.forEach(listener -> listener.onCallQueueEntriesUpdated(callQueueEntriesEntriesToUpdate, true));
                    }
                    // Runs on any 200 with a body, even if no entry matched locally. The callers
                    // chain a dynamic call, a join or a close onto it.
                    okCallback.run();
                } else if (httpStatusCode == 401) {
                    connectionService.onForbiddenErrorReceived();
                }
            });
            request.execute();
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }


    /**
     * Creates a dynamic call with the given members for an entry once the server accepts it, then
     * closes the entry. It returns silently when the requester is unknown locally, when there is
     * no current user, or when the current user has no channel.
     */
    public void acceptCallRequestByNewDynamicGroup(CallQueueEntry callQueueEntry, List<Integer> collect) {
        User user = Globals.SERVICE.getUserManager().getUser(callQueueEntry.getReqParty());
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (user == null || currentUser == null || currentUser.getChannel() == null) return;

        //Root channel for the dynamic call
        int parentChannelId = resolveDynamicCallRootId(callQueueEntry);
        // The current time in milliseconds, as text, serves as the dynamic call id.
        String lastDynamicCallId = String.valueOf(System.currentTimeMillis());

        DynamicCall dynamicCall = new DynamicCall();
        dynamicCall.setCallId(lastDynamicCallId);
        String channelName = DGUCPlugin.getResourceByName("dynamic_call") + " #" + callQueueEntry.getId();
        dynamicCall.setChannelName(channelName);
        dynamicCall.setParentChannelId(parentChannelId);
        dynamicCall.setUserIdsToAdd(collect);

        dynamicCall.setTimeout(0);

        //Join to dynamic call
        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);

        // createDynamicCall and closeCallRequest run only after a successful accept, so a failed
        // accept leaves no dynamic call behind.
        doAcceptCallRequest(callQueueEntry, () -> {
            dgucPlugin.createDynamicCall(dynamicCall, false);
            closeCallRequest(callQueueEntry);
        });
    }

    /**
     * Emergency entries are accepted locally, with no accept request to the server. The entry is
     * marked in_progress, the requester and the dispatcher are added to the target channel's
     * dynamic_call_config, and the channel is joined. Other entries are accepted on the server
     * first. The callback then joins the requester's channel, or closes the entry when the
     * requester has left.
     */
    public void acceptCallRequest(CallQueueEntry callQueueEntry) {
        if (callQueueEntry.getType() == CallQueuePriorityTagRule.TYPE_EMERGENCY) {
            //Emergency
            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

            // Without a current user, an emergency entry is left unchanged, but the target channel
            // is still joined below.
            if (currentUser != null) {
                callQueueEntry.setAcceptedBy(currentUser.getId());
                callQueueEntry.setAcceptedDateTime(String.valueOf(ZonedDateTime.now()));
                callQueueEntry.setStatus("in_progress");

                // A target channel unknown locally sends the entry to the else branch, which marks
                // it closed.
                Channel channel = channelPlugin.getChannel(callQueueEntry.getTargetChannel());
                if (channel != null) {
                    String dynamicCallConfigS = channel.getConfig("dynamic_call_config");

                    //Add requestParty and current user to dynamic_call_config
                    DynamicCallConfig dynamicCallConfig = gson.fromJson(dynamicCallConfigS, DynamicCallConfig.class);

                    List<Integer> list;

                    // Gson returns null for a null config string, so a channel without
                    // dynamic_call_config starts a fresh config that lists only the requester.
                    if (dynamicCallConfig != null) {
                        // The stored int[] is boxed into a new ArrayList because Stream.toList
                        // returns an unmodifiable list and ids are added below.
                        list = dynamicCallConfig.getUserIdsToAdd() != null ?
                                new ArrayList<>(Arrays.stream(dynamicCallConfig.getUserIdsToAdd()).boxed().toList()) :
                                new ArrayList<>();
                        if (!list.contains(callQueueEntry.getReqParty())) {
                            list.add(callQueueEntry.getReqParty());
                        }
                    } else {
                        dynamicCallConfig = new DynamicCallConfig();
                        list = new ArrayList<>();
                        list.add(callQueueEntry.getReqParty());
                    }

                    String analogTscSequence = null;

                    //Get analog_tsc_sequence for lxr gate
                    MetaKeyValue[] meta = callQueueEntry.getMeta();
                    // An LXR SIP call is sent only when the meta has an analog_tsc_sequence key
                    // and an enabled SIP bridge knows the requester. Otherwise the dynamic config
                    // is still updated.
                    if (meta != null &&
                            Arrays.stream(meta).anyMatch(m -> "analog_tsc_sequence".equals(m.getKey()))) {

                        Optional<MetaKeyValue> kvOpt = Arrays.stream(meta)
                                .filter(m -> "analog_tsc_sequence".equals(m.getKey()))
                                .findFirst();

                        if (kvOpt.isPresent()) {

                            analogTscSequence = kvOpt.get().getValue();
                        }

                        SipBridgePlugin sipPlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
                        if (sipPlugin != null && sipPlugin.isEnabled()) {
                            User requester = Globals.SERVICE.getUserManager().getUser(callQueueEntry.getReqParty());
                            if (requester != null) {
                                SipUserFacade sipUserFacade = new SipUserFacade(requester);
                                LxrCallData lxrCallData = new LxrCallData(LXRType.LXR_CALL, null, "8" + analogTscSequence, false);

                                SipCall sipCall = new SipCall(SipCallBridgeController.SIP_CALL_TYPE.LXR, SipCall.SipCallState.Idle, Collections.singletonList(sipUserFacade), SipCall.Direction.Incoming, channel, lxrCallData);
                                sipPlugin.getController().sendSelCellCall2Emergency(sipCall);
                            }
                        }
                    }

                    //Add dispatcher
                    list.add(currentUser.getId());

                    // DynamicCallConfig stores members as int[], so the list is unboxed back
                    // before it is set.
                    int[] array = list.stream().mapToInt(Integer::intValue).toArray();
                    dynamicCallConfig.setUserIdsToAdd(array);

                    dynamicCallConfigS = gson.toJson(dynamicCallConfig);
                    HashMap<String, String> newConfs = new HashMap<>();
                    newConfs.put("dynamic_call_config", dynamicCallConfigS);
                    // The new config is stored on the local channel object first, then a
                    // MyCallsUpdateEvent is posted on the event bus, and then putConfig sends the
                    // same value to the server.
                    channel.putConfigListPrivate(newConfs, Collections.EMPTY_LIST);
                    Globals.EVENT_BUS.post(new MyCallsUpdateEvent());

                    //Put config to server
                    channel.putConfig("dynamic_call_config", dynamicCallConfigS);

                } else {
                    // The target channel is gone, so the emergency is recorded as closed with an
                    // RFC timestamp instead of being accepted.
                    callQueueEntry.setStatus("closed");
                    callQueueEntry.setClosedDateTime(TimeUtils.toRfcString(new Date().getTime()));
                }
                // The merge and listener notification are posted to the JavaFX thread.
                // commandCrqUpdate drops the entry if it fails the restriction or the row check.
                Platform.runLater(() -> commandCrqUpdate(callQueueEntry));
            }
            // Runs for every emergency entry, even with no current user or no local channel;
            // joinChannelIfPossible receives the raw target id.
            channelPlugin.joinChannelIfPossible(callQueueEntry.getTargetChannel());

        } else {
            // This callback runs only after the server accepted the entry.
            doAcceptCallRequest(callQueueEntry, () -> {
                //Check who send request and existing user on current server
                NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();

                // Without a user manager the accepted entry is closed straight away.
                if (userManager != null) {
                    User user = userManager.getUser(callQueueEntry.getReqParty());

                    //Requesting party not on target channel anymore
                    //Cross-server requests are not checked against local users
                    if (!callQueueEntry.isCrossServer()
                            && (user == null || !user.isOnline()
                            || user.getChannel() == null
                            || user.getChannel().getId() != callQueueEntry.getTargetChannel())) {
                        // The requester is unknown, offline, in no channel, or in another channel.
                        // The accepted entry is closed and a warning is shown. Cross-server
                        // entries skip this check.
                        closeCallRequest(callQueueEntry);
                        String warning = CallQueuePlugin.getResourceByName("requestor_left_channel");
                        Globals.NOTIFICATION_MANAGER.warning(warning, () -> {
                        });
                    } else {
                        // joinChannel is called twice on the target channel, first with the
                        // requester's id and then with -1.
                        channelPlugin.joinChannel(callQueueEntry.getTargetChannel(), callQueueEntry.getReqParty());
                        channelPlugin.joinChannel(callQueueEntry.getTargetChannel(), -1);
                    }
                } else {
                    closeCallRequest(callQueueEntry);
                }
            });
        }
    }

    /**
     * Rings the requester over an individual call when the requester is known and allows
     * individual calls, the plugin is enabled, and no call is active. The entry is accepted later,
     * once that call becomes Active.
     */
    public void individualCallRequest(CallQueueEntry callQueueEntry) {
        int reqParty = callQueueEntry.getReqParty();
        User user = Globals.SERVICE.getUserManager().getUser(reqParty);

        IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        if (user != null && user.isAllowIndividualCall() && plugin != null && plugin.isEnabled()) {
            if (!plugin.getManager().isInActiveCall()) {
                // The false flag is the one difference from directCallRequest, which passes true.
                callAndArmAnswer(callQueueEntry, () -> plugin.getManager().makeOutgoingCall(user, false));
            }
        }
    }

    //Places the call with the entry pending; disarms again if the call was not placed
    void callAndArmAnswer(CallQueueEntry callQueueEntry, BooleanSupplier placeCall) {
        // The pending entry is set under the lock, but the lock is released while the call is
        // placed, so newIndividualCall can take it if the call is reported during
        // makeOutgoingCall. Afterwards pending is cleared either way. If the call was not placed
        // but this entry was armed, it is disarmed.
        boolean placed = false;
        synchronized (answerArm) {
            pendingAnswerCallQueueEntry = callQueueEntry;
        }
        try {
            placed = placeCall.getAsBoolean();
        } finally {
            synchronized (answerArm) {
                pendingAnswerCallQueueEntry = null;
                // Compared by reference, so an armed entry from another request is left alone.
                if (!placed && answerCallQueueEntry == callQueueEntry) {
                    disarmAnswer();
                }
            }
        }
    }

    /**
     * Binds only an outgoing call whose participant id equals the pending requester. Clearing
     * pending means a second call reported during the same placement cannot rebind it.
     */
    @Override
    public void newIndividualCall(IndividualCall call) {
        //Bind the call to the entry only when it is the one we just placed.
        synchronized (answerArm) {
            CallQueueEntry pending = pendingAnswerCallQueueEntry;
            if (pending != null && call.getDirection() == IndividualCallDirection.Outgoing &&
                    call.getParticipant() != null && call.getParticipant().getId() == pending.getReqParty()) {
                answerCallQueueEntry = pending;
                answerCall = call;
                pendingAnswerCallQueueEntry = null;
            }
        }
    }

    /**
     * Ignores every call other than the armed one, compared by reference. Idle disarms without
     * accepting. Active disarms, then accepts and closes the entry. Any other state waits for the
     * next update.
     */
    @Override
    public void individualCallUpdated(IndividualCall call) {
        CallQueueEntry callQueueEntry;
        synchronized (answerArm) {
            //Only the armed call matters
            if (answerCallQueueEntry == null || call != answerCall) {
                return;
            }
            if (call.getState() == IndividualCallState.Idle) {
                //Call ended without being answered
                disarmAnswer();
                return;
            }
            if (call.getState() != IndividualCallState.Active) {
                return;
            }
            // Entry and disarm are taken together inside the lock, so a repeated Active update
            // finds nothing armed and the entry cannot be accepted twice.
            callQueueEntry = answerCallQueueEntry;
            disarmAnswer();
        }
        // Runs outside the lock, because the accept request and its callbacks do not touch the arm
        // state.
        doAcceptCallRequest(callQueueEntry, () -> closeCallRequest(callQueueEntry));
    }

    /**
     * Same flow as individualCallRequest, but it requires isAllowDirectCall and passes true to
     * makeOutgoingCall.
     */
    public void directCallRequest(CallQueueEntry callQueueEntry) {
        int reqParty = callQueueEntry.getReqParty();
        User user = Globals.SERVICE.getUserManager().getUser(reqParty);

        IndividualCallPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        if (user != null && user.isAllowDirectCall() && plugin != null && plugin.isEnabled()) {
            if (!plugin.getManager().isInActiveCall()) {
                callAndArmAnswer(callQueueEntry, () -> plugin.getManager().makeOutgoingCall(user, true));
            }
        }
    }

    /**
     * Clears only the bound entry and call; a pending entry set by callAndArmAnswer is left for
     * that method to clear.
     */
    private void disarmAnswer() {
        synchronized (answerArm) {
            answerCallQueueEntry = null;
            answerCall = null;
        }
    }

    /**
     * Reads the armed entry under the same lock that writes it.
     */
    CallQueueEntry getArmedAnswer() {
        synchronized (answerArm) {
            return answerCallQueueEntry;
        }
    }

    /**
     * For an emergency with a known target channel, the channel is released through the main
     * window and the entry is left unchanged here. With no channel, the entry is closed locally
     * through commandCrqUpdate. Other entries are closed on the server, and only if their id is in
     * the local list.
     */
    public void closeCallRequest(CallQueueEntry callQueueEntry) {
        if (callQueueEntry.getType() == CallQueuePriorityTagRule.TYPE_EMERGENCY) {

            Channel channel = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).getChannel(callQueueEntry.getTargetChannel());
            if (channel != null) {
                MainWindowController.getInstance().releaseChannel(channel);
            } else {
                callQueueEntry.setStatus("closed");
                callQueueEntry.setClosedDateTime(TimeUtils.toRfcString(new Date().getTime()));
                commandCrqUpdate(callQueueEntry);
            }
        } else {
            final String token = connectionService.getToken();
            final String host = ConnectionUtil.getHostWithProtocol();
            final int port = ConnectionUtil.getPort();
            // Matches by id, so a copy of a listed entry is accepted too. The request, the status
            // stamp and the notification all use the caller's object.
            Optional<CallQueueEntry> first = callQueueEntries.stream().filter(cq -> cq.getId() == callQueueEntry.getId()).findFirst();
            if (first.isPresent()) {
                try {
                    CloseCallQueueEntryRequest request = new CloseCallQueueEntryRequest(host, port, token, callQueueEntry);
                    request.setResultCallback((httpStatusCode, receivedCallQueueEntries) -> {
                        if (httpStatusCode == 200 && receivedCallQueueEntries != null) {
                            List<CallQueueEntry> journalEntriesToRemove = new ArrayList<>();
                            journalEntriesToRemove.add(callQueueEntry);
                            // Set only after a 200 reply, on the caller's object. The list itself
                            // is not changed; listeners are told to remove it with the flag set to
                            // false.
                            callQueueEntry.setClosedDateTime(String.valueOf(ZonedDateTime.now()));
                            callQueueEntry.setStatus("closed");
                            listeners.forEach(listener -> listener.onCallQueueEntriesRemoved(journalEntriesToRemove, false));
                        } else if (httpStatusCode == 401) {
                            connectionService.onForbiddenErrorReceived();
                            logger.error("Server forbid to close CallQueue ID=" + callQueueEntry.getId() + " : " + callQueueEntry.toString());
                        } else {
                            logger.error("Close the CallQueue received error: " + httpStatusCode + ", CQ_ID=" + callQueueEntry.getId() + " : " + callQueueEntry.toString() + "\n::: " + receivedCallQueueEntries);
                        }
                    });
                    request.execute();
                } catch (Exception exception) {
                    logger.error(ExceptionUtils.buildStackTrace(exception));
                }
            } else {
                logger.error("There is not present call Queue ID=" + callQueueEntry.getId() + " : " + callQueueEntry.toString());
            }
        }

    }

    /**
     * Sends the entry to the server to be created. Any status other than 201 is reported to the
     * connection service as a forbidden error. Nothing is added locally here.
     */
    public void createNewCallRequest(CallQueueEntry callQueueEntry) {

        final String token = connectionService.getToken();
        final String host = ConnectionUtil.getHostWithProtocol();
        final int port = ConnectionUtil.getPort();

        try {
            CreateCallQueueEntryRequest request = new CreateCallQueueEntryRequest(host, port, token, callQueueEntry);
            request.setResultCallback((httpStatusCode, receivedCallQueueEntries) -> {
                if (httpStatusCode != 201) {
                    connectionService.onForbiddenErrorReceived();
                }
            });
            request.execute();
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    public void dynamicCallRequest(CallQueueEntry callQueueEntry, CallQueueEntryButtonCell.AnswerModeSet answerModeSet) {
        User user = Globals.SERVICE.getUserManager().getUser(callQueueEntry.getReqParty());
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        //A group TETRA request can't resolve to a user - only FDX needs one.
        boolean groupCall = answerModeSet != CallQueueEntryButtonCell.AnswerModeSet.FDX
                && TetraCallRequestChannel.isGroupCall(callQueueEntry.getMeta());
        // Precedence: an unknown requester aborts only when this is not a group TETRA request, for
        // example FDX or a non-group request. A missing current user or current channel aborts in
        // every case.
        if (user == null && !groupCall || currentUser == null || currentUser.getChannel() == null) return;

        //Root channel for the dynamic call
        int parentChannelId = resolveDynamicCallRootId(callQueueEntry);
        // The current time in milliseconds, as text, is the dynamic call id.
        String lastDynamicCallId = String.valueOf(System.currentTimeMillis());

        // FDX starts a multi-party video call with the requester and the entry id, and sends no
        // accept request here. onChannelAdded accepts an entry when a channel named "fdx call #"
        // followed by its id appears.
        if (answerModeSet == CallQueueEntryButtonCell.AnswerModeSet.FDX) {
            VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
            videoCallPlugin.makeMultiFDXCall(new ArrayList<>(Arrays.asList(user.getId())), callQueueEntry.getId());
            return;
        }

        // The channel name built here matches one of the patterns in idChannelOfCRQ, so
        // onChannelAdded and onChannelRemoved recognise the resulting channel.
        DynamicCall dynamicCall = answeringCall(callQueueEntry, currentUser.getId(), parentChannelId, lastDynamicCallId);

        //Build the meta map for the dynamic call configs, then overlay the
        //TETRA call identity when this is a TETRA request
        Map<String, String> config = answeringCallConfig(callQueueEntry, currentUser.getId());

        // Only TETRA requests get the call identity added on top of the copied meta.
        if (TetraCallRequestChannel.isTetraRequest(callQueueEntry.getMeta())) {
            applyTetraCallIdentity(config, callQueueEntry);
        }

        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);

        // The dynamic call and its configs are created only after the server accepts the entry.
        doAcceptCallRequest(callQueueEntry,
                () -> dgucPlugin.createDynamicCallWithConfigs(dynamicCall, false, config));
    }

    //The dynamic call a request is answered with
    static DynamicCall answeringCall(CallQueueEntry callQueueEntry, int dispatcherId, int parentChannelId, String callId) {
        // Builds the call with a TETRA channel name for TETRA requests and "dynamic call #" plus
        // the id otherwise. Members come from TetraCallRequestChannel.callMembers, and the timeout
        // is 0.
        MetaKeyValue[] meta = callQueueEntry.getMeta();
        DynamicCall dynamicCall = new DynamicCall();
        dynamicCall.setCallId(callId);
        String channelName = TetraCallRequestChannel.isTetraRequest(meta)
                ? TetraCallRequestChannel.channelName(callQueueEntry.getId())
                : "dynamic call #" + callQueueEntry.getId();
        dynamicCall.setChannelName(channelName);
        dynamicCall.setParentChannelId(parentChannelId);
        dynamicCall.setUserIdsToAdd(TetraCallRequestChannel.callMembers(
                meta, callQueueEntry.getReqParty(), dispatcherId));
        dynamicCall.setTimeout(0);
        return dynamicCall;
    }

    //The request meta copied into the channel configs, plus the two party keys
    static Map<String, String> answeringCallConfig(CallQueueEntry callQueueEntry, int dispatcherId) {
        // Meta pairs are copied in order, so a repeated key keeps its last value. The two party
        // keys are written last and override meta keys with the same names. Example: requester 17
        // and dispatcher 4 give req_party "17" and resp_party "4".
        Map<String, String> config = new HashMap<>();
        if (callQueueEntry.getMeta() != null) {
            for (MetaKeyValue kv : callQueueEntry.getMeta()) {
                config.put(kv.getKey(), kv.getValue());
            }
        }
        config.put("req_party", Integer.toString(callQueueEntry.getReqParty()));
        config.put("resp_party", Integer.toString(dispatcherId));
        return config;
    }

    /**
     * Asks the server for the unread count, stores it and passes it to every listener. A 401 is
     * reported as forbidden; other failures leave the old count in place.
     */
    public void updateUnreadCallQueueEntryCount() {
        final String token = connectionService.getToken();
        final String host = ConnectionUtil.getHostWithProtocol();
        final int port = ConnectionUtil.getPort();

        try {

            GetCallQueueEntryUnreadCountRequest request = new GetCallQueueEntryUnreadCountRequest(host, port, token);
            request.setSuccessCallback(count -> {
                unreadCallQueueEntryCount = count;
                listeners.forEach(listener -> listener.onUnreadCallQueueEntryCountReceived(count));
            });
            request.setFailureCallback(httpStatusCode -> {
                if (httpStatusCode == 401) {
                    connectionService.onForbiddenErrorReceived();
                }
            });
            request.execute();
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    /**
     * Facade entries are skipped. Otherwise the server marks the entry read. On success the entry
     * is flagged read locally, listeners are told only if the id is still listed, and the unread
     * count is fetched again.
     */
    public void markAsRead(CallQueueEntry callQueueEntry) {
        final String token = connectionService.getToken();
        final String host = ConnectionUtil.getHostWithProtocol();
        final int port = ConnectionUtil.getPort();

        if (!callQueueEntry.isFacade()) {
            try {
                MarkCallQueueAsReadRequest request = new MarkCallQueueAsReadRequest(host, port, token, callQueueEntry.getId());
                request.setSuccessCallback(() -> {
                    callQueueEntry.setIsReaded(true);
                    //Notify only while the entry is still in the list
                    if (getCallQueueEntryById(callQueueEntry.getId()) != null) {
                        listeners.forEach(listener -> listener.onCallQueueEntriesUpdated(Collections.singletonList(callQueueEntry), false));
                    }
                    // The count is re-fetched rather than decremented, so it matches the server
                    // even after concurrent reads.
                    updateUnreadCallQueueEntryCount();
                });
                request.setFailureCallback(httpStatusCode -> {
                    if (httpStatusCode == 401) {
                        connectionService.onForbiddenErrorReceived();
                    }
                });
                request.execute();
            } catch (Exception exception) {
                logger.error(ExceptionUtils.buildStackTrace(exception));
            }
        }
    }


    /**
     * Returns the live list, not a copy. Callers see later changes and can modify it directly.
     */
    public List<CallQueueEntry> getCallQueueEntries() {
        return callQueueEntries;
    }

    public long getUnreadCallQueueEntryCount() {
        return unreadCallQueueEntryCount;
    }

    /**
     * Only stored. It affects later validity checks, first-page and page requests, and the
     * truncation cap, but triggers no fetch. start() replaces it with the default.
     */
    public void setRestriction(Restriction<CallQueueEntry> restriction) {
        this.restriction = restriction;
    }

    public void addListener(CallQueueEntryServiceListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns the live listener list.
     */
    public List<CallQueueEntryServiceListener> getListener() {
        return listeners;
    }

    public void removeListener(CallQueueEntryServiceListener listener) {
        listeners.remove(listener);
    }

    private void truncateJournalEntries() {
        // The snapshot lets subList pick the oldest entries without being a view of the list it
        // then removes from.
        List<CallQueueEntry> tempJournalEntries = new ArrayList<>(callQueueEntries);

        // Only the per-page count times the loaded pages is kept, and the surplus is taken from the
        // front of the list. For example, 105 entries with one page of 100 loaded remove the first 5.
        // Listeners are told only when something was removed.
        int countToRemove = tempJournalEntries.size() - RestrictionUtil.getPerPageValue(restriction) * Math.max(1, loadedPages);
        // Math.max(1, loadedPages) keeps a one-page cap before any page has loaded. Example: 120
        // entries with loadedPages 0 and 100 per page still remove 20, not all 120.
        List<CallQueueEntry> journalEntriesToRemove = (countToRemove > 0) ? tempJournalEntries.subList(0, countToRemove) : new ArrayList<>();
        if (countToRemove > 0) {
            // removeAll matches by equals, so an equal entry elsewhere in the list would be
            // removed as well.
            callQueueEntries.removeAll(journalEntriesToRemove);
            listeners.forEach(listener -> listener.onCallQueueEntriesRemoved(journalEntriesToRemove, false));
        }
    }

    /**
     * Returns a new list holding only the rows that pass isCQRowValid; the input list is not
     * changed.
     */
    private List<CallQueueEntry> filterValidEntries(List<CallQueueEntry> journalEntries) {
        return journalEntries.stream().filter(this::isCQRowValid).collect(Collectors.toList());
    }

    /**
     * Before start() and after stop() the permission plugin is null, and every row counts as
     * valid. Otherwise the channel check in CallQueueEntryListViewController decides.
     */
    private boolean isCQRowValid(CallQueueEntry callQueueEntry) {
        if (permissionPlugin != null) {
            return CallQueueEntryListViewController.checkCallQueueAndUserChannels(callQueueEntry);
        }
        return true;
    }

    /**
     * True when the channel name is one of the three call names built for entry id cqId. Example:
     * id 42 matches "fdx call #42", "dynamic call #42" or the TETRA name for 42.
     */
    private boolean idChannelOfCRQ(Channel channel, long cqId) {
        return ((channel != null) && (channel.getName() != null)
                && (StringUtils.equals(channel.getName(), "fdx call #" + cqId)
                || StringUtils.equals(channel.getName(), TetraCallRequestChannel.channelName(cqId))
                || StringUtils.equals(channel.getName(), "dynamic call #" + cqId)));
    }

    /**
     * Has two jobs. Entries whose call channel has just appeared are accepted on the server, each
     * on its own thread with an empty callback. An enterable emergency channel raised by another
     * user adds a new local emergency entry, if the show-emergencies setting is true.
     */
    @Override
    public void onChannelAdded(Channel channel) {
        for (CallQueueEntry callQueueEntry : callQueueEntries) {
            if (idChannelOfCRQ(channel, callQueueEntry.getId())) {
                // One thread per matching entry, so the accept request is not made on the thread
                // that reported the channel.
                new Thread(() -> {
                    doAcceptCallRequest(callQueueEntry, () -> {
                    });
                }).start();
            }
        }

        //Added a Emergency channel
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // permissionPlugin is set in start(), so this check needs start() to have run. The setting
        // is read as text and parsed with Boolean.parseBoolean, so anything but "true" in any case
        // counts as false.
        if (currentUser != null && EmergencyPlugin.isChannelEmergency(channel) && permissionPlugin.canEnter(channel.getId()) &&
                Boolean.parseBoolean(NorvivexDC.SETTINGS
                        .getSettings(CallQueueSettings.class)
                        .getApplicationSetting(CallQueueSettingsKey.SHOW_EMERGENCIES_AS_CALL_QUEUE.getKey()))) {
            // The emergency channel config holds the raising user's id; a missing key is parsed as
            // -1.
            User userEmg = Globals.SERVICE.getUserManager().getUser(Integer.parseInt(channel.getConfigOrDefault("emergency", "-1")));
            // No entry is built for the current user's own emergency.
            if (userEmg != null && currentUser.getId() != userEmg.getId()) {
                CallQueueEntry cqe = new CallQueueEntry();
                // SimpleDateFormat with XXX writes the local time with an offset such as +02:00,
                // or Z for UTC.
                String creationDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date());
                // The local emergency id is the current time in milliseconds, moved past the last
                // one issued so that every emergency built here gets its own id.
                cqe.setId(lastEmergencyId.updateAndGet(prev -> Math.max(prev + 1, System.currentTimeMillis())));
                cqe.setCreateDateTime(creationDate);
                cqe.setReqParty(userEmg.getId());
                cqe.setTargetChannel(channel.getId());
                cqe.setType(2);
                cqe.setPriority(1);
                cqe.setStatus("new");

                // An empty sequence is passed when the channel has no analog_tsc_sequence config.
                String tscSequence = channel.getConfigOrDefault("analog_tsc_sequence", "");
                cqe.setMeta(AnalogCallRequestMeta.buildEmergencyMeta(userEmg.getName(), channel.getName(), tscSequence));

                //An analog emergency takes the LXR root channel as its parent
                if (AnalogCallRequestMeta.isAnalogEmergency(tscSequence)) {
                    // Otherwise the parent channel id is left at whatever CallQueueEntry defaults
                    // it to.
                    cqe.setParentChannelId(resolveAnalogSourceChannelId());
                }

                // onServerRecordsAdded matches server records to this entry by this channel name.
                cqe.setChannelName(channel.getName());

                // Inserted on the JavaFX thread, through the same restriction, row and duplicate
                // checks as pushed entries.
                Platform.runLater(() -> commandCrqNew(Collections.singletonList(cqe)));

            }
        }
    }

    /**
     * Returns the LXR root channel id, or 0 when the SIP bridge is missing, disabled or has no
     * controller, or has no LXR root.
     */
    private int resolveAnalogSourceChannelId() {
        SipBridgePlugin sipPlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
        if (sipPlugin == null || !sipPlugin.isEnabled() || sipPlugin.getController() == null) return 0;
        Channel lxrRoot = sipPlugin.getController().getLxrRootChannel();
        return lxrRoot == null ? 0 : lxrRoot.getId();
    }

    /**
     * Collects the request's locally known parent channel, the TETRA main channel, the LXR root
     * and the dispatcher's default channel. DynamicCallRootRule picks the root among them. A root
     * that is missing is passed as null.
     */
    private int resolveDynamicCallRootId(CallQueueEntry callQueueEntry) {
        //Each root is read separately, so a missing one stays null while the other still resolves
        Integer tetraRootId = null;
        Integer analogRootId = null;
        SipBridgePlugin sipPlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
        if (sipPlugin != null && sipPlugin.isEnabled() && sipPlugin.getController() != null) {
            Channel tetraRoot = sipPlugin.getController().getTetraMainChannel();
            Channel analogRoot = sipPlugin.getController().getLxrRootChannel();
            tetraRootId = tetraRoot == null ? null : tetraRoot.getId();
            analogRootId = analogRoot == null ? null : analogRoot.getId();
        }
        // Read even when the SIP bridge is unavailable, so the rule always receives a dispatcher
        // root.
        int dispatcherRootId = channelPlugin.getDefaultChannelIdForCurrentUser();

        int rootId = DynamicCallRootRule.rootChannelId(
                callQueueEntry.getMeta(), knownRequestParentChannelId(callQueueEntry),
                tetraRootId, analogRootId, dispatcherRootId);

        //Logged in debug mode only
        if (Globals.isDebugMode()) {
            // Written at warn level, but only in debug mode.
            logger.warn("TR-1794: dynamic call root for request {}: {} (parent_channel_id={}, technology={}, tetraRoot={}, analogRoot={}, dispatcherRoot={})",
                    callQueueEntry.getId(), rootId, callQueueEntry.getParentChannelId(),
                    CallQueueSourceRule.technologyOf(callQueueEntry.getMeta()),
                    tetraRootId, analogRootId, dispatcherRootId);
        }
        // Used as the parent channel of the dynamic call that answers the request.
        return rootId;
    }

    /**
     * Adds the TETRA call identity for the request's call address to the channel configs through
     * the SIP bridge controller. It does nothing when the plugin or its controller is missing.
     */
    private void applyTetraCallIdentity(Map<String, String> config, CallQueueEntry callQueueEntry) {
        SipBridgePlugin sipPlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
        if (sipPlugin == null || sipPlugin.getController() == null) return;
        String callAddress = TetraCallRequestChannel.callAddress(callQueueEntry.getMeta());
        sipPlugin.getController().putTetraCallIdentity(config, callAddress);
        if (Globals.isDebugMode()) {
            logger.warn("TR-1794: TETRA call channel for request {}: name={}, {}={}",
                    callQueueEntry.getId(), TetraCallRequestChannel.channelName(callQueueEntry.getId()),
                    "tetra_ssi", callAddress);
        }
    }

    //Only a parent channel that is known locally
    private Integer knownRequestParentChannelId(CallQueueEntry callQueueEntry) {
        // A value of 0 or below, a missing channel plugin, or a channel unknown locally all give
        // null. Example: the -1 used for server-record emergencies gives null.
        int parentChannelId = callQueueEntry.getParentChannelId();
        if (parentChannelId <= 0 || channelPlugin == null
                || channelPlugin.getChannel(parentChannelId) == null) {
            return null;
        }
        return parentChannelId;
    }

    /**
     * Fires for every update; only a non-null channel that is no longer an emergency triggers
     * closing its open emergency entry.
     */
    @Override
    public void onChannelUpdated(Channel channel) {
        //Close the emergency entry when the channel is no longer an emergency
        if (channel != null && !EmergencyPlugin.isChannelEmergency(channel)) {
            // Posted to the JavaFX thread, where the other local inserts and closes happen.
            Platform.runLater(() -> closeEmergencyEntryForChannel(channel.getId()));
        }
    }

    /**
     * Entries whose call channel was removed are closed on the server, each on its own thread.
     * Then the first entry targeting the removed channel, if any, is marked closed locally and
     * listeners are told.
     */
    @Override
    public void onChannelRemoved(Channel channel) {
        for (CallQueueEntry callQueueEntry : callQueueEntries) {
            if (idChannelOfCRQ(channel, callQueueEntry.getId())) {
                new Thread(() -> closeCallRequest(callQueueEntry)).start();
            }
        }

        // Iterates over a copy, and the break stops after the first match, so at most one entry
        // targeting this channel is closed locally.
        for (CallQueueEntry cqe : new ArrayList<>(callQueueEntries)) {
            if (cqe.getTargetChannel() == channel.getId()) {
                //Local closing with notification for this CallQueueRequest
                cqe.setStatus("closed");
                cqe.setClosedDateTime(TimeUtils.toRfcString(new Date().getTime()));
                commandCrqClose(Collections.singletonList(cqe));
                break;
            }
        }

    }

    private void closeEmergencyEntryForChannel(int channelId) {
        for (CallQueueEntry cqe : new ArrayList<>(callQueueEntries)) {
            // Only an open emergency entry matches; status is compared ignoring case, so "Closed"
            // also counts as closed.
            if (cqe.getTargetChannel() == channelId && isEntryEmergency(cqe)
                    && !"closed".equalsIgnoreCase(cqe.getStatus())) {
                cqe.setStatus("closed");
                cqe.setClosedDateTime(TimeUtils.toRfcString(new Date().getTime()));
                commandCrqClose(Collections.singletonList(cqe));
                // At most one entry per channel is closed on each update.
                break;
            }
        }
    }

    //An entry is an emergency by its type
    public static boolean isEntryEmergency(CallQueueEntry callQueueEntry) {
        // Type comparison only; priority, channel and status play no part.
        return callQueueEntry.getType() == CallQueuePriorityTagRule.TYPE_EMERGENCY;
    }

    /**
     * Each emergency server record becomes a closed entry. Its id is the record's begin time, its
     * accepter is taken from the PTT changes, and its channel name goes into meta. A local entry
     * with the same channel name keeps its id and is updated. All others are added afterwards in
     * one JavaFX task.
     */
    @Override
    public void onServerRecordsAdded(List<IServerRecord> serverRecords) {
        // The loop runs over a copy of the list it was given.
        List<IServerRecord> records = new LinkedList<>(serverRecords);
        List<CallQueueEntry> result = new ArrayList<>();
        for (IServerRecord record : records) {
            if (record.isEmergency()) {
                CallQueueEntry callQueueEntry = new CallQueueEntry();

                // The begin time is used as the id unless a matching local entry replaces it
                // below.
                callQueueEntry.setId(record.getBeginAsLong());
                callQueueEntry.setCreateDateTime(record.getBegin());

                if (StringUtils.isNotEmpty(record.getEnd())) {
                    callQueueEntry.setClosedDateTime(record.getEnd());
                }
                // Runs before the requester is set and reads the sender straight from the record.
                findAccepted(callQueueEntry, record.getSender(), record.getPttsChanges());
                callQueueEntry.setReqParty(record.getSender() != null ? record.getSender().getId() : -1);
                // -1 for both target and parent channel ties these entries to no local channel, so
                // knownRequestParentChannelId returns null for them.
                callQueueEntry.setTargetChannel(-1);
                MetaKeyValue[] m = {
                        new MetaKeyValue("sip_phones", "-"),
                        new MetaKeyValue("sip_resource", record.getChannel() != null ? record.getChannel().getName() : "Emergency")
                };
                callQueueEntry.setMeta(m);
                callQueueEntry.setParentChannelId(-1);
                callQueueEntry.setType(2);
                callQueueEntry.setPriority(1);
                callQueueEntry.setStatus("closed");

                // Matches against entries built by onChannelAdded, which set channelName to the
                // emergency channel's name.
                for (CallQueueEntry findItem : callQueueEntries) {
                    if (findItem.getChannelName() != null && record.getChannel() != null && findItem.getChannelName().equals(record.getChannel().getName())) {
                        //Update that value
                        callQueueEntry.setId(findItem.getId());
                        // The copied id makes commandCrqUpdate merge into the existing entry
                        // instead of adding a second one.
                        Platform.runLater(() -> commandCrqUpdate(callQueueEntry));
                        // Nulling the loop variable marks the record as matched, so it is not
                        // added to the new-entry batch below.
                        record = null;
                        break;
                    }
                }
                if (record != null) {
                    result.add(callQueueEntry);
                }
            }
        }

        // New entries are added one at a time through commandCrqNew on the JavaFX thread, so each
        // still passes the restriction, row and duplicate checks.
        Platform.runLater(() -> {
            for (CallQueueEntry entry : result) {
                commandCrqNew(Collections.singletonList(entry));

            }
        });

    }

    /**
     * Scans the PTT changes in order, and the last change by someone other than the sender wins.
     * Example: changes by users 7, 9 and 12 with sender 7 set the accepter to 12. Nothing is set
     * when either input is null.
     */
    private void findAccepted(CallQueueEntry cqe, ServerRecordUser sender, List<ServerRecordChange> pttsChanges) {
        if (pttsChanges == null || sender == null) {
            return;
        }
        for (ServerRecordChange pttsChange : pttsChanges) {
            if (pttsChange.getUserId() != sender.getId()) {
                cqe.setAcceptedBy(pttsChange.getUserId());
                cqe.setAcceptedDateTime(pttsChange.getBegin());
            }
        }
    }

    /**
     * Removed server records leave the local list unchanged.
     */
    @Override
    public void onServerRecordsRemoved(List<IServerRecord> records) {
    }

}
