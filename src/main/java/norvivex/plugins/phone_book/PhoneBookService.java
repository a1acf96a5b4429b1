package norvivex.plugins.phone_book;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.phone_book.request.DeletePhoneBookContactRequest;
import norvivex.plugins.phone_book.request.SavePhoneBookContactRequest;
import norvivex.plugins.sip_bridge.model.VCard;
import norvivex.plugins.sip_bridge.request.AddressBookLoader;
import norvivex.plugins.sip_bridge.request.CreateAddressBookRequest;
import norvivex.service.connection.ConnectionService;

/**
 * Phone book service. The contacts live in a server address book identified by the "phones" id and
 * are read and written through AddressBookLoader / SavePhoneBookContactRequest /
 * DeletePhoneBookContactRequest. The column titles live in a separate "phones_header" book.
 */
public class PhoneBookService {
    private static final Logger logger = LoggerFactory.getLogger(PhoneBookService.class);

    /** Server address book id holding the phone book contacts. */
    public static final String BOOK_ID = "phones";

    /** How long a column titles request may stay unanswered before it counts as failed. */
    static final int TITLES_REQUEST_TIMEOUT_MS = 15_000;

    private final ConnectionService connectionService;

    /**
     * Mutated only on the FX thread; every write path below goes through Platform.runLater.
     */
    private final ObservableList<VCard> contacts = FXCollections.observableArrayList();
    private final PhoneBookWriter writer = new PhoneBookWriter(this::sendSave, this::sendDelete);

    /** The column names read from the titles book; published on the FX thread. */
    private final SimpleObjectProperty<List<String>> columnTitles = new SimpleObjectProperty<>(List.of());

    /** The titles book's stored record as last read, carried over when the titles are saved. */
    private VCard titlesRecord;

    /**
     * Bumped on every clear. A titles read only applies if the count is still the one it started
     * with, so a reply for a connection that is gone is dropped.
     */
    private final AtomicInteger titlesSession = new AtomicInteger();

