/*
 * Classifies users, channels and contacts by the provider string in their "br" config, compared
 * against ProviderType values, and offers these checks as static helpers. A blank provider or TLS
 * NORVIVEX marks an item as from the server, any other provider marks it as bridged, and a
 * non-empty "tgssi" config makes a user SEPURA. The contact and channel-id checks first look up
 * their target through the user manager or ChannelPlugin, so Globals.SERVICE must be ready before
 * they are called. As a plugin it has no view, icon, settings or actions. In TRPro builds it loads
 * key=value pairs from bundled config resources: server settings before connecting, and
 * current-user settings once connected.
 */
package norvivex.plugins.bridge;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.service.ProtocolProvider;
import norvivex.settings.SettingsPresenter;

public class BridgePlugin extends Plugin {

    private static final Logger logger = LoggerFactory.getLogger(BridgePlugin.class.getName());

    /**
     * The bundle base name is the package name plus ".bridgePlugin", and the bundle is loaded
     * once, at class initialization, for the locale in Globals.
     */
    private static final String RESOURCE_BASE_NAME = BridgePlugin.class.getPackage().getName().concat(".bridgePlugin");
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(RESOURCE_BASE_NAME, Globals.getLocale());

    private static final String SERVER_CONFIG_PATH = "/config/server-config-pro.config";
    private static final String USER_CONFIG_PATH = "/config/user-config-pro.config";

    /**
     * Falls back to the tag itself when the bundle is null or lacks the key, because
     * ResourceBundle.getString throws MissingResourceException and the catch returns the tag.
     */
    public static String getResourceByName(String tag) {
        try {
            return BUNDLE != null ? BUNDLE.getString(tag) : tag;
        } catch (Exception e) {
            return tag;
        }
    }

