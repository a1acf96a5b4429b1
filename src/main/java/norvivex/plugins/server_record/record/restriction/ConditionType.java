/*
 * Names five kinds of condition that server records can be filtered by.
 */
package norvivex.plugins.server_record.record.restriction;

public enum ConditionType {
    PARTICIPANT_USER_ID,
    CHANNEL_ID,
    DATE_TIME,
    DURATION,
    SERVER_RECORD_TYPE
}
