/*
 * Sends a fixed dispatcher position to the server on a timer, while the current user may share
 * location and sharing is not disabled in the settings. start registers for settings changes and
 * may start the timer. stop unregisters, cancels the timer and clears the user's stored position.
 * onSettingsChanged starts or stops the timer when the disable flag changes. The two fetch methods
 * request the last positions, either as a list or for one user id, and pass them to a consumer;
 * failures are ignored.
 */
package norvivex.plugins.maptooljs.dispatcher_position;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.UserIdCondition;
import norvivex.dc.common.ticker.Ticker;
import norvivex.model.User;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.map.position.GetLastPositionRequest;
import norvivex.plugins.maptooljs.MapToolJSSettings;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.plugins_common.local_map.request.GetLastPositionsRequest;
import norvivex.settings.Settings;
import norvivex.settings.SettingsObserver;

public class SharePositionService implements SettingsObserver {

    private static final Logger logger = LoggerFactory.getLogger(SharePositionService.class.getName());
    /**
     * Start delay before the first send, passed to Ticker in the same unit as the repeat delay,
     * which is seconds times 1000.
     */
    private static final int INIT_DELAY = 3000;
    private final MapToolJSSettings settings;
    /**
     * The current user is read once, when the service is constructed, and is used for every later
     * permission and interval check.
     */
    private final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
    private Future<?> timerTask;

    public SharePositionService() {
        this.settings = MapToolJSSettings.SETTINGS;
    }

    public void start() {
        settings.addSettingsObserver(this);

        // parseBoolean returns false for null or any text other than "true" in any case, so an
        // unset flag means sharing is enabled.
        boolean disabled = Boolean.parseBoolean(settings.getApplicationSetting(MapToolJSSettings.SettingsKeys.DISABLE_SHARING_COORDINATES.getKey()));

        if (currentUser.isAllowShareLocation() && !disabled) {
            startSharePosition();
        }
    }

    private void startSharePosition() {
        // The user's interval is in seconds: a value of 30 gives a 30000 repeat delay.
        int delay = Integer.valueOf(currentUser.getShareLocationTime()) * 1000;
        // Stops any running ticker first, so that starting again, for example after re-enabling,
        // never leaves two tickers sending.
        Ticker.stop(timerTask);
        timerTask = Ticker.start(this::sharePosition, INIT_DELAY, delay);
    }

    private void stopSharePosition() {
        Ticker.stop(timerTask);
        timerTask = null;
        // Clears the user's stored position along with the timer.
        currentUser.setGpsPosition(null);
    }

    private void sharePosition() {
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        String token = ConnectionPlugin.getConnectionService().getToken();

        GpsPosition gpsPosition = new GpsPosition();

        // The setting must have the form "latitude,longitude". For example, "52.5,13.4" gives
        // latitude 52.5 and longitude 13.4. A value without a comma throws when index 1 is read,
        // and a null value throws on split.
        String coordinates = settings.getApplicationSetting(MapToolJSSettings.SettingsKeys.DISPATCHER_POSITION.getKey());

        gpsPosition.setLatitude(Double.valueOf(coordinates.split(",")[0]));
        gpsPosition.setLongitude(Double.valueOf(coordinates.split(",")[1]));

        // The request is skipped when the host or token is null, empty or whitespace. No callbacks
        // are attached, so the outcome of the send is not observed.
        if (!StringUtils.isAnyBlank(host, token)) {
            SharePositionRequest request = new SharePositionRequest(host, port, token);
            request.setGpsPosition(gpsPosition);
            request.execute();
        }
    }

    public void stop() {
        settings.removeSettingsObserver(this);
        stopSharePosition();
    }

    @Override
    public void onSettingsChanged(Settings s, int key) {
        // Reacts only to the disable toggle. Re-enabling here checks isAllowShareLocation, like
        // start().
        if (s instanceof MapToolJSSettings && key == MapToolJSSettings.SettingsKeys.DISABLE_SHARING_COORDINATES.getKey()) {
            boolean disabled = Boolean.parseBoolean(settings.getApplicationSetting(MapToolJSSettings.SettingsKeys.DISABLE_SHARING_COORDINATES.getKey()));

            // Disabling stops sharing whatever the user's permission is.
            if (disabled) {
                stopSharePosition();
            } else if (currentUser.isAllowShareLocation()) {
                startSharePosition();
            }
        }
    }

    /**
     * Asks the server for the last positions. A 401 response also notifies the connection service.
     * The list is forwarded only when it is non-null, so on failure or an empty body the consumer
     * is never called.
     */
    public void shareLastPositions(Consumer<List<GpsPosition>> targetPositionListConsumer) {
        Consumer<List<GpsPosition>> resultCallback = (positionList) -> targetPositionListConsumer.accept(positionList);

        // failures are ignored
        Callback failureCallback = () -> {
        };

        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        String token = ConnectionPlugin.getConnectionService().getToken();

        GetLastPositionsRequest request = new GetLastPositionsRequest(host, port, token);
        request.setResultCallback((httpStatusCode, positionList) -> {
            if (httpStatusCode == 401) {
                ConnectionPlugin.getConnectionService().onForbiddenErrorReceived();
            }

            if (positionList != null) {
                resultCallback.accept(positionList);
            }
        });
        request.setFailureCallback(failureCallback);
        request.execute();
    }

    public void shareLastPositionFor(int userId, Consumer<GpsPosition> targetPositionConsumer) {
        Consumer<GpsPosition> resultCallback = (position) -> targetPositionConsumer.accept(position);

        // failures are ignored
        Callback failureCallback = () -> {
        };

        // get auxiliary data
        String host = ConnectionUtil.getHostWithProtocol();
        int port = ConnectionUtil.getPort();
        String token = ConnectionPlugin.getConnectionService().getToken();

        Condition<User> userCondition = new UserIdCondition(userId);
        // Restricts the query to the given user id, using a single condition combined with AND.
        Restriction<User> restriction = new DefaultRestriction<>(Collections.singletonList(userCondition), LogicType.AND);

        try {
            GetLastPositionRequest request = new GetLastPositionRequest(host, port, token, restriction);
            request.setResultCallback((httpStatusCode, position) -> {
                if (httpStatusCode == 401) {
                    ConnectionPlugin.getConnectionService().onForbiddenErrorReceived();
                }

                if (position != null) {
                    resultCallback.accept(position);
                }
            });
            request.setFailureCallback(failureCallback);
            request.execute();
        } catch (UnsupportedEncodingException e) {
            logger.error(e.getMessage());
        }
    }

}
