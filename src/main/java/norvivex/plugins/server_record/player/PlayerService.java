/*
 * Downloads server call recordings as local proto files and plays them back, sending audio through
 * a shared audio engine and video records through a video screen and manager that are created on
 * first use. download fetches a file and marks the record as downloaded. startPlay builds a
 * MediaSample from one file or from all part files (newAudioSample), restores the saved fractional
 * position, and picks audio or video playback. The sample's change callback keeps per-record
 * position and time maps current and notifies listeners. startPlay and stopPlay synchronize on the
 * instance around the shared playingRecord and playingMediaSample. init must run before start,
 * stop or any playback because it sets the static audio engine.
 */
package norvivex.plugins.server_record.player;

import de.vontis.vontis.NorvivexProto;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.Callback;
import norvivex.dc.common.ExceptionUtils;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.multimedia.data.sample.PlayRecord;
import norvivex.modules.multimedia.data.sample.TrackAnaliser;
import norvivex.modules.multimedia.encryption.EncryptionProvider;
import norvivex.modules.player_video.VideoPlayerManager;
import norvivex.modules.player_video.data.PlayDataProvider;
import norvivex.plugins.encryption.EncryptionPlugin;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.player.video.view.VideoPlayerScreen;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.RecorderConnectionUtil;
import norvivex.plugins.server_record.record.ServerRecord;
import norvivex.plugins.server_record.record.ServerRecordFacade;
import norvivex.plugins.server_record.record.ServerRecordType;
import norvivex.plugins.server_record.record.request.DownloadServerRecordRequest;
import norvivex.plugins.server_record.view.ServerRecordPluginViewController;
import norvivex.service.LifecycleService;

public class PlayerService implements LifecycleService {
  
  private static final Logger logger = LoggerFactory.getLogger(PlayerService.class.getName());
  /**
   * Shared by every instance and returned by getAudioEngine; it stays null until init has run.
   */
  private static AudioEngine recorderAudioEngine;
  
  private final List<PlayerServiceListener> listeners = new CopyOnWriteArrayList<>();
  /**
   * Caches file existence for non-merged records, and holds true once a download succeeds. reset
   * clears it.
   */
  private final Map<IServerRecord, Boolean> downloadedRecords = new ConcurrentHashMap<>();
  /**
   * Last position per record as a fraction of its duration. stopPlay removes the entry, so the
   * next start begins at 0.
   */
  private final Map<IServerRecord, Double> playPositions = new ConcurrentHashMap<>();
  /**
   * Last play-time position per record, in the same units as the sample's duration time.
   */
  private final Map<IServerRecord, Long> playTime = new ConcurrentHashMap<>();
  
  private VideoPlayerScreen videoView;
  private VideoPlayerManager manager;
  
  private IServerRecord playingRecord;
  private MediaSample playingMediaSample;

  /**
   * Lets only one decryption-key dialog be open at a time. It is set back to false when playback
   * resumes or when the dialog fails to show.
   */
  private final AtomicBoolean decryptionDialogOpen = new AtomicBoolean(false);

  private static final String DECRYPTION_KEY_DIALOG = "server_record_decryption_key";
  
  /**
   * For example, server id 7 and call id 42 give "<directory>/7-42.proto". Merged records use this
   * per part.
   */
  public static String getFilePath(IServerRecord serverRecord) {
    return ServerRecordPlugin.SERVER_RECORD_DIRECTORY_PATH
      + "/"
      + serverRecord.getServerId()
      + "-"
      + serverRecord.getCallId()
      + ".proto";
  }
  
  public static AudioEngine getAudioEngine() {
    return recorderAudioEngine;
  }
  
  @Override
  public void init() {
    recorderAudioEngine = Globals.SERVICE.getAudioEngine();
  }

  @Override
  public void start() {
    recorderAudioEngine.start();
  }

  @Override
  public void stop() {
    // Video output is stopped before reset runs, so reset then finds nothing playing in the view
    // or the manager.
    if (videoView != null) {
      videoView.stopPlay(true);
      videoView.reset();
    }
    if (manager != null) {
      manager.stopPlay(true);
    }
    reset();
    recorderAudioEngine.stop();
  }

