/*
 * Callbacks a ChatManager sends to each registered view: message added, removed or updated,
 * destination changed to a user or channel, and upload finished.
 */
package norvivex.plugins.chat;

import norvivex.model.Channel;
import norvivex.model.User;

public interface ChatListener {
    
    public void onChatMessageAdded(ChatMessage message);
    
    public void onChatMessageRemoved(ChatMessage message);

    public void onChatMessageUpdated(ChatMessage message);

    public void onDestinationChanged(User destination);
    
    public void onDestinationChanged(Channel destination);
    
    public void onUploadStop();
    
}
