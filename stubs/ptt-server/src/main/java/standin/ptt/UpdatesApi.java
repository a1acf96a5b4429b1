/*
 * Stand-in PTT server, written from the client's callers (service/version/VersionCheck,
 * VersionCheckRequest): the client releases of the HTTP API. GET /api/updates/<app>/<channel>
 * answers the release published for the app in the accounts file (update.<app>.version, or
 * update.*.version for every app) and whether it must be installed (force_install); the console
 * offers it when it is newer than its own version. GET /actions/updates/<app>/<channel>/<version>
 * sends the release's installer file (update.<app>.file), when one is published.
 */
package standin.ptt;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

final class UpdatesApi {

	private final Server server;

	private UpdatesApi(Server server) {
		this.server = server;
	}

	static void register(HttpApi api, Server server) {
		UpdatesApi updates = new UpdatesApi(server);
		api.route("GET", "/api/updates/", false, updates::release);
		api.route("GET", "/actions/updates/", false, updates::download);
	}

	/** <app>/<channel> -> {version, force_install} */
	private HttpApi.Reply release(HttpApi.Call call) {
		String app = call.rest().split("/")[0];
		String version = setting(app, "version");
		if (version == null) {
			return new HttpApi.Reply(404, HttpApi.failure("No release of " + app + " published"));
		}
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("success", true);
		answer.put("version", version);
		answer.put("force_install", Boolean.parseBoolean(setting(app, "force_install")));
		return new HttpApi.Reply(200, answer);
	}

	/** <app>/<channel>/<version>: the installer, with its length and name in the headers. */
	private HttpApi.Reply download(HttpApi.Call call) throws IOException {
		String[] path = call.rest().split("/");
		String app = path[0];
		String file = setting(app, "file");
		if (path.length < 3 || !path[2].equals(setting(app, "version")) || file == null || !Files.isRegularFile(Path.of(file))) {
			return new HttpApi.Reply(404, HttpApi.failure("No installer of " + call.rest() + " published"));
		}
		byte[] installer = Files.readAllBytes(Path.of(file));
		HttpExchange exchange = call.exchange();
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.getResponseHeaders().set("File-Name", Path.of(file).getFileName().toString());
		exchange.sendResponseHeaders(200, installer.length);
		exchange.getResponseBody().write(installer);
		PttServer.log("HTTP installer %s (%d bytes) sent", file, installer.length);
		return HttpApi.STREAMED;
	}

	private String setting(String app, String name) {
		synchronized (server) {
			String value = server.accounts.updates.get(app + "." + name);
			return value != null ? value : server.accounts.updates.get("*." + name);
		}
	}
}
