/*
 * Builds one instance of every plugin class listed in PluginConfig when constructed, then drives
 * all of them through the connection lifecycle. onBeforeConnected stores the protocol provider.
 * onConnected computes each plugin's state and starts listening for user and server config
 * changes. onBeforeDisconnected stops listening and disables everything. A plugin is switched on
 * only when four gates agree: local config, user config, server config and saved application
 * settings. Switching a plugin on registers its protocol handler, inserts it into a sorted enabled
 * list and notifies observers later on the JavaFX thread. The provider, the enabled list and the
 * observers are shared state that disable() resets.
 */
package norvivex.service.plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.application.Platform;
import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.User;
import norvivex.plugins.Plugin;
import norvivex.plugins.PluginObserver;
import norvivex.plugins.UserActionView;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.chat2.ChatPlugin;
import norvivex.plugins.emergency_acknowledge.EmergencyAcknowledgePlugin;
import norvivex.plugins.emergency_map.EmergencyMapPlugin;
import norvivex.plugins.emergency_popup.EmergencyPopupPlugin;
import norvivex.plugins.encryption.EncryptionPlugin;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;
import norvivex.plugins.fplns_indoor.FplnsIndoor;
import norvivex.plugins.idividualcall.IndividualCallPlugin;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.lwp_edit.LwpEditPlugin;
import norvivex.plugins.lwp_emergency.LwpEmergencyLogPlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.externalcontrollers.data.UserActionItem;
import norvivex.plugins.multilisten.MultiListenPlugin;
import norvivex.plugins.mute.MutePlugin;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.osm.OsmMapPlugin;
import norvivex.plugins.phone_book.PhoneBookPlugin;
import norvivex.plugins.remote_recording.RemoteRecordingPlugin;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.service.ProtocolProvider;
import norvivex.service.NorvivexService;

public class NorvivexPluginManager {

    /**
     * Logs under NorvivexDC's logger name rather than this class's.
     */
    private final static Logger logger = LoggerFactory.getLogger(NorvivexDC.class.getName());

    private final PluginConfig pluginConfig;

    private final NorvivexService.UserManager userManager;

    /**
     * Keyed by concrete class in PluginConfig file order; filled once by buildPlugins and never
     * changed afterwards.
     */
    private final Map<Class<? extends Plugin>, Plugin> plugins;

    /**
     * Kept sorted by Plugin's natural ordering. Copy-on-write lets the loops in
     * onUserDisconnecting and getUserActions run over a snapshot while plugins are enabled or
     * disabled. getEnabledPlugins hands out this live list.
     */
    private final List<Plugin> enabledPlugins = new CopyOnWriteArrayList<>();

    /**
     * Used as a set: each observer is stored as both key and value, so adding the same observer
     * twice keeps one entry.
     */
    private final Map<Object, PluginObserver> observers = new ConcurrentHashMap<>();

    private final PluginConfigChangeListener pluginConfigChangeListener = new PluginConfigChangeListener();

    /**
     * Null until onBeforeConnected and again after disable().
     */
    private ProtocolProvider protocolProvider;

    /**
     * True from onBeforeConnected until disable(); enablePlugin does nothing while it is false.
     */
    private boolean enabled;

    /**
     * Server key that gates FplnsIndoor directly and IndoorLocalizationPlugin inversely.
     */
    private static final String INDOOR_FIXED_BEACONS_KEY = "il_fb";

    public NorvivexPluginManager(PluginConfig pluginConfig, NorvivexService.UserManager userManager) {
        this.pluginConfig = pluginConfig;
        this.userManager = userManager;
        // Construction fails with a RuntimeException if any configured plugin cannot be
        // instantiated.
        plugins = buildPlugins();
    }


    public void onBeforeConnected(ProtocolProvider protocolProvider){
        // Must come first so later enablePlugin calls find the provider and the enabled flag set.
        // The hook below runs on every plugin, enabled or not.
        enable(protocolProvider);
        plugins.values().forEach(plugin -> plugin.onBeforeConnected(protocolProvider));
    }

