/*
 * Writes one recorded audio stream to a file as a sequence of Java-serialized objects. The file
 * name goes first, then each array passed to saveMedia, then an "end." marker and the sample's
 * call type on closeTrack. The constructor opens the file and decides whether the recording is
 * exempt from periodic saving. Calls must therefore run in order: constructor, any number of
 * saveMedia calls, then closeTrack once. A caller uses the direction-and-type comparison to find
 * an existing holder for new packets.
 */
package norvivex.plugins.record;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.model.Channel;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.player_video.data.sample.LocalMediaSampleRepository;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfo;

public class AudioSampleRecordHolder {

    private final static Logger logger = LoggerFactory.getLogger(AudioSampleRecordHolder.class.getName());

    private MediaSample mediaSample;
    private AudioSampleInfo audioSampleInfo;
    private ObjectOutputStream objectOutputStream;
    private FileOutputStream outputStream;
    /**
     * Wall-clock milliseconds at construction; getPlayTime measures from here.
     */
    private long startTime;
    /**
     * Set when the target channel is full-duplex, PTV, PTVM or video; such recordings are not
     * closed by the idle timer while their channel still exists.
     */
    private boolean noPeriodicSave;

    public AudioSampleRecordHolder(MediaSample mediaSample, AudioSampleInfo audioSampleInfo) {
        this.mediaSample = mediaSample;
        this.audioSampleInfo = audioSampleInfo;
        this.startTime = System.currentTimeMillis();
        noPeriodicSave = false;

        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        // A null target channel id skips the lookup and leaves the flag false.
        Channel channel = audioSampleInfo.getToChannelId() != null ? channelPlugin.getChannel(audioSampleInfo.getToChannelId()) : null;
        // Full-duplex and video channels are not saved periodically
        if ((channel != null) && (channel.isFDX() || channel.isPTV() || channel.isPTVM() || channel.isVideo())) {
            noPeriodicSave = true;
        }

        // Colons in the sample name become underscores, so a name "a:b" gives "a_b.aud" under the
        // default save path.
        String path = String.format("%s/%s.aud", LocalMediaSampleRepository.DEFAULT_SAVE_PATH, mediaSample.getName().replace(':', '_'));
        File file = new File(path);
        try {
            outputStream = new FileOutputStream(file.getAbsoluteFile());
            objectOutputStream = new ObjectOutputStream(outputStream);
            // The stream header and the file name are the first records, so a reader must consume
            // them before the audio arrays.
            objectOutputStream.writeObject(file.getName());
        } catch (IOException e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
        }
    }

    public void closeTrack() {
        if (objectOutputStream != null) {
            try {
                // The marker string followed by the call type ends the record sequence written by
                // saveMedia.
                objectOutputStream.writeObject("end.");
                objectOutputStream.writeObject(this.mediaSample.getCallType());
                objectOutputStream.close();
            } catch (IOException e) {
                logger.error(ExceptionUtils.buildStackTrace(e));
            }
        }
        // Closing the file stream again after the object stream closed it has no effect, and it
        // covers the case where only the file stream was opened.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                logger.error(ExceptionUtils.buildStackTrace(e));
            }
        }
    }

    public void saveMedia(byte[] data) {
        try {
            // Each call writes the whole array as one serialized object, so packet boundaries are
            // kept in the file.
            objectOutputStream.writeObject(data);
        } catch (Exception e) {
            logger.error(ExceptionUtils.buildStackTrace(e));
        }
    }

    public MediaSample getMediaSample() {
        return mediaSample;
    }

    public AudioSampleInfo getAudioSampleInfo() {
        return audioSampleInfo;
    }

    /**
     * Elapsed milliseconds since construction, not since the last packet.
     */
    public long getPlayTime() {
        return System.currentTimeMillis() - startTime;
    }

    public boolean isDirectionAndTypeSame(AudioSampleInfo audioSampleInfo) {
        // A null on either side never matches, even when both are null.
        if ((this.audioSampleInfo == null) || (audioSampleInfo == null)) {
            return false;
        }

        // Objects.equals treats two null ids as equal, so holders without a user or channel id can
        // still match.
        boolean fromUserIdIsSame = Objects.equals(this.audioSampleInfo.getFromUserId(), audioSampleInfo.getFromUserId());
        boolean toUserIdIsSame = Objects.equals(this.audioSampleInfo.getToUserId(), audioSampleInfo.getToUserId());
        boolean toChannelIdIsSame = Objects.equals(this.audioSampleInfo.getToChannelId(), audioSampleInfo.getToChannelId());
        boolean typeIsSame = Objects.equals(this.audioSampleInfo.getType(), audioSampleInfo.getType());

        return fromUserIdIsSame && toUserIdIsSame && toChannelIdIsSame && typeIsSame;
    }

    public boolean noPeriodicSave() {
        return noPeriodicSave;
    }
}
