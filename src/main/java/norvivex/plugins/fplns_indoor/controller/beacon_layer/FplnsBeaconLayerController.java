/*
 * Map layer that connects the beacon canvas view to the host's ViewLayer contract. It stores the
 * size given by setSize and the scale given by update, and passes both to FplnsBeaconLayerView
 * together with the show-beacons flag on each update. Beacon lists and selection events go
 * straight to the view. When the view reports a moved or cleared beacon, ruleMove hands it to the
 * FplnsIndoor plugin.
 */
package norvivex.plugins.fplns_indoor.controller.beacon_layer;

import java.util.List;

import javafx.geometry.Point2D;
import javafx.scene.Node;

import norvivex.Globals;
import norvivex.plugins.fplns_indoor.FplnsIndoor;
import norvivex.plugins.fplns_indoor.view.beacon_management_window.SelectFixedBeaconEvent;
import norvivex.plugins.indoor.beacon.model.BeaconRuleService;
import norvivex.plugins.indoor.beacon.model.FixedBeaconDto;
import norvivex.plugins_common.local_map.view.ViewLayer;

public class FplnsBeaconLayerController implements ViewLayer {

    private final FplnsBeaconLayerView view;
    private double locationHeight;
    private double locationWidth;
    private final BeaconRuleService beaconRuleService;
    private boolean showBeacons;
    private double scale;

    public FplnsBeaconLayerController(BeaconRuleService beaconRuleService) {
        this.beaconRuleService = beaconRuleService;

        // The view calls back with the canvas point where a beacon was dropped, or with 0,0 when
        // it is reset.
        view = new FplnsBeaconLayerView(this::ruleMove);
    }

    /**
     * Despite the parameter names, the values are the view's canvas x and y (or 0,0), wrapped as a
     * Point2D in that order; the plugin is looked up again on every call.
     */
    private void ruleMove(FixedBeaconDto firstBeacon, double lat, double lon) {
        FplnsIndoor plugin = Globals.SERVICE.getPluginManager().getPlugin(FplnsIndoor.class);
        plugin.resetBeaconUpdate(firstBeacon, new Point2D(lat, lon));
    }

    @Override
    public Node getView() {
        return view;
    }

    /**
     * The new size takes effect only on the next update call.
     */
    @Override
    public void setSize(double w, double h) {
        locationWidth = w;
        locationHeight = h;
    }

    @Override
    public void update(double scale) {
        // Remembered so that setShowBeacons can redraw at the current zoom without being given a
        // scale.
        this.scale = scale;
        view.update(locationWidth, locationHeight, scale, showBeacons);
    }

    @Override
    public void reset() {

    }

    public void setBeacons(List<FixedBeaconDto> beacons) {
        this.view.add(beacons);
    }

    /**
     * Toggling visibility redraws at once with the last known size and scale.
     */
    public void setShowBeacons(boolean showBeacons) {
        this.showBeacons = showBeacons;
        update(scale);
    }

    public void onSelectBeaconEvent(SelectFixedBeaconEvent event) {
        view.onSelectBeaconEvent(event);
    }
}
