/*
 * Four tile PTT states; declaration order fixes each ordinal.
 */
package norvivex.plugins.favorite_ptt;

public enum FavoritePttState {
    RELEASED,
    PRESSED,
    IN_PROGRESS,
    DISABLED
}
