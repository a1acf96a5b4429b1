/*
 * Builds a read-only copy of a BeaconRule for sending as an update. It copies the code, ids,
 * timestamps, type, pixel coordinates and both flags, but not the GPS or normalized coordinates,
 * so those are absent from the JSON Gson writes from it. Identity is again the beacon code alone.
 */
package norvivex.plugins.indoor.beacon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.indoor.position.PixelCoordinates;

public class BeaconRuleToUpdate implements Serializable {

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
    @SerializedName("beacon_type")
    private char beaconType = '0';

    @SerializedName("pixel_coordinates")
    private PixelCoordinates pixelCoordinates;

    private boolean isWhitelist;

    private boolean inList;

    /**
     * Throws NullPointerException for a null beacon; pixelCoordinates is copied by reference, so
     * the copy and the source share the same object.
     */
    public BeaconRuleToUpdate(BeaconRule beacon) {

        beaconCode = beacon.getBeaconCode();
        serverId = beacon.getServerId();
         createdAt = beacon.getCreatedAt();
         updatedAt = beacon.getUpdatedAt();
         levelId= beacon.getLevelId();
         beaconType = beacon.getBeaconType();
         pixelCoordinates = beacon.getPixelCoordinates();
        isWhitelist = beacon.isWhitelist();
        inList = beacon.isInList();
    }

    public String getBeaconCode() {
        return beaconCode;
    }

    public long getServerId() {
        return serverId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getLevelId() {
        return levelId;
    }

    public char getBeaconType() {
        return beaconType;
    }

    public PixelCoordinates getPixelCoordinates() {
        return pixelCoordinates;
    }

    public boolean isInList() {
        return inList;
    }

    public boolean isWhitelist() {
        return isWhitelist;
    }

    /**
     * Only another BeaconRuleToUpdate can be equal, so it never equals the BeaconRule it was made
     * from even with the same code.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BeaconRuleToUpdate)) {
            return false;
        } else {
            return StringUtils.equals(beaconCode, ((BeaconRuleToUpdate) obj).beaconCode);
        }
    }

    @Override
    public int hashCode() {
        return beaconCode.hashCode();
    }
}
