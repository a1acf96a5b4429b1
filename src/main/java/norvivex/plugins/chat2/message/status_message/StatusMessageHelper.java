/*
 * Expands #tag shortcuts into the text of a matching permitted status message, and converts status
 * messages to and from JSON with Gson.
 */
package norvivex.plugins.chat2.message.status_message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.plugins.chat2.ChatPlugin;

public class StatusMessageHelper {

    private static final Logger logger = LoggerFactory.getLogger(StatusMessageHelper.class.getName());

    private static final Gson gson = new GsonBuilder().create();

    public static String convertToStatusMessageText(final String text) {
        // Null text, blank text and a lone '#' skip the lookup and come back unchanged.
        if (!StringUtils.isBlank(text) && text.startsWith("#") && text.length() != 1) {
            final List<StatusMessage> statusMessages =
                    Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getStatusMessageManager().getPermittedStatusMessages();
            // Example: '#Lunch' becomes 'lunch', which matches a title 'LUNCH' because both sides
            // are lowercased. The whole text after '#' must equal the title, so '#lunch later'
            // does not match.
            final String possibleTag = text.substring(1).toLowerCase();

            for (StatusMessage statusMessage : statusMessages) {
                final String existingTag = statusMessage.getTitle() != null ? statusMessage.getTitle().toLowerCase() : null;
                // Null titles never match, and a match with a blank message is skipped so a later
                // one can win; the first hit in list order is returned.
                if (possibleTag.equals(existingTag) && StringUtils.isNotBlank(statusMessage.getMessage())) {
                    return statusMessage.getMessage();
                }
            }

            // With no permitted match the text comes back as typed, '#' included.
            return text;
        } else {
            return text;
        }
    }

    public static String stmSerialize(final StatusMessage statusMessage) {
        return gson.toJson(statusMessage);
    }

    public static StatusMessage stmDeserialize(final String json) {
        return gson.fromJson(json, StatusMessage.class);
    }
}
