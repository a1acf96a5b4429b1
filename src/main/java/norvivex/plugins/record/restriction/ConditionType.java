/*
 * Enumerates six condition kinds, from participant user id through count.
 */
package norvivex.plugins.record.restriction;

public enum ConditionType { 
    PARTICIPANT_USER_ID, CHANNEL_ID, DATE_TIME, AUDIO_SAMPLE_TYPE, MESSAGE, COUNT
}
