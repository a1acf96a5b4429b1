/*
 * Sends zone writes to a remote REST service through ZoneService. When a write fails, it logs the
 * reason and hands the operation to a failure reporter together with a retry action and, if a
 * map-side repository was supplied, a resync action. Updates pass their beans through the scenario
 * properties keeper before the request is built. Resync fetches each affected zone again by id and
 * mirrors the server's answer into the map-side repository. A single-bean add goes through the
 * list add. Rewrite clears the server and then adds the new list.
 */
package norvivex.plugins.maptooljs.repository.restful.zones;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import retrofit2.Response;

import norvivex.plugins.maptooljs.bean.zone.PermittedEntity;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.repository.restful.MapWriteCalls;
import norvivex.plugins.maptooljs.repository.restful.MapWriteFailureReporter;
import norvivex.plugins.maptooljs.repository.restful.MapWriteOp;
import norvivex.plugins.maptooljs.scenario.ScenarioPropertiesKeeper;

public class ZoneListWriteAdapter implements ZoneListWriteRepository {

    private static final Logger logger = Logger.getLogger(ZoneListWriteAdapter.class.getName());

    private final ZoneService service;
    private final ScenarioPropertiesKeeper scenarioPropertiesKeeper;
    private final MapWriteFailureReporter reporter;
    /**
     * Repository kept in step by resync; when null, fail passes no resync action, so resync never
     * runs against it.
     */
    private final ZoneListWriteRepository mapSide;

    /**
     * Uses MapWriteFailureReporter.NONE and a null map side, so failures are logged and reported
     * but never offer a resync.
     */
    public ZoneListWriteAdapter(ZoneService service,
                                ScenarioPropertiesKeeper scenarioPropertiesKeeper) {
        this(service, scenarioPropertiesKeeper, MapWriteFailureReporter.NONE, null);
    }

    public ZoneListWriteAdapter(ZoneService service,
                                ScenarioPropertiesKeeper scenarioPropertiesKeeper,
                                MapWriteFailureReporter reporter,
                                ZoneListWriteRepository mapSide) {
        this.service = service;
        this.scenarioPropertiesKeeper = scenarioPropertiesKeeper;
        this.reporter = reporter;
        this.mapSide = mapSide;
    }

    @Override
    public void add(ZoneBean bean) {
        // Wraps the bean in a one-element list so creation always uses the batch endpoint; a
        // failure retries add(List) with this list, not this method.
        List<ZoneBean> dummyZones = new ArrayList<>();
        dummyZones.add(bean);
        add(dummyZones);
    }

    @Override
    public void update(ZoneBean bean) {
        // The keeper sees the bean before it is put into the request; a retry calls this method
        // again, so restore runs again on each attempt.
        scenarioPropertiesKeeper.restore(bean);

        // MapWriteCalls.run yields null on success and a reason string otherwise, which the null
        // check below relies on.
        String failure = MapWriteCalls.run(
            () -> service.updateZone(bean.getId(), new ZoneService.UpdateZoneRequest(bean)),
            MapWriteCalls::isSuccessful);
        if (failure != null)
            fail(MapWriteOp.ZONE_UPDATE, failure,
                () -> update(bean), () -> resync(List.of(bean.getId())));
    }

    @Override
    public void add(List<ZoneBean> zones) {
        String failure = MapWriteCalls.run(
            () -> service.createZones(new ZoneService.CreateZonesRequest(zones)),
            MapWriteCalls::isSuccessful);
        if (failure != null)
            fail(MapWriteOp.ZONE_CREATE, failure, () -> add(zones), null);
    }

    @Override
    public void update(List<ZoneBean> zones) {
        scenarioPropertiesKeeper.restore(zones);

        String failure = MapWriteCalls.run(
            () -> service.updateZones(new ZoneService.UpdateZonesRequest(zones)),
            MapWriteCalls::isSuccessful);
        if (failure != null)
            fail(MapWriteOp.ZONE_UPDATE, failure,
                () -> update(zones), () -> resync(idsOf(zones)));
    }

