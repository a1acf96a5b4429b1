package norvivex.plugins.phone_book;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norvivex.plugins.sip_bridge.model.VCard;

/**
 * The phone book's flat CSV: a header row naming five columns, then one row per
 * contact.
 * <p>
 * The five columns are fixed and are what every entry is built from: a category,
 * a description, the name, one more free text, and the numbers.
 * <p>
 * Only the name column is required on import. A row whose name field is empty
 * is refused.
 * <p>
 * The numbers are a single field written as one text, the numbers separated by
 * commas. On import the commas split them back apart, so a number may hold any
 * character except a comma.
 * <p>
 * The export separator is a semicolon. Fields follow the usual quoting rules: a
 * field holding the separator, a quote or a line break is wrapped in double
 * quotes, with an inner quote doubled.
 */
public record CsvContacts(List<String> titles, ImportedContacts contacts, CsvContacts.Problem problem) {

    /** The separator the server writes its CSV with. */
    public static final char EXPORT_SEPARATOR = ';';

    /** Splits the number values on import. */
    private static final String NUMBER_SEPARATOR = ",";

    /** Why a file is unreadable - {@code NONE} marks a readable file. */
    public enum Problem { NONE, NOT_CSV, TOO_FEW_COLUMNS }

    /** The separators tried in this order, a tie going to the first. */
    private static final char[] SEPARATORS = {EXPORT_SEPARATOR, ',', '\t'};

    private static final char QUOTE = '"';

    /** Whether the file could be read. */
    public boolean readable() { return problem == Problem.NONE; }

    private static CsvContacts unreadable(Problem problem) {
        return new CsvContacts(List.of(), ImportedContacts.unreadable(), problem);
    }

    // ------------------------- reading an import file -------------------------------------------

    /** Reads a CSV file, whose encoding and separator it works out itself. */
    public static CsvContacts read(byte[] bytes) {
        // An empty byte array can hold no header row, so it is refused as not CSV before any
        // decoding is tried.
        if (bytes == null || bytes.length == 0) return unreadable(Problem.NOT_CSV);
        return read(decode(bytes));
    }

    /** Reads CSV already taken to text. */
    public static CsvContacts read(String text) {
        if (text == null || text.isBlank()) return unreadable(Problem.NOT_CSV);
        // The separator is worked out from the header row alone.
        char separator = separatorOf(firstLine(text));
        List<List<String>> rows = rows(text, separator);
        if (rows.isEmpty()) return unreadable(Problem.NOT_CSV);
        List<String> header = rows.get(0);
        // A header shorter than five columns cannot place the number column, so the whole file is
        // refused rather than each row.
        if (header.size() < PhoneBookColumns.COUNT) return unreadable(Problem.TOO_FEW_COLUMNS);

        List<String> titles = new ArrayList<>(PhoneBookColumns.COUNT);
        for (int c = 0; c < PhoneBookColumns.COUNT; c++) {
            String title = header.get(c);
            // A blank title is kept as null so that PhoneBookColumns.titles can fill in the
            // default for that column.
            titles.add(title == null || title.isBlank() ? null : title.trim());
        }
        List<VCard> accepted = new ArrayList<>();
        List<ImportedContacts.Rejection> rejections = new ArrayList<>();
        // Positions count only non-blank data rows, starting at 1, so a rejection names the
        // contact's place in the list and not its line in the file.
        int position = 0;
        for (int r = 1; r < rows.size(); r++) {
            List<String> row = rows.get(r);
            // Blank rows, such as a trailing empty line, are skipped without being counted or
            // rejected.
            if (isBlank(row)) continue;
            position++;
            // Rows are checked against the header's own width, so a file with extra header columns
            // accepts rows up to that width.
            ImportedContacts.Reason reason = reasonToRefuse(row, header.size());
            if (reason != null) rejections.add(new ImportedContacts.Rejection(position, reason));
            else accepted.add(toVCard(row));
        }
        return new CsvContacts(Collections.unmodifiableList(titles),
                new ImportedContacts(Collections.unmodifiableList(accepted),
                        Collections.unmodifiableList(rejections), true),
                Problem.NONE);
    }

