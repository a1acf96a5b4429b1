/*
 * Stand-in PTT server, written from the client's callers (service/connection, service/request,
 * plugins/connection, the mail channel): the host's HTTP API over HTTPS with the server's
 * certificate. Sessions (a token for a user's id and password), the general settings, the
 * connection actions, the server-sent event stream with its ping events, the mail endpoint (and
 * GET /api/mail, the mails kept, to check what was sent).
 * Endpoints are registered in a small table (route), so more can be added next to these.
 */
package standin.ptt;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;


final class HttpApi {

	/** What an endpoint gets: the request, the rest of the path under a prefix route, and the user of its token. */
	record Call(HttpExchange exchange, String rest, String body, User user, String token, byte[] data) {
		/** The first value of each query parameter. */
		Map<String, String> query() {
			return HttpApi.query(exchange.getRequestURI());
		}

		/** The values of the query parameter, in order. */
		List<String> queryAll(String name) {
			return parameters(exchange.getRequestURI()).getOrDefault(name, List.of());
		}

		/** The body as a JSON object; an empty one when it is none. */
		JsonObject object() {
			return HttpApi.object(body);
		}

		Map<String, Object> json() {
			try {
				Map<String, Object> map = GSON.fromJson(body, new TypeToken<Map<String, Object>>() { }.getType());
				return map != null ? map : Map.of();
			} catch (JsonParseException e) {
				return Map.of();
			}
		}
	}

	/** Status and a body written as JSON; STREAMED when the endpoint answered itself. */
	record Reply(int status, Object body) {
	}

	interface Endpoint {
		Reply handle(Call call) throws IOException;
	}

	private record Route(boolean authorized, Endpoint endpoint) {
	}

	private record Token(User user, long expiresAt) {
	}

	/** An open event stream: its user and the frames waiting to be written to it. */
	private record Stream(User user, BlockingQueue<String> frames) {
	}

	static final Reply STREAMED = new Reply(0, null);
	private static final Gson GSON = new Gson();
	/** Life of a token (ms); the client refreshes it 3 s before (it reads expires_at as this duration). */
	private static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000;
	private static final long DEFAULT_PING_PERIOD_MS = 3000;

	private final Server server;
	private final Map<String, Route> routes = new LinkedHashMap<>();
	private final Map<String, Token> tokens = new ConcurrentHashMap<>();
	private final Map<String, User> refreshTokens = new ConcurrentHashMap<>();
	private final List<Map<String, Object>> mails = Collections.synchronizedList(new ArrayList<>());
	private final Map<String, Stream> streams = new ConcurrentHashMap<>();

	HttpApi(Server server) {
		this.server = server;
		route("POST", "/api/sessions", false, this::createSession);
		route("POST", "/api/sessions/refresh", false, this::refreshSession);
		route("DELETE", "/api/sessions", true, this::deleteSession);
		route("GET", "/api/config/general/", true, this::generalSetting);
		route("GET", "/actions/connection/connect", true, call -> ok());
		route("GET", "/actions/connection/ping", true, call -> ok());
		route("GET", "/actions/connection/disconnect", false, call -> ok());
		route("GET", "/actions/events/subscribe/sse", true, this::subscribe);
		route("GET", "/actions/events/sse/pong", true, call -> ok());
		route("POST", "/api/mail", true, this::mail);
		route("GET", "/api/mail", true, call -> new Reply(200, Map.of("success", true, "mails", new ArrayList<>(mails))));
		server.messages.api.routes(this);
		CallsApi.routes(this, server);
	}

	/** A path ending in "/" takes every path under it; the endpoint finds the remainder in Call.rest. */
	void route(String method, String path, boolean authorized, Endpoint endpoint) {
		routes.put(method + " " + path, new Route(authorized, endpoint));
	}

	void start(InetSocketAddress address, Tls tls) throws IOException {
		tls.serve(address, this::handle);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		try (exchange) {
			String rest = "";
			Route route = routes.get(method + " " + path);
			if (route == null) {
				for (Map.Entry<String, Route> entry : routes.entrySet()) {
					String prefix = entry.getKey();
					if (prefix.endsWith("/") && (method + " " + path).startsWith(prefix)) {
						route = entry.getValue();
						rest = (method + " " + path).substring(prefix.length());
					}
				}
			}
			Reply reply;
			byte[] data = exchange.getRequestBody().readAllBytes();
			String body = new String(data, StandardCharsets.UTF_8);
			String token = bearer(exchange);
			Token session = token != null ? tokens.get(token) : null;
			if (session != null && session.expiresAt < System.currentTimeMillis()) {
				tokens.remove(token);
				session = null;
			}
			if (route == null) {
				reply = new Reply(404, failure("Not found"));
			} else if (route.authorized && session == null) {
				reply = new Reply(401, failure("Unauthorized"));
			} else {
				reply = route.endpoint.handle(new Call(exchange, rest, body, session != null ? session.user : null, token, data));
			}
			if (reply != STREAMED) {
				byte[] json = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(reply.status, json.length);
				exchange.getResponseBody().write(json);
				PttServer.log("HTTP %s %s -> %d", method, path, reply.status);
			}
		} catch (IOException | RuntimeException e) {
			PttServer.log("HTTP %s %s failed: %s", method, path, e);
		}
	}

	// ----- sessions -----------------------------------------------------------------

