/*
 * Wires a call-queue entry service to a view controller and the per-channel queue settings
 * manager: `enable` starts them in order and `disable` tears them down. The plugin also listens to
 * the service. When entries arrive, it raises a tray notification for one qualifying entry. When
 * an unread count arrives, it toggles a "highlighted" style on the toggle button on the JavaFX
 * thread. Connection events are gated by `acquireConnect`/`resetConnect` before being forwarded to
 * the service. Refreshing, closing in-progress entries and answering first run on background
 * threads or through `Platform.runLater`.
 */
package norvivex.plugins.call_queue;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.bus_events.ChannelsStateRefresh;
import norvivex.kotlin.utils.custom.controls.buttons.TSPluginToggleButton;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.GroupActionView;
import norvivex.plugins.Plugin;
import norvivex.plugins.ProtocolHandler;
import norvivex.plugins.UserActionView;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueueEntryService;
import norvivex.plugins.call_queue.entry.CallQueueEntryServiceListener;
import norvivex.plugins.call_queue.entry.CallQueuePriorityTagRule;
import norvivex.plugins.call_queue.entry.CallQueueStatusType;
import norvivex.plugins.call_queue.settings.ChannelCallQueueManager;
import norvivex.plugins.call_queue.settings.view.ChannelCallQueueSettingPresenter;
import norvivex.plugins.call_queue.view.CallQueuePluginViewController;
import norvivex.plugins.call_queue.view.list.CallQueueEntryListView;
import norvivex.plugins.call_queue.view.list.CallQueueEntryListViewController;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryGroupCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryUserCell;
import norvivex.plugins.connection.ConnectionPlugin;
import norvivex.plugins.notificationpane.entityes.CallQueueEntity;
import norvivex.plugins.route_list.list.RouteUserWrapper;
import norvivex.settings.SettingsPresenter;

public class CallQueuePlugin extends Plugin implements CallQueueEntryServiceListener {

    /**
     * Index returned by `getShortcutIndex`; `getName` appends it to the title through
     * `shortcutToString`.
     */
    public static final int SHORTCUT        = 12;
    private static final Logger logger = LoggerFactory.getLogger(CallQueuePlugin.class.getName());
    /**
     * Loaded once at class initialisation with the locale from `Globals`, so a later locale change
     * does not reach this bundle.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle(CallQueuePlugin.class.getName(), Globals.getLocale());
    private final CallQueueEntryService callQueueEntryService;
    /**
     * Settings presenters registered through `addListener` and cleared in `disable`; the
     * copy-on-write list tolerates being modified while another thread iterates it.
     */
    private final List<ChannelCallQueueSettingPresenter> listeners = new CopyOnWriteArrayList<>();

    private CallQueuePluginViewController viewController;

    /**
     * `mWeight` must be set before the toggle button is built, because the button receives it as
     * an argument.
     */
    public CallQueuePlugin(){
        mWeight = 5000;
        callQueueEntryService = new CallQueueEntryService(ConnectionPlugin.getConnectionService());
        pluginToggleButton = new TSPluginToggleButton(getName(), Globals.SVG_BUNDLE.getString("callQueuePluginIcon"), mWeight);
    }

    @Override
    public Integer getShortcutIndex(){
        return SHORTCUT;
    }

    public static ResourceBundle getBundle(){
        return bundle;
    }

    /**
     * Falls back to the key itself when the bundle is null or the lookup throws, so a missing
     * "title" entry makes the name start with "title".
     */
    public static String getResourceByName(String pName){
        try {
            return bundle != null ? bundle.getString(pName) : pName;
        } catch (Exception e){
            return pName;
        }
    }

    @Override
    public void onConnected(){
        // When `acquireConnect` refuses, the service is not notified a second time. `enable` may
        // call this method directly when the connection already exists.
        if (!acquireConnect()) {
            return;
        }
        callQueueEntryService.onConnectedPlugin();
    }

    @Override
    public void onDisconnected(){
        // Resetting first lets the next `onConnected` acquire the connection again.
        resetConnect();
        callQueueEntryService.onDisconnectedPlugin();
    }

