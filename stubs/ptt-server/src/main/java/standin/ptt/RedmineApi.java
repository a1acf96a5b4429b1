/*
 * Stand-in for the host's Redmine proxy /api/emc/* (the OFS "Tasks" of the console), written from
 * the client's callers (plugins/ofsV3: RedmineManager, RedmineRESTService, GetIssueListRequest,
 * GetIssueCountRequest, AttachmentHolder and the beans they read). Redmine's JSON shapes, kept in
 * memory while the server runs:
 *
 * - The reference data of a fresh Redmine: trackers, issue statuses, issue priorities, roles; no
 *   custom fields. One project, the host project named by the server config key emc_project (the
 *   client finds its project by that name); PUT /projects/<id> keeps its description (the client's
 *   project settings).
 * - Issues of the project: GET /projects/<id|identifier|name>/issues[.json] and .../issues/count
 *   with the client's filters (offset, limit, sort, sort_dir, status_id (default: open ones, "*"
 *   all), parent_issue (id, "+" any, "-" none) and field=value or field=\u0002op\u0003value with op
 *   eq, neq, ct, nct, in, nin, gte, lte); POST /issues creates one (a blank subject is refused with
 *   Redmine's errors, as 400: the client's requests take 400 as final and would retry a 422), PUT
 *   /issues/<id> changes it and keeps a journal of what changed (attributes, notes, attachments
 *   from "uploads"), GET /issues/<id> with include=journals and
 *   attachments, DELETE. The issue streams of the other users get issue_create, issue_update
 *   (with the changed fields) and issue_delete.
 * - Uploads: POST /uploads takes the raw file and answers its token; an issue saved with the
 *   token gets the attachment, served at content_url; DELETE /attachments/<id>.
 * - Groups (teams) of the server's users: list, read with users, create, rename, add and remove
 *   users, delete.
 * Redmine's users are the server's users, by the same id.
 */
package standin.ptt;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

final class RedmineApi {

	private static final Gson GSON = new Gson();
	private static final String BASE = "/api/emc/";

	/** A status of Redmine's default data; closed ones are left out of the default issue list. */
	private record Status(long id, String name, boolean closed, String color) {
	}

	private record Upload(byte[] data, long author) {
	}

	private final Server server;
	private final HttpApi http;

	private final Map<Long, String> trackers = new LinkedHashMap<>();
	private final Map<Long, Status> statuses = new LinkedHashMap<>();
	private final Map<Long, String> priorities = new LinkedHashMap<>();
	private static final long DEFAULT_PRIORITY = 2;
	private final Map<Long, String> roles = new LinkedHashMap<>();
	private final Map<Long, JsonObject> projects = new LinkedHashMap<>();
	private final Map<Long, JsonObject> issues = new LinkedHashMap<>();
	private final Map<Long, JsonObject> groups = new LinkedHashMap<>();
	private final Map<String, Upload> uploads = new LinkedHashMap<>();
	private final Map<Long, byte[]> files = new LinkedHashMap<>();
	private long nextIssueId = 1;
	private long nextJournalId = 1;
	private long nextAttachmentId = 1;
	private long nextGroupId = 1;

	RedmineApi(Server server, HttpApi http) {
		this.server = server;
		this.http = http;
		trackers.put(1L, "Bug");
		trackers.put(2L, "Feature");
		trackers.put(3L, "Support");
		for (Status status : List.of(new Status(1, "New", false, "#5fb3ff"), new Status(2, "In Progress", false, "#f0c040"),
				new Status(3, "Resolved", false, "#60d060"), new Status(4, "Feedback", false, "#d090ff"),
				new Status(5, "Closed", true, "#a0a0a0"), new Status(6, "Rejected", true, "#ff7070"))) {
			statuses.put(status.id, status);
		}
		priorities.put(1L, "Low");
		priorities.put(DEFAULT_PRIORITY, "Normal");
		priorities.put(3L, "High");
		priorities.put(4L, "Urgent");
		priorities.put(5L, "Immediate");
		roles.put(3L, "Manager");
		roles.put(4L, "Developer");
		roles.put(5L, "Reporter");
		String hostProject;
		synchronized (server) {
			hostProject = server.accounts.serverConfig.get("emc_project");
		}
		if (hostProject != null && !hostProject.isBlank()) {
			JsonObject project = new JsonObject();
			project.addProperty("id", 1L);
			project.addProperty("name", hostProject);
			project.addProperty("identifier", hostProject.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_-]", "-"));
			project.addProperty("description", "");
			project.addProperty("created_on", now());
			project.addProperty("updated_on", now());
			projects.put(1L, project);
		}
		http.route("GET", BASE, true, call -> dispatch("GET", call));
		http.route("POST", BASE, true, call -> dispatch("POST", call));
		http.route("PUT", BASE, true, call -> dispatch("PUT", call));
		http.route("DELETE", BASE, true, call -> dispatch("DELETE", call));
	}

