package norvivex.plugins.channel_jumping;

import java.util.function.LongSupplier;

/**
 * Tracks the channel a scan last requested to join and decides whether the current seat is held.
 *
 * <ul>
 *   <li><b>{@link Hold#NONE}</b> - nothing held, incoming voice may move us.
 *   <li><b>{@link Hold#JOIN_IN_FLIGHT}</b> - a non-emergency join was requested and the current
 *       channel is not that channel yet. Held for at most {@link #PENDING_JOIN_HOLD_MS}.
 *   <li><b>{@link Hold#EMERGENCY_SEAT}</b> - the current channel is an active emergency channel,
 *       or a join to an emergency channel is pending.
 * </ul>
 */
class ChannelJumpingSeat {

  /** Upper bound for a pending join to stay held. */
  static final long PENDING_JOIN_HOLD_MS = 3_000;

  enum Hold { NONE, EMERGENCY_SEAT, JOIN_IN_FLIGHT }

  /**
   * Validity check for a pending seat target, asked on every {@link #hold} decision.
   */
  interface PendingChannelState
  {
    /** @return true when a pending target is still valid as the given kind */
    boolean isStillValid( int channelId,  boolean requestedAsEmergency);
  }

  private final LongSupplier clock;

  /**
   * -1 marks no pending join; valid channel ids are treated as non-negative.
   */
  private int pendingChannelId = -1;
  private boolean pendingIsEmergency;
  private long pendingRequestedAt;

  ChannelJumpingSeat( LongSupplier clock)
  {
    this.clock = clock;
  }

  /** Records a requested join to the given channel. */
  void joinRequested( int channelId,  boolean emergency)
  {
    pendingChannelId = channelId;
    pendingIsEmergency = emergency;
    pendingRequestedAt = clock.getAsLong();
  }

  /**
   * Current hold state. A pending join is cleared once the current channel is that channel, after
   * {@link #PENDING_JOIN_HOLD_MS}, or when it is no longer valid. An active emergency on the
   * current channel always holds.
   */
  Hold hold( int currentChannelId,  boolean currentChannelIsActiveEmergency,
      PendingChannelState pendingState)
  {
    // Reaching the requested channel ends the pending join before anything else is checked.
    if(pendingChannelId >= 0 && pendingChannelId == currentChannelId)
      clearPending();  // the requested channel was reached

    // An active emergency holds even while a different join is pending, and that pending join is
    // kept.
    if(currentChannelIsActiveEmergency) return Hold.EMERGENCY_SEAT;
    if(pendingChannelId < 0) return Hold.NONE;

    long age = clock.getAsLong() - pendingRequestedAt;
    // A negative age, e.g. from the clock going back, drops the hold rather than holding
    // indefinitely. Exactly 3000 ms still holds.
    if(age < 0 || age > PENDING_JOIN_HOLD_MS
        || !pendingState.isStillValid( pendingChannelId, pendingIsEmergency))
    {
      clearPending();
      return Hold.NONE;
    }
    return pendingIsEmergency ? Hold.EMERGENCY_SEAT : Hold.JOIN_IN_FLIGHT;
  }

  private void clearPending()
  {
    // pendingRequestedAt is left as is; it is only read while a channel id is pending.
    pendingChannelId = -1;
    pendingIsEmergency = false;
  }
}
