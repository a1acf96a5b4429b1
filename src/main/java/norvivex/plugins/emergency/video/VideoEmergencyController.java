/*
 * Keeps the emergency video screen in step with emergency channels and incoming video frames,
 * using a user's session id, which also serves as the frame ssrc, as the tile key.
 * onEmergencyChannelStarted records or drops channels; showEmergencyScreen and
 * processEmergencyChannel add or remove tiles and toggle the main window's plugin tab, deferring
 * channels to a postponed list while no main window exists. enable drains that list and registers
 * with the video call plugin as a frame listener; disable unregisters and clears all state. Frames
 * from emergency channels go to the screen, first triggering showEmergencyScreen when the session
 * has no tile or the screen is hidden.
 */
package norvivex.plugins.emergency.video;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.MainWindowController;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.modules.multimedia.data.stream.VideoStreamListener;
import norvivex.plugins.channel.ChannelService;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.emergency_acknowledge.EmergencyAcknowledgePlugin;
import norvivex.plugins.video_call.VideoCallPlugin;

public class VideoEmergencyController implements VideoStreamListener {
    private static final Logger logger = LoggerFactory.getLogger(VideoEmergencyController.class.getName());
    private final VideoEmergencyScreen videoEmergencyScreen;
    private EmergencyPlugin emergencyPlugin = null;
    private BufferedImage blankScreen = null;

    /**
     * Emergency channels keyed by the emergent user's session; a removed channel drops its entry.
     */
    private final Map<Integer, Channel> emergencyChannels = new ConcurrentHashMap<>();
    /**
     * Sessions that currently have a tile on the screen; its size decides whether the plugin tab
     * is shown.
     */
    private final Map<Integer, Channel> videoEmergencyChannels = new ConcurrentHashMap<>();
    /**
     * Channels that arrived before a main window existed; the copy-on-write list lets the polling
     * thread iterate while other threads add to it.
     */
    private volatile List<Channel> postponed = new CopyOnWriteArrayList<>();

