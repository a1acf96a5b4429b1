/*
 * Builds and maintains a JavaFX tree of channels and the users in them inside a vertical box,
 * driven by channel, user, zone and permission callbacks. User and channel callbacks are queued
 * onto the FX application thread with Platform.runLater. There, the insert and remove methods
 * update the three id maps and the FilterableTreeItem children together. Children are kept sorted
 * by inserting at the binary-search position of USER_GROUP_COMPARATOR, so users sit above
 * subgroups. The root item for channel 0 is built lazily by getRootNode and refreshed by
 * rootPermissionCheck, which needs treeView, so onCreate must run first. Text filtering binds the
 * root's predicate to a binding produced by TreeViewFilter.
 */
package norvivex.plugins.rot_treeview;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.Activity;
import norvivex.dc.GroupTreeItemComponent;
import norvivex.dc.GroupTreeItemFactory;
import norvivex.dc.MainWindowController;
import norvivex.dc.SortingMethod;
import norvivex.dc.UserTreeItemComponent;
import norvivex.dc.UserTreeItemFactory;
import norvivex.model.Channel;
import norvivex.model.ChannelOrUser;
import norvivex.model.User;
import norvivex.model.Zone;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.channel.ChannelServiceListener;
import norvivex.plugins.channel.ZoneServiceListener;
import norvivex.plugins.contact_book.ContactBookManager;
import norvivex.plugins.dguc.components.FilterableTreeItem;
import norvivex.plugins.emergency.EmergencyPlugin;
import norvivex.plugins.permission.PermissionObserver;
import norvivex.plugins.permission.PermissionPlugin;
import norvivex.plugins.select_to_ptt.SelectToPttPlugin;
import norvivex.service.NorvivexService;

/**
 * Tree pane that mirrors channels (groups) and the users in them, rebuilt from the channel, zone,
 * user and permission callbacks it implements. It keeps the invariant that groups maps id to tree
 * item, users maps user id to tree item, and usersInChannel maps user id to the channel id it is
 * currently filed under.
 */
public class TreeViewActivity extends VBox implements Activity, ChannelServiceListener, ZoneServiceListener, NorvivexService.UserObserver, PermissionObserver {
    private static final Logger logger = LoggerFactory.getLogger(TreeViewActivity.class.getName());

    /**
     * Shared by all instances; only getUserIdsToAdd uses it, to turn a JSON array into a List of
     * Integer.
     */
    private final static Gson gson = new GsonBuilder().create();

    private static final double BUFFER_DELAY = 100.0;

    /**
     * Width cap of the root group component; updateItem also uses it when a group's parent has no
     * graphic.
     */
    private static final int ROOT_ITEM_MAX_WIDTH = 278;
    /**
     * A group loses this much width compared with its parent, then regains
     * GROUP_TREE_ITEM_PADDING_DIFFERENCE for each level it walks up to the top of the tree (see
     * updateItem).
     */
    private static final int GROUP_TREE_ITEM_PADDING = 25;
    private static final int GROUP_TREE_ITEM_PADDING_DIFFERENCE = 2;
    /**
     * A user's component is this much narrower than its parent group, for example 278 - 20 = 258
     * under the root.
     */
    private static final int USER_TREE_ITEM_PADDING = 20;

    /**
     * Looked up once when the class is initialised, so the plugin manager must already hold these
     * plugins by then.
     */
    private final static PermissionPlugin permissionPlugin = Globals.SERVICE.getPluginManager().getPlugin(PermissionPlugin.class);
    private final static ChannelPlugin channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

    public interface UserFilter {
        boolean pass(User user);

        boolean checkUsage(User user);
    }

    /**
     * Orders siblings so that users always come before channels. Users are compared with the user
     * sorting method. Channels are ordered as follows: emergency channels first, by id; then
     * permanent before temporary; then by the channel sorting method. Ties are broken by ascending
     * id, so two distinct channels never compare equal.
     */
    public static final Comparator<TreeItem<ChannelOrUser>> USER_GROUP_COMPARATOR = (o1, o2) -> {
        // Read on every comparison, so a change of sorting method only shows up when
        // refreshItemState sorts the children again.
        SortingMethod sortingMethod = MainWindowController.getChannelSortingMethod();
        if (o1.getValue() instanceof User) {
            if (o2.getValue() instanceof User) {//USer vs User
                return compareGroupsOrUsers(MainWindowController.getUserSortingMethod(), o1.getValue(), o2.getValue());
            }
            return -1;
        }

        // Reached only when o1 is not a User; o1's value is then treated as a Channel, and a null
        // value is replaced by Channel.EMPTY.
        if (o2.getValue() instanceof Channel) {
            Channel c1 = (Channel) o1.getValue();
            Channel c2 = (Channel) o2.getValue();
            if (c1 == null) {
                c1 = Channel.EMPTY;
            }
            if (c2 == null) {
                c2 = Channel.EMPTY;
            }

            boolean c1e = EmergencyPlugin.isChannelEmergency(c1);
            boolean c2e = EmergencyPlugin.isChannelEmergency(c2);

            int r;

            if (c1e && c2e) {
                r = c1.getId() - c2.getId();
            } else if (c1e) {
                r = -1;
            } else if (c2e) {
                r = 1;
            } else if (c1.isTemporary() != c2.isTemporary()) {
                r = c1.isTemporary() ? 1 : -1;
            } else {
                // Example: ByNameAsc with equal names and ids 5 and 9 gives 0 here, then 5 - 9 =
                // -4, so channel 5 is placed first.
                r = compareGroupsOrUsers(sortingMethod, c1, c2);
                if (r == 0) {
                    r = c1.getId() - c2.getId();
                }
            }

            return r;
        }
        // o1 is a channel and o2 is a user (or has a null value), so o1 must sort after it.
        return 1;//1 because user have to stay first
    };

