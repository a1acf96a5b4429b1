/*
 * Records a user's audio, video, chat, GPS and indoor data, following weekly schedules held in the
 * record settings, and plays back stored samples. The constructor wires the repositories and
 * services, enable() starts them in order, and disable() undoes that. While the plugin is enabled,
 * a JavaFX timer calls onSettingsChanged every 10 s. That call picks the schedule entry that
 * started most recently and stores which data kinds are on in five flags. Media listener callbacks
 * check those flags before passing packets to the record service. A daemon executor trims the
 * position and message history on a fixed delay, and the player methods delegate by sample name to
 * PlayerService.
 */
package norvivex.plugins.record;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.media.MediadataListener;
import norvivex.model.User;
import norvivex.modules.multimedia.data.RtpPacket;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.player_video.data.sample.LocalMediaSampleRepository;
import norvivex.modules.player_video.data.sample.MediaSampleService;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.audio.info.AudioSampleInfoRepository;
import norvivex.plugins.record.audio.info.AudioSampleInfoService;
import norvivex.plugins.record.audio.session.AudioSampleUserSessionRepository;
import norvivex.plugins.record.audio.session.AudioSampleUserSessionService;
import norvivex.plugins.record.datastorage.messages.MessageHistoryService;
import norvivex.plugins.record.datastorage.positions.PositionHistoryService;
import norvivex.plugins.record.settings.RecordSettings;
import norvivex.plugins.record.settings.RecordSettingsPresenter;
import norvivex.plugins.record.settings.Scheduler;
import norvivex.plugins.record.view.RecordPluginViewController;
import norvivex.plugins.record.view.list_positions.RecordPositionFilterState;
import norvivex.settings.Settings;
import norvivex.settings.SettingsObserver;
import norvivex.settings.SettingsPresenter;

public class RecordPlugin extends Plugin implements SettingsObserver, MediadataListener {
    public static final int SHORTCUT = 8;
    private static final Logger logger = LoggerFactory.getLogger(RecordPlugin.class.getName());
    /**
     * Equals 86,400,000 ms. The 24L makes the product a long.
     */
    static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;
    /**
     * The first retention run starts 60 s after enable(). Later runs start 6 h (21,600 s) after
     * the previous run ends, because the task is scheduled with a fixed delay.
     */
    private static final long HISTORY_RETENTION_INITIAL_DELAY_SECONDS = 60;
    private static final long HISTORY_RETENTION_PERIOD_SECONDS = 6 * 60 * 60;
    /**
     * Loaded once at class initialisation for the global locale, so a locale change after that is
     * not picked up.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle(RecordPlugin.class.getName(), Globals.getLocale());

    private final RecordSettings recordSettings;
    private final MediaSampleService audioSampleService;
    private final AudioSampleInfoService audioSampleInfoService;
    private final AudioSampleRecordService audioSampleRecordService;
    private final PositionHistoryService positionHistoryService;
    private final MessageHistoryService messageHistoryService;
    private final PlayerService playerService;

    private final AudioSampleUserSessionService userSessionService;
    private RecordPluginViewController viewController;
    private final RecordPositionFilterState positionFilterState = new RecordPositionFilterState();

    /**
     * The five record flags are rewritten only by onSettingsChanged. toSaveData and the
     * isRecord... getters read them.
     */
    private boolean recordAudioEnabled = false;
    private boolean recordVideoEnabled = false;
    private boolean recordChatEnabled = false;
    private boolean recordGpsEnabled = false;
    private boolean recordIndoorEnabled = false;
    /**
     * Created in enable(). Stopped in disable(), or by its own tick once the plugin is disabled.
     */
    private Timeline checkSchedulerTimer = null;
    /**
     * Null whenever no retention schedule is running; startHistoryRetention and
     * stopHistoryRetention both rely on that.
     */
    private ScheduledExecutorService historyRetentionExecutor = null;

