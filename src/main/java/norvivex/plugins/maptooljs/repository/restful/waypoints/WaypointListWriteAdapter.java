/*
 * Pushes local waypoint changes to the server through WaypointService. Each write runs through
 * MapWriteCalls.run, which yields a failure reason or null. On failure, fail logs the reason and
 * passes the reporter a retry action. When a map-side repository was given, it also passes a
 * resync action for the writes that have one; that action fetches each affected waypoint and
 * brings the map side back in line with the server.
 */
package norvivex.plugins.maptooljs.repository.restful.waypoints;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import retrofit2.Response;

import norvivex.plugins.maptooljs.bean.waypoint.WaypointBean;
import norvivex.plugins.maptooljs.repository.restful.MapWriteCalls;
import norvivex.plugins.maptooljs.repository.restful.MapWriteFailureReporter;
import norvivex.plugins.maptooljs.repository.restful.MapWriteOp;

public class WaypointListWriteAdapter implements WaypointListWriteRepository {

	private static final Logger logger = Logger.getLogger(WaypointListWriteAdapter.class.getName());

	private final WaypointService service;
	private final MapWriteFailureReporter reporter;
	/**
	 * Local repository that resync writes into; when it is null, reports carry no resync action.
	 */
	private final WaypointListWriteRepository mapSide;

	/**
	 * Reports nothing and offers no resync.
	 */
	public WaypointListWriteAdapter(WaypointService service) { this(service, MapWriteFailureReporter.NONE, null); }

	public WaypointListWriteAdapter(WaypointService service, MapWriteFailureReporter reporter, WaypointListWriteRepository mapSide) {
		this.service = service;
		this.reporter = reporter;
		this.mapSide = mapSide;
	}

	@Override
	public void add(WaypointBean waypointBean) {
		// A single add goes through the list overload, so creation always uses one POST with a
		// one-element list.
		List<WaypointBean> dummyList = new ArrayList<>();
		dummyList.add(waypointBean);
		add(dummyList);
	}

	@Override
	public void update(WaypointBean waypoint) {
		String failure = updateOne(waypoint);
		if (failure != null) {
			fail(MapWriteOp.WAYPOINT_UPDATE, failure, () -> update(waypoint), () -> resyncUpdated(List.of(waypoint.getId())));
		}
	}

	@Override
	public void add(List<WaypointBean> waypointBeans) {
		// Creation has no resync, and its retry sends the whole list again.
		String failure = MapWriteCalls.run(() -> service.createWaypoint(new WaypointService.CreateWaypointsRequest(WaypointService.convertToServerWaypointBeans(waypointBeans))), MapWriteCalls::isSuccessful);
		if (failure != null) fail(MapWriteOp.WAYPOINT_CREATE, failure, () -> add(waypointBeans), null);
	}

	@Override
	public void update(List<WaypointBean> waypoints) {
		// Each waypoint gets its own PUT. Only the failed ones are retried and resynced, and the
		// reported reason is the last one seen. For ids 4, 7 and 9 where only 7 fails, the retry
		// updates [7] and the resync fetches 7. An empty list sends nothing and reports nothing.
		List<WaypointBean> failed = new ArrayList<>();
		String failure = null;
		for (WaypointBean waypoint : waypoints) {
			String reason = updateOne(waypoint);
			if (reason != null) {
				failed.add(waypoint);
				failure = reason;
			}
		}
		if (!failed.isEmpty()) {
			List<Integer> ids = failed.stream().map(WaypointBean::getId).collect(Collectors.toList());
			fail(MapWriteOp.WAYPOINT_UPDATE, failure, () -> update(failed), () -> resyncUpdated(ids));
		}
	}

	@Override
	public void delete(Integer waypointId) {
		String failure = MapWriteCalls.run(() -> service.deleteWaypoint(waypointId), MapWriteCalls::isSuccessful);
		if (failure != null) fail(MapWriteOp.WAYPOINT_DELETE, failure, () -> delete(waypointId), () -> resyncDeleted(List.of(waypointId)));
	}

