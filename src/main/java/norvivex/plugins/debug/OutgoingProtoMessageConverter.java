/*
 * Turns an outgoing protobuf message builder, tagged with its MessageType, into multi-line debug
 * text. The single convert method switches on the type, casts the builder to the matching
 * NorvivexProto builder class, and appends a header line followed by one "Label value" line per
 * field, writing "no data" wherever the field's has-check is false. Many types append only their
 * name with a "(content not printed out)" note, and some messages also render their repeated
 * Config list as Key/Value lines. The class holds no fields, so calls share no state and one
 * instance can be reused.
 */
package norvivex.plugins.debug;

import com.google.protobuf.MessageLite;

import de.vontis.vontis.NorvivexProto;

import norvivex.service.MessageType;

/**
 * Converts an outgoing Norvivex or Mumble protobuf message into a readable
 * text for debugging.
 */
public class OutgoingProtoMessageConverter {

	/**
	 * Converts an outgoing message to a human readable String.
	 * 
	 * @param messageType
	 *            type of the outgoing message
	 * @param outgoingMessage
	 *            builder of the outgoing message
	 */
	public String convert(MessageType messageType, MessageLite.Builder outgoingMessage) {
		// Collects the whole description; each case appends to it and the single toString at the
		// end is the only output, so cases never return early.
		StringBuilder outgoingMessageBuilder = new StringBuilder();

		// Switching on the enum throws NullPointerException when messageType is null, so callers
		// must always pass a type; the builder itself is only touched inside cases that cast it.
		switch (messageType) {
		case Version:
			// The cast assumes the caller paired the type with the matching builder class; a
			// builder of any other class makes this throw ClassCastException instead of producing
			// text.
			NorvivexProto.Version.Builder protoVersion = (NorvivexProto.Version.Builder) outgoingMessage;
			// Each field is printed only when its has-check is true, so an unset field shows "no
			// data" rather than the protobuf default. The ternary mixes a field value with a
			// String, so the result is an Object passed to append(Object). The block ends without
			// a trailing newline, so the returned text carries no final line break for this type.
			outgoingMessageBuilder.append("Version").append("\n")
					.append("Os ")
					.append(protoVersion.hasOs() ? protoVersion.getOs() : "no data").append("\n")
					.append("Os version ")
					.append(protoVersion.hasOsVersion() ? protoVersion.getOsVersion() : "no data").append("\n")
					.append("Release ")
					.append(protoVersion.hasRelease() ? protoVersion.getRelease() : "no data").append("\n")
					.append("Version ")
					.append(protoVersion.hasVersion() ? protoVersion.getVersion() : "no data");
			break;
		case UDPTunnel:
			// Only a fixed label is appended and the builder is never cast or read, so any builder
			// passed with this type is accepted.
			outgoingMessageBuilder.append("UDP message");
			break;
		case Authenticate:
			NorvivexProto.Authenticate.Builder protoAuthenticate = (NorvivexProto.Authenticate.Builder) outgoingMessage;
			// The password value is not appended directly; its has-flag and value are both handed
			// to DebugRedaction.presence, and whatever text that returns is what appears after
			// "Password ".
			outgoingMessageBuilder.append("Authenticate").append("\n")
					.append("Username ")
					.append(protoAuthenticate.hasUsername() ? protoAuthenticate.getUsername() : "no data").append("\n")
					.append("Password ")
					.append(DebugRedaction.presence(protoAuthenticate.hasPassword(), protoAuthenticate.getPassword())).append("\n")
					.append("DeviceId ")
					.append(protoAuthenticate.hasDeviceId() ? protoAuthenticate.getDeviceId() : "no data").append("\n")
					.append("Reconnect ")
					.append(protoAuthenticate.hasReconnect() ? protoAuthenticate.getReconnect() : "no data");
			break;
		case Reject:
			NorvivexProto.Reject.Builder protoReject = (NorvivexProto.Reject.Builder) outgoingMessage;
			// Enum fields are printed through getNumber(), so the wire number appears instead of
			// the enum constant name; for example, a type whose number is 2 prints as "Type 2".
			outgoingMessageBuilder.append("Reject").append("\n")
					.append("Reason ").append(protoReject.hasReason() ? protoReject.getReason() : "no data").append("\n")
					.append("Type ").append(protoReject.hasType() ? protoReject.getType().getNumber() : "no data");
			break;
		case Ping:
			// Ping, like CallEnd further down, prints only its name and omits the "(content not
			// printed out)" note used by the summary-only cases.
			outgoingMessageBuilder.append("Ping");
			break;
		case ServerSync:
			NorvivexProto.ServerSync.Builder protoServerSync = (NorvivexProto.ServerSync.Builder) outgoingMessage;
			// CallSurvived is an enum and is printed by its number. MaxBandwidth, Permissions and
			// Session are numeric and are boxed by the ternary before being appended.
			outgoingMessageBuilder.append("ServerSync").append("\n")
					.append("WelcomeText ")
					.append(protoServerSync.hasWelcomeText() ? protoServerSync.getWelcomeText() : "no data").append("\n")
					.append("CallSurvived ")
					.append(protoServerSync.hasCallSurvived() ? protoServerSync.getCallSurvived().getNumber() : "no data").append("\n")
					.append("MaxBandwidth ")
					.append(protoServerSync.hasMaxBandwidth() ? protoServerSync.getMaxBandwidth() : "no data").append("\n")
					.append("Permissions ")
					.append(protoServerSync.hasPermissions() ? protoServerSync.getPermissions() : "no data").append("\n")
					.append("Session ")
					.append(protoServerSync.hasSession() ? protoServerSync.getSession() : "no data");
			break;
		case ChannelRemove:
			// Only the channel id is read from a removal message, so the output is always exactly
			// two lines.
			NorvivexProto.ChannelRemove.Builder protoChannelRemove = (NorvivexProto.ChannelRemove.Builder) outgoingMessage;
			outgoingMessageBuilder.append("ChannelRemove").append("\n")
					.append("ChannelId ")
					.append(protoChannelRemove.hasChannelId() ? protoChannelRemove.getChannelId() : "no data");
			break;
		case ChannelState:
			NorvivexProto.ChannelState.Builder protoChannelState = (NorvivexProto.ChannelState.Builder) outgoingMessage;
			// The chain ends with "\n" and then "\nConfig:\n", which leaves an empty line before
			// the "Config:" header. That header is written even when the Config list is empty, so
			// an empty list shows a bare header.
			outgoingMessageBuilder.append("ChannelState").append("\n").append("ChannelId ")
					.append(protoChannelState.hasChannelId() ? protoChannelState.getChannelId() : "no data").append("\n")
					.append("Name ")
					.append(protoChannelState.hasName() ? protoChannelState.getName() : "no data").append("\n")
					.append("Description ")
					.append(protoChannelState.hasDescription() ? protoChannelState.getDescription() : "no data").append("\n")
					.append("Parent ")
					.append(protoChannelState.hasParent() ? protoChannelState.getParent() : "no data").append("\n")
					.append("Position ")
					.append(protoChannelState.hasPosition() ? protoChannelState.getPosition() : "no data").append("\n")
					.append("Temporary ")
					.append(protoChannelState.hasTemporary() ? protoChannelState.getTemporary() : "no data").append("\n")
					.append("\nConfig:\n");
			// Config entries are printed in list order, one line each, directly after the header
			// appended above.
			for (NorvivexProto.KeyValue element : protoChannelState.getConfigList()) {
				 // Entries without a key are skipped completely and produce no line, so the
				 // printed count can be smaller than the list size.
				 if (element.hasKey()) {
					 if (element.hasValue()) {
						 outgoingMessageBuilder.append("Key: ").append(element.getKey()).append(". Value: ")
					 		.append(element.getValue()).append("\n");
					 } else {
						 // A keyed entry without a value still gets a line, so the key stays
						 // visible; for example, key "mode" prints "Key: mode. Value: no data".
						 outgoingMessageBuilder.append("Key: ").append(element.getKey()).append(". Value: no data")
					 		.append("\n");
					 }
				 }
			}
			break;
		case UserRemove:
			NorvivexProto.UserRemove.Builder protoUserRemove = (NorvivexProto.UserRemove.Builder) outgoingMessage;
			outgoingMessageBuilder.append("UserRemove").append("\n")
					.append("UserId ")
					.append(protoUserRemove.hasUserId() ? protoUserRemove.getUserId() : "no data").append("\n")
					.append("Actor ")
					.append(protoUserRemove.hasActor() ? protoUserRemove.getActor() : "no data").append("\n")
					.append("Ban ")
					.append(protoUserRemove.hasBan() ? protoUserRemove.getBan() : "no data").append("\n")
					.append("Reason ")
					.append(protoUserRemove.hasReason() ? protoUserRemove.getReason() : "no data").append("\n")
					.append("Session ")
					.append(protoUserRemove.hasSession() ? protoUserRemove.getSession() : "no data");
			break;
		case UserState:
			NorvivexProto.UserState.Builder protoUserState = (NorvivexProto.UserState.Builder) outgoingMessage;
			// The GeoPoint field is a nested message, so its own toString() text is embedded and
			// may span more than one line. All other fields follow the has-check pattern, with "no
			// data" for any field that is unset.
			outgoingMessageBuilder.append("UserState").append("\n")
					.append("UserId ")
					.append(protoUserState.hasUserId() ? protoUserState.getUserId() : "no data").append("\n")
					.append("Actor ")
					.append(protoUserState.hasActor() ? protoUserState.getActor() : "no data").append("\n")
					.append("AllowIndividualCalls ")
					.append(protoUserState.hasAllowIndividualCalls() ? protoUserState.getAllowIndividualCalls() : "no data").append("\n")
					.append("AllowMap ")
					.append(protoUserState.hasAllowMap() ? protoUserState.getAllowMap() : "no data").append("\n")
					.append("AllowOfs ")
					.append(protoUserState.hasAllowOfs() ? protoUserState.getAllowOfs() : "no data").append("\n")
					.append("Bitrate ")
					.append(protoUserState.hasBitrate() ? protoUserState.getBitrate() : "no data").append("\n")
					.append("ChannelId ")
					.append(protoUserState.hasChannelId() ? protoUserState.getChannelId() : "no data").append("\n")
					.append("Comment ")
					.append(protoUserState.hasComment() ? protoUserState.getComment() : "no data").append("\n")
					.append("Complexity ")
					.append(protoUserState.hasComplexity() ? protoUserState.getComplexity() : "no data").append("\n")
					.append("Deaf ")
					.append(protoUserState.hasDeaf() ? protoUserState.getDeaf() : "no data").append("\n")
					.append("hasFEC ")
					.append(protoUserState.hasFEC() ? protoUserState.getFEC() : "no data").append("\n")
					.append("GeoPoint ")
					.append(protoUserState.hasGeoPoint() ? protoUserState.getGeoPoint().toString() : "no data").append("\n")
					.append("IsChannel ")
					.append(protoUserState.hasIsChannel() ? protoUserState.getIsChannel() : "no data").append("\n")
					.append("LastOnline ")
					.append(protoUserState.hasLastOnline() ? protoUserState.getLastOnline() : "no data").append("\n")
					.append("MaxListLen ")
					.append(protoUserState.hasMaxListLen() ? protoUserState.getMaxListLen() : "no data").append("\n")
					.append("Mute ")
					.append(protoUserState.hasMute() ? protoUserState.getMute() : "no data").append("\n")
					.append("Name ")
					.append(protoUserState.hasName() ? protoUserState.getName() : "no data").append("\n")
					.append("NameAlias ")
					.append(protoUserState.hasNameAlias() ? protoUserState.getNameAlias() : "no data").append("\n")	
					.append("PacketLossPerc ")
					.append(protoUserState.hasPacketLossPerc() ? protoUserState.getPacketLossPerc() : "no data").append("\n")	
					.append("PluginIdentity ")
					.append(protoUserState.hasPluginIdentity() ? protoUserState.getPluginIdentity() : "no data").append("\n")	
					.append("Priority ")
					.append(protoUserState.hasPriority() ? protoUserState.getPriority() : "no data").append("\n")	
					.append("PrioritySpeaker ")
					.append(protoUserState.hasPrioritySpeaker() ? protoUserState.getPrioritySpeaker() : "no data").append("\n")
					.append("Recording ")
					.append(protoUserState.hasRecording() ? protoUserState.getRecording() : "no data").append("\n")
					.append("SelfDeaf ")
					.append(protoUserState.hasSelfDeaf() ? protoUserState.getSelfDeaf() : "no data").append("\n")
					.append("SelfMute ")
					.append(protoUserState.hasSelfMute() ? protoUserState.getSelfMute() : "no data").append("\n")
					.append("Complexity ")
					.append(protoUserState.hasComplexity() ? protoUserState.getComplexity() : "no data").append("\n")
					.append("Session ")
					.append(protoUserState.hasSession() ? protoUserState.getSession() : "no data").append("\n")
					.append("ShareLocation ")
					.append(protoUserState.hasShareLocation() ? protoUserState.getShareLocation() : "no data").append("\n")
					.append("Suppress ")
					.append(protoUserState.hasSuppress() ? protoUserState.getSuppress() : "no data").append("\n")
					.append("VBR ")
					.append(protoUserState.hasVBR() ? protoUserState.getVBR() : "no data").append("\n");
			// Unlike ChannelState and ServerRecord, no "Config:" header is written here, so the
			// key/value lines follow the VBR line directly. The same skip rule applies: an entry
			// without a key produces no line.
			for (NorvivexProto.KeyValue element : protoUserState.getConfigList()) {
				 if (element.hasKey()) {
					 if (element.hasValue()) {
						 outgoingMessageBuilder.append("Key: ").append(element.getKey()).append(". Value: ")
					 		.append(element.getValue()).append("\n");
					 } else {
						 outgoingMessageBuilder.append("Key: ").append(element.getKey()).append(". Value: no data")
					 		.append("\n");
					 }
				 }
			}
			break;
		case BanList:
			// This case and the other summary-only cases below append a fixed label and never cast
			// or read the builder, so their field contents never reach the output.
			outgoingMessageBuilder.append("BanList (content not printed out)");
			break;
		case TextMessage:
			outgoingMessageBuilder.append("TextMessage (content not printed out)");
			break;
		case PermissionDenied:
			outgoingMessageBuilder.append("PermissionDenied (content not printed out)");
			break;
		case ACL:
			outgoingMessageBuilder.append("ACL (content not printed out)");
			break;
		case QueryUsers:
			outgoingMessageBuilder.append("QueryUsers (content not printed out)");
			break;
		case CryptSetup:
			outgoingMessageBuilder.append("CryptSetup (content not printed out)");
			break;
		case ContextActionModify:
			outgoingMessageBuilder.append("ContextActionModify (content not printed out)");
			break;
		case ContextAction:
			outgoingMessageBuilder.append("ContextAction (content not printed out)");
			break;
		case UserList:
			outgoingMessageBuilder.append("UserList (content not printed out)");
			break;
		case VoiceTarget:
			outgoingMessageBuilder.append("VoiceTarget (content not printed out)");
			break;
		case PermissionQuery:
			outgoingMessageBuilder.append("PermissionQuery (content not printed out)");
			break;
		case CodecVersion:
			outgoingMessageBuilder.append("CodecVersion (content not printed out)");
			break;
		case UserStats:
			outgoingMessageBuilder.append("UserStats (content not printed out)");
			break;
		case RequestBlob:
			outgoingMessageBuilder.append("RequestBlob (content not printed out)");
			break;
		case ServerConfig:
			outgoingMessageBuilder.append("ServerConfig (content not printed out)");
			break;
		case SuggestConfig:
			outgoingMessageBuilder.append("SuggestConfig (content not printed out)");
			break;
		case CallReq:
			// The four call fields are each printed as one line, with "no data" for any field that
			// is unset.
			NorvivexProto.CallReq.Builder protoCallReq = (NorvivexProto.CallReq.Builder) outgoingMessage;
			outgoingMessageBuilder.append("CallReq").append("\n")
				.append("UserId ")
				.append(protoCallReq.hasUserId() ? protoCallReq.getUserId() : "no data").append("\n")
				.append("CalledSession ")
				.append(protoCallReq.hasCalledSession() ? protoCallReq.getCalledSession() : "no data").append("\n")
				.append("CallingSession ")
				.append(protoCallReq.hasCallingSession() ? protoCallReq.getCallingSession() : "no data").append("\n")
				.append("DirectThrough ")
				.append(protoCallReq.hasDirectThrough() ? protoCallReq.getDirectThrough() : "no data");
			break;
		case CallRes:
			// The result is an enum and is printed by its number, as with the other enum fields.
			NorvivexProto.CallRes.Builder protoCallRes = (NorvivexProto.CallRes.Builder) outgoingMessage;
			outgoingMessageBuilder.append("CallRes").append("\n")
				.append("Result ")
				.append(protoCallRes.hasResult() ? protoCallRes.getResult().getNumber() : "no data");
			break;
		case CallEnd:
			outgoingMessageBuilder.append("CallEnd");
			break;
		case PttRequest:
			// Type is an enum printed by number. Start is appended through the Object overload, so
			// it prints as "true" or "false".
			NorvivexProto.PttRequest.Builder protoPttRequest = (NorvivexProto.PttRequest.Builder) outgoingMessage;
			outgoingMessageBuilder.append("PttRequest").append("\n")
				.append("ChannelId ")
				.append(protoPttRequest.hasChannelId() ? protoPttRequest.getChannelId() : "no data").append("\n")
				.append("Start ")
				.append(protoPttRequest.hasStart() ? protoPttRequest.getStart() : "no data").append("\n")
				.append("Type ")
				.append(protoPttRequest.hasType() ? protoPttRequest.getType().getNumber() : "no data");
			break;
		case PttUpdate:
			// The granted session and granted info are read with their own has-checks. No enum
			// fields are involved, so no getNumber() is needed here.
			NorvivexProto.PttUpdate.Builder protoPttUpdate = (NorvivexProto.PttUpdate.Builder) outgoingMessage;
			outgoingMessageBuilder.append("PttUpdate").append("\n")
				.append("ChannelId ")
				.append(protoPttUpdate.hasChannelId() ? protoPttUpdate.getChannelId() : "no data").append("\n")
				.append("GrantedSession ")
				.append(protoPttUpdate.hasGrantedSession() ? protoPttUpdate.getGrantedSession() : "no data").append("\n")
				.append("GrantedInfo ")
				.append(protoPttUpdate.hasGrantedInfo() ? protoPttUpdate.getGrantedInfo() : "no data");
			break;
		case StatusTable:
			outgoingMessageBuilder.append("StatusTable (content not printed out)");
			break;
		case TAMessageReq:
			outgoingMessageBuilder.append("TAMessageReq (content not printed out)");
			break;
		case TAMessage:
			outgoingMessageBuilder.append("TAMessage (content not printed out)");
			break;
		case TAMessageList:
			outgoingMessageBuilder.append("TAMessageList (content not printed out)");
			break;
		case OFSRequest:
			outgoingMessageBuilder.append("OFSRequest (content not printed out)");
			break;
		case OFSStatus:
			outgoingMessageBuilder.append("OFSStatus (content not printed out)");
			break;
		case OFSNewOrder:
			outgoingMessageBuilder.append("OFSNewOrder (content not printed out)");
			break;
		case OFS:
			outgoingMessageBuilder.append("OFS (content not printed out)");
			break;
		case OfsAction:
			outgoingMessageBuilder.append("OfsAction (content not printed out)");
			break;
		case RemoteRecording:
			outgoingMessageBuilder.append("RemoteRecording (content not printed out)");
			break;
		case Notification:
			outgoingMessageBuilder.append("Notification (content not printed out)");
			break;
		case ServerRange:
			outgoingMessageBuilder.append("ServerRange (content not printed out)");
			break;
		case ServerList:
			outgoingMessageBuilder.append("ServerList (content not printed out)");
			break;
		case ServerState:
			outgoingMessageBuilder.append("ServerState (content not printed out)");
			break;
		case ServerRecord:
			NorvivexProto.ServerRecord.Builder protoServerRecord = (NorvivexProto.ServerRecord.Builder) outgoingMessage;
			// The OnlineUsers line ends with "\n" and then "\nConfig:\n", which leaves an empty
			// line before the header. As in ChannelState, the header is written even when the
			// Config list is empty.
			outgoingMessageBuilder.append("ServerRecord").append("\n")
				.append("Id ")
				.append(protoServerRecord.hasId() ? protoServerRecord.getId() : "no data").append("\n")
				.append("Port ")
				.append(protoServerRecord.hasPort() ? protoServerRecord.getPort() : "no data").append("\n")
				.append("NameAlias ")
				.append(protoServerRecord.hasNameAlias() ? protoServerRecord.getNameAlias() : "no data").append("\n")
				.append("Running ")
				.append(protoServerRecord.hasRunning() ? protoServerRecord.getRunning() : "no data").append("\n")
				.append("OnlineUsers ")
				.append(protoServerRecord.hasOnlineUsers() ? protoServerRecord.getOnlineUsers() : "no data").append("\n")
				
				.append("\nConfig:\n");
			// This uses the same rule as the other Config loops: only entries with a key are
			// printed. For example, key "mode" with value "auto" becomes "Key: mode. Value: auto"
			// followed by a newline.
			for (NorvivexProto.KeyValue keyValue : protoServerRecord.getConfigList()) {
				 if (keyValue.hasKey()) {
					 if (keyValue.hasValue()) {
						 outgoingMessageBuilder.append("Key: ").append(keyValue.getKey()).append(". Value: ")
						 .append(keyValue.getValue()).append("\n");
					 } else {
						 outgoingMessageBuilder.append("Key: ").append(keyValue.getKey()).append(". Value: no data")
						 .append("\n");
					 }
				 }
			}
			break;
		case GpsHistory:
			outgoingMessageBuilder.append("GpsHistory (content not printed out)");
			break;
		// DUMMY is handled like the other summary-only types, with only its name and the note.
		case DUMMY:
			outgoingMessageBuilder.append("DUMMY (content not printed out)");
			break;
		// Reached for any enum constant not listed above. The constant is reported by its ordinal
		// position rather than its name; for example, ordinal 7 yields "Unknown message type 7".
		default:
			outgoingMessageBuilder.append(String.format("Unknown message type %d",
					messageType.ordinal()));
		}

		// A fresh String is built on every call, so repeated calls on the same builder produce
		// independent results.
		return outgoingMessageBuilder.toString();
	}
}
