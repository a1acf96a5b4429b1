/*
 * Shows up to nine incoming MJPEG streams in a three-by-three grid and paces their frames.
 * RemoteVideoService reports clients being created and removed. Each accepted client is bound by
 * user id to a free VideoView with its own frame queue. onDataReceived appends frames to that
 * queue, and a timer thread takes one frame per stream per tick and hands it to the view. start()
 * must run before frames can arrive, stop() undoes all of it, and setConfig sets the tick rate and
 * the queue limit.
 */
package norvivex.plugins.remotevideo.view;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.remotevideo.RemoteVideoService;
import norvivex.plugins.remotevideo.RemoteVideoServiceListener;
import norvivex.plugins.remotevideo.mjpeg.MJpegClient;
import norvivex.plugins.remotevideo.mjpeg.MJpegClientListener;

public class RemoteVideoPluginView extends BorderPane implements RemoteVideoServiceListener, MJpegClientListener {

    private static final String ID = "remote-video-plugin";

    private final RemoteVideoService remoteVideoService;
    private final List<VideoView> videoViews = new ArrayList<>();

    /**
     * Maps a stream's user id to the grid cell showing it; the timer tick and stream removal both
     * lock on this map object itself, so a removal cannot interleave with a frame hand-off.
     */
    private final Map<Integer, VideoView> userVideoViewMap = new ConcurrentHashMap<>();
    /**
     * Frame queue for each occupied cell, oldest first; onDataReceived may replace a list with a
     * trimmed copy, so readers fetch the list from this map each time.
     */
    private final Map<VideoView, List<ByteArrayInputStream>> caches = new ConcurrentHashMap<>();
    private final List<MJpegClient> mJpegClients = new CopyOnWriteArrayList<>();

    /**
     * Ticks per second for the timer and the queue length above which frames are dropped; both
     * stay zero until setConfig is called.
     */
    private int framesPerSecondCount;
    private int cachedFramesCount;

    private Timer timer;

    public RemoteVideoPluginView(RemoteVideoService remoteVideoService) {
        this.remoteVideoService = remoteVideoService;
        setId(ID);
        VBox wrapperBox = new VBox();
        setAlignment(wrapperBox, Pos.CENTER);
        getChildren().add(wrapperBox);

        // 3x3 grid of video views
        HBox hBox = new HBox();
        for (int i = 1; i <= 9; i++) {
            VideoView videoView = new VideoView();
            // Each cell takes a third of the pane width less 10 pixels for spacing, so a 960-pixel
            // pane gives 310-pixel cells.
            videoView.fitWidthProperty().bind(widthProperty().divide(3).subtract(10));
            hBox.getChildren().add(videoView);
            videoViews.add(videoView);
            // After every third cell (i = 3, 6, 9) the row is finished and added, and a fresh row
            // begins.
            if (i % 3 == 0) {
                hBox.setAlignment(Pos.CENTER);
                hBox.setSpacing(10);
                hBox.setPadding(new Insets(5));
                wrapperBox.getChildren().add(hBox);
                hBox = new HBox();
            }
        }
    }

    public void start() {
        remoteVideoService.addListener(this);
        startTimer();
    }

    public void stop() {
        // Cancelling the timer first means no further ticks are scheduled against the maps and
        // client list emptied below; the views then return to their placeholder and any pop-out
        // window is asked to close.
        stopTimer();
        remoteVideoService.removeListener(this);
        userVideoViewMap.clear();
        caches.clear();
        mJpegClients.forEach(mJpegClient -> mJpegClient.removeListener(this));
        mJpegClients.clear();
        videoViews.forEach(VideoView::reset);
    }

    public void setConfig(int framesPerSecondCount, int cachedFramesCount) {
        this.framesPerSecondCount = framesPerSecondCount;
        this.cachedFramesCount = cachedFramesCount;
        // The period is fixed when the timer is scheduled, so a running timer is rebuilt to pick
        // up the new rate; before start() the values are only stored for later.
        if (timer != null) {
            stopTimer();
            startTimer();
        }
    }

    private void startTimer() {
        // A second call keeps the existing timer rather than adding another.
        if (timer != null) {
            return;
        }
        // A non-daemon timer thread keeps the JVM alive until stop() cancels it.
        timer = new Timer("remote-video-timer", false);
        // Fires at once and then every 1000 / framesPerSecondCount ms: 25 fps gives 40 ms, and
        // rates above 1000 would give 0, which Math.max raises to 1 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                for (MJpegClient mJpegClient : mJpegClients) {
                    // under the view map's lock: no frame lands on a view after its stream is removed
                    synchronized (userVideoViewMap) {
                        VideoView videoView = userVideoViewMap.get(mJpegClient.getUserId());
                        List<ByteArrayInputStream> cache = videoView != null ? caches.get(videoView) : null;
                        // An empty queue skips that stream for this tick, leaving its last frame
                        // on screen.
                        if (cache != null && cache.size() > 0) {
                            videoView.setFrame(cache.remove(0));
                        }
                    }
                }
            }
        }, 0, Math.max(1, 1000 / framesPerSecondCount));
    }

    private void stopTimer() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
    }

    @Override
    public void onMJpegClientCreated(MJpegClient mJpegClient) {
        VideoView userVideoView = null;
        for (VideoView videoView : videoViews) {
            // The first cell not yet mapped to a user wins, scanning row by row from the top left.
            if (!userVideoViewMap.containsValue(videoView)) {
                userVideoView = videoView;
                break;
            }
        }
        User user = Globals.SERVICE.getUserManager().getUser(mJpegClient.getUserId());
        // With all nine cells taken or no known user for the id, the client is ignored and never
        // listened to, so its data never reaches a view.
        if (userVideoView == null || user == null) {
            return;
        }
        userVideoViewMap.put(mJpegClient.getUserId(), userVideoView);
        caches.put(userVideoView, new CopyOnWriteArrayList<>());
        mJpegClients.add(mJpegClient);
        userVideoView.onVideoStarted(user.getName());
        // Listening starts last, once the map entry and queue exist, so the first frame already
        // has somewhere to go.
        mJpegClient.addListener(this);
    }

    @Override
    public void onMJpegClientRemoved(MJpegClient mJpegClient) {
        // Detached first so no new data arrives for a stream being torn down; a client that was
        // never accepted returns at the null check.
        mJpegClient.removeListener(this);
        synchronized (userVideoViewMap) {
            VideoView userVideoView = userVideoViewMap.remove(mJpegClient.getUserId());
            if (userVideoView == null) {
                return;
            }
            caches.remove(userVideoView);
            mJpegClients.remove(mJpegClient);
            userVideoView.onVideoStopped();
        }
    }

    @Override
    public void onDataReceived(MJpegClient mJpegClient, byte[] data) {
        VideoView userVideoView = userVideoViewMap.get(mJpegClient.getUserId());
        if (userVideoView == null) {
            return;
        }
        List<ByteArrayInputStream> cache = caches.get(userVideoView);
        if (cache == null) {
            return;
        }
        cache.add(new ByteArrayInputStream(data));
        // The size check works on a snapshot copy: with a limit of 10, the 11th frame triggers a
        // trim to subList(5, 11), keeping the newest six.
        List<ByteArrayInputStream> tmpList = new ArrayList<>(cache);
        // drop the older half of the frames when the cache overflows
        if (tmpList.size() > cachedFramesCount) {
            cache = new CopyOnWriteArrayList<>(tmpList.subList(tmpList.size() / 2, tmpList.size()));
            caches.put(userVideoView, cache);
        }
    }
}
