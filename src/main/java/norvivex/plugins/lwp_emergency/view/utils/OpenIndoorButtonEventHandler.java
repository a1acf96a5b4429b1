/*
 * On a click, switches the UI to the indoor localization plugin and asks it to mark the one
 * emergency event captured at construction, so each button needs its own handler.
 */
package norvivex.plugins.lwp_emergency.view.utils;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

import norvivex.Globals;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;

public class OpenIndoorButtonEventHandler implements EventHandler<ActionEvent> {

    private final EmergencyEvent emergencyEvent;

    public OpenIndoorButtonEventHandler(EmergencyEvent emergencyEvent) {
        this.emergencyEvent = emergencyEvent;
    }

    @Override
    public void handle(ActionEvent event) {
        /* 1. Switch to indoor plugin */
        IndoorLocalizationPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        // Calling setSelected(true) after fire() leaves the toolbar button selected, whatever
        // state the fire left it in.
        plugin.getToolbarButton().fire();
        plugin.getToolbarButton().setSelected(true);

        /* 2. Add marker */
        plugin.markEmergencyEvent(emergencyEvent);
    }
}
