/*
 * Drives a chat message input area and turns user actions into MessageManager calls. It keeps an
 * unsent draft and remembered checkbox choices (acknowledge, encrypt, SMS, email) for each
 * contact. The selected contact is read from the delegate on each action, and checkbox states are
 * read from the view at send time. When the selection changes, the previous contact's draft is
 * saved, the new one is restored, and whether input is allowed is re-evaluated. Text of the form
 * '#' plus a permitted code is sent as a status message instead of plain text.
 */
package norvivex.plugins.chat2.view.input;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.stage.FileChooser;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.model.Channel;
import norvivex.model.ChannelOrUser;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.chat2.ChatGlobals;
import norvivex.plugins.chat2.ChatPlugin;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.contact.ContactsProvider;
import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.chat2.message.status_message.StatusMessage;
import norvivex.plugins.chat2.message.status_message.StatusMessageHelper;
import norvivex.plugins.chat2.view.multisend.MultiSendWindowController;
import norvivex.plugins.chat2.view.status_message.StatusMessageWindowController;
import norvivex.plugins.encryption.EncryptionPlugin;
import norvivex.plugins.mcgw.McgwManager;
import norvivex.plugins.mcgw.McgwPlugin;

public class InputViewController {

    /**
     * Arguments are the sender name, the formatted date and the message text; %n inserts the
     * platform line separator before the quoted text.
     */
    private static final String QUOTE_PATTERN = "%s at %s wrote:%n%s";
    private static final McgwManager mcgwManager = new McgwManager();
    private static final Logger logger = LoggerFactory.getLogger(InputViewController.class.getName());
    /**
     * Holds drafts only for contacts that are not selected. The selected contact's draft lives in
     * the view and is removed from this map once restored.
     */
    private final Map<Contact, String> inputTexts = new HashMap<>();
    /**
     * Contacts whose acknowledge box was ticked. The change handlers remove before they add, so a
     * contact appears at most once; the other three lists follow the same rule.
     */
    private final List<Contact> contactsWithSelectedAcknowledge = new ArrayList<>();
    private final List<Contact> contactsWithSelectedEncrypt = new ArrayList<>();
    private final List<Contact> contactsWithSelectedSms = new ArrayList<>();
    private final List<Contact> contactsWithSelectedEmail = new ArrayList<>();

    private InputView view;
    private InputViewControllerDelegate delegate;
    private MessageManager messageManager;
    private ContactsProvider contactsProvider;

    /**
     * Links view and controller in both directions. Checkboxes are not synced until init or a
     * selection change calls updateCheckBoxes.
     */
    public static InputViewController build(InputViewControllerDelegate delegate,
                                     MessageManager messageManager,
                                     ContactsProvider contactsProvider) {
        InputView view = new InputView();
        InputViewController controller = new InputViewController();

        view.setController(controller);
        controller.setView(view);
        controller.setDelegate(delegate);
        controller.setMessageManager(messageManager);
        controller.setContactsProvider(contactsProvider);

        return controller;
    }

    public void init() {
        updateCheckBoxes();
    }

    /**
     * The checkboxes are refreshed and the drafts swapped synchronously. updateEnabled then runs
     * later on the FX thread and may disable the input that updateInputText just enabled.
     */
    public void onSelectedContactChanged(Contact oldContact, Contact selectedContact) {
        updateCheckBoxes();

        updateInputText(oldContact, selectedContact);
        updateEnabled();
    }

    public void requestFocus() {
        view.setFocusTextArea();
    }

    /**
     * Caps input at 3000 characters: pasting 3500 characters keeps the first 3000 and writes them
     * back to the view. Send is enabled only for non-blank text.
     */
    public void onInputTextChanged() {
        String text = view.getText();
        if (text != null && text.length() > 3000) {
            text = text.substring(0, 3000);
            view.setText(text);
        }
        view.setSendButtonEnabled(StringUtils.isNotBlank(text));
    }

