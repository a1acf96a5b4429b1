/*
 * Dispatches numbered commands from external map tools and sends layer updates back to them.
 * processCommand resolves the id through MapToolsCommand, then hands zone, waypoint and
 * detailed-map changes to sub-processors built in the constructor, forwards GPS and radius work to
 * the traveler delegate, posts events on the global event bus, changes settings and configs, or
 * replies through the communicator delegate. Replies tied to a request carry its UUID in an Answer
 * message. Work that fires UI actions or resends data is queued with Platform.runLater onto the
 * JavaFX thread. The public send methods wrap a string body in a LayerUpdate message tagged with a
 * LayerUpdateType id.
 */
package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.Plugin;
import norvivex.plugins.UserActionView;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.device_info.MapPositionInfoUserAction;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.DynamicCall;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.MapToolJSSettings;
import norvivex.plugins.maptooljs.buildingsservice.event.MapToolGetFplnsImage;
import norvivex.plugins.maptooljs.buildingsservice.event.UpdateFplnsConfig;
import norvivex.plugins.maptooljs.externalcontrollers.communication.managers.UserObserverForExternals;
import norvivex.plugins.maptooljs.externalcontrollers.communication.out.ExternalCommunicationManager;
import norvivex.plugins.maptooljs.externalcontrollers.data.DataItemType;
import norvivex.plugins.maptooljs.externalcontrollers.data.DetailedMapCommandType;
import norvivex.plugins.maptooljs.externalcontrollers.data.LayerUpdateType;
import norvivex.plugins.maptooljs.externalcontrollers.data.MapToolsCommand;
import norvivex.plugins.maptooljs.externalcontrollers.data.MessageType;
import norvivex.plugins.maptooljs.externalcontrollers.data.UserActionItem;
import norvivex.plugins.maptooljs.externalcontrollers.data.WaypointMessageType;
import norvivex.plugins.maptooljs.externalcontrollers.data.ZoneMessageType;
import norvivex.plugins.maptooljs.externalcontrollers.events.CreateIssueEvent;
import norvivex.plugins.maptooljs.externalcontrollers.events.ExternalProgramReadyEvent;
import norvivex.plugins.maptooljs.externalcontrollers.events.SendMessageEvent;
import norvivex.plugins.maptooljs.repository.restful.detailed_map.DetailedMapListWriteRepository;
import norvivex.plugins.maptooljs.repository.restful.waypoints.WaypointListWriteRepository;
import norvivex.plugins.maptooljs.repository.restful.zones.ZoneListWriteRepository;
import norvivex.plugins.ofsV3.OfsV3Plugin;

/**
 * Process commands from external programs.
 */
public class CommandProcessor {

    private static final Logger logger = LoggerFactory.getLogger(CommandProcessor.class.getName());

    private final JsTravelerDelegate travelerDelegate;
    private final ExternalCommunicatorDelegate communicatorDelegate;
    /**
     * Shared manager list: resendAllData passes it to ManagerResendSequence, and
     * ShareOnlineLastPositions acts only on the entries that are UserObserverForExternals.
     */
    private final List<ExternalCommunicationManager> communicationManagers;
    private final ZoneCommandProcessor zoneCommandProcessor;
    private final WaypointCommandProcessor waypointCommandProcessor;
    private final DetailedMapCommandProcessor detailedMapCommandProcessor;

    /**
     * Constructor.
     */
    public CommandProcessor(JsTravelerDelegate travelerDelegate, ExternalCommunicatorDelegate communicatorDelegate,
                            List<ExternalCommunicationManager> communicationManagers,
                            ZoneListWriteRepository zoneRepository, WaypointListWriteRepository waypointRepository,
                            DetailedMapListWriteRepository detailedMapListWriteRepository) {
        this.travelerDelegate = travelerDelegate;
        this.communicatorDelegate = communicatorDelegate;
        this.communicationManagers = communicationManagers;

        // Each sub-processor receives only the repository it writes to, and these instances serve
        // every command for the lifetime of this processor.
        zoneCommandProcessor = new ZoneCommandProcessor(zoneRepository);
        waypointCommandProcessor = new WaypointCommandProcessor(waypointRepository);
        detailedMapCommandProcessor = new DetailedMapCommandProcessor(detailedMapListWriteRepository);
    }

