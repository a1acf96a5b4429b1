/*
 * Wraps an equality IntegerCondition so audio samples can be filtered by their AudioSampleType.
 * The enum is compared by ordinal, and the string value and operation are delegated to the wrapped
 * condition, while the code is the fixed "type".
 */
package norvivex.plugins.record.restriction;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.audio.info.AudioSampleType;

public class AudioSampleTypeCondition implements Condition<AudioSampleInfo> {
    public final static String CODE = "type";

    private final IntegerCondition integerCondition;

    public AudioSampleTypeCondition(AudioSampleType recordType) {
        integerCondition = new IntegerCondition();
        integerCondition.setCode(CODE);
        // Stores the ordinal, so reordering the AudioSampleType constants changes which type a
        // stored condition matches.
        integerCondition.setValue(recordType.ordinal());
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(AudioSampleInfo object) {
        // A sample with no type passes null to the integer condition.
        Integer ordinal = object.getType() != null ? object.getType().ordinal() : null;
        return integerCondition.isValid(ordinal);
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
