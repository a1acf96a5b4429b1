/*
 * Sends a GET without an auth token to a microservices status endpoint on the bean's host, port
 * and path, and records the outcome on that bean. On 200 the body's "service_statuses" array
 * becomes the bean's list of services, each version gets a prefix, and the bean is marked on. A
 * 502 marks it off and puts a watchdog hint in its version field, and any other status also marks
 * it off. A transport error marks it off through onError, but a read or parse failure is only
 * logged and leaves the status unchanged.
 */
package norvivex.dc.window.server_checker.connection_tools;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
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

public class GetMicroservicesInfoRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(GetServerInfoRequest.class.getName());
    /**
     * This Gson instance is shared by all instances; ServerStatus fields are read through
     * ServerStatusAdapter, while other fields use Gson's default mapping.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(
                    ServerStatus.class,
                    new ServerStatusAdapter()
            )
            .create()
            ;

    private final ServerInfoBean serverInfoBean;

    public GetMicroservicesInfoRequest(ServerInfoBean serverInfoBean) {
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
                // The body is decoded as UTF-8, whatever charset the response declares.
                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);

                Type dataType = new TypeToken<List<ServerInfoBean>>() {}.getType();

                JsonObject jsonObject = new JsonParser()
                        .parse(reader)
                        .getAsJsonObject();

                JsonArray jsonArray = jsonObject
                        .has("service_statuses") ? jsonObject.getAsJsonArray("service_statuses") : null;


                List<ServerInfoBean> serverInfoBeans = gson.fromJson(jsonArray, dataType);
                serverInfoBean.setServices(serverInfoBeans);
                serverInfoBeans.forEach(s -> {
                    // A version of "2.1" becomes "Version 2.1"; an empty version or the literal
                    // "%s" is left as it is.
                    if (StringUtils.isNotEmpty(s.getVersion()) && !s.getVersion().equals("%s"))
                        s.setVersion("Version " + s.getVersion());
                    s.setStatus(s.getStatus());
                });
                // The server is marked on only after its services are stored and their versions
                // adjusted.
                serverInfoBean.setStatus(ServerStatus.SERVER_ON);
            } else if (HttpStatus.SC_BAD_GATEWAY == httpStatusCode) {
                serverInfoBean.setStatus(ServerStatus.SERVER_OFF);
                // In this case the version field carries a message to show instead of a version
                // number.
                serverInfoBean.setVersion("Check watchdog");
            } else {
                serverInfoBean.setStatus(ServerStatus.SERVER_OFF);

            }
        } catch (Exception exception) {
            // The status is not set here, so it keeps the value it had before the request.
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
