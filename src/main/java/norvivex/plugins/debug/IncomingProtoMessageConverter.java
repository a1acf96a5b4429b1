/*
 * Turns an incoming protocol message, given as its MessageType and raw bytes, into a multi-line
 * text summary. convert wraps the parsing switch and turns any exception into a one-line error, so
 * callers get a string back even for bad input. For a small set of types, the bytes are parsed
 * with the generated NorvivexProto classes, and each field is printed as a "Label value" line,
 * showing "no data" when the field is unset. Most other types print only their name, or their name
 * with a "(content not printed out)" marker, and their bytes are never read.
 */
package norvivex.plugins.debug;

import de.vontis.vontis.NorvivexProto;

import java.io.IOException;

import norvivex.service.MessageType;

/**
 * Holds no fields, so a single instance can serve any number of calls.
 */
public class IncomingProtoMessageConverter {

    /**
     * Any exception thrown while parsing or formatting is caught here instead of propagating. This
     * includes bytes that do not match the message class chosen for the type, so the caller always
     * receives text.
     */
    public String convert(MessageType messageType, byte[] data) {
        try {
            return convertSafely(messageType, data);
        } catch (Exception e) {
            // The fallback reports the enum ordinal rather than a wire id. If Reject were the
            // third constant declared in MessageType, the text would read "Can't parse message
            // with type 2", and the number shifts whenever constants are reordered.
            return String.format("Can't parse message with type %d", messageType.ordinal());
        }
    }

