/*
 * Registers the four call queue switches with the core settings, each by numeric key, name and
 * default text.
 */
package norvivex.plugins.call_queue.settings;

import norvivex.dc.core.NorvivexDC;
import norvivex.settings.Settings;

public class CallQueueSettings extends Settings {

    /**
     * Resolved once, when the class is initialized, from the core settings registry.
     */
    public final static CallQueueSettings SETTINGS = NorvivexDC.SETTINGS.getSettings(CallQueueSettings.class);

    public CallQueueSettings() {
        registerSetting(CallQueueSettingsKey.ALLOW_CALL_REQUEST_FROM_REMOVED_CHANNEL.getKey(), "ALLOW_CALL_REQUEST_FROM_REMOVED_CHANNEL", "false", null);
        registerSetting(CallQueueSettingsKey.SHOW_EMERGENCIES_AS_CALL_QUEUE.getKey(), "SHOW_EMERGENCIES_AS_CALL_QUEUE", "false", null);
        // The two direct call switches default to true; the other two default to false.
        registerSetting(CallQueueSettingsKey.ALLOW_NORMAL_AS_DIRECT_CALL.getKey(), "ALLOW_NORMAL_AS_DIRECT_CALL", "true", null);
        registerSetting(CallQueueSettingsKey.ALLOW_PRIORITY_AS_DIRECT_CALL.getKey(), "ALLOW_PRIORITY_AS_DIRECT_CALL", "true", null);
    }
}
