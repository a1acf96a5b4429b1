package norvivex.security.tls;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;

import org.apache.http.HttpHost;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.protocol.HttpContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The single TLS entry point: one SSLContext, one pinning trust manager and
 * one hostname rule, shared by sockets, engines and the Apache HTTP client.
 *
 * When a certificate fails, the active {@link TlsTrustPrompt} may be asked
 * whether to trust it anyway; policy decides whether that is offered at all.
 */
public final class NorvivexTls
{
    /**
     * Logger named after this class; every TLS warning below goes through it.
     */
    private static final Logger logger = LoggerFactory.getLogger(NorvivexTls.class.getName());

    /** The X.509 identity rule applied at every handshake (RFC 2818 style hostname match). */
    private static final String IDENTITY_ALGORITHM = "HTTPS";

    /** TCP connect timeout, per address tried. */
    private static final int CONNECT_TIMEOUT_MS = 10000;

    /** A TLS handshake is given this long on a socket we just opened. */
    private static final int HANDSHAKE_TIMEOUT_MS = 10000;

    /** Reused to honour the ordinary name check before any user exception steps in. */
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = new DefaultHostnameVerifier();

    /** SPKI digests of keys that passed X.509 validation in this run; kept in memory only. */
    private static final Set<String> caAuthenticatedKeys = ConcurrentHashMap.newKeySet();

    /** Keys the user approved in this run. */
    private static final Set<String> userApprovedKeys = ConcurrentHashMap.newKeySet();

    /** One reported key match per endpoint per run; see reportKeyMatchOnce(). */
    private static final Set<String> reportedKeyMatches = ConcurrentHashMap.newKeySet();

    /** An identical repeated refusal is said once; a changed cause or key is said again. */
    private static final Set<String> reportedRefusals = ConcurrentHashMap.newKeySet();

    /** Hosts recorded through markVerified(). */
    private static final Set<String> verifiedHosts = ConcurrentHashMap.newKeySet();

    /** SSL sockets made by createSocket() to the TCP sockets under them. */
    private static final Map<Socket, Socket> protocolSockets =
        Collections.synchronizedMap(new WeakHashMap<>());

    /** Endpoints already told that policy blocks their prompt. */
    private static final Set<String> reportedBlocks = ConcurrentHashMap.newKeySet();

    /** The pins read and written by the trust manager and the hostname verifier. */
    private static volatile PinStore pinStore = new GlobalPinStore();

    /**
     * Built lazily by context() and reset to null by resetForTesting(). It is volatile so the
     * unlocked first read in context() sees a fully built context.
     */
    private static volatile SSLContext context;

    /**
     * Assigned only in build(), before the context that owns it is published. A thread that sees
     * the context therefore also sees this trust manager.
     */
    private static volatile X509ExtendedTrustManager trustManager;

    /**
     * Read once into a local by its users, so a concurrent setPrompt() cannot change it between
     * the null check and the call.
     */
    private static volatile TlsTrustPrompt prompt;

    /** Validating delegate set by tests; null means the platform default. */
    private static volatile X509ExtendedTrustManager testDelegate;

    private NorvivexTls() {}

    // ----- user interaction ---------------------------------------------------

    /**
     * Registers who a failed certificate is confirmed with. Null means every
     * such certificate is refused.
     */
    public static void setPrompt(final TlsTrustPrompt trustPrompt)
    {
        prompt = trustPrompt;
    }

    /** The pin store the TLS stack trusts against. */
    public static PinStore pinStore()
    {
        return pinStore;
    }

    /** Records a key that passed X.509 validation, for this session. */
    static void rememberCaAuthenticatedKey(final X509Certificate certificate)
    {
        if (certificate != null) {
            // Keyed by the SPKI digest, not the certificate, so a reissued certificate carrying
            // the same key still counts as known.
            caAuthenticatedKeys.add(CertificatePin.spkiSha256(certificate));
        }
    }

    /** Records a key the operator approved, for this session. */
    static void rememberUserApprovedKey(final X509Certificate certificate)
    {
        if (certificate != null) {
            userApprovedKeys.add(CertificatePin.spkiSha256(certificate));
        }
    }

