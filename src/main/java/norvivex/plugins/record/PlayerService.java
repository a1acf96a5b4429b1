/*
 * Plays recorded media samples: audio through a shared audio engine, and samples with video data
 * through a lazily created video screen and player manager. Playback starts in play, which makes
 * the sample the single loaded one, builds its track analysis and installs an onChange callback.
 * That callback stores per-name position fractions and times, notifies name-keyed consumers and
 * PlayerServiceListeners, and opens a single decryption key dialog on the JavaFX thread when the
 * sample needs a key. pause and stop both go through stopOrPause. init must run before start or
 * stop, since both use the static engine it sets.
 */
package norvivex.plugins.record;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javafx.application.Platform;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.modules.audio.AudioEngine;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.multimedia.data.sample.PlayRecord;
import norvivex.modules.multimedia.data.sample.TrackAnaliser;
import norvivex.modules.multimedia.encryption.EncryptionProvider;
import norvivex.modules.player_video.VideoPlayerManager;
import norvivex.modules.player_video.data.PlayDataProvider;
import norvivex.modules.player_video.data.sample.LocalMediaSampleRepository;
import norvivex.modules.player_video.data.sample.MediaSampleService;
import norvivex.plugins.encryption.EncryptionPlugin;
import norvivex.plugins.record.video.PlayerServiceListener;
import norvivex.plugins.record.video.view.VideoPlayerScreen;
import norvivex.plugins.record.view.RecordPluginViewController;
import norvivex.plugins.server_record.player.DecryptionKeyInputDialog;
import norvivex.service.LifecycleService;

public class PlayerService implements LifecycleService {
    private final MediaSampleService audioSampleService;

    /**
     * Only saveMediaSample adds to this list, and it clears the list first, so the list holds at
     * most one sample; name lookups scan it.
     */
    private final List<MediaSample> mediaSamples = new CopyOnWriteArrayList<>();
    /**
     * Keys are sample names with ':' replaced by '_'; addListener keeps each consumer under one
     * key only.
     */
    private final Map<String, Consumer<MediaSample>> listeners = new ConcurrentHashMap<>();
    private final List<PlayerServiceListener> psListeners = new CopyOnWriteArrayList<>();
    /**
     * Position as a fraction of duration, e.g. 30000 ms into 120000 ms stores 0.25;
     * startPlayingVideo turns it back into a frame index.
     */
    private final Map<String, Double> playPositions = new ConcurrentHashMap<>();
    /**
     * Play time in milliseconds, keyed like playPositions.
     */
    private final Map<String, Long> playTime = new ConcurrentHashMap<>();

    /**
     * Static, so it is shared by all instances; it is assigned only in init.
     */
    private static AudioEngine recorderAudioEngine;
    private VideoPlayerScreen videoView;
    private VideoPlayerManager manager;
    private MediaSample playingMediaSample;

    /**
     * Set while a decryption key dialog is showing; it is cleared when the dialog resumes playback
     * or fails to open.
     */
    private final AtomicBoolean decryptionDialogOpen = new AtomicBoolean(false);

    private static final String DECRYPTION_KEY_DIALOG = "record_decryption_key";

    private static final Logger logger = LoggerFactory.getLogger(PlayerService.class);

    public PlayerService(MediaSampleService audioSampleService) {
        this.audioSampleService = audioSampleService;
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
        // Each loaded sample is stopped, so its position is reset and its state set to Downloaded
        // before the list is emptied.
        mediaSamples.forEach(audioSample -> stop(audioSample.getName()));
        mediaSamples.clear();
        listeners.clear();
        recorderAudioEngine.stop();
    }

    @Override
    public void reset() {
        // Only the video manager is disposed here; samples and listeners are released in stop.
        if (manager != null) {
            manager.dispose();
        }
    }

