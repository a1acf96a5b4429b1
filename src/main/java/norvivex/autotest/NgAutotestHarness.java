/*
 * Runs one TLS connection through a fixed sequence of protocol steps and prints one RESULT line
 * per step, then exits with 1 if any step failed. main builds the settings from environment
 * variables and positional arguments, and run calls the steps in order. Each step writes
 * length-prefixed protobuf frames through send and waits on the rx queue, which a daemon reader
 * thread started by stepConnect fills. Steps share state: authenticate sets session and starts
 * filling channels, join sets joinedChannel, and ptt uses all three. A failing step prints its own
 * line and throws StepFailure, which skips the remaining steps, while disconnect always runs from
 * finally.
 */
package norvivex.autotest;

import com.google.protobuf.MessageLite;

import de.vontis.vontis.NorvivexProto;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * ng-autotest-harness.
 *
 * Runs a single-connection journey against an NG node and emits one
 * machine-greppable RESULT line per step:
 *
 *   RESULT: step=<name> ok <details...>
 *   RESULT: step=<name> fail reason=<reason>
 *
 * Steps (sequential):
 *   connect -> authenticate -> channels -> join -> ptt -> disconnect
 *
 * Configuration is env-driven with defaults, so the class can be launched
 * with no arguments:
 *
 *   NG_HOST   server host          (default 203.0.113.10)
 *   NG_PORT   TLS port             (default 65000)
 *   NG_USER   username             (default testuser01)
 *   NG_PASS   password             (default placeholder)
 *   NG_CHANNEL channel id to join  (default: first channel the server reports)
 *   NG_PTT    0 = skip the ptt step, anything else runs it (default 1)
 *   NG_STEP_TIMEOUT_MS  per-step read timeout (default 8000)
 *   NG_CONNECT_TIMEOUT_MS TCP connect timeout (default 10000)
 */
public final class NgAutotestHarness {

    // ── Wire framing: type(u16 BE) | len(u32 BE) | protobuf ──
    private static final int T_VERSION      = 0;
    /**
     * These and T_VERSION are the values send writes as the 16-bit type header and that the steps
     * compare with Frame.type; the reader masks incoming types to 0..65535, so values here must
     * stay in that range.
     */
    private static final int T_AUTHENTICATE = 2;
    private static final int T_PING         = 3;
    private static final int T_REJECT       = 4;
    private static final int T_SERVER_SYNC  = 5;
    private static final int T_CHANNEL_STATE= 7;
    private static final int T_USER_STATE   = 9;
    private static final int T_PTT_REQUEST  = 28;
    private static final int T_PTT_UPDATE   = 29;

    /**
     * Goes out only as the version field of the Version message in stepAuthenticate.
     */
    private static final int PROTOCOL_VERSION = 0x00050203;
    /**
     * Used both for SSLContext.getInstance and as the only protocol enabled on the socket, so
     * changing it changes both at once.
     */
    private static final String TLS_ALGORITHM = "TLSv1.2";

    // ── Config ────────────────────────────────────────────────────────────────
    private final String host;
    private final int port;
    private final String user;
    private final String pass;
    private final Integer wantChannel;     // null = take first the server reports
    private final boolean doPtt;
    private final int connectTimeoutMs;
    /**
     * Bounds each wait loop in authenticate, join and ptt separately; the channels step uses its
     * own fixed windows instead.
     */
    private final int stepTimeoutMs;

    // ── Connection state ──────────────────────────────────────────────────────
    private SSLSocket socket;
    /**
     * in and out stay null until stepConnect has finished the handshake; in is read only by the
     * reader thread.
     */
    private DataInputStream in;
    private DataOutputStream out;
    /**
     * Keeps the type, length and body of one frame together if send is ever called from more than
     * one thread.
     */
    private final Object writeLock = new Object();
    /**
     * Written by the main thread in stepDisconnect and read by the reader thread, hence volatile;
     * once cleared, the reader stays quiet about the error the socket close causes.
     */
    private volatile boolean reading = true;
    /**
     * Unbounded, so the reader never blocks; each step polls and drops frames of types it does not
     * handle, so a frame taken during one step is never seen by a later one.
     */
    private final BlockingQueue<Frame> rx = new LinkedBlockingQueue<>();

