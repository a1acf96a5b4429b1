package norvivex.plugins.server_record.view.restriction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;

import norvivex.FxToolkit;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.component.restrictions.IntegerConditionView;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecord;
import norvivex.plugins.server_record.record.restriction.ConditionType;

class ServerRecordRestrictionBuilderTest {

    private static ServerRecord recordOf(int lengthMillis) {
        ServerRecord record = new ServerRecord();
        record.setBegin("2026-03-01T12:00:00Z");
        record.setLength(lengthMillis);
        return record;
    }

    @Test
    void aDurationFilterKeepsOnlyCallsAtLeastThatLong() throws Exception {
        FxToolkit.start();
        IntegerConditionView view = new IntegerConditionView("Duration");
        Field field = IntegerConditionView.class.getDeclaredField("textField1");
        field.setAccessible(true);
        ((TextField) field.get(view)).setText("60");

        Restriction<IServerRecord> restriction = ServerRecordRestrictionBuilder.buildRestriction(Map.of(ConditionType.DURATION, view));

        assertEquals(List.of(true, false), List.of(restriction.isValid(recordOf(90_000)), restriction.isValid(recordOf(10_000))));
    }
}
