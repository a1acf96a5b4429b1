package norvivex.dc.window.settings;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.Globals;
import norvivex.dc.window.settings.language.LanguageSettingsPresenter;

/** The settings right: 0 opens no settings, 2 only the credential pages, any other level every page. */
class SettingsAccessTest {

    @BeforeAll
    static void toolkit() throws InterruptedException {
        FxToolkit.start();
    }

    @Test
    void levelZeroOpensNothing() {
        assertFalse(SettingsAccess.allowsWindow("0"));
        assertFalse(SettingsAccess.allowsPage("0", ConnectionSettingsPresenter.title()));
    }

    @Test
    void levelTwoOpensOnlyTheCredentialPages() {
        assertTrue(SettingsAccess.allowsWindow("2"));
        assertTrue(SettingsAccess.allowsPage("2", ConnectionSettingsPresenter.title()));
        assertTrue(SettingsAccess.allowsPage("2", LanguageSettingsPresenter.title()));
        assertFalse(SettingsAccess.allowsPage("2", Globals.mBundle.getString("debug_settings")));
        assertFalse(SettingsAccess.allowsPage("2", null));
    }

    @Test
    void otherLevelsOpenEveryPage() {
        for (String level : new String[] {"1", null, "7"}) {
            assertTrue(SettingsAccess.allowsWindow(level));
            assertTrue(SettingsAccess.allowsPage(level, Globals.mBundle.getString("debug_settings")));
            assertTrue(SettingsAccess.allowsPage(level, null));
        }
    }
}
