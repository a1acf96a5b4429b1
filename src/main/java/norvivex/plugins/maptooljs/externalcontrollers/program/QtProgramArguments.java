package norvivex.plugins.maptooljs.externalcontrollers.program;

/**
 * Collects the launch options for the external map program and renders them as one command-line
 * string.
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
     * Boolean switches come first, followed by the options that take values; string values are
     * quoted. Example: mapPort 8080 gives "--map-port=8080".
     */
    public String toArgumentString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (canShowInfsoft) {
            stringBuilder.append("--can-show-infsoft ");
        }
        if (useLocalTiles) {
            stringBuilder.append("--local-tiles ");
        }
        if (saveTiles) {
            stringBuilder.append("--save-tiles ");
        }
        // Legacy Java code "iw" for Hebrew is passed as "he"
        if("iw".equals(locale)) locale = "he";
        // maxZoom and locale are not quoted, so they must not contain spaces.
        stringBuilder.append(String.format("--map-port=%d --communication-port=%d --proxy-port=%d --tile-server=\"%s\" --tile-access-token=\"%s\" --log-folder=\"%s\" --max-zoom=%s --locale=%s%s", mapPort, communicationPort, proxyPort, tileServer, tileServerToken, logFolderName, maxZoom, locale, simplifiedMode ? " --simplified-mode" : ""));
        return stringBuilder.toString();
    }
}
