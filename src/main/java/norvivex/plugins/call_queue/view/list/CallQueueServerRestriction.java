/*
 * Turns the call queue column filter into the restriction sent to the server, and gives that
 * restriction a string form used to detect changes. Every restriction has a page count condition.
 * A status condition is joined with AND only when the status filter has a value.
 */
package norvivex.plugins.call_queue.view.list;

import java.util.ArrayList;
import java.util.List;

import norvivex.dc.common.restriction.DefaultRestriction;
import norvivex.dc.common.restriction.LogicType;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.common.restriction.RestrictionUtil;
import norvivex.dc.common.restriction.condition.Condition;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.restriction.condition.CountConditionQ;
import norvivex.plugins.call_queue.restriction.condition.StatusCondition;

public final class CallQueueServerRestriction {
    private CallQueueServerRestriction() {
    }

    public static Restriction<CallQueueEntry> build(CallQueueColumnFilter<CallQueueEntry> filter, int perPage) {
        List<Condition<CallQueueEntry>> conditions = new ArrayList<>();
        conditions.add(new CountConditionQ(perPage));
        // Index 2 is the position of the status column among the list view's filterable columns.
        String status = filter.getRawValue(2);
        if(status != null) {
            conditions.add(new StatusCondition(status));
        }
        return new DefaultRestriction<>(conditions, LogicType.AND);
    }

    /** Serialized form used to detect whether the server restriction has changed. */
    public static String wireForm(Restriction<CallQueueEntry> restriction) {
        // The page size is appended to the JSON, so two restrictions that differ only in page size
        // compare as different.
        return RestrictionUtil.getJson(restriction) + "|per_page=" + RestrictionUtil.getPerPageValue(restriction);
    }

    public static String unfilteredWireForm(int perPage) {
        // Builds the same restriction that build returns when no status is filtered, so the two
        // string forms compare equal.
        return wireForm(new DefaultRestriction<>(
            List.of(new CountConditionQ(perPage)), LogicType.AND));
    }
}
