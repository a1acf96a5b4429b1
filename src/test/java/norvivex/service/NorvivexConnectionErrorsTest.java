package norvivex.service;

import static norvivex.ConsoleUnderTest.fx;
import static norvivex.ConsoleUnderTest.serviceState;
import static norvivex.ConsoleUnderTest.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import norvivex.ConsoleUnderTest;
import norvivex.Globals;
import norvivex.StandIn;

/**
 * The PTT connection against a server that sends bad frames (a server of the test, with the
 * stand-in's certificate): a message of an unknown type and a message that does not parse are
 * skipped, a frame longer than any message ends the connection. Needs a display.
 */
class NorvivexConnectionErrorsTest {

    @TempDir
    static Path dir;

    private static StandIn standIn;

    @AfterAll
    static void stop() throws InterruptedException {
        if (standIn != null) {
            standIn.close();
        }
    }

    @Test
    void unknownAndMalformedMessagesAreSkippedAndAnOverlongFrameEndsTheConnection() throws Exception {
        // the stand-in makes the certificate the console trusts
        standIn = StandIn.start(dir);
        ConsoleUnderTest.start(dir.resolve("home"), standIn.trustStore(), "-noms");
        try (SSLServerSocket server = badServer(standIn.dir.resolve("tls"), standIn.host)) {
            fx(() -> Globals.SERVICE.connectToServer(standIn.host, server.getLocalPort(), "alice", DigestUtils.sha1Hex("alice")));
            try (SSLSocket client = (SSLSocket) server.accept()) {
                DataInputStream in = new DataInputStream(client.getInputStream());
                DataOutputStream out = new DataOutputStream(client.getOutputStream());
                assertEquals(MessageType.Version.ordinal(), readFrame(in));
                assertEquals(MessageType.Authenticate.ordinal(), readFrame(in));

                writeFrame(out, 999, new byte[] {1, 2, 3});
                writeFrame(out, MessageType.UserState.ordinal(), new byte[] {(byte) 0xff, (byte) 0xff, (byte) 0xff});
                client.setSoTimeout(2000);
                // the connection stays: nothing comes, nothing closes
                assertThrows(SocketTimeoutException.class, in::read);

                out.writeShort(MessageType.ChannelState.ordinal());
                out.writeInt(Integer.MAX_VALUE);
                out.flush();
                client.setSoTimeout(10_000);
                assertEquals(-1, in.read());
            }
        }
        waitUntil("the ended connection", () -> serviceState() == NorvivexService.CONNECTION_STATE_DISCONNECTED, 30_000);
    }

    /** A TLS server with the stand-in's key, on a free port of its address. */
    private static SSLServerSocket badServer(Path tlsDir, String host) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream file = Files.newInputStream(tlsDir.resolve("server.p12"))) {
            keys.load(file, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLSv1.2");
        context.init(keyManagers.getKeyManagers(), null, null);
        return (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getByName(host));
    }

    private static int readFrame(DataInputStream in) throws Exception {
        int type = in.readUnsignedShort();
        in.readFully(new byte[in.readInt()]);
        return type;
    }

    private static void writeFrame(DataOutputStream out, int type, byte[] body) throws Exception {
        out.writeShort(type);
        out.writeInt(body.length);
        out.write(body);
        out.flush();
    }
}