    /**
     * Only builds the objects and starts nothing. audioSampleService is shared by the record
     * service and the player service, and userSessionService is shared by the info service, so all
     * of them see the same stored samples and sessions.
     */
    public RecordPlugin() {
        mWeight = 500;
        recordSettings = NorvivexDC.SETTINGS.getSettings(RecordSettings.class);
        pluginToggleButton = new TSPluginToggleButton(getName(), Globals.SVG_BUNDLE.getString("recordPluginIcon"), mWeight);
        
        LocalMediaSampleRepository audioSampleRepository = new LocalMediaSampleRepository();
        AudioSampleInfoRepository audioSampleInfoRepository = new AudioSampleInfoRepository();
        AudioSampleUserSessionRepository userSessionRepository = new AudioSampleUserSessionRepository();
        
        userSessionService = new AudioSampleUserSessionService(userSessionRepository);
        audioSampleService = new MediaSampleService(audioSampleRepository);
        audioSampleInfoService = new AudioSampleInfoService(audioSampleInfoRepository, userSessionService);
        audioSampleRecordService = new AudioSampleRecordService(audioSampleService, audioSampleInfoService);
        positionHistoryService = new PositionHistoryService(this);
        messageHistoryService = new MessageHistoryService(this);
        playerService = new PlayerService(audioSampleService);
    }

