package norvivex.dc;

import java.util.Comparator;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventType;
import javafx.geometry.Insets;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.Channel;
import norvivex.model.User;

public class UserListComponent extends VBox implements Activity {
    private static final Logger logger = LoggerFactory.getLogger(UserListComponent.class.getName());

    /**
     * Shared with the sorted list; changing its forced method takes effect only after sort()
     * re-applies it.
     */
    public final UserComparator userComparator = new UserComparator(true);

    private MainWindowController mainWindowController;
    private final EventHandler<Event> mouseHandler = event -> {
        if (event.getEventType().equals(MouseEvent.MOUSE_CLICKED)) {
            MouseEvent mouseEvent = (MouseEvent) event;
            Object source = event.getSource();
            // A primary double click adds the user to the PTT list once, opening the panel first
            // when that list is not active.
            if (MouseButton.PRIMARY.equals(mouseEvent.getButton())
                    && mouseEvent.getClickCount() == 2
                    && source != null
                    && source instanceof UserCell) {
                if (!getMainWindowController().getPttComponent().getPttUserList().isActive()) {
                    getMainWindowController().getPttComponent().setBCPanelVisible(true);
                }
                User user = ((UserCell) source).getItem();
                if(!getMainWindowController().getPttComponent().getPttUserList().getUserList().contains(user)
                   && user != null) {
                    getMainWindowController().getPttComponent().getPttUserList().getUserList().add(user);
                }
            } else if (MouseButton.SECONDARY.equals(mouseEvent.getButton())
                    && source != null
                    && source instanceof UserCell) {
                // A secondary click updates the shared context menu for the clicked user before it
                // is shown.
                User item = ((UserCell) source).getItem();
                if (item != null) {
                    UserItemFactory.updateContextMenu(item);
                }
            }
        }
    };

    private final ListView<User> uiUsers = new ListView<>();

    public UserListComponent(MainWindowController mainWindowController) {
        this.mainWindowController = mainWindowController;

        VBox.setVgrow(uiUsers, Priority.ALWAYS);
        getChildren().addAll(uiUsers);

        mainWindowController.getSortedUserList().setComparator(userComparator);
        uiUsers.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        uiUsers.setItems(mainWindowController.getSortedUserList());

        uiUsers.getStyleClass().add("padRightList");
        uiUsers.setCellFactory(listView -> new UserCell());

        getStyleClass().addAll("userListViewContainer");
    }

    public ListView<User> getUserListView() {
        return uiUsers;
    }

    public MainWindowController getMainWindowController() {
        return mainWindowController;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // After onStop the controller is null, so mouse handling or sort() from then on would
        // throw.
        mainWindowController = null;
    }

    @Override
    public void onDestroy() {
    }

    public void sort() {
        // Resetting the comparator to null forces the sorted list to resort when user fields
        // change in place.
        getMainWindowController().getSortedUserList().setComparator(null);
        getMainWindowController().getSortedUserList().setComparator(userComparator);
    }

    public void onUserUpdated() {
        sort();
    }

    public static class UserComparator implements Comparator<User> {
        private boolean currentChannelOnTop;
        private SortingMethod forciblySortingUserMethod = null;

        public UserComparator(boolean currentChannelOnTop) {
            this.currentChannelOnTop = currentChannelOnTop;
        }

        public UserComparator(boolean currentChannelOnTop, SortingMethod sortingUserMethod) {
            this.currentChannelOnTop = currentChannelOnTop;
            forciblySortingUserMethod = sortingUserMethod;
        }

        public SortingMethod getForciblySortingUserMethod() {
            return forciblySortingUserMethod;
        }

        public void setForciblySortingUserMethod(SortingMethod forciblySortingUserMethod) {
            this.forciblySortingUserMethod = forciblySortingUserMethod;
        }

