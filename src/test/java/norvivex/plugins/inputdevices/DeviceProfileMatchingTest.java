package norvivex.plugins.inputdevices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

import net.java.games.input.AbstractController;
import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.Event;
import net.java.games.input.Rumbler;

import norvivex.dc.common.operations.PttStartOperation;
import norvivex.dc.common.operations.PttStopOperation;
import norvivex.dc.common.operations.TriggerAlarmOperation;
import norvivex.plugins.inputdevices.devices.ButtonGesture;
import norvivex.plugins.inputdevices.devices.Device;
import norvivex.plugins.inputdevices.devices.ps12usb.Ps12UsbPeiTelDevice;
import norvivex.plugins.inputdevices.hid.HidDeviceSelection;

/**
 * Which device a controller or a HID interface is taken for, and what its buttons then do.
 */
class DeviceProfileMatchingTest {

    private static Controller controller(String name) {
        return new AbstractController(name, new Component[0], new Controller[0], new Rumbler[0]) {
            @Override
            protected boolean getNextDeviceEvent(Event event) {
                return false;
            }
        };
    }

    @Test
    void aControllerIsTakenByTheFirstFactoryOfItsExactName() {
        DeviceProviderImpl provider = new DeviceProviderImpl();

        Controller uacController = controller("UAC3556B");
        Device uac = provider.createDevice(uacController);
        assertEquals("UAC3556B", uac.getName());
        assertSame(uacController, uac.getController());

        // Names match exactly, case included; anything else is no device of ours.
        assertNull(provider.createDevice(controller("uac3556b")));
        assertNull(provider.createDevice(controller("USB Keyboard")));
        assertFalse(DeviceProviderImpl.isSupportedDevice("USB Keyboard"));
        assertTrue(DeviceProviderImpl.isSupportedDevice("Imtradex Aurelis-USB V2"));

        // "PTC USB" is claimed by two factories: the one listed first wins.
        assertInstanceOf(Ps12UsbPeiTelDevice.class, provider.createDevice(controller("PTC USB")));
    }

    @Test
    void eachDeviceMapsItsButtonsToItsOwnOperations() {
        DeviceProviderImpl provider = new DeviceProviderImpl();

        Device aurelis = provider.createDevice(controller("Imtradex Aurelis-USB V2"));
        assertInstanceOf(PttStartOperation.class, aurelis.getOperation("2", ButtonGesture.Press));
        assertInstanceOf(PttStopOperation.class, aurelis.getOperation("2", ButtonGesture.Release));
        assertInstanceOf(TriggerAlarmOperation.class, aurelis.getOperation("3", ButtonGesture.Press));
        assertNull(aurelis.getOperation("3", ButtonGesture.Release));
        assertThrows(IllegalArgumentException.class, () -> aurelis.getOperation("9", ButtonGesture.Press));

        // The UAC3556B starts PTT only from its second press on, and its release does nothing.
        Device uac = provider.createDevice(controller("UAC3556B"));
        assertNull(uac.getOperation("0", ButtonGesture.Press));
        assertNull(uac.getOperation("0", ButtonGesture.Release));
        assertInstanceOf(PttStartOperation.class, uac.getOperation("0", ButtonGesture.Press));

        // A one-button device ignores the button name.
        Device ptc = provider.createDevice(controller("PTC USB"));
        assertInstanceOf(PttStartOperation.class, ptc.getOperation("Trigger", ButtonGesture.Press));
        assertInstanceOf(PttStopOperation.class, ptc.getOperation("Trigger", ButtonGesture.Release));
    }

    @Test
    void aHidSelectionMatchesItsVendorAndProducts() {
        HidDeviceSelection tipro = new HidDeviceSelection(0x1222, Set.of(0xFACA));
        assertTrue(tipro.matches(0x1222, 0xFACA));
        assertFalse(tipro.matches(0x1222, 0xFACB));
        assertFalse(tipro.matches(0x0B0E, 0xFACA));
        assertTrue(tipro.matchesPath("\\\\?\\HID#VID_1222&PID_FACA&MI_01#7&1a2b#{4d1e55b2}"));
        assertFalse(tipro.matchesPath("\\\\?\\HID#VID_1222&PID_FACB&MI_01#7&1a2b#{4d1e55b2}"));
        assertTrue(tipro.isReadByTheVendorBranch());

        // No product chosen: every product of the vendor.
        HidDeviceSelection anyProduct = new HidDeviceSelection(0x0B0E, null);
        assertTrue(anyProduct.matches(0x0B0E, 0x0348));
        assertFalse(anyProduct.isReadByTheVendorBranch());

        assertFalse(HidDeviceSelection.NONE.matches(0, 0));
        assertFalse(HidDeviceSelection.NONE.matchesPath("\\\\?\\HID#VID_0000&PID_0000"));
    }
}
