package norvivex.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;

/**
 * A config key the server sends for a user changes at once the user type the console derives
 * from it.
 */
class UserConfigFromServerTest {

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        FxToolkit.start();
    }

    @Test
    void theUserTypeFollowsTheKeyJustReceived() {
        User user = new User();
        user.setId(102);

        user.putConfigPrivate("sip_phone_alias", "3002");
        assertEquals(User.UserType.SIP, user.getUserType());

        User radio = new User();
        radio.setId(211);
        radio.putConfigPrivate("rl_run", "1");
        assertEquals(User.UserType.T_POC, radio.getUserType());
    }
}
