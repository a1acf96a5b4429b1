/*
 * Decides which kind of recording a piece of incoming audio from a given user belongs to, finds
 * its endpoints and fills a new AudioSampleInfo. build checks the cases in a fixed order: remote
 * listening of that sender first, then the active individual call, then a channel broadcast. It
 * returns null when there is no current user, when the current user is being remote-recorded and
 * is also the sender, or when no channel can be found. buildName then makes a readable name from
 * the start timestamp plus channel or user names, so it must run after the timestamp and ids are
 * set.
 */
package norvivex.plugins.record.audio.info;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.idividualcall.IndividualCall;
import norvivex.plugins.idividualcall.IndividualCallDirection;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.remote_recording.RemoteRecordingPlugin;

public class AudioSampleInfoBuilder {

    public AudioSampleInfo build(Integer fromUserId) {
        Integer toUserId = null;
        Integer toChannelId = null;
        Channel channel = null;

        IndividualCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        IndividualCallManager callManager = callPlugin.getManager();
        // A missing call manager means no individual call is considered, and the audio falls
        // through to remote listening or channel handling.
        IndividualCall currentCall = callManager != null ? callManager.getActiveCall() : null;
        User individualCallParticipant = currentCall != null ? currentCall.getParticipant() : null;

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null) {
            return null;
        }

        RemoteRecordingPlugin remoteRecordingPlugin = Globals.SERVICE.getPluginManager().getPlugin(RemoteRecordingPlugin.class);
        boolean currentUserRemoteRecordingInProgress = remoteRecordingPlugin.isRecording(currentUser.getId());
        // This is checked against the sender, not the current user; when true it wins over any
        // active call or channel.
        boolean anotherUserRemoteRecordingInProgress = remoteRecordingPlugin.isRecording(fromUserId);

        // Audio spoken by the current user is not recorded while the current user is under remote
        // recording.
        if (currentUserRemoteRecordingInProgress && (fromUserId == currentUser.getId())) {
            return null;
        }

        AudioSampleType recordType;

        if (anotherUserRemoteRecordingInProgress) {
            // The sample is addressed to the listening current user, and fromUserId stays the
            // recorded sender.
            toUserId = currentUser.getId();
            recordType = AudioSampleType.REMOTE_LISTENING_VOICE;
        } else if ((individualCallParticipant != null) &&
            (fromUserId == individualCallParticipant.getId() || fromUserId == currentUser.getId())) {
            // The endpoints follow the call direction rather than who spoke, so both sides of one
            // call get the same pair. Example: current user 5 calls participant 9 (outgoing);
            // audio from either 5 or 9 gives from 5, to 9, and on an incoming call it gives from
            // 9, to 5.
            toUserId = currentCall.getDirection() == IndividualCallDirection.Outgoing ?
                individualCallParticipant.getId() : currentUser.getId();
            fromUserId = currentCall.getDirection() == IndividualCallDirection.Outgoing ?
                currentUser.getId() : individualCallParticipant.getId();
            recordType = AudioSampleType.INDIVIDUAL_CALL_VOICE;
        } else {
            User fromUser = Globals.SERVICE.getUserManager().getUser(fromUserId);

            // A broadcast from the sender to the current user takes priority over the sender's own
            // channel.
            channel = fromUser == null ? null : Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).getBroadcastFrom(fromUser.getId(), currentUser.getId());
            if (channel == null) {
                channel = fromUser != null ? fromUser.getChannel() : null;
            }

            // For channel samples the sender is dropped; fromUserId is refilled only from the
            // channel config below and otherwise stays null.
            fromUserId = null;

            if (channel == null) {
                return null;
            }

            String dynamicCallConfig = channel.getConfig("dynamic_call_config");
            if (dynamicCallConfig != null) {
                try {
                    // dynamic_call_config is parsed as JSON and its creatorId becomes the from
                    // user; a parse failure, a missing key or a non-integer value leaves
                    // fromUserId null.
                    JsonObject dccJsonObject = new JsonParser().parse(dynamicCallConfig).getAsJsonObject();
                    fromUserId = dccJsonObject.get("creatorId").getAsInt();
                } catch (Exception ignored) {
                }
            } else {
                // The emergency config is read only when there is no dynamic call config; a
                // non-integer value leaves fromUserId null.
                if (channel.getConfig("emergency") != null) {
                    try {
                        fromUserId = Integer.valueOf(channel.getConfig("emergency"));
                    } catch (Exception ignored) {
                    }
                }
            }

            if (channel == null) {
                return null;
            }

            toChannelId = channel.getId();

            // Emergency wins over temporary; among temporary channels a name prefix selects video
            // or ptv, and any other name is a voice call.
            if (EmergencyPlugin.isChannelEmergency(channel)) {
                recordType = AudioSampleType.EMERGENCY_GROUP_CALL_VOICE;
            } else if (channel.isTemporary()) {
                if (channel.getName().startsWith("video call #")) {
                    recordType = AudioSampleType.TEMPORARY_GROUP_CALL_VIDEO;
                } else if (channel.getName().startsWith("ptv call #")) {
                    recordType = AudioSampleType.TEMPORARY_GROUP_CALL_PTV;
                } else {
                    recordType = AudioSampleType.TEMPORARY_GROUP_CALL_VOICE;
                }
            } else {
                recordType = AudioSampleType.STATIC_GROUP_CALL_VOICE;
            }
        }

        AudioSampleInfo audioSampleInfo = new AudioSampleInfo();
        audioSampleInfo.setFromUserId(fromUserId);
        // Stamps the current server's host hash, which the repository uses to filter rows on read.
        audioSampleInfo.setServerHash(ConnectionUtil.HOST_HASH);
        audioSampleInfo.setToUserId(toUserId);
        audioSampleInfo.setToChannelId(toChannelId);
        audioSampleInfo.setType(recordType);
        // The start time is taken once here, so the name built below uses this same instant.
        audioSampleInfo.setStartTimestamp(System.currentTimeMillis());
        // Sessions start empty; AudioSampleInfoService.create persists whatever sessions are
        // attached before it is called.
        audioSampleInfo.setAudioSampleUserSessions(new ArrayList<>());

        String name = buildName(audioSampleInfo, channel);
        audioSampleInfo.setName(name);
        return audioSampleInfo;
    }

    private String buildName(AudioSampleInfo audioSampleInfo, Channel channel) {
        // The kk pattern prints hours 1 to 24, so midnight shows as 24; a time of 13:05:07.042
        // gives the prefix 13-05-07.042 followed by day, month and year.
        String name = new SimpleDateFormat("kk-mm-ss.SSS-dd-MM-yyyy").format(new Date(audioSampleInfo.getStartTimestamp()));

        // Channel samples append the channel name, and a null name leaves a trailing dash. The
        // user branch also covers remote listening, since both ids are set there; if either user
        // cannot be found, only the timestamp remains.
        if (audioSampleInfo.getToChannelId() != null) {
            name = channel != null ? String.format("%s-%s", name, StringUtils.defaultString(channel.getName())) : name;
        } else if (audioSampleInfo.getFromUserId() != null && audioSampleInfo.getToUserId() != null) {
            User fromUser = Globals.SERVICE.getUserManager().getUser(audioSampleInfo.getFromUserId());
            User toUser = Globals.SERVICE.getUserManager().getUser(audioSampleInfo.getToUserId());
            if (fromUser != null && toUser != null) {
                name = String.format("%s-%s-%s", name, StringUtils.defaultString(fromUser.getName()), StringUtils.defaultString(toUser.getName()));
            }
        }

        return name;
    }

}
