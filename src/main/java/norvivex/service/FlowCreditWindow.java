package norvivex.service;

/**
 * Receive-side flow-control credit accounting. Counts consumed frames and
 * periodically returns a credit grant. Pure class with no I/O.
 * {@link #arm} resets the consumed count and returns the full-window grant.
 * {@link #onFrameConsumed} returns the credits to grant back each
 * {@link #TOPUP_THRESHOLD} consumed frames, else 0.
 */
final class FlowCreditWindow
{
	/** Receive-frame window granted when armed. */
	static final int INITIAL_GRANT = 256;

	/** Return a top-up grant every N consumed frames. */
	static final int TOPUP_THRESHOLD = 64;

	/**
	 * Not armed means no grants are ever returned, which covers a peer that did not echo the
	 * capability.
	 */
	private boolean armed;
	private int consumed;

	/**
	 * Arm for a session. If the capability was echoed, returns
	 * {@link #INITIAL_GRANT}; otherwise returns 0. The consumed count is reset
	 * so the first top-up lands at {@link #TOPUP_THRESHOLD}.
	 */
	synchronized int arm(boolean capEchoed)
	{
		this.armed = capEchoed;
		this.consumed = 0;
		return armed ? INITIAL_GRANT : 0;
	}

	/**
	 * A receive frame was consumed. Count it and return the grant to send once
	 * {@link #TOPUP_THRESHOLD} frames have accumulated, else 0.
	 */
	synchronized int onFrameConsumed()
	{
		if (!armed)
			return 0;
		// With a threshold of 64, every 64th frame returns 64 and the count starts again from 0.
		if (++consumed >= TOPUP_THRESHOLD)
		{
			int grant = consumed;
			consumed = 0;
			return grant;
		}
		return 0;
	}
}
