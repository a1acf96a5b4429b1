/*
 * Keeps per-contact read state as a JSON map in one application setting, cached in memory after
 * the first load. getMessageReadInfo parses the setting on first use, and the per-contact methods
 * read and add entries in that cache. Changes reach the setting only when setMessageReadInfo
 * serializes the cache on the JavaFX thread. stop drops the cache, so the next access reloads it
 * from the setting.
 */
package norvivex.plugins.chat2.message;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;

import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.settings.Settings;

public class MessageSaveManager extends Settings {

    private static final int MESSAGE_READ_INFO = 1;

    /**
     * Null means not loaded yet, or dropped by stop. The field is volatile so that a cache set or
     * cleared on one thread is seen by the JavaFX thread in setMessageReadInfo.
     */
    private volatile Map<Long, ContactMessageReadInfo> messageReadInfo = null;

    public MessageSaveManager() {
        Map<Integer, Boolean> messageReadInfo = new HashMap<>();
        // The default value is the JSON of an empty map, so a fresh setting parses to no entries.
        registerSetting(MESSAGE_READ_INFO, "message_read_info_", new Gson().toJson(messageReadInfo), null);
    }

    public void stop() {
        this.messageReadInfo = null;
    }

    public Map<Long, ContactMessageReadInfo> getMessageReadInfo() {
        if (messageReadInfo == null) {
            String saveString = getApplicationSetting(MESSAGE_READ_INFO);
            try {
                Type type = new TypeToken<Map<Long, ContactMessageReadInfo>>() {
                }.getType();
                messageReadInfo = new Gson().fromJson(saveString, type);
            } catch (Exception e) {
                messageReadInfo = new ConcurrentHashMap<>();
            }
        }
        return messageReadInfo;
    }

    public ContactMessageReadInfo getMessageInfoForContact(Contact contact) {
        return getMessageInfoForContact(contact, true);
    }

    public ContactMessageReadInfo getMessageInfoForContact(Contact contact, boolean createAnyway) {
        // User contacts are keyed by their id and channels by the negated id, so user 7 and
        // channel 7 map to keys 7 and -7 and never collide.
        long contactId = contact.getType() == ContactType.USER ? contact.getId() : -contact.getId();
        ContactMessageReadInfo contactMessageReadInfo = getMessageReadInfo().get(contactId);

        if (contactMessageReadInfo == null) {
            if (!createAnyway) {
                return null;
            }
            // New entries start with lastRead -1 and an empty unread list, and they exist only in
            // the cache until setMessageReadInfo runs.
            contactMessageReadInfo = new ContactMessageReadInfo(-1, new ArrayList<>());
            getMessageReadInfo().put(contactId, contactMessageReadInfo);
        }

        return contactMessageReadInfo;
    }

    public void setMessageReadInfo() {
        Platform.runLater(() -> {
            // Nothing is written if the cache was never loaded or was dropped by stop before this
            // task ran.
            if (messageReadInfo == null) {
                return;
            }

            Type type = new TypeToken<Map<Long, ContactMessageReadInfo>>() {
            }.getType();

            putApplicationSetting(MESSAGE_READ_INFO, new Gson().toJson(messageReadInfo, type));
        });
    }

    public void removeMessageInfoForContact(int ContactId){
        getMessageReadInfo().remove((long) ContactId);
    }

    /**
     * Read state of one contact, serialized by Gson under the names lastRead and unreads.
     * getUnreads returns the stored list itself, so callers change it in place.
     */
    public static class ContactMessageReadInfo {

        @SerializedName(value = "lastRead")
        private Integer lastRead;

        @SerializedName(value = "unreads")
        private List<Integer> unreads;

        public ContactMessageReadInfo(int lastRead, List<Integer> unreads) {
            this.lastRead = lastRead;
            this.unreads = unreads;
        }

        public Integer getLastRead() {
            return lastRead;
        }

        public void setLastRead(Integer lastRead) {
            this.lastRead = lastRead;
        }

        public List<Integer> getUnreads() {
            return unreads;
        }
    }
}