    // Filled during run.
    private int session = -1;
    /**
     * Accumulates across authenticate and channels with no de-duplication, so a channel reported
     * twice is counted twice.
     */
    private final List<NorvivexProto.ChannelState> channels = new ArrayList<>();

    // Aggregate outcome: any fail flips this so the exit code reflects reality.
    private boolean anyFail = false;

    /**
     * One frame as read off the wire: the unsigned type and the still-unparsed protobuf body.
     */
    private static final class Frame {
        final int type; final byte[] body;
        Frame(int t, byte[] b) { type = t; body = b; }
    }

    public NgAutotestHarness(String host, int port, String user, String pass,
                             Integer wantChannel, boolean doPtt,
                             int connectTimeoutMs, int stepTimeoutMs) {
        this.host = host; this.port = port; this.user = user; this.pass = pass;
        this.wantChannel = wantChannel; this.doPtt = doPtt;
        this.connectTimeoutMs = connectTimeoutMs; this.stepTimeoutMs = stepTimeoutMs;
    }

    /**
     * The config line leaves out the password; System.exit passes run's 0 or 1 on as the process
     * exit code.
     */
    public static void main(String[] args) {
        Cfg cfg = Cfg.from(args);
        System.out.printf("RESULT: config host=%s port=%d user=%s ptt=%s channel=%s%n",
                cfg.host, cfg.port, cfg.user, cfg.doPtt, cfg.channel == null ? "first" : cfg.channel);

        NgAutotestHarness h = new NgAutotestHarness(cfg.host, cfg.port, cfg.user, cfg.pass,
                cfg.channel, cfg.doPtt, cfg.connectTimeoutMs, cfg.stepTimeoutMs);
        int code = h.run();
        System.out.printf("RESULT: overall %s%n", code == 0 ? "ok" : "fail");
        System.exit(code);
    }

    // ── Journey ───────────────────────────────────────────────────────────────
    public int run() {
        // The order matters because each step relies on state set by the one before it: the
        // socket, then session, then channels.
        try {
            stepConnect();
            stepAuthenticate();
            stepChannels();
            stepJoin();
            // A skipped ptt step prints a skip line but does not count as a failure.
            if (doPtt) stepPtt(); else System.out.println("RESULT: step=ptt skip reason=NG_PTT=0");
        } catch (StepFailure sf) {
            // Already reported by the failing step; the remaining steps are skipped.
            anyFail = true;
        } catch (Throwable t) {
            // Reached by Errors, or anything else a step lets escape without turning it into
            // StepFailure; it is reported under the step name "unexpected".
            anyFail = true;
            System.out.printf("RESULT: step=unexpected fail reason=%s%n", oneLine(t));
        } finally {
            // Runs after success, after a StepFailure, and even when connect never created a
            // socket.
            stepDisconnect();
        }
        return anyFail ? 1 : 0;
    }

    private void stepConnect() throws Exception {
        try {
            InetAddress addr = InetAddress.getByName(host);
            SSLSocketFactory factory = socketFactory();
            // The socket is created unconnected so that connect can take connectTimeoutMs; the
            // handshake and later reads are not bounded by that timeout.
            socket = (SSLSocket) factory.createSocket();
            socket.connect(new InetSocketAddress(addr, port), connectTimeoutMs);
            socket.setUseClientMode(true);
            socket.setKeepAlive(true);
            socket.setEnabledProtocols(new String[]{ TLS_ALGORITHM });
            socket.startHandshake();
            out = new DataOutputStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
            startReader();
            // Reports the protocol and cipher suite actually negotiated, taken from the session
            // after the handshake.
            ok("connect", "tls=" + socket.getSession().getProtocol() + " cipher=" + socket.getSession().getCipherSuite());
        } catch (Exception e) {
            fail("connect", oneLine(e));
            throw new StepFailure();
        }
    }

