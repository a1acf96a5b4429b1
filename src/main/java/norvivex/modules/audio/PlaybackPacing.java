package norvivex.modules.audio;

/**
 * Drop-versus-play decision for the audio output playback.
 */
public final class PlaybackPacing {

	public enum Action { PLAY, DROP }

	public enum Reason { DEVICE_OVERFULL }

	/**
	 * What {@link #decide(int, double)} came up with.
	 *
	 * @param sleepMs how long to wait before the next frame
	 * @param reason  drop reason, {@code null} if the frame is played
	 */
	public record Decision(Action action, long sleepMs, Reason reason) {
	}

	static final double DEVICE_OVERFULL_FRAMES = 2.5;  // 150 ms of backlog

	/**
	 * Below this much backlog the shorter sleep is used, so frames are fed earlier.
	 */
	static final double DEVICE_LOW_FRAMES = 1.0;

	static final long SLEEP_LOW_MS = 15;
	static final long SLEEP_NORMAL_MS = 50;

	private PlaybackPacing() { }

	/**
	 * Decides whether this frame is dropped or played, and how long to wait afterwards.
	 *
	 * <p>A frame is dropped only when the device holds more than {@link #DEVICE_OVERFULL_FRAMES}
	 * frames and more than one frame is queued.</p>
	 *
	 * @param jitterFrames   frames queued in the jitter buffer
	 * @param framesInDevice frames written to the device and not yet played
	 */
	public static Decision decide(int jitterFrames, double framesInDevice) {
		// Both conditions are needed: with one frame or less queued, dropping would leave nothing
		// to play next.
		if (framesInDevice > DEVICE_OVERFULL_FRAMES && jitterFrames > 1) {
			return new Decision(Action.DROP, 0, Reason.DEVICE_OVERFULL);
		}
		// else play
		long sleepMs = framesInDevice < DEVICE_LOW_FRAMES ? SLEEP_LOW_MS : SLEEP_NORMAL_MS;
		return new Decision(Action.PLAY, sleepMs, null);
	}
}