    public void onConnected(){
        // States are computed before the listener starts, so the first pass does not race config
        // callbacks. Exceptions from plugin hooks here are not caught.
        updatePluginStates();
        pluginConfigChangeListener.start();
        plugins.values().forEach(Plugin::onConnected);
    }

    public void onUserDisconnecting(){
        // Only enabled plugins get this hook, and each call is guarded so one failing plugin does
        // not stop the rest.
        for (Plugin plugin : enabledPlugins) {
            try {
                plugin.onUserDisconnecting();
            } catch (Exception e) {
                logger.error(String.format("plugin %s failed before disconnect: %s\n%s", plugin.getClass().getSimpleName(),
                        e.getMessage(),
                        ExceptionUtils.buildStackTrace(e)));
            }
        }
    }

    public void onBeforeDisconnected(){
        // Stopping the listener first keeps config callbacks from re-evaluating plugins during
        // teardown. The plugin hooks run while plugins are still enabled, before disable()
        // switches them off.
        pluginConfigChangeListener.stop();
        plugins.values().forEach(Plugin::onBeforeDisconnected);
        disable();
    }

    public void onDisconnected(){
        plugins.values().forEach(Plugin::onDisconnected);
    }

    private void enable(ProtocolProvider protocolProvider){
        this.protocolProvider = protocolProvider;
        enabled = true;
    }

    private void disable(){
        // Makes repeated calls harmless.
        if(!enabled){
            return;
        }

        // disablePlugin still needs protocolProvider, and observers still receive pluginDisabled
        // synchronously, so both are cleared only after this loop.
        for (Plugin p : plugins.values()) {
            disablePlugin(p.getClass());
        }

        observers.clear();
        protocolProvider = null;
        enabled = false;
    }

    public void enablePlugin(Class<? extends Plugin> clazz){
        Plugin plugin = plugins.get(clazz);
        // Does nothing when the manager is not enabled, the class was never built, or the plugin
        // is already on.
        if(!enabled || plugin == null || plugin.isEnabled()){
            return;
        }
        try {
            plugin.enable();
        }
        catch (Exception e) {
            logger.error(String.format("Failed to enable plugin %s: %s\n%s", clazz.getSimpleName(), e.getMessage(), ExceptionUtils.buildStackTrace(e)));
            // A plugin whose enable() throws gets no handler registered and is left out of the
            // enabled list.
            return;
        }

        // The handler is added only after enable() succeeds.
        protocolProvider.addProtocolHandler(plugin.getProtocolHandler());
        addEnabledPlugin(plugin);

        // Observers are told later on the JavaFX application thread, unlike notifyDisabled, which
        // runs on the caller's thread.
        Platform.runLater(()->notifyEnabled(plugin));
    }

    public void disablePlugin(Class<? extends Plugin> clazz){
        Plugin plugin = plugins.get(clazz);
        if(plugin == null || !plugin.isEnabled()){
            // The map plugin's external program controller is stopped even when the plugin itself
            // is already off.
            if (plugin != null && clazz == MapToolJSPlugin.class) {
                ((MapToolJSPlugin) plugin).getExternalProgramController().stop();
            }
            return;
        }
        // The handler and the list entry are removed before plugin.disable(), so even if disable()
        // throws, the plugin is out of the list and observers are still told.
        protocolProvider.removeProtocolHandler(plugin.getProtocolHandler());
        removeEnabledPlugin(plugin);
        try {
            plugin.disable();
        } catch (Exception e) {
            logger.error(String.format("stop plugin exception (%s)\n%s",
                    e.getMessage(),
                    ExceptionUtils.buildStackTrace(e)));
        }
        notifyDisabled(plugin);
    }

    public void restartPlugin(Class<? extends Plugin> clazz){
        Plugin plugin = plugins.get(clazz);
        if(plugin == null){
            return;
        }
        // After the forced disable, the four gates decide whether the plugin comes back on.
        disablePlugin(clazz);
        updatePluginState(clazz);
    }

