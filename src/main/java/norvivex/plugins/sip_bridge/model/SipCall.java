package norvivex.plugins.sip_bridge.model;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.sip_bridge.SipCallBridgeController;

/**
 * One call through the SIP bridge - a SIP, TETRA or LXR call, incoming or outgoing - as the
 * {@link SipCallBridgeController} tracks it: its state, its call channel on the PTT server, its
 * participants and what the end of the call has to record.
 * <p>
 * The object itself is the identity of the call; views key their boxes by it.
 */
public class SipCall {

    public enum SipCallState {
        /** Not running (any more). */
        Idle,
        /** The call channel has been requested and is awaited. */
        ChannelWaiting,
        /** The channel is there; the far party has not answered yet. */
        AnswerWaiting,
        /** An incoming call rings here. */
        Income,
        Active,
        /** The call has ended, but members left in the channel keep the dispatcher there. */
        EmptyWaiting
    }

    public enum Direction {
        Incoming,
        Outgoing
    }

    /** Why a call ended: normally, or because another call took all its members. */
    public enum EndReason {
        Ended,
        TakenOver
    }

    private static final Logger logger = LoggerFactory.getLogger(SipCall.class.getName());

    /** Runs the establish timers of all calls; a daemon, so it never keeps the client alive. */
    private static final Timer ESTABLISH_TIMER = new Timer("sip-call-establish", true);

    private final SipCallBridgeController.SIP_CALL_TYPE callType;
    private final Direction direction;
    /** The dialled or calling number; for an LXR call the gate. */
    private final String sipNumber;
    private final LxrCallData lxrCallData;

    private volatile SipCallState state;
    private volatile Channel channel;
    private final List<SipUserFacade> participants = new CopyOnWriteArrayList<>();

    private volatile String mySipNumber = "";
    private volatile String lxrCallId;
    private volatile long startTime;
    private volatile Runnable onCallEstablished;
    private volatile boolean answered;
    private volatile boolean closing;
    private volatile boolean sipEndSent;
    private final AtomicBoolean endRecordClaimed = new AtomicBoolean();

    private final Set<Integer> joined = ConcurrentHashMap.newKeySet();
    private final Set<Integer> takenOver = ConcurrentHashMap.newKeySet();
    private volatile EndReason endReason = EndReason.Ended;
    private volatile Set<Integer> endUndecidedMembers = Collections.emptySet();
    private volatile String endCause = "";

    private volatile String placedToMember;
    private volatile TetraOutgoingCall.Progress tetraProgress;

    private volatile String pendingSelCallNumber;
    private volatile String pendingSelCallStatus;
    private volatile long selCallSessionId;

    private TimerTask establishTask;

    public SipCall(SipCallBridgeController.SIP_CALL_TYPE callType, SipCallState state,
                   List<SipUserFacade> participants, Direction direction, Channel channel, String sipNumber) {
        this(callType, state, participants, direction, channel, sipNumber, null);
    }

    /** An LXR call: its number is the gate of {@code lxrCallData}. */
    public SipCall(SipCallBridgeController.SIP_CALL_TYPE callType, SipCallState state,
                   List<SipUserFacade> participants, Direction direction, Channel channel, LxrCallData lxrCallData) {
        this(callType, state, participants, direction, channel,
                lxrCallData != null && lxrCallData.lxrGate != null ? lxrCallData.lxrGate : "", lxrCallData);
    }

    private SipCall(SipCallBridgeController.SIP_CALL_TYPE callType, SipCallState state,
                    List<SipUserFacade> participants, Direction direction, Channel channel, String sipNumber,
                    LxrCallData lxrCallData) {
        this.callType = callType;
        this.state = state;
        this.direction = direction;
        this.channel = channel;
        this.sipNumber = sipNumber;
        this.lxrCallData = lxrCallData;
        // Copied, so callers may pass an unmodifiable list and keep their own.
        if (participants != null) this.participants.addAll(participants);
    }

    public SipCallBridgeController.SIP_CALL_TYPE getCallType() {
        return callType;
    }

    public Direction getDirection() {
        return direction;
    }

    public String getSipNumber() {
        return sipNumber;
    }

    public LxrCallData getLxeCallData() {
        return lxrCallData;
    }

    public SipCallState getState() {
        return state;
    }