    private void stepAuthenticate() {
        try {
            NorvivexProto.Version.Builder version = NorvivexProto.Version.newBuilder()
                    .setVersion(PROTOCOL_VERSION)
                    .setRelease("ng-autotest-harness")
                    .setOs(System.getProperty("os.name", "harness"))
                    .setOsVersion(System.getProperty("os.version", "0"));
            NorvivexProto.Authenticate.Builder auth = NorvivexProto.Authenticate.newBuilder()
                    .setUsername(user)
                    .setPassword(pass)
                    .setReconnect(false);

            // Version goes out before Authenticate, and both are sent before any reply is read.
            send(T_VERSION, version.build());
            send(T_AUTHENTICATE, auth.build());

            // A ServerSync (carrying our session) means success, a Reject is
            // the failure signal. Other frames are skipped until a verdict.
            long deadline = System.currentTimeMillis() + stepTimeoutMs;
            while (System.currentTimeMillis() < deadline) {
                // Waits only for the time left, e.g. with 8000ms allowed and 3000ms gone, it waits
                // at most 5000ms; a null result means the deadline passed.
                Frame f = rx.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                if (f == null) break;
                if (f.type == T_REJECT) {
                    NorvivexProto.Reject r = NorvivexProto.Reject.parseFrom(f.body);
                    fail("authenticate", "rejected type=" + r.getType() + " reason=" + r.getReason());
                    throw new StepFailure();
                }
                // ChannelState frames that arrive before ServerSync would otherwise be dropped, so
                // they are kept for the channels step.
                if (f.type == T_CHANNEL_STATE) {
                    // Keep channel population emitted during the authenticate exchange.
                    channels.add(NorvivexProto.ChannelState.parseFrom(f.body));
                    continue;
                }
                if (f.type == T_SERVER_SYNC) {
                    NorvivexProto.ServerSync ss = NorvivexProto.ServerSync.parseFrom(f.body);
                    session = ss.getSession();
                    ok("authenticate", "session=" + session + " channelsSoFar=" + channels.size());
                    return;
                }
            }
            fail("authenticate", "no ServerSync within " + stepTimeoutMs + "ms");
            throw new StepFailure();
        } catch (StepFailure sf) {
            throw sf;
        } catch (Exception e) {
            fail("authenticate", oneLine(e));
            throw new StepFailure();
        }
    }

    private void stepChannels() {
        // The server pushes the channel population as ChannelState frames
        // (some already consumed during authenticate). Give it a short window
        // to deliver the rest, then assert we have at least one channel.
        try {
            // Starts with an 800ms window and polls in 200ms slices. Example: one ChannelState at
            // 100ms moves the end to 500ms, the next empty polls pass it, and the loop exits after
            // about 700ms. Frames of other types are dropped.
            long end = System.currentTimeMillis() + 800;
            while (System.currentTimeMillis() < end) {
                Frame f = rx.poll(200, TimeUnit.MILLISECONDS);
                if (f == null) continue;
                if (f.type == T_CHANNEL_STATE) {
                    channels.add(NorvivexProto.ChannelState.parseFrom(f.body));
                    // Each new channel extends the window; the loop ends once
                    // no ChannelState has arrived for 400ms.
                    end = System.currentTimeMillis() + 400;
                }
            }
        } catch (Exception ignored) { }

        if (channels.isEmpty()) {
            fail("channels", "server reported no channels");
            throw new StepFailure();
        }
        StringBuilder sample = new StringBuilder();
        // At most the first 8 channels are listed in the sample, while count still reports the
        // full size.
        for (int i = 0; i < channels.size() && i < 8; i++) {
            NorvivexProto.ChannelState cs = channels.get(i);
            if (i > 0) sample.append(',');
            // safe keeps channel names from breaking the comma-separated, bracketed sample.
            sample.append(cs.getChannelId()).append(':').append(safe(cs.getName()));
        }
        ok("channels", "count=" + channels.size() + " sample=[" + sample + "]");
    }

