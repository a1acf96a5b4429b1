/*
 * A chat list cell that renders one ChatMessage and turns mouse input into ChatManager actions.
 * `updateView` fills the labels, resets and applies style classes, and decides which file buttons
 * are visible. Shared static handlers find their message through the clicked button's user data. A
 * custom event dispatcher on the text area shows the manager's context menu on right-click.
 * Hovering reveals the action bar, and double-clicks on file messages open a save dialog.
 * `setManager` and `updateView` must have run before mouse input arrives, because `dispatchEvent`
 * and the double-click handler use the message without a null check.
 */
package norvivex.plugins.chat;

import java.io.File;
import java.text.SimpleDateFormat;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventDispatchChain;
import javafx.event.EventDispatcher;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextArea;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;

public class ChatItem extends StackPane implements EventHandler<MouseEvent>, EventDispatcher {
	/**
	 * Pattern letter kk is hour of day from 1 to 24, followed by minutes, then day, month and
	 * four-digit year after the bar.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("kk:mm | dd.MM.yyyy");
	/**
	 * Inline style applied to the manager's context menu each time it is shown, whether from
	 * `dispatchEvent` or `handle`.
	 */
	private static final String CONTEXT_MENU_STYLE =
			"-fx-background-color: black;"
			+ "-fx-text-fill: rgb(207,207,207,1.0) !important;"
			+ "-fx-font-weight: bold !important;"
			+ "-fx-font-size: 14 !important;"
			+ "-fx-font-family: \"sans-serif\" !important;";
	private static final Logger logger = LoggerFactory.getLogger(ChatItem.class.getName());
	
	/**
	 * The button handlers are static and serve every cell; each reads its message from the source
	 * button's user data set in `updateView`. Emergency messages are refused; otherwise the
	 * message is made the manager's selection before the level change to 4 is requested.
	 */
	private static final EventHandler<ActionEvent> level4Handler = new EventHandler<ActionEvent>() {
		@Override
		public void handle(ActionEvent t) {
			ChatMessage message = (ChatMessage) (((Button) (t.getSource()))
					.getUserData());
			if (message == null) {
				return;
			}
			if (message.getPriorityType() == ChatMessage.PriorityType.Emergency) {
				return;// not allowed
			}
			ChatManager cm = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getManager();
			cm.setSelectedMessage(message);
			cm.sendMessageChangeLevel(4);
		}
	};
	/**
	 * Same flow as the level 4 handler, but requests level 1.
	 */
	private static final EventHandler<ActionEvent> level1Handler = new EventHandler<ActionEvent>() {
		@Override
		public void handle(ActionEvent t) {
			ChatMessage message = (ChatMessage) (((Button) (t.getSource()))
					.getUserData());
			if (message == null) {
				return;
			}
			if (message.getPriorityType() == ChatMessage.PriorityType.Emergency) {
				return;// not allowed
			}
			ChatManager cm = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getManager();
			cm.setSelectedMessage(message);
			cm.sendMessageChangeLevel(1);
		}
	};
	/**
	 * Deleting is refused for emergency messages, like level changes; otherwise the manager
	 * deletes the file for this message.
	 */
	private static final EventHandler<ActionEvent> deleteHandler = new EventHandler<ActionEvent>() {
		@Override
		public void handle(ActionEvent t) {
			ChatMessage message = (ChatMessage) (((Button) (t.getSource()))
					.getUserData());
			if (message == null) {
				return;
			}
			if (message.getPriorityType() == ChatMessage.PriorityType.Emergency) {
				return;// not allowed
			}
			ChatManager cm = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getManager();
			cm.deleteFile(message);
		}
	};
	/**
	 * Unlike the other handlers, download has no emergency check.
	 */
	private static final EventHandler<ActionEvent> downloadHandler = new EventHandler<ActionEvent>() {
		@Override
		public void handle(ActionEvent t) {
			ChatMessage message = (ChatMessage) (((Button) (t.getSource()))
					.getUserData());
			if (message == null) {
				return;
			}

			// The save dialog is owned by the window that contains the clicked button.
			Window window = ((Button) t.getSource()).getScene().getWindow();
			downloadFile(message, window);
		}
	};

	private ChatMessage mMessage;
	private ChatManager mManager;
	/**
	 * The text area's original dispatcher, kept so `dispatchEvent` can forward every event after
	 * its own right-click handling.
	 */
	private EventDispatcher initial;

	private HBox mainHBox;
	private HBox mainOverBox;

	private Button btnLevel4;
	private Button btnLevel1;
	private Label overBoxLabel;

