/*
 * Builds the fixed list of presets for the contact list: all contacts, users only, channels only,
 * and recent contacts. The three type presets take their display names from ChatGlobals.BUNDLE by
 * key. The recent preset keeps the message manager and contacts provider so it can work out its
 * members later.
 */
package norvivex.plugins.chat2.contact.preset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norvivex.plugins.chat2.ChatGlobals;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.contact.ContactsProvider;
import norvivex.plugins.chat2.message.MessageManager;

public class PredefinedPresetsBuilder {
    /**
     * Returns a new mutable list in a fixed order (all, users, channels, recent), so index 0 is
     * always the all-types preset.
     */
    public List<ContactsPreset> buildPresets(MessageManager messageManager, ContactsProvider contactsProvider) {
        List<ContactsPreset> presets = new ArrayList<>();

        presets.add(getAllContactTypesPreset());
        presets.add(getUserContactTypePreset());
        presets.add(getChannelContactTypePreset());
        presets.add(getResentContactsPreset(messageManager, contactsProvider));

        return presets;
    }

    private ContactsPreset getAllContactTypesPreset() {
        List<ContactType> contactTypes = new ArrayList<>();
        contactTypes.add(ContactType.USER);
        contactTypes.add(ContactType.CHANNEL);

        String allText = ChatGlobals.BUNDLE.getString("all");
        return new ContactsByTypePreset(contactTypes, allText);
    }

    private ContactsPreset getUserContactTypePreset() {
        String usersText = ChatGlobals.BUNDLE.getString("users");
        return new ContactsByTypePreset(Collections.singleton(ContactType.USER), usersText);
    }

    private ContactsPreset getChannelContactTypePreset() {
        String channelText = ChatGlobals.BUNDLE.getString("channels");
        return new ContactsByTypePreset(Collections.singleton(ContactType.CHANNEL), channelText);
    }

    /**
     * Only stores the two managers; the set of recent contacts is computed each time this preset's
     * restriction is requested.
     */
    private ContactsPreset getResentContactsPreset(MessageManager messageManager, ContactsProvider contactsProvider) {
        return new ResentContactsPreset(messageManager, contactsProvider);
    }
}
