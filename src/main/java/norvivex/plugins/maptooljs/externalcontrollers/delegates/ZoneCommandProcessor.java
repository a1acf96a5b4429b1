/*
 * Routes zone commands that arrive as JSON bodies either to a zone write repository or to
 * push-to-talk handling. For the data commands, the "value" member is deserialized with the
 * plugin's Gson into a ZoneBean, a list of them, or ids, and passed to add, delete, update or
 * rewrite. TalksStart joins a zone's static channel directly. A zone with no static channel (-1)
 * instead gets a dynamic call named from the request key, which is created with the users located
 * inside the zone if none exists yet. The id of the last call created is kept in a field so that
 * TalkStop can hand it back to the dynamic-call plugin.
 */
package norvivex.plugins.maptooljs.externalcontrollers.delegates;

import com.google.gson.reflect.TypeToken;
import com.vividsolutions.jts.geom.Polygon;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.DynamicCall;
import norvivex.plugins.join_to_talk.JoinToTalkPlugin;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.bean.zone.UpdatePermittedEntityBean;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.bean.zone.ZonePropertiesBean;
import norvivex.plugins.maptooljs.externalcontrollers.data.ZoneMessageType;
import norvivex.plugins.maptooljs.repository.restful.zones.ZoneListWriteAdapter;
import norvivex.plugins.maptooljs.repository.restful.zones.ZoneListWriteRepository;
import norvivex.plugins.maptooljs.util.MapLayerUtil;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class ZoneCommandProcessor {
    private static final Logger logger = LoggerFactory.getLogger(ZoneCommandProcessor.class.getName());

    private final ZoneListWriteRepository repository;
    /**
     * Set only when startPtt creates a new dynamic call and read by stopPtt, so it is null until a
     * call has been created and then keeps the latest created id.
     */
    private String lastDynamicCallId;

    public ZoneCommandProcessor(ZoneListWriteRepository repository) {
        this.repository = repository;
    }

    /**
     * Each case reads the "value" member and works from its string form. Parse errors in the data
     * cases reach the caller, while the talk cases log and swallow theirs. A type not listed
     * throws IllegalArgumentException.
     */
    public void processCommand(ZoneMessageType type, JSONObject body) {

        // The TypeToken keeps the generic type List<ZoneBean> at runtime, so Gson builds ZoneBean
        // elements rather than generic maps.
        final Type zoneListType = new TypeToken<List<ZoneBean>>() {
        }.getType();
        final Type idListType = new TypeToken<List<Integer>>() {
        }.getType();

        switch (type) {
            case Added:
                repository.add(MapToolJSPlugin.GSON.fromJson(body.get("value").toString(), ZoneBean.class));
                break;
            case AddedList:
                List<ZoneBean> zones = MapToolJSPlugin.GSON.fromJson(body.get("value").toString(), zoneListType);
                repository.add(zones);
                break;
            case Removed:
                // A single id is parsed with Integer.valueOf, so a non-numeric value throws
                // NumberFormatException.
                repository.delete(Integer.valueOf(body.get("value").toString()));
                break;
            case RemovedList:
                // The cast fixes the type inferred from fromJson(String, Type), which selects the
                // list overload of delete.
                repository.delete((List<Integer>) MapToolJSPlugin.GSON.fromJson(body.get("value").toString(), idListType));
                break;
            case Updated:
                repository.update(MapToolJSPlugin.GSON.fromJson(body.get("value").toString(), ZoneBean.class));
                break;
            case UpdatedList:
                repository.update((List<ZoneBean>) MapToolJSPlugin.GSON.fromJson(body.get("value").toString(), zoneListType));
                break;
            case Rewrite:
                // This reuses the zones variable declared in the AddedList case, since all cases
                // of the switch share one scope.
                zones = MapToolJSPlugin.GSON.fromJson(body.get("value").toString(), zoneListType);
                repository.rewrite(zones);
                break;
            // Catching every exception here means a failed talk start or stop is logged instead of
            // breaking the caller's message handling.
            case TalksStart:
                try {
                    startPtt(body);
                } catch (Exception exception) {
                    logger.error(ExceptionUtils.buildStackTrace(exception));
                }
                break;
            case TalkStop:
                try {
                    stopPtt(body);
                } catch (Exception exception) {
                    logger.error(ExceptionUtils.buildStackTrace(exception));
                }
                break;
            case SetPermission:
                var updatePermittedEntityBean = MapToolJSPlugin.GSON.fromJson(body.get("value").toString(), UpdatePermittedEntityBean.class);
                // Permissions are applied only when the bean has a non-null permitted-entity list
                // and the repository is a ZoneListWriteAdapter; otherwise the command does
                // nothing.
                if (updatePermittedEntityBean.getPermittedEntities() != null && repository instanceof ZoneListWriteAdapter) {
                    ((ZoneListWriteAdapter) repository).update(updatePermittedEntityBean.getZoneId(), updatePermittedEntityBean.getPermittedEntities());
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown command type");
        }
    }

    /**
     * Unlike the data cases, "value" must be a JSON object here (getJSONObject), and "key" must be
     * an int, which becomes the call id.
     */
    private void startPtt(JSONObject body) throws Exception {
        final ZoneBean zoneBean = MapToolJSPlugin.GSON.fromJson(body.getJSONObject("value").toString(), ZoneBean.class);

        final Polygon polygon = MapLayerUtil.makePolygonFromZone(zoneBean);
        final ZonePropertiesBean properties = zoneBean.getProperties();
        // A zone without properties gets a timeout of 0.
        final int timeout = properties != null ? properties.getDynamicCallTimeout() : 0;

        // The value -1 marks a zone without a fixed channel, which is then handled as a dynamic
        // call.
        final int channelId = zoneBean.getProperties().getStaticChannel();
        final String callId = String.valueOf(body.getInt("key"));
        JoinToTalkPlugin joinToTalkPlugin = Globals.SERVICE.getPluginManager().getPlugin(JoinToTalkPlugin.class);
        // If channel is not set - it is a dynamic call channel. Have to search if it was already created by
        // someone else and create if not.
        if (channelId == -1) {
            // The name is derived from the request key, so the lookup below finds a call already
            // created for the same zone.
            String channelName = DGUCPlugin.getResourceByName("zone") + " #" + callId;
            DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
            DynamicCall dynamicCall = dgucPlugin.getDynamicCallByChannelName(channelName);
            if (dynamicCall == null) {
                ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                // A new call is placed under the current user's default channel.
                int parentChannelId = channelPlugin.getDefaultChannelIdForCurrentUser();
                // If it doesn't exist - create one and populate with users sharing a location inside the zone.
                Collection<User> allUsers = Globals.SERVICE.getUserManager().getUsers();
                List<User> usersToCall = new ArrayList<>();
                for (User user : allUsers) {
                    // Null users and users without a position are skipped. Only users who share
                    // their location and whose GPS point lies inside the zone polygon are invited.
                    GpsPosition gpsPosition = user != null ? user.getGpsPosition() : null;
                    if (user != null && user.isShareLocation() && gpsPosition != null &&
                            MapLayerUtil.polygonContainsPosition(gpsPosition, polygon)) {
                        usersToCall.add(user);
                    }
                }
                List<String> channelNames = channelPlugin.getChannels().stream().map(Channel::getName).collect(Collectors.toList());
                int i = 1;
                // When a channel already has the derived name but no dynamic call is registered
                // under it, a new name is built from the current time and a counter until it is
                // free, for example "<zone> #<millis> (1)", then "(2)".
                while (channelNames.contains(channelName)) {
                    channelName = DGUCPlugin.getResourceByName("zone") + " #" + System.currentTimeMillis()+" ("+i+")";
                    i++;
                }
                // The call id stays the request key even if the channel name changed, and it is
                // stored for stopPtt.
                lastDynamicCallId = callId;
                dynamicCall = new DynamicCall();
                dynamicCall.setCallId(lastDynamicCallId);
                dynamicCall.setChannelName(channelName);
                dynamicCall.setParentChannelId(parentChannelId);
                dynamicCall.setUserIdsToAdd(usersToCall.stream().map(User::getId).collect(Collectors.toList()));
                dynamicCall.setTimeout(timeout);

                // The creating client does not call joinAndTalk here; only the existing-call
                // branch and the static-channel branch do.
                dgucPlugin.createDynamicCall(dynamicCall, true);
            } else {
                // If it exists - start PTT
                Channel dynamicCallChannel = dgucPlugin.getChannel(dynamicCall);
                // If the existing call has no channel, the request does nothing.
                if (dynamicCallChannel != null) {
                    joinToTalkPlugin.joinAndTalk(dynamicCallChannel.getId());
                }
            }
        } else {
            joinToTalkPlugin.joinAndTalk(channelId);
        }
    }


    /**
     * Stops talking whichever zone was used: it resets join-to-talk, passes the stored call id to
     * removeCallIdToStartPtt and requests PTT off. The body is not read.
     */
    private void stopPtt(JSONObject body) throws Exception {
        JoinToTalkPlugin joinToTalkPlugin = Globals.SERVICE.getPluginManager().getPlugin(JoinToTalkPlugin.class);
        joinToTalkPlugin.reset();

        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
        dgucPlugin.removeCallIdToStartPtt(lastDynamicCallId);
        Globals.SERVICE.getPttManager().requestOrTogglePtt(false, false);
    }
}
