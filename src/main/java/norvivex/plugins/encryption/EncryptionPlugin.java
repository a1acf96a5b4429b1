/*
 * Adds end-to-end encryption as a plugin: SHA-1 digests of user-entered key strings supply the
 * AES-GCM key and nonce used to encrypt outgoing voice frames and decrypt incoming ones. Decrypted
 * voice packets are rebuilt with their header, session id, sequence id and trailing data intact.
 * enable() loads the keys and flags from EncryptionSettings, the setters write them back, and
 * disable() clears the key strings and flags. The encryption key can be sent to another user as a
 * server notification, and a received key becomes the decryption key only if the user confirms a
 * dialog. One lock serialises all cipher work.
 */
package norvivex.plugins.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.image.Image;
import javafx.stage.Stage;

import org.apache.commons.lang3.StringUtils;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.dc.window.WindowUtil;
import norvivex.model.User;
import norvivex.modules.multimedia.data.stream.PacketDataStream;
import norvivex.modules.multimedia.encryption.EncryptedVoice;
import norvivex.modules.multimedia.encryption.EncryptionProvider;
import norvivex.modules.multimedia.encryption.EndToEndVoiceState;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.server_notifications.ServerNotificationListener;
import norvivex.server_notifications.ServerNotificationManager;
import norvivex.settings.SettingsPresenter;

public class EncryptionPlugin extends Plugin implements EncryptionProvider, ServerNotificationListener {

    private static final Logger logger = LoggerFactory.getLogger(EncryptionPlugin.class.getName());

