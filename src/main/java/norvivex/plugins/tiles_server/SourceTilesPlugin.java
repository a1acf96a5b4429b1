package norvivex.plugins.tiles_server;

import java.util.List;
import java.util.Set;

import javafx.scene.Node;
import javafx.scene.image.Image;

import org.eclipse.jetty.util.ConcurrentHashSet;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.OnUserChangeListener;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.service.ConnectionSettings;
import norvivex.service.NorvivexService;
import norvivex.settings.Settings;
import norvivex.settings.SettingsObserver;
import norvivex.settings.SettingsPresenter;

public class SourceTilesPlugin extends Plugin implements OnUserChangeListener, NorvivexService.ServerConfigObserver, SettingsObserver {

    MapTilesSetting settings;
    /**
     * A concurrent set lets listeners be added or removed while a notification is iterating;
     * registering one listener twice still gives it one callback.
     */
    private final Set<SourceTileServerListeners> listeners = new ConcurrentHashSet<>();
    /**
     * Each flag is true while the current user's config supplies that value; read through the
     * three getters near the end.
     */
    private boolean maxZoomIsDefineByServer = false;
    private boolean mapEngineIsDefineByServer = false;
    private boolean useLocalIsDefineByServer = false;

    /**
     * User-config keys; a missing key is read as the default "-1", meaning no override.
     */
    private final String ZOOM_KEY = "zmlvl";

    private final String MAP_ENGINE_KEY = "mpen";

    /**
     * Read from the server manager's config rather than the user's.
     */
    private final String TOKEN_KEY = "mbatr";

    private final String USE_LOCAL_SERVER_KEY = "lclmp";



    public SourceTilesPlugin() {
        settings = NorvivexDC.SETTINGS.getSettings(MapTilesSetting.class);
    }

    @Override
    public Node getView() {return null;}

    @Override
    public Image getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public ProtocolHandler getProtocolHandler() {
        return null;
    }


    @Override
    public SettingsPresenter getSettingsView() {
        return null;
    }

    @Override
    public void enable() {

        // Requires a current user; its result is used directly.
        User user = Globals.SERVICE.getUserManager().getCurrentUser();
        user.addOnUserChangeListener(this);

        // A user value overwrites the stored TILES_SERVER setting; with "-1" the stored value is
        // left unchanged.
        String mapEngine = user.getConfigOrDefault(MAP_ENGINE_KEY, "-1");
        if (mapEngine.equals("-1")){
            mapEngineIsDefineByServer = false;
        } else {
            mapEngineIsDefineByServer = true;
            settings.putApplicationSetting(MapTilesSettingsKey.TILES_SERVER.getKey(), mapEngine);
        }

        String zoomLvl = user.getConfigOrDefault(ZOOM_KEY, "-1");
        if (zoomLvl.equals("-1")){
            maxZoomIsDefineByServer = false;
        }else {
            maxZoomIsDefineByServer = true;
            settings.putApplicationSetting(MapTilesSettingsKey.USER_MAX_ZOOM.getKey(), zoomLvl);
        }

        String useLocalServer = user.getConfigOrDefault(USE_LOCAL_SERVER_KEY, "-1");
        if (useLocalServer.equals("-1")){
            useLocalIsDefineByServer = false;
        }else {
            useLocalIsDefineByServer = true;
            settings.putApplicationSetting(MapTilesSettingsKey.USE_LOCAL.getKey(), useLocalServer);
        }

        NorvivexService.ServerManager serverManager = Globals.SERVICE.getServerManager();
        serverManager.registerServerConfigObserver(this);
        // Written on every enable, falling back to TEMP_OUR_MAPBOX_KEY when the server has no
        // token.
        settings.putApplicationSetting(MapTilesSettingsKey.ACCESS_KEY.getKey(),
                serverManager.getConfigOrDefault(TOKEN_KEY,
                        MapTilesSetting.TEMP_OUR_MAPBOX_KEY));
        // Added after the puts above, so this plugin is not yet among the observers while they
        // run.
        settings.addSettingsObserver(this);

    }

    @Override
    public void disable() {
        // Clients must register again after a disable/enable cycle.
        listeners.clear();
        settings.removeSettingsObserver(this);
        Globals.SERVICE.getUserManager().getCurrentUser().removeOnUserChangeListener(this);
        Globals.SERVICE.getServerManager().unregisterServerConfigObserver(this);

        // Reset so a later enable recomputes the flags from config.
        maxZoomIsDefineByServer = false;
        mapEngineIsDefineByServer = false;
        useLocalIsDefineByServer = false;
    }

