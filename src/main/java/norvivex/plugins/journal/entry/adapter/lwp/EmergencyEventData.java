package norvivex.plugins.journal.entry.adapter.lwp;

import norvivex.plugins.lwp.event.EmergencyEvent;

/**
 * The data of an emergency journal entry: the emergency event as the server stored it, with the
 * same JSON keys as a live or listed {@link EmergencyEvent}.
 */
public class EmergencyEventData extends EmergencyEvent {
}
