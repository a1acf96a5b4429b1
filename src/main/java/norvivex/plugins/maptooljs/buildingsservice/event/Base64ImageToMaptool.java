/*
 * Wraps a single FloorPlanImageAnswer in a final field set by the constructor and exposed through
 * one getter.
 */
package norvivex.plugins.maptooljs.buildingsservice.event;

import norvivex.plugins.maptooljs.buildingsservice.model.FloorPlanImageAnswer;

public class Base64ImageToMaptool {
    private final FloorPlanImageAnswer item;

    public Base64ImageToMaptool(FloorPlanImageAnswer image){
        this.item = image;
    }

    public FloorPlanImageAnswer getItem(){
        return item;
    }
}