	private StackPane stackPane;
	private VBox userDateVBox;
	private Label time;
	private Label userName;
	private StackPane textStackPane;
	private Label text;
	private TextArea textarea;
	private ProgressBar attachProgressBar;
	private HBox attachMainHBox;
	private VBox attachProgressVBox;
	private VBox attachOperationVBox;
	private Region attachPicture;
	private Label fileNameText;
	private Label operationText;
	private Button btnDelete;
	private Button btnDownload;

	public ChatItem() {
		super();
		init();
	}

	/**
	 * Opens a save dialog in the user's home directory, prefilled with the message's file name.
	 * When the name contains a dot, a filter for the part after the last dot is added: "r.tar.gz"
	 * gives extension "gz" and pattern "*.gz". A chosen file goes to the manager's `saveFile`;
	 * cancelling returns null and nothing happens.
	 */
	private static void downloadFile(ChatMessage message, Window ownerWindow) {
		File defaultDir = new File(System.getProperty("user.home"));
		if (!defaultDir.exists()) {
			defaultDir = new File(System.getProperty("user.home"));
		}

		FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle("Save file");
		fileChooser.setInitialDirectory(defaultDir);

		String fileName = message.getFileName();
		fileChooser.setInitialFileName(fileName);

		int dotIndex = fileName.lastIndexOf('.');

		if (dotIndex >= 0) {
			String extension = fileName.substring(dotIndex + 1);
			fileChooser.getExtensionFilters().addAll(new FileChooser.ExtensionFilter(extension, "*." + extension));
		}

		File file = fileChooser.showSaveDialog(ownerWindow);
		if (file != null) {
			ChatManager cm = Globals.SERVICE.getPluginManager().getPlugin(ChatPlugin.class).getManager();
			cm.saveFile(file, message);
		}
	}

	public void setManager(ChatManager m) {
		mManager = m;
	}

	void updateView(ChatMessage message) {
		mMessage = message;

		btnDownload.setUserData(message);
		btnDownload.setOnAction(downloadHandler);
		btnDelete.setUserData(message);
		btnDelete.setOnAction(deleteHandler);
		btnLevel1.setUserData(message);
		btnLevel1.setOnAction(level1Handler);
		btnLevel4.setUserData(message);
		btnLevel4.setOnAction(level4Handler);
		// Messages with empty text are shown with the fixed label AUDIO.
		if (!message.getText().equals("")) {
			text.setText(message.getText());
		} else {
			text.setText("AUDIO");
		}
		// `updateView` can run again for another message, so every class this method may add is
		// removed first; `removeAll` also drops repeated copies of "received".
		getStyleClass().removeAll("outgoing", "incomming", "emergency",
				"level1", "level2", "level3", "level4", "level5", "level6",
				"level7", "level8", "level9", "received");
		if (message.getDirection() == ChatMessage.Direction.Incomming) {
			getStyleClass().add("incomming");
			getStyleClass().add("received");
		} else {
			getStyleClass().add("outgoing");
		}
		// At most one priority class is added; a priority not listed here adds none.
		switch (mMessage.getPriorityType()) {
		case Emergency:
			getStyleClass().add("emergency");
			break;
		case Level1:
			getStyleClass().add("level1");
			break;
		case Level2:
			getStyleClass().add("level2");
			break;
		case Level3:
			getStyleClass().add("level3");
			break;
		case Level4:
			getStyleClass().add("level4");
			break;
		case Level5:
			getStyleClass().add("level5");
			break;
		case Level6:
			getStyleClass().add("level6");
			break;
		case Level7:
			getStyleClass().add("level7");
			break;
		case Level8:
			getStyleClass().add("level8");
			break;
		case Level9:
			getStyleClass().add("level9");
			break;
		default:
			break;
		}
		// "received" can be added several times (incoming, sent, group); the `removeAll` above
		// clears all copies on the next update.
		if (mMessage.isSent()) {
			getStyleClass().add("received");
		}

		// Group messages read "channel: sender", direct ones "sender -> receiver"; for example,
		// channel "C" and sender "S" give "C: S".
		if (message.getType() == ChatMessage.Type.Group) {
			userName.setText(message.getReceivingChannel().getName() + ": "
					+ message.getSender().getName());
			getStyleClass().add("received");
		} else {
			userName.setText(message.getSender().getName() + " -> "
					+ message.getReceivingUser().getName());
		}
		time.setText(DATE_FORMAT.format(message.getTime()));

		// Both file buttons start hidden each update; only an Offered transfer shows Download for
		// incoming messages or Cancel for outgoing ones.
		btnDownload.setVisible(false);
		btnDelete.setVisible(false);

		if (mMessage.getMessageType() == ChatMessage.MessageType.FileTransfer) {
			if (mMessage.getDirection() == ChatMessage.Direction.Incomming) {
				if (mMessage.getState() == ChatMessage.TransferState.Offered) {
					btnDownload.setVisible(true);
				}
			} else {
				if (mMessage.getState() == ChatMessage.TransferState.Offered) {
					btnDelete.setVisible(true);
				}
			}

			// For an offered file the text follows the download state. For example, Downloaded
			// with name "a.txt" and saved path "/tmp/a.txt" gives "File: a.txt <downloaded
			// file:/tmp/a.txt>". Any other transfer state reads "File deleted".
			if (mMessage.getState() == ChatMessage.TransferState.Offered) {
				switch (mMessage.getDownloaded()) {
				case Downloaded:
					text.setText("File: " + message.getFileName()
							+ " <downloaded  file:" + message.getSavedPath()
							+ ">");
					break;
				case Downloading:
					text.setText("File: " + message.getFileName()
							+ " <downloading>");
					break;
				case NotAvailable:
					text.setText("File: " + message.getFileName()
							+ " <not available>");
					break;
				case Waiting:
					text.setText("File: " + message.getFileName());
					break;
				default:
					text.setText("");
					break;
				}
			} else {
				text.setText("File deleted");
			}
		}
	}

