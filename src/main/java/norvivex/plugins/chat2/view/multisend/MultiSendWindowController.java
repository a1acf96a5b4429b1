/*
 * Holds the state of the multi-send window in two observable contact lists, one to send to and one
 * still available, both copied from the caller's lists. Window events arrive here and move
 * contacts between the lists. The controller keeps the arrow and send buttons in step with the
 * selections and the text, and sends text or files to each selected contact through the
 * MessageManager. show is the entry point and wires the window and the controller in the order
 * they need.
 */
package norvivex.plugins.chat2.view.multisend;

import java.io.File;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.stage.FileChooser;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.window.WindowController;
import norvivex.plugins.chat2.ChatGlobals;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.chat2.message.status_message.StatusMessageHelper;

public class MultiSendWindowController
        extends WindowController {

    private static final String ID = "multi-send-window";

    private final MultiSendWindow window;
    private final MessageManager messageManager;
    private final ObservableList<Contact> selectedContacts;
    private final ObservableList<Contact> availableContacts;

    private MultiSendWindowController(MultiSendWindow window, MessageManager messageManager, List<Contact> availableContacts, List<Contact> selectedContacts) {
        this.window = window;
        this.messageManager = messageManager;
        this.availableContacts = FXCollections.observableArrayList(availableContacts);
        this.selectedContacts = FXCollections.observableArrayList(selectedContacts);
    }

    public static void show(MessageManager messageManager, List<Contact> availableContacts, List<Contact> selectedContacts) {
        MultiSendWindow window = new MultiSendWindow();
        MultiSendWindowController controller = new MultiSendWindowController(window, messageManager, availableContacts, selectedContacts);
        // The window gets the controller before window.init because its handlers capture the
        // controller while they are built; controller.init then needs the built views so it can
        // hand them the lists.
        window.setController(controller);
        window.init();
        controller.init();
        Globals.WINDOWS_MANAGER.show(controller);
        window.centerOnScreen();
    }

    public void init() {
        setupOnChangeListener();
        window.setSelectedContactsList(selectedContacts);
        window.setAvailableContactsList(availableContacts);
    }

    private void setupOnChangeListener() {
        // Any add or remove on the selected list re-evaluates the send buttons, because sending
        // needs at least one contact.
        selectedContacts.addListener(
                (ListChangeListener<Contact>) c -> updateInputView());
    }

    public void onInputTextChanged() {
        updateInputView();
    }

    public void onSendButtonAction() {
        String text = StatusMessageHelper.convertToStatusMessageText(window.getInputText());
        if (StringUtils.isNotBlank(text))
            selectedContacts.forEach(contact -> messageManager.sendText(text, contact, false, false, false, false));
        // The input is cleared even when nothing was sent; the text change then runs
        // updateInputView, which disables the send button again.
        window.setInputText("");
    }

    public void onAttachButtonAction() {
        // No chooser opens when no contact is selected, and a cancelled dialog returns null, so
        // nothing is sent.
        List<File> files = selectedContacts.size() > 0 ? showFileChooser() : null;
        if (files != null && files.size() > 0)
            selectedContacts.forEach(contact -> messageManager.sendFiles(files, contact, false));
    }

    public void onSelectedContactSelectionChanged() {
        updateMoveButtons();
        updateInputView();
    }

    public void onAvailableContactSelectionChanged() {
        updateMoveButtons();
        updateInputView();
    }

    public void onRemoveContactFromSelected() {
        Contact selectedContact = window.getSelectedContactFromSelectedList();
        // The contains check keeps a contact from being added to the available list twice.
        if (selectedContact != null && !availableContacts.contains(selectedContact)) {
            // The selection moves on before removal. With A, B, C and B selected, C becomes
            // selected, then B is removed, leaving A, C with C still selected.
            window.selectNextContactInSelectedList();
            selectedContacts.remove(selectedContact);
            availableContacts.add(selectedContact);
        }
        updateMoveButtons();
        updateInputView();
    }

    public void onAddContactToSelected() {
        Contact selectedContact = window.getSelectedContactFromAvailableSelectedList();
        if (selectedContact != null && !selectedContacts.contains(selectedContact)) {
            window.selectNextContactInAvailableList();
            availableContacts.remove(selectedContact);
            selectedContacts.add(selectedContact);
        }
        updateMoveButtons();
        updateInputView();
    }

    /**
     * This only picks the direction; both moves act on the current selection of the source list,
     * not on the contact passed in.
     */
    public void onMoveContact(Contact contact) {
        if (availableContacts.contains(contact))
            onAddContactToSelected();
        else
            onRemoveContactFromSelected();
    }

    private void updateMoveButtons() {
        Contact selectedContactFromSelectedList = window.getSelectedContactFromSelectedList();
        window.setMoveRightButtonEnabled(selectedContactFromSelectedList != null);
        Contact selectedContactFromAvailableList = window.getSelectedContactFromAvailableSelectedList();
        window.setMoveLeftButtonEnabled(selectedContactFromAvailableList != null);
    }

    private void updateInputView() {
        String text = window.getInputText();
        // Cap the message length at 3000 characters
        if (text != null && text.length() > 3000) {
            // A 3500-character paste is cut to its first 3000; setting the text fires the listener
            // again, which finds 3000 characters and changes nothing.
            text = text.substring(0, 3000);
            window.setInputText(text);
        }
        // Send needs non-blank text and at least one selected contact, while attach needs only a
        // selected contact.
        window.setSendButtonEnabled(StringUtils.isNotBlank(text) && selectedContacts.size() > 0, selectedContacts.size() > 0);
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public MultiSendWindow getWindow() {
        return window;
    }

    private List<File> showFileChooser() {

        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(ChatGlobals.BUNDLE.getString("choose_file"));
        fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));

        // The dialog is owned by this window's stage and returns null when cancelled.
        return fileChooser.showOpenMultipleDialog(window.getScene().getWindow());
    }
}
