package norvivex.plugins.emergency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.plugins.emergency.EmergencyPlugin.EmergencyToggleAction;

/**
 * The rules the SOS button and the release rest on: what a press does, where released users go,
 * and which stop of an emergency concerns the channel one is in.
 */
class EmergencyReleaseRulesTest {

    @BeforeAll
    static void toolkit() throws InterruptedException {
        FxToolkit.start();
    }

    @Test
    void aPressReleasesTheOwnOrCurrentEmergencyElseTheOnlyOtherOneElseStartsAnSos() {
        assertEquals(EmergencyToggleAction.RELEASE, EmergencyPlugin.toggleAction(true, false, 2, false));
        assertEquals(EmergencyToggleAction.RELEASE, EmergencyPlugin.toggleAction(false, false, 1, false));
        assertEquals(EmergencyToggleAction.RELEASE, EmergencyPlugin.toggleAction(false, false, 0, true));
        assertEquals(EmergencyToggleAction.NO_ACTION, EmergencyPlugin.toggleAction(false, false, 1, true));
        assertEquals(EmergencyToggleAction.START_NEW, EmergencyPlugin.toggleAction(false, false, 0, false));
    }

    @Test
    void releasedUsersGoBackToTheirPreviousChannelElseToTheParent() {
        assertEquals(1, EmergencyPlugin.releaseDestinationChannelId(1, 6, 2));
        assertEquals(2, EmergencyPlugin.releaseDestinationChannelId(-1, 6, 2));
        assertEquals(2, EmergencyPlugin.releaseDestinationChannelId(6, 6, 2));
        assertEquals(3, EmergencyChannelReturn.returnChannelId(6, 6, 2, 3, id -> id != 2));
        assertEquals(EmergencyChannelReturn.NO_CHANNEL, EmergencyChannelReturn.returnChannelId(-1, 6, 6, -1, id -> true));
    }

    @Test
    void aStopNamesItsRecordAndRaiser() {
        assertEquals(new EmergencyChannelReturn.EmergencyRecord(4, 102),
                EmergencyChannelReturn.emergencyRecord("{\"id\":4,\"user_id\":102}"));
        assertEquals(new EmergencyChannelReturn.EmergencyRecord(EmergencyChannelReturn.NO_RECORD, 102),
                EmergencyChannelReturn.emergencyRecord("{\"user_id\":102}"));
        assertNull(EmergencyChannelReturn.emergencyRecord("{\"id\":4}"));
        assertNull(EmergencyChannelReturn.emergencyRecord("not json"));
    }
}
