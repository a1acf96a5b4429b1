package norvivex.plugins.sip_bridge;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntFunction;
import java.util.regex.Pattern;

/**
 * The call-history type of a bridged call, decomposed into its technology and outcome.
 *
 * <p>{@link #parse} accepts the canonical, technology-explicit codes as well as the legacy selective-call
 * code, and maps each to exactly one {@link Kind}.
 */
public final class BridgeHistoryType
{
    /** Type code of an analog selective call. */
    public static final String ANALOG_SEL_CALL = "ANALOG_SEL_CALL";

    /** A selective call recorded under its older name; {@link #parse} treats it as the same kind. */
    public static final String LEGACY_LXR_SEL_CALL = "LXR_SEL_CALL";

    /** Which technology carried the call. */
    public enum Technology
    {
        /**
         * Constant names form the upper-case part of type codes, for example
         * "OUTGOING_TETRA_CALL".
         */
        SIP, TETRA, ANALOG;

        /** Lower-case for resource keys ({@code outgoing_tetra_call}). */
        String word()
        {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** How the call moved. */
    public enum Outcome
    {
        OUTGOING, OUTGOING_DECLINED, INCOMING, INCOMING_MISSED, INCOMING_DECLINED, SEL_CALL;

        /** Whether the far party called us. */
        public boolean isIncoming()
        {
            // SEL_CALL counts as not incoming.
            return this == INCOMING || this == INCOMING_MISSED || this == INCOMING_DECLINED;
        }
    }

    /** A decoded history type. */
    public record Kind(Technology technology, Outcome outcome)
    {
        public boolean isIncoming()
        {
            return this.outcome.isIncoming();
        }

        public boolean isSelCall()
        {
            return this.outcome == Outcome.SEL_CALL;
        }

        /** TRUE when the other party is the caller, FALSE when it is the callee. */
        public boolean otherPartyIsFrom()
        {
            return isIncoming();
        }

        /** The canonical, technology-explicit type code. */
        public String type()
        {
            // A selective call has one code whatever the technology.
            if (this.outcome == Outcome.SEL_CALL)
            {
                return ANALOG_SEL_CALL;
            }

            String t = this.technology.name();

            return switch (this.outcome)
            {
                case OUTGOING           -> "OUTGOING_" + t + "_CALL";
                case OUTGOING_DECLINED  -> "OUTGOING_" + t + "_CALL_DECLINED";
                case INCOMING           -> "INCOMING_" + t + "_CALL";
                case INCOMING_MISSED    -> "INCOMING_" + t + "_CALL_MISSED";
                case INCOMING_DECLINED  -> "INCOMING_" + t + "_CALL_DECLINED";
                case SEL_CALL           -> ANALOG_SEL_CALL;
            };
        }

        /** The i18n key naming this type. */
        public String labelKey()
        {
            String t = this.technology.word();

            return switch (this.outcome)
            {
                case OUTGOING           -> "outgoing_" + t + "_call";
                case OUTGOING_DECLINED  -> "outgoing_" + t + "_call_declined";
                case INCOMING           -> "incoming_" + t + "_call";
                // Missed and declined keys put the outcome before the technology, unlike type(),
                // for example "incoming_missed_sip_call".
                case INCOMING_MISSED    -> "incoming_missed_" + t + "_call";
                case INCOMING_DECLINED  -> "incoming_declined_" + t + "_call";
                case SEL_CALL           -> "analog_sel_call";
            };
        }
    }

    /**
     * A TETRA party's address on the wire: a network digit 1 to 3, a dash, and a number without dashes,
     * semicolons or whitespace.
     */
    private static final Pattern TETRA_WIRE_NUMBER = Pattern.compile("[123]-[^-;\\s]+");
    /** A repeater gate's symbolic name ({@code RI_<id>}), matched case-insensitively; it marks an analog call. */
    private static final Pattern ANALOG_GATE_NAME = Pattern.compile("RI_\\d+", Pattern.CASE_INSENSITIVE);

    /** Every accepted type, canonical and legacy, mapped to its decoded kind. */
    private static final Map<String, Kind> BY_TYPE = new HashMap<>();

    /**
     * Registers every technology and outcome pair except SEL_CALL, so the 3 technologies and 5
     * outcomes give 15 codes, plus the two selective-call codes.
     */
    static
    {
        for (Technology technology : Technology.values())
        {
            for (Outcome outcome : Outcome.values())
            {
                if (outcome != Outcome.SEL_CALL)
                {
                    Kind kind = new Kind(technology, outcome);

                    BY_TYPE.put(kind.type(), kind);
                }
            }
        }

        Kind selCall = new Kind(Technology.ANALOG, Outcome.SEL_CALL);

        BY_TYPE.put(ANALOG_SEL_CALL, selCall);
        // Both codes map to one shared Kind, and type() of that Kind always gives the canonical
        // code.
        BY_TYPE.put(LEGACY_LXR_SEL_CALL, selCall);
    }

    private BridgeHistoryType()
    {
    }

    /** Decodes a type, or returns {@code null} for {@code null} and for any type this class does not know. */
    public static Kind parse(String type)
    {
        return type == null ? null : BY_TYPE.get(type);
    }

    /** The technology a bridge call type is carried over. */
    public static Technology technologyOf(SipCallBridgeController.SIP_CALL_TYPE callType)
    {
        // A null call type throws NullPointerException; the forCall methods check for null before
        // calling this.
        return switch (callType)
        {
            case SIP      -> Technology.SIP;
            case TETRA    -> Technology.TETRA;
            case LXR      -> Technology.ANALOG;
        };
    }

    /**
     * Re-labels a SIP type with the technology of the bridge call, preserving its outcome. Any other type,
     * or a {@code null} call type, is returned unchanged.
     */
    public static String forCall(SipCallBridgeController.SIP_CALL_TYPE callType, String sipType)
    {
        if (callType == null)
        {
            return sipType;
        }

        Kind kind = parse(sipType);

        // Only SIP codes are relabelled; unknown, TETRA, analog and selective-call codes pass
        // through unchanged.
        if (kind == null || kind.technology() != Technology.SIP || kind.isSelCall())
        {
            return sipType;
        }

        // For example "INCOMING_SIP_CALL_MISSED" with a TETRA call becomes
        // "INCOMING_TETRA_CALL_MISSED".
        return new Kind(technologyOf(callType), kind.outcome()).type();
    }

    /**
     * Like {@link #forCall(SipCallBridgeController.SIP_CALL_TYPE, String)}, but also settles the outcome:
     * a connected call becomes a plain incoming or outgoing call, and an unconnected incoming call becomes
     * a missed one.
     */
    public static String forCall(SipCallBridgeController.SIP_CALL_TYPE callType, String sipType, boolean connected)
    {
        if (callType == null)
        {
            return sipType;
        }

        Kind kind = parse(sipType);

        if (kind == null || kind.technology() != Technology.SIP || kind.isSelCall())
        {
            return sipType;
        }

        Outcome outcome = kind.outcome();

        if (connected)
        {
            // A connected call drops any declined or missed outcome and keeps only its direction.
            outcome = outcome.isIncoming() ? Outcome.INCOMING : Outcome.OUTGOING;
        }
        else if (outcome == Outcome.INCOMING)
        {
            outcome = Outcome.INCOMING_MISSED;
        }

        return new Kind(technologyOf(callType), outcome).type();
    }

    /**
     * Decodes a type; a SIP type is re-attributed to the other party's technology when the party's details
     * identify it.
     *
     * <p>The precedence is: a non-SIP technology reported for the party's user id, then a repeater-gate
     * name (analog), then a TETRA address, which is trusted only for outgoing calls and only when a TETRA
     * bridge is present. Otherwise the type keeps its SIP label.
     */
    public static Kind kindOf(String type, Map<String, String> client,
                              IntFunction<Technology> technologyOfUser, BooleanSupplier tetraBridgePresent)
    {
        Kind kind = parse(type);

        if (kind == null || kind.technology() != Technology.SIP)
        {
            return kind;
        }

        Technology told = technologyOfParty(kind, client, technologyOfUser, tetraBridgePresent);

        // Only the technology changes; the outcome is kept from the stored code.
        return told == null ? kind : new Kind(told, kind.outcome());
    }

    /** Whether a row is a selective call without a {@code pstn} code. */
    public static boolean isEmptySelCall(String type, Map<String, String> client)
    {
        Kind kind = parse(type);

        if (kind == null || !kind.isSelCall())
        {
            return false;
        }

        String code = client == null ? null : client.get("pstn");

        return code == null || code.isBlank();
    }

    /** The trimmed {@code pstn} number when it is a TETRA wire address, otherwise {@code null}. */
    public static String tetraAddressToCall(Map<String, String> client)
    {
        String number = client == null ? null : client.get("pstn");

        // Surrounding whitespace is allowed; for example " 1-2005 " returns "1-2005".
        return number != null && TETRA_WIRE_NUMBER.matcher(number.trim()).matches()
            ? number.trim() : null;
    }

    private static Technology technologyOfParty(Kind kind, Map<String, String> client,
                                                IntFunction<Technology> technologyOfUser,
                                                BooleanSupplier tetraBridgePresent)
    {
        if (client == null)
        {
            return null;
        }

        // A missing or non-numeric id skips the user lookup and moves on to the pstn checks.
        Integer id = parseId(client.get("id"));

        if (id != null && technologyOfUser != null)
        {
            Technology byUser = technologyOfUser.apply(id);

            // A SIP answer from the lookup tells nothing new, so only other technologies count.
            if (byUser != null && byUser != Technology.SIP)
            {
                return byUser;
            }
        }

        String number = client.get("pstn");

        if (number == null)
        {
            return null;
        }

        // The gate name is checked before the TETRA pattern, so it wins if both could apply.
        if (ANALOG_GATE_NAME.matcher(number.trim()).matches())
        {
            return Technology.ANALOG;
        }

        // A TETRA address is attributed only for outgoing calls, and only when a TETRA bridge is present.
        if (!kind.isIncoming()
            && TETRA_WIRE_NUMBER.matcher(number.trim()).matches()
            && tetraBridgePresent != null && tetraBridgePresent.getAsBoolean())
        {
            return Technology.TETRA;
        }

        return null;
    }

    private static Integer parseId(String id)
    {
        if (id == null)
        {
            return null;
        }

        try
        {
            return Integer.parseInt(id.trim());
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }
}
