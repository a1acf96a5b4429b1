/*
 * Gson serializer that turns a User into the map's JSON object: identity, channel, GPS fields, and
 * status flags from several plugins and from user config. For emergency users in one application
 * type, an indoor location overrides the GPS location names. Labelled device status lines are
 * added last, using a resource bundle named after this package plus ".mapservice" that is loaded
 * lazily for Globals' locale and shared across calls. Device status arrives as a JSON string in
 * user config and is parsed into DeviceStatusBean and DeviceStatusType before each present field
 * becomes a "label: value" string.
 */
package norvivex.service.map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ResourceBundle;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.position.IndoorPosition;
import norvivex.plugins.talking_user.TalkingUserPlugin;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;

public class UserSerializer implements JsonSerializer<User> {
    public static final String DEVICE_STATUS_DETAILS = "device_status_details";
    private static final Gson gson = new Gson();
    /**
     * Loaded on first lookup and cached for later calls, so a later locale change is not picked
     * up.
     */
    private static ResourceBundle mBundle;

    /**
     * Returns the localized label, or name itself when the bundle or key can't be loaded, since
     * getBundle and getString throw MissingResourceException; e.g. a missing "dev_battery" key
     * yields "dev_battery". If loading fails, mBundle stays null and the next call retries.
     */
    private static String getResourceByName(String name) {
        String resource = "";
        try {
            if (mBundle == null) {
                mBundle = ResourceBundle.getBundle(UserSerializer.class.getPackage().getName().concat(".mapservice"),
                        Globals.getLocale());
            }
            resource = mBundle != null ? mBundle.getString(name) : name;
        } catch (Exception e) {
            resource = name;
        }
        return resource;
    }

