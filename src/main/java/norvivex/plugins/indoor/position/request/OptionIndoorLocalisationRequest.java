/*
 * Sends an OPTIONS request for the indoor action and reports only whether the server answered with
 * status 200. The body is never read, and both outcomes use argument-free callbacks, so neither
 * the status code nor an error message reaches the caller.
 */
package norvivex.plugins.indoor.position.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.time.LocalDateTime;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class OptionIndoorLocalisationRequest extends Request {
	private static final Logger logger = LoggerFactory.getLogger(OptionIndoorLocalisationRequest.class.getName());

	private static final Gson gson = new GsonBuilder()
			.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
			.create();
	private Callback successCallback;
	private Callback failureCallback;

	public OptionIndoorLocalisationRequest(String url, String token, String coordFormat) {
		// The coordinate format is appended unencoded as the coordinate_format query value:
		// <url>/actions/indoor?coordinate_format=<coordFormat>.
		super(Method.OPTIONS, String.format("%s/actions/indoor?coordinate_format=%s", url, coordFormat), token);
	}

	@Override
	protected void onResponseReceived(HttpResponse httpResponse) {
		try {
			int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

			// Any other status counts as failure, including other 2xx codes such as 204.
			if (httpStatusCode == 200) {
				successCallback.call();
			} else {
				if (failureCallback != null) {
					failureCallback.call();
				}
			}
		} catch (Exception ex) {
			// Exceptions, including any thrown by the success callback, are logged and turned into
			// a failure call.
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

	public void setSuccessCallback(Callback successCallback) {
		this.successCallback = successCallback;
	}

	public void setFailureCallback(Callback failureCallback) {
		this.failureCallback = failureCallback;
	}

}
