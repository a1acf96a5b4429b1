/*
 * Stand-in PTT server, written from the client's callers (plugins/channel/zones/GetUnitiesListRequest,
 * UnityDto, UnityChannelDto, ChannelService.initZones): the unities (zones) of the HTTP API.
 * GET /api/unities/server_id/<server id> answers the unities of the accounts file
 * (unity.<id>.name|channels|state), each with its channels as {id, unity_id, channel_id}; the
 * console makes zones of those in state 1 (active).
 */
package standin.ptt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class UnitiesApi {

	private final Server server;

	private UnitiesApi(Server server) {
		this.server = server;
	}

	static void register(HttpApi api, Server server) {
		api.route("GET", "/api/unities/server_id/", true, new UnitiesApi(server)::unities);
	}

	/** <server id> -> {success, unities: [{id, name, state_id, channels: [{id, unity_id, channel_id}]}]} */
	private HttpApi.Reply unities(HttpApi.Call call) {
		synchronized (server) {
			if (!call.rest().equals(String.valueOf(server.accounts.serverId))) {
				return new HttpApi.Reply(404, HttpApi.failure("Unknown server " + call.rest()));
			}
			// unity.<id>.<field>=<value>, by unity id
			Map<Integer, Map<String, String>> keys = new TreeMap<>();
			server.accounts.unities.forEach((key, value) -> {
				String[] parts = key.split("\\.", 2);
				keys.computeIfAbsent(Integer.parseInt(parts[0]), id -> new TreeMap<>()).put(parts[1], value);
			});
			List<Map<String, Object>> unities = new ArrayList<>();
			int link = 0;
			for (Map.Entry<Integer, Map<String, String>> unity : keys.entrySet()) {
				int id = unity.getKey();
				List<Map<String, Object>> channels = new ArrayList<>();
				for (String channel : unity.getValue().getOrDefault("channels", "").split(",")) {
					if (!channel.isBlank()) {
						channels.add(Map.of("id", ++link, "unity_id", id, "channel_id", Integer.parseInt(channel.trim())));
					}
				}
				Map<String, Object> answer = new LinkedHashMap<>();
				answer.put("id", id);
				answer.put("name", unity.getValue().getOrDefault("name", "Unity " + id));
				answer.put("state_id", Integer.parseInt(unity.getValue().getOrDefault("state", "1")));
				answer.put("channels", channels);
				unities.add(answer);
			}
			return new HttpApi.Reply(200, Map.of("success", true, "unities", unities));
		}
	}
}
