/*
 * Stand-in for the host's phonebook service (v1), written from the client's callers
 * (sip_bridge/request/AddressBook*Request, CreateAddressBookRequest, sip_bridge/view/request/*Rule*,
 * phone_book/request/*PhoneBookContactRequest): address books of vCards. The default book (no
 * book id: the SIP roles and their rules, the bridge's contacts) and "phones" (the phone book) are
 * there from the start, others are registered (POST /addressbook, 409 when known). A contact is
 * {id, etag, vcard}; PUT /contacts creates the ones without an id and updates the others when their
 * etag is the stored one (409 otherwise), DELETE /contacts removes the ids given. Every change is
 * written to the book's changelog, which GET /addressbook/sync pages through ({id, type
 * update|delete} after the token given); GET /contacts?id=..&id=.. returns the rows.
 */
package standin.ptt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PhoneBooks {

	static final String DEFAULT_BOOK = "";

	private record Change(int id, String type, long token) {
	}

	private static final class Book {
		final String displayName;
		final Map<Integer, Map<String, Object>> contacts = new LinkedHashMap<>();
		final List<Change> changes = new ArrayList<>();

		Book(String displayName) {
			this.displayName = displayName;
		}
	}

	private final Map<String, Book> books = new LinkedHashMap<>();
	private int nextId = 1;
	private long nextToken = 1;

	PhoneBooks() {
		books.put(DEFAULT_BOOK, new Book("Contacts"));
		books.put("phones", new Book("Phone book"));
	}

	/** POST /addressbook {id, display_name}: 201, or 409 when the book is there. */
	synchronized HttpApi.Reply register(String bookId, String displayName) {
		if (bookId == null || bookId.isBlank()) {
			return new HttpApi.Reply(400, Map.of("success", false, "message", "No book id"));
		}
		if (books.containsKey(bookId)) {
			return new HttpApi.Reply(409, Map.of("success", false, "message", "The address book " + bookId + " exists"));
		}
		books.put(bookId, new Book(displayName != null ? displayName : bookId));
		return new HttpApi.Reply(201, Map.of("success", true, "id", bookId));
	}

	/** GET /addressbook/sync: the changes after {@code since}, at most {@code limit}. */
	synchronized HttpApi.Reply sync(String bookId, long since, int limit) {
		Book book = books.get(bookId);
		if (book == null) {
			return notFound(bookId);
		}
		List<Map<String, Object>> page = new ArrayList<>();
		long token = since;
		boolean more = false;
		for (Change change : book.changes) {
			if (change.token <= since) {
				continue;
			}
			if (page.size() >= Math.max(1, limit)) {
				more = true;
				break;
			}
			page.add(Map.of("id", change.id, "type", change.type, "sync_token", change.token));
			token = change.token;
		}
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("changes", page);
		data.put("has_more", more);
		data.put("new_sync_token", String.valueOf(token));
		return new HttpApi.Reply(200, Map.of("success", true, "data", data));
	}

	/** GET /contacts?id=..: the rows of the ids that are in the book (any book without a book id). */
	synchronized HttpApi.Reply contacts(String bookId, List<String> ids) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (String id : ids) {
			Map<String, Object> row = find(bookId, id);
			if (row != null) {
				rows.add(row);
			}
		}
		return new HttpApi.Reply(200, Map.of("success", true, "data", rows));
	}

	/** PUT /contacts {contacts: [{id?, etag?, vcard}]}: 201 with the stored rows. */
	@SuppressWarnings("unchecked")
	synchronized HttpApi.Reply save(String bookId, Map<String, Object> body) {
		Book book = books.get(bookId);
		if (book == null) {
			return notFound(bookId);
		}
		if (!(body.get("contacts") instanceof List<?> list)) {
			return new HttpApi.Reply(400, Map.of("success", false, "message", "No contacts"));
		}
		// checked first, so a batch is stored whole or not at all
		for (Object item : list) {
			if (!(item instanceof Map<?, ?> contact) || !(contact.get("vcard") instanceof String)) {
				return new HttpApi.Reply(400, Map.of("success", false, "message", "A contact without a vcard"));
			}
			if (contact.get("id") instanceof Number id) {
				Map<String, Object> stored = book.contacts.get(id.intValue());
				if (stored == null) {
					return new HttpApi.Reply(404, Map.of("success", false, "message", "No contact " + id.intValue()));
				}
				if (contact.get("etag") instanceof Number etag && etag.intValue() != (int) stored.get("etag")) {
					return new HttpApi.Reply(409, Map.of("success", false, "message", "Contact " + id.intValue() + " was changed meanwhile"));
				}
			}
		}
		List<Map<String, Object>> saved = new ArrayList<>();
		for (Object item : list) {
			Map<String, Object> contact = (Map<String, Object>) item;
			int id;
			int etag;
			if (contact.get("id") instanceof Number number) {
				id = number.intValue();
				etag = (int) book.contacts.get(id).get("etag") + 1;
			} else {
				id = nextId++;
				etag = 1;
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", id);
			row.put("etag", etag);
			row.put("vcard", contact.get("vcard"));
			book.contacts.put(id, row);
			book.changes.add(new Change(id, "update", nextToken++));
			saved.add(row);
		}
		return new HttpApi.Reply(201, Map.of("success", true, "data", saved));
	}

	/** DELETE /contacts?id=..&etag=..: the ids found in the book are removed. */
	synchronized HttpApi.Reply delete(String bookId, List<String> ids) {
		int removed = 0;
		for (String id : ids) {
			for (Map.Entry<String, Book> entry : books.entrySet()) {
				if (bookId != null && !bookId.equals(entry.getKey())) {
					continue;
				}
				Book book = entry.getValue();
				try {
					if (book.contacts.remove(Integer.parseInt(id)) != null) {
						book.changes.add(new Change(Integer.parseInt(id), "delete", nextToken++));
						removed++;
					}
				} catch (NumberFormatException ignored) {
				}
			}
		}
		return new HttpApi.Reply(200, Map.of("success", true, "deleted", removed));
	}

	private Map<String, Object> find(String bookId, String id) {
		try {
			int key = Integer.parseInt(id);
			for (Map.Entry<String, Book> entry : books.entrySet()) {
				if ((bookId == null || bookId.equals(entry.getKey())) && entry.getValue().contacts.containsKey(key)) {
					return entry.getValue().contacts.get(key);
				}
			}
		} catch (NumberFormatException ignored) {
		}
		return null;
	}

	private static HttpApi.Reply notFound(String bookId) {
		return new HttpApi.Reply(404, Map.of("success", false, "message", "No address book " + bookId));
	}
}
