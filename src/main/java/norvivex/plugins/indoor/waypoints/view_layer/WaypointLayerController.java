/*
 * Connects a shared waypoint list to a canvas view on the local map. It stores the map size, scale
 * and visibility flag, and every redraw passes all four to WaypointLayerView.update. Edits made in
 * the view come back through itemEdit, which passes the waypoint and its pixel position to the
 * indoor localization plugin and then redraws. The list given to the constructor is also handed to
 * the view, so coordinates changed through updateItem are drawn at the next redraw.
 */
package norvivex.plugins.indoor.waypoints.view_layer;

import java.util.List;
import java.util.function.Consumer;

import javafx.geometry.Point2D;
import javafx.scene.Node;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.waypoints.IndoorWaypointService;
import norvivex.plugins.indoor.waypoints.model.IWaypoint;
import norvivex.plugins_common.local_map.view.ViewLayer;

public class WaypointLayerController implements ViewLayer {
    private final WaypointLayerView view;
    private double locationHeight, locationWidth;
    private final List<IWaypoint> items;
    private final IndoorWaypointService waypointService;
    private boolean showItems;
    private double scale;


    public WaypointLayerController(List<IWaypoint> items, IndoorWaypointService waypointService) {
        this.items = items;
        this.waypointService = waypointService;
        // The view calls itemEdit as a TriConsumer, so the Double coordinates are unboxed into x1
        // and y1.
        this.view = new WaypointLayerView(this::itemEdit);
        view.add(items);
    }



    private void itemEdit(IWaypoint waypoint, double x1, double y1) {
        IndoorLocalizationPlugin plugin =
                Globals.SERVICE
                        .getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        plugin.waypointEdit(waypoint,new Point2D(x1,y1));
        // The redraw uses the stored size, scale and visibility, so the waypoint appears wherever
        // the drag left it.
        view.update(locationWidth,locationHeight,scale,showItems);
    }

    @Override
    public Node getView() {
        return view;
    }

    @Override
    public void setSize(double w, double h) {
        // Only stores the size; it takes effect at the next update, and a changed size makes the
        // view build a new canvas.
        this.locationWidth = w;
        this.locationHeight = h;
    }

    @Override
    public void update(double scale) {
        this.scale = scale;
        update();
    }

    public void update(){
        view.update(locationWidth, locationHeight,scale,showItems);
    }

    @Override
    public void reset() {
    }


    public void setShowItems(boolean show) {
        this.showItems = show;
        // Passing the stored scale just triggers a redraw with the new visibility flag.
        update(scale);
    }

    public IWaypoint updateItem(IWaypoint item) {
        // Copies only the pixel coordinates onto the first list entry with the same id. It returns
        // that entry, or null when the item or its id is null, the id is 0, or no entry matches.
        // It does not redraw.
        if (item != null && item.getId() != null && item.getId() != 0) {
            for (IWaypoint itm : items) {
                if (item.getId().equals(itm.getId())) {
                    itm.setPixelCoordinates(item.getPixelCoordinates());
                    return itm;
                }
            }
        }
        return null;
    }


    public void setSelectionXYMode(IWaypoint waypoint, Consumer<IWaypoint> onSelect) {
        // The view switches to a crosshair cursor; the next press on the canvas places the
        // waypoint there and then calls onSelect.
        view.setSelected(waypoint,onSelect);
    }

    public void clearSelection() {
        view.clearSelection();
        // The redraw removes the enlarged marker of the item that was selected.
        update(scale);
    }
}
