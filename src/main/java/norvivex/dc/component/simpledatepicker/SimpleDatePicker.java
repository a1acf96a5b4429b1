/*
 * Combines a JavaFX DatePicker and a TimeTextField side by side in one HBox and converts between
 * their values and a java.util.Date. getDateTime reads both controls into a Calendar in the
 * default time zone. setDateTime splits a Date back into a LocalDate and a zero-padded HH:mm:ss
 * string. The property getters return the two controls' own properties, so callers can bind to
 * edits or listen for them.
 */
package norvivex.dc.component.simpledatepicker;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.Pos;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;

import norvivex.dc.component.timetextfield.TimeTextField;

public class SimpleDatePicker extends HBox
{
	private final DatePicker uiDate = new DatePicker();
	private final TimeTextField uiTime = new TimeTextField();

	public SimpleDatePicker()
	{
		// Two pixels of spacing between the date control and the time control.
		super(2);
		uiTime.setAlignment(Pos.CENTER);
		uiTime.setPrefWidth(170);
		getChildren().addAll(uiDate, uiTime);
	}

	/**
	 * Returns date based on date picker and time picker values.
	 * @return Date object.
	 */
	public Date getDateTime()
	{
		Date value = null;
		// With no date chosen the result is null, even if a time has been typed.
		if (uiDate.getValue() != null)
		{
			// getInstance starts from the current moment, and set overwrites year through seconds
			// but not milliseconds, so the resulting Date keeps the current millisecond.
			Calendar calendar = Calendar.getInstance();
			calendar.set(
					uiDate.getValue().getYear(),
					uiDate.getValue().getMonthValue() - 1, // 0 based month values
					uiDate.getValue().getDayOfMonth(),
					uiTime.getHours(),
					uiTime.getMinutes(),
					uiTime.getSeconds()
			);
			value = calendar.getTime();
		}
		return value;
	}

	/**
	 * Sets UI values, which reflects setDate value.
	 * @param dateTime Date object.
	 */
	public void setDateTime(Date dateTime)
	{
		if (dateTime != null)
		{
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateTime);
			uiDate.setValue(LocalDate.of(
					calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1, // 0 based month values
					calendar.get(Calendar.DAY_OF_MONTH)
			));
			String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
			String minute = String.valueOf(calendar.get(Calendar.MINUTE));
			String second = String.valueOf(calendar.get(Calendar.SECOND));
			// Each part is padded to two digits, e.g. 9:05:07 becomes "09:05:07".
			uiTime.setText(
					(hour.length() < 2 ? "0".concat(hour) : hour)
							.concat(":")
							.concat(minute.length() < 2 ? "0".concat(minute) : minute)
							.concat(":")
							.concat(second.length() < 2 ? "0".concat(second) : second)
			);
		}
		else // null time value
		{
			uiDate.setValue(null);
			// A null argument clears the date and resets the time to midnight.
			uiTime.setText("00:00:00");
		}
	}

	public ObjectProperty<LocalDate> getUiDateProperty()
	{
		return uiDate.valueProperty();
	}

	public StringProperty getUiTimeProperty()
	{
		return uiTime.textProperty();
	}

	/**
	 * The same Tooltip instance is given to both controls.
	 */
	public void setTooltip(Tooltip tooltip)
	{
		uiTime.setTooltip(tooltip);
		uiDate.setTooltip(tooltip);
	}

	public TimeTextField getUiTime()
	{
		return this.uiTime;
	}

}
