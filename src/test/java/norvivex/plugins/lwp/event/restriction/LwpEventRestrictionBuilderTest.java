package norvivex.plugins.lwp.event.restriction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javafx.scene.control.ComboBox;

import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.dc.common.TimeUtils;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.component.restrictions.DateTimeConditionView;
import norvivex.dc.component.simpledatepicker.SimpleDatePicker;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp_emergency.view.restriction.ConditionType;

class LwpEventRestrictionBuilderTest {

    private static EmergencyEvent eventAt(String time) {
        EmergencyEvent event = new EmergencyEvent();
        event.setTime(time);
        return event;
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    void aBetweenTimeFilterKeepsOnlyEventsInsideTheRange() throws Exception {
        FxToolkit.start();
        DateTimeConditionView view = new DateTimeConditionView("Date", true);
        ((ComboBox<?>) field(view, "comboBox")).getSelectionModel().select(2);
        ((SimpleDatePicker) field(view, "dateTimePicker1")).setDateTime(new Date(TimeUtils.getTimeMillis("2026-03-01T08:00:00Z")));
        ((SimpleDatePicker) field(view, "dateTimePicker2")).setDateTime(new Date(TimeUtils.getTimeMillis("2026-03-01T18:00:00Z")));

        Restriction<EmergencyEvent> restriction = LwpEventRestrictionBuilder.buildRestriction(Map.of(ConditionType.DATE_TIME, view));

        assertEquals(List.of(true, false, false), List.of(
                restriction.isValid(eventAt("2026-03-01T12:00:00Z")),
                restriction.isValid(eventAt("2026-03-01T07:00:00Z")),
                restriction.isValid(eventAt("2026-03-01T20:00:00Z"))));
    }
}
