package norvivex.dc.common;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a throwable into text for the log and for the error dialogs.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    /**
     * The full stack trace, with its causes and suppressed throwables, as printStackTrace writes it.
     * A null throwable gives "null".
     */
    public static String buildStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "null";
        }
        StringWriter writer = new StringWriter();
        try (PrintWriter printWriter = new PrintWriter(writer)) {
            throwable.printStackTrace(printWriter);
        }
        return writer.toString();
    }
}
