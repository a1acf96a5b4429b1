/*
 * Drives the chat message list: it binds the view to the model's filtered, id-sorted messages and
 * narrows them to the conversation between the current user and the selected contact. It also
 * handles cell actions such as opening links, placing message coordinates on a map, advancing
 * acknowledge states, saving and revealing attachments, copying and quoting. build links the view
 * back to the controller, and init must follow to attach items and the read-info listener. In
 * selection mode, messages are queued by id and can then be sent for deletion as far as the
 * current user's configuration allows.
 */
package norvivex.plugins.chat2.view.messages;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javafx.collections.transformation.SortedList;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.stage.FileChooser;
import javafx.stage.Window;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactsProvider;
import norvivex.plugins.chat2.message.AcknowledgeState;
import norvivex.plugins.chat2.message.Message;
import norvivex.plugins.chat2.message.MessageManager;
import norvivex.plugins.chat2.message.PriorityLevel;
import norvivex.plugins.chat2.message.restriction.ImpossibleMessagesRestriction;
import norvivex.plugins.chat2.message.restriction.SelectedContactMessagesRestriction;
import norvivex.plugins.chat2.restriction.Restriction;
import norvivex.plugins.chat2.thumbnails.ThumbnailEntity;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.util.MapLayerUtil;
import norvivex.plugins.osm.OsmMapPlugin;
import norvivex.plugins.osm.OsmMapView;
import norvivex.plugins_common.local_map.position.GpsPosition;

/**
 * 消息列表视图的控制器
 */
public class MessagesListViewController
{
    private static final Logger logger = LoggerFactory.getLogger(MessagesListViewController.class.getName());
    /**
     * Runs the reveal of a saved file, so the download callback only hands the work over instead
     * of starting an external process itself.
     */
    Executor revealExecutor = Globals.EXECUTOR_SERVICE;

    private MessagesListView view;
    private MessagesListViewModel model;
    private MessagesListViewControllerDelegate delegate;
    private MessageManager messageManager;
    private ContactsProvider contactsProvider;
    private Contact selectedContact;
    private Contact currentUserContact;
    /**
     * True only between onStartSelectMessages and cancelDeletingMessages; addMessageToDeleteQueue
     * ignores calls while it is false.
     */
    private boolean canSelectedFlag = false;
    /**
     * Messages chosen for deletion, keyed by message id, so queuing the same message twice keeps
     * one entry.
     */
    private ConcurrentHashMap<Integer, Message> deletingMessageQueue = new ConcurrentHashMap<>();
    /**
     * Creates the view, a model over the manager's messages and the controller, then gives the
     * controller to the view; init is not called here and is needed before the list shows
     * messages.
     */
    public static MessagesListViewController build(MessagesListViewControllerDelegate delegate,
                                                   MessageManager messageManager,
                                                   ContactsProvider contactsProvider) {
        MessagesListView view = new MessagesListView();
        MessagesListViewModel model = new MessagesListViewModel(messageManager);
        MessagesListViewController controller = new MessagesListViewController(view, model, delegate, messageManager, contactsProvider);
        view.setController(controller);
        return controller;
    }

    //开始选择消息的方法
    public void onStartSelectMessages(){
        if(view==null){
            return;
        }
        // The style class check keeps the class from being added twice; the flag is set only on
        // first entry, while the delegate call and refresh run on every call.
        if(!view.getStyleClass().contains("selected-start")){
            view.getStyleClass().add("selected-start");
            canSelectedFlag = true;
        }
        delegate.startMessagesSelect();
        update();
    }

    /**
     * 实施删除取消的方法
    */
    public void cancelDeletingMessages(){
        if(view==null){
            return;
        }
        // Clears the flag before unqueuing; that order has no effect because unqueuing works
        // whether or not selection mode is on.
        view.getStyleClass().remove("selected-start");
        canSelectedFlag = false;
        deselectAllMessages();

    }

    /**
     * 实施删除时选择所有的方法
    */
    public void selectAllMessages(){
        view.selectAllMessages();
    }

    /**
     * 实施删除时取消选择所有的方法
    */
    public void deselectAllMessages(){
        view.deselectAllMessages();
    }

    /**
     * 等待删除队列添加新消息的方法
    */
    public void addMessageToDeleteQueue(Message message){
        // Ignored outside selection mode.
        if(!canSelectedFlag)return;
        deletingMessageQueue.put(message.getId(),message);
        // Marks the message itself as selected for deletion, in addition to queuing it.
        message.getSelectToDeleteProperty().set(true);
    }

