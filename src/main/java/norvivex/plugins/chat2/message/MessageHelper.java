/*
 * Builds and splits emergency message text of the form "<subtype>: <text>", taking the subtype
 * from EmergencyEventType.getDeprecatedValue().
 */
package norvivex.plugins.chat2.message;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.lwp.event.EmergencyEventType;

public class MessageHelper {

    /**
     * parseMessageText takes the subtype from the first four characters and the text from the
     * seventh character on, so the two characters in between, written as ": " by
     * createMessageText, are dropped.
     */
    private static final int HEADER_LENGTH = 6;

    private static final int SUBTYPE_LENGTH = 4;

    public static String createMessageText(String text, EmergencyEventType emergencyEventType) {
        return String.format("%s: %s", emergencyEventType.getDeprecatedValue(), text);
    }

    public static Map<String, String> parseMessageText(String messageText) {
        Map<String, String> map = new HashMap<>();
        if (StringUtils.isNotBlank(messageText) && messageText.length() >= HEADER_LENGTH) {
            // Example: "WXYZ: help" gives subtype "WXYZ" and text "help". An input of exactly six
            // characters gives empty text, and a five-character or whitespace-only input takes the
            // else branch.
            String text = messageText.substring(HEADER_LENGTH);
            String subtype = messageText.substring(0, SUBTYPE_LENGTH);
            map.put("text", text);
            map.put("subtype", subtype);
        } else {
            // Blank or too short message text: empty text with the SOS subtype
            map.put("text", "");
            map.put("subtype", EmergencyEventType.SOS.getDeprecatedValue());
        }
        return map;
    }

}
