package norvivex.plugins.video_call.view;

/**
 * One tile's live state: camera, microphone and the time of the last received frame.
 */
class ViewVideoCallRecord {

  /** Last time we got any video. (ms) */
  private long lastFrameTime = 0;
  /** SSRC of the channel the last frame arrived on. */
  private int lastFrameSsrc = -1;
  /** Whether the participant's camera is on. */
  private boolean cameraOn;
  /** Whether the participant's microphone is on. */
  private boolean micOn;
  /**
   * Set from the constructor and setBlinded; this class reads it only through isBlinded.
   */
  private boolean blinded;
  private final VideoComponent videoComponent;

  ViewVideoCallRecord(VideoComponent videoComponent, boolean blinded, boolean isCameraOn) {
    this.videoComponent = videoComponent;
    this.cameraOn = isCameraOn;
    // The microphone starts on for every new record; only the camera state comes from the caller.
    this.micOn = true;
    this.blinded = blinded;
  }

  public long getLastFrameTime() {
    return lastFrameTime;
  }

  /**
   * Records the time a frame arrived and the channel ({@code ssrc}) it arrived on.
   */
  public void updateLastFrameTime(int ssrc) {
    this.lastFrameTime = System.currentTimeMillis();
    this.lastFrameSsrc = ssrc;
  }

  public boolean isCameraOn() {
    return cameraOn;
  }

  public void setCameraOn(boolean cameraOn) {
    this.cameraOn = cameraOn;
  }

  public boolean isMicOn() {
    return micOn;
  }

  public void setMicOn(boolean micOn) {
    this.micOn = micOn;
  }

  public VideoComponent getVideoComponent() {
    return videoComponent;
  }

  public boolean isBlinded() {
    return blinded;
  }

  public void setBlinded(boolean blinded) {
    this.blinded = blinded;
  }
}
