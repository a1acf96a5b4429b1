/*
 * Turns a double click with the primary button on a contact cell into a move of that contact
 * between the two multi-send lists.
 */
package norvivex.plugins.chat2.view.multisend;

import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import norvivex.plugins.chat2.contact.Contact;

public class ContactDoubleClickEventHandler
        implements EventHandler<MouseEvent> {

    private final MultiSendWindowController controller;

    public ContactDoubleClickEventHandler(MultiSendWindowController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(MouseEvent event) {
        if (event.getButton() == MouseButton.PRIMARY && event.getClickCount() >= 2) {
            // The source is the cell the handler was registered on, and an empty cell has no item,
            // so it is ignored.
            ContactCell contactCell = (ContactCell) event.getSource();
            Contact contact = contactCell.getItem();
            if (contact == null)
                return;
            controller.onMoveContact(contact);
        }
    }
}
