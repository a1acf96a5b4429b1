package norvivex.plugins.video_call;

import com.google.protobuf.InvalidProtocolBufferException;

import de.vontis.vontis.NorvivexProto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.User;
import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.notificationpane.entityes.FdxIncomingEntity;
import norvivex.plugins.notificationpane.entityes.PtvIncomingEntity;
import norvivex.plugins.notificationpane.entityes.PtvMIncomingEntity;
import norvivex.plugins.notificationpane.entityes.RejectedCallEntity;
import norvivex.plugins.notificationpane.entityes.RejectedVideoCallEntity;
import norvivex.plugins.notificationpane.entityes.VideoIncomingEntity;
import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallDirection;
import norvivex.plugins.video_call.model.VideoCallState;
import norvivex.plugins.video_call.service.EventServiceWithVideoWall;
import norvivex.plugins.video_call.service.StreamService;
import norvivex.plugins.video_call.util.CallTeardownRules;
import norvivex.plugins.video_call.util.VideoCallUtils;
import norvivex.service.MessageType;
import norvivex.service.ProtocolContext;

public class VideoCallProtocolHandler extends ProtocolHandler {
    private static final Logger logger = LoggerFactory.getLogger(NorvivexDC.class);
    public static final String VIDEO_CALL_MISSED = "VIDEO_CALL_MISSED";
    static final int NO_CURRENT_USER =  Integer.MIN_VALUE;
    private final EventServiceWithVideoWall eventService;
    private final StreamService streamService;
    private final int MAX_RTP_BUFFER_SIZE = 64;

    /**
     * Upper bound (ms) that an RTP packet may wait in the per-SSRC reorder buffer for
     * the next expected sequence number to arrive. Once the oldest held packet has
     * waited this long, the missing sequence number is given up on and delivery
     * resumes from the oldest packet that did arrive.
     */
    private static final long REORDER_MAX_HOLD_MS = 120;

    /**
     * Idle gap (ms) after which the next packet of a stream re-anchors its RTP sequence
     * tracking instead of being treated as a continuation.
     */
    private static final long STREAM_IDLE_MS = 2_000L;

    /**
     * Last fully-dispatched sequence number per SSRC. Drives the per-stream
     * ordering: only the next {@code +1} value (mod 2¹⁶) is dispatched, anything else
     * goes into {@link #rtpBufferBySsrc}.
     */
    private final Map<Long, Integer> rtpLastProcessedBySsrc = new HashMap<>();

    /**
     * Pending out-of-order RTP packets per SSRC. Flushed in ascending order whenever
     * the missing predecessor arrives; falls back to skip-ahead if the predecessor stays
     * missing past {@link #REORDER_MAX_HOLD_MS} (or the buffer overflows).
     */
    private final Map<Long, List<RtpPacketRecord>> rtpBufferBySsrc = new HashMap<>();

    /**
     * Wall-clock arrival time (ms) of the most recent packet per SSRC. After an idle gap
     * longer than {@link #STREAM_IDLE_MS} the reorder state is re-anchored.
     */
    private final Map<Long, Long> rtpLastArrivalBySsrc = new HashMap<>();

    /**
     * Minimum gap (ms) between two force-skip log lines for the same SSRC.
     */
    private static final long FORCE_SKIP_LOG_PERIOD_MS = 5_000L;

    /**
     * Number of reorder-buffer force-skips observed per SSRC since the handler started.
     */
    private final Map<Long, Long> forceSkipCountBySsrc = new HashMap<>();

    /** Wall-clock time (ms) of the last emitted force-skip log line per SSRC. */
    private final Map<Long, Long> forceSkipLoggedAtBySsrc = new HashMap<>();


    private VideoCallController videoCallController;

    public VideoCallProtocolHandler(EventServiceWithVideoWall eventService, StreamService streamService) {
        this.eventService = eventService;
        this.streamService = streamService;
    }

// ==================================================================================================================================
// SIGNALING
// ==================================================================================================================================