    /**
     * Looked up lazily and cached once the plugin manager returns a non-null plugin.
     */
    public EmergencyPlugin getEmergencyPlugin() {
        if (emergencyPlugin == null) {
            emergencyPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyPlugin.class);
        }
        return emergencyPlugin;
    }

    private VideoEmergencyController(VideoEmergencyScreen videoEmergencyScreen) {
        this.videoEmergencyScreen = videoEmergencyScreen;
    }

    /**
     * The controller creates and owns its screen; the constructor is private, so this is the only
     * way to build one.
     */
    public static VideoEmergencyController build() {
        VideoEmergencyScreen videoEmergencyScreen = new VideoEmergencyScreen();
        return new VideoEmergencyController(videoEmergencyScreen);
    }

    /**
     * A channel without an emergent user is ignored. A removed channel is dropped from the map
     * and, on the FX thread, passed to showEmergencyScreen to tear down its tile before the
     * acknowledge plugin is notified; a live channel is only recorded.
     */
    public void onEmergencyChannelStarted(Channel channel) {
        User emergentUser = EmergencyPlugin.getEmergentUser(channel);
        if (emergentUser != null) {
            if (channel.isRemoved()) {
                emergencyChannels.remove(emergentUser.getSession());
                Platform.runLater(() -> {
                    showEmergencyScreen(channel);
                    EmergencyAcknowledgePlugin eaPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyAcknowledgePlugin.class);
                    // The "emergency" config value defaults to -1 when absent; a non-numeric value
                    // makes parseInt throw NumberFormatException inside the FX task.
                    int emergencyUserId = Integer.parseInt(channel.getConfigOrDefault("emergency", "-1"));
                    eaPlugin.onAcknowledgeRequestedProcess(emergencyUserId);
                });
            } else {
                emergencyChannels.put(emergentUser.getSession(), channel);
            }
        }
    }

    /**
     * A null channel is ignored. Without a main window only live channels are postponed and
     * removed ones are discarded; otherwise the channel is processed at once.
     */
    public void showEmergencyScreen(Channel channel) {
        MainWindowController mainWindowController = MainWindowController.getInstance();
        if (channel == null) return;
        if (mainWindowController == null) {
            if (!channel.isRemoved()) {
                // Если окно недоступно, помещаю канал в список отложенных
                if (postponed == null) {
                    postponed = new CopyOnWriteArrayList<>();
                }
                postponed.add(channel);
            }
            return;
        } else {
            processEmergencyChannel(channel, mainWindowController);
        }
    }

    private void processEmergencyChannel(Channel channel, MainWindowController mainWindowController) {
        User emergentUser = EmergencyPlugin.getEmergentUser(channel);
        if (!channel.isRemoved() && emergentUser != null) {
            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            // Tiles are added only when the current user's "v_em" setting is exactly "1";
            // otherwise an incoming live channel changes nothing.
            if (currentUser != null && "1".equals(currentUser.getConfigOrDefault("v_em", "0"))) {
                // Если текущий пользователь включил разрешение на прием видео для экстренной связи
                // Если канал с таким же именем уже был, то удаляем его прежний экран и начинаем пушить новые данные
                for (Map.Entry<Integer, Channel> videoChannelEntry : videoEmergencyChannels.entrySet()) {
                    // Removing from the ConcurrentHashMap while iterating its entry set is allowed
                    // and throws no ConcurrentModificationException.
                    if (channel.getName().equals(videoChannelEntry.getValue().getName())) {
                        videoEmergencyScreen.onCallStopped(videoChannelEntry.getKey());
                        videoEmergencyChannels.remove(videoChannelEntry.getKey());
                    }
                }
                videoEmergencyScreen.onCallStarted(emergentUser.getSession());
                // The value stored is the user's current channel rather than the channel argument.
                videoEmergencyChannels.put(emergentUser.getSession(), emergentUser.getChannel());

                // The tab is shown only on the transition from zero tiles to one.
                if (videoEmergencyChannels.size() == 1) {
                    // если вошла первая видеоэкстренка, то добавляем свое верхнее меню: plugin control buttons
                    mainWindowController.showPluginTab(true, getEmergencyPlugin());
                }
            }
        } else {
            if (emergentUser != null) {
                // если мы получили канал на удаление, то будем искать его в собственном списке
                int toRemoveChannelSession = -1;
                // Matching is by channel id; if several sessions match, the last one visited wins,
                // and -1 means none was found.
                for (Map.Entry<Integer, Channel> videoChannelEntry : videoEmergencyChannels.entrySet()) {
                    if (videoChannelEntry.getValue().getId() == channel.getId()) {
                        toRemoveChannelSession = videoChannelEntry.getKey();
                    }
                }

                if (toRemoveChannelSession >= 0) {
                    videoEmergencyChannels.remove(toRemoveChannelSession);
                    videoEmergencyScreen.onCallStopped(toRemoveChannelSession);
                }
            }

            // Reached for removed channels and for a missing emergent user alike; the tab is
            // hidden whenever no tiles remain.
            if (videoEmergencyChannels.size() == 0) {
                mainWindowController.showPluginTab(false, getEmergencyPlugin());
            }
        }
    }

    @Override
    public void onFrameReceived(int ssrc, BufferedImage image) {
        // The ssrc is treated as a session id; frames from sessions not online are dropped.
        User user = ChannelService.getOnlineUserBySessionId(ssrc);
        if (user == null) return;

        Channel channel = user.getChannel();

        if (channel == null || channel.isRemoved()) return; // не должно случиться - видим что прилетел onFrameReceived, но пользователя связанного с ssrc нет в нужном канале
        if (!EmergencyPlugin.isChannelEmergency(channel)) return;
        // Showing the screen is queued on the FX thread while the frame is pushed immediately, and
        // the screen drops frames for sessions without a tile, so frames arriving before the tile
        // is built are lost.
        if (!videoEmergencyChannels.containsKey(ssrc) || !videoEmergencyScreen.isVisible()) {
            Platform.runLater(() -> showEmergencyScreen(user.getChannel()));
        }

        videoEmergencyScreen.pushVideoStream(ssrc, image);
    }

    @Override
    public void onLocalCameraFrameReceived(BufferedImage image) {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null || currentUser.getChannel() == null) return;
        // Local camera frames are routed as the current user's own session.
        this.onFrameReceived(currentUser.getSession(), image);
    }

    public VideoEmergencyScreen getVideoCallScreen() {
        return videoEmergencyScreen;
    }

    public boolean isActualVideoEmergency() {
        return videoEmergencyChannels.size() > 0;
    }

    public void enable() {
        // Postponed channels are handled on a background thread, while listener registration
        // happens on the FX thread.
        processPostponedChannels();
        Platform.runLater(() -> {
            VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);
            videoCallPlugin.addVideoFrameListener(this);
        });
    }

    public void disable() {
        // The plugin is looked up on the calling thread, while listener removal and screen
        // clearing run later on the FX thread; the maps are cleared immediately.
        VideoCallPlugin videoCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(VideoCallPlugin.class);

        Platform.runLater(() -> {
            videoCallPlugin.removeVideoFrameListener(this);
            videoEmergencyScreen.clear();
        });
        postponed.clear();
        videoEmergencyChannels.clear();
        emergencyChannels.clear();
    }

    private void processPostponedChannels() {
        // While no main window exists and the list is non-empty, the method sleeps 500 ms and
        // calls itself, starting a new thread each retry; interruption is ignored. Once a window
        // exists, each channel is processed on the FX thread.
        new Thread(() -> {
            MainWindowController mainWindowController = MainWindowController.getInstance();
            if (mainWindowController == null) {
                if (postponed == null || postponed.size() == 0) {
                    return;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }
                processPostponedChannels();
            } else {
                for (Channel channel : postponed) {
                    Platform.runLater(() -> {
                        processEmergencyChannel(channel, mainWindowController);
                    });
                }
                postponed.clear();
            }

        }).start();
    }
}
