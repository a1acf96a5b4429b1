/*
 * A user model that holds identity, presence, channel, name, mute, location and remote-control
 * state in JavaFX properties, alongside a string config map. Setters that matter mark a slot in a
 * change-flag array through setChanged. On the FX application thread, the registered listeners are
 * told at once and the flags are cleared; on other threads, flags pile up until notifyListeners
 * runs. Incoming config goes through putConfigPrivate, which stores the entry and then has
 * checkOtherFields refresh the derived fields and recompute the remote-control state,
 * shared-position state and user type. putConfig and removeConfig only send a UserState message.
 * Visibility combines the name, config and emergency checks with the service's NOFU mode and
 * permission checks on the current and previous channel.
 */
package norvivex.model;

import de.vontis.vontis.NorvivexProto;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import org.apache.commons.lang.math.NumberUtils;
import org.eclipse.jetty.util.ConcurrentHashSet;
import org.eclipse.jetty.util.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.plugins.Plugin;
import norvivex.plugins.UserAction;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.osm.OsmMapPlugin;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.remote_recording.RemoteRecordingManager;
import norvivex.plugins.remote_recording.RemoteRecordingPlugin;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;
import norvivex.service.NorvivexServiceManager;
import norvivex.validation.BooleanValidator;
import norvivex.validation.NumberValidator;

public class User implements ChannelOrUser {
    private static final Logger logger = LoggerFactory.getLogger(User.class);
    /**
     * Indices into mChanged. Setters pass one of these to setChanged, and listeners read them back
     * through isChanged. Each must stay below CHANGED_COUNT, because setChanged writes the array
     * without a bounds check.
     */
    public static final int ONLINE_CHANGED          = 0;
    public static final int CHANNEL_CHANGED         = 1;
    public static final int NAME_CHANGED            = 2;
    public static final int MUTED_CHANGED           = 3;
    public static final int FAVORITE_CHANGED        = 4;
    public static final int LAST_ONLINE_CHANGED     = 5;
    public static final int SHARE_LOCATION_CHANGED  = 6;
    public static final int ALLOW_OFS_CHANGED       = 7;
    public static final int ACTIONS_CHANGED         = 8;
    public static final int CHANGED_REMOTE_LISTENING= 9;
    public static final int CONFIG_CHANGED          = 10;


    /**
     * Length of mChanged, one past the highest index above. isChanged answers false for any index
     * outside 0 to 10.
     */
    private static final int CHANGED_COUNT          = 11;
    /**
     * Connector names are this prefix followed only by digits: "cpoint12" matches, while
     * "cpointA1" and "cpoint" alone do not, since isDigits rejects an empty string.
     */
    private static final String NAME_PREFIX_CPOINT  = "cpoint";
    /**
     * Static and volatile: one current channel is shared by every User instance and is read across
     * threads without locking.
     */
    private static volatile Channel currentChannel;
    /**
     * Looked up once, when the class is initialised, from the global service's plugin manager;
     * every checkVisibility call uses it for its canEnter checks.
     */
    private static final PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
    /**
     * One flag per change constant. setChanged sets a single flag, and notifyListeners clears all
     * of them together after a notification round.
     */
    private final boolean[] mChanged = new boolean[CHANGED_COUNT];
    /**
     * Kept by reference. The constructor stores the caller's map as is, and clone passes the
     * source's map, so a clone and its original share one config map.
     */
    private final Map<String, String> mConfig;
    /**
     * Keyed by the action's plugin, so a user holds at most one action per plugin and adding a
     * second one replaces the first.
     */
    private final Map<Plugin, UserAction> mActions = new ConcurrentHashMap<>();
    /**
     * A concurrent set, so listeners can be added or removed while notifyListeners is iterating.
     */
    private final Set<OnUserChangeListener> mListeners = new ConcurrentHashSet<>();

    public final StringProperty advStateProperty = new SimpleStringProperty(null);


    @Override
    public int getId() {return idProperty.getValue();}
    public void setId(int id) {idProperty.setValue(id);}
    public IntegerProperty idProperty = new SimpleIntegerProperty();

    public int getSession() {return sessionProperty.getValue();}
    public void setSession(int session) {sessionProperty.setValue(session);}
    public IntegerProperty sessionProperty = new SimpleIntegerProperty();

    public boolean isOnline() {return onlineProperty.getValue();}
    /**
     * Visibility is recomputed before the flag is set, so listeners notified on the FX thread
     * already see the new visible state.
     */
    public void setOnline(boolean online) {onlineProperty.setValue(online); checkVisibility(); setChanged(ONLINE_CHANGED);}
    public BooleanProperty onlineProperty = new SimpleBooleanProperty();

    public boolean isCurrent() {return currentProperty.getValue();}
    public void setCurrent(boolean current) {currentProperty.setValue(current);}
    public BooleanProperty currentProperty = new SimpleBooleanProperty(false);

