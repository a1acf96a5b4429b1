/*
 * Turns the condition editors the user filled in into one restriction over audio sample infos.
 * buildRestriction walks the map from condition type to editor view and asks buildCondition to
 * read each view and build the matching condition. It then joins all results with AND, so a sample
 * must meet every condition. Each view is cast to the editor class that belongs to its key, so the
 * map must pair every type with the right view class.
 */
package norvivex.plugins.record.view.restriction;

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
import norvivex.dc.component.restrictions.ChannelIdConditionView;
import norvivex.dc.component.restrictions.CountConditionView;
import norvivex.dc.component.restrictions.DateTimeConditionView;
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.audio.info.AudioSampleType;
import norvivex.plugins.record.restriction.AudioSampleTypeCondition;
import norvivex.plugins.record.restriction.ChannelIdCondition;
import norvivex.plugins.record.restriction.ConditionType;
import norvivex.plugins.record.restriction.ParticipantUserIdCondition;
import norvivex.plugins.record.restriction.StartTimestampCondition;
import norvivex.plugins.record.view.restriction.condition.AudioSampleTypeConditionView;

public class AudioSampleInfoRestrictionBuilder {

    /**
     * Types with no branch in buildCondition give null and are skipped. An empty map gives an AND
     * restriction with no conditions. Conditions are added in the map's iteration order.
     */
    public static Restriction<AudioSampleInfo> buildRestriction(Map<ConditionType, AbstractConditionView> conditionViews) {

        List<Condition<AudioSampleInfo>> conditions = new ArrayList<>();
        for (Map.Entry<ConditionType, AbstractConditionView> entry : conditionViews.entrySet()) {

            Condition<AudioSampleInfo> condition = buildCondition(entry.getKey(), entry.getValue());
            if (condition != null) {
                conditions.add(condition);
            }
        }

        return new DefaultRestriction<>(conditions, LogicType.AND);
    }

    private static Condition<AudioSampleInfo> buildCondition(ConditionType conditionType, AbstractConditionView conditionView) {
        Condition<AudioSampleInfo> condition = null;

        Integer userId;
        Integer channelId;
        long startTimestamp;
        long endTimestamp;
        AudioSampleType audioSampleType;
        int count;

        // A view stored under the wrong key fails here with a ClassCastException.
        switch (conditionType) {

            case PARTICIPANT_USER_ID:

                userId = ((UserIdConditionView) conditionView).getUserId();
                condition = new ParticipantUserIdCondition(userId);

                break;
            case CHANNEL_ID:

                channelId = ((ChannelIdConditionView) conditionView).getChannelId();
                condition = new ChannelIdCondition(channelId);

                break;
            case DATE_TIME:

                startTimestamp = ((DateTimeConditionView) conditionView).getTimeMillis();
                endTimestamp = ((DateTimeConditionView) conditionView).getTimeMillis2();
                String operationString = ((DateTimeConditionView) conditionView).getOperationString();

                // Only the exact strings ">=" and "<=" select a one-sided comparison, and any
                // other string selects a range between the two timestamps. A null operation string
                // throws a NullPointerException.
                Operation operation = operationString.equals(">=") ?
                        new GreaterThanOrEqualOperation() : operationString.equals("<=") ?
                        new LessThanOrEqualOperation() : new BetweenOperation();

                // A range uses both timestamps. A one-sided comparison uses only the first, so
                // getTimeMillis2 is read but not used in that case. For example, ">=" with a start
                // of 1000 builds a StartTimestampCondition from 1000 and a
                // GreaterThanOrEqualOperation.
                if (operation instanceof BetweenOperation) {
                    condition = new StartTimestampCondition<>(startTimestamp, endTimestamp, operation);
                } else {
                    condition = new StartTimestampCondition<>(startTimestamp, operation);
                }

                break;
            case AUDIO_SAMPLE_TYPE:
                // Reads the chosen sample type from the editor for this condition type, which is
                // defined in this plugin rather than the shared component package.
                audioSampleType = ((AudioSampleTypeConditionView) conditionView).getRecordType();
                condition = new AudioSampleTypeCondition(audioSampleType);

                break;
            case COUNT:

                count = ((CountConditionView) conditionView).getCount();
                // COUNT uses the shared CountCondition rather than a record-specific class.
                condition = new CountCondition(count);

                break;

            // Any other type, such as MESSAGE, leaves condition null, and buildRestriction drops
            // it.
            default:
                break;
        }

        return condition;
    }
}
