package norvivex.plugins.sip_bridge;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Consumer;

import norvivex.model.User;
import norvivex.plugins.sip_bridge.model.SipCall;

/**
 * Decides the {@link SipCall.EndReason} of a bridged call once the members it waits for have been heard
 * from, or with {@link SipCall.EndReason#Ended} when its deadline passes first.
 */
final class PendingCallEnds
{
    /** Runs a task after a delay. */
    interface Scheduler
    {
        void schedule(Runnable task, long delayMs);
    }

    /** Where a waited-for member is relative to the call. */
    enum Whereabouts
    {
        /** On another call's channel. */
        TakenByAnotherCall,

        /** Off the call's channel, or on it with {@code sip_state} {@code end}. */
        Elsewhere,

        /** Still on the call's channel and not ended. */
        StillUnknown
    }

    private static final class Held
    {
        /**
         * waitingFor is changed only while holding the held list lock.
         */
        final SipCall call;
        final int callChannelId;
        final Set<Integer> waitingFor;
        final Consumer<SipCall.EndReason> post;

        Held(SipCall call, int callChannelId, Set<Integer> waitingFor, Consumer<SipCall.EndReason> post)
        {
            this.call = call;
            this.callChannelId = callChannelId;
            this.waitingFor = waitingFor;
            this.post = post;
        }
    }

    private final Scheduler scheduler;
    private final long waitMs;

    /** Every call that is waiting, because a member update can end the wait of any of them. */
    private final List<Held> held = new ArrayList<>();

    PendingCallEnds(Scheduler scheduler, long waitMs)
    {
        this.scheduler = scheduler;
        this.waitMs = waitMs;
    }

    /** A scheduler on a shared, named daemon timer. */
    static Scheduler timerScheduler()
    {
        // Every scheduler shares one daemon timer, so a pending deadline does not keep the JVM
        // alive.
        return (task, delayMs) -> SharedTimer.TIMER.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                task.run();
            }
        }, delayMs);
    }

    /**
     * Holder class, so the timer thread starts only when timerScheduler is first used.
     */
    private static final class SharedTimer
    {
        static final Timer TIMER = new Timer("sip-call-end-reason", true);
    }

    /** Where a member is, from its channel id and {@code sip_state}, relative to the call's channel. */
    static Whereabouts whereabouts(int memberChannelId, String memberSipState, int callChannelId,
                                   BridgeRoots roots)
    {
        // Another call's channel is checked first, so it takes precedence over the other two
        // results.
        if (SipCallBridgeController.isAnotherCallChannel(memberChannelId, callChannelId, roots))
        {
            return Whereabouts.TakenByAnotherCall;
        }

        if (memberChannelId == callChannelId && !"end".equals(memberSipState))
        {
            return Whereabouts.StillUnknown;
        }

        return Whereabouts.Elsewhere;
    }

    /**
     * Holds a call and arms its deadline.
     *
     * @param waitingFor The ids of the members whose whereabouts decide the end reason; copied.
     */
    void hold(SipCall call, int callChannelId, Set<Integer> waitingFor, Consumer<SipCall.EndReason> post)
    {
        // A copy, so the caller's set is never changed as members report in.
        Held h = new Held(call, callChannelId, new HashSet<>(waitingFor), post);

        synchronized (this.held)
        {
            this.held.add(h);
        }

        // The deadline is armed after adding, so expire always finds the entry unless a member
        // update already decided it.
        this.scheduler.schedule(() -> this.expire(h), this.waitMs);
    }

    /**
     * Re-evaluates every held call that waits for this member. Decided calls are posted after the lock is
     * released.
     */
    void memberUpdated(User member, BridgeRoots roots)
    {
        if (member == null)
        {
            return;
        }

        List<Runnable> decided = new ArrayList<>();

        synchronized (this.held)
        {
            Iterator<Held> it = this.held.iterator();

            while (it.hasNext())
            {
                Held h = it.next();

                if (!h.waitingFor.contains(member.getId()))
                {
                    continue;
                }

                // A member with no channel gets -1, which counts as Elsewhere unless it is another
                // call's channel.
                int memberChannelId = member.getChannel() == null ? -1 : member.getChannel().getId();

                switch (whereabouts(memberChannelId, member.getConfig("sip_state"), h.callChannelId, roots))
                {
                    case TakenByAnotherCall:
                    {
                        // The call counts as taken over only once every waited-for member has moved on.
                        h.call.markTakenOver(member.getId());
                        h.waitingFor.remove(member.getId());

                        if (h.waitingFor.isEmpty())
                        {
                            it.remove();
                            decided.add((Runnable) () -> h.post.accept(SipCall.EndReason.TakenOver));
                        }

                        break;
                    }

                    case Elsewhere:
                    {
                        // One member being elsewhere decides Ended at once, even if other members
                        // are still awaited.
                        it.remove();
                        decided.add((Runnable) () -> h.post.accept(SipCall.EndReason.Ended));

                        break;
                    }

                    case StillUnknown:
                    {
                        break;
                    }
                }
            }
        }

        // Callbacks run outside the lock so they can call back into this class without
        // deadlocking.
        decided.forEach(Runnable::run);
    }

    int size()
    {
        synchronized (this.held)
        {
            return this.held.size();
        }
    }

    private void expire(Held h)
    {
        boolean wasHeld;

        synchronized (this.held)
        {
            // Removing inside the lock makes the deadline and a member update decide each call
            // only once.
            wasHeld = this.held.remove(h);
        }

        if (wasHeld)
        {
            // Still undecided at the deadline.
            h.post.accept(SipCall.EndReason.Ended);
        }
    }
}
