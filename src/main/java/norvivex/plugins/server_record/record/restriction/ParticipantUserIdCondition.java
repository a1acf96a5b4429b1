/*
 * Matches a server record when any user involved in it has an id equal to a fixed value. The
 * involved users are the sender, the user, and the user of each entry in the ptts and listeners
 * change lists. isValid first gathers these users into a map keyed by id. It then tests each
 * distinct id with a wrapped IntegerCondition that always uses an EqualOperation under the code
 * "participant_user_id".
 */
package norvivex.plugins.server_record.record.restriction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import norvivex.dc.common.restriction.condition.Condition;
import norvivex.dc.common.restriction.condition.IntegerCondition;
import norvivex.dc.common.restriction.operation.EqualOperation;
import norvivex.dc.common.restriction.operation.Operation;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecordChange;
import norvivex.plugins.server_record.record.ServerRecordUser;

public class ParticipantUserIdCondition implements Condition<IServerRecord> {

    public static final String CODE = "participant_user_id";

    private final IntegerCondition integerCondition = new IntegerCondition();

    public ParticipantUserIdCondition(Integer value) {
        integerCondition.setCode(CODE);
        integerCondition.setValue(value);
        integerCondition.setOperation(new EqualOperation());
    }

    @Override
    public boolean isValid(IServerRecord serverRecord) {
        // Keying by id collapses duplicates. If the sender and a listener change both carry id 5,
        // only one entry survives, and a later put with the same id replaces the earlier user.
        Map<Integer, ServerRecordUser> serverRecordUsers = new HashMap<>();
        if (serverRecord.getSender() != null) {
            serverRecordUsers.put(serverRecord.getSender().getId(), serverRecord.getSender());
        }
        if (serverRecord.getUser() != null) {
            serverRecordUsers.put(serverRecord.getUser().getId(), serverRecord.getUser());
        }
        // Null change lists and changes without a user are skipped rather than causing a failure.
        if (serverRecord.getPttsChanges() != null) {
            for (ServerRecordChange serverRecordChange : serverRecord.getPttsChanges()) {
                if (serverRecordChange.getUser()!= null) {
                    serverRecordUsers.put(serverRecordChange.getUser().getId(), serverRecordChange.getUser());
                }
            }
        }

        if (serverRecord.getListenersChanges() != null) {
            for (ServerRecordChange serverRecordChange : serverRecord.getListenersChanges()) {
                if (serverRecordChange.getUser() != null) {
                    serverRecordUsers.put(serverRecordChange.getUser().getId(), serverRecordChange.getUser());
                }
            }
        }

        List<Integer> userIds = serverRecordUsers.values().stream()
            .map(ServerRecordUser::getId)
            .collect(Collectors.toList());
        // One matching id is enough. With ids 5 and 7 and a condition value of 7, the filter
        // counts 1 and returns true, while an empty map counts 0 and returns false.
        return userIds.stream()
            .filter(integerCondition::isValid)
            .count() > 0;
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
