/*
 * Declares the Retrofit endpoints under api/zones and the request and response bodies they carry.
 * Each method returns a Call that sends nothing until executed, as the adapter does with
 * execute(). Request classes wrap a list or a single bean, so each JSON body is an object with a
 * zones, zone, ids or permitted_entities field. Fields without @SerializedName map to JSON keys
 * spelled like the Java field name.
 */
package norvivex.plugins.maptooljs.repository.restful.zones;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import norvivex.plugins.maptooljs.bean.zone.PermittedEntity;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;

public interface ZoneService {

    /**
     * Zone ids are long here, but int for the permissions and scenario-alert endpoints.
     */
    @GET("api/zones/{id}")
    Call<GetZoneResponse> getZone(@Path("id") long id);

    @GET("api/zones")
    Call<ListZonesResponse> getZones();

    @GET("api/zones/count")
    Call<ZoneCountResponse> getZoneCount();

    @POST("api/zones")
    Call<CreateZonesResponse> createZones(@Body CreateZonesRequest request);

    @PUT("api/zones/{id}")
    Call<UpdateZoneResponse> updateZone(@Path("id") long id, @Body UpdateZoneRequest request);

    @PUT("api/zones")
    Call<UpdateZoneResponse> updateZones(@Body UpdateZonesRequest request);

    @PUT("api/zones/{id}/permissions")
    Call<UpdateStatusResponse> updateZonePermissions(@Path("id") int id,
        @Body UpdateZonePermissionsRequest request);

    @GET("api/zones/{id}/scenario-alert")
    Call<ScenarioAlertStatusResponse> getScenarioAlertStatus(@Path("id") int id);

    /**
     * The body is Void, so only the HTTP status tells success from failure.
     */
    @DELETE("api/zones/{id}")
    Call<Void> deleteZone(@Path("id") long id);

    @HTTP(method = "DELETE", path = "api/zones", hasBody = true)
    Call<Void> deleteZones(@Body DeleteZonesRequest request);

    /**
     * Uses the literal segment "all", which has the same path shape as api/zones/{id}.
     */
    @DELETE("api/zones/all")
    Call<Void> deleteAll();

    /**
     * Serialised as an object whose zones field holds the beans to create.
     */
    class CreateZonesRequest {

        private List<ZoneBean> zones;

        public CreateZonesRequest(List<ZoneBean> zones) {
            this.zones = zones;
        }

        public List<ZoneBean> getZones() {
            return zones;
        }

        public void setZones(List<ZoneBean> zones) {
            this.zones = zones;
        }
    }

    /**
     * Serialised as an object whose ids field lists the zones to delete.
     */
    class DeleteZonesRequest {

        private List<Integer> ids;

        public DeleteZonesRequest(List<Integer> ids) {
            this.ids = ids;
        }

        public List<Integer> getIds() {
            return ids;
        }

        public void setIds(List<Integer> ids) {
            this.ids = ids;
        }
    }

    class UpdateZonesRequest {

        private List<ZoneBean> zones;

        public UpdateZonesRequest(List<ZoneBean> zones) {
            this.zones = zones;
        }

        public List<ZoneBean> getZones() {
            return zones;
        }

        public void setZones(List<ZoneBean> zones) {
            this.zones = zones;
        }
    }

    class UpdateZonePermissionsRequest {

        /**
         * The snake_case field name itself becomes the JSON key; the class has no getter.
         */
        private List<PermittedEntity> permitted_entities;

        public UpdateZonePermissionsRequest(List<PermittedEntity> permittedEntities) {
            this.permitted_entities = permittedEntities;
        }
    }

    class CreateZonesResponse {

        private List<ZoneBean> zones;

        public List<ZoneBean> getZones() {
            return zones;
        }

        public void setZones(List<ZoneBean> zones) {
            this.zones = zones;
        }
    }

    /**
     * Wraps one bean while its id also goes in the path.
     */
    class UpdateZoneRequest {

        private ZoneBean zone;

        public UpdateZoneRequest(ZoneBean zone) {
            this.zone = zone;
        }

        public ZoneBean getZone() {
            return zone;
        }

        public void setZone(ZoneBean zone) {
            this.zone = zone;
        }
    }

    /**
     * Read by the adapter's permission update: a missing success key leaves the flag false, so
     * that response counts as a failure.
     */
    class UpdateStatusResponse {

        private String message;
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Also the response type of the batch update, though it holds a single zone.
     */
    class UpdateZoneResponse {

        private ZoneBean zone;

        public ZoneBean getZone() {
            return zone;
        }

        public void setZone(ZoneBean zone) {
            this.zone = zone;
        }
    }

    class GetZoneResponse {

        private ZoneBean zone;

        public ZoneBean getZone() {
            return zone;
        }

        public void setZone(ZoneBean zone) {
            this.zone = zone;
        }
    }

    /**
     * Stays 0 if the count key is absent.
     */
    class ZoneCountResponse {

        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    class ListZonesResponse {

        private List<ZoneBean> zones;

        public List<ZoneBean> getZones() {
            return zones;
        }

        public void setZones(List<ZoneBean> zones) {
            this.zones = zones;
        }
    }

    class ScenarioAlertStatusResponse {

        @SerializedName("zone_id")
        private int zoneId;

        @SerializedName("scenario")
        private String scenario;

        @SerializedName("revision")
        private int revision;

        @SerializedName("users_inside")
        private List<Integer> usersInside;

        @SerializedName("inside_count")
        private int insideCount;

        @SerializedName("acknowledged")
        private List<AcknowledgedUser> acknowledged;

        @SerializedName("acknowledged_count")
        private int acknowledgedCount;

        @SerializedName("message")
        private String message;

        @SerializedName("success")
        private boolean success;

        public int getZoneId() {
            return zoneId;
        }

        public String getScenario() {
            return scenario;
        }

        public int getRevision() {
            return revision;
        }

        public List<Integer> getUsersInside() {
            // The empty list returned here cannot be modified.
            return usersInside != null ? usersInside : Collections.emptyList();
        }

        public int getInsideCount() {
            return insideCount;
        }

        public List<AcknowledgedUser> getAcknowledged() {
            return acknowledged != null ? acknowledged : Collections.emptyList();
        }

        public int getAcknowledgedCount() {
            return acknowledgedCount;
        }

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    class AcknowledgedUser {

        @SerializedName("user_id")
        private int userId;

        /**
         * Kept as the raw string from the response and never parsed.
         */
        @SerializedName("acknowledged_at")
        private String acknowledgedAt;

        public int getUserId() {
            return userId;
        }

        public String getAcknowledgedAt() {
            return acknowledgedAt;
        }
    }
}
