package norvivex.security.tls;

/**
 * Categorizes why a server certificate was rejected.
 */
public enum TlsTrustFailure
{
	/** Chain didn't reach a known trust anchor (self-signed or unknown CA). */
	UNTRUSTED_ISSUER,

	/** Server cert is past its notAfter. */
	EXPIRED,

	/** Server cert's notBefore is in the future. */
	NOT_YET_VALID,

	/** Cert hostname doesn't match what we connected to. */
	HOSTNAME_MISMATCH,

	/** Cert's public key differs from the previously pinned one. */
	PINNED_KEY_CHANGED
}
