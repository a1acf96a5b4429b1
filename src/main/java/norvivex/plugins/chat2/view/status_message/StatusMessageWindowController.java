/*
 * Opens the status message window for one contact and sends whichever message the user
 * double-clicks. show builds the title, window and controller, and the constructor plugs the
 * double-click handler into the window's list before the window manager shows it. SMS and email
 * flags are fixed when the window opens, while the acknowledgement flag is a supplier read only at
 * send time. After a send the window closes.
 */
package norvivex.plugins.chat2.view.status_message;

import java.util.List;
import java.util.function.Supplier;

import norvivex.Globals;
import norvivex.dc.window.NorvivexWindow;
import norvivex.dc.window.WindowController;
import norvivex.plugins.chat2.ChatGlobals;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.chat2.message.status_message.StatusMessage;

public class StatusMessageWindowController extends WindowController
{
	private static final String ID = "status-message-window";

	private final StatusMessageWindow window;
	private final MessageManager messageManager;
	private final Contact contact;
	/**
	 * Read through get() at send time, so it reflects the state when the user picks a message, not
	 * when the window opened.
	 */
	private final Supplier<Boolean> needAcknowledgement;
	private final boolean needSms;
	private final boolean needEmail;


	private StatusMessageWindowController(StatusMessageWindow window, MessageManager messageManager, Contact contact, Supplier<Boolean> needAcknowledgement, boolean needSms, boolean needEmail)
	{
		this.window = window;
		this.messageManager = messageManager;
		this.contact = contact;
		this.needAcknowledgement = needAcknowledgement;
		this.needSms = needSms;
		this.needEmail = needEmail;

		window.setEventHandler(new StatusMessageDoubleClickEventHandler(this));
	}


	public static void show(MessageManager messageManager, Contact contact, List<StatusMessage> statusMessages, Supplier<Boolean> needAcknowledgement, boolean needSms, boolean needEmail)
	{
		// The title is the localized "status_messages" text, a dash and the contact name, and is
		// used for both the frame header and the stage.
		String title = String.format("%s - %s", ChatGlobals.BUNDLE.getString("status_messages"), contact.getName());
		StatusMessageWindow window = new StatusMessageWindow(statusMessages, title);

		window.setTitle(title);
		StatusMessageWindowController controller = new StatusMessageWindowController(window, messageManager, contact, needAcknowledgement, needSms, needEmail);
		Globals.WINDOWS_MANAGER.show(controller);
	}


	@Override
	public String getId()
	{
		return ID;
	}


	@Override
	public NorvivexWindow getWindow()
	{
		return window;
	}


	/**
	 * Called from the double-click handler; the message goes to this window's contact with the
	 * stored flags before the window closes.
	 */
	public void onSendStatusMessage(StatusMessage statusMessage)
	{
		messageManager.sendStatusMessage(statusMessage, contact, needAcknowledgement.get(), needSms, needEmail);
		close();
	}
}
