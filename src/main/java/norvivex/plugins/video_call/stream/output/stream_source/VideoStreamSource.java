/*
 * Captures webcam frames on a single timer thread, encodes them to H.264, and hands the encoded
 * StreamTo messages to the consumer set by setStreamConsumer, passing each sent raw frame to the
 * registered listeners. enable builds a fresh encoder sized by the quality profile and schedules
 * the grab task, and disable cancels both. start and stop only decide whether camera frames or the
 * 1x1 BLANC image get encoded. After each start, camera frames are held back until the encoder
 * yields a key frame. setDevice swaps the WebcamSession, which the grab task reads through a
 * volatile field.
 */
package norvivex.plugins.video_call.stream.output.stream_source;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.modules.multimedia.data.StreamTo;
import norvivex.modules.multimedia.data.stream.VideoStreamListener;
import norvivex.plugins.remote_picture.WebcamSession;
import norvivex.plugins.remote_picture.process.ProcessWebcamDeviceOps;
import norvivex.plugins.remote_picture.process.WebcamProcessManager;
import norvivex.plugins.video_call.VideoCallPlugin;
import norvivex.plugins.video_call.model.VideoCallQualityProfile;
import norvivex.plugins.video_call.stream.output.H264StreamEncoder;

public class VideoStreamSource implements StreamSource {

    private static final Logger logger = LoggerFactory.getLogger(VideoStreamSource.class);

    /**
     * A single thread runs every grab, so frames are encoded one at a time in schedule order.
     */
    private final ScheduledExecutorService timeWorker = new ScheduledThreadPoolExecutor(1);

    /**
     * Active webcam session (null if no camera selected). Volatile so the grab task always sees the
     * current session reference (incl. null on release).
     */
    private volatile WebcamSession session;

    private Consumer<StreamTo> streamConsumer;
    private final List<VideoStreamListener> listeners;
    private VideoCallQualityProfile qualityProfile;
    /**
     * Handle to the running grab schedule. startPipeline replaces it and disable clears it, both
     * under this object's lock.
     */
    private volatile ScheduledFuture<?> imageGrabTaskFuture = null;
    private volatile H264StreamEncoder h264StreamEncoder = null;
    private volatile boolean enabled = false;
    private volatile boolean started = false;
    /**
     * Set by start and cleared by the grab task once the encoder emits a key frame while started.
     * Until then, encoded frames from the main path are dropped rather than sent.
     */
    private volatile boolean waitKeyFrame;
    private volatile VideoCallPlugin videoCallPlugin;

