/*
 * Matches indoor measurements whose author id equals a fixed value. It wraps an IntegerCondition
 * built with the code "author_id" and an equal operation, and reads the code, string value and
 * operation back from that inner condition.
 */
package norvivex.plugins.indoor.measurements.restriction.condition;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurement;

public class AuthorCondition implements Condition<IndoorMeasurement> {

  public static final String CODE = "author_id";

  private final IntegerCondition integerCondition;

  public AuthorCondition(Integer value) {
    integerCondition = new IntegerCondition();
    integerCondition.setCode(CODE);
    integerCondition.setValue(value);
    integerCondition.setOperation(new EqualOperation());
  }

  @Override
  public boolean isValid(IndoorMeasurement measurement) {
    // The inner condition does the comparison, always by equality as set in the constructor,
    // against the measurement's author id.
    return integerCondition.isValid(measurement.getAuthorId());
  }

  @Override
  public String getCode() {
    return integerCondition.getCode();
  }

  @Override
  public String getStringValue() {
    return integerCondition.getStringValue();
  }

  @Override
  public Operation getOperation() {
    return integerCondition.getOperation();
  }
}
