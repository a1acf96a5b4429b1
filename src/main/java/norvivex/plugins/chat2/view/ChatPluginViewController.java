/*
 * Wires and coordinates the chat screen. build creates the root view, five sub-controllers and
 * their views, links them all to this controller, and then runs init on the view and on each
 * sub-controller. Each sub-controller receives this class as its delegate, and it relays events
 * between them, such as a contact change reaching the header, message list and input. It also
 * listens for contact changes and, between start and stop, for encryption setting changes,
 * reloading the selected contact's messages on the latter.
 */
package norvivex.plugins.chat2.view;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import javafx.collections.transformation.FilteredList;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactManager;
import norvivex.plugins.chat2.contact.ContactsProvider;
import norvivex.plugins.chat2.contact.listener.ContactsChangeListener;
import norvivex.plugins.chat2.contact.preset.ContactsPreset;
import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.chat2.message.search.SearchPosition;
import norvivex.plugins.chat2.view.contacts.ContactsListViewController;
import norvivex.plugins.chat2.view.contacts.ContactsListViewControllerDelegate;
import norvivex.plugins.chat2.view.contacts_filter.ContactsFilterViewController;
import norvivex.plugins.chat2.view.contacts_filter.ContactsFilterViewControllerDelegate;
import norvivex.plugins.chat2.view.header.MessagesListHeaderViewController;
import norvivex.plugins.chat2.view.header.MessagesListHeaderViewControllerDelegate;
import norvivex.plugins.chat2.view.input.InputViewController;
import norvivex.plugins.chat2.view.input.InputViewControllerDelegate;
import norvivex.plugins.chat2.view.messages.MessagesListViewController;
import norvivex.plugins.chat2.view.messages.MessagesListViewControllerDelegate;
import norvivex.plugins.encryption.EncryptionSettings;
import norvivex.settings.Settings;
import norvivex.settings.SettingsObserver;

public class ChatPluginViewController implements MessagesListHeaderViewControllerDelegate, MessagesListViewControllerDelegate, InputViewControllerDelegate, ContactsFilterViewControllerDelegate, ContactsListViewControllerDelegate, ContactsChangeListener, SettingsObserver {
	
	
	//static
	
	public static ChatPluginViewController build(ContactManager contactManager, MessageManager messageManager){
		// View and controller reference each other before the sub-controllers are built. Both init
		// calls come last because they use the sub-views and sub-controllers set up in between.
		ChatPluginView view = new ChatPluginView();
		ChatPluginViewController controller = new ChatPluginViewController();
		
		view.setController(controller);
		controller.setView(view);
		buildAndSetupSubControllers(view, controller, messageManager, contactManager);
		
		view.init();
		controller.init();
		return controller;
	}
	
	/**
	 * The ContactManager from build arrives here as a ContactsProvider. Each sub-controller gets
	 * this controller as delegate, its view is handed to the root view, and the controller itself
	 * is registered for contact changes.
	 */
	private static void buildAndSetupSubControllers(ChatPluginView view, ChatPluginViewController controller, MessageManager messageManager, ContactsProvider contactsProvider){
		MessagesListHeaderViewController messagesListHeaderViewController = MessagesListHeaderViewController.build(controller, contactsProvider);
		MessagesListViewController messagesListViewController = MessagesListViewController.build(controller, messageManager, contactsProvider);
		InputViewController inputViewController = InputViewController.build(controller, messageManager, contactsProvider);
		ContactsFilterViewController contactsFilterViewController = ContactsFilterViewController.build(controller, messageManager, contactsProvider);
		ContactsListViewController contactsListViewController = ContactsListViewController.build(controller, messageManager, contactsProvider);

		view.setMessagesListHeaderView(messagesListHeaderViewController.getView());
		view.setMessagesListView(messagesListViewController.getView());
		view.setInputView(inputViewController.getView());
		view.setContactsFilterView(contactsFilterViewController.getView());
		view.setContactsListView(contactsListViewController.getView());
		
		controller.setMessagesListHeaderViewController(messagesListHeaderViewController);
		controller.setMessagesListViewController(messagesListViewController);
		controller.setInputViewController(inputViewController);
		controller.setContactsFilterViewController(contactsFilterViewController);
		controller.setContactsListViewController(contactsListViewController);

		contactsProvider.addContactsChangeListener(controller);
	}
	
	
	//Fields
	private ChatPluginView view;
		
