package norvivex.plugins.encryption;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import norvivex.modules.multimedia.data.stream.PacketDataStream;

/**
 * Key handling of the end-to-end encryption: what one key encrypts only the same key decrypts,
 * a shared key offered as a candidate opens a voice frame, and a blank key means no encryption.
 */
class EncryptionKeyTest {

    @org.junit.jupiter.api.BeforeAll
    static void startToolkit() throws InterruptedException {
        norvivex.FxToolkit.start();
    }

    private final EncryptionPlugin plugin = new EncryptionPlugin();

    @BeforeEach
    void enable() {
        plugin.enable();
    }

    @AfterEach
    void disable() {
        plugin.setEncryptionKey("");
        plugin.setDecryptionKey("");
        plugin.disable();
    }

    @Test
    void onlyTheSameKeyDecrypts() {
        byte[] plain = "status: all clear".getBytes(StandardCharsets.UTF_8);
        plugin.setEncryptionKey("team-key");
        byte[] encrypted = plugin.encrypt(plain, plain.length);

        plugin.setDecryptionKey("other-key");
        assertNull(plugin.decrypt(encrypted, encrypted.length));

        plugin.setDecryptionKey("team-key");
        assertArrayEquals(plain, plugin.decrypt(encrypted, encrypted.length));
    }

    @Test
    void aCandidateKeyOpensAVoiceFrameTheStoredKeyCannot() {
        plugin.setEncryptionKey("shared-key");
        byte[] opus = {1, 2, 3, 4, 5, 6, 7, 8};
        byte[] encrypted = plugin.encrypt(opus, opus.length);
        byte[] frame = new byte[64];
        PacketDataStream writer = new PacketDataStream(frame);
        writer.append(0x90);
        writer.writeLong(3);
        writer.writeLong(17);
        writer.writeLong(encrypted.length);
        writer.append(encrypted, encrypted.length);
        assertTrue(EncryptionPlugin.isEncryptedPacket(frame));

        plugin.setDecryptionKey("old-key");
        assertNull(plugin.decrypt(new PacketDataStream(frame.clone()), false, List.of()));

        PacketDataStream decrypted = plugin.decrypt(new PacketDataStream(frame.clone()), false, List.of("", "shared-key"));
        assertNotNull(decrypted);
        decrypted.next();
        decrypted.readLong();
        decrypted.readLong();
        int length = (int) decrypted.readLong();
        byte[] payload = new byte[length];
        decrypted.dataBlock(payload, length);
        assertArrayEquals(opus, payload);
    }

    @Test
    void aBlankKeyMeansNoEncryption() {
        plugin.setEncryptionKey("team-key");
        assertTrue(plugin.isEncryptionEnabled());

        plugin.setEncryptionKey("  ");
        assertFalse(plugin.isEncryptionEnabled());
        assertFalse(plugin.isVoiceEncryptionEnabled());
        assertFalse(plugin.isMessageEncryptionEnabled());
    }
}