    @Override
    public JsonElement serialize(User user, Type typeOfSrc, JsonSerializationContext context) {
        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        JsonObject jo = new JsonObject();
        jo.addProperty("id", user.getId());
        jo.addProperty("name", user.getName());
        Channel channel = user.getChannel();
        // Nullable values become JSON null, so channelName, channelId, lat, lon, time_passed and
        // pos_time appear even without a channel or position.
        jo.addProperty("channelName", channel != null ? channel.getName() : null);
        jo.addProperty("channelId", channel != null ? channel.getId() : null);
        jo.addProperty("lat", user.getGpsPosition() != null ? user.getGpsPosition().getLatitude() : null);
        jo.addProperty("lon", user.getGpsPosition() != null ? user.getGpsPosition().getLongitude() : null);
        // Optional GPS fields are added only when set; location_name and level_name written here
        // can be overwritten by the indoor block below.
        if (user.getGpsPosition() != null && user.getGpsPosition().getSpeed() != null) {
            jo.addProperty("speed", user.getGpsPosition().getSpeed());
        }
        if (user.getGpsPosition() != null && user.getGpsPosition().getHeading() != null) {
            jo.addProperty("heading", user.getGpsPosition().getHeading());
        }
        if (user.getGpsPosition() != null && user.getGpsPosition().getFloor() != null) {
            jo.addProperty("floor", user.getGpsPosition().getFloor());
        }
        if (user.getGpsPosition() != null && user.getGpsPosition().getBuildingName() != null) {
            jo.addProperty("location_name", user.getGpsPosition().getBuildingName());
        }
        if (user.getGpsPosition() != null && user.getGpsPosition().getLevelName() != null) {
            jo.addProperty("level_name", user.getGpsPosition().getLevelName());
        }
        jo.addProperty("time_passed", user.getGpsPosition() != null ? user.getGpsPosition().getTimePassed() : null);
        jo.addProperty("pos_time", user.getGpsPosition() != null ? user.getGpsPosition().getCreatedAt() : null);
        jo.addProperty("online", user.isOnline());
        jo.addProperty("talking", talkingUserPlugin.isUserTalking(user));
        jo.addProperty("emergency", EmergencyPlugin.isUserEmergency(user));
        jo.addProperty("current", user.isCurrent());
        jo.addProperty("sharing", user.isShareLocation());
        jo.addProperty("allow_share_location", user.isAllowShareLocation());
        // Only the exact string "1" counts as true; amgt is passed on as the raw string,
        // defaulting to "0".
        jo.addProperty("allow_geojson_edit", user.getConfigOrDefault("allow_geojson_edit", "0").equals("1"));
        jo.addProperty("amgt", user.getConfigOrDefault("amgt", "0"));
        jo.addProperty("sl_time", user.getShareLocationTime());
        // from_radio is the negation of the bridge plugin's server check.
        jo.addProperty("from_radio", !BridgePlugin.isUserFromServer(user));
        // For emergency users in the TRodon application type, the last indoor position replaces
        // location_name and level_name, and a missing level falls back to the id, e.g. level id 3
        // gives "Level #3". Without a position or known location, the GPS-based names stay.
        if (ApplicationTypeUtil.isTRodon() && EmergencyPlugin.isUserEmergency(user)) {
            IndoorLocalizationPlugin indoorLocalizationPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
            IndoorPosition position = indoorLocalizationPlugin.getLastPosition(user.getId());
            if (position != null) {
                IndoorLocation location = indoorLocalizationPlugin.getLocation(position.getIndoorLocationId());
                if (location != null) {
                    jo.addProperty("location_name", location.getName());
                    IndoorLocationLevel locationLevel = indoorLocalizationPlugin.getLocationLevel(position.getIndoorLevelId());
                    if (locationLevel != null) {
                        jo.addProperty("level_name", String.valueOf(locationLevel.getName()));
                    } else {
                        jo.addProperty("level_name", "Level #" + position.getIndoorLevelId().intValue());
                    }
                }
            }
        }
        String alin = user.getConfig("alin");
        if (alin != null) {
            // alin is written only when configured, and is true only for "1".
            jo.addProperty("alin", "1".equals(alin));
        }
        // max_zoom is only sent for the current user; a non-integer zmlvl makes parseInt throw
        // NumberFormatException out of serialize.
        if (user.isCurrent()) {
            String zmlvl = user.getConfigOrDefault("zmlvl", null);
            if(zmlvl!=null) {
                jo.addProperty("max_zoom", Integer.parseInt(zmlvl));
            }
        }
        String json = user.getConfig(DEVICE_STATUS_DETAILS);
        if (json != null && !json.isEmpty()) {
            // e.g. {"type":{"battery":"80%"}} yields dev_battery as the bundle label (or
            // "dev_battery") plus ": 80%". Malformed JSON makes fromJson throw, and a missing type
            // adds nothing.
            DeviceStatusBean dsb = gson.fromJson(json, DeviceStatusBean.class);
            if(dsb!=null && dsb.getType()!=null) {
                if(dsb.getType().getVersion()!=null) {
                    jo.addProperty("dev_version", getResourceByName("dev_version").
                            concat(": ").concat(dsb.getType().getVersion()));
                }
                if(dsb.getType().getTime()!=null) {
                    jo.addProperty("dev_time", getResourceByName("dev_time").
                            concat(": ").concat(dsb.getType().getTime()));
                }
                if(dsb.getType().getBattery()!=null) {
                    jo.addProperty("dev_battery", getResourceByName("dev_battery").
                            concat(": ").concat(dsb.getType().getBattery()));
                }
                if(dsb.getType().getSignal()!=null) {
                    jo.addProperty("dev_signal", getResourceByName("dev_signal").
                            concat(": ").concat(dsb.getType().getSignal()));
                }
                if(dsb.getType().getStrength()!=null) {
                    jo.addProperty("dev_strength", getResourceByName("dev_strength").
                            concat(": ").concat(dsb.getType().getStrength()));
                }
                if(dsb.getType().getCharger()!=null) {
                    jo.addProperty("dev_charger", getResourceByName("dev_charger").
                            concat(": ").concat(dsb.getType().getCharger()));
                }
                if(dsb.getType().getServices()!=null) {
                    jo.addProperty("dev_services", getResourceByName("dev_services").
                            concat(": ").concat(dsb.getType().getServices()));
                }
            }
        }
        return jo;
    }
}
