/*
 * Pairs a required device selection with a required frame sink, so the engine can send the
 * matching device's raw reports to the sink instead of running them.
 */
package norvivex.plugins.inputdevices.hid;

import java.util.Objects;

public record HidReportCapture(HidDeviceSelection device, FrameSink sink) {

	public HidReportCapture
	{
		Objects.requireNonNull(device, "device");
		Objects.requireNonNull(sink, "sink");
	}

	public boolean captures(final String devicePath)
	{
		return device.matchesPath(devicePath);
	}

	@FunctionalInterface
	public interface FrameSink {

		void onFrame(String devicePath, byte[] frame);
	}
}
