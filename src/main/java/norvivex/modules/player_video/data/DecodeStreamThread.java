/*
 * Decodes one batch of recorded packets on its own thread. Starting at the provider's packet
 * position, it feeds up to 80 packets to the rectifier and advances the stored position after each
 * one, so the next thread resumes where this one stopped. It ends early at the end of the data,
 * when the sample leaves the Playing state, or when interrupted.
 */
package norvivex.modules.player_video.data;

import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;

public class DecodeStreamThread extends Thread {
    public static final int DECODE_COUNT = 80;

    private final DecodeStreamRectifier decodeStreamRectifier;
    private final PlayDataProvider dataProvider;
    private final MediaSample mediaSample;

    public DecodeStreamThread(
            PlayDataProvider dataProvider,
            MediaSample mediaSample,
            DecodeStreamRectifier decodeStreamRectifier) {
        this.dataProvider = dataProvider;
        this.mediaSample = mediaSample;
        this.decodeStreamRectifier = decodeStreamRectifier;
    }

    @Override
    public void run() {
        try {
            long startDecode = dataProvider.getPlayPosition();
            long decodePos = startDecode;
            while (decodePos < dataProvider.size() && decodePos < startDecode + DECODE_COUNT && stateIsPlaying() && !isInterrupted()) {
                RtpPacket packet = dataProvider.get(decodePos);
                decodePos++;
                // Null slots are skipped without moving the stored position; the next delivered
                // packet sets it past them.
                if(packet == null) continue;
                decodeStreamRectifier.accept(packet);
                dataProvider.setPlayPosition(decodePos);
                mediaSample.getOnChange().run();
            }
            // The change callback also fires once after the batch ends, even when nothing was
            // decoded.
            mediaSample.getOnChange().run();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean stateIsPlaying() {
        return mediaSample.getState() == MediaSampleState.Playing && !isInterrupted();
    }

}
