/*
 * Sleeps for a retry delay that grows by two seconds for each completed run, plus a random offset.
 * It records the last delay and start time in volatile fields for readers on other threads, and
 * reset() brings the growth back to zero.
 */
package norvivex.service;

import java.util.concurrent.ThreadLocalRandom;

/**
 * A randomized delay generator used between connection retries.
 */
public class NorvivexConnectionDelay {

    private static final int DEFAULT_DELAY = 2000;
    private static final int MAX_TRY_COUNT = 15;
    /**
     * Picked once when the class loads, so every instance and every run shares the same offset.
     */
    private static final int randomDelayPart = ThreadLocalRandom.current().nextInt(0, 5000);

    private int tryCount;

    private volatile int lastDelay;

    private volatile long lastRunTime;

    public void run() throws InterruptedException {
        lastDelay = getDelay();
        lastRunTime = System.currentTimeMillis();
        increaseTryCount();
        Thread.sleep(lastDelay);
    }

    public void reset() {
        this.tryCount = 0;
    }

    private int getDelay() {
        // With an offset of 1200, runs sleep 1200, 3200, 5200 ms and so on, until the count caps
        // at 15 and every later run sleeps 31200.
        return tryCount * DEFAULT_DELAY + randomDelayPart;
    }

    private void increaseTryCount() {
        tryCount++;
        tryCount = Math.min(tryCount, MAX_TRY_COUNT);
    }

    public int getLastDelay() {
        return lastDelay;
    }

    public long getLastRunTime() {
        return lastRunTime;
    }
}
