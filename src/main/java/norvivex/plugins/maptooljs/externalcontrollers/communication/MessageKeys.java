/*
 * Key names shared by the incoming parser, fragment reassembly and outgoing messages, so both
 * sides of the JSON exchange must use exactly these strings.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication;

public class MessageKeys {
    public static final String KEY_MESSAGE_TYPE = "type";
    public static final String KEY_IS_FRAGMENT = "is_fragment";
    public static final String KEY_IS_LAST_FRAGMENT = "is_last_fragment";
    public static final String KEY_FRAGMENT_NUMBER = "fragment_number";
    public static final String KEY_BODY = "body";
    public static final String KEY_VALUE = "value";
    public static final String KEY_COMMAND = "command";
    public static final String KEY_MESSAGE_ID = "message_id";
}
