package norvivex.plugins.maptooljs.repository.restful;

import java.io.IOException;
import java.util.function.IntPredicate;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Executes a Retrofit map-write call <em>synchronously</em> and reports failure as a human-readable
 * reason, always on the calling thread.
 *
 * <p>"Failed" is decided by an explicit check of the HTTP code against the caller's filter, or by an
 * exception.
 */
public final class MapWriteCalls {

    /**
     * Static helpers only.
     */
    private MapWriteCalls() {}

    /**
     * Performs the call and returns the failure reason, or null when the response code satisfies
     * {@code accepted}. A throwing {@code call} or filter is treated as a failure.
     */
    public static String run(CallFactory call, IntPredicate accepted) {
        try {
            // execute() blocks, so the caller's thread waits for the response.
            Response<?> response = call.create().execute();
            // The callers choose the filter, for example code < 400 for creates and deletes and
            // code == 200 for updates.
            return accepted.test(response.code()) ? null : "HTTP " + response.code();
        } catch (IOException | RuntimeException e) {
            return reasonOf(e);
        }
    }

    /** Whether {@code code} is a 2xx status. */
    public static boolean isSuccessful(int code) {
        return code >= 200 && code < 300;
    }

    /** The exception's message, or its class name when the message is blank. */
    public static String reasonOf(Throwable e) {
        String message = e.getMessage();
        // Falls back to the class name, such as "SocketTimeoutException", when the message is null
        // or blank.
        return message == null || message.isBlank() ? e.getClass().getSimpleName() : message;
    }

    @FunctionalInterface
    public interface CallFactory {
        /**
         * The call is created lazily, so creating it can throw and be reported like the call
         * itself.
         */
        Call<?> create() throws IOException;
    }
}