    public static String getResourceByName(String name) {
        try {
            // Falls back to the key itself when the bundle is missing or the key is absent,
            // because the MissingResourceException is caught below.
            return bundle != null ? bundle.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    @Override
    public Integer getShortcutIndex() {
        return SHORTCUT;
    }

    @Override
    public Node getView() {
        // viewController is set only in enable() and cleared in disable(), so this is valid only
        // while the plugin is enabled.
        return viewController.getView();
    }

    @Override
    public Image getIcon() {
        return null;
    }

    /**
     * @return Название плагина
     */
    @Override
    public String getName() {
        return getResourceByName("title") + shortcutToString(getShortcutIndex());
    }

    /**
     * @return Обработчик протокола плагина, вызываемый в соответствующие моменты времени
     */
    @Override
    public ProtocolHandler getProtocolHandler() {
        // The message history service also serves as this plugin's protocol handler, so it
        // receives protocol events as well as being trimmed by retention.
        return messageHistoryService;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        // Each call builds a new presenter, but every presenter edits the same recordSettings
        // instance that this plugin observes.
        return new RecordSettingsPresenter(recordSettings);
    }

    @Override
    public void enable() {
        messageHistoryService.start();
        positionHistoryService.start();
        // The history services are started before the view controller is built, because the view
        // is handed those services.
        viewController = new RecordPluginViewController(audioSampleInfoService, positionHistoryService,
                messageHistoryService, positionFilterState);
        viewController.start();
        // init() runs before start() for both services, and disable() later calls stop() before
        // reset() in the mirror order.
        audioSampleRecordService.init();
        playerService.init();
        audioSampleRecordService.start();
        playerService.start();
        recordSettings.addSettingsObserver(this);
        ConnectionPlugin.getConnectionService().addListener(positionHistoryService);
        // Must be set before the onSettingsChanged call below, because that call pushes recorder
        // state to the view only when enabled is true.
        enabled = true;
        onSettingsChanged(recordSettings, -1); // Включить устройства записи при включении плагина
        // Re-evaluating every 10 s lets a scheduled start take effect within about 10 s without
        // any settings change. Timeline handlers run on the JavaFX application thread.
        checkSchedulerTimer = new Timeline(new KeyFrame(Duration.millis(10000), event -> onCheckScheduler(event), new KeyValue[0]));
        checkSchedulerTimer.setCycleCount(Timeline.INDEFINITE);
        checkSchedulerTimer.play();
        startHistoryRetention();
    }

    /**
     * Периодически пересчитывает состояние записи по расписанию; останавливает таймер, если плагин отключён
     */
    private void onCheckScheduler(ActionEvent actionEvent) {
        // A tick that fires after disable() stops the timer, so a stale tick does not recompute
        // the flags.
        if (enabled)
            onSettingsChanged(recordSettings, -1);
        else
            checkSchedulerTimer.stop();
    }

    private void startHistoryRetention() {
        // Shutting down any earlier executor first keeps a repeated enable() from leaving two
        // retention schedules running.
        stopHistoryRetention();
        historyRetentionExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "record-history-retention");
            // As a daemon thread, the executor does not keep the JVM alive at exit.
            thread.setDaemon(true);
            return thread;
        });
        historyRetentionExecutor.scheduleWithFixedDelay(this::runHistoryRetention,
                HISTORY_RETENTION_INITIAL_DELAY_SECONDS,
                HISTORY_RETENTION_PERIOD_SECONDS,
                TimeUnit.SECONDS);
    }

    private void stopHistoryRetention() {
        // The field is read into a local and nulled before shutdown, so a concurrent start sees
        // the cleared field. shutdownNow also interrupts a run in progress.
        ScheduledExecutorService executor = historyRetentionExecutor;
        historyRetentionExecutor = null;
        if (executor != null)
            executor.shutdownNow();
    }

    private void runHistoryRetention() {
        // The catch of every Throwable matters: if a scheduleWithFixedDelay task throws, the
        // executor suppresses all later runs.
        try {
            // This guard covers a run that was already dispatched when disable() cleared the flag.
            if (!enabled)
                return;
            long cutoff = historyRetentionCutoff(System.currentTimeMillis(),
                    recordSettings.getRecordHistoryRetentionDays());
            trimLocalHistory(positionHistoryService, messageHistoryService, cutoff);
        } catch (Throwable t) {
            logger.error("Local history retention run failed", t);
        }
    }

    static long historyRetentionCutoff(long nowMillis, int retentionDays) {
        // Retention is clamped to at least one day. For example, retentionDays 0 or -3 becomes 1.
        // With now = 1,000,000,000,000 and 7 days the cutoff is 1,000,000,000,000 - 604,800,000 =
        // 999,395,200,000. days * MILLIS_PER_DAY is computed as a long, so large day counts do not
        // overflow an int.
        int days = Math.max(1, retentionDays);
        return nowMillis - days * MILLIS_PER_DAY;
    }

    static void trimLocalHistory(PositionHistoryService positionHistoryService,
                                 MessageHistoryService messageHistoryService,
                                 long cutoff) {
        // Each service may be null independently; both receive the same cutoff.
        if (positionHistoryService != null)
            positionHistoryService.trim(cutoff);
        if (messageHistoryService != null)
            messageHistoryService.trim(cutoff);
    }

    @Override
    public void disable() {
        // Clearing enabled first makes packet callbacks, scheduler ticks and retention runs that
        // are still in flight return without acting.
        enabled = false;
        stopHistoryRetention();
        checkSchedulerTimer.stop();
        recordSettings.removeSettingsObserver(this);
        ConnectionPlugin.getConnectionService().removeListener(positionHistoryService);
        playerService.stop();
        audioSampleRecordService.stop();
        playerService.reset();
        audioSampleRecordService.reset();
        // The view is stopped and dropped before the history services it was built with are
        // stopped.
        viewController.stop();
        viewController = null;
        messageHistoryService.stop();
        positionHistoryService.stop();
    }

    @Override
    public void onBeforeDisconnected() {
        super.onBeforeDisconnected();
        // Position filter choices do not survive a disconnect.
        positionFilterState.clear();
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    /**
     * Слушатель изменений настроек плагина 'Запись'
     * @param settings ignored
     * @param key ignored
     */
    @Override
    public void onSettingsChanged(Settings settings, int key) {
        // Включить/отключить записи аудио/видео/текста/координат в зависимости от настроек плагина
        Collection<Scheduler> schedulers = RecordSettingsPresenter.getSchedulerFromSettings(recordSettings);
        Scheduler actualScheduler = getActualRecorderConfig(schedulers);
        if (actualScheduler == null) {
            // With no applicable schedule every kind of recording is switched off, including when
            // no schedule is enabled or none has days.
            recordAudioEnabled = recordVideoEnabled = recordChatEnabled = recordGpsEnabled = recordIndoorEnabled = false;
        } else {
            recordAudioEnabled = actualScheduler.getServices().contains(Scheduler.Services.Audio);
            recordVideoEnabled = actualScheduler.getServices().contains(Scheduler.Services.Video);
            recordChatEnabled = actualScheduler.getServices().contains(Scheduler.Services.Messages);
            recordGpsEnabled = actualScheduler.getServices().contains(Scheduler.Services.Gps);
            recordIndoorEnabled = actualScheduler.getServices().contains(Scheduler.Services.Indoor);
        }
        // Before enable() finishes, or after disable(), only the flags change and the view is left
        // alone.
        if (enabled && viewController != null)
            viewController.viewRecorderState(recordAudioEnabled, recordVideoEnabled, recordChatEnabled, recordGpsEnabled, recordIndoorEnabled);
    }

    /**
     * Поиск ближайшей к текущей дате настройки (расписания) записи
     * @param schedulers расписания
     * @return расписание записи ближайшее к текущей дате или null, если такого не найдено
     */
    private static Scheduler getActualRecorderConfig(Collection<Scheduler> schedulers) {
        // Returns null when the collection is empty, and also when no enabled schedule lists any
        // day.
        if (schedulers.size() == 0)
            return null;
        Date currentDate;
        Calendar calendar = Calendar.getInstance();
        long minDelta = Long.MAX_VALUE;
        // 604,800,000 ms, which still fits in the int arithmetic used here.
        long checkPeriodMs = 1 * 7 * 24 * 60 * 60 * 1000; // 1 неделя (поиск ближайшей к текущей дате настройки (расписания) записи)
        Scheduler result = null;
        for (Scheduler scheduler : schedulers) {
            if (!scheduler.isEnabled())
                continue;
            // getTime() is taken as seconds from midnight. For example, 30,600 gives hour 8 and
            // minute 30. Seconds and milliseconds keep the current clock values.
            int hour = scheduler.getTime() / 3600 % 24;
            int min = scheduler.getTime() / 60 % 60;
            if (scheduler.getDays().size() == 0)
                continue;
            for (Scheduler.Days day : scheduler.getDays()) {
                calendar.setTime(new Date());
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, min);
                // Maps an index to Calendar's SUNDAY=1..SATURDAY=7, so index 0 gives 1, index 6
                // gives 7 and index 7 wraps to 1.
                calendar.set(Calendar.DAY_OF_WEEK, day.getIndex() % 7 + 1);
                currentDate = calendar.getTime();
                long timeInMillis = System.currentTimeMillis();
                long delta;
                delta = timeInMillis - calendar.getTimeInMillis(); // разница в милисекундах текущей даты и даты настроечного расписания
                // A negative delta means this start time lies later in the current calendar week,
                // so a week is added to measure from its previous occurrence. For example, if it
                // is Wednesday 10:00, Monday 08:30 gives about 49.5 h and Thursday 09:00 gives -23
                // h + 168 h = 145 h, so Monday wins.
                if (delta < 0) {
                    delta += checkPeriodMs; // отрицательное поправить к разнице до следующей недели
                    currentDate = new Date(currentDate.getTime() - checkPeriodMs);
                }
                // The smallest delta is the latest start that has already passed. On a tie, the
                // earlier entry in iteration order is kept because the comparison is strict.
                if (delta < minDelta) {
                    result = scheduler;
                    minDelta = delta;
                }
            }
        }
        return result;
    }

    public MediaSample getAudioSampleByPath(String path) throws IOException {
        MediaSample audioSample = audioSampleService.getByPath(path);
        // The sample is renamed to its path so that the player methods keyed by name can find it
        // after saveMediaSample.
        audioSample.setName(path);
        playerService.saveMediaSample(audioSample);
        return audioSample;
    }

    /**
     * Listeners and playback commands are keyed by sample name, which must match the name of a
     * sample saved in the player service.
     */
    public void addPlayerServiceListener(String mediaSampleName, Consumer<MediaSample> consumer) {
        playerService.addListener(mediaSampleName, consumer);
    }

    public void removePlayerServiceListener(String mediaSampleName) {
        playerService.removeListener(mediaSampleName);
    }

    public void playAudioSample(String mediaSampleName) {
        playerService.play(mediaSampleName);
    }

    public void pauseAudioSample(String mediaSampleName) {
        playerService.pause(mediaSampleName);
    }

    public void stopAudioSample(String mediaSampleName) {
        playerService.stop(mediaSampleName);
    }

    public void requestDecryptionKey(MediaSample mediaSample) {
        playerService.requestDecryptionKey(mediaSample);
    }

    // region Слушатель плагина отправки и получения аудио
    /**
     * Слушатель плагина отправки и получения аудио.
     * Вызывается при отправке медиапакета текущим пользователем (см. {@link MediadataListener#onMediadataSent(byte[])})
     */
    @Override
    public void onMediadataSent(byte[] data) {
        // Контролирует запись исходящих голосовых пакетов
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser != null) {
            toSaveData(data, currentUser.getId());
        }
    }


    /**
     * Слушатель плагина отправки и получения аудио.
     * Вызывается при получении медиапакета от пользователя (см. {@link MediadataListener#onMediadataReceived(byte[], User)})
     */
    @Override
    public void onMediadataReceived(byte[] data, User user) {
        // Контролирует запись входящих голосовых пакетов
        if (user != null) {
            toSaveData(data, user.getId());
        }
    }

    private void toSaveData(byte[] data, int id) {
        // Either audio or video recording passes this gate; the packet kind is checked against the
        // matching flag below.
        if (enabled && (recordAudioEnabled || recordVideoEnabled)) {
            AudioSampleInfo rowInfo = audioSampleRecordService.getaudioSampleInfo(id);
            if (rowInfo == null)
                return; // нет информации о записи для этого пользователя
            AudioSampleRecordHolder recordHolder = audioSampleRecordService.getAudioSampleRecordHolder(rowInfo);
            // The rewritten buffer replaces data, so the video test and the record call both see
            // the packet with the user id and play time (0 when there is no holder) written in.
            data = RtpPacket.recorderVarsPutToBuffer(data, id, recordHolder == null ? 0 : recordHolder.getPlayTime());
            // A packet counts as video only when the top three bits of its first byte are zero and
            // its parsed payload type is 96; anything else is treated as audio.
            boolean video = (((data[0] >> 5) & 0x7) == 0) && RtpPacket.getVideoPacketPayloadType(data, data.length, new AtomicInteger()) == 96;
            // Производить запись если это в зависимости от типа пакета - аудио или видео и включена опция записи видео или аудио
            if ((video && recordVideoEnabled) || (!video && recordAudioEnabled))
                audioSampleRecordService.onVoiceReceivedOrSent(data, id, rowInfo, recordHolder);
        }
    }

    // endregion

    public RecordPluginViewController getViewController() {
        return viewController;
    }

    /**
     * A null callback skips listener registration, and play then starts for whatever sample is
     * already saved under that name.
     */
    public void startPlay(String mediaSampleName, Consumer<MediaSample> onChangePlayPositionAction) {
        if (onChangePlayPositionAction != null)
            playerService.addListener(mediaSampleName, onChangePlayPositionAction);
        playerService.play(mediaSampleName);
    }

    public void startPlay(MediaSample mediaSample, Consumer<MediaSample> onChangePlayPositionAction) {
        // The sample is saved to the player only when a callback is given, so without a callback
        // it must already be known to the player under its name.
        if (onChangePlayPositionAction != null) {
            playerService.addListener(mediaSample.getName(), onChangePlayPositionAction);
            playerService.saveMediaSample(mediaSample);
        }
        playerService.play(mediaSample.getName());
    }

    public void stopPlay(String mediaSampleName) {
        playerService.stop(mediaSampleName);
    }

    public void stopPlay(MediaSample mediaSample) {
        stopPlay(mediaSample.getName());
    }

    public void pausePlay(String mediaSampleName) {
        playerService.pause(mediaSampleName);
    }

    public void pausePlay(MediaSample mediaSample) {
        pausePlay(mediaSample.getName());
    }

    public void recordChanged() {
        playerService.recordChanged();
    }

    public void setMediaSample(MediaSample mediaSample) {
        if (playerService != null)
            playerService.saveMediaSample(mediaSample);
    }

    /**
     * The getters return the flags from the last schedule evaluation, which is refreshed every 10
     * s while the plugin is enabled.
     */
    public boolean isRecordGpsEnabled() {
        return recordGpsEnabled;
    }

    public boolean isRecordChatEnabled() {
        return recordChatEnabled;
    }

    public boolean isRecordIndoorEnabled() {
        return recordIndoorEnabled;
    }

    public AudioSampleRecordService getAudioSampleRecordService() {
        return audioSampleRecordService;
    }

    public AudioSampleInfoService getAudioSampleInfoService() {
        return audioSampleInfoService;
    }

    public PositionHistoryService getPositionHistoryService() {
        return positionHistoryService;
    }

    public MessageHistoryService getMessageHistoryService() {
        return messageHistoryService;
    }
}
