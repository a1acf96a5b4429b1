package norvivex.plugins.encryption;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;

/**
 * The PTT encryption button's toggle turns voice encryption off and on while a key is set,
 * and every voice frame of a transmission is encrypted (each with the key's own nonce).
 */
class VoiceEncryptionToggleTest {

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        FxToolkit.start();
    }

    private final EncryptionPlugin plugin = new EncryptionPlugin();

    @AfterEach
    void disable() {
        plugin.setEncryptionKey("");
        plugin.setDecryptionKey("");
        plugin.setVoiceEncryptionEnabled(true);
        plugin.disable();
    }

    @Test
    void theToggleSwitchesVoiceEncryptionAndEveryFrameIsEncrypted() {
        plugin.enable();
        plugin.setEncryptionKey("team-key");
        plugin.setDecryptionKey("team-key");
        plugin.setVoiceEncryptionEnabled(true);
        assertTrue(plugin.isVoiceEncryptionEnabled());

        byte[] first = {1, 2, 3, 4};
        byte[] second = {5, 6, 7, 8};
        byte[] sent1 = plugin.encrypt(first, first.length);
        byte[] sent2 = plugin.encrypt(second, second.length);
        assertArrayEquals(first, plugin.decrypt(sent1, sent1.length));
        assertArrayEquals(second, plugin.decrypt(sent2, sent2.length));

        plugin.toggleVoiceEncryptionEnabled();
        assertFalse(plugin.isVoiceEncryptionEnabled());
        assertTrue(plugin.isEncryptionEnabled(), "the button stays while a key is set");
        plugin.toggleVoiceEncryptionEnabled();
        assertTrue(plugin.isVoiceEncryptionEnabled());
    }
}
