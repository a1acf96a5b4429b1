/*
 * Toggles the emergency state on the emergency plugin, which is fetched from the service's plugin
 * manager on each run.
 */
package norvivex.dc.common.operations;

import norvivex.Globals;
import norvivex.plugins.emergency.EmergencyPlugin;

public class TriggerAlarmOperation implements Runnable{

    @Override
    public void run() {
        EmergencyPlugin emergencyPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyPlugin.class);
        emergencyPlugin.toggleEmergency();
    }
}