    /** Whether this key passed X.509 validation in this session. */
    static boolean isCaAuthenticatedKey(final X509Certificate certificate)
    {
        return certificate != null
            && caAuthenticatedKeys.contains(CertificatePin.spkiSha256(certificate));
    }

    /** Whether the operator approved this key in this session. */
    static boolean isUserApprovedKey(final X509Certificate certificate)
    {
        return certificate != null
            && userApprovedKeys.contains(CertificatePin.spkiSha256(certificate));
    }

    /** Guards read-modify-write updates of the approved and first-use pins. */
    private static final Object APPROVALS = new Object();

    /**
     * The approved pin for host whose SPKI matches the certificate, or null.
     */
    static CertificatePin approvalFor(final PinStore store, final String host,
                                      final X509Certificate certificate)
    {
        // A null host or certificate yields "no approval" rather than an exception.
        if (host == null || certificate == null) {
            return null;
        }
        final String presented = CertificatePin.spkiSha256(certificate);
        // Approvals are stored under the host lower-cased with Locale.ROOT. Name case is therefore
        // irrelevant, and a default locale such as Turkish cannot change the mapping.
        for (final CertificatePin pin : store.approved(host.toLowerCase(Locale.ROOT))) {
            if (presented.equals(pin.getSpki())) {
                return pin;
            }
        }
        return null;
    }

    /**
     * Stores a user-approved key for host (and for the port, if known),
     * dropping the key it replaces and forgetting the keys the host's ports
     * presented on first use. Cached sessions are dropped when trust changed.
     */
    static void recordApproval(final String host, final int port, final X509Certificate certificate,
                               final CertificatePin replaced)
    {
        // host must not be null, or toLowerCase throws; confirmAndPin() refuses a null host before
        // calling here.
        final String normalisedHost = host.toLowerCase(Locale.ROOT);
        final CertificatePin approval = CertificatePin.of(certificate, System.currentTimeMillis());
        final String replacedSpki = replaced == null ? null : replaced.getSpki();
        final Set<Integer> forgotten;
        // Each update reads a copy, changes it and saves it back. Without the lock, two approvals
        // for one host could overwrite each other.
        synchronized (APPROVALS) {
            // Replace by key, not by object equality.
            final List<CertificatePin> keys = new ArrayList<>(pinStore.approved(normalisedHost));
            // Example: approving key B in place of pin A leaves neither A nor any older B entry,
            // then adds B once, so the list never holds a key twice.
            keys.removeIf(k -> k.getSpki().equals(approval.getSpki()) || k.getSpki().equals(replacedSpki));
            keys.add(approval);
            pinStore.saveApproved(normalisedHost, keys);
            // A port of zero or less means the port is unknown; only the host-level approval is
            // saved then.
            if (port > 0) {
                pinStore.save(normalisedHost, port, approval);
            }
            // Taken under the lock, before the first-use map is cleared below, so the log and the
            // session check see the ports actually dropped.
            forgotten = pinStore.trustedOnFirstUse(normalisedHost).keySet();
            if (!forgotten.isEmpty()) {
                for (final Integer firstUsePort : forgotten) {
                    // The approved port's pin was overwritten with the approval just above;
                    // removing it would drop the new pin.
                    if (firstUsePort != port) {
                        pinStore.remove(normalisedHost, firstUsePort);
                    }
                }
                pinStore.saveTrustedOnFirstUse(normalisedHost, Collections.emptyMap());
            }
        }
        // Logged outside the lock, so the lock is not held while logging.
        if (!forgotten.isEmpty()) {
            logger.warn("TLS: a key was approved for {}, so the keys its ports {} presented on first use are "
                      + "forgotten and will be taken again", host, forgotten);
        }
        // Re-approving the key that was already pinned changes nothing, so it neither revokes a
        // key nor forces sessions to be dropped.
        final boolean replacedAnother = replacedSpki != null && !replacedSpki.equals(approval.getSpki());
        if (replacedAnother) {
            userApprovedKeys.remove(replacedSpki);    // the replaced key is no longer approved
        }
        // Sessions cached under a revoked or forgotten key could otherwise resume without a fresh
        // check.
        if (replacedAnother || !forgotten.isEmpty()) {
            invalidateSessions();
        }
    }

    /** Records a host as verified. */
    static void markVerified(final String host)
    {
        if (host != null) {
            verifiedHosts.add(host.toLowerCase(Locale.ROOT));
        }
    }

