package norvivex.dc.common;

/**
 * Text helpers for the screen.
 */
public final class StringUtil {

    /** Longest text shown in menus and lists before it is cut. */
    private static final int MAX_SCREEN_LENGTH = 50;

    private static final String ELLIPSIS = "...";

    private StringUtil() {
    }

    /**
     * Cuts a text longer than 50 characters to 49 and adds "...". Null stays null.
     */
    public static String cropLongScreenString(String text) {
        if (text == null || text.length() < MAX_SCREEN_LENGTH) {
            return text;
        }
        return text.substring(0, MAX_SCREEN_LENGTH - 1) + ELLIPSIS;
    }
}
