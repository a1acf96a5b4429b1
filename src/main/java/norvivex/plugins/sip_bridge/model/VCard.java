/*
 * Holds one contact card and converts it to and from vCard text. parse unfolds continuation lines
 * and splits each property line at its first unescaped colon into a name, an upper-cased parameter
 * map and a raw value. It then routes known names to typed fields and keeps the rest in extra, so
 * serialize can write them back. serialize writes the single fields in a fixed order with LF
 * endings, skipping nulls, then the lists, then extra. id and etag never appear in the text;
 * callers set them from the server row, and clone carries them over.
 */
package norvivex.plugins.sip_bridge.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VCard implements Serializable {

    /**
     * Components follow the order of the N property, and toString joins them with semicolons.
     * parse always yields five strings, so missing trailing parts read as empty.
     */
    public record Name(String family, String given, String additional, String prefix, String suffix) implements Serializable {
        @Override public String toString() {
            return family + ";" + given + ";" + additional + ";" + prefix + ";" + suffix;
        }

        /**
         * Example: "Doe;John" gives family Doe, given John and three empty strings, each part
         * unescaped on the way.
         */
        static Name parse(String raw) {
            String[] p = splitSemicolon(raw, 5);
            return new Name(p[0], p[1], p[2], p[3], p[4]);
        }
    }

    public record Email(String type, String value) implements Serializable {}
    public record Tel(String type, String value) implements Serializable {}

    /**
     * The type is kept apart from the seven ADR components, so toString writes only the components
     * and serialize adds TYPE as a parameter.
     */
    public record Address(String type, String poBox, String extended, String street, String city,
                          String region, String postalCode, String country) implements Serializable {
        @Override public String toString() {
            return poBox + ";" + extended + ";" + street + ";" + city + ";" + region + ";" + postalCode + ";" + country;
        }

        static Address parse(String type, String raw) {
            String[] p = splitSemicolon(raw, 7);
            return new Address(type, p[0], p[1], p[2], p[3], p[4], p[5], p[6]);
        }
    }

    /**
     * An unrecognised property kept as read: the value is not unescaped, and params keep source
     * order with upper-cased keys, so serialize can rewrite it in the same shape.
     */
    public record Property(String name, Map<String, String> params, String value) implements Serializable {}

    public String fn;                          // FormattedName
    public Name n;                             // Name
    public final List<Email> emails = new ArrayList<>();
    public final List<Tel> tels = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public String uid;
    public String bday;
    public String org;
    public String title;                       // job title
    public String url;
    public String note;
    public String photo;
    public String rev;
    public final List<Property> extra = new ArrayList<>();

    /**
     * Server row id and version, filled in from the contacts response; parse and serialize never
     * touch them.
     */
    private Integer id;
    private Integer etag;
    /**
     * Set only when parse meets a BEGIN:VCARD line, which tells a card read from text apart from
     * one built in code.
     */
    private boolean fromVCardText;
    // ---------- vcard parsing ----------

    // No-arg constructor: generates a UID for the card.
    public VCard() {
        this.uid = Long.toHexString(System.nanoTime());
        // VERSION:3.0 is emitted at serialization time.
    }

    /**
     * Builds a minimal card from a display name and one number. The name goes to both FN and
     * TITLE, and the number becomes a single TEL with an empty type, which serialize writes as a
     * plain TEL line.
     */
    public VCard(String name, String telCll) {
        this.uid = Long.toHexString(System.nanoTime());
        this.title = name;
        this.fn = name;

        tels.add(new VCard.Tel("", telCll));
    }

    /**
     * Any text is accepted, and lines outside a BEGIN/END pair are ignored. With several BEGIN
     * blocks, all properties merge into one card and later single-valued fields overwrite earlier
     * ones. Without a UID line, the card keeps the id generated by the constructor.
     */
    public static VCard parse(String text) {
        // Unfold: lines beginning with space/tab are continuations
        List<String> lines = unfold(text);

        VCard card = new VCard();
        boolean inVCard = false;

        for (String line : lines) {
            if (line.isBlank()) continue;
            // Upper-casing makes the BEGIN and END markers case-insensitive; the switch below does
            // the same for property names.
            String upper = line.toUpperCase();

            if (upper.equals("BEGIN:VCARD")) { inVCard = true; card.fromVCardText = true; continue; }
            if (upper.equals("END:VCARD")) { inVCard = false; continue; }
            if (!inVCard) continue;

            // Example: "TEL;type=cell:+4912" gives name TEL, params {TYPE=cell} and value +4912,
            // so the TEL case stores type cell. A line with no colon becomes a property with an
            // empty value.
            Property prop = parseLine(line);
            switch (prop.name().toUpperCase()) {
                // Only FN, ORG, TITLE and NOTE are unescaped here. N and ADR are unescaped per
                // component inside splitSemicolon, and all other values are stored raw.
                case "FN"    -> card.fn = unescape(prop.value());
                case "N"     -> card.n = Name.parse(prop.value());
                case "EMAIL" -> card.emails.add(new Email(prop.params().getOrDefault("TYPE", ""), prop.value()));
                case "TEL"   -> card.tels.add(new Tel(prop.params().getOrDefault("TYPE", ""), prop.value()));
                case "ADR"   -> card.addresses.add(Address.parse(prop.params().getOrDefault("TYPE", ""), prop.value()));
                case "UID"   -> card.uid = prop.value();
                case "BDAY"  -> card.bday = prop.value();
                case "ORG"   -> card.org = unescape(prop.value());
                case "TITLE" -> card.title = unescape(prop.value());
                case "URL"   -> card.url = prop.value();
                case "NOTE"  -> card.note = unescape(prop.value());
                case "PHOTO" -> card.photo = prop.value();
                case "REV"   -> card.rev = prop.value();
                // VERSION is dropped rather than kept in extra, because serialize always writes
                // its own.
                case "VERSION" -> { /* 3.0 */ }
                default -> card.extra.add(prop);
            }
        }
        return card;
    }

    public boolean isFromVCardText() {
        return fromVCardText;
    }

    // ---------- vcard serialization ----------

    public String serialize() {
        // Output uses LF line endings and no line folding. A field holding an empty string is
        // still written, as the name and a colon with nothing after it.
        StringBuilder sb = new StringBuilder();
        appendIfNotNull(sb, "BEGIN", "VCARD");
        appendIfNotNull(sb, "VERSION", "3.0");
        appendIfNotNull(sb, "FN", escape(fn));
        // Guarded because n.toString would run on a null reference before appendIfNotNull could
        // skip it.
        if (n != null) appendIfNotNull(sb, "N", n.toString());
        appendIfNotNull(sb, "UID", uid);
        appendIfNotNull(sb, "BDAY", bday);
        appendIfNotNull(sb, "ORG", escape(org));
        appendIfNotNull(sb, "TITLE", escape(title));
        appendIfNotNull(sb, "URL", url);
        appendIfNotNull(sb, "NOTE", escape(note));
        appendIfNotNull(sb, "PHOTO", photo);
        appendIfNotNull(sb, "REV", rev);
        for (Email e : emails) appendIfNotNull(sb, e.type().isBlank() ? "EMAIL" : "EMAIL;TYPE=" + e.type(), e.value());
        for (Tel t : tels) {
            if(t.type().isBlank()) {
                appendIfNotNull(sb, "TEL", t.value());
            } else {
                appendIfNotNull(sb, "TEL;TYPE=" + t.type(), t.value());
            }
        }
        for (Address a : addresses) appendIfNotNull(sb, a.type().isBlank() ? "ADR" : "ADR;TYPE=" + a.type(), a.toString());
        for (Property p : extra) {
            // Parameters are rejoined in map order. Example: {TYPE=home, PREF=1} on property X-A
            // with value v gives the line X-A;TYPE=home;PREF=1:v.
            String params = p.params().entrySet().stream()
                    .map(e1 -> e1.getKey() + "=" + e1.getValue()).reduce((a, b) -> a + ";" + b).orElse("");
            appendIfNotNull(sb, p.name() + (params.isBlank() ? "" : ";" + params), p.value());
        }
        appendIfNotNull(sb, "END", "VCARD");

        return sb.toString();
    }

    public String getTelOne() {
        // Returns the value of the first TEL in insertion order, or an empty string, never null,
        // when the card has none.
        return tels.isEmpty() ? "" : tels.get(0).value;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Field-by-field copy: the lists are new, their (immutable) elements are shared.
     * Includes id and etag, so a field added later must be added here as well.
     */
    @Override
    public VCard clone() {
        // The constructor generates a fresh UID, which the copy then replaces with this card's
        // uid.
        VCard copy = new VCard();
        copy.fn = fn;
        copy.n = n;
        copy.uid = uid;
        copy.bday = bday;
        copy.org = org;
        copy.title = title;
        copy.url = url;
        copy.note = note;
        copy.photo = photo;
        copy.rev = rev;
        copy.emails.addAll(emails);
        copy.tels.addAll(tels);
        copy.addresses.addAll(addresses);
        copy.extra.addAll(extra);
        copy.id = id;
        copy.etag = etag;
        copy.fromVCardText = fromVCardText;
        return copy;
    }

    // ---------- helpers ----------

    private static List<String> unfold(String text) {
        // The CRLF forms are removed before the LF forms, because the other order would leave a
        // stray CR inside the joined line. The space or tab after the break goes too, so
        // "NOTE:ab\n cd" becomes "NOTE:abcd".
        String unfolded = text.replace("\r\n ", "").replace("\r\n\t", "")
                .replace("\n ", "").replace("\n\t", "");
        return Arrays.asList(unfolded.split("\r?\n"));
    }

    private static Property parseLine(String line) {
        int colon = firstUnescapedColon(line);
        if (colon < 0) return new Property(line.trim(), Map.of(), "");

        String nameAndParams = line.substring(0, colon);
        String value = line.substring(colon + 1);
        // The -1 limit keeps empty trailing parts. A parameter without '=' maps to an empty
        // string, so "TEL;CELL:1" gives {CELL=""}, and a repeated key keeps its last value.
        String[] parts = nameAndParams.split(";", -1);
        String name = parts[0].trim();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            params.put(kv[0].trim().toUpperCase(), kv.length > 1 ? kv[1].trim() : "");
        }
        return new Property(name, Collections.unmodifiableMap(params), value);
    }

    private static int firstUnescapedColon(String s) {
        for (int i = 0; i < s.length(); i++) {
            // A backslash skips the character after it, so an escaped colon never splits the line.
            if (s.charAt(i) == '\\') { i++; continue; }
            if (s.charAt(i) == ':') return i;
        }
        return -1;
    }

    /**
     * Always returns exactly n strings: missing parts stay empty and parts beyond n are dropped.
     * Example: n=5 and "a;b;c;d;e;f" keeps a to e.
     */
    private static String[] splitSemicolon(String s, int n) {
        String[] parts = s.split(";", -1);
        String[] result = new String[n];
        Arrays.fill(result, "");
        for (int i = 0; i < Math.min(parts.length, n); i++) result[i] = unescape(parts[i]);
        return result;
    }

    public static String unescape(String s) {
        if (s == null) return null;
        // Null passes through, so callers can unescape optional values; both \n and \N become a
        // newline.
        return s.replace("\\n", "\n").replace("\\N", "\n")
                .replace("\\\\", "\\").replace("\\\"", "\"");
    }

    public static String escape(String s) {
        if (s == null) return null;
        // Backslashes are doubled first, so the backslashes added for newlines and quotes are not
        // doubled again. Null passes through, which lets appendIfNotNull skip the field.
        return s.replace("\\", "\\\\").replace("\n", "\\n").replace("\"", "\\\"");
    }

    private static void appendIfNotNull(StringBuilder sb, String name, String value) {
        if (value != null) {
            sb.append(name).append(":").append(value).append("\n");
        }
    }

    @Override
    public String toString() {
        // Only some fields are listed; uid, bday, note, photo, rev, extra, id and etag are left
        // out.
        return "VCard{" +
                "fn='" + fn + '\'' +
                ", n=" + n +
                ", emails=" + emails +
                ", tels=" + tels +
                ", addresses=" + addresses +
                ", org='" + org + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    //<editor-fold default-state="collapsed" desc="Gets & Sets">
    public Integer getEtag() {
        return etag;
    }

    public void setEtag(Integer etag) {
        this.etag = etag;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    //</editor-fold>
}