	/** {id, password, server_id, roles | client_type, scope}: the user's id and the password the login sent. */
	private Reply createSession(Call call) {
		Map<String, Object> data = call.json();
		User user = data.get("id") instanceof Number id ? server.user(id.intValue()) : null;
		if (user == null || !(data.get("password") instanceof String password) || !Server.passwordMatches(user, password)) {
			return new Reply(401, failure("Wrong user or password"));
		}
		return issue(user);
	}

	private Reply refreshSession(Call call) {
		User user = refreshTokens.remove(String.valueOf(call.json().get("refresh_token")));
		return user == null ? new Reply(401, failure("Unknown refresh token")) : issue(user);
	}

	private Reply deleteSession(Call call) {
		tokens.remove(call.token());
		return ok();
	}

	private Reply issue(User user) {
		String token = UUID.randomUUID().toString();
		String refresh = UUID.randomUUID().toString();
		tokens.put(token, new Token(user, System.currentTimeMillis() + TOKEN_LIFETIME_MS));
		refreshTokens.put(refresh, user);
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("success", true);
		answer.put("token", token);
		answer.put("refresh_token", refresh);
		answer.put("expires_at", TOKEN_LIFETIME_MS);
		return new Reply(200, answer);
	}

	// ----- settings, mail ------------------------------------------------------------

	private Reply generalSetting(Call call) {
		String value;
		synchronized (server) {
			value = server.accounts.general.get(call.rest());
		}
		if (value == null) {
			return new Reply(404, failure("Unknown setting " + call.rest()));
		}
		return new Reply(200, Map.of("success", true, "value", value));
	}

	/** {to, subject, message}: kept (and logged) as if sent. */
	private Reply mail(Call call) {
		Map<String, Object> mail = new LinkedHashMap<>(call.json());
		mail.put("from", call.user().name);
		mails.add(mail);
		PttServer.log("Mail from %s to %s: %s", call.user().name, mail.get("to"), mail.get("subject"));
		return new Reply(200, Map.of("success", "true"));
	}

	// ----- events -----------------------------------------------------------------

	/** Sends an event (its type and JSON data) to the open event streams of the users it is for. */
	void push(Predicate<User> to, String type, String data) {
		for (Stream stream : streams.values()) {
			if (to.test(stream.user)) {
				stream.frames.add(frame(type, data));
			}
		}
	}

	/** The event stream: the pushed events, and a ping event every ping period, while the token is valid. */
	private Reply subscribe(Call call) throws IOException {
		long period = pingPeriodMs();
		HttpExchange exchange = call.exchange();
		exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
		exchange.getResponseHeaders().set("Cache-Control", "no-cache");
		exchange.sendResponseHeaders(200, 0);
		PttServer.log("HTTP event stream of %s opened", call.user().name);
		OutputStream out = exchange.getResponseBody();
		Stream stream = new Stream(call.user(), new LinkedBlockingQueue<>());
		streams.put(call.token(), stream);
		try {
			long nextPing = 0;
			while (tokens.containsKey(call.token())) {
				long now = System.currentTimeMillis();
				if (now >= nextPing) {
					out.write(frame("ping", "{\"time\":" + now + "}").getBytes(StandardCharsets.UTF_8));
					out.flush();
					nextPing = now + period;
				}
				String pushed = stream.frames.poll(Math.max(1, nextPing - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
				if (pushed != null) {
					out.write(pushed.getBytes(StandardCharsets.UTF_8));
					out.flush();
				}
			}
		} catch (IOException | InterruptedException e) {
			// the client went away
		} finally {
			streams.remove(call.token(), stream);
		}
		PttServer.log("HTTP event stream of %s closed", call.user().name);
		return STREAMED;
	}

	/** Sends an event to every open event stream: its type and data (JSON text, or an object written as JSON). */
	void publish(String type, Object data) {
		push(user -> true, type, data instanceof String json ? json : GSON.toJson(data));
	}

	private long pingPeriodMs() {
		synchronized (server) {
			try {
				return Long.parseLong(server.accounts.general.getOrDefault("ping_period", ""));
			} catch (NumberFormatException e) {
				return DEFAULT_PING_PERIOD_MS;
			}
		}
	}

	/** The query parameters of the request: each name with its values in order. */
	static Map<String, List<String>> parameters(URI uri) {
		Map<String, List<String>> parameters = new LinkedHashMap<>();
		if (uri.getRawQuery() != null) {
			for (String pair : uri.getRawQuery().split("&")) {
				int equals = pair.indexOf('=');
				parameters.computeIfAbsent(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8),
						name -> new ArrayList<>()).add(equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return parameters;
	}

	/** The first value of each query parameter. */
	static Map<String, String> query(URI uri) {
		Map<String, String> query = new LinkedHashMap<>();
		parameters(uri).forEach((name, values) -> query.put(name, values.getFirst()));
		return query;
	}

	/** The text as a JSON object; an empty one when it is none. */
	static JsonObject object(String json) {
		try {
			JsonElement element = JsonParser.parseString(json);
			return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
		} catch (JsonParseException e) {
			return new JsonObject();
		}
	}

	private static String frame(String type, String data) {
		return "event: " + type + "\ndata: " + data + "\n\n";
	}

	private static String bearer(HttpExchange exchange) {
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		return header != null && header.startsWith("Bearer ") ? header.substring("Bearer ".length()).trim() : null;
	}

	private static Reply ok() {
		return new Reply(200, Map.of("success", true));
	}

	static Map<String, Object> failure(String message) {
		return Map.of("success", false, "message", message);
	}
}