    public void addListener(String name, Consumer<MediaSample> consumer) {
        // Same normalisation as getAudioSample, so a listener and a sample lookup use the same
        // key.
        name = name.replace(":", "_");
        // Drop any previous registration of the same consumer or under the same name
        for (int i = listeners.size() - 1; i >= 0; i--) {
            // The key set is converted to an array again on each pass, because entries may have
            // been removed on earlier passes.
            String key = (String)listeners.keySet().toArray()[i];
            Consumer<MediaSample> value = listeners.get(key);
            if (value == consumer || key.equals(name)) {
                listeners.remove(key);
            }
        }
        listeners.put(name, consumer);
        // If the sample is already loaded, the new consumer is given its current state right away.
        MediaSample mediaSample = getAudioSample(name);
        if (mediaSample != null) {
            consumer.accept(mediaSample);
        }
    }

    public void removeListener(String name) {
        listeners.remove(name);
    }

    public void requestDecryptionKey(MediaSample sample) {
        // Only one decryption key dialog may be open at a time
        if (!decryptionDialogOpen.compareAndSet(false, true)) {
            return;
        }
        Platform.runLater(() -> {
            try {
                EncryptionProvider encryptionProvider =
                        Globals.SERVICE.getPluginManager().getPlugin(EncryptionPlugin.class);
                // The rejection flag is read and then cleared, so the incorrect-key message is
                // shown once per rejection.
                boolean keyRejected = sample.isDecryptionKeyRejected();
                sample.setDecryptionKeyRejected(false);

                // The field is prefilled with the last offered key; both the accept callback and
                // the cancel callback close the dialog and resume playback.
                DecryptionKeyInputDialog dialog = new DecryptionKeyInputDialog(
                        lastKeyOffered(sample, encryptionProvider),
                        keyRejected ? RecordPlugin.getResourceByName("incorrect_decryption_key") : null,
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

                Globals.DIALOGS_SERVICE.showNonBlockingDialog(DECRYPTION_KEY_DIALOG, null, dialog, null,
                        (String[]) null);
            } catch (Exception e) {
                logger.warn("Failed to show decryption key dialog", e);
                // Resetting the flag lets a later request try to open the dialog again.
                decryptionDialogOpen.set(false);
            }
        });
    }

    /**
     * Returns the most recently remembered key, e.g. "k2" for [k1, k2], or the provider's key if
     * none are remembered.
     */
    private static String lastKeyOffered(MediaSample sample, EncryptionProvider encryptionProvider) {
        List<String> remembered = sample.getRememberedDecryptionKeys();
        return remembered.isEmpty() ? encryptionProvider.getDecryptionKey()
                : remembered.get(remembered.size() - 1);
    }

    private void resumeAfterKeyDialog(MediaSample sample) {
        // The flag is cleared before replay, so the sample can request a key dialog again.
        decryptionDialogOpen.set(false);
        sample.setState(MediaSampleState.Playing);
        recorderAudioEngine.playSample(sample);
    }

    public void play(String name) {
        MediaSample ms = getAudioSample(name);
        // A sample that is already loaded is preferred over fetching one from the sample service.
        MediaSample mediaSample = ms != null ? ms : audioSampleService.getByName(name);
        if (mediaSample == null) {
            return;
        }
        saveMediaSample(mediaSample);
        // After saveMediaSample, this can only find the sample itself if it is already Playing;
        // stop then rewinds it, so play restarts a playing sample from zero.
        MediaSample playingMediaSample = getPlayingAudioSample();
        if (playingMediaSample != null) {
            stop(playingMediaSample.getName());
        }
        playingMediaSample = mediaSample;
        playingMediaSample.resetDecryptionState();

        // Records whether playback has moved past position 0, so that a later return to 0 counts
        // as the end of the track.
        AtomicBoolean played = new AtomicBoolean(false);
        // Restart from the beginning if the stored position is past the end of the track
        if (playingMediaSample.getTrackAnaliser() == null
                ? playingMediaSample.getDuration() != null
                        && playingMediaSample.getPlayTimePosition() > playingMediaSample.getDuration().getTime()
                : playingMediaSample.getPlayTimePosition() > playingMediaSample.getTrackAnaliser().getDuration()) {
            // With neither an analyser nor a duration the check is false, and the stored position
            // is kept.
            playingMediaSample.setPlayPosition(0);
            playingMediaSample.setPlayTimePosition(0L);
        }

        if (isVideoPlaying(playingMediaSample)) {
            startPlayingVideo(name, playingMediaSample);
        } else {
            RecordPluginViewController pluginViewController = Globals.SERVICE.getPluginManager()
                    .getPlugin(RecordPlugin.class).getViewController();
            // Removes any video panel left by a previous video sample.
            if (pluginViewController != null) pluginViewController.setVideoViewPanel(null);
            if (playingMediaSample.getAudio() != null) {
                // Without a duration, the length is audioLen times 60, e.g. 500 gives 30000 ms.
                long durationMs = playingMediaSample.getDuration() != null
                        ? playingMediaSample.getDuration().getTime()
                        : playingMediaSample.getAudioLen() * 60L;
                // One PlayRecord spans the whole track, and every audio packet is analysed with
                // its own encrypted flag.
                TrackAnaliser trackAnaliser = new TrackAnaliser(durationMs,
                        Collections.singletonList(new PlayRecord(0, name, 0, durationMs, name,
                                PlayRecord.RecordType.STATIC_GROUP_CALL_VOICE)));
                EncryptionPlugin encProvider = Globals.SERVICE.getPluginManager().getPlugin(EncryptionPlugin.class);
                for (byte[] p : playingMediaSample.getAudio()) {
                    trackAnaliser.doAnaliseOne(encProvider.prepareForAnalysis(p),
                            0, false, EncryptionPlugin.isEncryptedPacket(p));
                }
                playingMediaSample.setTrackAnaliser(trackAnaliser);
            }
            playingMediaSample.setOnChange(() -> {
                if (mediaSample.getState() == MediaSampleState.NeedToDecryption) {
                    requestDecryptionKey(mediaSample);
                    return;
                }
                // Fraction of the track played, e.g. 45000 of 90000 ms gives 0.5.
                double nowPos = (double) mediaSample.getPlayTimePosition() / (mediaSample.getDuration() != null
                        ? mediaSample.getDuration().getTime() : mediaSample.getTrackAnaliser().getDuration());
                playPositions.put(name, nowPos);
                playTime.put(name, mediaSample.getPlayTimePosition());
                onAudioSampleChanged(name);
                // The end is detected as a return to position 0 after progress; played is set only
                // after this check, so the first callback at 0 does not stop playback.
                if (played.get() && mediaSample.getPlayPosition() == 0
                        && mediaSample.getState() != MediaSampleState.Downloaded) {
                    stop(name);
                }
                if (mediaSample.getPlayPosition() > 0) {
                    played.set(true);
                }
            });
            playingMediaSample.setState(MediaSampleState.Playing);
            recorderAudioEngine.playSample(playingMediaSample);
        }
        // Listeners are notified for both the video path and the audio path.
        psListeners.forEach(listener -> listener.onPlayStarted(mediaSample));
    }

    /**
     * Stops and notifies any other sample still Playing, then leaves mediaSample as the only
     * loaded sample.
     */
    public void saveMediaSample(MediaSample mediaSample) {
        for (MediaSample dropped : mediaSamples) {
            if (dropped != mediaSample && dropped.getName() != null && dropped.getState() == MediaSampleState.Playing) {
                stop(dropped.getName());
                onAudioSampleChanged(dropped.getName());
            }
        }
        mediaSamples.clear();
        mediaSamples.add(mediaSample);
    }

    private void startPlayingVideo(String serverRecord, MediaSample mediaSample) {
        // getDuration must be non-null here, because later position maths divides by it.
        mediaSample.setDuration(new Date(mediaSample.getDuration().getTime()));
        // The screen and the manager are created once and reused for later video plays.
        if (videoView == null) {
            videoView = new VideoPlayerScreen(psListeners);
        }
        if (manager == null) {
            // For each played time range, the manager notifies the name listener of its current
            // sample and then updates the screen.
            manager = new VideoPlayerManager(videoView::pushVideoStream, recorderAudioEngine::addFrameToBuffer, (timeFrom, timeTo, frameCount) -> {
                MediaSample media = manager.getMediaSample();
                Consumer<MediaSample> mediaSampleConsumer = listeners.get(media.getName());
                if (mediaSampleConsumer != null) {
                    mediaSampleConsumer.accept(media);
                }
                videoView.onTimePlayed(timeFrom, timeTo, frameCount);
            });
        }
        
        Double pos = playPositions.get(serverRecord);
        // If a fraction is stored and the sample is not paused, the frame index is audio size
        // times fraction, e.g. 1000 × 0.25 = 250. Otherwise it is computed from play time:
        // 30000/120000 × audioLen 1000 − 40 = 210, and it is clamped at 0.
        if (pos != null && mediaSample.getState() != MediaSampleState.Paused) {
            mediaSample.setPlayPosition((int) Math.round(mediaSample.getAudio().size() * pos));
        } else {
            mediaSample.setPlayPosition((int) ((double)mediaSample.getPlayTimePosition() / mediaSample.getDuration().getTime() * mediaSample.getAudioLen() - 40));
            if (mediaSample.getPlayPosition() < 0) {
                mediaSample.setPlayPosition(0);
            }
        }

        videoView.initTrack(mediaSample);

        // The track analyser must already be set, since its duration sizes the play data.
        PlayDataProvider playDataProvider = new PlayDataProvider(mediaSample.getTrackAnaliser().getDuration(), mediaSample);

        videoView.startPlaying(playDataProvider);
        videoView.setSelectionConsumer(manager::onSelectionChanged);

        RecordPluginViewController pluginViewController = Globals.SERVICE.getPluginManager()
                .getPlugin(RecordPlugin.class).getViewController();
        // The view controller is null-checked, as in the audio path of play.
        if (pluginViewController != null) pluginViewController.setVideoViewPanel(videoView);
        // The callback is installed before startPlay so that the first position change reaches it.
        // The name listener can be called twice per change: once through onAudioSampleChanged and
        // once directly.
        mediaSample.setOnChange(() -> {
            if (mediaSample == null) {
                return;
            }
            onAudioSampleChanged(mediaSample.getName());
            double doublePos = (double)mediaSample.getPlayTimePosition() / mediaSample.getDuration().getTime();
            playPositions.put(serverRecord, doublePos);
            playTime.put(serverRecord, mediaSample.getPlayTimePosition());
            Consumer<MediaSample> mediaSampleConsumer = listeners.get(mediaSample.getName());
            if (mediaSampleConsumer != null) {
                mediaSampleConsumer.accept(mediaSample);
            }
            for (PlayerServiceListener listener : psListeners) {
                listener.onPlayPositionChanged(doublePos, mediaSample);
            }
        });

        manager.startPlay(playDataProvider);
    }

    public boolean isVideoPlaying(MediaSample mediaSample) {
        return mediaSample.hasVideoData();
    }

    public void pause(String name) {
        // Engine and video are halted with pause set; a Playing sample becomes Paused and is
        // handed back to the engine in that state.
        MediaSample mediaSample = stopOrPause(name, true);
        if (mediaSample == null) {
            return;
        }
        if (mediaSample.getState() == MediaSampleState.Playing) {
            mediaSample.setState(MediaSampleState.Paused);
            Globals.SERVICE.getAudioEngine().playSample(mediaSample);
        }
        // Running onChange pushes the paused position to listeners.
        if (mediaSample.getOnChange() != null) {
            mediaSample.getOnChange().run();
        }
    }

    /**
     * Rewinds to the start and sets Downloaded, the state that play's end-of-track check excludes.
     */
    public void stop(String name) {
        MediaSample mediaSample = stopOrPause(name, false);
        if (mediaSample == null) {
            return;
        }
        mediaSample.setPlayPosition(0);
        mediaSample.setPlayTimePosition(0L);
        mediaSample.setState(MediaSampleState.Downloaded);
        mediaSample.clearDecryptionAskedFragment();
    }

    @Nullable
    public MediaSample stopOrPause(String name, boolean pause) {
        MediaSample mediaSample = getAudioSample(name);
        if (mediaSample == null) {
            return null;
        }
        recorderAudioEngine.playSample(null);
        if (videoView != null) {
            if (manager != null) {
                manager.stopPlay(pause);
            }
            videoView.stopPlay(pause);
        }
        onAudioSampleChanged(name);
        return mediaSample;
    }
    
    private void onAudioSampleChanged(String name) {
        // For "a:b.aud" the consumer lookup tries "a_b.aud" and then "a:b"; the sample lookup
        // tries the name as given and then the name plus ".aud".
        Consumer<MediaSample> consumer = listeners.get(name.replace(":", "_"));
        if (consumer == null) {
            consumer = listeners.get(name.endsWith(".aud") ? name.substring(0, name.length() - 4) : name);
        }
        MediaSample ms = getAudioSample(name);
        if (ms == null && !name.endsWith(".aud")) {
            ms = getAudioSample(name + ".aud");
        }
        MediaSample mediaSample = ms;
        // A sample that needs a key opens the dialog instead of notifying the consumer.
        if (mediaSample != null && mediaSample.getState() == MediaSampleState.NeedToDecryption) {
            requestDecryptionKey(mediaSample);
            return;
        }
        if (consumer != null && mediaSample != null) {
            consumer.accept(mediaSample);
        }
    }

    /**
     * Keeps the newest 20 samples: with 23, the first 3 are stopped and then removed.
     */
    private void truncateAudioSamples() {
        int maxCount = 20;
        int countToRemove = mediaSamples.size() - maxCount;
        if (countToRemove > 0) {
            List<MediaSample> elementsToRemove = new ArrayList<>(mediaSamples.subList(0, countToRemove));
            elementsToRemove.forEach(audioSample -> stop(audioSample.getName()));
            mediaSamples.removeAll(elementsToRemove);
        }
    }

    // Matches by track path, by ".aud" file name, or by the exported video file of the track
    private MediaSample getAudioSample(String sName) {
        // A sample matches by track path, by name plus ".aud", or by its exported video file path;
        // the first match wins.
        String name = sName.replace(":", "_");
        String nm = LocalMediaSampleRepository.trackNameToPath(name);
        return mediaSamples.stream().filter(sample -> LocalMediaSampleRepository.mediaNameEquals(sample.getName(), nm) || LocalMediaSampleRepository.mediaNameEquals(sample.getName(), name + ".aud") ||
                (sample.getTrackAnaliser() != null &&
                        sample.getTrackAnaliser().getTasstVideoExport() != null &&
                        LocalMediaSampleRepository.trackNameToPath(sample.getTrackAnaliser().getTasstVideoExport().fileExport).equals(name)))
                .findFirst()
                .orElse(null);
    }

    /**
     * Only the Playing state counts, so a paused sample is not returned.
     */
    private MediaSample getPlayingAudioSample() {
        return mediaSamples.stream()
                .filter(sample -> sample.getState() == MediaSampleState.Playing)
                .findFirst()
                .orElse(null);
    }

    /**
     * These listeners receive play-start and position events and are also passed to the video
     * screen.
     */
    public void addListener(PlayerServiceListener listener) {
        psListeners.add(listener);
    }

    public void recordChanged() {
        // A playing sample is stopped only once the video manager and screen exist; the screen is
        // hidden on the JavaFX thread.
        if (manager != null && videoView != null) {
            MediaSample playingMediaSample = getPlayingAudioSample();
            if (playingMediaSample != null) {
                stop(playingMediaSample.getName());
            }
        }
        Platform.runLater(() -> {
            if (videoView != null) {
                videoView.setVisible(false);
            }
        });
    }
}
