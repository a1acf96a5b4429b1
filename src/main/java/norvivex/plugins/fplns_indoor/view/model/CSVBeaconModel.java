/*
 * Bean that opencsv fills from a beacon CSV by header name; all four columns are required, and the
 * major and minor values are range-checked and normalized by UnsignedShortField.
 */
package norvivex.plugins.fplns_indoor.view.model;

import com.opencsv.bean.CsvBindByName;
import com.opencsv.bean.CsvCustomBindByName;

import org.jetbrains.annotations.NotNull;

public class CSVBeaconModel {
    /**
     * Bound to the column whose header matches the field name; required means a row without a
     * value is rejected.
     */
    @CsvBindByName(required = true)
    private String uniqueId;

    @CsvBindByName(required = true)
    private String proximity;

    @CsvCustomBindByName(column = "major", required = true, converter = UnsignedShortField.class)
    private String major;

    @CsvCustomBindByName(column = "minor", required = true, converter = UnsignedShortField.class)
    private String minor;

    public String getUniqueId() { return uniqueId; }
    public void setUniqueId(@NotNull String uniqueId) { this.uniqueId = uniqueId; }

    public String getProximity() { return proximity; }
    public void setProximity(@NotNull String proximity) { this.proximity = proximity; }

    public String getMajor() { return major; }
    public void setMajor(@NotNull String major) { this.major = major; }

    public String getMinor() { return minor; }
    public void setMinor(@NotNull String minor) { this.minor = minor; }

    @Override
    public String toString() {
        // For example, unique id "b1", proximity "p", major "7" and minor "12" give "b1:p:7:12".
        return uniqueId + ":" + proximity + ":" + major + ":" + minor;
    }
}