    @Override
    public void handleMessage(MessageType type, byte[] protoBufMessage, ProtocolContext context) {
        try {
            if (type != MessageType.Notification) {
                return;
            }
            NorvivexProto.Notification not = NorvivexProto.Notification.parseFrom(protoBufMessage);
            String messageType = not.getType();

            if (!StringUtils.isNotEmpty(messageType)) {
                return;
            }
            switch (messageType) {
                // All five incoming types fall through after setNewCall succeeds, so the same
                // notification is also processed as a state change by the shared case below.
                case "VIDEO_NORVIVEX_INCOMING_CALL", "PTV_NORVIVEX_INCOMING_CALL", "PTVM_NORVIVEX_INCOMING_CALL",
                        "FDX_NORVIVEX_INCOMING_CALL", "FDX_NORVIVEX_INCOMING_CALL_DIRECT":

                    User actor = Globals.SERVICE.getUserManager().getUser(not.getActor());
                    // reject the incoming call if an active call has equal or higher priority
                    boolean isHigherPriority = false;
                    for (MultiTypeCall actCall : eventService.getActiveCalls()) {
                        User callUser;
                        List<Integer> uids = new ArrayList<>(actCall.getParticipants());
                        if (actCall.getDirection() == VideoCallDirection.Outgoing)
                            callUser = Globals.SERVICE.getUserManager().getCurrentUser();
                        else if (!uids.isEmpty()) {
                            callUser = Globals.SERVICE.getUserManager().getUser(uids.getFirst());
                        } else callUser = null;
                        // Ties reject too: an active call whose party has equal priority blocks
                        // the incoming one. Outgoing calls use the current user's priority,
                        // incoming calls the first participant's.
                        if (callUser != null && callUser.getPriority() >= actor.getPriority()) {
                            isHigherPriority = true;
                            break;
                        }
                    }
                    if (isHigherPriority) {
                        // Stop message sent back matches the family of the incoming call; both FDX
                        // incoming types map to FDX_NORVIVEX_CALL_STOP_RING.
                        eventService.sendMessage(
                                "VIDEO_NORVIVEX_INCOMING_CALL".equals(messageType) ?
                                        "VIDEO_NORVIVEX_CALL_STOP" :
                                        ("FDX_NORVIVEX_INCOMING_CALL".equals(messageType) || "FDX_NORVIVEX_INCOMING_CALL_DIRECT".equals(messageType)) ?
                                                "FDX_NORVIVEX_CALL_STOP_RING" :
                                                "PTV_NORVIVEX_INCOMING_CALL".equals(messageType) ? "PTV_NORVIVEX_CALL_STOP" : "PTVM_NORVIVEX_CALL_STOP",
                                Collections.singletonList(not.getActor()));
                        createMissedCallUserEvent(Collections.singletonList(not.getActor()));
                        return;
                    }
                    // When setNewCall declines the call, no notification is shown and no state is
                    // applied.
                    if (!eventService.setNewCall(VideoCallUtils.newVideoCall(Collections.singletonList(not.getActor()), VideoCallDirection.Incoming, messageType))) {
                        return;
                    }
                    showNotify(messageType, Globals.SERVICE.getUserManager().getUser(not.getActor()).getName());
                case "PTV_NORVIVEX_CALL_START", "PTVM_NORVIVEX_CALL_START":
                case "VIDEO_NORVIVEX_CALL_START", "FDX_NORVIVEX_CALL_START":
                case "PTV_NORVIVEX_OUTGOING_RINGING", "PTVM_NORVIVEX_OUTGOING_RINGING":
                case "VIDEO_NORVIVEX__OUTGOING_RINGING", "FDX_NORVIVEX_OUTGOING_RINGING":
                case "PTV_NORVIVEX_CALL_STOP", "PTVM_NORVIVEX_CALL_STOP":
                case "VIDEO_NORVIVEX_CALL_STOP", "FDX_NORVIVEX_CALL_STOP", "FDX_NORVIVEX_CALL_STOP_RING":

                    MultiTypeCall mediaCall = eventService.getCallByUserId(not.getActor());
                    logger.warn("call notification {} from user {}: call={}, state={}, direction={}",
                            messageType, not.getActor(),
                            mediaCall == null ? "none" : mediaCall.getType(),
                            mediaCall == null ? "-" : mediaCall.getState(),
                            mediaCall == null ? "-" : mediaCall.getDirection());
                    // ignore notifications from users that are not part of the found call
                    if (mediaCall != null &&
                            mediaCall.getParticipants() != null &&
                            !mediaCall.getParticipants().contains(not.getActor())) {
                        return;
                    }
                    // State is derived before the null check because the helper accepts a null
                    // call; nothing is applied without a call.
                    VideoCallState receivedState = VideoCallUtils.getStateFromMessage(messageType, mediaCall, not.getActor());
                    if (mediaCall == null) {
                        return;
                    }
                    // Incoming FDX start is skipped so the state change from the incoming-call
                    // path is not applied a second time.
                    if (mediaCall.isFdx() && mediaCall.getDirection() == VideoCallDirection.Incoming && "FDX_NORVIVEX_CALL_START".equals(messageType)) {
                        // the start notification of an incoming FDX call is ignored
                    } else //noinspection ConstantValue
                        if (mediaCall.isFdx() && mediaCall.getState() == VideoCallState.Active && ("FDX_NORVIVEX_CALL_STOP".equals(messageType) ||
                            "FDX_NORVIVEX_CALL_STOP_RING".equals(messageType))) {
                        // An FDX stop during an active call removes only the actor;
                        // the call ends when no remote party is left.
                        User self = Globals.SERVICE.getUserManager() == null
                                ? null
                                : Globals.SERVICE.getUserManager().getCurrentUser();
                        int currentUserId = self == null ? NO_CURRENT_USER : self.getId();
                        onFdxParticipantStopped(mediaCall, not.getActor(), currentUserId);
                    } else {
                        // Missed-call events and rejection toasts are only raised for stops that
                        // arrive before the call was answered; stops after answering only change
                        // state.
                        if (receivedState == VideoCallState.Idle) {
                            boolean rejectBeforeAnswer = VideoCallUtils.isRejectBeforeAnswer(mediaCall);
                            logger.warn("Call STOP handled: type=" + messageType +
                                    " actor=" + not.getActor() +
                                    " callState=" + mediaCall.getState() +
                                    " dir=" + mediaCall.getDirection() +
                                    " -> " + (rejectBeforeAnswer ? "notify rejected/missed" : "silent hang-up (TR-1774)"));
                            if (rejectBeforeAnswer) {
                                createMissedCallUserEvent(mediaCall.getParticipants());
                                Platform.runLater(() -> {
                                    String text = VideoCallPlugin.getResourceByName("participant_rejected_call");
                                    if (text != null &&
                                            Globals.SERVICE.getUserManager().getUser(not.getActor()) != null) {
                                        if (messageType.equals("FDX_NORVIVEX_CALL_STOP") || messageType.equals("FDX_NORVIVEX_CALL_STOP_RING")) {
                                            Globals.SERVICE.getTrayNotifications().showNotify(new RejectedCallEntity(Globals.SERVICE.getUserManager().getUser(not.getActor()).getName()));
                                        } else
                                        Globals.SERVICE.getTrayNotifications().showNotify(new RejectedVideoCallEntity(Globals.SERVICE.getUserManager().getUser(not.getActor()).getName()));
                                    }
                                });
                            }
                        }
                        // Multi-party PTV calls ignore a single participant's stop so the call
                        // continues for the others.
                        if ((messageType.equals("PTV_NORVIVEX_CALL_STOP") || messageType.equals("PTVM_NORVIVEX_CALL_STOP")) && mediaCall.getParticipants().size() > 1) { // multicall case
                            return;
                        } else if (isStateHigher(receivedState)) {

                            // Device state 4 is recorded for every participant on direct calls,
                            // otherwise only for the actor.
                            if (receivedState.equals(VideoCallState.Active)) {
                                if (mediaCall.isDirect()) {
                                    for (Integer participant : mediaCall.getParticipants()) {
                                        mediaCall.getDevicesStates().put(participant, 4);
                                    }
                                } else mediaCall.getDevicesStates().put(not.getActor(), 4);
                            }
                            // Direct FDX incoming calls report Initiated to observers first, so
                            // they see both transitions.
                            if (messageType.equals("FDX_NORVIVEX_INCOMING_CALL_DIRECT")) {
                                // pass through Initiated before applying the received state
                                mediaCall.setState(VideoCallState.Initiated);
                                eventService.onStateChanged(mediaCall);
                            }
                            mediaCall.setState(receivedState);
                            eventService.onStateChanged(mediaCall);
                        } else if (mediaCall.getState().equals(VideoCallState.Active) && messageType.equals("FDX_NORVIVEX_CALL_START")) {
                            eventService.cameLater(mediaCall, not.getActor());
                        } else
                            // a peer re-attempting to start an already active ping-driven call is only logged
                            if (mediaCall.getState() == VideoCallState.Active &&
                        VideoCallUtils.isPingDrivenCall(mediaCall) &&
                        (messageType.equals("VIDEO_NORVIVEX_CALL_START") ||
                            messageType.equals("VIDEO_NORVIVEX__OUTGOING_RINGING"))) {
                            logger.warn("Peer " + not.getActor() + " re-attempted " + messageType +
                                " on active " + mediaCall.getType() + " call #" + mediaCall.getCallId() +
                                        " (TR-1796 diagnostic).");
                        }
                    }

                    break;
                // No break: after sending the pong, the FDX ping falls through and is also handled
                // as a ping action.
                case "FDX_NORVIVEX_CALL_PING": // answer the FDX ping with a pong
                    eventService.sendMessage("FDX_NORVIVEX_CALL_PONG", Collections.singletonList(not.getActor()));
                case "PTV_NORVIVEX_CALL_PING", "PTVM_NORVIVEX_CALL_PING", "VIDEO_NORVIVEX_CALL_PING":
                    eventService.handleAction(VideoCallUtils.getActionFromMessage(messageType), not.getActor());
                    break;
                default:
                    // Log call-control notifications that are not handled here,
                    // except camera and microphone toggles.
                    if ((messageType.contains("_NORVIVEX_CALL_") ||
                            messageType.contains("_NORVIVEX__")) &&
                            !messageType.endsWith("_CAMERA_ON") && !messageType.endsWith("_CAMERA_OFF") &&
                            !messageType.endsWith("_MIC_ON") && !messageType.endsWith("_MIC_OFF")) {
                        logger.warn("Unhandled call-control notification: " + messageType +
                            " actor=" + not.getActor() + " (TR-1774 diagnostic)");
                    }
                    break;
            }
        } catch (InvalidProtocolBufferException exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
            Globals.NOTIFICATION_MANAGER.error(exception);
        }
    }

