/*
 * Provides a JavaFX dispatcher pane with a tabbed left side (online users, multichannels,
 * cross-server connections) and a channel tree on the right. Once registerObservers has run, it
 * receives channel, zone and user events from ChannelPlugin and the user manager. It mirrors these
 * into userList, which the list view shows filtered and sorted, and into channelMap, which maps
 * channel ids to tree items. Most changes reach the UI through Platform.runLater. Cells report
 * drags through setDragSource and setDragTarget, and initDialog then picks an action from the
 * source and target cell types. Actions become protobuf UserState or ACL messages sent through the
 * connection manager, or calls into ChannelPlugin and DGUCPlugin, while user channel moves are
 * debounced before channel counters are refreshed.
 */
package norvivex.plugins.dguc;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import de.vontis.vontis.NorvivexProto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SplitPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.CustomMouseCursor;
import norvivex.dc.UserListComponent;
import norvivex.dc.component.SearchBox;
import norvivex.model.Channel;
import norvivex.model.ChannelChangeListener;
import norvivex.model.MultiChannel;
import norvivex.model.User;
import norvivex.model.Zone;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.channel.ZoneServiceListener;
import norvivex.plugins.channel_jumping.ChannelJumpingPlugin;
import norvivex.plugins.dguc.cells.ChannelCell;
import norvivex.plugins.dguc.cells.MultiChannelCell;
import norvivex.plugins.dguc.cells.MultiChannelTreeViewItem;
import norvivex.plugins.dguc.cells.UserCell;
import norvivex.plugins.dguc.components.DGUCButton;
import norvivex.plugins.dguc.components.FilterableTreeItem;
import norvivex.plugins.dguc.cross_server.CSConnectionsController;
import norvivex.plugins.dguc.cross_server.cell.ConnectionExtendedInfoCell;
import norvivex.plugins.dguc.cross_server.cell.ConnectionNameCell;
import norvivex.plugins.dguc.cross_server.cell.ConnectionPriorityCell;
import norvivex.plugins.dguc.cross_server.service_connection.CSConnectionDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkService;
import norvivex.plugins.dguc.dialogs.ChannelMergeDialog;
import norvivex.plugins.dguc.dialogs.DGUCDialog;
import norvivex.plugins.dguc.dialogs.MultiChannelDialog;
import norvivex.plugins.dguc.dialogs.ReleaseDialog;
import norvivex.plugins.dguc.dialogs.UserMoveDialog;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.emergencydropper.EmergencyDropperPlugin;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.ChannelListeningEntity;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.rot_treeview.TreeItemPredicate;
import norvivex.plugins.rot_treeview.TreeViewActivity;
import norvivex.plugins.rot_treeview.TreeViewFilter;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.service.MessageType;
import norvivex.service.NorvivexService;

/**
 * Acts as listener for channel, zone, user and per-channel change events at once, so one instance
 * must be registered and unregistered as a whole through registerObservers and
 * unregisterObservers.
 */
public class DGUCPluginView extends BorderPane implements ChannelServiceListener, NorvivexService.UserObserver, ChannelChangeListener, ZoneServiceListener {
    /**
     * Values returned by getActiveTab; the users tab reports TAB_CHANNELS, so callers cannot tell
     * it apart from the channel tree.
     */
    public static final int TAB_CHANNELS = 0;
    public static final int TAB_MULTI_CHANNELS = 1;
    public static final int TAB_CROSS_CHANNELS = 2;

    private static final Logger logger = LoggerFactory.getLogger(DGUCPluginView.class.getName());
    /**
     * Debounce window in milliseconds: channel moves reported within 500 ms of the first pending
     * one are refreshed together by a single processUpdatedBufferedChannels run.
     */
    private static final double BUFFER_DELAY = 500;
    /**
     * Initial comparator for sortedUserList; processUpdatedBufferedChannels installs a fresh
     * instance of the same kind later, because setting a new comparator is what forces SortedList
     * to re-sort.
     */
    private static final UserListComponent.UserComparator userComparator = new UserListComponent.UserComparator(false);

    /**
     * Shared Gson instance used only by getUserIdsToAdd to turn a JSON array into a List of
     * Integer.
     */
    private static final Gson gson = new GsonBuilder().create();

    /**
     * Both plugins are fetched once while the field is initialised, so they must already be
     * registered with the plugin manager before this view is constructed.
     */
    private final PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
    private final ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
    /**
     * Channel ids whose user counters need refreshing; every access synchronizes on the set itself
     * because onUserUpdated can run on a non-FX thread while the timeline callback runs on the FX
     * thread.
     */
    private final Set<Integer> updatedChannelsBuffer = new HashSet<>();

    /**
     * Backing model for the user list; filteredUserList and sortedUserList are views over it, and
     * userIndexById stores positions inside this list, so its order matters.
     */
    private final ObservableList<User> userList = FXCollections.observableArrayList();
    /** Маппинг id пользователя -> позиция в userList для O(1) поиска. */
    private final Map<Integer, Integer> userIndexById = new ConcurrentHashMap<>();
    /**
     * FilteredList only re-tests items on list changes or when given a new predicate, so code that
     * changes the filter inputs calls setPredicate again with a fresh method reference.
     */
    private final FilteredList<User> filteredUserList = new FilteredList<>(userList, this::userPredicateMethod);
    private final SortedList<User> sortedUserList = new SortedList<>(filteredUserList, userComparator);
    /**
     * Tree items keyed by channel id, root included; postPoneAddChannel uses it to find parents,
     * and the merge and release dialogs receive it to offer parent channels.
     */
    private final HashMap<Integer, TreeItem<Channel>> channelMap = new HashMap<>();

    // this is to efficiently buffer multiple updates to UI, because when we moving user with broadcast channel or out of this channel, we called update twice:
    // one time for leaved channel, second time for entered channel. Both are processed together at debounce timeout.
    private volatile Timeline updatedUsersBufferTimeline;

    /**
     * Mouse event recorded by setDragSource; its button state picks dialog (primary) or direct
     * move (secondary) in the drop handlers, and buttonHandler resets it to null before each
     * button action.
     */
    private MouseEvent dragDetectEvent;
    /**
     * Cell where the drag started, compared by type in drawCursorView and initDialog.
     */
    private Object dragSource;
    /**
     * Cell under the pointer; setDragTarget accepts only null or the six known cell types.
     */
    private Object dragTarget;

    private TreeView<Channel> channelTreeView;
    private TreeView<MultiChannelTreeViewItem> multiChannelView;
    private ListView<User> userListView;
    private DGUCButton mergeButton;
    private DGUCButton releaseButton;
    private DGUCButton selectUsersByChannelButton;
    private DGUCButton selectUsersButton;
    private DGUCButton startListeningButton;
    private DGUCButton stopListeningButton;
    private DGUCButton releaseMultiChannel;
    private DGUCButton removeChannelFromMulti;
    private DGUCButton manageMultiChannels;

    /**
     * Its tabs are not added during init; reInitWhenConnected fills them in once a current user
     * exists.
     */
    private TabPane leftPane;
    private Tab tabMultiChannels;
    private Tab tabCrossServer;
    private Tab tabUsers;
    /**
     * Set either when the real root channel arrives or when postPoneAddChannel has to create a
     * placeholder; its predicate property drives zone filtering of the channel tree.
     */
    private FilterableTreeItem<Channel> rootNode;
    /**
     * Channel ids of the selected zone; any change to this set invalidates objectBinding, which
     * then builds a new TreeViewFilter predicate from it.
     */
    private final ObservableSet<Integer> observableIds = FXCollections.observableSet();
    private final ObjectBinding<TreeItemPredicate<Object>> objectBinding = Bindings.createObjectBinding(new TreeViewFilter(), observableIds);

    private SearchBox searchBox = new SearchBox(DGUCPlugin.getResourceByName("enter_user_name"));

    /**
     * Three action button rows: controlBox starts with the user and channel rows, and tab
     * selection handlers swap the user or multichannel row in at index 0.
     */
    private HBox channelActionBox;
    private HBox userActionBox;
    private HBox multichannelActionBox;

    /**
     * One handler serves all nine action buttons and branches on which button fired. Clearing
     * dragDetectEvent first matters for merging: with a null event, mergeChannels takes the dialog
     * branch instead of reusing the button state of an earlier drag.
     */
    private final EventHandler<ActionEvent> buttonHandler = event -> {
        dragDetectEvent = null;
        if (event.getSource().equals(mergeButton)) {
            // A null target lets the merge dialog ask which parent channel the users should go to.
            mergeChannels(null);
        } else if (event.getSource().equals(releaseButton)) {
            // Dereferences the selected item without a check; this relies on the release button
            // being enabled only when a selected item exists (see the selectedItemProperty
            // listener in buildChannelTree).
            releaseChannel(channelTreeView.getSelectionModel().getSelectedItem().getValue());
        } else if (event.getSource().equals(selectUsersByChannelButton)) {
            // Safe to dereference because this button's disable property is bound to the selection
            // being null.
            selectUsersByChannel(channelTreeView.getSelectionModel().getSelectedItem().getValue());
        } else if (event.getSource().equals(selectUsersButton)) {
            selectUsers();
        } else if (event.getSource().equals(startListeningButton) || event.getSource().equals(stopListeningButton)) {
            // Channels carrying video data are skipped, the same rule checkSelections uses to
            // enable these buttons.
            List<TreeItem<Channel>> channelTreeItems = channelTreeView.getSelectionModel().getSelectedItems();
            List<Channel> channels = new ArrayList<>();
            for (TreeItem<Channel> treeItem : channelTreeItems) {
                if (treeItem.getValue() != null && !treeItem.getValue().hasVideoData())
                    channels.add(treeItem.getValue());
            }
            // Start and stop share this path; the boolean is true only for the start button.
            startStopChannelListening(event.getSource().equals(startListeningButton), userListView.getSelectionModel().getSelectedItems(), channels);
        }
        else if (event.getSource().equals(releaseMultiChannel)) {
            TreeItem<MultiChannelTreeViewItem> selectedItem = multiChannelView.getSelectionModel().getSelectedItem();
            if (selectedItem != null && selectedItem.getValue() != null) {
                // Target id -1 is the value this class uses to take channels out of a
                // multichannel; here every channel of the selected multichannel is passed, which
                // empties it.
                channelPlugin.putChannelToMultichannel(selectedItem.getValue().getMultiChannel().getChannels(), -1);
            }
        } else if (event.getSource().equals(removeChannelFromMulti)) {
            TreeItem<MultiChannelTreeViewItem> selectedItem = multiChannelView.getSelectionModel().getSelectedItem();
            if (selectedItem != null && selectedItem.getValue() != null) {
                // A child row carries a channel, while a multichannel header row has a null
                // channel, so only child rows are detached here.
                Channel channel = selectedItem.getValue().getChannel();
                if (channel != null) {
                    channelPlugin.putChannelToMultichannel(Collections.singletonList(channel.getId()), -1);
                }
            }
        } else if (event.getSource().equals(manageMultiChannels)) {
            manageMultiChannel();
        }

    };

