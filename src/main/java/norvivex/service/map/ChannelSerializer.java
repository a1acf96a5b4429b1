/*
 * Gson serializer that turns a Channel into a flat JSON object for the map: basic channel fields,
 * the id of the user the talking-user plugin reports for this channel, and two channel config
 * values with defaults.
 */
package norvivex.service.map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.talking_user.TalkingUserPlugin;

public class ChannelSerializer implements JsonSerializer<Channel> {

    public static final String CONFIG_FIELD_MARKER_COLOR = "marker_color";
    public static final String CONFIG_FIELD_USER_VISIBILITY = "user_markers";

    @Override
    public JsonElement serialize(Channel channel, Type typeOfSrc, JsonSerializationContext context) {
        // The plugin is looked up on every call and used without a null check, so it has to be
        // registered before any channel is serialized.
        TalkingUserPlugin talkingUserPlugin = Globals.SERVICE.getPluginManager().getPlugin(TalkingUserPlugin.class);
        User talkingUser = talkingUserPlugin.getTalkingUser(channel);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", channel.getId());
        jsonObject.addProperty("name", channel.getName());
        jsonObject.addProperty("parentId", channel.getParentId());
        jsonObject.addProperty("temporary", channel.isTemporary());
        jsonObject.addProperty("userCount", channel.getUserCount());
        // addProperty with a null value writes JSON null, so talkingUserId is present even when
        // nobody is talking.
        jsonObject.addProperty("talkingUserId", talkingUser != null ? talkingUser.getId() : null);
        // Both config values are written as strings, falling back to "blue" and "true" when the
        // key is missing.
        jsonObject.addProperty(CONFIG_FIELD_MARKER_COLOR, channel.getConfigOrDefault(CONFIG_FIELD_MARKER_COLOR, "blue"));
        jsonObject.addProperty(CONFIG_FIELD_USER_VISIBILITY, channel.getConfigOrDefault(CONFIG_FIELD_USER_VISIBILITY, "true"));
        return jsonObject;
    }
}
