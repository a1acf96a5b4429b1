package norvivex.plugins.phone_book;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PhoneNumberMatchTest {

    @Test
    void separatorsAndPrefixSpellingsDoNotCount() {
        assertTrue(PhoneNumberMatch.same("+49 30 1234567", "0049-30-1234567"));
        assertTrue(PhoneNumberMatch.same("+49 (30) 1234567", "030 1234567"));
        assertTrue(PhoneNumberMatch.same("49301234567", "+49 30 1234567"));
        assertTrue(PhoneNumberMatch.same("*21#", "*21#"));
    }

    @Test
    void differentOrTooShortNumbersDoNotMatch() {
        assertFalse(PhoneNumberMatch.same("030 1234567", "030 1234568"));
        assertFalse(PhoneNumberMatch.same("1234", "991234"), "short numbers must match in full");
        assertFalse(PhoneNumberMatch.same("+49 30 1234567", "1234567"), "more than a country code in front");
        assertFalse(PhoneNumberMatch.same("sip:alice", "sip:alice"));
        assertFalse(PhoneNumberMatch.same(null, "123"));
        assertFalse(PhoneNumberMatch.same("", ""));
    }
}