    // ------------------------- writing the contact list -----------------------------------------

    /**
     * Renders contacts as CSV under the given titles, or under the default titles
     * when none are given.
     */
    public static String write(List<VCard> contacts, List<String> titles) {
        StringBuilder out = new StringBuilder();
        // Titles come from the caller as given; appendRow still writes exactly five cells, padding
        // or cutting the list.
        List<String> header = titles != null ? titles : PhoneBookColumns.defaultTitles();
        appendRow(out, header);
        if (contacts != null)
            for (VCard contact : contacts) {
                // A null contact writes no row at all rather than an empty one.
                if (contact == null) continue;
                appendRow(out, cellsOf(contact));
            }
        return out.toString();
    }

    /**
     * The CSV as UTF-8 bytes preceded by the UTF-8 byte order mark. Decoding
     * recognises and skips a leading mark when reading the file back.
     */
    public static byte[] withBom(String csv) {
        byte[] body = (csv != null ? csv : "").getBytes(StandardCharsets.UTF_8);
        // Three extra bytes hold the UTF-8 byte order mark ahead of the body.
        byte[] out = new byte[body.length + 3];
        out[0] = (byte) 0xEF;
        out[1] = (byte) 0xBB;
        out[2] = (byte) 0xBF;
        System.arraycopy(body, 0, out, 3, body.length);
        return out;
    }

    /**
     * One contact's cells in column order. The number values are joined as one
     * field, separated by a comma and a space.
     */
    private static List<String> cellsOf(VCard contact) {
        List<String> cells = new ArrayList<>(PhoneBookColumns.COUNT);
        cells.add(contact.org);
        cells.add(contact.note);
        cells.add(contact.fn);
        cells.add(contact.title);
        List<String> numbers = new ArrayList<>();
        // Blank and null numbers are dropped, so joining never yields a doubled separator like "1,
        // , 2".
        for (VCard.Tel tel : contact.tels) {
            if (tel == null || tel.value() == null || tel.value().isBlank()) continue;
            numbers.add(tel.value().trim());
        }
        // Joining with ", " reads back through the comma split on import, which trims each part;
        // "1, 2" becomes the numbers "1" and "2".
        cells.add(String.join(", ", numbers));
        return cells;
    }

    /**
     * Writes one row in exactly the five columns of
     * {@link PhoneBookColumns#defaultTitles()}, a missing cell written empty, each
     * cell quoted only when it must be. CRLF ends each row.
     */
    private static void appendRow(StringBuilder out, List<String> cells) {
        for (int c = 0; c < PhoneBookColumns.COUNT; c++) {
            if (c > 0) out.append(EXPORT_SEPARATOR);
            // A row shorter than five cells is padded with empty fields; extra cells beyond five
            // are not written.
            String cell = c < cells.size() ? cells.get(c) : null;
            out.append(quoted(cell));
        }
        out.append("\r\n");
    }

    /**
     * Wraps a field in quotes (with an inner quote doubled) when it holds the
     * separator, a quote or a line break.
     */
    private static String quoted(String value) {
        String v = value != null ? value : "";
        // Only the export separator triggers quoting, so a comma in a field is written bare.
        boolean needs = v.indexOf(EXPORT_SEPARATOR) >= 0 || v.indexOf(QUOTE) >= 0
                || v.indexOf('\r') >= 0 || v.indexOf('\n') >= 0;
        if (!needs) return v;
        return QUOTE + v.replace(String.valueOf(QUOTE), "" + QUOTE + QUOTE) + QUOTE;
    }

    // ------------------------- decoding ---------------------------------------------------------