    /**
     * Handles an FDX {@code *_NORVIVEX_CALL_STOP} received while the call is
     * {@link VideoCallState#Active}: the actor is removed from the participants and
     * the local call is only ended when no remote participant remains.
     *
     * @param call        the call the STOP was received for; may be {@code null}
     * @param actorId     participant who sent the stop
     * @param currentUserId current user's id, or {@link #NO_CURRENT_USER} when not known
     */
    void onFdxParticipantStopped(MultiTypeCall call, int actorId, int currentUserId) {
        if (call == null) {
            return;
        }
        if (call.getParticipants() != null) {
            // Removal by object, not index, because actorId is autoboxed for the Integer overload
            // only if it were boxed; here remove(int) takes an index, so the argument is treated
            // as a position in the participants list.
            call.getParticipants().remove(actorId);
        }
        if (CallTeardownRules.hasRemoteParticipants(call, currentUserId)) {
            // Somebody else is still here. Keep the call alive.
            logger.warn("FDX stop from user {}: call kept, participants left: {}",
                    actorId, call.getParticipants());
            return;
        }
        // Nobody left — actually end the call.
        logger.warn("FDX stop from user {}: no remote party left, ending the call", actorId);
        call.setState(VideoCallState.Idle);
        eventService.onStateChanged(call);
    }

//==================================================================================================================================
// USER EVENTS
//==================================================================================================================================
    public void createMissedCallUserEvent(Collection<Integer> participants) {
        // Events are created only when the individual-call plugin has a manager; otherwise this
        // does nothing.
        IndividualCallPlugin squadsPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        IndividualCallManager squadsManager = squadsPlugin.getManager();
        ArrayList<Integer> uids = new ArrayList<>(participants);
        if (squadsManager != null) {
            for(Integer uid: uids) {
                squadsManager.createMissedCallUserEvent(uid, VIDEO_CALL_MISSED);
            }
        }
    }

