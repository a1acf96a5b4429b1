/*
 * Pairs an export file name with the call records it covers and a flag for cached data. The
 * single-record constructor wraps one PlayRecord in an immutable list and sets the flag to false.
 */
package norvivex.modules.multimedia.data.sample;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class TasstVideoExport implements Serializable {
  private static final long serialVersionUID = 1L;

  public String fileExport;
  public List<PlayRecord> callLine;
  public boolean isCacheData;

  public TasstVideoExport(String fileExport, List<PlayRecord> callLine, boolean isCacheData) {
    this.fileExport = fileExport;
    this.callLine = callLine;
    this.isCacheData = isCacheData;
  }

  public TasstVideoExport(String fileExport, PlayRecord call) {
    this.fileExport = fileExport;
    this.callLine = Collections.singletonList(call);
    this.isCacheData = false;
  }
}
