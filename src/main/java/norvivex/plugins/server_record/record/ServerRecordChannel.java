package norvivex.plugins.server_record.record;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

import norvivex.model.Channel;

/**
 * The channel of a server call record, as the recorder reports it.
 */
public class ServerRecordChannel
{
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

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

    /**
     * Whether records of this channel that the recorder split into several calls may be shown as
     * one call line: voice channels may, video, push-to-video and full-duplex call channels (whose
     * records carry video or a whole call each) may not.
     */
    public boolean isChannel4Merge()
    {
        return name != null && !StringUtils.startsWithAny(name, Channel.PREFIX_VIDEO_CALL, Channel.PREFIX_PTV_CALL,
                Channel.PREFIX_PTVM_CALL, Channel.PREFIX_FDX_CALL, Channel.PREFIX_VIDEO_STREAM);
    }
}
