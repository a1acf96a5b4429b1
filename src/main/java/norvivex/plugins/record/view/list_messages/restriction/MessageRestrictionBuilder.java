/*
 * Turns the condition editors chosen on screen into one Restriction over MessageHistory records.
 * buildCondition converts each map entry according to its ConditionType, which also fixes the view
 * class the entry is cast to. All resulting conditions are combined with AND, so a record must
 * satisfy every one. Types without a case yield null and are skipped.
 */
package norvivex.plugins.record.view.list_messages.restriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.CountCondition;
import norvivex.dc.common.restriction.condition.StringCondition;
import norvivex.dc.common.restriction.operation.BetweenOperation;
import norvivex.dc.common.restriction.operation.ContainsOperation;
import norvivex.dc.common.restriction.operation.GreaterThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.LessThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.dc.component.restrictions.ChannelIdConditionView;
import norvivex.dc.component.restrictions.CountConditionView;
import norvivex.dc.component.restrictions.DateTimeConditionView;
import norvivex.dc.component.restrictions.StringConditionView;
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.plugins.record.datastorage.messages.MessageHistory;
import norvivex.plugins.record.restriction.ConditionType;
import norvivex.plugins.record.restriction.StartTimestampCondition;

public class MessageRestrictionBuilder
{

    /**
     * An empty map produces a DefaultRestriction holding an empty condition list.
     */
    public static Restriction<MessageHistory> buildRestriction(Map<ConditionType, AbstractConditionView> conditionViews)
    {
        List<Condition<MessageHistory>> conditions = new ArrayList<>();
        for (Map.Entry<ConditionType, AbstractConditionView> entry : conditionViews.entrySet())
        {
            Condition<MessageHistory> condition = buildCondition(entry.getKey(), entry.getValue());
            if (condition != null)
            {
                conditions.add(condition);
            }
        }

        return new DefaultRestriction<>(conditions, LogicType.AND);
    }

    private static Condition<MessageHistory> buildCondition(ConditionType conditionType,
                                                                          AbstractConditionView conditionView)
    {
        // Each case casts the view to the class paired with that type, so the map must hold the
        // matching kind of view; a mismatched pair throws ClassCastException.
        switch (conditionType)
        {
            // MessageUserCondition matches the id against the sender and, for user targets, the
            // recipient.
            case PARTICIPANT_USER_ID:
                Integer userId = ((UserIdConditionView) conditionView).getUserId();
                return new MessageUserCondition(userId);
            case CHANNEL_ID:
                Integer channelId = ((ChannelIdConditionView) conditionView).getChannelId();
                return new ChannelIdCondition(channelId);
            // The text condition is wrapped in an anonymous Condition so that it tests the message
            // body while still reporting the code 'message' and a contains operation.
            case MESSAGE:
                String text = ((StringConditionView<MessageHistory>) conditionView).getTextValue();
                StringCondition condition = new StringCondition(text);
                condition.setCode("message");
                condition.setOperation(new ContainsOperation());
                return new Condition<MessageHistory>() {
                    public boolean isValid(MessageHistory messageHistory) { return condition.isValid(messageHistory.getMessage()); }
                    public String getCode() { return condition.getCode(); }
                    public String getStringValue() { return condition.getStringValue(); }
                    public Operation getOperation() { return condition.getOperation(); }
                };
            case DATE_TIME:
                long timeMillis = ((DateTimeConditionView) conditionView).getTimeMillis();
                long timeMillis2 = ((DateTimeConditionView) conditionView).getTimeMillis2();
                String operationString = ((DateTimeConditionView) conditionView).getOperationString();
                Operation operation;
                // Any operation string other than '>=' or '<=' falls back to a between range, and
                // only that case passes the second timestamp; for example, '<=' with 1000 and 5000
                // uses only 1000.
                if (operationString.equals(">="))
                {
                    operation = new GreaterThanOrEqualOperation();
                }
                else if (operationString.equals("<="))
                {
                    operation = new LessThanOrEqualOperation();
                }
                else
                {
                    operation = new BetweenOperation();
                }
                if (operation instanceof BetweenOperation)
                {
                    return new StartTimestampCondition<>(timeMillis, timeMillis2, operation);
                }
                else
                {
                    return new StartTimestampCondition<>(timeMillis, operation);
                }
            case COUNT:
                int count = ((CountConditionView) conditionView).getCount();
                return new CountCondition(count);
        }

        // This is reached for any type without a case above, and buildRestriction drops the null.
        return null;
    }

}
