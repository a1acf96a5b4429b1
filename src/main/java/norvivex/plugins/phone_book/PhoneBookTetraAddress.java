package norvivex.plugins.phone_book;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import norvivex.plugins.sip_bridge.SipCallBridgeController;
import norvivex.plugins.sip_bridge.model.AddressingMode;
import norvivex.plugins.sip_bridge.model.SipCall;
import norvivex.plugins.sip_bridge.model.TetraTileMode;

/**
 * Turns a TETRA address stored in the phone book into what the SIP bridge can dial.
 */
public final class PhoneBookTetraAddress {

    /** Leading and trailing whitespace around the number. */
    private static final Pattern SPACES_AROUND = Pattern.compile("^\\s+|\\s+$", Pattern.UNICODE_CHARACTER_CLASS);

    /** A call-type prefix at the start: one digit and a hyphen, spaces allowed around the hyphen. */
    private static final Pattern CALL_TYPE_PREFIX = Pattern.compile("([0-9])\\s*-\\s*", Pattern.UNICODE_CHARACTER_CLASS);

    private PhoneBookTetraAddress() {
    }

    /**
     * The stored number with its call-type prefix, if any, replaced by the call type's wire prefix.
     *
     * @return the wire number, or null when nothing is left of it
     */
    public static String wireNumberOf(String stored) {
        // Null is treated as empty, which ends below as null.
        String number = SPACES_AROUND.matcher(stored == null ? "" : stored).replaceAll("");

        TetraTileMode callType = TetraTileMode.TETRA_NONE;
        String address = number;
        Matcher prefix = CALL_TYPE_PREFIX.matcher(number);
        // lookingAt() anchors the prefix to the start only, e.g. "2 - 1234" gives call-type digit
        // 2 and address "1234".
        if (prefix.lookingAt()) {
            callType = TetraTileMode.fromFavoritePtt(prefix.group(1) + "-", AddressingMode.TETRA);
            address = number.substring(prefix.end());
        }

        // A bare prefix like "2-" leaves nothing to dial, so the result is null.
        if (address.isEmpty()) {
            return null;
        }
        // Without a prefix the TETRA_NONE call type's wire prefix is used.
        return callType.getCallTypePrefix() + address;
    }

    /**
     * @return the call to dial, or null when nothing is left of the number
     */
    public static SipCall outgoingCall(String stored) {
        String wireNumber = wireNumberOf(stored);
        if (wireNumber == null) {
            return null;
        }
        return new SipCall(SipCallBridgeController.SIP_CALL_TYPE.TETRA, SipCall.SipCallState.ChannelWaiting,
                new ArrayList<>(), SipCall.Direction.Outgoing, null, wireNumber);
    }
}
