/*
 * Rejects key names that resolve to one of a fixed set of keys and accepts every other name.
 */
package norvivex.validation;

import javafx.scene.input.KeyCode;

public class ShortcutKeyCodeNameValidator implements Validator {

    @Override
    public boolean isValid(String value) {
        return validate(value);
    }

    /**
     * Static so other validators can share the rule without an instance; each comparison looks the
     * name up again through KeyCode.getKeyCode.
     */
    public static boolean validate(String value) {
        // disallow modifier, lock and system keys
        boolean res = KeyCode.getKeyCode(value) == KeyCode.WINDOWS ||
                KeyCode.getKeyCode(value) == KeyCode.CAPS ||
                KeyCode.getKeyCode(value) == KeyCode.ALT ||
                KeyCode.getKeyCode(value) == KeyCode.CONTROL ||
                KeyCode.getKeyCode(value) == KeyCode.PRINTSCREEN ||
                KeyCode.getKeyCode(value) == KeyCode.SCROLL_LOCK ||
                KeyCode.getKeyCode(value) == KeyCode.NUM_LOCK ||
                KeyCode.getKeyCode(value) == KeyCode.PAUSE ||
                KeyCode.getKeyCode(value) == KeyCode.CONTEXT_MENU;

        // A name that maps to no KeyCode yields null, equals none of the listed keys, and so
        // passes.
        return !res;
    }
}
