package norvivex.webcam.proto;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Symmetric, length-prefixed framing over a stream pair: {@code [len:i32][type:u8][payload]}.
 * {@link #write} is safe to call from multiple threads; {@link #read} is meant for a single
 * reader thread.
 */
public final class MessageIO implements AutoCloseable {

	/** Cap (32 MiB) to catch a corrupt length prefix without huge allocations. */
	public static final int MAX_PAYLOAD = 32 * 1024 * 1024;

	private final DataInputStream in;
	private final DataOutputStream out;
	private final Object writeLock = new Object();

	public MessageIO(InputStream in, OutputStream out) {
		this.in = new DataInputStream(new BufferedInputStream(in));
		this.out = new DataOutputStream(new BufferedOutputStream(out));
	}

	public void write(Message message) throws IOException {
		byte[] payload = message.payload();
		// Checked before taking the lock so an oversize message writes nothing and the stream
		// stays framed.
		if (payload.length > MAX_PAYLOAD) {
			throw new IOException("payload too large: " + payload.length);
		}
		// Header, type and payload are written and flushed under one lock so frames from the
		// capture thread never interleave with other replies.
		synchronized (writeLock) {
			out.writeInt(payload.length);
			out.writeByte(message.type().code());
			out.write(payload);
			out.flush();
		}
	}

	/**
	 * Reads the next message, blocking until one is available.
	 * @return the message, or {@code null} on a clean end-of-stream (the peer disconnected
	 *         between messages, with no partial frame in flight).
	 * @throws IOException on an unknown type code, an oversized/negative length prefix, or a
	 *         mid-frame disconnect (partial payload).
	 */
	public Message read() throws IOException {
		int len;
		try {
			// Only an EOF on the length prefix counts as clean; EOF after it surfaces as an
			// EOFException from readFully or readByte.
			len = in.readInt();
		} catch (EOFException eof) {
			return null;
		}
		// Validated before allocation so a corrupt prefix cannot request a huge or negative array.
		if (len < 0 || len > MAX_PAYLOAD) {
			throw new IOException("invalid payload length: " + len);
		}
		byte typeCode = in.readByte();
		MessageType type = MessageType.fromCode(typeCode);
		if (type == null) {
			throw new IOException("unknown message type: " + typeCode);
		}
		byte[] payload = new byte[len];
		in.readFully(payload);
		return new Message(type, payload);
	}

	@Override
	public void close() throws IOException {
		try {
			in.close();
		} finally {
			out.close();
		}
	}
}
