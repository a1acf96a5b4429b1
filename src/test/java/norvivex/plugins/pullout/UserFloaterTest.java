package norvivex.plugins.pullout;

import static norvivex.ConsoleUnderTest.fx;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;

import norvivex.ConsoleUnderTest;
import norvivex.FxToolkit;
import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.User;
import norvivex.service.NorvivexServiceManager;
import norvivex.service.SentToServer;
import norvivex.service.ShortcutSettings;
import norvivex.settings.Settings;

class UserFloaterTest {

    @Test
    @SuppressWarnings("unchecked")
    void aClosedFloaterNoLongerObservesTheShortcutSettings() throws Exception {
        FxToolkit.start();
        SentToServer.loggedInAs(1, "alice");
        User bob = new User();
        bob.setId(2);
        bob.setName("bob");
        bob.setLastOnline(new Date());
        Field users = NorvivexServiceManager.class.getDeclaredField("mUsers");
        users.setAccessible(true);
        ((Map<Integer, User>) users.get(Globals.SERVICE.getUserManager())).put(2, bob);
        Field observers = Settings.class.getDeclaredField("observers");
        observers.setAccessible(true);
        Map<?, ?> observing = (Map<?, ?>) observers.get(NorvivexDC.SETTINGS.getSettings(ShortcutSettings.class));
        PulloutPlugin plugin = ConsoleUnderTest.plugin(PulloutPlugin.class);
        int before = fx(() -> {
            plugin.enable();
            return observing.size();
        });
        int after = fx(() -> {
            plugin.getManager().floatUser(2);
            plugin.getManager().closeFloat(2);
            return observing.size();
        });
        assertEquals(before, after);
    }
}
