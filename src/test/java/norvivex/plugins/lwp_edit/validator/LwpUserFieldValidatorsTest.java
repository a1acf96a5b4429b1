package norvivex.plugins.lwp_edit.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The rules of the lone-worker edit form: what may be typed, what is recommended, what is stored.
 */
class LwpUserFieldValidatorsTest {

    @Test
    void timerFieldAcceptsPartialInputAndStoresOnlyValuesInItsHardRange() {
        // the tilt timer: recommended 1..3600, hard 1..86400, default 30
        LwpUserIntegerFieldValidator tiltTimer = new LwpUserIntegerFieldValidator(1, 3600, 1, 86400, 30);
        assertTrue(tiltTimer.isPossibleForInput(""));
        assertTrue(tiltTimer.isPossibleForInput("0"));
        assertFalse(tiltTimer.isPossibleForInput("-5"));
        assertFalse(tiltTimer.isPossibleForInput("86401"));
        assertFalse(tiltTimer.isPossibleForInput("1.5"));

        assertTrue(tiltTimer.isRecommended("3600"));
        assertFalse(tiltTimer.isRecommended("3601"));

        assertEquals(7200, tiltTimer.getValue("7200"));
        assertEquals(30, tiltTimer.getValue("90000"));
        assertEquals(30, tiltTimer.getValue("abc"));
    }

    @Test
    void fallThresholdTakesDecimals() {
        LwpUserDoubleFieldValidator fallThreshold = new LwpUserDoubleFieldValidator(1.0, 40.0, 1.0, 40.0, 2.3);
        assertTrue(fallThreshold.isPossibleForInput(".5"));
        assertTrue(fallThreshold.isPossibleForInput("0.5"));
        assertFalse(fallThreshold.isPossibleForInput("40.5"));
        assertEquals(12.5, fallThreshold.getValue("12.5"));
        assertEquals(2.3, fallThreshold.getValue("0.5"));
    }

    @Test
    void phoneAndEmailAreStoredOnlyWhenWellFormed() {
        LwpUserPhoneFieldValidator phone = new LwpUserPhoneFieldValidator();
        assertTrue(phone.isPossibleForInput("+"));
        assertFalse(phone.isRecommended("+"));
        assertTrue(phone.isRecommended("+49-30.1234"));
        assertFalse(phone.isPossibleForInput("030 1234"));
        assertEquals("", phone.getValue("+"));
        assertEquals("+4930", phone.getValue("+4930"));

        LwpUserEmailFieldValidator email = new LwpUserEmailFieldValidator();
        assertTrue(email.isRecommended(""));
        assertTrue(email.isRecommended("guard@site.org"));
        assertEquals("", email.getValue("guard@"));
        assertEquals("guard@localhost", email.getValue("guard@localhost"));
    }
}
