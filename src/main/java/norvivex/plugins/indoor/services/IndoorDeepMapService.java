/*
 * Map proxy service for indoor deep maps: passes plugin, port, root path and index file to the
 * base proxy service, then sets the web socket factory to null.
 */
package norvivex.plugins.indoor.services;

import norvivex.plugins.Plugin;
import norvivex.service.map.AbstractMapProxyService;

public class IndoorDeepMapService extends AbstractMapProxyService {

    public IndoorDeepMapService(final Plugin plugin, final int port, final String rootPath, final String indexFile) {
        super(plugin, port, rootPath, indexFile);

        // no web socket updates for deep maps
        setWebSocketFactory(null);
    }
}
