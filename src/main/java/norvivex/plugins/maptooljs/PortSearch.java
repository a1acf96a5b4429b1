package norvivex.plugins.maptooljs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Walks up from a preferred port to find one that can be bound, for when more than one client runs on the same
 * machine and the preferred port is already taken. Falls back to an OS-assigned port when the whole range is in use.
 */
public final class PortSearch
{
    /**
     * How many consecutive ports after the preferred one to try before resorting to an OS-assigned port.
     */
    public static final int SEARCH_RANGE = 20;

    private static final int MAX = 65535;
    private static final Logger logger = LoggerFactory.getLogger(PortSearch.class.getName());

    private PortSearch()
    {
    }

    /**
     * Binds a service to a specific port, returning its handle on that port, or throws if the port cannot be bound.
     *
     * @param <T> the handle on a successful bind
     */
    public interface Binder<T>
    {
        T bind(int port) throws Exception;
    }

    /**
     * Tries the preferred port, then each following one up to {@link #SEARCH_RANGE} ports further, returning the first
     * one that binds. If every port in that range is taken, lets the OS pick a free one (port 0). Ports found in use
     * are only logged as warnings.
     */
    public static <T> T firstFree(int preferred, String what, Binder<T> binder) throws Exception
    {
        Exception lastFailure = null;
        // Capped at 65535 so the search never tries an invalid port. For example, preferred 8080
        // tries 8080 through 8100.
        int last = Math.min(preferred + SEARCH_RANGE, MAX);
        for (int p = preferred; p <= last; p++)
        {
            try
            {
                T bound = binder.bind(p);
                if (p != preferred)
                    logger.warn("{} port {} is already in use (another client on this machine), bound {} instead", what, preferred, p);
                return bound;
            }
            catch (Exception e)
            {
                // Keeps the latest failure, so the thrown error is the one from the highest port
                // tried rather than from the port 0 attempt.
                lastFailure = e;
            }
        }
        // whole range taken: fall back to an OS-assigned port
        try
        {
            // Port 0 asks the OS for any free port. Callers need to read the actually bound port
            // from the returned handle.
            T bound = binder.bind(0);
            logger.warn("{} ports {}..{} are all in use, bound an OS-assigned port instead", what, preferred, last);
            return bound;
        }
        catch (Exception e)
        {
            // If the preferred port lies above 65535 the loop never runs. In that case lastFailure
            // is null and the port 0 error is thrown instead.
            throw lastFailure != null ? lastFailure : e;
        }
    }
}
