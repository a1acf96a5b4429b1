/*
 * Builds display strings for SEL calls from user journal entries. Each entry's data is parsed
 * through ParticipantCell, and the client map it yields supplies the gate name, the number under
 * "pstn" and its "status". format and formatCodesOnly share codesOnly, which orders entries by
 * creation time; endSuffix separately looks for a take-over flag and an end cause. All methods are
 * static and keep no state, so they can be called in any order.
 */
package norvivex.plugins.server_record.record;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

import norvivex.dc.common.TimeUtils;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.server_record.view.missed_calls.cell.ParticipantCell;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.model.TetraOutgoingCall;

/**
 * Строковое представление привязанных SEL-звонков.
 *
 * Формат: {@code <имя шлюза>(<номер>:<status>,...)}.
 */
public final class LxrSelCallFormatter
{
    private LxrSelCallFormatter() {}

    /** Имя шлюза + коды: {@code Шлюз(391:status,2345:status)} */
    public static String format(List<UserJournal> entries)
    {
        // The gate name is the first name that resolves, taken in list order rather than the time
        // order codesOnly uses.
        String gateName = gateName(entries);
        String codes = codesOnly(entries);
        // With no codes the result is just the gate name, or "" when none resolves; e.g. gate "G"
        // and no numbers gives "G", while gate "G" and codes "391" gives "G(391)".
        if (codes.isEmpty())
            return gateName == null ? "" : gateName;
        return gateName == null ? codes : String.format("%s(%s)", gateName, codes);
    }

    /** Только {@code (391:status,2345:status)} — для случаев, когда имя шлюза уже отображается отдельно. */
    public static String formatCodesOnly(List<UserJournal> entries)
    {
        String codes = codesOnly(entries);
        return codes.isEmpty() ? "" : "(" + codes + ")";
    }

    /** Суффикс {@code " - <звонок перехвачен>"} и/или {@code " - <причина окончания>"} (первая непустая причина). */
    public static String endSuffix(List<UserJournal> entries)
    {
        if (entries == null)
            return "";
        // Take-over counts if any one entry marks it, so a single flagged entry adds the take-over
        // text.
        boolean takenOver = entries.stream().anyMatch(uj -> ParticipantCell.parseData(uj.getData()).isTakenOver());
        // Only the first non-blank raw cause in list order is used, and it is turned into text
        // through TetraOutgoingCall with SipBridgePlugin resources; later causes are ignored.
        String cause = entries.stream()
                .map(uj -> ParticipantCell.parseData(uj.getData()).getEndCause())
                .filter(StringUtils::isNotBlank)
                .findFirst()
                .map(raw -> TetraOutgoingCall.causeText(raw, SipBridgePlugin::getResourceByName))
                .orElse("");
        // Either part can appear alone, and take-over always comes first, e.g. " - <taken over> -
        // <cause>"; with neither the suffix is "".
        return (takenOver ? " - " + RecordPlugin.getResourceByName("call_taken_over") : "")
                + (cause.isEmpty() ? "" : " - " + cause);
    }

    private static String gateName(List<UserJournal> entries)
    {
        if (entries == null)
            return null;
        for (UserJournal uj : entries) {
            Map<String, String> client = ParticipantCell.parseData(uj.getData()).getClient();
            if (client != null) {
                String name = ParticipantCell.resolveUserName(client);
                if (name != null)
                    return name;
            }
        }
        return null;
    }

    private static String codesOnly(List<UserJournal> entries)
    {
        if (entries == null || entries.isEmpty())
            return "";
        // Sorting a copy leaves the caller's list, such as the facade's attached calls, in its own
        // order.
        List<UserJournal> sorted = new ArrayList<>(entries);
        // Oldest entry first, so numbers read in the order the calls were created.
        sorted.sort(Comparator.comparingLong(uj -> TimeUtils.getTimeMillis(uj.getCreatedAt())));
        List<String> codes = new ArrayList<>();
        for (UserJournal uj : sorted) {
            Map<String, String> client = ParticipantCell.parseData(uj.getData()).getClient();
            if (client == null)
                continue;
            String pstn = client.get("pstn");
            // An entry without a number is skipped entirely, even when it carries a status.
            if (StringUtils.isBlank(pstn))
                continue;
            String status = client.get("status");
            // E.g. pstn "391" with status "s" gives "391:s"; a blank status gives just "391".
            codes.add(StringUtils.isNotBlank(status) ? pstn + ":" + status : pstn);
        }
        return codes.stream().collect(Collectors.joining(","));
    }
}
