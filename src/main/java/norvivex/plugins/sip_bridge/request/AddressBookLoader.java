package norvivex.plugins.sip_bridge.request;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.common.Callback;
import norvivex.plugins.sip_bridge.model.VCard;

/**
 * Loads a full address book from the phonebook service v1: a changelog pull
 * ({@code GET /addressbook/sync}) collects the changed contact ids page by page, then the rows are
 * fetched in batches ({@code GET /contacts}).
 * <p>
 * The caller's callbacks fire at most once: either success or failure, never both.
 */
public class AddressBookLoader {

    private static final Logger logger = LoggerFactory.getLogger(AddressBookLoader.class);

    //rows requested per sync page and ids per contacts request
    static final int SYNC_PAGE_LIMIT = 1000;
    static final int CONTACTS_BATCH_SIZE = 100;

    //defensive ceiling: a misbehaving server cannot keep the page chain spinning forever
    private static final int MAX_SYNC_PAGES = 1000;

    public interface PageFetcher {
        void fetch(long since, int limit, Consumer<SyncPage> onSuccess, Callback onFailure);
    }

    public interface ContactsFetcher {
        void fetch(List<Integer> ids, Consumer<List<VCard>> onSuccess, Callback onFailure);
    }

    private final PageFetcher pageFetcher;
    private final ContactsFetcher contactsFetcher;

    /**
     * Insertion order keeps the fetch order stable, and the set drops ids repeated across pages.
     */
    private final LinkedHashSet<Integer> ids = new LinkedHashSet<>();
    private final List<VCard> contacts = new ArrayList<>();

    private Consumer<List<VCard>> successCallback;
    private Callback failureCallback;

    private boolean finished;
    private int pages;

    public AddressBookLoader(String url, String accessKey, String bookId) {
        this(url, accessKey, bookId, 0);
    }

    /**
     * Production wiring; a positive {@code timeoutMs} limits every request, 0 keeps the request default.
     */
    public AddressBookLoader(String url, String accessKey, String bookId, int timeoutMs) {
        this((since, limit, onSuccess, onFailure) -> {
            AddressBookSyncPageRequest request = pageRequest(url, accessKey, bookId, since, limit, timeoutMs);
            request.setSuccessCallback(onSuccess);
            request.setFailureCallback(onFailure);
            request.execute();
        }, (batch, onSuccess, onFailure) -> {
            AddressBookContactsRequest request = contactsRequest(url, accessKey, bookId, batch, timeoutMs);
            request.setSuccessCallback(onSuccess);
            request.setFailureCallback(onFailure);
            request.execute();
        });
    }

    /** Builds a sync page request, limited to {@code timeoutMs} when it is positive. */
    static AddressBookSyncPageRequest pageRequest(String url, String accessKey, String bookId, long since, int limit, int timeoutMs) {
        AddressBookSyncPageRequest request = new AddressBookSyncPageRequest(url, accessKey, bookId, since, limit);
        if (timeoutMs > 0) {
            request.limitTo(timeoutMs);
        }
        return request;
    }

    static AddressBookContactsRequest contactsRequest(String url, String accessKey, String bookId, List<Integer> ids, int timeoutMs) {
        AddressBookContactsRequest request = new AddressBookContactsRequest(url, accessKey, bookId, ids);
        if (timeoutMs > 0) {
            request.limitTo(timeoutMs);
        }
        return request;
    }

    /**
     * Lets tests supply fetchers without sending HTTP.
     */
    AddressBookLoader(PageFetcher pageFetcher, ContactsFetcher contactsFetcher) {
        this.pageFetcher = pageFetcher;
        this.contactsFetcher = contactsFetcher;
    }

    public void setSuccessCallback(Consumer<List<VCard>> successCallback) {
        this.successCallback = successCallback;
    }

    public void setFailureCallback(Callback failureCallback) {
        this.failureCallback = failureCallback;
    }

    /**
     * Starts from token 0, so each run is a full load; a loader instance keeps its ids and
     * contacts and is meant for a single run.
     */
    public void execute() {
        loadPage(0L);
    }

    private void loadPage(long since) {
        pageFetcher.fetch(since, SYNC_PAGE_LIMIT, page -> onPage(since, page), this::fail);
    }

    private void onPage(long since, SyncPage page) {
        pages++;
        apply(page);

        if (page.hasMore()) {
            // Continue only while the token advances and the page ceiling is not reached.
            if (page.nextSince() > since && pages < MAX_SYNC_PAGES) {
                loadPage(page.nextSince());
                return;
            }
            //the token did not advance or the ceiling was hit: take what was collected
            logger.warn("TR-1803: address book sync stopped after {} page(s) while the server still reports more rows (since={}, next={}); the list may be incomplete", pages, since, page.nextSince());
        }

        // A snapshot of the ids, so the batch chain works on a fixed order.
        loadContacts(new ArrayList<>(ids), 0);
    }

    /** Folds one sync page into the collected id set. */
    void apply(SyncPage page) {
        ids.addAll(page.updated());
        page.deleted().forEach(ids::remove);
    }

    List<Integer> collectedIds() {
        return new ArrayList<>(ids);
    }

    private void loadContacts(List<Integer> all, int from) {
        if (from >= all.size()) {
            succeed();
            return;
        }

        // 250 ids give the batches [0,100), [100,200) and [200,250).
        int to = Math.min(from + CONTACTS_BATCH_SIZE, all.size());
        List<Integer> batch = new ArrayList<>(all.subList(from, to));

        // Each completed batch requests the next one.
        contactsFetcher.fetch(batch, loaded -> {
            contacts.addAll(loaded);
            loadContacts(all, to);
        }, this::fail);
    }

    private void succeed() {
        // The finished flag makes success and failure mutually exclusive, even when a late request
        // callback fires.
        if (finished) return;

        finished = true;
        if (successCallback != null) {
            // The caller receives the loader's own list, not a copy.
            successCallback.accept(contacts);
        }
    }

    private void fail() {
        if (finished) return;

        finished = true;
        if (failureCallback != null) {
            failureCallback.call();
        }
    }

}
