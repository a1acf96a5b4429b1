package norvivex.plugins.journal.restriction.condition;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.StringCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;

/**
 * Matches entries whose raw type string equals the value of the selected journal entry type.
 */
public class JournalEntryTypeCondition implements Condition<JournalEntry> {

    public static final String CODE = "type";
    private final StringCondition stringCondition = new StringCondition();

    public JournalEntryTypeCondition(JournalEntryType journalEntryType) {
        stringCondition.setCode(CODE);
        stringCondition.setValue(journalEntryType.getValue());
        stringCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(JournalEntry object) {
        return stringCondition.isValid(object.getType());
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