    /**
     * Opens MultiChannelDialog with the selected non-temporary channels and, if a header row is
     * selected, its multichannel. The result map decides the action: if it has CHANNEL_IDS, those
     * channels go into MULTICHANNEL_ID; without CHANNEL_IDS, every channel of that multichannel is
     * detached with -1.
     */
    private void manageMultiChannel() {
        List<Channel> selChannels = channelTreeView.getSelectionModel().getSelectedItems().stream()
                .filter(tv -> !tv.getValue().isTemporary())
                .map(tv -> tv.getValue())
                .collect(Collectors.toList());

        TreeItem<MultiChannelTreeViewItem> selectedMultiChannelTV = multiChannelView.getSelectionModel().getSelectedItem();

        // Only rows that are direct children of the hidden root count as a chosen multichannel; if
        // a channel row under a multichannel is selected, the dialog opens with no multichannel.
        MultiChannelTreeViewItem multiChannelTI = selectedMultiChannelTV == null || !multiChannelView.getRoot().getChildren().contains(selectedMultiChannelTV)?
                null : selectedMultiChannelTV==null? null : selectedMultiChannelTV.getValue();

        MultiChannel multiChannel = multiChannelTI==null? null : multiChannelTI.getMultiChannel();

        MultiChannelDialog dialog = new MultiChannelDialog(channelPlugin, multiChannel, selChannels);

        Optional<Map<MultiChannelDialog.DialogKeys, Object>> result = dialog.showAndWait();

        result.ifPresent(map -> {
            Integer mcId = (Integer) map.get(MultiChannelDialog.DialogKeys.MULTICHANNEL_ID);
            if (map.containsKey(MultiChannelDialog.DialogKeys.CHANNEL_IDS)) {
                // Unchecked cast; the code expects the dialog to store a List of Integer under
                // this key.
                List<Integer> cIds = (List<Integer>) map.get(MultiChannelDialog.DialogKeys.CHANNEL_IDS);
                // Не добавляем в несуществующий мультиканал!!!
                if (mcId != null && cIds.size() > 0) {
                    channelPlugin.putChannelToMultichannel(cIds, mcId);
                }
            } else {
                // вытаскиваем все каналы из мультиканала
                MultiChannel mc = channelPlugin.getMultiChannel(mcId);
                // getMultiChannel may return null for an unknown id, in which case nothing is
                // sent.
                if (mc != null) {
                    channelPlugin.putChannelToMultichannel(mc.getChannels(), -1);
                }
            }
        });
    }

    /**
     * All construction is delegated to init; listeners are not registered here, so no events
     * arrive until registerObservers is called.
     */
    public DGUCPluginView(CSConnectionsController csConnectionsController) {
        init(csConnectionsController);
    }

