package norvivex.plugins.call_queue.entry;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import norvivex.plugins.call_queue.entry.request.MetaKeyValue;

class CallQueueRulesTest {

    private static CallQueueEntry entry(long id, String status, int priority, String created) {
        CallQueueEntry entry = new CallQueueEntry();
        entry.setId(id);
        entry.setStatus(status);
        entry.setPriority(priority);
        entry.setCreateDateTime(created);
        return entry;
    }

    @Test
    void priorityTagFollowsTheStateOfTheRequest() {
        assertArrayEquals(new String[]{"status-cell", "high"}, CallQueuePriorityTagRule.styleClasses(0, 1, "new"));
        assertArrayEquals(new String[]{"status-cell", "normal"}, CallQueuePriorityTagRule.styleClasses(0, 0, "in_progress"));
        assertArrayEquals(new String[0], CallQueuePriorityTagRule.styleClasses(0, 1, "closed"));
        // first to answer only while open, then its priority counts
        assertArrayEquals(new String[]{"status-cell", "first-to-answer"}, CallQueuePriorityTagRule.styleClasses(1, 1, "new"));
        assertEquals("high", CallQueuePriorityTagRule.labelKey(1, 1, "closed", null));
        // a closed emergency keeps its cell
        assertArrayEquals(new String[]{"status-cell"}, CallQueuePriorityTagRule.styleClasses(2, 0, "closed"));

        MetaKeyValue[] analogEmergency = {new MetaKeyValue("sip_phones", ""), new MetaKeyValue("sip_resource", "Emergency 3")};
        assertEquals("urgent", CallQueuePriorityTagRule.labelKey(2, 0, "new", analogEmergency));
        assertEquals("high", CallQueuePriorityTagRule.labelKey(2, 0, "new", new MetaKeyValue[]{new MetaKeyValue("sip_resource", "Ops")}));
    }

    @Test
    void openRequestsComeFirstByPriorityThenLongestWaiting() {
        CallQueueEntry oldNormal = entry(1, "new", 0, "2024-05-06T05:00:00Z");
        CallQueueEntry newNormal = entry(2, "in_progress", 0, "2024-05-06T06:00:00Z");
        CallQueueEntry oldHigh = entry(3, "new", 1, "2024-05-06T04:00:00Z");
        CallQueueEntry closedLate = entry(4, "closed", 1, "2024-05-06T07:00:00Z");
        CallQueueEntry closedEarly = entry(5, "closed", 0, "2024-05-06T03:00:00Z");

        List<CallQueueEntry> list = new ArrayList<>(List.of(closedLate, oldNormal, closedEarly, newNormal, oldHigh));
        list.sort(new CallQueueEntryComparator(true));

        // open: high priority first, then the one waiting longest; closed: the latest first
        assertEquals(List.of(oldHigh, oldNormal, newNormal, closedLate, closedEarly), list);
        assertEquals(CallQueueStatusType.IN_PROGRESS, CallQueueStatusType.getByValue("in_progress"));
        assertEquals(CallQueueStatusType.NEW, CallQueueStatusType.getByValue("unknown"));
    }
}
