/*
 * Orders position history rows newest first, breaking date ties by descending user id and then by
 * the length of the indoor value's text form. If either row is null, the pair counts as equal.
 */
package norvivex.plugins.record.view.list_positions;

import java.util.Comparator;

import norvivex.plugins.record.datastorage.positions.PositionHistory;

public class PositionHistoryComparator implements Comparator<PositionHistory> {
    @Override
    public int compare(PositionHistory positionHistory1, PositionHistory positionHistory2) {
        if (positionHistory1 != null && positionHistory2 != null) {
            // The arguments are swapped so that a later date sorts earlier: dates 200 and 100 put
            // the 200 row first.
            int result = Long.compare(positionHistory2.getDate(), positionHistory1.getDate());
            if (result == 0) {
                result = positionHistory2.getUserId() - positionHistory1.getUserId();
            }

            if (result == 0) {
                result = positionHistory2.getUserId() - positionHistory1.getUserId();
            }

            if (result == 0) {
                result = ("" + positionHistory2.getIndoor()).length() - ("" + positionHistory1.getIndoor()).length();
            }

            return result;
        } else {
            return 0;
        }
    }
}
