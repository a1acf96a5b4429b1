/*
 * GET request to the disconnect action on the given host and port. It reports the HTTP status to
 * the result callback, which must be set because it is called without a null check, and calls the
 * error callback only if one was set. Unlike the connect and ping requests it tells the Request
 * base class no auth token is needed.
 */
package norvivex.plugins.connection;

import java.util.function.Consumer;

import org.apache.http.HttpResponse;

import norvivex.dc.common.Callback;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class DisconnectRequest extends Request
{
	private Consumer<Integer> resultCallback;
	private Callback errorCallback;


	public DisconnectRequest(String host, int port, String token)
	{
		super(Method.GET, String.format("%s:%d/actions/connection/disconnect", host, port), token);
	}


	public void setResultCallback(Consumer<Integer> resultCallback)
	{
		this.resultCallback = resultCallback;
	}


	public void setErrorCallback(Callback errorCallback)
	{
		this.errorCallback = errorCallback;
	}


	@Override
	protected void onBeforeSend()
	{

	}


	@Override
	protected void onResponseReceived(HttpResponse httpResponse)
	{
		resultCallback.accept(httpResponse.getStatusLine().getStatusCode());
	}


	@Override
	protected void onError(String errorMessage)
	{
		if (errorCallback != null)
		{
			errorCallback.call();
		}
	}


	@Override
	public boolean authTokenIsNeed()
	{
		return false;
	}
}
