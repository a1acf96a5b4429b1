/*
 * Formats a byte count as a short size string.
 */
package norvivex.ui.utils;

import java.text.DecimalFormat;

public class CommonUtils {


  public static String getFileSize(long bytes) {

    DecimalFormat decimalFormat = new DecimalFormat("#.#");

    if (bytes < 1024) {
      return bytes + " byte";
    }

    // Each step divides by 1024 and keeps at most one decimal. For example, 1536 gives "1.5 Kb"
    // and 1023 gives "1023 byte".
    float kbytes = ((float) bytes / 1024);
    if (kbytes < 1024) {
      return decimalFormat.format(kbytes) + " Kb";
    }

    float mbytes = (kbytes / 1024);
    if (mbytes < 1024) return decimalFormat.format(mbytes) + " Mb";

    float gbytes = (mbytes / 1024);
    return decimalFormat.format(gbytes) + " Gb";
  }


}
