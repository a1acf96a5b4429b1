/*
 * Turns the condition views the user has enabled into one journal-entry restriction.
 * buildRestriction walks the map and asks buildCondition to read each view's current values into a
 * matching condition object. It then joins the non-null results with AND logic. The map key
 * decides which view class the value is cast to, so each key must be paired with the view class
 * that RestrictionViewController creates for it.
 */
package norvivex.plugins.journal.view.restriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.GreaterThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.LessThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.dc.component.restrictions.CountConditionView;
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.restriction.condition.ConditionType;
import norvivex.plugins.journal.restriction.condition.CountCondition;
import norvivex.plugins.journal.restriction.condition.CreateDateTimeCondition;
import norvivex.plugins.journal.restriction.condition.JournalEntrySubtypeCondition;
import norvivex.plugins.journal.restriction.condition.JournalEntryTypeCondition;
import norvivex.plugins.journal.restriction.condition.UserIdCondition;
import norvivex.plugins.journal.view.restriction.condition.DateTimeConditionView;
import norvivex.plugins.journal.view.restriction.condition.JournalEntrySubtypeConditionView;
import norvivex.plugins.journal.view.restriction.condition.JournalEntryTypeConditionView;

public class JournalEntryRestrictionBuilder {

    /**
     * Conditions are added in the map's iteration order. An empty map gives a restriction with an
     * empty condition list.
     */
    public static Restriction<JournalEntry> buildRestriction(final Map<ConditionType, AbstractConditionView> conditionViews) {
        final List<Condition<JournalEntry>> conditions = new ArrayList<>();

        for (final Map.Entry<ConditionType, AbstractConditionView> entry : conditionViews.entrySet()) {
            final Condition<JournalEntry> condition = buildCondition(entry.getKey(), entry.getValue());

            // buildCondition returns null only for a type that none of its cases handles, and such
            // entries are dropped without failing.
            if (condition != null) {
                conditions.add(condition);
            }
        }

        return new DefaultRestriction<>(conditions, LogicType.AND);
    }

    private static Condition<JournalEntry> buildCondition(final ConditionType conditionType,
                                                          final AbstractConditionView conditionView) {
        Condition<JournalEntry> condition = null;

        // Each cast throws ClassCastException if the view does not match its key, for example a
        // DateTimeConditionView stored under TYPE.
        switch (conditionType) {
            case USER_ID:
                final Integer userId = ((UserIdConditionView) conditionView).getUserId();
                condition = new UserIdCondition(userId);
                break;
            case DATE_TIME:
                final long timeMillis = ((DateTimeConditionView) conditionView).getTimeMillis();
                final String operationString = ((DateTimeConditionView) conditionView).getOperationString();
                // Only the exact string ">=" selects GreaterThanOrEqualOperation. Both "<=" and
                // any other text, such as "=", give LessThanOrEqualOperation.
                final Operation operation = (operationString.equals(">=")) ? new GreaterThanOrEqualOperation() :
                        new LessThanOrEqualOperation();
                condition = new CreateDateTimeCondition(timeMillis, operation);
                break;
            case TYPE:
                final JournalEntryType journalEntryType = ((JournalEntryTypeConditionView) conditionView).getJournalEntryType();
                condition = new JournalEntryTypeCondition(journalEntryType);
                break;
            case SUBTYPE:
                // The subtype is kept as Object because its value can come from different enums,
                // such as the emergency and zone event types offered by RestrictionViewController.
                final Object subtype = ((JournalEntrySubtypeConditionView) conditionView).getSubtype();
                condition = new JournalEntrySubtypeCondition(subtype);
                break;
            case COUNT:
                final int count = ((CountConditionView) conditionView).getCount();
                condition = new CountCondition(count);
                break;
        }

        return condition;
    }
}
