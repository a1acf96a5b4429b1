package norvivex.plugins.chat2.message;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MessagePriorityTest {

    @Test
    void priorityNumbersOfTheMessageMapToLevels() {
        assertEquals(PriorityLevel.NORMAL, PriorityLevel.getById(0));
        assertEquals(PriorityLevel.EMERGENCY, PriorityLevel.getById(-1));
        assertEquals(PriorityLevel.EVENT, PriorityLevel.getById(-2));
        for (PriorityLevel level : PriorityLevel.values()) {
            assertEquals(level, PriorityLevel.getById(level.getId()));
        }
    }

    @Test
    void unknownPriorityNumbersCountAsNormal() {
        // 1 to 9 are the levels of the old chat; chat2 shows them as normal messages.
        assertEquals(PriorityLevel.NORMAL, PriorityLevel.getById(4));
        assertEquals(PriorityLevel.NORMAL, PriorityLevel.getById(-9));
    }
}