    /**
     * Case-insensitive, through the same lower-casing as markVerified().
     */
    static boolean isVerifiedHost(final String host)
    {
        return host != null && verifiedHosts.contains(host.toLowerCase(Locale.ROOT));
    }

    /** Whether the socket was made by createSocket(). */
    static boolean isProtocolSocket(final Socket socket)
    {
        // The map holds SSL sockets weakly, so an entry lasts only while its SSL socket is still
        // reachable.
        return socket != null && protocolSockets.containsKey(socket);
    }

    static Socket transportOf(final Socket socket)
    {
        return socket == null ? null : protocolSockets.get(socket);
    }

    /**
     * The first-use key stored for (host, port), if it matches the
     * certificate; null otherwise.
     */
    static CertificatePin firstUseFor(final PinStore store, final String host, final int port,
                                      final X509Certificate certificate)
    {
        // No first-use key is ever stored for an unknown port, so a port of zero or less cannot
        // match.
        if (host == null || port <= 0 || certificate == null) {
            return null;
        }
        // The map is keyed by port: a key taken on first use at another port of the same host
        // never matches here.
        final CertificatePin key = store.trustedOnFirstUse(host.toLowerCase(Locale.ROOT)).get(port);
        return key != null && key.matches(certificate) ? key : null;
    }

    /**
     * Stores the leaf's key as the first-use key and the pin of (host, port).
     * Returns null when stored, or when a pin stored meanwhile matches the
     * leaf; otherwise the differing pin stored meanwhile.
     */
    static CertificatePin trustOnFirstUse(final PinStore store, final String host, final int port,
                                     final X509Certificate[] chain, final TlsTrustFailure failure)
    {
        // chain must hold at least one certificate; chain[0] is the leaf whose key is stored.
        final CertificatePin key = CertificatePin.of(chain[0], System.currentTimeMillis());
        synchronized (APPROVALS) {
            // Re-checked under the lock: another caller may have stored a pin
            // for this port meanwhile.
            final CertificatePin seenMeanwhile = store.find(host, port);
            // A matching pin counts as success (null); a different pin is returned so the caller
            // can refuse.
            if (seenMeanwhile != null) {
                return seenMeanwhile.matches(chain[0]) ? null : seenMeanwhile;
            }
            final Map<Integer, CertificatePin> keys = new HashMap<>(store.trustedOnFirstUse(host));
            keys.put(port, key);
            store.saveTrustedOnFirstUse(host, keys);
            // The first-use key is also stored as the port's pin.
            store.save(host, port, key);
        }
        logger.warn("TLS: {}:{} trusted on first use ({}): a key the operator approved for "
                  + "{} was accepted in this session and this port presents another; a different key here from now on is "
                  + "PINNED_KEY_CHANGED. Presented {}", host, port, failure, host, describeChain(chain));
        return null;
    }

    /**
     * Copies the host's legacy pin to (host, port) when that port has no pin
     * yet and the legacy key is among the host's approved keys.
     */
    public static void adoptLegacyPin(final String host, final int port)
    {
        if (host == null || port <= 0) {
            return;
        }
        final String normalisedHost = host.toLowerCase(Locale.ROOT);
        final PinStore store = pinStore;
        // An existing port pin always wins; the legacy pin never overwrites it.
        if (store.find(normalisedHost, port) != null) {
            return;
        }
        final CertificatePin legacy = store.findLegacy(normalisedHost);
        if (legacy == null) {
            return;
        }
        // Adopt only a key that is approved for this host.
        for (final CertificatePin approval : store.approved(normalisedHost)) {
            if (legacy.getSpki().equals(approval.getSpki())) {
                store.save(normalisedHost, port, legacy);
                logger.warn("TLS: {}:{} takes over the pin 2.0.9 kept for {}", host, port, host);
                return;
            }
        }
    }

    /**
     * Forgets which endpoints were told that policy blocks their prompt, so
     * each is told again.
     */
    public static void forgetBlockReports()
    {
        reportedBlocks.clear();
    }