    @Override
    public List<UserActionView> createUserActionViews() {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView() {
        return null;
    }

    /**
     * Cases are raw MapTilesSettingsKey ids: 1 is ACCESS_KEY, 2 is TILES_SERVER and 3 is
     * USER_MAX_ZOOM. Any other id, including USE_LOCAL (10) and TILES_URL_FOR_USAGE (5), notifies
     * source listeners without a condition.
     */
    @Override
    public void onSettingsChanged(Settings s, int key) {
        switch (key){
            case 1: {
                // A token change notifies only when local tiles are off and some mode is stored.
                if (settings.getApplicationSetting(MapTilesSettingsKey.USE_LOCAL.getKey()).equals("0") &&
                        !settings.getApplicationSetting(MapTilesSettingsKey.TILES_SERVER.getKey()).equals(""))
                    notifyIfNeeded();
                break;
            }
            case 2: {
                // A mode change while local tiles are on is not reported, since getTileServer then
                // returns the local URL whatever the mode.
                if (settings.getApplicationSetting(MapTilesSettingsKey.USE_LOCAL.getKey()).equals("0"))
                    notifyIfNeeded();
                break;
            }
            case 3: {
                // Zoom changes go only to onMaxZoomChanged, not to source-change listeners.
                notifyMaxZoomChanged();
                break;
            }
            default:{
                notifyIfNeeded();
            }
        }

    }

    private void notifyMaxZoomChanged() {
        listeners.forEach(SourceTileServerListeners::onMaxZoomChanged);
    }

    /**
     * Repeats enable's three user reads without touching the token. When the new user lacks a key,
     * only its flag is cleared, and the value the previous user wrote stays in the settings.
     */
    @Override
    public void onUserChanged(User user) {

        String engineConfig = user.getConfigOrDefault(MAP_ENGINE_KEY, "-1");
        if (engineConfig.equals("-1")) {
            mapEngineIsDefineByServer = false;
        }else {
            mapEngineIsDefineByServer = true;
            settings.putApplicationSetting(MapTilesSettingsKey.TILES_SERVER.getKey(), engineConfig);
        }

        String useLocalServer = user.getConfigOrDefault(USE_LOCAL_SERVER_KEY, "-1");
        if (useLocalServer.equals("-1")) {
            useLocalIsDefineByServer = false;
        }else {
            useLocalIsDefineByServer = true;
            settings.putApplicationSetting(MapTilesSettingsKey.USE_LOCAL.getKey(), useLocalServer);
        }

        String maxZoomDefine = user.getConfigOrDefault(ZOOM_KEY, "-1");
        if (maxZoomDefine.equals("-1")) {
            maxZoomIsDefineByServer = false;
        }else {
            maxZoomIsDefineByServer = true;
            settings.putApplicationSetting(MapTilesSettingsKey.USER_MAX_ZOOM.getKey(), maxZoomDefine);
        }
    }

    @Override
    public void onServerConfigChanged(String key) {
        // Only a TOKEN_KEY change rewrites ACCESS_KEY; a null key throws.
        if (key.equals(TOKEN_KEY))
            settings.putApplicationSetting(MapTilesSettingsKey.ACCESS_KEY.getKey(),
                    Globals.SERVICE.getServerManager()
                            .getConfigOrDefault(TOKEN_KEY, MapTilesSetting.TEMP_OUR_MAPBOX_KEY));
    }

    private void notifyIfNeeded() {
        listeners.forEach(SourceTileServerListeners::onSourceTileServerChange);
    }

    /**
     * Registration does not depend on enable; a listener stays until unregistered or until disable
     * clears the set.
     */
    public void registerTileServerListener(SourceTileServerListeners listener){
        listeners.add(listener);
    }

    public void unregisterTileServerListener(SourceTileServerListeners listener){
        listeners.remove(listener);
    }

    public static String getLocalTileServer(){
        ConnectionSettings cs = NorvivexDC.SETTINGS.getSettings(ConnectionSettings.class);
        String host = cs.getApplicationSetting(1);
        int port = ConnectionUtil.getPort();
        return String.format(SourceTilesKeys.LOCAL.getAddress(), host , port);
    }

    /**
     * USE_LOCAL "1" wins over the mode. Mode "1" or "2" returns the stored TILES_URL_FOR_USAGE
     * after any fallback, and any other mode returns "". Calling it can rewrite a setting; for
     * example, mode "1" with the default Wikimedia URL stores and returns the MAPBOX template.
     */
    public String getTileServer(){

        boolean isLocal = settings.getApplicationSetting(MapTilesSettingsKey.USE_LOCAL.getKey()).equals("1");
        if (isLocal)
            return getLocalTileServer();
        else if (settings.getApplicationSetting(MapTilesSettingsKey.TILES_SERVER.getKey()).equals("1")) {

            // "1" selects a Mapbox style; fall back to Mapbox Streets if the stored URL is not one
            String address = settings.getApplicationSetting(MapTilesSettingsKey.TILES_URL_FOR_USAGE.getKey());
            if (!SourceTilesKeys.isMapBoxServer(address))
                settings.putApplicationSetting(MapTilesSettingsKey.TILES_URL_FOR_USAGE.getKey(),
                        SourceTilesKeys.MAPBOX.getAddress());

            // Re-read after the possible put so the returned value matches what is stored.
            return settings.getApplicationSetting(MapTilesSettingsKey.TILES_URL_FOR_USAGE.getKey());

        } else if (settings.getApplicationSetting(MapTilesSettingsKey.TILES_SERVER.getKey()).equals("2")) {

            // "2" selects a non-Mapbox server; fall back to Wikimedia if the stored URL is a Mapbox one
            String address = settings.getApplicationSetting(MapTilesSettingsKey.TILES_URL_FOR_USAGE.getKey());
            if (SourceTilesKeys.isMapBoxServer(address))
                settings.putApplicationSetting(MapTilesSettingsKey.TILES_URL_FOR_USAGE.getKey(),
                        SourceTilesKeys.WIKIMEDIA.getAddress());

            return settings.getApplicationSetting(MapTilesSettingsKey.TILES_URL_FOR_USAGE.getKey());
        }
        else
            return "";
    }

    /**
     * With mode neither "1" nor "2" and local off, the result is just prefix + postfix.
     */
    public String getTileServer(String prefix, String postfix){
        return prefix + getTileServer() + postfix;
    }

    /**
     * Only mode "1" gets the token appended; for example, MAPBOX gives its template followed by
     * ?access_token= and the ACCESS_KEY value. Local and mode "2" URLs are returned without a
     * token.
     */
    public String getFullTileServerUrl(){

        boolean isLocal = settings.getApplicationSetting(MapTilesSettingsKey.USE_LOCAL.getKey()).equals("1");
        if (isLocal)
            return getLocalTileServer();
        else if (settings.getApplicationSetting(MapTilesSettingsKey.TILES_SERVER.getKey()).equals("1")) {

            return getTileServer() + "?access_token=" + getTileServerToken();

        } else if (settings.getApplicationSetting(MapTilesSettingsKey.TILES_SERVER.getKey()).equals("2")) {

            return getTileServer();
        }
        else
            return "";
    }

    public String getFullTileServerUrl(String prefix, String postfix){
        return prefix + getFullTileServerUrl() + postfix;
    }

    public String getCurrentCopyright(){

        // Uses the template without a token; an empty result falls back to the Wikimedia
        // attribution through getFromAddress.
        return SourceTilesKeys.getFromAddress(getTileServer()).getCopyright();
    }

    public String getTileServerToken(){
        return settings.getApplicationSetting(MapTilesSettingsKey.ACCESS_KEY.getKey());
    }

    /**
     * Any exception during the lookup or comparison yields false, unlike getTileServer, which lets
     * it propagate.
     */
    public boolean isUseLocalTiles(){

        try {

            return settings.getApplicationSetting(MapTilesSettingsKey.USE_LOCAL.getKey()).equals("1");
        } catch (Exception e){
            return false;
        }
    }

    public double getMaxZoomValue(){

        // Widens the source's int limit to double; calling it can rewrite TILES_URL_FOR_USAGE
        // through getTileServer.
        return SourceTilesKeys.getFromAddress(getTileServer()).getMaxZoom();
    }

    public boolean maxZoomDefinedByServer(){return maxZoomIsDefineByServer;}

    public boolean mapEngineDefineByServer(){return mapEngineIsDefineByServer;}

    public boolean useLocalDefineByServer(){return useLocalIsDefineByServer;}

    /**
     * Clamps the user zoom to the source's limit, treating a negative user zoom as that limit.
     * Examples: -1 on Mapbox gives 22, 20 on Wikimedia gives 18, and 15 stays 15. A non-numeric
     * stored value throws NumberFormatException, and a fractional one such as 15.7 truncates to
     * 15.
     */
    public int getValidZoomValue(){

        double maxZoom = getMaxZoomValue();
        double userZoom = Double.parseDouble(settings
                .getApplicationSetting(MapTilesSettingsKey.USER_MAX_ZOOM.getKey()));

        if (userZoom < 0){
            userZoom = maxZoom;
        }

        if (maxZoom < userZoom) {
            return (int) maxZoom;
        }
        return (int) userZoom;

    }

}
