/*
 * Merges one or more ServerRecords of one call line into a single IServerRecord. The earliest
 * record in callLine serves as the base and answers most getters. Once more than one record is
 * held, length, duration and end time run from the first begin to the last record's end. Journal
 * entries of SEL calls attached here add their codes and end suffix to the participant string via
 * LxrSelCallFormatter.
 */
package norvivex.plugins.server_record.record;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import norvivex.plugins.event_journal.model.UserJournal;

public class ServerRecordFacade implements IServerRecord
{
    /**
     * After each merge this is the first element of callLine; apply and putCallLineItem replace
     * it.
     */
    private ServerRecord baseServerRecord;

    /**
     * contains relies on ServerRecord.equals, so a record with the same server and call id is held
     * only once.
     */
    private final List<ServerRecord> callLine;

    /**
     * LXR SEL-звонки, привязанные к этой записи.
     */
    private final List<UserJournal> attachedSelCalls = new ArrayList<>();

    public ServerRecordFacade(ServerRecord serverRecord)
    {
        baseServerRecord = serverRecord;
        callLine = new ArrayList<>();
        callLine.add(serverRecord);
    }

    /** Привязывает SEL-звонок, если такого ещё нет (по серверу+id из журнала). */
    public void attachSelCall(UserJournal selCall)
    {
        // Entries match on server id and journal id, so attaching the same entry twice leaves the
        // list unchanged.
        boolean already = attachedSelCalls.stream()
                .anyMatch(existing -> existing.getServerId() == selCall.getServerId()
                        && existing.getId() == selCall.getId());
        if (!already) {
            attachedSelCalls.add(selCall);
        }
    }

    public List<UserJournal> getAttachedSelCalls()
    {
        // The live list is returned, so changes made through it show up in getParticipantString.
        return attachedSelCalls;
    }

    public void clearAttachedSelCalls()
    {
        attachedSelCalls.clear();
    }

    /** Идентификатор звонка из динамической конфигурации записи, либо {@code null}. */
    public String getLxrCallId()
    {
        return getDynamicCallConfig() != null ? getDynamicCallConfig().getCallId() : null;
    }


    public void putCallLineItem(ServerRecord serverRecord)
    {
        // Puts the base back if it is absent, so it stays part of the line before the new record
        // is compared.
        if (!callLine.contains(baseServerRecord)) {
            callLine.add(baseServerRecord);
        }

        // A record of a call already in the line changes neither the order nor the base.
        if (callLine.contains(serverRecord)) {
            return;
        }

        callLine.add(serverRecord);
        // Sorts by begin time and makes the earliest record the base; e.g. base beginning at 2000
        // ms and a new record at 1000 ms makes the new record the base.
        callLine.sort((o1, o2) -> (int) Math.signum(o1.getBeginAsLong() - o2.getBeginAsLong()));
        baseServerRecord = callLine.get(0);
    }

    @Override
    public boolean isMerged()
    {
        return callLine.size() > 1;
    }

    @Override
    public void apply(IServerRecord record) throws Exception
    {
        if (record instanceof ServerRecordFacade) {
            // Copies the base and call line only; the attached SEL calls of this facade are kept.
            this.baseServerRecord = ((ServerRecordFacade) record).baseServerRecord;
            this.callLine.clear();
            this.callLine.addAll(((ServerRecordFacade) record).callLine);
        } else {
            throw new Exception("invalid source record type");
        }
    }

    @Override
    public int getCallType()
    {
        return baseServerRecord.getCallType();
    }

    @Override
    public int getServerId()
    {
        return baseServerRecord.getServerId();
    }

    @Override
    public int getCallId()
    {
        return baseServerRecord.getCallId();
    }

    @Override
    public ServerRecordChannel getChannel()
    {
        return baseServerRecord.getChannel();
    }

    @Override
    public boolean isEmergency()
    {
        return baseServerRecord.isEmergency();
    }

    @Override
    public String getBegin()
    {
        return baseServerRecord.getBegin();
    }

    @Override
    public String getEnd()
    {
        return baseServerRecord.getEnd();
    }

    @Override
    public List<ServerRecordChange> getListenersChanges()
    {
        return baseServerRecord.getListenersChanges();
    }

    @Override
    public List<ServerRecordChange> getPttsChanges()
    {
        return baseServerRecord.getPttsChanges();
    }

    @Override
    public boolean isMissed()
    {
        return baseServerRecord.isMissed();
    }

    @Override
    public int getLength()
    {
        // With one record the base's own length is used. Otherwise it is the last record's end
        // minus the first record's begin in milliseconds, e.g. begin 1000 and end 61000 give
        // 60000. The last record is the last by begin time, not by end time.
        if (callLine.size() < 2) {
            return baseServerRecord.getLength();
        }
        return (int) (callLine.get(callLine.size() - 1).getEndAsLong() - callLine.get(0).getBeginAsLong());
    }

    @Override
    public ServerRecordUser getSender()
    {
        return baseServerRecord.getSender();
    }

    @Override
    public ServerRecordUser getUser()
    {
        return baseServerRecord.getUser();
    }

    @Override
    public long getDuration()
    {
        if (callLine.size() < 2) {
            // Same span as getLength but kept as long.
            return baseServerRecord.getDuration();
        }
        return callLine.get(callLine.size() - 1).getEndAsLong() - callLine.get(0).getBeginAsLong();
    }

    @Override
    public ServerRecordType getRecordType()
    {
        return baseServerRecord.getRecordType();
    }

    @Override
    public String getParticipantString()
    {
        // The base line comes first, then " (codes)", then the end suffix, e.g. "Users: A, B
        // (391:s) - <cause>".
        String base = baseServerRecord.getParticipantString();

        // Коды привязанных SEL-звонков дописываются в скобках после строки участников.
        if (!attachedSelCalls.isEmpty()) {
            // formatCodesOnly still returns "" when no attached entry has a number, hence the
            // second check.
            String codes = LxrSelCallFormatter.formatCodesOnly(attachedSelCalls);
            if (!codes.isEmpty()) {
                base += " " + codes;
            }
        }

        // Затем суффикс о перехвате звонка и причине окончания, если они есть.
        return base + LxrSelCallFormatter.endSuffix(attachedSelCalls);
    }

    @Override
    public long getBeginAsLong()
    {
        return baseServerRecord.getBeginAsLong();
    }

    @Override
    public long getEndAsLong()
    {
        if (callLine.size() < 2) {
            return baseServerRecord.getEndAsLong();
        }
        // The end of the record that begins last.
        return callLine.get(callLine.size() - 1).getEndAsLong();
    }

    @Override
    public DynamicCallConfig getDynamicCallConfig()
    {
        return baseServerRecord.getDynamicCallConfig();
    }

    public Collection<ServerRecord> getCallLine()
    {
        // Returns the live list, sorted by begin time.
        return callLine;
    }

    /**
     * Compares the base record's server and call ids and the size of the call line;
     * attached SEL calls are ignored.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        ServerRecordFacade that = (ServerRecordFacade) o;

        return ((baseServerRecord.getServerId() == that.baseServerRecord.getServerId()) &&
                (baseServerRecord.getCallId() == that.baseServerRecord.getCallId())) &&
                (callLine.size() == that.callLine.size());
    }
}
