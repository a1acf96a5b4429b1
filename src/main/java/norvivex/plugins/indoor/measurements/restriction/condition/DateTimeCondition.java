/*
 * Filters indoor measurements by their exact time in milliseconds. The comparison with the given
 * operation is delegated to a LongCondition under the code "time", the same code DateCondition
 * uses.
 */
package norvivex.plugins.indoor.measurements.restriction.condition;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.LongCondition;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurement;

public class DateTimeCondition implements Condition<IndoorMeasurement> {

  public static final String CODE = "time";

  private final LongCondition longCondition;

  public DateTimeCondition(long value, Operation operation) {
    longCondition = new LongCondition();
    longCondition.setCode(CODE);
    longCondition.setValue(value);
    longCondition.setOperation(operation);
  }

  @Override
  public boolean isValid(IndoorMeasurement measurement) {
    // The measurement's time string is converted to epoch milliseconds before the inner
    // comparison.
    return longCondition.isValid(TimeUtils.getTimeMillis(measurement.getTime()));
  }

  @Override
  public String getCode() {
    return longCondition.getCode();
  }

  @Override
  public String getStringValue() {
    // The inner value comes back as a decimal string, so it is parsed to a long and reformatted as
    // an RFC time string.
    return TimeUtils.toRfcString(Long.parseLong(longCondition.getStringValue()));
  }

  @Override
  public Operation getOperation() {
    return longCondition.getOperation();
  }
}
