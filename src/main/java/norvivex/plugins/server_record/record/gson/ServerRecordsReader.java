/*
 * Reads the server's call-history JSON as a stream, builds record objects from the "calls" array
 * and keeps only those the signed-in user may see. readServerRecords locates the array.
 * readRecordArray applies the visibility rules. readRecord and the smaller readers each walk one
 * JSON object by key, skipping keys they do not know. Visibility depends on the current user's
 * configuration flags and on PermissionPlugin channel checks. The single Gson instance is used
 * only for the nested dynamic call configuration, which arrives as an escaped JSON string.
 */
package norvivex.plugins.server_record.record.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.server_record.record.DynamicCallConfig;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecord;
import norvivex.plugins.server_record.record.ServerRecordChange;
import norvivex.plugins.server_record.record.ServerRecordChannel;
import norvivex.plugins.server_record.record.ServerRecordUser;

public class ServerRecordsReader {

    /**
     * Shared by every readServerRecordDynamicCallConfig call. The streaming readers below do not
     * use it.
     */
    private Gson gson = new GsonBuilder()
            .create();

    /**
     * Returns null, not an empty list, when the top-level object has no "calls" key. Both readers
     * are closed in the finally block even when parsing fails.
     */
    public List<IServerRecord> readServerRecords(Reader reader) throws IOException {

        JsonReader jsonReader = new JsonReader(reader);
        // This runs before the try block, so a body that does not start with an object throws
        // without closing the readers.
        jsonReader.beginObject();

        List<IServerRecord> serverRecords = null;

        try {
            while (jsonReader.hasNext()) {
                String tokenName = jsonReader.nextName();
                if (tokenName.equals("calls")) {
                    serverRecords = readRecordArray(jsonReader);
                    // Stops at the first "calls" key. Any keys after it are never read, which is
                    // fine because the stream is closed right after.
                    break;
                }
                // nextName consumed only the key, so the value must be skipped to move on to the
                // next key.
                jsonReader.skipValue();
            }
        } finally {
            jsonReader.close();
            reader.close();
        }

        return serverRecords;
    }

    /**
     * The array is only consumed when a user is signed in. With no current user an empty list is
     * returned and the caller closes the stream with the array still unread.
     */
    private List<IServerRecord> readRecordArray(JsonReader reader) throws IOException {
        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        List<IServerRecord> records = new ArrayList<IServerRecord>();

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null) return records;

        // Only the exact string "1" enables a flag. A missing crisis_team_member counts as off,
        // while a missing allow_em counts as on.
        boolean crisis_team_member = "1".equals(currentUser.getConfigOrDefault("crisis_team_member", "0"));
        boolean allow_em = "1".equals(currentUser.getConfigOrDefault("allow_em", "1"));

        reader.beginArray();

