/*
 * Holds the mutable state of one one-to-one call: its phase, who placed it, the other user,
 * whether that user's channel was unmuted for the call, and two timestamps that the manager's
 * timer compares against the clock to end stale calls.
 */
package norvivex.plugins.idividualcall;

import norvivex.model.User;

public class IndividualCall
{
	private IndividualCallState state;

	private IndividualCallDirection direction;
	private User participant;
	/**
	 * Set when the participant's channel was muted at call start and got unmuted for the call, so
	 * ending the call can mute it again.
	 */
	private boolean muted;
	private boolean directThrough;
	/**
	 * Volatile so that writes made on another thread, such as by the audio callbacks, are seen by
	 * the timer that reads these values; both hold milliseconds from System.currentTimeMillis.
	 */
	private volatile long lastActiveTime;
	private volatile long lastPingTime;

	public IndividualCallState getState()
	{
		return state;
	}

	public void setState(IndividualCallState state)
	{
		this.state = state;
	}

	public IndividualCallDirection getDirection()
	{
		return direction;
	}

	public void setDirection(IndividualCallDirection direction)
	{
		this.direction = direction;
	}

	public User getParticipant()
	{
		return participant;
	}

	public void setParticipant(User participant)
	{
		this.participant = participant;
	}

	public boolean isParticipant(User user)
	{
		// Matches by numeric id rather than identity, so two User objects for the same person
		// match; false if either side is null.
		return participant != null && user != null && participant.getId() == user.getId();
	}

	public boolean isMuted()
	{
		return muted;
	}

	public void setMuted(boolean muted)
	{
		this.muted = muted;
	}

	public boolean isDirectThrough()
	{
		return directThrough;
	}

	public void setDirectThrough(boolean directThrough)
	{
		this.directThrough = directThrough;
	}

	public long getLastActiveTime()
	{
		return lastActiveTime;
	}

	public void setLastActiveTime(long lastActiveTime)
	{
		this.lastActiveTime = lastActiveTime;
	}

	public long getLastPingTime()
	{
		return lastPingTime;
	}

	public void setLastPingTime(long lastPingTime)
	{
		this.lastPingTime = lastPingTime;
	}
}
