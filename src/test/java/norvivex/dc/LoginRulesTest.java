package norvivex.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import norvivex.profiles.ProfileRights;

/**
 * The rules behind the login window's profile errors: a profile needs a server and a port above 0,
 * and an identity not saved on this computer needs the right to manage profiles (not 0 or 2).
 */
class LoginRulesTest {

    @Test
    void anEndpointNeedsAServerAndAPositivePort() {
        assertTrue(LoginCredentials.isEndpointConfigured("127.0.0.3", " 65000 "));
        assertFalse(LoginCredentials.isEndpointConfigured("127.0.0.3", "abc"));
        assertFalse(LoginCredentials.isEndpointConfigured("127.0.0.3", "0"));
        assertFalse(LoginCredentials.isEndpointConfigured("127.0.0.3", "-1"));
        assertFalse(LoginCredentials.isEndpointConfigured(" ", "65000"));
    }

    @Test
    void unsavedIdentitiesNeedTheRightToManageProfiles() {
        assertTrue(ProfileRights.mayLoginAs(false, ProfileRights.ALLOW_ALL));
        assertFalse(ProfileRights.mayLoginAs(false, ProfileRights.ONLY_CREDENTIALS));
        assertFalse(ProfileRights.mayLoginAs(false, ProfileRights.NOT_ALLOWED));
        assertTrue(ProfileRights.mayLoginAs(true, ProfileRights.NOT_ALLOWED));
        assertTrue(ProfileRights.locksLogin(ProfileRights.NOT_ALLOWED));
        assertFalse(ProfileRights.locksLogin(ProfileRights.ONLY_CREDENTIALS));
    }

    @Test
    void aMissingRightAllowsAllAndTheProEditionHasNoLocks() {
        assertEquals(ProfileRights.ALLOW_ALL, ProfileRights.normalize(null, false));
        assertEquals(ProfileRights.ALLOW_ALL, ProfileRights.normalize(" null ", false));
        assertEquals(ProfileRights.ONLY_CREDENTIALS, ProfileRights.normalize(" 2 ", false));
        assertEquals(ProfileRights.ALLOW_ALL, ProfileRights.normalize("0", true));
    }
}
