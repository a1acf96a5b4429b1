package norvivex.dc.common;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.login.PasswordCodec;
import norvivex.service.ConnectionSettings;

/**
 * Where the server's HTTP API is: on the PTT server's host (the server of the connection
 * settings, which the login writes), over HTTPS, on the microservices port.
 */
public final class ConnectionUtil {

    /** Protocol of the HTTP API; the event stream is always read over TLS. */
    private static final String PROTOCOL = "https";

    /** Port of the microservices API on the PTT server's host. */
    private static final int MICROSERVICES_PORT = 4000;

    /**
     * Hash of the current server's host, stored with the local records so each server sees only
     * its own. Set by {@link #makeHostHash()} when the connection is made.
     */
    public static volatile int HOST_HASH = 0;

    private ConnectionUtil() {
    }

    /** The server host of the connection settings, null when none is set. */
    public static String getHost() {
        return StringUtils.trimToNull(connectionSettings().getApplicationSetting(ConnectionSettings.SERVER));
    }

    public static String getProtocol() {
        return PROTOCOL;
    }

    /** The port of the HTTP API. */
    public static int getPort() {
        return MICROSERVICES_PORT;
    }

    /** Protocol and host, such as "https://ptt.example.org", to be followed by ":" and the port. */
    public static String getHostWithProtocol() {
        return String.format("%s://%s", getProtocol(), uriHost(getHost()));
    }

    /** Protocol, host and port of the HTTP API, such as "https://ptt.example.org:4000". */
    public static URL getServerUrl() {
        try {
            return new URI(getProtocol(), null, getHost(), getPort(), null, null, null).toURL();
        } catch (URISyntaxException | MalformedURLException | IllegalArgumentException e) {
            throw new IllegalStateException("Invalid server address: " + getHost(), e);
        }
    }

    /** The id the PTT server gave itself in this session, 0 while unknown. */
    public static int getServerId() {
        return Globals.SERVICE.getServerManager().getServerId();
    }

    /**
     * The password the login sent to the PTT server: the stored password decoded the way the login
     * field decodes it (the SHA-1 hash unless the server version is 5.4). Null or blank when none
     * is stored.
     */
    public static String getPassword() {
        ConnectionSettings settings = connectionSettings();
        String stored = settings.getApplicationSetting(ConnectionSettings.PASSWORD);
        if (StringUtils.isBlank(stored)) {
            return stored;
        }
        return PasswordCodec.storedToFieldHash(stored, settings.getApplicationSetting(ConnectionSettings.TLION_VERSION));
    }

    /** Recomputes {@link #HOST_HASH} from the current host. */
    public static void makeHostHash() {
        String host = getHost();
        HOST_HASH = host != null ? host.hashCode() : 0;
    }

    private static ConnectionSettings connectionSettings() {
        return NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
    }

    /** IPv6 literals go in brackets inside a URL. */
    private static String uriHost(String host) {
        return host != null && host.contains(":") && !host.startsWith("[") ? "[" + host + "]" : host;
    }
}
