/*
 * Sends an HTTP DELETE to the server's sessions path and hands the outcome to callbacks set by the
 * caller. The response status code goes to the result callback, and a transport error triggers the
 * failure callback. Both callbacks are used without null checks, so set each one before the
 * request runs.
 */
package norvivex.service.connection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class RemoveAuthTokenRequest extends Request {
	private static final Logger logger = LoggerFactory.getLogger(RemoveAuthTokenRequest.class.getName());
	private static final Gson gson = new GsonBuilder().create();
	private Callback failureCallback;
	private Consumer<Integer> resultCallback;

	public RemoveAuthTokenRequest(String host, int port, String token) {
		// The URL is host, colon, port and then the path; for example, host "h" and port 8443 give
		// "h:8443/api/sessions".
		super(Method.DELETE, String.format("%s:%d/api/sessions", host, port), token);
	}

	@Override
	public boolean authTokenIsNeed() {
		return false;
	}

	@Override
	protected void onBeforeSend() {
	}

	@Override
	protected void onResponseReceived(HttpResponse httpResponse) {

		int httpStatusCode = 0;
		try {
			httpStatusCode = httpResponse.getStatusLine().getStatusCode();
			resultCallback.accept(httpStatusCode);
		} catch (Exception exception) {
			resultCallback.accept(500);
			logger.error(String.format("unable to parse result. code: %d", httpStatusCode));
		}

	}

	@Override
	protected void onError(String errorMessage) {
		failureCallback.call();
	}

	public void setFailureCallback(Callback failureCallback) {
		this.failureCallback = failureCallback;
	}

	public void setResultCallback(Consumer<Integer> resultCallback) {
		this.resultCallback = resultCallback;
	}
}
