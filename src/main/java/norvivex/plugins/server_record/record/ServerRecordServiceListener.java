/*
 * Callbacks fired when server records are added or removed. The hook for freshly read journal
 * entries does nothing by default.
 */
package norvivex.plugins.server_record.record;

import java.util.List;

import norvivex.plugins.event_journal.model.UserJournal;

public interface ServerRecordServiceListener {

	void onServerRecordsAdded(List<IServerRecord> list);
	
	void onServerRecordsRemoved(List<IServerRecord> list);

	default void onUserJournalsRead(List<UserJournal> journalList) {
	}
	
}
