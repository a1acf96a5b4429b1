/*
 * Builds a notification payload from a notification type and a string map keyed by Value names.
 * One constructor takes a subject, status and priority, and the other takes a subject and
 * participant ids. getName gives the type's constant name and getConfig gives the map.
 */
package norvivex.plugins.ofsV3;

import java.util.Arrays;
import java.util.HashMap;
import java.util.stream.Collectors;

public class IssueNotificationBean {

	public enum TypeNotification {
		CREATE_NEW_ISSUE("You are assigned to a new task %ID%"),
		CREATE_NEW_ISSUE_BROADCAST("Issue %ID% is created"),
		EDIT_EXIST_ISSUE("Your issue %ID% is updated"),
		EDIT_EXIST_ISSUE_BROADCAST("Issue %ID% is updated"),
		REMOVE_ISSUE_BROADCAST("Issue %ID% is removed");

		private final String header;

		TypeNotification(final String header) {
			this.header = header;
		}

		public String getHeader() {
			return header;
		}
	}

	public enum Value {
		ISSUE_ID, ISSUE_SUBJECT, ISSUE_PARTICIPANTS, ISSUE_STATUS, ISSUE_PRIORITY
	}

	private final HashMap<String, String> config;
	private final TypeNotification type;

	public IssueNotificationBean(TypeNotification type, Long issueId, String subject, String status, String priority) {
		this.type = type;
		config = new HashMap<>();
		// ISSUE_ID is always present, as "" when the id is null. The subject, status and priority
		// keys are added only when their values are non-null, so readers must allow for missing
		// keys.
		config.put(Value.ISSUE_ID.name(), issueId != null ? Long.toString(issueId) : "");
		if (subject != null)
			config.put(Value.ISSUE_SUBJECT.name(), subject);
		if (status != null)
			config.put(Value.ISSUE_STATUS.name(), status);
		if (priority != null)
			config.put(Value.ISSUE_PRIORITY.name(), priority);
	}

	public IssueNotificationBean(TypeNotification type, Long issueId, String subject, Long... participants) {
		this.type = type;
		config = new HashMap<>();
		config.put(Value.ISSUE_ID.name(), issueId != null ? Long.toString(issueId) : "");
		config.put(Value.ISSUE_SUBJECT.name(), subject != null ? subject : "");
		// Participant ids are joined with commas, so ids 3 and 7 give "3,7". A null element
		// becomes "null" through String.valueOf, and no ids give "".
		if (participants.length > 0) {
			String ids = Arrays.asList(participants).stream().map(String::valueOf)
					.collect(Collectors.joining(","));
			config.put(Value.ISSUE_PARTICIPANTS.name(), ids);
		} else {
			config.put(Value.ISSUE_PARTICIPANTS.name(), "");
		}
	}

	/**
	 * Returns the map itself, so changes a caller makes are seen by this bean.
	 */
	public HashMap<String, String> getConfig() {
		return config;
	}

	public String getName() {
		return type.name();
	}
}
