/*
 * Callbacks SourceTilesPlugin fires when tile source or zoom settings change.
 */
package norvivex.plugins.tiles_server;

public interface SourceTileServerListeners {

    void onSourceTileServerChange();

    void onMaxZoomChanged();
}
