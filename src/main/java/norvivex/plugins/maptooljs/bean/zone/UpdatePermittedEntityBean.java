/*
 * Read-only Gson payload pairing a zone id with its permitted entity list; with no setters it is
 * filled only by deserialization, and zoneId reads 0 if absent.
 */
package norvivex.plugins.maptooljs.bean.zone;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdatePermittedEntityBean {

    @SerializedName(value = "zone_id")
    private int zoneId;

    @SerializedName(value = "permitted_entities")
    private List<PermittedEntity> permittedEntities;

    public int getZoneId() {
        return zoneId;
    }

    public List<PermittedEntity> getPermittedEntities() {
        return permittedEntities;
    }

}
