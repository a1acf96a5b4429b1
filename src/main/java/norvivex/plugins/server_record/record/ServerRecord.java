/*
 * Holds one call record read by Gson from the JSON keys named in @SerializedName, and derives from
 * it a record type, a localized participant line and begin/end times in milliseconds.
 * getRecordType drives getParticipantString, which shows the sender and user for individual calls
 * and the channel plus PTT and listener users for group calls. equals and hashCode rest only on
 * server id and call id, so two records with that pair count as the same call in lists, sets and
 * maps. apply overwrites every field from another ServerRecord.
 */
package norvivex.plugins.server_record.record;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.server_record.ServerRecordPlugin;

public class ServerRecord implements IServerRecord
{
    private static final Logger logger = LoggerFactory.getLogger(ServerRecord.class);

    /**
     * Shared with ServerRecordChange; XXX accepts an ISO offset such as Z or +03:00.
     */
    public static final String DATE_MASK_WITH_MS = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    @SerializedName("call_type")
    private int callType;

    @SerializedName("server_id")
    private int serverId;

    @SerializedName("call_id")
    private int callId;

    @SerializedName("channel")
    private ServerRecordChannel channel;

    @SerializedName("emergency")
    private boolean emergency;

    @SerializedName("begin")
    private String begin;

    @SerializedName("end")
    private String end;

    /**
     * Read by getGroupCallString after the PTT users, so listener-only users are listed last.
     */
    @SerializedName("listeners_changes")
    private List<ServerRecordChange> listenersChanges;

    @SerializedName("ptts_changes")
    private List<ServerRecordChange> pttsChanges;

    @SerializedName("missed")
    private boolean missed;

    /**
     * getDuration returns this value unchanged, only widened to long.
     */
    @SerializedName("length")
    private int length;

    @SerializedName("sender")
    private ServerRecordUser sender;

    @SerializedName("user")
    private ServerRecordUser user;

    @SerializedName("dynamic_call_config")
    private DynamicCallConfig dynamicCallConfig;

    @Override
    public int getCallType()
    {
        return callType;
    }

    public void setCallType(int callType)
    {
        this.callType = callType;
    }

    @Override
    public int getServerId()
    {
        return serverId;
    }

    public void setServerId(int serverId)
    {
        this.serverId = serverId;
    }

    @Override
    public int getCallId()
    {
        return callId;
    }

    public void setCallId(int callId)
    {
        this.callId = callId;
    }

    @Override
    public ServerRecordChannel getChannel()
    {
        return channel;
    }

    public void setChannel(ServerRecordChannel channel)
    {
        this.channel = channel;
    }

    @Override
    public boolean isEmergency()
    {
        return emergency;
    }

    public void setEmergency(boolean emergency)
    {
        this.emergency = emergency;
    }

    @Override
    public String getBegin()
    {
        return begin;
    }

    public void setBegin(String begin)
    {
        this.begin = begin;
    }

    @Override
    public String getEnd()
    {
        return end;
    }

    public void setEnd(String end)
    {
        this.end = end;
    }

    @Override
    public List<ServerRecordChange> getListenersChanges()
    {
        return listenersChanges;
    }

    public void setListenersChanges(List<ServerRecordChange> listenersChanges)
    {
        this.listenersChanges = listenersChanges;
    }

    @Override
    public List<ServerRecordChange> getPttsChanges()
    {
        return pttsChanges;
    }

    public void setPttsChanges(List<ServerRecordChange> pttsChanges)
    {
        this.pttsChanges = pttsChanges;
    }

    @Override
    public boolean isMissed()
    {
        return missed;
    }

    public void setMissed(boolean missed)
    {
        this.missed = missed;
    }

    @Override
    public int getLength()
    {
        return length;
    }

    public void setLength(int length)
    {
        this.length = length;
    }

    @Override
    public ServerRecordUser getSender()
    {
        return sender;
    }

    public void setSender(ServerRecordUser sender)
    {
        this.sender = sender;
    }

    @Override
    public ServerRecordUser getUser()
    {
        return user;
    }

    public void setUser(ServerRecordUser user)
    {
        this.user = user;
    }

    @Override
    public long getDuration()
    {
        return getLength();
    }

    @Override
    public ServerRecordType getRecordType()
    {
        // The call type is checked first, then the emergency flag, then the channel name prefix.
        // E.g. type 0, not emergency, channel "ptv call #5" gives TEMPORARY_GROUP_CALL_PTV; type 2
        // gives INDIVIDUAL_CALL_VOICE whatever the flag or channel.
        if (callType == 0) {
            if (emergency) {
                return ServerRecordType.EMERGENCY_GROUP_CALL_VOICE;
            } else {
                // lang3 startsWith returns false for a null name, so a channel without a name
                // falls through to STATIC_GROUP_CALL_VOICE; the match is case-sensitive.
                if (channel != null && StringUtils.startsWith(channel.getName(), "ptv call #")) {
                    return ServerRecordType.TEMPORARY_GROUP_CALL_PTV;
                } else if (channel != null && StringUtils.startsWith(channel.getName(), "video call #")) {
                    return ServerRecordType.TEMPORARY_GROUP_CALL_VIDEO;
                } else {
                    return ServerRecordType.STATIC_GROUP_CALL_VOICE;
                }
            }
        } else {
            return ServerRecordType.INDIVIDUAL_CALL_VOICE;
        }
    }

