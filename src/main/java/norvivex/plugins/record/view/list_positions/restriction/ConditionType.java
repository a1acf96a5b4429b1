/*
 * Lists the kinds of condition a position restriction can use.
 */
package norvivex.plugins.record.view.list_positions.restriction;

/**
 * Condition type.
 */
public enum ConditionType {
    PARTICIPANT_USER_ID,
    CHANNEL_ID,
    DATE_TIME,
    AUDIO_SAMPLE_TYPE,
    COUNT;
}
