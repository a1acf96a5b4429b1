package norvivex.service.connection;

import java.time.Instant;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.LongAdder;

/**
 * Counts the typed server events of a stream connection and formats a short report.
 * <p>
 * Every {@link #drainToReport} call emits the report for the window since the previous
 * drain and resets the counters.
 */
public class ServerEventStatistics {
	private static final String LAG_SAMPLE_TYPE = "pos_post";
	private static final String CREATED_AT_FIELD = "\"created_at\":\"";
	/**
	 * Marks a window with no lag sample; a real lag can be negative with clock skew, so a sentinel
	 * outside normal range is used.
	 */
	private static final long NO_LAG_SAMPLE = Long.MIN_VALUE;

	private final LongAdder total = new LongAdder();
	private final Map<String, LongAdder> perType = new ConcurrentHashMap<>();
	private volatile boolean lagSampleWanted = true;
	private volatile long sampledLagMs = NO_LAG_SAMPLE;
	private volatile long windowStartedAt;

	public ServerEventStatistics(long now) {
		windowStartedAt = now;
	}

	/**
	 * @param type    the SSE event type as delivered by the server
	 * @param data    the raw SSE data of the event, may be null
	 * @param now     the reception time, epoch millis
	 */
	public void record(String type, String data, long now) {
		total.increment();
		// Types are never removed from the map; their adders are reset to zero on drain and
		// skipped in the report.
		perType.computeIfAbsent(type, k -> new LongAdder()).increment();
		// Sampling stays wanted until a payload with a parseable stamp arrives, so unparseable
		// events do not use up the window's sample.
		if (lagSampleWanted && LAG_SAMPLE_TYPE.equals(type)) {
			long createdAt = parseCreatedAt(data);
			if (createdAt > 0) {
				//only the first position event per window is sampled
				sampledLagMs = now - createdAt;
				lagSampleWanted = false;
			}
		}
	}

	/**
	 * Emits the report for the window that ended at {@code now} and resets all counters.
	 *
	 * @return the report line or {@code null} if the window was empty
	 */
	public String drainToReport(long now) {
		// Counters are reset even when the window turns out empty, so the next window starts
		// clean.
		long count = total.sumThenReset();
		// At least 1 ms so the rate never divides by zero; e.g. 1200 events over 60000 ms gives
		// 20.0/s and "60 s".
		long elapsedMs = Math.max(1, now - windowStartedAt);
		windowStartedAt = now;
		long lagMs = sampledLagMs;
		sampledLagMs = NO_LAG_SAMPLE;
		lagSampleWanted = true;

		// A TreeMap so the per-type counts print in sorted key order.
		Map<String, Long> byType = new TreeMap<>();
		perType.forEach((type, adder) -> {
			long typeCount = adder.sumThenReset();
			if (typeCount > 0) {
				byType.put(type, typeCount);
			}
		});
		if (count == 0) {
			return null;
		}
		// Locale.ROOT keeps the decimal point a dot regardless of the default locale.
		return String.format(Locale.ROOT, "Server events (%d s): %d total, %.1f/s %s, stream lag %s",
			elapsedMs / 1000, count, count * 1000.0 / elapsedMs, byType,
			lagMs == NO_LAG_SAMPLE ? "unknown" : (lagMs / 1000) + " s");
	}

	/**
	 * Extracts the {@code created_at} instant from a raw event payload by plain string search.
	 *
	 * @return epoch millis or {@code -1} if no parseable stamp was found
	 */
	static long parseCreatedAt(String data) {
		if (data == null) {
			return -1;
		}
		// Matches only the exact form "created_at":" with no whitespace; other JSON spacing yields
		// -1.
		int start = data.indexOf(CREATED_AT_FIELD);
		if (start < 0) {
			return -1;
		}
		start += CREATED_AT_FIELD.length();
		int end = data.indexOf('"', start);
		if (end < 0) {
			return -1;
		}
		try {
			// Expects an ISO-8601 instant such as 2000-01-01T00:00:00Z; anything else counts as no
			// stamp.
			return Instant.parse(data.substring(start, end)).toEpochMilli();
		} catch (RuntimeException unexpectedShape) {
			return -1;
		}
	}
}