    // localization
    private static final String RESOURCE_BASE_NAME = EncryptionPlugin.class.getPackage().getName() + ".encryptionPlugin";
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());

    // server notifications
    private static final String SHARE_KEY_NOTIFICATION_TYPE = "SHARE_KEY_NOTIFICATION";
    private static final String CONFIG_SHARED_KEY = "SHARED_KEY";

    // AES GCM authentication tag length in bytes (96 bit)
    private static final int TAG_SIZE = 12;

    /**
     * Held for the whole of encrypt and of each decrypt attempt, so the shared decrypt cipher is
     * never initialised by two threads at once.
     */
    private final Object lock = new Object();

    /**
     * Cache filled only by digestOf. Nothing removes entries, so it grows with each distinct key
     * string seen, including candidate keys.
     */
    private final Map<String, byte[]> keyDigests = new ConcurrentHashMap<>();

    private EncryptionSettings settings;
    private String encryptionKey;
    private String decryptionKey;
    private boolean voiceEncryptionEnabled;
    private boolean messageEncryptionEnabled;
    /**
     * For both digests, bytes 0-15 are the AES key and bytes 4-18 are the GCM nonce.
     */
    private byte[] decryptionKeyDigest;
    private byte[] encryptionKeyDigest;

    /**
     * Replaced by setDecryptionKey and initialised again on every decrypt call. While it is null,
     * decryption returns null.
     */
    private GCMBlockCipher mDecryptCipher;
    private GCMBlockCipher mEncryptCipher;

    public EncryptionPlugin() {
        mWeight = 1000;
    }

    /**
     * Falls back to the resource name itself when the bundle is null or the lookup throws, for
     * example on a missing key.
     */
    public static String getResourceByName(String resourceName){
        try {
            return BUNDLE != null ? BUNDLE.getString(resourceName) : resourceName;
        }catch (Exception ex) {
            return resourceName;
        }
    }

    @Override
    public Node getView() {
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return getResourceByName("title");
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return new EncryptionSettingsPresenter(this);
    }

    @Override
    public void enable() {
        // settings must be assigned before readConfig, because the key setters it calls write
        // through settings.
        settings = NorvivexDC.SETTINGS.getSettings(EncryptionSettings.class);
        readConfig();

        Globals.SERVICE.getServerNotificationManager()
                .registerServerNotificationListener(this);
        // Set last, so the is*Enabled checks stay false until the keys have been loaded.
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;

        Globals.SERVICE.getServerNotificationManager()
                .unregisterServerNotificationListener(this);

        encryptionKey = null;
        decryptionKey = null;
        voiceEncryptionEnabled = false;
        messageEncryptionEnabled = false;
        // With settings null, setEncryptionKey and setDecryptionKey would throw until enable()
        // runs again.
        settings = null;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return Collections.singletonList(new ShareKeyUserActionView(this));
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    // -- CRYPTO
    // encrypt into ret
    @Override
    public byte[] encrypt(byte[] plain, int size){
        byte[] ret;
        synchronized (lock) {
            // A fresh cipher for each frame: the nonce comes from the key, and a cipher that
            // encrypted once refuses to be set up again with the same key and nonce.
            GCMBlockCipher tempDecryptCipher = new GCMBlockCipher(new AESFastEngine());
            byte[] tempDecryptionKeyDigest = encryptionKeyDigest;
            // The output is the plaintext length plus the 12-byte tag, for example 40 bytes in and
            // 52 bytes out.
            ret = new byte[size + TAG_SIZE];
            try {
                // AES key: the first 16 digest bytes. Nonce: the 15 bytes at offsets 4 to 18. Tag:
                // 96 bits. encryptionKeyDigest must already be set by setEncryptionKey.
                tempDecryptCipher.init(true,
                        new AEADParameters(
                                new KeyParameter(Arrays.copyOf(tempDecryptionKeyDigest, 16)),
                                TAG_SIZE * 8,
                                Arrays.copyOfRange(tempDecryptionKeyDigest, 4, 19)));
                // processBytes may hold back part of the data, and doFinal writes that remainder
                // plus the tag starting at the returned offset.
                int offset = tempDecryptCipher.processBytes(plain, 0,size, ret, 0);
                tempDecryptCipher.doFinal(ret, offset);
            }
            catch (InvalidCipherTextException e) {
                // On failure the error is only logged, and ret is still returned, possibly only
                // partly filled.
                logger.error(ExceptionUtils.buildStackTrace(e));
            }
        }
        return ret;
    }

    @Override
    public byte[] decrypt(byte[] encrypted, int size){
        // Uses only the stored key, with no candidate fallback.
        return decrypt(encrypted, size, decryptionKeyDigest);
    }

    /**
     * Backend of {@link #decrypt(byte[], int)} that decrypts with a specific
     * digest. Returns {@code null} when the input is too short, no key or
     * cipher is set, or the integrity tag does not match.
     */
    private byte[] decrypt(byte[] encrypted, int size, byte[] keyDigest) {
        synchronized (lock) {
            GCMBlockCipher tempDecryptCipher = mDecryptCipher;
            // A frame shorter than the tag cannot be valid. For example, size 8 returns null at
            // once.
            if (size < TAG_SIZE || keyDigest == null || tempDecryptCipher == null)
                return null;
            byte[] ret = new byte[size];
            try {
                // The key and nonce are derived exactly as in encrypt, so only a frame made with
                // the same key string passes the tag check.
                tempDecryptCipher.init(false,
                        new AEADParameters(
                                new KeyParameter(Arrays.copyOf(keyDigest, 16)),
                                TAG_SIZE * 8,
                                Arrays.copyOfRange(keyDigest, 4, 19)));
                int offset = tempDecryptCipher.processBytes(encrypted, 0,size, ret, 0);
                // The tag is verified here. A mismatch throws InvalidCipherTextException, which
                // turns into null below.
                tempDecryptCipher.doFinal(ret, offset);
            }
            catch (InvalidCipherTextException e) {
                return null;
            }
            // Drops the trailing tag space, for example 52 bytes in gives 40 plaintext bytes.
            return Arrays.copyOf(ret, size - TAG_SIZE);
        }
    }

    /**
     * Returns the SHA-1 digest of {@code key}, memoized per key string.
     */
    private byte[] digestOf(String key) {
        if (key == null)
            return null;
        // computeIfAbsent on a ConcurrentHashMap runs the digest at most once per key string, even
        // with concurrent callers.
        return keyDigests.computeIfAbsent(key, k -> {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                messageDigest.reset();
                messageDigest.update(k.getBytes(StandardCharsets.UTF_8));
                return messageDigest.digest();
            } catch (Exception ex) {
                // The fallback has the SHA-1 length of 20 bytes and is cached like a real digest.
                return new byte[20];
            }
        });
    }

    @Override
    public PacketDataStream decrypt(PacketDataStream encryptedPacketDataStream, boolean postEvent) {
        return decrypt(encryptedPacketDataStream, postEvent, Collections.emptyList());
    }

    /**
     * Voice-stream decryption that, when the stored decryption key fails, also
     * tries each of the given candidate keys. With {@code postEvent} set, the
     * DECRYPTED or ENCRYPTED state is posted to the event bus.
     */
    public PacketDataStream decrypt(PacketDataStream encryptedPacketDataStream, boolean postEvent,
                                    Collection<String> candidateKeys) {
        return decrypt(encryptedPacketDataStream, postEvent, candidateKeys, false);
    }

    /**
     * Like {@link #decrypt(PacketDataStream, boolean, Collection)} but, on total
     * failure, substitutes the encrypted-filler frame for the sequence instead
     * of dropping the frame. Posts no events.
     */
    public PacketDataStream decryptOrSubstituteFiller(PacketDataStream encryptedPacketDataStream,
                                                      Collection<String> candidateKeys) {
        return decrypt(encryptedPacketDataStream, false, candidateKeys, true);
    }

    private PacketDataStream decrypt(PacketDataStream encryptedPacketDataStream, boolean postEvent,
                                     Collection<String> candidateKeys, boolean substituteFiller) {
        // Packet layout read in order: one header byte, then session id, sequence id and payload
        // length as longs, then the payload, then any trailing bytes.
        int tDtHeaderCrypt = encryptedPacketDataStream.next();
        long tSessionId = (int)encryptedPacketDataStream.readLong();
        int tSequenceId = (int)encryptedPacketDataStream.readLong();
        int tBufferLength = (int)encryptedPacketDataStream.readLong();
        // The length must be positive and fit in the remaining bytes. Otherwise the method returns
        // null without rewinding the stream.
        if (tBufferLength > 0 && tBufferLength <= encryptedPacketDataStream.left()) {
            byte[] tBuffer = new byte[tBufferLength];
            encryptedPacketDataStream.dataBlock(tBuffer, tBufferLength);
            // trailing data follows the audio data
            int tLeft = encryptedPacketDataStream.left();
            byte[] tPositionInfo = new byte[tLeft];
            if (tLeft > 0) {
                encryptedPacketDataStream.dataBlock(tPositionInfo, tLeft);
            }
            // Rewinds the input so the caller can still read the original packet.
            encryptedPacketDataStream.rewind();

            // First try the stored decryption key.
            byte[] tDecrypted = decrypt(tBuffer, tBufferLength, decryptionKeyDigest);

            // The stored key failed the integrity tag - try each candidate key,
            // skipping the one that equals the stored key just tried.
            if (tDecrypted == null && candidateKeys != null) {
                for (String candidate : candidateKeys) {
                    if (StringUtils.isEmpty(candidate)) {
                        continue;
                    }
                    byte[] candidateDigest = digestOf(candidate);
                    // Compares digests rather than strings, so a candidate equal to the stored key
                    // is not tried twice.
                    if (candidateDigest == null || Arrays.equals(candidateDigest, decryptionKeyDigest)) {
                        continue;
                    }
                    tDecrypted = decrypt(tBuffer, tBufferLength, candidateDigest);
                    if (tDecrypted != null) {
                        break;
                    }
                }
            }

            if (tDecrypted == null) {
                // Without postEvent or substituteFiller the undecryptable frame is dropped.
                if (!postEvent && !substituteFiller) {
                    return null;
                }
                // The Encrypted state is posted even if no filler frame turns out to exist below.
                if (postEvent) {
                    Globals.EVENT_BUS.post(EndToEndVoiceState.Encrypted);
                }
                // Substitute the encrypted-filler frame for this sequence.
                byte[] tFiller = EncryptedVoice.getEncPacket(tSequenceId);
                // If there is no filler frame for this sequence id, the packet is dropped even
                // though filler was requested.
                if (tFiller == null) {
                    return null;
                }
                tDecrypted = tFiller;
            } else if (postEvent) {
                // Successful decryption: clear the 0x10 encryption flag.
                tDtHeaderCrypt &= ~16;
                Globals.EVENT_BUS.post(EndToEndVoiceState.Decrypted);
            }

            // The extra 28 bytes are headroom for the header byte and the three longs. The result
            // is trimmed to the written size at the end.
            byte[] tScratch = new byte[(tDecrypted.length + 28 + tPositionInfo.length)];
            PacketDataStream tPds = new PacketDataStream(tScratch);
            // Keeps only the low 8 bits of the header value.
            tPds.append(tDtHeaderCrypt & 0xFF);
            tPds.writeLong(tSessionId);
            tPds.writeLong(tSequenceId);
            tPds.writeLong(tDecrypted.length);
            tPds.append(tDecrypted,tDecrypted.length);

            if (tLeft > 0) {
                tPds.append(tPositionInfo,tPositionInfo.length);
            }
            // Copies out only the bytes actually written, so the rebuilt packet carries no unused
            // headroom.
            return new PacketDataStream(Arrays.copyOf(tScratch, tPds.size()));
        }
        return null;
    }

    /**
     * Decrypts a serialised voice packet and rebuilds it as a regular packet.
     * @param inputBuffer incoming buffer that might be encrypted
     * @param hasFiller substitute the encrypted-filler frame when decryption fails
     * @return the rebuilt packet bytes, or {@code null} when nothing can be produced
     */
    public byte[] decryptPacketToBytes(byte[] inputBuffer, boolean hasFiller){
        if (inputBuffer==null||inputBuffer.length==0)
            return null;
        PacketDataStream tPds = new PacketDataStream(inputBuffer);
        int tDtHeaderCrypt = tPds.next();
        // Unlike the stream path, this method tries only the stored key and posts no events. It
        // keeps session and sequence as longs and always clears the 0x10 flag on success.
        long tSessionId = tPds.readLong();
        long tSequenceId = tPds.readLong();
        int tBufferLength = (int)tPds.readLong();
        if (tBufferLength > 0 && tBufferLength <= tPds.left()) {
            byte[] tBuffer = new byte[tBufferLength];
            tPds.dataBlock(tBuffer, tBufferLength);
            // trailing data follows the audio data
            int tLeft = tPds.left();
            byte[] tPositionInfo = new byte[tLeft];
            if (tLeft > 0) {
                tPds.dataBlock(tPositionInfo, tLeft);
            }
            byte[] tDecrypted = decrypt(tBuffer, tBufferLength);

            if (tDecrypted == null) {
                if (!hasFiller) {
                    return null;
                }
                // Substitute the encrypted-filler frame for this sequence.
                tDecrypted = EncryptedVoice.getEncPacket((int)tSequenceId);
                if (tDecrypted == null) {
                    return null;
                }
            } else {
                tDtHeaderCrypt = tDtHeaderCrypt & ~16;
            }

            // Same sizing as the stream path: payload plus trailing bytes plus 28 bytes of
            // headroom, trimmed at return.
            byte[] tScratch = new byte[(tDecrypted.length + 28 + tPositionInfo.length)];
            PacketDataStream tPds1 = new PacketDataStream(tScratch);
            tPds1.append(tDtHeaderCrypt & 0xFF);
            tPds1.writeLong(tSessionId);
            tPds1.writeLong(tSequenceId);
            tPds1.writeLong(tDecrypted.length);
            tPds1.append(tDecrypted,tDecrypted.length);

            if (tLeft > 0) {
                tPds1.append(tPositionInfo,tPositionInfo.length);
            }
            return Arrays.copyOf(tScratch,tPds1.size());
        }
        return null;
    }

    /**
     * A packet counts as encrypted when the type in the upper three header bits
     * is 2 or the header's 0x10 bit is set.
     *
     * @param inputBuffer the serialised voice packet
     * @return {@code true} iff the packet is an encrypted voice packet
     */
    public static boolean isEncryptedPacket(byte[] inputBuffer) {
        if (inputBuffer == null || inputBuffer.length == 0) {
            return false;
        }
        // The sign-extended shift is masked to three bits. For example, header 0x40 gives type 2,
        // which is true. Header 0x90 gives type 4, but its 0x10 bit is set, so it is also true.
        int tDtHeaderCrypt = (inputBuffer[0] >> 5) & 0b111;
        return tDtHeaderCrypt == 2
                || (inputBuffer[0] & 16) != 0;
    }

    /**
     * Returns {@code inputBuffer} unchanged for unencrypted packets. For an
     * encrypted packet returns the decrypted bytes, or, when decryption fails,
     * a copy of the packet with the header's 0x10 bit cleared.
     *
     * @param inputBuffer The raw packet bytes (or null/empty).
     * @return The bytes the caller should feed to the decoder.
     */
    public byte[] prepareForAnalysis(byte[] inputBuffer) {
        if (!isEncryptedPacket(inputBuffer)) {
            return inputBuffer;
        }
        // Filler is disabled here, so a failed decryption gives null and falls through to the
        // flag-clearing copy.
        byte[] decrypted = decryptPacketToBytes(inputBuffer, false);
        if (decrypted != null) {
            return decrypted;
        }
        // Clones the array so the caller's buffer is left untouched. For example, header 0x50
        // becomes 0x40. A type-2 header still counts as encrypted after this.
        byte[] clone = inputBuffer.clone();
        clone[0] &= ~16;
        return clone;
    }

    @Override
    public boolean isEncryptionEnabled() {
        // A null, empty or whitespace-only key counts as no encryption.
        return enabled && StringUtils.isNotBlank(encryptionKey);
    }

    @Override
    public boolean isVoiceEncryptionEnabled() {
        return enabled && voiceEncryptionEnabled && StringUtils.isNotBlank(encryptionKey);
    }

    public void setVoiceEncryptionEnabled(boolean voiceEncryptionEnabled) {
        this.voiceEncryptionEnabled = voiceEncryptionEnabled;
        // The field changes even while disabled. The setting is persisted only while settings
        // exists.
        if (settings != null) settings.setVoiceEncryptionEnabled(voiceEncryptionEnabled);
    }

    @Override
    public void toggleVoiceEncryptionEnabled() {
        setVoiceEncryptionEnabled(!voiceEncryptionEnabled);
    }

    public boolean isMessageEncryptionEnabled() {
        return enabled && messageEncryptionEnabled && StringUtils.isNotBlank(encryptionKey);
    }

    public void setMessageEncryptionEnabled(boolean messageEncryptionEnabled) {
        this.messageEncryptionEnabled = messageEncryptionEnabled;
        if (settings != null) settings.setMessageEncryptionEnabled(messageEncryptionEnabled);
    }

    @Override
    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        // Null is stored as "", so getEncryptionKey never returns null once this has run.
        this.encryptionKey = encryptionKey != null ? encryptionKey : "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.reset();
            messageDigest.update(this.encryptionKey.getBytes(StandardCharsets.UTF_8));
            // The digest is computed here directly rather than through digestOf, so it does not
            // enter the cache.
            encryptionKeyDigest = messageDigest.digest();
        } catch (Exception ex) {
            encryptionKeyDigest = new byte[20];
        }
        // Persists the argument as given, which may be null rather than "". settings must be
        // non-null here.
        settings.setEncryptionKey(encryptionKey);
        mEncryptCipher = new GCMBlockCipher(new AESFastEngine());
    }

    @Override
    public String getDecryptionKey() {
        return decryptionKey;
    }

    public void setDecryptionKey(String decryptionKey) {
        this.decryptionKey = decryptionKey != null ? decryptionKey : "";
        // Goes through the cache, so a key that was already tried as a candidate is not hashed
        // again.
        decryptionKeyDigest = digestOf(this.decryptionKey);

        settings.setDecryptionKey(decryptionKey);
        // A new cipher object for each key change. decrypt initialises it with the current digest
        // on every call.
        mDecryptCipher = new GCMBlockCipher(new AESFastEngine());
    }

    public void onSettingsChanged() {
        readConfig();
    }

    public void shareEncryptionKey(User receiver) {
        // With no usable key, nothing is sent and the caller gets no signal.
        if (StringUtils.isBlank(encryptionKey)) return;
        ServerNotificationManager serverNotificationManager = Globals.SERVICE.getServerNotificationManager();
        // The key travels under CONFIG_SHARED_KEY, which onServerNotificationReceived on the
        // receiving side looks for.
        serverNotificationManager.sendNotification(receiver, SHARE_KEY_NOTIFICATION_TYPE, new HashMap<String, String>() {{
            put(CONFIG_SHARED_KEY, encryptionKey);
        }});
    }

    @Override
    public void onServerNotificationReceived(String notificationType, HashMap<String, String> config, int userId) {
        if (SHARE_KEY_NOTIFICATION_TYPE.equals(notificationType) && config.containsKey(CONFIG_SHARED_KEY)) {
            // Keys from an unknown sender, or blank keys, are ignored without any prompt.
            User sender = Globals.SERVICE.getUserManager().getUser(userId);

            String decryptionKey = config.get(CONFIG_SHARED_KEY);
            if (sender == null || StringUtils.isBlank(decryptionKey)) return;

            handleReceivedKey(sender, decryptionKey);
        }
    }

    @Override
    public void onServerNotificationReceived(String notificationType, byte[] value, int userId) {
    }

    private void readConfig() {
        // Each key setter also writes the value back to settings and rebuilds the digest and
        // cipher.
        setEncryptionKey(settings.getEncryptionKey());
        setDecryptionKey(settings.getDecryptionKey());
        // The flags are assigned directly instead of through their setters, so nothing is written
        // back.
        voiceEncryptionEnabled = settings.isVoiceEncryptionEnabled();
        messageEncryptionEnabled = settings.isMessageEncryptionEnabled();
    }

    private void handleReceivedKey(User sender, String decryptionKey) {
        String title = getName();
        String header = String.format(getResourceByName("decryption_key_received"), sender.getName(), sender.getId());
        String content = getResourceByName("apply_decryption_key");

        ButtonType buttonTypeYes = new ButtonType(getResourceByName("button_text_yes"), ButtonBar.ButtonData.YES);
        ButtonType buttonTypeNo = new ButtonType(getResourceByName("button_text_no"), ButtonBar.ButtonData.NO);

        Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.setTitle(title);
        alert.setHeaderText(header);
        alert.setContentText(content);
        alert.getButtonTypes().setAll(buttonTypeNo, buttonTypeYes);
        alert.getDialogPane().getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());
        Stage stage = (Stage) alert.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image(getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString()));

        // Centres the dialog on the main stage, using the dialog pane's current width and a fixed
        // height of 250.
        Point2D pointToShow = WindowUtil.getCenter(Globals.APP.getStage(), alert.getDialogPane().getWidth(), 250.0);
        alert.setX(pointToShow.getX());
        alert.setY(pointToShow.getY());

        // Blocks until the user answers. JavaFX allows showAndWait only on the FX application
        // thread.
        Optional<ButtonType> result = alert.showAndWait();
        // Closing the dialog or choosing No leaves the current decryption key in place.
        if (result.isPresent() && result.get().getButtonData().equals(ButtonBar.ButtonData.YES)) {
            setDecryptionKey(decryptionKey);
        }
    }
}
