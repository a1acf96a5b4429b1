/*
 * Plugs the favorite PTT tiles into the application. The constructor builds the toggle button.
 * `enable` creates a `CompositeFavoritePttViewController` over one `FavoritePttService` kept for
 * the plugin's lifetime, and `disable` stops and drops it. Connection events start or stop that
 * controller. While disabled, view and status queries return null or false. Labels come from a
 * `ResourceBundle` named after this class in the `Globals` locale, falling back to the key.
 */
package norvivex.plugins.favorite_ptt;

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
import norvivex.plugins.favorite_ptt.view.workspace.PttViewController;
import norvivex.plugins.favorite_ptt.view.workspace.composite.CompositeFavoritePttViewController;
import norvivex.settings.SettingsPresenter;

public class FavoritePttPlugin extends Plugin {
    /**
     * Returned by `getShortcutIndex` and appended to the plugin name through `shortcutToString`.
     */
    public static final int SHORTCUT = 9;
    private static final ResourceBundle bundle = ResourceBundle.getBundle(FavoritePttPlugin.class.getName(), Globals.getLocale());

    /**
     * Created once and handed to each new controller, so every enable reuses the same settings
     * source.
     */
    private final FavoritePttService favoritePttService = new FavoritePttService();
    /**
     * Null while disabled; each reader except `disable` checks it first.
     */
    private PttViewController pttViewController;

    /**
     * `getString` throws for a missing key, so the catch returns the key itself, e.g. "title" when
     * no translation exists.
     */
    public static String getResourceByName(String name) {
        try {
            return bundle !=null? bundle.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    public FavoritePttPlugin() {
        // Set before the button is built, because the button receives the same weight.
        mWeight = 1000;
        pluginToggleButton = new TSPluginToggleButton(getName(), Globals.SVG_BUNDLE.getString("favouritePttPluginIcon"), mWeight);
    }

    public boolean isFPttButtonPressed() {
        return pttViewController != null && pttViewController.isFPttButtonPressed();
    }

    /**
     * @return Индекс в массиве доступных плагинов
     */
    @Override
    public Integer getShortcutIndex() {
        return SHORTCUT;
    }

    @Override
    public Node getView() {
        return pttViewController != null ? pttViewController.getView() : null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return getResourceByName("title") + shortcutToString(getShortcutIndex());
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }

    @Override
    public void enable() {
        // A fresh controller on each enable; `enable` does not call `start`, that is left to
        // `onConnected`.
        pttViewController = new CompositeFavoritePttViewController(favoritePttService);
        enabled = true;
    }

    @Override
    public void disable() {
        // Must follow `enable`, since the controller is used without a null check.
        enabled = false;
        pttViewController.stop();
        pttViewController = null;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    public boolean isWaitingToStartTransmission() {
        return pttViewController != null && pttViewController.isWaitingToStartTransmission();
    }

    /**
     * Вызывается когда подключение к серверу установлено.
     */
    @Override
    public void onConnected() {
        // Starts only a composite controller that reports it is not started, so repeated connect
        // events do not start it twice.
        if (pttViewController != null &&
                pttViewController instanceof CompositeFavoritePttViewController &&
                !((CompositeFavoritePttViewController)pttViewController).isStarted()) {
            pttViewController.start();
        }
    }

    /**
     * Вызывается когда подключение было разорвано
     */
    @Override
    public void onDisconnected() {
        // Unlike `disable`, this keeps the controller so a later `onConnected` can start it again.
        if (pttViewController != null) {
            pttViewController.stop();
        }
    }
}
