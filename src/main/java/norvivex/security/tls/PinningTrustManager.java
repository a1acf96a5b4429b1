package norvivex.security.tls;

import java.io.File;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.WorkingDirectoryManager;

/**
 * Decides whether the server of a TLS connection may be talked to, and keeps the
 * learned trust up to date.
 * <p>
 * The platform's trust manager checks the chain first. Then, in this order:
 * <ol>
 *     <li>Chain valid and the name checked: accepted; the key is remembered as
 *         CA-authenticated and a stored pin for a different key is replaced.</li>
 *     <li>Chain failed, but the key was CA-authenticated before: accepted.</li>
 *     <li>User exceptions disabled by policy: refused.</li>
 *     <li>A key the user approved for the host: accepted and pinned for the endpoint.</li>
 *     <li>The key the endpoint presented on first use: accepted.</li>
 *     <li>A pinned key for the endpoint that differs: refused as a changed key.</li>
 *     <li>A background connection to a verified host with nothing pinned: trusted on first use.</li>
 *     <li>Otherwise refused with a {@link TlsTrustException}.</li>
 * </ol>
 * <p>
 * For development, a file named _debug.tls-untrusted in the current directory
 * or in the log directory under the working directory makes every server
 * certificate count as untrusted, so the untrusted path can be exercised.
 */
public class PinningTrustManager extends X509ExtendedTrustManager {

	private static final Logger logger = LoggerFactory.getLogger(PinningTrustManager.class.getName());

	private final X509ExtendedTrustManager delegate;
	private final PinStore pins;
	
	//Marker file of the forced-untrusted debug mode, looked up in user.dir and in the log directory.
	static final String FORCE_UNTRUSTED_MARKER = "_debug.tls-untrusted";
	//Whether the marker has already been reported, so it is logged once.
	private static volatile Boolean forcedReported;
	private static volatile boolean forceDisabledForTesting;

	public PinningTrustManager(PinStore pins) {
		this(defaultTrustManager(), pins);
	}

	/** Seam for tests. */
	PinningTrustManager(X509ExtendedTrustManager delegate, PinStore pins) {
		this.delegate = delegate;
		this.pins = pins;
	}

