/*
 * Holds one HTTP client that uploads and downloads share, backed by a pooled connection manager
 * that uses TLS for https, plus helpers that build the files endpoint URL and start upload or
 * download threads. The pool is wrapped so each released connection has its socket timeout reset,
 * and a daemon thread evicts expired and idle connections. Static fields initialise in textual
 * order, so the request config and the pool exist before the client is built from them.
 */
package norvivex.ftutils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import javax.net.ssl.SSLContext;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.security.tls.NorvivexTls;

public class FTUtils {
    public static final long MAX_ATTACHMENT_FILESIZE = 50 * 1024 * 1024; // 50 MB
    private static final Logger logger = LoggerFactory.getLogger(FTUtils.class.getName());

    private static final int MAX_TOTAL_CONNECTIONS = 64;
    private static final int MAX_CONNECTIONS_PER_ROUTE = 32;
    private static final long IDLE_EVICT_INTERVAL_SECONDS = 30L;
    private static final int CONNECTION_REQUEST_TIMEOUT_MS = 10_000;
    private static final int CONNECT_TIMEOUT_MS = 10_000;

    /**
     * Waits up to 10 s to lease a pooled connection and up to 10 s to open a socket; no socket
     * read timeout is set here.
     */
    private static final RequestConfig DEFAULT_REQUEST_CONFIG = RequestConfig.custom()
            .setConnectionRequestTimeout(CONNECTION_REQUEST_TIMEOUT_MS)
            .setConnectTimeout(CONNECT_TIMEOUT_MS)
            .build();

    private static final PoolingHttpClientConnectionManager CONNECTION_MANAGER = buildConnectionManager();
    private static final CloseableHttpClient SHARED_HTTPS_CLIENT = buildSharedHttpsClient();
    private static final ScheduledExecutorService IDLE_CONNECTION_EVICTOR;

    static {
        // A daemon thread, so the evictor never keeps the JVM alive on exit.
        IDLE_CONNECTION_EVICTOR = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "norvivex-http-pool-evictor");
            thread.setDaemon(true);
            return thread;
        });
        // Every 30 s, starting 30 s after class load, drops expired connections and those idle
        // longer than 30 s. Errors are caught and logged, because an exception escaping a
        // scheduled task would cancel its later runs.
        IDLE_CONNECTION_EVICTOR.scheduleWithFixedDelay(() -> {
            try {
                CONNECTION_MANAGER.closeExpiredConnections();
                CONNECTION_MANAGER.closeIdleConnections(IDLE_EVICT_INTERVAL_SECONDS, TimeUnit.SECONDS);
            } catch (Exception exception) {
                logger.error("Idle HTTP connection eviction failed: {}", exception.getMessage());
            }
        }, IDLE_EVICT_INTERVAL_SECONDS, IDLE_EVICT_INTERVAL_SECONDS, TimeUnit.SECONDS);
    }

    private static PoolingHttpClientConnectionManager buildConnectionManager() {
        LayeredConnectionSocketFactory sslSocketFactory = NorvivexTls.httpSocketFactory();
        // https uses the NorvivexTls socket factory; http uses plain sockets.
        Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder
                .<ConnectionSocketFactory>create()
                .register("https", sslSocketFactory)
                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                .build();

        PoolingHttpClientConnectionManager connectionManager =
                new PoolingHttpClientConnectionManager(socketFactoryRegistry);
        // At most 64 connections in total and 32 to any one route.
        connectionManager.setMaxTotal(MAX_TOTAL_CONNECTIONS);
        connectionManager.setDefaultMaxPerRoute(MAX_CONNECTIONS_PER_ROUTE);
        return connectionManager;
    }

    private static CloseableHttpClient buildSharedHttpsClient() {
        // The shared flag means closing this client leaves the pool open;
        // shutdownSharedHttpsClient shuts the pool down.
        return HttpClients.custom()
                .setConnectionManager(new RequestScopedTimeoutConnectionManager(CONNECTION_MANAGER))
                .setConnectionManagerShared(true)
                .setDefaultRequestConfig(DEFAULT_REQUEST_CONFIG)
                .build();
    }

    public static void Download(String hash, DownloadListener dListener) {
        // Builds "<host with protocol>:<port>/actions/files". The call returns as soon as the
        // thread starts, and the listener receives the outcome.
        final String url = String.format("%s:%d/actions/files", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());
        String token = ConnectionPlugin.getConnectionService().getToken();
        DownloaderThread t = new DownloaderThread(url, token, dListener, hash);
        t.start();
    }

    public static void uploadFile(File file, UploadListener listener) throws FileNotFoundException {
        // A null mime makes the thread probe the type from the file, and a failure offers a retry
        // button.
        uploadFile(file, listener, null, true);
    }

    public static void uploadFile(File file, UploadListener listener, String mime, boolean askForRetry) throws FileNotFoundException {
        final String url = String.format("%s:%d/actions/files", ConnectionUtil.getHostWithProtocol(), ConnectionUtil.getPort());
        String token = ConnectionPlugin.getConnectionService().getToken();
        uploadThreadStart(file, listener, mime, url, token, askForRetry);
    }

    public static void uploadThreadStart(File file, UploadListener listener, String mime, final String url, final String token, boolean askForRetry) throws FileNotFoundException {
        // When askForRetry is set, the retry callback starts a fresh thread with the same
        // arguments, which reopens the file and offers retry again; if the file is gone, the error
        // is only logged.
        UploaderThread t = new UploaderThread(url, token, file, listener, mime, !askForRetry ? null : () -> {
            try {
                uploadThreadStart(file, listener, mime, url, token, askForRetry);
            } catch (FileNotFoundException e) {
                logger.error(e.getMessage());
            }
        });
        t.start();
    }

    public static CloseableHttpClient getHttpsClient() { return SHARED_HTTPS_CLIENT; }

    public static RequestConfig defaultRequestConfig() { return DEFAULT_REQUEST_CONFIG; }

    public static void shutdownSharedHttpsClient() {
        // Stops eviction first, then closes all pooled connections; the shared client cannot be
        // used afterwards.
        IDLE_CONNECTION_EVICTOR.shutdownNow();
        CONNECTION_MANAGER.shutdown();
    }

    @Deprecated
    public static SSLContext getSSLContext() { return NorvivexTls.context(); }

    /**
     * Files over 50 MB (52,428,800 bytes) are refused with an error notification shown on the
     * JavaFX thread; a file exactly at the limit passes.
     */
    public static boolean allowBeUploaded(@NotNull File file) {
        if (file.length() > MAX_ATTACHMENT_FILESIZE) {
            String alertText = String.format(Globals.NOTIFICATION_BUNDLE.getString("max_file_size_to_upload"), file.getName(), (MAX_ATTACHMENT_FILESIZE / 1024 / 1024));
            Platform.runLater(() -> Globals.NOTIFICATION_MANAGER.error(alertText));
            return false;
        }
        return true;
    }

}