	private HttpApi.Reply dispatch(String method, HttpApi.Call call) throws IOException {
		String[] path = call.rest().replaceFirst("\\.json$", "").split("/");
		Map<String, List<String>> query = query(call.exchange().getRequestURI().getRawQuery());
		synchronized (this) {
			if (path[0].equals("attachments") && path.length > 2 && path[1].equals("download") && method.equals("GET")) {
				return download(path[2], call);
			}
			switch (method + " " + path[0] + (path.length > 1 ? "/" : "") + (path.length > 2 ? path[2] : "")) {
				case "GET enumerations/":
					return !path[1].equals("issue_priorities") ? notFound() : ok(Map.of("issue_priorities", list(priorities, (id, name) -> Map.of("id", id, "name", name,
							"is_default", id == DEFAULT_PRIORITY))));
				case "GET custom_fields":
					return ok(Map.of("custom_fields", List.of()));
				case "GET issue_statuses":
					return ok(Map.of("issue_statuses", statuses.values().stream()
							.map(s -> Map.of("id", s.id, "name", s.name, "is_closed", s.closed, "color", s.color)).toList()));
				case "GET roles":
					return ok(Map.of("roles", list(roles, (id, name) -> Map.of("id", id, "name", name))));
				case "GET trackers":
					return ok(Map.of("trackers", list(trackers, (id, name) -> Map.of("id", id, "name", name))));
				case "GET projects":
					return projectList(query);
				case "PUT projects/":
					return updateProject(path[1], call);
				case "GET projects/issues":
					return path.length > 3 && path[3].equals("count") ? issueCount(path[1], query) : issueList(path[1], query);
				case "POST issues":
					return createIssue(call);
				case "GET issues/":
					return readIssue(path[1], query);
				case "PUT issues/":
					return updateIssue(path[1], call);
				case "DELETE issues/":
					return deleteIssue(path[1], call);
				case "POST uploads":
					return upload(call);
				case "DELETE attachments/":
					return deleteAttachment(path[1], call);
				case "GET groups":
					return ok(Map.of("groups", groups.values().stream().map(g -> Map.of("id", g.get("id"), "name", g.get("name"))).toList()));
				case "GET groups/":
					return readGroup(path[1]);
				case "POST groups":
					return createGroup(call);
				case "PUT groups/":
					return updateGroup(path[1], call);
				case "DELETE groups/":
					return groups.remove(number(path[1])) != null ? ok(Map.of()) : notFound();
				case "POST groups/users":
					return addGroupUsers(path[1], call);
				case "DELETE groups/users":
					return removeGroupUser(path[1], path.length > 3 ? path[3] : "");
				default:
					return notFound();
			}
		}
	}

	// ----- projects ----------------------------------------------------------------------

	private HttpApi.Reply projectList(Map<String, List<String>> query) {
		List<JsonObject> all = new ArrayList<>();
		boolean withTrackers = query.getOrDefault("include", List.of()).contains("trackers");
		for (JsonObject project : projects.values()) {
			JsonObject shown = project.deepCopy();
			if (withTrackers) {
				shown.add("trackers", GSON.toJsonTree(list(trackers, (id, name) -> Map.of("id", id, "name", name))));
			}
			all.add(shown);
		}
		return page(all, "projects", query);
	}

	private HttpApi.Reply updateProject(String key, HttpApi.Call call) {
		JsonObject project = project(key);
		JsonObject sent = member(call, "project");
		if (project == null) {
			return notFound();
		}
		if (sent == null) {
			return unprocessable("Project is missing");
		}
		for (String field : List.of("name", "description", "homepage")) {
			if (sent.has(field) && !sent.get(field).isJsonNull()) {
				project.add(field, sent.get(field));
			}
		}
		project.addProperty("updated_on", now());
		PttServer.log("Redmine: project %s changed by %s", project.get("name").getAsString(), call.user().name);
		return ok(Map.of());
	}

