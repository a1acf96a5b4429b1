/*
 * Runs a favourite PTT tile that creates or rejoins a dynamic group call. A press picks a free
 * channel name. If the call recorded in lastDynamicCallId is still known, its channel is joined
 * through join-to-talk; otherwise the DGUC plugin is asked to create a new call for the resolved
 * participants. PTT change events set the tile state only while the current channel belongs to
 * that last call. Channel-added events take matching temporary channels as the tile's target and
 * tag them with the favourite's hash. start registers for PTT and channel events and stop removes
 * both registrations; every state change is written to a field and mirrored to the view on the
 * JavaFX thread.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple.handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.StringUtil;
import norvivex.model.Channel;
import norvivex.model.Ptt;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.DynamicCall;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.favorite_ptt.FavoritePtt;
import norvivex.plugins.favorite_ptt.FavoritePttState;
import norvivex.plugins.favorite_ptt.view.workspace.simple.FavoritePttViewController;
import norvivex.plugins.idividualcall.IndividualCallManager;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.join_to_talk.JoinToTalkPlugin;
import norvivex.plugins.workgroups.Workgroup;
import norvivex.plugins.workgroups.WorkgroupsPlugin;
import norvivex.service.NorvivexService;

public class DynamicChannelFavoritePttHandler implements FavoritePttHandler, Ptt.OnPttChangeListener, ChannelServiceListener {

    /**
     * Same prefix that onFavoritePttPressed uses to build the "#N" channel names.
     */
    public  static final String DYNAMIC_CHANNEL_PREFIX = DGUCPlugin.getResourceByName("dynamic_call") + " #";
    private static final Gson gson = new GsonBuilder().create();

    protected final NorvivexService.PttManager pttManager = Globals.SERVICE.getPttManager();
    protected final FavoritePttViewController viewController;
    protected final FavoritePtt favoritePtt;
    protected FavoritePttState favoritePttState;
    /**
     * Id of the last dynamic call created or adopted. newDynamicCall sets it from the current
     * time, and onChannelAdded sets it from a matching tagged channel. PTT events use it to
     * recognise the call, and release uses it to drop the pending start-PTT entry.
     */
    protected String lastDynamicCallId;

    protected ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
    protected DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
    /**
     * Hash of the dynamic channel name, recorded when a call is created or a tagged channel is
     * adopted.
     */
    protected int hashDynamicChannelName;

    public DynamicChannelFavoritePttHandler(FavoritePttViewController viewController, FavoritePtt favoritePtt) {
        this.viewController = viewController;
        this.favoritePtt = favoritePtt;
        this.favoritePttState = FavoritePttState.RELEASED;
    }

    @Override
    public void start() {
        // Both registrations are needed for onPttChange and the channel callbacks to fire; stop
        // removes them again.
        pttManager.getPtt().addOnPttChangeListener(this);
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.addListener(this);
        updateEnabled();
    }

    @Override
    public void stop() {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.removeListener(this);

        pttManager.getPtt().removeOnPttChangeListener(this);
    }

    @Override
    public void onFavoritePttPressed() {


        // Names of every channel currently known, used below to avoid reusing a name.
        List<String> channelNames = channelPlugin.getChannels().stream().map(Channel::getName).collect(Collectors.toList());

        // pick the first "<dynamic call> #N" name not used by an existing channel
        String channelName = DGUCPlugin.getResourceByName("dynamic_call") + " #1";
        // For example, if "#1" and "#2" are already taken, the loop stops at i = 3 and the name
        // ends in "#3".
        int i = 1;
        while(channelNames.contains(channelName)) {
            i++;
            channelName = DGUCPlugin.getResourceByName("dynamic_call") + " #" + i;
        }

        // Effectively final copy so the lambda below can capture the chosen name.
        final String cn = channelName;

        // If no call is found for the last id, a new call is built through newDynamicCall;
        // otherwise the known call's channel is joined instead of creating another one.
        DynamicCall existsDynamicCall = dgucPlugin.getDynamicCall(lastDynamicCallId);
        if (existsDynamicCall == null) {
            // The callback runs synchronously inside newDynamicCall, after lastDynamicCallId has
            // been given its new value and only when participants were found, so the call id set
            // here is the new one.
            newDynamicCall((users, parentChannelId) -> {
                hashDynamicChannelName = cn.hashCode();

                DynamicCall dynamicCall = new DynamicCall();
                dynamicCall.setUserIdsToAdd(users);
                dynamicCall.setCallId(lastDynamicCallId);
                dynamicCall.setChannelName(cn);
                dynamicCall.setParentChannelId(parentChannelId);
                dynamicCall.setTimeout(favoritePtt.getTimeout());

                dgucPlugin.createDynamicCall(dynamicCall, true);
            });
        } else {
            joinChannelCall(dgucPlugin.getChannel(existsDynamicCall));
        }
    }

    public void joinChannelCall(Channel channel) {
        // A null channel, such as a call whose channel cannot be resolved, is ignored.
        if (channel != null) {
            JoinToTalkPlugin joinToTalkPlugin = Globals.SERVICE.getPluginManager().getPlugin(JoinToTalkPlugin.class);
            joinToTalkPlugin.joinAndTalk(channel.getId());
        }
    }

    public void newDynamicCall(BiConsumer<Collection<Integer>, Integer>  newCallCallback) {
        Channel currentChannel = channelPlugin.getCurrentChannel();
        // Without a current channel nothing is created and the tile goes back to RELEASED.
        if (currentChannel == null) {
            setFavoritePttState(FavoritePttState.RELEASED);
            return;
        }

        // Any active individual call is ended and the tile shows PRESSED before the participants
        // are resolved.
        stopIndividualCallIfNeeded();
        setFavoritePttState(FavoritePttState.PRESSED);

        final int parentChannelId = channelPlugin.getDefaultChannelIdForCurrentUser();
        // A new id is made from wall-clock milliseconds; it replaces the previous id even if no
        // call is created afterwards.
        lastDynamicCallId = String.valueOf(System.currentTimeMillis());

        List<Integer> collect = null;

        // A non-blank alias chooses participants by user alias or by workgroup; otherwise the
        // favourite's stored id list is used. For example, "BY_ALIAS:North" selects users whose
        // cropped alias equals "North". An alias with neither prefix leaves the list null.
        if (favoritePtt.getUserAlias() != null && favoritePtt.getUserAlias().trim().length() > 0) {
            if (favoritePtt.getUserAlias().startsWith("BY_ALIAS:")) {
                collect = Globals.SERVICE.getUserManager().getUsers().stream()
                        .filter(it -> favoritePtt.getUserAlias().substring("BY_ALIAS:".length()).equals(StringUtil.cropLongScreenString(it.getNameAlias())))
                        .map(User::getId).collect(Collectors.toList());
            } else if (favoritePtt.getUserAlias().startsWith("BY_WORKGROUP:")) {
                final WorkgroupsPlugin workgroupPlugin = Globals.SERVICE.getPluginManager().getPlugin(WorkgroupsPlugin.class);
                Workgroup workgroupByName = workgroupPlugin.getWorkgroupByName(favoritePtt.getUserAlias().substring("BY_WORKGROUP:".length()));
                collect = workgroupByName != null ? workgroupByName.getMembers() : null;
            }
        } else {
            collect = favoritePtt.getUserIdsToAdd();
        }


        // With no participants the callback is never invoked, so no call is created.
        if (collect == null || collect.size() == 0 ) return;

        newCallCallback.accept(collect, parentChannelId);
    }

    @Override
    public void onFavoritePttReleased() {
        // Release resets join-to-talk, removes the start-PTT entry for the last call id, and then
        // calls requestOrTogglePtt(false, false).
        JoinToTalkPlugin joinToTalkPlugin = Globals.SERVICE.getPluginManager().getPlugin(JoinToTalkPlugin.class);
        joinToTalkPlugin.reset();
        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        dgucPlugin.removeCallIdToStartPtt(lastDynamicCallId);
        Globals.SERVICE.getPttManager().requestOrTogglePtt(false, false);
    }

    @Override
    public void onPttChange(Ptt ptt) {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel currentChannel = channelPlugin.getCurrentChannel();

        // A disabled tile ignores PTT changes completely.
        if (favoritePttState == FavoritePttState.DISABLED) return;

        if (currentChannel != null && lastDynamicCallId != null) {
            DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
            // The tile follows the PTT only while the current channel's dynamic call carries
            // lastDynamicCallId; any other channel, or no call at all, resets it to RELEASED.
            DynamicCall dynamicCall = dgucPlugin.getDynamicCall(currentChannel);
            if (dynamicCall != null && dynamicCall.getCallId() != null && dynamicCall.getCallId().equals(lastDynamicCallId)) {
                // When change flag 0 is set, granted maps to IN_PROGRESS, requested to PRESSED and
                // anything else to RELEASED. An active individual call makes both checks fail, so
                // the result is RELEASED.
                if (ptt.isChanged(0)) {
                    if (ptt.isGranted() && !isIndividualCallInProgress()) {
                        setFavoritePttState(FavoritePttState.IN_PROGRESS);
                    } else if (ptt.isRequested() && !isIndividualCallInProgress()) {
                        setFavoritePttState(FavoritePttState.PRESSED);
                    } else {
                        setFavoritePttState(FavoritePttState.RELEASED);
                    }
                }

                // When change flag 1 is set, PTT is not granted and no individual call is active,
                // requested gives PRESSED and anything else RELEASED. This runs after the block
                // above, so within the same event it has the last word.
                if (ptt.isChanged(1) && !ptt.isGranted() && !isIndividualCallInProgress()) {
                    if (ptt.isRequested()) {
                        setFavoritePttState(FavoritePttState.PRESSED);
                    } else {
                        setFavoritePttState(FavoritePttState.RELEASED);
                    }
                }
            } else {
                setFavoritePttState(FavoritePttState.RELEASED);
            }
        } else {
            setFavoritePttState(FavoritePttState.RELEASED);
        }

    }

    @Override
    public void onChannelAdded(Channel channel) {
        // The opposite test to the other callbacks: the favourite's own fixed channel is skipped,
        // and only other channels are examined.
        if (channel == null || channel.getId() == favoritePtt.getChannelId())  return;

        try {
            // The "fptt_hash" config marks channels already tagged for a favourite; an untagged
            // channel yields "-111". A parse failure or any other exception is swallowed by the
            // catch below.
            String hashString = channel.getConfigOrDefault("fptt_hash", "-111");
            long hash = Long.parseLong(hashString, 10);
            // A channel tagged with this favourite's hash is adopted only if its call participants
            // still match. Adopting sets the target, the name hash and lastDynamicCallId. The
            // method returns whether or not the channel was adopted.
            if (hash == favoritePtt.hashCode()) {
                DynamicCall dynamicCall = dynamicCallByChannel(channel, favoritePtt);

                if (dynamicCall != null) {
                    hashDynamicChannelName = channel.getName().hashCode();
                    viewController.setTargetChannel(channel);
                    lastDynamicCallId = dynamicCall.getCallId();
                }
                return;
            } else if (channel.isTemporary() && !EmergencyPlugin.isChannelEmergency(channel)) {
                DynamicCall dynamicCall = dynamicCallByChannel(channel, favoritePtt);
                if (dynamicCall != null) {
                    viewController.setTargetChannel(channel);
                    channel.putConfig("fptt_hash", String.valueOf(favoritePtt.hashCode()));
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Parses the channel's "dynamic_call_config" JSON with Gson. It returns null when there is no
     * current user or the config is blank, and otherwise returns the call only if its participants
     * equal the favourite's.
     */
    public static DynamicCall dynamicCallByChannel(Channel channel, FavoritePtt favoritePtt) {
        String id = "dynamic_call_config";
        String callConfig = channel.getConfigOrDefault(id, "");
        final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if (currentUser == null || StringUtils.isBlank(callConfig)) return null;

        // compare participants of the call and of the favourite PTT, ignoring the current user
        DynamicCall dynamicCall = gson.fromJson(callConfig, DynamicCall.class);
        List<Integer> userIdsToAdd1 = new ArrayList<>(dynamicCall.getUserIdsToAdd());
        // Casting to Integer selects remove(Object), which removes the first occurrence of the
        // user's id rather than the element at that index. The equals test below depends on order:
        // with current user 7, a call [7,3,5] and a favourite [3,5] match, but [5,3] would not.
        userIdsToAdd1.remove((Integer)currentUser.getId());

        List<Integer> userIdsToAdd2 = new ArrayList<>(favoritePtt.getUserIdsToAdd());
        userIdsToAdd2.remove((Integer)currentUser.getId());
        boolean condition = userIdsToAdd1.equals(userIdsToAdd2);
        if (condition) return dynamicCall;
        return null;
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        // Every channel update runs updateEnabled, which is empty in this class; because it is
        // protected, a subclass can override it.
        if (channel == null) return;
        updateEnabled();
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        // Only removal of the favourite's fixed channel clears the view target.
        if (channel != null && channel.getId() == favoritePtt.getChannelId()) {
            viewController.onChannelRemove();
            updateEnabled();
            return;
        }
    }

    @Override
    public boolean isWaitingToStartTransmission() {
        return favoritePttState == FavoritePttState.PRESSED;
    }

    @Override
    public int getDynamicChannelNameHash() {
        // The favourite's hashCode is the same value written into "fptt_hash" when a channel is
        // tagged.
        return favoritePtt.hashCode();
    }


    private boolean isIndividualCallInProgress() {
        IndividualCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        IndividualCallManager callManager = callPlugin.getManager();
        // A missing individual call manager counts as no call in progress.
        return callManager != null && callManager.isInActiveCall();
    }

    private void setFavoritePttState(FavoritePttState favoritePttState) {
        this.favoritePttState = favoritePttState;
        // The field changes at once; the view is updated later on the JavaFX thread.
        Platform.runLater(() -> viewController.setFavoritePttState(favoritePttState));
    }


    protected void updateEnabled() {
    }

    private void stopIndividualCallIfNeeded() {
        IndividualCallPlugin callPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndividualCallPlugin.class);
        IndividualCallManager individualCallManager = callPlugin.getManager();
        // Ends the individual call so the dynamic call can take over.
        if (individualCallManager != null && individualCallManager.isInActiveCall()) {
            individualCallManager.endCall();
        }
    }




}
