/*
 * Matches audio samples whose destination channel id equals the id given at construction,
 * delegating the comparison and the reported value and operation to an internal IntegerCondition
 * with an equality operation.
 */
package norvivex.plugins.record.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.record.audio.info.AudioSampleInfo;

public class ChannelIdCondition  implements Condition<AudioSampleInfo> {
    public final static String CODE = "toChannelId";

    private final IntegerCondition integerCondition;

    public ChannelIdCondition(Integer channelId) {
        integerCondition = new IntegerCondition();
        integerCondition.setCode(CODE);
        integerCondition.setValue(channelId);
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(AudioSampleInfo object) {
        // Only the sample's toChannelId is checked, and it is handed to the integer condition as
        // is, including when it is null.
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