  /**
   * The playing record is stopped first so listeners still get the stop events before the listener
   * list is cleared. After reset, listeners must register again.
   */
  @Override
  public void reset() {
    if (playingRecord != null) {
      stopPlay(playingRecord);
    }
    if (videoView != null) {
      videoView.reset();
    }
    videoView = null;
    if (manager != null) {
      manager.dispose();
    }
    manager = null;
    listeners.clear();
    downloadedRecords.clear();
    playPositions.clear();
    playTime.clear();
  }
  
  public boolean isDownloaded(IServerRecord serverRecord) {
    if (serverRecord == null) {
      return false;
    } else if (serverRecord.isMerged()) {
      // A merged record counts as downloaded only when every part file exists. This check is never
      // cached.
      for (ServerRecord record : ((ServerRecordFacade) serverRecord).getCallLine()) {
        if (!new File(getFilePath(record)).exists()) {
          return false;
        }
      }
      return true;
    } else {
      // computeIfAbsent also caches false. A record found missing stays "not downloaded" until a
      // successful download stores true or reset clears the cache.
      return downloadedRecords.computeIfAbsent(serverRecord, key -> new File(getFilePath(key)).exists());
    }
  }
  
  public void download(IServerRecord serverRecord, Callback callback) {
    // Only the cache is checked, not the disk, so a record never confirmed through isDownloaded or
    // a successful download is fetched again.
    boolean downloaded = downloadedRecords.getOrDefault(serverRecord, false);
    if (downloaded) {
      return;
    }
    
    String recorderUrl = RecorderConnectionUtil.getUrl();
    int userId = Globals.SERVICE.getUserManager().getCurrentUser().getId();
    // With a blank recorder URL the method returns silently and the callback is not called.
    if (StringUtils.isBlank(recorderUrl)) {
      return;
    }
    DownloadServerRecordRequest request = new DownloadServerRecordRequest(recorderUrl, userId, serverRecord, getFilePath(serverRecord));
    // The cache key is the record the request hands back, while listeners are told about the
    // record that was passed in.
    request.setSuccessCallback(record -> {
      downloadedRecords.put(record, true);
      listeners.forEach(listener -> listener.onFileDownloaded(serverRecord));
      if (callback != null) {
        callback.call();
      }
    });
    // A failure is only logged. Neither the callback nor the listeners are called.
    request.setFailureCallback(() -> logger.warn("download {} failed", serverRecord.getCallId()));
    request.execute();
  }
  
