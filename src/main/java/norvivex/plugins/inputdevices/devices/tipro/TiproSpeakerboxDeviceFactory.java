/*
 * Plugs the TIPRO speakerbox into the device factory mechanism, creating one new device per JInput
 * controller under the device's own name.
 */
package norvivex.plugins.inputdevices.devices.tipro;

import net.java.games.input.Controller;

import norvivex.plugins.inputdevices.devices.Device;
import norvivex.plugins.inputdevices.devices.DeviceFactory;

/**
 * see {@link TiproSpeakerboxDevice}.
 */
public class TiproSpeakerboxDeviceFactory implements DeviceFactory {

    @Override
    public String getDeviceName() {
        return TiproSpeakerboxDevice.NAME;
    }

    @Override
    public Device createDevice(Controller controller) {
        // The public constructor wires in the client hand-over and a fresh terminate operation for
        // each press.
        return new TiproSpeakerboxDevice(controller);
    }
}