    public Channel getChannel() {return channelProperty.getValue();}
    /**
     * Records where the user came from before switching. lastChannelId gets the previous channel,
     * and lastStaticChannelId remembers the most recent non-temporary one. Example: in permanent
     * channel 5, moving to temporary 9 sets last and static to 5; leaving 9 for no channel takes
     * the third branch and sets last back to 5.
     */
    public synchronized void setChannel(Channel channel) {
        // запоминаем предыдущий канал; последний постоянный канал хранится отдельно
        if (channel != null && getChannel() != null) {
            lastChannelId = getChannel().getId();

            if (!getChannel().isTemporary()) {
                lastStaticChannelId = lastChannelId;
            }
        } else if (getChannel() != null && !getChannel().isTemporary()) {
            // Leaving a permanent channel for no channel keeps that channel as the last one.
            lastChannelId = getChannel().getId();
        } else if (lastStaticChannelId != -1) {
            // Reached when leaving a temporary channel for no channel, or on a first join with no
            // previous channel. Both fall back to the last permanent channel, or to 0 when none
            // was ever recorded.
            lastChannelId = lastStaticChannelId;
        } else {
            lastChannelId = 0;
        }

        // -1 is the "no channel" value; the visibility rules treat any negative internal id as
        // being outside every channel.
        setInternalChannelId(channel != null ? channel.getId() : -1);
        channelProperty.setValue(channel);
        // Visibility reads both the internal id and lastChannelId, so it must run after both have
        // been updated.
        checkVisibility();
        setChanged(CHANNEL_CHANGED);
    }
    /**
     * clearUser sets this property directly, bypassing setChannel, so there lastChannelId, the
     * internal id and the change flags stay as they were.
     */
    public ObjectProperty<Channel> channelProperty = new SimpleObjectProperty<>(this, "channel");

    public int getInternalChannelId() {return internalChannelIdProperty.getValue();}
    public void setInternalChannelId(int internalChannelId) {internalChannelIdProperty.setValue(internalChannelId);}
    /**
     * Starts at -1, the same "no channel" value that setChannel writes for a null channel.
     */
    public IntegerProperty internalChannelIdProperty = new SimpleIntegerProperty(-1);

    public boolean isVisible() {return visibleProperty.getValue();}
    /**
     * Connector accounts and users whose "service_user" config is "1" are hidden whatever the NOFU
     * mode is. If the service reports a mode other than the three handled below, visibleProperty
     * keeps its previous value.
     */
    public void checkVisibility() {
        if (
            isConnectorUserName(nameProperty.getValue()) ||
            "1".equals(mConfig.getOrDefault("service_user", "0"))
        ) {

            visibleProperty.setValue(false);
            return;
        }

        // Read on each call, so a mode change on the service reaches this user the next time
        // checkVisibility runs.
        NorvivexService.NOFU nofuState = Globals.SERVICE.getServerManager().getNOFUState();

        // A channel that the emergency plugin forbids hides the user before any mode is
        // considered.
        if (getChannel()!=null && EmergencyPlugin.isEmergencyChannelForbidden(getChannel().getId())) {

            visibleProperty.setValue(false);
        } else if (nofuState == NorvivexService.NOFU.ALL_VISIBLE) {


            // Hidden only when the user sits in a channel the permission plugin refuses and
            // lastChannelId is non-negative. Example: internal 7 not enterable with last 3 gives
            // hidden; the same with last -1 gives visible. canEnter is never called with a
            // negative id because of short-circuiting.
            visibleProperty.setValue(
                (
                    getInternalChannelId() >= 0 && permissionPlugin.canEnter(getInternalChannelId())
                    || lastChannelId<0
                    || getInternalChannelId() < 0
                )
            );
        } else if (nofuState == NorvivexService.NOFU.NO_OFFLINE_USERS) {
            // Needs both a recorded previous channel and a current channel that can be entered. A
            // user outside every channel (internal -1) is hidden in this mode.
            visibleProperty.setValue(
                lastChannelId>=0
                && (getInternalChannelId()>=0 && permissionPlugin.canEnter(getInternalChannelId()))
            );
        } else if (nofuState == NorvivexService.NOFU.VISIBLE_CHANNELS) {
            // && binds tighter than ||, so either an enterable current channel or an enterable
            // previous channel is enough. Example: internal -1 with last 4 enterable gives
            // visible.
            visibleProperty.setValue(
                (getInternalChannelId()>=0 && permissionPlugin.canEnter(getInternalChannelId()))
                || lastChannelId >=0 && permissionPlugin.canEnter(lastChannelId)
            );

        }
    }
    /**
     * Starts false and stays false until checkVisibility runs; the no-argument constructor never
     * calls it.
     */
    public BooleanProperty visibleProperty = new SimpleBooleanProperty(false);


    @Override
    public String getName() {
        if (mUseAlias){
            return getAlias();
        } else {
            return nameProperty.getValue();
        }
    }
    public synchronized void setName(String name) {nameProperty.setValue(name); setChanged(NAME_CHANGED);}
    public String getAdvState() {return advStateProperty.getValue();}
    public StringProperty nameProperty = new SimpleStringProperty();

