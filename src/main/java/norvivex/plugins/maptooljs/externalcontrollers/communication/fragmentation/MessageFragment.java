package norvivex.plugins.maptooljs.externalcontrollers.communication.fragmentation;

import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_FRAGMENT_NUMBER;
import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_IS_LAST_FRAGMENT;
import static norvivex.plugins.maptooljs.externalcontrollers.communication.MessageKeys.KEY_MESSAGE_ID;

import java.util.UUID;

import org.json.JSONObject;

/**
 * One fragment of a message: the message id it belongs to, its number, whether it is the last one,
 * and the fragment object itself, whose "body" holds its piece of the message text.
 */
public class MessageFragment {
    private final UUID uuid;
    private final int number;
    private final boolean last;
    private final JSONObject message;

    public MessageFragment(UUID uuid, int number, boolean last, JSONObject message) {
        this.uuid = uuid;
        this.number = number;
        this.last = last;
        this.message = message;
    }

    /**
     * The fragment must carry message_id, fragment_number and is_last_fragment; a missing or
     * malformed one throws.
     */
    public static MessageFragment fromJson(JSONObject jsonObject) {
        return new MessageFragment(
                UUID.fromString(jsonObject.getString(KEY_MESSAGE_ID)),
                jsonObject.getInt(KEY_FRAGMENT_NUMBER),
                jsonObject.getBoolean(KEY_IS_LAST_FRAGMENT),
                jsonObject);
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getNumber() {
        return number;
    }

    public boolean isLast() {
        return last;
    }

    public JSONObject getMessage() {
        return message;
    }
}
