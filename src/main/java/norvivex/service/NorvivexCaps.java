/*
 * Bit flags for connection capabilities; ADVERTISED combines both defined flags, so its value is 1
 * | 2 = 3.
 */
package norvivex.service;

/**
 * Connection-level capability flags.
 */
@SuppressWarnings("AbbreviationAsWordInName")
public final class NorvivexCaps {

    public static final long CAP_TALKER_ID = 1L;
    public static final long CAP_FLOW_CREDIT = 1L << 1;
    public static final long ADVERTISED = CAP_TALKER_ID | CAP_FLOW_CREDIT;

    private NorvivexCaps() {
    }
}
