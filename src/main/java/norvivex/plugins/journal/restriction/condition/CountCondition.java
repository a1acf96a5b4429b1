package norvivex.plugins.journal.restriction.condition;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.journal.entry.JournalEntry;

/**
 * Carries the page size under the "per_page" code; it limits how many entries are requested and
 * kept, and never filters entries itself.
 */
public class CountCondition implements Condition<JournalEntry> {

    public static final String CODE = "per_page";
    private static final Operation OPERATION = new EqualOperation();

    private final Integer value;

    public CountCondition(Integer value) {
        this.value = value;
    }

    @Override
    public boolean isValid(JournalEntry object) {
        return true;
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getStringValue() {
        return String.valueOf(value);
    }

    @Override
    public Operation getOperation() {
        return OPERATION;
    }
}
