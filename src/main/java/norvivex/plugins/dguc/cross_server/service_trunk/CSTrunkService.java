/*
 * Keeps a JavaFX list of all cross-server trunks in step with the server's trunk API, plus a
 * filtered view of the trunks that point at this host and the configured application port. Each
 * operation builds one request from ConnectionUtil's address and the current token. On success it
 * changes allTrunks on the FX thread, has CSLocalHoleService rebuild its map, and then calls the
 * caller's callback. The filtered view goes to the hole service once, in the constructor, and as a
 * live view it follows every later change to allTrunks.
 */
package norvivex.plugins.dguc.cross_server.service_trunk;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;

import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.dguc.cross_server.CSLocalHoleService;
import norvivex.plugins.dguc.cross_server.CoalescedListFetch;
import norvivex.service.ConnectionSettings;
import norvivex.service.connection.ConnectionService;

public class CSTrunkService implements ICrossServerTrunkService {
    //region data
    private final ConnectionService connectionService;

    private final ObservableList<CSTrunkDto> allTrunks;
    /**
     * A live FilteredList over allTrunks that uses localTrunkFilter; it is never changed directly,
     * only through allTrunks.
     */
    private final ObservableList<CSTrunkDto> localTrunks;

    private final CoalescedListFetch<CSTrunkDto> trunkFetch;

    private final CSLocalHoleService localHoleService;
    //endregion

    //region initialization

    public CSTrunkService(CSLocalHoleService localHoleService) {
        connectionService = ConnectionPlugin.getConnectionService();

        this.allTrunks = FXCollections.observableArrayList();
        this.localTrunks = new FilteredList<>(allTrunks, this::localTrunkFilter);
        this.trunkFetch = new CoalescedListFetch<>();

        this.localHoleService = localHoleService;


        ConnectionSettings connectionSettings = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        // Application setting 0 is read as the local connection port. A value that is not an
        // integer makes the constructor throw NumberFormatException.
        this.connectionPort = Integer.parseInt(connectionSettings.getApplicationSetting(0));

        // The hole service receives the live view here. Each mutation below changes allTrunks
        // first and calls rebuildLocalHoleMap afterwards, so the map is built from the updated
        // view.
        localHoleService.setLocalTrunks(localTrunks);
    }

    private final int connectionPort;

    public boolean localTrunkFilter(CSTrunkDto csTrunkDto) {
        return null != csTrunkDto &&
                null != csTrunkDto.getHost() && null != csTrunkDto.getPort() &&
                (csTrunkDto.getHost().equals(ConnectionPlugin.getConnectionService().getHost())
                        || csTrunkDto.getHost().equals("127.0.0.1") || csTrunkDto.getHost().equals("localhost")) &&
                csTrunkDto.getPort().equals(connectionPort);
    }

    /**
     * Returns the backing list itself, not a copy. Changes made through it also reach the filtered
     * view; the service itself changes the list only on the FX thread.
     */
    public ObservableList<CSTrunkDto> getObservableTrunks() {
        return allTrunks;
    }

    //endregion

    //region CrossServer trunks

    @Override
    public void csTrunkGetAll(BiConsumer<Integer, List<CSTrunkDto>> successCallback, Consumer<String> failureCallback) {
        // This call builds and sends a request only when join returns true. The callbacks given
        // here go to trunkFetch, not to the request, which reports through completeSuccess and
        // completeFailure.
        if (!trunkFetch.join(successCallback, failureCallback)) {
            return;
        }

        final GetListCSTrunkRequest request = new GetListCSTrunkRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken());
        // The list is replaced and the hole map rebuilt before trunkFetch completes, so callers
        // already see the new data in allTrunks and localTrunks when their callbacks run.
        request.setSuccessCallback((c, list) -> Platform.runLater(() -> {
            allTrunks.setAll(list);

            localHoleService.rebuildLocalHoleMap();

            trunkFetch.completeSuccess(c, list);
        }));
        // A failure is passed on without Platform.runLater and leaves allTrunks unchanged.
        request.setFailureCallback(reason -> {
            trunkFetch.completeFailure(reason);
        });

        request.execute();
    }

    @Override
    public void csTrunkAdd(CSTrunkDto trunkDto, Consumer<CSTrunkDto> successCallback, Consumer<String> failureCallback) {
        final PostCSTrunkRequest request = new PostCSTrunkRequest(
                String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()),
                connectionService.getToken(), trunkDto);
        request.setSuccessCallback(newItem -> Platform.runLater(() -> {
            // Like csTrunkGetAll, this and the update and delete handlers change the list on
            // the FX thread.
            allTrunks.add(newItem);

            localHoleService.rebuildLocalHoleMap();

            // The caller receives the object returned by the server, the same instance just added
            // to allTrunks, not the trunkDto that was sent.
            successCallback.accept(newItem);
        }));
        // Failures reach the caller's callback directly, without Platform.runLater.
        request.setFailureCallback(failureCallback);

        request.execute();
    }

    @Override
    public void csTrunkUpdate(CSTrunkDto trunkDto, Consumer<CSTrunkDto> successCallback, Consumer<String> failureCallback) {
        final PutCSTrunkRequest request = new PutCSTrunkRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), connectionService.getToken(), trunkDto);
        request.setSuccessCallback(successCallback);
        // The cached trunk is found by the id of the trunkDto that was sent, not by the id in the
        // response. When no cached trunk matches, nothing changes, but the map is still rebuilt
        // and the success callback still runs.
        request.setSuccessCallback(changed -> Platform.runLater(() -> {
            allTrunks.stream()
                    .filter(t -> t.getId().equals(trunkDto.getId()))
                    .findAny()
                    .ifPresent(upd -> {
                        // The cached object is changed in place and then set again, so a filtered
                        // view keyed on host and port re-evaluates it.
                        upd.setPort(changed.getPort());
                        upd.setUser(changed.getUser());
                        upd.setHost(changed.getHost());
                        allTrunks.set(allTrunks.indexOf(upd), upd);
                    });

            localHoleService.rebuildLocalHoleMap();

            successCallback.accept(changed);
        }));
        request.setFailureCallback(failureCallback);

        request.execute();
    }

    @Override
    public void csTrunkDelete(Integer tiDeleteId, Runnable successCallback, Consumer<String> failureCallback) {
        final DelCSTrunkRequest request = new DelCSTrunkRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), connectionService.getToken(), tiDeleteId);
        request.setSuccessCallback(() -> Platform.runLater(() -> {
            // Removes one cached trunk whose id equals the deleted id. When none matches, the list
            // stays as it is and the callback still runs.
            allTrunks.stream()
                    .filter(t -> t.getId().equals(tiDeleteId))
                    .findAny()
                    .ifPresent(csTrunkDto -> allTrunks.remove(csTrunkDto));

            localHoleService.rebuildLocalHoleMap();

            successCallback.run();
        }));
        request.setFailureCallback(failureCallback);

        request.execute();
    }

    /**
     * A linear search that returns the first trunk whose id equals id, or null when none does.
     * Each stored Integer id is unboxed for the comparison, so a trunk with a null id throws
     * NullPointerException.
     */
    public CSTrunkDto getExistedById(int id) {
        for (CSTrunkDto trunkDto : this.allTrunks) {
            if (trunkDto.getId() == id) {
                return trunkDto;
            }
        }
        return null;
    }

    //endregion
}
