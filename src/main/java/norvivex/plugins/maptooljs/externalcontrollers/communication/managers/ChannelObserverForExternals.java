/*
 * Bridges channel plugin events to an external websocket session. While started it is registered
 * as a ChannelServiceListener, and each add, update or removal of a non-temporary channel becomes
 * one Channel-type message built by the base class. Added and updated channels carry the whole
 * channel serialised with the plugin's Gson; removals carry only the channel id. Start and stop
 * only add and remove the registration.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication.managers;

import javax.websocket.Session;

import org.json.JSONObject;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicationManager;
import norvivex.plugins.maptooljs.externalcontrollers.data.ChannelMessageType;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;

public class ChannelObserverForExternals extends ExternalCommunicationManager implements ChannelServiceListener {
    public ChannelObserverForExternals(Session communicationChannel) {
        super(communicationChannel);
    }

    @Override
    public void resendAll() {
        // No message is sent here; the resend rests entirely on removing this listener from the
        // channel plugin and adding it again.
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.removeListener(this);
        channelPlugin.addListener(this);
    }

    @Override
    protected void executeStop() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.removeListener(this);
    }

    @Override
    protected void executeStart() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.addListener(this);
    }

    @Override
    public void onChannelAdded(Channel channel) {
        // Temporary channels are never reported, whether added, updated or removed.
        if (channel.isTemporary()) {
            return;
        }
        JSONObject bodyObject = buildBodyObject(ChannelMessageType.ADDED.getId(), MapToolJSPlugin.GSON.toJson(channel));
        send(bodyObject);
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        if (channel.isTemporary()) {
            return;
        }
        JSONObject bodyObject = buildBodyObject(ChannelMessageType.UPDATED.getId(), MapToolJSPlugin.GSON.toJson(channel));
        send(bodyObject);
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        if (channel.isTemporary()) {
            return;
        }
        JSONObject bodyObject = buildBodyObject(ChannelMessageType.REMOVED.getId(), channel.getId());
        send(bodyObject);
    }

    /**
     * Every message from this class goes out under the Channel message type.
     */
    private void send(JSONObject bodyObject) {
        send(MessageType.Channel.getId(), bodyObject);
    }
}
