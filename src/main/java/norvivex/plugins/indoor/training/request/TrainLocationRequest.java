/*
 * Sends a POST that starts training for one indoor location and reports the outcome through two
 * optional callbacks. The constructor builds the endpoint path from the base URL and location id,
 * and serialises a body of the form {"options": ...}, using a Gson instance that writes
 * LocalDateTime values with LocalDateTimeAdapter. Once a response arrives, its JSON body decides
 * which callback runs. Callers should set the callbacks before the request is sent, because a
 * callback that is still null is skipped.
 */
package norvivex.plugins.indoor.training.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.training.model.TrainingOptions;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class TrainLocationRequest extends Request {
	private static final Logger logger = LoggerFactory.getLogger(TrainLocationRequest.class.getName());
	/**
	 * Shared by every instance so that the LocalDateTime adapter is registered once for all
	 * request bodies.
	 */
	private static final Gson gson = new GsonBuilder().registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).create();
	/**
	 * Receives the HTTP status code, but only when the response body reports success true.
	 */
	private Consumer<Integer> successCallback;
	/**
	 * Receives either "message (status)", an exception message, or the fixed text "internal
	 * error".
	 */
	private Consumer<String> failureCallback;

	public TrainLocationRequest(String url, String token, String locationId, TrainingOptions trainingOptions) {
		super(Method.POST, String.format("%s/actions/indoor/localisation/locations/%s/train/start", url, locationId), token);
		Map<String, TrainingOptions> map = new HashMap<>();
		map.put("options", trainingOptions);
		setData(gson.toJson(map));
	}

	public void setSuccessCallback(Consumer<Integer> successCallback) {
		this.successCallback = successCallback;
	}

	public void setFailureCallback(Consumer<String> failureCallback) {
		this.failureCallback = failureCallback;
	}


	@Override
	protected void onBeforeSend() {

	}

	@Override
	protected void onResponseReceived(HttpResponse httpResponse) {
		try {
			// The status code is only passed on to the callbacks; success is decided by the body
			// alone, so a 200 whose body says false still goes to the failure path.
			int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

			boolean success = false;
			String message = "";
			// Any parse problem is swallowed and leaves the defaults, so a non-JSON body on a 500
			// gives the failure callback " (500)". "success" is read before "message", so a body
			// with success true but no message still counts as a success.
			try
			{
				Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
				JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
				success = jsonObject.get("success").getAsBoolean();
				message = jsonObject.get("message").getAsString();
			} catch (Exception ignore) { }

			if (success) {
				if (successCallback != null) {
					successCallback.accept(httpStatusCode);
				}
			} else {
				if (failureCallback != null) {
					failureCallback.accept(message+" ("+httpStatusCode+")");
				}
			}
		} catch (Exception exception) {
			logger.error(ExceptionUtils.buildStackTrace(exception));
			if (failureCallback != null) {
				failureCallback.accept(exception.getMessage());
			}
		}
	}

	@Override
	protected void onError(String errorMessage) {
		// The incoming errorMessage is not passed on; listeners always get the same fixed text.
		if (failureCallback != null) {
			failureCallback.accept("internal error");
		}
	}
}