    /**
     * Decodes CSV bytes to text. A byte-order mark speaks for the encoding; a file
     * with none is read as UTF-8 when it is valid and as Windows-1252 when it is not.
     */
    public static String decode(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return "";
        // The byte order marks are checked before the strict UTF-8 attempt so a UTF-16 file is
        // never mistaken for something else.
        if (startsWith(bytes, 0xEF, 0xBB, 0xBF))
            return new String(bytes, 3, bytes.length - 3, StandardCharsets.UTF_8);
        if (startsWith(bytes, 0xFF, 0xFE))
            return new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16LE);
        if (startsWith(bytes, 0xFE, 0xFF))
            return new String(bytes, 2, bytes.length - 2, StandardCharsets.UTF_16BE);
        // Strict decoding reports bad sequences instead of replacing them, which is what lets a
        // non-UTF-8 file fall through to Windows-1252.
        String utf8 = strictly(bytes, StandardCharsets.UTF_8);
        if (utf8 != null) return utf8;
        return new String(bytes, windows1252());
    }

    /** Decodes, or gives {@code null} when the bytes are not sound in the charset. */
    private static String strictly(byte[] bytes, Charset charset) {
        CharsetDecoder decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        try {
            return decoder.decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            return null;
        }
    }

    /** Windows-1252, falling back to plain Latin-1 when that charset is not available. */
    private static Charset windows1252() {
        try {
            return Charset.forName("windows-1252");
        } catch (Exception e) {
            // Latin-1 maps every byte to a character, so this path always yields some text.
            return StandardCharsets.ISO_8859_1;
        }
    }

    private static boolean startsWith(byte[] bytes, int... pattern) {
        if (bytes.length < pattern.length) return false;
        for (int i = 0; i < pattern.length; i++)
            if ((bytes[i] & 0xFF) != pattern[i]) return false;
        return true;
    }

    // ------------------------- parsing ----------------------------------------------------------

    /** The first record's text, read to its line break while honouring a leading quoted field. */
    private static String firstLine(String text) {
        boolean inQuotes = false;
        // Only a quote at the very start of the text opens a quoted field here.
        boolean atStart = true;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (inQuotes) {
                if (ch == QUOTE) {
                    // A doubled quote inside the quoted field is skipped as one literal quote and
                    // does not close the field.
                    if (i + 1 < text.length() && text.charAt(i + 1) == QUOTE) i++;
                    else inQuotes = false;
                }
            } else if (ch == QUOTE && atStart) {
                inQuotes = true;
                atStart = false;
            } else if (ch == '\n' || ch == '\r') return text.substring(0, i);
            else atStart = false;
        }
        return text;
    }

    /** The separator that splits the header into most columns, ties to the first. */
    public static char separatorOf(String headerLine) {
        // Starting from one column means a separator must split the header into at least two
        // columns to win; otherwise ',' is returned.
        char best = ',';
        int bestColumns = 1;
        for (char candidate : SEPARATORS) {
            List<List<String>> rows = rows(headerLine, candidate);
            int columns = rows.isEmpty() ? 0 : rows.get(0).size();
            // Strictly greater keeps the earlier candidate on a tie, so ';' beats ',' when both
            // give five columns.
            if (columns > bestColumns) {
                bestColumns = columns;
                best = candidate;
            }
        }
        return best;
    }

    /**
     * Every record's fields under the separator. Quotes are honoured and a doubled
     * quote reads back as one. A line break inside quotes stays in the field as
     * written. Outside quotes, CRLF, CR or LF ends a record. A field reaching the
     * end of the text unclosed is kept rather than refused.
     */
    static List<List<String>> rows(String text, char separator) {
        List<List<String>> rows = new ArrayList<>();
        List<String> row = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        // A quote opens a quoted field only at its start - mid-field it stays a literal.
        boolean fieldStart = true;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (quoted) {
                if (ch == QUOTE) {
                    if (i + 1 < text.length() && text.charAt(i + 1) == QUOTE) {
                        cell.append(QUOTE);
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    cell.append(ch);
                }
            } else if (ch == QUOTE && fieldStart) {
                quoted = true;
                fieldStart = false;
            } else if (ch == separator) {
                row.add(cell.toString());
                cell.setLength(0);
                fieldStart = true;
            } else if (ch == '\r' || ch == '\n') {
                // CRLF is consumed as a single record end so it does not produce an empty record
                // in between.
                if (ch == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') i++;
                row.add(cell.toString());
                cell.setLength(0);
                rows.add(row);
                row = new ArrayList<>();
                fieldStart = true;
            } else {
                cell.append(ch);
                fieldStart = false;
            }
        }
        // A final record without a trailing line break is still kept; a text ending in a line
        // break adds no empty record.
        if (cell.length() > 0 || !row.isEmpty()) {
            row.add(cell.toString());
            rows.add(row);
        }
        return rows;
    }

    /** Turns one imported row into a contact card. */
    private static VCard toVCard(List<String> row) {
        VCard card = new VCard();
        card.org = cell(row, PhoneBookColumns.CATEGORY);
        card.note = cell(row, PhoneBookColumns.DESCRIPTION);
        card.fn = cell(row, PhoneBookColumns.NAME);
        card.title = cell(row, PhoneBookColumns.ADDITIONAL);
        for (String number : numbersIn(row))
            card.tels.add(new VCard.Tel("", number));
        return card;
    }

    /** The numbers listed in the row's number column, split on the commas. */
    private static List<String> numbersIn(List<String> row) {
        String cell = cell(row, PhoneBookColumns.NUMBER);
        List<String> numbers = new ArrayList<>();
        if (cell == null || cell.isBlank()) return numbers;
        // Splitting on commas means a number can never itself hold a comma.
        for (String part : cell.split(NUMBER_SEPARATOR)) {
            String number = part.trim();
            if (!number.isEmpty()) numbers.add(number);
        }
        return numbers;
    }

    /** A column's trimmed value, or {@code null} where the row runs short. */
    private static String cell(List<String> row, int column) {
        // A row shorter than the column gives null, which later checks treat as an empty field.
        if (column < 0 || column >= row.size()) return null;
        String value = row.get(column);
        return value != null ? value.trim() : null;
    }

    private static boolean hasName(List<String> row) {
        String name = cell(row, PhoneBookColumns.NAME);
        return name != null && !name.isBlank();
    }

    /** Why a row cannot become a contact, or {@code null} when it can. */
    private static ImportedContacts.Reason reasonToRefuse(List<String> row, int headerSize) {
        // A row with more fields than the header is taken as broken.
        if (row.size() > headerSize) return ImportedContacts.Reason.WRONG_FIELD_COUNT;
        if (!hasName(row)) return ImportedContacts.Reason.NO_NAME;
        return tooLongIn(row);
    }

    /**
     * {@code TOO_LONG} when a text column runs past its limit, or a single number
     * runs past the number column's limit; {@code null} otherwise.
     */
    private static ImportedContacts.Reason tooLongIn(List<String> row) {
        for (int column = 0; column < PhoneBookColumns.COUNT; column++) {
            // The number column is checked per number below, not as the whole joined field.
            if (column == PhoneBookColumns.NUMBER) continue;
            String cell = cell(row, column);
            // A cell over its limit is refused rather than cut; a 31-character name exceeds the
            // name limit of 30.
            if (cell != null && cell.length() > PhoneBookColumns.maxLength(column))
                return ImportedContacts.Reason.TOO_LONG;
        }
        for (String number : numbersIn(row))
            if (number.length() > PhoneBookColumns.maxLength(PhoneBookColumns.NUMBER))
                return ImportedContacts.Reason.TOO_LONG;
        return null;
    }

    private static boolean isBlank(List<String> row) {
        for (String cell : row) if (cell != null && !cell.isBlank()) return false;
        return true;
    }
}
