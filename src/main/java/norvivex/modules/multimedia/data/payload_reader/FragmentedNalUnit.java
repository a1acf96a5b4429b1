package norvivex.modules.multimedia.data.payload_reader;

import java.util.Arrays;

/**
 * Collects the fragments of one NAL unit sent in FU-A packets (RFC 6184, 5.8) until the last
 * fragment completes it, with the sequence number of the last fragment taken, so a lost packet
 * between fragments can be seen.
 */
public class FragmentedNalUnit {

    /** The sequence while no NAL unit is collected; no packet's sequence follows it. */
    private static final int NO_SEQUENCE = Integer.MIN_VALUE;

    /** The NAL unit so far: the rebuilt NAL header, then the fragments' bytes. */
    byte[] nalData = new byte[128];
    int nalLength;
    private int sequence = NO_SEQUENCE;

    public void reset() {
        nalLength = 0;
        sequence = NO_SEQUENCE;
    }

    public int sequence() {
        return sequence;
    }

    public void sequence(int sequence) {
        this.sequence = sequence;
    }

    public void appendFragmentUnit(byte[] fragment, int offset, int length) {
        if (nalData.length < nalLength + length) {
            nalData = Arrays.copyOf(nalData, Math.max(nalData.length * 2, nalLength + length));
        }
        System.arraycopy(fragment, offset, nalData, nalLength, length);
        nalLength += length;
    }
}