    /**
     * Builds the channel and requester texts the list cells use. The advanced user info replaces
     * the second requester line only for entries without a group GSSI label. The result is shown
     * as a tray notification carrying the entry priority.
     */
    public static void beepAsPriority(CallQueueEntry pEntry) {
        final String mChannelInfo = CallQueueEntryGroupCell.callQueueToChannelInfo(pEntry, null, null);
        final String mRequesterInfo[] = CallQueueEntryUserCell.callQueueToUserInfo(pEntry, null);
        User mUser = Globals.SERVICE.getUserManager().getUser(pEntry.getReqParty());
        String advUserInfo = RouteUserWrapper.getAdvUserInfo(mUser);
        String user[] = CallQueueRequestText.notificationRequester(pEntry, mRequesterInfo, advUserInfo);
        CallQueueEntity entity = new CallQueueEntity(user[0], mChannelInfo, pEntry.getPriority(),user[1]);
        Globals.SERVICE.getTrayNotifications().showNotify(entity);
    }

    @Override
    public Node getView(){
        // Valid only between `enable` and the deferred cleanup in `disable`, because
        // `viewController` is null outside that span.
        return viewController.getView();
    }

    @Override
    public Image getIcon(){
        return null;
    }

    @Override
    public String getName(){
        return getResourceByName("title") + shortcutToString(getShortcutIndex());
    }

    @Override
    public ProtocolHandler getProtocolHandler(){
        return null;
    }

    @Override
    public SettingsPresenter getSettingsView(){
        return new ChannelCallQueueSettingPresenter(getName());
    }

    /**
     * Order matters: the service and manager start before the view controller is built on the
     * service, and the listener is registered before a possible immediate `onConnected`. `enabled`
     * is set last, so `refreshDataAction` and `doFirstToAnswer` do nothing until startup
     * completes.
     */
    @Override
    public void enable(){
        resetConnect();
        callQueueEntryService.init();
        ChannelCallQueueManager.getInstance().start();
        callQueueEntryService.start();
        viewController = new CallQueuePluginViewController(callQueueEntryService);
        viewController.start();
        callQueueEntryService.addListener(this);
        if (ConnectionPlugin.getConnectionService().isConnected()) {
            onConnected();
        }
        enabled = true;
    }

    @Override
    public void disable(){
        // `enabled` is cleared first so background actions stop early. The view controller is
        // stopped and nulled later on the FX thread, so it can still be reached briefly after this
        // returns.
        enabled = false;
        onDisconnected();
        ChannelCallQueueManager.getInstance().stop();
        listeners.clear();
        callQueueEntryService.removeListener(this);
        callQueueEntryService.stop();
        callQueueEntryService.reset();
        Platform.runLater(() -> {
            viewController.stop();
            viewController = null;
        });
    }

    public void refreshDataAction() {
        if (enabled) {
            // Runs the request on a new thread, so the caller is not blocked; it is skipped while
            // disabled.
            new Thread(() -> callQueueEntryService.requestCallQueueEntries("channel settings")).start();
        }
    }

    @Override
    public List<UserActionView> createUserActionViews(){
        return null;
    }

    @Override
    public GroupActionView createGroupActionView(){
        return null;
    }

    /**
     * Iterates a copy of the list. Entries failing the channel check or with status "closed" (any
     * case) are skipped. Every other entry sets `beepIsNeed`, so a notification fires exactly when
     * at least one entry qualifies, and it is for the last one. Example: [A closed, B open, C
     * open] notifies for C.
     */
    @Override
    public void onCallQueueEntriesReceived(List<CallQueueEntry> pList, boolean pIsNew){
        boolean beepIsNeed = !pIsNew;
        CallQueueEntry mEntryLast = null;
        final List<CallQueueEntry> mList = new ArrayList<>(pList);
        for(CallQueueEntry entry : mList){
            if(!CallQueueEntryListViewController.checkCallQueueAndUserChannels(entry)){continue;}
            if("closed".equalsIgnoreCase(entry.getStatus())){continue;}
            beepIsNeed = true;
            mEntryLast = entry;
        }
        if(mEntryLast!=null && beepIsNeed){
            beepAsPriority(mEntryLast);
        }
    }

    @Override
    public void onCallQueueEntriesUpdated(List<CallQueueEntry> pList, boolean pIsInProgress){
    }

    @Override
    public void onCallQueueEntriesRemoved(List<CallQueueEntry> pList, boolean pIsRemove){
    }

