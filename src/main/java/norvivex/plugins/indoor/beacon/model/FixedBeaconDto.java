/*
 * Describes a fixed beacon as exchanged with the server: code, name, note, ids, type, placement
 * status, battery and maintenance state and floor data. Its GPS position doubles as the GPS
 * coordinates of HasAllCoordinates, while pixel and normalized coordinates carry no JSON key
 * annotation. It also splits the beacon code into code, major and minor parts and builds instances
 * from CSV import rows.
 */
package norvivex.plugins.indoor.beacon.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javafx.scene.input.DataFormat;

import norvivex.plugins.fplns_indoor.view.model.CSVBeaconModel;
import norvivex.plugins.indoor.position.GpsCoordinates;
import norvivex.plugins.indoor.position.HasAllCoordinates;
import norvivex.plugins.indoor.position.NormalizedCoordinates;
import norvivex.plugins.indoor.position.PixelCoordinates;

public class FixedBeaconDto implements Serializable, HasAllCoordinates {


    public void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public int getFloorKey() {
        return floorKey;
    }

    public void setFloorKey(int floorKey) {
        this.floorKey = floorKey;
    }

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
    /**
     * Exposed both as getPosition and as getGpsCoordinates; the two setters write this same field.
     */
    @SerializedName("gps_coordinates")
    private GpsCoordinates position;
    @SerializedName("beacon_type")
    private String type;
    @SerializedName("placed")
    private String placedStatus;
    @SerializedName("battery_level")
    private int batteryLevel;
    @SerializedName("lowbattery")
    private boolean lowBattery;
    @SerializedName("maintenance")
    private boolean maintenance;

    @SerializedName("floor_key")
    private int floorKey;

    @SerializedName("floor_id")
    private String floorId;


    /**
     * Filled by setPixelCoordinates and setNormalizedCoordinates and checked by
     * isCalculatedCoordinates.
     */
    private PixelCoordinates pixelCoordinates;
    private NormalizedCoordinates normalizedCoordinates;



    public String getBeaconCode() {
        return beaconCode;
    }

    public void setBeaconCode(String beaconCode) {
        this.beaconCode = beaconCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getLevelId() {
        return levelId;
    }

    public void setLevelId(long levelId) {
        this.levelId = levelId;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public GpsCoordinates getPosition() {
        return position;
    }

    public void setPosition(GpsCoordinates position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlacedStatus() {
        return placedStatus;
    }

    public void setPlacedStatus(String placedStatus) {
        this.placedStatus = placedStatus;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public boolean isLowBattery() {
        return lowBattery;
    }

    public void setLowBattery(boolean lowBattery) {
        this.lowBattery = lowBattery;
    }



    public boolean isMaintenance() {
        return maintenance;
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
        return position;
    }

    @Override
    public void setGpsCoordinates(GpsCoordinates gpsCoordinates) {
        this.position = gpsCoordinates;
    }

    @Override
    public NormalizedCoordinates getNormalizedCoordinates() {
        return normalizedCoordinates;
    }

    @Override
    public void setNormalizedCoordinates(NormalizedCoordinates normalizedCoordinates) {
        this.normalizedCoordinates = normalizedCoordinates;
    }

    /**
     * True only when all three coordinate forms are present; a beacon with a GPS position but no
     * pixel position still returns false.
     */
    public boolean isCalculatedCoordinates() {
        return position!=null && pixelCoordinates!=null && normalizedCoordinates!= null;
    }

    /**
     * Returns the last dash-separated part, e.g. "ABC-DEF-12-34" gives "34"; a code with no dash
     * returns itself, and a null code throws since nothing is caught here. String.split drops
     * trailing empty parts, so "A-12-" gives "12".
     */
    public String getMinor() {
        String[] splitted = beaconCode.split("-");
        return splitted[splitted.length-1];
    }
    /**
     * Returns the second-last part, e.g. "ABC-DEF-12-34" gives "12"; a code with one part indexes
     * at -1, and that exception, like one from a null code, is turned into "".
     */
    public String getMajor() {
        try {
            String[] splitted = beaconCode.split("-");
            return splitted[splitted.length - 2];
        }catch (Exception ignore){
            return "";
        }
    }

    /**
     * Joins every part except the last two and puts the dashes back: "ABC-DEF-12-34" appends
     * "ABC-" and "DEF-", then drops the trailing dash to give "ABC-DEF". Because major and minor
     * are counted from the end, a leading part that contains dashes itself comes back whole. With
     * two parts or fewer the builder is empty, delete(-1, 0) throws, and the catch returns "".
     */
    public String getCode() {
        try {
            String[] splitted = beaconCode.split("-");
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < splitted.length - 2; i++) {
                stringBuffer.append(splitted[i]);
                stringBuffer.append("-");
            }
            // remove last -
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            return stringBuffer.toString();
        }catch (Exception ignore){
            return "";
        }
    }


    /**
     * Builds the code as proximity-major-minor, the layout getCode, getMajor and getMinor split
     * apart, and uses the CSV unique id as the name. It marks the beacon placed status "0" with
     * type "GPS" and no floor id; levelId and serverId stay 0 and position stays null.
     */
    public static FixedBeaconDto assignFromCSVBeaconModel(CSVBeaconModel csvBeaconModel) {
        FixedBeaconDto fixedBeaconDto = new FixedBeaconDto();
        fixedBeaconDto.name = csvBeaconModel.getUniqueId();
        fixedBeaconDto.beaconCode = csvBeaconModel.getProximity() + "-" + csvBeaconModel.getMajor()
                + "-" + csvBeaconModel.getMinor();
        fixedBeaconDto.placedStatus = "0";
        fixedBeaconDto.setType("GPS");
        fixedBeaconDto.setFloorId(null);
        return fixedBeaconDto;
    }

    /**
     * Clipboard format identified by this class's name, one per class as with BeaconRule.
     */
    public static DataFormat CLIPBOARD_DATA_FORMAT = new DataFormat(FixedBeaconDto.class.getName());

}