    public void onSettingsChanged() {
        updatePluginStates();
    }

    public void onServerConfigChanged(String key){
        // Null keys are ignored.
        if(key == null)
            return;

        Map<Class<? extends Plugin>, String> pluginMapToUpdate = getServerConfigKeys();
        Set<Class<? extends Plugin>> pluginsToUpdate = pluginMapToUpdate.keySet();

        // Several plugins can share one key. A change to "allow_map", for example, re-evaluates
        // both MapToolJSPlugin and OsmMapPlugin.
        for(Class<? extends Plugin> clazz : pluginsToUpdate){
            if (key.equals(pluginMapToUpdate.get(clazz))){
                updatePluginState(clazz);
            }
        }
        // IndoorLocalizationPlugin has no entry in the server key map, but its server gate depends
        // on this key, so it is re-evaluated here as well.
        if(INDOOR_FIXED_BEACONS_KEY.equals(key))
            updatePluginState(IndoorLocalizationPlugin.class);
    }

    public void onUserConfigChanged(){
        // Every plugin with a user key is re-evaluated, whatever value changed.
        Set<Class<? extends Plugin>> pluginsToUpdate = getUserConfigKeys().keySet();

        for(Class<? extends Plugin> clazz : pluginsToUpdate){
            updatePluginState(clazz);
        }
    }

    public void addPluginObserver(PluginObserver observer){
        if(observer == null){
            return;
        }
        observers.put(observer, observer);

        // Replays the plugins that are already on to the new observer, on the JavaFX thread, so a
        // late observer still learns the current state.
        Platform.runLater(() -> {
            for(Plugin plugin : plugins.values()){
                if(plugin.isEnabled()){
                    observer.pluginEnabled(plugin);
                }
            }
        });
    }

    public void removePluginObserver(PluginObserver observer){
        // Passing null removes every observer.
        if(observer == null) {
            observers.clear();
        }
        else{
            observers.remove(observer);
        }
    }

    public <T> T getPlugin(Class<T> clazz) {
        // Returns null for a class that was not built.
        return clazz.cast(plugins.get(clazz));
    }

    public List<Plugin> getEnabledPlugins(){
        return enabledPlugins;
    }

    public List<UserActionItem> getUserActions(User user) {
        List<UserActionItem> userActions = new ArrayList<>();
        // An offline user gets an empty list.
        if (!user.isOnline()) {
            return userActions;
        }

        for (Plugin plugin : getEnabledPlugins()) {
            // Views are created fresh for each call and updated for this user. Only those whose
            // Node is visible are kept, so every UserActionView must also be a JavaFX Node.
            List<UserActionView> pluginUserActions = plugin.createUserActionViews();
            if (pluginUserActions != null) {
                pluginUserActions.forEach(userAction -> {
                    userAction.update(user);
                    if (((Node) userAction).isVisible()) {
                        userActions.add(new UserActionItem(userAction, plugin.getClass()));
                    }
                });
            }
        }

        return userActions;
    }

    public NorvivexPluginManagerSettings getSettings() {
        return NorvivexDC.SETTINGS.getSettings(NorvivexPluginManagerSettings.class);
    }

    private void updatePluginState(Class<? extends Plugin> clazz) {

        boolean allowedByConfig = isAllowedByLocalConfig(clazz);
        boolean allowedByUserConfig = isAllowedByUserConfig(clazz);
        boolean allowedByServerSettings = isAllowedByServerConfig(clazz);
        // OsmMapPlugin defaults to off here, so it stays disabled until a saved settings entry
        // turns it on. Every other plugin defaults to on.
        boolean allowedBySettings = isAllowedBySettings(clazz, !clazz.getName().contains("OsmMapPlugin")); //OsmMapPlugin stays off unless enabled in settings

        logger.info(String.format("to plugin state:  %5s %5s %5s %5s %s",allowedByConfig, allowedByUserConfig, allowedByServerSettings, allowedBySettings, clazz.getName()));

        // Example: ChatPlugin is listed true locally, the user has allow_msg "1", there is no
        // server key, and there is no settings entry (default true). All four gates pass, so it is
        // enabled.
        if (allowedByConfig && allowedBySettings && allowedByUserConfig && allowedByServerSettings) {
            enablePlugin(clazz);
        }
        else {
            disablePlugin(clazz);
        }
    }

