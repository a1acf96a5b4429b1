/*
 * Checks a "lat,lon" string: the latitude's magnitude must be at most 90 and the longitude's at
 * most 180, while null or empty counts as valid.
 */
package norvivex.validation;

import org.apache.commons.lang3.StringUtils;

public class LatAndLonValidator implements Validator {

    @Override
    public boolean isValid(String value) {
        try {
            if (!StringUtils.isNotEmpty(value)) {
                return true;
            }

            String lat = value.split(",")[0];
            // With no comma, index 1 is out of range, and the catch turns that and any parse
            // failure into false.
            String lon = value.split(",")[1];
            double numLat = Math.abs(Double.parseDouble(lat));
            double numLon = Math.abs(Double.parseDouble(lon));
            // For "45.5,-200", the longitude's magnitude of 200 exceeds 180, so the check fails.
            if (numLat > 90 || numLon > 180) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
