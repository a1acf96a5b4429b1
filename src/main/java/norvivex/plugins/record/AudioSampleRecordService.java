/*
 * Collects incoming and outgoing voice packets into per-direction recordings and finalizes them
 * once they go quiet. Callers look up a holder by direction and type, then pass each packet to
 * onVoiceReceivedOrSent. That method creates the holder on the first packet, writes the data,
 * stamps the end time and records speaking users. While the service is started, a ticker every ten
 * seconds saves holders idle longer than that period, and stop saves every remaining holder.
 * Saving removes the holder from the shared list under the instance lock, closes its file,
 * deduplicates packets, fills in length, duration and state, and persists the sample info.
 */
package norvivex.plugins.record;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.ticker.Ticker;
import norvivex.model.User;
import norvivex.modules.multimedia.data.sample.MediaSample;
import norvivex.modules.multimedia.data.sample.MediaSampleState;
import norvivex.modules.multimedia.data.stream.PacketDataStream;
import norvivex.modules.player_video.data.sample.MediaSampleService;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.record.audio.info.AudioSampleInfo;
import norvivex.plugins.record.audio.info.AudioSampleInfoBuilder;
import norvivex.plugins.record.audio.info.AudioSampleInfoService;
import norvivex.plugins.record.audio.info.AudioSampleUserSessionBuilder;
import norvivex.plugins.record.audio.session.AudioSampleUserSession;
import norvivex.service.LifecycleService;

public class AudioSampleRecordService implements LifecycleService {

    /**
     * Serves as both the ticker interval and the idle threshold, in milliseconds.
     */
    private static final long SAVE_PERIOD = 10_000L;

    private final static Logger logger = LoggerFactory.getLogger(AudioSampleRecordService.class.getName());
    private final static AudioSampleInfoBuilder audioSampleInfoBuilder = new AudioSampleInfoBuilder();
    private final static AudioSampleUserSessionBuilder userSessionBuilder = new AudioSampleUserSessionBuilder();

    private final MediaSampleService audioSampleService;
    private final AudioSampleInfoService audioSampleInfoService;
    /**
     * Copy-on-write, so the ticker and lookups can iterate while packets add holders or save
     * removes them.
     */
    private final List<AudioSampleRecordHolder> recordHolders = new CopyOnWriteArrayList<>();

    /**
     * Volatile because the ticker thread reads it, skipping work before start finishes or after
     * stop begins.
     */
    private volatile boolean started;

    private Future<?> timerTask;

    public AudioSampleRecordService(MediaSampleService audioSampleService, AudioSampleInfoService audioSampleInfoService) {
        this.audioSampleService = audioSampleService;
        this.audioSampleInfoService = audioSampleInfoService;
    }

    @Override
    public void init() {
    }

    @Override
    public void start() {
        // The timer starts before the flag is set, so a tick that fires early returns at once.
        startSaveTimer();
        started = true;
    }

    @Override
    public void stop() {
        // Clearing the flag first keeps a new tick from selecting holders while saveAll runs; the
        // atomic remove in save guards the rest.
        started = false;
        stopSaveTimer();
        saveAll();
        // Removes any holder added after saveAll took its snapshot.
        recordHolders.clear();
    }

    @Override
    public void reset() {
    }

    public AudioSampleInfo getaudioSampleInfo(int fromUserId) {
        return audioSampleInfoBuilder.build(fromUserId);
    }

    /**
     * Returns the first holder whose direction and type equal the given info, or null when there
     * is none or the info is null.
     */
    public AudioSampleRecordHolder getAudioSampleRecordHolder(AudioSampleInfo audioSampleInfo) {
        return recordHolders.stream()
                .filter(recordHolder -> recordHolder.isDirectionAndTypeSame(audioSampleInfo))
                .findFirst()
                .orElse(null);
    }

    /**
     * Runs under the same lock as the removal in save, so no holder is removed midway through this
     * method. When both the info and the holder are null, the packet is dropped.
     */
    public synchronized void onVoiceReceivedOrSent(byte[] data, int fromUserId, AudioSampleInfo audioSampleInfo, AudioSampleRecordHolder recordHolder) {
        // Creating record holder only on first data packet
        if ((audioSampleInfo != null) && (recordHolder == null)) {
            // The sample starts with an empty audio list and the Initialization state; save later
            // sets its length, duration and Downloaded state.
            MediaSample mediaSample = new MediaSample(0L);
            mediaSample.setAudio(new LinkedList<>());
            mediaSample.setName(audioSampleInfo.getName());
            mediaSample.setState(MediaSampleState.Initialization);

            recordHolder = new AudioSampleRecordHolder(mediaSample, audioSampleInfo);
            recordHolders.add(recordHolder);
        }

        if (recordHolder != null) {
            recordHolder.saveMedia(data);
            // Refreshing the end time on every packet keeps the holder out of the ticker's idle
            // selection.
            recordHolder.getAudioSampleInfo().setEndTimestamp(System.currentTimeMillis());

            // The builder receives the existing sessions and a supplier, so the name is resolved
            // only when the builder calls it. A null result adds nothing.
            AudioSampleUserSession userSession = userSessionBuilder.buildIfNotExists(
                    data,
                    fromUserId,
                    () -> resolveParticipantName(fromUserId),
                    recordHolder.getAudioSampleInfo().getAudioSampleUserSessions()
            );
            if (userSession != null) {
                recordHolder.getAudioSampleInfo().getAudioSampleUserSessions().add(userSession);
            }
        }
    }

