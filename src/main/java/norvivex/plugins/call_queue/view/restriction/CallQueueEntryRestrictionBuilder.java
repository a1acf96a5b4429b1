/*
 * Turns the filter panel's condition views, keyed by condition type, into one restriction on call
 * queue entries whose conditions are combined with AND. buildRestriction walks the map and sends
 * each pair to buildCondition. That method casts the view to the class its type expects, reads the
 * entered values and builds the matching condition. A null result is left out. The three time
 * types share one rule that maps the chosen operator text to an operation.
 */
package norvivex.plugins.call_queue.view.restriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.BetweenOperation;
import norvivex.dc.common.restriction.operation.GreaterThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.LessThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.dc.component.restrictions.ChannelIdConditionView;
import norvivex.dc.component.restrictions.CountConditionView;
import norvivex.dc.component.restrictions.DateTimeConditionView;
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueuePriorityType;
import norvivex.plugins.call_queue.entry.CallQueueStatusType;
import norvivex.plugins.call_queue.restriction.condition.AcceptedDateTimeCondition;
import norvivex.plugins.call_queue.restriction.condition.ClosedDateTimeCondition;
import norvivex.plugins.call_queue.restriction.condition.ConditionType;
import norvivex.plugins.call_queue.restriction.condition.CountConditionQ;
import norvivex.plugins.call_queue.restriction.condition.CreateDateTimeCondition;
import norvivex.plugins.call_queue.restriction.condition.GroupCondition;
import norvivex.plugins.call_queue.restriction.condition.PriorityCondition;
import norvivex.plugins.call_queue.restriction.condition.StatusCondition;
import norvivex.plugins.call_queue.restriction.condition.UserIdConditionQ;
import norvivex.plugins.call_queue.view.restriction.condition.PriorityConditionView;
import norvivex.plugins.call_queue.view.restriction.condition.StatusConditionView;

public class CallQueueEntryRestrictionBuilder {

    /**
     * Conditions are added in the map's iteration order. An empty map yields a restriction with no
     * conditions.
     */
    public static Restriction<CallQueueEntry> buildRestriction(Map<ConditionType, AbstractConditionView> conditionViews) {
        List<Condition<CallQueueEntry>> conditions = new ArrayList<>();
        for (Map.Entry<ConditionType, AbstractConditionView> entry : conditionViews.entrySet()) {
            Condition<CallQueueEntry> condition = buildCondition(entry.getKey(), entry.getValue());
            if (condition != null) {
                conditions.add(condition);
            }
        }
        return new DefaultRestriction<>(conditions, LogicType.AND);
    }

    /**
     * Each view must be the class its type expects, or the cast throws ClassCastException. A type
     * with no case here yields null, which buildRestriction skips.
     */
    private static Condition<CallQueueEntry> buildCondition(ConditionType conditionType, AbstractConditionView conditionView) {
        Condition<CallQueueEntry> condition = null;

        switch (conditionType) {
            case GROUP: {
                Integer channelId = ((ChannelIdConditionView) conditionView).getChannelId();
                condition = new GroupCondition(channelId);
                break;
            }
            case USER: {
                Integer userId = ((UserIdConditionView) conditionView).getUserId();
                condition = new UserIdConditionQ(userId);
                break;
            }
            case PRIORITY: {
                CallQueuePriorityType priorityType = ((PriorityConditionView) conditionView).getCallQueuePriorityType();
                // Priority and status enums are passed as their getValue values, not as the enums
                // themselves.
                condition = new PriorityCondition(priorityType.getValue());
                break;
            }
            case STATUS: {
                CallQueueStatusType statusType = ((StatusConditionView) conditionView).getCallQueueEntryStatusType();
                condition = new StatusCondition(statusType.getValue());
                break;
            }
            case COUNT: {
                int count = ((CountConditionView) conditionView).getCount();
                condition = new CountConditionQ(count);
                break;
            }
            // The two times are read whatever the operator. Only the between case uses the second.
            // For example, "<=" with 1000 and 5000 builds a condition on 1000 alone.
            case CREATED_TIME: {
                long timeMillis = ((DateTimeConditionView) conditionView).getTimeMillis();
                long timeMillis2 = ((DateTimeConditionView) conditionView).getTimeMillis2();
                String operationString = ((DateTimeConditionView) conditionView).getOperationString();
                Operation operation;
                // Any text other than ">=" or "<=" falls through to between.
                if (operationString.equals(">="))
                    operation = new GreaterThanOrEqualOperation();
                else if (operationString.equals("<="))
                    operation = new LessThanOrEqualOperation();
                else
                    operation = new BetweenOperation();
                // Between needs both bounds, so it uses the two-time constructor. The single-bound
                // operations use the one-time form.
                if (operation instanceof BetweenOperation) {
                    condition = new CreateDateTimeCondition(timeMillis, timeMillis2, operation);
                } else {
                    condition = new CreateDateTimeCondition(timeMillis, operation);
                }
                break;
            }
            // Same operator mapping and bound handling as for creation time, applied to the
            // accepted time.
            case ACCEPTED_TIME: {
                long timeMillis = ((DateTimeConditionView) conditionView).getTimeMillis();
                long timeMillis2 = ((DateTimeConditionView) conditionView).getTimeMillis2();
                String operationString = ((DateTimeConditionView) conditionView).getOperationString();
                Operation operation;
                if (operationString.equals(">="))
                    operation = new GreaterThanOrEqualOperation();
                else if (operationString.equals("<="))
                    operation = new LessThanOrEqualOperation();
                else
                    operation = new BetweenOperation();
                if (operation instanceof BetweenOperation) {
                    condition = new AcceptedDateTimeCondition(timeMillis, timeMillis2, operation);
                } else {
                    condition = new AcceptedDateTimeCondition(timeMillis, operation);
                }
                break;
            }
            // Same operator mapping and bound handling again, applied to the closing time.
            case CLOSED_TIME: {
                long timeMillis = ((DateTimeConditionView) conditionView).getTimeMillis();
                long timeMillis2 = ((DateTimeConditionView) conditionView).getTimeMillis2();
                String operationString = ((DateTimeConditionView) conditionView).getOperationString();
                Operation operation;
                if (operationString.equals(">="))
                    operation = new GreaterThanOrEqualOperation();
                else if (operationString.equals("<="))
                    operation = new LessThanOrEqualOperation();
                else
                    operation = new BetweenOperation();
                if (operation instanceof BetweenOperation) {
                    condition = new ClosedDateTimeCondition(timeMillis, timeMillis2, operation);
                } else {
                    condition = new ClosedDateTimeCondition(timeMillis, operation);
                }
                break;
            }
        }

        return condition;
    }
}
