package norvivex.plugins.sip_bridge.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.ConnectionUtil;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.sip_bridge.model.VCard;
import norvivex.plugins.sip_bridge.view.request.CreateUpdateRuleRequest;
import norvivex.plugins.sip_bridge.view.request.DeleteRulesAddressbookRequest;

/**
 * The save side of the SIP role catalog:
 * <ul>
 *   <li>diffing the edited rows against the base catalog into the entries to create/update and the
 *       entries to delete,</li>
 *   <li>sending the result as one request per non-empty half,</li>
 *   <li>notifying the subscribers once a save has been answered.</li>
 * </ul>
 */
public final class SipRoleCatalog {

    private static final Logger logger = LoggerFactory.getLogger(SipRoleCatalog.class.getName());

    /** The result of diffing the edited rows against the base catalog. */
    public record Changes(List<VCard> toSave, List<VCard> toRemove) {
        /** Returns whether there is nothing to save or delete. */
        public boolean isEmpty() {
            return toSave.isEmpty() && toRemove.isEmpty();
        }
    }

    private SipRoleCatalog() {
    }

    /**
     * Diffs the edited rows against the base catalog. A row without a vCard becomes a new entry built
     * from the row fields; a changed row is saved as a clone of its vCard with the row fields applied.
     * Base entries that no row refers to anymore are to be removed.
     *
     * @param rows the edited rows (UI payload)
     * @param base the base catalog keyed by {@code vcard.id}; not modified
     */
    public static Changes diff(Collection<SipRoleItem> rows, Map<Integer, VCard> base) {
        List<VCard> toSave = new ArrayList<>();
        // This is a copy of base, so the caller's map is never changed. A null base means nothing
        // will be deleted.
        Map<Integer, VCard> toRemove = new HashMap<>(base == null ? Map.of() : base);
        for (SipRoleItem row : rows) {
            VCard vc = row.getVcard();
            // A row without a vCard is always created new and never affects the deletions.
            if (vc == null) {
                toSave.add(new VCard(row.getName(), row.getNumber()));
                continue;
            }
            if (changed(row)) {
                toSave.add(withFieldsOf(vc, row));
            }
            // Any base entry that some row still refers to is kept, whether or not that row
            // changed.
            toRemove.remove(vc.getId());
        }
        return new Changes(toSave, new ArrayList<>(toRemove.values()));
    }

    /** Whether the row was edited relative to the catalog entry it was loaded from; a row without a
     *  vCard id always counts as changed. */
    public static boolean changed(SipRoleItem row) {
        VCard vc = row.getVcard();
        if (vc == null || vc.getId() == null) {
            return true;
        }
        // A null name or number in the row counts as unchanged for that field.
        return (row.getName() != null && !row.getName().equals(vc.fn))
                || (row.getNumber() != null && !row.getNumber().equals(vc.getTelOne()));
    }

    /** A clone of the base entry with the name and the first number taken from the edited row. */
    private static VCard withFieldsOf(VCard vc, SipRoleItem row) {
        VCard copy = vc.clone();
        copy.fn = row.getName();
        copy.title = row.getName();
        // Only the first number is replaced. Any further numbers on the clone are left as they
        // were.
        if (copy.tels.isEmpty()) {
            copy.tels.add(new VCard.Tel("", row.getNumber()));
        } else {
            copy.tels.set(0, new VCard.Tel("", row.getNumber()));
        }
        return copy;
    }

    /**
     * Sends the changes as at most two requests (delete + create/update), one per non-empty half.
     * Nothing to send answers with {@code done.accept(null)} immediately. Otherwise, once every request
     * has answered, {@code done} receives the first error (or {@code null} when all succeeded) and all
     * saved listeners are notified with {@code origin}.
     *
     * @param changes the result of {@link #diff}
     * @param origin  the object that initiated the save, passed on to the listeners
     */
    public static void send(Changes changes, Object origin, Consumer<String> done) {
        send(changes, origin, done, SipRoleCatalog::httpDelete, SipRoleCatalog::httpSave);
    }

    /** {@code send} with the two HTTP calls injected. */
    static void send(Changes changes, Object origin, Consumer<String> done, BiConsumer<List<VCard>,
            Consumer<String>> delete, BiConsumer<List<VCard>, Consumer<String>> save) {
        // The count is 0, 1 or 2. pending starts from it, so done fires only after the last
        // request has answered.
        int requests = (changes.toRemove().isEmpty() ? 0 : 1) + (changes.toSave().isEmpty() ? 0 : 1);
        if (requests == 0) {
            done.accept(null);
            return;
        }
        AtomicInteger pending = new AtomicInteger(requests);
        AtomicBoolean reported = new AtomicBoolean();
        StringBuilder firstError = new StringBuilder();
        Consumer<String> oneAnswered = error -> {
            synchronized (firstError) {
                // Only the first error is kept. If both requests fail, the later message is
                // dropped.
                if (error != null && firstError.isEmpty()) firstError.append(error);
            }
            // The reported flag makes sure done and the listeners run only once, even if an extra
            // answer arrives.
            if (pending.decrementAndGet() == 0 && reported.compareAndSet(false, true)) {
                String result = firstError.isEmpty() ? null : firstError.toString();
                if (result != null) logger.error("role catalog save failed: {}", result);
                done.accept(result);
                // Listeners are notified even when the save failed. The copy-on-write list allows
                // them to unsubscribe while being notified.
                for (SavedListener listener : SipRoleCatalog.savedListeners) {
                    listener.onCatalogSaved(origin);
                }
            }
        };
        if (!changes.toRemove().isEmpty()) {
            delete.accept(changes.toRemove(), oneAnswered);
        }
        if (!changes.toSave().isEmpty()) {
            save.accept(changes.toSave(), oneAnswered);
        }
    }

    private static void httpDelete(List<VCard> cards, Consumer<String> answered) {
        DeleteRulesAddressbookRequest request = new DeleteRulesAddressbookRequest(
                ConnectionUtil.getServerUrl().toString(),
                ConnectionPlugin.getConnectionService().getToken(), cards);
        request.setSuccessCallback(code -> answered.accept(null));
        request.setFailureCallback(() -> answered.accept(
                "delete of " + cards.size() + " role(s) failed"));
        request.execute();
    }

    private static void httpSave(List<VCard> cards, Consumer<String> answered) {
        CreateUpdateRuleRequest request = new CreateUpdateRuleRequest(
                ConnectionUtil.getServerUrl().toString(),
                ConnectionPlugin.getConnectionService().getToken(), cards);
        // A null or false ok counts as a failure. When the server gives no message, a fallback
        // with the card count is used.
        request.setCallback((ok, message) -> answered.accept(Boolean.TRUE.equals(ok) ? null
                : (message != null ? message : "saving " + cards.size() + " role(s) failed")));
        request.execute();
    }

    /** A fresh random uid. */
    public static String newUid() {
        return UUID.randomUUID().toString();
    }

    /** Notified after a catalog save has been answered, with the object that initiated it. */
    public interface SavedListener {
        void onCatalogSaved(Object origin);
    }

    private static final List<SavedListener> savedListeners = new CopyOnWriteArrayList<>();

    public static void addSavedListener(SavedListener listener) {
        savedListeners.add(listener);
    }

    public static void removeSavedListener(SavedListener listener) {
        savedListeners.remove(listener);
    }
}
