package norvivex.plugins.phone_book;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import norvivex.plugins.sip_bridge.model.VCard;

/**
 * Turns the phone book's contacts into call targets for the contact choosers. Numbers of the
 * NORVIVEX tel type and numbers that don't look dialable are left out.
 */
public final class PhoneBookTargets {

    private static final String TYPE_NORVIVEX = "NORVIVEX";

    private PhoneBookTargets() {
    }

    /** One contact line: the name to show and the number that gets called. */
    public record Target(String name, String number) {

        /** "name - number" when the contact has a name, the bare number otherwise. */
        public String display() {
            return name != null && !name.isBlank() ? name + " - " + number : number;
        }

        /** Whether the filter matches the name or the number - blank and null match everything. */
        public boolean matches(String filter) {
            if (filter == null || filter.isBlank()) {
                return true;
            }
            String needle = filter.trim().toLowerCase();
            if (number != null && number.toLowerCase().contains(needle)) {
                return true;
            }
            return name != null && name.toLowerCase().contains(needle);
        }
    }

    /**
     * A stored phone value reduced to digits, dots, star, hash and a plus that comes before any of
     * them; every other character is dropped. Null gives an empty string.
     */
    public static String sipNumberOf(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if ((c >= '0' && c <= '9') || c == '.' || c == '#' || c == '*') {
                out.append(c);
            } else if (c == '+' && out.isEmpty()) {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * The call targets of the contacts - sorted by name, case-insensitively, nulls last, with
     * duplicate name and number pairs collapsed to one row.
     *
     * @param contacts the phone book's address book records
     * @return the call targets, never null
     */
    public static List<Target> of(List<VCard> contacts) {
        // Keeps the first occurrence of each name and number pair; the record's equality decides
        // duplicates.
        LinkedHashSet<Target> targets = new LinkedHashSet<>();
        for (VCard vc : contacts == null ? List.<VCard>of() : contacts) {
            if (vc == null) {
                continue;
            }
            // Blank names become null so they sort last and display as the bare number.
            String name = vc.fn != null && !vc.fn.isBlank() ? vc.fn.trim() : null;
            for (VCard.Tel tel : vc.tels) {
                if (tel == null || tel.value() == null) {
                    continue;
                }
                String number = tel.value().trim();
                // Skip empty numbers, NORVIVEX-typed entries and anything that doesn't look dialable.
                if (number.isEmpty() || (tel.type() != null && TYPE_NORVIVEX.equalsIgnoreCase(tel.type().trim()))
                        || !PhoneBookCallName.looksDialable(number)) {
                    continue;
                }
                targets.add(new Target(name, number));
            }
        }
        List<Target> sorted = new ArrayList<>(targets);
        // The sort is stable, so targets of one name keep their book order.
        sorted.sort(Comparator.comparing(Target::name, Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER)));
        return sorted;
    }
}
