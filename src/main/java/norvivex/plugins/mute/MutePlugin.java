/*
 * A plugin with no view, icon, protocol handler or settings page. It only supplies mute buttons
 * and, through MuteCleanListener, the unmuting when the mute right is lost. Each create call
 * returns a new button. The shared bundle gives the text for those buttons and the plugin title.
 */
package norvivex.plugins.mute;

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

public class MutePlugin extends Plugin {
    /**
     * The package name plus ".mute" gives the bundle base name "norvivex.plugins.mute.mute".
     */
    private static final String RESOURCE_BASE_NAME = MutePlugin.class.getPackage().getName().concat(".mute");

    /**
     * The bundle is loaded once, with the application locale, when the class initialises. The
     * controllers in this package read it as well.
     */
    protected static final ResourceBundle BUNDLE = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());

    public final MuteCleanListener muteCleanListener = new MuteCleanListener();

    public MutePlugin() {
        mWeight = 1000;
    }

    @Override
    public Node getView() {
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return BUNDLE.getString("title");
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public void enable() {
        muteCleanListener.enable();

        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;

        muteCleanListener.disable();
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        // The list has exactly one element and a new controller each call.
        return Collections.singletonList(new UserActionController());
    }

    @Override
    public GroupActionView createGroupActionView() {
        return new GroupActionController();
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }
}
