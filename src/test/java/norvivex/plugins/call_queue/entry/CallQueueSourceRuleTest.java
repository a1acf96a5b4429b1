package norvivex.plugins.call_queue.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import norvivex.plugins.call_queue.entry.request.MetaKeyValue;

class CallQueueSourceRuleTest {

    @Test
    void aKeyWithoutAValueGivesNoValue() {
        MetaKeyValue[] technologies = {new MetaKeyValue("lio_technologies", null)};
        assertNull(CallQueueSourceRule.technologyOf(technologies));
        assertNull(CallQueueSourceRule.label(technologies, "Fire", "Patrol"));

        MetaKeyValue[] sipPhones = {new MetaKeyValue("sip_phones", null), new MetaKeyValue("sip_resource", null)};
        assertNull(CallQueueSourceRule.label(sipPhones, "Fire", "Patrol"));
        assertNull(CallQueueSourceRule.metaValue(sipPhones, "sip_resource"));

        // the first occurrence still wins
        MetaKeyValue[] repeated = {new MetaKeyValue("lio_technologies", "TT_TETRA"), new MetaKeyValue("lio_technologies", null)};
        assertEquals("TT_TETRA", CallQueueSourceRule.technologyOf(repeated));
    }
}