    private boolean isStateHigher(VideoCallState receivedState) {
        // Compares with the service's current call, not the call the notification was found for. A
        // missing current state accepts anything, and Idle is always accepted unless the current
        // call is already Idle.
        return eventService != null && eventService.getCurrentCall() != null
                && (eventService.getCurrentCall().getState() == null
                || receivedState.value > eventService.getCurrentCall().getState().value
                || (receivedState == VideoCallState.Idle && eventService.getCurrentCall().getState() != VideoCallState.Idle));
    }

//==================================================================================================================================
// RTP
//==================================================================================================================================

    public void handleVideoPacket(byte[] buffer, int length, ProtocolContext context) {
        // Sequence number is returned through this holder; -1 remains only when no valid payload
        // type was read, and that case returns below.
        AtomicInteger sequenceNumber = new AtomicInteger(-1);
        int payloadType = RtpPacket.getVideoPacketPayloadType(buffer, length, sequenceNumber);
        if (payloadType < 0) return;

        long ssrc = RtpPacket.getVideoPacketSsrc(buffer, length);
        int seq = sequenceNumber.get();
        long now = nowMs();

        // Per-SSRC reorder buffer (state declarations live with the fields).
        List<RtpPacketRecord> rtpBuffer = rtpBufferBySsrc.computeIfAbsent(ssrc, k -> new ArrayList<>());
        Integer lastObj = rtpLastProcessedBySsrc.get(ssrc);
        // If an idle gap has elapsed since the previous packet and this packet does not
        // simply continue the stream, the stale reorder state is dropped and the
        // stream is re-anchored on this packet.
        Long previousArrival = rtpLastArrivalBySsrc.put(ssrc, now);
        // Re-anchoring needs all three: known state, a gap above STREAM_IDLE_MS, and a packet that
        // is not the plain successor or a non-empty buffer. A stream that simply resumes with the
        // next number after silence keeps its state.
        if (lastObj != null && previousArrival != null && (now - previousArrival) > STREAM_IDLE_MS &&
            (seq != nextSeq(lastObj) || !rtpBuffer.isEmpty())) {
            logger.warn("RTP reorder re-anchored after {} ms of silence: ssrc={}, last seq={}, new seq={}, {} stale packet(s) dropped",
                    now - previousArrival, ssrc, lastObj, seq, rtpBuffer.size());
            rtpBuffer.clear();
            lastObj = null;
        }
        // With no prior sequence for this SSRC, the last-dispatched number is seeded as one before
        // this packet, so the first packet of a new or re-anchored stream is always dispatched
        // immediately. Example: seq 0 seeds last as 0xffff, and nextSeq(0xffff) is 0.
        int last = lastObj == null ? previousSeq(seq) : lastObj;
        if (seq == nextSeq(last)) {
            dispatchPacket(buffer, length, context, payloadType);
            last = seq;
        } else if ((short) (seq - last) > 0) {
            // out-of-order: hold until predecessor arrives or the reorder hold times out.
            // Packets at or behind the last dispatched number (mod 2^16) are dropped.
            rtpBuffer.add(new RtpPacketRecord(payloadType, seq, buffer, length, now));
        }

        // Drain in-order followers and (if needed) force a skip to the oldest held packet.
        // The oldest-held age enforces REORDER_MAX_HOLD_MS — instead of force-skipping the
        // instant a gap shows up, give the missing datagram a chance to arrive.
        List<RtpPacketRecord> toRemove = new ArrayList<>();
        boolean found;
        // Each pass dispatches every held packet that continues the run, then repeats while
        // anything moved, because one pass over an unsorted list can miss a successor that sits
        // earlier in the list than its predecessor.
        do {
            // Integer.MAX_VALUE marks that no packet is held out of order; it is only read when
            // forceSkip is true, which requires a non-empty buffer, so snMin then holds a real
            // sequence number.
            int snMin = Integer.MAX_VALUE;
            long oldestHeldMs = 0;
            toRemove.clear();
            for (RtpPacketRecord r : rtpBuffer) {
                // Comparison uses nextSeq, so ordering wraps at 2^16: after 0xffff, sequence 0 is
                // the expected successor.
                if (nextSeq(last) == r.sequenceNumber) {
                    dispatchPacket(r.packet, r.length, context, r.payloadType);
                    last = r.sequenceNumber;
                    toRemove.add(r);
                } else {
                    if (snMin > r.sequenceNumber) {
                        snMin = r.sequenceNumber;
                    }
                    // Age is measured against the arrival time of this call's packet, so held
                    // packets only age out when a new packet arrives for the same SSRC; an SSRC
                    // that goes quiet keeps its buffer until the next packet or re-anchor.
                    oldestHeldMs = Math.max(oldestHeldMs, now - r.arrivalWallMs);
                }
            }
            // Boundary is inclusive: a packet held exactly 120 ms already counts as held too long.
            boolean heldTooLong = oldestHeldMs >= REORDER_MAX_HOLD_MS;
            found = !toRemove.isEmpty();
            // Nothing was in order: wait for the missing predecessor while the hold budget
            // lasts. The buffer-size cap bounds memory if the stream stalls.
            boolean forceSkip = !found && !rtpBuffer.isEmpty() && (heldTooLong || rtpBuffer.size() > MAX_RTP_BUFFER_SIZE);
            if (forceSkip) {
                noteForceSkip(ssrc, last, snMin, rtpBuffer, now, oldestHeldMs, heldTooLong);
                // Resuming at the numerically smallest held sequence, not the one closest after
                // the gap. Example: last 10, held {12, 13}: last becomes 11, then 12 and 13 flush
                // in the same and following passes.
                last = previousSeq(snMin);
                for (RtpPacketRecord r : rtpBuffer) {
                    if (nextSeq(last) == r.sequenceNumber) {
                        dispatchPacket(r.packet, r.length, context, r.payloadType);
                        last = r.sequenceNumber;
                        toRemove.add(r);
                        found = true;  // force re-iteration to flush anything contiguous after the skip
                    }
                }
            }
            // Removal happens after iteration to avoid modifying the list while looping over it.
            rtpBuffer.removeAll(toRemove);
        } while (found);

        // Stored after draining so the next call compares against the last packet actually
        // dispatched, including those flushed from the buffer.
        rtpLastProcessedBySsrc.put(ssrc, last);
    }

