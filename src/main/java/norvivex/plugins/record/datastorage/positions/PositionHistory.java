package norvivex.plugins.record.datastorage.positions;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One recorded position of a user as stored in position_history: the GPS position and the indoor
 * position are kept as their JSON text.
 */
@Entity
@Table(name = "position_history")
public class PositionHistory {

    @Id
    @Column(name = "id", nullable = false)
    private long id;

    @Column(name = "server_hash", nullable = false)
    private int serverHash;

    @Column(name = "user_id", nullable = false)
    private int userId;

    /**
     * Position time in epoch milliseconds.
     */
    @Column(name = "date", nullable = false)
    private long date;

    @Column(name = "gps")
    private String gps;

    @Column(name = "indoor")
    private String indoor;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setServerHash(int serverHash) {
        this.serverHash = serverHash;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getIndoor() {
        return indoor;
    }

    public void setIndoor(String indoor) {
        this.indoor = indoor;
    }
}
