/*
 * Player screen with an audio control row at the bottom, a split pane of per-stream video views in
 * the centre and a PTT speaker list on the left. initTrack loads a record into the audio row and
 * builds the speaker list, which onTimePlayed later highlights against the play position.
 * startPlaying registers the screen with the plugin view controller and creates the video map;
 * pushVideoStream routes frames by ssrc to a VideoComponent, creating one on first sight.
 * videoComponents stays null until startPlaying runs, so startPlaying has to come before
 * pushVideoStream and reset. pttInfoMap is first built by initTrack, so initTrack has to come
 * before onTimePlayed.
 */
package norvivex.plugins.server_record.player.video.view;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.common.TimeUtils;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.player_video.data.PlayDataProvider;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.player.video.AudioPlayerRow;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecordChange;
import norvivex.plugins.server_record.record.ServerRecordType;
import norvivex.plugins.server_record.view.ServerRecordPluginViewController;

public class VideoPlayerScreen extends BorderPane {

    /**
     * Video views keyed by stream ssrc, recreated by startPlaying unless the sample is paused; all
     * reads and writes happen on the FX thread.
     */
    private Map<Long, VideoComponent> videoComponents;
    /**
     * User id to speaker label, rebuilt on every initPtt call.
     */
    private Map<Integer, Label> pttInfoMap;

    private final SplitPane contentPane;
    private final VBox pttPane = new VBox();
    private final AudioPlayerRow localAudioPlayerRow = new AudioPlayerRow();

    public VideoPlayerScreen() {
        Pane pane = localAudioPlayerRow.createAudioPlayerRow();
        setPadding(new Insets(10, 10, 5, 10));
        contentPane = new SplitPane();
        contentPane.setDisable(false);
        contentPane.toFront();
        contentPane.setPadding(new Insets(0, 0, 5, 0));
        VBox.setVgrow(contentPane, Priority.ALWAYS);
        setCenter(contentPane);
        setBottom(pane);

        getStylesheets().addAll(
                "css/plugins/server_record/server_record.css",
                "css/root.css"
        );
        contentPane.setStyle("-fx-background-color: -color_5;");
        ServerRecordPluginViewController pluginViewController = Globals.SERVICE.getPluginManager()
                .getPlugin(ServerRecordPlugin.class).getViewController();
        // Hiding the screen pauses audio and clears the controller's video panel reference that
        // startPlaying set.
        visibleProperty().addListener((observable, oldValue, newValue) -> {
            if(!newValue) {
                localAudioPlayerRow.pause();
                pluginViewController.setVideoViewPanel(null);
            }
        });
    }

    public void initTrack(IServerRecord serverRecord) {
        // Reference comparison: only a different record object reloads the audio track and drops
        // the video views; the same record just rebuilds the PTT list.
        if (localAudioPlayerRow.getServerRecord() != serverRecord) {
            localAudioPlayerRow.newTrack(serverRecord.getCallId(), "" + serverRecord.getChannel().getName(),
                    TimeUtils.getTimeMillis(serverRecord.getBegin()), serverRecord.getDuration(), serverRecord);
            contentPane.getItems().clear();
        }
        initPtt();
    }

    private void initPtt() {
        List<ServerRecordChange> pttInfo = localAudioPlayerRow.getPttInfo();
        pttInfoMap = new HashMap<>();
        setLeft(pttPane);
        // The speaker list is shown only for TEMPORARY_GROUP_CALL_PTV records that have PTT
        // changes; otherwise it is hidden and collapsed to zero width.
        if (pttInfo != null && pttInfo.size() > 0 &&
                localAudioPlayerRow.getCallType() == ServerRecordType.TEMPORARY_GROUP_CALL_PTV) {
            pttPane.setVisible(true);
            pttPane.getChildren().clear();
            pttPane.getChildren().add(new Label(ServerRecordPlugin.getResourceByName("ptt_sessions")));
            pttPane.getChildren().add(new Label());
            pttPane.setPrefWidth(200);
            // Labels are added later on the FX thread, one per distinct user even when a user has
            // several PTT intervals, because the map check skips repeats.
            Platform.runLater(() -> {
                pttInfo.forEach(pttInfoItem -> {
                    if (pttInfoMap.get(pttInfoItem.getUser().getId()) == null) {
                        Label item = new Label(pttInfoItem.getUser().getName());
                        item.setPrefWidth(190);
                        pttPane.getChildren().add(item);
                        int userId = pttInfoItem.getUser().getId();
                        pttInfoMap.put(userId, item);
                    }
                });
            });
        } else {
            Platform.runLater(() -> {
                pttPane.setVisible(false);
                pttPane.setPrefWidth(0);
            });
        }
    }

