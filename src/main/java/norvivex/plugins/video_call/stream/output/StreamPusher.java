/*
 * Contract for a sender that pushes encoded video and audio StreamTo frames under a session id.
 */
package norvivex.plugins.video_call.stream.output;

import norvivex.modules.multimedia.data.StreamTo;

public interface StreamPusher {
  public boolean start();

  public void stop();

  public void putVideo(StreamTo streamTo);

  public void putAudio(StreamTo streamTo);

  public void setNORVIVEXSessionId(long norvivexSessionId);
}
