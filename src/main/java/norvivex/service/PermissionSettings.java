/*
 * Persists a single permission setting at index 0 whose default is "1".
 */
package norvivex.service;

import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.settings.Settings;

@SuppressWarnings("MagicNumber")
public class PermissionSettings extends Settings {

    public static int SETTING_PERMISSION = 0;

    public PermissionSettings() {
        registerSetting(SETTING_PERMISSION, "setting_permission", "1", null);
    }

    public String getSettingPermission() {
        // When ApplicationTypeUtil.isTRPro() is true, the stored value is ignored and "1" is
        // returned.
        if (ApplicationTypeUtil.isTRPro()) {
            return "1";
        }
        return getApplicationSetting(SETTING_PERMISSION);
    }

    public void setSettingPermission(String settingPermission) {
        putApplicationSetting(SETTING_PERMISSION, settingPermission);
    }

}
