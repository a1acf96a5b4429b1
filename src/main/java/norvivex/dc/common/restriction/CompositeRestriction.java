/*
 * Combines child restrictions under one logic type, so restrictions can nest into trees. isValid
 * asks each child in list order and stops at the first answer that decides the outcome, while
 * getConditions flattens the conditions of every descendant into one list and drops the logic that
 * grouped them.
 */
package norvivex.dc.common.restriction;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import norvivex.dc.common.restriction.condition.Condition;

public class CompositeRestriction<T> implements Restriction<T> {
    private final List<Restriction<T>> restrictions;
    private final LogicType logicType;

    public CompositeRestriction(List<Restriction<T>> restrictions, LogicType logicType) {
        // The list is copied, so later changes to the caller's list do not reach this restriction.
        this.restrictions = new ArrayList<>(restrictions);
        this.logicType = logicType;
    }

    @Override
    public boolean isValid(T object) {
        // Any value other than AND, including a null logic type, takes the OR path.
        return logicType == LogicType.AND ? validateAndType(object) : validateOrType(object);
    }

    @Override
    public List<Condition<T>> getConditions() {
        return restrictions.stream()
                .flatMap(restriction -> restriction.getConditions().stream())
                .collect(Collectors.toList());
    }

    @Override
    public LogicType getLogicType() {
        return logicType;
    }

    public List<Restriction<T>> getRestrictions() {
        return restrictions;
    }

    private boolean validateAndType(T object) {
        for (Restriction<T> restriction : restrictions) {
            if (!restriction.isValid(object)) {
                return false;
            }
        }
        return true;
    }

    private boolean validateOrType(T object) {
        for (Restriction<T> restriction : restrictions) {
            if (restriction.isValid(object)) {
                return true;
            }
        }
        // An empty OR composite accepts every object, as the AND path does.
        return restrictions.size() == 0;
    }
}
