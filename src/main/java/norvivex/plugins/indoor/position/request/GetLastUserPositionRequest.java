/*
 * Fetches the latest indoor position of a single user on one server and reports it through
 * callbacks. Unlike the list requests, success carries one IndoorPosition read from the response's
 * "position" object. Failure uses a Callback that takes no argument, so neither the status code
 * nor the exception reaches the caller.
 */
package norvivex.plugins.indoor.position.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.function.BiConsumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.location.request.GetIndoorLocationRequest;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetLastUserPositionRequest extends Request {
	private static final Logger logger = LoggerFactory.getLogger(GetIndoorLocationRequest.class.getName());

	private static final Gson gson = new GsonBuilder()
			.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
			.create();
	private BiConsumer<Integer, IndoorPosition> successCallback;
	private Callback failureCallback;

	public GetLastUserPositionRequest(String url, String token, String userId, String serverId) throws UnsupportedEncodingException {
		// The path puts the user id before the server id:
		// <url>/api/indoor/positions/last/<userId>/<serverId>. Neither value is URL-encoded.
		super(Method.GET, String.format("%s/api/indoor/positions/last/%s/%s", url, userId, serverId), token);
	}

	@Override
	protected void onResponseReceived(HttpResponse httpResponse) {
		try {
			int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

			IndoorPosition position = null;
			if (httpStatusCode == 200) {
				Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
				JsonParser jsonParser = new JsonParser();
				JsonObject jsonObject = jsonParser.parse(reader).getAsJsonObject();

				// A body without a "position" member yields null from Gson and is treated as
				// failure. A member that is not a JSON object throws and reaches the catch block.
				JsonObject locationJsonArray = jsonObject.getAsJsonObject("position");
				Type dataType = new TypeToken<IndoorPosition>() {
				}.getType();
				position = gson.fromJson(locationJsonArray, dataType);
			}

			if (position != null) {
				if (successCallback != null) {
					successCallback.accept(httpStatusCode, position);
				}
			} else {
				// A non-200 status is neither logged nor passed on, so only the fact of failure
				// reaches the caller.
				if (failureCallback != null) {
					failureCallback.call();
				}
			}
		} catch (Exception ex) {
			// On this path the stack trace in the log is the only record of what went wrong.
			logger.error(ExceptionUtils.buildStackTrace(ex));
			if (failureCallback != null) {
				failureCallback.call();
			}
		}
	}

	@Override
	protected void onBeforeSend() {
	}

	@Override
	protected void onError(String errorMessage) {
		if (failureCallback != null) {
			failureCallback.call();
		}

	}

	public void setSuccessCallback(BiConsumer<Integer, IndoorPosition> successCallback) {
		this.successCallback = successCallback;
	}

	public void setFailureCallback(Callback failureCallback) {
		this.failureCallback = failureCallback;
	}

}