    /**
     * 方法从等待删除队列中删除
    */
    public void deleteMessageFromDeleteQueue(Message message){
        // Works whether or not selection mode is on; removing an id that is not queued leaves the
        // map unchanged.
        deletingMessageQueue.remove(message.getId());
        message.getSelectToDeleteProperty().set(false);
    }

    /**
     * 删除选定的消息时的方法
    */
    public void deleteSelected(){

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        // The check reads as ms_d is "0" and (ms_od is "0" or (ms_od is "1" and the sender is
        // someone else)). Traced: ms_d "1" sends every queued message; ms_d "0" with ms_od "0"
        // sends none, which is also the result when neither key is set; ms_d "0" with ms_od "1"
        // sends only the current user's own messages; ms_d "0" with ms_od "2" sends all.
        for (Map.Entry<Integer, Message> value : deletingMessageQueue.entrySet()) {
            // 根据用户配置跳过无权删除的消息
            if (currentUser.getConfigOrDefault("ms_d", "0").equals("0") &&
                    (currentUser.getConfigOrDefault("ms_od", "0").equals("0") ||
                            currentUser.getConfigOrDefault("ms_od", "0").equals("1") &&
                                    value.getValue().getSender().getId() != currentUser.getId())
            )
            {
                continue;
            }
            // Only a delete request by id goes to the manager; nothing is removed from the local
            // list here.
            messageManager.sendDeleteMessage(value.getValue().getId());
        }

    }

    /**
     * Stores collaborators only; build also links the view back, so with this constructor alone,
     * setController on the view is called separately.
     */
    public MessagesListViewController(MessagesListView view,
                                      MessagesListViewModel model,
                                      MessagesListViewControllerDelegate delegate,
                                      MessageManager messageManager,
                                      ContactsProvider contactsProvider) {
        this.view = view;
        this.model = model;
        this.delegate = delegate;
        this.messageManager = messageManager;
        this.contactsProvider = contactsProvider;
    }

    public void init() {
        // The view shows the model's sorted list, which follows the manager's messages through the
        // model's binding.
        view.setItems(model.getItems());
        // No contact is selected yet, so this installs ImpossibleMessagesRestriction and scrolls
        // to the end.
        updateFilterRestriction(null);
        logger.info(String.format("init messages:%s", model.getItems().size()));
        // For each batch of read info, the loop stops at the first new message belonging to the
        // open conversation, clears its flag and scrolls once to the bottom; any later new
        // messages in the same batch keep their flag.
        messageManager.addReadMessageInfoListener(messages -> {
            if(messages == null) return;
            boolean needToScroll = false;
            for(Message message : messages) {
                if(selectedContact != null
                    && (selectedContact.equals(message.getReceiver()) || selectedContact.equals(message.getSender()))
                    && message.isNew()) {

                    message.setIsNew(false);
                    needToScroll = true;
                    break;
                }

            }
            if(needToScroll) scrollToLastMessage();
            logger.info(String.format("init ReadMessageInfoListener:%s", messages.size()));
        });
    }

    public void scrollToLastMessage() {
        // On an empty list lastIndex is -1, so nothing is scrolled.
        int lastIndex = model.getItems().size() - 1;
        if(lastIndex >= 0)
            view.scrollTo(lastIndex);
    }

    public ThumbnailEntity getThumbnail(String hash) {
        return messageManager.getThumbnail(hash);
    }

    public void reDownloadPreview(Message message) {
        messageManager.reDownloadPreview(message);
    }

    public void onMessageCellUpdate(MessageCell cell, Message message) {
        // Highlighting applies only when the search string is not blank and this cell's message is
        // the delegate's current result; every other cell is cleared with a null string and index
        // 0.
        String searchString = delegate.getSearchString();
        Message lastFoundMessage = delegate.getSearchResult().getItem();
        if(lastFoundMessage == null
                || StringUtils.isBlank(searchString)
                    || !message.equals(lastFoundMessage)) {
            cell.highlightText(null, 0);
            return;
        }
        if(message.equals(lastFoundMessage)) {
            cell.highlightText(searchString, delegate.getSearchResult().getIndex());
        }
    }