    /**
     * On a new thread, closes every "in_progress" entry (exact case) whose target channel id
     * equals this channel's id, unless the channel is an emergency one. Each entry is marked
     * "closed" locally before the close request is sent. Any exception is logged by its message
     * only.
     */
    public void workWithStateCallQueueEntrySelected(Channel pChannel){
        new Thread(() -> {
            try {
                final List<CallQueueEntry> mList = getCallQueueEntryService().getCallQueueEntries();
                for(CallQueueEntry entry : mList){
                    if("in_progress".equals(entry.getStatus())){
                        if(entry.getTargetChannel() == pChannel.getId() && !pChannel.isEmergency()){
                            entry.setStatus("closed");
                            setCallQueueEntryClose(entry);
                        }
                    }
                }
            } catch (Exception e){
                logger.error("workWithStateCallQueueEntrySelected error: "+e.getMessage());
            }

        }).start();
    }

    @Override
    public void onUnreadCallQueueEntryCountReceived(long pCount){
        // The style is removed before it may be re-added, so it never appears twice. It is kept
        // only when the count is positive and the sorted list shown is non-empty.
        Platform.runLater(() -> {
            pluginToggleButton.getStyleClass().remove("highlighted");
            if (pCount > 0 && viewController.getCallQueueEntryListViewController().getCallQueueSortedList().size() > 0) {
                pluginToggleButton.getStyleClass().add("highlighted");
            }
        });
    }

    public CallQueueEntryService getCallQueueEntryService(){
        return callQueueEntryService;
    }

    /**
     * Null while the plugin has no view controller.
     */
    public CallQueueEntry getCallQueueEntrySelected(){
        if(viewController != null) {
            return viewController.getCallQueueEntrySelected();
        } else {
            return null;
        }
    }

    public void setCallQueueEntryClose(CallQueueEntry pCallQueueEntry) {
        getCallQueueEntryService().closeCallRequest(pCallQueueEntry);
    }

    /**
     * Reads the table's current items rather than the service list. Returns true if any entry of
     * type `pType` from requester `pReqParty` has status NEW or IN_PROGRESS, ignoring case.
     * Returns false when any view layer is absent.
     */
    public boolean checkHasUserOneOreMoreCallQueues(int pReqParty, int pType){
        boolean mTmp = false;
        if(viewController != null && viewController.getCallQueueEntryListViewController() != null && viewController.getCallQueueEntryListViewController().getView() != null && ((CallQueueEntryListView)viewController.getCallQueueEntryListViewController().getView()).getTableView() != null) {
            List<CallQueueEntry> mList = ((CallQueueEntryListView) viewController.getCallQueueEntryListViewController().getView()).getTableView().getItems();
            if (mList != null) {
                for (CallQueueEntry entry : mList) {
                    if (entry.getType() == pType) {
                        if (CallQueueStatusType.NEW.toString().equalsIgnoreCase(entry.getStatus()) || CallQueueStatusType.IN_PROGRESS.toString().equalsIgnoreCase(entry.getStatus())) {
                            if (entry.getReqParty() == pReqParty) {
                                mTmp = true;
                            }
                        }
                    }
                }
            }
        }
        return mTmp;
    }

    public void addListener(ChannelCallQueueSettingPresenter pListener){
        listeners.add(pListener);
    }

    public ChannelCallQueueManager getChannelCallQueueManager(){
        return ChannelCallQueueManager.getInstance();
    }

    /**
     * Asks other parts of the application, through the global event bus, to refresh channel state.
     */
    public void postChannelsSignal(){
        Globals.EVENT_BUS.post(new ChannelsStateRefresh());
    }

    /**
     * Null while disabled; otherwise delegates to the view controller.
     */
    public Pane getViewAsHBox() {
        Pane mPane = null;
        if(this.isEnabled()) {
            mPane  = viewController.getViewAsHBox();
        }
        return mPane;
    }

    //ANSWER FIRST
    public void doFirstToAnswer(){
        if(!enabled || callQueueEntryService == null){
            return;
        }
        final List<CallQueueEntry> mList = callQueueEntryService.getCallQueueEntries();
        // Walks the list from the end. For size 3 it visits indices 2, 1 and 0, so the NEW
        // first-to-answer entry nearest the end wins. The `break` limits this to one entry.
        // Marking it read and requesting the individual call both happen on the FX thread.
        for(int imp = mList.size(); imp > 0; imp--){
            CallQueueEntry entry = mList.get(imp - 1);
            if(entry.getType() == CallQueuePriorityTagRule.TYPE_FIRST_TO_ANSWER) {
                if (CallQueueStatusType.NEW.toString().equalsIgnoreCase(entry.getStatus())) {
                    Platform.runLater(() -> {
                        callQueueEntryService.markAsRead(entry);
                        callQueueEntryService.individualCallRequest(entry);
                    });
                    break;
                }
            }
        }
    }

}
