/*
 * Restriction condition that matches audio sample records whose target channel id equals a given
 * value. Matching is delegated to an IntegerCondition, and so are the code, string value and
 * operation the condition reports. That IntegerCondition is set up once in the constructor with an
 * equality operation.
 */
package norvivex.plugins.record.view.list_positions.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.record.audio.info.AudioSampleInfo;

public class ChannelIdCondition implements Condition<AudioSampleInfo> {
    public static final String CODE = "toChannelId";

    private final IntegerCondition integerCondition = new IntegerCondition();

    public ChannelIdCondition(Integer value) {
        integerCondition.setCode(CODE);
        integerCondition.setValue(value);
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(AudioSampleInfo object) {
        // Compares the sample's toChannelId with the stored value using the wrapped equality
        // operation.
        return integerCondition.isValid(object.getToChannelId());
    }

    @Override
    public String getCode() {
        return CODE;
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
