/*
 * Supplies text, looked up by key, for player views.
 */
package norvivex.modules.player_video;

public interface IStringResource {
    String getStringBundle(String key);
}
