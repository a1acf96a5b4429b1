/*
 * Holds the client-side state of one channel as JavaFX properties: name, parent, mute, listening,
 * current, temporary and permission flags, plus a string config map, telling registered listeners
 * of each change through an integer change code. The *Private config methods edit the map locally,
 * rebuild derived values such as the cross-channel abbreviation and call metadata, notify
 * listeners and flip configChangeProperty. putConfig and removeConfig only send a ChannelState
 * message to the server and adjust the abbreviation. Call kinds are told apart by name prefix,
 * while permissions, sound settings, parent lookup and mute persistence go through plugins reached
 * via Globals.SERVICE.
 */
package norvivex.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.vontis.vontis.NorvivexProto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import org.apache.commons.lang3.StringUtils;
import org.eclipse.jetty.util.ConcurrentHashSet;

import norvivex.Globals;
import norvivex.kotlin.utils.custom.cells.treecells.WorkStationIdUpdateEvent;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelService;
import norvivex.plugins.channel.ChannelSoundSettingRepository;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.service.MessageType;

public class Channel implements ChannelOrUser {
    //<editor-fold desc="Constants">
    public static final int NAME_CHANGED = 0;
    public static final int USER_COUNT_CHANGED = 1;
    public static final int MUTED_CHANGED = 2;
    public static final int CURRENT_CHANGED = 3;
    public static final int ACTIONS_CHANGED = 4;
    public static final int LISTENING_CHANGED = 5;
    public static final int TEMPORARY_CHANGED = 6;
    public static final int CONFIG_CHANGED = 7;
    public static final int CALLQUEUE_CHANGED = 8;
    public static final int MULTICHANNEL_CHANGED = 9;
    public static final int CROSSCHANNEL_CHANGED = 10;

    /**
     * Config key for the cross-channel connection name; each config method that writes or removes
     * it also refreshes CCP_abbreviateProperty.
     */
    public static final String CROSS_CHANNEL_PARAM = "crch";
    /**
     * Name prefixes that mark a channel as a call of a given kind; the checks below use
     * case-sensitive startsWith, so a name such as "fdx call #12" counts as FDX.
     */
    public static final String PREFIX_VIDEO_CALL = "video call #";
    public static final String PREFIX_PTV_CALL = "ptv call #";
    public static final String PREFIX_PTVM_CALL = "conference ptv#";
    public static final String PREFIX_FDX_CALL = "fdx call #";
    public static final String PREFIX_DYNAMIC_CALL = "dynamic call #";
    public static final String PREFIX_BROADCAST_CALL = "broadcast call #";
    public static final String PREFIX_VIDEO_STREAM = "video stream #";
    public static final String PREFIX_SIP_CALL = "sip call #";
    public static final String PREFIX_LXR_CALL = "lxr call #";
    public static final String PREFIX_TETRA_CALL = "tetra call #";
    public static final String MAIN_CHANNEL_NAME = "Main";
    /**
     * CALL_EXTRA_CONF holds a JSON object whose creatorName, createTime and nameTemplate fields
     * fill the call metadata fields in putConfigListPrivate.
     */
    public static final String CONF_COLOR = "color";
    public static final String CALL_EXTRA_CONF = "call_extra_info";
    public static final String CREATOR_NAME_JSON = "creatorName";
    public static final String CREATOR_ID_JSON = "creatorId";
    public static final String CREATE_TIME_JSON = "createTime";
    public static final String NAME_TEMPLATE_JSON = "nameTemplate";
    /**
     * ITCS_FLAG is parsed as a boolean into routeITCSCall; a non-blank TRAPIZ_CALL_IDENT value
     * makes putConfigListPrivate post a WorkStationIdUpdateEvent.
     */
    public static final String ITCS_FLAG = "itcsFlag";
    public static final String TRAPIZ_CALL_IDENT = "call_workstation_id";
    public static final String ITCS_CHANNEL_TEMPLATE_DEFAULT = "itcs-call";
    //</editor-fold>

