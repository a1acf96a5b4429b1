/*
 * Chooses the root channel for a dynamic call from the request's meta and the configured root ids.
 */
package norvivex.plugins.call_queue.entry;

import norvivex.plugins.call_queue.entry.request.MetaKeyValue;

public final class DynamicCallRootRule {

    public static final String TT_TETRA = "TT_TETRA";
    public static final String TT_ANALOG_RADIO = "TT_ANALOG_RADIO";

    private DynamicCallRootRule() {
    }

    public static int rootChannelId(MetaKeyValue[] meta,
                                    Integer requestParentChannelId,
                                    Integer tetraRootId,
                                    Integer analogRootId,
                                    int dispatcherRootId) {
        // Non-gateway requests use the dispatcher root. Gateway requests try a positive parent id
        // first, then the TETRA root, then the analog root, then the dispatcher root. For example,
        // lio_technologies "TT_TETRA,TT_ANALOG_RADIO" with parent 0 and both roots set gives the
        // TETRA root.
        if (!CallQueueSourceRule.isLiogwRequest(meta)) {
            return dispatcherRootId;
        }
        if ((requestParentChannelId != null) && (requestParentChannelId > 0)) {
            return requestParentChannelId;
        }
        if ((tetraRootId != null) && CallQueueSourceRule.hasTechnology(meta, TT_TETRA)) {
            return tetraRootId;
        }
        if ((analogRootId != null) && CallQueueSourceRule.hasTechnology(meta, TT_ANALOG_RADIO)) {
            return analogRootId;
        }
        return dispatcherRootId;
    }
}