  public void startPlay(IServerRecord serverRecord) {
    if (!isDownloaded(serverRecord)) {
      return;
    }
    
    synchronized (this) {
      // Whether the same record is being resumed or another one replaces it, the current record is
      // paused first.
      if (playingRecord != null) {
        // The current record is paused first, whether it is resumed or replaced by another record.
        pausePlay(playingRecord);
      }      

      // Reference comparison. The same record reuses its existing sample and keeps that sample's
      // position, while any other record rebuilds a sample from disk.
      if (playingRecord != serverRecord) {
        playingMediaSample = newAudioSample(serverRecord);
      }

      // A null sample (read or parse failure) or a sample without audio clears the playing state,
      // and no listener is notified.
      if (playingMediaSample == null || playingMediaSample.getAudio() == null) {
        playingRecord = null;
        playingMediaSample = null;
        return;
      }

      playingRecord = serverRecord;
      
      playingMediaSample.resetDecryptionState();
      final MediaSample tempPlayingMediaSample = playingMediaSample;
      tempPlayingMediaSample.setDuration(new Date(serverRecord.getDuration()));
      // Tells the initial position 0 apart from a return to 0 after playback has moved forward,
      // which is treated as the end of the track.
      AtomicBoolean played = new AtomicBoolean(false);
      playingMediaSample.setOnChange(() -> {
        // While the sample waits for a key, the callback asks for one and skips position updates.
        if (playingMediaSample != null && playingMediaSample.getState() == MediaSampleState.NeedToDecryption) {
          requestDecryptionKey(playingMediaSample);
          return;
        }
        // For example, a time position of 30000 with a duration of 60000 gives 0.5.
        double nowPos = (double) tempPlayingMediaSample.getPlayTimePosition() / tempPlayingMediaSample.getDuration().getTime();
        playPositions.put(serverRecord, nowPos);
        playTime.put(serverRecord, tempPlayingMediaSample.getPlayTimePosition());
        listeners.forEach(listener -> listener.onPlayPositionChanged(nowPos, serverRecord));
        // Once playback has moved forward, a position back at 0 in any state other than Downloaded
        // stops whatever record is playing at that moment.
        if (played.get() && tempPlayingMediaSample.getPlayPosition() == 0 && tempPlayingMediaSample.getState() != MediaSampleState.Downloaded) {
          stopPlay(playingRecord);
        }
        if (tempPlayingMediaSample.getPlayPosition() > 0) {
          played.set(true);
        }
      });
      // The saved fraction is scaled to audio packets. For example, 0.5 × 1000 packets gives 500,
      // and the result is capped at the audio length.
      int playPosition = (int) (getPlayPosition(serverRecord) * playingMediaSample.getAudioLen());
      playingMediaSample.setPlayPosition(Math.min(playPosition, (int) playingMediaSample.getAudioLen()));
      // If the time position is beyond the duration, playback restarts from the beginning.
      if (playingMediaSample.getPlayTimePosition() > playingMediaSample.getDuration().getTime()) {
        playingMediaSample.setPlayPosition(0);
        playingMediaSample.setPlayTimePosition(0);
      }
      // Emergency records, and records that are neither a video type nor carry video data, play
      // through the audio engine alone. All others take the video path.
      if (serverRecord.isEmergency() || (!isVideoPlaying(serverRecord) && !playingMediaSample.hasVideoData())) {
        playingMediaSample.setState(MediaSampleState.Playing);
        recorderAudioEngine.playSample(playingMediaSample);
      } else {
        startPlayingVideo(serverRecord, playingMediaSample);
      }
      listeners.forEach(listener -> listener.onPlayStarted(serverRecord));
    }
  }
  
  /**
   * Creates the view and the manager once. The manager sends video to the view, audio frames to
   * the engine buffer, and played time to the view.
   */
  private void startPlayingVideo(IServerRecord serverRecord, MediaSample mediaSample) {
    mediaSample.setDuration(new Date(serverRecord.getDuration()));
    if (videoView == null) {
      videoView = new VideoPlayerScreen();
    }
    if (manager == null) {
      manager = new VideoPlayerManager(
              videoView::pushVideoStream, recorderAudioEngine::addFrameToBuffer,
              videoView::onTimePlayed);
    }
    Double pos = playPositions.get(serverRecord);
    // The saved fraction is used unless the sample is paused. A paused sample works from its time
    // position and steps back 40 packets, with a floor of 0. For example, 30000 / 60000 × 1000 −
    // 40 gives 460.
    if (pos != null && mediaSample.getState() != MediaSampleState.Paused) {
      mediaSample.setPlayPosition((int) Math.round(mediaSample.getAudio().size() * pos));
    } else {
      mediaSample.setPlayPosition((int) ((double) mediaSample.getPlayTimePosition() / mediaSample.getDuration().getTime() * mediaSample.getAudioLen() - 40));
      if (mediaSample.getPlayPosition() < 0) {
        mediaSample.setPlayPosition(0);
      }
    }
    videoView.initTrack(serverRecord);
    PlayDataProvider playDataProvider = new PlayDataProvider(mediaSample.getTrackAnaliser().getDuration(), mediaSample);
    videoView.startPlaying(playDataProvider);
    ServerRecordPluginViewController pluginViewController = Globals.SERVICE.getPluginManager().getPlugin(ServerRecordPlugin.class).getViewController();
    pluginViewController.setVideoViewPanel(videoView);
    
    // Replaces the callback set in startPlay. In video mode it only records positions and notifies
    // listeners, with no decryption check and no end-of-track stop.
    mediaSample.setOnChange(() -> {
      double doublePos = (double) mediaSample.getPlayTimePosition() / mediaSample.getDuration().getTime();
      playPositions.put(serverRecord, doublePos);
      playTime.put(serverRecord, mediaSample.getPlayTimePosition());
      for (PlayerServiceListener listener : this.listeners) {
        listener.onPlayPositionChanged(doublePos, serverRecord);
      }
      
    });
    manager.startPlay(playDataProvider);
  }
  
