package norvivex.plugins.sip_bridge.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;


class TetraAddressFormatterTest {

    @Test
    void validatesEachAddressingMode() {
        assertTrue(TetraAddressFormatter.isValid(AddressingMode.TETRA, "4711"));
        assertTrue(TetraAddressFormatter.isValid(AddressingMode.TETRA, " 16777215 "));
        assertFalse(TetraAddressFormatter.isValid(AddressingMode.TETRA, "16777216"), "beyond 24 bits");
        assertFalse(TetraAddressFormatter.isValid(AddressingMode.TETRA, "123456789"));
        assertFalse(TetraAddressFormatter.isValid(AddressingMode.TETRA, "12a"));
        assertFalse(TetraAddressFormatter.isValid(AddressingMode.TETRA, ""));

        assertTrue(TetraAddressFormatter.isValid(AddressingMode.FZG, "12"));
        assertFalse(TetraAddressFormatter.isValid(AddressingMode.FZG, "12345"));
        assertTrue(TetraAddressFormatter.isValid(AddressingMode.ROUTE_RUN, "12345"));
        assertFalse(TetraAddressFormatter.isValid(AddressingMode.ROUTE_RUN, "123456"));
    }

    @Test
    void fieldAcceptsOnlyTheModesCharactersAndLength() {
        assertTrue(TetraAddressFormatter.acceptsInput(AddressingMode.TETRA, ""));
        assertTrue(TetraAddressFormatter.acceptsInput(AddressingMode.TETRA, "12 345"));
        assertFalse(TetraAddressFormatter.acceptsInput(AddressingMode.TETRA, "12*"));
        assertTrue(TetraAddressFormatter.acceptsInput(AddressingMode.FZG, "1234"));
        assertFalse(TetraAddressFormatter.acceptsInput(AddressingMode.FZG, "12345"));
    }

    @Test
    void composesWireNumbersThatReadBackAsTheirMode() {
        assertEquals("1-4711", TetraAddressFormatter.composeWireNumber(TetraTileMode.TETRA_NONE, "47 11"));
        assertEquals("2-900", TetraAddressFormatter.composeWireNumber(TetraTileMode.TETRA_STATIC, "3-900"), "a typed prefix is replaced");
        assertEquals("1-4711", TetraAddressFormatter.composeWireNumber(null, "4711"));

        String fzg = TetraAddressFormatter.composeWireNumber(TetraTileMode.FZG, "12");
        assertEquals("1-0012", fzg);
        assertEquals(TetraTileMode.FZG, TetraTileMode.fromSipNumber(fzg));
        String routeRun = TetraAddressFormatter.composeWireNumber(TetraTileMode.ROUTE_RUN, "305");
        assertEquals("1-00305", routeRun);
        assertEquals(TetraTileMode.ROUTE_RUN, TetraTileMode.fromSipNumber(routeRun));

        assertEquals("4711", TetraAddressFormatter.stripCallTypePrefix(" 2-4711"));
        assertEquals("", TetraAddressFormatter.stripCallTypePrefix(null));
    }
}
