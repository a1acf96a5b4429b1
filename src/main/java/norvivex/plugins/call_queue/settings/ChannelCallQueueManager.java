/*
 * Keeps the current user's per-channel call queue settings in step with the live channel list.
 * start looks up the channel plugin, creates the storage service, subscribes to connection changes
 * and loads the settings. Each load clears the cached set, asks the service for the user's
 * settings on the configured server and port, and then reconciles them with the existing channels.
 * Reconciling copies the two accept flags onto each matching channel, rewrites settings whose
 * channel was renamed, and clears both flags on channels that have no setting. A second start
 * needs a stop first, because start returns early while already started.
 */
package norvivex.plugins.call_queue.settings;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.CallQueueChannelSetting;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.settings.datastorage.ChannelCallQueueService;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.service.ConnectionSettings;
import norvivex.service.NorvivexService;

public class ChannelCallQueueManager implements NorvivexService.ConnectionObserver {

    /**
     * Single shared instance, created lazily under the class lock in getInstance.
     */
    private static ChannelCallQueueManager instance;
    private ChannelPlugin channelPlugin;
    private ChannelCallQueueService service;
    private Set<CallQueueChannelSetting> queuedChannelsSettingList = new HashSet<>();
    private User acceptedUser = null;
    private Channel root;
    private boolean isStarted = false;

    public static synchronized ChannelCallQueueManager getInstance() {
        if (instance == null) {
            instance = new ChannelCallQueueManager();
        }
        return instance;
    }

    public void start() {
        // Prevents a second observer registration and a second service while the manager is
        // already running.
        if (isStarted)
            return;

        channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        service = new ChannelCallQueueService();
        isStarted = true;
        Globals.SERVICE.registerObserver(this);
        init(false);
    }

    @Override
    public void onConnectionStateChanged(int state) {
        // Only state 3 triggers a reload; every other state is ignored.
        if (state == 3)
            init(false);
    }

    @Override
    public void onError(int type, String details) {
    }

    public void stop() {
        Globals.SERVICE.unregisterObserver(this);
        service = null;
        queuedChannelsSettingList.clear();
        channelPlugin = null;
        isStarted = false;
        acceptedUser = null;
    }

    /**
     * The cache is cleared before the checks, so a stopped manager or a missing current user
     * leaves it empty.
     */
    private void init(boolean pruneStale) {
        queuedChannelsSettingList.clear();
        acceptedUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (!isStarted || acceptedUser == null)
            return;

        ConnectionSettings connectionSettings = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        String serverName = connectionSettings.getApplicationSetting(1);
        // The port setting must parse as an integer; otherwise parseInt throws before the fetch
        // happens.
        Integer port = Integer.parseInt(connectionSettings.getApplicationSetting(0));
        service.getAll(acceptedUser.getId(), serverName, port, this::acceptQueuedChannelList);
        // Runs on whatever the cache holds once getAll returns, so it sees the fetched settings
        // only if the callback has already replaced the set.
        checkAndUpdate(pruneStale);
    }

    private void checkAndUpdate(boolean pruneStale) {
        ChannelPlugin chPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        if (chPlugin == null)
            return;

        // When there are no stored settings, nothing is reconciled and channel flags are left as
        // they were.
        if (queuedChannelsSettingList.size() > 0) {
            queuedChannelsSettingList.forEach(channelSetting -> {
                if (!chPlugin.channelIsExists(channelSetting.getChannelId())) {
                    // Settings for vanished channels are deleted only on the pruning path from
                    // updateContacts; a reconnect or a start keeps them.
                    if (pruneStale)
                        service.remove(channelSetting.getUserId(), channelSetting.getServerName(), channelSetting.getServerPort(), channelSetting.getChannelId());
                } else {
                    String name = chPlugin.getActualChannelName(channelSetting.getChannelId());
                    Channel ch = chPlugin.getChannel(channelSetting.getChannelId());
                    if (ch != null) {
                        ch.isAcceptDynamicCallRequest().set(channelSetting.isAcceptDynamicCallRequest());
                        ch.isAcceptStaticCallRequestProperty().set(channelSetting.isAcceptStaticCallRequest());
                    }
                    // A rename writes the setting back with the current name and the same accept
                    // flags.
                    if (name != null && !name.equals(channelSetting.getChannelName())) {
                        service.update(new CallQueueChannelSetting(channelSetting.getUserId(), channelSetting.getServerName(), channelSetting.getServerPort(), channelSetting.getChannelId(),
                                false, channelSetting.isAcceptStaticCallRequest(), channelSetting.isAcceptDynamicCallRequest(), name));
                    }
                }
            });
            // Channels that lack any stored setting get both accept flags switched off.
            Set<Integer> tempIds = queuedChannelsSettingList.stream().map(CallQueueChannelSetting::getChannelId).collect(Collectors.toSet());
            chPlugin.getChannels().parallelStream().filter(i -> !tempIds.contains(i.getId())).forEach(i -> {
                i.isAcceptDynamicCallRequest().set(false);
                i.isAcceptStaticCallRequestProperty().set(false);
            });
        }
    }

    public boolean updateChannelList(Set<CallQueueChannelSetting> list) {
        // Goes through the shared instance rather than through this.
        instance.updateContacts(list);
        CallQueuePlugin callQueuePlugin = Globals.SERVICE.getPluginManager().getPlugin(CallQueuePlugin.class);
        callQueuePlugin.refreshDataAction();
        return true;
    }

    public Set<CallQueueChannelSetting> getQueuedChannelsList() {
        // Returns the live set. acceptQueuedChannelList replaces that set as a whole, so a
        // reference held by a caller can go stale.
        return queuedChannelsSettingList;
    }

    public Set<Channel> getAllChannels() {
        return new HashSet<>(channelPlugin.getChannels());
    }

    public boolean updateContacts(Set<CallQueueChannelSetting> list) {
        service.updateAll(list);
        // Reloads with pruning, so settings for removed channels are deleted after the bulk
        // update.
        init(true);
        return true;
    }

    /**
     * Synchronized on the instance. It stores the given set itself rather than a copy, then
     * refreshes the call queue plugin if that plugin is loaded.
     */
    private synchronized void acceptQueuedChannelList(Set<CallQueueChannelSetting> userChannels) {
        queuedChannelsSettingList = userChannels;
        CallQueuePlugin callQueuePlugin = Globals.SERVICE.getPluginManager().getPlugin(CallQueuePlugin.class);
        if (callQueuePlugin != null) {
            callQueuePlugin.refreshDataAction();
        }
    }

    public boolean removeCallQueueChannelSetting(CallQueueChannelSetting channel) {
        return service.remove(channel.getUserId(), channel.getServerName(), channel.getServerPort(), channel.getChannelId());
    }
}
