/*
 * Supplies the filter presets by passing the held message manager and contacts provider to the
 * predefined preset builder.
 */
package norvivex.plugins.chat2.view.contacts_filter;

import java.util.List;

import norvivex.plugins.chat2.contact.ContactsProvider;
import norvivex.plugins.chat2.contact.preset.ContactsPreset;
import norvivex.plugins.chat2.contact.preset.PredefinedPresetsBuilder;
import norvivex.plugins.chat2.message.MessageManager;

public class ContactsFilterViewModel
{
    private final MessageManager messageManager;
    private final ContactsProvider contactsProvider;

    public ContactsFilterViewModel(MessageManager messageManager,
                                   ContactsProvider contactsProvider)
    {
        this.messageManager = messageManager;
        this.contactsProvider = contactsProvider;
    }

    public List<ContactsPreset> getPresets()
    {
        // A new builder and list are made on every call, and nothing is cached between calls.
        PredefinedPresetsBuilder builder = new PredefinedPresetsBuilder();
        return builder.buildPresets(messageManager, contactsProvider);
    }

}
