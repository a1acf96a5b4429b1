package norvivex.plugins.emergency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;

import norvivex.plugins.emergency.EmergencyPlugin.EmergencyToggleAction;

/**
 * What a press of the own SOS button does, and when the confirm popup's reset is offered.
 */
class EmergencyToggleTest {

    @BeforeAll
    static void startToolkit() throws InterruptedException {
        FxToolkit.start();
    }

    @Test
    void aPressStartsAnSosUnlessOneTargetCanBeReleased() {
        assertEquals(EmergencyToggleAction.START_NEW, EmergencyPlugin.toggleAction(false, false, 0, false));
        // the own emergency, or the current channel's, always wins
        assertEquals(EmergencyToggleAction.RELEASE, EmergencyPlugin.toggleAction(true, false, 3, false));
        assertEquals(EmergencyToggleAction.RELEASE, EmergencyPlugin.toggleAction(false, true, 0, false));
        // exactly one other target is released; several are ambiguous
        assertEquals(EmergencyToggleAction.RELEASE, EmergencyPlugin.toggleAction(false, false, 1, false));
        assertEquals(EmergencyToggleAction.RELEASE, EmergencyPlugin.toggleAction(false, false, 0, true));
        assertEquals(EmergencyToggleAction.NO_ACTION, EmergencyPlugin.toggleAction(false, false, 1, true));
    }

    @Test
    void theResetIsOfferedToReleaseOrToEndTheOwnOpenEmergency() {
        assertTrue(EmergencyPlugin.resetEnabled(EmergencyToggleAction.RELEASE, false, false));
        assertTrue(EmergencyPlugin.resetEnabled(EmergencyToggleAction.START_NEW, true, true));
        assertFalse(EmergencyPlugin.resetEnabled(EmergencyToggleAction.START_NEW, true, false));
        assertFalse(EmergencyPlugin.resetEnabled(EmergencyToggleAction.NO_ACTION, false, true));
    }
}
