/*
 * Holds the shared column layout of the call-queue list: fixed indices 0 to 7, a resource key per
 * index in TITLE_KEYS, and a text extractor per index in EXTRACTORS. All three keep the same
 * order, so one index selects the matching title and cell text. The extractors reuse the labelling
 * code of the cell classes, so the text matches what the cells show, and they are wrapped in safe
 * so a failing lookup yields an empty string. The two sets mark which columns offer a value list
 * in a filter and which of those have a fixed set, which fixedValuesOf builds for status.
 */
package norvivex.plugins.call_queue.view.list;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.call_queue.CallQueueRequestText;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueueStatusType;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryAcceptedByDispatcherCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryGroupCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryPriorityCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryStatusCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryUserCell;

/** Текст и списки значений столбцов очереди вызовов. */
public final class CallQueueColumnText {

    /**
     * Only static members; the private constructor blocks instances.
     */
    private CallQueueColumnText() {}

    /* =========================
     * Индексы столбцов
     * ========================= */

    public static final int COL_GROUP = 0;
    public static final int COL_USER = 1;
    public static final int COL_STATUS = 2;
    public static final int COL_PRIORITY = 3;
    public static final int COL_CREATED = 4;
    public static final int COL_ACCEPTED_BY = 5;
    public static final int COL_ACCEPTED = 6;
    /**
     * Indices must stay aligned with TITLE_KEYS and EXTRACTORS, which each have eight entries, so
     * COL_CLOSED = 7 is the last valid index.
     */
    public static final int COL_CLOSED = 7;

    /* =========================
     * Заголовки (ключи ресурсов)
     * ========================= */

    public static final List<String> TITLE_KEYS = List.of(
            "group",
            "user",
            "status",
            "priority",
            "created_at",
            "accepted_by_dispatcher",
            "accepted",
            "closed");

    /* =========================
     * Какие столбцы — list, что fixed
     * ========================= */

    /** Столбцы, для которых в фильтре показывается список значений. */
    public static final Set<Integer> VALUE_LIST_COLUMNS = Set.of(
            COL_GROUP, COL_USER, COL_STATUS, COL_PRIORITY, COL_ACCEPTED_BY);

    /** Столбцы с фиксированным набором значений (статус), с code ↔ label. */
    public static final Set<Integer> FIXED_VALUE_COLUMNS = Set.of(COL_STATUS);

    /** Фиксированные значения столбца (label + code), либо пусто если столбец не fixed-list. */
    public static List<CallQueueColumnFilter.ColumnValue> fixedValuesOf(int columnIndex) {
        // Only status has fixed values; any other index, including one outside 0 to 7, gets an
        // immutable empty list.
        if (columnIndex != COL_STATUS) return List.of();
        List<CallQueueColumnFilter.ColumnValue> out = new ArrayList<>();
        // One ColumnValue per enum constant, in declaration order, pairing the readable label with
        // the raw status code used for matching.
        for (CallQueueStatusType st : CallQueueStatusType.values()) {
            out.add(new CallQueueColumnFilter.ColumnValue(
                    CallQueueEntryStatusCell.statusLabelOf(entryWithStatus(st.getValue())), st.getValue()));
        }
        return out;
    }

    /**
     * A throwaway entry with only the status set, so statusLabelOf can produce the same label a
     * status cell would show for that code.
     */
    private static CallQueueEntry entryWithStatus(String statusCode) {
        CallQueueEntry e = new CallQueueEntry();
        e.setStatus(statusCode);
        return e;
    }

    /* =========================
     * Извлечение текста ячейки (по индексу столбца)
     * ========================= */

    public static final List<Function<CallQueueEntry, String>> EXTRACTORS = List.of(
            // group
            e -> safe(() -> CallQueueEntryGroupCell.callQueueToChannelInfo(e, null, null)),
            // user (то же, что в ячейке USER — через общий билдер)
            e -> safe(() -> CallQueueRequestText.subscriberColumnText(e, CallQueueEntryUserCell.callQueueToUserInfo(e, null))),
            // status (читаемая метка)
            e -> safe(() -> CallQueueEntryStatusCell.statusLabelOf(e)),
            // priority (читаемая метка)
            e -> safe(() -> CallQueueEntryPriorityCell.priorityLabelOf(e)),
            // created_at (дата время)
            e -> safe(() -> dateTimeText(e.getCreateDateTime())),
            // accepted_by_dispatcher
            e -> safe(() -> CallQueueEntryAcceptedByDispatcherCell.dispatcherNameOf(e)),
            // accepted
            e -> safe(() -> dateTimeText(e.getAcceptedDateTime())),
            // closed
            e -> safe(() -> dateTimeText(e.getClosedDateTime()))
    );

    /** Дата и время (с зоной, если она есть), либо только дата. */
    public static String dateTimeText(String rawFptt) {
        String date = TimeUtils.getDate(rawFptt);
        String timeZone = TimeUtils.gettimeandzoneWrap(rawFptt, false);
        // With an empty time part only the date is returned, so there is no trailing space; a date
        // D with time-and-zone T gives "D T".
        if (timeZone.isEmpty()) return date;
        return date + " " + timeZone;
    }

    /**
     * Turns a null result into an empty string and swallows any Exception from the supplier, so an
     * extractor never returns null or throws an Exception; Errors still propagate.
     */
    private static String safe(Supplier<String> supplier) {
        try {
            String value = supplier.get();
            return value == null ? "" : value;
        } catch (Exception ex) {
            return "";
        }
    }
}
