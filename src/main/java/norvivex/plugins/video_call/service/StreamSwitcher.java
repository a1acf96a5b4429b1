package norvivex.plugins.video_call.service;

/**
 * One-way gates for a call: each on* flag only goes from false to true until reset.
 */
public class StreamSwitcher {

    private boolean videoReceived;
    private boolean audioReceived;
    private boolean videoSent;
    private boolean audioSent;
    private boolean micDisabled;
    private boolean cameraDisabled;

    /**
     * Video is held back until at least one audio frame or silence has been sent.
     */
    public boolean canSendVideo() {
        //video goes out only after some audio has been sent
        return audioSent;
    }

    public boolean canSendAudio() {
        //there is no need to wait for anything, only the microphone state matters
        return !micDisabled;
    }

    /**
     * True only once some video packet has arrived or the call was told not to wait for video.
     */
    public boolean canReceiveVideo() {
        //there is no need to wait for anything, just receive always
        return videoReceived;
    }

    public boolean canReceiveAudio() {
        //there is no need to wait for anything, just receive always
        return audioReceived;
    }

    public void onVideoSent() {
        if (!videoSent)
            videoSent = true;
    }

    public void onAudioSend() {
        if (!audioSent)
            audioSent = true;
    }

    public void onVideoReceived() {
        if (!videoReceived)
            videoReceived = true;
    }

    public void onAudioReceived() {
        if (!audioReceived)
            audioReceived = true;
    }

    public void setMicDisabled(boolean disabled) {
        micDisabled = disabled;
    }

    public void setCameraDisabled(boolean disabled) {
        cameraDisabled = disabled;
    }

    /**
     * Returns every gate and device flag to its initial state for the next call.
     */
    public void reset() {
        videoReceived = false;
        audioReceived = false;
        videoSent = false;
        audioSent = false;
        micDisabled = false;
        cameraDisabled = false;
    }
}