    /**
     * A 1x1 black image encoded in place of a camera frame whenever no frame was grabbed.
     */
    public static BufferedImage BLANC = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);


    public VideoStreamSource() {
        listeners = new ArrayList<>();
    }

    /**
     * Fetches the plugin from the plugin manager on first use and caches it in the volatile field.
     */
    private VideoCallPlugin videoCallPlugin() {
        if (videoCallPlugin == null) {
            videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
        }
        return videoCallPlugin;
    }

    /**
     * Call is up: start encoding + capture and mark the session as streaming. Synchronized with disable().
     */
    @Override
    public synchronized void enable() {
        // A second enable is ignored. started is reset, so camera frames are not sent until start
        // is called again.
        if (enabled) {
            return;
        }
        enabled = true;
        started = false;
        // setVideoRate must already have supplied a profile, since startPipeline reads its width,
        // height, bit rate and frame rate.
        startPipeline();
        WebcamSession s = session;
        if (s != null) {
            s.setStreaming(true);
        }
    }

    /**
     * Encoder replacement serialized with disable()/encoder swaps so a call ending mid-selection
     * can't leave an orphaned encoder/timer.
     */
    private synchronized void startPipeline() {
        // Any previous encoder and schedule are torn down first, so at most one of each exists at
        // a time.
        if (h264StreamEncoder != null) {
            h264StreamEncoder.stop();
            h264StreamEncoder = null;
        }
        if (imageGrabTaskFuture != null) {
            imageGrabTaskFuture.cancel(false);
            imageGrabTaskFuture = null;
        }
        h264StreamEncoder = new H264StreamEncoder(
                new Dimension(qualityProfile.width, qualityProfile.height),
                qualityProfile.bitRate,
                qualityProfile.frameRate
        );
        // Runs a grab every 33 ms (1000 / 30 in integer math) with no initial delay, whatever
        // frame rate the profile gives the encoder.
        imageGrabTaskFuture = timeWorker.scheduleAtFixedRate(
                new ImageGrabTask(),
                0,
                1000 / 30,
                TimeUnit.MILLISECONDS
        );
    }

    /**
     * Mark whether capture on the current session is wanted. No-op when there is no session.
     */
    public void setDeviceDesired(boolean desired) {
        WebcamSession s = session;
        if (s != null) {
            s.setDesired(desired);
        }
    }

    /** Whether the current device is open. False when there is no session. */
    public boolean isDeviceOpen() {
        WebcamSession s = session;
        return s != null && s.isOpen();
    }


    @Override
    public synchronized void disable() {
        // Synchronized, so the check, the clear of enabled and the teardown cannot interleave with enable().
        if (!enabled) {
            return;
        }
        enabled = false;
        // stop clears started first, so a grab still in flight encodes BLANC rather than a camera
        // frame.
        this.stop();
        // This method already holds the lock, and re-entering it is allowed.
        synchronized (this) {
            if (imageGrabTaskFuture != null) {
                imageGrabTaskFuture.cancel(false);
                imageGrabTaskFuture = null;
            }
            if (h264StreamEncoder != null) {
                h264StreamEncoder.stop();
                h264StreamEncoder = null;
            }
        }
        // Call is down: the session no longer streams.
        WebcamSession s = session;
        if (s != null) {
            s.setStreaming(false);
        }
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        logger.warn("Video streaming is started");
        started = true;
        // Camera frames are held back until the encoder next produces a key frame, so the stream
        // sent after start opens with one.
        waitKeyFrame = true;
    }

    @Override
    public void stop() {
        started = false;
        logger.warn("Video streaming is stopped");
    }

    /**
     * Reports the started flag, not whether the device is open.
     */
    public boolean isCamActive() {
        return started;
    }

    @Override
    public void setStreamConsumer(Consumer<StreamTo> streamConsumer) {
        this.streamConsumer = streamConsumer;
    }

    /**
     * Takes effect at the next enable, when startPipeline builds the encoder from it.
     */
    public void setVideoRate(VideoCallQualityProfile qualityProfile) {
        this.qualityProfile = qualityProfile;
    }

    public void addListener(VideoStreamListener listener) {
        listeners.add(listener);
    }

    public void removeListener(VideoStreamListener listener) {
        listeners.remove(listener);
    }

    /**
     * Switch the active capture device (null = no camera). Previous session is shut down.
     */
    public void setDevice(String deviceName) {
        // The old session is shut down before the new one is created. A null name leaves no
        // session, so the grab task falls back to BLANC.
        WebcamSession previous = session;
        if (previous != null) {
            previous.shutdown();
        }
        session = deviceName != null
                ? new WebcamSession(new ProcessWebcamDeviceOps(
                        WebcamProcessManager.shared(), deviceName))
                : null;
        // Capture at the maximum view size; the session streams only while this source is enabled.
        if (session != null) {
            session.setViewSizeToMax();
            // A new session streams only if the call is already enabled; otherwise enable switches
            // it on later.
            session.setStreaming(enabled);
            videoCallPlugin().onCamConnected();
        }
    }


    /**
     * Runs on the timer thread each tick. It grabs a frame and encodes it, then either forwards
     * the message (and the raw image to listeners) or, when nothing was encoded, sends an encoded
     * BLANC frame.
     */
    private class ImageGrabTask implements Runnable {
        private volatile boolean isBusy = false;

        @Override
        public void run() {
            // Skips the tick when the previous run has not yet finished.
            if (isBusy) {
                return;
            }
            isBusy = true;
            try {
                StreamTo msg = null;
                boolean IsCameraDisabled = videoCallPlugin().isCameraDisabled();
                WebcamSession s = session;
                // A camera frame is grabbed only while started, with the camera not disabled in
                // the plugin and a session present; otherwise BLANC is used.
                BufferedImage image = started && !IsCameraDisabled && s != null
                        ? s.grab() : null;
                
                if (image==null) {
                    image = BLANC;
                }
                // When the camera is disabled the main encode is skipped and msg stays null, so
                // the else branch below sends BLANC.
                if (!IsCameraDisabled && h264StreamEncoder != null && image != null) {
                    msg = h264StreamEncoder.encode(image);
                    // Only a key frame produced while started ends the wait; key frames encoded
                    // before start do not count.
                    if (started && msg != null && msg.isKey()) {
                        waitKeyFrame = false;
                    }
                }
                if (msg != null) {
                    if (!waitKeyFrame) {
                        if (streamConsumer == null) {
                            logger.error("Video stream consumer has not been set.");
                            // Without a consumer, stop clears started, so the following ticks grab
                            // no camera frames.
                            stop();
                        } else {
                            streamConsumer.accept(msg);
                            var resultImage = image;
                            listeners.forEach(listener -> listener.onLocalCameraFrameReceived(resultImage));
                        }
                    }
                } else {
                    // Reached when the camera is disabled or the encoder returned null. This BLANC
                    // frame is sent without waiting for a key frame and without notifying
                    // listeners.
                    msg = h264StreamEncoder != null ? h264StreamEncoder.encode(BLANC) : null;
                    if(streamConsumer!=null && msg != null)
                        streamConsumer.accept(msg);
                    
                }
            } catch (Exception ex) {
                // An exception ends only this tick. isBusy is still reset below, and because
                // nothing escapes run, the fixed-rate schedule keeps running.
                ex.printStackTrace();
            }
            isBusy = false;
        }
    }
}
