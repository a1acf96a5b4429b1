/*
 * Holds one floor id string, fixed at construction and returned unchanged by getFloorId.
 */
package norvivex.plugins.maptooljs.buildingsservice.event;

public class ResetBeaconsFromIdFloor {
    private final String floorId;

    public ResetBeaconsFromIdFloor(String floorId){
        this.floorId = floorId;
    }

    public String getFloorId() {
        return floorId;
    }
}
