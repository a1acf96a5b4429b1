/*
 * Shows contacts in a list where every cell is a ContactCell that shares the click handler passed
 * in, so one handler serves the whole list.
 */
package norvivex.plugins.chat2.view.multisend;

import javafx.event.EventHandler;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;

import norvivex.plugins.chat2.contact.Contact;

public class ContactsListView
        extends ListView<Contact> {

    private static final String ROOT_STYLE_CLASS = "contacts-list-view";

    public ContactsListView(EventHandler<MouseEvent> clickHandler) {

        getStyleClass().add(ROOT_STYLE_CLASS);

        setCache(false);

        setCellFactory(listView -> new ContactCell(clickHandler));
    }
}
