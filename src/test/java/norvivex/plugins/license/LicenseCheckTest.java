package norvivex.plugins.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.Globals;
import norvivex.dc.component.settings.LabelField;
import norvivex.dc.database.DatabaseBootstrap;
import norvivex.plugins.license.settings.LicenseSettingsPresenter;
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

    @Test
    void aWrongKeyEnteredOnTheActivationPageIsKeptButTheTrialStays() throws Exception {
        FxToolkit.start();
        LicenseSave save = new LicenseSave() {
            private String key = "";
            private boolean listEnabled;
            private String list = "";

            @Override
            public String getLicenseKey() {
                return key;
            }

            @Override
            public void setLicenseKey(String key) {
                this.key = key;
            }

            @Override
            public boolean isTrialUserListEnabled() {
                return listEnabled;
            }

            @Override
            public void setTrialUserListEnabled(boolean enabled) {
                listEnabled = enabled;
            }

            @Override
            public String getTrialUserListString() {
                return list;
            }

            @Override
            public void setTrialUserListString(String list) {
                this.list = list;
            }
        };
        CompletableFuture<Boolean> restartAsked = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                // the console's services (and with them the licence plugin) come up first, as at start
                Globals.SERVICE.getPluginManager();
                LicenseSettingsPresenter page = new LicenseSettingsPresenter(new LicenseService(save), save);
                // the page: the identifier, then the activation code
                LabelField activationCode = (LabelField) ((VBox) page.getView()).getChildren().get(1);
                activationCode.setText("0123456789abcdef0123456789abcdef");
                boolean restart = page.isNeedRestartApplication();
                page.onSave();
                restartAsked.complete(restart);
            } catch (Throwable t) {
                restartAsked.completeExceptionally(t);
            }
        });
        assertTrue(restartAsked.get(30, TimeUnit.SECONDS));
        assertEquals("0123456789abcdef0123456789abcdef", save.getLicenseKey());
        assertEquals(LicenseType.Trial, new LicenseService(save).getLicenseType());
    }
}
