package norvivex.plugins.call_queue.restriction.condition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import norvivex.plugins.call_queue.adapter.CallQueueEntryAdapter;
import norvivex.plugins.call_queue.adapter.DefaultCallQueueEntryAdapter;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueueStatusType;

class CallQueueEntryTypeConditionTest {

    /** An entry whose adapter reports the type. */
    private static CallQueueEntry entryOfType(CallQueueStatusType type) {
        return new CallQueueEntry() {
            @Override
            public CallQueueEntryAdapter getAdapter() {
                return new DefaultCallQueueEntryAdapter(this) {
                    @Override
                    public CallQueueStatusType getCallQueueEntryType() {
                        return type;
                    }
                };
            }
        };
    }

    @Test
    void entriesOfTheGivenTypeMatch() {
        CallQueueEntryTypeCondition inProgress = new CallQueueEntryTypeCondition(CallQueueStatusType.IN_PROGRESS);

        assertTrue(inProgress.isValid(entryOfType(CallQueueStatusType.IN_PROGRESS)));
        assertFalse(inProgress.isValid(entryOfType(CallQueueStatusType.CLOSED)));
        assertEquals("in_progress", inProgress.getStringValue());
    }
}
