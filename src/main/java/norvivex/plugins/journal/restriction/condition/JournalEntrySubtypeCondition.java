package norvivex.plugins.journal.restriction.condition;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.StringCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.adapter.zone.ZoneEventType;
import norvivex.plugins.lwp.event.EmergencyEventType;

/**
 * Matches entries whose raw subtype string equals the selected subtype: an emergency event type or
 * a zone event type, compared by its stored value.
 */
public class JournalEntrySubtypeCondition implements Condition<JournalEntry> {

    public static final String CODE = "subtype";
    private final StringCondition stringCondition = new StringCondition();

    public JournalEntrySubtypeCondition(Object subtype) {
        stringCondition.setCode(CODE);
        stringCondition.setValue(toValue(subtype));
        stringCondition.setOperation(new EqualOperation());
    }

    private static String toValue(Object subtype) {
        if (subtype instanceof EmergencyEventType) {
            return ((EmergencyEventType) subtype).getValue();
        } else if (subtype instanceof ZoneEventType) {
            return ((ZoneEventType) subtype).getValue();
        }
        return subtype != null ? subtype.toString() : null;
    }

    @Override
    public boolean isValid(JournalEntry object) {
        return stringCondition.isValid(object.getSubtype());
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getStringValue() {
        return stringCondition.getStringValue();
    }

    @Override
    public Operation getOperation() {
        return stringCondition.getOperation();
    }
}
