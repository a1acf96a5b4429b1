package norvivex.plugins.mcgw.channels;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import norvivex.plugins.mcgw.AddressFormatException;

/** The addresses the configure dialog stores: a phone number of digits, an e-mail with a domain. */
class McgwAddressTest {

    @Test
    void malformedAddressesAreRefusedBeforeAnythingIsStored() {
        assertThrows(AddressFormatException.class, () -> new SmsChannel().setAddress(null, "+49 151 123"));
        assertThrows(AddressFormatException.class, () -> new SmsChannel().setAddress(null, "0049-151"));
        assertThrows(AddressFormatException.class, () -> new EmailChannel().setAddress(null, "ops@example"));
        assertThrows(AddressFormatException.class, () -> new EmailChannel().setAddress(null, "ops example.org"));
    }
}
