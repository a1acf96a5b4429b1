package norvivex.plugins.chat2.view.contacts;

import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;

/**
 * The chat contacts: type icon, name and the number of unread messages. A click on a contact
 * moves the focus to the input.
 */
public class ContactsListView extends ListView<Contact> {

    private static final String ROOT_STYLE_CLASS = "contacts-list-view";

    private ContactsListViewController controller;

    public ContactsListView() {
        getStyleClass().add(ROOT_STYLE_CLASS);
        setCellFactory(listView -> new ContactCell());
        setOnMouseClicked(event -> controller.onContactClicked());
    }

    public void setController(ContactsListViewController controller) {
        this.controller = controller;
    }

    private final class ContactCell extends ListCell<Contact> {

        private final Region icon = new Region();
        private final Label nameLabel = new Label();
        private final Label unreadLabel = new Label();
        private final HBox contentBox = new HBox(icon, nameLabel, unreadLabel);

        private ContactCell() {
            getStyleClass().add("contact-cell");
            contentBox.getStyleClass().add("content");
            icon.getStyleClass().add("contactCellIcon");
            icon.setMinSize(16, 16);
            icon.setMaxSize(16, 16);
            unreadLabel.getStyleClass().add("unread-count");
            nameLabel.setMaxWidth(Double.MAX_VALUE);
            HBox.setHgrow(nameLabel, Priority.ALWAYS);
        }

        @Override
        protected void updateItem(Contact contact, boolean empty) {
            super.updateItem(contact, empty);
            nameLabel.textProperty().unbind();
            if (empty || contact == null) {
                setGraphic(null);
                return;
            }
            SVGPath shape = new SVGPath();
            shape.setContent(Globals.SVG_BUNDLE.getString(contact.getType() == ContactType.USER ? "userIcon" : "groupIcon"));
            icon.setShape(shape);
            nameLabel.textProperty().bind(contact.nameProperty());
            int unreadCount = controller.getUnreadCount(contact);
            unreadLabel.setText(String.valueOf(unreadCount));
            unreadLabel.setVisible(unreadCount > 0);
            setGraphic(contentBox);
        }
    }
}
