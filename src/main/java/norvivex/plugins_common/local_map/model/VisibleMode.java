/*
 * Maps stored mode strings to choices whose toString gives the label shown to users; ALL and NONE
 * read their labels from the global bundle when the enum loads.
 */
package norvivex.plugins_common.local_map.model;

import norvivex.Globals;

public enum VisibleMode {
    TR("tr", "TRodon"), ALL("all", Globals.mBundle.getString("all")), MAP("map", "Map Tools"), NONE("none", Globals.mBundle.getString("none")), DEFAULT("", "Default");

    private final String value;
    private final String visibleValue;

    VisibleMode(String value, String visibleValue) {
        this.value = value;
        this.visibleValue = visibleValue;
    }

    /**
     * Unknown or null input falls back to DEFAULT, because equals with a null argument is false.
     */
    public static VisibleMode getVisibleMode(String value) {
        for(VisibleMode mode : VisibleMode.values()) {
            if(mode.getValue().equals(value)) {
                return mode;
            }
        }

        return VisibleMode.DEFAULT;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return this.visibleValue;
    }
}
