package norvivex.plugins.call_queue.view.list;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Generic column-filter engine for a tabular view of items {@code T}.
 *
 * <p>A column is described by an <em>extractor</em>: a function that maps an item to the
 * string shown in that column's cell and matched against the filter criteria - see
 * {@link CallQueueColumnText} for the call-queue column set.
 *
 * <p>Each column may carry a free-text criterion ({@link #setText}) and an exact-value
 * criterion ({@link #setValue}); all set criteria are AND-combined across columns. This class
 * has no JavaFX dependency.
 */
public final class CallQueueColumnFilter<T> {

    /**
     * A value-list entry: the {@code label} shown in the dropdown and an optional {@code raw}
     * backing value stored alongside the selection.
     */
    public record ColumnValue(String label, String raw) {
        /**
         * This convenience form sets no raw value, so selecting it clears any stored raw value for
         * that column.
         */
        public ColumnValue(String label) { this(label, null); }
    }

    private final List<Function<T, String>> extractors;

    /** Free-text search per column (case-insensitive substring). */
    private final Map<Integer, String> textFilters = new HashMap<>();
    /** Exact-value selection per column: the selected display text ("All" => no filter => key absent). */
    private final Map<Integer, String> valueFilters = new HashMap<>();
    /** Raw backing value of a value selection, when one was given. */
    private final Map<Integer, String> rawValues = new HashMap<>();

    public CallQueueColumnFilter(List<Function<T, String>> extractors) {
        // The extractor list is copied once, which fixes the column count and order for this
        // filter. Column indices are positions in this list.
        this.extractors = List.copyOf(extractors);
    }

    /** Number of columns this filter is configured for. */
    public int getColumnCount() {
        return extractors.size();
    }

    /** The text the given column shows for {@code item} (also what the criteria match). */
    public String textOf(int column, T item) {
        // A null cell text is treated as "", so an active text criterion fails and a value
        // criterion fails unless the value is "".
        String v = extractors.get(column).apply(item);
        return v == null ? "" : v;
    }

    // ---------------------------------------------------------------- writes

    /** Free-text search for a column; a null or blank text clears it. */
    public void setText(int column, String text) {
        // Only a blank check is done here; the stored text is kept untrimmed, so " ab" is matched
        // as a substring with its leading space.
        if (text == null || text.isBlank()) {
            textFilters.remove(column);
        } else {
            textFilters.put(column, text);
        }
    }

    /**
     * Exact-value selection for a column; a null {@code value} clears it together with its raw
     * value. {@code raw} is stored alongside the selection; null removes any stored raw value.
     */
    public void setValue(int column, String value) {
        setValue(column, value, null);
    }

    /**
     * A null value clears both the selection and its raw value. A non-null value with a null raw
     * value drops any raw value left from an earlier selection.
     */
    public void setValue(int column, String value, String raw) {
        if (value == null) {
            valueFilters.remove(column);
            rawValues.remove(column);
        } else {
            valueFilters.put(column, value);
            if (raw == null) {
                rawValues.remove(column);
            } else {
                rawValues.put(column, raw);
            }
        }
    }

    /** The raw value stored for a column's selection, or null when none was given. */
    public String getRawValue(int column) {
        return rawValues.get(column);
    }

    // ----------------------------------------------------------------- reads

    public String getText(int column) {
        return textFilters.get(column);
    }

    public String getValue(int column) {
        return valueFilters.get(column);
    }

    /** Whether any criterion (text or value) is set for the column, i.e. it behaves like a filter. */
    public boolean isActive(int column) {
        return textFilters.containsKey(column) || valueFilters.containsKey(column);
    }

    public boolean isAnyActive() {
        return !textFilters.isEmpty() || !valueFilters.isEmpty();
    }

    /** Drops every criterion on every column (back to "All"); the next evaluation re-reveals all rows. */
    public void clear() {
        textFilters.clear();
        valueFilters.clear();
        rawValues.clear();
    }

    // ------------------------------------------------------------ evaluation

    /**
     * True when the item satisfies every active column filter (AND across columns): each set text
     * filter is a case-insensitive substring of that column's text, each set value filter equals
     * it. A null item never matches.
     */
    public boolean matches(T item) {
        if (item == null) {
            return false;
        }
        // Only columns below the extractor count are checked. Criteria stored under a larger index
        // are ignored, yet they still count for isActive and isAnyActive.
        for (int column = 0; column < extractors.size(); column++) {
            String text = textFilters.get(column);
            String value = valueFilters.get(column);
            if (text == null && value == null) {
                continue;
            }
            String cell = textOf(column, item);
            // Both sides are lowercased with the default locale. Example: criterion "ab" matches
            // cell "xABy".
            if (text != null && !cell.toLowerCase().contains(text.toLowerCase())) {
                return false;
            }
            // A value must equal the cell text exactly, with case, unlike the text criterion.
            if (value != null && !value.equals(cell)) {
                return false;
            }
        }
        return true;
    }

    /** The filter as a {@link Predicate}. */
    public Predicate<T> asPredicate() {
        return this::matches;
    }

    // ------------------------------------------------------- value lifecycle

    /**
     * Drops every exact-value selection whose value is no longer present in {@code items}, so that
     * column goes back to "All" without disturbing the other columns' criteria. Free-text criteria
     * are left untouched. Returns the dropped columns so the caller can refresh their UI.
     */
    public Set<Integer> dropValuesMissingFrom(Collection<? extends T> items) {
        return dropValuesMissingFrom(items, Set.of());
    }

    /**
     * Same as {@link #dropValuesMissingFrom(Collection)} but leaves the columns in
     * {@code skipColumns} untouched.
     */
    public Set<Integer> dropValuesMissingFrom(Collection<? extends T> items, Set<Integer> skipColumns) {
        Set<Integer> dropped = new HashSet<>();
        // The map is iterated through a copy because entries are removed from valueFilters inside
        // the loop.
        for (Map.Entry<Integer, String> entry : new HashMap<>(valueFilters).entrySet()) {
            int column = entry.getKey();
            String value = entry.getValue();
            if (skipColumns.contains(column)) {
                continue;
            }
            boolean present = false;
            for (T item : items) {
                // Null items are skipped. An empty collection drops every value selection not in
                // skipColumns.
                if (item != null && value.equals(textOf(column, item))) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                valueFilters.remove(column);
                rawValues.remove(column);
                dropped.add(column);
            }
        }
        return dropped;
    }
}