    public PhoneBookService(ConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    // The list that save()/delete() act on; mutated on the FX thread.
    public ObservableList<VCard> getContacts() {
        return contacts;
    }

    public void init() {
        // No in-memory model to build; contacts are loaded from the server asynchronously.
    }

    public void start() {
        // No listeners to register; data flows through AddressBookLoader and the writer.
    }

    public void stop() {
        // Nothing to tear down; in-flight saves/deletes update the list via Platform.runLater.
    }

    public void reset() {
        // May be called off the FX thread, but the observable contacts must only be mutated on it.
        Platform.runLater(this::clear);
    }

    /** Drops the in-memory contacts and titles record; called on disconnect. */
    public void clear() {
        // Must run on the FX thread, as reset() and onDisconnected() arrange, because the list is
        // observable.
        contacts.clear();
        titlesRecord = null;
        // A titles read still on the wire belongs to the connection that just ended.
        titlesSession.incrementAndGet();
    }

    /** Loads all address book records from the server into the observable list (FX thread). */
    public void load() {
        AddressBookLoader loader = new AddressBookLoader(url(), token(), BOOK_ID);
        // Replaces the whole list on the FX thread; a failed load keeps the old contacts.
        loader.setSuccessCallback(list -> Platform.runLater(() -> contacts.setAll(list)));
        loader.setFailureCallback(() -> logger.error("Failed to load phone book contacts"));
        loader.execute();
    }

    /** The column names read from the titles book; empty while none were read. */
    public ReadOnlyObjectProperty<List<String>> columnTitlesProperty() {
        return columnTitles;
    }

    /** @see #columnTitlesProperty() */
    public List<String> getColumnTitles() {
        return columnTitles.get();
    }

    /** Reads the titles book and publishes the result as the live titles (FX thread). */
    public void loadColumnTitles() {
        // Captured before the request goes out; a clear while it is in flight makes the reply
        // stale.
        final int session = titlesSession.get();

        readTitlesBook(list -> {
            VCard record = ColumnTitlesRecord.recordIn(list);
            List<String> titles = ColumnTitlesRecord.titlesIn(record);

            // A list of null is logged as zero records.
            logger.warn("phone book column names: {} record(s) in {}, names {}",
                    list != null ? list.size() : 0, "phones_header", titles);

            Platform.runLater(() -> {
                // A reply from a connection that has since ended is dropped, so it can't overwrite
                // titles after a reconnect.
                if (titlesSession.get() != session) {
                    logger.warn("phone book column names read for a connection that is gone - dropped");
                    return;
                }
                // Kept with the titles so the next saveColumnTitles() updates this stored record
                // instead of creating another.
                titlesRecord = record;
                columnTitles.set(titles);
            });
        }, () -> logger.warn("No phone book column names read from {} - "
                + "the book may not be there yet; the names stay", "phones_header"));
    }

    /**
     * Saves the titles as one record in the titles book. {@code defaults} are used when the record
     * has to be built from nothing. The titles are read again afterwards, on success and on failure.
     */
    public void saveColumnTitles(List<String> titles, List<String> defaults,
                                 Runnable onSuccess, BiConsumer<PhoneBookWriter.Stage, String> onFailure) {
        // The update carries the stored record over; the fresh record is for a book that has none.
        VCard update = ColumnTitlesRecord.toRecord(titlesRecord, titles, defaults);
        // Built up front so the writer can fall back to it when the titles book has to be
        // registered first.
        VCard fresh = ColumnTitlesRecord.toRecord(null, titles, defaults);

        new ColumnTitlesWriter(this::sendTitles, this::registerTitlesBook, this::readTitlesBook)
                .write(update, fresh, () -> {
                    // The titles are reread before onSuccess, so the live property ends up
                    // matching what the server now holds.
                    loadColumnTitles();
                    if (onSuccess != null) {
                        Platform.runLater(onSuccess);
                    }
                }, message -> {
                    logger.error("Failed to write the phone book column names: {}", message);
                    // What the server holds may no longer match what is shown; read it again.
                    loadColumnTitles();
                    if (onFailure != null) {
                        Platform.runLater(() -> onFailure.accept(PhoneBookWriter.Stage.SAVE, message));
                    }
                });
    }

    /** Reads the titles book, with the titles request timeout. */
    void readTitlesBook(Consumer<List<VCard>> onRead, Runnable onFailure) {
        AddressBookLoader loader = new AddressBookLoader(url(), token(), "phones_header", TITLES_REQUEST_TIMEOUT_MS);
        loader.setSuccessCallback(onRead);
        // Adapts the Runnable to the loader's callback type; the failure carries no detail.
        loader.setFailureCallback(onFailure::run);
        loader.execute();
    }

    /** The single titles write as the service issues it. */
    void sendTitles(VCard record, SavePhoneBookContactRequest.Outcome done) {
        SavePhoneBookContactRequest request = titlesWrite(record);
        request.setOutcome(done);
        request.execute();
    }

    /** Built apart from its sending so its wiring can be checked without sending it. */
    SavePhoneBookContactRequest titlesWrite(VCard record) {
        SavePhoneBookContactRequest request = new SavePhoneBookContactRequest(url(), token(), "phones_header", List.of(record));
        // Titles writes share the read timeout so a stuck request is reported as failed instead of
        // hanging.
        request.limitTo(TITLES_REQUEST_TIMEOUT_MS);
        return request;
    }

    /** The book creation the writer falls back on when the titles book is not there yet. */
    void registerTitlesBook(BiConsumer<Boolean, String> done) {
        CreateAddressBookRequest request = titlesBookRegistration();
        request.setCallback(done);
        request.execute();
    }

    /** Built apart from its sending - same rule as #titlesWrite. */
    CreateAddressBookRequest titlesBookRegistration() {
        CreateAddressBookRequest request = new CreateAddressBookRequest(url(), token(), "phones_header", "Phone book column names");
        request.limitTo(TITLES_REQUEST_TIMEOUT_MS);
        return request;
    }

    /** Saves one contact; on success the local list is refreshed from the server and onSuccess runs. */
    public void save(VCard vcard, Runnable onSuccess) {
        save(vcard, onSuccess, null);
    }

    /**
     * Saves one contact; on success the local list is refreshed and onSuccess runs, on failure
     * onFailure reports the failure stage and the server's response text so the caller can show
     * feedback instead of failing silently.
     */
    public void save(VCard vcard, Runnable onSuccess, BiConsumer<PhoneBookWriter.Stage, String> onFailure) {
        List<VCard> toSave = new ArrayList<>();
        toSave.add(vcard);
        saveAll(toSave, onSuccess, onFailure);
    }

    /** Saves many contacts in batches, then refreshes the local list and runs onSuccess (FX thread). */
    public void saveAll(List<VCard> vcards, Runnable onSuccess) {
        saveAll(vcards, onSuccess, null);
    }

    /** @see #save(VCard, Runnable, BiConsumer) */
    public void saveAll(List<VCard> vcards, Runnable onSuccess, BiConsumer<PhoneBookWriter.Stage, String> onFailure) {
        saveAll(vcards, onSuccess, onFailure, null);
    }

    /** Saves many contacts in batches reporting progress; progress callbacks run on the FX thread. */
    public void saveAll(List<VCard> vcards, Runnable onSuccess, BiConsumer<PhoneBookWriter.Stage, String> onFailure,
                        PhoneBookWriter.Progress onProgress) {
        // Null or empty input skips the server and just reports success, still on the FX thread.
        if (vcards == null || vcards.isEmpty()) {
            if (onSuccess != null) {
                Platform.runLater(onSuccess);
            }
            return;
        }
        // On success the whole list is reloaded from the server, not patched locally, so ids the
        // server assigned show up.
        writer.save(vcards, () -> reloadThen(onSuccess), failure(onFailure), onFx(onProgress));
    }

    /**
     * The display name the phone book records for the given phone number, or null when it's
     * unknown. An exact match wins over a PhoneNumberMatch one; with several matches the first
     * contact in the list wins.
     */
    public String lookupName(String phone) {
        if (phone == null || phone.isBlank()) {
            return null;
        }
        // Two passes: an exact string match anywhere beats a looser PhoneNumberMatch hit on an
        // earlier contact.
        final String exact = nameOf(phone, true);
        return exact != null ? exact : nameOf(phone, false);
    }

    private String nameOf(String phone, boolean exactly) {
        for (VCard vc : contacts) {
            if (vc == null)
                continue;

            for (VCard.Tel tel : vc.tels) {
                if (tel == null || tel.value() == null)
                    continue;

                final boolean hit = exactly ? phone.equals(tel.value()) : PhoneNumberMatch.same(phone, tel.value());
                // A matching number on a contact with a blank name is skipped, so the search goes
                // on to later contacts.
                if (hit && vc.fn != null && !vc.fn.isBlank()) {
                    return vc.fn;
                }
            }
        }

        return null;
    }

    /**
     * Removes one contact: deletes it from the server when it carries an id, otherwise simply
     * drops it from the local list (a draft that was never saved). onSuccess runs on the FX thread.
     */
    public void delete(VCard vcard, Runnable onSuccess) {
        delete(vcard, onSuccess, null);
    }

    /** @see #save(VCard, Runnable, BiConsumer) */
    public void delete(VCard vcard, Runnable onSuccess, BiConsumer<PhoneBookWriter.Stage, String> onFailure) {
        // A card without an id was never saved, so it is only removed locally; a null card throws
        // here.
        if (vcard.getId() == null) {
            Platform.runLater(() -> {
                contacts.remove(vcard);
                if (onSuccess != null) {
                    onSuccess.run();
                }
            });
            return;
        }
        List<VCard> toDelete = new ArrayList<>();
        toDelete.add(vcard);
        deleteAll(toDelete, onSuccess, onFailure);
    }

    /** Deletes many contacts in batches; drafts without an id are dropped locally (FX thread). */
    public void deleteAll(List<VCard> vcards, Runnable onSuccess) {
        deleteAll(vcards, onSuccess, null);
    }

    /** @see #save(VCard, Runnable, BiConsumer) */
    public void deleteAll(List<VCard> vcards, Runnable onSuccess, BiConsumer<PhoneBookWriter.Stage, String> onFailure) {
        if (vcards == null || vcards.isEmpty()) {
            if (onSuccess != null) {
                Platform.runLater(onSuccess);
            }
            return;
        }
        List<VCard> local = new ArrayList<>();
        List<VCard> remote = new ArrayList<>();
        // Cards with an id go to the server; those without one are drafts dropped locally at once.
        for (VCard vc : vcards) {
            if (vc.getId() == null) {
                local.add(vc);
            } else {
                remote.add(vc);
            }
        }
        if (!local.isEmpty()) {
            Platform.runLater(() -> contacts.removeAll(local));
        }
        // An empty remote list still goes through the writer, which then just runs the done
        // callback, so onSuccess fires once.
        writer.delete(remote, () -> Platform.runLater(() -> {
            // Removed locally only after the server confirmed every batch; a failure instead
            // triggers a full reload.
            contacts.removeAll(remote);
            if (onSuccess != null) {
                onSuccess.run();
            }
        }), failure(onFailure));
    }

    /**
     * Replaces the whole phone book: adds the {@code fresh} records AND removes the {@code existing}
     * server records in one guarded, progress-reporting run. The deletion waits until every
     * addition is confirmed and stops the moment one is not - a failure mid-replace leaves a mix,
     * never an emptied book. onProgress and the terminal callbacks run on the FX thread.
     */
    public void replaceAll(List<VCard> fresh, List<VCard> existing, Runnable onSuccess,
                           BiConsumer<PhoneBookWriter.Stage, String> onFailure) {
        replaceAll(fresh, existing, onSuccess, onFailure, null);
    }

    /** @see #replaceAll(List, List, Runnable, BiConsumer) */
    public void replaceAll(List<VCard> fresh, List<VCard> existing, Runnable onSuccess,
                           BiConsumer<PhoneBookWriter.Stage, String> onFailure,
                           PhoneBookWriter.Progress onProgress) {
        // Empty fresh input ends here as success, so existing records are never deleted without
        // replacements.
        if (fresh == null || fresh.isEmpty()) {
            if (onSuccess != null) {
                Platform.runLater(onSuccess);
            }
            return;
        }

        final List<VCard> toDelete = new ArrayList<>();
        for (VCard vc : existing == null ? List.<VCard>of() : existing) {
            // Only records with a server id can be deleted; local drafts are left out of the
            // delete phase.
            if (vc.getId() != null) {
                toDelete.add(vc);
            }
        }

        writer.replace(fresh, toDelete, () -> reloadThen(onSuccess), failure(onFailure), onFx(onProgress));
    }

    /** Re-emits writer progress on the FX thread, for callers that update UI directly. */
    private PhoneBookWriter.Progress onFx(PhoneBookWriter.Progress onProgress) {
        // Null stays null so the writer skips progress work entirely.
        return onProgress == null ? null : (done, total) -> Platform.runLater(() -> onProgress.at(done, total));
    }

    /** Reloads from the server and hands the failure stage + response text to the caller, if any (FX thread). */
    private BiConsumer<PhoneBookWriter.Stage, String> failure(BiConsumer<PhoneBookWriter.Stage, String> onFailure) {
        return (stage, message) -> {
            logger.error("Phone book {} failed: {}", stage, message);
            // After any failure the list is reloaded, since some batches may already have been
            // applied on the server.
            load();
            if (onFailure != null) {
                Platform.runLater(() -> onFailure.accept(stage, message));
            }
        };
    }

    private void reloadThen(Runnable onSuccess) {
        load();
        if (onSuccess != null) {
            Platform.runLater(onSuccess);
        }
    }

    // PhoneBookWriter transport hooks: report the batch outcome and, for saves, the server's response text.

    private void sendSave(List<VCard> batch, BiConsumer<Boolean, String> done) {
        SavePhoneBookContactRequest request = new SavePhoneBookContactRequest(url(), token(), batch);
        request.setCallback(done);
        request.execute();
    }

    private void sendDelete(List<VCard> batch, BiConsumer<Boolean, String> done) {
        DeletePhoneBookContactRequest request = new DeletePhoneBookContactRequest(url(), token(), batch);
        // Deletes return no response text, so both outcomes pass null as the message.
        request.setSuccessCallback(code -> done.accept(true, null));
        request.setFailureCallback(() -> done.accept(false, null));
        request.execute();
    }

    String url() {
        return ConnectionUtil.getServerUrl().toString();
    }

    String token() {
        return connectionService.getToken();
    }
}
