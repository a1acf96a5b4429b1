package norvivex.plugins.sip_bridge.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LxrAddressFormatterTest {

    @Test
    void wireNumberIsTheTypesBakFollowedByTheTscCode() {
        assertEquals("112345", LxrAddressFormatter.composeWireNumber(LXRType.LXR_CALL, "12 345"));
        assertEquals("212345", LxrAddressFormatter.composeWireNumber(LXRType.LXR_ANNOUNCEMENT, "12345"));
        assertEquals("312345", LxrAddressFormatter.composeWireNumber(LXRType.LXR_FZ_CALL, "112345"), "a typed BAK is replaced");
        assertEquals("", LxrAddressFormatter.composeWireNumber(LXRType.LXR_CALL, " "));

        assertEquals(LXRType.LXR_FZ_CALL, LxrAddressFormatter.typeOf("312345"));
        assertNull(LxrAddressFormatter.typeOf("812345"), "8 is no BAK of a call type");
        assertNull(LxrAddressFormatter.typeOf("12345"));
        assertEquals("12345", LxrAddressFormatter.stripWirePrefix("212345"));
        assertEquals("212345", LxrAddressFormatter.stripPrefix("212345", LXRType.LXR_CALL));
        assertEquals("12345", LxrAddressFormatter.stripPrefix("212345", LXRType.LXR_ANNOUNCEMENT));
    }

    @Test
    void bareTscCodesGoOutAsCalls() {
        assertTrue(LxrAddressFormatter.isBareTsc("12345"));
        assertFalse(LxrAddressFormatter.isBareTsc("112345"));
        assertEquals("112345", LxrAddressFormatter.toWireNumber("12345"));
        assertEquals("812345", LxrAddressFormatter.toWireNumber("812345"));
        assertTrue(LxrAddressFormatter.isAddressable("212345"));
        assertFalse(LxrAddressFormatter.isAddressable("1234"));
        assertFalse(LxrAddressFormatter.isAddressable("912345"));
    }

    @Test
    void encodeRefusesWhatIsNoCodeOfTheType() {
        assertEquals("112345", LxrAddressFormatter.encode(LXRType.LXR_CALL, "12345"));
        assertEquals("112345", LxrAddressFormatter.encode(LXRType.LXR_CALL, "112345"));
        assertNull(LxrAddressFormatter.rejectionReason(LXRType.LXR_CALL, "112345"));

        assertNull(LxrAddressFormatter.encode(LXRType.LXR_CALL, "212345"));
        assertTrue(LxrAddressFormatter.rejectionReason(LXRType.LXR_CALL, "212345").contains("LXR_ANNOUNCEMENT"));
        assertNull(LxrAddressFormatter.encode(LXRType.LXR_CALL, "12a45"));
        assertTrue(LxrAddressFormatter.rejectionReason(LXRType.LXR_CALL, "").contains("no number"));
    }
}