    public BridgePlugin() {
        mWeight = 1000;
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
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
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
     * A null user, a blank "br" config or the TLS NORVIVEX provider all count as server users, so
     * this is not the negation of isUserFromBridge.
     */
    public static boolean isUserFromServer(User user) {
        // The null check keeps getUserProvider from dereferencing a null user; the resulting null
        // provider falls into the blank branch, so a null user yields true.
        String userProvider = user != null ? getUserProvider(user) : null;
        // Example: "TLS NORVIVEX" gives true, "DMR Hytera" gives false, and an absent or
        // whitespace-only "br" value gives true.
        return StringUtils.isBlank(userProvider) || ProviderType.TlsNorvivex.getValue().equals(userProvider);
    }

    /**
     * Any non-blank provider counts, including TLS NORVIVEX, so a user can be both from the server
     * and from the bridge.
     */
    public static boolean isUserFromBridge(User user) {
        String userProvider = user != null ? getUserProvider(user) : null;
        // Unlike the server check, a null user gives false here, so null counts as from the server
        // but not from the bridge.
        return userProvider != null && !userProvider.trim().isEmpty();
    }

    /**
     * Order matters: a non-empty "tgssi" config wins over any provider, then a non-blank provider
     * other than TLS NORVIVEX gives BRIDGE; everything else, including null, is USER.
     */
    public static User.UserType userTypeTest(User user) {
        String tgssi = user != null ? user.getConfig("tgssi") : null;
        if (!StringUtils.isEmpty(tgssi)) {
            return User.UserType.SEPURA;
        }

        String provider = user != null ? getUserProvider(user) : null;
        // Example: with no "tgssi" and "br" set to "KENWOOD NXDN" the result is BRIDGE; with "br"
        // set to "TLS NORVIVEX" or blank it falls through to USER.
        if(!StringUtils.isBlank(provider) && !ProviderType.TlsNorvivex.getValue().equals(provider)) {
            return User.UserType.BRIDGE;
        }

        return User.UserType.USER;
    }

    /**
     * Returns the raw "br" value, which callers treat as no provider when blank. The user must not
     * be null, which is why the static checks guard before calling.
     */
    public static String getUserProvider(User user) {
        return user.getConfig("br");
    }

    /**
     * Same rule as for users: blank provider or TLS NORVIVEX means the channel belongs to the
     * server.
     */
    public static boolean isChannelFromServer(Channel channel) {
        String channelProvider = channel != null ? getChannelProvider(channel) : null;
        return StringUtils.isBlank(channelProvider) || ProviderType.TlsNorvivex.getValue().equals(channelProvider);
    }

    /**
     * USER contacts are looked up in the user manager and every other contact type in
     * ChannelPlugin, both by contact id. An id that resolves to nothing gives false, unlike
     * isUserFromServer(null), which gives true.
     */
    public static boolean isContactFromServer(Contact contact) {
        if (contact.getType() == ContactType.USER) {
            User user = Globals.SERVICE.getUserManager().getUser(contact.getId());
            return user != null && isUserFromServer(user);
        }

        ChannelPlugin chPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel channel = chPlugin.getChannel(contact.getId());
        return channel != null && isChannelFromServer(channel);
    }

    public static String getChannelProvider(Channel channel) {
        return channel.getConfig("br");
    }

    public static boolean isChannelFromBridgeAndNotAttached(Channel channel) {
        if (channel == null) {
            return false;
        }

        boolean fromBridge = !isChannelFromServer(channel);
        if (fromBridge) {
            // An absent "bridge_attached" key reads as "-1", so only an explicit "0" marks a
            // bridged channel as not attached.
            String bridge_attached_config = channel.getConfigOrDefault("bridge_attached", "-1");
            if (bridge_attached_config.equals("0")) { //from bridge and 0
                return true;
            }
        }
        //From server or from bridge and not 0
        return false;
    }

    /**
     * A channel is restricted when its own provider is one of the eight radio or web providers
     * listed and its parent's provider is not. TLS NORVIVEX, Default and a blank provider never
     * qualify, and the channel must not be null.
     */
    public static boolean isRestrictedChannel(Channel channel) {
        String channelProvider = getChannelProvider(channel);
        ChannelPlugin chPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel parentChannel = chPlugin.getChannel(channel.getParentId());
        String parentChannelProvider = parentChannel != null ? getChannelProvider(parentChannel) : null;
        // Starts as true, so a parent id that ChannelPlugin cannot resolve makes the whole result
        // false.
        boolean isParentChannelRestricted = true;
        if (parentChannel != null) {
            isParentChannelRestricted = ProviderType.TetraDamm.getValue().equals(parentChannelProvider)
                    || ProviderType.TetraHytera.getValue().equals(parentChannelProvider)
                    || ProviderType.TetraPeiSepura.getValue().equals(parentChannelProvider)
                    || ProviderType.DmrHytera.getValue().equals(parentChannelProvider)
                    || ProviderType.Web.getValue().equals(parentChannelProvider)
                    || ProviderType.MototrboXCMP.getValue().equals(parentChannelProvider)
                    || ProviderType.KenwoodNxdn.getValue().equals(parentChannelProvider)
                    || ProviderType.KenwoodNxdnT.getValue().equals(parentChannelProvider);
        }

        // Example: a "DMR Hytera" channel under a "TLS NORVIVEX" parent is restricted. The same
        // channel under a "WEB" parent, or with no resolvable parent, is not.
        return (ProviderType.TetraDamm.getValue().equals(channelProvider)
                || ProviderType.TetraHytera.getValue().equals(channelProvider)
                || ProviderType.TetraPeiSepura.getValue().equals(channelProvider)
                || ProviderType.DmrHytera.getValue().equals(channelProvider)
                || ProviderType.Web.getValue().equals(channelProvider)
                || ProviderType.MototrboXCMP.getValue().equals(channelProvider)
                || ProviderType.KenwoodNxdn.getValue().equals(channelProvider)
                || ProviderType.KenwoodNxdnT.getValue().equals(channelProvider)
        ) && !isParentChannelRestricted;
    }

    /**
     * Overload by id: an unknown id gives false instead of passing null to the channel overload.
     */
    public static boolean isRestrictedChannel(int channelId) {
        ChannelPlugin chPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Channel channel = chPlugin.getChannel(channelId);
        return channel != null && isRestrictedChannel(channel);
    }

    @Override
    public void onBeforeConnected(ProtocolProvider protocolProvider) {
        // Server config from the bundled resource is applied only in TRPro builds, and before the
        // connection is set up.
        if (ApplicationTypeUtil.isTRPro()) {
            setupServerConfigFromLocal();
        }
    }

    @Override
    public void onConnected() {
        // User config waits until the connection exists and the current user is known, because it
        // is written onto that user object.
        if (ApplicationTypeUtil.isTRPro()) {
            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            if (currentUser != null) {
                setupCurrentUserConfigFromLocal(currentUser);
            }
        }
    }

    private void setupServerConfigFromLocal() {
        // The path starts with a slash, so the resource is resolved from the root of the
        // classpath.
        InputStreamReader isReader = new InputStreamReader(this.getClass().getResourceAsStream(SERVER_CONFIG_PATH));
        BufferedReader reader = new BufferedReader(isReader);

        try {
            String line;

            while ((line = reader.readLine()) != null) {
                // Only lines that split into exactly two parts are applied: "k=v" is kept, while
                // "k=", "k=a=b" and lines without '=' are skipped. A line "=v" passes with an
                // empty key.
                String[] arr = line.split("=");

                if (arr.length == 2) {
                    // Each pair is queued with Platform.runLater, so the server manager is updated
                    // on the JavaFX application thread in file order. Each line gets a fresh arr,
                    // so each lambda keeps its own pair.
                    Platform.runLater(() -> {
                        Globals.SERVICE.getServerManager().putConfigSilent(arr[0], arr[1]);
                    });
                }
            }
        } catch (IOException e) {
            // A read failure ends the loop, but the pairs already queued are still applied.
            logger.error(String.format("Can't read local server config: '%s'.",
                    ExceptionUtils.buildStackTrace(e)));
        }
    }

    private void setupCurrentUserConfigFromLocal(User currentUser) {
        InputStreamReader isReader = new InputStreamReader(this.getClass().getResourceAsStream(USER_CONFIG_PATH));
        BufferedReader reader = new BufferedReader(isReader);

        try {
            String line;

            while ((line = reader.readLine()) != null) {
                String[] arr = line.split("=");

                if (arr.length == 2) {
                    // Unlike the server config, user values are written directly on the calling
                    // thread.
                    currentUser.putConfigPrivate(arr[0], arr[1]);
                }
            }
        } catch (IOException e) {
            logger.error(String.format("Can't read current user config: '%s'.",
                    ExceptionUtils.buildStackTrace(e)));
        }
    }
}
