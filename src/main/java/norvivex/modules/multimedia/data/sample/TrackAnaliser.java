/*
 * Scans recorded packets one at a time and draws each packet's timestamp as a one-pixel mark on a
 * strip image, while collecting session ids and whether video is present. Each doAnaliseOne
 * overload ends in the four-argument version, which parses the packet, optionally rewrites a
 * timestamp that jumps backwards, marks the strip, and then records the session id. The last
 * timestamp, oldTime, is shared by the indicator, auto-compensation and doFinishAndFixLength, so
 * results depend on the packet order. doFinish disposes the drawing context and belongs after the
 * last packet.
 */
package norvivex.modules.multimedia.data.sample;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.stream.PacketDataStream;

public class TrackAnaliser {
  private BufferedImage indicator;
  private Graphics indGraphics;
  public int indicatorWidth;
  private long oldTime;
  private final List<PlayRecord> callLine;
  private TasstVideoExport tasstVideoExport;
  private final PlayRecord.RecordType recordType;
  private long trackLength; //track duration in milliseconds
  private long index;
  private long compensationTime=0;
  /**
   * Created empty as a sorted TreeMap; this class only hands it out through getCompensationTimes.
   */
  private final Map<Long, Long> compensationTimes;
  private static final long MAX_FRAGMENT_DURATION = 20000;
  //indicator colour for encrypted packets:
  private static final Color ENCRYPTED_COLOR = java.awt.Color.GRAY.darker();
  private final Set<Long> sessionIds = new HashSet<>();
  /**
   * Volatile, so MediaSample.hasVideoData sees the flag when it runs on another thread.
   */
  private volatile boolean videoDataExists;

  public TrackAnaliser(long trackLength, List<PlayRecord> callLine) {
    this.trackLength = trackLength;
    this.callLine = callLine;
    this.index = 0;
    this.compensationTimes = new TreeMap<>();
    this.videoDataExists = false;
    // The record type comes from the first call record; a null or empty call line defaults to
    // INDIVIDUAL_CALL_VOICE.
    this.recordType = callLine!=null && callLine.size()>0 ? callLine.get(0).getRecordType(): PlayRecord.RecordType.INDIVIDUAL_CALL_VOICE;
    createIndicator();
  }

  private void createIndicator() {
    // One pixel per 500 units of track length, clamped to 10..2000. For example, 60000 gives 120,
    // 3000 gives 10, and 2000000 gives 2000.
    indicatorWidth = (int) Math.min(Math.max(10, trackLength / 500), 2000);
    int h = 1;
    indicator = new BufferedImage(indicatorWidth, h, BufferedImage.TYPE_INT_ARGB);
    indGraphics = indicator.getGraphics();
    indGraphics.setColor(new Color(38, 38, 38));
    indGraphics.fillRect(0, 0, indicatorWidth, h);
    indGraphics.setColor(Color.GRAY);
  }

  private void indicate(long time, long ssid, boolean encrypted) {
    this.oldTime = time;
    // Scales the time across the strip: with width 120 and track length 60000, time 30000 lands at
    // x 60.
    int x = (int) ((double) indicatorWidth * oldTime / trackLength);
    indGraphics.setColor(encrypted ? ENCRYPTED_COLOR : Color.GRAY);
    indGraphics.drawLine(x, 0, x, 0);
  }

  public BufferedImage getIndicator() {
    return indicator;
  }

  public long getIndex() {
    return index;
  }

  //auto compensate audio with gap more than MAX_FRAGMENT_DURATION
  public void doAnaliseOneAutoCompensation(byte[] bytes){
    doAnaliseOne(bytes, compensationTime, true);
  }

  public void doAnaliseOne(byte[] bytes) {
    doAnaliseOne(bytes, 0, false);
  }
  public void doAnaliseOne(byte[] bytes, long compensation) {
    doAnaliseOne(bytes, compensation, false);
  }

  public void doAnaliseOne(byte[] bytes, long compensation, boolean autoCompensation) {
    doAnaliseOne(bytes, compensation, autoCompensation, false);
  }

  // Encrypted packets are only drawn on the indicator and have their session id recorded.
  public void doAnaliseOne(byte[] bytes, long compensation, boolean autoCompensation, boolean encrypted) {
    index++;
    RtpPacket rtpPacket = null;
    int payloadType = 0;
    long sessionId = -1;
    // Packets shorter than 6 bytes still raise index but are otherwise ignored. The stream yields
    // the session id, then two longs that are skipped.
    if (bytes.length >= 6) {
      PacketDataStream stream = new PacketDataStream(bytes);
      stream.next();
      sessionId = stream.readLong();
      stream.readLong();
      stream.readLong();
      rtpPacket = RtpPacket.parse(bytes, bytes.length, compensation, true);
      payloadType = rtpPacket!=null? rtpPacket.payloadType():0;
    }
    if (rtpPacket == null)
      return;

    long recorderTimestamp = rtpPacket.getRecorderTimestamp();

    // A timestamp more than 20000 below the previous one is moved to 60 after it and saved as the
    // compensation for later auto calls. For example, previous 50000 and new 10000 gives 50060.
    if (autoCompensation && recorderTimestamp < oldTime - MAX_FRAGMENT_DURATION) {
      recorderTimestamp = oldTime + 60;
      compensationTime = recorderTimestamp;
    }

    // indicate also updates oldTime, which the next packet's jump check uses.
    indicate(recorderTimestamp, rtpPacket.sessionId(), encrypted);

    if (encrypted) {
      if (sessionId >= 0) sessionIds.add(sessionId);
      return;
    }
    if (sessionId>=0){
      // The id is kept for payload 96 or 100, or for any payload under a voice type; only 96 marks
      // video. For example, GROUP_CALL_VIDEO with payload 8 records nothing.
      if (payloadType==96 || payloadType==100|| (recordType== PlayRecord.RecordType.INDIVIDUAL_CALL_VOICE || recordType== PlayRecord.RecordType.STATIC_GROUP_CALL_VOICE || recordType== PlayRecord.RecordType.EMERGENCY_GROUP_CALL_VOICE)) {
        sessionIds.add(sessionId);
        if (payloadType==96) {
          videoDataExists =true;
        }
      }
    }
  }

  public void doFinish() {
    indGraphics.dispose();
  }
  public long doFinishAndFixLength() {
    doFinish();
    // The length becomes the last timestamp plus 100, so a last mark of 59900 gives 60000. The
    // strip keeps its original width.
    trackLength = oldTime+100;
    return trackLength;
  }

  public Set<Long> getSessionIds() { return sessionIds; }

  public Map<Long, Long> getCompensationTimes() {
    return compensationTimes;
  }

  public boolean isVideoDataExists() {
    return videoDataExists;
  }

  public long getDuration() {
    return trackLength;
  }

  public void setTasstVideoExport(TasstVideoExport tasstVideoExport) {
    this.tasstVideoExport = tasstVideoExport;
  }

  public TasstVideoExport getTasstVideoExport() {
    return tasstVideoExport;
  }

  public List<PlayRecord> getCallLine() {
    return callLine;
  }
}
