/*
 * Stand-in for the work-time service of the EMCTT tester tab (https://worktime-api.example/rest/v1/...),
 * written from the console's callers (plugins/emctt/EMCTTService and EMCTTPluginView). The console
 * reaches it through a host-name mapping (-Djdk.net.hosts.file) naming this address for
 * worktime-api.example.
 *
 * - Each request carries the user's key (Emc-Auth-Token, the user config key emc_key); the keys
 *   are given with --key KEY=USER_ID. A request with another key is refused (401).
 * - "ac" (the key's own user): POST action/activity/start|finish|done (form: time, reason) keeps
 *   an action {id, time, user_id, reason, state, action}; start needs the user to be off work and
 *   finish/done need a started one (else 409); GET action/activity/get gives the user's last one.
 * - "am" (every user's): GET action/activity/list (time>=, time<=, reason, user_id), GET
 *   action/activity/get?id=; work plans {id, from_utime, to_utime, work_time (HH:MM), user_id,
 *   title, description}: POST workplan/create and workplan/update (by id), GET workplan/list
 *   (from_utime>=, to_utime<=, work_time, user_id, title, description) and workplan/get?id=.
 * - Answers are JSON, gzip-encoded (the console reads every answer through a GZIPInputStream).
 * - TLS: a self-signed certificate for worktime-api.example, made on the first start in --tls-dir
 *   (worktime.p12, password "changeit") with the JDK's keytool; with --trust-store FILE its
 *   certificate is added to that trust store (e.g. the PTT stand-in's truststore.jks, which the
 *   console is given), so one trust store serves both.
 * Kept in memory while it runs.
 */
