/*
 * Called with the Settings that changed and the integer key written.
 */
package norvivex.settings;

public interface SettingsObserver {
    void onSettingsChanged(Settings sender, int key);
}
