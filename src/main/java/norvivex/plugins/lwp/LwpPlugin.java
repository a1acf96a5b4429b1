package norvivex.plugins.lwp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.scene.Node;
import javafx.scene.image.Image;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.dc.common.restriction.Restriction;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.message.PriorityLevel;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins.lwp.event.EmergencyEventType;
import norvivex.plugins.lwp.event.LwpEventService;
import norvivex.plugins.lwp.event.LwpEventServiceListener;
import norvivex.plugins.lwp.sensor.SensorCheckService;
import norvivex.plugins.lwp.sensor.SensorCheckServiceListener;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp.user.LwpUserService;
import norvivex.plugins.lwp.user.LwpUserServiceListener;
import norvivex.plugins.lwp.user.ServerLwpUser;
import norvivex.plugins_common.local_map.position.GpsPosition;
import norvivex.service.connection.ConnectionService;
import norvivex.settings.SettingsPresenter;

/**
 * LWP plugin (Lone worker safety)
 */
public class LwpPlugin extends Plugin
{
    /**
     * Looked up once at class load with the locale current at that time; a later locale change
     * does not reload it.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(LwpPlugin.class.getName(), Globals.getLocale());
    private final ConnectionService connectionService;
    private final LwpEventService emergencyEventService;
    private final LwpUserService lwpUserService;
    private final SensorCheckService sensorCheckService;

    /**
     * Never throws: a missing key or any lookup failure returns the key itself, so callers always
     * get a non-null label when name is non-null.
     */
    public static String getResourceByName(String name) {
        try {
            return BUNDLE != null ? BUNDLE.getString(name): name;
        } catch(Exception exception) {
            return name;
        }
    }

    /**
     * Constructor
     */
    public LwpPlugin()
    {
        // All three services share this one connection service, and the sensor check service
        // depends on the user service, so construction order matters.
        connectionService = ConnectionPlugin.getConnectionService();
        emergencyEventService = new LwpEventService(connectionService);
        lwpUserService = new LwpUserService(connectionService);
        sensorCheckService = new SensorCheckService(lwpUserService);
    }

    @Override
    public Node getView()
    {
        return null;
    }

    @Override
    public Image getIcon()
    {
        return null;
    }

    @Override
    public String getName()
    {
        return null;
    }

