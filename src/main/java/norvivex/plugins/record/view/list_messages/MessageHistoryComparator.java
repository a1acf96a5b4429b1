/*
 * Orders message history newest first: by descending id, then by descending date when the ids are
 * equal.
 */
package norvivex.plugins.record.view.list_messages;

import java.util.Comparator;

import norvivex.plugins.record.datastorage.messages.MessageHistory;

public class MessageHistoryComparator implements Comparator<MessageHistory> {

    @Override
    public int compare(MessageHistory recordHistory1, MessageHistory recordHistory2) {
        // If either side is null, the two are reported as equal.
        if (recordHistory1 == null || recordHistory2 == null) return 0;
        int result = (int)(recordHistory2.getId() - recordHistory1.getId());
        if (result == 0) result = (int)(recordHistory2.getDate() - recordHistory1.getDate());
        return result;
    }

}
