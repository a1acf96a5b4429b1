/*
 * Decides whether a chat message should raise a tray notification and, if so, builds one. The
 * notification carries the sender's name, the channel name for channel messages, and either the
 * text or the file name. Returns true only when a notification was shown.
 */
package norvivex.plugins.chat2.message;

import de.vontis.vontis.NorvivexProto;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.notificationpane.entityes.TextMessageEntity;
import norvivex.plugins.notificationpane.setting.NotificationSettings;
import norvivex.plugins.notificationpane.setting.NotificationSettingsKeys;

public class MessageNotificationUtil {

    public static boolean validateAndShowNotification(Message message) {
        if (!isValid(message)) {
            return false;
        }

        // Reached only after isValid, so the sender is non-null; the receiver is not checked there
        // and must be set.
        int receiverId = message.getReceiver().getId();
        int senderId = message.getSender().getId();

        User sender = Globals.SERVICE.getUserManager().getUser(senderId);
        // An unknown sender id shows as "?" rather than failing.
        String senderName = sender != null ? sender.getName() : "?";

        String channelName = null;
        // Only channel receivers get a channel name; for user receivers it stays null.
        if (message.getReceiver().getType() == ContactType.CHANNEL){
            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            Channel channel = channelPlugin.getChannel(receiverId);
            channelName = channel.getName();
        }

        String textMessage;
        // File transfers show the file name, and all other message types show the text.
        if (message.getType() == NorvivexProto.TAMessage.Type.FileTransfer) {
            textMessage = message.getFileName();
        } else {
            textMessage = message.getText();
        }

        NorvivexDC.SETTINGS.getSettings(NotificationSettings.class)
                .getApplicationSetting(NotificationSettingsKeys.SHOW_TEXT.getKey());

        TextMessageEntity entity = new TextMessageEntity(senderName, channelName, textMessage, senderId, message.getReceiver().getType());
        Globals.SERVICE.getTrayNotifications().showNotify(entity);

        return true;
    }

    /**
     * Rejects a message when there is no current user or no sender, when it is not flagged new,
     * when the user sent it, or when its priority is EMERGENCY or EVENT.
     */
    private static boolean isValid(Message message) {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        return currentUser != null && message.getSender() != null && message.isNew()
                && message.getSender().getId() != currentUser.getId()
                && message.getPriorityLevel() != PriorityLevel.EMERGENCY
                && message.getPriorityLevel() != PriorityLevel.EVENT;
    }
}
