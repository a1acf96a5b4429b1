/*
 * Wraps one event-journal entry so that it can be listed as a server record alongside recorded
 * calls. Most record fields are read straight from the journal or derived through
 * BridgeRecordTypes, and sender and receiver names are looked up in the global user manager. For
 * selective calls, further journal entries can be attached with putCallLineItem; they are then
 * included in the participant string and its suffix. Identity is the journal's server id plus
 * journal id, which equals uses, while apply swaps in another facade's journal in place.
 */
package norvivex.plugins.server_record.record;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.TimeUtils;
import norvivex.model.User;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.server_record.view.missed_calls.cell.ParticipantCell;
import norvivex.plugins.sip_bridge.BridgeHistoryType;

/**
 * Exposes missed call journal records as server records
 */
public class ServerRecordMissedFacade implements IServerRecord {

    private static final Logger logger = LoggerFactory.getLogger(ServerRecordMissedFacade.class);

    /**
     * Not final because apply replaces it with the journal of an equal incoming record.
     */
    private UserJournal missedCall;

    /**
     * Extra selcall journals attached to this one. apply keeps them, and only clearCallLine
     * empties the list.
     */
    private final List<UserJournal> mergedSelCalls = new ArrayList<>();

    public ServerRecordMissedFacade(UserJournal missedCall) {
        this.missedCall = missedCall;
    }

    public boolean isLxrSelCall() {
        // A type that BridgeHistoryType cannot parse yields null here, which counts as not a
        // selcall.
        BridgeHistoryType.Kind kind = BridgeHistoryType.parse(missedCall.getType());
        return kind != null && kind.isSelCall();
    }

    public void putCallLineItem(UserJournal item) {
        // Deduplicates by server id and journal id, checked only against items already merged, so
        // adding the same entry twice keeps one copy.
        boolean alreadyMerged = mergedSelCalls.stream()
                .anyMatch(existing -> existing.getServerId() == item.getServerId()
                        && existing.getId() == item.getId());
        if (!alreadyMerged) {
            mergedSelCalls.add(item);
        }
    }

    public void clearCallLine() {
        mergedSelCalls.clear();
    }

    /**
     * @return the session id from the journal's client data, or -1 when unavailable
     */
    public long getLxrSessionId() {
        // A missing "session_id" key or a non-numeric value makes parseLong throw, which the catch
        // turns into -1.
        Map<String, String> client = ParticipantCell.parseData(missedCall.getData()).getClient();
        try {
            return client != null ? Long.parseLong(client.get("session_id")) : -1L;
        } catch (Exception ignore) {
            return -1L;
        }
    }

    /**
     * @return the call id from the journal's client data, or null when unavailable
     */
    public String getLxrCallId() {
        Map<String, String> client = ParticipantCell.parseData(missedCall.getData()).getClient();
        return client != null ? client.get("call_id") : null;
    }

    /**
     * The fixed values below mark the journal entry as a plain call, never merged or emergency.
     */
    @Override
    public boolean isMerged() {
        return false;
    }

    @Override
    public int getCallType() {
        return 0;
    }

    @Override
    public int getServerId() {
        return missedCall.getServerId();
    }

    @Override
    public int getCallId() {
        return missedCall.getId();
    }

    @Override
    public ServerRecordChannel getChannel() {
        // The channel and change lists below are null, not empty, so callers must check before
        // using them.
        return null;
    }

    @Override
    public boolean isEmergency() {
        return false;
    }

    @Override
    public String getBegin() {
        // Begin and end are the same creation time, so a missed-call record spans no time.
        return missedCall.getCreatedAt();
    }

    @Override
    public String getEnd() {
        return missedCall.getCreatedAt();
    }

    @Override
    public List<ServerRecordChange> getListenersChanges() {
        return null;
    }

    @Override
    public List<ServerRecordChange> getPttsChanges() {
        return null;
    }

    @Override
    public boolean isMissed() {
        // Any journal entry that does not belong to a connected call counts as missed.
        return !isOfConnectedCall();
    }

    public BridgeRecordTypes.RowDirection getBridgeDirection() {
        return BridgeRecordTypes.directionOf(missedCall);
    }

    public boolean isConnectedCall() {
        return BridgeRecordTypes.isConnectedCall(missedCall);
    }

    public boolean isOfConnectedCall() {
        return BridgeRecordTypes.isOfConnectedCall(missedCall);
    }

