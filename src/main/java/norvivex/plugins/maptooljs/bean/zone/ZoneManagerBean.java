package norvivex.plugins.maptooljs.bean.zone;

import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for the user who manages a zone.
 */
public class ZoneManagerBean {
    @SerializedName("id")
    private Integer id;

    public Integer getId() {
        return id;
    }
}