    /**
     * Invalidates every cached client session, so the next connection takes
     * the trust decision again.
     */
    public static void invalidateSessions()
    {
        // Read into a local once, so a concurrent reset cannot null the context halfway through.
        final SSLContext local = context;
        if (local == null) {
            return;                                 // no context built yet
        }
        final SSLSessionContext sessions = local.getClientSessionContext();
        final Enumeration<byte[]> ids = sessions.getIds();
        int dropped = 0;
        while (ids.hasMoreElements()) {
            // An id can expire between getIds() and this lookup. Such sessions come back null and
            // are neither invalidated nor counted.
            final SSLSession session = sessions.getSession(ids.nextElement());
            if (session != null) {
                session.invalidate();
                dropped++;
            }
        }
        if (dropped > 0) {
            logger.warn("TLS: dropped {} cached session(s) so the trust decision is taken again", dropped);
        }
    }

    /**
     * Logs once per host and channel that a key already known in this
     * session let a failed check pass.
     */
    static void reportKeyMatchOnce(final String host, final String channel, final TlsTrustFailure failure)
    {
        // Set.add() is false when the key is present, so only the first "host|channel" pair logs.
        // Example: "host|HTTP endpoint".
        if (host != null && reportedKeyMatches.add(host + "|" + channel)) {
            logger.warn("TLS: {} at {} did not validate ({}), but presents the key of a server already "
                      + "authenticated in this session - accepted",
                      channel, host, failure);
        }
    }

    /**
     * Logs a refusal once per host, port, cause, presented key and pinned key.
     */
    static void reportRefusalOnce(final TlsTrustException refusal)
    {
        final X509Certificate server = refusal.getServerCertificate();
        final CertificatePin stored = refusal.getStoredPin();
        // Example key: "host|443|PINNED_KEY_CHANGED|<presented SPKI>|<pinned SPKI>". A missing
        // certificate or pin reads "-", so a changed key or cause logs again.
        final String key = refusal.getHost() + "|" + refusal.getPort() + "|" + refusal.getFailure() + "|"
                + (server == null ? "-" : CertificatePin.spkiSha256(server)) + "|"
                + (stored == null ? "-" : stored.getSpki());
        if (!reportedRefusals.add(key)) {
            return;
        }
        // Without a stored pin the message has no pinned part.
        final String pinned = stored == null ? ""
                : String.format("; pinned: subject=%s, SPKI=%s, accepted %s",
                                stored.getSubject(), stored.getSpki(),
                                Instant.ofEpochMilli(stored.getAcceptedAt()));
        logger.warn("TLS: refused {}:{} ({}) - presented {}{}",
                  refusal.getHost(), refusal.getPort(), refusal.getFailure(),
                  describeChain(refusal.getChain()), pinned);
    }

    /** Each certificate, leaf first: names, key, fingerprint and validity. */
    private static String describeChain(final X509Certificate[] chain)
    {
        if (chain == null || chain.length == 0) {
            return "no certificate";
        }
        final StringBuilder presented = new StringBuilder();
        for (int i = 0; i < chain.length; i++) {
            final X509Certificate c = chain[i];
            if (i > 0) {
                presented.append("; ");
            }
            presented.append('[').append(i).append(']')
                     .append(" subject=").append(c.getSubjectX500Principal().getName())
                     .append(", issuer=").append(c.getIssuerX500Principal().getName())
                     .append(", SPKI=").append(CertificatePin.spkiSha256(c))
                     .append(", sha256=").append(CertificatePin.certificateFingerprint(c))
                     .append(", valid ").append(c.getNotBefore().toInstant())
                     .append(" .. ").append(c.getNotAfter().toInstant());
        }
        return presented.toString();
    }

    // ----- the context --------------------------------------------------------

    /** The one SSLContext on the client side: TLSv1.2, the pinning trust manager. */
    public static SSLContext context()
    {
        // Double-checked locking: the lock is taken only while no context exists, and build() runs
        // at most once until the next reset.
        SSLContext local = context;
        if (local == null) {
            synchronized (NorvivexTls.class) {
                local = context;
                if (local == null) {
                    local = build();
                    context = local;
                }
            }
        }
        return local;
    }

    public static SSLSocketFactory socketFactory()
    {
        return context().getSocketFactory();
    }

    public static X509ExtendedTrustManager trustManager()
    {
        // trustManager is assigned only in build(), so it would still be null before the first
        // context exists.
        context();   // ensure the pair is built
        return trustManager;
    }

