package norvivex.plugins.phone_book;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norvivex.plugins.sip_bridge.model.VCard;

/**
 * The contacts taken out of an import file, split into those that can be
 * imported and those that cannot, in the order they appear. A card with no name
 * is turned away, together with anything that is not a vCard at all.
 */
public record ImportedContacts(List<VCard> accepted, List<ImportedContacts.Rejection> rejections,
                               boolean readable) {

    /** Why an imported contact cannot be kept. */
    public enum Reason {
        /** The entry in the file is not text, so it cannot be any contact card. */
        NOT_TEXT("import_reason_not_text"),
        /** The entry is not a vCard at all. */
        NOT_A_VCARD("import_reason_not_a_vcard"),
        /** The entry carries no name. */
        NO_NAME("import_reason_no_name"),
        /** A row holds more fields than the header names. */
        WRONG_FIELD_COUNT("import_reason_wrong_field_count"),
        /** A field runs past its column's limit. */
        TOO_LONG("import_reason_too_long");

        private final String resourceKey;

        Reason(String resourceKey) { this.resourceKey = resourceKey; }

        /** This reason's message key. */
        public String resourceKey() { return resourceKey; }
    }

    /** One imported contact that could not be kept and why. */
    public record Rejection(int position, Reason reason) {}

    /**
     * An import that could not be read at all, told apart from a readable one that
     * simply held no contacts to keep.
     */
    public static ImportedContacts unreadable() {
        // Readable is false here, which makes hasRejected and isEmpty report false for a file that
        // could not be read.
        return new ImportedContacts(List.of(), List.of(), false);
    }

    /** How many entries were not kept. */
    public int rejected() { return rejections.size(); }

    /** Every contact in the file, kept or not. */
    public int total() { return accepted.size() + rejections.size(); }

    /** Whether anything had to be left behind. */
    public boolean hasRejected() { return readable && !rejections.isEmpty(); }

    /** Whether the file held nothing that could be imported. */
    public boolean isEmpty() { return readable && accepted.isEmpty(); }

    /**
     * Reads a JSON array, one vCard text per element, each parsed, given a full
     * name from its structured name when it has none, and checked.
     * <p>
     * One odd element does not spoil the whole file: whatever is not a contact is
     * reported with its position, and everything kept still lands. What is not
     * even text is refused before it is parsed, the rest by {@link #check(VCard)}.
     * Only content that is not a JSON array fails as a whole.
     */
    public static ImportedContacts read(String content) {
        JsonArray array;
        try {
            JsonElement root = new JsonParser().parse(content);
            // Content that parses but is not an array, such as a single object, fails the whole
            // import.
            if (root == null || !root.isJsonArray()) return unreadable();
            array = root.getAsJsonArray();
        } catch (Exception e) {
            return unreadable();
        }
        List<VCard> accepted = new ArrayList<>();
        List<Rejection> rejections = new ArrayList<>();
        int position = 0;
        for (JsonElement el : array) {
            // Positions count every array element from 1, including the rejected ones, so they
            // match the element's place in the array.
            position++;
            String text = asText(el);
            if (text == null) { // a non-text entry is refused before VCard.parse sees it
                rejections.add(new Rejection(position, Reason.NOT_TEXT));
                continue;
            }
            VCard card = VCard.parse(text);
            // adopt a structured name's parts as the full name when there is none
            nameFromStructuredName(card);
            Reason reason = check(card);
            if (reason == null) accepted.add(card);
            else rejections.add(new Rejection(position, reason));
        }
        return new ImportedContacts(Collections.unmodifiableList(accepted),
                Collections.unmodifiableList(rejections), true);
    }

    /** The text of an array entry, or {@code null} when the entry is not a JSON string. */
    private static String asText(JsonElement el) {
        // Numbers, booleans, objects and arrays all give null here and are reported as not text.
        if (el == null || el.isJsonNull() || !el.isJsonPrimitive()) return null;
        if (!el.getAsJsonPrimitive().isString()) return null;
        try {
            return el.getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Why this card cannot be kept, or {@code null} when it can. A card that was
     * not parsed out of a vCard text is not a contact at all, and a card showing
     * no name is refused.
     */
    static Reason check(VCard card) {
        // A card not built from vCard text is refused before its name is looked at.
        if (card == null || !card.isFromVCardText()) return Reason.NOT_A_VCARD;
        if (!hasName(card)) return Reason.NO_NAME;
        return null;
    }

    /** Whether the card is a contact the server keeps. */
    static boolean isContact(VCard card) { return check(card) == null; }

    /**
     * A vCard written only with its structured N part carries no full name and
     * would be rejected as having none. Its non-blank parts are joined by spaces
     * into the full name.
     */
    private static void nameFromStructuredName(VCard card) {
        // An existing non-blank full name is never replaced.
        if (card == null || notBlank(card.fn) || card.n == null) return;
        VCard.Name n = card.n;
        StringBuilder joined = new StringBuilder();
        // Parts are joined prefix, given, additional, family, suffix; "Dr", "Ann", "", "Lee", ""
        // gives "Dr Ann Lee".
        for (String part : new String[]{n.prefix(), n.given(), n.additional(), n.family(), n.suffix()}) {
            if (!notBlank(part)) continue;
            if (joined.length() > 0) joined.append(' ');
            joined.append(part.trim());
        }
        if (joined.length() > 0) card.fn = joined.toString();
    }

    private static boolean hasName(VCard card) { return notBlank(card.fn); }

    private static boolean notBlank(String s) { return s != null && !s.isBlank(); }
}
