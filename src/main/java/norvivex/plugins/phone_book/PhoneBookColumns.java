package norvivex.plugins.phone_book;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The five columns every phone-book entry is built from, with each one's title
 * key and length limit.
 */
public final class PhoneBookColumns {

    public static final int CATEGORY = 0;
    public static final int DESCRIPTION = 1;
    /** The name - the only column an imported row must fill. */
    public static final int NAME = 2;
    public static final int ADDITIONAL = 3;
    public static final int NUMBER = 4;

    /** How many columns there are. */
    public static final int COUNT = 5;

    /** The i18n key of each column's title, in column order. */
    private static final String[] TITLE_KEYS = {
            "col_category", "col_description", "col_name", "col_additional_info", "col_number",
    };

    /** The most characters each column keeps, in column order. */
    private static final int[] MAX_LENGTHS = {50, 50, 30, 50, 50};

    private PhoneBookColumns() {}

    /** Whether the index names one of the five columns. */
    public static boolean isColumn(int column) { return column >= 0 && column < COUNT; }

    /** The i18n key of a column's title - empty for an index that names none. */
    public static String titleKey(int column) { return isColumn(column) ? TITLE_KEYS[column] : ""; }

    /** The most characters a column keeps - 0 for an index that names none. */
    public static int maxLength(int column) { return isColumn(column) ? MAX_LENGTHS[column] : 0; }

    /** The titles the columns carry by default, in column order. */
    public static List<String> defaultTitles() {
        List<String> titles = new ArrayList<>(COUNT);
        for (String key : TITLE_KEYS) titles.add(PhoneBookPlugin.getResourceByName(key));
        return Collections.unmodifiableList(titles);
    }

    /**
     * The titles to show: one per column, the trimmed stored title where one is
     * given and the default where it is not.
     */
    public static List<String> titles(List<String> stored, List<String> defaults) {
        List<String> fallback = padded(defaults);
        List<String> named = padded(stored);
        List<String> titles = new ArrayList<>(COUNT);
        for (int c = 0; c < COUNT; c++)
            titles.add(named.get(c) != null && !named.get(c).isBlank()
                    ? named.get(c).trim() : fallback.get(c));
        return Collections.unmodifiableList(titles);
    }

    /** The given values in a list of the right length, the missing ones left {@code null}. */
    private static List<String> padded(List<String> values) {
        // nCopies gives a fixed-size list, so it is copied into an ArrayList to allow set.
        List<String> padded = new ArrayList<>(Collections.nCopies(COUNT, (String) null));
        if (values == null) return padded;
        // Values beyond five are ignored and a short list leaves the rest null.
        for (int c = 0; c < COUNT && c < values.size(); c++) padded.set(c, values.get(c));
        return padded;
    }

    /** Every column, in order. */
    public static List<Integer> allColumns() {
        return Arrays.asList(CATEGORY, DESCRIPTION, NAME, ADDITIONAL, NUMBER);
    }
}
