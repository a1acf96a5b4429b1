/*
 * Stand-in PTT server, written from the client's callers (kotlin/requests/profiles,
 * ProfilesInteractor, UserPanelView): the user profiles of the HTTP API. The schema lists the roles
 * and each role's statuses (name and colour); a user's profile holds its Role, Status and Avatar
 * (a Base64 image or {backgroundColor, textColor}). Profiles are kept in memory, starting from the
 * accounts file (profile.*); every change is sent to the event streams as up_create or up_update.
 */
package standin.ptt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfilesApi {

	private static final int SCHEMA_ID = 1;

	private final Server server;
	private final HttpApi api;
	/** The profile of each user id that has one. */
	private final Map<Integer, Map<String, Object>> profiles = new LinkedHashMap<>();

	private ProfilesApi(Server server, HttpApi api) {
		this.server = server;
		this.api = api;
		// profile.user.<id>.<field>=<value>
		server.accounts.profiles.forEach((key, value) -> {
			String[] parts = key.split("\\.", 3);
			if (parts.length == 3 && parts[0].equals("user")) {
				profiles.computeIfAbsent(Integer.parseInt(parts[1]), id -> new LinkedHashMap<>()).put(parts[2], value);
			}
		});
	}

	static void register(HttpApi api, Server server) {
		ProfilesApi profiles = new ProfilesApi(server, api);
		api.route("GET", "/api/profiles/users/", true, profiles::get);
		api.route("PUT", "/api/profiles/users/", true, profiles::update);
		api.route("POST", "/api/profiles/users", true, profiles::create);
	}

	/** schemas | schemas/<id> | <user id>/<server id> */
	private HttpApi.Reply get(HttpApi.Call call) {
		String[] path = call.rest().split("/");
		if (path[0].equals("schemas")) {
			if (path.length == 1) {
				return new HttpApi.Reply(200, Map.of("success", true, "schemas", List.of(schemaHead())));
			}
			if (path.length == 2 && path[1].equals(String.valueOf(SCHEMA_ID))) {
				return new HttpApi.Reply(200, Map.of("success", true, "schema", schema()));
			}
			return new HttpApi.Reply(404, HttpApi.failure("Unknown schema " + call.rest()));
		}
		Integer userId = userId(path);
		if (userId == null) {
			return new HttpApi.Reply(404, HttpApi.failure("Unknown profile " + call.rest()));
		}
		synchronized (profiles) {
			Map<String, Object> profile = profiles.get(userId);
			if (profile == null) {
				return new HttpApi.Reply(404, HttpApi.failure("No profile for user " + userId));
			}
			return new HttpApi.Reply(200, Map.of("success", true, "user_profile", userProfile(userId, profile)));
		}
	}

	/** {append, user_profile: {profile}}: append merges the fields into the profile, else replaces it. */
	@SuppressWarnings("unchecked")
	private HttpApi.Reply update(HttpApi.Call call) {
		Integer userId = userId(call.rest().split("/"));
		Map<String, Object> body = call.json();
		if (userId == null || !(body.get("user_profile") instanceof Map<?, ?> userProfile)
				|| !(userProfile.get("profile") instanceof Map<?, ?> fields)) {
			return new HttpApi.Reply(400, HttpApi.failure("Expected {user_profile: {profile}} for a user"));
		}
		Map<String, Object> profile;
		synchronized (profiles) {
			profile = profiles.get(userId);
			if (profile == null) {
				return new HttpApi.Reply(404, HttpApi.failure("No profile for user " + userId));
			}
			if (!Boolean.TRUE.equals(body.get("append"))) {
				profile.clear();
			}
			profile.putAll((Map<String, Object>) fields);
			profile = new LinkedHashMap<>(profile);
		}
		PttServer.log("Profile of user %d changed: %s", userId, fields.keySet());
		api.publish("up_update", Map.of("user_id", userId, "profile", profile));
		return new HttpApi.Reply(200, Map.of("success", true));
	}

	/** {user_profile: {user_id, server_id, profile}}; a user has one profile. */
	@SuppressWarnings("unchecked")
	private HttpApi.Reply create(HttpApi.Call call) {
		Map<String, Object> body = call.json();
		if (!(body.get("user_profile") instanceof Map<?, ?> userProfile)
				|| !(userProfile.get("user_id") instanceof Number id)
				|| !(userProfile.get("profile") instanceof Map<?, ?> fields)) {
			return new HttpApi.Reply(400, HttpApi.failure("Expected {user_profile: {user_id, profile}}"));
		}
		int userId = id.intValue();
		if (server.user(userId) == null) {
			return new HttpApi.Reply(404, HttpApi.failure("Unknown user " + userId));
		}
		Map<String, Object> profile = new LinkedHashMap<>((Map<String, Object>) fields);
		synchronized (profiles) {
			if (profiles.containsKey(userId)) {
				return new HttpApi.Reply(409, HttpApi.failure("User " + userId + " has a profile"));
			}
			profiles.put(userId, profile);
		}
		PttServer.log("Profile of user %d created: %s", userId, profile.keySet());
		api.publish("up_create", Map.of("user_id", userId, "profile", profile));
		return new HttpApi.Reply(200, Map.of("success", true));
	}

	private Integer userId(String[] path) {
		try {
			if (path.length == 2 && Integer.parseInt(path[1]) == server.accounts.serverId) {
				int userId = Integer.parseInt(path[0]);
				return server.user(userId) != null ? userId : null;
			}
		} catch (NumberFormatException e) {
			// not a user's profile
		}
		return null;
	}

	private Map<String, Object> userProfile(int userId, Map<String, Object> profile) {
		Map<String, Object> userProfile = new LinkedHashMap<>();
		userProfile.put("user_id", userId);
		userProfile.put("server_id", server.accounts.serverId);
		userProfile.put("profile", new LinkedHashMap<>(profile));
		return userProfile;
	}

	private Map<String, Object> schemaHead() {
		Map<String, Object> schema = new LinkedHashMap<>();
		schema.put("id", SCHEMA_ID);
		schema.put("server_id", server.accounts.serverId);
		schema.put("name", server.accounts.profiles.getOrDefault("schema.name", "Profiles"));
		return schema;
	}

	/** meta.Role.map: role -> [{name, color}] from profile.role.<role>=<status>:<colour>,... */
	private Map<String, Object> schema() {
		Map<String, Object> roles = new LinkedHashMap<>();
		server.accounts.profiles.forEach((key, value) -> {
			if (key.startsWith("role.")) {
				List<Map<String, String>> statuses = new ArrayList<>();
				for (String status : value.split(",")) {
					String[] nameColour = status.trim().split(":", 2);
					statuses.add(Map.of("name", nameColour[0], "color", nameColour.length > 1 ? nameColour[1] : "#808080"));
				}
				roles.put(key.substring("role.".length()), statuses);
			}
		});
		Map<String, Object> meta = new LinkedHashMap<>();
		meta.put("Role", Map.of("name", "Role", "map", roles));
		meta.put("Status", Map.of("name", "Status"));
		Map<String, Object> schema = schemaHead();
		schema.put("meta", meta);
		return schema;
	}
}