    /**
     * Process commands from external map tools.
     */
    public void processCommand(int commandId, UUID uuid, JSONObject body) {

        // fromInt yields null for an unknown id, so the check below must run before the switch,
        // which would otherwise throw NullPointerException on a null enum.
        MapToolsCommand mapToolsCommand = MapToolsCommand.fromInt(commandId);
        if (mapToolsCommand == null) {
            logger.warn(String.format("Client can't process unknown commandId: %s.", commandId));
            return;
        }

        // Most cases read body with JSONObject getters, which throw JSONException on a missing or
        // mistyped key; that exception is not caught here and reaches the caller.
        switch (mapToolsCommand) {
            case RequestData:
                resendAllData();
                break;
            case PutConfig:
                // dataId arrives as a string; putConfig parses it to an int for users and channels
                // only.
                putConfig(body.getInt("dataType"), body.getString("dataId"), body.getString("key"), body.getString("value"));
                break;
            case SetGeojson:
                // The zone processor receives the whole body, while the waypoint and detailed-map
                // processors receive only the value field as JSON text.
                zoneCommandProcessor.processCommand(ZoneMessageType.valueOf(body.getInt("type")), body);
                break;
            case WaypointPut:
                // body.get("value").toString() serializes a nested array or object to JSON text,
                // so [{"id":1}] is passed as that string.
                waypointCommandProcessor.processCommand(WaypointMessageType.valueOf(body.getInt("type")), body.get("value").toString());
                break;
            case GpsHistory:
                travelerDelegate.sendGpsHistory(body.toString());
                break;
            case RadiusSelectionCalculate:
                travelerDelegate.detectUserByRadiusSelection(uuid, body);
                break;
            case CreateIssue:
                processCreateIssue(body.getJSONArray("value"));
                break;
            case GetActions:
                processGetActions(uuid, body.getInt("type"), body.getInt("value"));
                break;
            case PluginAction:
                // code is optional; when absent it becomes an empty string, which later matches
                // only action views whose code equals the empty string, not those whose code is
                // null.
                String actionCode = body.has("code") ? body.getString("code") : "";
                // actionId is expected to be a plugin class name, as produced by processGetActions
                // from getCanonicalName.
                executePluginAction(body.getInt("userId"), body.getString("actionId"), actionCode);
                break;
            case SendMessage:
                processSendMessage(body);
                break;
            case CreateDynamicGroup:
                processCreateDynamicGroup(body);
                break;
            case UpdateUserTree:
                // Accepted but ignored, so it is not logged as unknown.
                break;
            case SaveCameraPosition:
                processSaveCameraPosition(body);
                break;
            case RequestCameraPosition:
                processRequestCameraPosition(uuid);
                break;
            case DetailedMapCommand:
                detailedMapCommandProcessor.processCommand(DetailedMapCommandType.valueOf(body.getInt("type")),
                        body.get("value").toString());
                break;
            case ShareOnlineLastPositions:
                // Managers that are not UserObserverForExternals are skipped; keep is passed to
                // each matching tracker unchanged.
                for (ExternalCommunicationManager communicationManager : communicationManagers) {
                    if (communicationManager instanceof UserObserverForExternals) {
                        ((UserObserverForExternals) communicationManager).startTrackingOnlineUsers(body.getBoolean("keep"));
                    }
                }
                break;
            case RequestFloorPlanImage:
                processFloorPlanImage(body);
                break;
            case SaveConfigBuildings:
                processUpdateFplnsConfig(body);
                break;
            case Ping:
                processPong(body);
                break;
            // Handles constants without a case, currently the five guard tour commands from
            // GuardTourPut to DeleteGtSchedule; unknown ids never get here because they already
            // returned.
            default:
                logger.warn(String.format("An unknown command received from external map tools. %s", commandId));
                break;
        }
    }