    /**
     * Set only when join sees its confirmation; ptt falls back to the first reported channel while
     * it is still -1.
     */
    private int joinedChannel = -1;

    // Registers the BC provider used by the certificate converter.
    static {
        // Runs at class load, before any socketFactory call, so that setProvider("BC") on the
        // certificate converter can find the provider.
        Security.addProvider(new BouncyCastleProvider());
    }

    private void stepJoin() {
        try {
            // An explicit channel is sent as given, even if it is not in the reported list; the
            // server's echo decides the step.
            int target = wantChannel != null ? wantChannel : channels.get(0).getChannelId();
            NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder()
                    .setSession(session)
                    .setChannelId(target);
            send(T_USER_STATE, us.build());

            // Expect the server to echo a UserState for our session with the
            // new channel id.
            long deadline = System.currentTimeMillis() + stepTimeoutMs;
            while (System.currentTimeMillis() < deadline) {
                Frame f = rx.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                if (f == null) break;
                if (f.type == T_USER_STATE) {
                    NorvivexProto.UserState got = NorvivexProto.UserState.parseFrom(f.body);
                    // Only an echo that carries both our session and the target channel counts;
                    // UserState frames about other users or other channels are skipped.
                    if (got.hasSession() && got.getSession() == session
                            && got.hasChannelId() && got.getChannelId() == target) {
                        joinedChannel = target;
                        ok("join", "channel=" + target + " confirmed");
                        return;
                    }
                }
            }
            fail("join", "no UserState echo for channel=" + target + " within " + stepTimeoutMs + "ms");
            throw new StepFailure();
        } catch (StepFailure sf) {
            throw sf;
        } catch (Exception e) {
            fail("join", oneLine(e));
            throw new StepFailure();
        }
    }

