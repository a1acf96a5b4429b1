/*
 * Links the beacon management window to FplnsIndoorViewController in both directions. Window
 * actions go to the floor controller: starting a CSV import, confirming an upload and deleting
 * beacons. The floor controller's progress goes back to the window: start and end of parsing,
 * download, upload and deletion, parse errors and table contents. The window is built with this
 * controller and held in a final field, so the same window instance gets every call.
 */
package norvivex.plugins.fplns_indoor.controller;

import java.util.List;

import javafx.collections.ObservableList;

import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;
import norvivex.plugins.fplns_indoor.view.beacon_management_window.BeaconManagementWindow;
import norvivex.plugins.indoor.beacon.model.FixedBeaconDto;

public class BeaconManagementController extends WindowController {

    private static final String ID_PREFIX = "beacon-management-window";
    // VIEW
    private final BeaconManagementWindow beaconManagementWindow = new BeaconManagementWindow(this);
    // CONTROLLERS
    private final FplnsIndoorViewController floorController;

    public BeaconManagementController(FplnsIndoorViewController floorController) {
        this.floorController = floorController;
    }

    @Override
    public String getId() {return ID_PREFIX;}

    @Override
    public NorvivexWindow getWindow() {
        return beaconManagementWindow;
    }

    // METHODS
    public void onStartParsingEvent() {
        beaconManagementWindow.onStartParsing();
    }

    /**
     * Passes this window as the owner, so the file chooser opens over it.
     */
    public void onStartParsing() {
        floorController.parsing(beaconManagementWindow);
    }

    public void onStartUploadToServer() {
        beaconManagementWindow.onStartUploadToServer();
    }

    public void startUpload(List<FixedBeaconDto> parsedItems) {
        floorController.uploadingParsedCSV(parsedItems);
    }

    public void onEndParsingEvent() {
        beaconManagementWindow.onStopParsing();
    }

    public void onParsingError(String errs) {
        beaconManagementWindow.onParsingError(errs);
    }

    public void showTableParsedRows(ObservableList<FixedBeaconDto> list) {
        beaconManagementWindow.setParsedItems(list);
    }

    public void onStartDownloadFixedBeacon() {
        beaconManagementWindow.onStartDownloadFixedBeacon();
    }

    public void onEndDownloadFixedBeacon() {
        beaconManagementWindow.onEndDownloadFixedBeacon();
    }

    public void setTableItems(ObservableList<FixedBeaconDto> items) {
        beaconManagementWindow.setTableItems(items);
    }

    public void onUpdateBeaconEvent(List<FixedBeaconDto> listBeacons) {
        beaconManagementWindow.updateBeaconEvent(listBeacons);
    }

    /**
     * Returns the floor controller's own beacons field, not a copy, so later changes to that list
     * are visible through the result.
     */
    public ObservableList<FixedBeaconDto> getUploadedBeacons() {
        return floorController.getBeacons();
    }

    public void deletingFixedBeacons(List<FixedBeaconDto> items) {
        floorController.deleteBeacons(items);
    }

    public void onEndUploadBeacons() {
        beaconManagementWindow.onEndUploadToServer();
    }

    public void onStartDeleting() {
        beaconManagementWindow.startDeleting();
    }

    public void onEndDeleting() {
        beaconManagementWindow.endDeleting();
    }

    /**
     * Closes only while the window is showing, so a disconnect while the window is hidden does
     * nothing.
     */
    public void onDisconnect() {
        if (beaconManagementWindow != null && beaconManagementWindow.isShowing()) {
            this.close();
        }
    }
}