    private void updatePluginStates(){
        // Covers classes listed as false too, which ensures they are disabled.
        for(Class<? extends Plugin> clazz : pluginConfig.getAll()){
            updatePluginState(clazz);
        }
    }

    private Map<Class<? extends Plugin>, Plugin> buildPlugins(){
        final Map<Class<? extends Plugin>, Plugin> plugins = new LinkedHashMap<>();
        final List<String> pluginsForDebug = Arrays.asList(NorvivexDC.APPLICATION_CONTEXT.getPluginsForDebug());
        try{
            for(Class<? extends Plugin> clazz : pluginConfig.getAll()){
                // Needs a public no-argument constructor. Debug mode is set when the simple name
                // (the last dot segment) appears in the debug plugin list.
                Plugin plugin = clazz.newInstance();
                String[] split = clazz.getName().split("\\.");
                String nm = split[split.length-1];
                if(pluginsForDebug.contains(nm)) {
                    plugin.setDebug(true);
                }
                plugins.put(clazz, plugin);
            }
            return plugins;
        }
        catch(Exception exc){
            logger.error(String.format("Unable to create plugin. %s %s",exc.getMessage(), ExceptionUtils.buildStackTrace(exc)));
            // Any failure aborts the whole build after logging the cause.
            throw new RuntimeException();
        }
    }

    private void notifyEnabled(Plugin plugin){
        for(PluginObserver pluginObserver:observers.values()){
            pluginObserver.pluginEnabled(plugin);
        }
    }

    private void notifyDisabled(Plugin plugin){
        for(PluginObserver pluginObserver:observers.values()){
            pluginObserver.pluginDisabled(plugin);
        }
    }

    private void addEnabledPlugin(Plugin plugin){
        // Inserts at the binary-search insertion point to keep the list sorted. Example: with [A,
        // C], searching for B returns -2, which gives pos 1 and the list [A, B, C]. If an equal
        // element already exists, the new one goes at its index.
        int pos = Collections.binarySearch(enabledPlugins, plugin);
        if(pos < 0){
            pos = -pos - 1;
        }
        enabledPlugins.add(pos, plugin);
    }

    private void removeEnabledPlugin(Plugin plugin){
        // Found by equals; an absent plugin is ignored.
        int pos = enabledPlugins.indexOf(plugin);
        if(pos < 0){
            return;
        }

        enabledPlugins.remove(pos);
    }

    public boolean isAllowedByLocalConfig(Class clazz) {
        // Classes not listed in the plugin config count as not allowed.
        return pluginConfig.isAllowed(clazz);
    }

    public boolean isAllowedByUserConfig(Class clazz) {
        Map<Class<? extends Plugin>, String> userConfigKeys = getUserConfigKeys();
        // Plugins without a user key are allowed. Plugins with one need the value "1", where a
        // missing value counts as "0". When there is no current user, the lookup yields null,
        // which also denies.
        if(userConfigKeys.containsKey(clazz)){
            return "1".equals(getUserConfigOrDefault(userConfigKeys.get(clazz), "0"));
        }
        return true;
    }

    public boolean isAllowedByServerConfig(Class clazz){
        Map<Class<? extends Plugin>, String> serverConfigKeys = getServerConfigKeys();
        // Plugins with a server key need "1", where a missing value counts as "0".
        if(serverConfigKeys.containsKey(clazz))
            return getServerConfigOrDefault(serverConfigKeys.get(clazz), "0").equals("1");

        // IndoorLocalizationPlugin is allowed only when il_fb is not "1", while FplnsIndoor needs
        // it to be "1". So at most one of the two passes this gate.
        if(clazz == IndoorLocalizationPlugin.class)
            return !isFixedBeaconIndoorEnabled();

        return true;
    }

