/*
 * Turns the per-type condition views from the restriction editor into one server-record
 * restriction. buildRestriction walks the map, hands each entry to buildCondition, drops null
 * results and joins the rest with AND. buildCondition casts each view to the view class that
 * matches its ConditionType and reads its values. Date and duration entries also turn the view's
 * operation string into an Operation, and pass a second bound only in the between case. Both
 * methods are static and keep no state.
 */
package norvivex.plugins.server_record.view.restriction;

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
import norvivex.dc.component.restrictions.DateTimeConditionView;
import norvivex.dc.component.restrictions.IntegerConditionView;
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecordType;
import norvivex.plugins.server_record.record.restriction.ChannelIdCondition;
import norvivex.plugins.server_record.record.restriction.ConditionType;
import norvivex.plugins.server_record.record.restriction.DurationCondition;
import norvivex.plugins.server_record.record.restriction.ParticipantUserIdCondition;
import norvivex.plugins.server_record.record.restriction.ServerRecordTypeCondition;
import norvivex.plugins.server_record.record.restriction.StartTimestampCondition;
import norvivex.plugins.server_record.view.restriction.condition.ServerRecordTypeConditionView;

/**
 * Builder class for create Restriction<IServerRecord> object from Map<ConditionType, AbstractConditionView>
 * conditions.
 */
public class ServerRecordRestrictionBuilder
{
    /**
     * Builds Restriction<IServerRecord> object from Map<ConditionType, AbstractConditionView> conditions.
     *
     * @param conditionViews Map<ConditionType, AbstractConditionView>.
     *
     * @return Restriction<IServerRecord> object.
     */
    public static Restriction<IServerRecord> buildRestriction(Map<ConditionType, AbstractConditionView> conditionViews)
    {
        // Collects only non-null conditions, in the map's iteration order.
        List<Condition<IServerRecord>> conditions = new ArrayList<>();

        for(Map.Entry<ConditionType, AbstractConditionView> entry : conditionViews.entrySet())
        {
            Condition<IServerRecord> condition = buildCondition(entry.getKey(), entry.getValue());

            // buildCondition returns null for a ConditionType its switch does not handle, so such
            // entries are skipped rather than added as null.
            if(condition != null)
            {
                conditions.add(condition);
            }
        }

        // Every collected condition must hold; an empty map gives a restriction built from an
        // empty list.
        return new DefaultRestriction<>(conditions, LogicType.AND);
    }

    /**
     * Build Condition<IServerRecord> object from ConditionType key and AbstractConditionView value.
     *
     * @param conditionType ConditionType.
     * @param conditionView AbstractConditionView.
     *
     * @return Condition<IServerRecord> object.
     */
    private static Condition<IServerRecord> buildCondition(ConditionType conditionType,
        AbstractConditionView conditionView)
    {
        // Stays null unless one of the switch cases below assigns it.
        Condition<IServerRecord> condition = null;

        switch(conditionType)
        {
            case PARTICIPANT_USER_ID:
            {
                // Each case casts the view to the class that goes with its key, so a map that
                // pairs a key with another view class throws ClassCastException.
                Integer userId = ((UserIdConditionView) conditionView).getUserId();
                condition = new ParticipantUserIdCondition(userId);

                break;
            }

            case CHANNEL_ID:
            {
                Integer channelId = ((ChannelIdConditionView) conditionView).getChannelId();
                condition = new ChannelIdCondition(channelId);

                break;
            }

            case DATE_TIME:
            {
                // Both bounds are read up front; timeMillis2 is used only when the operation turns
                // out to be between.
                long timeMillis = ((DateTimeConditionView) conditionView).getTimeMillis();
                long timeMillis2 = ((DateTimeConditionView) conditionView).getTimeMillis2();

                String operationString = ((DateTimeConditionView) conditionView).getOperationString();
                Operation operation;

                // ">=" and "<=" pick their own operations, and any other string falls through to
                // BetweenOperation. For example, ">=" with timeMillis 1000 gives
                // StartTimestampCondition(1000, >=) and the second time is ignored.
                if(operationString.equals(">="))
                {
                    operation = new GreaterThanOrEqualOperation();
                }
                else
                {
                    if(operationString.equals("<="))
                    {
                        operation = new LessThanOrEqualOperation();
                    }
                    else
                    {
                        operation = new BetweenOperation();
                    }
                }

                // Only a between operation takes two bounds, so the constructor with timeMillis2
                // is chosen for it alone.
                if(operation instanceof BetweenOperation)
                {
                    condition = new StartTimestampCondition(timeMillis, timeMillis2, operation);
                }
                else
                {
                    condition = new StartTimestampCondition(timeMillis, operation);
                }

                break;
            }

            case DURATION:
            {
                // Duration values are in seconds and are compared with the record's duration.
                int value = ((IntegerConditionView) conditionView).getValue();
                int value2 = ((IntegerConditionView) conditionView).getValue2();

                // Same operation choice as the date case: ">=", "<=", otherwise between.
                String operationString = ((IntegerConditionView) conditionView).getOperationString();
                Operation operation;

                if(operationString.equals(">="))
                {
                    operation = new GreaterThanOrEqualOperation();
                }
                else
                {
                    if(operationString.equals("<="))
                    {
                        operation = new LessThanOrEqualOperation();
                    }
                    else
                    {
                        operation = new BetweenOperation();
                    }
                }

                // For example, value 30, value2 120 and a between string give
                // DurationCondition(30, 120, between); with "<=" only 30 is passed.
                if(operation instanceof BetweenOperation)
                {
                    condition = new DurationCondition(value, value2, operation);
                }
                else
                {
                    condition = new DurationCondition(value, operation);
                }

                break;
            }

            case SERVER_RECORD_TYPE:
            {
                // The selected type may be null if the combo box has no selection; it is passed to
                // the condition unchanged.
                ServerRecordType recordType = ((ServerRecordTypeConditionView) conditionView).getRecordType();
                condition = new ServerRecordTypeCondition(recordType);

                break;
            }
        }

        // A null here means buildRestriction drops the entry.
        return condition;
    }
}