    private static SSLContext build()
    {
        try {
            // No key managers are passed to init below, so this side presents no client
            // certificate.
            final SSLContext ctx = SSLContext.getInstance("TLSv1.2");
            final X509ExtendedTrustManager delegate = testDelegate;
            // With no test delegate, the pinning trust manager chooses its own validating
            // delegate.
            final PinningTrustManager trust = delegate == null
                ? new PinningTrustManager(pinStore)
                : new PinningTrustManager(delegate, pinStore);
            ctx.init(null, new TrustManager[] { trust }, new SecureRandom());
            trustManager = trust;
            return ctx;
        } catch (final Exception e) {
            // context stays null after a failure, so the next context() call tries to build again.
            throw new IllegalStateException("cannot build the TLS context", e);
        }
    }

    // ----- sockets ------------------------------------------------------------

    /**
     * Opens a TLS connection to host:port with hostname verification and the
     * pin policy of this class.
     *
     * The TLS handshake is completed here, under a timeout; if it fails the
     * socket is closed before the exception is rethrown.
     */
    public static SSLSocket connect(final String host, final int port) throws IOException
    {
        final SSLSocket socket = createSocket(host, port);
        try {
            socket.setKeepAlive(true);
            // Only TLSv1.2 is offered on this socket.
            socket.setEnabledProtocols(new String[] { "TLSv1.2" });
            // Bounds every blocking read during the handshake: a silent server raises a
            // SocketTimeoutException after 10 s instead of hanging.
            socket.setSoTimeout(HANDSHAKE_TIMEOUT_MS);
            socket.startHandshake();
            socket.setSoTimeout(0);   // no read timeout once the handshake is done
            return socket;
        } catch (final IOException | RuntimeException e) {
            // The SSL socket was created with autoClose, so closing it also closes the TCP socket
            // under it.
            closeQuietly(socket);
            throw e;
        }
    }

    /**
     * Connects TCP and layers an SSL socket over it, set up for client mode
     * and hostname checks, without starting the handshake. The TCP socket is
     * remembered under the SSL socket.
     */
    public static SSLSocket createSocket(final String host, final int port) throws IOException
    {
        final Socket plain = connectPlain(host, port);
        final SSLSocket socket;
        try {
            // autoClose is true: closing the SSL socket closes plain as well, which the later
            // error paths rely on.
            socket = (SSLSocket) socketFactory().createSocket(plain, host, port, true);
        } catch (final IOException | RuntimeException e) {
            // Layering failed, so no SSL socket owns plain yet and it must be closed here.
            closeQuietly(plain);
            throw e;
        }
        try {
            // Set before any handshake. With the "HTTPS" identification algorithm, the server name
            // is checked against the certificate during the handshake itself.
            socket.setUseClientMode(true);
            final SSLParameters parameters = socket.getSSLParameters();
            parameters.setEndpointIdentificationAlgorithm(IDENTITY_ALGORITHM);
            socket.setSSLParameters(parameters);
            // Recorded only once setup has succeeded, so a failed setup leaves no entry behind.
            protocolSockets.put(socket, plain);
            return socket;
        } catch (final RuntimeException e) {
            closeQuietly(socket);
            throw e;
        }
    }

    /**
     * Tries each address of host in turn, each with its own socket and
     * connect timeout; the last failure is rethrown.
     */
    private static Socket connectPlain(final String host, final int port) throws IOException
    {
        IOException lastFailure = null;
        // An unresolvable name throws UnknownHostException here. Example: with two addresses, a
        // refused first and a reachable second, the second socket is returned and the first is
        // closed.
        for (final InetAddress address : InetAddress.getAllByName(host)) {
            // A socket whose connect failed cannot be connected again, so each address gets a new
            // one.
            final Socket plain = new Socket();
            try {
                plain.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
                return plain;
            } catch (final IOException e) {
                closeQuietly(plain);
                lastFailure = e;
            }
        }
        // lastFailure is null only when the name resolved to no address at all.
        throw lastFailure != null ? lastFailure
            : new ConnectException("no address to connect to for " + host + ":" + port);
    }