    /**
     * Returns null for an unknown user or any lookup failure, which is logged as a warning.
     * Without a channel plugin, the plain user name is used.
     */
    private static String resolveParticipantName(int userId) {
        try {
            User user = Globals.SERVICE.getUserManager().getUser(userId);
            if (user == null) {
                return null;
            }
            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            return channelPlugin != null ? channelPlugin.userToSpeakedSourceName(user) : user.getName();
        } catch (Exception exception) {
            logger.warn(String.format("Unable to resolve the participant label of user %s. %s", userId, ExceptionUtils.buildStackTrace(exception)));
            return null;
        }
    }

    private void startSaveTimer() {
        Ticker.stop(timerTask);
        timerTask = Ticker.start(() -> {
            if (!started) return;
            List<AudioSampleRecordHolder> audioSamplesToSave = recordHolders.stream()
                    .filter(recordHolder -> {
                        // Idle check: with an end time of 1000 and a period of 10000, the holder
                        // qualifies only after time 11000.
                        if (recordHolder.getAudioSampleInfo().getEndTimestamp() + SAVE_PERIOD < System.currentTimeMillis()) {
                            // Exempt holders are saved only once their target channel id is null
                            // or the channel no longer exists.
                            if (recordHolder.noPeriodicSave()) {
                                AudioSampleInfo audioSampleInfo = recordHolder.getAudioSampleInfo();
                                ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                                Integer toChannelId = audioSampleInfo.getToChannelId();
                                return toChannelId == null || channelPlugin.getChannel(toChannelId) == null;
                            }
                            return true;
                        }

                        return false;
                    })
                    .collect(Collectors.toList());

            // Collecting first and saving afterwards keeps removals out of the filtering pass.
            audioSamplesToSave.forEach(this::save);
        }, SAVE_PERIOD);
    }

    private void stopSaveTimer() {
        Ticker.stop(timerTask);
    }

    private void saveAll() {
        // Iterates the copy-on-write snapshot, so removals done by save do not disturb the loop.
        recordHolders.forEach(this::save);
    }

    private void save(AudioSampleRecordHolder recordHolder) {
        boolean success;
        synchronized (this) {
            // Only the caller whose remove succeeds finalizes the holder, so a tick and stop
            // racing on the same holder save it once.
            success = recordHolders.remove(recordHolder);
        }

        if (success) {
            try {
                recordHolder.closeTrack();

                MediaSample mediaSample = recordHolder.getMediaSample();
                mediaSample.setAudio(filterDuplicatedPackets(mediaSample.getAudio()));
                mediaSample.setAudioLen(mediaSample.getAudio().size());
                // Duration is 60 ms per packet: 500 packets give a date value of 30,000 ms.
                mediaSample.setDuration(new Date(mediaSample.getAudioLen() * 60L));
                mediaSample.setState(MediaSampleState.Downloaded);

                AudioSampleInfo audioSampleInfo = recordHolder.getAudioSampleInfo();

                // Any failure while finalizing is logged; the holder is already removed, so it is
                // not retried.
                audioSampleInfoService.create(audioSampleInfo);
            } catch (Exception exception) {
                logger.error(ExceptionUtils.buildStackTrace(exception));
            }
        }
    }

    /**
     * Drops a packet when the next one has the same session and sequence ids, so only the last of
     * a run of duplicates stays. For example, ids (5,1), (5,1), (5,2) keep the second and third
     * packets, and the last packet is always kept.
     */
    private List<byte[]> filterDuplicatedPackets(List<byte[]> packets) {
        List<byte[]> filteredPackets = new ArrayList<>();

        packets.forEach(packet -> {
            PacketDataStream packetDataStream = new PacketDataStream(packet);
            // The first byte is skipped; the session and sequence ids are read as the next two
            // long values and narrowed to int.
            packetDataStream.skip(1);
            int sessionId = (int)packetDataStream.readLong();
            int sequenceId = (int)packetDataStream.readLong();

            // The position comes from indexOf, which matches arrays by reference.
            int nextIndex = packets.indexOf(packet) + 1;
            if (nextIndex == packets.size()) {
                filteredPackets.add(packet);
                return;
            }

            byte[] nextPacket = packets.get(nextIndex);

            PacketDataStream nextPacketDataStream = new PacketDataStream(nextPacket);
            nextPacketDataStream.skip(1);
            int nextSessionId = (int)nextPacketDataStream.readLong();
            int nextSequenceId = (int)nextPacketDataStream.readLong();

            if (sessionId != nextSessionId || sequenceId != nextSequenceId) {
                filteredPackets.add(packet);
            }
        });

        return filteredPackets;
    }
}
