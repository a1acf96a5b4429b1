/*
 * Asks the server how many issues a project has and passes that number to a callback the caller
 * sets. A constructor builds the GET URL before the super call and reads the connection token at
 * that point. The URL query is either a fixed status_id=* or a string built from a list of filter
 * objects. onResponseReceived reads the count field from a 200 JSON reply and passes it to the
 * success callback. Other statuses, exceptions and transport errors reach the failure callback as
 * one fixed message, so both callbacks should be set before the request is sent.
 */
package norvivex.plugins.ofsV3.redmine.requests;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.List;
import java.util.function.Consumer;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.ofsV3.redmine.bean.IssueFilterField;
import norvivex.plugins.ofsV3.redmine.bean.IssueFilterObject;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetIssueCountRequest extends Request {
	
	private static final Logger logger = LoggerFactory.getLogger(GetIssueCountRequest.class.getName());
	private static final Gson gson = new GsonBuilder()
			.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter()).create();
	private Consumer<Long> successCallback;
	private Consumer<String> failureCallback;
	
	/**
	 * The URL is built by a static helper because the super call must be the first statement of
	 * the constructor.
	 */
	public GetIssueCountRequest(String project) {
		super(Method.GET, GetIssueCountRequest.buildUrl(project),
				ConnectionPlugin.getConnectionService().getToken());
	}
	
	public GetIssueCountRequest(String project, List<IssueFilterObject> filterData) {
		super(Method.GET, GetIssueCountRequest.buildUrl(project, filterData),
				ConnectionPlugin.getConnectionService().getToken());
	}
	
	/**
	 * Always adds status_id=*, so this form counts issues in every status.
	 */
	private static String buildUrl(String project) {
		
		String url = ConnectionUtil.getServerUrl().toString();
		
		return String.format("%s/api/emc/projects/%s/issues/count.json?status_id=*", url, project);
		
	}
	
	/**
	 * Unlike the one-argument form, this adds no status_id=*, so the query holds only the filter
	 * string, which begins with '&'. For example, it can end as count.json?&<field>=3. A null or
	 * empty filter list leaves nothing after the '?'.
	 */
	private static String buildUrl(String project, List<IssueFilterObject> filterData) {
		
		String url = ConnectionUtil.getServerUrl().toString();
		
		String filterString = buildFilterString(filterData);
		
		return String.format("%s/api/emc/projects/%s/issues/count.json?%s", url, project,
				filterString.length() > 0 ? filterString : "");
		
	}
	
	/**
	 * Each filter becomes one or more query parameters, in list order, and each begins with '&'.
	 * Values are appended as they are, so any character that needs escaping in a URL must already
	 * be escaped. Null or empty input gives an empty string.
	 */
	private static String buildFilterString(List<IssueFilterObject> filterData) {
		
		StringBuilder sbFilter = new StringBuilder();
		
		if (filterData != null && filterData.size() > 0) {
			
			for (IssueFilterObject filterObject : filterData) {
				
				// Parent filters use no value. ISNOTEMPTY adds parent_issue=%2B, and every other
				// compare type adds parent_issue=-.
				if (filterObject.getFilterType() == IssueFilterField.FilterType.PARENT) {
					
					sbFilter.append(
							filterObject
									.getFilterCompareType() == IssueFilterField.FilterCompareType.ISNOTEMPTY
									? "&parent_issue=%2B"
									: "&parent_issue=-");
					
				} else {
					
					if (filterObject.getFilterCompareType().equals(IssueFilterField.FilterCompareType.IS)) {
						
						// With the list flag set, each value becomes its own repeated parameter.
						// For example, the values 1 and 2 give &<field>=1&<field>=2.
						if (filterObject.isListFlag()) {
							
							for (String value : filterObject.getListValue()) {
								sbFilter.append("&")
										.append(filterObject.getFilterType().getField())
										.append("=")
										.append(value);
							}
							
						} else {
							sbFilter.append("&")
									.append(filterObject.getFilterType().getField())
									.append("=")
									.append(filterObject.getValue());
						}
						
					} else {
						
						// The two containment types send all values in one parameter: the compare
						// command sits between %02 and %03, followed by the values joined with
						// commas inside brackets, such as [4,7]. A null list sends [0], and an
						// empty list sends [].
						if (filterObject.getFilterCompareType() == IssueFilterField.FilterCompareType.CONTAINSIN
								|| filterObject
										.getFilterCompareType() == IssueFilterField.FilterCompareType.DOESNOTCONTAINSIN) {
							
							sbFilter.append("&");
							sbFilter.append(filterObject.getFilterType().getField());
							sbFilter.append("=%02");
							sbFilter.append(filterObject.getFilterCompareType().getCommand());
							sbFilter.append("%03");
							sbFilter.append("[");
							
							
							if (filterObject.getListValue() != null) {
								
								for (int i = 0; i < filterObject.getListValue().size(); i++) {
									
									sbFilter.append(filterObject.getListValue().get(i));
									
									if (i < filterObject.getListValue().size() - 1) {
										sbFilter.append(",");
									}
									
								}
								
							} else {
								sbFilter.append(0);
							}
							
							sbFilter.append("]");
							
						} else {
							
							// The remaining compare types follow the IS layout, but each value is
							// preceded by the compare command wrapped in %02 and %03.
							if (filterObject.isListFlag()) {
								
								for (String value : filterObject.getListValue()) {
									sbFilter.append("&")
											.append(filterObject.getFilterType().getField())
											.append("=%02")
											.append(filterObject.getFilterCompareType().getCommand())
											.append("%03").
											append(value);
								}
								
							} else {
								sbFilter.append("&")
										.append(filterObject.getFilterType().getField())
										.append("=%02")
										.append(filterObject.getFilterCompareType().getCommand())
										.append("%03")
										.append(filterObject.getValue());
							}
							
							
						}
						
					}
					
				}
				
			}
			
		}
		
		return sbFilter.toString();
		
	}
	
	/**
	 * Nothing needs preparing, because the constructor has already fixed the URL and the token.
	 */
	@Override
	protected void onBeforeSend() {
	
	}
	
	@Override
	protected void onResponseReceived(HttpResponse httpResponse) {
		
		// Stays 0 when the reply has no count field or the field is JSON null.
		long count = 0;
		
		try {
			
			int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
			
			if (httpStatusCode == 200) {
				
				Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
				// A body that is not a JSON object throws here, and the catch block handles it.
				JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();
				
				if (jsonObject.get("count") != null && !JsonNull.INSTANCE.equals(jsonObject.get("count"))) {
					
					count = jsonObject.getAsJsonPrimitive("count").getAsLong();
					
				}
				
				
				// If no success callback was set, the resulting NullPointerException is caught
				// below and reported as a failure.
				successCallback.accept(count);
				
			} else {
				
				failureCallback.accept("Unable to get a issue count");
				
			}
			
		} catch (Exception exception) {
			
			// The stack trace goes to the log, and the caller gets the same fixed text as for a
			// non-200 status.
			logger.error(ExceptionUtils.buildStackTrace(exception));
			
			if (failureCallback != null) {
				failureCallback.accept("Unable to get a issue count");
			}
			
		}
		
	}
	
	/**
	 * The transport's errorMessage is not passed on; the caller only ever receives the fixed text.
	 */
	@Override
	protected void onError(String errorMessage) {
		
		if (failureCallback != null) {
			failureCallback.accept("Unable to get a issue count");
		}
		
	}
	
	public void setSuccessCallback(Consumer<Long> successCallback) {
		this.successCallback = successCallback;
	}
	
	public void setFailureCallback(Consumer<String> failureCallback) {
		this.failureCallback = failureCallback;
	}
}
