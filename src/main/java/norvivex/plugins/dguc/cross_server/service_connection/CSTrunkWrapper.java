/*
 * Wraps a trunk DTO for a combo box of trunks. At construction it asks the plugin's trunk service
 * whether the trunk is local, stores that answer, and uses it to render the trunk as host and port
 * text.
 */
package norvivex.plugins.dguc.cross_server.service_connection;

import norvivex.Globals;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkService;

/**
 * <p>Wrapper for the {@link CSTrunkDto} class that remembers whether the trunk is local.</p>
 * Used for combo box with trunks and their ports
 */
public class CSTrunkWrapper {
    private final CSTrunkDto csTrunkDto;
    private boolean isLocal;

    public CSTrunkWrapper(CSTrunkDto csTrunkDto) {
        this.csTrunkDto = csTrunkDto;

        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        CSTrunkService crossServerTrunkService = dgucPlugin.getCrossServerTrunkService();
        this.isLocal = crossServerTrunkService.localTrunkFilter(csTrunkDto);
    }

    public CSTrunkDto getCsTrunkDto() {
        return csTrunkDto;
    }

    public boolean isLocal() {
        return isLocal;
    }

    @Override
    public String toString() {
        // A trunk without a host is shown as the localized "none" entry rather than as
        // "null:port".
        if (csTrunkDto.getHost() == null) {
            return DGUCPlugin.getResourceByName("none");
        }

        // Local and remote labels have equal length, so the entries line up: host h, port 80 shows
        // "- h:80 -" when local and "  h:80  " otherwise.
        if (isLocal) {
            return String.format("- %s:%s -", csTrunkDto.getHost(), csTrunkDto.getPort());
        } else {
            return String.format("  %s:%s  ", csTrunkDto.getHost(), csTrunkDto.getPort());
        }
    }
}