	private void init() {
		userName = new Label();
		userName.setId("listViewChatUserText");

		time = new Label();
		time.setId("listViewChatDateText");

		// The label stays hidden and only holds the text; the text area, added after it and so
		// drawn on top, is bound to this label's text and does the showing.
		text = new Label();
		text.setId("listViewChatMessageText");
		text.getStyleClass().add("message_text");
		text.setWrapText(true);
		text.setVisible(false);

		textarea = new TextArea();
		textarea.getStyleClass().add("message_text");
		textarea.setId("listViewChatMessageText");
		textarea.setWrapText(true);
		textarea.setPrefRowCount(2);

		textStackPane = new StackPane();
		textStackPane.getChildren().addAll(text, textarea);
		textarea.setOnMouseClicked(doubleMouseClickEvent);

		userDateVBox = new VBox(0);
		userDateVBox.setId("listViewChatVBox");
		userDateVBox.setAlignment(Pos.TOP_RIGHT);
		userDateVBox.getChildren().addAll(userName, time);
		userDateVBox.setMinWidth(150);

		attachProgressBar = new ProgressBar();
		attachProgressBar.setPrefSize(28, 6);
		attachProgressBar.setMaxSize(28, 6);
		attachProgressBar.setMinSize(28, 6);

		attachPicture = new Region();
		attachPicture.setId("listViewChatAttachPicture");

		fileNameText = new Label("FL-poster.jpg");
		fileNameText.setId("listViewChatMessageText");

		operationText = new Label("Sending file");
		operationText.setId("listViewChatMessageText");

		attachOperationVBox = new VBox(0);
		attachOperationVBox.setAlignment(Pos.BOTTOM_LEFT);
		attachOperationVBox.getChildren().addAll(fileNameText, operationText);

		// Negative spacing pulls the progress bar two pixels up into the picture region.
		attachProgressVBox = new VBox(-2);
		attachProgressVBox.getChildren().addAll(attachPicture, attachProgressBar);

		attachMainHBox = new HBox(10);
		attachMainHBox.getChildren().addAll(attachProgressVBox,	attachOperationVBox);

		stackPane = new StackPane();
		stackPane.setAlignment(Pos.TOP_LEFT);
		stackPane.setId("listViewChatStackPane");
		stackPane.getChildren().addAll(textStackPane);
		HBox.setHgrow(stackPane, Priority.ALWAYS);

		mainHBox = new HBox(10);
		mainHBox.setAlignment(Pos.TOP_LEFT);
		mainHBox.getChildren().addAll(userDateVBox, stackPane);
		mainHBox.setId("listViewChatHBox");

		btnLevel4 = new Button();
		btnLevel4.setId("listViewChatRedButton");
		btnLevel1 = new Button();
		btnLevel1.setId("listViewChatGreenButton");
		overBoxLabel = new Label("You now have the foolowing op");
		overBoxLabel.setId("listViewChatOverBoxLabel");

		btnDelete = new Button("Cancel");
		btnDelete.setId("listViewChatCancelButton");
		btnDelete.setAlignment(Pos.CENTER_RIGHT);

		btnDownload = new Button("Download");
		btnDownload.setId("listViewChatCancelButton");
		btnDownload.setAlignment(Pos.CENTER_RIGHT);

		mainOverBox = new HBox();
		mainOverBox.setPadding(new Insets(0, 0, 0, 10));
		mainOverBox.setMaxHeight(25);
		mainOverBox.setId("listViewChatOverBox");
		// Anchors the action bar to the cell's bottom-left, over mainHBox; it stays hidden until
		// the pointer enters the cell.
		StackPane.setAlignment(mainOverBox, Pos.BOTTOM_LEFT);
		mainOverBox.setAlignment(Pos.CENTER_LEFT);
		mainOverBox.getChildren().addAll(btnLevel4, btnLevel1,
				btnDelete, btnDownload);
		mainOverBox.setVisible(false);
		// This handler field is declared below, but field initializers run before the constructor
		// calls `init`, so it is already set here.
		mainOverBox.setOnMouseClicked(doubleMouseClickEvent);

		userName.setOnMouseClicked(doubleMouseClickEvent);

		getChildren().addAll(mainHBox, mainOverBox);
		// Single clicks on the cell go to `handle`; double-click download is wired to the text
		// area, the action bar and the user name.
		setOnMouseClicked(this);
		setOnMouseEntered(new EventHandler<Event>() {
			@Override
			public void handle(Event event) {
				mainOverBox.setVisible(true);
			}
		});
		setOnMouseExited(new EventHandler<Event>() {
			@Override
			public void handle(Event event) {
				mainOverBox.setVisible(false);
			}
		});

		// With the binding, `updateView` only writes the label and the text area follows it.
		textarea.textProperty().bind(text.textProperty());
		initial = textarea.getEventDispatcher();
		// Every event reaching the text area now passes through `dispatchEvent` first; the saved
		// original then does the normal text area processing.
		textarea.setEventDispatcher(this);

		// on focus loss, reset the selection and scroll position
		textarea.focusedProperty().addListener(
				(observable, oldValue, newValue) -> {
					if (!newValue) {
						// `copy` puts any selected text on the clipboard before `selectRange(0,
						// 0)` clears the selection, so a selection made in the cell can still be
						// pasted.
						textarea.copy();
						textarea.setScrollLeft(0.0);
						textarea.setScrollTop(0.0);
						textarea.selectRange(0, 0);
					}
				});
	}

