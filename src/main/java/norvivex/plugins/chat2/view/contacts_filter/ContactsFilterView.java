/*
 * Vertical panel with a contact name search box above a combo box of contact presets, exposing
 * their current values to a controller. Typing in the search box and changing the preset both tell
 * the controller that the contact list filter changed, while pressing Enter in the search box asks
 * it to search. The controller is supplied after construction, so the listeners read the field
 * only when an event fires.
 */
package norvivex.plugins.chat2.view.contacts_filter;

import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.scene.control.ComboBox;
import javafx.scene.layout.VBox;

import norvivex.dc.component.SearchBox;
import norvivex.plugins.chat2.ChatGlobals;
import norvivex.plugins.chat2.contact.preset.ContactsPreset;

public class ContactsFilterView extends VBox
{
    private static final String ROOT_STYLE_CLASS = "contacts-filter-view";
    private static final String SEARCH_BOX_STYLE_CLASS = "search-box";

    private final SearchBox searchBox;
    private final ComboBox<ContactsPreset> presetsComboBox;

    /**
     * Assigned after the constructor has already attached listeners that read this field.
     */
    private ContactsFilterViewController controller;

    public ContactsFilterView()
    {
        getStyleClass().add(ROOT_STYLE_CLASS);

        searchBox = buildSearchBox();
        presetsComboBox = buildComboBox();

        getChildren().addAll(searchBox, presetsComboBox);
    }

    public String getNameFilterText()
    {
        return searchBox.searchTextProperty().getValue();
    }

    public ContactsPreset getSelectedPreset()
    {
        return presetsComboBox.getSelectionModel().getSelectedItem();
    }

    /**
     * Items are appended rather than replaced, so a second call adds the presets again;
     * selectFirst then picks index 0 and leaves nothing selected when the list is empty.
     */
    public void setPresets(List<ContactsPreset> presets)
    {
        presetsComboBox.getItems().addAll(presets);
        presetsComboBox.getSelectionModel().selectFirst();
    }

    private SearchBox buildSearchBox()
    {
        SearchBox searchBox = new SearchBox(
                ChatGlobals.BUNDLE.getString("enter_contact_name"));

        // Unlike the preset listener, this one has no null check, so setController must run before
        // any text change occurs.
        searchBox.searchTextProperty().addListener((InvalidationListener) (event) -> {
            controller.onContactListFilterChanged();
        });
        searchBox.setOnEnterListener(() -> controller.onSearchPressed());

        searchBox.getStyleClass().add(SEARCH_BOX_STYLE_CLASS);

        return searchBox;
    }

    private ComboBox<ContactsPreset> buildComboBox()
    {
        ComboBox<ContactsPreset> comboBox = new ComboBox<>();

        // Selecting the first preset in setPresets changes the value and fires this listener too.
        comboBox.valueProperty().addListener((InvalidationListener) (event) -> {
            // Value changes that happen before setController are ignored rather than dispatched.
            if (controller != null)
                controller.onContactListFilterChanged();
        });

        return comboBox;
    }

    public void setController(ContactsFilterViewController controller)
    {
        this.controller = controller;
    }

}