    /**
     * Null, empty or whitespace-only aliases fall back to the raw name.
     */
    public String getAlias() {return StringUtil.isNotBlank(nameAliasProperty.getValue()) ? nameAliasProperty.getValue() : nameProperty.getValue();}
    public String getNameAlias(){return nameAliasProperty.getValue();}
    /**
     * Sets NAME_CHANGED just like setName, because getName may return the alias.
     */
    public synchronized void setNameAlias(String nameAlias) {nameAliasProperty.setValue(nameAlias); setChanged(NAME_CHANGED);}
    public StringProperty nameAliasProperty = new SimpleStringProperty();


    public BooleanProperty talkingProperty = new SimpleBooleanProperty(false,"talkingProperty",false);
    public Boolean isTalking(){return talkingProperty.getValue();}

    public BooleanProperty profileChangeProperty = new SimpleBooleanProperty(false,"profileChangeProperty",false);
    public BooleanProperty profileChangeProperty(){return profileChangeProperty;}
    /**
     * Toggles the value so that any listener on the property fires on each call; the boolean
     * itself carries no meaning.
     */
    public void callProfileChange(){profileChangeProperty.setValue(!profileChangeProperty.getValue());}

    public boolean isMuted() {return mutedProperty.getValue();}
    public void setMuted(boolean muted) {setMuted(muted, true);}
    /**
     * With updateInBase false, only the property and the change flag are updated. With true, the
     * status is also handed to saveUserMutedStatus under this user's id.
     */
    public synchronized void setMuted(boolean muted, boolean updateInBase) {
        mutedProperty.setValue(muted);
        if (updateInBase) NorvivexServiceManager.saveUserMutedStatus(getId(), muted);
        setChanged(MUTED_CHANGED);
    }
    public BooleanProperty getMutedProperty(){return mutedProperty;}
    private final BooleanProperty mutedProperty = new SimpleBooleanProperty();

    public boolean isFavorite() {return mFavoriteProperty.getValue();}
    public synchronized void setFavorite(boolean favorite) {mFavoriteProperty.set(favorite); setChanged(FAVORITE_CHANGED);}
    public BooleanProperty mFavoriteProperty = new SimpleBooleanProperty();

    public Date getLastOnline() {return lastOnlineProperty.getValue();}
    public synchronized void setLastOnline(Date lastOnline) {lastOnlineProperty.setValue(lastOnline); setChanged(LAST_ONLINE_CHANGED);}
    public ObjectProperty<Date> lastOnlineProperty = new SimpleObjectProperty<>();

    public int getShareLocationTime() {return shareLocationTimeProperty.get();}
    public void setShareLocationTime(int shareLocationTime) {shareLocationTimeProperty.setValue(shareLocationTime);}
    /**
     * Starts at 30; checkOtherFields replaces it with the parsed value of a valid "sl_time" entry.
     */
    public IntegerProperty shareLocationTimeProperty = new SimpleIntegerProperty(30);

    /**
     * Requires both permission to share location and being online.
     */
    public boolean isShareLocation() {
        return isAllowShareLocation() && onlineProperty.getValue();
    }

    /**
     * The shared-position state is recomputed before the flag is set, so listeners see the state
     * that matches the new value.
     */
    public synchronized void setShareLocation(boolean shareLocation) {mShareLocationProperty.set(shareLocation); checkSharedPositionState(); setChanged(SHARE_LOCATION_CHANGED);}
    public ObjectProperty<UserType> userTypeProperty(){return userTypeProperty;}
    /**
     * Defaults to USER; checkType overwrites it at the end of each checkOtherFields call.
     */
    private final SimpleObjectProperty<UserType> userTypeProperty = new SimpleObjectProperty<>(this, "userTypeProperty", UserType.USER);
    public UserType getUserType(){return userTypeProperty.get();}
    public void setUserType(UserType type){userTypeProperty.setValue(type);}

    /**
     * Holds the removal time in epoch milliseconds, with 0 meaning not removed. isRemoved only
     * tests for a non-zero value.
     */
    private LongProperty userRemoved = new SimpleLongProperty(0);
    public void setUserRemoved(boolean isRemoved){userRemoved.setValue(isRemoved ? System.currentTimeMillis() : 0);}
    public boolean isRemoved() {return userRemoved.get() != 0;}

    public enum SharedPositionState {
        UNDEFINED, NOT_SHARED, SHARED, BLOCK
    }
    private final  SimpleObjectProperty<SharedPositionState> sharedPositionState = new SimpleObjectProperty<>(this, "sharedPositionState", SharedPositionState.UNDEFINED);
    public void setSharedPositionState(SharedPositionState state) {
        sharedPositionState.set(state);
    }
    /**
     * Declared as Object, so callers have to compare with or cast to SharedPositionState
     * themselves.
     */
    public Object getSharedPositionState() {
        return sharedPositionState.get();
    }

