/*
 * GET request to the connect action on the given host and port, carrying the session token. A
 * response passes its HTTP status code to the result callback; a send failure calls the error
 * callback only if one was set. The result callback is called without a null check, so it must be
 * set before the request runs.
 */
package norvivex.plugins.connection;

import java.util.function.Consumer;

import org.apache.http.HttpResponse;

import norvivex.dc.common.Callback;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class ConnectRequest extends Request
{
	private Consumer<Integer> resultCallback;
	private Callback errorCallback;


	public ConnectRequest(String host, int port, String token)
	{
		super(Method.GET, String.format("%s:%d/actions/connection/connect", host, port), token);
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
}