  /**
   * Decides by record type alone, whatever is actually playing.
   */
  public boolean isVideoPlaying(IServerRecord serverRecord) {
    return (serverRecord.getRecordType() == ServerRecordType.TEMPORARY_GROUP_CALL_VIDEO
        || serverRecord.getRecordType() == ServerRecordType.TEMPORARY_GROUP_CALL_PTV);
  }
  
  public void stopPlay(IServerRecord serverRecord) {
    synchronized (this) {
      // With nothing playing, nothing happens, so saved positions for other records are kept.
      if (playingRecord == null) {
        return;
      }
      playPositions.remove(serverRecord);
      playTime.remove(serverRecord);
      // The entry was just removed, so listeners receive position 0.
      listeners.forEach(listener -> listener.onPlayPositionChanged(getPlayPosition(serverRecord), serverRecord));
      // The sample is rewound and set back to Downloaded only when this is the playing record.
      // playingRecord itself stays set, so a later startPlay of the same record reuses the sample.
      if (playingRecord == serverRecord) {
        recorderAudioEngine.playSample(null);
        playingMediaSample.setPlayPosition(0);
        playingMediaSample.setPlayTimePosition(0);
        playingMediaSample.setState(MediaSampleState.Downloaded);
        playingMediaSample.clearDecryptionAskedFragment();
      }
      if (videoView != null) {
        if (manager != null) {
          manager.stopPlay(false);
        }
        videoView.stopPlay(false);
      }
      listeners.forEach(listener -> listener.onPlayStopped(serverRecord));
    }
  }
  
  /**
   * Not synchronized. It acts only on the current record (compared with equals) and keeps the
   * saved position, so startPlay can resume from it.
   */
  public void pausePlay(IServerRecord serverRecord) {
    if (playingRecord == null) {
      return;
    }
    if (!playingRecord.equals(serverRecord)) {
      return;
    }
    playingMediaSample.setState(MediaSampleState.Paused);
    recorderAudioEngine.playSample(null);
    if (videoView != null) {
      if (manager != null) {
        manager.stopPlay(true);
      }
      videoView.stopPlay(true);
    }
    // Copied to a local so the lambda can capture it, because the field can change.
    IServerRecord tempPlayingRecord = this.playingRecord;
    listeners.forEach(listener -> listener.onPlayStopped(tempPlayingRecord));
  }
  
  public double getPlayPosition(IServerRecord serverRecord) {
    return playPositions.getOrDefault(serverRecord, 0d);
  }
  
  public long getPlayTime(IServerRecord serverRecord) {
    return playTime.getOrDefault(serverRecord, 0L);
  }

