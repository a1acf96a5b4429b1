package norvivex.plugins.server_record;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongSupplier;

/**
 * Schedules the two {@code History} reads that follow an ended call.
 *
 * <p>The first read happens immediately. The second one runs after the settle delay,
 * but only if no other call has ended in the meantime.
 */
final class CallEndHistoryRefresh {
  private final Runnable read;
  private final LongSupplier settleMillis;
  private final Delay delay;
  private final AtomicLong ends = new AtomicLong();

  CallEndHistoryRefresh(Runnable read, LongSupplier settleMillis, Delay delay) {
    this.read = read;
    this.settleMillis = settleMillis;
    this.delay = delay;
  }

  void callEnded() {
    // Each end gets a number; a later end changes the counter, so only the last call's delayed
    // read runs.
    long end = ends.incrementAndGet();
    // Scheduled before the immediate read, so a failing read still leaves the settle read pending.
    delay.after(settleMillis.getAsLong(), () -> settled(end));
    read.run();
  }

  private void settled(long end) {
    // Three ends in quick succession give 1, 2, 3; only the task holding 3 reads again.
    if (ends.get() == end) {
      read.run();
    }
  }

  interface Delay {
    void after(long millis, Runnable task);
  }
}
