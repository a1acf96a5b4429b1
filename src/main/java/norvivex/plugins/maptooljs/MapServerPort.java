package norvivex.plugins.maptooljs;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resolves the HTTP port of the local map server and starts that server
 * on a free port.
 */
public final class MapServerPort {

    /** Fallback used when the stored setting is missing, not a number or out of range. */
    public static final int DEFAULT = 8888;

    /** Lower bound for a usable TCP port. */
    private static final int MIN = 1;

    /** Upper bound for a usable TCP port. */
    private static final int MAX = 65535;

    /** How many ports to try when the requested one is taken. */
    static final int SEARCH_RANGE = 20;

    private static final Logger logger = LoggerFactory.getLogger(MapServerPort.class.getName());

    private MapServerPort() {
    }

    /**
     * Creates a server by {@code factory} and starts it on the first free port
     * found from {@code preferredPort} on.
     *
     * @see PortSearch#firstFree
     * @throws IOException if no port can be taken
     */
    public static <T extends NanoHTTPD> T startOnFirstFreePort(int preferredPort, ServerFactory<T> factory)
            throws IOException {
        // Only IOException leaves this method: any other failure from the search or the factory is
        // wrapped at line 120.
        try {
            return PortSearch.firstFree(
                    preferredPort,
                    "Map server",
                    port -> {
                        // Every probed port gets a newly built server, because a NanoHTTPD
                        // instance is bound to the port it was constructed with.
                        T server = factory.create(port);
                        try {
                            server.start();
                            return server;
                        } catch (IOException exception) {
                            // a port that fails to start must not leak the half-built server
                            server.stop();
                            throw exception;
                        }
                    }
            );
        } catch (IOException exception) {
            throw exception;
        } catch (Exception exception) {
            throw new IOException(exception);
        }
    }

    /**
     * Turns the raw {@code MAPTOOLJS_MAP_SERVER_PORT} setting value into a port
     * number that is safe to bind.
     *
     * <p>A missing, blank, non-numeric or out-of-range value is logged and
     * replaced by {@link #DEFAULT}.</p>
     *
     * @param rawValue the value read from settings, may be {@code null}
     * @return a port in {@code [MIN, MAX]}
     */
    public static int resolve(String rawValue) {
        // Blank input is treated as missing, so "   " gives DEFAULT, not a parse error.
        if (rawValue == null || rawValue.trim().isEmpty()) {
            logger.error("No map server port configured, falling back to {}", DEFAULT);
            return DEFAULT;
        }

        int port;
        try {
            // Surrounding whitespace is allowed: " 8080 " gives 8080.
            port = Integer.parseInt(rawValue.trim());
        } catch (NumberFormatException exception) {
            logger.error("Map server port '{}' is not a number, falling back to {}", rawValue, DEFAULT);
            return DEFAULT;
        }

        // Zero, negative and too large values are refused: "0" and "70000" both give DEFAULT.
        if (port < MIN || port > MAX) {
            logger.error("Map server port {} is out of range {}..{}, falling back to {}",
                    port, MIN, MAX, DEFAULT);
            return DEFAULT;
        }

        return port;
    }

    /** Builds a fresh server on a probed port; lets the call site keep a typed reference. */
    public interface ServerFactory<T extends NanoHTTPD> {
        T create(int port);
    }
}
