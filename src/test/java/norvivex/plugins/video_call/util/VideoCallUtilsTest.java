package norvivex.plugins.video_call.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import norvivex.plugins.video_call.model.MultiTypeCall;
import norvivex.plugins.video_call.model.VideoCallDirection;
import norvivex.plugins.video_call.model.VideoCallState;

/**
 * How the call signalling moves a call on: the states the messages lead to, when a full-duplex
 * call ends, and when a stop counts as a rejection.
 */
class VideoCallUtilsTest {

    @Test
    void theSignallingMessagesLeadToTheirStates() {
        MultiTypeCall call = VideoCallUtils.newVideoCall(List.of(2), VideoCallDirection.Outgoing, VideoCallUtils.VIDEO_CALL);
        assertEquals(VideoCallState.Ringing, VideoCallUtils.getStateFromMessage(VideoCallUtils.VIDEO_RINGING, call, 2));
        assertEquals(VideoCallState.Active, VideoCallUtils.getStateFromMessage(VideoCallUtils.VIDEO_CALL_START, call, 2));
        assertEquals(VideoCallState.Idle, VideoCallUtils.getStateFromMessage(VideoCallUtils.VIDEO_CALL_STOP, call, 2));
        assertEquals(VideoCallState.Initiated, VideoCallUtils.getStateFromMessage(VideoCallUtils.VIDEO_CALL, call, 2));
    }

    @Test
    void aFullDuplexCallPlacedHereEndsWithItsLastPartyAndOneTakenHereAtOnce() {
        MultiTypeCall outgoing = VideoCallUtils.newVideoCall(List.of(2, 3), VideoCallDirection.Outgoing, VideoCallUtils.FDX_CALL);
        outgoing.setState(VideoCallState.Active);
        outgoing.getDevicesStates().put(2, VideoCallState.Active.value);
        outgoing.getDevicesStates().put(3, VideoCallState.Active.value);
        assertEquals(VideoCallState.Active, VideoCallUtils.getStateFromMessage(VideoCallUtils.FDX_CALL_STOP, outgoing, 2));
        assertEquals(VideoCallState.Idle, VideoCallUtils.getStateFromMessage(VideoCallUtils.FDX_CALL_STOP_RING, outgoing, 3));

        MultiTypeCall incoming = VideoCallUtils.newVideoCall(List.of(2), VideoCallDirection.Incoming, VideoCallUtils.FDX_CALL);
        incoming.setState(VideoCallState.Active);
        assertEquals(VideoCallState.Idle, VideoCallUtils.getStateFromMessage(VideoCallUtils.FDX_CALL_STOP, incoming, 2));
    }

    @Test
    void aStopBeforeTheAnswerIsARejectionOfACallPlacedHere() {
        MultiTypeCall video = VideoCallUtils.newVideoCall(List.of(2), VideoCallDirection.Outgoing, VideoCallUtils.VIDEO_CALL);
        video.setState(VideoCallState.Ringing);
        assertTrue(VideoCallUtils.isRejectBeforeAnswer(video));
        video.setState(VideoCallState.Active);
        assertFalse(VideoCallUtils.isRejectBeforeAnswer(video));

        // push-to-video goes active without ringing: only a stop while it is initiated rejects it
        MultiTypeCall ptv = VideoCallUtils.newVideoCall(List.of(2), VideoCallDirection.Outgoing, VideoCallUtils.PTV_CALL);
        ptv.setState(VideoCallState.Initiated);
        assertTrue(VideoCallUtils.isRejectBeforeAnswer(ptv));

        MultiTypeCall incoming = VideoCallUtils.newVideoCall(List.of(2), VideoCallDirection.Incoming, VideoCallUtils.VIDEO_CALL);
        incoming.setState(VideoCallState.Ringing);
        assertFalse(VideoCallUtils.isRejectBeforeAnswer(incoming));
    }
}
