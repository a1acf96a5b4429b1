/*
 * Keeps the latest GPS position for each user and converts it into x/y coordinates on the selected
 * detailed map for registered listeners. Positions arrive in three ways: a one-time HTTP fetch at
 * start, "pos_post" messages from the connection service, and direct onCoordinatesReceived calls.
 * The last two go through onPositionReceived, which stores the position and forwards it.
 * Forwarding uses the map's top-left corner, scale and rotation, then reports the position as
 * added when it lies inside the map bounds and removed otherwise. setPositionOnMap replays every
 * stored position, for example after the map changes.
 */
package norvivex.plugins.detailed_map.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.detailed_map.position.DetailedMapPosition;
import norvivex.plugins_common.local_map.model.DetailedMap;
import norvivex.plugins_common.local_map.model.DetailedMapGps;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.position.GpsPositionBuilder;
import norvivex.plugins_common.local_map.position.PositionListener;
import norvivex.plugins_common.local_map.request.GetLastPositionsRequest;
import norvivex.service.connection.ConnectionService;
import norvivex.service.connection.ConnectionServiceListener;

/**
 * Хранит последние позиции пользователей и пересчитывает их
 * из широты и долготы в координаты выбранной детализированной карты.
 */

public class DetailedMapPositionService implements ConnectionServiceListener {

    private static final Gson gson = new GsonBuilder().create();
    private static final Logger logger = LoggerFactory.getLogger(DetailedMapPositionService.class.getName());

    /**
     * Keyed by user id. Each put replaces the previous entry, so the last position received wins,
     * not the one with the latest timestamp.
     */
    private final Map<Integer, GpsPosition> lastPositions = new ConcurrentHashMap<>();
    private final ConnectionService connectionService;

    /**
     * Copy-on-write lets listeners be added or removed while a forEach notification is iterating,
     * without a ConcurrentModificationException.
     */
    private final List<PositionListener<DetailedMapPosition>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null until setSelectedDetailedMap is called. While it is null, conversion returns null and
     * no listener is notified.
     */
    private DetailedMap selectedDetailedMap;