    /**
     * timePlayed is relative to the track, so the track start is added to compare it with the
     * absolute PTT bounds.
     */
    public void onTimePlayed(Long timePlayed, Long totalFactLength, Integer frameUserId) {
        localAudioPlayerRow.onTrackPositionChangeOnVideo(localAudioPlayerRow.getMediaSample());
        long playtime = timePlayed + localAudioPlayerRow.getTimeStartTrack();
        List<ServerRecordChange> pttInfo = localAudioPlayerRow.getPttInfo();
        // Starts with every listed user; users inside an active interval are removed and
        // highlighted, and whoever remains is reset to transparent afterwards.
        Set<Integer> users = new HashSet<>(pttInfoMap.keySet());
        pttInfo.forEach(pttInfoItem -> {
            final Integer userId = pttInfoItem.getUserId();
            if (users.contains(userId)) {
                Label speaker = pttInfoMap.get(userId);
                // отрицательная граница означает открытый интервал
                long tmBegin = (pttInfoItem.getBeginAsLong() >= 0) ? pttInfoItem.getBeginAsLong() : Long.MIN_VALUE;
                // The window is widened by 50 ms before and 100 ms after each PTT interval; the
                // open Long.MIN_VALUE and Long.MAX_VALUE bounds are left unadjusted.
                if (tmBegin != Long.MIN_VALUE) tmBegin -= 50;
                long tmEnd = (pttInfoItem.getEndAsLong() >= 0) ? pttInfoItem.getEndAsLong() : Long.MAX_VALUE;
                if (tmEnd != Long.MAX_VALUE) tmEnd += 100;
                // An interval of 1000 to 2000 becomes a window of 950 to 2100, so a playtime of
                // 2050 still highlights the speaker.
                if (playtime >= tmBegin && playtime <= tmEnd) {
                    users.remove(userId);
                    Platform.runLater(() -> speaker.setStyle("-fx-background-color: #606060;"));
                }
            }
        });
        users.forEach(inactiveIdUsers -> {
            Label speaker = pttInfoMap.get(inactiveIdUsers);
            Platform.runLater(() -> speaker.setStyle("-fx-background-color: transparent;"));
        });
    }

    public void startPlaying(final PlayDataProvider playDataProvider) {
        setVisible(true);
        localAudioPlayerRow.setMediaSample(playDataProvider.getMediaSample());
        // A paused sample keeps its existing views, so resuming does not rebuild the split pane.
        if(playDataProvider.getMediaSample().getState() != MediaSampleState.Paused) {
            contentPane.getItems().clear();
            videoComponents = new HashMap<>();
        }
        ServerRecordPluginViewController pluginViewController = Globals.SERVICE.getPluginManager()
                .getPlugin(ServerRecordPlugin.class).getViewController();
        pluginViewController.setVideoViewPanel(this);
        localAudioPlayerRow.setPlayerStateIsPlaying();
        localAudioPlayerRow.createProgressShowInfo();
    }

    public void stopPlay(boolean pause) {
        localAudioPlayerRow.setPlayerStateIsStopped(pause);
    }

    public void reset() {
        contentPane.getItems().clear();
        videoComponents.clear();
    }

    public void pushVideoStream(long ssrc, BufferedImage image) {
        // Lookup and creation run on the FX thread because they modify the scene graph and the
        // view map.
        Platform.runLater(() -> {
            VideoComponent videoComponent = videoComponents.get(ssrc);
            if(videoComponent == null) {
                videoComponent = buildNewVideoComponents(ssrc);
            }
            videoComponent.pushVideoStream(image);
        });
    }

    private VideoComponent buildNewVideoComponents(long ssrc) {
        VideoComponent videoComponent = new VideoComponent();
        HBox.setHgrow(videoComponent, Priority.ALWAYS);
        videoComponent.setPadding(new Insets(10));
        videoComponent.setOnMouseClicked(event -> {
            select(ssrc);
        });

        // Only one existing key, the first in HashMap iteration order, is compared: a larger ssrc
        // is appended and a smaller one is inserted at the front. With no views yet, the
        // comparison value is 0.
        long existSsrc = 0;
        if(videoComponents.size() > 0) {
            existSsrc = videoComponents.keySet().iterator().next();
        }

        videoComponents.put(ssrc, videoComponent);

        if(ssrc > existSsrc) {
            contentPane.getItems().add(videoComponent);
        } else {
            contentPane.getItems().add(0, videoComponent);
        }

        // The first stream to arrive is selected automatically.
        if(videoComponents.size() == 1) {
            select(ssrc);
        }
        // делители распределяются равномерно между всеми видео
        Platform.runLater(() -> {
            // Dividers are spaced evenly: with three views the array has two entries, 0.333 and
            // 0.667. Deferring this lets the split pane register the new item first.
            double[] divs = new double[videoComponents.size() - 1];
            double s = 0;
            for (int i = 0; i < divs.length; i++) {
                divs[i] = s + 1.0 / (divs.length + 1);
                s = divs[i];
            }
            contentPane.setDividerPositions(divs);
        });
        return videoComponent;
    }

    /**
     * Marks only the view whose ssrc matches as selected and clears the selection from all others.
     */
    private void select(long ssrc) {
        videoComponents.forEach((componentSsrc, videoComponent) -> {
            videoComponent.select(componentSsrc == ssrc);
        });

    }
}
