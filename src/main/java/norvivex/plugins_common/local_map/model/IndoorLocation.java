/*
 * Holds one indoor location as Gson maps it, with each field tied to a snake_case JSON key.
 * Identity rests on the id alone: equals and hashCode compare only id. clone copies another
 * location's fields into this one in place instead of returning a new object. locationIsDeepMap
 * tells whether the location carries both a dm project id and a dm map file id.
 */
package norvivex.plugins_common.local_map.model;

import com.google.gson.annotations.SerializedName;

public class IndoorLocation {

    @SerializedName("id")
    private Long id;
    @SerializedName("server_id")
    private Long serverId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("trained")
    private Boolean trained;
    @SerializedName("training")
    private Boolean training;
    @SerializedName("model_file_id")
    private String fileInfoId;
    @SerializedName("updated_at")
    private String lastUpdateDateTime;
    @SerializedName("dm_project_id")
    private String dmProjectId;
    @SerializedName("dm_map_file_id")
    private String dmMapFileId;
    @SerializedName("dm_home_lat")
    private Double dmHomeLat;
    @SerializedName("dm_home_lon")
    private Double dmHomeLon;
    @SerializedName("dm_home_z")
    private Double dmHomeZ;
    /**
     * Nested three levels deep, as read from the polygon key; no shape beyond that nesting is
     * enforced here.
     */
    @SerializedName("polygon")
    private double[][][] polygon;

    /**
     * True only when the location is non-null and both dm ids are non-empty; for example, project
     * id "p1" with an empty map file id gives false.
     */
    public static boolean locationIsDeepMap(IndoorLocation location) {
        return location != null &&
                location.getDmProjectId() != null && location.getDmProjectId().length() > 0 &&
                location.getDmMapFileId() != null && location.getDmMapFileId().length() > 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A missing trained value reads as false, so this getter never returns null.
     */
    public Boolean getTrained() {
        return trained != null && trained;
    }

    public void setTrained(Boolean trained) {
        this.trained = trained;
    }

    /**
     * Returns the raw field, so it is null when no training value was set.
     */
    public Boolean isTraining() {
        return training;
    }

    public void setTraining(Boolean training) {
        this.training = training;
    }

    public String getFileInfoId() {
        return fileInfoId;
    }

    public void setFileInfoId(String fileInfoId) {
        this.fileInfoId = fileInfoId;
    }

    public String getLastUpdateDateTime() {
        return lastUpdateDateTime;
    }

    public void setLastUpdateDateTime(String lastUpdateDateTime) {
        this.lastUpdateDateTime = lastUpdateDateTime;
    }

    public String getDmProjectId() {
        return dmProjectId;
    }

    public void setDmProjectId(String dmProjectId) {
        this.dmProjectId = dmProjectId;
    }

    public String getDmMapFileId() {
        return dmMapFileId;
    }

    public void setDmMapFileId(String dmMapFileId) {
        this.dmMapFileId = dmMapFileId;
    }

    public Double getDmHomeLat() {
        return dmHomeLat;
    }

    public void setDmHomeLat(Double dmHomeLat) {
        this.dmHomeLat = dmHomeLat;
    }

    public Double getDmHomeLon() {
        return dmHomeLon;
    }

    public void setDmHomeLon(Double dmHomeLon) {
        this.dmHomeLon = dmHomeLon;
    }

    public Double getDmHomeZ() {
        return dmHomeZ;
    }

    public void setDmHomeZ(Double dmHomeZ) {
        this.dmHomeZ = dmHomeZ;
    }

    public double[][][] getPolygon() {
        return polygon;
    }

    public void setPolygon(double[][][] polygon) {
        this.polygon = polygon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal to a plain IndoorLocation with the
        // same id.
        if (!(o instanceof IndoorLocation)) return false;

        IndoorLocation that = (IndoorLocation) o;

        // Two locations that both have a null id count as equal, and hashCode gives both 0 to
        // match.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Overwrites this instance field by field, so every reference already held to it sees the new
     * values.
     */
    public void clone(IndoorLocation indoorLocation) {
        this.id = indoorLocation.id;
        this.serverId = indoorLocation.serverId;
        this.name = indoorLocation.name;
        this.description = indoorLocation.description;
        this.trained = indoorLocation.trained;
        this.training = indoorLocation.training;
        this.fileInfoId = indoorLocation.fileInfoId;
        this.lastUpdateDateTime = indoorLocation.lastUpdateDateTime;
        this.dmProjectId = indoorLocation.dmProjectId;
        this.dmMapFileId = indoorLocation.dmMapFileId;
        this.dmHomeLat = indoorLocation.dmHomeLat;
        this.dmHomeLon = indoorLocation.dmHomeLon;
        this.dmHomeZ = indoorLocation.dmHomeZ;
        // The array clone is shallow: the outer array is new, but the inner double[][] arrays are
        // shared, so editing a coordinate in one location changes both. The copy is made only when
        // the source has a polygon.
        if (indoorLocation.polygon != null) {
            this.polygon = indoorLocation.polygon.clone();
        }
    }

    @Override
    public String toString() {
        // Only id, name and description appear in the text.
        return "IndoorLocation{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
