/*
 * Gson-mapped GeoJSON zone with an id, a GeoJSON type, a polygon geometry, a ZonePropertiesBean, a
 * permitted-entity list and a creation time string. The display name comes from the properties'
 * style class name and is used by toString and the IZoneTreeItem methods. The tooltip adds the
 * creation time, formatted through one formatter shared by all instances.
 */
package norvivex.plugins.maptooljs.bean.zone;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.List;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.maptooljs.bean.geojson.GeoJSONPolygon;
import norvivex.plugins.maptooljs.bean.geojson.GeoJSONType;

public class ZoneBean implements IZoneTreeItem {

    /**
     * Shared by every ZoneBean through the static field; the pattern prints hour:minute, a
     * vertical bar, then day.month.year.
     */
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm | dd.MM.yyyy");

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "type")
    private GeoJSONType type;

    @SerializedName(value = "geometry")
    private GeoJSONPolygon geometry;

    @SerializedName(value = "properties")
    private ZonePropertiesBean properties;

    @SerializedName(value = "permitted_entities")
    private List<PermittedEntity> permittedEntities;

    /**
     * Kept as raw text and converted only when the tooltip is built, through
     * TimeUtils.getTimeMillis.
     */
    @SerializedName(value = "created_at")
    private String createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public GeoJSONType getType() {
        return type;
    }

    public void setType(GeoJSONType type) {
        this.type = type;
    }

    public GeoJSONPolygon getGeometry() {
        return geometry;
    }

    public void setGeometry(GeoJSONPolygon geometry) {
        this.geometry = geometry;
    }

    public ZonePropertiesBean getProperties() {
        return properties;
    }

    public void setProperties(ZonePropertiesBean properties) {
        this.properties = properties;
    }

    public List<PermittedEntity> getPermittedEntities() {
        return permittedEntities;
    }

    public void setPermittedEntities(List<PermittedEntity> permittedEntities) {
        this.permittedEntities = permittedEntities;
    }

    @Override
    public String toString() {
        // Unlike getItemName, this does not trim: a class name of "  " is returned as is, and the
        // fallback text is "No name".
        if (properties != null && properties.getStyle() != null && properties.getStyle().getClassName() != null && properties.getStyle().getClassName().length() > 0) {
            return properties.getStyle().getClassName();
        } else {
            return "No name";
        }
    }

    @Override
    public String getItemName() {
        // Trims before the emptiness check, so "  " falls back to "Noname zone", while a non-blank
        // name is returned untrimmed.
        if (getProperties() != null && getProperties().getStyle() != null && getProperties().getStyle().getClassName() != null && getProperties().getStyle().getClassName().trim().length() > 0) {
            return getProperties().getStyle().getClassName();
        } else {
            return "Noname zone";
        }
    }

    /**
     * Builds two lines, e.g. "Zone: North" followed by "Creation date: " and the formatted
     * createdAt.
     */
    @Override
    public String getItemTooltip() {
        // The server's creation time, shown in the JVM default time zone.
        return "Zone: ".concat(getItemName()).concat("\nCreation date: ").concat(dateFormatter.format(TimeUtils.getTimeMillis(createdAt)));
    }

}
