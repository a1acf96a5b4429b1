/*
 * Holds one beacon rule as exchanged with the server as JSON through Gson, with its server and
 * level ids, a beacon type, and the three coordinate forms required by HasAllCoordinates. Two
 * flags, whitelist and in-list, ride along with the server fields. Rules are identified only by
 * beaconCode, which equals and hashCode both key on.
 */
package norvivex.plugins.indoor.beacon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javafx.scene.input.DataFormat;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.indoor.position.GpsCoordinates;
import norvivex.plugins.indoor.position.HasAllCoordinates;
import norvivex.plugins.indoor.position.NormalizedCoordinates;
import norvivex.plugins.indoor.position.PixelCoordinates;

public class BeaconRule implements Serializable, HasAllCoordinates {

    /**
     * The SerializedName values are the JSON keys Gson reads and writes, so renaming a Java field
     * does not change the wire format.
     */
    @SerializedName("beacon_code")
    private String beaconCode;
    @SerializedName("server_id")
    private long serverId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("level_id")
    private long levelId;
    /**
     * Starts as the character '0' rather than the char default, so a freshly built rule serializes
     * with that type unless setBeaconType is called.
     */
    @SerializedName("beacon_type")
    private char beaconType = '0';

    @SerializedName("pixel_coordinates")
    private PixelCoordinates pixelCoordinates;
    @SerializedName("gps_coordinates")
    private GpsCoordinates gpsCoordinates;
    @SerializedName("normalized_coordinates")
    private NormalizedCoordinates normalizedCoordinates;

    private boolean isWhitelist;

    private boolean inList;

    /**
     * A JavaFX clipboard format identified by this class's name; JavaFX rejects a second
     * DataFormat with the same identifier, which is why it is created once as a static.
     */
    public static DataFormat CLIPBOARD_DATA_FORMAT = new DataFormat(BeaconRule.class.getName());

    public String getBeaconCode() {
        return beaconCode;
    }

    public void setBeaconCode(String beaconCode) {
        this.beaconCode = beaconCode;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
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

    public long getLevelId() {
        return levelId;
    }

    public void setLevelId(long levelId) {
        this.levelId = levelId;
    }

    public char getBeaconType() {
        return beaconType;
    }

    public void setBeaconType(char beaconType) {
        this.beaconType = beaconType;
    }

    @Override
    public PixelCoordinates getPixelCoordinates() {
        return pixelCoordinates;
    }

    @Override
    public void setPixelCoordinates(PixelCoordinates pixelCoordinates) {
        this.pixelCoordinates = pixelCoordinates;
    }

    @Override
    public GpsCoordinates getGpsCoordinates() {
        return gpsCoordinates;
    }

    @Override
    public void setGpsCoordinates(GpsCoordinates gpsCoordinates) {
        this.gpsCoordinates = gpsCoordinates;
    }

    @Override
    public NormalizedCoordinates getNormalizedCoordinates() {
        return normalizedCoordinates;
    }

    @Override
    public void setNormalizedCoordinates(NormalizedCoordinates normalizedCoordinates) {
        this.normalizedCoordinates = normalizedCoordinates;
    }

    public boolean isInList() {
        return inList;
    }

    public void setInList(boolean inList) {
        this.inList = inList;
    }

    public boolean isWhitelist() {
        return isWhitelist;
    }

    public void setWhitelist(boolean whitelist) {
        isWhitelist = whitelist;
    }

    /**
     * Two rules are equal when their beaconCode strings match, ignoring ids, type and coordinates;
     * StringUtils.equals treats two null codes as equal, and instanceof lets subclasses compare
     * equal too.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BeaconRule)) {
            return false;
        } else {
            return StringUtils.equals(beaconCode, ((BeaconRule) obj).beaconCode);
        }
    }

    /**
     * Dereferences beaconCode, so a rule must have its code set before being placed in a
     * hash-based collection or hashed, or this throws NullPointerException.
     */
    @Override
    public int hashCode() {
        return beaconCode.hashCode();
    }
}
