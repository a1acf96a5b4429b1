/*
 * Reports only whether a string field holds a non-empty value, never the value itself.
 */
package norvivex.plugins.debug;

final class DebugRedaction {

    private DebugRedaction() {
    }

    static String presence(boolean hasValue, String value) {
        return hasValue && value != null && !value.isEmpty() ? "<set>" : "<not set>";
    }
}
