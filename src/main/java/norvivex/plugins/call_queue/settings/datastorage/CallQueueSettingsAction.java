/*
 * Enumerates the two call-queue settings actions, ADD and REMOVE.
 */
package norvivex.plugins.call_queue.settings.datastorage;

public enum CallQueueSettingsAction {
    ADD, REMOVE
}