    // Answers a ping with the received timestamp
    private void processPong(JSONObject json) {
        // getLong throws if timestamp is missing; the value is echoed unchanged in a Pong message
        // sent without a request UUID, unlike the Answer replies.
        long timestamp = json.getLong("timestamp");
        JSONObject messageBody = new JSONObject();
        messageBody.put("timestamp", timestamp);
        communicatorDelegate.sendMessage(MessageType.Pong.getId(), messageBody);
    }

    private void processUpdateFplnsConfig(JSONObject body) {
        // The body is posted unparsed inside an UpdateFplnsConfig event, and nothing is sent back
        // to the tool from here.
        Globals.EVENT_BUS.post(new UpdateFplnsConfig(body));
    }

    private void processFloorPlanImage(JSONObject body) {
        // Only fileId is read; the request is handed off as an event and this method returns
        // without replying.
        String fileId = body.getString("fileId");
        Globals.EVENT_BUS.post(new MapToolGetFplnsImage(fileId));
    }

    /**
     * Overload for commands without a body; body becomes null, so it suits only commands that
     * ignore body, such as RequestData, UpdateUserTree or RequestCameraPosition, while the others
     * throw NullPointerException.
     */
    public void processCommand(int commandId, UUID uuid) {
        processCommand(commandId, uuid, null);
    }


    private void processRequestCameraPosition(UUID uuid) {
        // Reads back the map state text that processSaveCameraPosition stored under the MAP_STATE
        // key.
        MapToolJSSettings settings = NorvivexDC.SETTINGS.getSettings(MapToolJSSettings.class);
        String mapState = settings.getApplicationSetting(MapToolJSSettings.SettingsKeys.MAP_STATE.getKey());
        JSONObject bodyObject = new JSONObject();
        // The stored string is parsed with new JSONObject, so text that is not a JSON object makes
        // the constructor throw JSONException and no reply is sent.
        bodyObject.put("value", new JSONObject(mapState));
        communicatorDelegate.sendMessage(MessageType.Answer.getId(), uuid, bodyObject);
    }

    private void processSaveCameraPosition(JSONObject mapState) {
        MapToolJSSettings settings = NorvivexDC.SETTINGS.getSettings(MapToolJSSettings.class);
        // The whole command body is stored as the map state string, which
        // processRequestCameraPosition later parses and returns.
        settings.putApplicationSetting(MapToolJSSettings.SettingsKeys.MAP_STATE.getKey(), mapState.toString());
    }

    private void processCreateIssue(JSONArray jsonArray) {
        List<Integer> userIds = new ArrayList<>();
        // Entries are read with getInt, so a non-numeric entry throws before any event is posted
        // or any view opened.
        for (int i = 0; i < jsonArray.length(); i++) {
            userIds.add(jsonArray.getInt(i));
        }
        Globals.EVENT_BUS.post(new CreateIssueEvent(userIds));
        // The view is forced open only after the event has been posted on the bus.
        Globals.APP.forceOpenPluginTR(Globals.SERVICE.getPluginManager().getPlugin(OfsV3Plugin.class));
    }

    private void processCreateDynamicGroup(JSONObject body) {
        String channelName = body.getString("value");
        int parentChannelId = body.getInt("parentGroupId");
        // parentGroupId and userIds are required; a missing key throws JSONException before any
        // call is created.
        List<User> users = getUsersFromIdsArray(body.getJSONArray("userIds"));

        DynamicCall dynamicCall = new DynamicCall();
        // The call id is the current epoch millisecond count rendered as decimal text.
        dynamicCall.setCallId(String.valueOf(System.currentTimeMillis()));
        dynamicCall.setChannelName(channelName);
        dynamicCall.setParentChannelId(parentChannelId);
        // User ids are mapped back from the User objects resolved by getUsersFromIdsArray, not
        // copied from the request array.
        dynamicCall.setUserIdsToAdd(users.stream().map(User::getId).collect(Collectors.toList()));

        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        dgucPlugin.createDynamicCall(dynamicCall, false);
    }

