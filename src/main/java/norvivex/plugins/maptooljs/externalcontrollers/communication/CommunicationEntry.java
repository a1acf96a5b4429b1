/*
 * Websocket endpoint that connects an external map client to the application. Opening a session
 * wires everything for it: Retrofit services for zones, waypoints and detailed maps, seven
 * ExternalCommunicationManager observers bound to the session, a DataProcessor whose
 * CommandProcessor handles incoming text, an event-bus delegate, an update manager and a periodic
 * ping. Application events reach the client through the @Subscribe methods, which forward JSON to
 * the DataProcessor. Closing runs prepareToClose, which stops and releases these parts so the
 * instance can accept a later session.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication;

import com.google.common.eventbus.Subscribe;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.websocket.ClientEndpoint;
import javax.websocket.CloseReason;
import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

import okhttp3.OkHttpClient;

import org.eclipse.jetty.websocket.api.WebSocketAdapter;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import norvivex.Globals;
import norvivex.dc.common.ConnectionUtil;
import norvivex.dc.common.ExceptionUtils;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.buildingsservice.FloorPlansService;
import norvivex.plugins.maptooljs.buildingsservice.event.Base64ImageToMaptool;
import norvivex.plugins.maptooljs.buildingsservice.event.FloorPlansFileDownloaded;
import norvivex.plugins.maptooljs.externalcontrollers.communication.managers.ChannelObserverForExternals;
import norvivex.plugins.maptooljs.externalcontrollers.communication.managers.DetailedMapObserverForExternal;
import norvivex.plugins.maptooljs.externalcontrollers.communication.managers.LwObserverForExternals;
import norvivex.plugins.maptooljs.externalcontrollers.communication.managers.ServerObserverForExternals;
import norvivex.plugins.maptooljs.externalcontrollers.communication.managers.UserObserverForExternals;
import norvivex.plugins.maptooljs.externalcontrollers.communication.managers.WaypointObserverForExternals;
import norvivex.plugins.maptooljs.externalcontrollers.communication.managers.ZoneObserverForExternals;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicationManager;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicator;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.plugins.maptooljs.externalcontrollers.delegates.CommandProcessor;
import norvivex.plugins.maptooljs.externalcontrollers.delegates.DcCommandExecutor;
import norvivex.plugins.maptooljs.externalcontrollers.delegates.EventBusDelegate;
import norvivex.plugins.maptooljs.externalcontrollers.delegates.ExternalCommunicatorDelegate;
import norvivex.plugins.maptooljs.externalcontrollers.delegates.JsTravelerDelegate;
import norvivex.plugins.maptooljs.externalcontrollers.events.MapToolStopEvent;

import norvivex.plugins.maptooljs.repository.restful.DialogMapWriteFailureReporter;
import norvivex.plugins.maptooljs.repository.restful.MapWriteFailureReporter;
import norvivex.plugins.maptooljs.repository.restful.detailed_map.DetailedMapListWriteAdapter;
import norvivex.plugins.maptooljs.repository.restful.detailed_map.DetailedMapService;
import norvivex.plugins.maptooljs.repository.restful.sse.UpdateManager;
import norvivex.plugins.maptooljs.repository.restful.waypoints.WaypointListWriteAdapter;
import norvivex.plugins.maptooljs.repository.restful.waypoints.WaypointService;
import norvivex.plugins.maptooljs.repository.restful.zones.ZoneListWriteAdapter;
import norvivex.plugins.maptooljs.repository.restful.zones.ZoneService;
import norvivex.plugins.maptooljs.scenario.ScenarioPropertiesKeeper;
import norvivex.plugins.maptooljs.zonepermitted.ZonePermittedFileDowloaded;
import norvivex.plugins.tiles_server.MapTilesSettingsKey;
import norvivex.plugins.tiles_server.SourceTilesPlugin;
import norvivex.service.connection.ConnectionService;
import norvivex.plugins.maptooljs.repository.NetworkUtils;

@ClientEndpoint
@ServerEndpoint(value = "/communication/" )
@SuppressWarnings("unused") // Methods are invoked by the websocket container
public class CommunicationEntry extends WebSocketAdapter {

    private final static Logger logger = LoggerFactory.getLogger( CommunicationEntry.class.getName() );

    /**
     * Holds the managers of the open session. Copy-on-write lets onMapToolStop iterate the list
     * from the event-bus thread while prepareToClose clears it. A non-empty list tells
     * onWebSocketConnect that a session is already set up.
     */
    private final List<ExternalCommunicationManager> communicationManagers = new CopyOnWriteArrayList<>();

    /**
     * One keeper is reused across sessions; its start and stop replace and drop its Timer each
     * time.
     */
    private final ConnectionKeeper connectionKeeper = new ConnectionKeeper();

    /**
     * These stay null until a session is accepted, which is why prepareToClose and onMapToolStop
     * test them before use.
     */
    private DataProcessor dataProcessor;
    private Session session;
    private EventBusDelegate eventBusDelegate;
    private UpdateManager updateManager;
    private DcCommandExecutor dcCommandExecutor;

    public CommunicationEntry() {
        Globals.EVENT_BUS.register( this );
    }

    @OnOpen
    public void onWebSocketConnect(Session session ) {
        logger.info( String.format("Socket Connected: %s", session) );
        // Raises the text buffer limit to the int maximum so that large client messages are not
        // refused by the container's default size limit.
        session.setMaxTextMessageBufferSize( Integer.MAX_VALUE );

        // A new open on this instance while managers from an earlier one remain is closed at once,
        // leaving the current session and its state untouched.
        if( !communicationManagers.isEmpty() ) {
            rejectSession( session );
            return;
        }

        this.session = session;
        final ConnectionService connectionService = ConnectionPlugin.getConnectionService();
        final ExternalCommunicatorDelegate communicatorDelegate = new ExternalCommunicatorDelegate( session );
        final ZoneService zoneService = createZoneService();
        final WaypointService waypointService = createWaypointService();
        final DetailedMapService detailedMapService = createDetailedMapService();
        final ScenarioPropertiesKeeper scenarioPropertiesKeeper = new ScenarioPropertiesKeeper();
        final ZoneObserverForExternals zoneObserver = new ZoneObserverForExternals( session, zoneService, scenarioPropertiesKeeper );
        final WaypointObserverForExternals waypointObserver = new WaypointObserverForExternals( session, waypointService );
        final DetailedMapObserverForExternal detailedMapObserver = new DetailedMapObserverForExternal( session, detailedMapService, connectionService );
        // The zone, waypoint and detailed-map observers are shared: the update manager, the
        // manager list and the write adapters below all receive these same instances.
        updateManager = new UpdateManager( zoneObserver, waypointObserver, detailedMapObserver );

        Collections.addAll(
                communicationManagers,
                new ServerObserverForExternals( session ),
                new UserObserverForExternals( session ),
                new ChannelObserverForExternals( session ),
                new LwObserverForExternals( session ),
                waypointObserver,
                zoneObserver,
                detailedMapObserver
        );

        dcCommandExecutor = new DcCommandExecutor( session );
        eventBusDelegate = new EventBusDelegate( communicatorDelegate, dcCommandExecutor );

        final JsTravelerDelegate travelerDelegate = new JsTravelerDelegate( session );
        // One failure reporter is shared by all three write adapters.
        final MapWriteFailureReporter failureReporter = new DialogMapWriteFailureReporter();

        // Built in onOpen, before which the container delivers no messages, so onWebSocketText has
        // a processor for every message of an accepted session.
        dataProcessor = new DataProcessor(
                new CommandProcessor(
                        travelerDelegate,
                        communicatorDelegate,
                        communicationManagers,
                        new ZoneListWriteAdapter
                                (
                                        zoneService,
                                        scenarioPropertiesKeeper,
                                        failureReporter,
                                        zoneObserver
                                ),
                        new WaypointListWriteAdapter
                                (
                                        waypointService,
                                        failureReporter,
                                        waypointObserver
                                ),
                        new DetailedMapListWriteAdapter
                                (
                                        detailedMapService,
                                        connectionService,
                                        failureReporter,
                                        detailedMapObserver
                                )
                )
        );

        // Event-bus registration happens only once the delegate and dataProcessor exist, since
        // events received from here on are handled with them.
        Globals.EVENT_BUS.register( eventBusDelegate );
        Globals.EVENT_BUS.register( this );

        // Pings every 10000 ms, the first immediately, until prepareToClose stops the keeper.
        connectionKeeper.start( session, ConnectionKeeper.DEFAULT_PERIOD );

        updateManager.start();

        JSONObject copyrightObject = new JSONObject();
        copyrightObject.put( "type", MapTilesSettingsKey.COPYRIGHT.getKey() );
        copyrightObject.put( "value", Globals.SERVICE.getPluginManager().getPlugin( SourceTilesPlugin.class ).getCurrentCopyright() );
        communicatorDelegate.sendMessage( MessageType.TypeAppSetting.getId(), copyrightObject );

    }

    @OnClose
    public void onWebSocketClose(CloseReason reason) {
        logger.info( String.format("Socket Closed: %s", reason) );

        prepareToClose();
    }

    @OnError
    public void onWebSocketError(Throwable cause) {
        // Only logs; teardown runs from the close callback.
        logger.error( String.format("Web socket error. %s", ExceptionUtils.buildStackTrace( cause )) );
    }

    @OnMessage
    @SuppressWarnings("unused")
    public void onWebSocketText(String message) {
        logger.info( String.format("Received TEXT message: %s", message) );

        // Each text frame is logged in full and passed unchanged to the DataProcessor.
        dataProcessor.processReceivedData( message );
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onMapToolStop( MapToolStopEvent event ) {
        // Stops activity without clearing the list or closing the session, so a later open on this
        // instance is still rejected until the close callback runs prepareToClose.
        if( dcCommandExecutor != null ) dcCommandExecutor.close();
        communicationManagers.forEach( ExternalCommunicationManager::stop );
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onGeoJsonFileDownloaded( ZonePermittedFileDowloaded event )
    {
        // The zones JSON is read from the plugin's geo zone service rather than from the event; a
        // null file is skipped.
        final String geoJsonFile = Globals.SERVICE.getPluginManager()
                .getPlugin( MapToolJSPlugin.class ).getGeoZoneService().getZonesFileJSON();
        if( geoJsonFile != null )
        {
            dataProcessor.onUpdateGeoJsonFile( geoJsonFile );
        }
    }

    @Subscribe
    void onFloorPlansFileDownloaded( FloorPlansFileDownloaded event ) {

        // Only a download that reached READY is forwarded; other states and a null JSON are
        // ignored.
        if( FloorPlansService.DownloadStat.READY == event.getState() ) {

            final String floorPlansJSON = Globals.SERVICE.getPluginManager()
                    .getPlugin( MapToolJSPlugin.class ).getFloorPlansService().getFloorPlansJSON();

            if( floorPlansJSON == null ) return;

            dataProcessor.onFloorPlansConfigReady( floorPlansJSON );
        }
    }

    @Subscribe
    void onSendBase64ImageToMapTool( Base64ImageToMaptool event ) {
        // Serialized with a default Gson rather than MapToolJSPlugin.GSON, so the shared
        // instance's settings do not apply to the image item.
        final Gson gson  = new GsonBuilder().create();
        dataProcessor.onSendBase64ImageToMapTool( gson.toJson( event.getItem() ) );
    }

    /**
     * Each service gets its own Retrofit instance and client from getRetrofit.
     */
    private WaypointService createWaypointService() {
        final Retrofit retrofit = getRetrofit();
        return retrofit.create(WaypointService.class);
    }

    private ZoneService createZoneService()
    {
        final Retrofit retrofit = getRetrofit();
        return retrofit.create(ZoneService.class);
    }

    private DetailedMapService createDetailedMapService()
    {
        final Retrofit retrofit = getRetrofit();
        return retrofit.create(DetailedMapService.class);
    }

    /**
     * Builds a Retrofit client for the server URL from ConnectionUtil, using the plugin's shared
     * Gson for bodies. Retrofit's builder rejects a base URL whose path does not end in '/', so
     * such a URL makes onWebSocketConnect throw.
     */
    @NotNull
    private Retrofit getRetrofit() {
        OkHttpClient.Builder httpClient = NetworkUtils.getUnsafeOkHttpClientBuilder();

        Gson gson = MapToolJSPlugin.GSON;
        OkHttpClient client = httpClient.build();
        return new Retrofit.Builder()
                .baseUrl( ConnectionUtil.getServerUrl().toString() )
                .client(client)
                .addConverterFactory(
                        GsonConverterFactory.create( gson ) )
                .build();
    }

    /**
     * Tears the session down in a fixed order. It unregisters from the event bus so no more events
     * arrive, then stops updates. It stops and drops the managers, which reopens the guard in
     * onWebSocketConnect. It then stops the ping timer, shuts the writer and closes the session.
     */
    private void prepareToClose(){
        if (eventBusDelegate != null){
            Globals.EVENT_BUS.unregister(eventBusDelegate);
        }
        Globals.EVENT_BUS.unregister( this );

        if( updateManager != null ){
            updateManager.stop();
        }

        communicationManagers.forEach( ExternalCommunicationManager::stop );
        communicationManagers.clear();

        // The isStarted check keeps a second call from stopping the keeper again after its Timer
        // has been nulled.
        if( connectionKeeper.isStarted() ){
            connectionKeeper.stop();
        }

        ExternalCommunicator.shutdownWriter( session );

        try{
            if (session != null){
                session.close();
                // Nulling the session keeps a repeated call from closing it again.
                session = null;
            }

        }
        catch (IOException e){
            logger.error( ExceptionUtils.buildStackTrace( e ) );
        }
    }

    /**
     * Closes a surplus session without touching this instance's own session or managers; a close
     * failure is also shown to the user through the notification manager.
     */
    private void rejectSession( Session session ) {
        try{
            logger.warn( "Rejecting websocket session due to the fact that there is another one running." );
            ExternalCommunicator.shutdownWriter( session );
            session.close();
        }
        catch (IOException e){
            logger.error( ExceptionUtils.buildStackTrace( e ) );
            Globals.NOTIFICATION_MANAGER.error( e );
        }
    }
}
