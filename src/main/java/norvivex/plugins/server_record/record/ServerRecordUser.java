package norvivex.plugins.server_record.record;

import com.google.gson.annotations.SerializedName;

/**
 * A user named in a server call record: id, name and alias as the recorder reports them.
 */
public class ServerRecordUser
{
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("alias")
    private String alias;

    public ServerRecordUser()
    {
    }

    public ServerRecordUser(int id, String name, String alias)
    {
        this.id = id;
        this.name = name;
        this.alias = alias;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getAlias()
    {
        return alias;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }
}