    /**
     * Offers every pure contact except channels that the bridge marks as restricted. Users and
     * channels the ChannelPlugin cannot find pass through, and no contacts are preselected.
     */
    public void onMultiSendButtonAction() {
        List<Contact> availableContacts = new ArrayList<>();
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        for (Contact contact : contactsProvider.getPureContacts()) {
            Channel channel = contact.getType() == ContactType.CHANNEL ? channelPlugin.getChannel(contact.getId()) : null;
            if (channel != null && BridgePlugin.isRestrictedChannel(channel)) {
                continue;
            }
            availableContacts.add(contact);
        }
        MultiSendWindowController.show(messageManager, availableContacts, new ArrayList<>());
    }

    /**
     * Acknowledge is passed as a supplier that reads and then clears the checkbox when invoked, so
     * it applies to one send only. SMS and email are captured when the window opens. Without a
     * selected contact nothing opens.
     */
    public void onStatusMessageButtonAction() {
        List<StatusMessage> statusMessages = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getStatusMessageManager().getPermittedStatusMessages();
        Contact selectedContact = delegate.getSelectedContact();
        if (selectedContact != null) {
            StatusMessageWindowController.show(messageManager, selectedContact, statusMessages,
                    () -> {
                        boolean ack = view.isAcknowledgeCheckBoxSelected();
                        view.setAcknowledgeCheckBoxSelected(false);
                        return ack;
                    },
                    view.isSmsCheckBoxSelected(),
                    view.isEmailCheckBoxSelected()
            );
        }
    }

    /**
     * Removing first makes unticking, and calls with no selection, a plain removal. Ticking
     * re-adds the contact without duplicating it.
     */
    public void onAcknowledgeCheckBoxChanged(boolean selected) {
        Contact selectedContact = delegate.getSelectedContact();
        contactsWithSelectedAcknowledge.remove(selectedContact);
        if (selectedContact != null && selected) {
            contactsWithSelectedAcknowledge.add(selectedContact);
        }
    }

    public void onEncryptCheckBoxChanged(boolean selected) {
        Contact selectedContact = delegate.getSelectedContact();
        contactsWithSelectedEncrypt.remove(selectedContact);
        if (selectedContact != null && selected) {
            contactsWithSelectedEncrypt.add(selectedContact);
        }
    }

    public void onSmsCheckBoxChanged(boolean selected) {
        Contact selectedContact = delegate.getSelectedContact();
        contactsWithSelectedSms.remove(selectedContact);
        if (selectedContact != null && selected) {
            contactsWithSelectedSms.add(selectedContact);
        }
    }

    public void onEmailCheckBoxChanged(boolean selected) {
        Contact selectedContact = delegate.getSelectedContact();
        contactsWithSelectedEmail.remove(selectedContact);
        if (selectedContact != null && selected) {
            contactsWithSelectedEmail.add(selectedContact);
        }
    }

    /**
     * Reads all four checkbox states from the view before deciding between a status message and
     * plain text.
     */
    public void onSendButtonAction() {
        final Contact selectedContact = delegate.getSelectedContact();
        final boolean needAcknowledge = view.isAcknowledgeCheckBoxSelected();
        final boolean needEncrypt = view.isEncryptCheckBoxSelected();
        final boolean needSendSms = view.isSmsCheckBoxSelected();
        final boolean needSendEmail = view.isEmailCheckBoxSelected();
        final String text = StatusMessageHelper.convertToStatusMessageText(view.getText());

        // finding StatusMessage
        StatusMessage statusMessage = null;
        // Appending a space keeps charAt(0) valid for empty text: "" becomes " ", which is not
        // '#'.
        if ((text + " ").charAt(0) == '#') {
            ChatPlugin chatPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class);

            int code = -1;
            try {
                // "#12" becomes "12 " after substring, then "12" after trim, giving code 12.
                // "#abc" throws and leaves code at -1. "#-1" parses to -1 and is treated as no
                // code.
                code = Integer.parseInt((text + " ").substring(1).trim());
            } catch (Exception ignore) {
            }

            if (code != -1) {
                // The first permitted status message with a matching code wins. Codes that match
                // nothing fall back to sending the text as typed.
                for (StatusMessage sm : chatPlugin.getStatusMessageManager().getPermittedStatusMessages()) {
                    if (code == sm.getCode()) {
                        statusMessage = sm;
                        break;
                    }
                }
            }
        }