    public ObjectProperty<SharedPositionState> sharedPositionStateProperty() {
        return sharedPositionState;
    }

    /**
     * Example: with a map plugin enabled and the user online, allowed and with a GPS fix, a
     * channel without a "user_markers" entry defaults to "true" and gives SHARED. A channel
     * setting it to "false", or having no channel at all, gives BLOCK. A missing fix or missing
     * permission gives NOT_SHARED.
     */
    private void checkSharedPositionState() {
        // Either the OSM map plugin or the MapToolJS plugin counts, but it must be both present
        // and enabled; otherwise the state is reset to UNDEFINED.
        boolean slEnabled = (Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class) != null
            && Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class).isEnabled())
            || (Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class) != null
            && Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class).isEnabled());
        if (!slEnabled) {
            sharedPositionState.set(SharedPositionState.UNDEFINED);
            return;
        }
        if (isShareLocation() && getGpsPosition() != null) {
            if (getChannel() != null && "true".equals(getChannel().getConfigOrDefault("user_markers","true"))) {
                sharedPositionState.set(SharedPositionState.SHARED);
            } else {
                sharedPositionState.set(SharedPositionState.BLOCK);
            }
        } else {
            sharedPositionState.set(SharedPositionState.NOT_SHARED);
        }
    }

    public enum RemoteControlState {
        DISABLE, ENABLE, AUDIO, VIDEO_BACK, VIDEO_FRONT
    }
    private final SimpleObjectProperty<RemoteControlState> remoteControlState = new SimpleObjectProperty<>(this, "RemoteControlState", RemoteControlState.DISABLE);

    public void setRemoteControlState(RemoteControlState state) {
        remoteControlState.set(state);
    }

    public RemoteControlState getRemoteControlState() {
        return remoteControlState.get();
    }

    public ObjectProperty<RemoteControlState> remoteControlStateProperty() {
        return remoteControlState;
    }

    /**
     * The local user (isCurrent) always gets DISABLE. Any other user needs "ambience_listening"
     * set to "1" and permission for remote control, or the state becomes DISABLE. With a null
     * recording manager, or no active session, the state is ENABLE.
     */
    public void checkRemoteState() {

        if(isCurrent()){
            setRemoteControlState(RemoteControlState.DISABLE);
            return;
        }
        if("1".equals(getConfig("ambience_listening")) && isAllowRemoteControl()){
            // The recording plugin is looked up on every call, and the manager may be null.
            RemoteRecordingManager listenManager = Globals.SERVICE.getPluginManager().getPlugin(RemoteRecordingPlugin.class).getManager();
            boolean remote = listenManager != null && (listenManager.isRecording(getId()) || listenManager.isVideoBack(getId()) || listenManager.isVideoFront(getId()));
            boolean remoteUserRecording = remote && !isCurrent();
            // Checked in order: audio recording first, then back video, then front video. A user
            // with both audio and front video active shows AUDIO.
            if (remoteUserRecording) {
                if (listenManager.isRecording(getId())) setRemoteControlState(RemoteControlState.AUDIO);
                else if (listenManager.isVideoBack(getId())) setRemoteControlState(RemoteControlState.VIDEO_BACK);
                else if (listenManager.isVideoFront(getId())) setRemoteControlState(RemoteControlState.VIDEO_FRONT);
            } else {
                setRemoteControlState(RemoteControlState.ENABLE);
            }
        }
        else {
            setRemoteControlState(RemoteControlState.DISABLE);
        }
    }


    /**
     * The user's own share-location flag. It is also one of the conditions that
     * isAllowShareLocation accepts.
     */
    public BooleanProperty mShareLocationProperty = new SimpleBooleanProperty();
    private GpsPosition gpsPosition;
    private boolean mAllowMap;
    private boolean mAllowOfs;
    private boolean mAllowIndividualCall;
    private boolean mAllowDirectCall;
    private boolean mInCall;
    private int mMaxListLen;
    private int mPriority;
    /**
     * Static, so its value is shared by all instances.
     */
    private static boolean mUseAlias;
    /**
     * -1 means no previous channel is known; the visibility rules test only its sign.
     */
    private int lastChannelId = -1;
    /**
     * The most recent non-temporary channel, -1 until setChannel records one or
     * setLastStaticChannelId sets it.
     */
    private int lastStaticChannelId = -1;
    private boolean mAnalogTscSequence;
    /**
     * Derived from the "client_version" config entry by checkOtherFields.
     */
    private ClientType mClientType = ClientType.UNKNOWN;

    /**
     * Only "analog_tsc_sequence" and "client_version" are applied from the given map here. Other
     * keys such as "allow_map" or "name_alias" stay at their defaults until they come through
     * putConfigPrivate. Each checkOtherFields call also reruns the remote, shared-position and
     * type checks.
     */
    public User(Map<String, String> config) {
        mConfig = config;
        Arrays.fill(mChanged, false);
        checkOtherFields("analog_tsc_sequence", mConfig.get("analog_tsc_sequence"));
        checkOtherFields("client_version", mConfig.get("client_version"));
        checkRemoteState();
        checkSharedPositionState();
    }
    /**
     * Starts with an empty private map and runs none of the derived checks, so every state keeps
     * its declared default.
     */
    public User() {
        mConfig = new HashMap<>();
        Arrays.fill(mChanged, false);
    }
    public static Channel getCurrentChannel() {
        return currentChannel;
    }
    public void setLastStaticChannelId(int lastStaticChannelId) {this.lastStaticChannelId = lastStaticChannelId;}
    /**
     * Clears the current flag on the previous channel and sets it on the new one. Passing the same
     * channel again runs setCurrent(false) and then setCurrent(true) on that object, and logs
     * nothing.
     */
    public static void setCurrentChannel(Channel currentChannel) {
        Channel tempChannel = User.currentChannel;
        if(tempChannel != currentChannel) {
            logger.warn("Current channel switched: {} -> {}", describeChannel(tempChannel), describeChannel(currentChannel));
        }

        if (tempChannel != null) {
            tempChannel.setCurrent(false);
        }
        if (currentChannel != null) {
            currentChannel.setCurrent(true);
        }
        User.currentChannel = currentChannel;
    }
    /**
     * Produces text such as "#12 'Ops' (temporary)", or "none" for null.
     */
    private static String describeChannel(Channel channel) {
        if(channel == null) return "none";
        return "#" + channel.getId() + " '" + channel.getName() + "'" + (channel.isTemporary() ? " (temporary)" : "");
    }

    public int getPriority() {
        return mPriority;
    }
    public void setPriority(int priority) {
        mPriority = priority;
    }

    /**
     * Empties listeners, config and actions and drops the channel, without the setChannel
     * bookkeeping or any change flag. The cleared map is the one given to the constructor, so
     * clones sharing it lose their entries too.
     */
    public void clearUser() {
        mListeners.clear();
        mConfig.clear();
        mActions.clear();
        channelProperty.setValue(null);
    }

    public static boolean isConnectorUserName(String name) {
        return name != null
                && name.startsWith(NAME_PREFIX_CPOINT)
                && NumberUtils.isDigits(name.substring(NAME_PREFIX_CPOINT.length()));
    }

    /**
     * Allowed when "allow_sl" is "1", the own flag is set, or the config is empty. Even then,
     * "forbidden_to_send_gps" set to "1" vetoes it unless the emergency plugin reports this user
     * in emergency. Example: allow_sl "1" and forbidden "1" for a non-emergency user gives false.
     */
    public boolean isAllowShareLocation() {
        boolean allowShareLocationConfig = getConfigOrDefault("allow_sl", "0").equals("1");
        boolean forbiddenCommonShareLocationConfig = getConfigOrDefault("forbidden_to_send_gps", "0").equals("1");

        return (
            (
                allowShareLocationConfig ||
                mShareLocationProperty.get() ||
                mConfig == null ||
                mConfig.size() == 0
            ) &&
            (
                !forbiddenCommonShareLocationConfig ||
                EmergencyPlugin.isUserEmergency(this)
            )
        );
    }
    /**
     * Same rule as isAllowShareLocation, but the positive setting is "allow_isl"; the common GPS
     * prohibition and the emergency exception apply unchanged.
     */
    public boolean isIndoorShareLocation() {
        boolean allowShareLocationConfig = getConfigOrDefault("allow_isl", "0").equals("1");
        boolean forbiddenCommonShareLocationConfig = getConfigOrDefault("forbidden_to_send_gps", "0").equals("1");

        return (
                (
                        allowShareLocationConfig ||
                                mShareLocationProperty.get() ||
                                mConfig == null ||
                                mConfig.size() == 0
                ) &&
                        (
                                !forbiddenCommonShareLocationConfig ||
                                        EmergencyPlugin.isUserEmergency(this)
                        )
        );
    }
    /**
     * Remote control is allowed unless "forbidden_remote_control" is "1". An emergency user is
     * allowed even then.
     */
    public boolean isAllowRemoteControl(){
        boolean forbiddenRemoteControlConfig = getConfigOrDefault("forbidden_remote_control","0").equals("1");
        return (!forbiddenRemoteControlConfig || EmergencyPlugin.isUserEmergency(this));
    }

    public GpsPosition getGpsPosition() {
        return gpsPosition;
    }
    /**
     * Recomputes the shared-position state but sets no change flag.
     */
    public void setGpsPosition(GpsPosition gpsPosition) {
        this.gpsPosition = gpsPosition;
        checkSharedPositionState();
    }
    public boolean isAllowMap() {
        return mAllowMap;
    }
    public synchronized void setAllowMap(boolean allowMap) {
        mAllowMap = allowMap;
    }
    public boolean isAllowOfs() {
        return mAllowOfs;
    }
    /**
     * Sets ALLOW_OFS_CHANGED; the map, individual-call and direct-call setters set no flag.
     */
    public synchronized void setAllowOfs(boolean allowOfs) {
        mAllowOfs = allowOfs;
        setChanged(ALLOW_OFS_CHANGED);
    }
    public boolean isAllowIndividualCall() {
        return mAllowIndividualCall;
    }
    public synchronized void setAllowIndividualCall(boolean allowIndividualCall) {
        mAllowIndividualCall = allowIndividualCall;
    }
    public boolean isInCall() {
        return mInCall;
    }
    public synchronized void setInCall(boolean inCall) {
        mInCall = inCall;
    }
    public void setMaxListLen(int maxListLen) {
        mMaxListLen = maxListLen;
    }
    public UserAction getAction(Plugin plugin) {
        return mActions.get(plugin);
    }
    public void addAction(UserAction action) {
        mActions.put(action.getPlugin(), action);
        setChanged(ACTIONS_CHANGED);
    }
    public void removeAction(UserAction action) {
        mActions.remove(action.getPlugin());
        setChanged(ACTIONS_CHANGED);
    }
    /**
     * Only raises the flag: the stored action is not replaced, and the argument is not looked at.
     */
    public void updateAction(UserAction action) {
        setChanged(ACTIONS_CHANGED);
    }
    /**
     * Null is rejected here because removeOnUserChangeListener treats null as "remove every
     * listener".
     */
    public void addOnUserChangeListener(OnUserChangeListener listener) {
        if (listener == null) {
            throw new NullPointerException("Cannot add null listener");
        }
        mListeners.add(listener);
    }
    public void removeOnUserChangeListener(OnUserChangeListener listener) {
        if (listener == null) {
            mListeners.clear();
        } else {
            mListeners.remove(listener);
        }
    }
    /**
     * Synchronized on this, the same monitor as the synchronized setters, so a setter on another
     * thread waits while listeners run. Listeners call isChanged during the loop to see which
     * fields changed; every flag is cleared only after all of them have been called.
     */
    public synchronized void notifyListeners() {
        for (OnUserChangeListener listener : mListeners) {
            listener.onUserChanged(this);
        }
        Arrays.fill(mChanged, false);
    }
    /**
     * Indices outside 0 to CHANGED_COUNT-1 give false instead of throwing.
     */
    public final boolean isChanged(int field) {
        if (field < 0 || field>= CHANGED_COUNT) {
            return false;
        }
        return mChanged[field];
    }
    /**
     * Off the FX thread, only the flag is recorded; it is delivered by the next notifyListeners
     * call, together with any other flags set meanwhile. An index of CHANGED_COUNT or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setChanged(int field) {
        mChanged[field] = true;
        if (Platform.isFxApplicationThread()) {
            notifyListeners();
        }
    }

    /**
     * Equality is by exact class and id only, so a clone or copy equals its source. hashCode is
     * the mutable id, so changing the id of a user held in a hash set moves its bucket.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User user = (User) o;
        return getId() == user.getId();
    }
    @Override
    public int hashCode() {
        return getId();
    }
    @Override
    public final String toString() {
        return "User [id=" + getId()
                + ", name=" + nameProperty.getValue()
                + ", channel=" + getChannel()
                + "]";
    }

    @Override
    public String getConfig(String key) {
        return mConfig.get(key);
    }

    @Override
    public boolean passedFilter(String filter) {

      if(filter == null || filter.trim().length() == 0)
        return true;

        return getName().toUpperCase().contains(filter) ||
            getAlias().toUpperCase().contains(filter) ||
            (
                Globals.isShowUserIDs() &&
                String.format("%04d",getId()).contains(filter)
            );
    }

    /**
     * The default is returned only when the key is missing from the map.
     */
    public String getConfigOrDefault(String key, String value) {
        return mConfig.getOrDefault(key, value);
    }
    /**
     * The key is stored before the derived fields are updated, so the checks run from
     * checkOtherFields see its new value in mConfig.
     */
    public void putConfigPrivate(String key, String value) {
        mConfig.put(key, value);
        checkOtherFields(key, value);
        // Set after the derived fields are refreshed, so listeners notified on the FX thread see
        // them already updated.
        setChanged(CONFIG_CHANGED);
    }
    /**
     * Sends a UserState message with this user's id and a single key/value pair. This method does
     * not write mConfig.
     */
    public void putConfig(String key, String value) {
        NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder().setUserId(getId())
            .addConfig(NorvivexProto.KeyValue.newBuilder().setKey(key).setValue(value));
        Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, us);
    }

    /**
     * The else-if chain stops at the first key that matches. Keys such as "vbr", "fec" or
     * "bitrate" are accepted with empty branches. Whatever the key, the remote, shared-position
     * and type checks below run afterwards.
     */
    public void checkOtherFields(String key, String value) {
        BooleanValidator valBoolean = new BooleanValidator();
        NumberValidator valInt = new NumberValidator();
        // ключи без собственного поля ничего не меняют, но дальше по цепочке не идут
        if ("priority".equals(key)) {
            valInt.isValid(value);
        } else if ("name_alias".equals(key)){
            // The alias is taken as is, with no validation. getAlias falls back to the name when
            // it is blank.
            setNameAlias(value);

        } else if ("allow_map".equals(key) && valBoolean.isValid(value)) {
            setAllowMap(valBoolean.getBoolean(value));
        } else if ("allow_cad".equals(key) && valBoolean.isValid(value)) {
            setAllowOfs(valBoolean.getBoolean(value));
        } else if (key.equals("allow_individual_call") && valBoolean.isValid(value)) {
            setAllowIndividualCall(valBoolean.getBoolean(value));

        } else if (key.equals("adic") && valBoolean.isValid(value)) {
            setAllowDirectCall(valBoolean.getBoolean(value));
        } else if (key.equals("ambiance_listening") && valBoolean.isValid(value)) {

        } else if (key.equals("max_list_len") && valInt.isValid(value)) {
            setMaxListLen(valInt.getInt(value, 100));

        } else if (key.equals("vbr") && valBoolean.isValid(value)) {

        } else if (key.equals("fec") && valBoolean.isValid(value)) {

        } else if (key.equals("bitrate") && valInt.isValid(value)) {

        } else if (key.equals("paket_loss_perc") && valInt.isValid(value)) {

        } else if (key.equals("complexity") && valInt.isValid(value)) {
        } else if (key.equals("sl_time") && valInt.isValid(value)) {
            // Replaces the default of 30 with the parsed integer.
            shareLocationTimeProperty.setValue(Integer.parseInt(value));
        } else if (key.equals("analog_tsc_sequence")) {
            // Any non-empty value, even "0", gives true; null or "" gives false.
            mAnalogTscSequence = value != null && !value.isEmpty();
        } else if(key.equals("client_version")){
            // Example: "TFa 2.1" gives TFLEX, and "TR 3" gives TRODON. The "TFa" and "TFi" check
            // comes first, so a value containing both "TFi" and "TR" gives TFLEX; null gives
            // UNKNOWN.
            if(value != null && (value.contains("TFa") || value.contains("TFi"))){
                mClientType = ClientType.TFLEX;
            } else if (value != null && value.contains("TR")){
                mClientType = ClientType.TRODON;
            } else {
                mClientType = ClientType.UNKNOWN;
            }
        }
        // Run for every key, including keys the chain above did not match.
        checkRemoteState();
        checkSharedPositionState();
        checkType();
    }

    /**
     * Later rules override earlier ones. The bridge test comes first, then "rl_run" gives T_POC,
     * then no "sip_phone_alias" with "msg_plugin" equal to "ims_user_message" gives ANALOG, and a
     * present "sip_phone_alias" gives SIP last. Example: "rl_run" and "sip_phone_alias" both set
     * gives SIP.
     */
    private void checkType() {
        setUserType(BridgePlugin.userTypeTest(this));
        if (mConfig.containsKey("rl_run") && mConfig.get("rl_run") != null){
            setUserType(UserType.T_POC);
        }
        if (getConfig("sip_phone_alias")==null && ("ims_user_message").equals(getConfig("msg_plugin"))){
            setUserType(UserType.ANALOG);
        }

        if (mConfig.containsKey("sip_phone_alias") && mConfig.get("sip_phone_alias")!= null){
            setUserType(UserType.SIP);
        }
    }

    /**
     * Removes the key and sets the flag but does not call checkOtherFields, so the derived fields
     * keep their values.
     */
    public void removeConfigPrivate(String key) {
        mConfig.remove(key);
        setChanged(CONFIG_CHANGED);
    }
    /**
     * The KeyValue carries only the key, with no value set.
     */
    public void removeConfig(String key) {
        NorvivexProto.UserState.Builder us = NorvivexProto.UserState.newBuilder().setUserId(getId())
            .addConfig(NorvivexProto.KeyValue.newBuilder().setKey(key));
        Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, us);
    }

    /**
     * Map.keySet is a live view of the config map, not a snapshot.
     */
    public Set<String> keySet() {
        return mConfig.keySet();
    }

    public static void setUseAlias(boolean useAlias) {

        mUseAlias = useAlias;
    }

    public String getEmergencyWarningTimer() {
        return getConfigOrDefault("emergency_warning_time", "");
    }

    /**
     * Goes out through putConfig; the local value that getEmergencyWarningTimer reads is not
     * changed here.
     */
    public void setEmergencyWarningTimer(String emergencyWarningTimer) {
        putConfig("emergency_warning_time", emergencyWarningTimer);
    }

    public void setLastChannelId(int lastChannelId){
        this.lastChannelId = lastChannelId;
    }
    public int getLastChannelId(){
        return lastChannelId;
    }
    public int getLastStaticChannelId(){
        return lastStaticChannelId;
    }

    /**
     * Empties the map without a change flag and without refreshing the derived fields.
     */
    public void clearConfigs(){
        mConfig.clear();
    }

    public boolean hasConfig(String config){
        return mConfig.containsKey(config);
    }

    public boolean hasAnalogTscSequence(){
        return mAnalogTscSequence;
    }

    public ClientType getClientType(){
        return this.mClientType;
    }

    public enum ClientType{
        UNKNOWN,
        TRODON,
        TFLEX
    }

    public boolean isAllowDirectCall() {
        return mAllowDirectCall;
    }

    public void setAllowDirectCall(boolean allowDirectCall) {
        mAllowDirectCall = allowDirectCall;
    }

    public boolean hasConfigs() {
        return mConfig != null && mConfig.size() > 0;
    }

    /**
     * Titles match the constant names, except that T_POC is shown as "T.POC".
     */
    public enum UserType {
        USER("USER"),
        BRIDGE("BRIDGE"),
        SEPURA("SEPURA"),
        T_POC("T.POC"),
        TETRA("TETRA"),
        SIP("SIP"),
        ANALOG("ANALOG"),
        RADIO("RADIO")
        ;

        private final String title;

        UserType(String title){this.title=title;}

        public String title(){return title;}
    }

    /**
     * The setters for id through channel run their side effects: change flags, visibility checks,
     * and setChannel's own update of lastChannelId and lastStaticChannelId. lastChannelId is then
     * overwritten from the source. lastStaticChannelId, config, listeners, actions, user type and
     * the remote and shared-position states are not copied.
     */
    public void copy(User user) {
        setId(user.getId());
        setSession(user.getSession());
        setOnline(user.isOnline());
        setCurrent(user.isCurrent());
        setChannel(user.getChannel());
        nameProperty.setValue(user.nameProperty.getValue());
        nameAliasProperty.setValue(user.nameAliasProperty.getValue());
        talkingProperty.setValue(user.talkingProperty.getValue());
        mutedProperty.setValue(user.mutedProperty.getValue());
        mFavoriteProperty.setValue(user.isFavorite());
        lastOnlineProperty.setValue(user.lastOnlineProperty.getValue());
        shareLocationTimeProperty.setValue(user.shareLocationTimeProperty.getValue());
        mShareLocationProperty.set(user.mShareLocationProperty.get());
        gpsPosition = user.gpsPosition;
        mAllowMap = user.mAllowMap;
        mAllowOfs = user.mAllowOfs;
        mAllowIndividualCall = user.mAllowIndividualCall;
        mAllowDirectCall = user.mAllowDirectCall;
        mInCall = user.mInCall;
        mMaxListLen = user.mMaxListLen;
        mPriority = user.mPriority;
        mAnalogTscSequence = user.mAnalogTscSequence;
        mClientType = user.mClientType;
        mUseAlias = mUseAlias;
        lastChannelId = user.lastChannelId;
        setInternalChannelId(user.getInternalChannelId());
    }

    /**
     * The new user is built on the source's config map object, so putConfigPrivate on either one
     * is seen by both. The constructor runs its derived checks on that map before the remaining
     * fields are copied over. lastStaticChannelId is not copied.
     */
    public static User clone(User user) {
        User newUser = new User(user.mConfig);
        newUser.setId(user.getId());
        newUser.setSession(user.getSession());
        newUser.setOnline(user.isOnline());
        newUser.setCurrent(user.isCurrent());
        newUser.setChannel(user.getChannel());
        newUser.nameProperty.setValue(user.nameProperty.getValue());
        newUser.nameAliasProperty.setValue(user.nameAliasProperty.getValue());
        newUser.talkingProperty.setValue(user.talkingProperty.getValue());
        newUser.mutedProperty.setValue(user.mutedProperty.getValue());
        newUser.mFavoriteProperty.setValue(user.isFavorite());
        newUser.lastOnlineProperty.setValue(user.lastOnlineProperty.getValue());
        newUser.shareLocationTimeProperty.setValue(user.shareLocationTimeProperty.getValue());
        newUser.mShareLocationProperty.setValue(user.mShareLocationProperty.get());
        newUser.gpsPosition = user.gpsPosition;
        newUser.mAllowMap = user.mAllowMap;
        newUser.mAllowOfs = user.mAllowOfs;
        newUser.mAllowIndividualCall = user.mAllowIndividualCall;
        newUser.mAllowDirectCall = user.mAllowDirectCall;
        newUser.mInCall = user.mInCall;
        newUser.mMaxListLen = user.mMaxListLen;
        newUser.mPriority = user.mPriority;
        newUser.mAnalogTscSequence = user.mAnalogTscSequence;
        newUser.mClientType = user.mClientType;
        mUseAlias = mUseAlias;
        newUser.lastChannelId = user.lastChannelId;
        newUser.setInternalChannelId(user.getInternalChannelId());
        return newUser;
    }

    /**
     * Returns the live config map, typed as Object.
     */
    public Object getConfigs() {
        return mConfig;
    }

    /**
     * Only meaningful between setChanged and the end of the next notifyListeners call, for example
     * inside a listener.
     */
    public boolean isChannelChanged() {
        return isChanged(CHANNEL_CHANGED);
    }
}
