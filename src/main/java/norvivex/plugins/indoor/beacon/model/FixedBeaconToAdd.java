/*
 * Carries the fields sent when adding a fixed beacon; the beacon type is always "GPS" and placed
 * status "0", whatever the item holds.
 */
package norvivex.plugins.indoor.beacon.model;

import com.google.gson.annotations.SerializedName;

public class FixedBeaconToAdd {
    @SerializedName("beacon_code")
    private String beaconCode;
    @SerializedName("name")
    private String name;
    @SerializedName("note")
    private String note;
    @SerializedName("level_id")
    private long levelId;
    @SerializedName("server_id")
    private long serverId;
    @SerializedName("beacon_type")
    private String type = "GPS";
    @SerializedName("placed")
    private String placedStatus;

    public FixedBeaconToAdd(FixedBeaconDto item, long serverID) {
        this.beaconCode = item.getBeaconCode();
        this.name = item.getName();
        this.note = item.getNote();
        this.levelId = item.getLevelId();
        // The server id comes from the parameter, not from item.getServerId(), so the caller
        // chooses it.
        this.serverId = serverID;
        this.type = "GPS";
        this.placedStatus = "0";
    }
}
