package norvivex.security.tls;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Base64;

/**
 * A "pin" for a server's TLS endpoint: enough of its certificate to remember
 * that the endpoint is the one we chose to trust. We pin the SHA-256 of the
 * SubjectPublicKeyInfo (HPKP-style), so the pin survives routine certificate
 * renewal as long as the key itself is unchanged, and the other fields are
 * stored only so a trust dialog can show the user something recognisable.
 */
public class CertificatePin {

	private String spki;
	private String subject;
	private String issuer;
	private long notAfter;
	private long acceptedAt;

	/** For Gson. */
	CertificatePin() {
	}

	/**
	 * Used by Gson-free callers and by of(); no field is checked here, matches() guards a null
	 * SPKI.
	 */
	public CertificatePin(String spki, String subject, String issuer, long notAfter, long acceptedAt) {
		this.spki = spki;
		this.subject = subject;
		this.issuer = issuer;
		this.notAfter = notAfter;
		this.acceptedAt = acceptedAt;
	}

	/** Build a pin from a certificate the user has just decided to trust. */
	public static CertificatePin of(X509Certificate cert, long acceptedAt) {
		return new CertificatePin(spkiSha256(cert),
				cert.getSubjectX500Principal().getName(),
				cert.getIssuerX500Principal().getName(),
				cert.getNotAfter().getTime(),
				acceptedAt);
	}

	/** Base64 of SHA-256 over the certificate's SubjectPublicKeyInfo DER. */
	public static String spkiSha256(X509Certificate cert) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			// The digest covers only the public key's encoded form, so a renewed certificate with
			// the same key gives the same pin, and a new key never does.
			return Base64.getEncoder().encodeToString(digest.digest(cert.getPublicKey().getEncoded()));
		} catch (NoSuchAlgorithmException e) {
			//Every JRE ships SHA-256
			throw new IllegalStateException("SHA-256 missing from the JRE", e);
		}
	}

	/** SHA-256 over the whole certificate (DER), colon separated, for display. */
	public static String certificateFingerprint(X509Certificate cert) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] bytes = digest.digest(cert.getEncoded());
			// Two hex digits plus a separator per byte: 32 bytes of SHA-256 give 95 characters,
			// since the first byte has no leading colon.
			StringBuilder out = new StringBuilder(bytes.length * 3);
			for (byte b : bytes) {
				if (out.length() > 0) out.append(':');
				out.append(String.format("%02X", b));
			}
			return out.toString();
		} catch (NoSuchAlgorithmException | CertificateEncodingException e) {
			// Display only; no decision is taken on this text, so a failure here must not throw.
			return "<unavailable>";
		}
	}

	public boolean matches(X509Certificate cert) {
		// A pin read without an SPKI never matches, so it cannot accept any certificate.
		return spki != null && spki.equals(spkiSha256(cert));
	}

	public String getSpki() {
		return spki;
	}

	public String getSubject() {
		return subject;
	}

	public String getIssuer() {
		return issuer;
	}

	public long getNotAfter() {
		return notAfter;
	}

	public long getAcceptedAt() {
		return acceptedAt;
	}
}
