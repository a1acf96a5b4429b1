/*
 * Builds the participant text for a recorded sample: an optional channel line, then a users line
 * with the names joined by commas. Names come from each user session, with the channel plugin
 * passed in as a fallback source. The channel label comes from the target channel, but the sample
 * type can override it.
 */
package norvivex.plugins.record.view.list_media;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.audio.info.AudioSampleType;
import norvivex.plugins.record.audio.session.ParticipantLabel;

public final class ParticipantText {

	private ParticipantText() {
	}

	/**
	 * Returns "" only when the session list is null. An empty list still produces the users line,
	 * with nothing after its colon.
	 */
	public static String of(AudioSampleInfo audioSampleInfo) {
		String participantString = "";
		if (audioSampleInfo.getAudioSampleUserSessions() == null) {
			return participantString;
		}

		ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
		// Each session's name and a supplier built from its user id go to
		// ParticipantLabel.resolve. Null results are dropped, so they never leave an empty entry
		// between commas.
		List<String> userNames = audioSampleInfo.getAudioSampleUserSessions().stream()
				.map(userSession -> ParticipantLabel.resolve(userSession.getUserName(), () -> liveSpeakedSourceName(userSession.getUserId(), channelPlugin)))
				.filter(Objects::nonNull)
				.collect(Collectors.toList());
		String userNamesString = StringUtils.join(userNames, ", ");

		String channelName = "";
		if (audioSampleInfo.getToChannelId() != null && channelPlugin != null) {
			Channel channel = channelPlugin.getChannel(audioSampleInfo.getToChannelId());
			channelName = channel != null ? channel.getName() : channelName;
		}
		// The type overrides the channel lookup above, so an emergency sample shows the emergency
		// label even when its channel was found.
		if (audioSampleInfo.getType() == AudioSampleType.EMERGENCY_GROUP_CALL_VOICE) {
			channelName = RecordPlugin.getResourceByName("emergency");
		} else if (audioSampleInfo.getType() == AudioSampleType.TEMPORARY_GROUP_CALL_VOICE
			|| audioSampleInfo.getType() == AudioSampleType.TEMPORARY_GROUP_CALL_VIDEO
			|| audioSampleInfo.getType() == AudioSampleType.TEMPORARY_GROUP_CALL_PTV) {
			// For temporary calls, a name longer than 24 characters keeps everything from index 24
			// on. For example, a 30-character name gives its last 6 characters. A null or shorter
			// name falls back to the dynamic label.
			if (audioSampleInfo.getName() != null && audioSampleInfo.getName().length() > 24) {
				channelName = audioSampleInfo.getName().substring(24);
			} else {
				channelName = RecordPlugin.getResourceByName("dynamic");
			}
		}

		// When there is no channel id, no plugin, no matching channel or a blank name, the channel
		// line is left out and the text starts with the users label.
		if (StringUtils.isNotBlank(channelName)) {
			participantString = String.format("%s: %s\n", RecordPlugin.getResourceByName("channel"), channelName);
		}
		participantString = String.format("%s%s: %s", participantString, RecordPlugin.getResourceByName("users"), userNamesString);

		return participantString;
	}

	/**
	 * Null means no name is available: the user id is missing, the channel plugin is not loaded,
	 * or the user manager does not know the id.
	 */
	private static String liveSpeakedSourceName(Integer userId, ChannelPlugin channelPlugin) {
		if (userId == null || channelPlugin == null) {
			return null;
		}
		User user = Globals.SERVICE.getUserManager().getUser(userId);
		return user != null ? channelPlugin.userToSpeakedSourceName(user) : null;
	}
}
