package norvivex.plugins.record.datastorage.positions;

/**
 * Position history builder.
 */
public class PositionHistoryBuilder {

    /**
     * Builds position history entity from source parameters.
     * @param serverHash server hash.
     * @param id entity id.
     * @param userId user id.
     * @param date position date (datetime of event) in unix timestamp format.
     * @param gps serialized GPS position information or null.
     * @param indoor serialized indoor position information or null.
     * @return position history entity instance.
     */
    public static PositionHistory build(int serverHash, long id, int userId, long date, String gps, String indoor) {
        // Only fields passed in are set; callers building live notifications pass Long.MAX_VALUE
        // as id because no database id exists yet.
        PositionHistory mh = new PositionHistory();

        mh.setServerHash(serverHash);
        mh.setId(id);
        mh.setUserId(userId);
        mh.setDate(date);
        mh.setGps(gps);
        mh.setIndoor(indoor);

        return mh;
    }
}
