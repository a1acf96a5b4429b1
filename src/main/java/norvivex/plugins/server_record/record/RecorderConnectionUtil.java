package norvivex.plugins.server_record.record;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;

/**
 * Where the call recorder's HTTP service is: on the PTT server's host (the server of the
 * connection settings), over HTTPS, on the recorder port the server checker probes.
 */
public final class RecorderConnectionUtil {

    private static final String PROTOCOL = "https";

    private static final int RECORDER_PORT = 8082;

    /**
     * Server config key of the key the recorder expects in the "Norvivex-Recorder-Key" header.
     */
    private static final String RECORDER_KEY_CONFIG = "recorder_key";

    private RecorderConnectionUtil() {
    }

    /**
     * Base URL such as "https://ptt.example.org:8082", or null while no server host is set.
     */
    public static String getUrl() {
        String host = ConnectionUtil.getHost();
        if (host == null) {
            return null;
        }
        // IPv6 literals go in brackets inside a URL.
        if (host.contains(":") && !host.startsWith("[")) {
            host = "[" + host + "]";
        }
        return String.format("%s://%s:%d", PROTOCOL, host, RECORDER_PORT);
    }

    /**
     * The recorder key the PTT server hands out in its config, or null when it gives none (the
     * requests then go without the header).
     */
    public static String getAccessKey() {
        return StringUtils.trimToNull(Globals.SERVICE.getServerManager().getConfig(RECORDER_KEY_CONFIG));
    }
}