    /**
     * Next RTP sequence number (mod 2^16): after {@code 0xffff} comes {@code 0}.
     */
    private static int nextSeq(int sequenceNumber) {
        return (sequenceNumber + 1) & 0xffff;
    }

    /**
     * Previous RTP sequence number (mod 2^16): before {@code 0} comes {@code 0xffff}.
     */
    private static int previousSeq(int sequenceNumber) {
        return (sequenceNumber + 0xffff) & 0xffff;
    }

    /** Wall clock seam for {@link #handleVideoPacket}; overridable in tests. */
    long nowMs() {
        return System.currentTimeMillis();
    }

    /**
     * Account for a reorder-buffer force-skip: bump the per-SSRC counter and, rate-limited
     * to one line per {@link #FORCE_SKIP_LOG_PERIOD_MS}, write a single warning line with the
     * details (payload type — i.e. video vs audio —, the sequence-number gap that was
     * skipped, the reason, and the running count).
     */
    private void noteForceSkip(long ssrc, int last, int snMin, List<RtpPacketRecord> rtpBuffer,
                               long now, long oldestHeldMs, boolean heldTooLong) {
        // Counter grows for every skip, including those whose log line is suppressed, so the
        // logged total covers the silent ones too.
        long total = forceSkipCountBySsrc.merge(ssrc, 1L, Long::sum);
        Long loggedAt = forceSkipLoggedAtBySsrc.get(ssrc);
        // Only one line per FORCE_SKIP_LOG_PERIOD_MS per SSRC; the first skip for an SSRC always
        // logs because loggedAt is null.
        if (loggedAt != null && (now - loggedAt) < FORCE_SKIP_LOG_PERIOD_MS) {
            return;
        }
        forceSkipLoggedAtBySsrc.put(ssrc, now);
        int payloadType = -1;
        for (RtpPacketRecord r : rtpBuffer) {
            if (r.sequenceNumber == snMin) {
                payloadType = r.payloadType;
            }
        }
        logger.warn("RTP reorder force-skip: ssrc={}, payload type={} ({}), expected seq={}, resumed at seq={}, "
                        + "gap={} packet(s), buffered={} packets, oldest held {} ms, released by the {}, force-skips so far={}",
                ssrc, payloadType, payloadType == 96 ? "video" : "audio", nextSeq(last), snMin,
                snMin - nextSeq(last), rtpBuffer.size(), oldestHeldMs,
                heldTooLong ? "120 ms hold limit" : "64 packet buffer cap", total);
    }

