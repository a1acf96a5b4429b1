/*
 * Connects a BeaconListView to the server and to a beacon-rule service for one indoor level. It
 * hands the view a shared observable beacon list and registers itself as a listener, so a create
 * or delete reported by the service reloads the level's beacons. It also loads the stored
 * blacklist or whitelist through a request. The view's cancel action reloads that list from the
 * server, and its save action posts the chosen codes and list type. Callbacks that change the view
 * run on the JavaFX thread.
 */
package norvivex.plugins.indoor.beacon;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.beacon.model.BeaconRule;
import norvivex.plugins.indoor.beacon.model.BeaconRuleListener;
import norvivex.plugins.indoor.beacon.model.BeaconRuleService;
import norvivex.plugins.indoor.beacon.model.Operation;
import norvivex.plugins.indoor.beacon.model.Restriction;
import norvivex.plugins.indoor.beacon.request.GetWBListBeaconRequest;
import norvivex.plugins.indoor.beacon.request.PostBeaconBWListRequest;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;

public class BeaconListViewController implements BeaconRuleListener {
    private final BeaconRuleService service;
    private final IndoorLocationLevel locationLevel;
    private final BeaconListView view;
    private final  ObservableList<BeaconRule> allBeacons= FXCollections.observableList(new ArrayList<>());

    public BeaconListViewController(BeaconRuleService service,
                                    IndoorLocationLevel locationLevel, Callback onCancelAction) {

        // The lambda captures the constructor's locationLevel argument, so cancel reloads the
        // server list and discards unsaved edits in the text area.
        view = new BeaconListView(allBeacons, ()->readBWList(locationLevel), this::onSaveAction);

        this.service = service;
        this.locationLevel= locationLevel;

        service.addListener(this);

        // Loading the beacons is queued on the FX thread, but the list request is started straight
        // away.
        Platform.runLater(()-> {
            updateBeaconRulesView(locationLevel);
        });

        readBWList(locationLevel);

    }

    public void readBWList(IndoorLocationLevel locationLevel){
        GetWBListBeaconRequest request = new GetWBListBeaconRequest(ConnectionUtil.getServerUrl().toString(),
                ConnectionPlugin.getConnectionService().getToken(),
                locationLevel.getId());

        // Each returned code becomes a new BeaconRule holding only its code. The view is cleared
        // before these rules are added.
        request.setSuccessCallback((beacons,type) -> {
            List<BeaconRule> bens = new ArrayList<>();

            for (String beacon : beacons){
                BeaconRule b = new BeaconRule();
                b.setBeaconCode(beacon);
                bens.add(b);
            }

            // only the first nine characters, lowercased, are used as the list type
            view.toBWList(bens, type.length() > 8 ? type.substring(0,9).toLowerCase() : null, true);

        });

        // On failure the view's list is emptied, and the list type is left as it was.
        request.setFailureCallback((code) -> {
            // empties the list
            view.toBWList(null, null, true);
        });

        request.execute();
    }

    /**
     * Posts the codes with the internal type key. On success it shows a confirmation and reloads
     * the level's beacons. On failure it hands the error to the notification manager.
     */
    private void onSaveAction(List<String> beacons, String type) {
        String url = ConnectionUtil.getServerUrl().toString();
        String token = ConnectionPlugin.getConnectionService().getToken();
        PostBeaconBWListRequest request = new PostBeaconBWListRequest(url, token, locationLevel.getId(), type, beacons);
        request.setSuccessCallback(() -> {
            final IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
            Globals.NOTIFICATION_MANAGER.showInformationDialog(plugin.getBundle("success"),
                plugin.getBundle("success"), plugin.getBundle("beacon_list_saved"));

            Platform.runLater(()-> {

                updateBeaconRulesView(locationLevel);

            });

        });
        request.setFailureCallback((e) -> Globals.NOTIFICATION_MANAGER.error(e));
        request.execute();

    }

    /**
     * The plugin's beacon list is set to an empty list first, then replaced when the service
     * returns the rules. The view is cleared before the rules are added back, so a repeated reload
     * does not duplicate beacons. The service call gets an empty second callback.
     */
    private void updateBeaconRulesView(IndoorLocationLevel indoorLocationLevel) {

        Restriction restriction = new Restriction();
        restriction.setCode("indoor_location_id");
        restriction.setValue(String.valueOf(indoorLocationLevel.getId()));
        restriction.setOperation(Operation.EQUAL);

        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        plugin.setBeaconList(new ArrayList<>());

        service.getAll((integer, beaconRules) -> Platform.runLater(()-> {

                    plugin.setBeaconList(beaconRules);
                    List<BeaconRule> whiteList= new ArrayList<>();

                    for (BeaconRule rule : beaconRules) {
                        whiteList.add(rule);
                    }
                    view.clear();
                    view.toAvailableList(whiteList);
        }),()->{}, locationLevel.getId());

    }

    /*on create beacon*/
    @Override
    public void onBeaconRuleCreated(IndoorLocationLevel locationLevel) {
        // Reloads the level's beacons on the FX thread after a rule is created.
        Platform.runLater(()->updateBeaconRulesView(locationLevel));
    }

    @Override
    public void onBeaconRuleDeleted(IndoorLocationLevel locationLevel) {

        // Reloads the level's beacons on the FX thread after a rule is deleted.
        Platform.runLater(()->updateBeaconRulesView(locationLevel));
    }

    public Node getView() {
        return view;
    }

    /**
     * Unregisters from the service so that rule events no longer reload this view. Call it when
     * the view is discarded.
     */
    public void dispose(){
        service.removeListener(this);
    }

}