	/** The platform's default trust manager. */
	private static X509ExtendedTrustManager defaultTrustManager() {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore)null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509ExtendedTrustManager xtm) return xtm;
			}
			throw new IllegalStateException("no X509ExtendedTrustManager in the default TrustManagerFactory");
		} catch (Exception e) {
			throw new IllegalStateException("cannot initialise the default trust manager", e);
		}
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
		String host = null;
		int port = -1;
		if (socket instanceof SSLSocket sslSocket) {
			// The peer host comes from the handshake session; without one host stays null and the
			// pin steps are skipped.
			host = sslSocket.getHandshakeSession() != null ? sslSocket.getHandshakeSession().getPeerHost() : null;
			port = sslSocket.getPort();
		}
		// Sockets not marked as protocol sockets count as background connections, which may trust
		// on first use.
		boolean background = !NorvivexTls.isProtocolSocket(socket);
		//The platform checks the name only when the socket has an endpoint identification algorithm.
		boolean nameChecked = socket instanceof SSLSocket ssl
				&& checksTheName(ssl.getSSLParameters());
		decide(chain, host, port, background, nameChecked,
				() -> delegate.checkServerTrusted(chain, authType, socket));
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
		String host = engine != null ? engine.getPeerHost() : null;
		int port = engine != null ? engine.getPeerPort() : -1;
		boolean nameChecked = engine != null && checksTheName(engine.getSSLParameters());
		// Engine connections are always treated as background.
		decide(chain, host, port, true, nameChecked,
				() -> delegate.checkServerTrusted(chain, authType, engine));
	}

	/** Whether an endpoint identification algorithm is set, so the platform checks the host name. */
	private static boolean checksTheName(SSLParameters parameters) {
		String algorithm = parameters == null ? null : parameters.getEndpointIdentificationAlgorithm();
		return algorithm != null && !algorithm.isEmpty();
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		//Without a socket or engine there is no host to check, so the platform decides alone
		delegate.checkServerTrusted(chain, authType);
	}

	private void decide(X509Certificate[] chain, String host, int port, boolean background, boolean nameChecked,
			PlatformCheck validate) throws CertificateException {
		CertificateException chainFailure = null;
		try {
			// The platform check runs first in every case; its failure is kept, not thrown, so the
			// later steps can still accept the certificate.
			validate.run();
		}
		catch(CertificateException e) {
			chainFailure = e;
		}
		//The debug marker turns a valid chain into an untrusted one, so the untrusted path can be exercised. Off when the chain failed anyway, so the real reason is what gets reported.
		if (chainFailure == null && forceUntrusted()) {
			chainFailure = new CertificateException("treated as untrusted because " + FORCE_UNTRUSTED_MARKER + " is present");
		}
		X509Certificate server = chain != null && chain.length > 0 ? chain[0] : null;
		String normalisedHost = host == null ? null : host.toLowerCase(Locale.ROOT);
		//A valid chain without a name check is accepted as the platform accepted it, and no trust is learned from it.
		if (chainFailure == null && !nameChecked) {
			return;
		}
		//CA-valid: the chain is the proof.
		if (chainFailure == null) {
			// Called even when server is null for an empty chain.
			NorvivexTls.rememberCaAuthenticatedKey(server);
			//A CA-signed certificate under a different key is a rotation: follow it.
			if (server != null && normalisedHost != null && port > 0) {
				CertificatePin known = pins.find(normalisedHost, port);
				if (known != null && !known.matches(server)) {
					pins.save(normalisedHost, port, CertificatePin.of(server, System.currentTimeMillis()));
				}
			}
			return;
		}
		TlsTrustFailure failure = classify(chainFailure);
		//A key that was CA-authenticated before is still accepted once its chain stops validating.
		if (NorvivexTls.isCaAuthenticatedKey(server)) {
			NorvivexTls.reportKeyMatchOnce(host, "server", failure);
			return;
		}
		//From here on only user exceptions and first-use keys can accept the certificate.
		if (!TlsPolicy.allowUserExceptions()) {
			logger.warn("TLS: rejecting {}:{} ({}) - user exceptions are disabled by policy", host, port, failure);
			throw refused(new TlsTrustException(failure, host, port, chain, null, chainFailure));
		}
		if (server != null && normalisedHost != null) {
			// Port -1 or 0 means no endpoint, so no per-endpoint pin is read or written.
			CertificatePin lastSeen = port > 0 ? pins.find(normalisedHost, port) : null;
			//User approvals are judged by the presented key, not by the kind of validation failure.
			CertificatePin approval = NorvivexTls.approvalFor(pins, normalisedHost, server);
			if (approval != null) {
				logger.warn("TLS: {}:{} accepted on a user-approved key pin ({}); chain check said {}", host, port, approval.getSubject(), failure);
				NorvivexTls.rememberUserApprovedKey(server);
				NorvivexTls.markVerified(normalisedHost);
				remember(normalisedHost, port, lastSeen, server);
				return;
			}
			if (NorvivexTls.isUserApprovedKey(server) && lastSeen != null && lastSeen.matches(server)) {
				NorvivexTls.reportKeyMatchOnce(host, "server", failure);
				NorvivexTls.markVerified(normalisedHost);
				remember(normalisedHost, port, lastSeen, server);
				return;
			}
			CertificatePin firstUse = NorvivexTls.firstUseFor(pins, normalisedHost, port, server);
			if (firstUse != null) {
				logger.warn("TLS: {}:{} accepted on the key it presented on first use ({}); chain check said {}", host, port, firstUse.getSubject(), failure);
				// First-use acceptance does not pin the endpoint, unlike the approval paths.
				return;
			}
			// Reached only when neither approval nor first-use matched, so a differing pin here
			// means an unknown new key.
			if (lastSeen != null && !lastSeen.matches(server)) {
				//The endpoint now presents a different key than the pinned one.
				throw refused(new TlsTrustException(TlsTrustFailure.PINNED_KEY_CHANGED, host, port, chain, lastSeen, chainFailure));
			}
			// Requires nothing pinned and a host already verified by an earlier approval;
			// interactive connections never take this path.
			if (background && lastSeen == null && port > 0 && NorvivexTls.isVerifiedHost(normalisedHost)) {
				//Background connections to an already verified host trust the key on first use;
				//a key recorded meanwhile for the endpoint that differs is refused.
				CertificatePin seenMeanwhile = NorvivexTls.trustOnFirstUse(pins, normalisedHost, port, chain, failure);
				// Null means the key was recorded or already matched; otherwise a different key
				// was stored for the endpoint meanwhile.
				if (seenMeanwhile == null) return;
				throw refused(new TlsTrustException(TlsTrustFailure.PINNED_KEY_CHANGED, host, port, chain, seenMeanwhile, chainFailure));
			}
			throw refused(new TlsTrustException(failure, host, port, chain, null, chainFailure));
		}
		// A missing host or an empty chain leaves nothing to compare, so the failure is refused as
		// classified.
		throw refused(new TlsTrustException(failure, host, port, chain, null, chainFailure));
	}

	/** Pins the accepted key for the endpoint unless it is already pinned. */
	private void remember(String host, int port, CertificatePin lastSeen, X509Certificate server) {
		// Saving only on a change avoids rewriting the row and its warning on every connection.
		if (port > 0 && (lastSeen == null || !lastSeen.matches(server))) {
			pins.save(host, port, CertificatePin.of(server, System.currentTimeMillis()));
		}
	}

	/** Reports the refusal once and hands it back for throwing. */
	private static TlsTrustException refused(TlsTrustException e) {
		NorvivexTls.reportRefusalOnce(e);
		return e;
	}

	/** Test seam: ignore the debug marker. */
	static void disableForceForTesting(boolean disabled) {
		forceDisabledForTesting = disabled;
		// Cleared so the marker is reported again after the test flag changes.
		forcedReported = null;
	}

	private static boolean forceUntrusted() {
		if (forceDisabledForTesting) return false;
		//In user.dir, or in the log directory under the working directory.
		File found = firstExisting(
				new File(System.getProperty("user.dir", "."), FORCE_UNTRUSTED_MARKER),
				logDirMarker());
		// The read and write of forcedReported are not atomic, so two threads can both log; the
		// check is looked up on every handshake.
		if (found != null && !Boolean.TRUE.equals(forcedReported)) {
			forcedReported = Boolean.TRUE;
			logger.warn("TLS: {} found - every server certificate will be treated as untrusted. Delete the file to go back to real validation.", found.getAbsolutePath());
		}
		return found != null;
	}

	/** The marker in the log directory under the working directory, or null if there is none. */
	private static File logDirMarker() {
		try {
			return new File(WorkingDirectoryManager.getInstance().getPath() + File.separatorChar + "log", FORCE_UNTRUSTED_MARKER);
		}
		catch(Exception noWorkingDirectory) {
			// Without a working directory only the user.dir marker counts.
			return null;
		}
	}

	/** A marker in a directory norvivex is not allowed to look into must not take the connection down. */
	private static File firstExisting(File... candidates) {
		for (File candidate : candidates) {
			try {
				if (candidate != null && candidate.exists()) return candidate;
			}
			catch(SecurityException ignored) {
			}
		}
		return null;
	}

	/**
	 * What kind of CA rejection this is, for the reports; the decision does
	 * not depend on it.
	 */
	static TlsTrustFailure classify(Throwable failure) {
		// The first matching cause wins, so an expiry deeper down beats a hostname message further
		// down only if met earlier.
		for (Throwable c = failure; c != null; c = c.getCause()) {
			if (c instanceof CertificateExpiredException) return TlsTrustFailure.EXPIRED;
			if (c instanceof CertificateNotYetValidException) return TlsTrustFailure.NOT_YET_VALID;
			//PKIX hides the most specific reason further down the causes.
			if (c instanceof CertPathValidatorException cpve) {
				CertPathValidatorException.Reason reason = cpve.getReason();
				if (reason == CertPathValidatorException.BasicReason.EXPIRED) return TlsTrustFailure.EXPIRED;
				if (reason == CertPathValidatorException.BasicReason.NOT_YET_VALID) return TlsTrustFailure.NOT_YET_VALID;
			}
			//Hostname failures are recognised only by their message.
			if (isHostnameComplaint(c.getMessage())) {
				return TlsTrustFailure.HOSTNAME_MISMATCH;
			}
			//A self-referencing cause would loop forever.
			if (c.getCause() == c) break;
		}
		// Anything unrecognised is reported as an untrusted issuer.
		return TlsTrustFailure.UNTRUSTED_ISSUER;
	}

	/** Whether the message reads like a hostname mismatch, case-insensitively. */
	private static boolean isHostnameComplaint(String message) {
		if (message == null) return false;
		String m = message.toLowerCase(Locale.ROOT);
		// These phrases match the platform's hostname-check messages; other wording falls through
		// to untrusted issuer.
		return m.contains("no subject alternative names") || m.contains("no name matching")
				|| m.contains("does not match") || m.contains("doesn't match");
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
		delegate.checkClientTrusted(chain, authType, socket);
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
		delegate.checkClientTrusted(chain, authType, engine);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}

	private interface PlatformCheck {

		void run() throws CertificateException;
	}
}