	@Override
	public void delete(List<Integer> waypointIds) {
		// Sends one DELETE whose body lists all ids, so success or failure covers the whole batch.
		String failure = MapWriteCalls.run(() -> service.deleteWaypoints(new WaypointService.DeleteWaypointsRequest(waypointIds)), MapWriteCalls::isSuccessful);
		if (failure != null) fail(MapWriteOp.WAYPOINT_DELETE, failure, () -> delete(waypointIds), () -> resyncDeleted(waypointIds));
	}

	@Override
	public void deleteAll() {
		String failure = deleteAllOnServer();
		if (failure != null) fail(MapWriteOp.WAYPOINT_DELETE, failure, this::deleteAll, null);
	}

	@Override
	public void rewrite(List<WaypointBean> list) {
		// The add runs only after the server delete succeeds. A failed delete is reported as an
		// update and retried as a full rewrite, while a failed add reports its own create failure.
		String failure = deleteAllOnServer();
		if (failure != null) fail(MapWriteOp.WAYPOINT_UPDATE, failure, () -> rewrite(list), null);
		else add(list);
	}

	/** Update one waypoint on the server, returning the failure reason or {@code null}. */
	private String updateOne(WaypointBean waypoint) {
		return MapWriteCalls.run(() -> service.updateWaypoint(waypoint.getId(), new WaypointService.UpdateWaypointRequest(WaypointService.convertToServerWaypoint(waypoint))), MapWriteCalls::isSuccessful);
	}

	/** Delete every waypoint on the server, returning the failure reason or {@code null}. */
	private String deleteAllOnServer() {
		return MapWriteCalls.run(service::deleteAll, MapWriteCalls::isSuccessful);
	}

	private void fail(MapWriteOp op, String reason, Runnable retry, Runnable resync) {
		logger.severe(String.format("Failed to execute service operation. %s", reason));
		reporter.report(op, reason, retry, mapSide == null ? null : resync);
	}

	/** Pull authoritative state for the given waypoints from the server back into the map side. */
	private void resyncUpdated(List<Integer> ids) {
		for (Integer id : ids) {
			Fetched server = fetch(id);
			// The server copy wins when it is found; a 404 removes the waypoint locally; an
			// undetermined fetch leaves the map side unchanged.
			if (server.bean() != null) mapSide.update(List.of(server.bean()));
			else if (server.missing()) mapSide.delete(id);
		}
	}

	/** Restores on the map side those of the given waypoints that still exist on the server. */
	private void resyncDeleted(List<Integer> ids) {
		for (Integer id : ids) {
			Fetched server = fetch(id);
			// A missing or undetermined result leaves the local delete in place.
			if (server.bean() != null) mapSide.update(List.of(server.bean()));
		}
	}

	/** Outcome of asking the server for one waypoint. {@code missing} means the server says it no longer exists. */
	private record Fetched(WaypointBean bean, boolean missing) {}

	/**
	 * Fetches one waypoint from the server, reporting whether it exists, is missing (404),
	 * or could not be determined.
	 */
	private Fetched fetch(Integer id) {
		// Ids that cannot exist on the server are skipped without a request and treated as
		// undetermined.
		if (id == null || id <= 0) return new Fetched(null, false);
		try {
			Response<WaypointService.GetWaypointResponse> response = service.getWaypoint(id).execute();
			// Checked before isSuccessful, so a 404 is read as missing rather than as a failed
			// fetch.
			if (response.code() == 404) return new Fetched(null, true);
			if (!response.isSuccessful() || response.body() == null || response.body().getWaypoint() == null) {
				// Thrown so that bad responses share the catch path, which logs and returns
				// undetermined.
				throw new IOException(String.format("Bad response code. %d", response.code()));
			}
			return new Fetched(WaypointService.convertToWaypointBean(response.body().getWaypoint()), false);
		} catch (IOException | RuntimeException e) {
			logger.warning(String.format("Cannot re-sync waypoint %d: %s", id, MapWriteCalls.reasonOf(e)));
			return new Fetched(null, false);
		}
	}
}
