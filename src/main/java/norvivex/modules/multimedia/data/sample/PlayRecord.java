/*
 * Describes one recorded call: id, name, start, duration, file name and record type. Only the
 * duration can change after construction. It is Serializable so it can travel inside
 * TasstVideoExport.
 */
package norvivex.modules.multimedia.data.sample;

import java.io.Serializable;

public class PlayRecord implements Serializable {
  private static final long serialVersionUID = 1L;

  private int callId;
  private String callName;
  private long start;
  private long duration;
  private String fileName;
  private RecordType recordType;

  public PlayRecord(int callId, String callName, long start, long duration, String fileName, RecordType playRecordType) {
    this.callId = callId;
    this.callName = callName;
    this.start = start;
    this.duration = duration;
    this.fileName = fileName;
    this.recordType = playRecordType;
  }

  public int getCallId() {
    return callId;
  }

  public String getCallName() {
    return callName;
  }

  public long getStart() {
    return start;
  }

  public long getDuration() {
    return duration;
  }

  public String getFileName() {
    return fileName;
  }

  public RecordType getRecordType() {
    return recordType;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  /**
   * TrackAnaliser records session ids for every payload type under the three voice types, but only
   * for payload types 96 and 100 under the video types.
   */
  public enum RecordType {
    STATIC_GROUP_CALL_VOICE,
    EMERGENCY_GROUP_CALL_VOICE,
    INDIVIDUAL_CALL_VOICE,
    GROUP_CALL_VIDEO,
    GROUP_CALL_PTV
  }
}
