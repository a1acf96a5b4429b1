/*
 * Shows the cross-server connections in a table and keeps them in step with the server, the
 * channel plugin and UnitedCalls. All rows live in one observable list. Server reads replace it,
 * and dialog results add, patch or remove single rows after the connection service confirms them.
 * A SortedList orders the list by name for the table. Channel events refresh the rows that
 * reference a channel on a local trunk and pass temporary-channel LIO ids to UnitedCalls.
 * UnitedCalls reaches back through the inner ClientHost adapter for scheduling, notifications and
 * snapshots of channels and connections. start() registers the channel listener and starts the
 * service; stop() undoes both and shuts down the scheduler.
 */
package norvivex.plugins.dguc.cross_server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.function.IntPredicate;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SeparatorMenuItem;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.ptt.MyCallsOwnership;
import norvivex.model.Channel;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionService;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkService;
import norvivex.plugins.dguc.dialogs.CSCommunicationEditDialog;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.EmptyEntity;
import norvivex.plugins.notificationpane.entityes.FPTTDragAndDropEntity;

import static norvivex.plugins.dguc.DGUCPlugin.getResourceByName;

public class CSConnectionsController implements ChannelServiceListener {

    private static final Logger logger = LoggerFactory.getLogger(CSConnectionsController.class.getName());

