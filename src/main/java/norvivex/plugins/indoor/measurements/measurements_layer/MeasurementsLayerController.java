/*
 * Shows indoor measurements on a local map as a view layer, grouping them by pixel position and
 * passing the groups to MeasurementsLayerView for drawing. setMeasurements flattens the incoming
 * groups and regroups them by coordinates. setShowMeasurements, highlightMeasure and
 * setMeasurements all redraw through update, which reuses the scale stored by the last update
 * call. setSize only records the drawing area, so a new size is used on the next update. Dragging
 * a point in the view reaches the IndoorLocalizationPlugin through measurementMove.
 */
package norvivex.plugins.indoor.measurements.measurements_layer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Point2D;
import javafx.scene.Node;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurement;
import norvivex.plugins.indoor.position.PixelCoordinates;
import norvivex.plugins_common.local_map.view.ViewLayer;

public class MeasurementsLayerController implements ViewLayer {
    
    /**
     * The view receives measurementMove as its callback, so the view never needs a reference back
     * to this controller.
     */
    private final MeasurementsLayerView view = new MeasurementsLayerView(this::measurementMove);
    
    /*
     * Sizes of drawing area.
     */
    private double locationHeight;
    private double locationWidth;
    private ObservableList<List<IndoorMeasurement>> measurements;
    private boolean showMeasurements;
    private double scale;
    
    public void setMeasurements(ObservableList<List<IndoorMeasurement>> measurements){
        List<IndoorMeasurement> measurements1 = new ArrayList<>();
        for(List<IndoorMeasurement> m : measurements){
            measurements1.addAll(m);
        }
        // Grouping relies on PixelCoordinates equality and hash codes. For example, measurements A
        // and B at (120, 45) and C at (300, 80) give two groups, [A, B] and [C]. The order of the
        // groups follows HashMap iteration and is not defined.
        HashMap<PixelCoordinates, List<IndoorMeasurement>> measurementHashMap = new HashMap<>();
        for(IndoorMeasurement measurement : measurements1){
            List<IndoorMeasurement> list = measurementHashMap.get(measurement.getPixelCoordinates());
            if(list==null){
                list = new ArrayList<>();
            }
            list.add(measurement);
            measurementHashMap.put(measurement.getPixelCoordinates(), list);
        }
        // A fresh list replaces the previous one. view.set also drops any highlight, so the redraw
        // below shows no yellow points until highlightMeasure is called again.
        this.measurements = FXCollections.observableArrayList();
        this.measurements.addAll(measurementHashMap.values());
        view.set(this.measurements);
        update(scale);
    }
    
    @Override
    public Node getView() {
        return view;
    }

    /*
     * Set sizes of drawing area.
     * The method is called to tell the layer that the drawing area has changed.
     */
    @Override
    public void setSize(double w, double h) {
        // Nothing is redrawn here. The new size is used only when update is called next.
        locationWidth = w;
        locationHeight = h;
    }

    @Override
    public void update(double scale) {
        // The scale is stored so that the setters in this class can redraw later without the
        // caller passing it again.
        this.scale = scale;
        view.update(locationWidth, locationHeight, scale, showMeasurements);
    }

    @Override
    public void reset() {

    }
    
    public void setShowMeasurements(boolean showMeasurements){
        this.showMeasurements = showMeasurements;
        update(scale);
    }
    
    /**
     * The plugin is looked up again on each call, and the new view position is passed to it as a
     * Point2D.
     */
    private void measurementMove(IndoorMeasurement item, double x, double y) {
        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        plugin.measurementUpdate(item, new Point2D(x,y));
    }
    
    /**
     * Finds the stored measurement whose id matches item's id and copies item's coordinates onto
     * it, then returns that stored instance. Returns null when item is null or no id matches. The
     * measurement stays in its existing group, because groups are rebuilt only by setMeasurements.
     */
    public IndoorMeasurement updateMeasurementPosition(IndoorMeasurement item){
        if(item!=null){
            for (List<IndoorMeasurement> measurementLists : measurements){
                for (IndoorMeasurement measurement : measurementLists){
                    if(measurement.getId() == item.getId()){
                        measurement.setPixelCoordinates(item.getPixelCoordinates());
                        return measurement;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * The list is stored in the view and drawn in yellow on top of the normal points during the
     * redraw.
     */
    public void highlightMeasure(List<IndoorMeasurement> measurement){
        view.highlightMeasurement(measurement);
        update(scale);
    }
    

}
