/*
 * Renders one contact in the multi-send lists as a small type icon followed by the contact's name,
 * and passes mouse clicks on to a handler given by the owning list. The graphic is built only when
 * the cell receives a contact that differs from the one it already shows. It is dropped whenever
 * the cell becomes empty.
 */
package norvivex.plugins.chat2.view.multisend;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;

public class ContactCell extends ListCell<Contact> {

    private static final String ROOT_STYLE_CLASS = "contact-cell";
    private static final String CONTENT_STYLE_CLASS = "content";
    private HBox contentBox;
    private Contact contact;

    /**
     * The handler is registered on the cell itself, so the event source it sees is this cell.
     */
    public ContactCell(EventHandler<MouseEvent> clickHandler) {
        setOnMouseClicked(clickHandler);
    }

    @Override
    public void updateItem(Contact contact, boolean empty) {
        super.updateItem(contact, empty);
        if (empty || contact == null) {
            reset();
        } else {
            // An equal contact keeps the existing graphic, and its name still stays current
            // because the label is bound to the contact's name property.
            if (!contact.equals(this.contact)) {
                reset();
                this.contact = contact;
                updateCell();
            }
        }
    }

    private void updateCell() {

        getStyleClass().add(ROOT_STYLE_CLASS);

        Region contactTypeImage = getIcon();

        Label nameLabel = new Label();
        nameLabel.textProperty().bind(contact.nameProperty());

        contentBox = new HBox();
        contentBox.getStyleClass().add(CONTENT_STYLE_CLASS);
        contentBox.getChildren().addAll(contactTypeImage, nameLabel);

        setGraphic(contentBox);
    }

    private void reset() {
        contact = null;
        contentBox = null;
        setGraphic(null);
    }

    private Region getIcon() {
        SVGPath svgPath = new SVGPath();
        // Contacts from the server get the plain user or group icon and all others get the bridge
        // variants; any type other than USER gets the group shape.
        if (BridgePlugin.isContactFromServer(contact))
            svgPath.setContent(contact.getType() == ContactType.USER ? Globals.SVG_BUNDLE.getString("userIcon") : Globals.SVG_BUNDLE.getString("groupIcon"));
        else
            svgPath.setContent(contact.getType() == ContactType.USER ? Globals.SVG_BUNDLE.getString("userBridgeIcon") : Globals.SVG_BUNDLE.getString("groupBridgeIcon"));

        Region wrapper = new Region();
        wrapper.setShape(svgPath);
        wrapper.setCenterShape(true);
        wrapper.getStyleClass().add("contactCellIcon");

        HBox hBox = new HBox(wrapper);
        // Setting min, pref and max to 16 gives the icon column a fixed width, so the names line
        // up.
        hBox.setMinWidth(16);
        hBox.setPrefWidth(16);
        hBox.setMaxWidth(16);
        hBox.setPadding(new Insets(2.0));

        return hBox;
    }
}
