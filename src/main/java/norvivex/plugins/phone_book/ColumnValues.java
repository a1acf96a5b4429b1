package norvivex.plugins.phone_book;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

import norvivex.plugins.sip_bridge.model.VCard;

/**
 * For the menu that narrows a filtered phone book by what the contacts themselves say.
 */
public final class ColumnValues {

	private ColumnValues() {
	}

	/**
	 * The distinct, non-blank values the contacts hold in one column.
	 *
	 * <p>Sorted case-insensitively, with ties broken by natural order, so values that differ only
	 * in case are all kept.
	 */
	public static List<String> distinct(Collection<VCard> contacts, Function<VCard, String> extractor) {
		if (contacts == null || extractor == null) {
			return List.of();
		}
		// With the tie-break, "Sales" and "sales" both stay; a plain case-insensitive set would
		// keep only the first.
		TreeSet<String> values = contacts.stream()
				.map(extractor)
				.filter(value -> value != null && !value.isBlank())
				.collect(Collectors.toCollection(() -> new TreeSet<>(
						String.CASE_INSENSITIVE_ORDER.thenComparing(Comparator.<String>naturalOrder()))));
		return Collections.unmodifiableList(List.copyOf(values));
	}

	/**
	 * Whether a value contains the query, ignoring case — a blank query matches everything.
	 */
	public static boolean matches(String value, String query) {
		if (query == null || query.isBlank()) {
			return true;
		}
		if (value == null) {
			return false;
		}
		// Only the query is trimmed; the value is matched as is.
		return value.toLowerCase().contains(query.trim().toLowerCase());
	}

	/**
	 * The values that match the query, by {@link #matches}.
	 */
	public static List<String> narrow(List<String> values, String query) {
		if (values == null) {
			return List.of();
		}
		if (query == null || query.isBlank()) {
			// The caller's own list comes back, not a copy.
			return values;
		}
		return values.stream()
				.filter(value -> matches(value, query))
				.collect(Collectors.toUnmodifiableList());
	}
}
