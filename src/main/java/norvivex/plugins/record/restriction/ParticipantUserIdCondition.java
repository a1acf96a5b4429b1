/*
 * Matches an audio sample when the configured user id equals any user involved in it: the sender,
 * the recipient or a user from its session list. Each candidate is tested against an equality
 * IntegerCondition, and the string value and operation are reported from that condition.
 */
package norvivex.plugins.record.restriction;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.audio.session.AudioSampleUserSession;

public class ParticipantUserIdCondition implements Condition<AudioSampleInfo> {
    public final static String CODE = "participant_user_id";

    private final IntegerCondition integerCondition;

    public ParticipantUserIdCondition(Integer userId) {
        integerCondition = new IntegerCondition();
        integerCondition.setCode(CODE);
        integerCondition.setValue(userId);
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(AudioSampleInfo audioSampleInfo) {
        // Example: sender 5, no recipient and sessions for users 7 and 9, with condition 9, gives
        // candidates [5, 7, 9] and a match; with no candidates the result is false.
        List<Integer> userIdsToCheck = new ArrayList<>();
        if (audioSampleInfo.getFromUserId() != null) {
            userIdsToCheck.add(audioSampleInfo.getFromUserId());
        }
        if (audioSampleInfo.getToUserId() != null) {
            userIdsToCheck.add(audioSampleInfo.getToUserId());
        }
        // A null session list is skipped, and an empty one adds nothing.
        if (audioSampleInfo.getAudioSampleUserSessions() != null) {
            List<Integer> userIds = audioSampleInfo.getAudioSampleUserSessions().stream().map(AudioSampleUserSession::getUserId).collect(Collectors.toList());
            userIdsToCheck.addAll(userIds);
        }

        return userIdsToCheck.stream().filter(integerCondition::isValid).count() > 0;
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
