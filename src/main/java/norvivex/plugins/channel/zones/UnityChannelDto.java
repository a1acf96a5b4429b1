/*
 * Links one unity to one channel by id, plus its own record id, as a JSON-mapped value. Gson reads
 * and writes the fields under their @SerializedName keys, while the Jackson annotations ignore
 * unknown properties on reading and leave out fields still at their default on writing, which for
 * these Integer fields means null.
 */
package norvivex.plugins.channel.zones;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
public class UnityChannelDto {
    @SerializedName("id")
    private Integer id;

    @SerializedName("unity_id")
    private Integer unity_id;

    @SerializedName("channel_id")
    private Integer channel_id;

    /**
     * No-argument constructor for libraries that create the object before filling its fields.
     */
    public UnityChannelDto(){};

    public UnityChannelDto(Integer id, Integer unityId, Integer channelId) {
        this.id = id;
        this.unity_id = unityId;
        this.channel_id = channelId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUnity_id() {
        return unity_id;
    }

    public void setUnity_id(Integer unity_id) {
        this.unity_id = unity_id;
    }

    public Integer getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(Integer channel_id) {
        this.channel_id = channel_id;
    }
}
