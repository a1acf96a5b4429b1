package norvivex.plugins.call_queue.restriction.condition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueueStatusType;

class CallQueueEntryTypeConditionTest {

    /** An entry with the status the server sends for the type. */
    private static CallQueueEntry entryOfType(CallQueueStatusType type) {
        CallQueueEntry entry = new CallQueueEntry();
        entry.setStatus(type.getValue());
        return entry;
    }

    @Test
    void entriesOfTheGivenTypeMatch() {
        CallQueueEntryTypeCondition inProgress = new CallQueueEntryTypeCondition(CallQueueStatusType.IN_PROGRESS);

        assertTrue(inProgress.isValid(entryOfType(CallQueueStatusType.IN_PROGRESS)));
        assertFalse(inProgress.isValid(entryOfType(CallQueueStatusType.CLOSED)));
        assertEquals("in_progress", inProgress.getStringValue());
    }
}
