package norvivex.plugins.phone_book;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import norvivex.plugins.sip_bridge.model.VCard;

/**
 * The column names, as a card on the phone book.
 *
 * <p>A vCard has no place for a column header, so the titles live in one card under a reserved
 * uid. Each title is a vCard extended property of that card, keyed by the column.
 */
public final class ColumnTitlesRecord {

	/**
	 * The book the record is filed under.
	 */
	public static final String BOOK_ID = "phones_header";

	/**
	 * Fixed, so the record can be found again by its uid.
	 */
	public static final String UID = "phb-columns";

	public static final String NAME = "Phone book column names";

	/**
	 * One property per column that has a title: {@code X-PHB-COL-1}, {@code X-PHB-COL-2}, … — the
	 * column's number plus one.
	 */
	private static final String PROPERTY_PREFIX = "X-PHB-COL-";

	private ColumnTitlesRecord() {
	}

	/**
	 * The property a column's title is written under.
	 */
	public static String propertyOf(int column) {
		// Columns count from zero but properties from one: column 0 is written as X-PHB-COL-1.
		return PROPERTY_PREFIX + (column + 1);
	}

	/**
	 * The card that carries these titles.
	 *
	 * <p>{@code existing} is the card already on the book if there is one, and null if not; its
	 * id, etag and uid are kept.
	 *
	 * <p>Only the titles that differ from {@code defaults} are written.
	 */
	public static VCard toRecord(VCard existing, List<String> titles, List<String> defaults) {
		VCard record = new VCard();
		if (existing != null) {
			// Keeping id and etag lets the save replace the stored card instead of adding another.
			record.setId(existing.getId());
			record.setEtag(existing.getEtag());
			record.uid = existing.uid;
		} else {
			record.uid = UID;
		}
		record.fn = NAME;
		// Only five columns are written; extra titles are ignored.
		for (int column = 0; column < 5; column++) {
			String title = at(titles, column);
			String builtIn = at(defaults, column);
			// Blank titles and ones equal to the default are left out, so the card holds only
			// renamed columns.
			if (title == null || title.isBlank() || title.equals(builtIn)) {
				continue;
			}
			// Trimmed before escaping, and read back trimmed by titlesIn.
			record.extra.add(new VCard.Property(propertyOf(column), Map.of(), VCard.escape(title.trim())));
		}
		return record;
	}

	/**
	 * The titles card among the given cards — found by its uid first.
	 */
	public static VCard recordIn(Collection<VCard> cards) {
		if (cards == null) {
			return null;
		}
		for (VCard card : cards) {
			if (card != null && UID.equals(card.uid)) {
				return card;
			}
		}
		// Fall back to any card that carries titles
		for (VCard card : cards) {
			if (card != null && !titlesIn(card).isEmpty()) {
				return card;
			}
		}
		return null;
	}

	/**
	 * The titles a record carries, lined up by column.
	 *
	 * <p>A column the record names nothing for comes back {@code null}.
	 *
	 * <p>An empty list when there is no record or it names no column.
	 */
	public static List<String> titlesIn(VCard record) {
		if (record == null) {
			return List.of();
		}
		// Fixed at five slots, indexed by column.
		List<String> titles = new ArrayList<>(Collections.nCopies(5, null));
		boolean named = false;
		for (VCard.Property property : record.extra) {
			if (property == null || property.name() == null) {
				continue;
			}
			int column = columnOf(property.name());
			if (column < 0) {
				continue;
			}
			String value = VCard.unescape(property.value());
			if (value != null && !value.isBlank()) {
				// If a column appears twice, the last non-blank value wins.
				titles.set(column, value.trim());
				named = true;
			}
		}
		return named ? Collections.unmodifiableList(titles) : List.of();
	}

	/**
	 * {@link #titlesIn(VCard)} of {@link #recordIn(Collection)} in one call.
	 */
	public static List<String> titlesIn(Collection<VCard> cards) {
		return titlesIn(recordIn(cards));
	}

	/**
	 * The column a property writes to, or -1 for one this is not about.
	 */
	private static int columnOf(String propertyName) {
		// Names are compared upper-cased, so x-phb-col-2 is also read.
		String name = propertyName.trim().toUpperCase();
		if (!name.startsWith(PROPERTY_PREFIX)) {
			return -1;
		}
		try {
			int column = Integer.parseInt(name.substring(PROPERTY_PREFIX.length())) - 1;
			// Out-of-range numbers, such as X-PHB-COL-0 giving -1, are ignored.
			return PhoneBookColumns.isColumn(column) ? column : -1;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String at(List<String> values, int index) {
		// A missing or short list yields null, which counts as no title.
		return values != null && index < values.size() ? values.get(index) : null;
	}
}
