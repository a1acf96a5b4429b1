package norvivex.plugins.phone_book;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import norvivex.plugins.phone_book.request.SavePhoneBookContactRequest;
import norvivex.plugins.sip_bridge.model.VCard;

/**
 * Saves the column titles card, retrying against what the book holds or registering the book
 * when the first write fails.
 */
public final class ColumnTitlesWriter {

	public static final int NOT_FOUND = 404;
	public static final int CONFLICT = 409;

	private final Write write;
	private final Register register;
	private final Read read;

	public ColumnTitlesWriter(Write write, Register register, Read read) {
		this.write = write;
		this.register = register;
		this.read = read;
	}

	/**
	 * Saves the titles.
	 *
	 * @param update  the card to write first
	 * @param fresh   the same titles, used for retries and after registering the book
	 * @param onSaved called once the titles are on the server
	 * @param onError called with the server's message when saving failed
	 */
	public void write(VCard update, VCard fresh, Runnable onSaved, Consumer<String> onError) {
		// Each path ends in exactly one call to onSaved or onError, assuming each request reports
		// once.
		write.send(update, (ok, code, reason) -> {
			if (ok) {
				done(onSaved);
			} else if (code == NOT_FOUND && update.getId() == null) {
				// A new card that was not found: register the book, then write
				registerAndWrite(fresh, onSaved, onError);
			} else if (code == NOT_FOUND || code == CONFLICT) {
				// Read the book and write over the card it holds now
				writeOnWhatTheBookHolds(fresh, onSaved, onError);
			} else {
				fail(onError, reason);
			}
		});
	}

	private void writeOnWhatTheBookHolds(VCard fresh, Runnable onSaved, Consumer<String> onError) {
		read.send(cards -> {
			VCard held = ColumnTitlesRecord.recordIn(cards);
			// If the book holds no titles card, the fresh card is written as a new one.
			VCard retry = held != null ? on(held, fresh) : fresh;
			write.send(retry, (ok, code, reason) -> {
				if (ok) {
					done(onSaved);
				} else {
					fail(onError, reason);
				}
			});
		}, () -> {
			// The book could not be read: write the fresh card as is
			write.send(fresh, (ok, code, reason) -> {
				if (ok) {
					done(onSaved);
				} else if (code == NOT_FOUND) {
					// The book is registered only after a 404, never on other failures.
					registerAndWrite(fresh, onSaved, onError);
				} else {
					fail(onError, reason);
				}
			});
		});
	}

	/**
	 * Registers the book, then writes the card once.
	 */
	private void registerAndWrite(VCard fresh, Runnable onSaved, Consumer<String> onError) {
		register.send((ok, reason) -> {
			if (!ok) {
				fail(onError, reason);
				return;
			}
			// Written once, with no further retry.
			write.send(fresh, (written, code, message) -> {
				if (written) {
					done(onSaved);
				} else {
					fail(onError, message);
				}
			});
		});
	}

	/** The fresh card, carrying the held card's id, etag and uid. */
	static VCard on(VCard held, VCard fresh) {
		// Cloned so the caller's fresh card keeps its own id and etag.
		VCard record = fresh.clone();
		record.setId(held.getId());
		record.setEtag(held.getEtag());
		record.uid = held.uid;
		return record;
	}

	private static void done(Runnable onSaved) {
		if (onSaved != null) {
			onSaved.run();
		}
	}

	private static void fail(Consumer<String> onError, String reason) {
		if (onError != null) {
			onError.accept(reason);
		}
	}

	/** The save itself, reporting what the server said. */
	public interface Write {
		void send(VCard card, SavePhoneBookContactRequest.Outcome onDone);
	}

	/** Registering the book, and saying whether that worked. */
	public interface Register {
		void send(BiConsumer<Boolean, String> onDone);
	}

	/**
	 * The cards a book holds, or {@code onUnavailable} when the book could not be read.
	 */
	public interface Read {
		void send(Consumer<List<VCard>> onCards, Runnable onUnavailable);
	}
}
