package norvivex.plugins.video_call.view;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;

/**
 * Собирает задержки отрисовки видеокадров в кольцевой буфер и в режиме
 * отладки не чаще раза в секунду пишет в лог медиану, p95, худшее значение и
 * число слитых кадров.
 */
class RenderLatencyTrace {

	private static final Logger LOGGER =
			LoggerFactory.getLogger(RenderLatencyTrace.class.getName());

	/** Не чаще раза в секунду. */
	static final long PERIOD_MS = 1_000L;

	/** Сколько последних замеров хранится для расчёта перцентилей. */
	static final int WINDOW = 256;

	/**
	 * Ring buffer. Once 256 samples are stored, each new one overwrites the oldest.
	 */
	private final long[] samples = new long[WINDOW];
	private int count;
	private int next;
	private long coalesced;
	/**
	 * Worst delay since creation, not only within the window. It is never reset.
	 */
	private long worstMs;
	/**
	 * Zero means nothing has been logged yet, so the first enabled sample logs at once.
	 */
	private long loggedAtMs;

	/** Учитывает кадр, слитый с другим и не отрисованный отдельно. */
	void coalescedFrame() {
		coalesced++;
	}

	/**
	 * Запоминает задержку отрисованного кадра; отрицательная задержка
	 * означает отсутствие данных и пропускается.
	 */
	void rendered(long nowMs, long delayMs) {
		if (delayMs < 0) {
			return;
		}
		// Samples are stored even when logging is off, so the accessors stay accurate.
		samples[next] = delayMs;
		next = (next + 1) % WINDOW;
		if (count < WINDOW) {
			count++;
		}
		if (delayMs > worstMs) {
			worstMs = delayMs;
		}

		if (!isEnabled()) {
			return;
		}
		// Throttles logging to at most once per PERIOD_MS, measured with the caller's clock.
		if (loggedAtMs != 0 && nowMs - loggedAtMs < PERIOD_MS) {
			return;
		}
		loggedAtMs = nowMs;

		LOGGER.warn("video render latency after handover:"
				+ " median={} ms, p95={} ms, worst={} ms,"
				+ " coalesced frames={}, samples={}."
				+ " This is added to the picture only, and is not in the A/V sync calculation;"
				+ " the pulse render and the present to the display are not included, so it is a floor",
				percentileMs(50), percentileMs(95), worstMs, coalesced, count);
	}

	/**
	 * Nearest-rank percentile over the stored samples, or 0 when there are none. Example: 5
	 * samples with p95 gives index round(0.95 × 4) = 4, the largest sample.
	 */
	long percentileMs(int percentile) {
		if (count == 0) {
			return 0;
		}
		// The copy keeps the ring order intact. The first count slots are exactly the filled ones.
		long[] sorted = Arrays.copyOf(samples, count);
		Arrays.sort(sorted);
		int index = (int) Math.round(percentile / 100.0 * (sorted.length - 1));
		return sorted[Math.min(sorted.length - 1, Math.max(0, index))];
	}

	long worstMs() {
		return worstMs;
	}

	long coalescedFrames() {
		return coalesced;
	}

	int count() {
		return count;
	}

	/** Запись в лог только в режиме отладки. */
	boolean isEnabled() {
		return Globals.isDebugMode();
	}
}