        @Override
        public int compare(User user1, User user2) {
            SortingMethod sortingUserMethod = forciblySortingUserMethod != null
                    ? forciblySortingUserMethod
                    : MainWindowController.getUserSortingMethod();
            // Online users always sort before offline users, before channel or sort method are
            // considered.
            if (user1.isOnline() != user2.isOnline()) { //check user's online
                if (user1.isOnline()) { // if user1 online and user2 no, then user1 goes first
                    return -1;
                }
                return 1;
            }
            Channel ch1 = user1.getChannel();
            Channel ch2 = user2.getChannel();
            User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
            // -1 stands for "no current channel", so no channel is lifted to the top.
            int currentChannelId = currentChannelOnTop
                    ? (currentUser == null ? -1 : (currentUser.getChannel() == null ? -1 :  currentUser.getChannel().getId()))
                    : -1;
            int groupCompare = channelCompare(ch1, ch2, currentChannelId, currentChannelOnTop);

            switch (sortingUserMethod) {
                case ByIdAsc:
                    // Subtracting ids assumes both are small enough not to overflow an int.
                    return groupCompare != 0 ? groupCompare : user1.getId() - user2.getId();
                case ByIdDesc:
                    return groupCompare != 0 ? groupCompare : user2.getId() - user1.getId();
                case ByNameAsc:
                    return groupCompare != 0 ? groupCompare : StringUtils.compare(user1.getName(), user2.getName());
                case ByNameDesc:
                    return groupCompare != 0 ? groupCompare : StringUtils.compare(user2.getName(), user1.getName());
                default:
                    // An unhandled sort method makes all users equal, keeping their original
                    // order.
                    return 0;
            }
        }

        private int channelCompare(Channel ch1, Channel ch2, int currentChannelId, boolean currentChannelOnTop) {
            int channelCompare;
            if (currentChannelOnTop) {
                // check user's channel equality
                channelCompare = ch1 == ch2
                        ? 0
                        : ch1 == null ? 1 : ch2 == null ? -1
                        : ch1.getId() == currentChannelId
                                ? -1
                                : ch2.getId() == currentChannelId ? 1 : 0;
            } else {
                // check user's channel equality, user without channel goes last
                channelCompare = ch1 == ch2
                        ? 0
                        : ch1 == null ? 1 : ch2 == null ? -1 : -2;
            }
            // -2 is a marker for "two different non-null channels", which only the branch without
            // current-channel-on-top produces.
            if (channelCompare == -2) {
                switch (MainWindowController.getChannelSortingMethod()) {
                    case ByIdAsc:
                        channelCompare = ch1.getId() - ch2.getId();
                        break;
                    case ByIdDesc:
                        channelCompare = ch2.getId() - ch1.getId();
                        break;
                    case ByNameAsc:
                        channelCompare = StringUtils.compare(ch1.getName(), ch2.getName());
                        break;
                    case ByNameDesc:
                        channelCompare = StringUtils.compare(ch2.getName(), ch1.getName());
                        break;
                    case ByIndexAsc:
                        // Equal order indexes fall back to ascending id, in both ascending and
                        // descending index order.
                        channelCompare = ch1.getOrderIndex() - ch2.getOrderIndex() == 0
                                ? ch1.getId() - ch2.getId()
                                : ch1.getOrderIndex() - ch2.getOrderIndex();
                        break;
                    case ByIndexDesc:
                        channelCompare = ch2.getOrderIndex() - ch1.getOrderIndex() == 0
                                ? ch1.getId() - ch2.getId()
                                : ch2.getOrderIndex() - ch1.getOrderIndex();
                        break;
                    default:
                        break;
                }
            }
            return channelCompare;
        }

        /**
         * True for the change flags that can move a user in this list's ordering.
         */
        public boolean checkUsage(User user) {
            return user.isChanged(1)
                    || user.isChanged(0)
                    || user.isChanged(2);
        }
    }

    private class UserCell extends ListCell<User> {

        private UserItemComponent userItemComponent;

        public UserCell() {
            setPadding(new Insets(0, 10, 0, 10));
            addEventFilter(EventType.ROOT, mouseHandler);
        }

        @Override
        public void updateItem(User user, boolean empty) {
            super.updateItem(user, empty);
            setText(null);
            // A cell losing its user unbinds the component, so it stops listening to the old user.
            if (user == null && userItemComponent != null) {
                userItemComponent.setUser(null);
            }
            if (empty) {
                setGraphic(null);
                setContextMenu(null);
            } else {
                if (userItemComponent == null) {
                    // Each cell makes one component and reuses it, rebinding through setUser on
                    // every update.
                    userItemComponent = UserItemFactory.newUserItem(false);
                }
                if (user != null) {
                    userItemComponent.setUser(user);
                    setContextMenu(UserItemFactory.getContextMenu());
                    setGraphic(userItemComponent);
                } else {
                    setContextMenu(null);
                }
            }
        }
    }
}
