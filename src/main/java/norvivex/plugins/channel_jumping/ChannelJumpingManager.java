package norvivex.plugins.channel_jumping;

import de.vontis.vontis.NorvivexProto;

import java.util.HashSet;
import java.util.Set;
import java.util.function.LongSupplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.talking_user.TalkingUserChangeListener;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;

/**
 * Moves the current user to the channel in which someone starts talking, if scanning is enabled
 * for that kind of channel (regular / emergency) and nothing holds the current seat.
 *
 * <p>Stay-decisions are logged once per target until the decision changes.
 */
public class ChannelJumpingManager implements TalkingUserChangeListener
{
  private static final Logger logger = LoggerFactory.getLogger(ChannelJumpingManager.class.getName());

  /** Why a talkgroup change was (not) scanned onto the radio. */
  public enum JumpDecision
  {
    /** Scan onto the target channel. */
    MOVE,
    /** The target kind (regular / emergency) is disabled in the settings. */
    STAY_SCAN_DISABLED,
    /** We are already seated on the target. Nothing to do. */
    STAY_ALREADY_THERE,
    /** The current user is the talking user. */
    STAY_OWN_VOICE,
    /** An emergency seat is held (freshly requested or still on the emergency channel). */
    STAY_EMERGENCY_SEAT,
    /** A requested channel join is still pending. */
    STAY_JOIN_IN_FLIGHT,
    /** The talk continues from a previous channel. */
    STAY_SESSION_CONTINUATION,
    /** The target channel does not allow us to enter. */
    STAY_TARGET_FORBIDDEN,
  }

  private final ChannelJumpingSettings settings;
  private final ChannelJumpingSeat seat;
  /**
   * Targets whose stay-decision was already logged for {@link #loggedDecision}. Relies on
   * {@code Set.add} returning false for duplicates. Cleared when the decision changes or a move is
   * made.
   */
  private final Set<Integer> loggedSuppressedTargets = new HashSet<>();
  private JumpDecision loggedDecision;

  public ChannelJumpingManager(ChannelJumpingSettings settings)
  {
    // Production uses wall-clock time; the package-private constructor lets tests drive the seat's
    // hold timeout.
    this(settings, System::currentTimeMillis);
  }

  /** Allows injecting the clock used by the seat. */
  ChannelJumpingManager(ChannelJumpingSettings settings, LongSupplier clock)
  {
    this.settings = settings;
    this.seat = new ChannelJumpingSeat(clock);
  }

  /** Whether scanning is enabled for the given target kind. */
  static boolean isScanEnabledFor(boolean targetIsEmergency, boolean regularScanEnabled,
      boolean emergencyScanEnabled)
  {
    // Emergency targets follow only the emergency setting, e.g. both settings true and false give
    // true for an emergency target.
    return targetIsEmergency ? emergencyScanEnabled : regularScanEnabled;
  }

  /**
   * Pure scan decision for a talkgroup change. Checked in this order:
   *
   * <ol>
   *   <li><b>STAY_SCAN_DISABLED</b> - the target kind is disabled in settings.
   *   <li><b>STAY_ALREADY_THERE</b> - already seated on the target.
   *   <li><b>STAY_OWN_VOICE</b> - the current user is the talking user.
   *   <li><b>STAY_EMERGENCY_SEAT / STAY_JOIN_IN_FLIGHT</b> - the seat holds an emergency or a
   *       pending join.
   *   <li><b>STAY_SESSION_CONTINUATION</b> - the talk continues from a previous channel.
   *   <li><b>STAY_TARGET_FORBIDDEN</b> - the target channel does not allow us to enter.
   *   <li><b>MOVE</b>.
   * </ol>
   */
  static JumpDecision decideJump(boolean scanEnabledForTarget, boolean sameChannel,
      boolean sameUser, ChannelJumpingSeat.Hold hold, boolean targetSessionContinuation,
      boolean targetJoinForbidden)
  {
    // The order matters: earlier checks win, so a disabled scan is reported even when the target
    // is also forbidden.
    if (!scanEnabledForTarget) return JumpDecision.STAY_SCAN_DISABLED;
    if (sameChannel) return JumpDecision.STAY_ALREADY_THERE;
    if (sameUser) return JumpDecision.STAY_OWN_VOICE;
    if (hold == ChannelJumpingSeat.Hold.EMERGENCY_SEAT) return JumpDecision.STAY_EMERGENCY_SEAT;
    if (hold == ChannelJumpingSeat.Hold.JOIN_IN_FLIGHT) return JumpDecision.STAY_JOIN_IN_FLIGHT;
    if (targetSessionContinuation) return JumpDecision.STAY_SESSION_CONTINUATION;
    if (targetJoinForbidden) return JumpDecision.STAY_TARGET_FORBIDDEN;
    return JumpDecision.MOVE;
  }