  /**
   * Shows the decryption-key dialog on the FX thread unless one is already open.
   * Confirming or cancelling the dialog resumes playback of the sample.
   */
  public void requestDecryptionKey(MediaSample sample) {
    if (!decryptionDialogOpen.compareAndSet(false, true)) {
      return;
    }
    // The dialog is built and shown on the JavaFX application thread.
    javafx.application.Platform.runLater(() -> {
      try {
        EncryptionProvider encryptionProvider = Globals.SERVICE.getPluginManager().getPlugin(EncryptionPlugin.class);
        // Reads and clears the rejected flag, so the "incorrect key" message is shown once for
        // each rejection.
        boolean keyRejected = sample.isDecryptionKeyRejected();
        sample.setDecryptionKeyRejected(false);
        DecryptionKeyInputDialog dialog = new DecryptionKeyInputDialog(
                lastKeyOffered(sample, encryptionProvider),
                keyRejected ? ServerRecordPlugin.getResourceByName("incorrect_decryption_key") : null,
                key -> {
                  sample.rememberDecryptionKey(key);
                  Globals.DIALOGS_SERVICE.closeMessageDialog(DECRYPTION_KEY_DIALOG);
                  resumeAfterKeyDialog(sample);
                },
                () -> {
                  sample.cancelDecryptionForAskedFragment();
                  Globals.DIALOGS_SERVICE.closeMessageDialog(DECRYPTION_KEY_DIALOG);
                  resumeAfterKeyDialog(sample);
                });
        Globals.DIALOGS_SERVICE.showNonBlockingDialog(
                DECRYPTION_KEY_DIALOG, null, dialog, null, (String[]) null);
      } catch (Exception e) {
        logger.warn("Failed to show decryption key dialog", e);
        decryptionDialogOpen.set(false);
      }
    });
  }

  /**
   * Offers the most recently remembered key, or the provider's default key if none has been
   * remembered.
   */
  private static String lastKeyOffered(MediaSample sample, EncryptionProvider encryptionProvider) {
    java.util.List<String> remembered = sample.getRememberedDecryptionKeys();
    return remembered.isEmpty() ? encryptionProvider.getDecryptionKey() : remembered.get(remembered.size() - 1);
  }

  /**
   * Reopens the dialog gate and restarts the sample through the audio engine, on both the confirm
   * and the cancel path.
   */
  private void resumeAfterKeyDialog(MediaSample sample) {
    decryptionDialogOpen.set(false);
    sample.setState(MediaSampleState.Playing);
    recorderAudioEngine.playSample(sample);
  }