	private MessagesListHeaderViewController messagesListHeaderViewController;
	private MessagesListViewController messagesListViewController;
	private InputViewController inputViewController;
	private ContactsFilterViewController contactsFilterViewController;
	private ContactsListViewController contactsListViewController;
		
	@Override
	public void startMessagesSelect() {
		startMessagesSelectListHeader();
	}

	@Override
	public void startMessagesSelectListHeader(){
		if(messagesListHeaderViewController!=null){
			messagesListHeaderViewController.onStartSelectedMessages();
		}
	}

	@Override
	public void clearMessagesSelectListHeader(){
		if(messagesListViewController!=null){
			messagesListViewController.cancelDeletingMessages();
		}
	}

	@Override
	public void selectAllMessages() {
		// These calls rely on the message list controller being set, which build does before
		// returning.
		messagesListViewController.selectAllMessages();
	}

	@Override
	public void deselectAllMessages() {
		messagesListViewController.deselectAllMessages();
	}

	@Override
	public void deleteSelected() {
		messagesListViewController.deleteSelected();
	}

	@Override
	public void onSelectDateToDeleteMessage(Date dateFrom, Date dateTo) {
		// Keeps only the messages now in the list view whose time lies between dateFrom and
		// dateTo, both ends inclusive.
		FilteredList<Message> list = messagesListViewController.getView().getItems().filtered(
				message -> message.getDate().getTime() <= dateTo.getTime() &&
				message.getDate().getTime() >= dateFrom.getTime());
		User currentUser=Globals.SERVICE.getUserManager().getCurrentUser();
		for(Message message : list){
			// skip messages the current user has no permission to delete
			if (currentUser.getConfig("ms_d").equals("0")){
				if(currentUser.getConfig("ms_od").equals("0") || (currentUser.getConfig("ms_od").equals("1") && message.getSender().getId() != currentUser.getId())) {
					continue;
				}
			}
			messagesListViewController.addMessageToDeleteQueue(message);
		}
	}

	@Override
	public void startMessagesSelectFromPanelButton(){
		messagesListViewController.onStartSelectMessages();
	}

	@Override
	public void onContactsAdded(Collection<Contact> contacts) {
		// do nothing
	}

	@Override
	public void onContactsUpdated(Collection<Contact> contacts) {
		updateContactsList();
		updateMessageListHeader();
		updateInputView();
	}

	private void init(){
		// The contacts filter is initialized before the contacts list, whose filter and comparator
		// are read from the filter controller.
		messagesListHeaderViewController.init();
		messagesListViewController.init();
		inputViewController.init();
		contactsFilterViewController.init();
		contactsListViewController.init();
	}

	/**
	 * Clears any message selection in the header before asking the contacts list to switch;
	 * SendMessageUserActionView uses this to open a chat with a user.
	 */
	public void changeSelectedContact(Contact contact){
		messagesListHeaderViewController.clearSelectionMessage();
		contactsListViewController.onChangeSelectedContactRequest(contact);
	}

	@Override
	public void requestFocusToInput(){
		if(inputViewController!=null){
			inputViewController.requestFocus();
		}
	}

	public void onMessageSearchRequest(){
		messagesListHeaderViewController.onMessageSearchRequest();
	}
	
	@Override
	public void onContactsListViewControllerInit() {
		// Applies the filter controller's current name text and preset once the contacts list
		// controller reports that it is initialized.
		updateContactsListFilter();
	}

	@Override
	public void onSelectedContactChanged(Contact oldContact, Contact selectedContact) {
		// The header selection is cleared first; then the header, message list and input each
		// learn of the new contact.
		messagesListHeaderViewController.clearSelectionMessage();
		messagesListHeaderViewController.onSelectedContactChanged(selectedContact);
		messagesListViewController.onSelectedContactChanged(oldContact, selectedContact);
		inputViewController.onSelectedContactChanged(oldContact, selectedContact);
	}

	@Override
	public void onLastMessagesDatesChanged() {
		updateContactsList();
	}

	@Override
	public List<Message> getSortedMessages() {
		return messagesListViewController.getSortedMessages();
	}

