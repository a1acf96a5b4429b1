package norvivex.security.tls;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * Thrown when a TLS handshake is rejected because the server certificate
 * fails trust verification. Carries structured information about what failed
 * and which certificate was presented.
 */
public class TlsTrustException extends CertificateException
{
	private static final long serialVersionUID = 1L;

	private final TlsTrustFailure failure;
	private final String host;
	private final int port;
	private final X509Certificate[] chain;
	private final CertificatePin storedPin;

	/**
	 * @param failure    what specifically failed
	 * @param host       hostname we were trying to reach
	 * @param port       port we were trying to reach
	 * @param chain      the server's full certificate chain as presented
	 * @param storedPin  the previously pinned fingerprint for this host, if any
	 * @param cause      underlying cause
	 */
	public TlsTrustException(TlsTrustFailure failure,
	                         String host,
	                         int port,
	                         X509Certificate[] chain,
	                         CertificatePin storedPin,
	                         Throwable cause)
	{
		// The message is built from failure, host and port only, so it stays readable even when
		// the chain or stored pin is null.
		super(String.format("%s while connecting to %s:%d", failure, host, port),
			cause);
		this.failure = failure;
		this.host = host;
		this.port = port;
		// The array is kept as passed in, so later changes by the caller show through getChain().
		this.chain = chain;
		this.storedPin = storedPin;
	}

	public TlsTrustFailure getFailure() { return failure; }

	public String getHost() { return host; }

	public int getPort() { return port; }

	/** All certificates received; chain[0] is the server cert. */
	public X509Certificate[] getChain() { return chain; }

	/** Server's leaf cert or null if the chain was null or empty. */
	public X509Certificate getServerCertificate()
	{
		// Null-safe, so callers need not check a missing or empty chain before asking for the
		// leaf.
		return chain != null && chain.length > 0 ? chain[0] : null;
	}

	/** Previously pinned fingerprint for this host. */
	public CertificatePin getStoredPin() { return storedPin; }

	/**
	 * Walks the cause chain and returns the first TlsTrustException found,
	 * or null if there is none.
	 */
	public static TlsTrustException unwrap(Throwable t)
	{
		Throwable cause = t;
		while (cause != null)
		{
			if (cause instanceof TlsTrustException)
				return (TlsTrustException) cause;
			// Stops on a self-referencing cause, the usual Throwable default, so the walk cannot
			// loop forever.
			cause = cause.getCause() == cause ? null : cause.getCause();
		}
		return null;
	}
}