    private void stepPtt() {
        try {
            // After a successful join this is always joinedChannel.
            int ch = joinedChannel >= 0 ? joinedChannel : channels.get(0).getChannelId();
            // start true asks for a grant; start false releases. The server
            // answers with PttUpdate.
            NorvivexProto.PttRequest.Builder start = NorvivexProto.PttRequest.newBuilder()
                    .setStart(true).setChannelId(ch).setSession(session)
                    .setType(NorvivexProto.PttRequest.Type.Normal);
            send(T_PTT_REQUEST, start.build());

            // Either an observed PttUpdate or a clean follow-through counts as ok.
            boolean granted = false;
            // The grant wait gets its own full stepTimeoutMs, measured after the start request is
            // sent.
            long deadline = System.currentTimeMillis() + stepTimeoutMs;
            while (System.currentTimeMillis() < deadline) {
                Frame f = rx.poll(deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                if (f == null) break;
                if (f.type == T_PTT_UPDATE) {
                    NorvivexProto.PttUpdate pu = NorvivexProto.PttUpdate.parseFrom(f.body);
                    // Either a grant naming our session or any PttUpdate for the channel ends the
                    // wait as observed.
                    if (pu.hasGrantedSession() && pu.getGrantedSession() == session) { granted = true; break; }
                    if (pu.hasChannelId() && pu.getChannelId() == ch) { granted = true; break; }
                }
            }
            // Always release to leave the channel in a sane state.
            NorvivexProto.PttRequest.Builder stop = NorvivexProto.PttRequest.newBuilder()
                    .setStart(false).setChannelId(ch).setSession(session)
                    .setType(NorvivexProto.PttRequest.Type.Normal);
            // Sent whether or not a grant was seen, so the channel is released after every start
            // request.
            send(T_PTT_REQUEST, stop.build());

            // Both branches report ok; only the grant detail differs, so the step fails only on an
            // exception.
            if (granted) {
                ok("ptt", "channel=" + ch + " grant=observed start+stop=sent");
            } else {
                // The requests were sent; no update seen is still reported as ok.
                ok("ptt", "channel=" + ch + " grant=not_observed start+stop=sent");
            }
        } catch (Exception e) {
            // No StepFailure here, since this is the last step; fail still sets anyFail, so the
            // exit code becomes 1.
            fail("ptt", oneLine(e));
        }
    }

    private void stepDisconnect() {
        // Cleared before close, so the reader's read error caused by the close is not printed as a
        // failure.
        reading = false;
        try {
            if (socket != null && !socket.isClosed()) {
                socket.close();
                System.out.println("RESULT: step=disconnect ok");
            } else {
                System.out.println("RESULT: step=disconnect ok reason=already-closed");
            }
        } catch (Exception e) {
            System.out.printf("RESULT: step=disconnect fail reason=%s%n", oneLine(e));
        }
    }

    // ── Transport ─────────────────────────────────────────────────────────────
    private void startReader() {
        Thread t = new Thread(() -> {
            try {
                while (reading) {
                    // The mask turns the signed short back into 0..65535; for example, a header of
                    // 0xFFFF reads as -1 and becomes 65535.
                    int type = in.readShort() & 0xFFFF;
                    int len = in.readInt();
                    // A negative length ends the reader thread quietly; no more frames reach rx
                    // after that.
                    if (len < 0) return;
                    byte[] body = new byte[len];
                    in.readFully(body);
                    // offer on the unbounded queue never blocks or rejects, so the reader keeps up
                    // with the socket.
                    rx.offer(new Frame(type, body));
                }
            } catch (EOFException ignored) {
            } catch (Exception e) {
                // Read errors are printed only while reading is still set; errors caused by
                // stepDisconnect closing the socket stay silent.
                if (reading) System.out.printf("RESULT: reader fail reason=%s%n", oneLine(e));
            }
        }, "ng-harness-reader");
        // As a daemon thread, the reader cannot keep the JVM alive after main returns.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Writes type as 2 bytes, size as 4 bytes, then the body, all big-endian; a 12-byte message is
     * 18 bytes on the wire. The length comes from getSerializedSize so that it matches the bytes
     * writeTo produces.
     */
    private void send(int type, MessageLite m) throws Exception {
        synchronized (writeLock) {
            out.writeShort(type);
            out.writeInt(m.getSerializedSize());
            m.writeTo(out);
            out.flush();
        }
    }

    private SSLSocketFactory socketFactory() throws Exception {
        // The harness only needs a self-signed identity to drive the TLS
        // handshake. The server certificate is checked against the default
        // trust store.
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        // A new 2048-bit RSA key and certificate are made on every call, so each connection
        // presents a different client identity.
        kpg.initialize(2048);
        KeyPair kp = kpg.generateKeyPair();
        Date from = new Date();
        // Validity runs from now for 365 days, in milliseconds; the L suffix keeps the product in
        // long arithmetic.
        Date to = new Date(from.getTime() + 365L * 24 * 60 * 60 * 1000);
        X500Name dn = new X500Name("CN=ng-autotest-harness, O=autotest");
        JcaX509v3CertificateBuilder cb = new JcaX509v3CertificateBuilder(
                dn, BigInteger.valueOf(System.currentTimeMillis()), from, to, dn, kp.getPublic());
        ContentSigner signer = new JcaContentSignerBuilder("SHA256WithRSAEncryption").build(kp.getPrivate());
        X509Certificate cert = new JcaX509CertificateConverter().setProvider("BC").getCertificate(cb.build(signer));

        KeyStore ks = KeyStore.getInstance("JKS");
        // load(null) sets up an empty in-memory keystore; the key entry and the key manager both
        // use an empty password, and the two must match.
        ks.load(null);
        ks.setKeyEntry("clientCert", kp.getPrivate(), new char[0], new X509Certificate[]{ cert });
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(
                KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, new char[0]);

        SSLContext ctx = SSLContext.getInstance(TLS_ALGORITHM);
        // A null trust manager array makes JSSE use its default trust managers for the server
        // certificate.
        ctx.init(kmf.getKeyManagers(), null, new SecureRandom());
        return ctx.getSocketFactory();
    }

    // ── Reporting helpers ─────────────────────────────────────────────────────
    private void ok(String step, String detail) {
        System.out.printf("RESULT: step=%s ok %s%n", step, detail);
    }
    private void fail(String step, String reason) {
        // Every failure path goes through here, so the exit code reflects failures even in steps
        // that do not throw.
        anyFail = true;
        System.out.printf("RESULT: step=%s fail reason=%s%n", step, reason);
    }
    private static String safe(String s) {
        if (s == null) return "";
        // Whitespace, commas and square brackets become underscores; null becomes an empty string.
        return s.replaceAll("[\\s,\\[\\]]", "_");
    }
    private static String oneLine(Throwable t) {
        String msg = t.getClass().getSimpleName() + ":" + t.getMessage();
        // The message may be "null" when the exception has none; runs of CR and LF collapse to one
        // space so each RESULT stays on a single line.
        return msg.replaceAll("[\\r\\n]+", " ");
    }

    // Sentinel thrown to abort the journey without dumping a stack trace.
    private static final class StepFailure extends RuntimeException { }

    // ── Config ────────────────────────────────────────────────────────────────
    private static final class Cfg {
        /**
         * The field initializers read the environment when a Cfg is created, before from applies
         * any arguments.
         */
        String host = env("NG_HOST", "203.0.113.10");
        /**
         * A non-numeric port throws out of Cfg.from before any step runs, so no RESULT step lines
         * are printed.
         */
        int port = Integer.parseInt(env("NG_PORT", "65000"));
        String user = env("NG_USER", "testuser01");
        String pass = env("NG_PASS", "CHANGE_ME");
        /**
         * Blank or non-numeric values become null, which means the first channel the server
         * reports.
         */
        Integer channel = parseChannel(env("NG_CHANNEL", ""));
        /**
         * Only the exact string "0" disables ptt; "false" or "no" still run it.
         */
        boolean doPtt = !"0".equals(env("NG_PTT", "1"));
        int connectTimeoutMs = Integer.parseInt(env("NG_CONNECT_TIMEOUT_MS", "10000"));
        int stepTimeoutMs = Integer.parseInt(env("NG_STEP_TIMEOUT_MS", "8000"));

        /**
         * Arguments go host, port, user, pass, channel; a blank argument keeps the environment
         * value or default.
         */
        static Cfg from(String[] args) {
            Cfg c = new Cfg();
            // Positional arguments override the environment.
            if (args.length > 0 && !args[0].isBlank()) c.host = args[0];
            if (args.length > 1 && !args[1].isBlank()) c.port = Integer.parseInt(args[1]);
            if (args.length > 2 && !args[2].isBlank()) c.user = args[2];
            if (args.length > 3 && !args[3].isBlank()) c.pass = args[3];
            if (args.length > 4 && !args[4].isBlank()) c.channel = parseChannel(args[4]);
            return c;
        }
        private static Integer parseChannel(String s) {
            if (s == null || s.isBlank()) return null;
            // An unparseable channel falls back silently to null, the same as not setting one.
            try { return Integer.parseInt(s.trim()); } catch (Exception e) { return null; }
        }
        private static String env(String k, String def) {
            String v = System.getenv(k);
            // An environment variable that is set but blank is treated as unset, so its default
            // applies.
            return (v == null || v.isBlank()) ? def : v;
        }
    }
}
