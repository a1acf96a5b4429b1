/*
 * Fixes the numeric key, one through four, under which CallQueueSettings registers each call queue
 * switch.
 */
package norvivex.plugins.call_queue.settings;

public enum CallQueueSettingsKey {
    ALLOW_CALL_REQUEST_FROM_REMOVED_CHANNEL(1),
    SHOW_EMERGENCIES_AS_CALL_QUEUE(2),
    ALLOW_NORMAL_AS_DIRECT_CALL(3),
    ALLOW_PRIORITY_AS_DIRECT_CALL(4);

    private final int key;

    CallQueueSettingsKey(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
