package norvivex.plugins.video_call.util;

import java.util.Collection;

import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallState;

/**
 * Decision helpers for when an established call should end.
 *
 * <p>The rules key off a <em>per-call</em> "filled" latch: once a call has an additional
 * participant, the call is allowed to tear down on a participant-count drop. The latch lives on
 * the per-call {@link MultiTypeCall} (set the first time the member count exceeds 1).
 */
public final class CallTeardownRules {

    private CallTeardownRules() {
    }

    /** True if any participant other than the current user is present in the call/channel. */
    public static boolean hasRemoteParticipants(MultiTypeCall call, int currentUserId) {
        // A null call or a null list counts as no remote participants; null entries are skipped.
        Collection<Integer> participants = call == null ? null : call.getParticipants();
        if (participants == null) {
            return false;
        }
        for (Integer participant : participants) {
            // participant is unboxed here, so the value is compared, not the reference.
            if (participant != null && participant != currentUserId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Latches {@code call.setFilled(true)} once the member count has exceeded 1 (the peer joined)
     * and returns whether the call now counts as filled. A call torn down before a second member
     * ever joined is not "filled", so the peer-leave teardown rules stay disabled for it.
     */
    public static boolean latchFilled(MultiTypeCall call, int memberCount) {
        if (call == null) {
            return false;
        }
        // One-way latch: a later drop to 1 or 0 members never clears filled.
        if (memberCount > 1) {
            call.setFilled(true);
        }
        return call.isFilled();
    }

    /**
     * Whether an established, non-idle, filled call should end based on the participant count of
     * the channel it lives on.
     *
     * <ul>
     *   <li>FDX / Video calls end as soon as fewer than two members remain;</li>
     *   <li>other calls end below two members if the current user is in the channel and the
     *       channel is not to be kept on the last user ({@code keepChannelOnLastUser});</li>
     *   <li>PTV / PTVM calls end once the channel is completely empty.</li>
     * </ul>
     *
     * <p>The caller is responsible for supplying a correct {@code currentUserInChannel};
     * this method only applies the rule to the value it is given.
     */
    public static boolean endsOnMemberCount(
            MultiTypeCall call,
            int memberCount,
            boolean currentUserInChannel,
            boolean keepChannelOnLastUser) {
        // Latching happens first, as a side effect, even when the method returns false.
        if (!latchFilled(call, memberCount)) {
            return false;
        }
        if (call.getState() == VideoCallState.Idle) {
            return false;
        }
        // Example: memberCount 1 on a PTV call whose user is in the channel with
        // keepChannelOnLastUser false ends the call; with keepChannelOnLastUser true it waits for
        // 0.
        boolean lastPartyGone = memberCount < 2
                && (call.isFdx()
                    || call.isVideo()
                    || (currentUserInChannel && !keepChannelOnLastUser));
        boolean channelEmpty = memberCount < 1 && (call.isPtv() || call.isPtvM());
        return lastPartyGone || channelEmpty;
    }
}
