package norvivex.plugins.indoor.beacon.beacon_layer;

import java.util.List;

import javafx.geometry.Point2D;
import javafx.scene.Node;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.beacon.model.BeaconRule;
import norvivex.plugins.indoor.beacon.model.BeaconRuleService;
import norvivex.plugins_common.local_map.view.ViewLayer;

/**
 * Controls the beacon layer
 */
public class BeaconLayerController implements ViewLayer {
    /**
     * Layer that draws the beacons on the map; a beacon moved on the map is passed to the plugin.
     */
    private final BeaconLayerView view;
    private double locationHeight, locationWidth;
    private final List<BeaconRule> beacons;
    private final BeaconRuleService beaconRuleService;
    private boolean showBeacons;
    private double scale;

    /**
     * Beacon layer controller
     *
     * @param beacons
     * @param beaconRuleService
     */
    public BeaconLayerController(final List<BeaconRule> beacons, final BeaconRuleService beaconRuleService) {
        this.beacons = beacons;
        this.beaconRuleService = beaconRuleService;
        // The view sends drag results back through ruleMove. A drop at (0, 0) clears the position.
        this.view = new BeaconLayerView(this::ruleMove);
        // The view holds this same list, so coordinate changes made here show on its next redraw.
        view.add(beacons);
    }

    /**
     * Beacon moving on map
     *
     * @param beacon
     * @param x
     * @param y
     */
    private void ruleMove(BeaconRule beacon, double x, double y) {
        // The plugin is looked up on every move rather than kept in a field.
        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);

        plugin.beaconUpdate(beacon, new Point2D(x, y));
    }

    /**
     * Get view
     *
     * @return view
     */
    @Override
    public Node getView() {
        return view;
    }

    /**
     * Must be called after the location has been set in order to set the bounds for the view
     */
    @Override
    public void setSize(double w, double h) {
        this.locationWidth = w;
        this.locationHeight = h;
    }

    /**
     * Update this layer  view
     *
     * @param scale
     */
    @Override
    public void update(double scale) {
        this.scale = scale;
        // Width and height are zero until setSize is called, so a redraw before that gives a 0x0
        // canvas.
        view.update(locationWidth, locationHeight, scale, showBeacons);
    }

    /**
     * Nothing to reset
     */
    @Override
    public void reset() {
    }

    /**
     * Perform set visibility of this layer
     *
     * @param show Flag to indicate
     */
    public void setShowBeacons(boolean show) {
        this.showBeacons = show;
        // Redraws at the last scale seen; that scale is 0 if update was never called.
        update(scale);
    }

    /**
     * Update beacon coordinates
     *
     * @param item
     * @return updated beacon
     */
    public BeaconRule updateBeacon(BeaconRule item) {
        // Beacons are matched by code, and only the first match gets the new coordinates. Null
        // means no match or no code.
        if (item != null && item.getBeaconCode() != null) {
            for (BeaconRule beacon : beacons) {
                if (item.getBeaconCode().equals(beacon.getBeaconCode())) {
                    beacon.setPixelCoordinates(item.getPixelCoordinates());
                    return beacon;
                }
            }
        }
        return null;
    }
}
