/*
 * Fetches the latest indoor positions of all users on one server with a GET request and reports
 * the parsed list through caller-supplied callbacks. The constructor fixes the URL, the setters
 * supply the callbacks, and the overridden Request hooks turn a response or an error into a
 * success or failure call; an unset callback is simply skipped.
 */
package norvivex.plugins.indoor.position.request;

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
import java.time.LocalDateTime;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetAllUsersLastPositionsRequest extends Request {
	private static final Logger logger = LoggerFactory.getLogger( GetAllUsersLastPositionsRequest.class.getName() );

	/**
	 * Shared by all instances, so any LocalDateTime values met while deserializing positions go
	 * through LocalDateTimeAdapter.
	 */
	private static final Gson gson = new GsonBuilder()
		.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
		.create();
	private BiConsumer<Integer, List<IndoorPosition>> successCallback;
	private Consumer<String> failureCallback;
	
	public GetAllUsersLastPositionsRequest(String url, String token, String serverId) {
		// The server id becomes the last path segment, giving
		// <url>/api/indoor/positions/last/<serverId>, and it is not URL-encoded.
		super(Method.GET, String.format("%s/api/indoor/positions/last/%s", url, serverId), token);
	}

	@Override
	protected void onBeforeSend() {
	}

	@Override
	protected void onResponseReceived(HttpResponse httpResponse) {
		try {
			int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

			List<IndoorPosition> positions = null;
			// Only status 200 is parsed. Any other code leaves positions null and falls through to
			// the failure branch, which reports the code as text, e.g. "404".
			if (httpStatusCode == 200) {
				Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
				JsonParser jsonParser = new JsonParser();
				JsonObject jsonObject = jsonParser.parse(reader).getAsJsonObject();

				// The body must be a JSON object whose "positions" member is an array. A
				// non-object body or a non-array member throws and lands in the catch block.
				JsonArray locationJsonArray = jsonObject.getAsJsonArray("positions");
				Type dataType = new TypeToken<List<IndoorPosition>>() {
				}.getType();
				positions = gson.fromJson(locationJsonArray, dataType);
			}

			if (positions != null) {
				if (successCallback != null) {
					successCallback.accept(httpStatusCode, positions);
				}
			} else {
				if (failureCallback != null) {
					failureCallback.accept(String.valueOf(httpStatusCode));
				}
			}
		} catch (Exception ex) {
			// Exceptions from parsing, I/O or the success callback are logged with the full stack
			// trace and passed on as their toString text.
			logger.error( ExceptionUtils.buildStackTrace( ex ) );
			if (failureCallback != null) {
				failureCallback.accept( ex.toString() );
			}
		}
	}

	@Override
	protected void onError(String errorMessage) {
		if (failureCallback != null) {
			// The errorMessage argument is not forwarded, so the failure callback receives null on
			// this path.
			failureCallback.accept(null);
		}

	}

	public void setSuccessCallback(BiConsumer<Integer, List<IndoorPosition>> successCallback) {
		this.successCallback = successCallback;
	}

	public void setFailureCallback(Consumer<String> failureCallback) {
		this.failureCallback = failureCallback;
	}

}
