/*
 * Filters indoor measurements by calendar day and ignores the time of day. The constructor splits
 * the reference instant into year, month and day in the default time zone, and isValid splits each
 * measurement's time the same way before comparing. Only the operation codes "=", ">=" and "<="
 * are handled, and the raw instant is kept for the string value.
 */
package norvivex.plugins.indoor.measurements.restriction.condition;

import java.util.Calendar;

import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.indoor.measurements.model.IndoorMeasurement;

public class DateCondition implements Condition<IndoorMeasurement> {

  public static final String CODE = "time";

  private final long dateMillis;
  private final Operation operation;
  private final int mYear;
  private final int mMonth;
  private final int mDay;

  public DateCondition(long value, Operation operation) {

    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(value);

    mYear = c.get(Calendar.YEAR);
    mMonth = c.get(Calendar.MONTH);
    mDay = c.get(Calendar.DAY_OF_MONTH);

    dateMillis = value;
    this.operation = operation;
  }

  @Override
  public boolean isValid(IndoorMeasurement measurement) {

    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(TimeUtils.getTimeMillis(measurement.getTime()));

    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    // dates packed as yyyyMMdd so they compare in calendar order
    int conditionDate = mYear * 10000 + mMonth * 100 + mDay;
    // Calendar months run 0 to 11, so month*100+day is at most 1131. That never reaches the next
    // year step of 10000, so the packed numbers sort in the same order as the dates.
    int measurementDate = year * 10000 + month * 100 + day;

    if (operation.getCode().equals("=")) {
      return mYear == year && mMonth == month && mDay == day;
    }
    else if (operation.getCode().equals(">=")) {
      return measurementDate >= conditionDate;
    }
    else if (operation.getCode().equals("<=")) {
      return measurementDate <= conditionDate;
    }
    // Any other operation code matches nothing.
    return false;
  }

  @Override
  public String getCode() {
    return CODE;
  }

  @Override
  public String getStringValue() {
    return TimeUtils.toRfcString(dateMillis);
  }

  @Override
  public Operation getOperation() {
    return operation;
  }
}
