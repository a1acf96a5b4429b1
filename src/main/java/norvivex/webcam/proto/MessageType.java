package norvivex.webcam.proto;

/**
 * Command (plugin -> grabber) and event (grabber -> plugin) discriminators, with their
 * one-byte wire codes: {@code 1..8} are commands, {@code 21..26} are events.
 * <p>{@code PROGRESS} is the grabber's "still working" signal, sent around potentially
 * slow camera operations.
 */
public enum MessageType {
	// commands (plugin -> grabber)
	HELLO(1), SELECT(2), SET_SIZE(3), ENABLE(4), DISABLE(5), SNAPSHOT(6), LIST(7), QUIT(8),
	// events (grabber -> plugin)
	FRAME(21), STATUS(22), DEVICE_LIST(23), ERROR(24), SNAPSHOT_RESULT(25), PROGRESS(26);

	private final int code;

	MessageType(int code) {
		this.code = code;
	}

	public byte code() {
		return (byte) code;
	}

	public static MessageType fromCode(byte b) {
		// Masked to unsigned so codes above 127 would still match.
		int v = b & 0xFF;
		for (MessageType t : values()) {
			if (t.code == v) {
				return t;
			}
		}
		// Null for unknown codes; MessageIO.read turns this into an IOException.
		return null;
	}
}
