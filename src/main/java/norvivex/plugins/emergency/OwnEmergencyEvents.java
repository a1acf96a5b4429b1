package norvivex.plugins.emergency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;

/**
 * Tracks the server event IDs of the SOS emergencies the current user raised, and which of them a
 * stop has already been claimed for.
 */
final class OwnEmergencyEvents {

    /**
     * Concurrent sets because hasOpen, claim and onStopFailed run without the monitor.
     */
    private final Set<Integer> open = ConcurrentHashMap.newKeySet();
    private final Set<Integer> claimed = ConcurrentHashMap.newKeySet();
    private volatile Integer trackedSosId;

    /** The server's answer to the start packet; only an SOS is tracked. */
    synchronized void onStartAnswered(EmergencyEventType type, Integer emergencyId) {
        if (type == EmergencyEventType.SOS && emergencyId != null) {
            trackedSosId = emergencyId;
            open.add(emergencyId);
        }
    }

    /** The SOS reported by the last start answer, or null. */
    Integer getTrackedSosId() {
        return trackedSosId;
    }

    /** Keeps only the given IDs open and opens those of them that have not been claimed. */
    synchronized void replaceOpen(Collection<Integer> ids) {
        // The tracked ID is dropped once the server no longer lists it, so it is never reported as
        // open again.
        if (trackedSosId != null && !ids.contains(trackedSosId)) {
            trackedSosId = null;
        }
        open.retainAll(ids);
        for (Integer id : ids) {
            // A claimed ID is not reopened by a refresh, so its stop is not sent twice; it returns
            // only through onStopFailed.
            if (!claimed.contains(id)) {
                open.add(id);
            }
        }
    }

    boolean hasOpen() {
        return !open.isEmpty();
    }

    /** All IDs that may still be open, the tracked one first. */
    synchronized List<Integer> knownIds() {
        Set<Integer> ids = new LinkedHashSet<>();
        if (trackedSosId != null) {
            ids.add(trackedSosId);
        }
        ids.addAll(open);
        return new ArrayList<>(ids);
    }

    /** Claims the stop of an event; false if it was already claimed. */
    boolean claim(int id) {
        // Atomic add: of two callers racing for the same ID exactly one gets true.
        return claimed.add(id);
    }

    synchronized void onEnded(int id) {
        open.remove(id);
        if (trackedSosId != null && trackedSosId == id) {
            trackedSosId = null;
        }
    }

    /** Reopens an event whose stop failed, so it can be stopped again. */
    void onStopFailed(int id) {
        open.add(id);
        claimed.remove(id);
    }

    /** The IDs of the given user's active SOS events, without duplicates. */
    static List<Integer> selectOwnOpenSos(List<EmergencyEvent> events, int userId) {
        List<Integer> ids = new ArrayList<>();
        for (EmergencyEvent event : events) {
            int id = event.getServerEventId();
            // Non-positive IDs are skipped as not yet assigned by the server; the list check
            // removes duplicates in first-seen order.
            if (event.getUserId() == userId && event.isActive() && id > 0
                && EmergencyEventType.SOS.getValue().equals(event.getType()) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }
}
