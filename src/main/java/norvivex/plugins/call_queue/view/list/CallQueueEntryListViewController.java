/*
 * Connects the call queue service to two list views and keeps the local entry list in step with
 * server events. Entries live in one observable list. That list is sorted, then narrowed by the
 * base view filters for the auxiliary view, and narrowed further by the column filters for the
 * main table. Service callbacks can arrive on any thread; they apply their merges, removals and
 * field updates on the FX application thread, then prune filter values and re-sort. start
 * registers with the service and user manager and loads the current entries, and stop undoes this.
 */
package norvivex.plugins.call_queue.view.list;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.core.NorvivexDC;
import norvivex.model.CallQueueChannelSetting;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.call_queue.CallQueuePlugin;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueueEntryComparator;
import norvivex.plugins.call_queue.entry.CallQueueEntryService;
import norvivex.plugins.call_queue.entry.CallQueueEntryServiceListener;
import norvivex.plugins.call_queue.settings.CallQueueSettings;
import norvivex.plugins.call_queue.settings.CallQueueSettingsKey;
import norvivex.plugins.call_queue.settings.ChannelCallQueueManager;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.service.NorvivexService;

public class CallQueueEntryListViewController implements CallQueueEntryServiceListener, NorvivexService.UserObserver {
    private static final Logger logger = LoggerFactory.getLogger(CallQueueEntryListViewController.class.getName());
    private final CallQueueEntryListView callQueueEntryListView;
    private final CallQueueEntryAuxiliaryListView callQueueEntryAuxiliaryListView; 
    /**
     * This is the source for every derived list, so entries must be added, removed and changed
     * here, on the FX thread.
     */
    private final ObservableList<CallQueueEntry> callQueueEntries = FXCollections.observableArrayList();
    private final CallQueueEntryService callQueueEntryService;
    private final SortedList<CallQueueEntry> sortedCallQueueEntries;
    private final CallQueueColumnFilterUi columnFilterUi;
    private final CallQueueViewFilters viewFilters;
    private final FilteredList<CallQueueEntry> filteredCallQueueEntries;

    /**
     * Starts equal to the form of a restriction with no status filter. As a result, a column
     * filter change that leaves status empty sends nothing to the server.
     */
    private String lastServerRestriction = CallQueueServerRestriction.unfilteredWireForm(100);

    public CallQueueEntryListViewController(CallQueueEntryService callQueueEntryService){
        callQueueEntryListView = new CallQueueEntryListView();
        callQueueEntryAuxiliaryListView = new CallQueueEntryAuxiliaryListView();
        this.callQueueEntryService = callQueueEntryService;

        sortedCallQueueEntries = new SortedList<>(callQueueEntries, new CallQueueEntryComparator(true));
        // The filter UI reads the unfiltered entries to offer its values, and calls back on every
        // filter change.
        columnFilterUi = new CallQueueColumnFilterUi(() -> callQueueEntries, this::onColumnFilterChanged);
        viewFilters = new CallQueueViewFilters(sortedCallQueueEntries, columnFilterUi.getFilter());
        filteredCallQueueEntries = viewFilters.getBaseFiltered();

        callQueueEntryListView.installColumnFilters(columnFilterUi);
        callQueueEntryListView.setItems(viewFilters.getColumnFiltered());
        // Scrolling near the table's end asks the service for the next page. The new entries come
        // back through onCallQueueEntriesReceived.
        callQueueEntryListView.setOnScrolledNearEnd(callQueueEntryService::requestNextCallQueueEntriesPage);
        callQueueEntryListView.getTableView().setOnMouseClicked(e -> onTableClicked());

        callQueueEntryAuxiliaryListView.setItems(filteredCallQueueEntries);
        callQueueEntryAuxiliaryListView.getTableView().setOnMouseClicked(e -> onCallQueueEntrySelected(
                callQueueEntryAuxiliaryListView.getTableView().getSelectionModel().getSelectedItem()));

    }

    private void onColumnFilterChanged() {
        viewFilters.refresh();
        pushServerRestrictionIfChanged();
    }

