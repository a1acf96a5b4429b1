/*
 * Contract for a server call record: call, server and channel identity, begin and end as strings
 * and as longs, listener and PTT change lists, sender and user, record type and dynamic-call
 * config. apply takes another record and may throw any exception.
 */
package norvivex.plugins.server_record.record;

import java.util.List;

public interface IServerRecord {

    int getCallType();

    int getServerId();

    int getCallId();

    ServerRecordChannel getChannel();

    boolean isEmergency();

    String getBegin();

    String getEnd();

    List<ServerRecordChange> getListenersChanges();

    List<ServerRecordChange> getPttsChanges();

    boolean isMissed();

    int getLength();

    ServerRecordUser getSender();

    ServerRecordUser getUser();

    long getDuration();

    ServerRecordType getRecordType();

    String getParticipantString();

    long getBeginAsLong();

    long getEndAsLong();

    DynamicCallConfig getDynamicCallConfig();

    boolean isMerged();

    void apply(IServerRecord record) throws Exception;
}
