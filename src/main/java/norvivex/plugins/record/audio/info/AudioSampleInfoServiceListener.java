/*
 * Receives each sample after AudioSampleInfoService has saved it and its sessions.
 */
package norvivex.plugins.record.audio.info;

public interface AudioSampleInfoServiceListener {

    void onAudioSampleInfoCreated(AudioSampleInfo audioSampleInfo);

}