  /**
   * Any read, parse or analysis exception is logged and ends the build. The result is then null,
   * or a partly set-up sample if it was created before the failure.
   */
  private MediaSample newAudioSample(IServerRecord serverRecord) {
    MediaSample mediaSample = null;
    boolean recordEncrypted = false;
    try {
      final List<PlayRecord> playRecords;
      final List<NorvivexProto.UDPTunnel> udpTunnels;
      // Merged records read every part file in call-line order. Their audio tunnels are
      // concatenated, and the sample counts as encrypted if any part is encrypted.
      if (serverRecord.isMerged()) {
        playRecords = new ArrayList<>();
        udpTunnels = new ArrayList<>();
        for (ServerRecord item : ((ServerRecordFacade) serverRecord).getCallLine()) {
          // Type mapping: emergency voice, PTV and video map to their own types, individual voice
          // to individual, and every other type to static group voice.
          final PlayRecord playRecord = new PlayRecord(
              item.getCallId(),
              (item.getChannel() != null) ? item.getChannel().getName() : item.getSender().getName(),
              item.getBeginAsLong(),
              item.getDuration(),
              Paths.get(getFilePath(item)).toString(),
              item.getRecordType() == ServerRecordType.EMERGENCY_GROUP_CALL_VOICE
              ? PlayRecord.RecordType.EMERGENCY_GROUP_CALL_VOICE
              : (item.getRecordType() == ServerRecordType.TEMPORARY_GROUP_CALL_PTV
                ? PlayRecord.RecordType.GROUP_CALL_PTV
                : (item.getRecordType() == ServerRecordType.TEMPORARY_GROUP_CALL_VIDEO
                  ? PlayRecord.RecordType.GROUP_CALL_VIDEO
                  : (item.getRecordType() == ServerRecordType.INDIVIDUAL_CALL_VOICE
                    ? PlayRecord.RecordType.INDIVIDUAL_CALL_VOICE
                    : PlayRecord.RecordType.STATIC_GROUP_CALL_VOICE))));
          playRecords.add(playRecord);
          byte[] bytes = Files.readAllBytes(Paths.get(getFilePath(item)));
          NorvivexProto.TAMessage taMessage = NorvivexProto.TAMessage.parseFrom(bytes);
          recordEncrypted = recordEncrypted || taMessage.getEncrypted();
          udpTunnels.addAll(taMessage.getAudioList());
        }
      } else {
        playRecords = Collections.singletonList(new PlayRecord(
            serverRecord.getCallId(),
            (serverRecord.getChannel() != null) ? serverRecord.getChannel().getName() : serverRecord.getSender().getName(),
            serverRecord.getBeginAsLong(),
            serverRecord.getDuration(),
            Paths.get(getFilePath(serverRecord)).toString(),
            serverRecord.getRecordType() == ServerRecordType.EMERGENCY_GROUP_CALL_VOICE
              ? PlayRecord.RecordType.EMERGENCY_GROUP_CALL_VOICE
              : (serverRecord.getRecordType() == ServerRecordType.TEMPORARY_GROUP_CALL_PTV
                ? PlayRecord.RecordType.GROUP_CALL_PTV
                : (serverRecord.getRecordType() == ServerRecordType.TEMPORARY_GROUP_CALL_VIDEO
                  ? PlayRecord.RecordType.GROUP_CALL_VIDEO
                  : (serverRecord.getRecordType() == ServerRecordType.INDIVIDUAL_CALL_VOICE) 
                    ? PlayRecord.RecordType.INDIVIDUAL_CALL_VOICE : PlayRecord.RecordType.STATIC_GROUP_CALL_VOICE))));
        byte[] bytes = Files.readAllBytes(Paths.get(getFilePath(serverRecord)));
        NorvivexProto.TAMessage taMessage = NorvivexProto.TAMessage.parseFrom(bytes);
        recordEncrypted = taMessage.getEncrypted();
        udpTunnels = taMessage.getAudioList();
      }

      mediaSample = new MediaSample(0L);
      // A merged sample takes its record type from the first part.
      mediaSample.setRecordType(playRecords.get(0).getRecordType());
      final TrackAnaliser trackAnaliser = new TrackAnaliser(serverRecord.getDuration(), playRecords);
      mediaSample.setTrackAnaliser(trackAnaliser);
      mediaSample.setAudioProto(udpTunnels);
      mediaSample.setEncrypted(recordEncrypted);
      mediaSample.setState(MediaSampleState.Downloaded);
      if (mediaSample.getAudio() != null) {
        mediaSample.setAudioLen(mediaSample.getAudio().size());
        EncryptionPlugin encProvider = Globals.SERVICE.getPluginManager().getPlugin(EncryptionPlugin.class);
        // Each audio packet goes to the track analyser after the encryption plugin prepares it,
        // together with a flag saying whether that packet is encrypted.
        for (byte[] dataItem : mediaSample.getAudio()) {
          trackAnaliser.doAnaliseOne(encProvider.prepareForAnalysis(dataItem), 0L, false,
                  EncryptionPlugin.isEncryptedPacket(dataItem));
        }
        if (mediaSample.hasVideoData()) {
          mediaSample.setDuration(new Date(serverRecord.getDuration()));
        } else {
          // Without video, the duration is 60 ms per audio packet. For example, 1000 packets give
          // 60000 ms.
          mediaSample.setDuration(new Date(mediaSample.getAudioLen() * 60L));
        }
      }
    } catch (Exception exception) {
      logger.error(ExceptionUtils.buildStackTrace(exception));
    }
    return mediaSample;
  }
  
  public void addListener(PlayerServiceListener listener) {
    listeners.add(listener);
  }
  
  public void removeListener(PlayerServiceListener listener) {
    listeners.remove(listener);
  }
  
  /**
   * Only stops and hides the video output. Audio, playingRecord and the saved positions are left
   * unchanged.
   */
  public void recordChanged() {
    if (manager != null && videoView != null) {
      videoView.stopPlay(true);
      videoView.setVisible(false);
      manager.stopPlay(true);
    }
  }
  
  public IServerRecord getPlayingRecord() {
    return playingRecord;
  }
  
  public MediaSample getPlayingMediaSample() {
    return playingMediaSample;
  }
}