	@Override
	public void onSearchMessageDone(Message message){
		messagesListViewController.onSearchMessageDone(message);
	}

	@Override
	public void onSearchEnabled(boolean enabled){
		messagesListViewController.onSearchEnabled();
	}

	@Override
	public void updateContactsList(){
		// Reloads contacts, then reapplies the filter and the preset's sort order, both taken from
		// the filter controller's current state.
		contactsListViewController.updateContacts();
		updateContactsListFilter();
		updateContactsListComparator();
	}

	@Override
	public void selectFirstContact(){
		contactsListViewController.selectFirst();
	}

	@Override
	public Contact getSelectedContact() {
		return contactsListViewController.getSelectedContact();
	}

	@Override
	public void onQuote(Message message) {
		inputViewController.onQuote(message);
	}

	@Override
	public String getSearchString() {
		// Search text shorter than two characters counts as no search: "a" yields "", while "ab"
		// is returned as is.
		return messagesListHeaderViewController.getSearchString().length() >= 2 ? messagesListHeaderViewController.getSearchString() : "";
	}

	@Override
	public SearchPosition<Message> getSearchResult() {
		return messagesListHeaderViewController.getResult();
	}

	private void updateMessageListHeader(){
		messagesListHeaderViewController.onSelectedContactChanged(getSelectedContact());
	}

	private void updateInputView(){
		inputViewController.updateEnabled();
	}

	private void updateContactsListFilter(){
		String searchText = contactsFilterViewController.getNameFilterText();
		ContactsPreset preset = contactsFilterViewController.getSelectedPreset();
		contactsListViewController.onFilterChanged(searchText, preset);
	}

	private void updateContactsListComparator(){
		ContactsPreset preset = contactsFilterViewController.getSelectedPreset();
		contactsListViewController.onComparatorChanged(preset.getComparator());
	}
	
		//Getters-setters zone
	public ChatPluginView getView() {
		return view;
	}

	public void setView(ChatPluginView view) {
		this.view = view;
	}

	private void setMessagesListHeaderViewController(
			MessagesListHeaderViewController messagesListHeaderViewController) {
		this.messagesListHeaderViewController = messagesListHeaderViewController;
	}

	private void setMessagesListViewController(
			MessagesListViewController messagesListViewController) {
		this.messagesListViewController = messagesListViewController;
	}

	private void setInputViewController(InputViewController inputViewController) {
		this.inputViewController = inputViewController;
	}

	private void setContactsFilterViewController(
			ContactsFilterViewController contactsFilterViewController) {
		this.contactsFilterViewController = contactsFilterViewController;
	}

	private void setContactsListViewController(
			ContactsListViewController contactsListViewController) {
		this.contactsListViewController = contactsListViewController;
	}
		//Getters-setters zone end

	public void update(){
		// Forwards the refresh to the message list only.
		messagesListViewController.update();
	}

	/**
	 * After a reconnect, rechecks delete permission and drops any queued deletions and selection.
	 * It then updates input enablement and reloads the selected contact's messages through
	 * onSettingsChanged with the decryption key.
	 */
	public void deselectOnReconnect(){
		messagesListHeaderViewController.checkDeletePermission();
		messagesListViewController.cancelDeletingMessages();
		messagesListHeaderViewController.clearSelectionMessage();
		inputViewController.updateEnabled();
		onSettingsChanged(null, EncryptionSettings.SettingsKeys.DecryptionKey.getKey());
	}

	/**
	 * Pairs with start: unregisters from the shared EncryptionSettings instance, so setting
	 * changes no longer reload messages.
	 */
	public void stop(){
		EncryptionSettings encryptionSettings = EncryptionSettings.getInstance();
		encryptionSettings.removeSettingsObserver(this);
	}
	/**
	 * Registers for encryption setting changes; each change then reloads messages through
	 * onSettingsChanged.
	 */
	public void start(){
		EncryptionSettings encryptionSettings = EncryptionSettings.getInstance();
		encryptionSettings.addSettingsObserver(this);
	}

	@Override
	public void onSettingsChanged(Settings s, int key){
		messagesListViewController.getMessageManager().requestContactMsgs(getSelectedContact());
	}
}
