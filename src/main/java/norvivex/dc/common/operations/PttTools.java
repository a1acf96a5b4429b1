/*
 * Ends the individual call only when one is active, reaching its manager through the individual
 * call plugin. A null manager or an idle call leaves everything unchanged.
 */
package norvivex.dc.common.operations;

import norvivex.Globals;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;

public class PttTools {

    public static void stopIndividualCallIfNeeded() {
        IndividualCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        IndividualCallManager individualCallManager = callPlugin.getManager();
        if (individualCallManager != null && individualCallManager.isInActiveCall()) {
            individualCallManager.endCall();
        }
    }

}
