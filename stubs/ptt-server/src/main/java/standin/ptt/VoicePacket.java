/*
 * Stand-in PTT server, written from the client's callers: the head of a voice or UDP ping packet.
 * header byte (type in the top 3 bits, 0x10 = payload encrypted end to end, target in the low
 * bits) | session | ... with Mumble's variable-length integers. The server reads the head to
 * route the packet and relays the bytes as they are.
 */
package standin.ptt;

final class VoicePacket {

	static final int TYPE_PING = 1;
	static final int TYPE_VOICE_SPEEX = 2;
	static final int TYPE_VOICE_OPUS = 4;

	static final int TARGET_GROUP = 0;
	/** Voice of a one-to-one call, for the other party. */
	static final int TARGET_INDIVIDUAL = 1;

	final int type;
	final int target;
	/** -1 when the packet is too short to hold one. */
	final long session;

	private VoicePacket(int type, int target, long session) {
		this.type = type;
		this.target = target;
		this.session = session;
	}

	static VoicePacket read(byte[] packet, int length) {
		if (length < 1) {
			return null;
		}
		int header = packet[0] & 0xFF;
		Reader reader = new Reader(packet, length, 1);
		long session = reader.varint();
		return new VoicePacket((header >> 5) & 7, header & 0x0F, reader.ok ? session : -1);
	}

	boolean isVoice() {
		return type == TYPE_VOICE_OPUS || type == TYPE_VOICE_SPEEX;
	}

	/** Mumble varints: 0xxxxxxx, 10xxxxxx +1, 110xxxxx +2, 1110xxxx +3, 111100__ +4, 111101__ +8, 111110__ -varint, 111111xx -1..-4. */
	private static final class Reader {
		private final byte[] data;
		private final int length;
		private int offset;
		private boolean ok = true;

		Reader(byte[] data, int length, int offset) {
			this.data = data;
			this.length = length;
			this.offset = offset;
		}

		private int next() {
			if (offset < length) {
				return data[offset++] & 0xFF;
			}
			ok = false;
			return 0;
		}

		private long bytes(long first, int count) {
			long value = first;
			for (int i = 0; i < count; i++) {
				value = value << 8 | next();
			}
			return value;
		}

		long varint() {
			int v = next();
			if ((v & 0x80) == 0) {
				return v;
			}
			if ((v & 0xC0) == 0x80) {
				return bytes(v & 0x3F, 1);
			}
			if ((v & 0xE0) == 0xC0) {
				return bytes(v & 0x1F, 2);
			}
			if ((v & 0xF0) == 0xE0) {
				return bytes(v & 0x0F, 3);
			}
			return switch (v & 0xFC) {
				case 0xF0 -> bytes(0, 4);
				case 0xF4 -> bytes(0, 8);
				case 0xF8 -> ~varint();
				default -> ~(long) (v & 0x03);
			};
		}
	}
}
