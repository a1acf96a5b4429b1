/*
 * Retrofit interface for the server's waypoint endpoints, with static helpers that convert between
 * the local WaypointBean and the wire ServerWaypoint. On the wire a waypoint's line and points are
 * JSON strings, so the converters encode and decode them with the plugin's shared Gson. The nested
 * classes are the request and response bodies that the endpoint methods send and receive.
 */
package norvivex.plugins.maptooljs.repository.restful.waypoints;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.bean.waypoint.WPBLine;
import norvivex.plugins.maptooljs.bean.waypoint.WPBPoint;
import norvivex.plugins.maptooljs.bean.waypoint.WaypointBean;

public interface WaypointService {
	/**
	 * Interface fields are implicitly public static final, so this one logger is shared by the
	 * static converters.
	 */
	Logger logger = Logger.getLogger(WaypointService.class.getName());

	/**
	 * The id is copied only when it is set, so a new waypoint goes out with ServerWaypoint's
	 * default id.
	 */
	static ServerWaypoint convertToServerWaypoint(WaypointBean waypointBean) {
		ServerWaypoint result = new ServerWaypoint();
		if (waypointBean.getId() != null) result.setId(waypointBean.getId());
		result.setLine(MapToolJSPlugin.GSON.toJson(waypointBean.getLine()));
		result.setPoints(MapToolJSPlugin.GSON.toJson(waypointBean.getPoints()));
		return result;
	}

	/**
	 * Converts one to one, keeping list order.
	 */
	static List<WaypointBean> convertToWaypointBeans(List<ServerWaypoint> waypointBeans) {
		List<WaypointBean> result = new ArrayList<>();
		waypointBeans.forEach(serverWaypoint -> result.add(convertToWaypointBean(serverWaypoint)));
		return result;
	}

	static List<ServerWaypoint> convertToServerWaypointBeans(List<WaypointBean> waypointBeans) {
		List<ServerWaypoint> result = new ArrayList<>();
		waypointBeans.forEach(waypointBean -> result.add(convertToServerWaypoint(waypointBean)));
		return result;
	}

	/**
	 * Only JsonSyntaxException is caught, and the bean is still returned with whatever was set
	 * before the failing parse. A bad line, for example, leaves the id set but line and points
	 * unset.
	 */
	static WaypointBean convertToWaypointBean(ServerWaypoint serverWaypoint) {
		WaypointBean result = new WaypointBean();
		try {
			result.setId(serverWaypoint.getId());
			result.setLine(MapToolJSPlugin.GSON.fromJson(serverWaypoint.getLine(), WPBLine.class));
			result.setPoints(MapToolJSPlugin.GSON.fromJson(serverWaypoint.getPoints(), WPBPoint[].class));
		} catch (JsonSyntaxException e) {
			logger.severe(String.format("Received a broken waypoint from server. %s", e.getMessage()));
		}
		return result;
	}

	/**
	 * Body for the batch delete endpoint, holding the ids to remove.
	 */
	class DeleteWaypointsRequest {
		private List<Integer> ids;

		public DeleteWaypointsRequest(List<Integer> ids) {
			this.ids = ids;
		}

		public List<Integer> getIds() {
			return ids;
		}

		public void setIds(List<Integer> ids) {
			this.ids = ids;
		}
	}

	/**
	 * The accessors are named getZones and setZones but read and write the waypoints field.
	 */
	class UpdateWaypointsRequest {
		private List<ServerWaypoint> waypoints;

		public UpdateWaypointsRequest(List<ServerWaypoint> bean) {
			this.waypoints = bean;
		}

		public List<ServerWaypoint> getZones() {
			return waypoints;
		}

		public void setZones(List<ServerWaypoint> zones) {
			this.waypoints = zones;
		}
	}

	/**
	 * Body for the batch create endpoint; the whole list is sent in one POST.
	 */
	class CreateWaypointsRequest {
		private List<ServerWaypoint> waypoints;

		public CreateWaypointsRequest(List<ServerWaypoint> waypoint) {
			this.waypoints = waypoint;
		}

		public List<ServerWaypoint> getWaypoint() {
			return waypoints;
		}

		public void setWaypoint(List<ServerWaypoint> waypoint) {
			this.waypoints = waypoint;
		}
	}

	class CreateWaypointsResponse {
		private List<ServerWaypoint> waypoint;

		public CreateWaypointsResponse(List<ServerWaypoint> waypoint) {
			this.waypoint = waypoint;
		}

		public List<ServerWaypoint> getWaypoint() {
			return waypoint;
		}

		public void setWaypoint(List<ServerWaypoint> waypoint) {
			this.waypoint = waypoint;
		}
	}

	class UpdateWaypointRequest {
		private ServerWaypoint waypoint;

		public UpdateWaypointRequest(ServerWaypoint bean) {
			this.waypoint = bean;
		}

		public ServerWaypoint getWaypoint() {
			return waypoint;
		}

		public void setWaypoint(ServerWaypoint waypoint) {
			this.waypoint = waypoint;
		}
	}

	class UpdateWaypointResponse {
		private ServerWaypoint waypoint;

		public ServerWaypoint getWaypoint() {
			return waypoint;
		}

		public void setWaypoint(ServerWaypoint waypoint) {
			this.waypoint = waypoint;
		}
	}

	/**
	 * WaypointListWriteAdapter.fetch treats a null waypoint here as a failed fetch.
	 */
	class GetWaypointResponse {
		private ServerWaypoint waypoint;

		public ServerWaypoint getWaypoint() {
			return waypoint;
		}

		public void setWaypoint(ServerWaypoint waypoint) {
			this.waypoint = waypoint;
		}
	}

	class WaypointCountResponse {
		private int count;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}

	class ListWaypointsResponse {
		private List<ServerWaypoint> waypoints;

		public List<ServerWaypoint> getWaypoints() {
			return waypoints;
		}

		public void setWaypoints(List<ServerWaypoint> waypoints) {
			this.waypoints = waypoints;
		}
	}

	/**
	 * Ids are long in the path; Integer ids from the beans are unboxed and widened at the call.
	 */
	@GET("api/waypoints/{id}")
	Call<GetWaypointResponse> getWaypoint(@Path("id") long id);

	@GET("api/waypoints")
	Call<ListWaypointsResponse> getWaypoints();

	@GET("api/waypoints/count")
	Call<WaypointCountResponse> getWaypointCount();

	@POST("api/waypoints")
	Call<CreateWaypointsResponse> createWaypoint(@Body CreateWaypointsRequest request);

	@PUT("api/waypoints/{id}")
	Call<UpdateWaypointResponse> updateWaypoint(@Path("id") long id, @Body UpdateWaypointRequest request);

	/**
	 * Its response body is read back as UpdateWaypointsRequest, the same shape as the request.
	 */
	@PUT("api/waypoints")
	Call<UpdateWaypointsRequest> updateWaypoints(@Body UpdateWaypointsRequest request);

	/**
	 * Removes one waypoint by id; WaypointListWriteAdapter.delete(Integer) uses it.
	 */
	@DELETE("api/waypoints/{id}")
	Call<Void> deleteWaypoint(@Path("id") long id);

	@HTTP(method = "DELETE", path = "api/waypoints", hasBody = true)
	Call<Void> deleteWaypoints(@Body DeleteWaypointsRequest request);

	/**
	 * Used by WaypointListWriteAdapter both for deleteAll and for the first step of rewrite.
	 */
	@DELETE("api/waypoints/all")
	Call<Void> deleteAll();
}
