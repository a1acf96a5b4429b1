/*
 * Caches a permission bitmask per channel id, filled from server replies. When ChannelPlugin
 * reports an added channel, a PermissionQuery is sent for it. The handler installed in
 * onBeforeConnected parses the reply and calls onPermissionsReceived, which stores the mask,
 * copies the three flags onto the Channel model and notifies observers. A channel with no reply
 * yet reads as NOT_RECEIVED_YET_PERMISSIONS. The cache is emptied by disable and by connection
 * state 4.
 */
package norvivex.plugins.permission;

import de.vontis.vontis.NorvivexProto;

import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.scene.Node;
import javafx.scene.image.Image;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.service.MessageType;
import norvivex.service.ProtocolProvider;
import norvivex.service.NorvivexService;
import norvivex.settings.SettingsPresenter;

public class PermissionPlugin extends Plugin implements ChannelServiceListener, NorvivexService.ConnectionObserver {

    private static final Logger logger = LoggerFactory.getLogger(PermissionPlugin.class.getName());

    private static final String RESOURCE_BASE_NAME = PermissionPlugin.class.getPackage().getName().concat(".permissionPlugin");
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());
    /**
     * getPermissions returns this for a channel with no stored mask, so canEnter, canSpeak and
     * canListen on an unqueried channel test their bits against this value.
     */
    public static int NOT_RECEIVED_YET_PERMISSIONS = 0xF800031E;

    public static final int PERMISSION_NONE = 0x0000;
    /**
     * Each flag is one bit, so a mask can combine them: 0x000C means enter and speak, but not
     * listen.
     */
    public static final int PERMISSION_ENTER = 0x0004;
    public static final int PERMISSION_SPEAK = 0x0008;
    public static final int PERMISSION_LISTEN = 0x0010;

    public static final String ACL_GROUP_ALL = "all";

    /**
     * Holds the last mask received per channel id, replacing any earlier one for the same channel.
     */
    private final Map<Integer, Integer> permissions = new ConcurrentHashMap<Integer, Integer>();
    /**
     * Copy-on-write lets onPermissionsReceived iterate while observers are added or removed,
     * without a ConcurrentModificationException.
     */
    private final List<PermissionObserver> observers = new CopyOnWriteArrayList<PermissionObserver>();

    //region Constructor and static utils

    public PermissionPlugin() {
        super();

        mWeight = 1000;
    }

    public static String getResourceByName(String name) {
        // A missing key makes getString throw, and the key itself is returned, so getName falls
        // back to "title".
        try {
            return BUNDLE != null ? BUNDLE.getString(name) : name;
        } catch (Exception e) {
            return name;
        }
    }

    //endregion

    //region Plugin Methods

    @Override
    public void onBeforeConnected(ProtocolProvider protocolProvider) {
        // A new handler bound to this plugin is added before each connection, and it is the route
        // by which replies reach onPermissionsReceived.
        protocolProvider.addProtocolHandler(new PermissionProtocolHandler(this));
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
        return getResourceByName("title");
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
        // Requires ChannelPlugin to be registered with the plugin manager, since its listener is
        // added without a null check.
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.addListener(this);
        Globals.SERVICE.registerObserver(this);

        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;

        Globals.SERVICE.unregisterObserver(this);
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        channelPlugin.removeListener(this);
        // After disable every channel reads as not received, and observers must register again
        // after enable.
        permissions.clear();
        observers.clear();
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    //endregion

    //region API Methods

    public boolean canEnter(int channelId) {
        int iPermissions = getPermissions(channelId);
        // The flags are low positive bits, so any set bit gives a result above zero: 0x0014 &
        // 0x0004 = 4, so true.
        return (iPermissions & PERMISSION_ENTER) > 0;
    }

    public boolean canSpeak(int channelId) {
        int iPermissions = getPermissions(channelId);
        return (iPermissions & PERMISSION_SPEAK) > 0;
    }

    public boolean canListen(int channelId) {
        int iPermissions = getPermissions(channelId);
        return (iPermissions & PERMISSION_LISTEN) > 0;
    }

    public void addObserver(PermissionObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(PermissionObserver observer) {
        observers.remove(observer);
    }

    //endregion

    //region Internal Methods

    public void onPermissionsReceived(int channelId, int permissions) {
        // The mask is stored first so the canListen, canSpeak and canEnter calls below read the
        // new value.
        this.permissions.put(channelId, permissions);

        // Keep the channel model's permission properties in sync with what was received
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel ch = channelPlugin.getChannel(channelId);
        // If ChannelPlugin does not know this channel, only the cache and observers are updated.
        if(ch != null) {
            ch.canListenProperty().set(canListen(channelId));
            ch.canSpeakProperty().set(canSpeak(channelId));
            ch.canEnterProperty().set(canEnter(channelId));
        }

        // Observers run after the model update, so they see channel properties that already match
        // the mask.
        for(PermissionObserver obs : observers) {
            obs.onPermissionsChanged(channelId);
        }
    }

    public boolean isExistsPermissionsRecord(int channelId) {
        return permissions.containsKey(channelId);
    }

    public int getPermissions(int channelId) {
        // An absent channel yields the sentinel rather than a null Integer being unboxed.
        if (permissions.containsKey(channelId)) {
            return permissions.get(channelId);
        }
        return NOT_RECEIVED_YET_PERMISSIONS;
    }

    @Override
    public void onChannelAdded(Channel channel) {
        // Each added channel triggers one query, and its answer arrives later through
        // PermissionProtocolHandler.
        if (channel == null) return;

        NorvivexProto.PermissionQuery.Builder permissionQuery = NorvivexProto.PermissionQuery.newBuilder();
        permissionQuery.setChannelId(channel.getId());

        logger.info(String.format("PermissionQuery request: %s(%d)", channel.getName(), channel.getId()));
        Globals.SERVICE.getConnectionManager().sendMessage(MessageType.PermissionQuery, permissionQuery);
    }

    @Override
    public void onChannelUpdated(Channel channel) {

    }

    @Override
    public void onChannelRemoved(Channel channel) {

    }

    @Override
    public void onConnectionStateChanged(int state) {
        // Only state 4 clears the cache, so old masks are dropped and channels read as not
        // received until they are queried again.
        if (state == 4) {
            permissions.clear();
        }
    }

    public void onChannelRemoved(int channelId) {

    }
    @Override
    public void onError(int err, String detail) {}

    //endregion
}