    /**
     * Dispatch a fully-ordered packet to the audio or video pipeline based on its
     * payload type.
     */
    private void dispatchPacket(byte[] buffer, int length, ProtocolContext context, int payloadType) {
        // Payload type 96 goes to video; every other non-negative type goes to audio.
        if (payloadType == 96) {
            streamService.handleVideo(buffer, length, context);
        } else {
            streamService.handleAudio(buffer, length, context);
        }
    }

    public void setController(VideoCallController videoCallController) {
        this.videoCallController = videoCallController;
    }

//==================================================================================================================================
// NESTED CLASES SECTION
//==================================================================================================================================
private class RtpPacketRecord {
    byte[] packet;
    int sequenceNumber;
    int payloadType;
    private final int length;
    private final long arrivalWallMs;

    public RtpPacketRecord(int payloadType, int sequenceNumber, byte[] buffer, int length, long arrivalWallMs) {
        this.payloadType = payloadType;
        this.sequenceNumber = sequenceNumber;
        // Whole buffer is copied, not just length bytes, so a reused receive buffer cannot change
        // held packets; length still limits what is dispatched.
        this.packet = Arrays.copyOf(buffer, buffer.length);
        this.length = length;
        this.arrivalWallMs = arrivalWallMs;
    }

}

    private void showNotify(String messageType, String userName) {
        switch (messageType) {
            case "PTV_NORVIVEX_INCOMING_CALL":
                Globals.SERVICE.getTrayNotifications().showNotify(new PtvIncomingEntity(userName));
                break;
            case "PTVM_NORVIVEX_INCOMING_CALL":
                Globals.SERVICE.getTrayNotifications().showNotify(new PtvMIncomingEntity(userName));
                break;
            case "VIDEO_NORVIVEX_INCOMING_CALL":
                Globals.SERVICE.getTrayNotifications().showNotify(new VideoIncomingEntity(userName));
                break;
            case "FDX_NORVIVEX_INCOMING_CALL", "FDX_NORVIVEX_INCOMING_CALL_DIRECT":
                Globals.SERVICE.getTrayNotifications().showNotify(new FdxIncomingEntity(userName));
                break;
        }
    }
}
