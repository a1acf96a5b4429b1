package norvivex.plugins_common.local_map.model;

/**
 * A detailed site map: an uploaded image with its server record, the local file it is cached in,
 * and, once calibrated (trained), the GPS of its top-left corner, the degrees per pixel (scale) and
 * its rotation in radians. Read and written by DetailedMapSerializer.
 */
public class DetailedMap implements LocalMap {
    private Long id;
    private Integer serverId;
    private String createdAt;
    private String updatedAt;
    private String name;
    private String fileId;
    private String filepath;
    private DetailedMapGps[] corners;
    private VisibleMode visibleMode;
    private DetailedMapGps topLeft;
    private DetailedMapGps scale;
    private double rotation;
    private Boolean trained;
    private double height;
    private double width;

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getServerId() {
        return serverId;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getFileInfoId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * The local file the image is cached in.
     */
    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public DetailedMapGps[] getCorners() {
        return corners;
    }

    public void setCorners(DetailedMapGps[] corners) {
        this.corners = corners;
    }

    public VisibleMode getVisibleMode() {
        return visibleMode;
    }

    public void setVisibleMode(VisibleMode visibleMode) {
        this.visibleMode = visibleMode;
    }

    public DetailedMapGps getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(DetailedMapGps topLeft) {
        this.topLeft = topLeft;
    }

    public DetailedMapGps getScale() {
        return scale;
    }

    public void setScale(DetailedMapGps scale) {
        this.scale = scale;
    }

    public double getRotation() {
        return rotation;
    }

    public void setRotation(double rotation) {
        this.rotation = rotation;
    }

    /**
     * A null trained value is reported as false.
     */
    public boolean isTrained() {
        return trained != null && trained;
    }

    @Override
    public void setTrained(Boolean trained) {
        this.trained = trained;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * A detailed map stands alone.
     */
    @Override
    public boolean hasParent() {
        return false;
    }

    /**
     * Equality and hashCode use id alone, as for the other local maps: a map the server sends again
     * (an update) replaces the one in a list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DetailedMap)) return false;

        DetailedMap that = (DetailedMap) o;

        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Builds a shallow copy: the GPS points and corners are shared with the original.
     */
    public DetailedMap copy() {
        DetailedMap r = new DetailedMap();
        r.id = id;
        r.serverId = serverId;
        r.createdAt = createdAt;
        r.updatedAt = updatedAt;
        r.name = name;
        r.fileId = fileId;
        r.filepath = filepath;
        r.corners = corners;
        r.visibleMode = visibleMode;
        r.topLeft = topLeft;
        r.scale = scale;
        r.rotation = rotation;
        r.trained = trained;
        r.height = height;
        r.width = width;
        return r;
    }
}
