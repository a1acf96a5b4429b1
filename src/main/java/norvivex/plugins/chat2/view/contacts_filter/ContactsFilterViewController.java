/*
 * Connects the filter panel, a model that supplies presets and a delegate that owns the contact
 * list. build creates and wires all three, then init must be called to fill the preset choices.
 * Filter changes and Enter presses are forwarded to the delegate, and the getters read the current
 * filter values directly from the view.
 */
package norvivex.plugins.chat2.view.contacts_filter;

import norvivex.plugins.chat2.contact.ContactsProvider;
import norvivex.plugins.chat2.contact.preset.ContactsPreset;
import norvivex.plugins.chat2.message.MessageManager;

public class ContactsFilterViewController
{
    private ContactsFilterView view;
    private ContactsFilterViewModel model;
    private ContactsFilterViewControllerDelegate delegate;

    public static ContactsFilterViewController build(
            ContactsFilterViewControllerDelegate delegate,
            MessageManager messageManager,
            ContactsProvider contactsProvider)
    {
        ContactsFilterView view = new ContactsFilterView();
        ContactsFilterViewModel model = new ContactsFilterViewModel(
                messageManager, contactsProvider);
        ContactsFilterViewController controller = new ContactsFilterViewController();

        // The view gets its controller before init, so the selection made while presets are loaded
        // reaches the delegate.
        view.setController(controller);

        controller.setView(view);
        controller.setModel(model);
        controller.setDelegate(delegate);

        return controller;
    }

    public void init()
    {
        // setPresets selects the first preset, which fires the combo listener and calls
        // delegate.updateContactsList, so a delegate must already be set.
        view.setPresets(model.getPresets());
    }

    public void onContactListFilterChanged()
    {
        delegate.updateContactsList();
    }

    public String getNameFilterText()
    {
        return view.getNameFilterText();
    }

    public ContactsPreset getSelectedPreset()
    {
        return view.getSelectedPreset();
    }

    public ContactsFilterView getView()
    {
        return view;
    }

    public void setView(ContactsFilterView view)
    {
        this.view = view;
    }

    public void setModel(ContactsFilterViewModel model)
    {
        this.model = model;
    }

    public void setDelegate(ContactsFilterViewControllerDelegate delegate)
    {
        this.delegate = delegate;
    }

    public void onSearchPressed()
    {
        delegate.selectFirstContact();
    }

}