    //<editor-fold desc="Fields">
    private final Map<String, String> mConfig = new HashMap<>();
    /**
     * Concurrent set, so listeners can be added or removed while notifyListeners iterates; adding
     * the same listener twice keeps a single entry.
     */
    private final Set<ChannelChangeListener> mListeners = new ConcurrentHashSet<>();
    /**
     * Shared placeholder with id -1 and an empty name; since equals compares ids only, it equals
     * any other channel whose id is -1.
     */
    public static Channel EMPTY = new Channel(-1, "");
    private int id;
    //</editor-fold>

    //<editor-fold desc="Properties">

    public void setId(final int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }


    /**
     * Looks the parent up by id in the ChannelPlugin on every call, so the result follows later
     * changes to parentIdProperty.
     */
    public Channel getParentChannel() {
        return Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).getChannel(getParentId());
    }

    public synchronized int getParentId() {
        return parentIdProperty.getValue();
    }

    /**
     * A positive parent id also marks the channel temporary and so fires TEMPORARY_CHANGED; zero
     * or a negative id leaves the temporary flag as it was.
     */
    public void setParentId(int mParentId) {
        this.parentIdProperty.setValue(mParentId);
        if (mParentId > 0) {
            this.setTemporary(true);
        }
    }

    private final IntegerProperty parentIdProperty = new SimpleIntegerProperty();

    public synchronized IntegerProperty parentIdProperty() {
        return parentIdProperty;
    }

    public synchronized int getMultiChannelId() {
        return multiChannelIdProperty.getValue();
    }

    public void setMultiChannelId(int mMultiChannelId) {
        this.multiChannelIdProperty.setValue(mMultiChannelId);
        notifyListeners(MULTICHANNEL_CHANGED);
    }

    private final IntegerProperty multiChannelIdProperty = new SimpleIntegerProperty();

    public synchronized IntegerProperty multiChannelIdProperty() {
        return multiChannelIdProperty;
    }


    @Override
    public synchronized String getName() {
        return nameProperty.get();
    }

    /**
     * Listeners get NAME_CHANGED after the property is set, so they read the new name; the
     * prefix-based call-kind checks change along with it.
     */
    public void setName(String mName) {
        this.nameProperty.setValue(mName);
        notifyListeners(NAME_CHANGED);
    }

    public synchronized StringProperty nameProperty() {
        return nameProperty;
    }

    private final StringProperty nameProperty = new SimpleStringProperty(this, "nameProperty", "");

    /**
     * No setter exists in this class; the value is written through the property, and
     * getSoundActiveState treats a non-empty value as activity.
     */
    public synchronized String getTalkingUserName() {
        return talkingUserNameProperty.get();
    }

    public synchronized StringProperty talkingUserNameProperty() {
        return talkingUserNameProperty;
    }

    private final StringProperty talkingUserNameProperty = new SimpleStringProperty(this, "talkingUserProperty", "");

    public int getUserCount() {
        return userCountProperty.getValue();
    }

    public void updateUserCount(int mUserCount) {
        this.userCountProperty.setValue(mUserCount);
        notifyListeners(USER_COUNT_CHANGED);
    }

    public IntegerProperty userCountProperty() {
        return userCountProperty;
    }

    private final IntegerProperty userCountProperty = new SimpleIntegerProperty(this, "userCountProperty", 0);

    public boolean isMuted() {
        return mutedProperty.get();
    }

    /**
     * Shorthand for setMuted(m, true), which also saves the state for channels that are not
     * temporary.
     */
    public synchronized void setMuted(boolean mMuted) {
        setMuted(mMuted, true);
    }

    public synchronized BooleanProperty mutedProperty() {
        return mutedProperty;
    }

    private final BooleanProperty mutedProperty = new SimpleBooleanProperty(this, "mutedProperty", false);

    /**
     * Sets the property first, then saves through ChannelService only when updateInBase is true
     * and the channel is not temporary, then fires MUTED_CHANGED. Temporary channels therefore
     * keep their mute state only in this object.
     */
    public void setMuted(boolean m, boolean updateInBase) {
        this.mutedProperty.setValue(m);
        if (updateInBase && !isTemporary()) {
            ChannelService.saveMuteStatus(getId(), m);
        }
        notifyListeners(MUTED_CHANGED);
    }

    public synchronized BooleanProperty currentProperty() {
        return currentProperty;
    }

    private final BooleanProperty currentProperty = new SimpleBooleanProperty(this, "currentProperty", false);

    public synchronized boolean isCurrent() {
        return currentProperty.get();
    }

    public void setCurrent(boolean mCurrent) {
        this.currentProperty.setValue(mCurrent);
        notifyListeners(CURRENT_CHANGED);
    }

    public synchronized BooleanProperty listeningProperty() {
        return listeningProperty;
    }

    private final BooleanProperty listeningProperty = new SimpleBooleanProperty(this, "listeningProperty", false);
    public synchronized boolean isListening() {
        return listeningProperty.get();
    }

    public void setListening(boolean mListening) {
        this.listeningProperty.setValue(mListening);
        notifyListeners(LISTENING_CHANGED);
    }

    public synchronized BooleanProperty temporaryProperty() {
        return temporaryProperty;
    }

    private final BooleanProperty temporaryProperty = new SimpleBooleanProperty(this, "temporaryProperty", false);
    
    public synchronized boolean isTemporary() {
        return temporaryProperty.get();
    }

    public void setTemporary(boolean mTemporary) {
        this.temporaryProperty.setValue(mTemporary);
        notifyListeners(TEMPORARY_CHANGED);
    }

    public synchronized BooleanProperty mRemovedProperty() {
        return mRemovedProperty;
    }

    private final BooleanProperty mRemovedProperty = new SimpleBooleanProperty(this, "mRemovedProperty", false);
    
    public synchronized boolean isRemoved() {
        return mRemovedProperty.get();
    }

    /**
     * Unlike the other setters, this sends no change code to listeners; observers must watch
     * mRemovedProperty directly.
     */
    public void setRemoved(boolean mRemoved) {
        this.mRemovedProperty.setValue(mRemoved);
    }

    /**
     * Two-character abbreviation of the cross-channel config value, kept in step by the config
     * methods through abbreviateCrch; empty when the key is absent or removed.
     */
    public synchronized StringProperty CCP_abbreviateProperty() {
        return CCP_abbreviateProperty;
    }

    private final StringProperty CCP_abbreviateProperty = new SimpleStringProperty(this, "CCP_abbreviateProperty", "");

    public synchronized String getAbbreviateCrch() {
        return CCP_abbreviateProperty.get();
    }
    //</editor-fold>

    //<editor-fold desc="ChannelPermission">
    public synchronized BooleanProperty isAcceptStaticCallRequestProperty() {
        return isAcceptStaticCallRequest;
    }

    private final BooleanProperty isAcceptStaticCallRequest = new SimpleBooleanProperty(false);

    public synchronized BooleanProperty isAcceptDynamicCallRequest() {
        return isAcceptDynamicCallRequest;
    }

    private final BooleanProperty isAcceptDynamicCallRequest = new SimpleBooleanProperty(false);

    public synchronized BooleanProperty canEnterProperty() {
        return canEnterProperty;
    }

    private final BooleanProperty canEnterProperty = new SimpleBooleanProperty(true);

    public synchronized BooleanProperty canSpeakProperty() {
        return canSpeakProperty;
    }

    private final BooleanProperty canSpeakProperty = new SimpleBooleanProperty(true);

    public BooleanProperty canListenProperty() {
        return canListenProperty;
    }

    private final BooleanProperty canListenProperty = new SimpleBooleanProperty(true);

    // Переключается при каждом изменении конфига.
    public BooleanProperty configChangeProperty() {
        return configChangeProperty;
    }

    /**
     * Its value carries no meaning; observers react to the flip itself, which happens after
     * listeners have received CONFIG_CHANGED.
     */
    private final BooleanProperty configChangeProperty = new SimpleBooleanProperty(false);

    /**
     * True unless the EmergencyPlugin forbids this channel id.
     */
    public boolean isNotForbidden() {
        return !EmergencyPlugin.isEmergencyChannelForbidden(getId());
    }

    /**
     * Each call fetches the PermissionPlugin and asks by id, so nothing is cached here.
     */
    public boolean canEnter() {
        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        return permissionPlugin.canEnter(getId());
    }

    public boolean canSpeak() {
        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        return permissionPlugin.canSpeak(getId());
    }
    public boolean canListen() {
        PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
        return permissionPlugin.canListen(getId());
    }
    //</editor-fold>

    //<editor-fold desc="EXT-SOUND-PROPS">
    private String audioDeviceName = null;
    private int volumeLevel = 100;
    private String volumeUp = null;
    private String volumeDown = null;

    /**
     * Both constructors force mute off. The two-argument one fires NAME_CHANGED, but no listener
     * can be registered yet, so nothing is notified.
     */
    public Channel() {
        mutedProperty().setValue(false);
    }

    public Channel(final int id, final String name) {
        mutedProperty().setValue(false);
        this.setId(id);
        this.setName(name);
    }

    public String getDisplayedName() {
        return null;
    }

    /**
     * Temporary channels are skipped and keep their current values. Without a ChannelPlugin
     * nothing changes. With no stored entry, the device and volume key fields are reset to null,
     * but volumeLevel keeps its last value.
     */
    public void setSoundSettings() {
        if (isTemporary()) {
            return;
        }
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        if (channelPlugin != null) {
            ChannelSoundSettingRepository.ChannelDeviceEntry entry = channelPlugin.getChannelSoundEntry(getId());
            if (entry != null) {
                audioDeviceName = entry.getDeviceName();
                volumeLevel = entry.getVolumeLevel();
                volumeUp = entry.getVolumeUp();
                volumeDown = entry.getVolumeDown();
            }
            else {
                audioDeviceName = null;
                volumeUp = null;
                volumeDown = null;
            }
        }
    }

    public String getAudioDeviceName() {
        return audioDeviceName;
    }

    public void setAudioDeviceName(String audioDeviceName) {
        this.audioDeviceName = audioDeviceName;
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }

    public void setVolumeLevel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
    }

    public String getVolumeUp() {
        return volumeUp;
    }

    public void setVolumeUp(String volumeUp) {
        this.volumeUp = volumeUp;
    }

    public String getVolumeDown() {
        return volumeDown;
    }

    public void setVolumeDown(String volumeDown) {
        this.volumeDown = volumeDown;
    }
    //</editor-fold>

    @Override
    public int getOrderIndex() {
        String sOrdn = mConfig.get("ordn");
        if (StringUtils.isEmpty(sOrdn)) {
            return getId();
        }
        try {
            return Integer.parseInt(sOrdn);
        }
        catch (Exception ignore) {
            return getId();
        }
    }


    public void addChannelChangeListener(ChannelChangeListener listener) {
        this.mListeners.add(listener);
    }

    /**
     * Passing null clears every listener instead of removing one.
     */
    public void removeChannelChangeListener(ChannelChangeListener listener) {
        if (listener == null) {
            this.mListeners.clear();
        } else {
            this.mListeners.remove(listener);
        }
    }

    /**
     * Runs listeners on the caller's thread while holding this channel's lock; a listener calling
     * synchronized getters of the same channel re-enters that lock, which Java permits.
     */
    public synchronized void notifyListeners(int field) {
        for (ChannelChangeListener listener : this.mListeners) {
            listener.onChannelChanged(this, field);
        }
    }

    /**
     * Identity is the id alone, so two instances with the same id but different names or config
     * are equal. hashCode uses the same id to stay consistent.
     */
    public final boolean equals(Object o) {
        if (!(o instanceof Channel)) {
            return false;
        }
        return this.getId() == ((Channel) o).getId();
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.getId());
    }

    /**
     * Returns the name, so any text built from a Channel shows its name.
     */
    public final String toString() {
        return this.getName();
    }

    /**
     * ChannelOrUser interface methods
     */

    @Override
    public String getConfig(String key) {
        return this.mConfig.get(key);
    }

    /**
     * A null or blank filter matches everything. Otherwise the upper-cased name must contain the
     * filter, which is compared as given and not upper-cased. When Globals.isShowGroupIdx() is on,
     * the order index padded to three digits also counts: ordn 7 becomes "007", which the filter
     * "07" matches.
     */
    @Override
    public boolean passedFilter(String filter) {
        if (filter == null || filter.trim().length() == 0) {
            return true;
        }
        int idx;
        try {
            // Same result as getOrderIndex; an empty "ordn" fails parsing and lands in the catch,
            // which yields the id.
            idx = Integer.parseInt(this.getConfigOrDefault("ordn", "" + this.getId()));
        } catch (Exception ignore) {
            idx = this.getId();
        }

        return this.getName().toUpperCase().contains(filter) ||
                (Globals.isShowGroupIdx() && String.format("%03d", idx).contains(filter));
    }

    /**
     * Returns the default only when the key is absent; a key mapped to null returns null.
     */
    public String getConfigOrDefault(String key, String defaultValue) {
        return this.mConfig.getOrDefault(key, defaultValue);
    }

    /**
     * Приватные методы: меняют конфиг только локально,
     * без отправки обновления на сервер (в отличие от putConfig и removeConfig).
     */
    public void putConfigPrivate(String key, String value) {
        this.mConfig.put(key, value);
        if (key.equals(CROSS_CHANNEL_PARAM)) {
            this.CCP_abbreviateProperty().setValue(abbreviateCrch(value));
        }
        this.notifyListeners(CONFIG_CHANGED);
        this.configChangeProperty.setValue(!configChangeProperty.get());
    }

    /**
     * Deletions run before additions, so a key in both lists ends with its new value. Derived
     * state is then rebuilt from the whole map. If CALL_EXTRA_CONF is absent, the call metadata
     * keeps its previous values.
     */
    public void putConfigListPrivate(Map<String, String> confNew, List<String> confDel) {
        for (String key : confDel) {
            this.mConfig.remove(key);
            if (key.equals(CROSS_CHANNEL_PARAM)) {
                this.CCP_abbreviateProperty().setValue("");
            }
        }
        this.mConfig.putAll(confNew);
        if (this.mConfig.containsKey(CROSS_CHANNEL_PARAM)) {
            this.CCP_abbreviateProperty().setValue(abbreviateCrch(this.mConfig.get(CROSS_CHANNEL_PARAM)));
        }
        if (this.mConfig.containsKey(CALL_EXTRA_CONF)) {
            // The value must parse to a JSON object; otherwise Gson throws out of this method
            // before listeners are notified. Missing or JSON-null fields reset the matching field
            // to null or 0.
            JsonObject jsonObject = new JsonParser().parse(this.mConfig.get(CALL_EXTRA_CONF)).getAsJsonObject();
            if (jsonObject.has(CREATOR_NAME_JSON) && !jsonObject.get(CREATOR_NAME_JSON).isJsonNull()) {
                this.creatorName = jsonObject.get(CREATOR_NAME_JSON).getAsString();
            }
            else {
                this.creatorName = null;
            }
            if (jsonObject.has(CREATE_TIME_JSON) && !jsonObject.get(CREATE_TIME_JSON).isJsonNull()) {
                this.createTime = jsonObject.get(CREATE_TIME_JSON).getAsLong();
            }
            else {
                this.createTime = 0;
            }
            if (jsonObject.has(NAME_TEMPLATE_JSON) && !jsonObject.get(NAME_TEMPLATE_JSON).isJsonNull()) {
                this.nameTemplate = jsonObject.get(NAME_TEMPLATE_JSON).getAsString();
            }
            else {
                this.nameTemplate = null;
            }
        }
        // Only "true", ignoring case, sets the flag; any other value or a missing key clears it.
        if (this.mConfig.containsKey(ITCS_FLAG)) {
            this.routeITCSCall = Boolean.parseBoolean(this.mConfig.get(ITCS_FLAG));
        }
        else {
            this.routeITCSCall = false;
        }
        // Posts the event after every list update in which the workstation id is non-blank,
        // whether or not it changed.
        if (this.mConfig.containsKey(TRAPIZ_CALL_IDENT) && this.mConfig.get(TRAPIZ_CALL_IDENT) != null && !StringUtils.isBlank(this.mConfig.get(TRAPIZ_CALL_IDENT))) {
            Globals.EVENT_BUS.post(new WorkStationIdUpdateEvent());
        }
        this.notifyListeners(CONFIG_CHANGED);
        this.configChangeProperty.setValue(!configChangeProperty.get());
    }

    /**
     * А это - стандартный и рабочий метод, вызывающий обновление на сервере
     */
    public void putConfig(String key, String value) {
        // Neither mConfig nor the listeners are touched here; the local map only changes when an
        // update arrives through the private methods. Only the abbreviation is updated at once.
        NorvivexProto.ChannelState.Builder us = NorvivexProto.ChannelState.newBuilder()
                .setChannelId(this.getId()).addConfig(NorvivexProto.KeyValue.newBuilder().setKey(key).setValue(value));
        if (key.equals(CROSS_CHANNEL_PARAM)) {
            this.CCP_abbreviateProperty().setValue(abbreviateCrch(value));
        }
        Globals.SERVICE.getConnectionManager().sendMessage(MessageType.ChannelState, us);
    }

    /**
     * Joins entries as key:value, each followed by a comma, in HashMap order; {a=1, b=2} may give
     * "a:1,b:2,". An empty map gives "". Colons and commas inside keys or values are not escaped.
     */
    public String getConfigs() {
        String itemSeparator = ":";
        String lineSeparator = ",";
        StringBuilder sb = new StringBuilder();
        for (
            Map.Entry<String, String> stringStringEntry : this.mConfig.entrySet()) {
            sb.append(stringStringEntry.getKey())
                    .append(itemSeparator)
                    .append(stringStringEntry.getValue())
                    .append(lineSeparator);
        }
        return sb.toString();
    }

    //<editor-fold desc="putConfig/removeConfig">

    public void removeConfigPrivate(String key) {
        this.mConfig.remove(key);
        if (key.equals(CROSS_CHANNEL_PARAM)) {
            this.CCP_abbreviateProperty().setValue("");
        }
        this.notifyListeners(CONFIG_CHANGED);
        this.configChangeProperty.setValue(!configChangeProperty.get());
    }

    /**
     * Sends a ChannelState whose KeyValue has only the key set and no value; locally only the
     * abbreviation is cleared, and the map stays as it is.
     */
    public void removeConfig(String key) {
        NorvivexProto.ChannelState.Builder us = NorvivexProto.ChannelState.newBuilder()
                .setChannelId(this.getId())
                .addConfig(NorvivexProto.KeyValue.newBuilder().setKey(key));
        if (key.equals(CROSS_CHANNEL_PARAM)) {
            this.CCP_abbreviateProperty().setValue("");
        }
        Globals.SERVICE.getConnectionManager().sendMessage(MessageType.ChannelState, us);
    }

    /**
     * Returns the map's live key view, so removing through it changes the config without notifying
     * anyone.
     */
    public Set<String> keySet() {
        return this.mConfig.keySet();
    }
    //</editor-fold>

    //<editor-fold desc="conditionals by named-SGU-type-index-designations">
    public boolean hasVideoData() {
        return ((this.getName() != null) && (this.getName().startsWith(PREFIX_PTV_CALL) || this.getName().startsWith(PREFIX_PTVM_CALL) || this.getName().startsWith(PREFIX_VIDEO_CALL)));
    }

    /**
     * True for PTV and dynamic call names.
     */
    public boolean isPttControlled(){
        return ((this.getName() != null) && (this.getName().startsWith(PREFIX_PTV_CALL) || this.getName().startsWith(PREFIX_DYNAMIC_CALL)));
    }

    public boolean isFDX() {
        return ((this.getName() != null) && this.getName().startsWith(PREFIX_FDX_CALL));
    }

    public boolean isBroadcast() {
        return ((this.getName() != null) && this.getName().startsWith(PREFIX_BROADCAST_CALL));
    }

    public boolean isPTV() {
        return ((this.getName() != null) && this.getName().startsWith(PREFIX_PTV_CALL));
    }

    public boolean isPTVM() {
        return ((this.getName() != null) && this.getName().startsWith(PREFIX_PTVM_CALL));
    }

    public boolean isVideo() {
        return ((this.getName() != null) && this.getName().startsWith(PREFIX_VIDEO_CALL));
    }

    public boolean isVideoStream() {
        return ((this.getName() != null) && this.getName().startsWith(PREFIX_VIDEO_STREAM));
    }
    //</editor-fold>

    //<editor-fold desc="PRV">
    // Две буквы: первые буквы первых двух слов, иначе первые два символа.
    private String abbreviateCrch(String value) {
        if (StringUtils.isEmpty(value)) {
            return "";
        }
        value = value.trim();
        int i = value.indexOf(' ', 1);
        return i > 0 ? "" + value.charAt(0) + value.charAt(i + 1) : ((value + "  ").substring(0, 2));
    }

    /**
     * Gives every listener to c and then empties this channel's set, so later changes here notify
     * nobody.
     */
    public void moveListenersTo(Channel c) {
        for (ChannelChangeListener item : this.mListeners) {
            c.addChannelChangeListener(item);
        }
        this.mListeners.clear();
    }
    //</editor-fold>

    public String getColor() {
        return getConfig(CONF_COLOR);
    }

    /**
     * Same as getConfig here, since the default is null.
     */
    public String getCrossServerConnectionName() {
        return getConfigOrDefault(CROSS_CHANNEL_PARAM, null);
    }

    public boolean isConfigsExists() {
        return !mConfig.isEmpty();
    }

    /**
     * Result of getSoundActiveState: MUTED when sound is off or listening is not allowed, DEFAULT
     * when audible but idle, and CAN_ACTIVE when listened to, current or someone is talking.
     */
    public enum ActiveState {
        DEFAULT,
        MUTED,
        CAN_ACTIVE
    }

    //<editor-fold desc="iCallHandle">
    private String creatorName = null;
    private long createTime = 0;
    private String nameTemplate = null;
    private boolean routeITCSCall = false;

    public boolean isTempLinkIconShow() {
        return tempLinkIconShow;
    }

    public void setTempLinkIconShow(boolean tempLinkIconShow) {
        this.tempLinkIconShow = tempLinkIconShow;
    }

    private boolean tempLinkIconShow = false;

    public boolean isRouteITCSCall() {
        return routeITCSCall;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getNameTemplate() {
        return nameTemplate;
    }

    /**
     * setTempSelected sends no change code; observers must bind to this property.
     */
    private final SimpleBooleanProperty tempSelected = new SimpleBooleanProperty(this, "tempSelected", false);

    public boolean isTempSelected() {
        return tempSelected.get();
    }

    public void setTempSelected(boolean tempSelected) {
        this.tempSelected.setValue(tempSelected);
    }

    public SimpleBooleanProperty tempSelectedProperty() {
        return tempSelected;
    }


    /**
     * A muted channel, or one the PermissionPlugin denies listening to, is MUTED. Otherwise it is
     * CAN_ACTIVE when listening, current or with a non-empty talking user name, and DEFAULT if
     * none of these hold. Each canListen call asks the plugin again.
     */
    public ActiveState getSoundActiveState() {
        boolean channelFromBridgeAndNotAttached = BridgePlugin.isChannelFromBridgeAndNotAttached(this);
        if (!this.isMuted() && this.canListen()) {
            if ((this.isListening() && this.canListen())
                    || (this.isCurrent() && this.canListen())
                    || !this.getTalkingUserName().isEmpty()) {
                return ActiveState.CAN_ACTIVE;
            }

            return ActiveState.DEFAULT;
        } else if (channelFromBridgeAndNotAttached) {
            return ActiveState.MUTED;
        }
        return ActiveState.MUTED;
    }

    /**
     * Markers show unless "user_markers" holds something other than "true"; the match is
     * case-sensitive, so "TRUE" hides them.
     */
    public boolean isUsersMarkerVisibleOnMap() {
        return "true".equals(this.getConfigOrDefault("user_markers", "true"));
    }

    /**
     * Any non-null value under "emergency", even an empty one, marks the channel as an emergency
     * channel.
     */
    public boolean isEmergency() {
        return getConfig("emergency") != null;
    }
    //</editor-fold>

}
