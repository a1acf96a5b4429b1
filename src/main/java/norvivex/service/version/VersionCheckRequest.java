/*
 * Wraps the update server's version query as a GET request and turns its JSON answer into one call
 * of the success callback on the JavaFX thread. Several cases run the error callback instead, if
 * one was given: a non-200 status, a success field set to false, a missing or blank version, or a
 * missing force_install flag. A transport error reported through onError does the same.
 */
package norvivex.service.version;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class VersionCheckRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(VersionCheckRequest.class.getName());

    private final VersionCheckCallback successCallback;
    private final Runnable errorCallback;

    public VersionCheckRequest(String url, String token, VersionCheckCallback successCallback, Runnable errorCallback) {
        super(Method.GET, url, token);

        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    protected void onBeforeSend() {
    }

    /**
     * Tells the base Request that no auth token is needed for this call.
     */
    @Override
    public boolean authTokenIsNeed() {
        return false;
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        // success flips only after the callback is queued. The finally block relies on it, so
        // every early return or exception runs the error callback exactly once.
        boolean success = false;
        try {
            try {
                if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                    logger.error("Failed to check version: response code " + httpResponse.getStatusLine().getStatusCode());
                    return;
                }

                Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
                // Expects an object such as {"version": "v2.6.0", "force_install": false}. A body
                // that is not a JSON object throws and is caught below.
                JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
                if (jsonObject.has("success") && !jsonObject.get("success").getAsBoolean()) {
                    logger.error("Failed to check version: " + jsonObject.toString());
                    return;
                }

                String version = jsonObject.get("version").getAsString();
                boolean forceInstall = jsonObject.get("force_install").getAsBoolean();

                if (StringUtils.isBlank(version)) {
                    logger.error("Version received from server is incorrect");
                    return;
                }

                // The callback itself runs later on the JavaFX thread, so its own failures never
                // reach the catch here.
                Platform.runLater(() -> successCallback.call(version, forceInstall));

                success = true;
            } catch (Exception e) {
                logger.error(ExceptionUtils.buildStackTrace(e));
            }
        } finally {
            if (!success && errorCallback != null) {
                // A failing error callback is only logged, so the exception cannot escape the
                // response handler.
                try {
                    errorCallback.run();
                } catch (Exception e) {
                    logger.error(ExceptionUtils.buildStackTrace(e));
                }
            }
        }
    }

    @Override
    protected void onError(String errorMessage) {
        // Logs the localized failure text, then runs the error callback if one was given.
        logger.error(Globals.NOTIFICATION_BUNDLE.getString("failed_to_connect_new_version"));

        if (errorCallback != null) {
            errorCallback.run();
        }
    }
}
