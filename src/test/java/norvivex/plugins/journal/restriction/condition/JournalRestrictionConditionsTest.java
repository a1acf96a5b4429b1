package norvivex.plugins.journal.restriction.condition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.RestrictionUtil;
import norvivex.dc.common.restriction.operation.GreaterThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.LessThanOrEqualOperation;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.entry.adapter.zone.ZoneEventType;
import norvivex.plugins.lwp.event.EmergencyEventType;

class JournalRestrictionConditionsTest {

    private static final String CREATED = "2024-05-06T07:08:09.000Z";
    private static final long CREATED_MILLIS = TimeUtils.getTimeMillis(CREATED);

    /** An entry as the journal requests read it from the server. */
    private static JournalEntry entry(String json) {
        return new Gson().fromJson(json, JournalEntry.class);
    }

    private static final JournalEntry SOS = entry("{\"id\":7,\"server_id\":1,\"type\":\"emergency\",\"subtype\":\"sos\","
            + "\"user_id\":5,\"read\":false,\"created_at\":\"" + CREATED + "\"}");

    @Test
    void eachConditionTestsItsOwnField() {
        assertTrue(new UserIdCondition(5).isValid(SOS));
        assertFalse(new UserIdCondition(6).isValid(SOS));

        assertTrue(new JournalEntryTypeCondition(JournalEntryType.EMERGENCY).isValid(SOS));
        assertFalse(new JournalEntryTypeCondition(JournalEntryType.EMERGENCY_STOP).isValid(SOS));

        assertTrue(new JournalEntrySubtypeCondition(EmergencyEventType.SOS).isValid(SOS));
        assertFalse(new JournalEntrySubtypeCondition(ZoneEventType.PASS_IN).isValid(SOS));

        assertTrue(new CreateDateTimeCondition(CREATED_MILLIS, new GreaterThanOrEqualOperation()).isValid(SOS));
        assertTrue(new CreateDateTimeCondition(CREATED_MILLIS, new LessThanOrEqualOperation()).isValid(SOS));
        assertFalse(new CreateDateTimeCondition(CREATED_MILLIS + 1000, new GreaterThanOrEqualOperation()).isValid(SOS));
        // an entry without a creation time never passes a time condition
        assertFalse(new CreateDateTimeCondition(0, new GreaterThanOrEqualOperation()).isValid(entry("{\"id\":8,\"type\":\"zone\"}")));

        // the page size never filters
        assertTrue(new CountCondition(1).isValid(SOS));
    }

    @Test
    void restrictionIsSentAsFiltersWithThePageSizeApart() {
        Restriction<JournalEntry> restriction = new DefaultRestriction<>(List.of(
                new UserIdCondition(5),
                new JournalEntryTypeCondition(JournalEntryType.EMERGENCY),
                new JournalEntrySubtypeCondition(EmergencyEventType.SOS),
                new CreateDateTimeCondition(CREATED_MILLIS, new GreaterThanOrEqualOperation()),
                new CountCondition(50)), LogicType.AND);

        assertTrue(restriction.isValid(SOS));
        assertFalse(restriction.isValid(entry("{\"id\":9,\"type\":\"emergency\",\"subtype\":\"sos\",\"user_id\":6,"
                + "\"created_at\":\"" + CREATED + "\"}")));
        assertEquals(50, RestrictionUtil.getPerPageValue(restriction));

        JsonArray filters = JsonParser.parseString(RestrictionUtil.getJson(restriction)).getAsJsonArray();
        Map<String, JsonObject> byField = new HashMap<>();
        filters.forEach(filter -> byField.put(filter.getAsJsonObject().get("field").getAsString(), filter.getAsJsonObject()));

        assertEquals(4, filters.size());
        assertEquals("5", byField.get("user_id").get("eq").getAsString());
        assertEquals("emergency", byField.get("type").get("eq").getAsString());
        assertEquals("sos", byField.get("subtype").get("eq").getAsString());
        assertEquals(CREATED, byField.get("created_at").get("gte").getAsString());
        assertTrue(byField.get("created_at").get("time_value").getAsBoolean());
    }
}
