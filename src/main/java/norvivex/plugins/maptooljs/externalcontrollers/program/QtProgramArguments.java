package norvivex.plugins.maptooljs.externalcontrollers.program;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the launch options for the external map program and renders them as the program's
 * argument list.
 */
public class QtProgramArguments {
    private boolean useLocalTiles;
    private boolean saveTiles;
    private int mapPort;
    private int communicationPort;
    private String tileServer;
    private String tileServerToken;
    private int proxyPort;
    private String logFolderName;
    private boolean simplifiedMode;
    private String locale;
    private String maxZoom;
    private boolean canShowInfsoft;

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setLogFolderName(String logFolderName) {
        this.logFolderName = logFolderName;
    }

    public void setUseLocalTiles(boolean useLocalTiles) {
        this.useLocalTiles = useLocalTiles;
    }

    public void setSaveTiles(boolean saveTiles) {
        this.saveTiles = saveTiles;
    }

    public void setMapPort(int mapPort) {
        this.mapPort = mapPort;
    }

    public void setCommunicationPort(int communicationPort) {
        this.communicationPort = communicationPort;
    }

    public void setTileServer(String tileServer) {
        this.tileServer = tileServer;
    }

    public void setTileServerToken(String tileServerToken) {
        this.tileServerToken = tileServerToken;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setSimplifiedMode() {
        this.simplifiedMode = true;
    }

    public void setCanShowInfsoft() {
        this.canShowInfsoft = true;
    }

    public void setMaxZoom(String maxZoom) {
        this.maxZoom = maxZoom;
    }

    /**
     * The program words followed by the options, one element each, so a value with spaces stays
     * one argument. Boolean switches come first, followed by the options that take values.
     * Example: mapPort 8080 gives "--map-port=8080".
     */
    public String[] toCommand(String... program) {
        List<String> command = new ArrayList<>(List.of(program));
        if (canShowInfsoft) {
            command.add("--can-show-infsoft");
        }
        if (useLocalTiles) {
            command.add("--local-tiles");
        }
        if (saveTiles) {
            command.add("--save-tiles");
        }
        // Legacy Java code "iw" for Hebrew is passed as "he"
        if("iw".equals(locale)) locale = "he";
        Collections.addAll(command, String.format("--map-port=%d", mapPort), String.format("--communication-port=%d", communicationPort), String.format("--proxy-port=%d", proxyPort), String.format("--tile-server=%s", tileServer), String.format("--tile-access-token=%s", tileServerToken), String.format("--log-folder=%s", logFolderName), String.format("--max-zoom=%s", maxZoom), String.format("--locale=%s", locale));
        if (simplifiedMode) {
            command.add("--simplified-mode");
        }
        return command.toArray(new String[0]);
    }
}
