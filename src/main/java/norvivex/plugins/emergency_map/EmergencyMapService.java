/*
 * Map proxy service that passes its arguments unchanged to the base service and then clears its
 * WebSocket factory.
 */
package norvivex.plugins.emergency_map;

import norvivex.plugins.Plugin;
import norvivex.service.map.AbstractMapProxyService;

public class EmergencyMapService extends AbstractMapProxyService {

    public EmergencyMapService(Plugin plugin, int port, String rootPath, String indexFile) {
        super(plugin, port, rootPath, indexFile);
        setWebSocketFactory(null);
    }
}