    /**
     * Checks the outcome by hand instead of through MapWriteCalls.run: success needs a 2xx status,
     * a non-null body and body.isSuccess(). Otherwise the reason is the body's message if present,
     * else "HTTP " plus the status, so a 403 with no body gives "HTTP 403".
     */
    public void update(int zoneId, List<PermittedEntity> permissionEntities) {
        String failure;
        try {
            Response<ZoneService.UpdateStatusResponse> response =
                service.updateZonePermissions(zoneId,
                    new ZoneService.UpdateZonePermissionsRequest(permissionEntities)).execute();
            ZoneService.UpdateStatusResponse body = response.body();
            failure = (response.isSuccessful() && body != null && body.isSuccess())
                ? null : (body != null && body.getMessage() != null) ? body.getMessage()
                         : "HTTP " + response.code();
        } catch (IOException | RuntimeException e) {
            // I/O and runtime errors become a reason string instead of propagating, so failure is
            // always assigned before the check below.
            failure = MapWriteCalls.reasonOf(e);
        }
        if (failure != null)
            fail(MapWriteOp.ZONE_UPDATE, failure,
                () -> update(zoneId, permissionEntities), () -> resync(List.of(zoneId)));
    }

    @Override
    public void delete(Integer id) {
        String failure = MapWriteCalls.run(
            () -> service.deleteZone(id),
            MapWriteCalls::isSuccessful);
        if (failure != null)
            fail(MapWriteOp.ZONE_DELETE, failure,
                () -> delete(id), () -> resync(List.of(id)));
    }

    @Override
    public void delete(List<Integer> ids) {
        String failure = MapWriteCalls.run(
            () -> service.deleteZones(new ZoneService.DeleteZonesRequest(ids)),
            MapWriteCalls::isSuccessful);
        if (failure != null)
            fail(MapWriteOp.ZONE_DELETE, failure, () -> delete(ids), () -> resync(ids));
    }

    @Override
    public void deleteAll() {
        String failure = deleteAllOnServer();
        // No resync is offered here because there is no id list to fetch again.
        if (failure != null)
            fail(MapWriteOp.ZONE_DELETE, failure, this::deleteAll, null);
    }

    @Override
    public void rewrite(List<ZoneBean> list) {
        String failure = deleteAllOnServer();
        if (failure != null) {
            fail(MapWriteOp.ZONE_UPDATE, failure,
                () -> rewrite(list), null);
        } else {
            add(list);
        }
    }

    private String deleteAllOnServer() {
        return MapWriteCalls.run(() -> service.deleteAll(), MapWriteCalls::isSuccessful);
    }

    /**
     * Logs at SEVERE, then reports; the resync action is replaced by null when there is no map
     * side.
     */
    private void fail(MapWriteOp op, String reason, Runnable retry, Runnable resync) {
        logger.severe(String.format("Failed to execute service operation. %s", reason));
        reporter.report(op, reason, retry, mapSide == null ? null : resync);
    }

    /**
     * Keeps the list order and any null ids, which resync then skips.
     */
    private static List<Integer> idsOf(List<ZoneBean> zones) {
        return zones.stream().map(ZoneBean::getId).collect(Collectors.toList());
    }

    /**
     * Handles each id on its own: null or non-positive ids are skipped, a 404 deletes the zone
     * from the map side, a 2xx body with a zone updates it there, and any other status only logs a
     * warning. Exceptions are caught per id, so for [0, 7, 9] the 0 is skipped and a failure on 7
     * still lets 9 be fetched.
     */
    private void resync(List<Integer> ids) {
        for (Integer id : ids) {
            if (id == null || id <= 0) continue;
            try {
                Response<ZoneService.GetZoneResponse> response = service.getZone(id).execute();
                if (response.code() == 404) {
                    mapSide.delete(id);
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getZone() != null) {
                    mapSide.update(List.of(response.body().getZone()));
                } else {
                    logger.warning(String.format("Cannot re-sync zone %d: HTTP %d",
                        id, response.code()));
                }
            } catch (IOException | RuntimeException e) {
                logger.warning(String.format("Cannot re-sync zone %d: %s",
                    id, MapWriteCalls.reasonOf(e)));
            }
        }
    }
}
