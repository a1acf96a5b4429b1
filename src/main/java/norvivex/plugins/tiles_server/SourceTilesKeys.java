package norvivex.plugins.tiles_server;

public enum SourceTilesKeys {

    /**
     * The two %s slots take host then port, in that order, from getLocalTileServer.
     */
    LOCAL("local",
            "https://%s:%s/osm/tile/{z}/{x}/{y}.png",
            "",
            18),

    /**
     * The {s} subdomain slot is not substituted by any code in this package.
     */
    OSM("OpenStreetMap",
            "http://{s}.tile.osm.org/{z}/{x}/{y}.png",
            "&copy; OpenStreetMap contributors |",
            18),

    /**
     * Mapbox templates carry no token; getFullTileServerUrl appends ?access_token= when the mode
     * is "1".
     */
    MAPBOX("Mapbox Streets",
            "https://api.mapbox.com/styles/v1/mapbox/streets-v12/tiles/{z}/{x}/{y}",
            "<div class=\"mapbox-logo\"></div>&copy;Mapbox,&copy;OpenStreetMap",
            22),

    MAPBOX_OUTDOORS("Mapbox Outdoors",
            "https://api.mapbox.com/styles/v1/mapbox/outdoors-v12/tiles/{z}/{x}/{y}",
            "<div class=\"mapbox-logo\"></div>&copy;Mapbox,&copy;OpenStreetMap",
            22),

    MAPBOX_LIGHT("Mapbox Light",
            "https://api.mapbox.com/styles/v1/mapbox/light-v11/tiles/{z}/{x}/{y}",
            "<div class=\"mapbox-logo\"></div>&copy;Mapbox,&copy;OpenStreetMap",
            22),

    MAPBOX_DARK("Mapbox Dark",
            "https://api.mapbox.com/styles/v1/mapbox/dark-v11/tiles/{z}/{x}/{y}",
            "<div class=\"mapbox-logo\"></div>&copy;Mapbox,&copy;OpenStreetMap",
            22),

    MAPBOX_SATELLITE("Mapbox Satellite",
            "https://api.mapbox.com/styles/v1/mapbox/satellite-v9/tiles/{z}/{x}/{y}",
            "<div class=\"mapbox-logo\"></div>&copy;Mapbox,&copy;OpenStreetMap",
            22),

    MAPBOX_SATELLITE_STREETS("Mapbox Satellite Streets",
            "https://api.mapbox.com/styles/v1/mapbox/satellite-streets-v12/tiles/{z}/{x}/{y}",
            "<div class=\"mapbox-logo\"></div>&copy;Mapbox,&copy;OpenStreetMap",
            22),

    MAPBOX_NAVIGATION_DAY("Mapbox Navigation Day",
            "https://api.mapbox.com/styles/v1/mapbox/navigation-day-v1/tiles/{z}/{x}/{y}",
            "<div class=\"mapbox-logo\"></div>&copy;Mapbox,&copy;OpenStreetMap",
            22),

    MAPBOX_NAVIGATION_NIGHT("Mapbox Navigation Night",
            "https://api.mapbox.com/styles/v1/mapbox/navigation-night-v1/tiles/{z}/{x}/{y}",
            "<div class=\"mapbox-logo\"></div>&copy;Mapbox,&copy;OpenStreetMap",
            22),

    WIKIMEDIA("wikimedia.org",
            "http://maps.wikimedia.org/osm-intl/{z}/{x}/{y}.png",
            "Wikimedia maps | Map data &copy; OpenStreetMap contributors |",
            18),

    TONER_STAMEN("toner stamen.com",
            "http://{s}.tile.stamen.com/toner/{z}/{x}/{y}.png",
            "Map tiles by Stamen Desing. Data by &copy; OpenStreetMap |",
            18),

    WATERCOLOR_STAMEN("watercolor stamen.com",
            "http://{s}.tile.stamen.com/watercolor/{z}/{x}/{y}.jpg",
            "Map tiles by Stamen Desing. Data by &copy; OpenStreetMap |",
            18),

