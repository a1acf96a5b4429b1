/*
 * An empty type with no fields or methods, carrying no data.
 */
package norvivex.dc.window.settings;

public class SettingsUpdatedEvent {
}
