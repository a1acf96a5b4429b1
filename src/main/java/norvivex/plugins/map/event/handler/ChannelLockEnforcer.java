package norvivex.plugins.map.event.handler;

import de.vontis.vontis.NorvivexProto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;

/**
 * Keeps a user inside the channel the map forced them into until the map releases
 * them.
 *
 * This enforcer is a {@code UserObserver}: on every user update it checks whether
 * a locked user has drifted out of their forced channel and, if so, re-sends the
 * forced channel. Users in an emergency are left alone.
 */
public class ChannelLockEnforcer implements NorvivexService.UserObserver {

	private static final Logger logger = LoggerFactory.getLogger(ChannelLockEnforcer.class.getName());

	/** userId → the channel the user was forced into and must not leave. */
	private final Map<Integer, Integer> lockedChannels = new ConcurrentHashMap<>();

	private final ChannelForcer forcer;
	private final Predicate<User> emergencyCheck;

	public ChannelLockEnforcer() {
		this(ChannelLockEnforcer::sendUserState, EmergencyPlugin::isUserEmergency);
	}

	/**
	 * Lets the forcing action and the emergency test be replaced, for example in tests.
	 */
	ChannelLockEnforcer(ChannelForcer forcer, Predicate<User> emergencyCheck) {
		this.forcer = forcer;
		this.emergencyCheck = emergencyCheck;
	}

	/**
	 * A second lock for the same user replaces the first channel.
	 */
	public void lock(int userId, int channelId) {
		lockedChannels.put(userId, channelId);
	}

	public void unlock(int userId) {
		lockedChannels.remove(userId);
	}

	public void clear() {
		lockedChannels.clear();
	}

	@Override
	public void onUserUpdated(User user) {
		enforce(user);
	}

	@Override
	public void onUserAdded(User user) {
		enforce(user);
	}

	/**
	 * Removed users lose their lock, so a returning user is not forced back.
	 */
	@Override
	public void onUserRemoved(User user) {
		if (user != null) {
			unlock(user.getId());
		}
	}

	@Override
	public boolean addUsersOnSubscribe() {
		return false;
	}

	private void enforce(User user) {
		if (user == null) {
			return;
		}
		Integer lockedChannel = lockedChannels.get(user.getId());
		if (lockedChannel == null) {
			return;
		}
		// An emergency channel must always win — never fight an active emergency.
		if (emergencyCheck.test(user)) {
			return;
		}
		Channel currentChannel = user.getChannel();
		// A user with no current channel is not forced.
		if (currentChannel != null && currentChannel.getId() != lockedChannel) {
			logger.warn("TR-1753 force user {} back to locked channel {} (was on {})",
					user.getId(), lockedChannel, currentChannel.getId());
			forcer.force(user.getId(), lockedChannel, user.getSession());
		}
	}

	private static void sendUserState(int userId, int channelId, int session) {
		NorvivexProto.UserState.Builder builder = NorvivexProto.UserState.newBuilder()
				.setChannelId(channelId)
				.setUserId(userId)
				.setSession(session);
		Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, builder);
	}

	/** Forces a user into a channel on the server. */
	@FunctionalInterface
	public interface ChannelForcer {
		void force(int userId, int channelId, int session);
	}
}
