/*
 * Registers three application settings (license key, trial-list switch, trial user list) with the
 * Settings base, under integer ids and string defaults. It converts them between stored strings
 * and typed values, keeping the trial user list as one comma-separated string that is split on
 * read.
 */
package norvivex.plugins.license.save;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import norvivex.settings.Settings;

public class LicenseSave extends Settings {

    private static final int LICENSE_KEY = 0;

    private static final int TRIAL_USER_LIST_ENABLED = 1;
    private static final int TRIAL_USER_LIST = 2;

    public LicenseSave() {
        registerSetting(LICENSE_KEY, "license_key", "", null);
        registerSetting(TRIAL_USER_LIST_ENABLED, "trial_user_list_enabled", "false", null);
        registerSetting(TRIAL_USER_LIST, "trial_user_list", "", null);
    }

    /**
     * Splits on commas without trimming, so "a, b" gives "a" and " b". A null or empty input gives
     * a one-element list holding the empty string, and the returned list is fixed-size.
     */
    private static List<String> toList(String inputString) {
        try {
            String[] idsArrays = StringUtils.defaultString(inputString).split(",");
            return Arrays.asList(idsArrays);
        } catch (Exception exception) {
            return new ArrayList<>();
        }
    }

    public String getLicenseKey() {
        return getApplicationSetting(LICENSE_KEY);
    }

    public void setLicenseKey(String key) {
        putApplicationSetting(LICENSE_KEY, key);
    }

    public boolean isTrialUserListEnabled() {
        // Only a case-insensitive "true" reads as enabled; any other stored text, or null, reads
        // as false.
        return Boolean.valueOf(getApplicationSetting(TRIAL_USER_LIST_ENABLED));
    }

    public void setTrialUserListEnabled(boolean enabled) {
        putApplicationSetting(TRIAL_USER_LIST_ENABLED, enabled ? "true" : "false");
    }

    public String getTrialUserListString() {
        return getApplicationSetting(TRIAL_USER_LIST);
    }

    public void setTrialUserListString(String trialUserListString) {
        putApplicationSetting(TRIAL_USER_LIST, StringUtils.defaultString(trialUserListString));
    }

    public List<String> getTrialUserList() {
        return toList(getTrialUserListString());
    }
}