        while (reader.hasNext()) {

            // Parsing sits outside the try block, so malformed JSON aborts the whole read. Errors
            // inside the filtering step only drop that one record after printing the stack trace.
            ServerRecord serverRecord = readRecord(reader);

            try {
                // The caller is the user of the first PTT change. It stays -1 when there are none,
                // so no real user id can match it.
                int callerId = -1;
                List<ServerRecordChange> pttsChanges = serverRecord.getPttsChanges();
                if (pttsChanges != null && pttsChanges.size() > 0) {
                    callerId = pttsChanges.get(0).getUser().getId();
                }

                // Emergency calls are shown depending on crisis team membership and emergency permission
                if (serverRecord.isEmergency()) {
                    // Crisis-team members with allow_em see every emergency record, and those
                    // without it see only records started by someone else. Other users see only
                    // their own, and only with allow_em. For example, a non-member with id 7 and
                    // allow_em on keeps a record whose first PTT user is 7 and drops one whose
                    // first PTT user is 8.
                    if (crisis_team_member) {
                        if (allow_em) {
                            records.add(serverRecord);
                        } else if (currentUser.getId() != callerId) {
                            records.add(serverRecord);
                        }
                    } else {
                        if (allow_em && currentUser.getId() == callerId) {
                            records.add(serverRecord);
                        }
                    }
                } else if (serverRecord.getUser() != null) {
                    records.add(serverRecord);
                } else {
                    // Prefixing "" turns a null name into "null", so startsWith cannot fail. A
                    // null channel still throws here and the record is dropped by the catch.
                    if (("" + serverRecord.getChannel().getName()).startsWith("video call #")) {
                        serverRecord.setCallType(0);
                    } else if (("" + serverRecord.getChannel().getName()).startsWith("ptv call #")) {
                        serverRecord.setCallType(0);
                    }
                    // The channel must pass both the enter check and the listen check; either one
                    // alone is not enough.
                    if (permissionPlugin.canEnter(serverRecord.getChannel().getId()) && permissionPlugin.canListen(serverRecord.getChannel().getId())) {
                        records.add(serverRecord);
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        reader.endArray();

        return records;
    }

    /**
     * Each known key is read with a type-specific call, so a value of the wrong JSON type throws
     * and aborts the whole read. Unknown keys are skipped.
     */
    private ServerRecord readRecord(JsonReader reader) throws IOException {
        ServerRecord record = new ServerRecord();

        reader.beginObject();

        while (reader.hasNext()) {
            String tokenName = reader.nextName();

            if (tokenName.equals("call_type")) {
                record.setCallType(reader.nextInt());
                continue;
            }

            if (tokenName.equals("server_id")) {
                record.setServerId(reader.nextInt());
                continue;
            }

            if (tokenName.equals("call_id")) {
                record.setCallId(reader.nextInt());
                continue;
            }

            if (tokenName.equals("channel")) {
                record.setChannel(readServerRecordChannel(reader));
                continue;
            }

            if (tokenName.equals("emergency")) {
                record.setEmergency(reader.nextBoolean());
                continue;
            }

            if (tokenName.equals("begin")) {
                record.setBegin(reader.nextString());
                continue;
            }

            if (tokenName.equals("end")) {
                record.setEnd(reader.nextString());
                continue;
            }

            if (tokenName.equals("listeners_changes")) {
                record.setListenersChanges(readServerRecordChangeList(reader));
                continue;
            }

            if (tokenName.equals("ptts_changes")) {
                record.setPttsChanges(readServerRecordChangeList(reader));
                continue;
            }

            if (tokenName.equals("missed")) {
                record.setMissed(reader.nextBoolean());
                continue;
            }

            if (tokenName.equals("length")) {
                record.setLength(reader.nextInt());
                continue;
            }

            if (tokenName.equals("sender")) {
                record.setSender(readServerRecordUser(reader));
                continue;
            }

            if (tokenName.equals("user")) {
                record.setUser(readServerRecordUser(reader));
                continue;
            }

            if (tokenName.equals("dynamic_call_config")) {
                // The configuration is embedded as a string holding escaped JSON, not as a nested
                // object.
                String dccJson = reader.nextString();
                DynamicCallConfig dcc = readServerRecordDynamicCallConfig(dccJson);
                record.setDynamicCallConfig(dcc);

                User user = Globals.SERVICE.getUserManager().getUser(dcc.getCreatorId());
                // A sender taken from the JSON wins only if its key comes first; a later "sender"
                // key overwrites the creator-derived one.
                if (record.getSender() == null && user != null) {
                    record.setSender(new ServerRecordUser(user.getId(), user.getName(), user.getNameAlias()));
                }
                continue;
            }

            reader.skipValue();
        }

        reader.endObject();
        return record;
    }

    /**
     * unescapeJava removes the backslash escapes so Gson can map the inner JSON onto
     * DynamicCallConfig.
     */
    private DynamicCallConfig readServerRecordDynamicCallConfig(String jsonString) {
        return gson.fromJson(StringEscapeUtils.unescapeJava(jsonString), DynamicCallConfig.class);
    }

    /**
     * Keeps array order, so the first element is the earliest entry in the JSON. readRecordArray
     * relies on this order when it treats the first PTT change as the caller.
     */
    private List<ServerRecordChange> readServerRecordChangeList(JsonReader reader) throws IOException {
        List<ServerRecordChange> listenersChanges = new ArrayList<>();

        reader.beginArray();

        while (reader.hasNext()) {
            listenersChanges.add(readServerRecordChange(reader));
        }

        reader.endArray();

        return listenersChanges;

    }

    /**
     * Begin and end are kept as the raw strings from the JSON, and keys that are absent leave the
     * setters uncalled.
     */
    private ServerRecordChange readServerRecordChange(JsonReader reader) throws IOException {
        ServerRecordChange serverRecordChange = new ServerRecordChange();

        reader.beginObject();

        while (reader.hasNext()) {
            String tokenName = reader.nextName();

            if (tokenName.equals("begin")) {
                serverRecordChange.setBegin(reader.nextString());
                continue;
            }

            if (tokenName.equals("end")) {
                serverRecordChange.setEnd(reader.nextString());
                continue;
            }

            if (tokenName.equals("user")) {
                serverRecordChange.setUser(readServerRecordUser(reader));
                continue;
            }

            reader.skipValue();
        }

        reader.endObject();

        return serverRecordChange;
    }

    /**
     * Only id and name are read. A channel object missing either leaves that field at whatever the
     * new ServerRecordChannel holds.
     */
    private ServerRecordChannel readServerRecordChannel(JsonReader reader) throws IOException {
        ServerRecordChannel channel = new ServerRecordChannel();

        reader.beginObject();

        while (reader.hasNext()) {
            String tokenName = reader.nextName();

            if (tokenName.equals("id")) {
                channel.setId(reader.nextInt());
                continue;
            }

            if (tokenName.equals("name")) {
                channel.setName(reader.nextString());
                continue;
            }

            reader.skipValue();
        }

        reader.endObject();
        return channel;

    }

    /**
     * Reads id, name and alias, the same fields readRecord supplies when it builds a sender from a
     * known local user.
     */
    private ServerRecordUser readServerRecordUser(JsonReader reader) throws IOException {
        ServerRecordUser user = new ServerRecordUser();

        reader.beginObject();

        while (reader.hasNext()) {
            String tokenName = reader.nextName();

            if (tokenName.equals("id")) {
                user.setId(reader.nextInt());
                continue;
            }

            if (tokenName.equals("name")) {
                user.setName(reader.nextString());
                continue;
            }

            if (tokenName.equals("alias")) {
                user.setAlias(reader.nextString());
                continue;
            }

            reader.skipValue();
        }

        reader.endObject();
        return user;
    }
}
