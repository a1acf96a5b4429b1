/*
 * Sends a GET to the server's SSE pong path at host:port with the token; all three hooks are
 * empty, so the response and any error are ignored.
 */
package norvivex.service.connection.ping;

import org.apache.http.HttpResponse;

import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class PongRequest extends Request {
	public PongRequest(String host, int port, String token) {
		super(Method.GET, String.format("%s:%d/actions/events/sse/pong", host, port), token);
	}

	@Override
	protected void onBeforeSend() {

	}

	@Override
	protected void onResponseReceived(HttpResponse httpResponse) {

	}

	@Override
	protected void onError(String errorMessage) {

	}
}
