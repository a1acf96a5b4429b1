package norvivex.plugins.channel.zones;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A unity of the server (a zone): its name, its state (1 = active) and the channels it groups.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
public class UnityDto {
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("state_id")
    private int state_id;

    @SerializedName("channels")
    private List<UnityChannelDto> channels;

    public UnityDto(){}

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState_id() {
        return state_id;
    }

    public List<UnityChannelDto> getChannels() {
        return channels;
    }
}
