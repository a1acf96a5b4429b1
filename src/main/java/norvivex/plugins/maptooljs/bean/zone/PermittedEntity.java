package norvivex.plugins.maptooljs.bean.zone;

import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for one entity a zone permits, a user or a channel, passed on between the map tool and
 * the server as it is.
 */
public class PermittedEntity {
    @SerializedName("type")
    private String type;
    @SerializedName("id")
    private Integer id;
}