    @Override
    public int getLength() {
        // Clamps the long talk time to int range: 3,000,000,000 ms becomes 2,147,483,647.
        return (int) Math.min(Integer.MAX_VALUE, BridgeRecordTypes.talkTimeMillis(missedCall));
    }

    public UserJournal getMissedCall() {
        return missedCall;
    }

    public List<UserJournal> getAllSelCallJournals() {
        // The wrapped journal always comes first, followed by the merged ones in the order they
        // were added.
        List<UserJournal> all = new ArrayList<>();
        all.add(missedCall);
        all.addAll(mergedSelCalls);
        return all;
    }

    @Override
    public ServerRecordUser getSender() {
        User user = Globals.SERVICE.getUserManager().getUser(missedCall.getFromUser());
        // An unknown user id, such as 42, yields "#42" as both name and alias.
        if (user == null) {
            return new ServerRecordUser(missedCall.getFromUser(), //
                    "#" + missedCall.getFromUser(), //
                    "#" + missedCall.getFromUser());
        } else {
            return new ServerRecordUser(missedCall.getFromUser(), //
                    user.getName(), //
                    user.getNameAlias());
        }
    }

    @Override
    public ServerRecordUser getUser() {
        User user = Globals.SERVICE.getUserManager().getUser(missedCall.getToUser());
        if (user == null) {
            return new ServerRecordUser(missedCall.getToUser(), //
                    "#" + missedCall.getToUser(), //
                    "#" + missedCall.getToUser());
        } else {
            return new ServerRecordUser(missedCall.getToUser(), //
                    user.getName(), //
                    user.getNameAlias());
        }
    }

    @Override
    public long getDuration() {
        return BridgeRecordTypes.talkTimeMillis(missedCall);
    }

    @Override
    public ServerRecordType getRecordType() {
        return ServerRecordType.switchToValue(BridgeRecordTypes.typeOf(missedCall));
    }

    @Override
    public String getParticipantString() {
        StringBuilder participantString = new StringBuilder();
        // Selcalls show the local party and the gate from the parsed client data, while other
        // calls show the sender and receiver through ParticipantCell.
        if (isLxrSelCall()) {
            participantString.append(buildLxrMeString());
            participantString.append(", ");
            participantString.append(buildLxrGateString());
        } else {
            var fromUser = Globals.SERVICE.getUserManager().getUser(missedCall.getFromUser());
            var toUser = Globals.SERVICE.getUserManager().getUser(missedCall.getToUser());
            participantString.append(ParticipantCell.getParticipantsString(fromUser, missedCall.getFromUser(), missedCall, true));
            participantString.append(", ");
            participantString.append(ParticipantCell.getParticipantsString(toUser, missedCall.getToUser(), missedCall, false));
        }
        // Suffix built from this journal and all merged selcall journals
        participantString.append(LxrSelCallFormatter.endSuffix(getAllSelCallJournals()));
        return participantString.toString();
    }

    private String buildLxrMeString() {
        Map<String, String> current = ParticipantCell.parseData(missedCall.getData()).getCurrent();

        // Falls back from the resolved user name to the "pstn" value, then to an empty string.
        String name = current != null ? ParticipantCell.resolveUserName(current) : null;
        if (name != null) {
            return name;
        }
        return current != null && current.get("pstn") != null ? current.get("pstn") : "";
    }

    private String buildLxrGateString() {
        List<UserJournal> allEntries = new ArrayList<>();
        allEntries.add(missedCall);
        allEntries.addAll(mergedSelCalls);

        return LxrSelCallFormatter.format(allEntries);
    }

    @Override
    public long getBeginAsLong() {
        return TimeUtils.getTimeMillis(missedCall.getCreatedAt());
    }

    @Override
    public long getEndAsLong() {
        return getBeginAsLong();
    }

    @Override
    public DynamicCallConfig getDynamicCallConfig() {
        return null;
    }

    public Collection<ServerRecord> getCallLine() {
        return null;
    }

    @Override
    public void apply(IServerRecord rec) throws Exception {
        // Only the journal reference is taken over. The merged list stays as it is, and any other
        // record type throws.
        if (rec instanceof ServerRecordMissedFacade) {
            this.missedCall = ((ServerRecordMissedFacade)rec).missedCall;
        } else {
            throw new Exception("invalid source record type");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServerRecordMissedFacade that = (ServerRecordMissedFacade)o;
        // Two facades are equal when their journals share a server id and a journal id, whatever
        // their merged selcalls.
        return missedCall.getServerId() == that.missedCall.getServerId() && missedCall.getId() == that.missedCall.getId();
    }

}
