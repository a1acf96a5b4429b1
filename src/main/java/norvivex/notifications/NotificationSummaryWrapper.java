/*
 * Wraps another NotificationManager and holds back notifications that arrive in bursts. A send
 * that comes at least 2000 ms after the previous one is forwarded at once on the caller's thread;
 * a send that comes sooner is queued. The instance is passed to Ticker.start with the same period.
 * Each run drains the queue, highest priority first and then oldest first, merges items that
 * compare equal into one with a "+ n" prefix, and posts each send to the JavaFX application
 * thread.
 */
package norvivex.notifications;

import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;

import javafx.application.Platform;
import javafx.scene.paint.Paint;

import norvivex.dc.common.ticker.Ticker;

public class NotificationSummaryWrapper implements NotificationManager, Runnable {

    /**
     * Milliseconds; used both as the minimum gap for a direct send and as the Ticker period.
     */
    private final static int THRESHOLD_PERIOD = 2000;

    private final NotificationManager notificationManager;
    private final Queue<NotificationBean> priorityQueue = new PriorityBlockingQueue<>();
    /**
     * Updated on every send, whether forwarded or queued, so a steady stream of sends less than
     * two seconds apart keeps being queued.
     */
    private Long lastReceivedTimeStamp = System.currentTimeMillis();

    public NotificationSummaryWrapper(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
        Ticker.start(this, (long) THRESHOLD_PERIOD);
    }

    @Override
    public void sendNotification(NotificationPriority notificationPriority, int destination, String text, Object... args) {
        sendNotification(notificationPriority, destination, text, null, args);
    }
    @Override
    public void sendNotification(NotificationPriority notificationPriority, int destination, String text, Paint color, Object... args) {
        // Example: with the last send at 10000 ms, a send at 12500 is forwarded (gap 2500) and a
        // send at 13000 is queued (gap 500).
        if (checkThreshold()) {
            notificationManager.sendNotification(notificationPriority, destination, text, color, args);
        } else {
            priorityQueue.add(new NotificationBean(notificationPriority, destination, text, color, args));
        }
    }

    @Override
    public void run() {
        while (!priorityQueue.isEmpty()) {
            Integer duplicateCount = 0;
            // The head is the highest-priority item, and among equal priorities the one queued
            // earliest.
            NotificationBean notification = priorityQueue.poll();
            String text = notification.text;

            // Similar queued notifications are merged into one with a duplicate counter
            if (priorityQueue.contains(notification)) {
                // The loop variable is unused. Each pass removes one more item equal to the head,
                // and duplicateCount counts the removals. The PriorityBlockingQueue iterator works
                // on a snapshot, so removing items during the loop does not throw.
                for (NotificationBean notificationItem : priorityQueue) {
                    if (priorityQueue.remove(notification)) {
                        duplicateCount++;
                    }
                }

                if (duplicateCount > 0) {
                    // Example: "Low battery" with two equal items removed becomes "+ 2 Low
                    // battery".
                    text = "+ ".concat(duplicateCount + " ").concat(text);
                }
            }

            // The lambda needs an effectively final copy of the possibly prefixed text.
            final String finalText = text;
            Platform.runLater(() -> notificationManager.sendNotification(notification.notificationPriority, notification.destination, finalText, notification.color, notification.args));
        }
    }

    private boolean checkThreshold() {
        Long receivedTimeStamp = System.currentTimeMillis();
        boolean threshold = receivedTimeStamp - lastReceivedTimeStamp >= THRESHOLD_PERIOD;
        lastReceivedTimeStamp = receivedTimeStamp;
        return threshold;
    }

    /**
     * Queue element; ordered by higher priority first, then by earlier creation time.
     */
    private class NotificationBean implements Comparable {

        private final NotificationPriority notificationPriority;
        private final int destination;
        private final String text;
        private final Paint color;
        private final Object[] args;
        /**
         * Set when the bean is created, that is when it is queued; it breaks priority ties in
         * first-in, first-out order.
         */
        private final Long receivedTimeStamp = System.currentTimeMillis();

        private NotificationBean(NotificationPriority notificationPriority, int destination, String text, Paint color, Object... args) {
            this.notificationPriority = notificationPriority;
            this.destination = destination;
            this.text = text;
            this.color = color;
            this.args = args;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            NotificationBean that = (NotificationBean) o;

            // Destination, colour and args play no part in equality, and contains and remove in
            // run rely on this.
            if (notificationPriority != that.notificationPriority) {
                return false;
            }

            // Two beans are equal when they share a priority and their first two characters. Text
            // shorter than two characters is compared whole.
            return text.substring(0, Math.min(2, text.length())).equals(that.text.substring(0, Math.min(2, that.text.length())));
        }

        @Override
        public int compareTo(Object o) {
            NotificationBean notificationBean = (NotificationBean) o;

            // A higher priority returns a negative value, so it sorts toward the head of the
            // queue.
            if (priorityToInt(notificationPriority) > priorityToInt(notificationBean.notificationPriority)) {
                return -1;
            } else if (priorityToInt(notificationPriority) < priorityToInt(notificationBean.notificationPriority)) {
                return 1;
            } else {
                return receivedTimeStamp.compareTo(notificationBean.receivedTimeStamp);
            }
        }

        private int priorityToInt(NotificationPriority notificationPriority) {
            // DUMMY and CUSTOM rank the same as NORMAL.
            switch (notificationPriority) {
                case NORMAL:
                    return 0;
                case WARNING:
                    return 1;
                case EMERGENCY:
                    return 2;
                default:
                    return 0;
            }
        }
    }

}