    @Override
    public ProtocolHandler getProtocolHandler()
    {
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView()
    {
        return null;
    }

    /**
     * Every service is initialised before any is started, so no service starts while another is
     * still uninitialised. The enabled flag is set last, so updateLwpUser stays a no-op until all
     * services are running.
     */
    @Override
    public void enable()
    {
        emergencyEventService.init();
        lwpUserService.init();
        sensorCheckService.init();

        emergencyEventService.start();
        lwpUserService.start();
        sensorCheckService.start();

        enabled = true;
    }

    /**
     * The enabled flag is cleared first, so updateLwpUser stops sending before the services are
     * stopped and reset. Stop precedes reset for each service.
     */
    @Override
    public void disable()
    {
        enabled = false;

        emergencyEventService.stop();
        lwpUserService.stop();
        sensorCheckService.stop();

        emergencyEventService.reset();
        lwpUserService.reset();
        sensorCheckService.reset();
    }

    @Override
    public List<UserActionView> createUserActionViews()
    {
        return null;
    }

    @Override
    public GroupActionView createGroupActionView()
    {
        return null;
    }

    /**
     * Creating start event of the emergency for the given user
     *
     * @param description the description
     */
    public void createEmergencyStartEvent(int userId, EmergencyEventType emergencyEventType, String description,
                                          GpsPosition position, Consumer<Integer> resultHandler)
    {
        emergencyEventService.createEmergencyStartEvent(userId, emergencyEventType, description, position, resultHandler);
    }

    /**
     * Stopping the emergency event of the given user
     *
     * @param eventId the emergency event id
     */
    public void stopEmergencyEvent(int eventId, int userId, Consumer<Integer> statusHandler)
    {
        emergencyEventService.stopEmergencyEvent(eventId, userId, statusHandler);
    }

    /**
     * Requesting the recent emergency events
     *
     * @param handler the handler has list of emergency events as the parameter
     */
    public void requestRecentEmergencyEvents(Consumer<List<EmergencyEvent>> handler)
    {
        emergencyEventService.requestRecentEmergencyEvents(handler);
    }

    /**
     * Building an emergency event
     *
     * @param emergentUserId the user of the emergency event
     * @param text the description of the event
     * @param date the date of the event
     */
    public EmergencyEvent buildEvent(int emergentUserId, EmergencyEventType emergencyEventType, String text,
                                                  GpsPosition gpsPosition, Date date)
    {
        return emergencyEventService.buildEvent(emergentUserId, emergencyEventType, text, gpsPosition, date);
    }

    /**
     * Checking message for the emergency priority, then create emergency message locally
     */
    public void onEmergencyMessage(Message message)
    {
        if(!ApplicationTypeUtil.isTRPro()) {
            return;
        }

        if(message.getPriorityLevel() != PriorityLevel.EMERGENCY && message.getPriorityLevel() != PriorityLevel.EVENT) {
            return;
        }

        if(message.getEmergencyEventType() == null) {
            message.setEmergencyEventType(EmergencyEventType.SOS);
        }

        // A message with no sender is attributed to user id 0. The position stays null when the
        // user manager does not know the id.
        int emergentUserId = message.getSender() != null ? message.getSender().getId() : 0;
        User emergencyUser = Globals.SERVICE.getUserManager().getUser(emergentUserId);
        GpsPosition gpsPosition = emergencyUser != null ? emergencyUser.getGpsPosition() : null;
        createLwpEventLocally(emergentUserId, message.getEmergencyEventType(), message.getText(), gpsPosition,
                message.getDate());
    }

    /**
     * Feeds the event through the same path as server data by serialising it to JSON under the
     * "emergency" key. Listeners are therefore notified exactly as for a received event. A null
     * text becomes "".
     */
    public void createLwpEventLocally(int emergentUserId, EmergencyEventType emergencyEventType, String text,
                                       GpsPosition gpsPosition, Date date)
    {
        EmergencyEvent emergencyEvent = buildEvent(emergentUserId, emergencyEventType, StringUtils.defaultString(text),
                gpsPosition, date);
        emergencyEventService.onDataReceived("emergency",
                LwpEventService.gson.toJson(emergencyEvent, EmergencyEvent.class));
    }

    /**
     * Getting LWP users information
     */
    public List<LwpUser> getAllLwpUsers()
    {
        // Returns a new list, so callers can add or remove entries without touching the service's
        // list; the LwpUser objects themselves are shared.
        return new ArrayList<>(lwpUserService.getAllLwpUsers());
    }

    /**
     * Updating targeted LWP user on the server
     */
    public void updateLwpUser(LwpUser lwpUser, Consumer<Boolean> resultCallback)
    {
        if(enabled) {
            lwpUserService.updateLwpUsers(Collections.singletonList((ServerLwpUser)lwpUser), resultCallback);
        }
    }

    /**
     * Requesting to put LWP users information on the server
     */
    public void initializeLwpUsersOnServer(Consumer<Boolean> callback)
    {
        lwpUserService.initializeLwpUsersOnServer(callback);
    }

    /**
     * Setting enabled/disabled status for all LWP users - panic call option
     */
    public void setPanicCallEnabledForAllUsers(boolean panicCallEnabled, Consumer<Boolean> callback)
    {
        List<ServerLwpUser> lwpUsers = lwpUserService.getAllLwpUsers();
        for(ServerLwpUser lwpUser: lwpUsers) {
            lwpUser.setPanicCallEnabled(panicCallEnabled);
        }
        lwpUserService.updateLwpUsers(lwpUsers, callback);
    }

    /**
     * Setting enabled/disabled status for all LWP users - panic SMS option
     */
    public void setPanicSmsEnabledForAllUsers(boolean panicSmsEnabled, Consumer<Boolean> callback)
    {
        List<ServerLwpUser> lwpUsers = lwpUserService.getAllLwpUsers();
        for(ServerLwpUser lwpUser: lwpUsers) {
            lwpUser.setPanicSmsEnabled(panicSmsEnabled);
        }
        lwpUserService.updateLwpUsers(lwpUsers, callback);
    }

    /**
     * Setting enabled/disabled status for all LWP users - panic email option
     */
    public void setPanicEmailEnabledForAllUsers(boolean panicEmailEnabled, Consumer<Boolean> callback)
    {
        List<ServerLwpUser> lwpUsers = lwpUserService.getAllLwpUsers();
        for(ServerLwpUser lwpUser: lwpUsers) {
            lwpUser.setPanicEmailEnabled(panicEmailEnabled);
        }
        lwpUserService.updateLwpUsers(lwpUsers, callback);
    }

    /**
     * Adding LWP event service listener
     */
    public void addLwpEventServiceListener(LwpEventServiceListener listener)
    {
        emergencyEventService.addListener(listener);
    }

    /**
     * Removing LWP event service listener
     */
    public void removeLwpEventServiceListener(LwpEventServiceListener listener)
    {
        emergencyEventService.removeListener(listener);
    }

    /**
     * Starting to listen the targeted LWP user's sensor check service
     */
    public void addSensorCheckServiceListener(int lwpUserId, SensorCheckServiceListener listener)
    {
        sensorCheckService.addListener(lwpUserId, listener);
    }

    /**
     * Stopping to listen the targeted LWP user's sensor check service
     */
    public void removeSensorCheckServiceListener(int lwpUserId)
    {
        sensorCheckService.removeListener(lwpUserId);
    }

    /**
     * Starting to listen users LWP service
     */
    public void addLwpUserServiceListener(LwpUserServiceListener listener)
    {
        lwpUserService.addListener(listener);
    }

    /**
     * Stopping to listen users LWP service
     */
    public void removeLwpUserServiceListener(LwpUserServiceListener listener)
    {
        lwpUserService.removeListener(listener);
    }

    /**
     * Getting the last LWP event for provided user ID
     */
    public EmergencyEvent getLastLwpEvent(int userId)
    {
        return emergencyEventService.getLastLwpEvent(userId);
    }

    /**
     * Getting the filtered LWP events
     */
    public List<EmergencyEvent> getFilteredLwpEvents()
    {
        return emergencyEventService.getFilteredEmergencyEvents();
    }

    /**
     * Getting current LWP event's restriction
     */
    public Restriction<EmergencyEvent> getLwpEventRestriction()
    {
        return emergencyEventService.getRestriction();
    }

    /**
     * Updating LWP event's restriction
     */
    public void setLwpEventRestriction(Restriction<EmergencyEvent> restriction)
    {
        emergencyEventService.setRestriction(restriction);
    }

    /**
     * Requesting LWP events
     */
    public void requestLwpEvents()
    {
        emergencyEventService.requestLwpEvents();
    }

    /**
     * Requesting for server to perform check sensors for in argument provided LWP user
     * @param lwpUser The LWP user for checking sensors
     */
    public void checkSensors(LwpUser lwpUser)
    {
        lwpUser.setLastSensorCheck("1970-01-01T00:00:01+00:00");
        updateLwpUser(lwpUser, success -> {

        });
    }
}
