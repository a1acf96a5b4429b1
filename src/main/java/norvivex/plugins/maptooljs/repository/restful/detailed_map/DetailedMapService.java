/*
 * Declares the Retrofit endpoints for detailed maps under api/detailed_maps, each returning a Call
 * that sends nothing until executed or enqueued. The nested classes are the bodies: requests and
 * most responses wrap one DetailedMap under detailed_map, the list response holds detailed_maps,
 * and the count response holds an int.
 */
package norvivex.plugins.maptooljs.repository.restful.detailed_map;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import norvivex.plugins_common.local_map.model.DetailedMap;

/**
 * Detailed-map REST API, with its detailed_map request/response wrappers.
 */
public interface DetailedMapService {

    Logger logger = LoggerFactory.getLogger(DetailedMapService.class.getName());

    @POST("api/detailed_maps")
    Call<CreateDetailedMapResponse> createDetailedMap(@Body CreateDetailedMapRequest createDetailedMapRequest);
    /**
     * The id is a primitive long, so passing a null Long here throws NullPointerException on
     * unboxing before any request is built.
     */
    @PUT("api/detailed_maps/{id}")
    Call<UpdateDetailedMapResponse> updateDetailedMap(@Path("id") long detailedMapId, @Body UpdateDetailedMapRequest updateDetailedMapRequest);
    /**
     * This lookup takes an int id, while update and delete take long and Long.
     */
    @GET("api/detailed_maps/{id}")
    Call<GetDetailedMapResponse> getDetailedMap(@Path("id") int detailed_map_id);
    @GET("api/detailed_maps")
    Call<GetDetailedMapListResponse> getDetailedMaps();
    @GET("api/detailed_maps/count")
    Call<GetDetailedMapCountResponse> getDetailedMapCount();
    /**
     * Void body: MapWriteCalls.run judges the delete by its status code alone.
     */
    @DELETE("api/detailed_maps/{id}")
    Call<Void> deleteDetailedMap(@Path("id") Long detailed_map_id);
    /**
     * The filter is placed right after detailed_maps with no separator, and Retrofit URL-encodes
     * it as a path value.
     */
    @DELETE("api/detailed_maps{filter}")
    Call<Void> deleteDetailedMapWithFilters(@Path("filter") String filter);

    /**
     * Request body for create; DetailedMapListWriteAdapter builds it from the map after the file
     * upload has set its file id.
     */
    class CreateDetailedMapRequest {
        private DetailedMap detailed_map;

        public CreateDetailedMapRequest(DetailedMap detailedMap) {
            detailed_map = detailedMap;
        }

        public DetailedMap getDetailed_map() {
            return detailed_map;
        }

        public void setDetailed_map(DetailedMap detailed_map) {
            this.detailed_map = detailed_map;
        }
    }

    /**
     * The create response body is not read by MapWriteCalls.run, which checks only the status
     * code.
     */
    class CreateDetailedMapResponse {
        private DetailedMap detailed_map;

        public CreateDetailedMapResponse(DetailedMap detailedMap) {
            detailed_map = detailedMap;
        }

        public DetailedMap getDetailed_map() {
            return detailed_map;
        }

        public void setDetailed_map(DetailedMap detailed_map) {
            this.detailed_map = detailed_map;
        }
    }

    /**
     * Has only the implicit no-argument constructor, so the map is null until set.
     */
    class GetDetailedMapResponse {
        private DetailedMap detailed_map;

        public DetailedMap getDetailed_map() {
            return detailed_map;
        }

        public void setDetailed_map(DetailedMap detailed_map) {
            this.detailed_map = detailed_map;
        }
    }

    class GetDetailedMapListResponse {
        private List<DetailedMap> detailed_maps;

        public GetDetailedMapListResponse(List<DetailedMap> detailed_maps) {
            this.detailed_maps = detailed_maps;
        }

        public List<DetailedMap> getDetailed_maps() {
            return detailed_maps;
        }

        public void setDetailed_maps(List<DetailedMap> detailed_maps) {
            this.detailed_maps = detailed_maps;
        }
    }

    /**
     * count is a primitive int, so it reads 0 until set.
     */
    class GetDetailedMapCountResponse {
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Request body for update; sent with the map's id in the path.
     */
    class UpdateDetailedMapRequest {
        private DetailedMap detailed_map;

        public UpdateDetailedMapRequest(DetailedMap detailedMap) {
            detailed_map = detailedMap;
        }

        public DetailedMap getDetailed_map() {
            return detailed_map;
        }

        public void setDetailed_map(DetailedMap detailed_map) {
            this.detailed_map = detailed_map;
        }
    }

    class UpdateDetailedMapResponse {
        private DetailedMap detailed_map;

        public DetailedMap getDetailed_map() {
            return detailed_map;
        }

        public void setDetailed_map(DetailedMap detailed_map) {
            this.detailed_map = detailed_map;
        }
    }

}
