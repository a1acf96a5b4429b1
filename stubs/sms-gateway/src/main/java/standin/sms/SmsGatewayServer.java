/*
 * Stand-in for the SMS gateway of the MCGW SMS channel, Twilio's REST API (https://api.twilio.com/2010-04-01),
 * written from the console's caller (plugins/mcgw/channels/SmsChannel, which sends through the twilio-java-sdk
 * client). The client's host is fixed in the library: the console reaches this address through a host-name
 * mapping (-Djdk.net.hosts.file) naming it for api.twilio.com.
 *
 * - The account: sms.gateway.sid and auth_token of the server config mcgw_config in the PTT stand-in's
 *   accounts file (--accounts FILE, stubs/ptt-server/accounts.properties by default).
 * - Requests carry the SID and token by HTTP Basic authentication. One without them, or with others, is
 *   refused (401) with the challenge (the client sends its credentials only once challenged) and the API's
 *   error {code 20003, message "Authenticate", more_info, status}, which the client throws as its exception.
 * - POST /2010-04-01/Accounts/<SID>/Messages.json (form: To, From, Body) keeps the message and answers 201
 *   with its resource {sid, account_sid, to, from, body, status "queued", ...}; a missing To, From or Body
 *   is refused (400). GET on the same path lists the kept messages {"messages": [...]}, oldest first.
 * - TLS: a self-signed certificate for api.twilio.com, made on the first start in --tls-dir (sms-gateway.p12);
 *   with --trust-store FILE it is added to that trust store (e.g. the PTT stand-in's truststore.jks, which
 *   the console is given). The TLS, form and JSON pieces are the work-time stand-in's (stubs/worktime).
 * Kept in memory while it runs.
 */
package standin.sms;

import static standin.worktime.WorktimeServer.form;
import static standin.worktime.WorktimeServer.json;
import static standin.worktime.WorktimeServer.log;
import static standin.worktime.WorktimeServer.quote;
import static standin.worktime.WorktimeServer.tls;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsGatewayServer {

	static final String HOST_NAME = "api.twilio.com";
	private static final String BASE = "/2010-04-01/Accounts/";

	private record Reply(int status, String json) {
	}

	private final String sid;
	private final String authorization;
	private final List<Map<String, String>> messages = new ArrayList<>();

	private SmsGatewayServer(String sid, String token) {
		this.sid = sid;
		this.authorization = "Basic " + Base64.getEncoder().encodeToString((sid + ":" + token).getBytes(StandardCharsets.UTF_8));
	}

	public static void main(String[] args) throws Exception {
		// target/ when started from the jar
		Path home = Path.of(SmsGatewayServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
		// not 127.0.0.1, whose port 443 the work-time stand-in takes
		String host = "127.0.0.20";
		int port = 443;
		Path tlsDir = home.resolve("tls");
		Path trustStore = null;
		Path accounts = home.getParent().resolveSibling("ptt-server").resolve("accounts.properties");
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "--host" -> host = args[++i];
				case "--port" -> port = Integer.parseInt(args[++i]);
				case "--tls-dir" -> tlsDir = Path.of(args[++i]);
				case "--trust-store" -> trustStore = Path.of(args[++i]);
				case "--accounts" -> accounts = Path.of(args[++i]);
				default -> throw new IllegalArgumentException("unknown option " + args[i]);
			}
		}
		Properties properties = new Properties();
		try (Reader in = Files.newBufferedReader(accounts, StandardCharsets.UTF_8)) {
			properties.load(in);
		}
		String config = properties.getProperty("server.config.mcgw_config", "");
		SmsGatewayServer server = new SmsGatewayServer(member(config, "sid"), member(config, "auth_token"));
		HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls(tlsDir.resolve("sms-gateway.p12"), HOST_NAME, trustStore)));
		https.setExecutor(Executors.newFixedThreadPool(4));
		https.createContext("/", server::handle);
		https.start();
		System.out.printf("READY https://%s:%d (%s) account=%s from %s%n", host, port, HOST_NAME, server.sid, accounts);
		System.out.flush();
	}

	/** A text member of the mcgw_config JSON, e.g. "sid". */
	private static String member(String config, String name) {
		Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(config);
		if (!matcher.find()) {
			throw new IllegalArgumentException("no " + name + " in the server config mcgw_config: " + config);
		}
		return matcher.group(1);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		try (exchange) {
			Map<String, List<String>> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			Reply reply;
			if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"Twilio API\"");
				reply = error(401, 20003, "Authenticate");
			} else if (!path.equals(BASE + sid + "/Messages.json")) {
				reply = error(404, 20404, "The requested resource " + path + " was not found");
			} else {
				synchronized (this) {
					reply = switch (method) {
						case "POST" -> send(params);
						case "GET" -> new Reply(200, "{\"messages\":[" + String.join(",", messages.stream().map(m -> json(m)).toList()) + "]}");
						default -> error(405, 20004, "Method not allowed");
					};
				}
			}
			byte[] body = reply.json.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(reply.status, body.length);
			exchange.getResponseBody().write(body);
			log("%s %s -> %d %s", method, path, reply.status, reply.json);
		} catch (IOException | RuntimeException e) {
			log("%s %s failed: %s", method, path, e);
		}
	}

	private Reply send(Map<String, List<String>> params) {
		String to = first(params, "To");
		String from = first(params, "From");
		String text = first(params, "Body");
		if (to == null || from == null || text == null) {
			return to == null ? error(400, 21604, "A 'To' phone number is required.")
					: from == null ? error(400, 21603, "A 'From' phone number is required.") : error(400, 21602, "Message body is required.");
		}
		String now = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
		Map<String, String> message = new LinkedHashMap<>();
		message.put("sid", String.format("SM%032x", messages.size() + 1));
		message.put("date_created", now);
		message.put("date_updated", now);
		message.put("date_sent", null);
		message.put("account_sid", sid);
		message.put("to", to);
		message.put("from", from);
		message.put("body", text);
		message.put("status", "queued");
		message.put("num_segments", "1");
		message.put("num_media", "0");
		message.put("direction", "outbound-api");
		message.put("api_version", "2010-04-01");
		message.put("uri", BASE + sid + "/Messages/" + message.get("sid") + ".json");
		messages.add(message);
		return new Reply(201, json(message));
	}

	private static Reply error(int status, int code, String message) {
		return new Reply(status, "{\"code\":" + code + ",\"message\":" + quote(message)
				+ ",\"more_info\":\"https://www.twilio.com/docs/errors/" + code + "\",\"status\":" + status + "}");
	}

	private static String first(Map<String, List<String>> params, String name) {
		return params.getOrDefault(name, List.of()).stream().filter(value -> !value.isEmpty()).findFirst().orElse(null);
	}
}
