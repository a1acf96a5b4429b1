/*
 * Stand-in PTT server, written from the client's callers: the encryption of one session's UDP
 * voice. AES-256-GCM with a 4-byte tag (BouncyCastle: the JDK's GCM refuses tags that short).
 * Each datagram is [low byte of the IV][tag][ciphertext]; the 16-byte IV is a little-endian
 * counter that goes up by one before every packet. The server encrypts with the server nonce and
 * decrypts with the client nonce of the CryptSetup it sent.
 */
package standin.ptt;

import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.modes.GCMModeCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;

final class CryptState {

	static final int KEY_LENGTH = 32;
	static final int NONCE_LENGTH = 16;
	private static final int TAG_LENGTH = 4;
	private static final int HEAD_LENGTH = 1 + TAG_LENGTH;
	/** A packet this many IVs behind the newest one is still taken as late, not as a replay. */
	private static final int LATE_WINDOW = 30;

	private static final SecureRandom RANDOM = new SecureRandom();

	private final byte[] key;
	private final byte[] clientNonce;
	private final byte[] serverNonce;
	private final KeyParameter keyParameter;
	private final byte[] encryptIv;
	private byte[] decryptIv;
	/** Per low IV byte, the second IV byte of the last packet that decrypted with it. */
	private final int[] seen = new int[256];

	private long lastGoodMs = System.currentTimeMillis();
	private int failedSinceGood;
	private long lastResyncRequestMs;

	/** A new random key and nonces. */
	CryptState() {
		key = random(KEY_LENGTH);
		clientNonce = random(NONCE_LENGTH);
		serverNonce = random(NONCE_LENGTH);
		keyParameter = new KeyParameter(key);
		encryptIv = serverNonce.clone();
		decryptIv = clientNonce.clone();
		Arrays.fill(seen, Integer.MIN_VALUE);
	}

	byte[] key() {
		return key.clone();
	}

	byte[] clientNonce() {
		return clientNonce.clone();
	}

	byte[] serverNonce() {
		return serverNonce.clone();
	}

	/** The IV of the last packet sent: what the client needs to decrypt again. */
	synchronized byte[] encryptIv() {
		return encryptIv.clone();
	}

	/** The client's encrypt IV, sent when the server asked for it. */
	synchronized void setDecryptIv(byte[] iv) {
		decryptIv = Arrays.copyOf(iv, NONCE_LENGTH);
		failedSinceGood = 0;
	}

	synchronized byte[] encrypt(byte[] plain, int length) {
		increment(encryptIv);
		GCMModeCipher cipher = GCMBlockCipher.newInstance(AESEngine.newInstance());
		cipher.init(true, new AEADParameters(keyParameter, TAG_LENGTH * 8, encryptIv.clone()));
		byte[] sealed = new byte[cipher.getOutputSize(length)];
		int n = cipher.processBytes(plain, 0, length, sealed, 0);
		try {
			cipher.doFinal(sealed, n);
		} catch (InvalidCipherTextException e) {
			throw new IllegalStateException(e);
		}
		// sealed = ciphertext | tag
		byte[] packet = new byte[HEAD_LENGTH + length];
		packet[0] = encryptIv[0];
		System.arraycopy(sealed, length, packet, 1, TAG_LENGTH);
		System.arraycopy(sealed, 0, packet, HEAD_LENGTH, length);
		return packet;
	}

	/**
	 * @return the plain packet, or null when it does not decrypt with this key (nothing changes
	 *         then, so other sessions' keys can be tried on the same packet)
	 */
	synchronized byte[] decrypt(byte[] data, int length) {
		if (length < HEAD_LENGTH) {
			return null;
		}
		int ivByte = data[0] & 0xFF;
		int current = decryptIv[0] & 0xFF;
		int diff = ivByte - current;
		if (diff > 128) {
			diff -= 256;
		} else if (diff <= -128) {
			diff += 256;
		}
		if (diff == 0 || diff <= -LATE_WINDOW) {
			return null;
		}
		byte[] iv = decryptIv.clone();
		iv[0] = (byte) ivByte;
		if (diff > 0 && ivByte < current) {
			// ahead across a wrap of the low byte
			carry(iv);
		} else if (diff < 0 && ivByte > current) {
			// late from before a wrap of the low byte
			borrow(iv);
		}
		if (seen[ivByte] == iv[1]) {
			return null;
		}
		byte[] plain = open(iv, data, length);
		if (plain == null) {
			return null;
		}
		seen[ivByte] = iv[1];
		if (diff > 0) {
			decryptIv = iv;
		}
		return plain;
	}

	/** Counts a datagram from this session's address that did not decrypt. */
	synchronized void failed() {
		failedSinceGood++;
	}

	synchronized void good() {
		failedSinceGood = 0;
		lastGoodMs = System.currentTimeMillis();
	}

	/**
	 * True at most every 5 s while the client's packets keep failing: time to ask the client for
	 * its IV with an empty CryptSetup.
	 */
	synchronized boolean takeResyncRequest() {
		long now = System.currentTimeMillis();
		if (failedSinceGood < 3 || now - lastGoodMs < 5000 || now - lastResyncRequestMs < 5000) {
			return false;
		}
		lastResyncRequestMs = now;
		return true;
	}

	private byte[] open(byte[] iv, byte[] data, int length) {
		GCMModeCipher cipher = GCMBlockCipher.newInstance(AESEngine.newInstance());
		cipher.init(false, new AEADParameters(keyParameter, TAG_LENGTH * 8, iv));
		int cipherLength = length - HEAD_LENGTH;
		byte[] plain = new byte[cipherLength];
		try {
			// GCM wants the tag after the ciphertext
			byte[] sealed = new byte[length - 1];
			System.arraycopy(data, HEAD_LENGTH, sealed, 0, cipherLength);
			System.arraycopy(data, 1, sealed, cipherLength, TAG_LENGTH);
			int n = cipher.processBytes(sealed, 0, sealed.length, plain, 0);
			cipher.doFinal(plain, n);
			return plain;
		} catch (InvalidCipherTextException | RuntimeException e) {
			return null;
		}
	}

	private static void increment(byte[] iv) {
		for (int i = 0; i < iv.length; i++) {
			if (++iv[i] != 0) {
				break;
			}
		}
	}

	private static void carry(byte[] iv) {
		for (int i = 1; i < iv.length; i++) {
			if (++iv[i] != 0) {
				break;
			}
		}
	}

	private static void borrow(byte[] iv) {
		for (int i = 1; i < iv.length; i++) {
			if (iv[i]-- != 0) {
				break;
			}
		}
	}

	private static byte[] random(int length) {
		byte[] bytes = new byte[length];
		RANDOM.nextBytes(bytes);
		return bytes;
	}
}
