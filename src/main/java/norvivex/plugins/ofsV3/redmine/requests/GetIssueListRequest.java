/*
 * Fetches one project's issues from the server and delivers them as RedmineIssue objects to a
 * callback the caller sets. Each constructor builds a GET URL in one of four query shapes:
 * children of one parent, a plain page, a sorted page, or a sorted page with filter parameters.
 * The token is read when the request is built. A 200 reply's issues array is deserialized with
 * Gson, author and assignee names may be replaced from the local user manager when the alias
 * setting is on, and the list is then passed to the success callback on the JavaFX application
 * thread. Other statuses, exceptions and transport errors reach the failure callback with one
 * fixed message.
 */
package norvivex.plugins.ofsV3.redmine.requests;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javafx.application.Platform;

import org.apache.http.HttpResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.indoor.gson.LocalDateTimeAdapter;
import norvivex.plugins.ofsV3.redmine.bean.IssueFilterField;
import norvivex.plugins.ofsV3.redmine.bean.IssueFilterObject;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.service.OptionalSettings;
import norvivex.service.NorvivexService;
import norvivex.service.request.Method;
import norvivex.service.request.Request;

public class GetIssueListRequest extends Request {
	private static final Logger logger = LoggerFactory.getLogger(GetIssueListRequest.class.getName());
	/**
	 * Registers LocalDateTimeAdapter so that LocalDateTime fields of RedmineIssue can be read from
	 * the reply JSON.
	 */
	private static final Gson gson = new GsonBuilder()
			.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter())
			.create();
	private Consumer<List<RedmineIssue>> successCallback;
	private Consumer<String> failureCallback;

	public GetIssueListRequest(String project, Long parentIssueId) {
		super(Method.GET, GetIssueListRequest.buildUrl(project, parentIssueId),
				ConnectionPlugin.getConnectionService().getToken());
	}

	public GetIssueListRequest(String project, Long page, Long perPage, boolean includeAll) {
		super(Method.GET, GetIssueListRequest.buildUrl(project, page, perPage, includeAll),
				ConnectionPlugin.getConnectionService().getToken());
	}

	public GetIssueListRequest(String project, String sortColumnName, String sortDir, Long page, Long perPage, boolean includeAll) {
		super(Method.GET, GetIssueListRequest.buildUrl(project, sortColumnName, sortDir, page, perPage, includeAll),
				ConnectionPlugin.getConnectionService().getToken());
	}

	public GetIssueListRequest(String project, String sortColumnName, String sortDir, List<IssueFilterObject> filterData, Long page, Long perPage, boolean includeAll) {
		super(Method.GET, GetIssueListRequest.buildUrl(project, sortColumnName, sortDir, filterData, page, perPage, includeAll),
				ConnectionPlugin.getConnectionService().getToken());
	}

	/**
	 * Lists issues of every status whose parent is parentIssueId, with no offset or limit.
	 */
	private static String buildUrl(String project, Long parentIssueId) {

		String url = ConnectionUtil.getServerUrl().toString();

		return String.format("%s/api/emc/projects/%s/issues.json?status_id=*&parent_issue=%d", url, project, parentIssueId);
	}

	/**
	 * The offset is page times perPage, so page is zero-based. For example, page 2 with perPage 25
	 * gives offset=50&limit=25. A null page or perPage fails when it is unboxed for the
	 * multiplication. includeAll adds include parameters for journals and attachments.
	 */
	private static String buildUrl(String project, Long page, Long perPage, boolean includeAll) {
		String url = ConnectionUtil.getServerUrl().toString();

		url = String.format("%s/api/emc/projects/%s/issues.json?offset=%d&limit=%d&status_id=*%s", url, project, page * perPage, perPage, includeAll ? "&include=journals&include=attachments" : "");

		return url;
	}

	/**
	 * Same as the paged form, plus sort and sort_dir, which are inserted as given without checks
	 * or escaping.
	 */
	private static String buildUrl(String project, String sortColumn, String sortDir, Long page, Long perPage, boolean includeAll) {
		String url = ConnectionUtil.getServerUrl().toString();

		url = String.format("%s/api/emc/projects/%s/issues.json?offset=%d&limit=%d&sort=%s&sort_dir=%s&status_id=*%s", url, project, page * perPage, perPage, sortColumn, sortDir, includeAll ? "&include=journals&include=attachments" : "");

		return url;
	}

	/**
	 * The filtered form drops status_id=*, so any status limit comes only from filterData. The
	 * filter string already begins with '&' and goes after the include parameters.
	 */
	private static String buildUrl(String project, String sortColumn, String sortDir, List<IssueFilterObject> filterData, Long page, Long perPage, boolean includeAll) {
		String url = ConnectionUtil.getServerUrl().toString();

		String filterString = buildFilterString(filterData);

		url = String.format("%s/api/emc/projects/%s/issues.json?offset=%d&limit=%d&sort=%s&sort_dir=%s%s%s", url, project, page * perPage, perPage, sortColumn, sortDir, includeAll ? "&include=journals&include=attachments" : "", (filterString.length() > 0 ? filterString : ""));

		return url;
	}

	/**
	 * Each filter becomes one or more '&'-prefixed query parameters, in list order, with values
	 * appended unescaped. Null or empty input gives an empty string.
	 */
	private static String buildFilterString(List<IssueFilterObject> filterData) {

		StringBuilder sbFilter = new StringBuilder();

		if (filterData != null && filterData.size() > 0) {

			for (IssueFilterObject filterObject : filterData) {

				// Parent filters use no value. ISNOTEMPTY gives parent_issue=%2B, and every other
				// compare type gives parent_issue=-.
				if (filterObject.getFilterType() == IssueFilterField.FilterType.PARENT) {

					sbFilter.append(filterObject.getFilterCompareType() == IssueFilterField.FilterCompareType.ISNOTEMPTY ? "&parent_issue=%2B" : "&parent_issue=-");

				} else {

					if (filterObject.getFilterCompareType().equals(IssueFilterField.FilterCompareType.IS)) {

						// With the list flag set, each value is sent as its own repeated
						// parameter, so the values 1 and 2 give &<field>=1&<field>=2.
						if (filterObject.isListFlag()) {

							for (String value : filterObject.getListValue()) {
								sbFilter.append("&").append(filterObject.getFilterType().getField()).append("=").append(value);
							}

						} else {
							sbFilter.append("&").append(filterObject.getFilterType().getField()).append("=").append(filterObject.getValue());
						}

					} else {

						// Containment types put the compare command between %02 and %03, then all
						// values comma-joined in brackets, such as [4,7]. A null list sends [0],
						// and an empty list sends [].
						if (filterObject.getFilterCompareType() == IssueFilterField.FilterCompareType.CONTAINSIN || filterObject.getFilterCompareType() == IssueFilterField.FilterCompareType.DOESNOTCONTAINSIN) {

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

							// The remaining compare types follow the IS layout, with the command
							// wrapped in %02 and %03 placed before each value.
							if (filterObject.isListFlag()) {

								for (String value : filterObject.getListValue()) {
									sbFilter.append("&").append(filterObject.getFilterType().getField()).append("=%02").append(filterObject.getFilterCompareType().getCommand()).append("%03").append(value);
								}

							} else {
								sbFilter.append("&").append(filterObject.getFilterType().getField()).append("=%02").append(filterObject.getFilterCompareType().getCommand()).append("%03").append(filterObject.getValue());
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
		// A 200 reply always replaces this with a list, which is empty when issues is missing or
		// JSON null.
		List<RedmineIssue> items = null;
		try {
			int httpStatusCode = httpResponse.getStatusLine().getStatusCode();

			if (httpStatusCode == 200) {

				Reader reader = new InputStreamReader(httpResponse.getEntity().getContent(), StandardCharsets.UTF_8);
				// A body that is not a JSON object throws here, and the catch block handles it.
				JsonObject jsonObject = new JsonParser().parse(reader).getAsJsonObject();

				if (jsonObject.get("issues") != null && !JsonNull.INSTANCE.equals(jsonObject.get("issues"))) {

					JsonArray locationsJsonArray = jsonObject.getAsJsonArray("issues");
					// The TypeToken keeps the List<RedmineIssue> element type, which type erasure
					// would drop from a plain List class.
					Type dataType = new TypeToken<List<RedmineIssue>>() {
					}.getType();
					items = gson.fromJson(locationsJsonArray, dataType);
				} else {
					items = new ArrayList<>();
				}


			} else {

				// A status other than 200 is reported through the failure callback.
				logger.error("Issue list request failed with status " + httpStatusCode);
				if (failureCallback != null) {
					failureCallback.accept("Unable to get a issue list");
				}
				// Returning here skips both the alias step and the success callback.
				return;

			}

			// A variable that is never reassigned is needed so the runLater lambda can capture the
			// list, since items is assigned in several places.
			List<RedmineIssue> finalItems = items;

			OptionalSettings optionalSettings = NorvivexDC.SETTINGS.getSettings(OptionalSettings.class);

			// parseBoolean gives false for null or for any text other than true in any letter
			// case, so aliasing stays off unless the setting holds true.
			boolean useAlias = Boolean.parseBoolean(optionalSettings.getApplicationSetting(OptionalSettings.SettingsKeys.USE_ALIAS.getKey()));

			if (useAlias) {
				// When aliases are on, each issue must have an author; an issue with no assignee is
				// skipped for the assignee name. A null author throws, and the whole list then reaches
				// the failure callback. An id beyond
				// the int range makes Math.toIntExact throw in the same way.
				for (RedmineIssue finalItem : finalItems) {

					NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();
					// Each name is looked up twice, once to test for the user and once to read the
					// name. A name is replaced only when the user manager knows the id.
					if (userManager.getUser(Math.toIntExact(finalItem.getAuthor().getId())) != null) {
						finalItem.getAuthor().setName(userManager.getUser(Math.toIntExact(finalItem.getAuthor().getId())).getName());
					}

					if (finalItem.getAssignedTo() != null && userManager.getUser(Math.toIntExact(finalItem.getAssignedTo().getId())) != null) {
						finalItem.getAssignedTo().setName(userManager.getUser(Math.toIntExact(finalItem.getAssignedTo().getId())).getName());
					}
				}
			}

			// Success is dispatched to the JavaFX application thread after aliasing ends, while
			// failures are reported on the current thread. Anything thrown inside the success
			// callback happens outside this try block and so never reaches the failure callback.
			Platform.runLater(() -> {
				successCallback.accept(finalItems);
			});

		} catch (Exception exception) {

			// The stack trace is logged, and the caller gets the same fixed text as for a non-200
			// status.
			logger.error(ExceptionUtils.buildStackTrace(exception));

			if (failureCallback != null) {
				failureCallback.accept("Unable to get a issue list");
			}

		}

	}

	/**
	 * The transport's errorMessage is not passed on; the caller only ever receives the fixed text.
	 */
	@Override
	protected void onError(String errorMessage) {

		if (failureCallback != null) {
			failureCallback.accept("Unable to get a issue list");
		}

	}

	public void setSuccessCallback(Consumer<List<RedmineIssue>> successCallback) {
		this.successCallback = successCallback;
	}

	public void setFailureCallback(Consumer<String> failureCallback) {
		this.failureCallback = failureCallback;
	}
}