    /**
     * Declares IOException because parseFrom on generated protobuf classes throws
     * InvalidProtocolBufferException, a subclass of IOException, when the bytes cannot be decoded
     * as the expected message.
     */
    private String convertSafely(MessageType messageType, byte[] data) throws IOException {
        // One builder per call collects the text. Each case first appends the message name, then
        // one line per field, with "\n" between lines.
        StringBuilder incomingMessageBuilder = new StringBuilder();
        // Only the cases that call parseFrom read data. For every other case the bytes are
        // ignored, so even an empty or malformed payload of those types yields its fixed text
        // without error.
        switch (messageType) {
        // Username, device id and reconnect flag are printed as received. The password line goes
        // through DebugRedaction.presence, so it shows only "<set>" or "<not set>", and a password
        // that is set but empty reads "<not set>".
        case Authenticate:
            // An empty byte array parses to a message with no fields set. In that case every
            // has-check fails and every line after "Authenticate" reads "no data".
            NorvivexProto.Authenticate authenticate = NorvivexProto.Authenticate.parseFrom(data);
            incomingMessageBuilder
                    .append("Authenticate").append("\n")
                    .append("Username ").append(authenticate.hasUsername() ? authenticate.getUsername() : "no data").append("\n")
                    .append("Password ").append(DebugRedaction.presence(authenticate.hasPassword(), authenticate.getPassword())).append("\n")
                    .append("DeviceId ").append(authenticate.hasDeviceId() ? authenticate.getDeviceId() : "no data").append("\n")
                    .append("Reconnect ").append(authenticate.hasReconnect() ? authenticate.getReconnect() : "no data");

            break;
        // This case and the similar ones below append a fixed marker without parsing, so neither
        // the contents nor the size of these messages reach the output.
        case BanList:
            incomingMessageBuilder.append("BanList (content not printed out)");
            break;
        case Reject:
            // Enum fields such as Type are printed with getNumber(), the numeric wire value,
            // rather than the constant name. An enum value declared with number 3 therefore
            // appears as "Type 3".
            NorvivexProto.Reject reject = NorvivexProto.Reject.parseFrom(data);
            incomingMessageBuilder.append("Reject").append("\n")
                    .append("Reason ").append(reject.hasReason() ? reject.getReason() : "no data").append("\n")
                    .append("Type ").append(reject.hasType() ? reject.getType().getNumber() : "no data");
            break;
        case ServerSync:
            // The has-checks matter because protobuf getters on unset fields return defaults (0,
            // empty string, false). Without the checks those defaults would look like real values.
            NorvivexProto.ServerSync serverSync = NorvivexProto.ServerSync.parseFrom(data);
            // Each ternary mixes a number, boolean or string result with the "no data" string, so
            // its type becomes Object and the builder appends it via String.valueOf. That is how
            // one call site can print either a number or the placeholder.
            incomingMessageBuilder.append("ServerSync").append("\n")
                    .append("WelcomeText ").append(serverSync.hasWelcomeText() ? serverSync.getWelcomeText() : "no data").append("\n")
                    .append("CallSurvived ").append(serverSync.hasCallSurvived() ? serverSync.getCallSurvived().getNumber() : "no data").append("\n")
                    .append("MaxBandwidth ").append(serverSync.hasMaxBandwidth() ? serverSync.getMaxBandwidth() : "no data").append("\n")
                    .append("Permissions ").append(serverSync.hasPermissions() ? serverSync.getPermissions() : "no data").append("\n")
                    .append("Session ").append(serverSync.hasSession() ? serverSync.getSession() : "no data");
            break;
        case ChannelRemove:
            // ChannelRemove carries only a channel id. With the field unset, the output is the two
            // lines "ChannelRemove" and "ChannelId no data".
            NorvivexProto.ChannelRemove channelRemove = NorvivexProto.ChannelRemove.parseFrom(data);
            incomingMessageBuilder.append("ChannelRemove").append("\n")
                    .append("ChannelId ").append(channelRemove.hasChannelId() ? channelRemove.getChannelId() : "no data");
            break;
        case ChannelState:
            NorvivexProto.ChannelState channelState = NorvivexProto.ChannelState.parseFrom(data);
            // The header lines end with "\n" followed by "\nConfig:\n". This leaves a blank line
            // before the Config heading, and the heading is printed even when the config list is
            // empty.
            incomingMessageBuilder.append("ChannelState").append("\n")
                    .append("ChannelId ").append(channelState.hasChannelId() ? channelState.getChannelId() : "no data").append("\n")
                    .append("Name ").append(channelState.hasName() ? channelState.getName() : "no data").append("\n")
                    .append("Description ").append(channelState.hasDescription() ? channelState.getDescription() : "no data").append("\n")
                    .append("Parent ").append(channelState.hasParent() ? channelState.getParent() : "no data").append("\n")
                    .append("Position ").append(channelState.hasPosition() ? channelState.getPosition() : "no data").append("\n")
                    .append("Temporary ").append(channelState.hasTemporary() ? channelState.getTemporary() : "no data")
                    .append("\n").append("\nConfig:\n");

            // Config entries are printed one per line, in list order, as "Key: k. Value: v".
            // Duplicate keys each get their own line, and an entry with a key but no value prints
            // "no data", e.g. key "mode" without value gives "Key: mode. Value: no data".
            for (NorvivexProto.KeyValue pair : channelState.getConfigList()) {
                // Entries without a key are dropped entirely, so fewer lines can be printed than
                // getConfigCount() reports.
                if (pair.hasKey()) {
                    if (pair.hasValue()) {
                        incomingMessageBuilder.append("Key: ")
                                .append(pair.getKey())
                                .append(". Value: ")
                                .append(pair.getValue())
                                .append("\n");
                    } else {
                        incomingMessageBuilder.append("Key: ")
                                .append(pair.getKey())
                                .append(". Value: ")
                                .append("no data")
                                .append("\n");
                    }
                }
            }
            break;
        case Ping:
            // Ping, and CallEnd further down, print only the name. Their bytes are not parsed, so
            // any fields they carry are never shown.
            incomingMessageBuilder.append("Ping");
            break;
        case ACL:
            incomingMessageBuilder.append("ACL (content not printed out)");
            break;
        case QueryUsers:
            incomingMessageBuilder.append("QueryUsers (content not printed out)");
            break;
        case CryptSetup:
            incomingMessageBuilder.append("CryptSetup (content not printed out)");
            break;
        case ContextActionModify:
            incomingMessageBuilder.append("ContextActionModify (content not printed out)");
            break;
        case ContextAction:
            incomingMessageBuilder.append("ContextAction (content not printed out)");
            break;
        case UserList:
            incomingMessageBuilder.append("UserList (content not printed out)");
            break;
        case PermissionQuery:
            incomingMessageBuilder.append("PermissionQuery (content not printed out)");
            break;
        case CodecVersion:
            incomingMessageBuilder.append("CodecVersion (content not printed out)");
            break;
        case UserRemove:
            // Prints every UserRemove field on its own line in this fixed order. The last line,
            // Session, has no trailing newline.
            NorvivexProto.UserRemove userRemove = NorvivexProto.UserRemove.parseFrom(data);
            incomingMessageBuilder.append("UserRemove").append("\n")
                    .append("UserId ").append(userRemove.hasUserId() ? userRemove.getUserId() : "no data").append("\n")
                    .append("Actor ").append(userRemove.hasActor() ? userRemove.getActor() : "no data").append("\n")
                    .append("Ban ").append(userRemove.hasBan() ? userRemove.getBan() : "no data").append("\n")
                    .append("Reason ").append(userRemove.hasReason() ? userRemove.getReason() : "no data").append("\n")
                    .append("Session ").append(userRemove.hasSession() ? userRemove.getSession() : "no data");
            break;
        case UserState:
            // The longest dump, with one line per optional field. GeoPoint is a nested message
            // printed through its toString(), which can itself span several lines. The final field
            // line also ends in "\n", so the config pairs that follow start on a fresh line,
            // though no Config heading is printed here.
            NorvivexProto.UserState userState = NorvivexProto.UserState.parseFrom(data);
            incomingMessageBuilder.append("UserState").append("\n")
                    .append("UserId ").append(userState.hasUserId() ? userState.getUserId() : "no data").append("\n")
                    .append("Actor ").append(userState.hasActor() ? userState.getActor() : "no data").append("\n")
                    .append("AllowIndividualCalls ").append(userState.hasAllowIndividualCalls() ? userState.getAllowIndividualCalls() : "no data").append("\n")
                    .append("AllowMap ").append(userState.hasAllowMap() ? userState.getAllowMap() : "no data").append("\n")
                    .append("AllowOfs ").append(userState.hasAllowOfs() ? userState.getAllowOfs() : "no data").append("\n")
                    .append("Bitrate ").append(userState.hasBitrate() ? userState.getBitrate() : "no data").append("\n")
                    .append("ChannelId ").append(userState.hasChannelId() ? userState.getChannelId() : "no data").append("\n")
                    .append("Comment ").append(userState.hasComment() ? userState.getComment() : "no data").append("\n")
                    .append("Complexity ").append(userState.hasComplexity() ? userState.getComplexity() : "no data").append("\n")
                    .append("Deaf ").append(userState.hasDeaf() ? userState.getDeaf() : "no data").append("\n")
                    .append("hasFEC ").append(userState.hasFEC() ? userState.getFEC() : "no data").append("\n")
                    .append("GeoPoint ").append(userState.hasGeoPoint() ? userState.getGeoPoint().toString() : "no data").append("\n")
                    .append("IsChannel ").append(userState.hasIsChannel() ? userState.getIsChannel() : "no data").append("\n")
                    .append("LastOnline ").append(userState.hasLastOnline() ? userState.getLastOnline() : "no data").append("\n")
                    .append("MaxListLen ").append(userState.hasMaxListLen() ? userState.getMaxListLen() : "no data").append("\n")
                    .append("Mute ").append(userState.hasMute() ? userState.getMute() : "no data").append("\n")
                    .append("Name ").append(userState.hasName() ? userState.getName() : "no data").append("\n")
                    .append("NameAlias ").append(userState.hasNameAlias() ? userState.getNameAlias() : "no data").append("\n")
                    .append("PacketLossPerc ").append(userState.hasPacketLossPerc() ? userState.getPacketLossPerc() : "no data").append("\n")
                    .append("PluginIdentity ").append(userState.hasPluginIdentity() ? userState.getPluginIdentity() : "no data").append("\n")
                    .append("Priority ").append(userState.hasPriority() ? userState.getPriority() : "no data").append("\n")
                    .append("PrioritySpeaker ").append(userState.hasPrioritySpeaker() ? userState.getPrioritySpeaker() : "no data").append("\n")
                    .append("Recording ").append(userState.hasRecording() ? userState.getRecording() : "no data").append("\n")
                    .append("SelfDeaf ").append(userState.hasSelfDeaf() ? userState.getSelfDeaf() : "no data").append("\n")
                    .append("SelfMute ").append(userState.hasSelfMute() ? userState.getSelfMute() : "no data").append("\n")
                    .append("Complexity ").append(userState.hasComplexity() ? userState.getComplexity() : "no data").append("\n")
                    .append("Session ").append(userState.hasSession() ? userState.getSession() : "no data").append("\n")
                    .append("ShareLocation ").append(userState.hasShareLocation() ? userState.getShareLocation() : "no data").append("\n")
                    .append("Suppress ").append(userState.hasSuppress() ? userState.getSuppress() : "no data").append("\n")
                    .append("VBR ").append(userState.hasVBR() ? userState.getVBR() : "no data").append("\n");

            // Same key/value rendering as for ChannelState: entries without a key are skipped, and
            // entries without a value show "no data".
            for (NorvivexProto.KeyValue pair : userState.getConfigList()) {
                if (pair.hasKey()) {
                    if (pair.hasValue()) {
                        incomingMessageBuilder.append("Key: ")
                                .append(pair.getKey())
                                .append(". Value: ")
                                .append(pair.getValue())
                                .append("\n");
                    } else {
                        incomingMessageBuilder.append("Key: ")
                                .append(pair.getKey())
                                .append(". Value: ")
                                .append("no data")
                                .append("\n");
                    }
                }
            }
            break;
        case TextMessage:
            incomingMessageBuilder.append("TextMessage (content not printed out)");
            break;
        case PermissionDenied:
            incomingMessageBuilder.append("PermissionDenied (content not printed out)");
            break;
        case UDPTunnel:
            // Tunneled UDP payloads are labeled only "UDP message" and never parsed, unlike the
            // marker cases that repeat the type name.
            incomingMessageBuilder.append("UDP message");
            break;
        case VoiceTarget:
            incomingMessageBuilder.append("VoiceTarget (content not printed out)");
            break;
        case Version:
            // Four lines: two operating-system strings, a release string and the version field,
            // each printed as stored or replaced by "no data".
            NorvivexProto.Version version = NorvivexProto.Version.parseFrom(data);
            incomingMessageBuilder.append("Version").append("\n")
                    .append("Os ").append(version.hasOs() ? version.getOs() : "no data").append("\n")
                    .append("Os version ").append(version.hasOsVersion() ? version.getOsVersion() : "no data").append("\n")
                    .append("Release ").append(version.hasRelease() ? version.getRelease() : "no data").append("\n")
                    .append("Version ").append(version.hasVersion() ? version.getVersion() : "no data");
            break;
        case UserStats:
            incomingMessageBuilder.append("UserStats (content not printed out)");
            break;
        case RequestBlob:
            incomingMessageBuilder.append("RequestBlob (content not printed out)");
            break;
        case ServerConfig:
            incomingMessageBuilder.append("ServerConfig (content not printed out)");
            break;
        case SuggestConfig:
            incomingMessageBuilder.append("SuggestConfig (content not printed out)");
            break;
        case DUMMY:
            incomingMessageBuilder.append("DUMMY (content not printed out)");
            break;
        case CallReq:
            // With nothing set, the output is "CallReq" followed by four "no data" lines, for user
            // id, called session, calling session and the direct-through flag.
            NorvivexProto.CallReq callReq = NorvivexProto.CallReq.parseFrom(data);
            incomingMessageBuilder.append("CallReq").append("\n")
                    .append("UserId ").append(callReq.hasUserId() ? callReq.getUserId() : "no data").append("\n")
                    .append("CalledSession ").append(callReq.hasCalledSession() ? callReq.getCalledSession() : "no data").append("\n")
                    .append("CallingSession ").append(callReq.hasCallingSession() ? callReq.getCallingSession() : "no data").append("\n")
                    .append("DirectThrough ").append(callReq.hasDirectThrough() ? callReq.getDirectThrough() : "no data");
            break;
        case CallRes:
            // The result enum is printed by its number, so reading this line requires the CallRes
            // result enum definition.
            NorvivexProto.CallRes callRes = NorvivexProto.CallRes.parseFrom(data);
            incomingMessageBuilder.append("CallRes").append("\n")
                    .append("Result ").append(callRes.hasResult() ? callRes.getResult().getNumber() : "no data");
            break;
        case CallEnd:
            incomingMessageBuilder.append("CallEnd");
            break;
        case PttRequest:
            // Channel id, start flag and request type, with the type printed as its enum number in
            // the same way as Reject.
            NorvivexProto.PttRequest pttRequest = NorvivexProto.PttRequest.parseFrom(data);
            incomingMessageBuilder.append("PttRequest").append("\n")
                    .append("ChannelId ").append(pttRequest.hasChannelId() ? pttRequest.getChannelId() : "no data").append("\n")
                    .append("Start ").append(pttRequest.hasStart() ? pttRequest.getStart() : "no data").append("\n")
                    .append("Type ").append(pttRequest.hasType() ? pttRequest.getType().getNumber() : "no data");
            break;
        case PttUpdate:
            // GrantedSession and GrantedInfo are printed raw when present. An unset GrantedSession
            // shows "no data" rather than a default 0.
            NorvivexProto.PttUpdate pttUpdate = NorvivexProto.PttUpdate.parseFrom(data);
            incomingMessageBuilder.append("PttUpdate").append("\n")
                    .append("ChannelId ").append(pttUpdate.hasChannelId() ? pttUpdate.getChannelId() : "no data").append("\n")
                    .append("GrantedSession ").append(pttUpdate.hasGrantedSession() ? pttUpdate.getGrantedSession() : "no data").append("\n")
                    .append("GrantedInfo ").append(pttUpdate.hasGrantedInfo() ? pttUpdate.getGrantedInfo() : "no data");
            break;
        case StatusTable:
            incomingMessageBuilder.append("StatusTable (content not printed out)");
            break;
        case TAMessageReq:
            incomingMessageBuilder.append("TAMessageReq (content not printed out)");
            break;
        case TAMessage:
            incomingMessageBuilder.append("TAMessage (content not printed out)");
            break;
        case TAMessageList:
            incomingMessageBuilder.append("TAMessageList (content not printed out)");
            break;
        case OFSRequest:
            incomingMessageBuilder.append("OFSRequest (content not printed out)");
            break;
        case OFSStatus:
            incomingMessageBuilder.append("OFSStatus (content not printed out)");
            break;
        case OFSNewOrder:
            incomingMessageBuilder.append("OFSNewOrder (content not printed out)");
            break;
        case OFS:
            incomingMessageBuilder.append("OFS (content not printed out)");
            break;
        case OfsAction:
            incomingMessageBuilder.append("OfsAction (content not printed out)");
            break;
        case RemoteRecording:
            incomingMessageBuilder.append("RemoteRecording (content not printed out)");
            break;
        case Notification:
            incomingMessageBuilder.append("Notification (content not printed out)");
            break;
        case ServerRange:
            incomingMessageBuilder.append("ServerRange (content not printed out)");
            break;
        case ServerList:
            incomingMessageBuilder.append("ServerList (content not printed out)");
            break;
        case ServerState:
            incomingMessageBuilder.append("ServerState (content not printed out)");
            break;
        case ServerRecord:
            NorvivexProto.ServerRecord serverRecord = NorvivexProto.ServerRecord.parseFrom(data);
            // The header and config list follow the ChannelState pattern. Here the last field line
            // already ends in "\n", and "\nConfig:\n" adds the blank line before the heading.
            incomingMessageBuilder.append("ServerRecord").append("\n")
                    .append("Id ").append(serverRecord.hasId() ? serverRecord.getId() : "no data").append("\n")
                    .append("Port ").append(serverRecord.hasPort() ? serverRecord.getPort() : "no data").append("\n")
                    .append("NameAlias ").append(serverRecord.hasNameAlias() ? serverRecord.getNameAlias() : "no data").append("\n")
                    .append("Running ").append(serverRecord.hasRunning() ? serverRecord.getRunning() : "no data").append("\n")
                    .append("OnlineUsers ").append(serverRecord.hasOnlineUsers() ? serverRecord.getOnlineUsers() : "no data").append("\n")
                    .append("\nConfig:\n");

            // Keyless config entries are skipped and valueless ones show "no data", exactly as in
            // the other two config loops.
            for (NorvivexProto.KeyValue pair : serverRecord.getConfigList()) {
                if (pair.hasKey()) {
                    if (pair.hasValue()) {
                        incomingMessageBuilder.append("Key: ")
                                .append(pair.getKey())
                                .append(". Value: ")
                                .append(pair.getValue())
                                .append("\n");
                    } else {
                        incomingMessageBuilder.append("Key: ")
                                .append(pair.getKey())
                                .append(". Value: ")
                                .append("no data")
                                .append("\n");
                    }
                }
            }
            break;
        case GpsHistory:
            incomingMessageBuilder.append("GpsHistory (content not printed out)");
            break;
        default:
            // Any MessageType constant without a case above lands here. Like convert's fallback,
            // it reports the ordinal rather than a name.
            incomingMessageBuilder.append(String.format("Unknown message type %d", messageType.ordinal()));
        }
        // Returned as built. ChannelState, UserState and ServerRecord output always ends with a
        // newline, while the other cases end without one.
        return incomingMessageBuilder.toString();
    }
}
