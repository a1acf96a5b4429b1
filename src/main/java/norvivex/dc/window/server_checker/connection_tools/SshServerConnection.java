/*
 * Checks whether an SSH server answers on the bean's host and port by trying a JSch login on a
 * daemon thread, and sets the bean's status from the result. A rejected login marks the server on;
 * any other failure marks it off and logs it.
 */
package norvivex.dc.window.server_checker.connection_tools;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.window.server_checker.model.ServerInfoBean;
import norvivex.dc.window.server_checker.model.ServerStatus;

public class SshServerConnection implements Runnable {

    private static final Logger logger = LoggerFactory.getLogger(SshServerConnection.class.getName());

    private final ServerInfoBean serverInfoBean;

    public SshServerConnection(ServerInfoBean serverInfoBean) {
        this.serverInfoBean = serverInfoBean;
    }

    @Override
    public void run() {
        try {
            JSch jsch = new JSch();
            Session session = jsch.getSession("demo55", serverInfoBean.getHost(), serverInfoBean.getPort());
            session.setPassword("PASSWORD_PLACEHOLDER");
            // Host-key checking is off, so an unknown host key does not end the attempt before the
            // server's answer to the login is seen.
            session.setConfig("StrictHostKeyChecking", "no");
            session.connect();
        } catch (Exception e) {
            // a rejected login still proves that the SSH server is up
            if (e.getMessage().equals("Auth fail")) {
                // The message must match "Auth fail" exactly; any other text, including other
                // login errors, takes the off branch.
                serverInfoBean.setStatus(ServerStatus.SERVER_ON);
            } else {
                serverInfoBean.setStatus(ServerStatus.SERVER_OFF);
                logger.info(String.format("Could not connect to server \"%s:%s\". %s",
                        serverInfoBean.getHost(), serverInfoBean.getPort(), ExceptionUtils.buildStackTrace(e)
                ));
            }
        }
    }

    public Thread start() {

        // A daemon thread keeps a pending check from holding the JVM open at exit, and the
        // returned thread lets the caller join or watch it.
        Thread t = new Thread(this, "Check server connection");
        t.setDaemon(true);
        t.start();

        return t;
    }
}
