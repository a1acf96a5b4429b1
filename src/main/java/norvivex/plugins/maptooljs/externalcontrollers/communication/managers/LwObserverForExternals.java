/*
 * Forwards lone worker user changes from the LwpPlugin to an external websocket client, one
 * LoneWorker message per user, tagged as added, updated or removed. Each user is copied into a
 * ServerLwpUser whose enabled flag is forced false unless the server config allow_lwp equals 1.
 * The client therefore sees workers as enabled only while the server permits it. Start caches that
 * setting, registers for plugin state changes and user events, then resends every user as added. A
 * later state change that flips the setting triggers another full resend.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication.managers;

import java.util.List;

import javax.websocket.Session;

import org.json.JSONObject;

import norvivex.Globals;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp.user.LwpUserServiceListener;
import norvivex.plugins.lwp.user.ServerLwpUser;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicationManager;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.plugins.maptooljs.externalcontrollers.data.UserMessageType;

public class LwObserverForExternals extends ExternalCommunicationManager implements LwpUserServiceListener {
    private final LwpPlugin lwpPlugin;
    private final MapToolJSPlugin mapToolJSPlugin;
    private boolean allowLwpServer;

    public LwObserverForExternals(Session communicationChannel) {
        super(communicationChannel);
        lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        mapToolJSPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
    }

    @Override
    public void resendAll() {
        onLwpUsersAdded(lwpPlugin.getAllLwpUsers());
    }

    @Override
    protected void executeStop() {
        lwpPlugin.removeLwpUserServiceListener(this);
        mapToolJSPlugin.setLwpStateChangedListener(null);
    }

    @Override
    protected void executeStart() {
    	// A missing allow_lwp setting defaults to 0, which means not allowed.
    	allowLwpServer = Globals.SERVICE.getServerManager().getConfigOrDefault("allow_lwp", "0").equals("1");
        mapToolJSPlugin.setLwpStateChangedListener(this::onLwpStateChanged);
        lwpPlugin.addLwpUserServiceListener(this);
        resendAll();
    }

    @Override
    public void onLwpUsersAdded(List<LwpUser> lwpUsers) {
        sendDataUpdate(lwpUsers, UserMessageType.ADDED);
    }

    @Override
    public void onLwpUsersUpdated(List<LwpUser> lwpUsers) {
        sendDataUpdate(lwpUsers, UserMessageType.UPDATED);
    }

    @Override
    public void onLwpUsersRemoved(List<LwpUser> lwpUsers) {
        sendDataUpdate(lwpUsers, UserMessageType.REMOVED);
    }

    private void sendDataUpdate(List<LwpUser> lwpUsers, UserMessageType messageType) {
    	// The setting is read afresh for every batch instead of from the cached field, so the
    	// messages match the current config.
    	boolean allowLwpServer = Globals.SERVICE.getServerManager().getConfigOrDefault("allow_lwp", "0").equals("1");
        // An empty list sends nothing.
        for (LwpUser lwpUser : lwpUsers) {
            ServerLwpUser lwpUserTemp = new ServerLwpUser();
            lwpUserTemp.fillFrom(lwpUser);
            lwpUserTemp.setActive(lwpUser.isActive());
            // For example, a user enabled in the plugin is sent as disabled while allow_lwp is 0.
            lwpUserTemp.setEnabled(lwpUser.isEnabled() && allowLwpServer);
            final JSONObject bodyObject = buildBodyObject(messageType.getId(), MapToolJSPlugin.GSON.toJson(lwpUserTemp));
            send(bodyObject);
        }
    }

    private void send(JSONObject bodyObject) {
        send(MessageType.LoneWorker.getId(), bodyObject);
    }
    
    public void onLwpStateChanged() {
    	boolean allowLwpServer = Globals.SERVICE.getServerManager().getConfigOrDefault("allow_lwp", "0").equals("1");
    	// Resends only when the setting has changed; the cache is updated after the resend, which
    	// is harmless because sendDataUpdate reads the config itself.
    	if (this.allowLwpServer != allowLwpServer) {
    		this.resendAll();
    		this.allowLwpServer = allowLwpServer;
    	}
    }
}
