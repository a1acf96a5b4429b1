/*
 * A lazily created single instance holds a SimpleDateFormat with pattern "mm:ss" in UTC. It turns
 * a millisecond count into minutes and seconds.
 */
package norvivex.plugins.server_record.view.list.cell;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class DurationFormat {

    private static DurationFormat instance;
    private final SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");

    private DurationFormat() {
        // UTC keeps any local offset out of the result, so 90000 ms always gives "01:30".
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static DurationFormat getInstance() {
        if (instance == null) {
            instance = new DurationFormat();
        }
        return instance;
    }

    public SimpleDateFormat getDurationFormat() {
        return sdf;
    }

    /**
     * The minutes field wraps at an hour: 3660000 ms, which is 61 minutes, prints "01:00".
     */
    public String format(long milliseconds) {
        return sdf.format(milliseconds);
    }

}
