/*
 * Stages of a MediaSample: loading, playback, missing data or pending decryption.
 */
package norvivex.modules.multimedia.data.sample;

public enum MediaSampleState {

    Initialization,
    Downloading,
    Downloaded,
    Playing,
    Paused,
    NoMessageFound,
    NeedToDecryption
}
