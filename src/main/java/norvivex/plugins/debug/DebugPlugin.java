/*
 * Supplies a plugin that adds no view, toolbar button, icon, protocol handler, settings page or
 * action views to the host, and provides only a localized name. The constructor builds one
 * incoming and one outgoing message converter and hands both to a view controller. Received raw
 * bytes and outgoing builders reach that controller only while isDebug() returns true, which the
 * DEBUG constant fixes.
 */
package norvivex.plugins.debug;

import com.google.protobuf.MessageLite;

import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Node;
import javafx.scene.image.Image;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.debug.view.DebugPluginViewController;
import norvivex.service.MessageType;
import norvivex.settings.SettingsPresenter;

public class DebugPlugin extends Plugin {

    /**
     * The bundle is looked up by this class's fully qualified name under the global locale, so its
     * resource files must sit beside this class in the same package.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle(DebugPlugin.class.getName(), Globals.getLocale());
    /**
     * Compile-time switch returned by isDebug(). Both proto callbacks below check it before doing
     * anything.
     */
    private static final boolean DEBUG = false;

    private final DebugPluginViewController viewController;

    public DebugPlugin() {
        mWeight = 1000;

        IncomingProtoMessageConverter incomingProtoMessageConverter = new IncomingProtoMessageConverter();
        OutgoingProtoMessageConverter outgoingProtoMessageConverter = new OutgoingProtoMessageConverter();
        viewController = new DebugPluginViewController(
                incomingProtoMessageConverter,
                outgoingProtoMessageConverter);
    }

    /**
     * Returns the key itself when there is no bundle or the lookup throws. For example, a missing
     * "title" entry makes getName() return "title" rather than failing.
     */
    public static String getResourceByName(String name) {
        try {
            return bundle != null ? bundle.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    @Override
    public Node getView() {
        return null;
    }

    @Override
    public TSPluginToggleButton getToolbarButton() {
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return getResourceByName("title");
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }

    /**
     * enable and disable only flip the inherited flag. Nothing is attached or released here.
     */
    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    /**
     * The bytes are passed on undecoded. The controller was built with an
     * IncomingProtoMessageConverter, whose convert takes exactly this type and byte-array pair.
     */
    public void onProtoMessageReceived(MessageType messageType, byte[] bytes) {
        if (isDebug()) {
            viewController.onProtoMessageReceived(messageType, bytes);
        }
    }

    public void onProtoMessageSent(MessageType messageType, MessageLite.Builder messageBuilder) {
        if (isDebug()) {
            viewController.onProtoMessageSent(messageType, messageBuilder);
        }
    }
}
