/*
 * Gates push-to-talk on channels whose config sets select_channel_to_ptt to "1". After the channel
 * is selected, clicked again, or voice is sent, PTT stays allowed for a configurable number of
 * seconds. The plugin listens to the current user, to outgoing audio and to individual calls, and
 * these events reset lastSelectTime. A repeating Ticker task recomputes the remaining seconds and
 * notifies registered listeners whenever that whole-second value changes. disable stops the task,
 * detaches the plugin from the user, audio and call sources, and zeroes the selection time.
 */
package norvivex.plugins.select_to_ptt;

import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.audio.AudioListener;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.ticker.Ticker;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.Channel;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.idividualcall.IndividualCall;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallObserver;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.remote_recording.RemoteRecordingPlugin;
import norvivex.settings.SettingsPresenter;

public class SelectToPttPlugin extends Plugin implements
        OnUserChangeListener,
        AudioListener,
        IndividualCallObserver
{
    private static final Logger logger = LoggerFactory.getLogger(SelectToPttPlugin.class.getName());
    private static final ResourceBundle bundle = ResourceBundle.getBundle(SelectToPttPlugin.class.getName(), Globals.getLocale());

    /**
     * Used when there is no current channel or its timeout config cannot be parsed.
     */
    private static final int DEFAULT_INITIAL_TIMEOUT = 10;  // seconds

    /**
     * forEach on a CopyOnWriteArrayList walks a snapshot, so a listener may add or remove
     * listeners during a notification without breaking the iteration.
     */
    private final List<SelectToPttPluginListener> listeners = new CopyOnWriteArrayList<>();

    private Future<?> timerTask;

    private Channel selectedChannel;

    private volatile User boundUser;
    /**
     * Epoch seconds of the last reset. disable sets it to 0, which makes getTimeLeft return 0
     * until the next reset.
     */
    private volatile long lastSelectTime;
    /**
     * Last remaining-seconds value reported to listeners. It starts at 0, so the first nonzero
     * value triggers a notification.
     */
    private volatile int lastTimeLeft;

    public SelectToPttPlugin() {
        mWeight = 1000;

        pluginToggleButton = new TSPluginToggleButton(getName(), mWeight);
    }

    /**
     * Falls back to the key itself when the bundle is null or the lookup throws, for example on a
     * missing key.
     */
    public static String getResourceByName(String p_name) {
        String result;

        try {
            result = bundle != null ? bundle.getString(p_name) : p_name;
        } catch (Exception e) {
            result = p_name;
        }

        return result;
    }

    @Override
    public Node getView() {
        return null;
    }

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }

    @Override
    public void enable() {
        enabled = true;

        bindCurrentUser();

        Globals.SERVICE.addAudioListener(this);

        IndividualCallPlugin individualCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        IndividualCallManager individualCallManager = individualCallPlugin.getManager();
        if (individualCallManager != null) {
            individualCallManager.addObserver(this);
        }

        startUpdateTimer();

        // Resetting here opens a fresh window, so PTT is allowed right after enabling.
        updateLastSelectTime();
    }

    @Override
    public void disable() {
        enabled = false;

        stopUpdateTimer();

        IndividualCallPlugin individualCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        IndividualCallManager individualCallManager = individualCallPlugin.getManager();
        if (individualCallManager != null) {
            individualCallManager.removeObserver(this);
        }

        Globals.SERVICE.removeAudioListener(this);

        unbindUser();

        selectedChannel = null;
        lastSelectTime = 0;
    }

    @Override
    public void onConnected() {
        if (enabled) {
            bindCurrentUser();
        }
    }

    @Override
    public void onDisconnected() {
        unbindUser();
    }

    private void bindCurrentUser() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // Switching to a different user first removes the listener from the old one; a null
        // current user just leaves nothing bound.
        if (currentUser != boundUser) {
            unbindUser();
        }

        if (currentUser != null) {
            currentUser.addOnUserChangeListener(this);
            boundUser = currentUser;
        }
    }

    private void unbindUser() {
        User user = boundUser;
        boundUser = null;

        if (user != null) {
            user.removeOnUserChangeListener(this);
        }
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    @Override
    public void onUserChanged(User user) {
        // The window restarts only when isChanged(1) holds and the channel plugin's current
        // channel differs from the remembered one. Reselecting the same channel does nothing here;
        // onChannelClicked covers that case.
        if (user != null && user.isChanged(1)) {
            // Юзер выбирает канал.

            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            Channel currentChannel = channelPlugin.getCurrentChannel();
            if (currentChannel != null && !currentChannel.equals(selectedChannel)) {
                selectedChannel = currentChannel;
                updateLastSelectTime();
                listeners.forEach(SelectToPttPluginListener::onSelectToPttStateUpdated);
            }
        }
    }

    @Override
    public void onVoiceSent(byte[] data, User currentUser, Channel currentChannel) {
        RemoteRecordingPlugin remoteRecordingPlugin = Globals.SERVICE.getPluginManager().getPlugin(RemoteRecordingPlugin.class);
        // Во время удаленной записи передача не обновляет время выбора канала.
        if (remoteRecordingPlugin.isRecording(currentUser.getId()))
            return;

        IndividualCallPlugin individualCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        IndividualCallManager individualCallManager = individualCallPlugin.getManager();
        boolean isIndividualCall = individualCallManager != null && individualCallManager.isInActiveCall();

        // Разговор в индивидуальном вызове не обновляет время выбора канала.
        if (isIndividualCall) {
            return;
        }

        // Sending voice on the channel counts as activity and restarts the countdown.
        updateLastSelectTime();
    }

    @Override public void onVoiceReceived(byte[] data, User fromUser, Channel userChannel) {
    }

    @Override public void newIndividualCall(IndividualCall call) {
    }

    /**
     * Listeners are told to re-query, since isNeededSelect returns false while a call is active.
     */
    @Override
    public void individualCallUpdated(IndividualCall call) {
        // При регистрации индивидуального вызова можно нажимать на PTT.

        listeners.forEach(SelectToPttPluginListener::onSelectToPttStateUpdated);
    }

    public void onChannelClicked(Channel channel) {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();

        // Чтобы таймер обнулился при повторном нажатии на текущий канал.
        if (currentChannel != null && channel != null && currentChannel.getId()==channel.getId()) {
            updateLastSelectTime();
        }
    }

    /**
     * Returns true only when there is a current channel, no active individual call, and that
     * channel's select_channel_to_ptt config equals "1"; a missing key defaults to "0".
     */
    public boolean isNeededSelect() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();

        if (currentChannel == null)
            return false;

        IndividualCallPlugin individualCallPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        IndividualCallManager individualCallManager = individualCallPlugin.getManager();
        boolean isIndividualCall = individualCallManager != null && individualCallManager.isInActiveCall();

        // При регистрированном индивидуальном разговоре можно нажимать на PTT.
        if (isIndividualCall)
            return false;

        // Выбор канала для ПТТ включен?
        return "1".equals(currentChannel.getConfigOrDefault("select_channel_to_ptt", "0"));
    }

    /**
     * Example: gating on with 3 seconds left gives true; gating on with 0 left gives false; gating
     * off always gives true.
     */
    public boolean canStartPtt() {
        return !isNeededSelect() || getTimeLeft() > 0;
    }

    public int getInitialTimeout() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();

        if (currentChannel == null)
            return DEFAULT_INITIAL_TIMEOUT;

        int initialTimeout = DEFAULT_INITIAL_TIMEOUT;
        try {
            String config = currentChannel.getConfigOrDefault("select_channel_to_ptt_timeout", String.valueOf(DEFAULT_INITIAL_TIMEOUT));
            // A non-numeric value is logged and the default of 10 is kept.
            initialTimeout = Integer.parseInt(config);
        } catch (Exception exception) {
            logger.error(ExceptionUtils.buildStackTrace(exception));
        }

        return initialTimeout;
    }

    public int getTimeLeft() {
        // Integer division drops the milliseconds. Example: timeout 10, lastSelectTime 1000 and a
        // clock of 1004.9 s give 10 - (1004 - 1000) = 6.
        int timeLeft = getInitialTimeout() - (int) (System.currentTimeMillis()/1000 - lastSelectTime);

        // Clamped so an expired window reports 0 rather than a negative count.
        return Math.max(timeLeft, 0);
    }

    private void startUpdateTimer() {
        // The previous handle is passed to Ticker.stop before being replaced, so calling enable
        // twice does not lose track of the earlier task.
        Ticker.stop(timerTask);

        timerTask = Ticker.start(() -> {
            // Exceptions are caught inside the task so a failure is logged instead of escaping the
            // Ticker callback.
            try {
                checkUpdated();
            } catch (Exception exception) {
                logger.error(ExceptionUtils.buildStackTrace(exception));
            }
        }, 300L);
    }

    private void stopUpdateTimer() {
        Ticker.stop(timerTask);
    }

    private void updateLastSelectTime() {
        lastSelectTime = System.currentTimeMillis() / 1000;

        // Checking immediately lets listeners see the reset without waiting for the next tick.
        checkUpdated();
    }

    private void checkUpdated() {
        int timeLeft = getTimeLeft();
        // Listeners fire only on a change of the whole-second value, for example from 6 to 5, not
        // on every tick.
        if (timeLeft != lastTimeLeft) {
            lastTimeLeft = timeLeft;

            listeners.forEach(SelectToPttPluginListener::onSelectToPttStateUpdated);
        }
    }

    public void addListener(SelectToPttPluginListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SelectToPttPluginListener listener) {
        listeners.remove(listener);
    }
}
