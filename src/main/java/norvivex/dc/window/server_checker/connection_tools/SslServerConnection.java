/*
 * Checks whether a server accepts a TLS connection on the bean's host and port, on a daemon
 * thread, and records the result in the bean's status. run resolves the host, opens a socket
 * through NorvivexTls and closes it at once. A failure that TlsTrustException.unwrap recognises
 * still marks the server on, while an unknown host, a refused connection or another I/O error
 * marks it off. disconnect can close the socket from another thread.
 */
package norvivex.dc.window.server_checker.connection_tools;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.window.server_checker.model.ServerInfoBean;
import norvivex.dc.window.server_checker.model.ServerStatus;
import norvivex.security.tls.NorvivexTls;
import norvivex.security.tls.TlsTrustException;

public class SslServerConnection implements Runnable {

    private static final Logger logger = LoggerFactory.getLogger(SslServerConnection.class.getName());

    private final String host;
    private final int port;
    /**
     * stateLock guards disconnect, and disconnecting is volatile so that run and disconnect, on
     * different threads, see each other's writes.
     */
    private final Object stateLock = new Object();
    private InetAddress hostAddress;
    private Socket tcpSocket;
    private volatile boolean disconnecting = false;
    private final ServerInfoBean serverInfoBean;

    public SslServerConnection(ServerInfoBean serverInfoBean) {
        this.host = serverInfoBean.getHost();
        this.port = serverInfoBean.getPort();
        this.serverInfoBean = serverInfoBean;
    }

    @Override
    public void run() {
        try {
            // Resolving first turns an unknown name into UnknownHostException, which is handled
            // apart from connection failures.
            hostAddress = InetAddress.getByName(this.host);
            tcpSocket = connectTcp();
            disconnecting = false;
            // The socket only serves as a probe, so it is closed as soon as the connection
            // succeeds.
            tcpSocket.close();
            serverInfoBean.setStatus(ServerStatus.SERVER_ON);
        } catch (UnknownHostException e) {
            logger.info(String.format("Host \"%s\" unknown. %s", host, ExceptionUtils.buildStackTrace(e)));
            serverInfoBean.setStatus(ServerStatus.SERVER_OFF);
        } catch (ConnectException e) {
            logger.info(String.format("The host refused connection_tools. %s", ExceptionUtils.buildStackTrace(e)));
            serverInfoBean.setStatus(ServerStatus.SERVER_OFF);
        } catch (IOException e) {
            TlsTrustException trust = TlsTrustException.unwrap(e);
            // A non-null result means the server answered but its certificate failed the trust
            // check, so it counts as reachable and the off status and log below are skipped.
            if (trust != null) {
                logger.warn("Server {}:{} is up but its certificate is not trusted ({})",
                        host, port, trust.getFailure());
                serverInfoBean.setStatus(ServerStatus.SERVER_ON);
                return;
            }
            logger.info(String.format("Could not connect to NORVIVEX server \"%s:%s\". %s",
                    host, port, ExceptionUtils.buildStackTrace(e)));
            serverInfoBean.setStatus(ServerStatus.SERVER_OFF);
        } catch (Exception e) {
            // Any other exception is rethrown unchecked on the checking thread, with the status
            // left unchanged.
            throw new RuntimeException(e);
        }
    }

    public Thread start() {

        Thread t = new Thread(this, "Check server connection");
        t.setDaemon(true);
        t.start();

        return t;
    }


    /**
     * Calls made while the flag is set return at once, and the socket may still be null if run has
     * not opened it yet. notifyAll wakes any thread waiting on stateLock.
     */
    public final void disconnect() {
        synchronized (stateLock) {
            if (disconnecting) {
                return;
            }
            logger.info("disconnect()");

            disconnecting = true;
            try {
                if (tcpSocket != null) {
                    tcpSocket.close();
                }
            } catch (IOException e) {
                logger.error(String.format("Error disconnecting TCP socket%s", ExceptionUtils.buildStackTrace(e)));
            }
            stateLock.notifyAll();
        }
    }

    @SuppressWarnings("squid:S00112")
    protected Socket connectTcp() throws Exception {
        SSLSocket sslSocket = NorvivexTls.connect(host, port);
        logger.info("TCP/SSL socket opened");

        return sslSocket;
    }
}