  @Override
  public void onTalkingUserChanged( Channel channel,  Channel oldChannel,
                                   User talkingUser,  User oldTalkingUser)
  {
    User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
    Channel currentUserChannel = currentUser != null ? currentUser.getChannel() : null;

    // No move is attempted without a current user, their channel and a target channel.
    if(currentUser == null || currentUserChannel == null || channel == null)
      return;
    boolean targetIsEmergency = EmergencyPlugin.isChannelEmergency( channel);

	  // A talker change with no talking user only triggers a scan for emergency channels.
	  if( talkingUser != null || targetIsEmergency ){
      JumpDecision decision = decideJump(
          isScanEnabledFor(targetIsEmergency, settings.isRegularChannelsEnabled(), settings.isEmergencyChannelsEnabled()),
          currentUserChannel.getId() == channel.getId(),
          talkingUser != null && currentUser.getId() == talkingUser.getId(),
          seat.hold(currentUserChannel.getId(), isActiveEmergency( currentUserChannel),
              this::isPendingStillValid),
          oldChannel != null,
          isJoinForbidden( channel, currentUser, targetIsEmergency));
      if(decision != JumpDecision.MOVE)
      {
        logSuppressed( decision, channel, currentUserChannel);
        return;
      }
      // Recorded before sending the move, so talk events arriving before the server confirms the
      // join are held.
      seat.joinRequested( channel.getId(), targetIsEmergency);
      // A move resets the log suppression so the next stay-decision is logged again.
      loggedSuppressedTargets.clear();
      loggedDecision = null;
      logger.warn( "ChannelJumping: scan moves current user from channel {} to {}{}",
          currentUserChannel.getId(), channel.getId(), targetIsEmergency ? " (emergency)" : "");
      moveUsers( channel, currentUser);
    }
  }

  /**
   * Whether a pending seat target is still valid: the channel must exist and not be removed, and
   * a join requested as emergency additionally needs the channel to still be an emergency channel.
   */
  private boolean isPendingStillValid( int channelId,  boolean requestedAsEmergency)
  {
    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin( ChannelPlugin.class);
    Channel pending = channelPlugin != null ? channelPlugin.getChannel( channelId) : null;
    // A pending emergency join becomes invalid once the channel stops being an emergency channel.
    return pending != null && !pending.isRemoved()
        && (!requestedAsEmergency || EmergencyPlugin.isChannelEmergency( pending));
  }

  /** The current seat is an active (non-removed) emergency channel - hard emergency seat hold. */
  private boolean isActiveEmergency( Channel channel)
  {
    return channel != null && !channel.isRemoved() && EmergencyPlugin.isChannelEmergency( channel);
  }

  /**
   * Whether joining the target is forbidden: emergency channels by the emergency plugin, ordinary
   * channels by the permission plugin.
   */
  private boolean isJoinForbidden( Channel channel,  User currentUser,  boolean targetIsEmergency)
  {
    if(targetIsEmergency)
      return EmergencyPlugin.isChannelEmergencyForbidden( channel, currentUser)
          || EmergencyPlugin.isEmergencyChannelForbidden( channel.getId());
    PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin( PermissionPlugin.class);
    // Without a permission plugin an ordinary channel counts as allowed.
    return permissionPlugin != null && !permissionPlugin.canEnter( channel.getId());
  }

  /** Logs a stay-decision once per target until the decision changes. */
  private void logSuppressed( JumpDecision decision,  Channel target,  Channel currentUserChannel)
  {
    if(decision == JumpDecision.STAY_ALREADY_THERE || decision == JumpDecision.STAY_OWN_VOICE
        || decision == JumpDecision.STAY_SCAN_DISABLED)
      return;  // these decisions are not logged
    // Switching to a different decision forgets the targets logged so far, so each target is
    // logged again once.
    if(decision != loggedDecision){
      loggedSuppressedTargets.clear();
      loggedDecision = decision;
    }
    if(!loggedSuppressedTargets.add( target.getId()))
      return;
    logger.warn( "ChannelJumping: {} - stay in channel {}, no jump to {}", decision, currentUserChannel.getId(),
        target.getId());
  }

  /**
   * Sends the UserState moves for the given users.
   *
   * @param destination destination channel
   * @param users users to move
   */
  private void moveUsers(  Channel destination, User... users)
  {
    if(destination == null)
      return;

    NorvivexService.ConnectionManager connectionManager = Globals.SERVICE.getConnectionManager();

    for (User user : users) {
      // Offline and null users are skipped; each remaining user gets a separate UserState message.
      if(user != null && user.isOnline())
      {
        NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder();
        us.setChannelId(destination.getId());
        us.setUserId(user.getId());
        us.setSession(user.getSession());
        connectionManager.sendMessage(MessageType.UserState, us);
      }
    }
  }
}
