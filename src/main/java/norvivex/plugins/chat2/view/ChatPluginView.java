/*
 * Lays out the chat screen as two columns: the message header, message list and input on the left,
 * and the contacts filter and contacts list on the right. Sub-views and the controller are
 * injected through setters before init. init places whatever the fields hold at that moment, so
 * every setter must run first. Ctrl+F is forwarded to the controller to open message search.
 */
package norvivex.plugins.chat2.view;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.view.contacts.ContactsListView;
import norvivex.plugins.chat2.view.contacts_filter.ContactsFilterView;
import norvivex.plugins.chat2.view.header.MessagesListHeaderView;
import norvivex.plugins.chat2.view.input.InputView;
import norvivex.plugins.chat2.view.messages.MessagesListView;

public class ChatPluginView extends HBox {

	//constants
	private static final String ID = "chat2";
	
	//Fields
	private MessagesListHeaderView messagesListHeaderView;
	private MessagesListView messagesListView;
	private InputView inputView;
	private ContactsFilterView contactsFilterView;
	private ContactsListView contactsListView;
	
	/**
	 * Receives Ctrl+F requests, so it must be set before the key handler can fire.
	 */
	private ChatPluginViewController controller;
	
			//Initialization zone
	public void init(){
		setId(ID);
		
		setupOnKeyPressedHandler();
		
		setupSubViews();
	}

	public void deleteMessages(List<Message> deletingMessageQueue) {

	}

	private void setupOnKeyPressedHandler(){
		// A plain F without Ctrl is consumed here, so it stops bubbling to this view's ancestors;
		// other keys pass through untouched.
		setOnKeyPressed(event -> {
			if(event.getCode().equals(KeyCode.F)) {
				if (event.isControlDown())
					controller.onMessageSearchRequest();
				else
					event.consume();
			}
		});
	}
	
	private void setupSubViews(){
		VBox leftPanel = new VBox();
		leftPanel.getChildren().addAll(messagesListHeaderView, messagesListView, inputView);
		
		VBox rightPanel = new VBox();
		rightPanel.getChildren().addAll(contactsFilterView, contactsListView);
		
		getChildren().addAll(leftPanel, rightPanel);
		
		// The message list takes the spare height of the left column and the contacts list that of
		// the right, while the left column takes the spare width.
		VBox.setVgrow(messagesListView, Priority.ALWAYS);
		HBox.setHgrow(messagesListView, Priority.ALWAYS);
		
		VBox.setVgrow(contactsListView, Priority.ALWAYS);
		HBox.setHgrow(leftPanel, Priority.ALWAYS);
	}
	
		//Initialization zone end
	
		//View getters-setters zone
	public void setMessagesListHeaderView(
			MessagesListHeaderView messagesListHeaderView) {
		this.messagesListHeaderView = messagesListHeaderView;
	}

	public void setMessagesListView(MessagesListView messagesListView) {
		this.messagesListView = messagesListView;
	}

	public void setInputView(InputView inputView) {
		this.inputView = inputView;
	}

	public void setContactsFilterView(ContactsFilterView contactsFilterView) {
		this.contactsFilterView = contactsFilterView;
	}

	public void setContactsListView(ContactsListView contactsListView) {
		this.contactsListView = contactsListView;
	}
	
	//View getters-setters zone end
	
		//Controller getters-setters zone
	public void setController(ChatPluginViewController controller) {
		this.controller = controller;
	}
}