    private void processSendMessage(JSONObject body) {
        List<User> receivers = getUsersFromIdsArray(body.getJSONArray("value"));
        Globals.EVENT_BUS.post(new SendMessageEvent(receivers));
    }

    /**
     * Preserves request order and yields one entry per id, duplicates included, holding whatever
     * the user manager returns for each id.
     */
    private List<User> getUsersFromIdsArray(JSONArray idsArray) {
        List<User> receivers = new ArrayList<>();
        for (int i = 0; i < idsArray.length(); i++) {
            receivers.add(Globals.SERVICE.getUserManager().getUser(idsArray.getInt(i)));
        }
        return receivers;
    }

    private void executePluginAction(int userId, String className, String actionCode) {

        Class<? extends Plugin> clazz = null;
        try {
            // Class.forName expects a binary name; a name that cannot be loaded is logged below
            // and the action dropped without a reply.
            clazz = (Class<? extends Plugin>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            logger.error(String.format("Unable create class from name: %s", className));
            return;
        }

        Plugin plugin = Globals.SERVICE.getPluginManager().getPlugin(clazz);
        // Action views come fresh from createUserActionViews; a null list means nothing runs, and
        // each view whose code equals actionCode is handled separately.
        List<UserActionView> actionViews = plugin.createUserActionViews();
        if (actionViews != null) {
            actionViews.forEach(actionView -> {
                if (!StringUtils.defaultString(actionCode).equals(actionView.getActionCode())) return;
                // Queued to the JavaFX application thread, so the user lookup, update and fire
                // happen when the task runs, not when the command arrived.
                Platform.runLater(() -> {
                    actionView.update(Globals.SERVICE.getUserManager().getUser(userId));
                    actionView.fire();
                    // Opens the view's own plugin when it names one; otherwise opens the loaded
                    // plugin, but only if that plugin has a view.
                    if (actionView.getPlugin() != null) {
                        Globals.APP.forceOpenPluginTR(actionView.getPlugin());
                    } else if (plugin.getView() != null) {
                        Globals.APP.forceOpenPluginTR(plugin);
                    }
                });
            });
        }
    }

    private void processGetActions(UUID uuid, int type, int value) {
        // Only USER items, id 0, are answered; for any other type no reply is sent to uuid at all.
        if (type != DataItemType.USER.getId()) return;

        User user = Globals.SERVICE.getUserManager().getUser(value);
        List<UserActionItem> userActions = Globals.SERVICE.getPluginManager().getUserActions(user);
        // Drops actions supplied by MapToolJSPlugin itself and the MapPositionInfoUserAction
        // action before building the reply.
        userActions = userActions.stream().filter(userActionItem ->
                !userActionItem.getPluginClass().equals(MapToolJSPlugin.class) && !userActionItem.getActionView().getClass().equals(MapPositionInfoUserAction.class))
                .collect(Collectors.toList());

        // Each action becomes an object of label, id and code; PluginAction later sends back id
        // for Class.forName and code to select the matching view.
        JSONArray actionsArray = new JSONArray();
        userActions.forEach(userActionView -> {
            JSONObject actionObject = new JSONObject();
            actionObject.put("label", userActionView.getActionView().getLabelText());
            actionObject.put("id", userActionView.getPluginClass().getCanonicalName());
            actionObject.put("code", userActionView.getActionView().getActionCode());
            actionsArray.put(actionObject);
        });
        JSONObject bodyObject = new JSONObject();
        bodyObject.put("value", actionsArray);
        communicatorDelegate.sendMessage(MessageType.Answer.getId(), uuid, bodyObject);
    }

    /**
     * Resends the language config and the data of all communication managers to external map tools,
     * then posts an ExternalProgramReadyEvent.
     */
    private void resendAllData() {
        logger.warn("Resend all data requested by external map tools.");

        // runLater runs tasks in submission order, so the language config is queued ahead of any
        // manager work that the resend sequence schedules through Platform::runLater.
        Platform.runLater(this::sendLangConfig);

        // Hands the sequence Platform::runLater as its scheduler and the ExternalProgramReadyEvent
        // post as its completion step.
        ManagerResendSequence.run(communicationManagers, Platform::runLater,
                () -> Globals.EVENT_BUS.post(new ExternalProgramReadyEvent()));

    }

    /**
     * Sends language config to external map tools.
     */
    private void sendLangConfig() {
        MapToolJSPlugin mapToolPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);

        // Language properties are serialized with the plugin's shared Gson and placed in body as a
        // JSON string, not as a nested object.
        String json = MapToolJSPlugin.GSON.toJson(mapToolPlugin.getLangProperties());

        JSONObject messageBody = new JSONObject();
        messageBody.put("type", LayerUpdateType.LANG_CONFIG.getId());
        messageBody.put("body", json);

        communicatorDelegate.sendMessage(MessageType.LayerUpdate.getId(), messageBody);
    }

