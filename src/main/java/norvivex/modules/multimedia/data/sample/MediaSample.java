/*
 * Holds one playable recording: its audio packet list, length and duration, playback position and
 * state, change hooks, and per-recording decryption bookkeeping. setAudioProto filters tunnelled
 * UDP packets down to voice packets. setState records the caller chain whenever the state moves
 * away from Playing, and getLeftPlayingFrom reads it back. The decryption fields track the
 * fragment currently being asked for, the fragments that were cancelled, a resume index and the
 * keys given so far. resetDecryptionState clears them only while no fragment is pending.
 */
package norvivex.modules.multimedia.data.sample;

import de.vontis.vontis.NorvivexProto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class MediaSample {

    /**
     * These are the 3-bit message types that setAudioProto reads from a packet's first byte; only
     * types 0, 2 and 4 are kept as audio.
     */
    public static final int UDPMESSAGETYPE_UDPVOICECELTALPHA = 0;
    public static final int UDPMESSAGETYPE_UDPPING = 1;
    public static final int UDPMESSAGETYPE_UDPVOICESPEEX = 2;
    public static final int UDPMESSAGETYPE_UDPVOICECELTBETA = 3;
    public static final int UDPMESSAGETYPE_UDPVOICEOPUS = 4;

    private List<byte[]> audio;
    private Date duration;
    /**
     * Volatile, so a state set on one thread is visible to other threads calling getState.
     */
    private volatile MediaSampleState state;
    //caller chain recorded when the state last left Playing
    private volatile String leftPlayingFrom;
    private Runnable onChange;
    private int playPosition;
    private long audioLen;
    private long playTimePosition;
    private String name;
    private boolean isKenwoodRecord;
    private Consumer<Integer> syncConsumer;
    private TrackAnaliser trackAnaliser;
    private PlayRecord.RecordType recordType;
    private boolean encrypted;

    /**
     * Duration is taken from playTime instead of audioLen, wrapped as a Date of that many
     * milliseconds; for example, 90000 gives a Date 90000 ms from the epoch.
     */
    public MediaSample(long audioLen, long playTime) {
        this(audioLen);
        this.duration = new Date(playTime);
    }

    /**
     * The audio list starts null, duration defaults to a Date built from audioLen, and the state
     * starts at Initialization.
     */
    public MediaSample(long audioLen) {
        this.audio = null;
        this.audioLen = audioLen;
        this.duration = new Date(audioLen);
        this.state = MediaSampleState.Initialization;
    }

    /**
     * Returns whatever setRecordType stored, which is null until it is called.
     */
    public PlayRecord.RecordType getCallType(){
        return recordType;
    }

    public void setRecordType(PlayRecord.RecordType recordType){
        this.recordType = recordType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<byte[]> getAudio() {
        return audio;
    }

    public void setAudio(List<byte[]> audio) {
        this.audio = audio;
    }

    public Consumer<Integer> getSyncConsumer(){
        return this.syncConsumer;
    }

    public void setSyncConsumer(Consumer<Integer> consumer){
        this.syncConsumer = consumer;
    }

    /**
     * Appends to the current list, so setAudio or setAudioProto must run first; both constructors
     * leave the list null.
     */
    public void addAudio(byte[] chunk) {
        this.audio.add(chunk);
    }

    public Date getDuration() {
        return duration;
    }

    public void setDuration(Date duration) {
        this.duration = duration;
    }

    public MediaSampleState getState() {
        return state;
    }

    public void setState(MediaSampleState state) {
        // Only a move out of Playing records the chain. Playing to Playing, or any move between
        // other states, leaves leftPlayingFrom unchanged.
        if (this.state == MediaSampleState.Playing && state != MediaSampleState.Playing) {
            this.leftPlayingFrom = callerChain();
        }
        this.state = state;
    }

    public String getLeftPlayingFrom() {
        return leftPlayingFrom;
    }

    /**
     * Skips the leading stack frames whose class is MediaSample and keeps at most 12 of the rest.
     * Each frame becomes Class.method, joined with " < " so the nearest caller comes first, for
     * example "a.Player.stop < a.Ui.click".
     */
    private static String callerChain() {
        return WALKER.walk(s -> s.dropWhile(
                        f -> f.getClassName().equals(MediaSample.class.getName()))
                .limit(12)
                .map(f -> f.getClassName() + "." + f.getMethodName())
                .collect(Collectors.joining(" < ")));
    }

    /**
     * A walker made with no options still gives class and method names, which is all callerChain
     * reads.
     */
    private static final StackWalker WALKER =
            StackWalker.getInstance();

    public Runnable getOnChange() {
        return onChange;
    }

    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    /**
     * Synchronized on the instance, unlike the other accessors, so reads and writes of the
     * position are serialized.
     */
    public synchronized int getPlayPosition() {
        return playPosition;
    }

    public synchronized void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public long getPlayTimePosition() {
        return playTimePosition;
    }

    public void setPlayTimePosition(long playTimePosition) {
        this.playTimePosition = playTimePosition;
    }

    public long getAudioLen() {
        return audioLen;
    }

    public void setAudioLen(long audioLen) {
        this.audioLen = audioLen;
    }

    public boolean isKenwoodRecord() {
        return isKenwoodRecord;
    }

    public void setKenwoodRecord(boolean value) {
        this.isKenwoodRecord = value;
    }

    //Keeps only voice packets; the message type is in the top 3 bits of the first byte:
    public void setAudioProto(List<NorvivexProto.UDPTunnel> msgs) {
        // Replaces any previous list instead of appending to it.
        this.audio = new ArrayList<>();
        for (NorvivexProto.UDPTunnel msg : msgs) {
            byte[] bytes = msg.getPacket().toByteArray();
            // The shift is arithmetic on a signed byte, so the mask is needed to keep only three
            // bits. For example, first byte 0x80 shifts to -4, and -4 & 7 = 4, which is Opus. An
            // empty packet array throws here.
            int type = (bytes[0] >> 5) & 7;
            if (type == MediaSample.UDPMESSAGETYPE_UDPVOICESPEEX
                    || type == MediaSample.UDPMESSAGETYPE_UDPVOICEOPUS
                    || type == MediaSample.UDPMESSAGETYPE_UDPVOICECELTALPHA) {
                this.audio.add(bytes);
            }
        }
    }

    /** Sentinel — no fragment is currently being asked for. */
    public static final int NO_FRAGMENT = Integer.MIN_VALUE;

    /**
     * Concurrent collections, so these can be read and changed from several threads without
     * outside locking.
     */
    private final java.util.Set<Integer> decryptionCancelledFragments =
            java.util.concurrent.ConcurrentHashMap.newKeySet();
    private volatile int decryptionResumeIndex;
    private volatile int decryptionAskedFragment = NO_FRAGMENT;
    private volatile boolean decryptionKeyRejected;
    private final java.util.List<String> rememberedDecryptionKeys =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    public boolean isEncrypted() { return encrypted; }
    public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }

    public boolean isDecryptionCancelledForFragment(int fragmentNumber) {
        return decryptionCancelledFragments.contains(fragmentNumber);
    }

    //Marks the currently-asked fragment as cancelled and clears the asked fragment:
    public void cancelDecryptionForAskedFragment() {
        // If no fragment is being asked for, NO_FRAGMENT itself goes into the cancelled set.
        decryptionCancelledFragments.add(decryptionAskedFragment);
        clearDecryptionAskedFragment();
    }

    public int getDecryptionResumeIndex() { return decryptionResumeIndex; }
    /**
     * Negative values are clamped, so -3 is stored as 0.
     */
    public void setDecryptionResumeIndex(int index) { this.decryptionResumeIndex = Math.max(0, index); }

    public int getDecryptionAskedFragment() { return decryptionAskedFragment; }
    public void setDecryptionAskedFragment(int n) { this.decryptionAskedFragment = n; }
    public void clearDecryptionAskedFragment() { this.decryptionAskedFragment = NO_FRAGMENT; }

    public boolean isDecryptionKeyRejected() { return decryptionKeyRejected; }
    public void setDecryptionKeyRejected(boolean rejected) { this.decryptionKeyRejected = rejected; }

    /**
     * Returns the stored list itself, so the caller's changes affect the remembered keys.
     */
    public java.util.List<String> getRememberedDecryptionKeys() { return rememberedDecryptionKeys; }

    //Remember a non-empty key, skipping duplicates:
    public void rememberDecryptionKey(String key) {
        if (key != null && !key.isEmpty() && !rememberedDecryptionKeys.contains(key)) {
            rememberedDecryptionKeys.add(key);
        }
    }

    //Clears all decryption state, unless a fragment is currently being asked for:
    public void resetDecryptionState() {
        // Returns without touching anything while a fragment is pending, so a prompt in progress
        // keeps its cancelled set and keys.
        if (decryptionAskedFragment != NO_FRAGMENT) return;
        decryptionCancelledFragments.clear();
        decryptionResumeIndex = 0;
        decryptionAskedFragment = NO_FRAGMENT;
        decryptionKeyRejected = false;
        rememberedDecryptionKeys.clear();
    }

    public void setTrackAnaliser(TrackAnaliser trackAnaliser) {
        this.trackAnaliser = trackAnaliser;
    }

    public boolean hasVideoData() {
        // False when no analyser is attached.
        return trackAnaliser != null && trackAnaliser.isVideoDataExists();
    }

    public TrackAnaliser getTrackAnaliser() {
        return trackAnaliser;
    }
}
