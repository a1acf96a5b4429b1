/*
 * Builds a user's GPS history from positions delivered by the MapPlugin, and checks how recent a
 * position is. getGpsHistory resolves the user, requests positions for the time range, and wraps
 * them with their timestamps and a line colour into a UserHistory for the caller's consumer.
 */
package norvivex.plugins.maptooljs.util;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import javafx.scene.paint.Color;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.TimeUtils;
import norvivex.model.User;
import norvivex.plugins.map.MapPlugin;
import norvivex.plugins.map.position.GpsDate;
import norvivex.plugins.maptooljs.bean.history.LineModel;
import norvivex.plugins.maptooljs.bean.history.UserHistory;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class MapToolUtils {

    /**
     * The consumer is not called when the user is unknown or the request fails, because the
     * failure callback does nothing. Both dates must be non-null. lineColor is parsed by
     * Color.valueOf only when showLines is true; otherwise transparent is used.
     */
    public static void getGpsHistory(
            int userId,
            boolean showLines,
            String lineColor,
            Date fromDate,
            Date toDate,
            Consumer<UserHistory> userHistoryConsumer
    ) {
        Color lineColorFX = (showLines) ? Color.valueOf(lineColor) : Color.TRANSPARENT;

        User user = Globals.SERVICE.getUserManager().getUser(userId);
        if (user == null)
            return;

        Consumer<List<GpsPosition>> resultCallback = positions -> {
            List<GpsDate> gpsDates = new LinkedList<>();

            for (GpsPosition p : positions) {
                GpsDate gpsDate = new GpsDate(p, new Date(TimeUtils.getTimeMillis(p.getCreatedAt())));
                gpsDates.add(gpsDate);
            }

            UserHistory userHistory = new UserHistory(
                    user,
                    fromDate,
                    toDate,
                    new LineModel(lineColorFX),
                    gpsDates
            );

            userHistoryConsumer.accept(userHistory);
        };

        Callback failureCallback = () -> {};

        MapPlugin mapPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapPlugin.class);
        mapPlugin.requestPositions(userId, fromDate.getTime(), toDate.getTime(), resultCallback, failureCallback);
    }


    /**
     * True when the ISO zoned creation time is fewer than delay seconds ago: 30 s ago with delay
     * 60 gives true, 60 s ago gives false. A null position gives false, and an unparsable time
     * throws DateTimeParseException.
     */
    public static boolean isPositionActual(GpsPosition gpsPosition, int delay) {
        return gpsPosition != null &&
                ChronoUnit.SECONDS.between(ZonedDateTime.parse(gpsPosition.getCreatedAt()), ZonedDateTime.now()) < delay;
    }

}