package standin.worktime;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WorktimeServer {

	private static final char[] PASSWORD = "changeit".toCharArray();
	static final String HOST_NAME = "worktime-api.example";
	private static final String BASE = "/rest/v1/";

	private record Reply(int status, String json) {
	}

	private final Map<String, String> keys;
	private final List<Map<String, String>> actions = new ArrayList<>();
	private final Map<String, Map<String, String>> plans = new LinkedHashMap<>();
	private int nextActionId = 1;
	private int nextPlanId = 1;

	private WorktimeServer(Map<String, String> keys) {
		this.keys = keys;
	}

	public static void main(String[] args) throws Exception {
		String host = "127.0.0.1";
		int port = 443;
		Path tlsDir = Path.of("target", "tls");
		Path trustStore = null;
		Map<String, String> keys = new LinkedHashMap<>();
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "--host" -> host = args[++i];
				case "--port" -> port = Integer.parseInt(args[++i]);
				case "--tls-dir" -> tlsDir = Path.of(args[++i]);
				case "--trust-store" -> trustStore = Path.of(args[++i]);
				case "--key" -> {
					String[] pair = args[++i].split("=", 2);
					keys.put(pair[0], pair[1]);
				}
				default -> throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		SSLContext tls = tls(tlsDir.resolve("worktime.p12"), HOST_NAME, trustStore);
		WorktimeServer server = new WorktimeServer(keys);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.setExecutor(Executors.newFixedThreadPool(4));
		https.createContext("/", server::handle);
		https.start();
		System.out.printf("READY https://%s:%d (%s) keys=%d%n", host, port, HOST_NAME, keys.size());
		System.out.flush();
	}

	// ----- requests ------------------------------------------------------------------------

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		try (exchange) {
			Map<String, List<String>> params = form(exchange.getRequestURI().getRawQuery());
			form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).forEach(
					(name, values) -> params.computeIfAbsent(name, k -> new ArrayList<>()).addAll(values));
			String user = keys.get(exchange.getRequestHeaders().getFirst("Emc-Auth-Token"));
			Reply reply;
			if (user == null) {
				reply = error(401, "unknown Emc-Auth-Token");
			} else if (!path.startsWith(BASE)) {
				reply = error(404, "not found");
			} else {
				synchronized (this) {
					reply = answer(method + " " + path.substring(BASE.length()), user, params);
				}
			}
			byte[] body = gzip(reply.json);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
			exchange.sendResponseHeaders(reply.status, body.length);
			exchange.getResponseBody().write(body);
			log("%s %s (user %s) -> %d %s", method, path, user, reply.status, reply.json);
		} catch (IOException | RuntimeException e) {
			log("%s %s failed: %s", method, path, e);
		}
	}

	private Reply answer(String request, String user, Map<String, List<String>> params) {
		return switch (request) {
			case "POST ac/action/activity/start" -> act(user, "start", params);
			case "POST ac/action/activity/finish" -> act(user, "finish", params);
			case "POST ac/action/activity/done" -> act(user, "done", params);
			case "GET ac/action/activity/get" -> {
				Map<String, String> last = lastAction(user);
				yield last == null ? error(404, "no action of user " + user) : ok(json(last));
			}
			case "GET am/action/activity/list" -> ok(array(actions.stream().filter(matches(params,
					List.of("time", "reason", "user_id"))).toList()));
			case "GET am/action/activity/get" -> byId(actions.stream()
					.filter(a -> a.get("id").equals(first(params, "id"))).findFirst().orElse(null));
			case "POST am/workplan/create" -> savePlan(null, params);
			case "POST am/workplan/update" -> {
				Map<String, String> plan = plans.get(first(params, "id"));
				yield plan == null ? error(404, "no work plan " + first(params, "id")) : savePlan(plan, params);
			}
			case "GET am/workplan/list" -> ok(array(plans.values().stream().filter(matches(params,
					List.of("from_utime", "to_utime", "work_time", "user_id", "title", "description"))).toList()));
			case "GET am/workplan/get" -> byId(plans.get(first(params, "id")));
			default -> error(404, "not found");
		};
	}

	/** start needs the user off work, finish and done a started one. */
	private Reply act(String user, String action, Map<String, List<String>> params) {
		Map<String, String> last = lastAction(user);
		boolean working = last != null && "open".equals(last.get("state"));
		if (action.equals("start") == working) {
			return error(409, action.equals("start") ? "user " + user + " has already started" : "user " + user + " has not started");
		}
		String time = first(params, "time");
		if (time != null && !time.matches("\\d+")) {
			return error(400, "time must be seconds since 1970: " + time);
		}
		Map<String, String> record = new LinkedHashMap<>();
		record.put("id", String.valueOf(nextActionId++));
		record.put("time", time != null ? time : String.valueOf(System.currentTimeMillis() / 1000));
		record.put("user_id", user);
		record.put("reason", first(params, "reason"));
		record.put("state", action.equals("start") ? "open" : "closed");
		record.put("action", action);
		actions.add(record);
		return ok(json(record));
	}

	private Reply savePlan(Map<String, String> plan, Map<String, List<String>> params) {
		Map<String, String> saved = plan != null ? new LinkedHashMap<>(plan) : new LinkedHashMap<>();
		for (String field : List.of("from_utime", "to_utime", "work_time", "user_id", "title", "description")) {
			if (first(params, field) != null) {
				saved.put(field, first(params, field));
			}
		}
		String workTime = saved.get("work_time");
		if (workTime == null || !workTime.matches("\\d{1,2}:[0-5]\\d")) {
			return error(400, "work_time must be HH:MM: " + workTime);
		}
		for (String field : List.of("from_utime", "to_utime")) {
			if (saved.get(field) != null && !saved.get(field).matches("\\d+")) {
				return error(400, field + " must be seconds since 1970: " + saved.get(field));
			}
		}
		if (saved.get("from_utime") != null && saved.get("to_utime") != null
				&& Long.parseLong(saved.get("to_utime")) < Long.parseLong(saved.get("from_utime"))) {
			return error(400, "to_utime is before from_utime");
		}
		if (plan == null) {
			saved.put("id", String.valueOf(nextPlanId++));
			Map<String, String> ordered = new LinkedHashMap<>();
			ordered.put("id", saved.remove("id"));
			ordered.putAll(saved);
			saved = ordered;
		}
		plans.put(saved.get("id"), saved);
		return ok(json(saved));
	}

	private Map<String, String> lastAction(String user) {
		Map<String, String> last = null;
		for (Map<String, String> action : actions) {
			if (action.get("user_id").equals(user)) {
				last = action;
			}
		}
		return last;
	}

	/** The filters of a list: ">=n" and "<=n" bound a number, text fields contain the value, others equal it. */
	private static Predicate<Map<String, String>> matches(Map<String, List<String>> params, List<String> fields) {
		return record -> {
			for (String field : fields) {
				for (String value : params.getOrDefault(field, List.of())) {
					String have = record.get(field);
					boolean bound = value.startsWith(">=") || value.startsWith("<=");
					if (have == null) {
						return false;
					}
					if (bound) {
						long limit = Long.parseLong(value.substring(2).trim());
						long number = Long.parseLong(have);
						if (value.startsWith(">=") ? number < limit : number > limit) {
							return false;
						}
					} else if (List.of("reason", "title", "description").contains(field)
							? !have.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)) : !have.equals(value)) {
						return false;
					}
				}
			}
			return true;
		};
	}

	private static Reply byId(Map<String, String> record) {
		return record == null ? error(404, "not found") : ok(json(record));
	}

	// ----- JSON, forms, gzip --------------------------------------------------------------

	private static Reply ok(String json) {
		return new Reply(200, json);
	}

	private static Reply error(int status, String message) {
		return new Reply(status, "{\"error\":" + quote(message) + "}");
	}

	private static String array(List<Map<String, String>> records) {
		List<String> items = new ArrayList<>();
		records.forEach(record -> items.add(json(record)));
		return "[" + String.join(",", items) + "]";
	}

	public static String json(Map<String, String> record) {
		List<String> members = new ArrayList<>();
		record.forEach((name, value) -> members.add(quote(name) + ":" + (value == null ? "null" : quote(value))));
		return "{" + String.join(",", members) + "}";
	}

	public static String quote(String text) {
		StringBuilder out = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			switch (c) {
				case '"' -> out.append("\\\"");
				case '\\' -> out.append("\\\\");
				case '\n' -> out.append("\\n");
				case '\r' -> out.append("\\r");
				case '\t' -> out.append("\\t");
				default -> {
					if (c < 0x20) {
						out.append(String.format("\\u%04x", (int) c));
					} else {
						out.append(c);
					}
				}
			}
		}
		return out.append('"').toString();
	}

	public static Map<String, List<String>> form(String raw) {
		Map<String, List<String>> values = new LinkedHashMap<>();
		if (raw != null && !raw.isBlank()) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
				String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
				// the console writes a missing value as the text "null"
				if (!value.equals("null")) {
					values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
				}
			}
		}
		return values;
	}

	private static String first(Map<String, List<String>> params, String name) {
		List<String> values = params.get(name);
		return values == null || values.isEmpty() || values.get(0).isEmpty() ? null : values.get(0);
	}

	private static byte[] gzip(String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
		return bytes.toByteArray();
	}

	// ----- TLS ------------------------------------------------------------------------------

	/** The server's TLS: a self-signed certificate for the host name, made once in the key store file (also used by stubs/sms-gateway). */
	public static SSLContext tls(Path keyStoreFile, String hostName, Path trustStore) throws IOException, GeneralSecurityException, InterruptedException {
		if (!Files.exists(keyStoreFile)) {
			Files.createDirectories(keyStoreFile.toAbsolutePath().getParent());
			Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
					"-genkeypair", "-alias", hostName, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=" + hostName + ", O=Stand-in", "-ext", "SAN=dns:" + hostName,
					"-keystore", keyStoreFile.toString(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD))
					.inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool could not make " + keyStoreFile);
			}
			log("TLS certificate made: %s", keyStoreFile);
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(keyStoreFile)) {
			keyStore.load(in, PASSWORD);
		}
		if (trustStore != null) {
			Certificate certificate = keyStore.getCertificate(hostName);
			KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
			if (Files.exists(trustStore)) {
				try (InputStream in = Files.newInputStream(trustStore)) {
					trust.load(in, PASSWORD);
				}
			} else {
				trust.load(null, null);
			}
			trust.setCertificateEntry(hostName, certificate);
			try (OutputStream out = Files.newOutputStream(trustStore)) {
				trust.store(out, PASSWORD);
			}
			log("Certificate of %s added to %s", hostName, trustStore);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, PASSWORD);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		return context;
	}

	public static void log(String format, Object... args) {
		System.out.println(LocalTime.now().truncatedTo(ChronoUnit.MILLIS) + " " + String.format(format, args));
	}
}
