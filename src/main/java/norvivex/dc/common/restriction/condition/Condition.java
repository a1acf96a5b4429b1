/*
 * Contract for a single test: a predicate plus the code, operation and text value that describe or
 * serialize it.
 */
package norvivex.dc.common.restriction.condition;

import java.util.Collections;
import java.util.List;

import norvivex.dc.common.restriction.operation.Operation;

public interface Condition<T> {
    boolean isValid(T object);
    String getCode();
    String getStringValue();
    default List<String> getStringValues() {
        return Collections.singletonList(getStringValue());
    }
    Operation getOperation();
}
