/*
 * Sends a GET without an auth token to the bean's host, port and path. On 200 it reads the body as
 * a JSON ServerInfoBean, copies that data into the tracked bean and marks it on. Any other status
 * marks it off, and so does a transport error through onError. A read or parse failure is only
 * logged and leaves the status as it was.
 */
package norvivex.dc.window.server_checker.connection_tools;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.window.server_checker.gson.ServerStatusAdapter;
import norvivex.dc.window.server_checker.model.ServerInfoBean;
import norvivex.dc.window.server_checker.model.ServerStatus;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetServerInfoRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetServerInfoRequest.class.getName());
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(
                    ServerStatus.class,
                    new ServerStatusAdapter()
            )
            .create()
            ;

    private final ServerInfoBean serverInfoBean;

    public GetServerInfoRequest(ServerInfoBean serverInfoBean) {
        super(Method.GET, String.format("%s://%s:%d%s",
                ConnectionUtil.getProtocol(),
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
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

            if (HttpStatus.SC_OK == httpStatusCode) {
                // The whole body is read into a string as UTF-8 before parsing.
                String json = IOUtils.toString(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);

                ServerInfoBean serverInfo = gson.fromJson(json, ServerInfoBean.class);
                // The parsed data goes into the existing bean rather than replacing it, because
                // the checker's observable list and status notifier hold that instance.
                serverInfoBean.copyDataFrom(serverInfo);
                // The status is set after the copy, so it ends as on whatever copyDataFrom did.
                serverInfoBean.setStatus(ServerStatus.SERVER_ON);
            } else {
                serverInfoBean.setStatus(ServerStatus.SERVER_OFF);
            }
        } catch (Exception exception) {
            // The status stays unchanged here, so a body that fails to parse leaves the server
            // showing its previous state.
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }
    }

    @Override
    protected void onError(String errorMessage) {
        logger.error("Something wrong due performing checking server request");
        // nothing answered on the port: the server is down
        serverInfoBean.setStatus(ServerStatus.SERVER_OFF);
    }

    @Override
    public boolean authTokenIsNeed() {
        return false;
    }
}