    private void pushServerRestrictionIfChanged() {
        // Only the status column value and a page size of 100 reach the server; the other column
        // filters stay local. Comparing serialized forms avoids a reload when, for example, only
        // the priority filter changes.
        Restriction<CallQueueEntry> restriction = CallQueueServerRestriction.build(columnFilterUi.getFilter(), 100);
        String wireForm = CallQueueServerRestriction.wireForm(restriction);
        if(wireForm.equals(lastServerRestriction)) {
            return;
        }
        lastServerRestriction = wireForm;
        callQueueEntryService.setRestriction(restriction);
        callQueueEntryService.requestCallQueueEntries("column filter");
    }

    /** Mirrors the "show closed" toggle onto the local view filters. */
    public void setShowClosed(boolean showClosed) {
        viewFilters.setShowClosed(showClosed);
    }

    public boolean isShowClosed() {
        return viewFilters.isShowClosed();
    }

    /**
     * Decides whether an entry's target channel accepts call requests for this user. Without a
     * channel queue manager, or with no queued channel settings, the answer is false. For a
     * permanent channel, the static flag of the matching setting decides. For a temporary channel,
     * the parent decides through its dynamic flag. If no setting matches, the answer stays false.
     */
    public static boolean checkCallQueueAndUserChannels(CallQueueEntry cqe){
        CallQueuePlugin cqp = Globals.SERVICE.getPluginManager().getPlugin(CallQueuePlugin.class);
        ChannelCallQueueManager cqm = cqp.getChannelCallQueueManager();

        ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        boolean enable = false;

        if(cqm != null){
            Set<CallQueueChannelSetting> queuedUserChannels = cqm.getQueuedChannelsList();
            if(queuedUserChannels != null && queuedUserChannels.size() > 0){
                // A call whose target channel no longer exists is only handled if the settings allow calls
                // from removed channels.
                Channel targetChannel = channelPlugin.getChannel(cqe.getTargetChannel());
                // If the channel object is missing but the plugin still reports that the channel
                // exists, execution continues and ends with false at the channel null check.
                if(targetChannel == null && !channelPlugin.channelIsExists(cqe.getTargetChannel())) {
                    var settings = NorvivexDC.SETTINGS.getSettings(CallQueueSettings.class);
                    if(Boolean.parseBoolean(settings
                            .getApplicationSetting(
                                CallQueueSettingsKey.ALLOW_CALL_REQUEST_FROM_REMOVED_CHANNEL.getKey()))) {
                        return true;
                    }

                    return false;
                }

                PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);

                if(!permissionPlugin.canEnter(cqe.getTargetChannel())) {
                    return false;
                }

                Channel channel = channelPlugin.getChannel(cqe.getTargetChannel());
                if(channel != null) {
                    if(!channel.isTemporary()){
                    for(CallQueueChannelSetting uc : queuedUserChannels){
                        if(uc.getChannelId() == channel.getId()){
                            enable = uc.isAcceptStaticCallRequest();
                            break;
                        }
                    }
                } else {
                        // A temporary channel takes its rule from its parent. For example, a
                        // temporary channel under channel 5 uses the dynamic flag of the setting
                        // for 5, but only if 5 exists, is permanent and can be entered.
                        int parentId = channel.getParentId();
                        Channel parentChannel = channelPlugin.getChannel(parentId);
                        if(parentChannel == null){
                            return enable;
                        }

                        if(parentChannel.isTemporary()) {
                            return enable;
                        }

                        if(!permissionPlugin.canEnter(parentId)) {
                            return enable;
                        }

                        for(CallQueueChannelSetting uc : queuedUserChannels){
                            if(uc.getChannelId() == parentId){
                                enable = uc.isAcceptDynamicCallRequest();
                                break;
                            }
                        }
                    }
                }
            }
        }
        return enable;
    }

    /**
     * Registering as a listener before loading the current entries means that events arriving
     * after the snapshot still reach this controller. The snapshot is merged as websocket-side
     * data.
     */
    public void start(){
        callQueueEntryService.updateUnreadCallQueueEntryCount();
        callQueueEntryService.addListener(this);
        onCallQueueEntriesReceived(callQueueEntryService.getCallQueueEntries(), true);
        Globals.SERVICE.getUserManager().registerUserObserver(this);
    }

    /**
     * Clearing the source list empties both views through the derived lists.
     */
    public void stop(){
        callQueueEntryService.removeListener(this);
        callQueueEntries.clear();
        Globals.SERVICE.getUserManager().unregisterUserObserver(this);
    }

    @Override
    public void onCallQueueEntriesReceived(List<CallQueueEntry> respCallQueueEntries, boolean webSocketSide) {
        // Copied because matched entries are removed from this list inside the deferred task,
        // which leaves only the new ones.
        List<CallQueueEntry> localCallQueueEntries = new ArrayList<>(respCallQueueEntries);

        Platform.runLater(() ->{
            ArrayList<CallQueueEntry> tempList = new ArrayList<>(callQueueEntries);
            // Merges by id. With local ids {1, 2} and incoming ids {2, 3}: entry 2 is updated in
            // place, 3 is appended, and 1 is dropped only for websocket-side data. Looping over a
            // copy allows removal from the source list during the loop.
            for(CallQueueEntry cqe : tempList){
                boolean callQueueEntryIsExist = false;
                List<CallQueueEntry> ttl = new ArrayList<>(localCallQueueEntries);
                for(CallQueueEntry cqeNew : ttl){
                    if(cqe.getId() == cqeNew.getId()){
                        cqe.apply(cqeNew);
                        callQueueEntryIsExist = true;
                        localCallQueueEntries.remove(cqeNew);
                        break;
                    }
                }
                if(!callQueueEntryIsExist && webSocketSide)
                    callQueueEntries.remove(cqe);
                // A cross-server entry whose connection flag is false is shown as closed. This
                // applies both to existing entries and to newly received ones.
                if(cqe.isCrossServer() && !cqe.isCrcqConnExist() && !"closed".equalsIgnoreCase(cqe.getStatus())){
                    cqe.setStatus("closed");
                }
            }
            for(CallQueueEntry cqe : localCallQueueEntries){
                if(cqe.isCrossServer() && !cqe.isCrcqConnExist() && !"closed".equalsIgnoreCase(cqe.getStatus())){
                    cqe.setStatus("closed");
                }
            }
            callQueueEntries.addAll(localCallQueueEntries);

            var UserManager = Globals.SERVICE.getUserManager();
            var users = UserManager.getVisibleUsers();

            // Sets the online flag on every entry requested by a visible user who is online.
            for(User u : users) {
                if(u.isOnline()){
                    updateUserInList(u);
                }
            }

            // Filter values that no longer occur in any entry are pruned before the filters are
            // applied again.
            columnFilterUi.pruneMissingValues();
            viewFilters.refresh();
            if(webSocketSide) {
                callQueueEntryListView.setItems(viewFilters.getColumnFiltered());
            }
            reorderList();
        });
    }

    /**
     * Installing a new predicate wrapper and a new comparator instance makes the filtered and
     * sorted lists recompute, even though the entries only changed in place. Failures are logged
     * and not passed on.
     */
    public void reorderList(){
        Platform.runLater(() -> {
            try {
                Predicate<? super CallQueueEntry> predicate = filteredCallQueueEntries.getPredicate();
                setPredicate(predicate);
                getCallQueueSortedList().setComparator(new CallQueueEntryComparator(true));
            }  catch(Exception e) {
                logger.warn(e.getMessage());
            }
        });
    }

    @Override
    public void onCallQueueEntriesUpdated(List<CallQueueEntry> callQueueEntries, boolean webSocketSide) {
        // Updates that do not come from the websocket side only trigger a re-filter and re-sort.
        if(webSocketSide == false) {
            Platform.runLater(this::reorderList);
        } else {
            Platform.runLater(() -> {
                // The parameter shadows the field, so the local list is reached through this. Only
                // closed time, priority, accepted-by, accepted time and status are copied onto
                // matching entries.
                for(CallQueueEntry callQueue : callQueueEntries) {
                    for(CallQueueEntry itemInList : this.callQueueEntries){
                        if(itemInList.getId() == callQueue.getId()){
                            itemInList.setClosedDateTime(callQueue.getClosedDateTime());
                            itemInList.setPriority(callQueue.getPriority());
                            itemInList.setAcceptedBy(callQueue.getAcceptedBy());
                            itemInList.setAcceptedDateTime(callQueue.getAcceptedDateTime());
                            itemInList.setStatus(callQueue.getStatus());
                        }
                    }
                }
                columnFilterUi.pruneMissingValues();
                viewFilters.refresh();
                // Entries are changed in place, so force the filter to re-evaluate them.
                CallQueueFilterRefresh.forceRefilter(filteredCallQueueEntries);
                reorderList();
            });
        }
    }

    @Override
    public void onCallQueueEntriesRemoved(List<CallQueueEntry> callQueueEntries, boolean webSocketSide) {
        Platform.runLater(() -> {
            // Matching entries first take the removed entry's status and closed time. Only
            // websocket-side events also remove them from the list, so other removals stay visible
            // with the new status.
            for(CallQueueEntry cqeToRemove : callQueueEntries){
                for(CallQueueEntry cqe : new ArrayList<>(this.callQueueEntries)){
                    if(cqe.getId() == cqeToRemove.getId()){
                        cqe.setStatus(cqeToRemove.getStatus());
                        cqe.setClosedDateTime(cqeToRemove.getClosedDateTime());
                        if(webSocketSide) {
                            try {
                                this.callQueueEntries.remove(cqe);
                            } catch(Exception e) {
                                logger.warn(e.getMessage() + "\n" +  e.getStackTrace());
                            }
                        }
                    }
                }
            }
            columnFilterUi.pruneMissingValues();
            viewFilters.refresh();
            // Entries may only be updated in place rather than removed, so force the filter to re-evaluate them.
            CallQueueFilterRefresh.forceRefilter(filteredCallQueueEntries);
            reorderList();
        });
    }

    @Override
    public void onUnreadCallQueueEntryCountReceived(long ucc) {
        // The count is passed to the plugin only when it is positive and the main table shows at
        // least one item.
        if(ucc > 0 && callQueueEntryListView.getTableView().getItems().size() > 0) {
            CallQueuePlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(CallQueuePlugin.class);
            plugin.onUnreadCallQueueEntryCountReceived(ucc);
        }
    }

    public Node getView() {
        return callQueueEntryListView;
    }

    public Pane getAuxiliaryView() {
        return callQueueEntryAuxiliaryListView;
    }
    
    @Override
    public void onUserAdded(User u) {
    }

    @Override
    public void onUserUpdated(User u) {
        // Only updates for which isChanged(0) holds refresh the online flags. The table is then
        // redrawn because the entries changed in place.
        if(u.isChanged(0)){
            updateUserInList(u);
            callQueueEntryListView.refresh();
        }
    }

    @Override
    public void onUserRemoved(User u) {
    }
    
    @Override
    public void onUsersAdded(Collection<User> users) {
    }

    @Override
    public void removeAllUsers() {
    }

    public void clearLists(){
        callQueueEntries.clear();
        // After the source is cleared, both views are bound again to the same derived lists.
        callQueueEntryListView.setItems(viewFilters.getColumnFiltered());
        callQueueEntryAuxiliaryListView.setItems(filteredCallQueueEntries);
    }

    private void updateUserInList(User u){
        for(CallQueueEntry cqe : callQueueEntries){
            // Entries are matched to the user through their requesting party id.
            if(cqe.getReqParty() == u.getId()) {
                cqe.setUserOnline(u.isOnline());
            }
        }
    }

    private void onTableClicked(){
        CallQueueEntry cqe = callQueueEntryListView.getTableView().getSelectionModel().getSelectedItem();
        if(cqe != null)
            onCallQueueEntrySelected(cqe);
    }

    private void onCallQueueEntrySelected(CallQueueEntry cqe) {
        if(cqe == null)
            return;

        callQueueEntryListView.showButtonsForCallQueueEntry(cqe);
        // A read mark is sent only for unread entries, so repeated clicks on a read entry send
        // nothing.
        if(cqe.isReaded() == false)
            callQueueEntryService.markAsRead(cqe);
    }

    public FilteredList<CallQueueEntry> getCallQueueFilteredList() {
        return filteredCallQueueEntries;
    }

    public SortedList<CallQueueEntry> getCallQueueSortedList() {
        return sortedCallQueueEntries;
    }

    public void setPredicate(Predicate<? super CallQueueEntry> predicate) {
        // The method reference creates a new predicate object on each call, so the filtered list
        // re-evaluates even when the same predicate is passed in.
        filteredCallQueueEntries.setPredicate(predicate::test);
    }
}
