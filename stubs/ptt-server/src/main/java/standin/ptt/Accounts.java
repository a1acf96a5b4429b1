/*
 * Stand-in PTT server, written from the client's callers: reads the accounts file
 * (accounts.properties): the server's id, name and config, the general settings of the HTTP API,
 * the channels and the users with their passwords and config.
 */
package standin.ptt;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;

final class Accounts {
	int serverId = 1;
	String serverName = "Stand-in PTT server";
	String welcome = "";
	/** The release the server reports (Version); "NORVIVEX BRIDGE" makes it the bridge a TR Pro console wants. */
	String release = Server.RELEASE;
	final Map<String, String> serverConfig = new TreeMap<>();
	final Map<String, String> general = new TreeMap<>();
	/** profile.* keys: the user profile schema and the users' first profiles (ProfilesApi). */
	final Map<String, String> profiles = new TreeMap<>();
	/** update.* keys: the client releases published for download (UpdatesApi). */
	final Map<String, String> updates = new TreeMap<>();
	/** unity.* keys: the unities (zones) of the server's channels (UnitiesApi). */
	final Map<String, String> unities = new TreeMap<>();
	final Map<Integer, Channel> channels = new LinkedHashMap<>();
	final Map<Integer, User> users = new LinkedHashMap<>();
	/** status_message.* keys: the predefined status messages of the Messages tab (MessagesApi). */
	final Map<String, String> statusMessages = new TreeMap<>();

	static Accounts load(Path file) throws IOException {
		try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			return load(reader, file.toString());
		}
	}

	/** The accounts file packed into the jar, for a jar started away from stubs/ptt-server. */
	static Accounts loadBundled() throws IOException {
		try (InputStream in = Accounts.class.getResourceAsStream("/accounts.properties")) {
			if (in == null) {
				throw new IOException("no accounts.properties in the jar");
			}
			return load(new InputStreamReader(in, StandardCharsets.UTF_8), "the jar's accounts.properties");
		}
	}

	private static Accounts load(Reader reader, String file) throws IOException {
		Properties properties = new Properties();
		properties.load(reader);
		Accounts accounts = new Accounts();
		Map<String, String> everyUser = new TreeMap<>();
		Map<Integer, Map<String, String>> channelKeys = new TreeMap<>();
		Map<Integer, Map<String, String>> userKeys = new TreeMap<>();
		for (String key : new TreeSet<>(properties.stringPropertyNames())) {
			String value = properties.getProperty(key).trim();
			String[] parts = key.split("\\.", 3);
			switch (parts[0]) {
				case "server" -> {
					if (key.startsWith("server.config.")) {
						accounts.serverConfig.put(key.substring("server.config.".length()), value);
					} else if (key.equals("server.id")) {
						accounts.serverId = Integer.parseInt(value);
					} else if (key.equals("server.name")) {
						accounts.serverName = value;
					} else if (key.equals("server.welcome")) {
						accounts.welcome = value;
					} else if (key.equals("server.release")) {
						accounts.release = value;
					}
				}
				case "general" -> accounts.general.put(key.substring("general.".length()), value);
				case "status_message" -> accounts.statusMessages.put(key.substring("status_message.".length()), value);
				case "profile" -> accounts.profiles.put(key.substring("profile.".length()), value);
				case "update" -> accounts.updates.put(key.substring("update.".length()), value);
				case "unity" -> accounts.unities.put(key.substring("unity.".length()), value);
				case "channel" -> channelKeys.computeIfAbsent(Integer.parseInt(parts[1]), id -> new TreeMap<>())
						.put(parts[2], value);
				case "user" -> {
					if (parts[1].equals("*")) {
						if (parts[2].startsWith("config.")) {
							everyUser.put(parts[2].substring("config.".length()), value);
						}
					} else {
						userKeys.computeIfAbsent(Integer.parseInt(parts[1]), id -> new TreeMap<>()).put(parts[2], value);
					}
				}
				default -> throw new IOException("Unknown key in " + file + ": " + key);
			}
		}
		List<Channel> channels = new ArrayList<>();
		channelKeys.forEach((id, keys) -> channels.add(channel(id, keys)));
		channels.sort(Comparator.comparingInt((Channel channel) -> channel.position).thenComparingInt(channel -> channel.id));
		// parents before their children, as in the channel tree
		addChildren(accounts.channels, channels, null);
		for (Channel channel : channels) {
			if (!accounts.channels.containsKey(channel.id)) {
				throw new IOException("Channel " + channel.id + " in " + file + " has no known parent " + channel.parent);
			}
		}
		for (Map.Entry<Integer, Map<String, String>> entry : userKeys.entrySet()) {
			Map<String, String> keys = entry.getValue();
			if (keys.get("name") == null || keys.get("password") == null) {
				throw new IOException("User " + entry.getKey() + " in " + file + " needs a name and a password");
			}
			User user = new User(entry.getKey(), keys.get("name"), keys.get("password"));
			user.alias = keys.get("alias");
			user.mjpegPort = keys.containsKey("mjpeg_port") ? Integer.valueOf(keys.get("mjpeg_port")) : null;
			user.config.putAll(everyUser);
			keys.forEach((k, v) -> {
				if (k.startsWith("config.")) {
					user.config.put(k.substring("config.".length()), v);
				}
			});
			accounts.users.put(user.id, user);
		}
		return accounts;
	}

	private static void addChildren(Map<Integer, Channel> ordered, List<Channel> channels, Integer parent) {
		for (Channel channel : channels) {
			if (Objects.equals(channel.parent, parent) && !ordered.containsKey(channel.id)) {
				ordered.put(channel.id, channel);
				addChildren(ordered, channels, channel.id);
			}
		}
	}

	private static int position(Map<String, String> keys) {
		return Integer.parseInt(keys.getOrDefault("position", "0"));
	}

	private static Channel channel(int id, Map<String, String> keys) {
		Channel channel = new Channel(id);
		channel.name = keys.getOrDefault("name", "Channel " + id);
		channel.parent = keys.containsKey("parent") ? Integer.valueOf(keys.get("parent")) : null;
		channel.description = keys.get("description");
		channel.position = position(keys);
		keys.forEach((k, v) -> {
			if (k.startsWith("config.")) {
				channel.config.put(k.substring("config.".length()), v);
			}
		});
		return channel;
	}
}
