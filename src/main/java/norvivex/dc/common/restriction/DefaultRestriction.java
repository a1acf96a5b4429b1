/*
 * Tests an object against a flat list of conditions joined by one logic type. AND needs every
 * condition to hold and OR needs at least one, and both stop at the first condition that decides
 * the result. toString renders the same list as readable text.
 */
package norvivex.dc.common.restriction;

import java.util.ArrayList;
import java.util.List;

import norvivex.dc.common.restriction.condition.Condition;

public class DefaultRestriction<T> implements Restriction<T> {
    private final List<Condition<T>> conditions;
    private final LogicType logicType;

    public DefaultRestriction(List<Condition<T>> conditions, LogicType logicType) {
        this.conditions = new ArrayList<>(conditions);
        this.logicType = logicType;
    }

    @Override
    public boolean isValid(T object) {
        // Anything but AND, including a null logic type, is evaluated as OR.
        return logicType == LogicType.AND ? validateAndType(object) : validateOrType(object);
    }

    @Override
    public List<Condition<T>> getConditions() {
        return conditions;
    }

    @Override
    public LogicType getLogicType() {
        return logicType;
    }

    private boolean validateAndType(T object) {
        for (Condition<T> condition : conditions) {
            if (!condition.isValid(object)) {
                return false;
            }
        }
        return true;
    }

    private boolean validateOrType(T object) {
        for (Condition<T> condition : conditions) {
            if (condition.isValid(object)) {
                return true;
            }
        }
        // With no conditions, OR returns true, so an empty restriction accepts every object under
        // either logic.
        return conditions.size() == 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DefaultRestriction ");
        int prefixLength = stringBuilder.length();
        // Example: conditions price >= 10 and name contains abc under AND give "DefaultRestriction
        // price>=10 AND namecontainsabc"; the separator is written only once something follows the
        // prefix.
        for (Condition<T> condition : conditions) {
            if (stringBuilder.length() > prefixLength) {
                stringBuilder.append(' ').append(logicType.toString()).append(' ');
            }
            stringBuilder.append(condition.getCode())
                    .append(condition.getOperation().getCode())
                    .append(condition.getStringValue());
        }
        return stringBuilder.toString();
    }
}
