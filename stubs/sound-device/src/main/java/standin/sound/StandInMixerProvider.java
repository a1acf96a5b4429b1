/*
 * Stand-in sound device, not real hardware. It lets the console capture and play voice on a
 * machine with no sound card; written from the console's use of javax.sound.
 *
 * Two mixers are registered through META-INF/services:
 *   "Stand-in Microphone": a TargetDataLine that plays, in real time and in a loop, the WAV file
 *       named by -Dstandin.sound.mic=<file.wav> (silence when the property is not set);
 *   "Stand-in Speaker": SourceDataLines and Clips, mixed in real time at 48 kHz, 16-bit, mono, and
 *       appended to the WAV file named by -Dstandin.sound.speaker=<file.wav> (only the stretches
 *       where something plays; nothing is written when the property is not set).
 */
package standin.sound;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.sound.sampled.spi.MixerProvider;

public class StandInMixerProvider extends MixerProvider {

    /** System property naming the WAV file the microphone plays. */
    public static final String MIC_PROPERTY = "standin.sound.mic";
    /** System property naming the WAV file the speaker writes. */
    public static final String SPEAKER_PROPERTY = "standin.sound.speaker";

    private static final int NS = AudioSystem.NOT_SPECIFIED;

    private static final StandInMixer MICROPHONE = new StandInMixer(
            new Info("Stand-in Microphone", "Stand-in Capture device, plays the file of -D" + MIC_PROPERTY),
            new Line.Info[0],
            new Line.Info[]{new DataLine.Info(TargetDataLine.class, pcm16(), 480, NS)},
            (mixer, info) -> new MicrophoneLine(mixer, (DataLine.Info) info, System.getProperty(MIC_PROPERTY)));

    private static final Speaker SPEAKER_SINK = new Speaker(System.getProperty(SPEAKER_PROPERTY));

    private static final StandInMixer SPEAKER = new StandInMixer(
            new Info("Stand-in Speaker", "Stand-in Playback device, writes the file of -D" + SPEAKER_PROPERTY),
            new Line.Info[]{
                    new DataLine.Info(SourceDataLine.class, new AudioFormat[]{Speaker.FORMAT}, 480, NS),
                    new DataLine.Info(Clip.class, anyFormat(), NS, NS)},
            new Line.Info[0],
            (mixer, info) -> info.getLineClass() == Clip.class
                    ? new SpeakerClip(mixer, (DataLine.Info) info, SPEAKER_SINK)
                    : new SpeakerLine(mixer, (DataLine.Info) info, SPEAKER_SINK));

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[]{MICROPHONE.getMixerInfo(), SPEAKER.getMixerInfo()};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        if (MICROPHONE.getMixerInfo().equals(info)) {
            return MICROPHONE;
        }
        if (SPEAKER.getMixerInfo().equals(info)) {
            return SPEAKER;
        }
        throw new IllegalArgumentException("not a stand-in mixer: " + info);
    }

    /** 16-bit signed little-endian PCM, mono or stereo, at any rate. */
    private static AudioFormat[] pcm16() {
        return new AudioFormat[]{
                new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, NS, 16, 1, 2, NS, false),
                new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, NS, 16, 2, 4, NS, false)};
    }

    /** What a clip accepts: every format javax.sound can convert to the speaker format. */
    private static AudioFormat[] anyFormat() {
        return new AudioFormat[]{
                new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, NS, NS, NS, NS, NS, false),
                new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, NS, NS, NS, NS, NS, true),
                new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, NS, NS, NS, NS, NS, false),
                new AudioFormat(AudioFormat.Encoding.PCM_FLOAT, NS, NS, NS, NS, NS, false),
                new AudioFormat(AudioFormat.Encoding.PCM_FLOAT, NS, NS, NS, NS, NS, true),
                new AudioFormat(AudioFormat.Encoding.ULAW, NS, NS, NS, NS, NS, false),
                new AudioFormat(AudioFormat.Encoding.ALAW, NS, NS, NS, NS, NS, false)};
    }

    private static final class Info extends Mixer.Info {
        Info(String name, String description) {
            super(name, "stand-in", description, "1.0");
        }
    }
}