    CARTO("carto.com",
            "http://cartodb-basemaps-{s}.global.ssl.fastly.net/dark_all/{z}/{x}/{y}.png",
            "&copy; CARTO |",
            18);

    private final String name;
    private final String address;
    private final String copyright;
    /**
     * Upper bound that getValidZoomValue clamps the user zoom to: 22 for the Mapbox styles, 18 for
     * every other entry.
     */
    private final int maxZoom;

    SourceTilesKeys(String name, String address, String copyright, int maxZoom) {
        this.address = address;
        this.name = name;
        this.copyright = copyright;
        this.maxZoom = maxZoom;
    }

    /**
     * Returns the display name, not the URL; lookups from a stored setting go through
     * getFromAddress instead.
     */
    public String getKey(){ return name;}

    public String getAddress() {
        return address;
    }

    public String getCopyright() {
        return copyright;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    /**
     * True only when address exactly equals one of the eight Mapbox templates, so any added suffix
     * such as a query string gives false. Calls equals on address, so null throws
     * NullPointerException.
     */
    public static boolean isMapBoxServer(String address) {

        if (address.equals(MAPBOX.getAddress()))
            return true;
        if (address.equals(MAPBOX_OUTDOORS.getAddress()))
            return true;
        if (address.equals(MAPBOX_LIGHT.getAddress()))
            return true;
        if (address.equals(MAPBOX_DARK.getAddress()))
            return true;
        if (address.equals(MAPBOX_SATELLITE.getAddress()))
            return true;
        if (address.equals(MAPBOX_SATELLITE_STREETS.getAddress()))
            return true;
        if (address.equals(MAPBOX_NAVIGATION_DAY.getAddress()))
            return true;
        if (address.equals(MAPBOX_NAVIGATION_NIGHT.getAddress()))
            return true;

        return false;
    }

    /**
     * Same display name as getKey, so an entry shown as text renders by that name.
     */
    public String toString() {
        return name;
    }

    /**
     * Exact-match lookup over all fourteen templates that returns WIKIMEDIA for anything
     * unrecognised, including "", so callers never receive null. Example: the MAPBOX_DARK URL
     * yields the Mapbox attribution and zoom 22, while "" yields the Wikimedia attribution and 18.
     * A null address throws.
     */
    public static SourceTilesKeys getFromAddress(String address){

        if (address.equals(WIKIMEDIA.getAddress()))
            return WIKIMEDIA;
        if (address.equals(TONER_STAMEN.getAddress()))
            return TONER_STAMEN;
        if (address.equals(WATERCOLOR_STAMEN.getAddress()))
            return WATERCOLOR_STAMEN;
        if (address.equals(CARTO.getAddress()))
            return CARTO;
        if (address.equals(LOCAL.getAddress()))
            return LOCAL;
        if (address.equals(OSM.getAddress()))
            return OSM;

        if (address.equals(MAPBOX.getAddress()))
            return MAPBOX;
        if (address.equals(MAPBOX_OUTDOORS.getAddress()))
            return MAPBOX_OUTDOORS;
        if (address.equals(MAPBOX_LIGHT.getAddress()))
            return MAPBOX_LIGHT;
        if (address.equals(MAPBOX_DARK.getAddress()))
            return MAPBOX_DARK;
        if (address.equals(MAPBOX_SATELLITE.getAddress()))
            return MAPBOX_SATELLITE;
        if (address.equals(MAPBOX_SATELLITE_STREETS.getAddress()))
            return MAPBOX_SATELLITE_STREETS;
        if (address.equals(MAPBOX_NAVIGATION_DAY.getAddress()))
            return MAPBOX_NAVIGATION_DAY;
        if (address.equals(MAPBOX_NAVIGATION_NIGHT.getAddress()))
            return MAPBOX_NAVIGATION_NIGHT;

        else return WIKIMEDIA;

    }
}
