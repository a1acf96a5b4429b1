/*
 * Stand-in PTT server, written from the client's callers (ftutils UploaderThread and DownloaderThread,
 * service/request GetFileRequest, chat2 GetThumbnailRequest, GetListStatusMessagesRequest,
 * GetChannelStatusesRequest, StatusMessage, ChannelStatus): the HTTP side of the Messages tab.
 *
 *   POST /actions/files             multipart part "uploadfile": kept under the SHA-256 of its bytes,
 *                                   answered {success, message, file_info: {id, name, size}}
 *   GET  /actions/files             header File-Id: the file, with headers File-Name and Content-Type
 *   GET  /actions/files/thumbnail   header File-Id: an image file scaled to at most 200 px (PNG)
 *   GET  /api/status_messages       {status_messages: [...]}: the status_message.<id>.* keys of the
 *                                   accounts file; "accessed" when the key "users" is missing or names the user
 *   GET  /api/channel_statuses      {channel_statuses: [{channel_id, status_id}]}: the last status
 *                                   message shown as channel status that was sent to each channel
 *
 * A file offer cancelled by its sender (TextMessages) forgets the file. Kept in memory while the
 * server runs.
 */
package standin.ptt;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class MessagesApi {

	private record StoredFile(String name, String mime, byte[] data) {
	}

	private static final int THUMBNAIL_SIZE = 200;
	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
	private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
	private static final Pattern PART_TYPE = Pattern.compile("(?im)^Content-Type:\\s*(\\S+)");
	private static final Gson GSON = new Gson();

	private final Server server;
	private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
	/** Channel id -> id of the status message it shows. */
	private final Map<Integer, Integer> channelStatuses = new ConcurrentHashMap<>();

	MessagesApi(Server server) {
		this.server = server;
	}

	void routes(HttpApi http) {
		http.route("POST", "/actions/files", true, this::upload);
		http.route("GET", "/actions/files", true, call -> download(call, false));
		http.route("GET", "/actions/files/thumbnail", true, call -> download(call, true));
		http.route("GET", "/api/status_messages", true, this::statusMessages);
		http.route("GET", "/api/channel_statuses", true, call -> new HttpApi.Reply(200, Map.of("success", true,
				"channel_statuses", channelStatuses.entrySet().stream()
						.map(entry -> Map.of("channel_id", entry.getKey(), "status_id", entry.getValue())).toList())));
	}

	/** A status message (its text_stm) sent to a channel: the channel shows it when it is marked so. */
	void statusMessageSent(int channelId, String textStm) {
		try {
			JsonObject statusMessage = GSON.fromJson(textStm, JsonObject.class);
			if (statusMessage != null && statusMessage.has("id") && statusMessage.has("show_as_channel_status")
					&& statusMessage.get("show_as_channel_status").getAsBoolean()) {
				channelStatuses.put(channelId, statusMessage.get("id").getAsInt());
			}
		} catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
			PttServer.log("Status message to channel %d unreadable: %s", channelId, textStm);
		}
	}

	void forget(String fileId) {
		if (files.remove(fileId) != null) {
			PttServer.log("File %s forgotten", fileId);
		}
	}

	private HttpApi.Reply upload(HttpApi.Call call) throws IOException {
		Matcher boundary = BOUNDARY.matcher(String.valueOf(call.exchange().getRequestHeaders().getFirst("Content-Type")));
		StoredFile file = boundary.find() ? part(call.data(), boundary.group(1)) : null;
		if (file == null) {
			return new HttpApi.Reply(400, Map.of("success", false, "message", "No file in part uploadfile"));
		}
		String id;
		try {
			id = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(file.data()));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		files.put(id, file);
		PttServer.log("File %s (%s, %d bytes) uploaded by %s", id, file.name(), file.data().length, call.user().name);
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("id", id);
		info.put("name", file.name());
		info.put("size", file.data().length);
		return new HttpApi.Reply(200, Map.of("success", true, "message", "File uploaded", "file_info", info));
	}

	/** The part named uploadfile of a multipart/form-data body. */
	private static StoredFile part(byte[] body, String boundary) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start + delimiter.length);
			if (headersEnd < 0 || next < 0) {
				return null;
			}
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			if (headers.contains("name=\"uploadfile\"")) {
				Matcher name = FILE_NAME.matcher(headers);
				Matcher type = PART_TYPE.matcher(headers);
				return new StoredFile(name.find() ? name.group(1) : "file",
						type.find() ? type.group(1) : "application/octet-stream",
						Arrays.copyOfRange(body, headersEnd + 4, next));
			}
			start = next + 2;
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private HttpApi.Reply download(HttpApi.Call call, boolean thumbnail) throws IOException {
		String id = call.exchange().getRequestHeaders().getFirst("File-Id");
		StoredFile file = id != null ? files.get(id) : null;
		if (file == null) {
			return new HttpApi.Reply(404, Map.of("success", false, "message", "Unknown file " + id));
		}
		byte[] data = file.data();
		String mime = mime(file);
		if (thumbnail) {
			data = thumbnail(data);
			if (data == null) {
				return new HttpApi.Reply(415, Map.of("success", false, "message", "No image: " + file.name()));
			}
			mime = "image/png";
		}
		var exchange = call.exchange();
		exchange.getResponseHeaders().set("Content-Type", mime);
		exchange.getResponseHeaders().set("File-Name", file.name());
		exchange.sendResponseHeaders(200, data.length);
		exchange.getResponseBody().write(data);
		PttServer.log("HTTP GET %s %s (%d bytes) to %s", thumbnail ? "thumbnail of" : "file", file.name(), data.length, call.user().name);
		return HttpApi.STREAMED;
	}

	/** The uploader sends every part as application/octet-stream; the name tells more. */
	private static String mime(StoredFile file) {
		String guessed = java.net.URLConnection.guessContentTypeFromName(file.name());
		return guessed != null ? guessed : file.mime();
	}

	private static byte[] thumbnail(byte[] data) throws IOException {
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
		if (image == null) {
			return null;
		}
		double scale = Math.min(1.0, (double) THUMBNAIL_SIZE / Math.max(image.getWidth(), image.getHeight()));
		int width = Math.max(1, (int) (image.getWidth() * scale));
		int height = Math.max(1, (int) (image.getHeight() * scale));
		BufferedImage small = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		small.getGraphics().drawImage(image.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(small, "png", out);
		return out.toByteArray();
	}

	/** status_message.<id>.code|seq|title|message|color|show_as_channel_status|users (names, comma-separated). */
	private HttpApi.Reply statusMessages(HttpApi.Call call) {
		Map<Integer, Map<String, String>> byId = new TreeMap<>();
		synchronized (server) {
			server.accounts.statusMessages.forEach((key, value) -> {
				String[] parts = key.split("\\.", 2);
				byId.computeIfAbsent(Integer.parseInt(parts[0]), id -> new TreeMap<>()).put(parts[1], value);
			});
		}
		List<Map<String, Object>> list = new ArrayList<>();
		byId.forEach((id, keys) -> {
			Map<String, Object> statusMessage = new LinkedHashMap<>();
			statusMessage.put("id", id);
			statusMessage.put("code", Integer.parseInt(keys.getOrDefault("code", String.valueOf(id))));
			statusMessage.put("seq", Integer.parseInt(keys.getOrDefault("seq", "0")));
			statusMessage.put("title", keys.getOrDefault("title", ""));
			statusMessage.put("message", keys.getOrDefault("message", ""));
			statusMessage.put("color", keys.getOrDefault("color", ""));
			String users = keys.get("users");
			statusMessage.put("accessed", users == null || Arrays.asList(users.split("\\s*,\\s*")).contains(call.user().name));
			statusMessage.put("show_as_channel_status", Boolean.parseBoolean(keys.getOrDefault("show_as_channel_status", "false")));
			list.add(statusMessage);
		});
		return new HttpApi.Reply(200, Map.of("success", true, "status_messages", list));
	}
}
