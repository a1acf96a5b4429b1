/*
 * Installs a check task on a ServerInfoBean, one method per check kind: HTTPS info, plain HTTP,
 * SSH, SSL, version and microservices. Nothing runs at install time. When invoked, each task
 * builds a fresh request or connection, so repeated runs share no request state. Every task except
 * the version check hands the bean itself to that request or connection. Only the version task
 * sets the bean's status directly in this code.
 */
package norvivex.dc.window.server_checker.util;

import norvivex.dc.window.server_checker.connection_tools.GetMicroservicesInfoRequest;
import norvivex.dc.window.server_checker.connection_tools.GetServerInfoRequest;
import norvivex.dc.window.server_checker.connection_tools.ServerCheckRequest;
import norvivex.dc.window.server_checker.connection_tools.SshServerConnection;
import norvivex.dc.window.server_checker.connection_tools.SslServerConnection;
import norvivex.dc.window.server_checker.model.ServerInfoBean;
import norvivex.dc.window.server_checker.model.ServerStatus;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.service.version.VersionCheck;
import norvivex.service.version.VersionCheckRequest;

public class CheckTaskUtils {
    public static void setHttpsRequestTask(ServerInfoBean serverInfoBean) {
        serverInfoBean.setTask(() -> {
            GetServerInfoRequest request = new GetServerInfoRequest(serverInfoBean);
            request.execute();
        });
    }

    public static void setHttpRequestTask(ServerInfoBean serverInfoBean) {
        serverInfoBean.setTask(() -> {
            ServerCheckRequest request = new ServerCheckRequest(serverInfoBean);
            request.execute();
        });
    }

    public static void setSshConnectionTask(ServerInfoBean serverInfoBean) {
        serverInfoBean.setTask(() -> {
            SshServerConnection connection = new SshServerConnection(serverInfoBean);
            connection.start();
        });
    }

    /**
     * The version check sets the status itself: no update URL gives SERVER_OFF without any
     * request, a successful reply gives SERVER_ON whatever the version or forceInstall values are,
     * and a failure gives SERVER_OFF.
     */
    public static void setCheckVersionTask(ServerInfoBean serverInfoBean) {
        serverInfoBean.setTask(() -> {
            var url = VersionCheck.getUrl(true);
            if (url == null) {
                serverInfoBean.setStatus(ServerStatus.SERVER_OFF);
                return;
            }

            // The token is read from the connection service when the task runs, not when it was
            // installed.
            var checker = new VersionCheckRequest(url, ConnectionPlugin.getConnectionService().getToken(),
                    (version, forceInstall) -> {
                        serverInfoBean.setStatus(ServerStatus.SERVER_ON);
                    }, (() -> {
                        serverInfoBean.setStatus(ServerStatus.SERVER_OFF);
                    }));
            checker.execute();
        });
    }

    public static void setSslConnectionTask(ServerInfoBean serverInfoBean) {
        serverInfoBean.setTask(() -> {
            SslServerConnection connection = new SslServerConnection(serverInfoBean);
            connection.start();
        });
    }

    public static void setCheckMicroservicesTask(ServerInfoBean serverInfoBean) {
        serverInfoBean.setTask(() -> {
            GetMicroservicesInfoRequest request = new GetMicroservicesInfoRequest(serverInfoBean);
            request.execute();
        });
    }
}
