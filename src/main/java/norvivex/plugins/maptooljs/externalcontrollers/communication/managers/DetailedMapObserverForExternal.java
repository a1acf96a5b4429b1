/*
 * Pushes detailed map overlays to an external websocket client. The repository calls add, update
 * and delete become LayerUpdate messages of the DETAILED_MAP kind, and only maps whose visible
 * mode is DEFAULT, MAP or ALL are sent. Before a map is sent, its image path is derived from its
 * file info id and the file is downloaded from the server if missing; the send runs in the
 * download's success callback. The static DETAILED_MAP_MAP records which map ids have been
 * handled, so update can choose between an added and an updated message. Start fetches the full
 * list asynchronously and adds it, and stop clears the record.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication.managers;

import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_BODY;
import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_MESSAGE_TYPE;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.logging.Logger;

import javax.websocket.Session;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicationManager;
import norvivex.plugins.maptooljs.externalcontrollers.data.DetailedMapCommandType;
import norvivex.plugins.maptooljs.externalcontrollers.data.LayerUpdateType;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.plugins.maptooljs.repository.restful.detailed_map.DetailedMapListWriteRepository;
import norvivex.plugins.maptooljs.repository.restful.detailed_map.DetailedMapService;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.plugins_common.local_map.model.VisibleMode;
import norvivex.service.connection.ConnectionService;
import norvivex.service.request.DownloadFileRequest;

public class DetailedMapObserverForExternal extends ExternalCommunicationManager implements DetailedMapListWriteRepository {
    /**
     * Static, so every instance shares it, and stop on any instance clears it for all; it is a
     * ConcurrentHashMap, which the parallel-stream list add writes to from several threads.
     */
    public static final Map<Long, DetailedMap> DETAILED_MAP_MAP = new ConcurrentHashMap<>();
    private static final Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create();
    /**
     * For file info id abc this yields the plugin's map tool directory followed by /file-abc.jpg.
     */
    private static final String MAP_FILE_PATH_FORMAT = MapToolJSPlugin.MAP_TOOL_DIRECTORY_PATH + "/file-%s.jpg";
    private static final Logger logger = Logger.getLogger(DetailedMapObserverForExternal.class.getName());
    private final DetailedMapService service;
    private final ConnectionService connectionService;

    public DetailedMapObserverForExternal(Session session, DetailedMapService detailedMapService, ConnectionService connectionService) {
        super(session);
        this.service = detailedMapService;
        this.connectionService = connectionService;
    }

    @Override
    public void add(DetailedMap bean) {
        if (visibleOnMap(bean)) {
            setFilePath(bean);
            downloadFileIfNeeded(bean, () ->  sendData(buildBodyObject(DetailedMapCommandType.DETAILED_MAP_ADDED.getId(), new JSONObject(gson.toJson(bean)))));
            // The id is recorded whether or not the download succeeds, so a later update treats
            // the map as already sent even if its image never arrived.
            DETAILED_MAP_MAP.put(bean.getId(), bean);
        }
    }

    @Override
    public void update(DetailedMap bean) {
        if (visibleOnMap(bean)) {
            setFilePath(bean);
            // Read before the put below, so the first update for an unseen id is sent as
            // DETAILED_MAP_ADDED and later ones as DETAILED_MAP_UPDATED.
            final boolean alreadySent = DETAILED_MAP_MAP.containsKey(bean.getId());
            downloadFileIfNeeded(bean, () -> sendData(buildBodyObject(alreadySent ? DetailedMapCommandType.DETAILED_MAP_UPDATED.getId() : DetailedMapCommandType.DETAILED_MAP_ADDED.getId(), new JSONObject(gson.toJson(bean)))));
            DETAILED_MAP_MAP.put(bean.getId(), bean);
        } else if (DETAILED_MAP_MAP.containsKey(bean.getId())) {
            delete(bean.getId());
        }
    }

    @Override
    public void delete(Long id) {
        // Sends the removal whether or not the id was recorded.
        sendData(buildBodyObject(DetailedMapCommandType.DETAILED_MAP_REMOVED.getId(), id));
        DETAILED_MAP_MAP.remove(id);
    }

    @Override
    public void add(List<DetailedMap> bean) {
        // Each add runs on a parallel stream, so the sends for the maps may go out in any order.
        bean.parallelStream().forEach(this::add);
    }

    @Override
    public void update(List<DetailedMap> list) {
        list.forEach(this::update);
    }

    @Override
    public void delete(List<Long> ids) {
        ids.forEach(DETAILED_MAP_MAP::remove);
        // Unlike the single-id path, a list removal goes out as one DETAILED_MAP_REMOVED_LIST
        // message carrying all the ids.
        sendData(buildBodyObject(DetailedMapCommandType.DETAILED_MAP_REMOVED_LIST.getId(), ids));
    }

    @Override
    public void deleteAll() {
    }

    @Override
    public void rewrite(List<DetailedMap> list) {
    }

    @Override
    public void resendAll() {
        // The Retrofit execute call blocks, so the fetch runs through executeAsync rather than on
        // the caller's thread.
        executeAsync(() -> {
            try {
                Call<DetailedMapService.GetDetailedMapListResponse> call = service.getDetailedMaps();
                Response<DetailedMapService.GetDetailedMapListResponse> response = call.execute();
                // Any status other than 200 is turned into an IOException, so it is logged by the
                // same handler as network failures; a null or empty list returns without a log.
                if (response.code() == 200) {
                    List<DetailedMap> detailedMaps = response.body().getDetailed_maps();
                    if (detailedMaps == null || detailedMaps.isEmpty()) {
                        return;
                    }
                    add(detailedMaps);
                } else {
                    throw new IOException(String.format("A not ok response have been got from server. %d", response.code()));
                }
            } catch (IOException e) {
                logger.severe(String.format("Failed to get detailed maps when trying to resend all detailed maps. %s", e.getMessage()));
            }
        });
    }

    private void downloadFileIfNeeded(DetailedMap detailedMap, Callback callback) {
        if (!Files.exists(new File(detailedMap.getFilepath()).toPath())) {
            // The success callback ignores its two arguments and only triggers the send; the
            // failure callback does nothing, so a failed download sends no message for that map.
            downloadFile(detailedMap.getFilepath(), detailedMap.getFileInfoId(), (integer, aLong) -> callback.call(), () -> { });
        } else {
            callback.call();
        }
    }

    private void setFilePath(DetailedMap detailedMap) {
        String filePath = String.format(MAP_FILE_PATH_FORMAT, detailedMap.getFileInfoId());
        detailedMap.setFilepath(filePath);
    }

    private void downloadFile(String filePath, String fileInfoId, BiConsumer<Integer, String> successCallback, Callback failureCallback) {
        // The server address is formatted as host, a colon and the port (port 8443 gives
        // host:8443), and the connection service's token is passed with the request.
        DownloadFileRequest request = new DownloadFileRequest(String.format("%s:%d", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort()), fileInfoId, filePath, connectionService.getToken());
        request.setSuccessCallback(successCallback);
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    private boolean visibleOnMap(DetailedMap detailedMap) {
        // Any other visible mode, including null, counts as not visible on the map.
        List<VisibleMode> permittedModes = Arrays.asList(VisibleMode.DEFAULT, VisibleMode.MAP, VisibleMode.ALL);
        return permittedModes.contains(detailedMap.getVisibleMode());
    }

    @Override
    protected void executeStop() {
        DETAILED_MAP_MAP.clear();
    }

    @Override
    protected void executeStart() {
        resendAll();
    }

    private void sendData(JSONObject body) throws JSONException {
        JSONObject bodyObject = new JSONObject();
        // Wraps the payload so the client sees the DETAILED_MAP layer update type plus the body,
        // inside a LayerUpdate message.
        bodyObject.put(KEY_MESSAGE_TYPE, LayerUpdateType.DETAILED_MAP.getId());
        bodyObject.put(KEY_BODY, body);
        send(MessageType.LayerUpdate.getId(), bodyObject);
    }
}
