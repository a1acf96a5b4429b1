package org.simplenativehooks.events;

/**
 * Stand-in for SimpleNativeHooks' NativeKeyEvent, written from the client's callers
 * (GlobalPttShortcutAgent): a key seen by the system-wide hook, as a Java virtual key code
 * (java.awt.event.KeyEvent.VK_*, the codes JavaFX's KeyCode uses too) and the side of the
 * keyboard for keys that exist twice (Alt, Ctrl, Shift).
 */
public class NativeKeyEvent {

    public enum Modifier {
        KEY_MODIFIER_UNKNOWN, KEY_MODIFIER_LEFT, KEY_MODIFIER_RIGHT
    }

    private final int key;
    private final Modifier modifier;

    public NativeKeyEvent(int key, Modifier modifier) {
        this.key = key;
        this.modifier = modifier;
    }

    public int getKey() {
        return key;
    }

    public Modifier getModifier() {
        return modifier;
    }

    @Override
    public String toString() {
        return "NativeKeyEvent[key=" + key + ", modifier=" + modifier + "]";
    }
}
