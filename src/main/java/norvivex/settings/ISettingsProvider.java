/*
 * Reads and writes string settings by string key; close does nothing by default.
 */
package norvivex.settings;

public interface ISettingsProvider {
    String getApplicationSetting(String key);
    void putApplicationSetting(String key, String value);
    default void close() { };
}
