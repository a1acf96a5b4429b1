package norvivex.plugins.multilisten;

import de.vontis.vontis.NorvivexProto;

import io.netty.util.internal.ConcurrentSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.service.MessageType;

public class MultiListenUtils {

	/**
	 * Channel ids this client listens to, as it requested or as the server last reported; used to
	 * skip duplicate requests.
	 */
	private static final Set<Long> listenChannel = new ConcurrentSet<Long>();

	/**
	 * Listening volume per channel id, in percent of the base volume.
	 * Channels without an entry are not ducked.
	 */
	private static final ConcurrentHashMap<Integer, Integer> listeningVolumePercents = new ConcurrentHashMap<>();

	public static void setListeningVolumePercent(int channelId, int percent) {
		listeningVolumePercents.put(channelId, percent);
	}

	public static void clearListeningVolumePercent(int channelId) {
		listeningVolumePercents.remove(channelId);
	}

	public static Integer getListeningVolumePercent(int channelId) {
		return listeningVolumePercents.get(channelId);
	}

	/**
	 * Combines an attenuated channel level with the channel's listening
	 * volume: the quieter of the two is used. Without a listening volume
	 * for the channel the attenuated level is returned unchanged.
	 *
	 * @param attenuatedVolume level after attenuation
	 * @param baseVolume the base playout level
	 * @param channelId the listening channel id
	 * @return attenuatedVolume combined with the listening volume (minimum)
	 */
	public static int combineWithListeningDuck(int attenuatedVolume, int baseVolume, int channelId) {
		Integer percent = getListeningVolumePercent(channelId);
		if (percent == null) {
			return attenuatedVolume;
		}
		// Integer arithmetic truncates: base 80 at 25 percent gives 20, so the result is
		// min(attenuated, 20).
		return Math.min(attenuatedVolume, baseVolume * percent / 100);
	}

	/** Keeps the listen set in step with a listening start or stop the server reported. */
	static void setListened(long channelId, boolean listening) {
		if (listening) {
			listenChannel.add(channelId);
		} else {
			listenChannel.remove(channelId);
		}
	}

	public static void clear() {
		listenChannel.clear();
		listeningVolumePercents.clear();
	}

	public static void inverseChannelListening(Channel channel) {
		if (channel.isListening()) {
			disableChannelListening(channel);
		} else {
			enableChannelListening(channel);
		}
	}

	public static void disableChannelListening(Channel channel) {
		disableChannelListListening(Collections.singletonList(channel.getId()));
	}

	public static void disableChannelListListening(Collection<Integer> channels) {
		User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		Set<Long> chs = new HashSet<Long>();
		channels.forEach(c -> {
			chs.add(c.longValue());
		});
		// Only channels currently in the local listen set are sent as stop requests.
		chs.retainAll(listenChannel);
		// Without a current user in a channel nothing is sent and the local set is not changed.
		if ((currentUser == null) || (currentUser.getChannel() == null)) {
			return;
		}
		if (chs.size() == 0) {
			return;
		}
		chs.forEach(listenChannel::remove);
		List<Long> inverted = new ArrayList<>();
		for (Long channelId : chs) {
			// Stop requests use the negative encoding -id-1, so channel 0 becomes -1 and stays
			// distinct from a start on 0.
			inverted.add(-channelId - 1);
		}
		NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder().addAllListeningChannels(inverted);
		us.setUserId(currentUser.getId());
		us.setSession(currentUser.getSession());
		Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, us);
	}

	public static void enableChannelListListening(Collection<Integer> channels) {
		User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
		Set<Long> chs = new HashSet<Long>();
		channels.forEach(c -> {
			chs.add(c.longValue());
		});
		// Channels already requested are dropped, so a repeated enable sends nothing.
		chs.removeAll(listenChannel);
		if ((currentUser == null) || (currentUser.getChannel() == null)) {
			return;
		}
		if (chs.size() == 0) {
			return;
		}
		listenChannel.addAll(chs);
		NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder().addAllListeningChannels(chs);
		us.setUserId(currentUser.getId());
		us.setSession(currentUser.getSession());
		Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, us);
	}

	public static void enableChannelListening(Channel channel) {
		enableChannelListListening(Collections.singletonList(channel.getId()));
	}

	public static void enableChannelsListening(Collection<Integer> channelIds) {
		enableChannelListListening(channelIds);
	}

}
