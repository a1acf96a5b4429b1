/*
 * Plugin entry point that builds and tears down the chat parts. enable loads the resource bundle
 * and creates the manager, then the protocol handler and the list view that both hold it; disable
 * drops them all and clears the bundle. The getters return these fields as they stand, so they
 * give null before enable or after disable.
 */
package norvivex.plugins.chat;

import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.settings.SettingsPresenter;

public class ChatPlugin extends Plugin {

    /**
     * Base name of the chat resource bundle: this package's name followed by .chat.
     */
    static final String RESOURCE_BASE_NAME = ChatPlugin.class.getPackage().getName()
            .concat(".chat");
    
    protected static ResourceBundle mBundle;
    private ChatManager chatManager;
    private ChatProtocolHandler chatProtocolHandler;
    private ChatList chatList;

    public ChatPlugin() {
        mWeight = 5;
    }

    public ChatManager getManager() {
        return chatManager;
    }

    @Override
    public Node getView() {
        return chatList;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        // Needs enable to have run first, since mBundle is only set there.
        return mBundle.getString("title");
    }

    @Override
    public void enable() {
        mBundle = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());
        chatManager = new ChatManager();
        chatProtocolHandler = new ChatProtocolHandler(chatManager);
        // ChatList must be created after the manager, because its constructor registers with it
        // and triggers a history request.
        chatList = new ChatList(chatManager);
        enabled = true;
    }

    @Override
    public void disable() {
        mBundle = null;
        chatList = null;
        chatProtocolHandler = null;
        chatManager = null;
        enabled = false;
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return chatProtocolHandler;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        // Returns null, not an empty list, while the plugin is disabled.
        if(enabled){
            return Collections.singletonList(new UserActionController(chatManager));
        }
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return new GroupActionController(chatManager);
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }
    
}
