/*
 * Connects a system-wide native keyboard hook to push-to-talk. The static hook forwards key
 * presses and releases to onPttPressed and onPttReleased. Those act only while the connection
 * service reports connected and the key matches the shared shortcut, flip isPressed so press and
 * release alternate, and post the gong controller call to the FX thread. Instances only set that
 * static shortcut and their own registered flag.
 */
package norvivex.dc;

import com.sun.javafx.scene.input.KeyCodeMap;

import javafx.application.Platform;
import javafx.scene.input.KeyCode;

import org.simplenativehooks.NativeHookInitializer;
import org.simplenativehooks.NativeKeyHook;
import org.simplenativehooks.events.NativeKeyEvent;
import org.simplenativehooks.utilities.Function;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.ShortcutSettings;

public class GlobalPttShortcutAgent {
    /**
     * Static and shared by every instance, so the last changeShortcut call decides the key.
     */
    private static volatile KeyCode shortcut;
    private static NativeKeyHook keyHook;
    /**
     * Blocks repeated press events, such as key auto-repeat, from reaching the controller again
     * until a matching release.
     */
    private static volatile boolean isPressed = false;
    private volatile boolean registered = false;

    static {
        // The hook is installed once, on class load, and only when a push-to-talk key is set.
        if (ShortcutSettings.isKeyAssigned(NorvivexDC.SETTINGS.getSettings(ShortcutSettings.class)
                .getApplicationSetting(ShortcutSettings.PTT))) {
            GLOBAL_REGISTER_HOOK();
        }
    }

    /**
     * The native hook subsystem is started before the hook is created and set to listen. Press
     * events are filtered inside onPttPressed, while release events are filtered here before the
     * call.
     */
    public static void GLOBAL_REGISTER_HOOK() {
        NativeHookInitializer.of().start();

        keyHook = NativeKeyHook.of();

        keyHook.setKeyPressed(new Function<NativeKeyEvent, Boolean>() {
            @Override
            public Boolean apply(NativeKeyEvent d) {
                onPttPressed(d);
                return true;
            }
        });

        keyHook.setKeyReleased(new Function<NativeKeyEvent, Boolean>() {
            @Override
            public Boolean apply(NativeKeyEvent d) {
                if (isShortcutEvent(d) && isPressed) {
                    onPttReleased(d);
                }
                return true;
            }
        });

        keyHook.startListening();
    }

    /**
     * keyHook is set only by GLOBAL_REGISTER_HOOK, so that call must come first. Listening stops
     * before the subsystem shuts down.
     */
    public static void GLOBAL_UNREGISTER_HOOK() {
        keyHook.stopListening();

        NativeHookInitializer.of().stop();
    }

    public GlobalPttShortcutAgent(String shortcut) {
        changeShortcut(shortcut);

        register();
    }

    /**
     * Only sets the flag; the native hook is installed by the static block or
     * GLOBAL_REGISTER_HOOK.
     */
    private void register() {
        if (registered) {
            return;
        }

        registered = true;
    }

    private static boolean isShortcutEvent(NativeKeyEvent d) {
        // KeyCodeMap.valueOf turns the native key code into a JavaFX KeyCode for the comparison.
        return KeyCodeMap.valueOf(d.getKey()).compareTo(shortcut) == 0
                // "AltGr" is in fact a "Right Alt"
                || (d.getKey() == 18 && d.getModifier() == NativeKeyEvent.Modifier.KEY_MODIFIER_RIGHT && shortcut.equals(KeyCode.ALT_GRAPH));
    }

    /**
     * A null event skips the key check, so callers can start push-to-talk directly.
     * Synchronization makes the check and set of isPressed atomic with respect to release. Returns
     * true only when the state changed.
     */
    public synchronized static boolean onPttPressed(NativeKeyEvent d) {
        if (ConnectionPlugin.getConnectionService().isConnected()
                && (d == null || isShortcutEvent(d))
                && !isPressed) {
            isPressed = true;
            Platform.runLater(() -> Globals.GONG_CONTROLLER.onPttPressed());
            return true;
        }
        return false;
    }

    /**
     * Mirrors onPttPressed: it acts only after a press and clears isPressed before posting the
     * release.
     */
    public synchronized static boolean onPttReleased(NativeKeyEvent d) {
        if (ConnectionPlugin.getConnectionService().isConnected()
                && (d == null || isShortcutEvent(d))
                && isPressed) {
            isPressed = false;
            Platform.runLater(() -> Globals.GONG_CONTROLLER.onPttReleased());
            return true;
        }
        return false;
    }

    /**
     * Only clears the flag; the native hook keeps running.
     */
    public void unregister() {
        registered = false;
    }

    public void changeShortcut(String newShortcut) {
        // KeyCode.getKeyCode looks up the key by name and yields null for an unknown name.
        shortcut = KeyCode.getKeyCode(newShortcut);
    }
}
