package norvivex.plugins.license;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.dc.database.DatabaseBootstrap;
import norvivex.plugins.license.save.LicenseSave;

/**
 * The licence key check: only the key made for this machine lifts the trial.
 */
class LicenseCheckTest {

    @BeforeAll
    static void localCredentials() {
        // The key check mixes in the local store's credentials, created here on first use.
        DatabaseBootstrap.checkSettingBase();
    }

    private static LicenseService serviceWithKey(String key) {
        return new LicenseService(new LicenseSave() {
            @Override
            public String getLicenseKey() {
                return key;
            }
        });
    }

    @Test
    void aWrongOrMissingKeyKeepsTheTrial() {
        assertEquals(LicenseType.Trial, serviceWithKey("0123456789abcdef0123456789abcdef").getLicenseType());
        assertEquals(LicenseType.Trial, serviceWithKey("unlimited").getLicenseType());
        assertEquals(LicenseType.Trial, serviceWithKey("").getLicenseType());
    }
}