    /**
     * The order of steps matters: the buttons must exist before buildChannelTree, whose selection
     * listeners reference mergeButton and releaseButton. userListView must exist before
     * buildUserBox places it, and buildControlBox groups the buttons into their rows.
     */
    private void init(CSConnectionsController csConnectionsController) {
        setId("dgucPlugin");
        setPadding(new Insets(5, 0, 0, 0));

        mergeButton = new DGUCButton(DGUCPlugin.getResourceByName("merge_channels"), buttonHandler, false);
        releaseButton = new DGUCButton(DGUCPlugin.getResourceByName("release_channels"), buttonHandler, false);
        selectUsersByChannelButton = new DGUCButton(DGUCPlugin.getResourceByName("select_users_by_channel"), buttonHandler, false);
        selectUsersButton = new DGUCButton(DGUCPlugin.getResourceByName("select_users"), buttonHandler, true);
        startListeningButton = new DGUCButton(DGUCPlugin.getResourceByName("start_listening"), buttonHandler, false);
        stopListeningButton = new DGUCButton(DGUCPlugin.getResourceByName("stop_listening"), buttonHandler, false);
        releaseMultiChannel = new DGUCButton(DGUCPlugin.getResourceByName("release_multi_channel"), buttonHandler, false);
        removeChannelFromMulti = new DGUCButton(DGUCPlugin.getResourceByName("remove_channel_from_multi"), buttonHandler, false);
        manageMultiChannels = new DGUCButton(DGUCPlugin.getResourceByName("manage_multi_channels"), buttonHandler, false);
        // This button is enabled right away, and the multichannel selection listener enables it
        // again on every change, so it works even when nothing is selected.
        manageMultiChannels.setDisable(false);

        channelTreeView = buildChannelTree();
        userListView = buildUserListView();

        tabUsers = new Tab(DGUCPlugin.getResourceByName("tab_users"));
        tabUsers.setContent(buildUserBox());
        tabUsers.setClosable(false);

        tabMultiChannels = new Tab(DGUCPlugin.getResourceByName("tab_multi_channels"));
        tabMultiChannels.setContent(buildMultiChannelBox());
        tabMultiChannels.setClosable(false);

        tabCrossServer = new Tab(DGUCPlugin.getResourceByName("tab_cross_server"));
        tabCrossServer.setContent(buildCrossServerBox(csConnectionsController));
        tabCrossServer.setClosable(false);
        // Each time the cross-server tab becomes selected the connection list is refreshed; being
        // deselected does nothing.
        tabCrossServer.setOnSelectionChanged(event -> {
            if (tabCrossServer.isSelected()) {
                csConnectionsController.actionRefresh(null);
            }
        });

        leftPane = new TabPane();
        leftPane.setSide(Side.TOP);
        leftPane.setMinWidth(410);

        HBox controlBox = buildControlBox();

        // The binding keeps this button disabled whenever the channel tree has no selected item,
        // which protects the unchecked getSelectedItem call in buttonHandler.
        selectUsersByChannelButton.disableProperty().bind(channelTreeView.getSelectionModel().selectedItemProperty().isNull());

        SplitPane sp = new SplitPane(leftPane, channelTreeView);
        sp.setOrientation(Orientation.HORIZONTAL);
        // The left tab pane gets 65 percent of the width and the channel tree the rest.
        sp.setDividerPosition(0, 0.65);

        setCenter(sp);
        setBottom(controlBox);

        // Removing before adding keeps userActionBox from appearing twice; when the tab is
        // deselected, only the remove runs.
        tabUsers.setOnSelectionChanged((Event tab) -> {
            controlBox.getChildren().remove(userActionBox);
            if (((Tab)tab.getSource()).isSelected())
                controlBox.getChildren().add(0, userActionBox);
        });

        tabMultiChannels.setOnSelectionChanged((Event tab) -> {
            controlBox.getChildren().remove(multichannelActionBox);
            if (((Tab)tab.getSource()).isSelected())
                controlBox.getChildren().add(0, multichannelActionBox);
        });

        // Replays multichannels that already exist so the multichannel tab is filled without
        // waiting for update events; each call posts its own runLater.
        for (MultiChannel multiChannel : channelPlugin.getMultiChannels()) {
            onMultiChannelUpdated(multiChannel);
        }

        Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class).rebuildLocalCSHoleMap();
    }

    /**
     * Channel tree with multiple selection, whose cells get this view so they can report drags.
     * The selection listeners keep the merge, release and listening buttons in step with what is
     * selected.
     */
    private TreeView<Channel> buildChannelTree() {
        TreeView<Channel> treeView = new TreeView<>();

        treeView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        treeView.setCellFactory(channelTree -> new ChannelCell(this));
        treeView.getSelectionModel().getSelectedItems().addListener((ListChangeListener<? super TreeItem<Channel>>) change -> {
            // Merging needs at least two selected channels; with zero or one the button is
            // disabled.
            boolean disabled = treeView.getSelectionModel().getSelectedItems() == null || treeView.getSelectionModel().getSelectedItems().size() < 2;
            mergeButton.setDisable(disabled);

            // The listening buttons depend on both the channel and the user selection, so they are
            // recomputed here and again from the user list's listener.
            checkSelections();
        });

        // Release is offered only for temporary channels; a permanent or missing selection
        // disables it.
        treeView.getSelectionModel().selectedItemProperty().addListener((ChangeListener<TreeItem<Channel>>) (observable, oldChannel, newChannel) ->
                        releaseButton.setDisable(newChannel == null || !newChannel.getValue().isTemporary())
        );

        // A double click with an item selected selects that channel's users in the user list.
        treeView.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2 && treeView.getSelectionModel().getSelectedItem() != null) {
                selectUsersByChannel(treeView.getSelectionModel().getSelectedItem().getValue());
            }
        });

        return treeView;
    }

    /**
     * Enables both listening buttons only when at least one selected channel lacks video data and
     * at least one user is selected. Any exception is logged as a warning and the buttons keep
     * their previous state.
     */
    private void checkSelections() {
        try {
            List<TreeItem<Channel>> channelTreeItems = channelTreeView.getSelectionModel().getSelectedItems();
            boolean channelExists = false;
            for (TreeItem<Channel> treeItem : channelTreeItems) {
                if (treeItem.getValue() != null && !treeItem.getValue().hasVideoData()) {
                    channelExists = true;
                    break;
                }
            }

            ObservableList<User> selectedUsers = userListView.getSelectionModel().getSelectedItems();

            boolean userExists = false;
            // The loop only tests whether the selection is non-empty; it exits on its first
            // element.
            for (User selectedUser : selectedUsers) {
                userExists = true;
                break;
            }

            startListeningButton.setDisable(!channelExists || !userExists);
            stopListeningButton.setDisable(!channelExists || !userExists);
        } catch (Exception ex) {
            logger.warn(ex.getMessage());
        }
    }

    /**
     * The list shows sortedUserList, so what appears is userList after userPredicateMethod and the
     * comparator. A double click sends a UserState message carrying only the clicked user's id and
     * session.
     */
    private ListView<User> buildUserListView() {
        ListView<User> listView = new ListView<>();
        listView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        listView.setCellFactory(view -> new UserCell(this));
        listView.setItems(sortedUserList);
        listView.setPrefHeight(2000);

        listView.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2 && listView.getSelectionModel().getSelectedItem() != null) {
                User user = userListView.getSelectionModel().getSelectedItem();
                NorvivexProto.UserState.Builder userState = NorvivexProto.UserState.newBuilder()
                        .setUserId(user.getId()).setSession(user.getSession());
                Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, userState);
            }
        });

        // An invalidation listener is enough here, since checkSelections rereads both selections
        // from scratch.
        listView.getSelectionModel().getSelectedItems().addListener((InvalidationListener) i -> checkSelections());

        return listView;
    }

    /**
     * Hides users without a channel, then applies the search text as a case-sensitive substring
     * test on the name. For example, the filter "an" keeps "Jan" but drops "Anna", whose only
     * matching text is "An". A null filter keeps every user who has a channel.
     */
    private boolean userPredicateMethod(User user) {
        if (user.getChannel() == null)
            return false;

        String filterValue = searchBox.searchTextProperty().getValue();
        if (filterValue != null && !user.getName().contains(filterValue))
            return false;

        return true;
    }

    /**
     * Builds the bottom control row with the user actions first and the channel actions second;
     * the multichannel row is created here but only inserted by the tab selection handler.
     */
    private HBox buildControlBox() {
        channelActionBox = new HBox(mergeButton, releaseButton);
        userActionBox = new HBox(startListeningButton, stopListeningButton, selectUsersButton, selectUsersByChannelButton);
        multichannelActionBox = new HBox(manageMultiChannels, releaseMultiChannel, removeChannelFromMulti);

        HBox box = new HBox(2, userActionBox, channelActionBox);
        box.setPadding(new Insets(5, 0, 0, 0));
        box.setAlignment(Pos.CENTER_RIGHT);

        return box;
    }

    private VBox buildUserBox() {
        searchBox.setPadding(new Insets(0, 0, 5, 0));
        // Each text change installs a new predicate reference, which is what makes FilteredList
        // re-test every user.
        searchBox.searchTextProperty().addListener((InvalidationListener) event -> filteredUserList.setPredicate(this::userPredicateMethod));

        VBox userBox = new VBox(0, searchBox, userListView);
        userBox.setPadding(new Insets(0, 5, 0, 0));
        return userBox;
    }

    /**
     * The hidden root wraps MultiChannel(0). Its direct children are one header row per
     * multichannel, and their children are that multichannel's channels. initDialog uses the
     * root's multichannel when something is dropped on an empty row.
     */
    private Pane buildMultiChannelBox() {
        multiChannelView = new TreeView<>();
        multiChannelView.setShowRoot(false);
        multiChannelView.setRoot(new TreeItem<>(new MultiChannelTreeViewItem(new MultiChannel(0))));
        multiChannelView.setCellFactory(tree -> new MultiChannelCell(this));

        VBox.setVgrow(multiChannelView, Priority.ALWAYS);

        // Remove is enabled only for channel rows (non-null channel), and release only for header
        // rows (null channel). The manage button is re-enabled on every selection change.
        multiChannelView.getSelectionModel().getSelectedItems().addListener((ListChangeListener<? super TreeItem<MultiChannelTreeViewItem>>) change -> {
            TreeItem<MultiChannelTreeViewItem> selectedItem = multiChannelView.getSelectionModel().getSelectedItem();
            manageMultiChannels.setDisable(false);
            removeChannelFromMulti.setDisable(selectedItem == null ||
                    selectedItem.getValue() == null ||
                    selectedItem.getValue().getChannel() == null
            );
            releaseMultiChannel.setDisable(selectedItem == null ||
                    selectedItem.getValue() == null ||
                    selectedItem.getValue().getChannel() != null
            );
        });

        VBox multiCVBox = new VBox(multiChannelView);
        multiCVBox.setPadding(new Insets(0, 5, 0, 0));
        return multiCVBox;
    }

    /**
     * Builds the cross-server tab: a label, the controller's view in a scroll pane stretched to
     * fit, and a button row. Add and edit pass null connection points, unlike the drag-and-drop
     * path in initDialog.
     */
    private Node buildCrossServerBox(CSConnectionsController connectionViewController) {
        Label connectionsLabel = new Label(DGUCPlugin.getResourceByName("tab_cross_server_connections"));

        DGUCButton bAdd     = new DGUCButton(DGUCPlugin.getResourceByName("button_new"), (ActionEvent event) -> connectionViewController.actionNew(event, null), true);
        DGUCButton bEdit    = new DGUCButton(DGUCPlugin.getResourceByName("button_edit"), (ActionEvent event) -> connectionViewController.actionEdit(event, null), true);
        DGUCButton bRemove  = new DGUCButton(DGUCPlugin.getResourceByName("button_remove"), connectionViewController::actionRemove, true);

        Label space = new Label();
        // The refresh button gets both an action handler, which refreshes and stops automatic
        // refresh, and the controller's mouse handler.
        DGUCButton bRefresh = new DGUCButton(Globals.getLocalisedString("refresh"),
                (ActionEvent event) -> {
                    connectionViewController.actionRefreshAndStopAuto((Button) event.getSource());
                },
                connectionViewController::mouseRefresh,
                true);


        HBox.setHgrow(bAdd, Priority.NEVER);
        HBox.setHgrow(bEdit, Priority.NEVER);
        HBox.setHgrow(bRemove, Priority.NEVER);
        HBox.setHgrow(space, Priority.ALWAYS);
        HBox.setHgrow(bRefresh, Priority.NEVER);

        HBox hBoxAER = new HBox(bAdd, bEdit, bRemove);
        hBoxAER.setSpacing(1.0);
        hBoxAER.setPadding(new Insets(6));

        HBox hBoxRefresh = new HBox(bRefresh);
        hBoxRefresh.setPadding(new Insets(6));

        // Anchoring keeps the add/edit/remove group on the left edge and the refresh button on the
        // right edge as the pane resizes.
        AnchorPane.setLeftAnchor(hBoxAER,0d);
        AnchorPane.setRightAnchor(hBoxRefresh, 0d);

        AnchorPane connButtons = new AnchorPane(
                hBoxAER,
                hBoxRefresh
        );

        HBox.setHgrow(connButtons, Priority.ALWAYS);

        ScrollPane sp = new ScrollPane(connectionViewController.getView());
        VBox.setVgrow(sp, Priority.ALWAYS);
        sp.setFitToHeight(true);
        sp.setFitToHeight(true);
        sp.setFitToWidth(true);

        VBox connections = new VBox(connectionsLabel, sp, connButtons);
        connections.getStyleClass().add("cross-connections");

        return connections;
    }

    /**
     * Plain move without the deny ACL; used for secondary-button drags, merges and releases.
     */
    private void moveUsersToChannel(List<User> userList, Channel channel) {
        moveUsersToChannel(userList, channel, false);
    }

    /**
     * Handles each user separately through userMoveToChannel, so one user's failure to move does
     * not stop the others from being sent.
     */
    private void moveUsersToChannel(List<User> userList, Channel channel, boolean andForbid) {
        userList.forEach(user -> userMoveToChannel(channel, andForbid, user));
    }

    /**
     * First sends an ACL grant for the user on the target channel. When andForbid is set and the
     * user has a channel, it then sends a second ACL that denies the same value on the channel
     * being left. The actual move, a UserState with the new channel id, is sent only for online
     * users whose current channel the current user may release. An emergency on that user is
     * stopped first.
     */
    public static void userMoveToChannel(Channel channel, boolean andForbid, User user) {
        NorvivexProto.ACL.Builder acl = NorvivexProto.ACL.newBuilder();
        acl.setChannelId(channel.getId());

        // The grant is sent whether or not the user is online, so offline users still get the
        // target-channel ACL.
        acl.addAcls(NorvivexProto.ACL.ChanACL.newBuilder()
                .setUserId(user.getId())
                .setGrant(4)
        );

        Globals.SERVICE.getConnectionManager().sendMessage(MessageType.ACL, acl);

        // optionally deny the user re-entering the channel they are leaving
        if (andForbid && user.getChannel() != null) {
            acl = NorvivexProto.ACL.newBuilder();
            acl.setChannelId(user.getChannel().getId());
            acl.addAcls(NorvivexProto.ACL.ChanACL.newBuilder()
                    .setUserId(user.getId())
                    .setDeny(4));

            Globals.SERVICE.getConnectionManager().sendMessage(MessageType.ACL, acl);
        }

        if (user != null && user.isOnline() && EmergencyPlugin.isCurrentUserAllowedReleaseChannel(user.getChannel())) {
            // The emergency stop command goes out before the UserState move, so the move is not
            // sent while the user is still flagged as in emergency.
            if (EmergencyPlugin.isUserEmergency(user)) {
                EmergencyDropperPlugin emergencyDropperPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyDropperPlugin.class);
                emergencyDropperPlugin.sendEmergencyStopCommand(user);
            }

            NorvivexProto.UserState.Builder userState = NorvivexProto.UserState.newBuilder()
                    .setChannelId(channel.getId())
                    .setUserId(user.getId())
                    .setSession(user.getSession());
            Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, userState);
        }
    }

    /**
     * Moves each online user, whose channel the current user may release, to the channel
     * ChannelJumpingPlugin reports as previous or default. No ACL messages are sent on this path,
     * unlike userMoveToChannel.
     */
    private void moveUsersToPreviousChannel(List<User> userList) {
        userList.forEach(user -> {
            if (user != null && user.isOnline() && EmergencyPlugin.isCurrentUserAllowedReleaseChannel(user.getChannel())) {
                int channelId = ChannelJumpingPlugin.getPreviousOrDefaultChannelId(user);
                if (EmergencyPlugin.isUserEmergency(user)) {
                    EmergencyDropperPlugin emergencyDropperPlugin = Globals.SERVICE.getPluginManager().getPlugin(EmergencyDropperPlugin.class);
                    emergencyDropperPlugin.sendEmergencyStopCommand(user);
                }

                NorvivexProto.UserState.Builder userState = NorvivexProto.UserState.newBuilder()
                        .setChannelId(channelId)
                        .setUserId(user.getId())
                        .setSession(user.getSession());
                Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, userState);
            }
        });
    }

    /**
     * True only when the user has a channel and the permission plugin allows entering that channel
     * id.
     */
    private boolean userChannelIsPermit(User user) {
        return user.getChannel() != null &&
                permissionPlugin.canEnter(user.getChannel().getId());
    }

    /** Перестраивает userIndexById по текущему содержимому userList. */
    private void rebuildUserIndex() {
        // Clearing first drops ids of users no longer in the list; each remaining user then gets
        // its current position, which takes time proportional to the list size.
        userIndexById.clear();
        for (int i = 0; i < userList.size(); i++) {
            userIndexById.put(userList.get(i).getId(), i);
        }
    }

    /**
     * Merges a batch on the FX thread. Users already listed but not in the batch keep their order,
     * and batch users that pass isShownHere are appended. A batch user that fails isShownHere is
     * dropped even if it was listed before. Example: list [1,2,3] with batch {2 offline, 4 shown}
     * gives [1,3,4].
     */
    @Override
    public void onUsersAdded(Collection<User> users) {
        Platform.runLater(() -> {
            Set<Integer> incomingIds = new HashSet<>();
            for (User user : users) {
                incomingIds.add(user.getId());
            }
            List<User> merged = new ArrayList<>(userList.size() + users.size());
            for (User existing : userList) {
                if (!incomingIds.contains(existing.getId())) {
                    merged.add(existing);
                }
            }
            for (User user : users) {
                if (isShownHere(user)) {
                    merged.add(user);
                }
            }
            // setAll fires one change for the whole replacement, and the index must be rebuilt
            // because every position may have shifted.
            userList.setAll(merged);
            rebuildUserIndex();
        });
    }

    @Override
    public void onUserAdded(User user) {
        // A single addition goes through the update path, which appends the user when the id is
        // not yet indexed and the user is visible and has a channel.
        onUserUpdated(user);
    }

    /**
     * A user is listed only when online, visible, in a channel, and that channel is not a
     * forbidden emergency channel.
     */
    private static boolean isShownHere(User user) {
        return user.isOnline() && user.isVisible() && user.getChannel() != null
                && !EmergencyPlugin.isEmergencyChannelForbidden(user.getChannel().getId());
    }

    @Override
    public void onUsersIngested(Collection<User> users) {
        // The batch is copied on the calling thread, so later changes to the passed collection do
        // not affect what the FX task processes.
        List<User> batch = new ArrayList<>(users);
        Platform.runLater(() -> {
            List<User> fresh = new ArrayList<>(batch.size());
            for (User user : batch) {
                // Users already indexed, or not shown, go through onUserUpdated, which posts its
                // own runLater; those updates therefore run after this batch has been appended.
                if (!userIndexById.containsKey(user.getId()) && isShownHere(user)) {
                    fresh.add(user);
                    // Positions are reserved before addAll: with 5 users listed, the first fresh
                    // user is indexed at 5 and the second at 6, which matches the positions addAll
                    // gives them.
                    userIndexById.put(user.getId(), userList.size() + fresh.size() - 1);
                } else {
                    onUserUpdated(user);
                }
            }
            if (!fresh.isEmpty()) {
                userList.addAll(fresh);
            }
        });
    }

    /**
     * List changes run on the FX thread, while channel-change buffering below runs right away on
     * the calling thread. Invisible users are removed, users without a channel are replaced in
     * place if listed, and users with a channel are replaced or appended.
     */
    @Override
    public void onUserUpdated(User user) {
        Platform.runLater(() -> {
            if (!user.isVisible()) {
                // Используем userIndexById для O(1) вместо O(n) indexOf.
                Integer idx = userIndexById.get(user.getId());
                if (idx != null) {
                    // Removal shifts every later position, so the whole index is rebuilt
                    // afterwards.
                    userList.remove(idx.intValue());
                    rebuildUserIndex();
                }
            } else {
                if (user.getChannel() == null) {
                    Integer idx = userIndexById.get(user.getId());
                    if (idx != null) {
                        // A user without a channel is only replaced, never appended; the predicate
                        // then hides them from the view.
                        userList.set(idx, user);
                    }
                } else {
                    Integer idx = userIndexById.get(user.getId());
                    if (idx != null) {
                        // Replacing the slot, even with the same instance, fires a change that
                        // makes FilteredList re-test the user; this is needed when the instance
                        // was changed in place and is currently filtered out.
                        if (userList.get(idx) != user) {
                            userList.set(idx, user);
                        } else if (!filteredUserList.contains(user)) {
                            userList.set(idx, user);
                        }
                    } else {
                        // Unknown users with a channel are appended and indexed at the last
                        // position.
                        userList.add(user);
                        userIndexById.put(user.getId(), userList.size() - 1);
                    }
                }
            }
        });

        // Only channel moves feed the counter buffer; other updates end here.
        if (!user.isChannelChanged())
            return;

        synchronized (updatedChannelsBuffer) {
            // Both the new channel and, when the last channel id is zero or more, the previous one
            // are buffered, so a move refreshes the counters on both sides.
            if (user.getChannel() != null) {
                updatedChannelsBuffer.add(user.getChannel().getId());
            }

            if (user.getLastChannelId() >= 0) {
                updatedChannelsBuffer.add(user.getLastChannelId());
            }

            // A pending timeline means the ids just added join the current batch. Example: a move
            // from 3 to 5 at 0 ms and a join to 5 at 200 ms lead to one refresh of {3,5} at 500
            // ms.
            if (updatedUsersBufferTimeline != null)
                return;

            // The KeyFrame handler runs on the FX thread when the timeline finishes;
            // processUpdatedBufferedChannels resets the field to null so the next move starts a
            // new window.
            updatedUsersBufferTimeline = new Timeline(new KeyFrame(Duration.millis(BUFFER_DELAY), e -> processUpdatedBufferedChannels()));
            updatedUsersBufferTimeline.play();
        }
    }

    @Override
    public void onUserRemoved(User user) {
        // Finds the user by equality and writes it back into the same slot, firing a replace
        // change so the filtered and sorted views re-test it; the entry and userIndexById stay as
        // they are.
        Platform.runLater(() -> {
            int idx = userList.indexOf(user);
            if (idx >= 0)
                userList.set(idx, user);
        });
    }

    /**
     * Ignores channel ids already mapped and forbidden emergency channels. Video or FDX channels
     * with a dynamic_call_config are shown only if the config's userIdsToAdd holds the current
     * user's id. A root channel takes over the existing root item or becomes the root, and other
     * channels are attached later by postPoneAddChannel. Every added channel registers this view
     * as its change listener.
     */
    @Override
    public void onChannelAdded(Channel channel) {
        if (channelMap.containsKey(channel.getId()))
            return;

        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();

        if (EmergencyPlugin.isEmergencyChannelForbidden(channel.getId()))
            return;

        if (channel.hasVideoData() || channel.isFDX()) {
            String config = channel.getConfig("dynamic_call_config");
            // With no config, or no current user yet, the call channel is not filtered and is
            // shown.
            if (config != null) {
                if (currentUser != null) {
                    List<Integer> list = getUserIdsToAdd(config);
                    // A config without userIdsToAdd hides the channel.
                    if (list == null)
                        return;

                    // only show the call channel if the current user takes part in it
                    boolean participant = false;
                    for (Integer userId : list) {
                        if (userId == currentUser.getId()) {
                            participant = true;
                            break;
                        }
                    }

                    if (!participant)
                        return;
                }
            }
        }

        // If a root already exists, possibly the placeholder from postPoneAddChannel, only its
        // value is replaced, so children already attached stay in place.
        if (channel.getParentId() < 0) {    // root node
            if (channelTreeView.getRoot() != null) {
                channelTreeView.getRoot().setValue(channel);
            } else {
                rootNode = new FilterableTreeItem<>(channel);
                // Re-expands the root whenever it is collapsed, so the top level of the tree stays
                // open.
                rootNode.expandedProperty().addListener((ChangeListener<Boolean>) (observable, wasExpanded, isNowExpanded) -> {
                    if (!isNowExpanded) {
                        rootNode.setExpanded(true);
                    }
                });

                channelTreeView.setRoot(rootNode);
            }

            // The root is registered under its own id so that children naming it as parent find
            // it.
            channelMap.put(channel.getId(), channelTreeView.getRoot());

            channelTreeView.getRoot().setExpanded(true);
            ((FilterableTreeItem) channelTreeView.getRoot()).getInternalChildren().sort(TreeViewActivity.USER_GROUP_COMPARATOR);
        }
        else {
            // The item is mapped before it is attached, so children arriving in the meantime can
            // already find it as their parent.
            TreeItem<Channel> treeItem = new FilterableTreeItem<>(channel);
            channelMap.put(channel.getId(), treeItem);
            treeItem.setExpanded(true);

            // Starts with 7 retries; at 300 ms each, a child waits about 2.1 seconds for its
            // parent before falling back to the root.
            postPoneAddChannel(channel, treeItem, 7);
        }
        channel.addChannelChangeListener(this);
    }

    /**
     * this code needed because of channels comes in irregular order, but we want the all channels on their places.
     */
    private void postPoneAddChannel(Channel channel, TreeItem<Channel> treeItem, int counter) {
        // Once the parent is mapped, attaching and re-sorting happen on the FX thread; the parent
        // is looked up again inside runLater because it may have been removed in between.
        if (channelMap.containsKey(channel.getParentId())) {
            Platform.runLater(() -> {
                TreeItem<Channel> ti = channelMap.get(channel.getParentId());
                if (ti != null) {
                    ((FilterableTreeItem)ti).getInternalChildren().add(treeItem);
                    ((FilterableTreeItem)ti).getInternalChildren().sort(TreeViewActivity.USER_GROUP_COMPARATOR);
                }
            });
        }
        else if (counter > 0) {
            // Each retry starts a new thread that sleeps 300 ms and tries again with one less
            // retry; an interrupt ends the chain without attaching the item.
            new Thread(() -> {
                try {
                    Thread.sleep(300);
                    postPoneAddChannel(channel, treeItem, counter-1);
                } catch (InterruptedException ignored) {}
            }).start();
        }
        else {
            // With retries used up, the item goes under the root. If no root exists, a placeholder
            // Channel(0, "Main") marked as removed is created and mapped under id 0, so channels
            // whose parent is 0 can attach to it.
            if (channelTreeView != null) {
                if (channelTreeView.getRoot() == null) {
                    // No root channel is received yet, so a placeholder root channel 0 is created.
                    Channel rootChannel = new Channel(0, "Main");
                    rootChannel.setRemoved(true);
                    rootNode = new FilterableTreeItem<>(rootChannel);
                    rootNode.setExpanded(true);
                    rootNode.expandedProperty().addListener((ChangeListener<Boolean>) (observable, wasExpanded, isNowExpanded) -> {
                        if (!isNowExpanded) {
                            rootNode.setExpanded(true);
                        }
                    });

                    channelMap.put(0, rootNode);
                    // setRoot and the child insertion are posted in this order, so the root is in
                    // place before the child is added to it.
                    Platform.runLater(() -> channelTreeView.setRoot(rootNode));
                }

                Platform.runLater(() -> {
                    ((FilterableTreeItem) channelTreeView.getRoot()).getInternalChildren().add(treeItem);
                    ((FilterableTreeItem) channelTreeView.getRoot()).getInternalChildren().sort(TreeViewActivity.USER_GROUP_COMPARATOR);
                });
            }
        }
    }

    /**
     * Re-sorts the children of every mapped FilterableTreeItem and reapplies the user filter, so
     * it picks up changes to sort keys or filter inputs made elsewhere.
     */
    public void reorder() {
        for (TreeItem<Channel> groupTI : channelMap.values()) {
            if (groupTI instanceof FilterableTreeItem) {
                ((FilterableTreeItem)groupTI).getInternalChildren().sort(TreeViewActivity.USER_GROUP_COMPARATOR);
            }
        }

        filteredUserList.setPredicate(this::userPredicateMethod);
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        if (channel == null)
            return;

        // Setting the value on the existing item lets its cell re-render; ids that are not mapped
        // are ignored.
        TreeItem<Channel> treeItem = channelMap.get(channel.getId());
        if (treeItem != null) {
            treeItem.setValue(channel);
        }
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        if (channel == null)
            return;

        // The listener is detached first, so no change events from a removed channel reach this
        // view.
        channel.removeChannelChangeListener(this);

        int channelId = channel.getId();
        // Removing from the map before detaching the item means a repeated removal of the same
        // channel finds nothing and does nothing.
        TreeItem<Channel> treeItem = channelMap.remove(channelId);
        if (treeItem != null) {
            // Detaches from the mapped parent; if the parent is not mapped, for instance when the
            // item fell back to the root after retries, it is removed from the root's children
            // instead.
            TreeItem<Channel> parentTreeItem = channelMap.get(channel.getParentId());
            if (parentTreeItem != null) {
                ((FilterableTreeItem<Channel>) parentTreeItem).getInternalChildren().remove(treeItem);
            }
            else if (channelTreeView.getRoot() != null) {
                ((FilterableTreeItem<Channel>)channelTreeView.getRoot()).getInternalChildren().remove(treeItem);
            }
        }
    }

    @Override
    public void onMultiChannelUpdated(MultiChannel multiChannel) {
        // Runs on the FX thread. It finds the header row whose multichannel id matches, removes it
        // when the multichannel has no channels, and otherwise clears and rebuilds its children.
        // Example: multichannel 12 with channels [3,9], where 9 cannot be resolved, ends up with a
        // single child row for 3.
        Platform.runLater(() -> {
            ObservableList<TreeItem<MultiChannelTreeViewItem>> multiChannelItems = multiChannelView.getRoot().getChildren();
            Optional<TreeItem<MultiChannelTreeViewItem>> treeItemMultiChannel = multiChannelItems.stream()
                    .filter(ti -> ti.getValue().getMultiChannel().getId() == multiChannel.getId()).findFirst();

            if (multiChannel.getChannels().size() == 0) {
                treeItemMultiChannel.ifPresent(multiChannelTreeItem -> multiChannelView.getRoot().getChildren().remove(multiChannelTreeItem));
            } else {
                TreeItem<MultiChannelTreeViewItem> treeItem;
                if (treeItemMultiChannel.isPresent()) {
                    treeItem = treeItemMultiChannel.get();
                    // An existing row's children are rebuilt from scratch rather than compared, so
                    // the order follows getChannels.
                    treeItem.getChildren().clear();
                } else {
                    treeItem = new TreeItem<>(new MultiChannelTreeViewItem(multiChannel));
                    multiChannelView.getRoot().getChildren().add(treeItem);
                }

                for (Integer channelId : multiChannel.getChannels()) {
                    Channel channel = channelPlugin.getProbablyInvisibleChannel(channelId);
                    // Channel ids that getProbablyInvisibleChannel cannot resolve get no row.
                    if (channel != null) {
                        treeItem.getChildren().add(new TreeItem<>(new MultiChannelTreeViewItem(multiChannel, channel)));
                    }
                }
                treeItem.setExpanded(true);
            }
        });
    }

    @Override
    public void onChannelChanged(Channel channel, int field) {
        if (channel == null)
            return;

        for (TreeItem<MultiChannelTreeViewItem> child : multiChannelView.getRoot().getChildren()) {
            child.getValue();
        }

        // Only field code 7 leads to a repaint; every other code is ignored by this view.
        if (field == 7) {
            updateChannelColor(channel);
        }
    }

    /**
     * Refreshing both views makes every visible cell re-read its channel; the refresh is posted
     * because channel change events may arrive off the FX thread.
     */
    private void updateChannelColor(Channel channel) {
        Platform.runLater(() -> {
            multiChannelView.refresh();
            channelTreeView.refresh();
        });
    }

    @Override
    public void onZoneSelected(Zone zone) {
        // Zone events before any root item exists are dropped.
        if (rootNode == null)
            return;

        if (zone == null) {
            rootNode.predicateProperty().unbind();
        } else {
            // A non-null zone restricts the tree to its channel ids through the bound predicate.
            hideChannelsExcept(zone.getChannels());
        }
    }

    @Override
    public void onZonesUpdated() {
    }

    /**
     * Starts event delivery; ChannelPlugin gets this view twice, once per listener interface, and
     * the user manager once.
     */
    public void registerObservers() {
        channelPlugin.addListener((ChannelServiceListener) this);
        channelPlugin.addListener((ZoneServiceListener) this);
        Globals.SERVICE.getUserManager().registerUserObserver(this);
    }

    /**
     * The whole teardown is posted as one FX task: the channel listeners are removed, the
     * per-channel listeners detached, the user list and index cleared, and the user observer
     * unregistered last.
     */
    public void unregisterObservers() {
        // Все операции над JavaFX-UI и shared состоянием — внутри одного Platform.runLater.
        Platform.runLater(() -> {
            channelPlugin.removeListener((ChannelServiceListener) this);
            channelPlugin.removeListener((ZoneServiceListener) this);
            detachFromChannels();

            // Очищаем всё видимое состояние списка пользователей.
            userList.clear();
            userIndexById.clear();
            sortedUserList.clear();

            Globals.SERVICE.getUserManager().unregisterUserObserver(this);
        });
    }

    /**
     * Снимает все ChannelChangeListener этого view с каналов.
     *
     * Метод идемпотентен: повторный вызов — pure no-op, лишний {@code removeChannelChangeListener}
     * не приводит к сбоям.
     */
    void detachFromChannels() {
        // Iterates over a copy of the map values, so removals triggered elsewhere cannot disturb
        // the loop.
        for (TreeItem<Channel> treeItem : new ArrayList<>(channelMap.values())) {
            Channel channel = treeItem != null ? treeItem.getValue() : null;
            if (channel != null) {
                channel.removeChannelChangeListener(this);
            }
        }
        // Запасной проход по plugin'у каналов на случай дыр в channelMap.
        for (Channel channel : channelPlugin.getChannels()) {
            if (channel != null) {
                channel.removeChannelChangeListener(this);
            }
        }
    }

    /**
     * Replaces the zone ids, then rebinds the root predicate to objectBinding; clearing and
     * refilling the set invalidates the binding so TreeViewFilter gets the new ids.
     */
    private void hideChannelsExcept(Set<Integer> channelIds) {
        observableIds.clear();
        observableIds.addAll(channelIds);
        rootNode.predicateProperty().unbind();
        rootNode.predicateProperty().bind((ObjectBinding) objectBinding);
    }

    /**
     * Expects dragDetectEvent to have been set by setDragSource. After the permission check, a
     * primary-button drag opens UserMoveDialog, which creates a dynamic call or moves users with
     * the deny ACL. A secondary-button drag moves users at once without the deny ACL.
     */
    private void moveSelectedUsersToChannel(Channel channel) {
        if (notPermitToMove(channel)) return;
        if (dragDetectEvent.isPrimaryButtonDown()) {
            ObservableList<User> selectedUsers = userListView.getSelectionModel().getSelectedItems();

            // if nulls, then some user not in channel yet, so it is not important
            Optional<User> any = userListView.getSelectionModel().getSelectedItems()
                    .stream()
                    .filter(u -> u.getChannel() != null && u.getChannel().getId() != channel.getId())
                    .findAny();

            UserMoveDialog dialog = new UserMoveDialog(channel, any.isEmpty());
            Optional<Map<DGUCDialog.DialogKeys, String>> result = dialog.showAndWait();

            result.ifPresent(map -> {
                boolean makeDynamic = Boolean.parseBoolean(map.get(DGUCDialog.DialogKeys.MAKE_DYNAMIC));
                if (makeDynamic) {
                    DynamicCall dynamicCall = new DynamicCall();
                    // The call id is the current time in milliseconds as text, so two calls
                    // created in the same millisecond get the same id.
                    dynamicCall.setCallId(String.valueOf(System.currentTimeMillis()));
                    dynamicCall.setChannelName(map.get(DGUCDialog.DialogKeys.CHANNEL_NAME));
                    dynamicCall.setParentChannelId(channel.getId());
                    // The dynamic call is created only inside this non-null branch; the user ids
                    // exclude null entries.
                    if (selectedUsers != null) {
                        dynamicCall.setUserIdsToAdd(selectedUsers
                                .stream()
                                .filter(Objects::nonNull)
                                .map(User::getId)
                                .collect(Collectors.toList())
                        );

                        DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
                        dgucPlugin.createDynamicCall(dynamicCall, false);
                    }
                } else {
                    moveUsersToChannel(userListView.getSelectionModel().getSelectedItems(), channel, true);
                }
            });
        } else if (dragDetectEvent.isSecondaryButtonDown()) {
            moveUsersToChannel(userListView.getSelectionModel().getSelectedItems(), channel);
        }
    }

    /**
     * Collects every user in userList, including those hidden by the search filter, whose channel
     * is one of the selected channels. A null target, as from the merge button, or a
     * primary-button drag opens ChannelMergeDialog. A secondary-button drag moves the users
     * straight to the target. A drag event with neither button down does nothing.
     */
    private void mergeChannels(Channel targetChannel) {
        if (notPermitToMerge(targetChannel)) return;
        List<User> selectedChannelUsers = new ArrayList<>();

        channelTreeView.getSelectionModel().getSelectedItems().forEach(channel -> {
            // Empty rows or items without a value yield -1 and contribute no users.
            int channelId = channel != null ? (channel.getValue() != null ? channel.getValue().getId() : -1) : -1;
            if (channelId >= 0)
                selectedChannelUsers.addAll(userList.stream().filter(user -> user.getChannel() != null && user.getChannel().getId() == channelId).toList());
        });

        if (dragDetectEvent != null && !dragDetectEvent.isPrimaryButtonDown()) {
            if (dragDetectEvent.isSecondaryButtonDown()) {
                moveUsersToChannel(selectedChannelUsers, targetChannel);
            }
        } else {
            ChannelMergeDialog dialog = new ChannelMergeDialog(targetChannel, channelMap);
            Optional<Map<DGUCDialog.DialogKeys, String>> result = dialog.showAndWait();

            result.ifPresent(map -> {
                Channel parentChannel = targetChannel;
                // Without a drop target, the dialog returns the chosen parent channel id as text,
                // which is looked up in channelMap.
                if (targetChannel == null) {
                    TreeItem<Channel> treeItem = channelMap.get(Integer.parseInt(map.get(DGUCDialog.DialogKeys.PARENT_CHANNEL)));
                    parentChannel = treeItem.getValue();
                }

                boolean makeDynamic = Boolean.parseBoolean(map.get(DGUCDialog.DialogKeys.MAKE_DYNAMIC));
                if (makeDynamic) {
                    DynamicCall dynamicCall = new DynamicCall();
                    dynamicCall.setCallId(String.valueOf(System.currentTimeMillis()));
                    dynamicCall.setChannelName(map.get(DGUCDialog.DialogKeys.CHANNEL_NAME));
                    dynamicCall.setParentChannelId(parentChannel.getId());
                    // Every collected user goes into the dynamic call, unlike
                    // moveSelectedUsersToChannel, which uses the user list selection.
                    dynamicCall.setUserIdsToAdd(selectedChannelUsers.stream().map(User::getId).collect(Collectors.toList()));

                    DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
                    dgucPlugin.createDynamicCall(dynamicCall, false);
                } else {
                    moveUsersToChannel(selectedChannelUsers, parentChannel);
                }
            });
        }
    }

    private boolean notPermitToMove(Channel targetChannel) {
        return notPermitToMoveUsersToChannel(targetChannel);
    }

    /**
     * A null target passes here because the merge dialog will ask for the parent channel.
     */
    private boolean notPermitToMerge(Channel targetChannel) {
        if (targetChannel == null) {
            return false;
        }

        return notPermitToMoveUsersToChannel(targetChannel);
    }

    /**
     * Returns true after showing a warning in two cases: the target is a video channel, or the
     * target is one of the listed channel kinds and its permission value equals exactly the
     * constant below. Any other combination lets the move go ahead.
     */
    private boolean notPermitToMoveUsersToChannel(Channel targetChannel) {
        int targetChannelPermission = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class).getPermissions(targetChannel.getId());

        if (targetChannel.isVideo()) {
            String title = "";
            String message = Globals.NOTIFICATION_BUNDLE.getString("not_enaugh_video_text");

            Globals.NOTIFICATION_MANAGER.warning(title, message, () -> {
            });

            return true;
        } else if ((targetChannel.isVideoStream()
                || targetChannel.isBroadcast()
                || targetChannel.isFDX()
                || targetChannel.isPTV()
                || targetChannel.isPTVM())
                && targetChannelPermission == 134218558
        ) {
            String message = Globals.NOTIFICATION_BUNDLE.getString("not_enaugh_perms_header");
            String text = Globals.NOTIFICATION_BUNDLE.getString("not_enaugh_perms_text");
            Globals.NOTIFICATION_MANAGER.warning(message, text, () -> {
            });
            return true;
        }

        return false;
    }

    /**
     * Records the event and source cell and clears the target while redrawing the cursor at the
     * event's screen position. It returns false for a null event or when the current selection
     * involves a video call channel.
     */
    public boolean setDragSource(MouseEvent event, Object eventSource) {
        boolean enable = event != null && !sourceHaveVideoChannel(event);
        dragDetectEvent = event;
        dragSource = eventSource;

        // A null event redraws at position 0,0.
        setDragTarget(null, event == null ? 0 : event.getScreenX(), event == null ? 0 : event.getScreenY());
        return enable;
    }

    public void setDragTarget(Object dragTarget, double x, double y) {
        // Other objects leave the previous target unchanged, but the cursor is still redrawn at
        // the new position.
        if (dragTarget == null ||
                dragTarget instanceof UserCell ||
                dragTarget instanceof ChannelCell ||
                dragTarget instanceof MultiChannelCell ||

                dragTarget instanceof ConnectionNameCell ||
                dragTarget instanceof ConnectionExtendedInfoCell ||
                dragTarget instanceof ConnectionPriorityCell
        ) {
            this.dragTarget = dragTarget;
        }

        drawCursorView(x, y);
    }

    /**
     * Chooses the drag cursor and its caption from the source and target cells. The source label
     * comes from a user name, channel name or multichannel row title. Example: dragging user "Bob"
     * over channel "Ops", which is not a video channel, shows COPY with the move text, "Bob", the
     * to text and "Ops".
     */
    private void drawCursorView(double x, double y) {
        String textSource = "";
        MultiChannel multiChannelSource = null;
        if (dragSource == null) return;
        if (dragSource instanceof UserCell && ((UserCell) dragSource).getItem() != null) {
            textSource = ((UserCell) dragSource).getItem().getName();

        } else if (dragSource instanceof ChannelCell && ((ChannelCell) dragSource).getItem() != null) {
            textSource = ((ChannelCell) dragSource).getItem().getName();
        } else if (dragSource instanceof MultiChannelCell && ((MultiChannelCell) dragSource).getItem() != null) {
            // multiChannelSource is set only for multichannel sources; it decides the remove
            // captions when hovering over the channel tree.
            multiChannelSource = ((MultiChannelCell) dragSource).getItem() != null ? ((MultiChannelCell) dragSource).getItem().getMultiChannel() : null;
            textSource = ((MultiChannelCell) dragSource).getItem().getTitle();
        }

        // When CustomMouseCursor.dndItemIsNull holds for both sides, the cursor is shown with no
        // type and no text.
        if (CustomMouseCursor.dndItemIsNull(dragTarget) && CustomMouseCursor.dndItemIsNull(dragSource)) {
            CustomMouseCursor.getInstance().showCustomCursor(null, null, x, y);
        } else if ((CustomMouseCursor.dndItemIsNull(dragTarget)
                && !(dragTarget != null && dragTarget instanceof MultiChannelCell))
                && !(dragTarget != null && dragTarget instanceof ChannelCell && dragSource instanceof MultiChannelCell)
                || (dragSource instanceof UserCell && dragTarget instanceof ChannelCell && ((ChannelCell) dragTarget).getItem().isVideo())) {
            CustomMouseCursor.getInstance().showCustomCursor(CustomMouseCursor.CursorType.DENY,
                    new String[]{DGUCPlugin.getResourceByName("cursor_move"), textSource}, x, y);
        } else {

            String textTarget;
            // A user target gets a name only when the source is neither a user cell nor a channel
            // cell; those combinations fall through to the DENY branch at the end.
            if (dragTarget instanceof UserCell && ((UserCell) dragTarget).getItem() != null && !(dragSource instanceof UserCell) && !(dragSource instanceof ChannelCell)) {
                textTarget = ((UserCell) dragTarget).getItem().getName();
            } else if (dragTarget instanceof ChannelCell) {
                // A multichannel row over the channel tree means taking it out. A channel row,
                // whose title differs from its multichannel's title, names both the channel and
                // the multichannel it leaves, while a header row names just itself.
                if (multiChannelSource != null) {
                    if (!textSource.equals(multiChannelSource.getTitle())) {
                        CustomMouseCursor.getInstance().showCustomCursor(CustomMouseCursor.CursorType.COPY,
                                new String[]{DGUCPlugin.getResourceByName("cursor_remove"), textSource, DGUCPlugin.getResourceByName("cursor_from"), multiChannelSource.getTitle()}, x, y);
                    } else {
                        CustomMouseCursor.getInstance().showCustomCursor(CustomMouseCursor.CursorType.COPY,
                                new String[]{DGUCPlugin.getResourceByName("cursor_remove"), textSource}, x, y);
                    }
                    return;
                }
                textTarget = ((ChannelCell) dragTarget).getItem()!=null ? ((ChannelCell) dragTarget).getItem().getName() : "";
            } else if (dragTarget instanceof MultiChannelCell) {
                MultiChannelTreeViewItem itemTarget = ((MultiChannelCell) dragTarget).getItem();
                MultiChannel mcTarget = itemTarget != null ? itemTarget.getMultiChannel() : null;
                // Dropping a multichannel onto its own row is shown as DENY.
                if (multiChannelSource != null && multiChannelSource == mcTarget) {
                    CustomMouseCursor.getInstance().showCustomCursor(CustomMouseCursor.CursorType.DENY,
                            new String[]{DGUCPlugin.getResourceByName("cursor_move"), textSource, DGUCPlugin.getResourceByName("cursor_to"), mcTarget.getTitle()}, x, y);
                    return;
                }
                if (((MultiChannelCell) dragTarget).getItem() != null) {
                    textTarget = mcTarget != null ? mcTarget.getTitle() : "";
                } else {
                    // An empty multichannel row offers a new multichannel as the target label.
                    textTarget = DGUCPlugin.getResourceByName("new_multi_channel");
                }
            } 
            
            //Drag and drop on communication table
            else if (dragTarget instanceof ConnectionNameCell
                    || dragTarget instanceof ConnectionPriorityCell
                    || dragTarget instanceof ConnectionExtendedInfoCell) {
                // Table cells of the connection list: a row holding a connection shows its name,
                // and an empty row shows the new connection label.
                Object itemObject = ((TableCell) dragTarget).getItem();
                CSConnectionDto itemTarget = itemObject != null ? (CSConnectionDto) itemObject : null;
                CSConnectionDto saTarget = itemTarget;
                if(saTarget != null){
                    textTarget = saTarget.getName();
                } else {
                    textTarget = DGUCPlugin.getResourceByName("communication_new_dialog");
                }

            } else {//Drag and drop for any other type of object
                CustomMouseCursor.getInstance().showCustomCursor(CustomMouseCursor.CursorType.DENY,
                        new String[]{DGUCPlugin.getResourceByName("cursor_move"), textSource}, x, y);
                return;
            }
            CustomMouseCursor.getInstance().showCustomCursor(CustomMouseCursor.CursorType.COPY,
                    new String[]{DGUCPlugin.getResourceByName("cursor_move"), textSource, DGUCPlugin.getResourceByName("cursor_to"), textTarget}, x, y);
        }
    }

    /**
     * For a user cell source, true if any selected user's channel name starts with one of the two
     * call prefixes; for a channel cell source, true if any selected channel carries video data;
     * for any other source, false.
     */
    public boolean sourceHaveVideoChannel(MouseEvent event) {
        boolean enable = false;
        if (event.getSource() instanceof UserCell) {
            ObservableList<User> selectedUsers = userListView.getSelectionModel().getSelectedItems();
            for (User user : selectedUsers) {
                if (user.getChannel() != null && user.getChannel().getName()!= null &&
                        (user.getChannel().getName().startsWith("ptv call #") ||
                                user.getChannel().getName().startsWith("video call #"))) {
                    enable = true;
                }
            }
        } else if (event.getSource() instanceof ChannelCell) {
            ObservableList<TreeItem<Channel>> selectedChannels = channelTreeView.getSelectionModel().getSelectedItems();
            for (TreeItem<Channel> tNChannel : selectedChannels) {
                if (tNChannel.getValue() != null && tNChannel.getValue().hasVideoData()) {
                    enable = true;
                }
            }
        }
        return enable;
    }

    /**
     * Everything is reachable when there is no active zone or its id is negative. Otherwise the
     * target must be in the zone, or be temporary with its parent in the zone. Example: with zone
     * channels {10,11}, temporary channel 57 under parent 10 is accessible, and a null target is
     * not.
     */
    private boolean IsAccessibleChannel(Channel targetChannel) {
        Zone activeZone = channelPlugin.getActiveZone();
        return activeZone == null ||
                activeZone.getId() < 0 ||
                targetChannel != null && (
                        activeZone.getChannels().contains(targetChannel.getId()) ||
                                targetChannel.isTemporary() && activeZone.getChannels().contains(targetChannel.getParentId())
                );
    }

    /**
     * Runs when a drop completes: it resets the cursor, then acts on the recorded source and
     * target types. Combinations not matched below do nothing.
     */
    public void initDialog() {
        if (dragTarget == null && dragSource == null) return;
        CustomMouseCursor.getInstance().showCustomCursor(null, null, 0, 0);

        if (dragSource instanceof UserCell) {
            if (dragTarget instanceof ChannelCell) {
                Channel destChannel = ((ChannelCell) dragTarget).getItem();
                // A null destination counts as inaccessible when a zone is active, and the warning
                // then shows an empty name.
                if (!IsAccessibleChannel(destChannel)) {
                    String warningText = Globals.NOTIFICATION_BUNDLE.getString("channel_inaccessible");
                    Globals.NOTIFICATION_MANAGER.warning(String.format(warningText, destChannel!=null? destChannel.getName() : ""));
                    return;
                }
                if (destChannel != null) {

                    boolean canWeGoToChannel = false;

                    // The destination must also appear in ChannelPlugin's channel list; otherwise
                    // a Swing message dialog is shown instead of moving anyone.
                    List<Channel> channels = channelPlugin.getChannels();
                    for (Channel channel : channels) {
                        if (channel.getId() == destChannel.getId()) {
                            canWeGoToChannel = true;
                        }
                    }

                    if (canWeGoToChannel) {
                        moveSelectedUsersToChannel(destChannel);
                    } else {
                        JOptionPane.showMessageDialog(null, "The root channel is not available in this zone.");
                    }

                }

            }
        } else if ((dragSource instanceof ChannelCell) && (dragTarget instanceof ChannelCell)) {
                Channel targetChannel = ((ChannelCell) dragTarget).getItem();
            if (targetChannel == null)
                return;

            // Channels with video data are refused with the same inaccessible warning as channels
            // outside the zone.
            if (!IsAccessibleChannel(targetChannel) || targetChannel.hasVideoData()) {
                String warningText = Globals.NOTIFICATION_BUNDLE.getString("channel_inaccessible");
                Globals.NOTIFICATION_MANAGER.warning(String.format(warningText, targetChannel !=null? targetChannel.getName() : ""));
            } else {
                mergeChannels(targetChannel);
            }
        } else if ((dragSource instanceof ChannelCell) && (dragTarget instanceof UserCell)) {
            // A secondary-button drag stops listening and any other drag starts it, only for the
            // dropped-on user. All selected channels are passed, including video ones, which the
            // button path filters out.
            startStopChannelListening(!dragDetectEvent.isSecondaryButtonDown(),
                    Collections.singletonList(((UserCell) dragTarget).getItem()),
                    channelTreeView.getSelectionModel().getSelectedItems().stream().map(TreeItem::getValue).collect(Collectors.toList()));
        } else if (((dragSource instanceof ChannelCell) || (dragSource instanceof MultiChannelCell)) && (dragTarget instanceof MultiChannelCell)) {
            List<Integer> channelIds;
            if (dragSource instanceof ChannelCell) {
                ObservableList<TreeItem<Channel>> selectedChannels = channelTreeView.getSelectionModel().getSelectedItems();
                // When the source is a channel cell, every selected channel moves, not just the
                // dragged one.
                channelIds = selectedChannels.stream().map(ti -> ti.getValue().getId()).collect(Collectors.toList());
            } else {
                Channel channel = ((MultiChannelCell) dragSource).getItem() != null ? ((MultiChannelCell) dragSource).getItem().getChannel() : null;
                channelIds = channel != null ? Collections.singletonList(channel.getId()) : new ArrayList<>();
            }

            MultiChannelTreeViewItem targetMultiChannelItem = ((MultiChannelCell) dragTarget).getItem();
            MultiChannel targetMultiChannel;

            // An empty row targets the root's multichannel, built with id 0 in
            // buildMultiChannelBox.
            if (targetMultiChannelItem == null) {
                targetMultiChannel = multiChannelView.getRoot().getValue().getMultiChannel();
            } else {
                targetMultiChannel = targetMultiChannelItem.getMultiChannel();
            }

            int multiChannelId = targetMultiChannel.getId();
            channelPlugin.putChannelToMultichannel(channelIds, multiChannelId);
        } else if ((dragSource instanceof MultiChannelCell) && (dragTarget instanceof ChannelCell)) {
            MultiChannelTreeViewItem sourceItem = ((MultiChannelCell) dragSource).getItem();
            if (sourceItem == null)
                return;

            // dropping a multichannel entry onto the channel tree takes it out of the multichannel
            if (sourceItem.getChannel() != null) {
                // A channel row leaves its multichannel, while a header row detaches all of its
                // channels.
                channelPlugin.putChannelToMultichannel(Collections.singletonList(sourceItem.getChannel().getId()), -1);
            } else {
                channelPlugin.putChannelToMultichannel(sourceItem.getMultiChannel().getChannels(), -1);
            }
        } else if ((dragSource instanceof ChannelCell) && (dragTarget instanceof ConnectionNameCell || dragTarget instanceof ConnectionExtendedInfoCell || dragTarget instanceof ConnectionPriorityCell)) {
            DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
            CSTrunkService crossServerTrunkService = dgucPlugin.getCrossServerTrunkService();

            // Uses the first trunk accepted by localTrunkFilter; without one the drop does
            // nothing.
            Optional<Integer> localtrunkOptional = crossServerTrunkService.getObservableTrunks().stream()
                    .filter(crossServerTrunkService::localTrunkFilter)
                    .map(CSTrunkDto::getId)
                    .findFirst();

            if (localtrunkOptional.isEmpty())
                return;

            Channel sourceChannel = ((ChannelCell) dragSource).getItem();
            if (sourceChannel == null)
                return;

            CSConnectionDto connectionDto = (CSConnectionDto) ((TableCell) dragTarget).getItem();

            // send to connection dialog
            ArrayList<CSConnectionDto.CSConnectionPointDto> points = new ArrayList<>();
            // Points are built from DGUCPlugin's selected channels, all on the local trunk, rather
            // than only from the dragged channel.
            for (Channel ch : dgucPlugin.getSelectedChannels()) {
                CSConnectionDto.CSConnectionPointDto newPoint = new CSConnectionDto.CSConnectionPointDto();

                newPoint.setTrunkId(localtrunkOptional.get());
                newPoint.setChannelId(ch.getId());

                points.add(newPoint);
            }

            // An empty table row starts a new connection with these points; a filled row is
            // selected first and then opened for editing with them.
            if (connectionDto == null) {
                dgucPlugin.getCrossServerConnectionController().actionNew(null, points);
            }
            else {
                dgucPlugin.getCrossServerConnectionController().selectConnection(connectionDto);
                dgucPlugin.getCrossServerConnectionController().actionEdit(null, points);
            }
        }
    }

    /**
     * Releases a channel once the current user may release it. An outgoing Tetra call skips the
     * dialog with an empty result and only ends the call. Otherwise ReleaseDialog decides: a
     * dynamic call is removed; PARENT_CHANNEL moves the released users there; DEFAULT_CHANNEL
     * sends them back to their previous channels. With none of these keys, only the plugin
     * notification happens.
     */
    private void releaseChannel(Channel channel) {
        if (!EmergencyPlugin.isCurrentUserAllowedReleaseChannel(channel)) {
            return;
        }

        boolean outgoingTetraCall = SipBridgePlugin.isOutgoingTetraCallOn(channel);
        Optional<Map<DGUCDialog.DialogKeys, String>> result = outgoingTetraCall ?
                Optional.of(Map.of()) :
                new ReleaseDialog(channel, channelMap).showAndWait();

        result.ifPresent(map -> {
            List<User> releasedUsers = new ArrayList<>();
            // The users are collected before onChannelReleasedByDispatcher runs, so later user
            // updates cannot change who is moved.
            releasedUsers.addAll(
                    userList.stream().filter(u -> u.getChannel() != null && u.getChannel().getId() == channel.getId()).collect(Collectors.toList())
            );

            DGUCPlugin dgucPlugin = Globals.SERVICE.getPluginManager().getPlugin(DGUCPlugin.class);
            dgucPlugin.onChannelReleasedByDispatcher(channel);

            // завершить исходящий тетра-вызов, если диспетчер освобождает канал этого вызова
            if (outgoingTetraCall) {
                SipBridgePlugin.endOutgoingTetraCallOn(channel);
                return;
            }

            DynamicCall dynamicCall = dgucPlugin.getDynamicCall(channel);

            if (dynamicCall != null) {
                if (map.containsKey(DGUCDialog.DialogKeys.PARENT_CHANNEL)) {
                    int channelId = Integer.parseInt(map.get(DGUCDialog.DialogKeys.PARENT_CHANNEL));
                    TreeItem<Channel> treeItem = channelMap.get(channelId);
                    Channel parentChannel = treeItem.getValue();
                    // The chosen parent id is passed on to removeDynamicCall; without a parent,
                    // null is passed.
                    dgucPlugin.removeDynamicCall(dynamicCall.getCallId(), parentChannel != null ? parentChannel.getId() : null);
                } else {
                    dgucPlugin.removeDynamicCall(dynamicCall.getCallId(), null);
                }
            } else if (map.containsKey(DGUCDialog.DialogKeys.PARENT_CHANNEL)) {
                int cid = Integer.parseInt(map.get(DGUCDialog.DialogKeys.PARENT_CHANNEL));
                TreeItem<Channel> ti = channelMap.get(cid);
                Channel tc = ti.getValue();
                moveUsersToChannel(releasedUsers, tc);
            } else if (map.containsKey(DGUCDialog.DialogKeys.DEFAULT_CHANNEL)) {
                moveUsersToPreviousChannel(releasedUsers);
            }
        });
    }

    /**
     * Clears the selection, then selects the users of the given channel who are visible in
     * sortedUserList; users hidden by the search filter stay unselected. A null channel leaves the
     * selection untouched.
     */
    private void selectUsersByChannel(Channel channel) {
        if (channel != null) {
            userListView.getSelectionModel().clearSelection();
            sortedUserList.stream().filter(user -> {
                Channel userChannel = user != null ? user.getChannel() : null;
                return userChannel != null && userChannel.getId() == channel.getId();
            }).forEach(user -> userListView.getSelectionModel().select(user));
        }
    }

    private void selectUsers() {
        userListView.getSelectionModel().selectAll();
    }

    /**
     * Sends one UserState per online user and channel. A start encodes a channel id as itself, and
     * a stop encodes it as minus the id minus one, so stopping channel 0 sends -1 and stopping 5
     * sends -6. The builder is reused per user, so for channels [3,5] the first message lists [3]
     * and the second [3,5].
     */
    private void startStopChannelListening(boolean start, List<User> userList, List<Channel> channelList) {
        List<String> addressedUsers = new ArrayList<>();
        userList.stream().filter(user -> user != null && user.isOnline()).forEach(user -> {
            NorvivexProto.UserState.Builder userState = NorvivexProto.UserState.newBuilder();

            channelList.forEach(channel -> {
                userState.addListeningChannels(start ? (long) channel.getId() : -channel.getId() - 1);
                userState.setUserId(user.getId());
                userState.setSession(user.getSession());
                Globals.SERVICE.getConnectionManager().sendMessage(MessageType.UserState, userState);
            });

            // A user is named in the notification only when at least one channel was sent.
            if (!channelList.isEmpty()) {
                addressedUsers.add(user.getName());
            }
        });

        notifyListeningAssigned(start, addressedUsers,
                channelList.stream().map(Channel::getName).collect(Collectors.toList()));
    }

    /**
     * Logs the outcome as a warning in both cases. When either name list is empty, it returns
     * without a tray notification, and it also returns quietly when the tray plugin is absent.
     */
    private void notifyListeningAssigned(boolean start, List<String> userNames, List<String> channelNames) {
        String action = start ? "start" : "stop";
        if (userNames.isEmpty() || channelNames.isEmpty()) {
            logger.warn("DGUC listening {}: nothing sent, users={}, channels={}", action,
                    userNames.size(), channelNames.size());
            return;
        }

        String users = ListeningNotificationText.joinNames(userNames);
        String channels = ListeningNotificationText.joinNames(channelNames);
        logger.warn("DGUC listening {} sent for users [{}] on channels [{}]", action, users, channels);

        NotificationPanePlugin trayNotifications = Globals.SERVICE.getTrayNotifications();
        if (trayNotifications == null)
            return;

        trayNotifications.showNotify(new ChannelListeningEntity(
                DGUCPlugin.getResourceByName(start ? "listening_started_title" : "listening_stopped_title"),
                String.format(DGUCPlugin.getResourceByName("listening_notify_users"), users),
                String.format(DGUCPlugin.getResourceByName("listening_notify_channels"), channels)));
    }

    /**
     * Runs on the FX thread from the debounce timeline. Under the buffer lock it saves the
     * selection, pushes fresh user counts to rendered channel cells whose id is buffered, re-sorts
     * the users, restores the selection, and clears the buffer and timeline for the next window.
     */
    private void processUpdatedBufferedChannels() {
        synchronized (updatedChannelsBuffer) {
            List<User> selectedItems = new ArrayList<>(userListView.getSelectionModel().getSelectedItems());

            // lookupAll only finds cells that currently exist, so channels scrolled out of view
            // get no counter update here.
            List<ChannelCell> nodes = channelTreeView.lookupAll(".tree-cell").stream()
                    .filter(c -> c instanceof ChannelCell)
                    .map(c -> (ChannelCell)c)
                    .toList();

            for (Integer channelId : updatedChannelsBuffer) {
                for (ChannelCell node : nodes) {
                    if (node.getChannelId() == channelId) {
                        int counter = Globals.SERVICE.getUserManager().getUserCounter().getChannelSize(channelId);
                        // The counter is read now but applied in a later FX pulse.
                        Platform.runLater(() -> node.updateCounter(counter));
                    }
                }
            }

            // after updating counters, we have to re-apply sorting. Setting a new comparator does it.
            sortedUserList.setComparator(new UserListComponent.UserComparator(false));
            // Selection is restored by object after the re-sort, since re-sorting the SortedList
            // can move or drop selected positions.
            selectedItems.forEach(user -> userListView.getSelectionModel().select(user));
            updatedChannelsBuffer.clear();
            updatedUsersBufferTimeline = null;
        }
    }

    /**
     * Returns the live backing list, so callers see and can change the same list the views are
     * built on.
     */
    public ObservableList<User> getUserList() {
        return userList;
    }

    private List<Integer> getUserIdsToAdd(String config) {
        // Parsing throws if the text is not valid JSON or not a JSON object; onChannelAdded calls
        // this without catching.
        JsonObject jsonObject = new JsonParser().parse(config).getAsJsonObject();

        if (jsonObject.has("userIdsToAdd")) {
            JsonArray jsonArray = jsonObject.getAsJsonArray("userIdsToAdd");
            Type dataType = new TypeToken<List<Integer>>(){}.getType();
            // Returns the userIdsToAdd array as integers, or null when the key is absent, which
            // onChannelAdded treats as "hide the channel".
            return gson.fromJson(jsonArray, dataType);
        }

        return null;
    }

    public Object getDragSource() {
        return dragSource;
    }

    public SortedList<User> getSortedUserList() {
        return sortedUserList;
    }

    /**
     * Returns the tree's live selection list rather than a snapshot.
     */
    public Collection<TreeItem<Channel>> getSelectedChannels() {
        return channelTreeView.getSelectionModel().getSelectedItems();
    }

    /**
     * A null id switches to the cross-server tab. Otherwise it switches to the multichannel tab,
     * selects the header row with that id, scrolls to it and shakes it; an unknown id only
     * switches tabs.
     */
    public void openTabMultiOrCrossChannels(Integer multiChannelId) {
        if(multiChannelId==null) {
            leftPane.getSelectionModel().select(tabCrossServer);
            return;
        }
        leftPane.getSelectionModel().select(tabMultiChannels);
        for (TreeItem<MultiChannelTreeViewItem> item : multiChannelView.getRoot().getChildren()) {
            // The Integer parameter is unboxed for the comparison, which is why the null case must
            // be handled first.
            if(item.getValue().getMultiChannel().getId()==multiChannelId) {
                multiChannelView.getSelectionModel().select(item);
                multiChannelView.scrollTo(multiChannelView.getRoot().getChildren().indexOf(item));
                item.getValue().shakeCall();
                break;
            }
        }

    }

    public int getActiveTab() {
        Tab selectedItem = leftPane.getSelectionModel().getSelectedItem();
        if(selectedItem==tabMultiChannels) {
            return TAB_MULTI_CHANNELS;
        }
        if(selectedItem==tabCrossServer) {
            return TAB_CROSS_CHANNELS;
        }
        return TAB_CHANNELS;
    }

    /**
     * Rebuilds the tabs from scratch once a current user exists: the cross-server tab is added
     * only when that user's allow_csc config is exactly "1". With no current user, the tabs are
     * left unchanged.
     */
    public void reInitWhenConnected() {
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        if(currentUser!=null) {
            leftPane.getTabs().clear();

            if("1".equals(currentUser.getConfig("allow_csc"))) {
                leftPane.getTabs().addAll(tabUsers, tabMultiChannels, tabCrossServer);
            }
            else {
                leftPane.getTabs().addAll(tabUsers, tabMultiChannels);
            }
        }
    }

    /**
     * Removes every tree item through onChannelRemoved, iterating over a copy because each call
     * removes its entry from channelMap.
     */
    public void onDisconnected() {
        if (channelMap != null) {
            for (TreeItem<Channel> channelTreeItem: new ArrayList<>(channelMap.values())) {
                onChannelRemoved(channelTreeItem.getValue());
            }
        }
    }
}
