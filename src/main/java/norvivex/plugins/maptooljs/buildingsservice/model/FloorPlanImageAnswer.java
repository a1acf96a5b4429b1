/*
 * Mutable holder for a floor plan image: a file id, the image as Base64 text, a building id and a
 * floor plan id. The SerializedName annotations fix the JSON keys Gson uses, and here they match
 * the field names. The constructor sets all four fields at once, and each can be changed later
 * through its setter.
 */
package norvivex.plugins.maptooljs.buildingsservice.model;

import com.google.gson.annotations.SerializedName;

public class FloorPlanImageAnswer {
    @SerializedName("fileId")
    private String fileId;
    /**
     * The image is kept as Base64 text rather than bytes, so it can travel inside a JSON string.
     */
    @SerializedName("imageBase64")
    private String imageBase64;
    @SerializedName("buildingId")
    private int buildingId;
    @SerializedName("floorPlanId")
    private String floorPlanId;

    public FloorPlanImageAnswer(String fileId, String imageBase64, int buildingId, String floorPlanId){
        this.fileId = fileId;
        this.imageBase64 = imageBase64;
        this.buildingId = buildingId;
        this.floorPlanId = floorPlanId;
    }


    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public int getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(int buildingId) {
        this.buildingId = buildingId;
    }

    public String getFloorPlanId() {
        return floorPlanId;
    }

    public void setFloorPlanId(String floorPlanId) {
        this.floorPlanId = floorPlanId;
    }
}
