package norvivex.modules.multimedia.data.payload_reader;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RtpTimestampAdjusterTest {

    @Test
    void countsMicrosecondsFromTheFirstTimestamp() {
        RtpTimestampAdjuster adjuster = new RtpTimestampAdjuster(90000);

        assertEquals(0, adjuster.adjustSampleTimestamp(1_000_000));
        assertEquals(100_000, adjuster.adjustSampleTimestamp(1_009_000));
        assertEquals(100_000, adjuster.getSampleTimeUs());
        // a late packet moves back in time
        assertEquals(50_000, adjuster.adjustSampleTimestamp(1_004_500));
    }

    @Test
    void continuesAcrossThe32BitWrap() {
        RtpTimestampAdjuster adjuster = new RtpTimestampAdjuster(48000);

        adjuster.adjustSampleTimestamp(0xFFFFFF00L);
        // 0x100 ticks before the wrap plus 0x80 after it: 384 ticks at 48 kHz
        assertEquals(8_000, adjuster.adjustSampleTimestamp(0x80));
        // a packet from before the wrap arriving late
        assertEquals(2_000, adjuster.adjustSampleTimestamp(0xFFFFFF60L));
    }

    @Test
    void resetStartsTheCountAgain() {
        RtpTimestampAdjuster adjuster = new RtpTimestampAdjuster(90000);
        adjuster.adjustSampleTimestamp(500);
        adjuster.adjustSampleTimestamp(90_500);

        adjuster.reset();

        assertEquals(0, adjuster.getSampleTimeUs());
        assertEquals(0, adjuster.adjustSampleTimestamp(7_000_000));
        assertEquals(1_000_000, adjuster.adjustSampleTimestamp(7_090_000));
    }
}
