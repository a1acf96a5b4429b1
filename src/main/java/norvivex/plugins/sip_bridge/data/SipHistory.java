/*
 * Plain holder for one call-history row, with each field mapped to a sip_history_info column
 * through javax.persistence annotations. SipHistoryBuilder fills it, and SipHistoryRepository
 * writes it with explicit JDBC statements, binding each value by hand rather than reading these
 * annotations.
 */
package norvivex.plugins.sip_bridge.data;

import javax.persistence.Column;
import javax.persistence.Id;

public class SipHistory
{
    /**
     * On insert the repository binds the host hash and the current user's id, not these two
     * fields.
     */
    @Column(name = "server_hash", nullable = false)
    private int serverHash;

    @Column(name = "user_id", nullable = false)
    private int userId;

    /**
     * Stays 0 until the repository's insert copies the generated key back.
     */
    @Id
    @Column(name = "id", nullable = false)
    private long id;

    @Column(name = "sip_number_ext")
    private String sipNumberExt;

    @Column(name = "sip_number_int")
    private String sipNumberInt;

    @Column(name = "direction")
    private String direction;

    /**
     * Stored and compared as a long; trim deletes rows whose value is below the given date.
     */
    @Column(name = "start_timestamp")
    private long startTimestamp;

    @Column(name = "duration")
    private int duration;

    public int getServerHash()
    {
        return serverHash;
    }

    public void setServerHash(int serverHash)
    {
        this.serverHash = serverHash;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getSipNumberExt()
    {
        return sipNumberExt;
    }

    public void setSipNumberExt(String sipNumberExt)
    {
        this.sipNumberExt = sipNumberExt;
    }

    public String getSipNumberInt()
    {
        return sipNumberInt;
    }

    public void setSipNumberInt(String sipNumberInt)
    {
        this.sipNumberInt = sipNumberInt;
    }

    public String getDirection()
    {
        return direction;
    }

    public void setDirection(String direction)
    {
        this.direction = direction;
    }

    public long getStartTimestamp()
    {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp)
    {
        this.startTimestamp = startTimestamp;
    }

    public int getDuration()
    {
        return duration;
    }

    public void setDuration(int duration)
    {
        this.duration = duration;
    }
}
