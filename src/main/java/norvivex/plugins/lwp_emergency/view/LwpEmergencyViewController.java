/*
 * Connects LwpPlugin event callbacks to the emergency event list. It builds a view with an
 * optional restriction panel above the list. Each callback forwards its change to the list
 * controller through Platform.runLater, so list changes happen on the JavaFX thread. New events
 * pass only if the plugin's current restriction accepts them; updates, bulk loads and removals
 * pass without that check.
 */
package norvivex.plugins.lwp_emergency.view;

import java.util.List;

import javafx.application.Platform;
import javafx.scene.Node;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.LwpEventServiceListener;
import norvivex.plugins.lwp_emergency.view.list.LwpEventListViewController;
import norvivex.plugins.lwp_emergency.view.restriction.RestrictionViewController;

public class LwpEmergencyViewController implements LwpEventServiceListener {

    private final LwpEmergencyView lwpEmergencyView;
    private final LwpEventListViewController lwpEventListViewController;

    public LwpEmergencyViewController() {
        lwpEventListViewController = new LwpEventListViewController();

        lwpEmergencyView = new LwpEmergencyView();

        // The restriction panel is added only outside TR Pro, and before the list, so it sits
        // above it in the VBox.
        if (!ApplicationTypeUtil.isTRPro()) {
            RestrictionViewController restrictionViewController = new RestrictionViewController();
            lwpEmergencyView.getChildren().add(restrictionViewController.getView());
        }

        lwpEmergencyView.getChildren().add(lwpEventListViewController.getView());
        lwpEmergencyView.getStyleClass().addAll("lwpBox");
        lwpEmergencyView.getStylesheets().addAll("/css/plugins/lwp/lwp.css", "/css/plugins/lwpemergencyjournal/lwpemergencyjournal.css");
    }

    @Override
    public void onLwpEventReceived(EmergencyEvent emergencyEvent) {
        LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        // The restriction is fetched for each event, so a changed restriction applies to later
        // events without re-registering.
        Restriction<EmergencyEvent> restriction = lwpPlugin.getLwpEventRestriction();
        if (restriction.isValid(emergencyEvent)) {
            Platform.runLater(() -> lwpEventListViewController.addItem(emergencyEvent));
        }
    }

    @Override
    public void onLwpEventUpdated(EmergencyEvent original, EmergencyEvent updated) {
        // An update with no original is dropped here, so the list only changes entries it can
        // match.
        if (original != null) {
            Platform.runLater(() -> lwpEventListViewController.updateItem(original, updated));
        }
    }

    @Override
    public boolean receivesNonAlertingEvents() {
        return true;
    }

    @Override
    public void onFilteredLwpEventsReceived(List<EmergencyEvent> emergencyEvents) {
        setItems(emergencyEvents);
    }

    @Override
    public void onFilteredLwpEventsRemoved(List<EmergencyEvent> emergencyEvents) {
        Platform.runLater(() -> lwpEventListViewController.removeItems(emergencyEvents));
    }

    public Node getView() {
        return lwpEmergencyView;
    }

    public void setItems(List<EmergencyEvent> items) {
        // Called from the plugin's enable and disable as well as from callbacks; the whole list is
        // replaced later on the JavaFX thread with the given reference.
        Platform.runLater(() -> lwpEventListViewController.setItems(items));
    }
}
