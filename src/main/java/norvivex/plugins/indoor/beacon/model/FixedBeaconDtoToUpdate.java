/*
 * Carries a fixed beacon's editable fields in the JSON shape used for an update, converting its
 * GPS coordinates into a Gps value and sending the floor id under floor_id. Battery, maintenance,
 * pixel and normalized coordinates are left out.
 */
package norvivex.plugins.indoor.beacon.model;

import com.google.gson.annotations.SerializedName;

import norvivex.model.Gps;

public class FixedBeaconDtoToUpdate {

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
    @SerializedName("gps_coordinates")
    private Gps position;
    /**
     * The "GPS" default is replaced by the constructor with item.getType(), which may be null.
     */
    @SerializedName("beacon_type")
    private String type = "GPS";
    @SerializedName("placed")
    private String placedStatus;
    @SerializedName("floor_id")
    private String floorPlanId;
    @SerializedName("floor_key")
    private int floorKey;


    public FixedBeaconDtoToUpdate(FixedBeaconDto item) {
        this.beaconCode = item.getBeaconCode();
        this.name = item.getName();
        this.note = item.getNote();
        this.levelId = item.getLevelId();
        this.serverId = item.getServerId();
        // The item must already have GPS coordinates; a null getGpsCoordinates() throws
        // NullPointerException before the object is built.
        this.position = new Gps(item.getGpsCoordinates().getLat(), item.getGpsCoordinates().getLon());
        this.type = item.getType();
        this.placedStatus = item.getPlacedStatus();
        this.floorPlanId = item.getFloorId();
        this.floorKey = item.getFloorKey();
    }
}