        // Nothing is sent without a selected contact or when the converted text is blank, and in
        // that case the input is left untouched.
        if (selectedContact != null && StringUtils.isNotBlank(text)) {

            if (statusMessage != null) {
                messageManager.sendStatusMessage(statusMessage, selectedContact, needAcknowledge, needSendSms, needSendEmail);
            } else {
                messageManager.sendText(text, selectedContact, needAcknowledge, needEncrypt, needSendSms, needSendEmail);
            }

            // After sending, the input and any stored draft are cleared and acknowledge is reset
            // as one-shot. Encrypt, SMS and email choices stay remembered for the contact.
            view.setText("");
            inputTexts.remove(selectedContact);
            view.setAcknowledgeCheckBoxSelected(false);
            contactsWithSelectedAcknowledge.remove(selectedContact);
        }
    }

    /**
     * The chooser opens only when a contact is selected; cancelling returns null and nothing is
     * sent. Only the acknowledge flag is passed with files, and it is then reset.
     */
    public void onSendAttachmentAction() {
        Contact selectedContact = delegate.getSelectedContact();
        List<File> files = selectedContact != null ? showFileChooser() : null;
        if (files != null) {
            messageManager.sendFiles(files, selectedContact, view.isAcknowledgeCheckBoxSelected());
            view.setAcknowledgeCheckBoxSelected(false);
        }
    }

    /**
     * Dropped files are sent at once, with no confirmation, using only the acknowledge flag, which
     * is then reset.
     */
    public void onAttachmentFilesDragAndDropped(List<File> files) {
        Contact selectedContact = delegate.getSelectedContact();
        if (selectedContact != null) {
            messageManager.sendFiles(files, selectedContact, view.isAcknowledgeCheckBoxSelected());
            view.setAcknowledgeCheckBoxSelected(false);
        }
    }

    /**
     * A null message appends an empty string, and a missing sender gives an empty name, e.g. " at
     * <date> wrote:" followed by a newline and the text.
     */
    public void onQuote(Message message) {
        String quotedText = message == null
                ? ""
                : String.format(
                        QUOTE_PATTERN,
                        message.getSender() != null ? message.getSender().getName() : "",
                        Globals.DATE_FORMAT.format(message.getDate()),
                        message.getText()
                );
        view.appendQuotedText(quotedText);
    }

    /**
     * With no current user or no selected contact, the input is cleared and disabled without
     * saving the old contact's text.
     */
    private void updateInputText(Contact oldContact, Contact selectedContact) {
        Contact currentUserContact = contactsProvider.getCurrentUserContact();
        if (currentUserContact == null || selectedContact == null) {
            view.setText("");
            view.setDisable(true);
        } else {

            String oldContactText = view.getText();
            // Blank text is not stored, so switching away from an empty input leaves no entry in
            // inputTexts.
            if (oldContact != null && StringUtils.isNotBlank(oldContactText)) {
                inputTexts.put(oldContact, oldContactText);
            }
            view.setText(inputTexts.get(selectedContact));
            view.setDisable(false);
            view.setFocusTextArea();
            // Removing after restoring means the draft now lives only in the view until the next
            // switch saves it again.
            inputTexts.remove(selectedContact);
        }
    }

    /**
     * Deferred with runLater and reads the selection when it runs, not when it is called.
     * Restricted channels are cleared and disabled, and other channels keep their current state.
     * Users are enabled only when their "allow_msg" config equals "1"; an unknown user disables
     * input. The checkboxes are refreshed afterwards in every case.
     */
    public void updateEnabled() {
        Platform.runLater(() -> {
            Contact selectedContact = delegate.getSelectedContact();
            if (selectedContact != null) {
                if (selectedContact.getType() == ContactType.CHANNEL) {
                    ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
                    Channel channel = channelPlugin.getChannel(selectedContact.getId());
                    if (channel != null && BridgePlugin.isRestrictedChannel(channel)) {
                        view.setText(StringUtils.EMPTY);
                        view.setDisable(true);
                    }
                } else if (selectedContact.getType() == ContactType.USER) {
                    User user = Globals.SERVICE.getUserManager().getUser(selectedContact.getId());
                    boolean hisMessagingEnabled = user != null && "1".equals(user.getConfig("allow_msg"));
                    view.setDisable(!hisMessagingEnabled);
                }
            }

            updateCheckBoxes();
        });
    }

    private ChannelOrUser getChannelOrUser(Contact selectedContact) {
        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        return selectedContact.getType() == ContactType.USER
                ? Globals.SERVICE.getUserManager().getUser(selectedContact.getId())
                : channelPlugin.getChannel(selectedContact.getId());
    }

    /**
     * Restores per-contact checkbox state from the four lists. Acknowledge is shown and enabled
     * only for users. Encrypt selection is restored even when the box is hidden, and the box is
     * visible only when the encryption key is non-empty.
     */
    private void updateCheckBoxes() {
        Contact contact = delegate.getSelectedContact();
        boolean acknowledgeCheckboxEnabled = contact != null && contact.getType() == ContactType.USER;
        boolean acknowledgeCheckboxSelected = acknowledgeCheckboxEnabled && contactsWithSelectedAcknowledge.contains(contact);
        boolean encryptCheckboxSelected = contactsWithSelectedEncrypt.contains(contact);
        boolean encryptionEnabled = !StringUtils.isEmpty(Globals.SERVICE.getPluginManager().getPlugin(EncryptionPlugin.class).getEncryptionKey());
        view.setAcknowledgeCheckBoxEnabled(acknowledgeCheckboxEnabled);
        view.setAcknowledgeCheckBoxSelected(acknowledgeCheckboxSelected);
        view.setEncryptCheckBoxSelected(encryptCheckboxSelected);
        view.setAcknowledgeCheckBoxVisible(acknowledgeCheckboxEnabled);
        view.setEncryptCheckBoxVisible(encryptionEnabled);


        McgwPlugin pluginMCGW = Globals.SERVICE.getPluginManager().getPlugin(McgwPlugin.class);
        // SMS and email boxes appear only for this application type with the MCGW plugin enabled,
        // and each is enabled per contact by MessageManager. Otherwise they are unticked and
        // hidden, but the lists keep their entries, so the choices return once the boxes are
        // available again.
        if (ApplicationTypeUtil.isTRodon() && pluginMCGW.isEnabled()) {
            boolean smsCheckBoxEnabled = contact != null && messageManager.isChannelEnabled("sms", contact);
            boolean smsCheckBoxSelected = smsCheckBoxEnabled && contactsWithSelectedSms.contains(contact);
            boolean emailCheckBoxEnabled = contact != null && messageManager.isChannelEnabled("email", contact);
            boolean emailCheckBoxSelected = emailCheckBoxEnabled && contactsWithSelectedEmail.contains(contact);
            view.setSmsCheckBoxEnabled(smsCheckBoxEnabled);
            view.setSmsCheckBoxSelected(smsCheckBoxSelected);
            view.setEmailCheckBoxEnabled(emailCheckBoxEnabled);
            view.setEmailCheckBoxSelected(emailCheckBoxSelected);
            view.setMcgwCheckBoxesVisible(true);
        } else {
            view.setSmsCheckBoxSelected(false);
            view.setEmailCheckBoxSelected(false);
            view.setMcgwCheckBoxesVisible(false);
        }
    }

    /**
     * Opens a multi-select dialog in the user's home directory, owned by the view's window. It
     * returns null when the user cancels.
     */
    private List<File> showFileChooser() {
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle(ChatGlobals.BUNDLE.getString("choose_file"));
        fileChooser.setInitialDirectory(
                new File(System.getProperty("user.home"))
        );
        return fileChooser.showOpenMultipleDialog(view.getScene().getWindow());
    }

    public InputView getView() {
        return view;
    }

    /**
     * build also sets the view's controller; calling only this setter leaves the view unaware of
     * its controller.
     */
    public void setView(InputView view) {
        this.view = view;
    }

    public void setDelegate(InputViewControllerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setMessageManager(MessageManager messageManager) {
        this.messageManager = messageManager;
    }

    public void setContactsProvider(ContactsProvider contactsProvider) {
        this.contactsProvider = contactsProvider;
    }

}
