/*
 * Contract for a predicate over objects that also exposes its conditions and joining logic.
 */
package norvivex.dc.common.restriction;

import java.util.List;

import norvivex.dc.common.restriction.condition.Condition;

public interface Restriction<T> {
    boolean isValid(T object);
    List<Condition<T>> getConditions();
    LogicType getLogicType();
}
