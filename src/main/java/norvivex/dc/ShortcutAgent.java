/*
 * Maps keyboard shortcut strings to plugin classes. When a shortcut fires, it brings that plugin's
 * docked window forward and focuses it. The map is built from the shortcut settings at
 * construction and rebuilt by changeShortcut. The two static methods turn key events into strings
 * of the kind used as keys.
 */
package norvivex.dc;

import java.util.HashMap;

import javafx.application.Platform;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.plugins.Plugin;
import norvivex.service.ShortcutSettings;

public class ShortcutAgent {

    private final static Logger logger = LoggerFactory.getLogger(ShortcutAgent.class.getName());

    /**
     * Keyed by the shortcut text from the settings; when two plugins share a text, the one
     * processed later wins.
     */
    private final HashMap<String, Class <? extends Plugin>> pluginShortCut  = new HashMap<>();

    public ShortcutAgent(ShortcutSettings shortcutSettings) {
        changeShortcut(shortcutSettings);
    }

    /**
     * Unknown shortcuts do nothing; known ones are acted on later, on the JavaFX application
     * thread.
     */
    public void callPlugin(String shortCutEvent){

        final Class<? extends Plugin> clazz = pluginShortCut.get(shortCutEvent);
        if (pluginShortCut.containsKey(shortCutEvent)) {
            Platform.runLater(() -> {
                Globals.WINDOWS_MANAGER.pushDockedWindows(clazz.getName());
                Globals.FOCUS_PROVIDER.setFocused(clazz);
            });
        }
    }

        /**
         * Every plugin from the manager is checked, and a negative index means the plugin has no
         * shortcut and is skipped.
         */
        public void changeShortcut(ShortcutSettings shortcutSettings){
            pluginShortCut.clear();
            for (Plugin enabledPlugin : Globals.SERVICE.getPluginManager().getAllPlugins()) {
                if (enabledPlugin.getShortcutIndex() > -1) {
                    pluginShortCut.put(shortcutSettings.getApplicationSetting(enabledPlugin.getShortcutIndex()),
                            enabledPlugin.getClass());
                    }
                }
            }

    /**
     * A press of Ctrl or Alt alone yields the UNDEFINED name; otherwise Ctrl+F5 gives "Ctrl+F5".
     * Shift and Alt are never recorded.
     */
    public static String keyEventToString(KeyEvent event) {

        if (event.getCode().equals(KeyCode.UNDEFINED) || event.getCode().equals(KeyCode.ALT) || event.getCode().equals(KeyCode.CONTROL))
            return KeyCode.UNDEFINED.getName();

        StringBuilder stringBuilder = new StringBuilder();

        if (event.isControlDown())
            stringBuilder.append("Ctrl+");

        stringBuilder.append(event.getCode().getName());

        return stringBuilder.toString();
    }

    /**
     * Needs the platform shortcut modifier plus a key that is not a modifier. For example,
     * Ctrl+Shift with Numpad 5 (code 101, between 95 and MULTIPLY at 106) gives "Ctrl+Shift+Numpad
     * 5", while Ctrl+A gives "Ctrl+" followed by the typed text.
     */
    public static String keyEventToStringAlternative(KeyEvent event) {

        if (event.getCode().equals(KeyCode.UNDEFINED) || !event.isShortcutDown() || event.getCode().equals(KeyCode.CONTROL) || event.getCode().equals(KeyCode.SHIFT) || event.getCode().equals(KeyCode.ALT))
            return KeyCode.UNDEFINED.getName();

        StringBuilder stringBuilder = new StringBuilder();

        if (event.isControlDown())
            stringBuilder.append("Ctrl+");

        if (event.isShiftDown())
            stringBuilder.append("Shift+");

        if (event.isAltDown())
            stringBuilder.append("Alt+");

        // numpad keys use the key name instead of the typed text
        stringBuilder.append(
                !event.getText().trim().isEmpty() &&
                        (event.getCode().getCode() <= 95 ||
                                event.getCode().getCode() >= KeyCode.MULTIPLY.getCode())? event.getText() : event.getCode().getName());

        return stringBuilder.toString();
    }
}
