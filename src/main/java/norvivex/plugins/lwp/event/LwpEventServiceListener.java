package norvivex.plugins.lwp.event;

import java.util.List;

/**
 * Callbacks for the cached emergency events. They run while LwpEventService holds its event lock,
 * so a callback that blocks also delays every other event.
 */
public interface LwpEventServiceListener {
    /**
     * Called when a new emergency event arrives over the live socket channel.
     */
    void onLwpEventReceived(EmergencyEvent emergencyEvent);

    /**
     * Called when an update for an emergency event arrives.
     *
     * Receives the cached event the update refers to and the parsed update itself. {@code original} is
     * {@code null} when no cached event matches the update.
     */
    void onLwpEventUpdated(EmergencyEvent original, EmergencyEvent update);

    /** Called when the list of events has been fetched from the server. */
    default void onFilteredLwpEventsReceived(List<EmergencyEvent> emergencyEvents) {}

    /** Called when events were dropped from the cached list (on refetch or truncation to the page size). */
    default void onFilteredLwpEventsRemoved(List<EmergencyEvent> emergencyEvents) {}

    /**
     * Opt-in for non-alerting (battery-warning) events. Alerting events always reach every listener; the
     * default {@code false} keeps battery warnings away from this listener.
     */
    default boolean receivesNonAlertingEvents() {
        // Returning true also delivers battery-warning receipts and updates to this listener. List
        // removals and fetches reach every listener regardless.
        return false;
    }
}
