/*
 * Requests one page of indoor positions matching a filter with a GET request and reports the
 * parsed list through caller-supplied callbacks. IndoorPositionsCollector builds one of these for
 * each page, passing the paging query and its own failure callback. Status 200 with a "positions"
 * array means success; any other outcome or any exception means failure.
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
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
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
import norvivex.plugins.indoor.location.request.GetIndoorLocationRequest;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetIndoorPositionsRequest extends Request {
	private static final Logger logger = LoggerFactory.getLogger( GetIndoorLocationRequest.class.getName() );

	private static final Gson gson = new GsonBuilder()
		.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
		.create();
	private BiConsumer<Integer, List<IndoorPosition>> successCallback;
	private Consumer<String> failureCallback;

	public GetIndoorPositionsRequest(String url, String token, String batchInfo, String filterString) throws UnsupportedEncodingException {
		// batchInfo is inserted raw as the leading query parameters (the collector passes e.g.
		// "page=2&per_page=1000"). The filter is form-encoded as UTF-8, so a space becomes "+" and
		// "&" becomes "%26", which keeps the filter from splitting the query.
		super(Method.GET, String.format("%s/api/indoor/positions?%s&filters=%s", url, batchInfo, URLEncoder.encode(filterString, "UTF-8")), token);
	}

	@Override
	protected void onResponseReceived(HttpResponse httpResponse) {
		try {
			int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

			List<IndoorPosition> positions = null;
			// Any status other than 200 skips parsing and reaches the failure callback as the code
			// in text form.
			if (httpStatusCode == 200) {
				Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
				JsonParser jsonParser = new JsonParser();
				JsonObject jsonObject = jsonParser.parse(reader).getAsJsonObject();

				JsonArray locationJsonArray = jsonObject.getAsJsonArray("positions");
				Type dataType = new TypeToken<List<IndoorPosition>>() {
				}.getType();
				// If the body has no "positions" member, Gson returns null for the missing element
				// and the failure callback gets "200". An empty array gives an empty list, which
				// counts as success.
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
			// Exceptions from parsing or from the success callback are logged and passed on as
			// their toString text.
			logger.error( ExceptionUtils.buildStackTrace( ex ) );
			if (failureCallback != null) {
				failureCallback.accept( ex.toString() );
			}
		}
	}

	@Override
	protected void onBeforeSend() {
	}

	@Override
	protected void onError(String errorMessage) {
		if (failureCallback != null) {
			// Transport-level errors reach the failure callback as null rather than as
			// errorMessage, so receivers must accept a null argument.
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
