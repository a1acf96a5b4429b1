/*
 * Probes a server with a plain HTTP GET, without an auth token, to the bean's host, port and path.
 * A 200 response marks the bean on, any other status or a transport error marks it off, and the
 * response body is never read.
 */
package norvivex.dc.window.server_checker.connection_tools;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.window.server_checker.model.ServerInfoBean;
import norvivex.dc.window.server_checker.model.ServerStatus;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class ServerCheckRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetServerInfoRequest.class.getName());

    private final ServerInfoBean serverInfoBean;

    public ServerCheckRequest(ServerInfoBean serverInfoBean) {
        super(Method.GET, String.format("%s://%s:%d%s",
                "http",
                serverInfoBean.getHost(),
                serverInfoBean.getPort(),
                serverInfoBean.getPath()
                )
        );

        this.serverInfoBean = serverInfoBean;
    }

    @Override
    protected void onBeforeSend() {
        // nothing to prepare before sending
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

        // Only 200 counts as on, so a 204 or a redirect status marks the server off.
        if (HttpStatus.SC_OK == httpStatusCode) {
            serverInfoBean.setStatus(ServerStatus.SERVER_ON);
        } else {
            serverInfoBean.setStatus(ServerStatus.SERVER_OFF);
        }
    }

    /**
     * On a transport error (nothing answers on the port) the server is shown as off.
     */
    @Override
    protected void onError(String errorMessage) {
        logger.error("Something wrong due performing checking port request");
        // nothing answered on the port: the server is down
        serverInfoBean.setStatus(ServerStatus.SERVER_OFF);
    }

    @Override
    public boolean authTokenIsNeed() {
        return false;
    }
}
