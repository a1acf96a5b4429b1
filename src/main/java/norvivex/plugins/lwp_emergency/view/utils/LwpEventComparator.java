/*
 * Orders emergency events by id, and by receive timestamp when the ids are equal, in a direction
 * fixed at construction. compare picks one of two helpers, and the two helpers are mirror images
 * that swap their operands.
 */
package norvivex.plugins.lwp_emergency.view.utils;

import java.util.Comparator;

import norvivex.plugins.lwp.event.EmergencyEvent;

public class LwpEventComparator implements Comparator<EmergencyEvent> {

    private final boolean ascending;

    public LwpEventComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(EmergencyEvent emergencyEvent1, EmergencyEvent emergencyEvent2) {
        // A null on either side is reported as equal to the other element rather than throwing.
        if (emergencyEvent1 == null || emergencyEvent2 == null) {
            return 0;
        }

        if (ascending) {
            return compareAscending(emergencyEvent1, emergencyEvent2);
        } else {
            return compareDescending(emergencyEvent1, emergencyEvent2);
        }
    }

    private int compareAscending(EmergencyEvent emergencyEvent1, EmergencyEvent emergencyEvent2) {
        if (emergencyEvent1.getId() != emergencyEvent2.getId()) {
            // For example, ids 3 and 7 give 3 - 7 = -4 here, which puts id 3 first; the descending
            // helper computes 7 - 3 = 4 instead.
            return emergencyEvent1.getId() - emergencyEvent2.getId();
        }

        return (int) (emergencyEvent1.getReceiveTimestamp() - emergencyEvent2.getReceiveTimestamp());
    }

    private int compareDescending(EmergencyEvent emergencyEvent1, EmergencyEvent emergencyEvent2) {
        if (emergencyEvent1.getId() != emergencyEvent2.getId()) {
            return emergencyEvent2.getId() - emergencyEvent1.getId();
        }

        return (int) (emergencyEvent2.getReceiveTimestamp() - emergencyEvent1.getReceiveTimestamp());
    }
}
