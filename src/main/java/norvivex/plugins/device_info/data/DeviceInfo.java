/*
 * Builds an ordered list of key/value details from a string map, with six fixed keys first and any
 * other non-blank entries after them, and answers value lookups by key. Each initialize call
 * replaces the whole list, and Detail normalizes every value so that a blank or missing value
 * reads as NO_DATA. The getters and getValue all read the list that the last initialize call
 * produced. The constructor runs initialize with an empty map, so the six known rows exist from
 * the start, each holding NO_DATA.
 */
package norvivex.plugins.device_info.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class DeviceInfo {
    public static final String KEY_BATTERY = "battery";
    public static final String KEY_CHARGER = "charger";
    public static final String KEY_SIGNAL = "signal";
    public static final String KEY_SERVICES = "services";
    public static final String KEY_GPS = "GPS";
    public static final String KEY_BLUETOOTH = "bluetooth";

    public static final String NO_DATA = "-";

    /**
     * Order here is the display order of the known rows. Membership is tested with exact,
     * case-sensitive matching, so a config key "Battery" becomes an extra row, not the battery
     * row.
     */
    private static final List<String> KNOWN_KEYS = List.of(
            KEY_BATTERY,
            KEY_CHARGER,
            KEY_SIGNAL,
            KEY_SERVICES,
            KEY_GPS,
            KEY_BLUETOOTH);

    private final List<Detail> details = new ArrayList<>();

    public DeviceInfo() {
        initialize(Map.of());
    }

    public void initialize(Map<String, String> config) {
        Map<String, String> shared = config != null ? config : Map.of();

        // Built separately and swapped in at the end, so details changes only once the new list is
        // complete.
        List<Detail> next = new ArrayList<>();
        for (String key : KNOWN_KEYS) {
            // A known key absent from the map still gets a row, and Detail turns its null value
            // into NO_DATA.
            next.add(new Detail(key, shared.get(key), true));
        }

        // Extra keys come out in case-insensitive alphabetical order, and keys that differ only in
        // case collapse into one entry.
        Map<String, String> extra = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, String> entry : shared.entrySet()) {
            // Extras with blank values are dropped, unlike known keys, which always keep their
            // row.
            if (!KNOWN_KEYS.contains(entry.getKey()) && !isBlank(entry.getValue())) {
                extra.put(entry.getKey(), entry.getValue());
            }
        }

        for (Map.Entry<String, String> entry : extra.entrySet()) {
            next.add(new Detail(entry.getKey(), entry.getValue(), false));
        }

        details.clear();
        details.addAll(next);
    }

    public List<Detail> getDetails() {
        // A read-only view of the live list, so a view taken earlier shows the new rows after a
        // later initialize.
        return Collections.unmodifiableList(details);
    }

    public String getBattery() {
        return getValue(KEY_BATTERY);
    }

    public String getCharger() {
        return getValue(KEY_CHARGER);
    }

    public String getSignal() {
        return getValue(KEY_SIGNAL);
    }

    public String getServices() {
        return getValue(KEY_SERVICES);
    }

    public String getGPS() {
        return getValue(KEY_GPS);
    }

    public String getBluetooth() {
        return getValue(KEY_BLUETOOTH);
    }

    /**
     * Linear search by exact key over both known and extra rows, where the first match wins. A key
     * that is not present yields NO_DATA rather than null.
     */
    public String getValue(String key) {
        for (Detail detail : details) {
            if (detail.getKey().equals(key)) {
                return detail.getValue();
            }
        }
        return NO_DATA;
    }

    public static String labelKey(String key) {
        // For example "GPS" becomes "property_gps_label"; Locale.ROOT keeps the lowercasing
        // independent of the default locale.
        return "property_" + key.toLowerCase(Locale.ROOT) + "_label";
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static final class Detail {
        private final String key;
        private final String value;
        /**
         * True for rows built from the fixed key list, false for extras.
         */
        private final boolean known;

        Detail(String key, String value, boolean known) {
            this.key = key;
            // For example " 85% " is stored as "85%", and null, "" or "   " are stored as NO_DATA.
            this.value = isBlank(value) ? NO_DATA : value.trim();
            this.known = known;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public boolean isKnown() {
            return known;
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }
}
