/*
 * Stores the plugin's two key strings and two on/off flags as application settings, each under a
 * numeric id and a name from SettingsKeys. The constructor registers all four with their defaults.
 * Typed accessors convert the flags to and from "true"/"false" strings, and each setter returns
 * whatever putApplicationSetting reports.
 */
package norvivex.plugins.encryption;

import norvivex.dc.core.NorvivexDC;
import norvivex.settings.Settings;

public class EncryptionSettings extends Settings {

    /**
     * The numeric id is what register, get and put use. The enum name is the name each setting is
     * registered under.
     */
    public enum SettingsKeys {

        EncryptionKey(0),
        DecryptionKey(1),
        VoiceEncryptionEnabled(2),
        MessageEncryptionEnabled(3);

        private final int key;

        SettingsKeys(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }
    }

    /**
     * One shared instance, obtained through getInstance, for callers such as the settings page.
     */
    private static final EncryptionSettings INSTANCE = NorvivexDC.SETTINGS.getSettings(EncryptionSettings.class);

    public EncryptionSettings() {
        registerSetting(SettingsKeys.EncryptionKey.getKey(), SettingsKeys.EncryptionKey.name(), "", null);
        registerSetting(SettingsKeys.DecryptionKey.getKey(), SettingsKeys.DecryptionKey.name(), "", null);
        // Both flags default to "true", and both keys default to an empty string.
        registerSetting(SettingsKeys.VoiceEncryptionEnabled.getKey(), SettingsKeys.VoiceEncryptionEnabled.name(), "true", null);
        registerSetting(SettingsKeys.MessageEncryptionEnabled.getKey(), SettingsKeys.MessageEncryptionEnabled.name(), "true", null);
    }

    public static EncryptionSettings getInstance() {
        return INSTANCE;
    }

    public String getEncryptionKey() {
        return getApplicationSetting(SettingsKeys.EncryptionKey.getKey());
    }

    public boolean setEncryptionKey(String encryptionKey) {
        return putApplicationSetting(SettingsKeys.EncryptionKey.getKey(), encryptionKey);
    }

    public String getDecryptionKey() {
        return getApplicationSetting(SettingsKeys.DecryptionKey.getKey());
    }

    public boolean setDecryptionKey(String decryptionKey) {
        return putApplicationSetting(SettingsKeys.DecryptionKey.getKey(), decryptionKey);
    }

    public boolean isVoiceEncryptionEnabled() {
        // Boolean.parseBoolean accepts only "true" in any case. Any other value, including null,
        // reads as false.
        return Boolean.parseBoolean(getApplicationSetting(SettingsKeys.VoiceEncryptionEnabled.getKey()));
    }

    public boolean setVoiceEncryptionEnabled(boolean voiceEncryptionEnabled) {
        return putApplicationSetting(SettingsKeys.VoiceEncryptionEnabled.getKey(), String.valueOf(voiceEncryptionEnabled));
    }

    public boolean isMessageEncryptionEnabled() {
        return Boolean.parseBoolean(getApplicationSetting(SettingsKeys.MessageEncryptionEnabled.getKey()));
    }

    public boolean setMessageEncryptionEnabled(boolean messageEncryptionEnabled) {
        return putApplicationSetting(SettingsKeys.MessageEncryptionEnabled.getKey(), String.valueOf(messageEncryptionEnabled));
    }
}