    /**
     * Closes a socket without holding the caller for longer than politeMs:
     * the TLS close runs on its own thread, and if it is still blocked after
     * politeMs the TCP socket under it is closed.
     */
    public static void closeBounded(final Socket socket, final long politeMs)
    {
        if (socket == null) {
            return;
        }
        if (!(socket instanceof SSLSocket)) {
            closeTransport(socket);    // a plain socket has no TLS close to write
            return;
        }
        final Socket transport = transportOf(socket);
        // When no wait is allowed, closing the TCP socket first lets the TLS close fail at once
        // instead of blocking while it writes its close message.
        if (politeMs <= 0 && transport != null) {
            // No time to wait: close the TCP socket first, then the TLS socket.
            closeTransport(transport);
            startTlsClose(socket);
            return;
        }
        // politeMs <= 0 here means no TCP socket is known, so nothing could unblock the close
        // later.
        final Thread closer = startTlsClose(socket);
        if (politeMs <= 0) {
            logger.warn("TLS: no TCP socket known under {}; its close is left to finish on its own", socket);
            return;
        }
        try {
            // Waits at most politeMs. An interrupt restores the flag and falls through to the
            // checks below.
            closer.join(politeMs);
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The TLS close finished within the time allowed.
        if (!closer.isAlive()) {
            return;
        }
        if (transport == null) {
            logger.warn("TLS: close of {} still blocked after {} ms and no TCP socket is known under it; left to finish on its own", socket, politeMs);
            return;
        }
        // Log where the close thread is stuck.
        logger.warn("TLS: close of {} still blocked after {} ms - closing the TCP socket under it. "
                  + "Close thread at:{}", socket, politeMs, stackOf(closer));
        // Closing the TCP socket makes the blocked close on the other thread fail and end.
        closeTransport(transport);
    }

    /** Closes the SSL socket on a daemon thread. */
    private static Thread startTlsClose(final Socket socket)
    {
        final Thread closer = new Thread(() -> {
            try {
                socket.close();
            } catch (final IOException e) {
                logger.warn("TLS: close of {} failed: {}", socket, e.toString());
            }
        }, "norvivex-tls-close");
        closer.setDaemon(true);                     // must not keep the JVM alive
        closer.start();
        return closer;
    }

    /** closes the TCP socket under an SSLSocket and unparks any reader blocked in it */
    private static void closeTransport(final Socket socket)
    {
        try {
            socket.close();
        } catch (final IOException e) {
            logger.warn("TLS: could not close the TCP socket {}: {}", socket, e.toString());
        }
    }

    private static String stackOf(final Thread thread)
    {
        final StringBuilder out = new StringBuilder();
        for (final StackTraceElement frame : thread.getStackTrace()) {
            out.append("\n\tat ").append(frame);
        }
        return out.toString();
    }

    private static void closeQuietly(final Socket socket)
    {
        try {
            socket.close();
        } catch (final IOException e) {
            logger.warn("TLS: could not close a socket that failed to come up: {}", e.toString());
        }
    }

    // ----- Apache HTTP ---------------------------------------------------------

    /** The socket factory an Apache HTTP client wires in: same context, same pins. */
    public static LayeredConnectionSocketFactory httpSocketFactory()
    {
        // HTTP shares this context's trust manager and the hostname rule below, so pins and
        // exceptions match those of raw sockets.
        return new BoundedHandshakeSocketFactory(
            new SSLConnectionSocketFactory(context(), hostnameVerifier()));
    }

    /** Who is asked whether to trust a certificate that failed, and told when policy blocks it. */
    public interface TlsTrustPrompt
    {
        /**
         * True means the user accepts the certificate, and the approval is then recorded.
         * reportBlocked is called at most once per host until forgetBlockReports().
         */
        boolean confirm(TlsTrustException failure);

        void reportBlocked(TlsTrustException failure);
    }

    /**
     * Gives the TLS handshake a read timeout when the socket has none, then
     * restores the socket's own timeout. A socket whose connect or layering
     * fails is closed.
     */
    private static final class BoundedHandshakeSocketFactory implements LayeredConnectionSocketFactory
    {
        private final SSLConnectionSocketFactory delegate;

        BoundedHandshakeSocketFactory(final SSLConnectionSocketFactory delegate)
        {
            this.delegate = delegate;
        }

        @Override
        public Socket createSocket(final HttpContext context) throws IOException
        {
            return delegate.createSocket(context);
        }

        @Override
        public Socket connectSocket(final int connectTimeout, final Socket socket, final HttpHost host,
                final InetSocketAddress remoteAddress, final InetSocketAddress localAddress, final HttpContext context)
                throws IOException
        {
            // Apache may pass no socket; one is then made through the delegate.
            final Socket plain = socket != null ? socket : createSocket(context);
            // Remembered so a timeout set by the caller is restored once the handshake is done.
            final int beforeHandshake = plain.getSoTimeout();
            boundHandshake(plain, beforeHandshake);
            final Socket connected;
            try {
                // The delegate connects and runs the TLS handshake, now bounded by the read
                // timeout.
                connected = delegate.connectSocket(connectTimeout, plain, host, remoteAddress,
                    localAddress, context);
            } catch (final IOException | RuntimeException e) {
                closeQuietly(plain);
                throw e;
            }
            // A value of 0 restores "no timeout" after the bounded handshake.
            connected.setSoTimeout(beforeHandshake);
            return connected;
        }

        @Override
        public Socket createLayeredSocket(final Socket socket, final String target, final int port,
                final HttpContext context) throws IOException
        {
            final int beforeHandshake = socket.getSoTimeout();
            boundHandshake(socket, beforeHandshake);
            final Socket layered;
            try {
                layered = delegate.createLayeredSocket(socket, target, port, context);
            } catch (final IOException | RuntimeException e) {
                closeQuietly(socket);
                throw e;
            }
            layered.setSoTimeout(beforeHandshake);
            return layered;
        }

        /** The timeout that bounds the handshake, unless a caller set one already. */
        private static void boundHandshake(final Socket socket, final int existing) throws IOException
        {
            // A caller's own non-zero timeout is kept as the handshake bound.
            if (existing == 0) {             // 0 means no timeout
                socket.setSoTimeout(HANDSHAKE_TIMEOUT_MS);
            }
        }
    }

    // ----- SSLEngine ----------------------------------------------------------

    /** The same context and the same rules for an SSLEngine. */
    public static SSLEngine createEngine(final String host, final int port)
    {
        // Host and port let the engine use the name for endpoint identification and cache the
        // session per peer.
        final SSLEngine engine = context().createSSLEngine(host, port);
        engine.setUseClientMode(true);
        final SSLParameters parameters = engine.getSSLParameters();
        parameters.setEndpointIdentificationAlgorithm(IDENTITY_ALGORITHM);
        engine.setSSLParameters(parameters);
        return engine;
    }

    // ----- HTTP hostname policy -------------------------------------------------

    /**
     * Standard HTTPS name validation first. On a mismatch, a key already
     * authenticated in this session passes; where policy allows user
     * exceptions, so does an approved, first-use or user-approved key.
     */
    public static HostnameVerifier hostnameVerifier()
    {
        return (hostname, session) -> {
            // The standard check runs first; everything below can only widen it on a mismatch.
            if (DEFAULT_HOSTNAME_VERIFIER.verify(hostname, session)) {
                return true;
            }
            final X509Certificate[] chain = peerChain(session);
            // Without a readable chain there is no key to match, so the name is refused without a
            // refusal report.
            final X509Certificate peer = chain == null || chain.length == 0 ? null : chain[0];
            if (peer == null) {
                return false;
            }
            // A key that passed X.509 validation in this session needs no user exception.
            if (isCaAuthenticatedKey(peer)) {
                reportKeyMatchOnce(hostname, "HTTP endpoint", TlsTrustFailure.HOSTNAME_MISMATCH);
                return true;
            }
            // With policy off, only the session-authenticated key above can pass a mismatch.
            if (!TlsPolicy.allowUserExceptions()) {
                return refusedByName(hostname, session, chain);
            }
            final int port = session.getPeerPort();
            if (approvalFor(pinStore, hostname, peer) != null) {
                logger.warn("TLS: name mismatch for {} overridden by a user-approved key pin", hostname);
                return true;
            }
            if (firstUseFor(pinStore, hostname, port, peer) != null) {
                logger.warn("TLS: name mismatch for {} overridden by the key it presented on first use", hostname);
                return true;
            }
            // A port of zero or less gives no port pin to compare.
            final CertificatePin pinned = port > 0 ? pinStore.find(hostname.toLowerCase(Locale.ROOT), port) : null;
            // All three are needed: the key was approved in this session, this port has a pin, and
            // that pin matches.
            if (isUserApprovedKey(peer) && pinned != null && pinned.matches(peer)) {
                reportKeyMatchOnce(hostname, "HTTP endpoint", TlsTrustFailure.HOSTNAME_MISMATCH);
                return true;
            }
            return refusedByName(hostname, session, chain);
        };
    }

    private static X509Certificate[] peerChain(final SSLSession session)
    {
        try {
            final Certificate[] certificates = session.getPeerCertificates();
            // One non-X.509 entry makes the whole chain unusable, and null is returned.
            final X509Certificate[] chain = new X509Certificate[certificates.length];
            for (int i = 0; i < certificates.length; i++) {
                if (!(certificates[i] instanceof X509Certificate)) {
                    return null;
                }
                chain[i] = (X509Certificate) certificates[i];
            }
            return chain;
        } catch (final SSLPeerUnverifiedException e) {
            return null;
        }
    }

    private static boolean refusedByName(final String hostname, final SSLSession session,
                                         final X509Certificate[] chain)
    {
        // A name refusal carries no stored pin.
        reportRefusalOnce(new TlsTrustException(TlsTrustFailure.HOSTNAME_MISMATCH,
            hostname, session.getPeerPort(), chain, null, null));
        return false;
    }

    // ----- degradation ----------------------------------------------------------

    /**
     * Asks the prompt whether to trust the certificate that failed and, if
     * confirmed, records the approval. Returns false when policy disables
     * user exceptions, the host is unknown or no one can be asked.
     */
    public static boolean confirmAndPin(final TlsTrustException failure)
    {
        if (!TlsPolicy.allowUserExceptions()) {
            logger.warn("TLS: not offering an exception for {}:{} ({}) - disabled by policy",
                      failure.getHost(), failure.getPort(), failure.getFailure());
            // Tell the prompt once per host that policy blocks it.
            final TlsTrustPrompt blocked = prompt;
            // String.valueOf turns a null host into "null", so all hostless failures share one
            // block report.
            if (blocked != null && reportedBlocks.add(String.valueOf(failure.getHost()))) {
                blocked.reportBlocked(failure);
            }
            return false;
        }
        // Checked after policy, so a hostless failure still reaches reportBlocked when policy
        // blocks it.
        if (failure.getHost() == null) {
            // No host to pin the key under: refuse.
            logger.warn("TLS: rejected ({}) on a connection with no host - not asking",
                      failure.getFailure());
            return false;
        }
        final TlsTrustPrompt local = prompt;
        final X509Certificate certificate = failure.getServerCertificate();
        if (local == null || certificate == null) {
            logger.warn("TLS: {}:{} rejected ({}) and there is no one to ask",
                      failure.getHost(), failure.getPort(), failure.getFailure());
            return false;
        }
        // A declined confirmation records nothing and refuses.
        if (!local.confirm(failure)) {
            return false;
        }
        // Only on PINNED_KEY_CHANGED is the stored pin replaced; other failures add an approval
        // beside any existing keys.
        recordApproval(failure.getHost(), failure.getPort(), certificate,
                failure.getFailure() == TlsTrustFailure.PINNED_KEY_CHANGED
                        ? failure.getStoredPin() : null);
        return true;
    }

    // ----- testing seams --------------------------------------------------------

    /** Puts a fixture store and a fixture trust delegate under the stack. */
    static synchronized void resetForTesting(final PinStore store, final X509ExtendedTrustManager delegate)
    {
        // A null store means a fresh global store.
        pinStore = store == null ? new GlobalPinStore() : store;
        testDelegate = delegate;
        // The next context() rebuilds with this store and delegate; trustManager is replaced at
        // that point.
        context = null;
        prompt = null;
        caAuthenticatedKeys.clear();
        userApprovedKeys.clear();
        reportedKeyMatches.clear();
        reportedRefusals.clear();
        verifiedHosts.clear();
        protocolSockets.clear();
        reportedBlocks.clear();
        PinningTrustManager.disableForceForTesting(true);
    }

}
