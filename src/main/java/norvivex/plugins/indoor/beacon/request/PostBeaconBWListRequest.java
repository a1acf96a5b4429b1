/*
 * Sends one level's list of beacon codes as a POST to url +
 * "/actions/indoor/beacons/{levelId}/ac/{type}". The constructor fixes the URL, the codes and the
 * level. onBeforeSend, called by the Request base class, serialises the codes into the body, and
 * the response hook reports plain success on a 200. Non-200 replies and transport errors both give
 * the caller a localised message: the indoor plugin's "beacon_list_not_updated" bundle entry
 * formatted with the level id. Exceptions give the exception's own message.
 */
package norvivex.plugins.indoor.beacon.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class PostBeaconBWListRequest extends Request {

    private static final Logger logger = LoggerFactory.getLogger(PostBeaconBWListRequest.class.getName());
    private static final Gson   gson   = new GsonBuilder().create();

    private Callback         successCallback;
    private Consumer<String> failureCallback;

    /**
     * Kept by reference and read only when the body is built in onBeforeSend.
     */
    private final List<String> beacons;
    private final long levelId;

    public PostBeaconBWListRequest(String url, String token, long levelId, String type, List<String> beacons) {
        super(Method.POST, buildUrl(url, levelId, type), token);
        this.beacons = beacons;
        this.levelId = levelId;
    }

    /**
     * The third parameter receives the constructor's type argument; levelId 3 and type T give url
     * + "/actions/indoor/beacons/3/ac/T", with neither segment URL-encoded.
     */
    private static String buildUrl(String url, long levelId, String locationId) {
        return String.format("%s/actions/indoor/beacons/%s/ac/%s", url, levelId, locationId);
    }

    @Override
    protected void onResponseReceived(HttpResponse httpResponse) {
        try {
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                this.successCallback.call();
            } else {
                // The bundle string is used as a format pattern with levelId as its only argument.
                this.failureCallback.accept(String.format(
                        Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class).getBundle("beacon_list_not_updated"), levelId)
                );
            }
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            if (this.failureCallback != null) {
                this.failureCallback.accept(exception.getMessage());
            }
        }
    }

    @Override
    protected void onBeforeSend() {
        // Builds {"beacon_codes":[...]} by hand. The divider is empty before the first code and a
        // comma from then on, so codes A and B yield {"beacon_codes":["A","B"]} and an empty list
        // yields {"beacon_codes":[]}. Each code is copied between quotes exactly as given.
        StringBuilder data = new StringBuilder("{\"beacon_codes\":[");
        String        divider; divider ="";
        for (String beaconCode : beacons) {
            data.append(divider).append('\"').append(beaconCode).append('\"');
            if(divider.length() == 0) {
                divider = ",";
            }
        }
        data.append("]}");
        setData(data.toString());
    }

    /**
     * Gives the same localised message as a non-200 reply, so callers cannot tell a transport
     * error from a rejected update.
     */
    @Override
    protected void onError(String errorMessage) {
        if (this.failureCallback != null) {
            this.failureCallback.accept(String.format(
                    Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class).getBundle("beacon_list_not_updated"), levelId)
            );
        }
    }

    public void setSuccessCallback(Callback successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Consumer<String> failureCallback) {
        this.failureCallback = failureCallback;
    }
}
