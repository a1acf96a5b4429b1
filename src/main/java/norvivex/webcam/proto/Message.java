package norvivex.webcam.proto;

import java.nio.charset.StandardCharsets;

/**
 * One framed message between the plugin and the grabber: its type and payload bytes. Text
 * payloads (nonce, device name, device list, error) are UTF-8.
 */
public record Message(MessageType type, byte[] payload) {

	private static final byte[] EMPTY = new byte[0];

	public Message {
		// A null payload is sent as an empty one.
		payload = payload == null ? EMPTY : payload;
	}

	public static Message of(MessageType type) {
		return new Message(type, EMPTY);
	}

	public static Message of(MessageType type, String text) {
		return new Message(type, text.getBytes(StandardCharsets.UTF_8));
	}

	/** The payload as UTF-8 text. */
	public String text() {
		return new String(payload, StandardCharsets.UTF_8);
	}
}
