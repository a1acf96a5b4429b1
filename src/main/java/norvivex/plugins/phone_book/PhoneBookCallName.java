package norvivex.plugins.phone_book;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.UnaryOperator;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.sip_bridge.model.TetraAddressFormatter;

/**
 * The phone-book names a user's and a channel's phone numbers are known as: a
 * matched contact, or the number itself when no contact holds it.
 * <p>
 * The config keys the numbers are read from are kept here.
 */
public final class PhoneBookCallName {

    public static final String KEY_SIP_PHONES = "sip_phones";
    public static final String KEY_TETRA_SSI = "tetra_ssi";
    /** The user config key holding the user's SIP phone alias. */
    public static final String KEY_SIP_PHONE_ALIAS = "sip_phone_alias";

    /** Placeholder values meaning "no number". */
    private static final List<String> NOT_A_NUMBER = List.of("-", "0", "#");

    private PhoneBookCallName() {}

    /**
     * The numbers behind a pair of comma-separated address lists, each once, in
     * order of first appearance, SIP first and then TETRA. Placeholders meaning
     * "no number" are dropped.
     */
    public static List<String> numbersIn(String sipPhones, String tetraSsi) {
        LinkedHashSet<String> numbers = new LinkedHashSet<>();
        collect(numbers, sipPhones);
        // the TETRA SSI is taken without its call-type prefix
        collect(numbers, tetraSsi != null ? TetraAddressFormatter.stripCallTypePrefix(tetraSsi) : null);
        return new ArrayList<>(numbers);
    }

    private static void collect(LinkedHashSet<String> numbers, String config) {
        if (config == null || config.isBlank()) return;
        for (String part : config.split(",")) {
            String number = part.trim();
            // Blank parts and the placeholders "-", "0" and "#" are skipped, so "-, 123" yields
            // only "123".
            if (number.isEmpty() || NOT_A_NUMBER.contains(number)) continue;
            numbers.add(number);
        }
    }

    /**
     * Each number's contact name from {@code lookup}, or the number itself when no
     * name is found and it looks dialable, joined by {@code ", "}; {@code null}
     * when nothing is left.
     */
    public static String label(String sipPhones, String tetraSsi, UnaryOperator<String> lookup) {
        List<String> numbers = numbersIn(sipPhones, tetraSsi);
        // No numbers means no label at all rather than an empty string.
        if (numbers.isEmpty()) return null;
        List<String> parts = new ArrayList<>(numbers.size());
        for (String number : numbers) {
            String name = lookup != null ? lookup.apply(number) : null;
            if (name != null && !name.isBlank()) // the phone book's name wins over the number
                parts.add(name);
            else if (looksDialable(number)) parts.add(number);
        }
        // Null rather than an empty string when every number was dropped.
        return parts.isEmpty() ? null : String.join(", ", parts);
    }

    /**
     * Whether the value holds at least one digit and otherwise only
     * {@code + - ( ) * #} and spaces. SIP URIs and alphabetic values fall outside it.
     */
    public static boolean looksDialable(String value) {
        if (value == null || value.isBlank()) return false;
        boolean digit = false;
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch >= '0' && ch <= '9') digit = true;
            else if ("+-()*# ".indexOf(ch) < 0) return false;
        }
        // Punctuation alone such as "+-" is not dialable; at least one digit is required.
        return digit;
    }

    /**
     * The label of a channel's SIP phones and TETRA SSI. {@code null} when the
     * plugin is disabled or nothing of it can be shown.
     */
    public static String labelFor(Channel channel) {
        if (channel == null) return null;
        PhoneBookPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(PhoneBookPlugin.class);
        if (plugin == null || !plugin.isEnabled()) return null;
        return label(channel.getConfig(KEY_SIP_PHONES), channel.getConfig(KEY_TETRA_SSI), plugin::lookupName);
    }

    /**
     * The contact name of the user's SIP phone alias. {@code null} when the plugin
     * is disabled, the user has no alias, or no number of it is in the phone book.
     */
    public static String labelFor(User user) {
        if (user == null) return null;
        PhoneBookPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(PhoneBookPlugin.class);
        if (plugin == null || !plugin.isEnabled()) return null;
        String alias = user.getConfig(KEY_SIP_PHONE_ALIAS);
        if (alias == null || alias.isBlank()) return null;
        // the alias may itself carry several numbers; take the first the book knows
        for (String number : numbersIn(alias, null)) {
            String name = plugin.lookupName(number);
            if (name != null && !name.isBlank()) return name;
        }
        return null;
    }
}
