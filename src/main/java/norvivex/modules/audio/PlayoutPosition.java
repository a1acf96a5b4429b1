package norvivex.modules.audio;

import norvivex.modules.multimedia.data.SenderClock;

/**
 * The live playout point of an audio device, on the sender's clock.
 *
 * @param senderMs  the sender time being heard when the sample was taken
 * @param sampledAtWallMs  when the sample was taken, on the machine's clock
 */
public record PlayoutPosition(long senderMs, long sampledAtWallMs) {

	/**
	 * Weight of a new device buffer reading in the smoothed value.
	 */
	public static final double DEVICE_SMOOTHING_ALPHA = 0.25;

	/**
	 * No device buffer reading yet; the first reading is taken as it is.
	 */
	public static final double UNSET_DEVICE_FRAMES = -1;

	/**
	 * Exponentially smooths device buffer readings; negative readings count as zero.
	 */
	public static double smoothDeviceFrames(double previous, double sample) {
		var bounded = Math.max(0, sample);
		// Any negative previous value, such as UNSET_DEVICE_FRAMES, means no reading yet.
		if (previous < 0) {
			return bounded;
		}
		// Example: previous 2.0 and reading 4.0 gives 2.0 + 0.25 × 2.0 = 2.5.
		return previous + DEVICE_SMOOTHING_ALPHA * (bounded - previous);
	}

	/**
	 * The playout position after a frame was written: the frame's sender time less the audio
	 * still waiting in the device.
	 *
	 * @param frameSenderMs     sender milliseconds of the frame just written
	 * @param framesInDevice frames still waiting in the device
	 * @param frameDurationMs    duration of one frame in milliseconds
	 * @param nowWallMs        current wall clock time
	 */
	public static PlayoutPosition ofFrameWritten(
			long frameSenderMs, double framesInDevice, long frameDurationMs, long nowWallMs) {
		// Example: 2.5 frames of 60 ms gives 150 ms not yet heard, so the playout point is 150 ms
		// behind the frame.
		var unheardMs = Math.round(Math.max(0, framesInDevice) * frameDurationMs);
		return new PlayoutPosition(SenderClock.advanceMs(frameSenderMs, -unheardMs), nowWallMs);
	}

	/**
	 * The position now: the sample advanced by the wall time passed since it was taken, never
	 * backwards.
	 */
	public long senderMsAt(long nowWallMs) {
		// A wall clock that went backwards holds the position still instead of moving it back.
		return SenderClock.advanceMs(senderMs, Math.max(0, nowWallMs - sampledAtWallMs));
	}

	/**
	 * Whether the sample is older than the tolerance.
	 */
	public boolean isStale(long nowWallMs, long toleranceMs) {
		// A wall clock that went backwards gives a negative age, which never counts as stale.
		return nowWallMs - sampledAtWallMs > toleranceMs;
	}

}
