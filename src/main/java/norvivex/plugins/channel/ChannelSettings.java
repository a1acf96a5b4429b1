/*
 * Persists the last zone id as application setting key 1, defaulting to "-1"; the getter parses it
 * with Integer.valueOf, so non-numeric stored text throws NumberFormatException.
 */
package norvivex.plugins.channel;

import norvivex.settings.Settings;

public class ChannelSettings extends Settings {

    private final static int LAST_ZONE_ID = 1;


    public ChannelSettings() {

        registerSetting(LAST_ZONE_ID, "last_zone_id", "-1", null);

    }

    public int getLastZoneId() {
        return Integer.valueOf(getApplicationSetting(LAST_ZONE_ID));
    }

    public void setLastZoneId(int saveId) {
        putApplicationSetting(LAST_ZONE_ID, String.valueOf(saveId));
    }

}