    public void setState(SipCallState state) {
        this.state = state;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /** The live list of participants; it may be changed while it is read. */
    public List<SipUserFacade> getParticipants() {
        return participants;
    }

    public void setParticipants(List<SipUserFacade> participants) {
        this.participants.clear();
        this.participants.addAll(participants);
    }

    /** Adds the user as a new participant unless it already is one. */
    public void putParticipant(User user) {
        if (user == null) return;
        synchronized (participants) {
            if (participants.stream().noneMatch(p -> p.getId() == user.getId()))
                participants.add(new SipUserFacade(user));
        }
    }

    /** The number the call goes out from, or the number an incoming call was made to. */
    public String getMySipNumber() {
        return mySipNumber;
    }

    public void setMySipNumber(String mySipNumber) {
        this.mySipNumber = mySipNumber == null ? "" : mySipNumber;
    }

    public String getLxrCallId() {
        return lxrCallId;
    }

    public void setLxrCallId(String lxrCallId) {
        this.lxrCallId = lxrCallId;
    }

    /** When the call was answered, in ms; 0 until then. */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Runnable getOnCallEstablished() {
        return onCallEstablished;
    }

    public void setOnCallEstablished(Runnable onCallEstablished) {
        this.onCallEstablished = onCallEstablished;
    }

    /** The call has become active: it counts as connected from the first time on. */
    public void markAnswered() {
        // an answered call is established: its establish (or missed-call) timer is over
        stopEstablishTimer();
        if (!answered) {
            answered = true;
            startTime = System.currentTimeMillis();
        }
    }

    public boolean hasBeenActive() {
        return answered;
    }

    public void markClosing() {
        closing = true;
    }

    public boolean isClosing() {
        return closing;
    }

    public boolean isSipEndSent() {
        return sipEndSent;
    }

    public void setSipEndSent(boolean sipEndSent) {
        this.sipEndSent = sipEndSent;
    }

    /** {@code true} for the first caller only: the end of a call is recorded once. */
    public boolean claimEndRecord() {
        return endRecordClaimed.compareAndSet(false, true);
    }

    /** The member has been seen in the call channel. */
    public void markJoined(int userId) {
        joined.add(userId);
    }

    public boolean hasJoined(int userId) {
        return joined.contains(userId);
    }

    /** The member has been taken by another call. */
    public void markTakenOver(int userId) {
        takenOver.add(userId);
    }

    public void clearTakenOver(int userId) {
        takenOver.remove(userId);
    }

    public boolean isTakenOver(int userId) {
        return takenOver.contains(userId);
    }

    public EndReason getEndReason() {
        return endReason;
    }

    public void setEndReason(EndReason endReason) {
        this.endReason = endReason;
    }

    /** The members whose whereabouts decide how the call ended; empty when nothing is undecided. */
    public Set<Integer> getEndUndecidedMembers() {
        return endUndecidedMembers;
    }

    public void setEndUndecidedMembers(Set<Integer> endUndecidedMembers) {
        this.endUndecidedMembers = endUndecidedMembers == null ? Collections.emptySet() : Set.copyOf(endUndecidedMembers);
    }

    /** The closure reason the network gave for the call; empty when it gave none. */
    public String getEndCause() {
        return endCause;
    }

    public void setEndCause(String endCause) {
        this.endCause = endCause == null ? "" : endCause;
    }

    /** The member token an outgoing TETRA call was placed to, or {@code null}. */
    public String getPlacedToMember() {
        return placedToMember;
    }

    public void setPlacedToMember(String placedToMember) {
        this.placedToMember = placedToMember;
    }

    public TetraOutgoingCall.Progress getTetraProgress() {
        return tetraProgress;
    }

    public void setTetraProgress(TetraOutgoingCall.Progress tetraProgress) {
        this.tetraProgress = tetraProgress;
    }

    /**
     * Opens a Sel Call session: {@code number} is its target ("" while it is not yet known), and
     * {@code sessionId} its id; the verdict of the gate is still open.
     */
    public void openSelCallSession(String number, long sessionId) {
        this.pendingSelCallNumber = number == null ? "" : number;
        this.pendingSelCallStatus = null;
        this.selCallSessionId = sessionId;
    }

    public void closeSelCallSession() {
        this.pendingSelCallNumber = null;
        this.pendingSelCallStatus = null;
    }

    /** The target of the open Sel Call session, {@code null} when none is open. */
    public String getPendingSelCallNumber() {
        return pendingSelCallNumber;
    }

    /** The gate's verdict on the open Sel Call (ACK, NACK, ERROR), {@code null} while none came. */
    public String getPendingSelCallStatus() {
        return pendingSelCallStatus;
    }

    public void setPendingSelCallStatus(String pendingSelCallStatus) {
        this.pendingSelCallStatus = pendingSelCallStatus;
    }

    public long getSelCallSessionId() {
        return selCallSessionId;
    }

    /**
     * Runs {@code onExpired} after {@code delayMs} unless the timer is stopped or started again
     * first.
     */
    public synchronized void startEstablishTimer(long delayMs, Runnable onExpired) {
        stopEstablishTimer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                synchronized (SipCall.this) {
                    // A task replaced or stopped meanwhile does nothing.
                    if (establishTask != this) return;
                    establishTask = null;
                }
                // A throwing task would end the shared timer thread for every call.
                try {
                    onExpired.run();
                } catch (RuntimeException e) {
                    logger.error("establish timer of {} failed", SipCall.this, e);
                }
            }
        };
        establishTask = task;
        ESTABLISH_TIMER.schedule(task, Math.max(0, delayMs));
    }

    public synchronized void stopEstablishTimer() {
        if (establishTask != null) {
            establishTask.cancel();
            establishTask = null;
        }
    }

    @Override
    public String toString() {
        return callType + " " + direction + " " + sipNumber + " " + state;
    }
}
