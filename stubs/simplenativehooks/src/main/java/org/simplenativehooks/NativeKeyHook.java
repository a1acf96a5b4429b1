package org.simplenativehooks;

import java.awt.event.KeyEvent;

import com.github.kwhat.jnativehook.GlobalScreen;
import com.github.kwhat.jnativehook.keyboard.NativeKeyListener;
import com.github.kwhat.jnativehook.keyboard.SwingKeyAdapter;

import org.simplenativehooks.events.NativeKeyEvent;
import org.simplenativehooks.utilities.Function;

/**
 * Stand-in for SimpleNativeHooks' NativeKeyHook, written from the client's callers
 * (GlobalPttShortcutAgent). While listening it passes every key press and release seen by the
 * system-wide hook (see NativeHookInitializer) to the handlers, on the hook's own thread. The
 * handlers' result (whether to pass the key on) has no effect: the keys always reach the other
 * applications.
 */
public final class NativeKeyHook {

    private static final NativeKeyHook INSTANCE = new NativeKeyHook();

    private Function<NativeKeyEvent, Boolean> keyPressed;
    private Function<NativeKeyEvent, Boolean> keyReleased;
    private boolean listening;

    /** Turns JNativeHook's key codes into Java virtual key codes. */
    private final KeyCodes keyCodes = new KeyCodes();

    private final NativeKeyListener listener = new NativeKeyListener() {
        @Override
        public void nativeKeyPressed(com.github.kwhat.jnativehook.keyboard.NativeKeyEvent event) {
            Function<NativeKeyEvent, Boolean> handler = keyPressed;
            if (handler != null) {
                handler.apply(keyCodes.toEvent(event));
            }
        }

        @Override
        public void nativeKeyReleased(com.github.kwhat.jnativehook.keyboard.NativeKeyEvent event) {
            Function<NativeKeyEvent, Boolean> handler = keyReleased;
            if (handler != null) {
                handler.apply(keyCodes.toEvent(event));
            }
        }
    };

    private NativeKeyHook() {
    }

    public static NativeKeyHook of() {
        return INSTANCE;
    }

    public void setKeyPressed(Function<NativeKeyEvent, Boolean> keyPressed) {
        this.keyPressed = keyPressed;
    }

    public void setKeyReleased(Function<NativeKeyEvent, Boolean> keyReleased) {
        this.keyReleased = keyReleased;
    }

    public synchronized void startListening() {
        if (!listening) {
            try {
                GlobalScreen.addNativeKeyListener(listener);
                listening = true;
            } catch (LinkageError e) {
                // No native hook on this system (NativeHookInitializer has said so): no keys come.
            }
        }
    }

    public synchronized void stopListening() {
        if (listening) {
            GlobalScreen.removeNativeKeyListener(listener);
            listening = false;
        }
    }

    private static final class KeyCodes extends SwingKeyAdapter {

        NativeKeyEvent toEvent(com.github.kwhat.jnativehook.keyboard.NativeKeyEvent event) {
            KeyEvent keyEvent = getJavaKeyEvent(event);
            NativeKeyEvent.Modifier modifier;
            // The side comes from the native event: the Java event made from it keeps only the code.
            switch (event.getKeyLocation()) {
                case com.github.kwhat.jnativehook.keyboard.NativeKeyEvent.KEY_LOCATION_LEFT:
                    modifier = NativeKeyEvent.Modifier.KEY_MODIFIER_LEFT;
                    break;
                case com.github.kwhat.jnativehook.keyboard.NativeKeyEvent.KEY_LOCATION_RIGHT:
                    modifier = NativeKeyEvent.Modifier.KEY_MODIFIER_RIGHT;
                    break;
                default:
                    modifier = NativeKeyEvent.Modifier.KEY_MODIFIER_UNKNOWN;
            }
            return new NativeKeyEvent(keyEvent.getKeyCode(), modifier);
        }
    }
}
