package norvivex.plugins.sip_bridge.data;

import javax.persistence.Column;
import javax.persistence.Id;

/**
 * One SIP contact of the dial pane as stored in sip_contacts_info; the column annotations mirror the
 * table columns.
 */
public class SipContact
{
    @Column(name = "server_hash", nullable = false)
    private int serverHash;

    @Column(name = "user_id", nullable = false)
    private int userId;

    /**
     * The database key; a contact built for a new row carries a temporary one until the insert.
     */
    @Id
    @Column(name = "id", nullable = false)
    private long id;

    @Column(name = "sip_number_ext")
    private String sipNumber;

    @Column(name = "name")
    private String name;

    @Column(name = "favorite")
    private boolean favorite;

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

    public String getSipNumber()
    {
        return sipNumber;
    }

    public void setSipNumber(String sipNumber)
    {
        this.sipNumber = sipNumber;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isFavorite()
    {
        return favorite;
    }

    public void setFavorite(boolean favorite)
    {
        this.favorite = favorite;
    }
}