    private final CSTrunkService crossServerTrunkService;
    private final CSConnectionService crossServerConnectionService;
    private final CSConnectionsTable csConnectionsTable = new CSConnectionsTable();
    private final UnitedCalls unitedCalls;
    /**
     * Single daemon thread that runs the tasks UnitedCalls schedules through ClientHost.later, so
     * those tasks never run in parallel and never keep the JVM alive. The field is final and
     * stop() shuts it down, so after a stop every later() call is rejected and dropped.
     */
    private final ScheduledExecutorService laterExecutor =
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "united-call-later");
                t.setDaemon(true);
                return t;
            });
    /**
     * Every change to the rows goes to this source list. The sorted view below is read-only and
     * follows the list's changes.
     */
    private final ObservableList<CSConnectionDto> crossServerConnections = FXCollections.observableArrayList();
    /**
     * Orders rows by name with compareTo, so each connection needs a non-null name.
     */
    private final SortedList<CSConnectionDto> sortedList =
            new SortedList<>(crossServerConnections, (o1, o2) -> o1.getName().compareTo(o2.getName()));

    private VBox vBoxView;
    /**
     * Non-null only while timed auto refresh is active. Starting a new period or doing a manual
     * refresh cancels it.
     */
    private Timer refreshTimer = null;
    /**
     * Set by start() and stop(). The auto refresh task reads it so that it cancels itself once the
     * controller is stopped.
     */
    private boolean started;

    public ObservableList<CSConnectionDto> getCrossServerConnections() {
        return crossServerConnections;
    }

    public CSTrunkService getCrossServerTrunkService() {
        return crossServerTrunkService;
    }

    public CSConnectionService getCrossServerConnectionService() {
        return crossServerConnectionService;
    }

    public UnitedCalls getUnitedCalls() {
        return unitedCalls;
    }

    /**
     * Creates the connection service over the given local hole and trunk services, and builds the
     * view at once, so getView() returns a usable pane even before start().
     */
    public CSConnectionsController(CSLocalHoleService localHoleService, CSTrunkService crossServerTrunkService) {
        this.crossServerTrunkService = crossServerTrunkService;
        this.crossServerConnectionService = new CSConnectionService(localHoleService, crossServerTrunkService);
        // Looks up a trunk by id and applies the trunk service's local filter. applyServerChange
        // and isInAConnection use the same test inline.
        IntPredicate isLocalTrunk = id -> crossServerTrunkService.localTrunkFilter(crossServerTrunkService.getExistedById(id));
        this.unitedCalls = new UnitedCalls(
                crossServerConnectionService,
                crossServerConnectionService::readForMerge,
                isLocalTrunk,
                new ClientHost());
        buildView();
    }

    private void buildView() {
        // Columns are created before items are attached, so rows render with every column at once.
        csConnectionsTable.initializeColumns();
        csConnectionsTable.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        VBox.setVgrow(csConnectionsTable, Priority.ALWAYS);
        vBoxView = new VBox(csConnectionsTable);
        // The table displays the name-ordered view. Rows added to or removed from
        // crossServerConnections show up in name order with no further call.
        csConnectionsTable.setItems(sortedList);
        csConnectionsTable.setOnMouseClicked(this::onTableMouseClicked);
    }

    /**
     * A double click on a selected row opens the edit dialog. It passes null for both the event
     * and the drag points, since actionEdit only needs the selection.
     */
    private void onTableMouseClicked(javafx.scene.input.MouseEvent mouseEvent) {
        CSConnectionDto selectedItem = csConnectionsTable.getSelectionModel().getSelectedItem();
        if (mouseEvent.getClickCount() == 2 && selectedItem != null) {
            actionEdit(null, null);
        }
    }

    public Pane getView() {
        return vBoxView;
    }

    /**
     * The table shows the list from the start, so it stays empty until the server answers; a
     * failure clears the list instead, and a later refresh fills it.
     */
    public void start() {
        // The initial load happens before the listener is registered and before the service
        // starts. started is set before unitedCalls.onStarted(), so the auto refresh task sees the
        // controller as running by the time UnitedCalls begins.
        crossServerConnectionService.csGetAll(
                (requestCode, connections) -> {
                    crossServerConnections.setAll(connections);
                    csConnectionsTable.setItems(sortedList);
                },
                (reason) -> crossServerConnections.clear());
        Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).addListener(this);
        crossServerConnectionService.start();
        started = true;
        unitedCalls.onStarted();
    }

    public void stop() {
        // shutdownNow drops any delayed UnitedCalls tasks that are still pending.
        laterExecutor.shutdownNow();
        crossServerConnectionService.stop();
        Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class).removeListener(this);
        started = false;
    }

    /**
     * Opens the edit dialog with no connection, which creates a new one, optionally filled with
     * dragged points. showAndWait blocks until the dialog closes. Only a confirmed server add
     * appends the returned connection; a failure is logged and shown.
     */
    public void actionNew(ActionEvent event, Collection<CSConnectionDto.CSConnectionPointDto> drag) {
        CSCommunicationEditDialog csCommunicationEditDialog = new CSCommunicationEditDialog(
                null, drag, crossServerConnectionService, crossServerTrunkService);
        Optional<CSConnectionDto> result = csCommunicationEditDialog.showAndWait();
        if (result.isPresent()) {
            crossServerConnectionService.csAdd(result.get(),
                    crossServerConnections::add,
                    (message) -> {
                        logger.error(message);
                        Globals.NOTIFICATION_MANAGER.error(message);
                    });
        }
    }

    /**
     * Edits the selected row. On success it copies name, priority and points into the existing row
     * object, keeping its identity and selection, then redraws the table, because changing fields
     * inside an item does not fire a list change. Errors are shown but not logged.
     */
    public void actionEdit(ActionEvent event, Collection<CSConnectionDto.CSConnectionPointDto> drag) {
        CSConnectionDto selectedItem = csConnectionsTable.getSelectionModel().getSelectedItem();
        if (selectedItem == null) return;
        CSCommunicationEditDialog csCommunicationEditDialog =
                new CSCommunicationEditDialog(selectedItem, drag, crossServerConnectionService, crossServerTrunkService);
        Optional<CSConnectionDto> result = csCommunicationEditDialog.showAndWait();
        if (result.isPresent()) {
            crossServerConnectionService.csUpdate(result.get(),
                    csConnectionDetails -> {
                        selectedItem.setName(csConnectionDetails.getName());
                        selectedItem.setPriority(csConnectionDetails.getPriority());
                        selectedItem.setPoints(csConnectionDetails.getPoints());
                        csConnectionsTable.refresh();
                    },
                    (message) -> Globals.NOTIFICATION_MANAGER.error(message));
        }
    }

    /**
     * Deletes the selected row only after the user confirms. The same row object leaves the list
     * once the server reports success.
     */
    public void actionRemove(ActionEvent actionEvent) {
        CSConnectionDto selectedItem = csConnectionsTable.getSelectionModel().getSelectedItem();
        if (selectedItem == null) return;
        if (Globals.NOTIFICATION_MANAGER.showConfirmationDialog(getResourceByName("communication_delete_dialog"),
                getResourceByName("communication_delete_sure"), "")) {
            crossServerConnectionService.csDelete(selectedItem.getId(),
                    () -> crossServerConnections.remove(selectedItem),
                    (message) -> {
                        logger.error(message);
                        Globals.NOTIFICATION_MANAGER.error(message);
                    });
        }
    }

    /**
     * Reloads every connection from the server and keeps the selection across the replacement. The
     * previously selected id is matched in the new data: if row id 7 was selected, the new object
     * with id 7 is selected afterwards. The list update runs on the FX thread, and any error it
     * throws is dropped.
     */
    public void actionRefresh(ActionEvent event) {
        crossServerConnectionService.csGetAll(
                (requestCode, connections) -> {
                    CSConnectionDto selectedItem = csConnectionsTable.getSelectionModel().getSelectedItem();
                    if(selectedItem != null) {
                        for (CSConnectionDto item : connections) {
                            if (item.getId().equals(selectedItem.getId())) {
                                selectedItem = item;
                                break;
                            }
                        }
                    }
                    // Effectively final copy for the lambda. It stays null when nothing was
                    // selected or the selected id is gone, and select(null) then leaves the table
                    // unselected.
                    CSConnectionDto si = selectedItem;
                    Platform.runLater(() -> {
                        try {
                            crossServerConnections.setAll(connections);
                            csConnectionsTable.getSelectionModel().select(si);
                        } catch (Exception ignored) {}
                    });
                },
                (reason) -> crossServerConnections.clear());
    }

    /**
     * Refreshes once and ends any auto refresh. It restores the button's plain label, removes its
     * tooltip and clears the flash style.
     */
    public void actionRefreshAndStopAuto(Button button) {
        actionRefresh(null);
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        button.setText(Globals.getLocalisedString("refresh"));
        button.setTooltip(null);
        Platform.runLater(() -> button.getStyleClass().remove("on-refreshing"));
    }

    /**
     * A secondary click opens a menu beside the button: a one-off refresh that also stops auto
     * refresh, or auto refresh every 30 or 60 seconds. Any other button does nothing here.
     */
    public void mouseRefresh(MouseEvent mouseEvent) {
        if (mouseEvent.getButton() == MouseButton.SECONDARY) {
            MenuItem miUpdate = new MenuItem(Globals.getLocalisedString("refresh"));
            miUpdate.setOnAction(e -> actionRefreshAndStopAuto((Button) mouseEvent.getSource()));
            MenuItem mi30sec = new MenuItem(getResourceByName("auto-refresh-30s"));
            mi30sec.setOnAction(e -> actionAutoRefresh((Button) mouseEvent.getSource(), mi30sec.getText(), 30));
            MenuItem mi1min = new MenuItem(getResourceByName("auto-refresh-1m"));
            mi1min.setOnAction(e -> actionAutoRefresh((Button) mouseEvent.getSource(), mi1min.getText(), 60));
            ContextMenu contextMenu = new ContextMenu(
                    miUpdate,
                    new SeparatorMenuItem(),
                    mi30sec,
                    mi1min
            );
            contextMenu.show((Node) mouseEvent.getSource(), Side.RIGHT, 0, 0);
        }
    }

    /**
     * Replaces any running timer, so at most one auto refresh timer exists. The first run comes
     * after one full period: i = 30 gives a 30,000 ms delay and then 30,000 ms between runs. The
     * button's tooltip shows the chosen menu text.
     */
    private void actionAutoRefresh(Button button, String text, int i) {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        button.setText(getResourceByName("auto-refresh"));
        button.setTooltip(new Tooltip(text));
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread. Once stop() has cleared started, the timer ends itself
                // instead of reloading.
                if (!started) {
                    refreshTimer.cancel();
                    refreshTimer = null;
                    return;
                }
                actionRefresh(null);
                // Briefly marks the button with the on-refreshing style. A short-lived thread
                // removes it again on the FX thread after about 300 ms.
                Platform.runLater(() -> {
                    button.getStyleClass().add("on-refreshing");
                    new Thread(() -> {
                        try {
                            Thread.sleep(300);
                        } catch (Exception ignored) {}
                        Platform.runLater(() -> button.getStyleClass().remove("on-refreshing"));
                    }).start();
                });
            }
        }, i * 1000L, i * 1000L);
    }

    /**
     * Selects by object equality, so only a row that is in the list becomes selected.
     */
    public void selectConnection(CSConnectionDto connectionDto) {
        csConnectionsTable.getSelectionModel().select(connectionDto);
    }

    /**
     * LIO call id of a temporary channel, or null when the channel is not
     * temporary or has no non-blank id.
     */
    static String lioUniqueIdOf(Channel channel) {
        if (channel == null || !channel.isTemporary()) {
            return null;
        }
        String id = channel.getConfig("lio_unique_id");
        return id == null || id.isBlank() ? null : id;
    }

    @Override
    public void onChannelAdded(Channel channel) {
        unitedCalls.onLioChannelAdded(channel.getId(), lioUniqueIdOf(channel));
        checkAllConnections(channel);
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        unitedCalls.onLioChannelChanged(lioUniqueIdOf(channel));
        checkAllConnections(channel);
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        if (isInAConnection(channel)) {
            actionRefresh(null);
        }
    }

    private void checkAllConnections(Channel channel) {
        if (isInAConnection(channel)) {
            csConnectionsTable.refresh();
        }
    }

    /**
     * Linear scan of every point of every connection. Points on non-local trunks and points with
     * no channel id never match, even when their channel id equals this channel's id.
     */
    private boolean isInAConnection(Channel channel) {
        for (CSConnectionDto connection : crossServerConnections) {
            for (CSConnectionDto.CSConnectionPointDto point : connection.getPoints()) {
                if (!crossServerTrunkService.localTrunkFilter(crossServerTrunkService.getExistedById(point.getTrunkId()))
                        || point.getChannelId() == null) {
                    continue;
                }
                if (point.getChannelId().equals(channel.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies a connection-list change pushed by the server (see
     * {@link CSConnectionEvents}) and refreshes the table when the list
     * changed. Returns whether the change was applied.
     */
    public boolean applyServerChange(CSConnectionEvents.Change change) {
        boolean changed = CSConnectionEvents.apply(crossServerConnections, change,
                trunkId -> crossServerTrunkService.localTrunkFilter(crossServerTrunkService.getExistedById(trunkId)));
        if (changed) {
            csConnectionsTable.refresh();
        }
        return changed;
    }

    /**
     * Wires {@link UnitedCalls} to the running controller: the scheduler,
     * this instance's view of the connections, notifications and refresh.
     */
    private final class ClientHost implements UnitedCalls.Host {
        @Override
        public void later(Runnable task, long delayMs) {
            try {
                laterExecutor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException ignored) {
                // Shutdown after a stop is benign.
            }
        }

        @Override
        public long now() {
            // Wall-clock milliseconds, not a monotonic clock.
            return System.currentTimeMillis();
        }

        @Override
        public long backupDelayMs() {
            // Random delay between 5 and 15 seconds.
            return 5_000 + ThreadLocalRandom.current().nextLong(10_000);
        }

        @Override
        public void listChanged() {
            // Re-read the server's connection list.
            actionRefresh(null);
        }

        @Override
        public String newUnitedCallName() {
            // The name ends with the System.nanoTime reading taken at creation.
            return "united call " + System.nanoTime();
        }

        @Override
        public ManualMerge.Feedback mergeFeedback() {
            // Builds a new feedback object on each call. It is given the notification manager, the
            // resource lookup, a tray popup for a connection name (skipped when the tray plugin is
            // absent) and a full list reload.
            return new ClientMergeFeedback(Globals.NOTIFICATION_MANAGER,
                    DGUCPlugin::getResourceByName,
                    connectionName -> {
                        NotificationPanePlugin notifications = Globals.SERVICE.getTrayNotifications();
                        if (notifications != null) {
                            notifications.showNotify(new FPTTDragAndDropEntity(connectionName, "", null));
                        }
                    },
                    () -> actionRefresh(null));
        }

        @Override
        public Collection<LioCallAutoMerge.CallChannel> callChannels() {
            // Lists only temporary channels that have a LIO id. Each entry carries the channel's
            // call workstation id, which may be null.
            List<LioCallAutoMerge.CallChannel> result = new ArrayList<>();
            for (Channel channel : visibleChannels()) {
                String lioId = lioUniqueIdOf(channel);
                if (lioId != null) {
                    result.add(new LioCallAutoMerge.CallChannel(
                            channel.getId(), lioId,
                            channel.getConfig("call_workstation_id")));
                }
            }
            return result;
        }

        @Override
        public String myWorkstationId() {
            // Workstation id of the user who is currently logged in.
            return MyCallsOwnership.workstationIdOf(
                    Globals.SERVICE.getUserManager().getCurrentUser());
        }

        @Override
        public void onFxThread(Runnable task) {
            Platform.runLater(task);
        }

        @Override
        public void autoMergeUnavailable(CrossConnectionReject reject) {
            // Logged and shown as a tray notification; the detail stays in the log.
            logger.warn("LIO calls are not merged automatically: {} ({})",
                    reject.userMessage(), reject.logText());
            Platform.runLater(() -> {
                NotificationPanePlugin notifications = Globals.SERVICE.getTrayNotifications();
                if (notifications != null) {
                    notifications.showNotify(new EmptyEntity(
                            DGUCPlugin.getResourceByName("lio_auto_merge_unavailable")));
                }
            });
        }

        @Override
        public Collection<CSConnectionDto> knownConnections() {
            // Returns a copy, so the caller can iterate it while the FX thread changes the live
            // list.
            return new ArrayList<>(crossServerConnections);
        }

        @Override
        public Collection<String> lioCallsIn(String connectionName) {
            // The set holds each LIO id once, even if several channels share it. connectionName
            // must be non-null because equals is called on it.
            Set<String> ids = new HashSet<>();
            for (Channel channel : visibleChannels()) {
                String lioId = lioUniqueIdOf(channel);
                if (lioId != null && connectionName.equals(channel.getCrossServerConnectionName())) {
                    ids.add(lioId);
                }
            }
            return ids;
        }

        private List<Channel> visibleChannels() {
            ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
            // Returns an empty immutable list when the channel plugin is not loaded.
            return channelPlugin != null ? channelPlugin.getChannels() : java.util.List.of();
        }
    }
}