    private boolean isAllowedBySettings(Class clazz, boolean defaultValue) {
        // Settings are read fresh on every call, so saved changes apply at the next re-evaluation.
        return NorvivexDC.SETTINGS.getSettings(NorvivexPluginManagerSettings.class).canPluginBeEnabled(clazz, defaultValue);
    }

    /**
     * Rebuilt on each call. MapToolJSPlugin and OsmMapPlugin share "allow_map".
     */
    private Map<Class<? extends Plugin>, String> getUserConfigKeys(){
        Map<Class<? extends Plugin>, String> userConfigKeys = new HashMap<>();
        userConfigKeys.put(ChatPlugin.class, "allow_msg");
        userConfigKeys.put(MutePlugin.class, "allow_mute");
        userConfigKeys.put(MapToolJSPlugin.class, "allow_map");
        userConfigKeys.put(OfsV3Plugin.class, "allow_cad");
        userConfigKeys.put(FavoritePttPlugin.class, "pttvw");
        userConfigKeys.put(EncryptionPlugin.class, "ae2e");
        userConfigKeys.put(IndividualCallPlugin.class, "allow_individual_call");
        userConfigKeys.put(IndoorLocalizationPlugin.class, "allow_ih");
        userConfigKeys.put(LwpEditPlugin.class, "allow_lone_worker");
        userConfigKeys.put(LwpEmergencyLogPlugin.class, "allow_lwpl");
        userConfigKeys.put(EmergencyMapPlugin.class, "crisis_team_member");
        userConfigKeys.put(EmergencyAcknowledgePlugin.class, "allow_emergency_acknowledge");
        userConfigKeys.put(ServerRecordPlugin.class, "allow_h");
        userConfigKeys.put(MultiListenPlugin.class, "amcall");
        userConfigKeys.put(OsmMapPlugin.class, "allow_map");
        userConfigKeys.put(EmergencyPopupPlugin.class, "allow_ep");
        userConfigKeys.put(RemoteRecordingPlugin.class, "ambience_listening");
        userConfigKeys.put(PhoneBookPlugin.class, "phb");
        return userConfigKeys;
    }

    private Map<Class<? extends Plugin>, String> getServerConfigKeys(){
        Map<Class<? extends Plugin>, String> serverConfigKeys = new HashMap<>();
        serverConfigKeys.put(CallQueuePlugin.class, "ecq");
        serverConfigKeys.put(FplnsIndoor.class, INDOOR_FIXED_BEACONS_KEY);
        serverConfigKeys.put(MapToolJSPlugin.class, "allow_map");
        serverConfigKeys.put(OsmMapPlugin.class, "allow_map");
        serverConfigKeys.put(OfsV3Plugin.class, "allow_cad");
        serverConfigKeys.put(EncryptionPlugin.class, "allow_e2e");
        serverConfigKeys.put(IndividualCallPlugin.class, "allow_individual_calls");
        serverConfigKeys.put(RemoteRecordingPlugin.class, "ambience_listening");
        serverConfigKeys.put(LwpEditPlugin.class, "allow_lwp");
        return serverConfigKeys;
    }

    public Collection<Plugin> getAllPlugins() {
        return plugins.values();
    }

    private String getUserConfigOrDefault(String configKey, String defaultValue) {
        User currentUser = userManager.getCurrentUser();
        // Returns null, not the default, when no user is logged in.
        return (currentUser != null) ? currentUser.getConfigOrDefault(configKey, defaultValue) : null;
    }

    private String getServerConfigOrDefault(String configKey, String defaultValue) {
        String config = Globals.SERVICE.getServerManager().getConfig(configKey);
        // A server value that is absent falls back to the default.
        return (config != null) ? config : defaultValue;
    }

    private boolean isFixedBeaconIndoorEnabled() {
        return getServerConfigOrDefault(INDOOR_FIXED_BEACONS_KEY, "0").equals("1");
    }
}
