package norvivex.plugins.phone_book;

import norvivex.settings.Settings;

/**
 * Persists the phone book screen's column layout, kept under "phb_layout" in the application
 * settings.
 */
public class PhoneBookSettings extends Settings {

    public static final int COLUMN_LAYOUT = 0;

    public PhoneBookSettings() {
        super();
        // Defaults to an empty string and accepts any stored value; parsing is left to
        // ColumnLayout.
        registerSetting(COLUMN_LAYOUT, "phb_layout", "", c -> true);
    }

    public ColumnLayout getColumnLayout() {
        return ColumnLayout.parse(getApplicationSetting(COLUMN_LAYOUT));
    }

    public boolean putColumnLayout(ColumnLayout layout) {
        // Null clears the stored layout to the empty default.
        return putApplicationSetting(COLUMN_LAYOUT, layout != null ? layout.toStoredValue() : "");
    }
}