    public void onMessageLinkClicked(String link) {
        String resultLink = link;
        if(!link.regionMatches(true, 0, "http://", 0, 7)
                && !link.regionMatches(true, 0, "https://", 0, 8))
            resultLink = "http://" + link;

        // A link opens only when the platform supports both Desktop and its BROWSE action;
        // otherwise the click does nothing, and a malformed link's exception is printed.
        Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
        if(desktop != null && desktop.isSupported(Desktop.Action.BROWSE)){
            try {
                desktop.browse(new URI(resultLink));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
/**
 * 点击紧急或事件消息文本时，将其中的坐标标记到地图上
*/
    public void onMessageTextClicked(Message message) {
        // Only emergency or event priority messages that have an emergency event type and
        // coordinates in their text are placed; anything else returns silently.
        if(!(message.getPriorityLevel() == PriorityLevel.EMERGENCY || message.getPriorityLevel() == PriorityLevel.EVENT)) return;
        if(message.getEmergencyEventType() == null) return;
        GpsPosition gpsPosition =  MapLayerUtil.parseTextForCoordinates(message.getText());
        if(gpsPosition == null) return;
        MapToolJSPlugin mapToolJSPlugin = Globals.SERVICE.getPluginManager().getPlugin(MapToolJSPlugin.class);
        OsmMapPlugin osmMapPlugin = Globals.SERVICE.getPluginManager().getPlugin(OsmMapPlugin.class);
        // When the sender is not a known user, the marker name falls back to the sender's numeric
        // id, e.g. id 42 gives "42".
        User user = Globals.SERVICE.getUserManager().getUser(message.getSender().getId());
        String userName = user != null ? user.getName() : String.format("%d", message.getSender().getId());
        String description = message.getText();
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        boolean isCurrentUser = currentUser != null && user != null && currentUser.getId() == user.getId();
        // isRadio marks senders that BridgePlugin does not report as server users.
        boolean isRadio = !BridgePlugin.isUserFromServer(user);
        // The JS map tool takes priority; the OSM map is used only when the tool is disabled, and
        // only then does focus move to the OSM plugin. With both disabled, no marker is added.
        if(mapToolJSPlugin.isEnabled()) {
            mapToolJSPlugin.addMarker(gpsPosition, userName, description, true, isCurrentUser, isRadio);
        } else if(osmMapPlugin.isEnabled()) {
            ((OsmMapView) osmMapPlugin.getView()).addMarker(gpsPosition, userName, description, true, isCurrentUser, isRadio);
            Globals.FOCUS_PROVIDER.setFocused(OsmMapPlugin.class);
        }
    }

/**
 * 消息状态更改方法
*/
    public void onMessageAcknowledgeIconClicked(Message message) {
        // Each click sends the next state: none to SENT, SENT to SEEN, SEEN to READ, READ to
        // ACKNOWLEDGED; any other state sends nothing, and this method does not change the
        // message's own state.
        if(message.getAcknowledgeState() == null) {
            messageManager.sendAcknowledgeState(AcknowledgeState.SENT, message.getId());
        } else if(message.getAcknowledgeState() == AcknowledgeState.SENT) {
            messageManager.sendAcknowledgeState(AcknowledgeState.SEEN, message.getId());
        } else if(message.getAcknowledgeState() == AcknowledgeState.SEEN) {
            messageManager.sendAcknowledgeState(AcknowledgeState.READ, message.getId());
        } else if(message.getAcknowledgeState() == AcknowledgeState.READ) {
            messageManager.sendAcknowledgeState(AcknowledgeState.ACKNOWLEDGED, message.getId());
        }
    }

    public void onDownloadAttachment(Message message, Window window) {
        File userHomeDir = new File(System.getProperty("user.home"));
        String fileName = message.getFileName();
        FileChooser fileChooser = new FileChooser();
        fileChooser.setTitle("Save file");
        fileChooser.setInitialDirectory(userHomeDir);
        fileChooser.setInitialFileName(fileName);
        // The filter uses the text after the last dot, e.g. "report.tar.gz" gives filter "gz"
        // matching "*.gz"; a name without a dot gets no filter.
        int dotIndex = fileName.lastIndexOf('.');
        if(dotIndex >= 0) {
            String extension = fileName.substring(dotIndex + 1);
            fileChooser.getExtensionFilters().addAll(
                    new FileChooser.ExtensionFilter(extension, "*." + extension)
            );
        }
        // showSaveDialog waits for the user; null means the dialog was cancelled, so no download
        // starts.
        File file = fileChooser.showSaveDialog(window);
        if(file != null) {
            messageManager.downloadFile(file, message, success -> {
                if (success) {
                    // Only a successful download reveals the file, and the reveal runs on
                    // revealExecutor with the current os.name.
                    revealExecutor.execute(()-> revealSavedFile(file, System.getProperty("os.name")));
                }
            });
        }
    }

    /**
     * Runs the platform command when one is known, otherwise asks Desktop to open the file itself;
     * IO and runtime failures, including a Desktop the platform does not support, are logged as
     * warnings, not thrown.
     */
    static void revealSavedFile(File file, String osName) {
        List<String> command = revealCommand(osName, file.getPath());
        try {
            // Output and error are discarded so the child process never blocks on a pipe nobody
            // reads.
            if (command != null)
                new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            else
                Desktop.getDesktop().open(file);
        } catch (IOException | RuntimeException ex) {
            logger.warn("Could not show the saved file {}: {}", file, ex.toString());
        }
    }

    static List<String> revealCommand(String osName, String path) {
        // Matching is case-insensitive under Locale.ROOT and checks "win", then "lin", then "mac",
        // so the first match decides.
        String os = osName.toLowerCase(Locale.ROOT);
        if ( os.contains("win") ) {
            // On Windows, explicitly open the "folder" with explorer.exe and select
            // the file.
            List<String> command = new ArrayList<>();
            // Forward slashes become backslashes and the string is split on whitespace, e.g. path
            // "C:/data/a.txt" yields the arguments explorer.exe, /select, and C:\data\a.txt.
            StringTokenizer tokens = new StringTokenizer("explorer.exe /select, " + path.replaceAll("/", "\\\\"));
            while (tokens.hasMoreTokens()) command.add(tokens.nextToken());
            return command;
        } else if (os.contains("lin")) {
            // xdg-open opens the path with its default application instead of selecting it in a
            // folder.
            return List.of("xdg-open", path);
        } else if (os.contains("mac")) {
            // "open -R" selects the file in the file manager.
            return List.of("open", "-R", path);
        } else {
            // A null command makes revealSavedFile fall back to Desktop.open.
            return null;  // Unknown platform
        }
    }

    public void onDeleteAttachment(Message message) {
        messageManager.deleteFile(message);
    }

    public void onSearchEnabled() {
        view.refresh();
    }

    /**
     * Refreshes the cells first, then scrolls to the found message; a null result only refreshes.
     */
    public void onSearchMessageDone(Message message) {
        view.refresh();
        if(message != null) {
            view.scrollTo(message);
        }
    }

    public void onCopy(Message message) {
        Clipboard clipboard = Clipboard.getSystemClipboard();
        ClipboardContent content = new ClipboardContent();
        // A null message leaves the clipboard untouched; otherwise the message text replaces the
        // clipboard content.
        if(message != null) {
            content.putString(message.getText());
            clipboard.setContent(content);
        }
    }

    public void onQuote(Message message) {
        delegate.onQuote(message);
    }

    public SortedList<Message> getSortedMessages() {
        return model.getItems();
    }

    /**
     * Every filter change scrolls to the last message of the new result.
     */
    public void setFilterRestriction(Restriction<Message> restriction) {
        model.setFilterRestriction(restriction);
        scrollToLastMessage();
    }

    public void onSelectedContactChanged(Contact oldContact, Contact selectedContact) {
        updateFilterRestriction(selectedContact);
    }

    /**
     * Stores the contact for the read-info listener, then falls back to
     * ImpossibleMessagesRestriction when either the current user contact or the selected contact
     * is missing.
     */
    private void updateFilterRestriction(Contact selectedContact) {
        this.selectedContact = selectedContact;
        if(getCurrentUserContact() == null || selectedContact == null) {
            setFilterRestriction(new ImpossibleMessagesRestriction());
            return;
        }
        Restriction<Message> restriction = new SelectedContactMessagesRestriction(getCurrentUserContact(), selectedContact);
        setFilterRestriction(restriction);
    }

    /**
     * Fetched lazily and cached once it is non-null; a null answer is asked for again on the next
     * call.
     */
    private Contact getCurrentUserContact() {
        if(currentUserContact == null)
            currentUserContact = contactsProvider.getCurrentUserContact();
        return currentUserContact;
    }

    public MessagesListView getView() {
        return view;
    }

    /**
     * Replaces only this reference; the new view is not given this controller and is not bound to
     * the model.
     */
    public void setView(MessagesListView view) {
        this.view = view;
    }

    public void setModel(MessagesListViewModel model) {
        this.model = model;
    }

    public void setDelegate(MessagesListViewControllerDelegate delegate) {
        this.delegate = delegate;
    }

    public MessageManager getMessageManager() {
        return messageManager;
    }

    public void setMessageManager(MessageManager messageManager) {
        this.messageManager = messageManager;
    }

    public ContactsProvider getContactsProvider() {
        return contactsProvider;
    }

    public void setContactsProvider(ContactsProvider contactsProvider) {
        this.contactsProvider = contactsProvider;
    }

    /**
     * Refreshes the view's cells; the list view calls this after handling a delete event.
     */
    public void update() {
        view.refresh();
    }
}