    @Override
    public String getParticipantString()
    {
        String participantString = "";

        // A type not named in either branch leaves the empty string.
        if (getRecordType() == ServerRecordType.INDIVIDUAL_CALL_VOICE) {
            participantString = getIndividualCallString();
        } else if (getRecordType() == ServerRecordType.STATIC_GROUP_CALL_VOICE ||
                getRecordType() == ServerRecordType.TEMPORARY_GROUP_CALL_VOICE ||
                getRecordType() == ServerRecordType.TEMPORARY_GROUP_CALL_VIDEO ||
                getRecordType() == ServerRecordType.TEMPORARY_GROUP_CALL_PTV ||
                getRecordType() == ServerRecordType.EMERGENCY_GROUP_CALL_VOICE) {
            participantString = getGroupCallString();
        }

        return participantString;
    }

    private String getIndividualCallString()
    {
        // Sender comes before user and null ones are skipped; with neither, the result is only the
        // "users" label followed by ": ".
        List<ServerRecordUser> serverRecordUsers = new ArrayList<>();

        if (getSender() != null) {
            serverRecordUsers.add(getSender());
        }

        if (getUser() != null) {
            serverRecordUsers.add(getUser());
        }

        return getUsersString(serverRecordUsers);
    }

    private String getGroupCallString()
    {
        String channelString = "";
        String userNamesString;
        List<String> userNames = null;

        // The channel line ends in a newline, so the user names start on a second line; a null
        // channel name prints as "".
        if (getChannel() != null) {
            channelString = String.format("%s: %s\n",
                    ServerRecordPlugin.getResourceByName("channel"),
                    StringUtils.defaultString(getChannel().getName()));
        }

        if (getPttsChanges() != null) {
            // PTT users come first and listener users are appended to the same list.
            userNames = getUsersFromRecord(getPttsChanges());
        }

        if (getListenersChanges() != null) {
            if (userNames != null) {
                userNames.addAll(getUsersFromRecord(getListenersChanges()));
            } else {
                userNames = getUsersFromRecord(getListenersChanges());
            }
        }

        if (userNames != null) {
            // A person who both spoke and listened appears in both lists, so names are
            // deduplicated again, keeping the first occurrence.
            userNamesString = StringUtils.join(userNames.stream().distinct().collect(Collectors.toList()), ", ");
        } else {
            userNamesString = "";
        }

        return String.format("%s%s", channelString, userNamesString);
    }

    private List<String> getUsersFromRecord(List<ServerRecordChange> serverRecords)
    {
        // The channel plugin is looked up once per list, not once per user.
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        return serverRecords
                .stream()
                .flatMap(userSession -> {
                    User user = Globals.SERVICE.getUserManager().getUser(userSession.getUserId());
                    return user != null ? Stream.of(user) : Stream.empty();
                })
                .distinct()
                .map(channelPlugin::userToSpeakedSourceName)
                .collect(Collectors.toList());
    }

    private String getUsersString(List<ServerRecordUser> serverRecordUsers)
    {
        List<String> userStrings = new ArrayList<>();

        for (ServerRecordUser serverRecordUser : serverRecordUsers) {
            // E.g. name "A" with alias "B" gives "A (B)"; a null name gives "" and a blank alias
            // adds nothing.
            String userString = StringUtils.defaultString(serverRecordUser.getName());
            if (StringUtils.isNotBlank(serverRecordUser.getAlias())) {
                userString += " (" + serverRecordUser.getAlias() + ")";
            }
            userStrings.add(userString);
        }

        return String.format("%s: %s",
                ServerRecordPlugin.getResourceByName("users"),
                StringUtils.join(userStrings, ", "));
    }

    @Override
    public long getBeginAsLong()
    {
        try {
            // A new SimpleDateFormat is built per call because that class is not thread-safe. A
            // parse failure yields -1, which ServerRecordComparator sorts before any real time
            // when ascending.
            return new SimpleDateFormat(DATE_MASK_WITH_MS).parse(begin).getTime();
        } catch (ParseException e) {
            logger.warn("Exception on parse begin datetime of call");
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public long getEndAsLong()
    {
        try {
            return new SimpleDateFormat(DATE_MASK_WITH_MS).parse(end).getTime();
        } catch (ParseException e) {
            logger.warn("Exception on parse end datetime of call");
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public DynamicCallConfig getDynamicCallConfig()
    {
        return dynamicCallConfig;
    }

    public void setDynamicCallConfig(DynamicCallConfig dynamicCallConfig)
    {
        this.dynamicCallConfig = dynamicCallConfig;
    }

    @Override
    public boolean isMerged()
    {
        // A single record is never merged; only a facade holding more than one record reports
        // true.
        return false;
    }

    @Override
    public void apply(IServerRecord record) throws Exception
    {
        // Only another ServerRecord is accepted. The lists and nested objects are shared by
        // reference.
        if (record instanceof ServerRecord) {
            this.callType = record.getCallType();
            this.serverId = record.getServerId();
            this.callId = record.getCallId();
            this.channel = record.getChannel();
            this.emergency = record.isEmergency();
            this.begin = record.getBegin();
            this.end = record.getEnd();
            this.listenersChanges = record.getListenersChanges();
            this.pttsChanges = record.getPttsChanges();
            this.missed = record.isMissed();
            this.length = record.getLength();
            this.sender = record.getSender();
            this.user = record.getUser();
            this.dynamicCallConfig = record.getDynamicCallConfig();
        } else {
            throw new Exception("invalid source record type");
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        ServerRecord that = (ServerRecord) o;

        // Only the two ids matter; records differing in begin, users or any other field are still
        // equal.
        return serverId == that.serverId && callId == that.callId;
    }

    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals, so equal records hash alike.
        int result = serverId;
        result = 31 * result + callId;
        return result;
    }
}
