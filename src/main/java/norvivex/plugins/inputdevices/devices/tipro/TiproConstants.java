/*
 * Holds the fixed values for talking to the speakerbox: its USB ids, the hook and button codes
 * read from HID reports, the poll and reconnect timings, and the name tokens used to pick audio
 * devices. TiproDeviceProfile uses DEFAULT_VENDOR_ID when the configured vendor id is zero or
 * less, and it binds the five non-V1.a button codes in the order declared here.
 */
package norvivex.plugins.inputdevices.devices.tipro;

/**
 * Constants for TIPRO Speakerbox device communication: USB identification, button codes, hook
 * states, timing and audio device name tokens.
 */
public final class TiproConstants {

	/**
	 * Private, so the class is never instantiated and serves only its static values.
	 */
	private TiproConstants() {}

	// ── USB identification ──────────────────────────────────────────

	public static final int DEFAULT_VENDOR_ID = 0x1222;

	public static final int[] KNOWN_PRODUCT_IDS = {
		0xFF00,
		0xFACA,
		0xFACB,
		0xFACD,
		0xFACE,
	};

	// ── Hook states ─────────────────────────────────────────────────

	public static final byte HOOK_ONHOOK = 0x00;
	public static final byte HOOK_OFFHOOK = 0x01;

	// ── Button codes ────────────────────────────────────────────────

	public static final byte BTN_ALL_RELEASED = 0x00;
	/**
	 * Each code here is its V1.a counterpart shifted up four bits; for example, 0x01 becomes 0x10
	 * and 0x07 becomes 0x70.
	 */
	public static final byte BTN_MAIN_PTT = 0x10;
	public static final byte BTN_HANDSET_PTT = 0x20;
	public static final byte BTN_GENERIC_PTT = 0x40;
	public static final byte BTN_GONG = 0x50;
	public static final byte BTN_TERMINATE = 0x70;

	// ── Button codes V1.a ───────────────────────────────────────────

	public static final byte BTN_V1A_MAIN_PTT = 0x01;
	public static final byte BTN_V1A_HANDSET_PTT = 0x02;
	public static final byte BTN_V1A_GENERIC_PTT = 0x04;
	public static final byte BTN_V1A_GONG = 0x05;
	public static final byte BTN_V1A_TERMINATE = 0x07;

	// ── HID report size ─────────────────────────────────────────────

	public static final int HID_REPORT_SIZE = 8;

	// ── Timing ──────────────────────────────────────────────────────

	public static final int POLL_INTERVAL_MS = 20;     // 50 Hz
	/**
	 * The maximum below is twelve times this 5 s value.
	 */
	public static final int RECONNECT_INTERVAL_MS = 5_000;
	public static final int RECONNECT_MAX_INTERVAL_MS = 60_000;

	// ── Audio device name tokens ────────────────────────────────────

	public static final String[] AUDIO_VENDOR_TOKENS = { "tipro" };
	public static final String[] AUDIO_HANDSET_TOKENS = { "handset", "phone" };
	/**
	 * "speaker" is a substring of both earlier tokens, so any name those match also matches it.
	 */
	public static final String[] AUDIO_SPEAKER_TOKENS = { "speakerbox", "loudspeaker", "speaker" };
}