	@Override
	public Event dispatchEvent(Event event, EventDispatchChain tail) {
		// Right-clicks are marked consumed whether or not a menu is shown; every event, including
		// those, is still forwarded to the original dispatcher.
		if (event instanceof MouseEvent) {
			MouseEvent mouseEvent = (MouseEvent) event;
			if (mouseEvent.getButton() == MouseButton.SECONDARY) {
				if (mMessage.getPriorityType() != ChatMessage.PriorityType.Emergency) {
					mManager.setSelectedMessage(mMessage);
					ContextMenu cm = mManager.getContextMenu();
					cm.setStyle(CONTEXT_MENU_STYLE);
					cm.show(this, mouseEvent.getScreenX(),	mouseEvent.getScreenY());
				}
				event.consume();
			}
		}
		return (initial.dispatchEvent(event, tail));
	}

	/**
	 * A double primary click on a file message opens the save dialog, owned by the window of the
	 * clicked node.
	 */
	private final EventHandler<MouseEvent> doubleMouseClickEvent = new EventHandler<MouseEvent>() {
		@Override
		public void handle(MouseEvent event) {
			if (event.getButton() == MouseButton.PRIMARY
					&& event.getClickCount() == 2
					&& mMessage.getMessageType() == ChatMessage.MessageType.FileTransfer) {
				Window window = ((Node) event.getSource()).getScene().getWindow();
				downloadFile(mMessage, window);
			}
		}
	};

	@Override
	public void handle(MouseEvent t) {
		// Clicks that arrive before `updateView` or `setManager` are ignored.
		if (mMessage == null) {
			return;
		}
		if (mManager == null) {
			return;
		}
		if (t.getButton() == MouseButton.PRIMARY) {
			// Shift+click opens the saved file only when it is Downloaded and a path is recorded.
			// A plain click sets the manager's destination to the other party: the sender for
			// incoming messages, the receiving user otherwise.
			if (t.isShiftDown()) {
				if (mMessage.getDownloaded() == ChatMessage.DownloadState.Downloaded
						&& mMessage.getSavedPath() != null)
					mManager.openFilePath(mMessage.getSavedPath());
			} else {
				if (mMessage.getDirection() == ChatMessage.Direction.Incomming) {
					User u = mMessage.getSender();
					if (u != null) {
						mManager.setDestination(u);
					}
				} else {
					User u = mMessage.getReceivingUser();
					if (u != null) {
						mManager.setDestination(u);
					}
				}
			}
		} else if (t.getButton() == MouseButton.SECONDARY) {
			if (mMessage.getPriorityType() != ChatMessage.PriorityType.Emergency) {
				mManager.setSelectedMessage(mMessage);
				ContextMenu cm = mManager.getContextMenu();
				cm.setStyle(CONTEXT_MENU_STYLE);
				cm.show(this, t.getScreenX(), t.getScreenY());
			}
		}
	}

}
