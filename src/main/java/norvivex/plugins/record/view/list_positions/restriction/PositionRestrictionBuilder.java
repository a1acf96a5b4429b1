/*
 * Turns the condition views chosen in the position list's restriction panel into one restriction
 * over position history entries. buildRestriction walks the map from condition type to view, asks
 * buildCondition for one condition per entry and joins whatever it gets with AND. buildCondition
 * reads values by casting each view to the view class that fits its type. Each map entry must
 * therefore pair a type with its matching view class, or the cast fails.
 */
package norvivex.plugins.record.view.list_positions.restriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.CountCondition;
import norvivex.dc.common.restriction.operation.BetweenOperation;
import norvivex.dc.common.restriction.operation.GreaterThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.LessThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.dc.component.restrictions.CountConditionView;
import norvivex.dc.component.restrictions.DateTimeConditionView;
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.plugins.record.datastorage.positions.PositionHistory;
import norvivex.plugins.record.restriction.ConditionType;
import norvivex.plugins.record.restriction.StartTimestampCondition;

/**
 * Builds a restriction for the position history list from condition views.
 */
public class PositionRestrictionBuilder {

    /**
     * Builds an AND restriction from the conditions of the given views;
     * views without a matching condition are skipped.
     *
     * @return restriction combining the built conditions
     */
    public static Restriction<PositionHistory> buildRestriction(Map<ConditionType, AbstractConditionView> conditionViews) {
        // Map iteration order decides the condition order in the restriction. Entries that yield
        // null are dropped, so an empty or fully unsupported map gives a restriction with no
        // conditions.
        List<Condition<PositionHistory>> conditions = new ArrayList<>();
        for (Map.Entry<ConditionType, AbstractConditionView> entry : conditionViews.entrySet()) {

            Condition<PositionHistory> condition = buildCondition(entry.getKey(), entry.getValue());
            if (condition != null) {
                conditions.add(condition);
            }
        }

        return new DefaultRestriction<>(conditions, LogicType.AND);
    }

    private static Condition<PositionHistory> buildCondition(ConditionType conditionType, AbstractConditionView conditionView) {
        Condition<PositionHistory> condition = null;
        // Only PARTICIPANT_USER_ID, DATE_TIME and COUNT produce a condition; any other type leaves
        // the condition null, which buildRestriction skips.
        switch (conditionType) {
            case PARTICIPANT_USER_ID:
                Integer userId = ((UserIdConditionView) conditionView).getUserId();
                condition = new ParticipantUserIdCondition(userId);
                break;
            case DATE_TIME:
                long timeMillis = ((DateTimeConditionView) conditionView).getTimeMillis();
                long timeMillis2 = ((DateTimeConditionView) conditionView).getTimeMillis2();
                String operationString = ((DateTimeConditionView) conditionView).getOperationString();
                Operation operation;
                // An exact ">=" or "<=" picks a one-bound comparison. Any other string, for
                // example "between", falls through to a between operation that uses both
                // timestamps.
                if (operationString.equals(">=")) {
                    operation = new GreaterThanOrEqualOperation();
                } else if (operationString.equals("<=")) {
                    operation = new LessThanOrEqualOperation();
                } else {
                    operation = new BetweenOperation();
                }

                // A between operation needs the second bound, so it gets both times, for example
                // 1000 and 5000 for the range from 1000 to 5000 ms. The one-bound operations use
                // only timeMillis.
                if (operation instanceof BetweenOperation) {
                    condition = new StartTimestampCondition<>(timeMillis, timeMillis2, operation);
                } else {
                    condition = new StartTimestampCondition<>(timeMillis, operation);
                }
                break;
            case COUNT:
                int count = ((CountConditionView) conditionView).getCount();
                condition = new CountCondition(count);
                break;
        }
        return condition;
    }
}
