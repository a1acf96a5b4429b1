/*
 * Turns the condition views chosen in the UI into one restriction over indoor positions. Each map
 * entry is converted by its type into a condition that takes its value from the matching view. All
 * conditions are joined with AND logic, so a position must satisfy every one of them.
 */
package norvivex.plugins.indoor.position.restriction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.plugins.indoor.position.restriction.condition.OfflineCondition;
import norvivex.plugins.indoor.position.restriction.condition.UserCondition;
import norvivex.plugins.indoor.position.restriction.condition.view.AbstractConditionView;
import norvivex.plugins.indoor.position.restriction.condition.view.OfflineConditionView;
import norvivex.plugins.indoor.position.restriction.condition.view.UserConditionView;

public class IndoorRestrictionBuilder {

    /**
     * The controller passes only views whose enable box is ticked. Conditions follow the map's
     * iteration order, which is unspecified for a HashMap.
     */
    public static Restriction<IndoorPosition> buildRestriction(Map<ConditionType, AbstractConditionView> conditionViews) {
        List<Condition<IndoorPosition>> conditions = new ArrayList<>();

        for (Map.Entry<ConditionType, AbstractConditionView> entry : conditionViews.entrySet()) {
            Condition<IndoorPosition> condition = buildCondition(entry.getKey(), entry.getValue());
            // A null result is skipped, so a type without a case adds no condition.
            if (condition != null) {
                conditions.add(condition);
            }
        }

        return new DefaultRestriction<>(conditions, LogicType.AND);
    }

    private static Condition<IndoorPosition> buildCondition(ConditionType conditionType, AbstractConditionView conditionView) {
        Condition<IndoorPosition> condition = null;

        // The view must be the subclass that matches its type, or the cast throws
        // ClassCastException. For example, USER mapped to an OfflineConditionView fails here.
        switch (conditionType) {
            case USER:
                Integer userId = ((UserConditionView) conditionView).getUserId();
                condition = new UserCondition(userId);
                break;
            case OFFLINE:
                boolean enabled = ((OfflineConditionView) conditionView).enabled();
                condition = new OfflineCondition(enabled);
                break;
        }
        return condition;
    }
}
