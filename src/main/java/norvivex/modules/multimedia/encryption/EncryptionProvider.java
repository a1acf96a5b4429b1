/*
 * Contract for encrypting and decrypting byte packets and packet streams, keyed by a sequence
 * number. It also covers whether voice and message encryption are switched on, and it keeps the
 * encryption key and the decryption key as two separate strings.
 */
package norvivex.modules.multimedia.encryption;

import java.util.Collection;

import norvivex.modules.multimedia.data.stream.PacketDataStream;

public interface EncryptionProvider {

    byte[] encrypt(byte[] data, int sequence);

    byte[] decrypt(byte[] data, int sequence);

    PacketDataStream decrypt(PacketDataStream stream, boolean allowCaching);

    PacketDataStream decrypt(PacketDataStream stream, boolean allowCaching, Collection<String> recipients);

    PacketDataStream decryptOrSubstituteFiller(PacketDataStream stream, Collection<String> recipients);


    boolean isEncryptionEnabled();


    boolean isVoiceEncryptionEnabled();

    void setVoiceEncryptionEnabled(boolean voiceEncryptionEnabled);

    void toggleVoiceEncryptionEnabled();


    boolean isMessageEncryptionEnabled();

    void setMessageEncryptionEnabled(boolean messageEncryptionEnabled);


    String getEncryptionKey();

    void setEncryptionKey(String encryptionKey);


    String getDecryptionKey();

    void setDecryptionKey(String decryptionKey);
}
