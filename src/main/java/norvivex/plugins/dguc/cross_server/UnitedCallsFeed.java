package norvivex.plugins.dguc.cross_server;

import java.util.concurrent.Executor;
import java.util.function.IntFunction;
import java.util.function.Supplier;

import norvivex.model.Channel;

/**
 * forwards channel and config changes to {@link UnitedCalls} through the given executor;
 * the supplier may answer null while {@link UnitedCalls} does not exist yet
 */
public final class UnitedCallsFeed {
	private UnitedCallsFeed() {
	}

	/**
	 * takes the channel off the lists at once and tells {@link UnitedCalls} about it later
	 *
	 * @return the channel taken off the lists, null when there was none
	 */
	public static Channel removed(
			final int channelId,
			final IntFunction<Channel> takeOffLists,
			final Supplier<UnitedCalls> unitedCalls,
			final Executor fx
	) {
		// the lists change at once, on the caller's thread; only the notice is deferred.
		final Channel channel = takeOffLists.apply(channelId);

		if (channel != null) {
			// read now, while the channel is at hand
			final boolean temporary = channel.isTemporary();
			final String crch = channel.getCrossServerConnectionName();

			fx.execute(() -> {
				// looked up inside the task, since UnitedCalls may be created only after the
				// change was queued.
				final UnitedCalls calls = unitedCalls.get();

				if (calls != null) {
					calls.onChannelRemoved(channelId, temporary, crch);
				}
			});
		}

		return channel;
	}

	public static void appeared(
			final int channelId,
			final Supplier<UnitedCalls> unitedCalls,
			final Executor fx
	) {
		fx.execute(() -> {
			final UnitedCalls calls = unitedCalls.get();

			if (calls != null) {
				calls.onChannelAppeared(channelId);
			}
		});
	}

	/**
	 * when the cross-server connection name is cleared, tells {@link UnitedCalls} the
	 * previous one
	 */
	public static void configsChanged(
			final String crchBefore,
			final String crchAfter,
			final Supplier<UnitedCalls> unitedCalls,
			final Executor fx
	) {
		// acts only when a non-blank name becomes null or blank; a rename to another name is
		// ignored.
		if (crchBefore == null || crchBefore.isBlank() || (crchAfter != null && !crchAfter.isBlank())) {
			return;
		}

		fx.execute(() -> {
			final UnitedCalls calls = unitedCalls.get();

			if (calls != null) {
				calls.onCrchCleared(crchBefore);
			}
		});
	}
}
