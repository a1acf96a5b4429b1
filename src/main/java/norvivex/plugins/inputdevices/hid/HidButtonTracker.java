package norvivex.plugins.inputdevices.hid;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import norvivex.dc.common.operations.ClientOperation;
import norvivex.dc.common.operations.PressSemantics;

/**
 * Edge detector that turns a stream of HID report frames into
 * operation press/release events.
 *
 * <p>The active operations of a frame come from
 * {@link HidPttDeviceProfile#operationsFor}. {@link #onFrame} reports the
 * operations whose state changed since the previous frame: newly active
 * operations as {@code true}, and no-longer-active {@link PressSemantics#HOLD}
 * operations as {@code false}.</p>
 *
 * <p>{@link #releaseAll} force-releases everything held.</p>
 */
public final class HidButtonTracker {

	public record ButtonEvent(ClientOperation operation, boolean pressed) {
	}

	private final HidPttDeviceProfile profile;
	/**
	 * Operations reported as pressed and not yet released. Shared state, so callers must not
	 * invoke it concurrently.
	 */
	private final EnumSet<ClientOperation> held = EnumSet.noneOf(ClientOperation.class);

	public HidButtonTracker(HidPttDeviceProfile profile) {
		this.profile = profile;
	}

	/**
	 * Evaluates one HID report frame and returns the operations whose
	 * state changed: releases first, then presses.
	 *
	 * @param reportByte report byte of the frame carrying the button bits
	 */
	public List<ButtonEvent> onFrame(int reportByte) {
		Set<ClientOperation> now = profile.operationsFor(reportByte);
		List<ButtonEvent> events = new ArrayList<>(2);

		// Iterates over a copy because held is modified inside the loop.
		for (ClientOperation operation : EnumSet.copyOf(held)) {
			if (!now.contains(operation)) {
				held.remove(operation);
				// Non-HOLD operations leave held silently, so they can be pressed again on a later
				// frame but never emit a release.
				if (operation.semantics() == PressSemantics.HOLD) {
					events.add(new ButtonEvent(operation, false));
				}
			}
		}
		for (ClientOperation operation : now) {
			// add() returns false for an operation already held, so a button kept down produces
			// only one press event.
			if (held.add(operation)) {
				events.add(new ButtonEvent(operation, true));
			}
		}
		return List.copyOf(events);
	}

	/**
	 * Releases every still-held operation, returning release events for
	 * the hold operations among them.
	 */
	public List<ButtonEvent> releaseAll() {
		List<ButtonEvent> events = new ArrayList<>(2);
		// Iterating held while clearing only afterwards avoids concurrent modification.
		for (ClientOperation operation : held) {
			if (operation.semantics() == PressSemantics.HOLD) {
				events.add(new ButtonEvent(operation, false));
			}
		}
		held.clear();
		return List.copyOf(events);
	}

	public boolean isIdle() {
		return held.isEmpty();
	}
}
