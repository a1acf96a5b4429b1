/*
 * Immutable layout of the phone-book table: the column order and the set of hidden columns. The
 * canonical constructor repairs both inputs, so the order holds every column from
 * PhoneBookColumns.allColumns() once, with the requested ones first, and hidden holds only real
 * columns. withVisible and withOrder build new layouts through that same repair. parse rebuilds a
 * layout from JSON, falling back to defaults on blank, malformed or all-hidden input, and
 * toStoredValue writes the matching JSON.
 */
package norvivex.plugins.phone_book;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * How the phone-book table shows its columns — the order, and which ones are hidden.
 *
 * <p>Persisted as JSON.
 */
public record ColumnLayout(List<Integer> order, Set<Integer> hidden) {

	/**
	 * parse and toStoredValue share these keys, so renaming one makes stored layouts unreadable.
	 */
	private static final String ORDER = "order";
	private static final String HIDDEN = "hidden";

	private static final Gson GSON = new Gson();

	public ColumnLayout(List<Integer> order, Set<Integer> hidden) {
		// With columns 0 to 4, a requested order [3, 3, 9] becomes [3, 0, 1, 2, 4].
		this.order = repairOrder(order);
		this.hidden = repairHidden(hidden);
	}

	public static ColumnLayout defaults() {
		return new ColumnLayout(PhoneBookColumns.allColumns(), Set.of());
	}

	public boolean isVisible(int column) {
		// An index that is not a column counts as not visible.
		return PhoneBookColumns.isColumn(column) && !hidden.contains(column);
	}

	public List<Integer> visibleOrder() {
		// Follows the repaired order, skipping hidden columns, and is rebuilt on each call, so
		// visibleCount makes a full pass too.
		List<Integer> visible = new ArrayList<>(order.size());
		for (int column : order) {
			if (isVisible(column)) {
				visible.add(column);
			}
		}
		return Collections.unmodifiableList(visible);
	}

	public int visibleCount() {
		return visibleOrder().size();
	}

	/**
	 * Shows or hides one column.
	 */
	public ColumnLayout withVisible(int column, boolean visible) {
		if (!PhoneBookColumns.isColumn(column)) {
			// An unknown column returns this same instance unchanged.
			return this;
		}
		// Works on a copy, so this layout's hidden set is left untouched.
		Set<Integer> next = new LinkedHashSet<>(hidden);
		if (visible) {
			next.remove(column);
		} else {
			next.add(column);
		}
		// Hiding every column is allowed here, and only parse rejects a layout with no visible
		// column.
		return new ColumnLayout(order, next);
	}

	public ColumnLayout withOrder(List<Integer> newOrder) {
		return new ColumnLayout(newOrder, hidden);
	}

	/**
	 * Restored from where it was stored — a missing or damaged value, or one that shows no
	 * column, becomes the default.
	 */
	public static ColumnLayout parse(String stored) {
		if (stored == null || stored.isBlank()) {
			return defaults();
		}
		try {
			JsonElement root = new JsonParser().parse(stored);
			if (root == null || !root.isJsonObject()) {
				return defaults();
			}
			JsonObject object = root.getAsJsonObject();
			// A missing key gives an empty list, which repair turns into the default order with
			// nothing hidden.
			ColumnLayout layout = new ColumnLayout(indices(object.get(ORDER)), new LinkedHashSet<>(indices(object.get(HIDDEN))));
			// If the stored hidden list names every column, visibleCount is 0 and the defaults are
			// returned.
			return layout.visibleCount() > 0 ? layout : defaults();
		} catch (Exception ignore) {
			return defaults();
		}
	}

	public String toStoredValue() {
		JsonObject object = new JsonObject();
		object.add(ORDER, GSON.toJsonTree(order));
		// The hidden set is written as a JSON array in its iteration order.
		object.add(HIDDEN, GSON.toJsonTree(new ArrayList<>(hidden)));
		return GSON.toJson(object);
	}

	private static List<Integer> indices(JsonElement element) {
		List<Integer> indices = new ArrayList<>();
		if (element == null || !element.isJsonArray()) {
			return indices;
		}
		JsonArray array = element.getAsJsonArray();
		for (JsonElement entry : array) {
			// Nulls and nested arrays or objects are skipped; for ["2", "x"], getAsInt yields 2,
			// then throws on "x", which is dropped.
			if (entry == null || entry.isJsonNull() || !entry.isJsonPrimitive()) {
				continue;
			}
			try {
				indices.add(entry.getAsInt());
			} catch (Exception ignore) {
			}
		}
		return indices;
	}

	/**
	 * Drops what does not name a column, and appends any column the list does not hold yet.
	 */
	private static List<Integer> repairOrder(List<Integer> requested) {
		// A LinkedHashSet drops duplicates and keeps each column at its first position.
		LinkedHashSet<Integer> repaired = new LinkedHashSet<>();
		if (requested != null) {
			for (Integer column : requested) {
				if (column != null && PhoneBookColumns.isColumn(column)) {
					repaired.add(column);
				}
			}
		}
		// Columns already listed keep their place, and any missing ones are appended in allColumns
		// order.
		repaired.addAll(PhoneBookColumns.allColumns());
		return List.copyOf(repaired);
	}

	private static Set<Integer> repairHidden(Set<Integer> requested) {
		LinkedHashSet<Integer> repaired = new LinkedHashSet<>();
		if (requested != null) {
			for (Integer column : requested) {
				if (column != null && PhoneBookColumns.isColumn(column)) {
					repaired.add(column);
				}
			}
		}
		// Returned as a read-only view, so callers cannot change a layout's hidden set.
		return Collections.unmodifiableSet(repaired);
	}
}