	/** A project by id, identifier or name, as the client names it in the issue paths. */
	private JsonObject project(String key) {
		for (JsonObject project : projects.values()) {
			if (key.equals(project.get("id").getAsString()) || key.equals(project.get("identifier").getAsString())
					|| key.equals(project.get("name").getAsString())) {
				return project;
			}
		}
		return null;
	}

	// ----- issues ------------------------------------------------------------------------

	private HttpApi.Reply issueList(String projectKey, Map<String, List<String>> query) {
		JsonObject project = project(projectKey);
		if (project == null) {
			return notFound();
		}
		List<JsonObject> found = matching(project, query);
		String sort = first(query, "sort");
		if (sort != null) {
			Comparator<JsonObject> order = Comparator.comparing(issue -> sortKey(issue, sort), RedmineApi::compareValues);
			found.sort("desc".equalsIgnoreCase(first(query, "sort_dir")) ? order.reversed() : order);
		}
		List<String> include = query.getOrDefault("include", List.of());
		List<JsonObject> shown = found.stream().map(issue -> render(issue, include)).toList();
		return page(shown, "issues", query);
	}

	private HttpApi.Reply issueCount(String projectKey, Map<String, List<String>> query) {
		JsonObject project = project(projectKey);
		return project == null ? notFound() : ok(Map.of("count", matching(project, query).size()));
	}

	private List<JsonObject> matching(JsonObject project, Map<String, List<String>> query) {
		long projectId = project.get("id").getAsLong();
		List<Predicate<JsonObject>> filters = new ArrayList<>();
		filters.add(issue -> projectId == issue.get("project_id").getAsLong());
		List<String> status = query.get("status_id");
		if (status == null || status.contains("o")) {
			filters.add(issue -> !statuses.get(issue.get("status_id").getAsLong()).closed);
		} else if (status.contains("c")) {
			filters.add(issue -> statuses.get(issue.get("status_id").getAsLong()).closed);
		}
		String parent = first(query, "parent_issue");
		if (parent != null) {
			filters.add(issue -> switch (parent) {
				case "+" -> has(issue, "parent_issue_id");
				case "-" -> !has(issue, "parent_issue_id");
				default -> has(issue, "parent_issue_id") && parent.equals(issue.get("parent_issue_id").getAsString());
			});
		}
		for (String field : List.of("id", "tracker_id", "status_id", "priority_id", "subject", "author_id",
				"assigned_to_id", "created_on", "updated_on", "done_ratio")) {
			List<String> values = new ArrayList<>(query.getOrDefault(field, List.of()));
			values.removeAll(List.of("*", "o", "c"));
			if (values.isEmpty()) {
				continue;
			}
			List<String> plain = values.stream().filter(v -> !v.startsWith("\u0002")).toList();
			if (!plain.isEmpty()) {
				filters.add(issue -> plain.stream().anyMatch(v -> v.equals(text(issue, field))));
			}
			for (String value : values) {
				if (value.startsWith("\u0002") && value.indexOf('\u0003') > 0) {
					filters.add(condition(field, value.substring(1, value.indexOf('\u0003')),
							value.substring(value.indexOf('\u0003') + 1)));
				}
			}
		}
		List<JsonObject> found = new ArrayList<>();
		for (JsonObject issue : issues.values()) {
			if (filters.stream().allMatch(filter -> filter.test(issue))) {
				found.add(issue);
			}
		}
		return found;
	}

	/** One filter of the client's form field=\u0002op\u0003operand. */
	private static Predicate<JsonObject> condition(String field, String op, String operand) {
		List<String> listed = operand.startsWith("[") && operand.endsWith("]")
				? List.of(operand.substring(1, operand.length() - 1).split(",")) : List.of(operand);
		return issue -> {
			String value = text(issue, field);
			String lower = value.toLowerCase(Locale.ROOT);
			return switch (op) {
				case "eq" -> value.equals(operand);
				case "neq" -> !value.equals(operand);
				case "ct" -> lower.contains(operand.toLowerCase(Locale.ROOT));
				case "nct" -> !lower.contains(operand.toLowerCase(Locale.ROOT));
				case "in" -> listed.contains(value);
				case "nin" -> !listed.contains(value);
				case "gte" -> !value.isEmpty() && compareValues(value, operand) >= 0;
				case "lte" -> !value.isEmpty() && compareValues(value, operand) <= 0;
				default -> true;
			};
		};
	}

	private HttpApi.Reply readIssue(String key, Map<String, List<String>> query) {
		JsonObject issue = issues.get(number(key));
		return issue == null ? notFound() : ok(Map.of("issue", render(issue, query.getOrDefault("include", List.of()))));
	}

