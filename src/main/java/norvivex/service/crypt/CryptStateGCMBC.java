/*
 * Encrypts and decrypts UDP packets with AES-GCM and a 4-byte tag, using a separate 16-byte
 * counter nonce for each direction. Each packet carries the low byte of its nonce, and the
 * receiver rebuilds the full nonce from it, allowing for late, lost and replayed packets. Call
 * setKeys before encrypt or decrypt, because it creates the ciphers and nonces. decrypt also
 * tracks failures, and takeResyncRequest turns them into a rate-limited request for the server
 * nonce, which setServerNonce installs.
 */
package norvivex.service.crypt;

import java.util.Arrays;
import java.util.function.LongSupplier;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CryptStateGCMBC implements ICryptState {
	private static final int KEY_SIZE = 32;
	private static final int IV_SIZE = 16;
	private static final int TAG_SIZE = 4;
	/**
	 * A packet is one nonce byte, then the tag, then the ciphertext, so it is 5 bytes longer than
	 * its payload.
	 */
	private static final int TAGIV_SIZE = 1 + TAG_SIZE;
	private final byte[] eBuffer = new byte[4096]; ///< egress encryption scratch buffer
	private final byte[] dBuffer = new byte[4096]; ///< ingress decryption scratch buffer
	private boolean initialized;
	private GCMBlockCipher encryptCipher;
	private GCMBlockCipher decryptCipher;
	private byte[] encryptIv;
	private byte[] decryptIv;
	private KeyParameter cryptKey;
	/**
	 * Indexed by the low nonce byte, each slot holds the second nonce byte of the last packet
	 * decrypted with it; a match marks a replay.
	 */
	private final int[] decryptHistory = new int[256];

	private static final int NOT_SEEN = Integer.MIN_VALUE;
	private int good, late, lost, resync;

	private static final Logger LOGGER = LoggerFactory.getLogger(CryptStateGCMBC.class);

	static final long RESYNC_AFTER_MS = 5_000; //minimum time without a decryptable packet before a resync is requested
	static final int RESYNC_MIN_FAILED = 3; //minimum number of failed packets before a resync is requested

	private final LongSupplier clockMs;
	private long lastGoodMs;
	private int failedSinceGood;
	private long lastResyncRequestMs;
	private int resyncRequests;

	public CryptStateGCMBC() {
		// Milliseconds come from nanoTime, so changes to the wall clock don't shift the resync
		// timing.
		this(() -> System.nanoTime() / 1_000_000);
	}

	CryptStateGCMBC(LongSupplier clockMs) {
		this.clockMs = clockMs;
		this.lastGoodMs = clockMs.getAsLong();
		//the first resync request is not held back by a previous request
		this.lastResyncRequestMs = lastGoodMs - RESYNC_AFTER_MS;
	}

	@Override
	public synchronized byte[] decrypt(final byte[] data, final int length) {
		byte[] plain = decryptPacket(data, length);
		if (plain != null) {
			decrypted();
		} else {
			failedSinceGood++;
		}
		return plain;
	}

	/**
	 * Runs after each good packet: it logs the recovery if a resync had been requested, then
	 * restarts the failure window.
	 */
	private void decrypted() {
		long now = clockMs.getAsLong();
		if (resyncRequests > 0) {
			LOGGER.warn("TR-1906: UDP packets decrypt again, {} ms and {} failed packets after the last good one;"
					+ " the server was asked for its nonce {} time(s) and has sent it {} time(s) under this key"
					+ " (good {}, late {}, lost {})",
				now - lastGoodMs, failedSinceGood, resyncRequests, resync, good, late, lost);
		}
		lastGoodMs = now;
		failedSinceGood = 0;
		resyncRequests = 0;
	}

	/**
	 * @return true at most once per {@link #RESYNC_AFTER_MS} if the UDP stream looks
	 *         resynchronisable: nothing has decrypted for {@link #RESYNC_AFTER_MS} and at least
	 *         {@link #RESYNC_MIN_FAILED} packets have failed since the last good one.
	 */
	@Override
	public synchronized boolean takeResyncRequest() {
		// Example: 3 failures, with the last good packet and the last request both 6000 ms ago,
		// gives true; a call 1000 ms later gives false however many more packets fail.
		if (!initialized || failedSinceGood < RESYNC_MIN_FAILED) {
			return false;
		}
		long now = clockMs.getAsLong();
		if (now - lastGoodMs < RESYNC_AFTER_MS || now - lastResyncRequestMs < RESYNC_AFTER_MS) {
			return false;
		}
		lastResyncRequestMs = now;
		if (resyncRequests++ == 0) {
			LOGGER.warn("TR-1906: none of the {} UDP packets since the last good one, {} ms ago,"
				+ " decrypted - asking the server for its nonce", failedSinceGood, now - lastGoodMs);
		} else {
			LOGGER.debug("TR-1906: still no UDP packet decrypts after {} failed - asking the server for its nonce again ({})",
				failedSinceGood, resyncRequests);
		}
		return true;
	}

	private byte[] decryptPacket(final byte[] data, final int length) {
		int offset = 0;

		if (length < 5) {
			// impossibly short packet
			return null;
		}

		byte[] saveiv = new byte[IV_SIZE];
		short ivbyte = (short)(data[offset++] & 0xFF);
		boolean restore = false;
		byte[] tag = new byte[TAG_SIZE];

		int lost = 0;
		int late = 0;

		System.arraycopy(decryptIv,0, saveiv, 0, IV_SIZE);
		// Example: a stored low byte of 255 and an ivbyte of 0 is the next packet; because 0 < 255
		// the low byte wraps and the higher bytes are incremented with carry.
		if (((decryptIv[0] + 1) & 0xFF) == ivbyte) {
			// the expected next packet
			if (ivbyte > (decryptIv[0] & 0xFF)) {
				decryptIv[0] = (byte) ivbyte;
			} else if (ivbyte < (decryptIv[0] & 0xFF)) {
				decryptIv[0] = (byte) ivbyte;
				for (int i = 1; i < IV_SIZE; i++) {
					if ((++decryptIv[i]) != 0) {
						break;
					}
				}
			} else {
				return null;
			}
		} else {
			// out of order: late packets decrypt with a temporary IV, lost packets advance it
			int diff = ivbyte - (decryptIv[0] & 0xFF);
			if (diff > 128) {
				diff -= 256;
			} else if (diff < -128) {
				diff += 256;
			}

			// A late packet within 30 and with no wrap, such as low byte 10 and ivbyte 5, decrypts
			// with a temporary nonce that is restored afterwards.
			if ((ivbyte < (decryptIv[0] & 0xFF)) && (diff > -30) && (diff < 0))  {
				late = 1;
				lost = -1;
				decryptIv[0] = (byte) ivbyte;
				restore = true;
			} else if ((ivbyte > (decryptIv[0] & 0xFF)) && (diff > -30) && (diff < 0)) {
				late = 1;
				lost = -1;
				decryptIv[0] = (byte) ivbyte;
				for (int i = 1; i < IV_SIZE; i++) {
					if (decryptIv[i]-- != 0) {
						break;
					}
				}
				restore = true;
			} else if ((ivbyte > (decryptIv[0] & 0xFF)) && (diff > 0)) {
				// A jump ahead, such as low byte 10 and ivbyte 14, counts 3 lost packets and moves
				// the nonce forward for good.
				lost = ivbyte - (decryptIv[0] & 0xFF) - 1;
				decryptIv[0] = (byte) ivbyte;
			} else if ((ivbyte < (decryptIv[0] & 0xFF)) && (diff > 0)) {
				// A jump ahead across a wrap, such as low byte 250 and ivbyte 3, counts
				// 256-250+3-1 = 8 lost packets and carries into the higher bytes.
				lost = 256 - (decryptIv[0] & 0xFF) + ivbyte - 1;
				decryptIv[0] = (byte) ivbyte;
				for (int i = 1; i < IV_SIZE; i++) {
					if ((++decryptIv[i]) != 0) {
						break;
					}
				}
			} else {
				// Packets 30 or more behind, and packets that repeat the current low byte, are
				// dropped.
				return null;
			}

			// replayed packet
			if (decryptHistory[decryptIv[0] & 0xFF] == decryptIv[1]) {
				System.arraycopy(saveiv, 0, decryptIv, 0, IV_SIZE);
				return null;
			}
		}

		offset = 0;
		try {
			// The tag size is given in bits (32, matching TAG_SIZE). The ciphertext is fed first
			// and the tag after it, as GCM decryption expects; a tag mismatch makes doFinal throw,
			// and the nonce is rolled back.
			decryptCipher.init(false, new AEADParameters(cryptKey, 32, decryptIv));
			offset += decryptCipher.processBytes(data, TAGIV_SIZE, length - TAGIV_SIZE, dBuffer, offset);
			offset += decryptCipher.processBytes(data, 1, TAG_SIZE, dBuffer, offset);
			decryptCipher.doFinal(dBuffer, offset);
		} catch (Exception e) {
			System.arraycopy(saveiv, 0, decryptIv, 0, IV_SIZE);
			return null;
		}

		// The slot is recorded only after authentication succeeds, so a packet that fails never
		// marks a slot as seen.
		decryptHistory[decryptIv[0] & 0xFF] = decryptIv[1];
		if (restore) {
			System.arraycopy(saveiv, 0, decryptIv, 0, IV_SIZE);
		}

		good++;
		this.late += late;
		this.lost += lost;

		return Arrays.copyOf(dBuffer, length - TAGIV_SIZE);
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	@Override
	public synchronized byte[] encrypt(byte[] buffer, int length) {
		// The send nonce is a little-endian counter, advanced before each packet so that every
		// packet gets the next value.
		for (int i = 0; i < IV_SIZE; i++) {
			if ((++encryptIv[i]) != 0) {
				break;
			}
		}
		try {
			encryptCipher.init(true, new AEADParameters(cryptKey, 32, encryptIv));
			// The ciphertext lands at offset 5 and doFinal appends the 4-byte tag behind it;
			// below, the tag is copied into bytes 1..4 and the result is trimmed to length + 5.
			int offset = encryptCipher.processBytes(buffer, 0, length, eBuffer, TAGIV_SIZE);
			encryptCipher.doFinal(eBuffer, offset + TAGIV_SIZE);
		} catch (InvalidCipherTextException e) {
			e.printStackTrace();
		}
		eBuffer[0] = encryptIv[0];
		System.arraycopy(eBuffer, length + TAGIV_SIZE, eBuffer, 1, TAG_SIZE);
		byte[] dst = Arrays.copyOf(eBuffer, length + TAGIV_SIZE);
		return dst;
	}

	@Override
	public synchronized void setKeys(final byte[] rkey, final byte[] eiv, final byte[] div) {

		initialized = false;
		encryptCipher = new GCMBlockCipher(new AESFastEngine());
		decryptCipher = new GCMBlockCipher(new AESFastEngine());
		cryptKey = new KeyParameter(rkey);
		// Only the first 16 bytes of each IV are copied, so both IVs must be at least that long.
		encryptIv = new byte[eiv.length];
		System.arraycopy(eiv, 0, encryptIv, 0, IV_SIZE);
		decryptIv = new byte[div.length];
		System.arraycopy(div, 0, decryptIv, 0, IV_SIZE);
		// Integer.MIN_VALUE lies outside the byte range, so no slot matches before its first
		// decryption.
		Arrays.fill(decryptHistory, Integer.MIN_VALUE);
		lastGoodMs = clockMs.getAsLong();
		failedSinceGood = 0;
		resyncRequests = 0;
		good = 0;
		late = 0;
		lost = 0;
		resync = 0;
		initialized = true;
	}

	@Override
	public synchronized byte[] getClientNonce() {
		return encryptIv == null ? null : encryptIv.clone();
	}

	@Override
	public synchronized void setServerNonce(final byte[] newNonce) {
		// Replaces the receive nonce with the server's; the replay history is kept, and resync
		// counts these installs for the recovery log.
		decryptIv = new byte[newNonce.length];
		System.arraycopy(newNonce, 0, decryptIv, 0, IV_SIZE);
		resync++;
	}

}
