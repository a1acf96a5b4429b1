/*
 * Kinds of recording assigned by AudioSampleInfoBuilder, each with a localized label looked up
 * from RecordPlugin resources.
 */
package norvivex.plugins.record.audio.info;

import norvivex.plugins.record.RecordPlugin;

public enum AudioSampleType {
    STATIC_GROUP_CALL_VOICE, // глобальный групповой голос
    EMERGENCY_GROUP_CALL_VOICE, // аварийный групповой голос,
    TEMPORARY_GROUP_CALL_VOICE, // временный групповой голос
    INDIVIDUAL_CALL_VOICE, // индивидуальный звонок
    TEMPORARY_GROUP_CALL_VIDEO, // временный групповой видео-звонок
    TEMPORARY_GROUP_CALL_PTV, // временный групповой ptv-звонок
    REMOTE_LISTENING_VOICE; // удаленное прослушивание

    /**
     * Each constant maps to a resource key that is its own name in lower case. The unknown key is
     * reached only through default, which none of the seven constants hits.
     */
    public String getLabel() {
        switch (this) {
            case STATIC_GROUP_CALL_VOICE:
                return RecordPlugin.getResourceByName("static_group_call_voice");
            case EMERGENCY_GROUP_CALL_VOICE:
                return RecordPlugin.getResourceByName("emergency_group_call_voice");
            case TEMPORARY_GROUP_CALL_VOICE:
                return RecordPlugin.getResourceByName("temporary_group_call_voice");
            case INDIVIDUAL_CALL_VOICE:
                return RecordPlugin.getResourceByName("individual_call_voice");
            case TEMPORARY_GROUP_CALL_VIDEO:
                return RecordPlugin.getResourceByName("temporary_group_call_video");
            case TEMPORARY_GROUP_CALL_PTV:
                return RecordPlugin.getResourceByName("temporary_group_call_ptv");
            case REMOTE_LISTENING_VOICE:
                return RecordPlugin.getResourceByName("remote_listening_voice");
            default:
                return RecordPlugin.getResourceByName("unknown");
        }
    }

}
