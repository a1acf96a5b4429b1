/*
 * Stores the per-plugin on/off choices as one JSON object in a single application setting. Each
 * key is Class.toString(), such as "class norvivex.plugins.chat2.ChatPlugin", and each value is
 * "true" or "false". NorvivexPluginManager reads it through canPluginBeEnabled as its settings
 * gate. getPluginList returns the manager's instances for a fixed list of plugin classes, filtered
 * by the manager's user and local config gates.
 */
package norvivex.service.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import norvivex.Globals;
import norvivex.plugins.Plugin;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.channel_jumping.ChannelJumpingPlugin;
import norvivex.plugins.chat2.ChatPlugin;
import norvivex.plugins.detailed_map.DetailedMapPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.emergency_acknowledge.EmergencyAcknowledgePlugin;
import norvivex.plugins.emergency_map.EmergencyMapPlugin;
import norvivex.plugins.fplns_indoor.FplnsIndoor;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.inputdevices.InputDevicesPlugin;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.lwp_emergency.LwpEmergencyLogPlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.mcgw.McgwPlugin;
import norvivex.plugins.multilisten.MultiListenPlugin;
import norvivex.plugins.mute.MutePlugin;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.osm.OsmMapPlugin;
import norvivex.plugins.phone_book.PhoneBookPlugin;
import norvivex.plugins.record.RecordPlugin;
import norvivex.plugins.remote_alarm.RemoteAlarmPlugin;
import norvivex.plugins.remotevideo.RemoteVideoPlugin;
import norvivex.plugins.roles.RolesPlugin;
import norvivex.plugins.route_list.RouteListPlugin;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.user_monitoring.UserMonitoringPlugin;
import norvivex.settings.Settings;

public class NorvivexPluginManagerSettings extends Settings {
    private static final int SETTINGS_ID = 0;
    private static final String SETTING_NAME = "enablePlugins";

    public NorvivexPluginManagerSettings() {
        // The default "{}" means no plugin has an entry, so every plugin falls back to the
        // manager's default. Any value is accepted.
        registerSetting(SETTINGS_ID, SETTING_NAME, "{}", value -> true);
    }

    public boolean save(Map<Class<? extends Plugin>, Boolean> save) {
        JSONObject pluginObject = new JSONObject();
        // Replaces the whole stored object. Plugins missing from the map lose their entry and
        // revert to the default.
        for (Map.Entry<Class<? extends Plugin>, Boolean> entry : save.entrySet()) {
            pluginObject.put(entry.getKey().toString(), entry.getValue().toString());
        }

        // Reports whatever putApplicationSetting returns.
        return putApplicationSetting(SETTINGS_ID, pluginObject.toString());
    }

    public boolean canPluginBeEnabled(Class<? extends Plugin> clazz, boolean defaultValue) {
        String json = getApplicationSetting(SETTINGS_ID);

        JSONObject jsonObject = new JSONObject(json);
        String clazzName = clazz.toString();
        // If there is no entry, the caller's default is used; otherwise the stored value decides.
        // org.json's getBoolean accepts the "true"/"false" strings that save writes. Example:
        // {"class norvivex.plugins.osm.OsmMapPlugin":"true"} with a default of false yields true.
        return (!jsonObject.has(clazzName) && defaultValue) ||
                (jsonObject.has(clazzName) && jsonObject.getBoolean(clazzName));
    }

    public List<Plugin> getPluginList() {
        // When il_fb is not "1", including when it is absent (""), IndoorLocalizationPlugin is
        // listed instead of FplnsIndoor.
        List<Class<? extends Plugin>> classes = managedPluginClasses(Globals.SERVICE.getServerManager().getConfigOrDefault("il_fb", ""));
        List<Plugin> plugins = new ArrayList<>();
        NorvivexPluginManager pluginManager = Globals.SERVICE.getPluginManager();

        for (Class<? extends Plugin> clazz : classes) {
            // The server gate is not applied here. Any class that passes the local gate is listed
            // true in the same PluginConfig the manager built from, so getPlugin returns an
            // instance.
            if(pluginManager.isAllowedByUserConfig(clazz) && pluginManager.isAllowedByLocalConfig(clazz)) {
                plugins.add(pluginManager.getPlugin(clazz));
            }
        }

        return plugins;
    }

    /**
     * List order is the order of the returned plugins. Exactly one of FplnsIndoor and
     * IndoorLocalizationPlugin is included, chosen by ilFb.
     */
    static List<Class<? extends Plugin>> managedPluginClasses(String ilFb) {
        List<Class<? extends Plugin>> classes = new ArrayList<>();
        classes.add(ChatPlugin.class);
        classes.add(ServerRecordPlugin.class);
        classes.add(MutePlugin.class);
        classes.add(OfsV3Plugin.class);
        classes.add(LwpEmergencyLogPlugin.class);
        classes.add(RemoteAlarmPlugin.class);
        classes.add(ChannelJumpingPlugin.class);
        classes.add(MultiListenPlugin.class);
        classes.add(InputDevicesPlugin.class);
        classes.add(McgwPlugin.class);
        classes.add(MapToolJSPlugin.class);
        classes.add(DGUCPlugin.class);
        if("1".equals(ilFb)) {
            classes.add(FplnsIndoor.class);
        } else {
            classes.add(IndoorLocalizationPlugin.class);
        }
        classes.add(DetailedMapPlugin.class);
        classes.add(RemoteVideoPlugin.class);
        classes.add(RecordPlugin.class);
        classes.add(JournalPlugin.class);
        classes.add(EmergencyAcknowledgePlugin.class);
        classes.add(CallQueuePlugin.class);
        classes.add(RouteListPlugin.class);
        classes.add(SipBridgePlugin.class);
        classes.add(EmergencyMapPlugin.class);
        classes.add(OsmMapPlugin.class);
        classes.add(UserMonitoringPlugin.class);
        classes.add(PhoneBookPlugin.class);
        classes.add(RolesPlugin.class);
        return classes;
    }
}
