/*
 * Applies the static key-name rule from ShortcutKeyCodeNameValidator unchanged.
 */
package norvivex.validation;

public class PluginShortcutKeyCodeNameValidator implements Validator {

    @Override
    public boolean isValid(String value) {
        return ShortcutKeyCodeNameValidator.validate(value);
    }
}