    /**
     * Index orders fall back to ascending id on equal indices, even for the descending order:
     * ByIndexDesc with indices 3 and 3 and ids 7 and 2 gives 7 - 2 = 5, so id 2 comes first. Name
     * orders use StringUtils.compare, which puts null before any text. An unknown method returns
     * 0.
     */
    private static int compareGroupsOrUsers(SortingMethod sortingMethod, ChannelOrUser a, ChannelOrUser b) {
        switch (sortingMethod) {
            case ByIdAsc:
                return a.getId() - b.getId();
            case ByIdDesc:
                return b.getId() - a.getId();
            case ByIndexAsc:
                return a.getOrderIndex() == b.getOrderIndex() ? a.getId() - b.getId() : a.getOrderIndex() - b.getOrderIndex();
            case ByIndexDesc:
                return a.getOrderIndex() == b.getOrderIndex() ? a.getId() - b.getId() : b.getOrderIndex() - a.getOrderIndex();
            case ByNameAsc:
                return StringUtils.compare(a.getName(), b.getName());
            case ByNameDesc:
                return StringUtils.compare(b.getName(), a.getName());
            default:
                return 0;
        }
    }

    /**
     * Source of the channel and user callbacks registered in onStart.
     */
    private final ContactBookManager contactBookManager = ContactBookManager.getInstance();

    /**
     * Once getRootNode has run, key 0 maps to rootNode, so loops over groups also visit the root.
     */
    private final HashMap<Integer, FilterableTreeItem<ChannelOrUser>> groups = new HashMap<>();
    private final HashMap<Integer, FilterableTreeItem<ChannelOrUser>> users = new HashMap<>();
    private final HashMap<Integer, Integer> usersInChannel = new HashMap<>();

    /**
     * The only dependency of objectToBind, so a change to this set invalidates the binding and
     * makes it call treeViewFilter again.
     */
    private final ObservableSet<Integer> observableIds = FXCollections.observableSet();

    private TreeViewFilter treeViewFilter = new TreeViewFilter();
    /**
     * Bindings.createObjectBinding computes its value by calling treeViewFilter, which is why
     * TreeViewFilter must be a Callable of the predicate.
     */
    private ObjectBinding<TreeItemPredicate<Object>> objectToBind = Bindings.createObjectBinding(treeViewFilter, observableIds);

    private TreeView<ChannelOrUser> treeView;
    private FilterableTreeItem<ChannelOrUser> rootNode;

    /**
     * Normalised, upper-cased filter texts, kept so that permission and zone changes can reapply
     * the last filter.
     */
    private String filterChannel = "";
    private String filterUser = "";

    /**
     * The channel currently shown at the root: either channel 0 from the channel plugin, or a
     * placeholder with id 0 marked as removed.
     */
    private Channel rootChannel;

    private static void showTreeViewItemPopup() {
    }

    /**
     * Returns the rendered cell currently showing treeItem, or null if no cell in the tree view's
     * node graph shows it.
     */
    public static TreeCell findCellByItem(TreeItem treeItem, TreeView treeView) {
        return recursiveFindCellByItem(treeItem, treeView);
    }

    /**
     * Depth-first search that compares cells by identity with the wanted item and returns the
     * first match. It descends only into Parent nodes, because other nodes have no children to
     * search.
     */
    private static TreeCell recursiveFindCellByItem(TreeItem treeItem, Node node) {
        if (node.getStyleClass().contains("tree-cell")) {
            if (TreeCell.class.isAssignableFrom(node.getClass())) {
                if (((TreeCell) node).getTreeItem() == treeItem) {
                    return ((TreeCell) node);
                }
            }
        }

        if (!Parent.class.isAssignableFrom(node.getClass())) {
            return null;
        }
        List<Node> nodes = ((Parent) node).getChildrenUnmodifiable();
        if (nodes == null) {
            return null;
        }
        for (Node n : nodes) {
            TreeCell cell = recursiveFindCellByItem(treeItem, n);
            if (cell != null) {
                return cell;
            }
        }
        return null;
    }


