/*
 * Categories of sound output; AudioSettings keys its per-category device lists by these constants.
 */
package norvivex.modules.multimedia.data;

public enum  OutputSoundType {
    VoiceType,
    RingtonesType,
    MessagesType,
    EmergencyNotificationsType,
    CallRequestType,
    TaskManagerNotificationsType,
    GeoZonesNotificationsType,
    OtherNotificationsType,
}
