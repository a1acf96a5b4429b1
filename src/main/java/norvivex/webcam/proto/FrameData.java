package norvivex.webcam.proto;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.nio.ByteBuffer;

/**
 * A BGR frame carried by {@link MessageType#FRAME}/{@link MessageType#SNAPSHOT_RESULT}:
 * {@code [w:i32][h:i32][bgr bytes]}. {@link #toImage()} / {@link #fromImage(BufferedImage)}
 * convert to/from a TYPE_3BYTE_BGR {@link BufferedImage}.
 */
public final class FrameData {

	public final int width;
	public final int height;
	/** BGR pixel bytes. */
	public final byte[] bgr;

	public FrameData(int width, int height, byte[] bgr) {
		this.width = width;
		this.height = height;
		this.bgr = bgr;
	}

	/** Wire payload: width, height, then pixels. */
	public byte[] toPayload() {
		// 8 bytes for the two ints ahead of pixels; a 640x480 frame is 8 + 921600 bytes.
		// ByteBuffer defaults to big-endian on both ends.
		ByteBuffer buf = ByteBuffer.allocate(8 + bgr.length);
		buf.putInt(width);
		buf.putInt(height);
		buf.put(bgr);
		return buf.array();
	}

	public static FrameData fromPayload(byte[] payload) {
		ByteBuffer buf = ByteBuffer.wrap(payload);
		int w = buf.getInt();
		int h = buf.getInt();
		// Pixel length is whatever follows the header; it is not checked against w*h*3, and a
		// payload under 8 bytes throws BufferUnderflowException.
		byte[] bgr = new byte[buf.remaining()];
		buf.get(bgr);
		return new FrameData(w, h, bgr);
	}

	/** Packs a {@link BufferedImage} of any type into a TYPE_3BYTE_BGR buffer, then copies
	 * its bytes out. */
	public static FrameData fromImage(BufferedImage img) {
		BufferedImage bgrImg = img.getType() == BufferedImage.TYPE_3BYTE_BGR ? img
				: new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
		if (bgrImg != img) {
			bgrImg.getGraphics().drawImage(img, 0, 0, null);
		}
		// A TYPE_3BYTE_BGR raster is backed by a DataBufferByte, so this cast holds; bytes are
		// copied so later frames cannot alter the sent data.
		byte[] data = ((DataBufferByte) bgrImg.getRaster().getDataBuffer()).getData();
		byte[] copy = new byte[data.length];
		System.arraycopy(data, 0, copy, 0, data.length);
		return new FrameData(bgrImg.getWidth(), bgrImg.getHeight(), copy);
	}

	public BufferedImage toImage() {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
		byte[] dest = ((DataBufferByte) img.getRaster().getDataBuffer()).getData();
		// Copies the shorter of the two lengths, so a short payload leaves trailing pixels black
		// and extra bytes are ignored.
		System.arraycopy(bgr, 0, dest, 0, Math.min(dest.length, bgr.length));
		return img;
	}
}
