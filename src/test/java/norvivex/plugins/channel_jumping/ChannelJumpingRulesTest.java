package norvivex.plugins.channel_jumping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import norvivex.plugins.channel_jumping.ChannelJumpingManager.JumpDecision;

/** When the console jumps to the channel where someone starts talking. */
class ChannelJumpingRulesTest {

    @Test
    void emergencyTargetsFollowTheirOwnSetting() {
        assertTrue(ChannelJumpingManager.isScanEnabledFor(true, false, true));
        assertFalse(ChannelJumpingManager.isScanEnabledFor(true, true, false));
        assertTrue(ChannelJumpingManager.isScanEnabledFor(false, true, false));
    }

    @Test
    void aTalkerElsewhereMovesTheConsoleUnlessSomethingHoldsIt() {
        ChannelJumpingSeat.Hold free = ChannelJumpingSeat.Hold.NONE;
        assertEquals(JumpDecision.MOVE, ChannelJumpingManager.decideJump(true, false, false, free, false, false));
        assertEquals(JumpDecision.STAY_SCAN_DISABLED, ChannelJumpingManager.decideJump(false, false, false, free, false, true));
        assertEquals(JumpDecision.STAY_ALREADY_THERE, ChannelJumpingManager.decideJump(true, true, false, free, false, false));
        assertEquals(JumpDecision.STAY_OWN_VOICE, ChannelJumpingManager.decideJump(true, false, true, free, false, false));
        assertEquals(JumpDecision.STAY_EMERGENCY_SEAT,
                ChannelJumpingManager.decideJump(true, false, false, ChannelJumpingSeat.Hold.EMERGENCY_SEAT, false, false));
        assertEquals(JumpDecision.STAY_JOIN_IN_FLIGHT,
                ChannelJumpingManager.decideJump(true, false, false, ChannelJumpingSeat.Hold.JOIN_IN_FLIGHT, false, false));
        assertEquals(JumpDecision.STAY_SESSION_CONTINUATION, ChannelJumpingManager.decideJump(true, false, false, free, true, false));
        assertEquals(JumpDecision.STAY_TARGET_FORBIDDEN, ChannelJumpingManager.decideJump(true, false, false, free, false, true));
    }
}
