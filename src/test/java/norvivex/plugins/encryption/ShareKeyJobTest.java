package norvivex.plugins.encryption;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import de.vontis.vontis.NorvivexProto;

import norvivex.FxToolkit;
import norvivex.model.User;
import norvivex.service.SentToServer;

/**
 * The console shares its encryption key with another user, and the key that user applies
 * opens what the console encrypted; with no key set nothing is shared.
 */
class ShareKeyJobTest {

    private static SentToServer server;

    @BeforeAll
    static void connect() throws Exception {
        FxToolkit.start();
        server = SentToServer.install();
    }

    @Test
    void theSharedKeyOpensTheEncryptedMessage() throws Exception {
        EncryptionPlugin alice = new EncryptionPlugin();
        alice.enable();
        alice.setEncryptionKey("team-key-42");
        byte[] text = "secret rendezvous at gate 4".getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = alice.encrypt(text, text.length);

        ShareKeyUserActionView share = new ShareKeyUserActionView(alice);
        share.update(bob());
        share.fire();
        NorvivexProto.Notification sent = server.next(NorvivexProto.Notification.class);
        assertEquals("SHARE_KEY_NOTIFICATION", sent.getType());
        assertEquals(List.of(102), sent.getUserIdList());
        assertEquals("SHARED_KEY", sent.getConfig(0).getKey());

        EncryptionPlugin bob = new EncryptionPlugin();
        bob.enable();
        bob.setDecryptionKey(sent.getConfig(0).getValue());
        assertArrayEquals(text, bob.decrypt(encrypted, encrypted.length));
        bob.setDecryptionKey("");
        alice.setEncryptionKey("");
        alice.disable();
        bob.disable();
    }

    @Test
    void withoutAKeyNothingIsShared() throws Exception {
        EncryptionPlugin alice = new EncryptionPlugin();
        alice.enable();
        alice.setEncryptionKey("");
        alice.shareEncryptionKey(bob());
        // a key is sent at once, on the caller's thread, or not at all
        assertNull(server.next(NorvivexProto.Notification.class, 0));
        alice.disable();
    }

    private static User bob() {
        User bob = new User();
        bob.setId(102);
        bob.putConfigPrivate("ae2e", "1");
        return bob;
    }
}