	private HttpApi.Reply createIssue(HttpApi.Call call) {
		JsonObject sent = member(call, "issue");
		if (sent == null) {
			return unprocessable("Issue is missing");
		}
		JsonObject issue = new JsonObject();
		issue.addProperty("id", nextIssueId);
		issue.addProperty("project_id", has(sent, "project_id") ? sent.get("project_id").getAsLong() : 0L);
		issue.addProperty("tracker_id", has(sent, "tracker_id") ? sent.get("tracker_id").getAsLong() : trackers.keySet().iterator().next());
		issue.addProperty("status_id", has(sent, "status_id") ? sent.get("status_id").getAsLong() : statuses.keySet().iterator().next());
		issue.addProperty("priority_id", has(sent, "priority_id") ? sent.get("priority_id").getAsLong() : DEFAULT_PRIORITY);
		issue.addProperty("author_id", call.user().id);
		issue.addProperty("done_ratio", 0L);
		for (String field : List.of("subject", "description", "assigned_to_id", "assigned_to_group_id", "parent_issue_id",
				"done_ratio", "start_date", "due_date", "estimated_hours")) {
			if (has(sent, field)) {
				issue.add(field, sent.get(field));
			}
		}
		dropNone(issue);
		if (has(sent, "custom_fields")) {
			issue.add("custom_fields", sent.get("custom_fields"));
		}
		issue.addProperty("created_on", now());
		issue.addProperty("updated_on", now());
		issue.add("attachments", new JsonArray());
		issue.add("journals", new JsonArray());
		List<String> errors = validate(issue);
		if (!errors.isEmpty()) {
			PttServer.log("Redmine: issue from %s refused: %s", call.user().name, errors);
			return new HttpApi.Reply(400, Map.of("errors", errors));
		}
		attach(issue, sent, call, null);
		nextIssueId++;
		issues.put(issue.get("id").getAsLong(), issue);
		PttServer.log("Redmine: issue #%d \"%s\" created by %s", issue.get("id").getAsLong(), issue.get("subject").getAsString(), call.user().name);
		http.push(user -> user != call.user(), "issue_create", "[" + issue.get("id").getAsLong() + "]");
		return new HttpApi.Reply(201, Map.of("issue", render(issue, List.of("attachments"))));
	}

	private HttpApi.Reply updateIssue(String key, HttpApi.Call call) {
		JsonObject issue = issues.get(number(key));
		if (issue == null) {
			return notFound();
		}
		JsonObject sent = member(call, "issue");
		if (sent == null) {
			return unprocessable("Issue is missing");
		}
		JsonObject changed = issue.deepCopy();
		JsonArray details = new JsonArray();
		for (String field : List.of("project_id", "tracker_id", "status_id", "priority_id", "assigned_to_id", "assigned_to_group_id",
				"parent_issue_id", "subject", "description", "done_ratio", "start_date", "due_date", "estimated_hours")) {
			if (!sent.has(field)) {
				continue;
			}
			JsonElement value = sent.get(field);
			String before = text(issue, field);
			boolean none = value.isJsonNull() || value.getAsString().isEmpty()
					|| field.endsWith("_id") && value.getAsString().equals("0");
			String after = none ? "" : value.getAsString();
			if (!before.equals(after) && !(field.endsWith("_id") && !before.isEmpty() && !after.isEmpty()
					&& Double.parseDouble(before) == Double.parseDouble(after))) {
				if (none) {
					changed.remove(field);
				} else {
					changed.add(field, value);
				}
				JsonObject detail = new JsonObject();
				detail.addProperty("property", "attr");
				detail.addProperty("name", field);
				detail.addProperty("old_value", before.isEmpty() ? null : before);
				detail.addProperty("new_value", after.isEmpty() ? null : after);
				details.add(detail);
			}
		}
		if (has(sent, "custom_fields")) {
			changed.add("custom_fields", sent.get("custom_fields"));
		}
		List<String> errors = validate(changed);
		if (!errors.isEmpty()) {
			PttServer.log("Redmine: change of issue #%s by %s refused: %s", key, call.user().name, errors);
			return new HttpApi.Reply(400, Map.of("errors", errors));
		}
		attach(changed, sent, call, details);
		String notes = has(sent, "notes") ? sent.get("notes").getAsString() : "";
		if (!details.isEmpty() || !notes.isEmpty()) {
			JsonObject journal = new JsonObject();
			journal.addProperty("id", nextJournalId++);
			journal.add("user", reference(call.user().id, call.user().name));
			journal.addProperty("notes", notes);
			journal.addProperty("created_on", now());
			journal.add("details", details);
			changed.getAsJsonArray("journals").add(journal);
			changed.addProperty("updated_on", now());
		}
		issues.put(issue.get("id").getAsLong(), changed);
		PttServer.log("Redmine: issue #%s changed by %s: %d change(s)%s", key, call.user().name, details.size(),
				notes.isEmpty() ? "" : ", note \"" + notes + "\"");
		if (!details.isEmpty() || !notes.isEmpty()) {
			List<Map<String, Object>> fields = new ArrayList<>();
			for (JsonElement detail : details) {
				JsonObject d = detail.getAsJsonObject();
				fields.add(Map.of("field_name", d.get("name").getAsString(), "value", shownValue(d.get("name").getAsString(), d.get("new_value"))));
			}
			if (!notes.isEmpty()) {
				fields.add(Map.of("field_name", "notes", "value", notes));
			}
			http.push(user -> user != call.user(), "issue_update",
					GSON.toJson(Map.of("id", List.of(issue.get("id").getAsLong()), "notify_fields", fields)));
		}
		return ok(Map.of());
	}

