/*
 * Turns the condition views the user filled in, keyed by ConditionType, into EmergencyEvent
 * conditions and joins them with AND. Each entry is cast to the view class its type expects, read,
 * and mapped to one condition class. A view of the wrong class for its key throws
 * ClassCastException. buildDefaultRestriction gives the restriction used when no views are
 * supplied: a single count condition of 100.
 */
package norvivex.plugins.lwp.event.restriction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import norvivex.Globals;
import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.BetweenOperation;
import norvivex.dc.common.restriction.operation.ContainsOperation;
import norvivex.dc.common.restriction.operation.GreaterThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.LessThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.dc.component.restrictions.CountConditionView;
import norvivex.dc.component.restrictions.DateTimeConditionView;
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.model.User;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins.lwp_emergency.view.restriction.ConditionType;
import norvivex.plugins.lwp_emergency.view.restriction.condition.DescriptionConditionView;
import norvivex.plugins.lwp_emergency.view.restriction.condition.LwpEventTypeConditionView;

public class LwpEventRestrictionBuilder {

    /**
     * Page size for the default restriction.
     */
    private static final int DEFAULT_COUNT = 100;

    public static Restriction<EmergencyEvent> buildDefaultRestriction() {
        Condition<EmergencyEvent> countCondition = new CountCondition(DEFAULT_COUNT);
        return new DefaultRestriction<>(Collections.singletonList(countCondition), LogicType.AND);
    }

    /**
     * An empty map yields an AND restriction with no conditions; the conditions follow the map's
     * iteration order.
     */
    public static Restriction<EmergencyEvent> buildRestriction(Map<ConditionType, AbstractConditionView> conditionViews) {
        List<Condition<EmergencyEvent>> conditions = new ArrayList<>();
        for (Map.Entry<ConditionType, AbstractConditionView> entry : conditionViews.entrySet()) {
            Condition<EmergencyEvent> condition = buildCondition(entry.getKey(), entry.getValue());
            if (condition != null) {
                conditions.add(condition);
            }
        }
        return new DefaultRestriction<>(conditions, LogicType.AND);
    }

    private static Condition<EmergencyEvent> buildCondition(ConditionType conditionType, AbstractConditionView conditionView) {
        Condition<EmergencyEvent> condition = null;
        switch (conditionType) {
            case COUNT: {
                // The cast assumes the view matches its key.
                int count = ((CountConditionView) conditionView).getCount();
                condition = new CountCondition(count);
                break;
            }
            case DESCRIPTION: {
                String description = ((DescriptionConditionView) conditionView).getTextField().getText();
                // Description filters match any substring, not the whole text.
                condition = new DescriptionCondition(description, new ContainsOperation());
                break;
            }
            case DATE_TIME: {
                long timeMillis = ((DateTimeConditionView) conditionView).getTimeMillis();
                // Both times are read whatever the operation; the one-sided operations are still
                // given the second value, which they can ignore.
                long timeMillis2 = ((DateTimeConditionView) conditionView).getTimeMillis2();
                String operationString = ((DateTimeConditionView) conditionView).getOperationString();
                Operation operation;
                // Only ">=" and "<=" map to one-sided operations; any other string, including
                // unknown ones, falls back to between, which takes both time values.
                if (operationString.equals(">="))
                    operation = new GreaterThanOrEqualOperation();
                else if (operationString.equals("<="))
                    operation = new LessThanOrEqualOperation();
                else
                    operation = new BetweenOperation();
                condition = new TimeCondition(timeMillis, timeMillis2, operation);
                break;
            }
            case USER_ID: {
                Integer boxedUserId = ((UserIdConditionView) conditionView).getUserId();
                // A null user id is looked up as -1.
                User user = Globals.SERVICE.getUserManager().getUser(boxedUserId != null ? boxedUserId : -1);
                // A missing or invisible user becomes id 0, so the condition then matches events
                // whose user id equals 0.
                int userId = user != null && user.isVisible() ? user.getId() : 0;
                condition = new UserIdCondition(userId);
                break;
            }
            case LWP_EVENT_TYPE: {
                // An item must be selected, because the LwpEventTypeCondition constructor reads
                // the type's value.
                EmergencyEventType emergencyEventType = ((LwpEventTypeConditionView) conditionView).getLwpEventTypeComboBox().getSelectionModel().getSelectedItem();
                condition = new LwpEventTypeCondition(emergencyEventType);
                break;
            }
            default:
                // Reached by any ConditionType that has no case above.
                throw new IllegalStateException("Unexpected value: " + conditionType);
        }
        return condition;
    }
}
