package norvivex.plugins.dguc.cross_server.service_connection;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.model.Channel;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.CSConnectionEvents;
import norvivex.plugins.dguc.cross_server.CSConnectionsController;
import norvivex.plugins.dguc.cross_server.CSLocalHoleService;
import norvivex.plugins.dguc.cross_server.CoalescedListFetch;
import norvivex.plugins.dguc.cross_server.CrossConnectionReject;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkService;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

/**
 * Keeps the local list of cross connections that touch this server in step with the server,
 * through explicit CRUD calls and through pushed change events; the local hole map is rebuilt
 * after every change to that list.
 */
public class CSConnectionService implements ICrossChannelConnectionService, ConnectionServiceListener {
    private static final Logger logger = LoggerFactory.getLogger(CSConnectionService.class.getName());

    private final CSLocalHoleService localHoleService;
    private final CSTrunkService crossServerTrunkService;
    private final ConnectionService connectionService = ConnectionPlugin.getConnectionService();
    /**
     * Shared with the hole service in the constructor, so it must be mutated in place
     * (clear/setAll/add/remove) and never reassigned, or the hole service would keep reading a
     * stale list.
     */
    private ObservableList<CSConnectionDto> allCSConnections = FXCollections.observableArrayList();

    /** Coalesces simultaneous calls to {@link #csGetAll} into a single HTTP fetch. */
    private final CoalescedListFetch<CSConnectionDto> connectionFetch = new CoalescedListFetch<>();

    public CSConnectionService(CSLocalHoleService localHoleService, CSTrunkService crossServerTrunkService) {
        this.localHoleService = localHoleService;
        this.crossServerTrunkService = crossServerTrunkService;
        // Hands over the same list instance; rebuildLocalHoleMap reads from it.
        this.localHoleService.setCSConnections(allCSConnections);
    }

    /**
     * Only after start() are server-pushed change events received via onDataReceived; stop() must
     * be paired with it.
     */
    public void start() {
        connectionService.addListener(this);
    }

    public void stop() {
        connectionService.removeListener(this);
    }

    /**
     * Loads all cross connections that touch THIS server (at least one point on a local
     * trunk), stores them in the local list and rebuilds the local hole map. Concurrent
     * callers share one in-flight fetch (see {@link CoalescedListFetch}).
     *
     * <p>The trunk list is fetched first, because the connection filter needs the ids of
     * the local trunks.
     */
    @Override
    public void csGetAll(BiConsumer<Integer, List<CSConnectionDto>> successCallback, Consumer<String> failureCallback) {
        // A false result means this caller was attached to an in-flight fetch and will be answered
        // when that fetch completes, so no new request is sent.
        if (!connectionFetch.join(successCallback, failureCallback)) return; // fetch already in flight; we were attached
        // Load the trunks first (filter needs them), then the connections
        crossServerTrunkService.csTrunkGetAll((cTrunk, trunks) -> {
            // No trunks means nothing can be local; the local list is emptied and the attached
            // callers are answered with an empty list.
            if (trunks == null || trunks.isEmpty()) {
                Platform.runLater(() -> {
                    allCSConnections.clear();
                    localHoleService.rebuildLocalHoleMap();
                    connectionFetch.completeSuccess(cTrunk, List.of());
                });
                return;
            }
            List<Integer> localTrunkIds = trunks.stream()
                    .filter(crossServerTrunkService::localTrunkFilter)
                    .map(CSTrunkDto::getId)
                    .toList();
            GetListCSConnectionRequest request = new GetListCSConnectionRequest(
                    String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                    connectionService.getToken());
            // The list is observable and UI-bound, so it is replaced and the hole map rebuilt on
            // the FX thread, and only then are the waiting callers released.
            request.setSuccessCallback((c, list) -> Platform.runLater(() -> {
                // filter local - those connections that contain the current server
                List<CSConnectionDto> permitted = list
                        .stream()
                        .filter(csc ->
                                csc.getPoints().stream().anyMatch(point -> localTrunkIds.contains(point.getTrunkId())))
                        .toList();

                // Cleared before setAll so listeners see the full replacement even when permitted
                // is empty.
                allCSConnections.clear();
                allCSConnections.setAll(permitted);
                localHoleService.rebuildLocalHoleMap();
                connectionFetch.completeSuccess(c, permitted);
            }));
            // A failed connection read completes the shared fetch with a failure, as a failed
            // trunk read does.
            request.setFailureCallback(connectionFetch::completeFailure);
            request.execute();
        }, connectionFetch::completeFailure);
    }

