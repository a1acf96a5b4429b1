package norvivex.service.request;

import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.message.BasicHttpResponse;

/**
 * The response handed to re-authorization when a request had no token to send: a 403 that was
 * never received, so closing it releases nothing.
 */
public class CloasablehttpResponseFake extends BasicHttpResponse implements CloseableHttpResponse {

	public CloasablehttpResponseFake() {
		super(HttpVersion.HTTP_1_1, HttpStatus.SC_FORBIDDEN, "Forbidden");
	}

	@Override
	public void close() {
	}
}
