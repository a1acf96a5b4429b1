/*
 * Stand-in PTT server, written from the client's callers (dc/window/server_checker,
 * GetMicroservicesInfoRequest): GET /api/metric/service_statuses, the services this server runs
 * (the PTT server and this HTTP API) with their ports and state, shown by the server checker.
 */
package standin.ptt;

import java.util.List;
import java.util.Map;

final class ServiceStatusApi {

	private ServiceStatusApi() {
	}

	/** The states are written as the console's English texts, which it matches case-insensitively. */
	static void register(HttpApi api, String host, int pttPort, int httpPort) {
		api.route("GET", "/api/metric/service_statuses", false, call -> new HttpApi.Reply(200, Map.of(
				"success", true,
				"service_statuses", List.of(
						Map.of("name", "PTT server", "host", host, "port", pttPort, "version", "1.0", "status", "on"),
						Map.of("name", "HTTP API", "host", host, "port", httpPort, "version", "1.0", "status", "on")))));
	}
}