    /**
     * Fresh read of the cross connections touching THIS server, straight from the
     * server and bypassing the fetch coalescing of {@link #csGetAll}. It does NOT update
     * the local list as a side effect; the result is just handed to
     * {@code successCallback}, filtered to local trunks.
     */
    @Override
    public void csGetAllFresh(BiConsumer<Integer, List<CSConnectionDto>> successCallback,
                              Consumer<String> failureCallback) {
        crossServerTrunkService.csTrunkGetAll((cTrunk, trunks) -> {
            // A null or empty trunk list and a list with no local trunk end the same way, as a
            // failure with a fixed message.
            List<Integer> localTrunkIds = localTrunkIds(trunks);
            if (localTrunkIds.isEmpty()) {
                failureCallback.accept("no server connection points at this server");
                return;
            }
            readConnections(localTrunkIds, successCallback, failureCallback);
        }, failureCallback::accept);
    }

    /**
     * Reads the current cross-server connections for a merge. It always goes to the
     * server, bypassing the coalesced shared list of {@link #csGetAll}. After reading, it
     * hands the callback the <b>local</b> trunk and the list of connections touching this
     * server's trunks.
     *
     * <p><b>No local trunk</b> is not a failure of the read – the merge cannot be performed
     * by the current server, so this is signalled via {@code onRejected}
     * ({@link CrossConnectionReject.Reason#NO_LOCAL_TRUNK}). A failure to load the trunk
     * list is also signalled via {@code onRejected}
     * ({@link CrossConnectionReject.Reason#TRUNK_LIST_FAILED}); a failure to read the
     * connections proceeds to {@code onFailed}.
     */
    public void readForMerge(BiConsumer<CSTrunkDto, List<CSConnectionDto>> onRead,
                             Consumer<CrossConnectionReject> onRejected,
                             Consumer<String> onFailed) {
        crossServerTrunkService.csTrunkGetAll((cTrunk, trunks) -> {
            // The merge is bound to the first local trunk; if several trunks are local, the rest
            // only widen the connection filter below.
            CSTrunkDto localTrunk = pickLocalTrunk(trunks, crossServerTrunkService::localTrunkFilter);
            if (localTrunk == null) {
                // Not a failure: the server has no local trunk – the merge cannot be performed
                onRejected.accept(CrossConnectionReject.of(CrossConnectionReject.Reason.NO_LOCAL_TRUNK));
                return;
            }
            readConnections(localTrunkIds(trunks),
                    (c, list) -> onRead.accept(localTrunk, list),
                    onFailed);
        }, reason -> onRejected.accept(
                CrossConnectionReject.of(CrossConnectionReject.Reason.TRUNK_LIST_FAILED, reason)));
    }

    /** The list of IDs of this server's trunks (local ones) from the loaded list of all trunks. */
    private List<Integer> localTrunkIds(List<CSTrunkDto> trunks) {
        // A null list yields an empty list, so callers can test isEmpty without a null check.
        if (trunks == null) return List.of();
        return trunks.stream()
                .filter(crossServerTrunkService::localTrunkFilter)
                .map(CSTrunkDto::getId)
                .toList();
    }