    public DetailedMapPositionService(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    public void start() {
        connectionService.addListener(this);
        // The listener is registered before the fetch, so positions pushed while the request is in
        // flight are still received.
        requestLastPositions();
    }

    /**
     * Only unregisters. Stored positions and listeners stay in place.
     */
    public void stop() {
        connectionService.removeListener(this);
    }

    @Override
    public void onDataReceived(String messageType, String message) {
        // Blank types or bodies are dropped here, which also keeps equals below from being called
        // on null.
        if (
                StringUtils.isBlank(messageType)
                        || StringUtils.isBlank(message)
        ) return;
        if (messageType.equals("pos_post")) {
            processData(message);
        }
    }

    private void processData(String message) {
        // Malformed JSON makes Gson throw, and the exception leaves onDataReceived.
        GpsPosition gpsPosition = gson.fromJson(message, GpsPosition.class);
        onPositionReceived(gpsPosition);
    }

    private void requestLastPositions() {
        // Fetched positions are only stored, not dispatched. Listeners see them after the next
        // setPositionOnMap call.
        Consumer<List<GpsPosition>> resultCallback = gpsPositions -> {
            for (GpsPosition gpsPosition : gpsPositions) {
                lastPositions.put(gpsPosition.getUserId(), gpsPosition);
            }
        };
        // Failures of the fetch are ignored.
        Callback failureCallback = () -> {};

        String token = connectionService.getToken();
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        GetLastPositionsRequest getLastPositionsRequest = new GetLastPositionsRequest(host, port, token);
        getLastPositionsRequest.setResultCallback((httpStatusCode, data) -> {
            // A 401 is reported to the connection service, but any data returned with it is still
            // stored.
            if (httpStatusCode == 401) {
                connectionService.onForbiddenErrorReceived();
            }
            if (data != null) {
                resultCallback.accept(data);
            }
        });
        getLastPositionsRequest.setFailureCallback(failureCallback);
        getLastPositionsRequest.execute();
    }

    public void onCoordinatesReceived(int latitude, int longitude, int id) {
        // The coordinates go to the builder with 0L and two nulls. The result then takes the same
        // path as a pushed message.
        GpsPosition gpsPosition = GpsPositionBuilder.toPosition(latitude, longitude, 0L, id, null, null);
        onPositionReceived(gpsPosition);
    }

    private void onPositionReceived(GpsPosition gpsPosition) {
        lastPositions.put(gpsPosition.getUserId(), gpsPosition);
        sendDetailedMapPosition(gpsPosition);
    }

    /**
     * Each stored user is re-evaluated against the current map, so users now outside it produce
     * onPositionRemoved.
     */
    public void setPositionOnMap() {
        lastPositions.values().forEach(this::sendDetailedMapPosition);
    }

    private void sendDetailedMapPosition(GpsPosition gpsPosition) {
        DetailedMapPosition detailedMapPosition = toLocalMapPosition(gpsPosition);
        // A null conversion notifies nobody, not even with a removal.
        if (detailedMapPosition != null) {
            if (isOnMap(detailedMapPosition)) {
                listeners.forEach(listener -> listener.onPositionAdded(detailedMapPosition));
            } else {
                listeners.forEach(listener -> listener.onPositionRemoved(detailedMapPosition));
            }
        }
    }

    private DetailedMapPosition toLocalMapPosition(GpsPosition gpsPosition) {
        if (
                selectedDetailedMap == null
                        || !selectedDetailedMap.isTrained()
                        || gpsPosition.isEmpty()
        ) {
            return null;
        }

        DetailedMapGps topLeft = selectedDetailedMap.getTopLeft();
        DetailedMapGps scale = selectedDetailedMap.getScale();
        double angle = selectedDetailedMap.getRotation();

        // смещение от левого верхнего угла карты в единицах масштаба
        double metaX = (gpsPosition.getLongitude() - topLeft.getLongitude()) / scale.getLongitude();
        // Latitude is negated so that y grows southward from the top-left corner. Example: topLeft
        // (lat 50, lon 10), scale 0.001 for both, position (lat 49.998, lon 10.005) gives metaX =
        // 5 and metaY = 2.
        double metaY = -(gpsPosition.getLatitude() - topLeft.getLatitude()) / scale.getLatitude();

        // поворот
        double x = metaX * Math.cos(angle) - metaY * Math.sin(angle);
        // This is a standard 2D rotation with angle in radians. With angle 0 the example stays at
        // (5, 2). With π/2 it becomes (-2, 5), which isOnMap rejects because x < 0.
        double y = metaX * Math.sin(angle) + metaY * Math.cos(angle);

        DetailedMapPosition detailedMapPosition = new DetailedMapPosition();
        // The int user id is widened to long for the map position.
        detailedMapPosition.setUserId((long) gpsPosition.getUserId());
        detailedMapPosition.setDateTime(gpsPosition.getCreatedAt());
        detailedMapPosition.setX(x);
        detailedMapPosition.setY(y);
        return detailedMapPosition;
    }

    /**
     * Проверка принадлежности точки области
     * x >= 0.0 && x <= selectedDetailedMap.getWidth()
     * and y >= 0.0 && y <= selectedDetailedMap.getHeight()
     */
    private boolean isOnMap(DetailedMapPosition detailedMapPosition) {
        // проверка принадлежности области для детализированной карты
        return detailedMapPosition.getX() >= 0.0
                && detailedMapPosition.getX() <= selectedDetailedMap.getWidth()
                && detailedMapPosition.getY() >= 0.0
                && detailedMapPosition.getY() <= selectedDetailedMap.getHeight();
    }

    public void setSelectedDetailedMap(DetailedMap selectedDetailedMap) {
        this.selectedDetailedMap = selectedDetailedMap;
    }

    public void addListener(PositionListener<DetailedMapPosition> listener) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    public void removeListener(PositionListener<DetailedMapPosition> listener) {
        // Removes only the first matching entry.
        listeners.remove(listener);
    }

}
