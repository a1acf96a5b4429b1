/*
 * Turns the condition views the user has filled in into one measurement restriction. Each map
 * entry is converted, based on its type, into an author or date condition. All resulting
 * conditions are joined with AND in a DefaultRestriction.
 */
package norvivex.plugins.indoor.measurements.restriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.GreaterThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.LessThanOrEqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurement;
import norvivex.plugins.indoor.measurements.restriction.condition.AuthorCondition;
import norvivex.plugins.indoor.measurements.restriction.condition.DateCondition;
import norvivex.plugins.indoor.measurements.restriction.condition.DateTimeCondition;
import norvivex.plugins.indoor.measurements.restriction.condition.view.AbstractConditionView;
import norvivex.plugins.indoor.measurements.restriction.condition.view.DateTimeConditionView;
import norvivex.plugins.indoor.measurements.restriction.condition.view.UserConditionView;

public class IndoorRestrictionBuilder {

    /**
     * An empty map yields a restriction over an empty condition list. Each view must be of the
     * class matching its key, UserConditionView for USER and DateTimeConditionView for DATE, or
     * the casts in buildCondition throw.
     */
    public static Restriction<IndoorMeasurement> buildRestriction(
            Map<ConditionType, AbstractConditionView> conditionViews) {
        List<Condition<IndoorMeasurement>> conditions = new ArrayList<>();

        for(Map.Entry<ConditionType, AbstractConditionView> entry : conditionViews.entrySet()) {
            Condition<IndoorMeasurement> condition = buildCondition(entry.getKey(), entry.getValue());

            // Null only comes from a type with no case in the switch, and such entries are dropped
            // rather than added.
            if(condition != null) {
                conditions.add(condition);
            }
        }

        return new DefaultRestriction<>(conditions, LogicType.AND);
    }

    private static Condition<IndoorMeasurement> buildCondition(
            ConditionType conditionType, AbstractConditionView conditionView) {

        Condition<IndoorMeasurement> condition = null;
        Operation operation;
        Integer userId;
        long timeMillis;
        String operationString;

        switch (conditionType) {
            case USER :
                userId = ((UserConditionView)conditionView).getUserId();
                condition = new AuthorCondition(userId);
                break;
            case DATE :
                timeMillis = ((DateTimeConditionView)conditionView).getTimeMillis();
                operationString = ((DateTimeConditionView)conditionView).getOperationString();

                // Any string other than ">=" or "=" selects less-or-equal. The operation string
                // must be non-null, since equals is called on it.
                operation = (operationString.equals(">=")) ?
                        new GreaterThanOrEqualOperation() :
                        (operationString.equals("=")) ?
                                new EqualOperation() :
                                new LessThanOrEqualOperation();

                // Only "=" builds a DateCondition. For example, "=" with timeMillis t gives
                // DateCondition(t, EqualOperation), while "<=" gives DateTimeCondition(t,
                // LessThanOrEqualOperation).
                condition = (operationString.equals("=")) ?
                        new DateCondition(timeMillis, operation) :
                        new DateTimeCondition(timeMillis, operation);
                break;
        }

        return condition;
    }
}
