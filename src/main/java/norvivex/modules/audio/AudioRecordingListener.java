package norvivex.modules.audio;

/**
 * Told when the managed capture is started or stopped, with the target it sends to.
 */
public interface AudioRecordingListener {
    void onRecordingChanged(boolean start, int target);
}
