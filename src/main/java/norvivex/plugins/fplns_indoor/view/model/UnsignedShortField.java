/*
 * opencsv converter that accepts a whole number from 0 to 65535 in a CSV cell and stores it as a
 * normalized decimal string, raising localized opencsv errors otherwise.
 */
package norvivex.plugins.fplns_indoor.view.model;

import com.opencsv.bean.AbstractBeanField;
import com.opencsv.exceptions.CsvConstraintViolationException;
import com.opencsv.exceptions.CsvDataTypeMismatchException;

import norvivex.plugins.fplns_indoor.FplnsIndoor;

public class UnsignedShortField
        extends AbstractBeanField<String, String> {
    static final int MIN = 0;
    static final int MAX = 65_535;

    @Override
    protected Object convert(String value)
            throws CsvDataTypeMismatchException, CsvConstraintViolationException {
        // Null becomes an empty string, which fails parsing below and is reported as not a whole
        // number; surrounding spaces are dropped, so " 007 " parses to 7.
        final var trimmed = (null == value) ? "" : value.trim();
        int num;
        try {
            num = Integer.parseInt(trimmed);
        } catch (NumberFormatException x) {
            throw new CsvDataTypeMismatchException(value, String.class,
                    String.format(FplnsIndoor.getResourceByName("beacon_csv_not_a_whole_number"), value));
        }
        // For example, 70000 is above 65535 and -1 is below 0; both fail with the range message,
        // which quotes the untrimmed input.
        if (num < MIN || num > MAX) {
            throw new CsvConstraintViolationException(String.format(FplnsIndoor.getResourceByName("beacon_csv_out_of_range"),
                    value, MIN, MAX));
        }
        // Returns the parsed value rather than the input, so " 007 " is stored as "7" and "+5" as
        // "5".
        return Integer.toString(num);
    }
}