    /**
     * From the entire list of cross connections received from the server, takes only
     * those that touch THIS server — at least one point on a local trunk. The server API
     * ({@code GET /api/connector/connections}) returns all cross connections.
     * Used both by {@link #csGetAllFresh} and by {@link #readForMerge}.
     */
    private void readConnections(List<Integer> localTrunkIds,
                                 BiConsumer<Integer, List<CSConnectionDto>> onRead,
                                 Consumer<String> onFailed) {
        GetListCSConnectionRequest request = new GetListCSConnectionRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken());
        // A connection is kept if any of its points is on a local trunk; e.g. points on trunks 3
        // and 9 with local ids [9] keep it. It runs on the request's own thread, not via
        // Platform.runLater.
        request.setSuccessCallback((c, list) -> onRead.accept(c, list.stream()
                .filter(csc -> csc.getPoints().stream()
                        .anyMatch(point -> localTrunkIds.contains(point.getTrunkId())))
                .toList()));
        request.setFailureCallback(onFailed);
        request.execute();
    }

    @Override
    public void csAdd(CSConnectionDto trunkDto,
                      Consumer<CSConnectionDto> successCallback,
                      Consumer<String> failureCallback) {
        CSConnectionDto.PostCSConnectionRequest request = new CSConnectionDto.PostCSConnectionRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(),
                trunkDto);
        request.setSuccessCallback((t) -> Platform.runLater(() -> {
                    // Appended without the local-trunk check used by csGetAll; the hole map is
                    // rebuilt before the caller hears of success.
                    allCSConnections.add(t);
                    localHoleService.rebuildLocalHoleMap();
                    successCallback.accept(t);
                }));
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    @Override
    public void csUpdate(CSConnectionDto trunkDto,
                         Consumer<CSConnectionDto> successCallback,
                         Consumer<String> failureCallback) {
        PutCSConnectionRequest request = new PutCSConnectionRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(),
                trunkDto);
        request.setSuccessCallback((t) -> {
            // The known object is changed in place instead of replaced, so existing references in
            // the observable list stay the same instance.
            allCSConnections.stream()
                    .filter((tf) -> tf.getId().equals(trunkDto.getId()))
                    .findAny()
                    .ifPresent(upd -> writeAnswerInto(upd, t)); // copy the received fields into the known object
            localHoleService.rebuildLocalHoleMap();
            successCallback.accept(t);
        });
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    /**
     * Updates {@code known} with the fields from the PUT response, but only those that the
     * server actually filled in. If the response is empty (or individual fields are empty),
     * nothing is overwritten, so {@code known} does not lose its name, priority or points.
     */
    static void writeAnswerInto(CSConnectionDto known, CSConnectionDto answered) {
        // Null, blank-name, null-priority and null-points fields in the answer leave the known
        // values as they are; e.g. an answer with only priority 5 changes only the priority.
        if (answered == null) return;
        if (answered.getName() != null && !answered.getName().isBlank())
            known.setName(answered.getName());
        if (answered.getPriority() != null)
            known.setPriority(answered.getPriority());
        if (answered.getPoints() != null)
            known.setPoints(answered.getPoints());
    }

    @Override
    public void csDelete(Integer tiDeleteId, Runnable successCallback, Consumer<String> failureCallback) {
        DelCSConnectionRequest request = new DelCSConnectionRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(),
                tiDeleteId);

        request.setSuccessCallback(() -> Platform.runLater(() -> {
            // A delete for an id not in the local list still succeeds and still rebuilds the hole
            // map.
            allCSConnections.stream()
                    .filter((tf) -> tf.getId().equals(tiDeleteId))
                    .findAny()
                    .ifPresent(csConnectionDto -> allCSConnections.remove(csConnectionDto));
            localHoleService.rebuildLocalHoleMap();
            successCallback.run();
        }));
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    @Override
    public String getCrossConnectionNameByChannel(Channel channel) {
        // A null channel gives "unknown"; a channel without the "crch" config gives
        // "Cross-channel".
        return channel != null
                ? channel.getConfigOrDefault("crch", "Cross-channel")
                : "unknown";
    }

    @Override
    public List<Integer> getUnitedChannelIdsByChannel(Channel channel) {
        // The channel must be non-null here.
        return localHoleService.getLinkedChannelIds(channel.getId());
    }

    public CSLocalHoleService getLocalHoleService() {
        return localHoleService;
    }

    // ---- Server-initiated changes --------------------------------------------------------
    //
    // The server pushes change events for cross-server connections. They are applied
    // automatically – without refreshing the list – to the local list "allCSConnections"
    // through CSConnectionEvents.apply(..), and localHoleService.rebuildLocalHoleMap() then
    // switches to the updated cross-channel set.

    @Override
    public void onDataReceived(String type, String data) {
        // A null result means the event is not a cross-connection change and is ignored.
        CSConnectionEvents.Change change = CSConnectionEvents.parse(type, data);
        if (change == null) return;

        // Apply to the observable allCSConnections strictly on the UI thread.
        Platform.runLater(() -> applyServerChange(change));
    }

    /**
     * Applies a parsed change to the local list and to the open connections dialog (if any),
     * then rebuilds the local hole map once if either of them actually changed.
     */
    private void applyServerChange(CSConnectionEvents.Change change) {
        // 1. Reflect it in the local list "allCSConnections", keeping only local-trunk connections.
        boolean changedHere = CSConnectionEvents.apply(allCSConnections, change, this::isLocalTrunk);
        // 2. Feed the open dialog the same change.
        DGUCPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        // The dialog gets the change even when the local list did not change; the plugin or dialog
        // may be absent.
        CSConnectionsController controller =
                plugin != null ? plugin.getCrossServerConnectionController() : null;
        boolean changedOnScreen = controller != null && controller.applyServerChange(change);
        // Rebuilt at most once per event, and not at all when neither side changed.
        if (changedHere || changedOnScreen) {
            localHoleService.rebuildLocalHoleMap();
        }
    }

    /** Whether the trunk with this id is local to this server. */
    private boolean isLocalTrunk(int trunkId) {
        // Depends on the trunk list already cached by the trunk service, since getExistedById
        // reads from it.
        return crossServerTrunkService.localTrunkFilter(crossServerTrunkService.getExistedById(trunkId));
    }

    // ---- Cross-channel gating helpers ---------------------------------------------------
    //
    // Creating a cross-channel connection requires a local cross trunk. Otherwise the
    // action is rejected with a reason.

    /**
     * Checks whether creating a cross-channel connection can be performed.
     *
     * <p>Loads the trunk list from the server and determines whether there is a trunk
     * pointing to the local server. Asynchronous.
     *
     * @param onCan      called with the local trunk – the operation can be performed now
     * @param onRejected called with the reason why it cannot be performed right now
     */
    public static void canCreateCrossConnection(Consumer<CSTrunkDto> onCan,
                                                Consumer<CrossConnectionReject> onRejected) {
        DGUCPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        // Checked before any network call so a disabled plugin answers synchronously.
        if (plugin == null || !plugin.isEnabled()) {
            onRejected.accept(CrossConnectionReject.of(CrossConnectionReject.Reason.PLUGIN_DISABLED));
            return;
        }
        CSTrunkService trunkService = plugin.getCrossServerTrunkService();
        if (trunkService == null) {
            onRejected.accept(CrossConnectionReject.of(CrossConnectionReject.Reason.TRUNK_SERVICE_UNAVAILABLE));
            return;
        }

        trunkService.csTrunkGetAll((cTrunk, trunks) -> {
            CSTrunkDto localTrunk =
                pickLocalTrunk(trunks, trunkService::localTrunkFilter); // only a trunk pointing to the local server
            if (localTrunk == null) {
                onRejected.accept(CrossConnectionReject.of(CrossConnectionReject.Reason.NO_LOCAL_TRUNK));
            } else {
                onCan.accept(localTrunk);
            }
        }, reason -> {
            logger.error("Unable to get trunc list, server answer:" + reason);
            onRejected.accept(CrossConnectionReject.of(CrossConnectionReject.Reason.TRUNK_LIST_FAILED, reason));
        });
    }

    /**
     * Picks the first local trunk from the server answer.
     * @param trunks list of all trunks known to the server
     * @param isLocal predicate "pointed at the current node" ({@code CSTrunkService::localTrunkFilter})
     */
    public static CSTrunkDto pickLocalTrunk(List<CSTrunkDto> trunks,
                                            Predicate<CSTrunkDto> isLocal) {
        // A null list is treated like one with no local trunk.
        if (trunks == null) return null;
        return trunks.stream()
                .filter(isLocal)
                .findFirst()
                .orElse(null);
    }

    /**
     * Callback on answer list open connection
     * @param list list of open connections
     * @param trunk #{@link CSTrunkDto} local trunk
     * @param nameConnection name of connection
     * @param channelId id of channel for integration to connection
     * @param crossChannelConnectionService instance of #{@link ICrossChannelConnectionService}
     */
    public static void onAnswerListConnectionDto(List<CSConnectionDto> list,
                                                 CSTrunkDto trunk,
                                                 String nameConnection,
                                                 int channelId,
                                                 ICrossChannelConnectionService crossChannelConnectionService) {

        // Matched by name, first match wins; a connection with a null name would throw here. No
        // match does nothing and calls neither callback.
        CSConnectionDto dto = list
                .stream()
                .filter(csConnectionDto -> csConnectionDto.getName().equals(nameConnection))
                .findFirst().orElse(null);

        if (dto != null) {
            CSConnectionDto.CSConnectionPointDto point = new CSConnectionDto.CSConnectionPointDto();
            point.setTrunkId(trunk.getId());
            point.setChannelId(channelId);
            // The point is added to the dto in the given list before the update is sent, so that
            // list holds the new point even if the update fails.
            dto.getPoints().add(point);

            crossChannelConnectionService.csUpdate(dto,
                    (CSConnectionDto csConnectionDto) -> logger.warn("Successful update connection " + dto.getName()), (reason) -> {
                        logger.error("Error update connection " + dto.getName() + ", server answer:" + reason);
                        Globals.NOTIFICATION_MANAGER.error(
                                DGUCPlugin.getResourceByName("cross_connection_failed"),
                                reason);
                    });
        }
    }
}
