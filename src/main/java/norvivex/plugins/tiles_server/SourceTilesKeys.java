package norvivex.plugins.tiles_server;

public enum SourceTilesKeys {

    /**
     * Template for String.format with host then port; it has no value of its own until filled in
     * by getLocalTileServer.
     */
    LOCAL("local",
            "https://%s:%s/osm/tile/{z}/{x}/{y}.png",
            "",
            18),

    OSM("OpenStreetMap",
            "http://{s}.tile.osm.org/{z}/{x}/{y}.png",
            "&copy; OpenStreetMap contributors |",
            18),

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

    /**
     * The display name; getKey and toString both return it.
     */
    private final String name;
    private final String adress;
    private final String copyright;
    private final int maxZoom;

    SourceTilesKeys(String name, String adress, String copyright, int maxZoom) {
        this.adress = adress;
        this.name = name;
        this.copyright = copyright;
        this.maxZoom = maxZoom;
    }

    public String getKey(){ return name;}

    public String getAdress() {
        return adress;
    }

    public String getCopyright() {
        return copyright;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    /**
     * Exact string match against the eight Mapbox templates; any other string, including one with
     * a query string appended, gives false. Null input throws.
     */
    public static boolean isMapBoxServer(String adress) {

        if (adress.equals(MAPBOX.getAdress()))
            return true;
        if (adress.equals(MAPBOX_OUTDOORS.getAdress()))
            return true;
        if (adress.equals(MAPBOX_LIGHT.getAdress()))
            return true;
        if (adress.equals(MAPBOX_DARK.getAdress()))
            return true;
        if (adress.equals(MAPBOX_SATELLITE.getAdress()))
            return true;
        if (adress.equals(MAPBOX_SATELLITE_STREETS.getAdress()))
            return true;
        if (adress.equals(MAPBOX_NAVIGATION_DAY.getAdress()))
            return true;
        if (adress.equals(MAPBOX_NAVIGATION_NIGHT.getAdress()))
            return true;

        return false;
    }

    public String toString() {
        return name;
    }

    public static SourceTilesKeys getFromAdress(String adress){

        if (adress.equals(WIKIMEDIA.getAdress()))
            return WIKIMEDIA;
        if (adress.equals(TONER_STAMEN.getAdress()))
            return TONER_STAMEN;
        if (adress.equals(WATERCOLOR_STAMEN.getAdress()))
            return WATERCOLOR_STAMEN;
        if (adress.equals(CARTO.getAdress()))
            return CARTO;
        if (adress.equals(LOCAL.getAdress()))
            return LOCAL;
        if (adress.equals(OSM.getAdress()))
            return OSM;

        if (adress.equals(MAPBOX.getAdress()))
            return MAPBOX;
        if (adress.equals(MAPBOX_OUTDOORS.getAdress()))
            return MAPBOX_OUTDOORS;
        if (adress.equals(MAPBOX_LIGHT.getAdress()))
            return MAPBOX_LIGHT;
        if (adress.equals(MAPBOX_DARK.getAdress()))
            return MAPBOX_DARK;
        if (adress.equals(MAPBOX_SATELLITE.getAdress()))
            return MAPBOX_SATELLITE;
        if (adress.equals(MAPBOX_SATELLITE_STREETS.getAdress()))
            return MAPBOX_SATELLITE_STREETS;
        if (adress.equals(MAPBOX_NAVIGATION_DAY.getAdress()))
            return MAPBOX_NAVIGATION_DAY;
        if (adress.equals(MAPBOX_NAVIGATION_NIGHT.getAdress()))
            return MAPBOX_NAVIGATION_NIGHT;

        else return WIKIMEDIA;

    }
}
