/*
 * Stores the remote video frame rate and the cached frame count as string application settings
 * under two numeric keys. The constructor registers each key with its enum name and default. The
 * getters parse the stored text and fall back to the default when it is not plain digits. The
 * setters normalize input the same way before writing. Both directions raise values below a floor
 * to that floor.
 */
package norvivex.plugins.remotevideo.settings;

import org.apache.commons.lang3.StringUtils;

import norvivex.dc.core.NorvivexDC;
import norvivex.settings.Settings;

public class RemoteVideoSettings extends Settings {
    /**
     * Shared instance obtained from the application's settings registry when the class loads;
     * getInstance returns it.
     */
    private static final RemoteVideoSettings INSTANCE = NorvivexDC.SETTINGS.getSettings(RemoteVideoSettings.class);
    
    private static final int DEFAULT_FRAMES_PER_SECOND = 16;
    private static final int DEFAULT_CACHED_FRAMES_COUNT = 6;
    private static final int MIN_FRAMES_PER_SECOND = 1;
    private static final int MIN_CACHED_FRAMES_COUNT = 4;
    
    /**
     * The numeric keys 0 and 1 identify each setting in the base class, while the enum names serve
     * as registered setting names.
     */
    public enum SettingsKeys {
        FramesPerSecond(0),
        CachedFramesCount(1);
        
        private final int key;

        SettingsKeys(int key) {
            this.key = key;
        }
        
        public int getKey() {
            return key;
        }
    }
    
    public RemoteVideoSettings() {
        registerSetting(SettingsKeys.FramesPerSecond.getKey(), SettingsKeys.FramesPerSecond.name(), String.valueOf(DEFAULT_FRAMES_PER_SECOND), null);
        registerSetting(SettingsKeys.CachedFramesCount.getKey(), SettingsKeys.CachedFramesCount.name(), String.valueOf(DEFAULT_CACHED_FRAMES_COUNT), null);
    }
    
    public static RemoteVideoSettings getInstance() {
        return INSTANCE;
    }
    
    public int getFramesPerSecond() {
        String valueString = getApplicationSetting(SettingsKeys.FramesPerSecond.getKey());
        // StringUtils.isNumeric rejects null, empty, "-3" and "1.5", so all of these yield the
        // default 16; a stored "0" becomes the floor 1.
        int value = StringUtils.isNumeric(valueString) ? Integer.parseInt(valueString) : DEFAULT_FRAMES_PER_SECOND;
        return Math.max(value, MIN_FRAMES_PER_SECOND);
    }

    public boolean setFramesPerSecond(String value) {
        int intValue;
        try {
            // Non-digit input is replaced by the default. A digit string too large for int makes
            // parseInt throw, and the catch stores the default instead. For example "0" is stored
            // as "1" and "abc" as "16".
            intValue = StringUtils.isNumeric(value) ? Integer.parseInt(value) : DEFAULT_FRAMES_PER_SECOND;
            intValue = Math.max(intValue, MIN_FRAMES_PER_SECOND);
        } catch (Exception e) {
            intValue = DEFAULT_FRAMES_PER_SECOND;
        }
        // The result reports whether the base class accepted the write; callers use it to flag a
        // failed save.
        return putApplicationSetting(SettingsKeys.FramesPerSecond.getKey(), String.valueOf(intValue));
    }
    
    public int getCachedFramesCount() {
        String valueString = getApplicationSetting(SettingsKeys.CachedFramesCount.getKey());
        int value = StringUtils.isNumeric(valueString) ? Integer.parseInt(valueString) : DEFAULT_CACHED_FRAMES_COUNT;
        // Same parsing as the frame rate: for example a stored "2" is raised to the floor 4, and
        // non-numeric text gives the default 6.
        return Math.max(value, MIN_CACHED_FRAMES_COUNT);
    }
    
    public boolean setCachedFramesCount(String value) {
        int intValue;
        try {
            intValue = StringUtils.isNumeric(value) ? Integer.parseInt(value) : DEFAULT_CACHED_FRAMES_COUNT;
            // Input below the floor of 4 is raised to it, so "1" is stored as "4".
            intValue = Math.max(intValue, MIN_CACHED_FRAMES_COUNT);
        } catch (Exception e) {
            intValue = DEFAULT_CACHED_FRAMES_COUNT;
        }
        return putApplicationSetting(SettingsKeys.CachedFramesCount.getKey(), String.valueOf(intValue));
    }
}