    /**
     * Sends a geojson layer to external map tools.
     *
     * @param geoJson geojson content
     */
    public void sendGeoJsonFile(String geoJson) {
        // The geojson text goes into body as a string, so the receiver parses it again; no request
        // UUID is attached.
        JSONObject messageBody = new JSONObject();
        messageBody.put("type", LayerUpdateType.GEO_JSON.getId());
        messageBody.put("body", geoJson);

        communicatorDelegate.sendMessage(MessageType.LayerUpdate.getId(), messageBody);
    }

    private void putConfig(int dataType, String id, String key, String value) {
        // Dispatches on the DataItemType id: 0 user, 1 channel, 2 server; id is parsed with
        // Integer.parseInt only for users and channels, so a non-numeric id throws
        // NumberFormatException there, while the server branch ignores it.
        if (dataType == DataItemType.USER.getId()) {
            User user = Globals.SERVICE.getUserManager().getUser(Integer.parseInt(id));
            user.putConfig(key, value);
        } else if (dataType == DataItemType.CHANNEL.getId()) {
            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            Channel channel = channelPlugin.getChannel(Integer.parseInt(id));
            channel.putConfig(key, value);
        } else if (dataType == DataItemType.SERVER.getId()) {
            Globals.SERVICE.getServerManager().putConfig(key, value);
        } else {
            logger.error(String.format("Failed to parse put config command from external map manager. Unknown data type %s.", dataType));
            Globals.NOTIFICATION_MANAGER.error(Globals.NOTIFICATION_BUNDLE.getString("put_config_command_short"),
                    Globals.NOTIFICATION_BUNDLE.getString("put_config_command_long"));
        }
    }

    public void sendFloorPlansJSON(String floorPlansJSON) {
        // Uses the same LayerUpdate envelope as sendGeoJsonFile, tagged FLOOR_JSON, id 8.
        JSONObject messageBody = new JSONObject();
        messageBody.put("type", LayerUpdateType.FLOOR_JSON.getId());
        messageBody.put("body", floorPlansJSON);

        communicatorDelegate.sendMessage(MessageType.LayerUpdate.getId(), messageBody);
    }

    public void sendBase64ImageAnswer(String itemJson) {
        // Sent as a LayerUpdate tagged FLOOR_PLAN_IMAGE, id 9, rather than an Answer, so it is not
        // tied to any request UUID.
        JSONObject messageBody = new JSONObject();
        messageBody.put("type", LayerUpdateType.FLOOR_PLAN_IMAGE.getId());
        messageBody.put("body", itemJson);

        communicatorDelegate.sendMessage(MessageType.LayerUpdate.getId(), messageBody);
    }
}
