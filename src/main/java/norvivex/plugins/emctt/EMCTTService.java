/*
 * Sends one HTTP request to the worktime API on a background task and yields the response body as
 * a string. The constructor reads the connected user's emc_key config once, and every request
 * sends it as an auth header. RequestOperation fixes the path and HTTP method. RequestProperties
 * give parameter names with optional comparison prefixes, which go into the query string for GET
 * and into a form-encoded body for POST.
 */
package norvivex.plugins.emctt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javafx.concurrent.Service;
import javafx.concurrent.Task;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.LoginController;
import norvivex.model.User;

public class EMCTTService extends Service<String> {

	//Logger
	private static final Logger logger = LoggerFactory.getLogger(EMCTTService.class.getName());

	private static final String host = "worktime-api.example";

	private final RequestOperation operation;
	private final HashMap<RequestProperties, String> propertiesMap;
	private final String emcKey;

	/**
	 * Stores the map itself rather than a copy, so entries changed before the task runs end up in
	 * the request; the auth key is read once here, on the constructing thread.
	 */
	public EMCTTService(RequestOperation operation, HashMap<RequestProperties, String> propertiesMap) {
		this.operation = operation;
		this.propertiesMap = propertiesMap;

		User user = Globals.SERVICE.getUserManager().getUserByName(LoginController.connectedUserName);
		emcKey = user.getConfig("emc_key");
	}

	@Override
	protected Task<String> createTask() {

		// The Service calls createTask on each start or restart, so every run opens a fresh
		// connection from the same operation, map and key.
		return new Task<String>() {

			@Override
			protected String call() throws Exception {

				StringBuilder uri = new StringBuilder("https://")
						.append(host).append("/")
						.append(operation.getUri());

				if (propertiesMap != null && !propertiesMap.isEmpty() && operation.getMethod().equals(RequestMethod.GET)) {
					// Parameters follow HashMap iteration order, which is not fixed. Each one gets
					// a leading &, and its prefix and value are URL-encoded separately; for LIST
					// with TIME_FROM=100 this appends &time=%3E%3D100.
					for (RequestProperties rp : propertiesMap.keySet()) {
						uri.append("&").append(rp.getParameter()).append("=");
						if (rp.getPrefix() != null) {
							uri.append(URLEncoder.encode(rp.getPrefix(), "UTF-8"));
						}
						uri.append(URLEncoder.encode(propertiesMap.get(rp), "UTF-8"));
					}
					// the first parameter separator starts the query string
					uri.setCharAt(uri.indexOf("&"), '?');
				}
				logger.info("Operation " + operation + ": (" + operation.getMethod() + ") " + uri.toString());

				URL url = new URL(uri.toString());
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				// The enum constant names double as the HTTP verb strings POST and GET.
				connection.setRequestMethod(operation.getMethod().name());
				connection.setRequestProperty("Emc-Auth-Token", emcKey);
				connection.setRequestProperty("X-Requested-With", "XMLHttpRequest");
				connection.setRequestProperty("Accept", "*/*");
				connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				connection.setDoOutput(true);

				// Only POST writes a body. The pairs are joined with & and only the values are
				// URL-encoded, so parameter prefixes are not sent on this path.
				if (operation.getMethod().equals(RequestMethod.POST)) {
					StringBuilder sb = new StringBuilder();
					boolean isFirst = true;
					for (RequestProperties rp : propertiesMap.keySet()) {
						if (isFirst) {
							isFirst = false;
						} else {
							sb.append("&");
						}
						String value = propertiesMap.get(rp);
						sb.append(rp.getParameter()).append("=").append(value != null ? URLEncoder.encode(value, "UTF-8") : value);
					}
					logger.info("Write body data: " + sb);
					connection.getOutputStream().write(sb.toString().getBytes());
					connection.getOutputStream().flush();
					connection.connect();
				}

				// getResponseCode completes the exchange for GET, which never calls connect
				// explicitly.
				int responseCode = connection.getResponseCode();
				logger.info("HTTP Response Code: " + responseCode);

				// The body is decoded according to the Content-Encoding header (gzip, deflate or
				// none); an error status makes getInputStream throw before that.
				String encoding = connection.getContentEncoding();
				InputStream body = connection.getInputStream();
				if ("gzip".equalsIgnoreCase(encoding)) {
					body = new GZIPInputStream(body);
				} else if ("deflate".equalsIgnoreCase(encoding)) {
					body = new InflaterInputStream(body);
				}
				BufferedReader in = new BufferedReader(
						new InputStreamReader(body));
				String inputLine;
				StringBuffer response = new StringBuffer();

				// readLine drops line terminators, so a multi-line body comes back joined without
				// newlines.
				while ((inputLine = in.readLine()) != null) {
					response.append(inputLine);
				}
				in.close();
				// The reported length counts characters after decoding, not bytes received.
				logger.info("RESPONSE: " + response.toString() + " / " + response.length() + " bytes");

				return response.toString();
			}
		};
	}

	private enum RequestMethod {
		POST, GET;
	}

	public enum RequestOperation {
		START("rest/v1/ac/action/activity/start", RequestMethod.POST),
		FINISH("rest/v1/ac/action/activity/finish", RequestMethod.POST),
		DONE("rest/v1/ac/action/activity/done", RequestMethod.POST),
		GET_LAST_ACTION("rest/v1/ac/action/activity/get", RequestMethod.GET),
		LIST("rest/v1/am/action/activity/list", RequestMethod.GET),
		GET_ACTION("rest/v1/am/action/activity/get", RequestMethod.GET),
		CREATE_SCHEDULE("rest/v1/am/workplan/create", RequestMethod.POST),
		UPDATE_SCHEDULE("rest/v1/am/workplan/update", RequestMethod.POST),
		LIST_SCHEDULE("rest/v1/am/workplan/list", RequestMethod.GET),
		GET_SCHEDULE("rest/v1/am/workplan/get", RequestMethod.GET);

		private final String uri;
		private final RequestMethod method;

		RequestOperation(String uri, RequestMethod method) {
			this.uri = uri;
			this.method = method;
		}

		public String getUri() {return uri;}
		public RequestMethod getMethod() {return method;}
	}

	public enum RequestProperties {
		/**
		 * TIME, TIME_FROM and TIME_TO share the parameter name time. For GET the prefix is
		 * prepended to the value, so one name can carry either equality or a range bound.
		 */
		TIME("time", null),
		TIME_FROM("time", ">="),
		TIME_TO("time", "<="),
		REASON("reason", null),
		USER_ID("user_id", null),
		TITLE("title", null),
		DESCRIPTION("description", null),
		FROM_UTIME("from_utime", ">="),
		TO_UTIME("to_utime", "<="),
		WORK_TIME("work_time", null),
		ID("id", null);

		private final String parameter;
		private final String prefix;

		RequestProperties(String parameter, String prefix) {
			this.parameter = parameter;
			this.prefix = prefix;
		}

		public String getParameter() {return parameter;}
		public String getPrefix() {return prefix;}
	}
}
