/*
 * Orders missed-call journal entries by numeric id, ascending or descending as chosen when the
 * comparator is constructed.
 */
package norvivex.plugins.server_record.view.missed_calls;

import java.util.Comparator;

import norvivex.plugins.event_journal.model.UserJournal;

public class MissedCallsComparator implements Comparator<UserJournal> {
	
	private final boolean ascending;
	
	public MissedCallsComparator(boolean ascending) {
		this.ascending = ascending;
	}
	
	@Override
	public int compare(UserJournal record1, UserJournal record2) {
		// A null on either side is treated as equal to the other entry, so nulls keep their place
		// relative to it.
		if (record1 == null || record2 == null) {
			return 0;
		}
		
		if (ascending) {
			return compareAscending(record1, record2);
		} else {
			return compareDescending(record1, record2);
		}
	}
	
	private int compareAscending(UserJournal record1, UserJournal record2) {
		// Subtracting the ids gives the sign directly: ids 5 and 9 yield -4, which places 5 first.
		return record1.getId() - record2.getId();
	}
	
	private int compareDescending(UserJournal record1, UserJournal record2) {
		return record2.getId() - record1.getId();
	}
}