    /**
     * Attached as an event filter to every cell, so it sees every event type and must ignore
     * everything except MOUSE_CLICKED. A right click builds the context menu for the item. A left
     * click on a channel asks to join it, subject to the select-to-PTT and zone checks below.
     */
    private static final EventHandler<Event> eh = event -> {
        Object source = event.getSource();
        if (event.getEventType().equals(MouseEvent.MOUSE_CLICKED)) {
            MouseEvent me = (MouseEvent) event;
            if (source != null) {
                if (source instanceof TextFieldTreeCellImpl) {
                    TextFieldTreeCellImpl treeCell = (TextFieldTreeCellImpl) event.getSource();
                    ChannelOrUser item = ((TextFieldTreeCellImpl) source).getItem();
                    if (item != null) {
                        if (MouseButton.SECONDARY.equals(me.getButton())) {
                            makeContextMenu(treeCell, item);
                        } else if (MouseButton.PRIMARY.equals(me.getButton())) {
                            if (item instanceof Channel) {
                                Channel channel = (Channel) item;

                                SelectToPttPlugin selectToPttPlugin = Globals.SERVICE.getPluginManager().getPlugin(SelectToPttPlugin.class);
                                // Without select-to-PTT selection, a click does nothing when there
                                // is no current user or the channel is already the current user's
                                // channel.
                                if (!selectToPttPlugin.isNeededSelect() && (Globals.SERVICE.getUserManager().getCurrentUser() == null || channel.equals(Globals.SERVICE.getUserManager().getCurrentUser().getChannel()))) {
                                    return;
                                }

                                Zone activeZone = channelPlugin.getActiveZone();
                                // With an active zone of id 0 or more, the channel must belong to
                                // the zone, or be temporary with its parent in the zone, or be an
                                // emergency channel; otherwise only a warning naming the channel
                                // is shown.
                                if (activeZone != null && activeZone.getId() >= 0 && !activeZone.getChannels().contains(channel.getId()) && !(activeZone.getChannels().contains(channel.getParentId()) && channel.isTemporary()) && !EmergencyPlugin.isChannelEmergency(channel)) {
                                    String warningText = Globals.NOTIFICATION_BUNDLE.getString("channel_inaccessible");
                                    Globals.NOTIFICATION_MANAGER.warning(String.format(warningText, channel != null ? channel.getName() : ""));
                                } else {
                                    // Joins first, then tells the select-to-PTT plugin which
                                    // channel was clicked.
                                    channelPlugin.joinChannelIfPossible(channel.getId());
                                    selectToPttPlugin.onChannelClicked(channel);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Non-editable cell whose graphic is the component stored on the TreeItem itself, with a
     * maximum width shrunk according to how deep the item is nested.
     */
    private final class TextFieldTreeCellImpl extends TreeCell<ChannelOrUser> {

        public TextFieldTreeCellImpl() {
            setText(null);
            setEditable(false);
            addEventFilter(EventType.ROOT, eh);
            setPadding(new Insets(0, -1, 0, 0));
            // Clears the selected look on every selection change, so rows never display the normal
            // selection highlight.
            selectedProperty().addListener(new ChangeListener<Boolean>() {
                @Override
                public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                    updateSelected(false);
                }
            });
        }

        @Override
        public void startEdit() {
            super.startEdit();
        }

        @Override
        public void cancelEdit() {
            super.cancelEdit();
        }

        @Override
        public void updateItem(ChannelOrUser item, boolean empty) {
            super.updateItem(item, empty);
            // Cells are reused, so an empty cell must drop the text, graphic and context menu of
            // its previous item.
            if (empty) {
                setText(null);
                setGraphic(null);
                setContextMenu(null);
            } else {

                TreeItem<ChannelOrUser> treeItem = getTreeItem();
                Node treeItemGraphic = treeItem.getGraphic();
                if (treeItemGraphic instanceof GroupTreeItemComponent) {
                    GroupTreeItemComponent groupTreeItemComponent = (GroupTreeItemComponent) treeItemGraphic;
                    // The top item, channel 0 with no parent, gets the fixed root width.
                    if (treeItem.getParent() == null && treeItem.getValue() instanceof Channel && ((Channel) treeItem.getValue()).getId() == 0) {
                        groupTreeItemComponent.setMaxWidth(ROOT_ITEM_MAX_WIDTH);
                    } else {
                        // Assumes the parent's graphic is a GroupTreeItemComponent; without a
                        // parent graphic, the root width is used.
                        Double parentTreeItemWidth = treeItem.getParent() != null && treeItem.getParent().getGraphic() != null ? ((GroupTreeItemComponent) treeItem.getParent().getGraphic()).getMaxWidth() : ROOT_ITEM_MAX_WIDTH;
                        int parentCount = 0;
                        TreeItem<ChannelOrUser> treeItemParentCount = treeItem;
                        // Adds 2 for each step up to null. A child of the root steps twice (root,
                        // then null): 278 - 25 + 4 = 257. Its own child steps three times: 257 -
                        // 25 + 6 = 238.
                        while (treeItemParentCount != null) {
                            treeItemParentCount = treeItemParentCount.getParent();
                            parentCount += GROUP_TREE_ITEM_PADDING_DIFFERENCE;
                        }
                        groupTreeItemComponent.setMaxWidth(parentTreeItemWidth - GROUP_TREE_ITEM_PADDING + parentCount);
                    }
                } else if (treeItemGraphic instanceof UserTreeItemComponent) {
                    UserTreeItemComponent userTreeItemComponent = (UserTreeItemComponent) treeItemGraphic;
                    if (treeItem.getParent() != null && treeItem.getParent().getGraphic() != null) {
                        Double parentTreeItemWidth = ((GroupTreeItemComponent) treeItem.getParent().getGraphic()).getMaxWidth();
                        // A parent width of 0 or less is replaced by 260, giving 240 for the user.
                        if (parentTreeItemWidth <= 0) {
                            parentTreeItemWidth = 260.0;
                        }
                        userTreeItemComponent.setMaxWidth(parentTreeItemWidth - USER_TREE_ITEM_PADDING);
                    } else {
                        // A user with no parent group graphic gets a fixed cap of 233.
                        userTreeItemComponent.setMaxWidth(233);
                    }
                }
                setGraphic(treeItemGraphic);
            }
        }
    }

    /**
     * Attaches the context menu shared by the factory for the item's type, then has the factory
     * fill that menu for this particular user or channel. A null item clears the menu.
     */
    private static void makeContextMenu(TextFieldTreeCellImpl treeCell, ChannelOrUser item) {
        if (item == null) {
            treeCell.setContextMenu(null);
        } else if (item instanceof Channel) {
            treeCell.setContextMenu(GroupTreeItemFactory.getContextMenu());
        } else if (item instanceof User) {
            treeCell.setContextMenu(UserTreeItemFactory.getContextMenu());
        }

        if (item instanceof User) {
            UserTreeItemFactory.updateContextMenu((User) item);
        } else if (item instanceof Channel) {
            GroupTreeItemFactory.updateContextMenu((Channel) item);
        }
    }

    /**
     * Returns false when the channel is skipped, and true otherwise. Missing ancestors are
     * inserted first by recursion. The item is registered in groups only if it was actually
     * appended under a parent.
     */
    private boolean insertTreeItemGroup(Channel c) {
        Globals.SERVICE.getUserManager().getCurrentUser();
        // Applies to non-root, non-emergency channels. A channel already in the tree only has its
        // stored instance swapped. A channel the user may not enter is skipped, unless its
        // permissions have not arrived yet or it is temporary with an enterable parent.
        if ((groups.containsKey(c.getId()) || !(permissionPlugin.canEnter(c.getId()) || permissionPlugin.getPermissions(c.getId()) == PermissionPlugin.NOT_RECEIVED_YET_PERMISSIONS ||
                (c.isTemporary() && permissionPlugin.canEnter(c.getParentId())))) && c.getId() != 0 && !EmergencyPlugin.isChannelEmergency(c)) {
            updateChannelBean(c);
            return false;
        }

        // A parent id of -1 marks a top-level channel; only channel 0 with entry permission is
        // accepted, and it is shown as the root node.
        if (c.getParentId() == -1) {
            if (c.getId() == 0 && permissionPlugin.canEnter(c.getId())) {
                checkRootNode();
            } else {
                return false;
            }
        } else {
            // Parent 0 hangs under the root and emergency channels fall back to the root, so only
            // other missing parents are looked up and inserted first.
            if (!groups.containsKey(c.getParentId()) && c.getParentId() != 0 && !EmergencyPlugin.isChannelEmergency(c)) {
                Channel parentC = channelPlugin.getChannel(c.getParentId());
                if (parentC == null) {
                    logger.info("Parent channel not known by ChannelManager");
                    return false;
                } else insertTreeItemGroup(parentC);
            }

            // Checked again because channel 0 and emergency channels skip the early return above
            // even when already present.
            if (!groups.containsKey(c.getId())) {
                GroupTreeItemComponent gic = GroupTreeItemFactory.newGroupItem();
                gic.setChannel(c);
                FilterableTreeItem<ChannelOrUser> ti = new FilterableTreeItem<>(c, gic);
                TreeItem<ChannelOrUser> parentTreeItem = groups.get(c.getParentId());
                if (parentTreeItem == null && c.getParentId() == 0) {
                    parentTreeItem = getRootNode();
                }

                if (parentTreeItem == null && EmergencyPlugin.isChannelEmergency(c)) {
                    parentTreeItem = getRootNode();
                }

                if (parentTreeItem != null) {
                    // appendTItoTI refuses items that compare equal to an existing child, and only
                    // an appended item is recorded in groups.
                    if (appendTItoTI(parentTreeItem, ti)) {
                        groups.put(c.getId(), ti);
                    }

                    // Emergency channels are expanded together with their parent so they are
                    // visible at once.
                    if (EmergencyPlugin.isChannelEmergency(c)) {
                        parentTreeItem.setExpanded(true);
                        ti.setExpanded(true);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Replaces the tree item's value only when a new Channel instance arrives. Listeners are moved
     * from the old instance to the new one, so whatever observed the old object keeps receiving
     * updates.
     */
    private void updateChannelBean(Channel c) {
        FilterableTreeItem<ChannelOrUser> channelOrUserFilterableTreeItem = groups.get(c.getId());
        if (channelOrUserFilterableTreeItem != null) {
            ChannelOrUser existCh = channelOrUserFilterableTreeItem.getValue();
            if (c != existCh) { // Replace the stored channel with the updated instance.
                ((Channel) existCh).moveListenersTo(c);
                channelOrUserFilterableTreeItem.setValue(c);
            }
        }
    }

    /**
     * Files the user under the tree item of their current channel. An existing item is moved from
     * its old channel and reused, otherwise a new item is created. The user is removed from the
     * tree whenever the channel is missing, cannot be entered or shown, or is a forbidden
     * emergency channel.
     */
    private void insertTreeItemUser(User user) {
        Channel channel = user.getChannel();
        if (user == null) return;

        if (channel == null || (!(permissionPlugin.canEnter(channel.getId())) && !EmergencyPlugin.isChannelEmergency(channel))) {
            removeTreeItemUser(user);
            return;
        }

        checkRootNode();

        boolean onlyRemoveFromOld = false;
        // Channel 0 is always passed through insertTreeItemGroup, so a root the user cannot enter
        // removes the user instead of filing them under it.
        if (channel.getId() == 0 || !groups.containsKey(channel.getId())) {
            onlyRemoveFromOld = !insertTreeItemGroup(channel);
        }

        if (EmergencyPlugin.isEmergencyChannelForbidden(channel.getId())) {
            onlyRemoveFromOld = true;
        }

        if (onlyRemoveFromOld) {
            removeTreeItemUser(user);
            return;
        }

        FilterableTreeItem<ChannelOrUser> ti = null;
        if (users.containsKey(user.getId())) {
            // usersInChannel.get returns an Integer, so == is a reference comparison. It matches
            // reliably only for cached small values (-128..127). Larger ids fall through and the
            // user is re-filed under the same channel.
            if (usersInChannel.get(user.getId()) == channel.getId()) {
                return;
            }

            // Detaches the item from its old channel and updates that channel's counter. The
            // component's user is cleared here and set again below when the item is reused.
            if (usersInChannel.containsKey(user.getId())) {
                int channelId = usersInChannel.get(user.getId());
                TreeItem<ChannelOrUser> channelNode = groups.get(channelId);
                if (channelNode != null && channelNode.getValue() != null) {
                    usersInChannel.remove(user.getId());

                    FilterableTreeItem<ChannelOrUser> userItem = users.get(user.getId());
                    userItem.setValue(user);
                    ((FilterableTreeItem) channelNode).getInternalChildren().remove(userItem);
                    channelSizeSet(channelNode);

                    Node graphic = userItem.getGraphic();
                    if (graphic instanceof UserTreeItemComponent) {
                        ((UserTreeItemComponent) graphic).setUser(null);
                    }
                } else if (channelNode != null) {
                    // The old channel item has already been cleaned (its value is null), so there
                    // is nothing to detach it from.
                    logger.warn("There is wrong channelNode channelId=" + channelId);
                }
            }
            ti = users.remove(user.getId());
        }
        if (ti == null) {
            UserTreeItemComponent uic = UserTreeItemFactory.newUserItem();
            uic.setUser(user);
            ti = new FilterableTreeItem<>(user, uic);
        } else {
            UserTreeItemComponent userTreeItemComponent = (UserTreeItemComponent) ti.getGraphic();
            userTreeItemComponent.setUser(user);
        }
        // Both maps are updated together to keep the user's item and their channel id in step.
        users.put(user.getId(), ti);
        usersInChannel.put(user.getId(), channel.getId());
        TreeItem<ChannelOrUser> treeItem = groups.get(channel.getId());
        // Channel 0 may have no groups entry, in which case the user goes directly under the root
        // node.
        if (treeItem == null && channel.getId() == 0) {
            treeItem = getRootNode();
        }
        // The user is always attached to the tree; the bound predicate hides users who fail the
        // text filter.
        if (treeItem != null) {
            appendTItoTI(treeItem, ti);
            channelSizeSet(treeItem);
            if (EmergencyPlugin.isChannelEmergency(channel)) {
                treeItem.setExpanded(true);
                TreeItem<ChannelOrUser> pi = treeItem.getParent();
                if (pi != null) {
                    pi.setExpanded(true);
                }
            }
        }
    }

    /**
     * A non-root channel is removed from groups and detached from its tree parent, or from the
     * parent mapped in groups, or from the root when the parent id is 0. Its users are then
     * cleaned. Channel 0 instead keeps its tree item, which receives a placeholder channel marked
     * as removed.
     */
    private void removeTreeItemGroup(Channel c) {
        TreeItem<ChannelOrUser> treeItem = groups.get(c.getId());
        if (c.getId() != 0) {
            FilterableTreeItem<ChannelOrUser> removed = groups.remove(c.getId());

            TreeItem<ChannelOrUser> parentTreeItem = (treeItem != null && treeItem.getParent() != null) ? treeItem.getParent() : groups.get(c.getParentId());
            if (parentTreeItem == null && c.getParentId() == 0) {
                parentTreeItem = getRootNode();
            }
            if (parentTreeItem != null && treeItem != null) {
                ((FilterableTreeItem) parentTreeItem).getInternalChildren().remove(treeItem);
            }
            if (treeItem != null) {
                groupTreeItemClean(treeItem);
            }
        } else if (rootNode != null && rootNode.getValue() != null && !((Channel) rootNode.getValue()).isRemoved()) {
            // The graphic is saved because groupTreeItemClean nulls it, and it is put back on the
            // root afterwards.
            Node rootGraphic = rootNode.getGraphic();
            if (treeItem != null) {
                groupTreeItemClean(treeItem);
            }
            // The placeholder keeps the previous root name, or "Main" if there was no root
            // channel.
            rootChannel = new Channel(0, rootChannel != null ? rootChannel.getName() : "Main");
            rootChannel.setRemoved(true);
            rootNode.setValue(rootChannel);
            rootNode.setGraphic(rootGraphic);
            if (rootGraphic instanceof GroupTreeItemComponent) {
                ((GroupTreeItemComponent) rootGraphic).setChannel(rootChannel);
            }
        }
    }

    /**
     * Unlinks the user component and blanks the item so a detached item holds no user or graphic.
     */
    private void userTreeItemClean(TreeItem<ChannelOrUser> treeItem) {
        Node component = treeItem.getGraphic();
        if (component != null) {
            ((UserTreeItemComponent) component).setUser(null);
        }
        treeItem.setValue(null);
        treeItem.setGraphic(null);
    }

    /**
     * Detaches every user that usersInChannel files under this channel, then clears the group's own
     * value and graphic. This runs before the value is nulled, because the channel id is read from
     * it.
     */
    private void groupTreeItemClean(TreeItem<ChannelOrUser> treeItem) {
        if (treeItem == null || treeItem.getValue() == null) return;

        int channelId = ((Channel) treeItem.getValue()).getId();
        List<Integer> removedUsers = new ArrayList<>();
        // Ids are collected first and removed in a second loop, because removing map entries while
        // iterating entrySet would throw ConcurrentModificationException.
        for (Map.Entry<Integer, Integer> userInChannelEntry : usersInChannel.entrySet()) {
            // The Integer value is unboxed against the int channelId here, so the ids are compared
            // by value.
            if (userInChannelEntry.getValue() == channelId) {
                removedUsers.add(userInChannelEntry.getKey());
            }
        }
        for (Integer removedUserId : removedUsers) {
            usersInChannel.remove(removedUserId);
            FilterableTreeItem<ChannelOrUser> removedUser = users.remove(removedUserId);
            userTreeItemClean(removedUser);
            ((FilterableTreeItem) treeItem).getInternalChildren().remove(removedUser);
        }

        GroupTreeItemComponent component = (GroupTreeItemComponent) treeItem.getGraphic();
        ((GroupTreeItemComponent) treeItem.getGraphic()).setChannel(null);
        component.setChannel(null);
        treeItem.setValue(null);
        treeItem.setGraphic(null);
    }

    /**
     * Does nothing for a user who has no tree item. Otherwise it detaches the user from the
     * channel recorded in usersInChannel (the root for channel 0), updates that channel's counter
     * and blanks the item.
     */
    private void removeTreeItemUser(User u) {
        if (users.containsKey(u.getId())) {
            if (usersInChannel.containsKey(u.getId())) {
                int channelId = usersInChannel.remove(u.getId());
                FilterableTreeItem<ChannelOrUser> channelNode = groups.get(channelId);
                if (channelNode == null && channelId == 0) {
                    channelNode = rootNode;
                }
                // The item may already be gone from the channel's children, for example after
                // groupTreeItemClean, so it is removed only if present.
                if (channelNode != null && channelNode.getInternalChildren().contains(users.get(u.getId()))) {
                    channelNode.getInternalChildren().remove(users.get(u.getId()));
                    channelSizeSet(groups.get(channelId));
                }
            }
            TreeItem<ChannelOrUser> treeItem = users.remove(u.getId());
            if (treeItem != null) {
                userTreeItemClean(treeItem);
            }
        }
    }

    @Override
    public void onChannelAdded(Channel channel) {
        // Runs on the FX thread so the maps and tree items are changed only there; an update takes
        // the same path as an add, which swaps the instance of a channel already shown.
        Platform.runLater(() -> insertTreeItemGroup(channel));
    }

    @Override
    public void onChannelUpdated(Channel channel) {
        Platform.runLater(() -> insertTreeItemGroup(channel));
    }

    @Override
    public void onChannelRemoved(Channel channel) {
        Platform.runLater(() -> removeTreeItemGroup(channel));
    }

    @Override
    public void removeAllChannels() {
    }

    @Override
    public void onUserAdded(User user) {
        Platform.runLater(() -> insertTreeItemUser(user));
    }

    @Override
    public void onUserUpdated(User user) {
        Platform.runLater(() -> insertTreeItemUser(user));
    }

    private boolean isChannelHidden(Channel channel) {
        return EmergencyPlugin.isEmergencyChannelForbidden(channel.getId());
    }

    private void joinToPermittedChannel(User user) {
    }

    @Override
    public void onUserRemoved(User user) {
        Platform.runLater(() -> removeTreeItemUser(user));
    }

    @Override
    public void onUsersAdded(Collection<User> users) {
        // Copies the collection before deferring, so the batch keeps the users passed in even if
        // the caller's collection changes before runLater runs.
        List<User> added = new ArrayList<>(users);
        Platform.runLater(() -> added.forEach(this::insertTreeItemUser));
    }

    @Override
    public void removeAllUsers() {
    }

    @Override
    public void onCreate() {
        // treeView must exist before getRootNode runs, because it installs the root with
        // treeView.setRoot.
        treeView = new TreeView<>();

        treeView.setCellFactory(tv -> new TextFieldTreeCellImpl());
        treeView.setId("mainTreeView");
        VBox.setVgrow(treeView, Priority.ALWAYS);
        getChildren().add(treeView);

        // On a first call rootNode is null, so the removal returns at once and checkRootNode
        // builds a fresh root.
        removeRootNode();
        checkRootNode();
    }

    /**
     * Follows the channels and users of the contact book (all of them while it is off), the
     * permissions and the zones; the existing ones arrive on subscribing.
     */
    @Override
    public void onStart() {
        contactBookManager.addChannelListener(this);
        contactBookManager.registerUserObserver(this);
        permissionPlugin.addObserver(this);
        channelPlugin.addListener((ZoneServiceListener) this);
    }

    @Override
    public void onStop() {
        // Unsubscribes in the reverse order of onStart.
        channelPlugin.removeListener((ZoneServiceListener) this);
        permissionPlugin.removeObserver(this);
        contactBookManager.unregisterUserObserver(this);
        contactBookManager.removeChannelListener(this);
    }

    @Override
    public void onDestroy() {
        // Drops the tree view and filter state; filterUserChannel relies on treeViewFilter and
        // objectToBind, which are set to null here.
        getChildren().clear();
        observableIds.clear();

        treeViewFilter = null;
        objectToBind = null;
    }

    /**
     * Parses config as a JSON object and returns its "userIdsToAdd" array as a list, for example
     * {"userIdsToAdd":[3,7]} gives [3, 7]. It returns null when the key is absent.
     */
    private List<Integer> getUserIdsToAdd(String config) {
        JsonObject jsonObject = new JsonParser().parse(config).getAsJsonObject();

        if (jsonObject.has("userIdsToAdd")) {
            JsonArray jsonArray = jsonObject.getAsJsonArray("userIdsToAdd");
            Type dataType = new TypeToken<List<Integer>>() {
            }.getType();
            return gson.fromJson(jsonArray, dataType);
        }

        return null;
    }

    @Override
    public void onPermissionsChanged(int channelId) {
        // If the current user's own channel is the one whose permissions changed and it can no
        // longer be entered, the user is re-filed, which removes them from the tree. The filter is
        // then reapplied, and for channel 0 the root is refreshed. onUserUpdated queues a further
        // runLater, so the re-filing happens after this block.
        Platform.runLater(() -> {
            GroupTreeItemFactory.onChannelPermissionsChanged(channelId);
            if (Globals.SERVICE.getUserManager().getCurrentUser() != null && User.getCurrentChannel() != null && User.getCurrentChannel().getId() == channelId && !permissionPlugin.canEnter(channelId)) {
                onUserUpdated(Globals.SERVICE.getUserManager().getCurrentUser());
            }
            filterUserChannel(filterChannel, filterUser);
            if (channelId == 0) {
                rootPermissionCheck();
            }
        });
    }

    @Override
    public void onZoneSelected(Zone zone) {
        // Runs on the calling thread. The root permission check and the filter reapply are
        // deferred to the FX thread.
        checkRootNode();
        User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        ChannelPlugin cp = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);
        Globals.SERVICE.getUserManager().getCurrentUser();

        if (currentUser != null) {
            if (!cp.channelIsZonePermitted(currentUser.getChannel())) {
                joinToPermittedChannel(currentUser);
            }
        }

        Platform.runLater(() -> {
            rootPermissionCheck();
            filterUserChannel(filterChannel, filterUser);
        });
    }

    @Override
    public void onZonesUpdated() {
        // Unlike onZoneSelected, both steps run directly on the calling thread.
        checkRootNode();
        rootPermissionCheck();
    }

    /**
     * Stores the filters upper-cased and trimmed, for example " ab " becomes "AB". It hands them
     * to treeViewFilter, then rebinds the root's predicate to the shared binding.
     */
    public void filterUserChannel(String fChannel, String fUser) {
        filterChannel = (fChannel + " ").trim().toUpperCase();
        filterUser = (fUser + " ").trim().toUpperCase();
        Zone activeZone = channelPlugin.getActiveZone();
        if (activeZone != null && activeZone.getId() >= 0) {
            activeZone.getChannels();
        } else {
            channelPlugin.getIdSetChannels();
        }

        treeViewFilter.setChannelFilter(filterChannel);
        treeViewFilter.setUserFilter(filterUser);

        if (getRootNode() == null) return;

        // The existing binding is released before the same binding is attached again.
        rootNode.predicateProperty().unbind();
        rootNode.predicateProperty().bind((ObjectBinding) objectToBind);
    }

    /**
     * Inserts child at the position Collections.binarySearch gives, which keeps the children
     * sorted only if they were already sorted by USER_GROUP_COMPARATOR. Example: with children
     * [u1, g1] and a user that sorts after u1, the search returns -2, so the user is inserted at
     * index 1. A result of 0 against any child counts as already added: the method then inserts
     * nothing and returns false.
     */
    private boolean appendTItoTI(TreeItem parent, TreeItem child) {
        if (parent != null && child != null) {
            int pos = Collections.binarySearch(((FilterableTreeItem) parent).getInternalChildren(), (TreeItem<ChannelOrUser>) child, USER_GROUP_COMPARATOR);
            if (pos < 0) {
                ((FilterableTreeItem) parent).getInternalChildren().add(-pos - 1, child);
                return true;
            } else {
                logger.info("Trying to add already added element." + child.getValue() + " to " + parent.getValue());
                return false;
            }
        }
        return false;
    }

    /**
     * Clears the whole tree: the root's children, every group with its users, all three maps and
     * the tree view's root. It shares the instance lock with getRootNode.
     */
    private void removeRootNode() {
        if (rootNode == null) return;
        synchronized (this) {
            rootNode.getInternalChildren().clear();
            // Key 0 is removed before the loop so that groupTreeItemClean does not blank the
            // root's value through the groups map.
            TreeItem<ChannelOrUser> rootNodeTreeItem = groups.remove(0);
            if (rootNodeTreeItem != null) {
                ((GroupTreeItemComponent) rootNodeTreeItem.getGraphic()).setChannel(null);
                ((FilterableTreeItem) rootNodeTreeItem).getInternalChildren().clear();
            }
            for (FilterableTreeItem<ChannelOrUser> value : groups.values()) {
                groupTreeItemClean(value);
            }
            groups.clear();

            rootNode = null;
            treeView.setRoot(null);
            users.values().forEach(treeItem -> {
                userTreeItemClean(treeItem);
            });
            users.clear();
            usersInChannel.clear();
        }
    }

    public void checkRootNode() {
        getRootNode();
    }

    /**
     * Rebuilds the root when it is missing, when its graphic was cleared, or when groups has no
     * entry for 0. It uses channel 0 from the plugin, or a placeholder named "Main" marked as
     * removed. Otherwise it returns the existing root, refreshing it first if it holds a
     * placeholder and the plugin now reports a different channel 0.
     */
    public FilterableTreeItem<ChannelOrUser> getRootNode() {
        if (rootNode == null || rootNode.getGraphic() == null || groups.get(0) == null) {
            synchronized (this) {
                rootChannel = channelPlugin.getChannel(0);
                if (rootChannel == null) {
                    rootChannel = new Channel(0, "Main");
                    rootChannel.setRemoved(true);
                }

                GroupTreeItemComponent gic = GroupTreeItemFactory.newGroupItem();
                gic.setChannel(rootChannel);
                // The member count stays hidden until rootPermissionCheck confirms entry
                // permission and zone access.
                gic.setQttyVisible(false);
                rootNode = new FilterableTreeItem<>(rootChannel, gic);
                rootNode.setExpanded(true);
                groups.put(0, rootNode);
                treeView.setRoot(rootNode);
                rootPermissionCheck();
                return rootNode;
            }
        } else {
            Channel channel = channelPlugin.getChannel(0);
            if (rootChannel.isRemoved() && channel != rootChannel) {
                rootPermissionCheck();
            }
            return rootNode;
        }
    }

    /**
     * Adopts channel 0 from the plugin as the root's value and re-registers rootNode under id 0.
     * The member count is shown only if the user can enter channel 0 and the active zone permits
     * it. Without a channel 0 the count is hidden, and in both cases the root style is refreshed.
     */
    private void rootPermissionCheck() {
        Channel channel = channelPlugin.getChannel(0);
        if (channel != null) {
            rootChannel = channel;
            groups.put(0, rootNode);
            ((GroupTreeItemComponent) rootNode.getGraphic()).setChannel(rootChannel);
            rootNode.setValue(rootChannel);

            ((GroupTreeItemComponent) rootNode.getGraphic()).setQttyVisible(channel != null && permissionPlugin.canEnter(channel.getId()) && channelPlugin.channelIsZonePermitted(channel));
        } else if (rootNode != null && rootNode.getGraphic() != null) {
            ((GroupTreeItemComponent) rootNode.getGraphic()).setQttyVisible(false);
        }

        if (rootNode != null && rootNode.getGraphic() != null) {
            ((GroupTreeItemComponent) rootNode.getGraphic()).checkGroupStyle();
        }
    }

    /**
     * Ignores items that do not hold a channel and leaves the counting itself to the user counter
     * service.
     */
    private void channelSizeSet(TreeItem<ChannelOrUser> channelTI) {
        if (channelTI == null || channelTI.getValue() == null || !(channelTI.getValue() instanceof Channel)) return;
        Channel channel = (Channel) channelTI.getValue();
        Globals.SERVICE.getUserManager().getUserCounter().updateUserCount(channel);
    }

    /**
     * Refreshes each group component, including the root under id 0, and sorts its children again.
     * Values swapped in by updateChannelBean or a change of sorting method can leave the order
     * stale, and appendTItoTI's binary search needs sorted children.
     */
    public void refreshItemState() {
        for (FilterableTreeItem<ChannelOrUser> groupTI : groups.values()) {
            ((GroupTreeItemComponent) groupTI.getGraphic()).refreshGroup();
            groupTI.getInternalChildren().sort(USER_GROUP_COMPARATOR);
        }
    }
}
