/*
 * Receives PermissionQuery messages, parses each protobuf payload into a channel id and a
 * permission mask, and passes them to the PermissionPlugin it was built with. Replies are dropped
 * when ChannelPlugin reports the channel as a forbidden emergency channel. Other message types are
 * ignored.
 */
package norvivex.plugins.permission;

import com.google.protobuf.InvalidProtocolBufferException;

import de.vontis.vontis.NorvivexProto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.service.MessageType;
import norvivex.service.ProtocolContext;

public class PermissionProtocolHandler extends ProtocolHandler {

    private static final Logger logger = LoggerFactory.getLogger(PermissionProtocolHandler.class.getName());

    private final PermissionPlugin permissionPlugin;

    public PermissionProtocolHandler(PermissionPlugin permissionPlugin) {
        super();

        this.permissionPlugin = permissionPlugin;
    }

    @Override
    public void handleMessage(MessageType messageType, byte[] protoBufMessage, ProtocolContext protocolContext) {
        // The same message type carries the outgoing query and the server's reply.
        if (messageType == MessageType.PermissionQuery) {
            handlePermissionQueryMessage(protoBufMessage);
        }
    }

    private void handlePermissionQueryMessage(byte[] protoBufMessage) {
        try {
            // A payload that fails to parse is only logged, and the plugin keeps whatever mask it
            // had for that channel.
            NorvivexProto.PermissionQuery permissionQuery = NorvivexProto.PermissionQuery.parseFrom(protoBufMessage);

            int channelId = permissionQuery.getChannelId();
            int permissions = permissionQuery.getPermissions();

            logger.info(String.format("handlePermissionQueryMessage: %d : %d", channelId, permissions));

            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            // A dropped reply leaves the cached mask, the channel flags and the observers
            // untouched.
            if (!channelPlugin.isEmergencyChannelForbidden(channelPlugin.getProbablyInvisibleChannel(channelId))) {
                permissionPlugin.onPermissionsReceived(channelId, permissions);
            }
        } catch (InvalidProtocolBufferException ex) {
            logger.error(ExceptionUtils.buildStackTrace(ex));
        }
    }
}