	private HttpApi.Reply deleteIssue(String key, HttpApi.Call call) {
		long id = number(key);
		if (issues.remove(id) == null) {
			return notFound();
		}
		for (JsonObject child : issues.values()) {
			if (has(child, "parent_issue_id") && child.get("parent_issue_id").getAsLong() == id) {
				child.remove("parent_issue_id");
			}
		}
		PttServer.log("Redmine: issue #%d deleted by %s", id, call.user().name);
		http.push(user -> user != call.user(), "issue_delete", "[" + id + "]");
		return ok(Map.of());
	}

	/** What Redmine checks of an issue before keeping it. */
	private List<String> validate(JsonObject issue) {
		List<String> errors = new ArrayList<>();
		if (!has(issue, "subject") || issue.get("subject").getAsString().isBlank()) {
			errors.add("Subject cannot be blank");
		}
		if (!projects.containsKey(issue.get("project_id").getAsLong())) {
			errors.add("Project is invalid");
		}
		if (!trackers.containsKey(issue.get("tracker_id").getAsLong())) {
			errors.add("Tracker is invalid");
		}
		if (!statuses.containsKey(issue.get("status_id").getAsLong())) {
			errors.add("Status is invalid");
		}
		if (!priorities.containsKey(issue.get("priority_id").getAsLong())) {
			errors.add("Priority is invalid");
		}
		if (has(issue, "assigned_to_id") && userName(issue.get("assigned_to_id").getAsLong()) == null) {
			errors.add("Assignee is invalid");
		}
		if (has(issue, "assigned_to_group_id") && !groups.containsKey(issue.get("assigned_to_group_id").getAsLong())) {
			errors.add("Assignee is invalid");
		}
		if (has(issue, "parent_issue_id") && (!issues.containsKey(issue.get("parent_issue_id").getAsLong())
				|| issue.get("parent_issue_id").getAsLong() == issue.get("id").getAsLong())) {
			errors.add("Parent task is invalid");
		}
		return errors;
	}

	/** The issue as Redmine shows it: references as {id, name}, and the ids the client also reads. */
	private JsonObject render(JsonObject issue, List<String> include) {
		JsonObject shown = new JsonObject();
		shown.add("id", issue.get("id"));
		long projectId = issue.get("project_id").getAsLong();
		shown.add("project", reference(projectId, projects.get(projectId).get("name").getAsString()));
		shown.add("tracker", reference(issue.get("tracker_id").getAsLong(), trackers.get(issue.get("tracker_id").getAsLong())));
		shown.add("status", reference(issue.get("status_id").getAsLong(), statuses.get(issue.get("status_id").getAsLong()).name));
		shown.add("priority", reference(issue.get("priority_id").getAsLong(), priorities.get(issue.get("priority_id").getAsLong())));
		long author = issue.get("author_id").getAsLong();
		shown.add("author", reference(author, userName(author)));
		// the client reads both always; {"id":0,"name":""} is nobody
		long assignee = has(issue, "assigned_to_id") ? issue.get("assigned_to_id").getAsLong() : 0;
		shown.add("assigned_to", reference(assignee, assignee != 0 ? userName(assignee) : ""));
		JsonObject group = has(issue, "assigned_to_group_id") ? groups.get(issue.get("assigned_to_group_id").getAsLong()) : null;
		shown.add("assigned_to_group", group != null ? reference(group.get("id").getAsLong(), group.get("name").getAsString()) : reference(0, ""));
		for (Map.Entry<String, JsonElement> entry : issue.entrySet()) {
			if (!entry.getKey().equals("attachments") && !entry.getKey().equals("journals")) {
				shown.add(entry.getKey(), entry.getValue());
			}
		}
		if (include.contains("attachments")) {
			shown.add("attachments", issue.get("attachments"));
		}
		if (include.contains("journals")) {
			shown.add("journals", issue.get("journals"));
		}
		return shown;
	}

