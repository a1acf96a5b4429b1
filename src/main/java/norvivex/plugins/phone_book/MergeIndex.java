package norvivex.plugins.phone_book;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;

import norvivex.plugins.sip_bridge.model.VCard;

/**
 * A lookup from "these columns of a contact" to the contact already in the book
 * that has them, so that importing can update a matching entry instead of adding
 * it again. Two contacts match only when all chosen columns match.
 */
public final class MergeIndex {

    private final Map<List<String>, VCard> byKey;
    private final List<Function<VCard, String>> extractors;
    private final List<Integer> columns;

    private MergeIndex(Map<List<String>, VCard> byKey,
                       List<Function<VCard, String>> extractors, List<Integer> columns) {
        this.byKey = byKey;
        this.extractors = extractors;
        this.columns = columns;
    }

    /**
     * Indexes {@code existing} contacts by the chosen columns, each an index into
     * {@code extractors}. Where several contacts share a key, the first one is
     * kept. With no columns chosen there is nothing to match on, so the index is
     * empty and every contact imports as new.
     */
    public static MergeIndex of(Collection<VCard> existing,
                                List<Function<VCard, String>> extractors,
                                Set<Integer> mergeColumns) {
        List<Integer> columns = mergeColumns == null ? List.of()
                : new ArrayList<>(new TreeSet<>(mergeColumns));
        Map<List<String>, VCard> byKey = new HashMap<>();
        if (!columns.isEmpty() && existing != null) for (VCard vCard : existing)
            byKey.putIfAbsent(key(vCard, extractors, columns), vCard);
        return new MergeIndex(byKey, extractors, columns);
    }

    /**
     * The stored contact {@code imported} should update, or {@code null} when it is
     * new. With no columns to merge on, nothing ever matches - every contact imports
     * as new.
     */
    public VCard match(VCard imported) {
        // A null imported contact never matches and is treated as new.
        if (columns.isEmpty() || imported == null) return null;
        return byKey.get(key(imported, extractors, columns));
    }

    /** How many distinct entries are indexed. */
    public int size() { return byKey.size(); }

    /** Every chosen column's value in ascending column order, so the key compares by content. */
    private static List<String> key(VCard vCard, List<Function<VCard, String>> extractors,
                                    List<Integer> columns) {
        List<String> key = new ArrayList<>(columns.size());
        // Each column must be a valid index into extractors; a null value from an extractor is
        // kept in the key and matches another null.
        for (int column : columns) key.add(extractors.get(column).apply(vCard));
        return key;
    }
}
