package norvivex.plugins.lwp.event;

import org.apache.commons.lang3.StringUtils;

import norvivex.model.Gps;
import norvivex.plugins.indoor.position.IndoorPosition;

/**
 * One lone-worker emergency event as the server sends it in the {@code emergency} and
 * {@code emergency_update} messages and in the /api/emergency list, and as the start request posts
 * it. Gson maps the JSON keys to the field names as they stand. Times are RFC 3339 strings; the
 * type is an {@link EmergencyEventType} value.
 */
public class EmergencyEvent {

    /**
     * The row id. A live event carries Integer.MAX_VALUE here, its server id is then kept in
     * sourceId (see LwpEventService.parseLiveEvent).
     */
    private int id;

    private int userId;

    private int serverId;

    private String type;

    private String description;

    /** When the emergency started. */
    private String time;

    /** When the emergency ended; null or blank while it is active. */
    private String endTime;

    private Gps gps;

    private IndoorPosition indoorPosition;

    private String buildingName;

    private String levelName;

    private Integer floor;

    /** The server id of a row whose own id was replaced; 0 when none. Local only. */
    private transient int sourceId;

    /** When the client received the event, epoch milliseconds. Local only. */
    private transient long receiveTimestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * The id the server knows this event by: the kept source id of a live or updated row, otherwise
     * the row's own id. 0 when the event has none (a live row whose payload carried no id).
     */
    public int getServerEventId() {
        if (sourceId > 0) {
            return sourceId;
        }
        return id != Integer.MAX_VALUE ? id : 0;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEndTime() {
        return endTime;
    }

    /** An event is active until the server has given it an end time. */
    public boolean isActive() {
        return StringUtils.isBlank(endTime);
    }

    public Gps getGps() {
        return gps;
    }

    public void setGps(Gps gps) {
        this.gps = gps;
    }

    public IndoorPosition getIndoorPosition() {
        return indoorPosition;
    }

    public void setIndoorPosition(IndoorPosition indoorPosition) {
        this.indoorPosition = indoorPosition;
    }

    /**
     * The indoor location of the event's indoor position; 0 when there is none (IndoorPosition
     * itself answers -1 for a missing id).
     */
    public long getIndoorLocationId() {
        return indoorPosition != null ? Math.max(0L, indoorPosition.getIndoorLocationId()) : 0L;
    }

    /** The indoor level of the event's indoor position; 0 when there is none. */
    public long getIndoorLevelId() {
        return indoorPosition != null ? Math.max(0L, indoorPosition.getIndoorLevelId()) : 0L;
    }

    /** Whether the event was raised at a known indoor location and level. */
    public boolean hasIndoorLocation() {
        return getIndoorLocationId() != 0L && getIndoorLevelId() != 0L;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getLevelName() {
        return levelName;
    }

    public Integer getFloor() {
        return floor;
    }

    public long getReceiveTimestamp() {
        return receiveTimestamp;
    }

    public void setReceiveTimestamp(long receiveTimestamp) {
        this.receiveTimestamp = receiveTimestamp;
    }
}
