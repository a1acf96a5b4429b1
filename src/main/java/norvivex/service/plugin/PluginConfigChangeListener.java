/*
 * Forwards current-user changes and server config changes to the plugin manager, which starts this
 * listener after connecting and stops it before disconnecting.
 */
package norvivex.service.plugin;

import norvivex.Globals;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.service.NorvivexService;

public class PluginConfigChangeListener implements OnUserChangeListener, NorvivexService.ServerConfigObserver{

    public void start(){
        // Requires a logged-in user, and attaches to that particular User object.
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        currentUser.addOnUserChangeListener(this);
        Globals.SERVICE.getServerManager().registerServerConfigObserver(this);
    }

    public void stop(){
        Globals.SERVICE.getServerManager().unregisterServerConfigObserver(this);
        // Detaches from whichever user is current at stop time, if any.
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if(currentUser != null){
            currentUser.removeOnUserChangeListener(this);
        }
    }

    @Override
    public void onUserChanged(User user) {
        // Only changes that isChanged(10) reports trigger a re-evaluation of user-gated plugins.
        if(user.isChanged(10)){
            Globals.SERVICE.getPluginManager().onUserConfigChanged();
        }
    }

    @Override
    public void onServerConfigChanged(String key) {
        // The key is passed through unchanged; the manager ignores null keys.
        Globals.SERVICE.getPluginManager().onServerConfigChanged(key);
    }
}
