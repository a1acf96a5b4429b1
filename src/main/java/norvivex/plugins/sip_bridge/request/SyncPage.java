package norvivex.plugins.sip_bridge.request;

import java.util.List;

/**
 * One page of the address book changelog ({@code GET /api/phonebook/v1/addressbook/sync}):
 * ids the caller should (re)fetch, ids that were deleted, and the continuation point for the next page.
 */
public record SyncPage(List<Integer> updated, List<Integer> deleted, boolean hasMore, long nextSince) {

    /**
     * An empty page has hasMore false and token 0, so the loader stops paging after it.
     */
    public static SyncPage empty() {
        return new SyncPage(List.of(), List.of(), false, 0L);
    }
}
