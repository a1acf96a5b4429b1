/*
 * Handles incoming multi-listen protocol messages. UserState messages for the current user carry
 * listening changes, where non-negative entries mean listening started and negative entries encode
 * stopped channels; each is applied to the shared listen set and the Channel model on the main
 * thread, after which the saved list of listened channels is rewritten. Notifications of the
 * listening_channel_volume type set or clear a per-channel listening volume percentage and push
 * the new level to streams already playing.
 */
package norvivex.plugins.multilisten;

import com.google.protobuf.InvalidProtocolBufferException;

import de.vontis.vontis.NorvivexProto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.inputdevices.devices.tipro.TiproAudioRouter;
import norvivex.plugins.talking_user.TalkingUserPlugin;
import norvivex.service.MessageType;
import norvivex.service.ProtocolContext;

public class MultiListenProtocolHandler extends ProtocolHandler {

	private static final Logger logger = LoggerFactory.getLogger(MultiListenProtocolHandler.class.getName());

	private static final String NOTIFICATION_LISTENING_CHANNEL_VOLUME = "listening_channel_volume";

	private final MultiListenSettings settings;

	public MultiListenProtocolHandler(MultiListenSettings settings) {
		this.settings = settings;
	}

	/**
	 * Pushes the channel's current sound (device and volume) to the audio
	 * engine so that streams already playing on this channel follow it.
	 */
	private static void applyToPlayingStreams(Channel channel) {
		// Reads device and volume for this channel from the router and passes the same device for
		// both device arguments, together with the channel id.
		TiproAudioRouter.ChannelSound sound = TiproAudioRouter.soundOf(channel);
		Globals.SERVICE.getAudioEngine().onHotChannelSoundChange(sound.device, sound.volume,
				sound.device, channel.getId());
		logger.warn("Listening duck: playing streams of channel {} set to volume {} on '{}'",
				channel.getId(), (int) sound.volume,
				sound.device == null ? "the default output" : sound.device);
	}

	@Override
	public void handleMessage(MessageType type, byte[] protoBufMessage, ProtocolContext context) {
		try {
			if (type == MessageType.UserState) {
				NorvivexProto.UserState us = NorvivexProto.UserState.parseFrom(protoBufMessage);

				ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

				// Messages with an empty listening list, or for any user other than the current
				// one, are ignored.
				if (us.getListeningChannelsCount() > 0) {
					User u = context.getUser(us.getUserId());
					if (u != null && u.isCurrent()) {
						// Model updates and the settings write run on the main thread; us and
						// channelPlugin are captured from the calling thread.
						runOnMainThread(() -> {
							for (long l : us.getListeningChannelsList()) {
								long fchn = l;

								// Stopped channels arrive encoded as -id - 1, matching how
								// disableChannelListListening sends them: -6 decodes to channel 5,
								// and -1 to channel 0.
								if (fchn >= 0) {
									MultiListenUtils.setListened(fchn, true);
									Channel c = channelPlugin.getChannel((int) fchn);
									if (c != null) {
										c.setListening(true);
									}
									continue;
								}
								MultiListenUtils.setListened(-fchn - 1, false);
								Channel c = channelPlugin.getChannel((int) (-fchn - 1));
								if (c != null) {
									c.setListening(false);

									TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager()
											.getPlugin(TalkingUserPlugin.class);

									// Tells the talking-user plugin that listening on this channel
									// has ended.
									talkingUserPlugin.listenChannelFinished(c);
								}
							}

							// The saved list is rebuilt from every channel's listening flag, not
							// only from the channels named in this message.
							List<Integer> multilistenChannelIds = channelPlugin.getChannels().stream()
									.filter(existingChannel -> existingChannel != null && existingChannel.isListening())
									.map(Channel::getId)
									.collect(Collectors.toList());
							settings.setLastMultilistenChannelIds(multilistenChannelIds);

						});
					}
				}
			} else if (type == MessageType.Notification) {
				NorvivexProto.Notification not = NorvivexProto.Notification.parseFrom(protoBufMessage);
				if (!NOTIFICATION_LISTENING_CHANNEL_VOLUME.equals(not.getType())) {
					return;
				}
				Map<String, String> config = new HashMap<>();
				for (NorvivexProto.KeyValue kv : not.getConfigList()) {
					config.put(kv.getKey(), kv.getValue());
				}
				String channelIdStr = config.get("channel_id");
				String action = config.get("action");
				// Both channel_id and action are required; volume is read only for the set action.
				if (channelIdStr == null || action == null) {
					logger.warn("Notification '{}' received, but action not set ({})", NOTIFICATION_LISTENING_CHANNEL_VOLUME, not);
					return;
				}
				try {
					int channelId = Integer.parseInt(channelIdStr);

					ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
					Channel channel = channelPlugin.getChannel(channelId);
					// Unknown channel ids are ignored silently.
					if (channel == null) {
						return;
					}
					if ("set".equals(action)) {
						String volumeStr = config.get("volume");
						if (volumeStr != null) {
							int volumePercent = Integer.parseInt(volumeStr);
							// The percentage is stored as given; a non-numeric channel id or
							// volume falls to the NumberFormatException handler below, and nothing
							// is stored.
							MultiListenUtils.setListeningVolumePercent(channelId, volumePercent);
							// Applies the new level to streams already playing.
							applyToPlayingStreams(channel);
							logger.warn("Notification '{}' received, volume for channel {} set to {}", NOTIFICATION_LISTENING_CHANNEL_VOLUME, channel, volumeStr);
						}
					} else if ("clear".equals(action)) {
						// Without an entry, combineWithListeningDuck returns the attenuated level
						// unchanged for this channel.
						MultiListenUtils.clearListeningVolumePercent(channelId);
						applyToPlayingStreams(channel);
						logger.warn("Notification '{}' received, volume clean", NOTIFICATION_LISTENING_CHANNEL_VOLUME);
					}

				} catch (NumberFormatException e) {
					logger.error("Invalid listening_channel_volume notification params: {}", e.getMessage());
				}

			}
		} catch (InvalidProtocolBufferException e) {
			// Unparseable payloads are logged and reported through the notification manager
			// instead of being thrown.
			logger.error(ExceptionUtils.buildStackTrace(e));
			Globals.NOTIFICATION_MANAGER.error(e);
		}
	}

}