	// ----- attachments -------------------------------------------------------------------

	private HttpApi.Reply upload(HttpApi.Call call) {
		if (call.data().length == 0) {
			return new HttpApi.Reply(400, Map.of("errors", List.of("This file cannot be uploaded because it is empty")));
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		uploads.put(token, new Upload(call.data(), call.user().id));
		PttServer.log("Redmine: upload of %d bytes by %s", call.data().length, call.user().name);
		return new HttpApi.Reply(201, Map.of("upload", Map.of("token", token)));
	}

	/** The uploads named in the issue sent become its attachments (and details of its journal). */
	private void attach(JsonObject issue, JsonObject sent, HttpApi.Call call, JsonArray details) {
		User user = call.user();
		if (!sent.has("uploads") || !sent.get("uploads").isJsonArray()) {
			return;
		}
		for (JsonElement element : sent.getAsJsonArray("uploads")) {
			JsonObject named = element.getAsJsonObject();
			Upload upload = has(named, "token") ? uploads.remove(named.get("token").getAsString()) : null;
			if (upload == null) {
				continue;
			}
			long id = nextAttachmentId++;
			String filename = has(named, "filename") ? named.get("filename").getAsString() : "file" + id;
			files.put(id, upload.data);
			JsonObject attachment = new JsonObject();
			attachment.addProperty("id", id);
			attachment.addProperty("filename", filename);
			attachment.addProperty("filesize", upload.data.length);
			attachment.addProperty("content_url", "https://" + call.exchange().getRequestHeaders().getFirst("Host") + BASE + "attachments/download/" + id + "/"
					+ URLDecoder.decode(filename, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9._-]", "_"));
			attachment.add("author", reference(user.id, user.name));
			attachment.addProperty("created_on", now());
			issue.getAsJsonArray("attachments").add(attachment);
			if (details != null) {
				JsonObject detail = new JsonObject();
				detail.addProperty("property", "attachment");
				detail.addProperty("name", String.valueOf(id));
				detail.add("old_value", JsonNull.INSTANCE);
				detail.addProperty("new_value", filename);
				details.add(detail);
			}
			PttServer.log("Redmine: attachment %d \"%s\" (%d bytes) on issue #%d", id, filename, upload.data.length, issue.get("id").getAsLong());
		}
	}

	private HttpApi.Reply download(String key, HttpApi.Call call) throws IOException {
		byte[] data = files.get(number(key));
		if (data == null) {
			return notFound();
		}
		call.exchange().getResponseHeaders().set("Content-Type", "application/octet-stream");
		call.exchange().sendResponseHeaders(200, data.length);
		call.exchange().getResponseBody().write(data);
		PttServer.log("HTTP GET %s -> 200 (%d bytes)", call.exchange().getRequestURI().getPath(), data.length);
		return HttpApi.STREAMED;
	}

	private HttpApi.Reply deleteAttachment(String key, HttpApi.Call call) {
		long id = number(key);
		for (JsonObject issue : issues.values()) {
			JsonArray attachments = issue.getAsJsonArray("attachments");
			for (int i = 0; i < attachments.size(); i++) {
				JsonObject attachment = attachments.get(i).getAsJsonObject();
				if (attachment.get("id").getAsLong() == id) {
					attachments.remove(i);
					files.remove(id);
					JsonObject detail = new JsonObject();
					detail.addProperty("property", "attachment");
					detail.addProperty("name", String.valueOf(id));
					detail.add("old_value", attachment.get("filename"));
					detail.add("new_value", JsonNull.INSTANCE);
					JsonArray details = new JsonArray();
					details.add(detail);
					JsonObject journal = new JsonObject();
					journal.addProperty("id", nextJournalId++);
					journal.add("user", reference(call.user().id, call.user().name));
					journal.addProperty("notes", "");
					journal.addProperty("created_on", now());
					journal.add("details", details);
					issue.getAsJsonArray("journals").add(journal);
					PttServer.log("Redmine: attachment %d deleted by %s", id, call.user().name);
					return ok(Map.of());
				}
			}
		}
		return notFound();
	}

	// ----- groups ------------------------------------------------------------------------

	private HttpApi.Reply readGroup(String key) {
		JsonObject group = groups.get(number(key));
		if (group == null) {
			return notFound();
		}
		JsonArray users = new JsonArray();
		for (JsonElement id : group.getAsJsonArray("user_ids")) {
			users.add(reference(id.getAsLong(), userName(id.getAsLong())));
		}
		return ok(Map.of("group", Map.of("id", group.get("id"), "name", group.get("name"), "users", users)));
	}

	private HttpApi.Reply createGroup(HttpApi.Call call) {
		JsonObject sent = member(call, "group");
		String name = sent != null && has(sent, "name") ? sent.get("name").getAsString().trim() : "";
		List<String> errors = groupNameErrors(name, null);
		JsonArray members = sent != null && sent.has("user_ids") ? sent.getAsJsonArray("user_ids") : new JsonArray();
		if (!errors.isEmpty() || !knownUsers(members)) {
			return new HttpApi.Reply(400, Map.of("errors", errors.isEmpty() ? List.of("User is invalid") : errors));
		}
		JsonObject group = new JsonObject();
		group.addProperty("id", nextGroupId++);
		group.addProperty("name", name);
		group.add("user_ids", members);
		groups.put(group.get("id").getAsLong(), group);
		PttServer.log("Redmine: group %s created by %s", name, call.user().name);
		return new HttpApi.Reply(201, Map.of("group", Map.of("id", group.get("id"), "name", name, "users", new JsonArray())));
	}

	private HttpApi.Reply updateGroup(String key, HttpApi.Call call) {
		JsonObject group = groups.get(number(key));
		JsonObject sent = member(call, "group");
		if (group == null) {
			return notFound();
		}
		if (sent != null && has(sent, "name")) {
			String name = sent.get("name").getAsString().trim();
			List<String> errors = groupNameErrors(name, group);
			if (!errors.isEmpty()) {
				return new HttpApi.Reply(400, Map.of("errors", errors));
			}
			group.addProperty("name", name);
		}
		PttServer.log("Redmine: group %d changed by %s", group.get("id").getAsLong(), call.user().name);
		return ok(Map.of());
	}

	private HttpApi.Reply addGroupUsers(String key, HttpApi.Call call) {
		JsonObject group = groups.get(number(key));
		if (group == null) {
			return notFound();
		}
		JsonObject sent = call.body().isBlank() ? null : parse(call.body());
		JsonArray added = new JsonArray();
		if (sent != null && sent.has("user_ids") && sent.get("user_ids").isJsonArray()) {
			added = sent.getAsJsonArray("user_ids");
		} else if (sent != null && has(sent, "user_id")) {
			added.add(sent.get("user_id"));
		}
		if (added.isEmpty() || !knownUsers(added)) {
			return new HttpApi.Reply(400, Map.of("errors", List.of("User is invalid")));
		}
		JsonArray members = group.getAsJsonArray("user_ids");
		for (JsonElement id : added) {
			if (!members.contains(id)) {
				members.add(id.getAsLong());
			}
		}
		PttServer.log("Redmine: group %d: users %s added", group.get("id").getAsLong(), added);
		return ok(Map.of());
	}

	private HttpApi.Reply removeGroupUser(String groupKey, String userKey) {
		JsonObject group = groups.get(number(groupKey));
		if (group == null) {
			return notFound();
		}
		JsonArray members = group.getAsJsonArray("user_ids");
		for (int i = 0; i < members.size(); i++) {
			if (members.get(i).getAsLong() == number(userKey)) {
				members.remove(i);
				PttServer.log("Redmine: group %d: user %s removed", group.get("id").getAsLong(), userKey);
				return ok(Map.of());
			}
		}
		return notFound();
	}

	private List<String> groupNameErrors(String name, JsonObject self) {
		if (name.isEmpty()) {
			return List.of("Name cannot be blank");
		}
		for (JsonObject group : groups.values()) {
			if (group != self && group.get("name").getAsString().equalsIgnoreCase(name)) {
				return List.of("Name has already been taken");
			}
		}
		return List.of();
	}

	private boolean knownUsers(JsonArray ids) {
		for (JsonElement id : ids) {
			if (!id.isJsonPrimitive() || userName(id.getAsLong()) == null) {
				return false;
			}
		}
		return true;
	}

	// ----- helpers -----------------------------------------------------------------------

	private String userName(long id) {
		synchronized (server) {
			User user = server.accounts.users.get((int) id);
			return user != null ? user.name : null;
		}
	}

	/** How a changed field is shown in the notice to the others: the name of what an id names. */
	private String shownValue(String field, JsonElement value) {
		if (value == null || value.isJsonNull()) {
			return "";
		}
		String text = value.getAsString();
		long id = text.matches("\\d+") ? Long.parseLong(text) : -1;
		String name = switch (field) {
			case "tracker_id" -> trackers.get(id);
			case "status_id" -> statuses.containsKey(id) ? statuses.get(id).name : null;
			case "priority_id" -> priorities.get(id);
			case "assigned_to_id" -> userName(id);
			default -> null;
		};
		return name != null ? name : text;
	}

	/** What a sort compares: the name of a reference (tracker_id or author), else the stored value. */
	private String sortKey(JsonObject issue, String field) {
		JsonObject shown = render(issue, List.of());
		String reference = field.equals("parent_issue_id") ? field : field.replaceFirst("_id$", "");
		if (shown.has(reference) && shown.get(reference).isJsonObject()) {
			return shown.getAsJsonObject(reference).get("name").getAsString();
		}
		return text(issue, field);
	}

	private static String text(JsonObject object, String field) {
		return has(object, field) ? object.get(field).getAsString() : "";
	}

	private static int compareValues(String a, String b) {
		if (a.matches("-?\\d+(\\.\\d+)?") && b.matches("-?\\d+(\\.\\d+)?")) {
			return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
		}
		return a.compareToIgnoreCase(b);
	}

	private static boolean has(JsonObject object, String field) {
		return object.has(field) && !object.get(field).isJsonNull();
	}

	/** An id of 0 or an empty text names nothing (the client's "no assignee"). */
	private static void dropNone(JsonObject issue) {
		for (String field : List.of("assigned_to_id", "assigned_to_group_id", "parent_issue_id")) {
			if (has(issue, field) && (issue.get(field).getAsString().isEmpty() || issue.get(field).getAsDouble() == 0)) {
				issue.remove(field);
			}
		}
	}

	private static JsonObject reference(long id, String name) {
		JsonObject reference = new JsonObject();
		reference.addProperty("id", id);
		reference.addProperty("name", name);
		return reference;
	}

	private static <T> List<Map<String, Object>> list(Map<Long, T> items, java.util.function.BiFunction<Long, T, Map<String, Object>> shape) {
		List<Map<String, Object>> list = new ArrayList<>();
		items.forEach((id, item) -> list.add(shape.apply(id, item)));
		return list;
	}

	private static HttpApi.Reply page(List<JsonObject> all, String key, Map<String, List<String>> query) {
		int offset = (int) Math.max(0, number(Objects.requireNonNullElse(first(query, "offset"), "0")));
		int limit = (int) Math.max(1, Math.min(100, number(Objects.requireNonNullElse(first(query, "limit"), "25"))));
		List<JsonObject> shown = all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put(key, shown);
		answer.put("total_count", all.size());
		answer.put("offset", offset);
		answer.put("limit", limit);
		return ok(answer);
	}

	private static JsonObject member(HttpApi.Call call, String name) {
		JsonObject body = parse(call.body());
		return body != null && body.has(name) && body.get(name).isJsonObject() ? body.getAsJsonObject(name) : null;
	}

	private static JsonObject parse(String body) {
		try {
			JsonElement element = JsonParser.parseString(body);
			return element.isJsonObject() ? element.getAsJsonObject() : null;
		} catch (JsonParseException | IllegalStateException e) {
			return null;
		}
	}

	private static Map<String, List<String>> query(String raw) {
		Map<String, List<String>> query = new LinkedHashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
				String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), StandardCharsets.UTF_8);
				query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
			}
		}
		return query;
	}

	private static String first(Map<String, List<String>> query, String name) {
		List<String> values = query.get(name);
		return values == null || values.isEmpty() ? null : values.get(0);
	}

	private static long number(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String now() {
		return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
	}

	private static HttpApi.Reply ok(Object body) {
		return new HttpApi.Reply(200, body);
	}

	private static HttpApi.Reply notFound() {
		return new HttpApi.Reply(404, Map.of("errors", List.of("Not found")));
	}

	private static HttpApi.Reply unprocessable(String error) {
		return new HttpApi.Reply(400, Map.of("errors", List.of(error)));
	}
}
