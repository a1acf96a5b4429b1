/*
 * Lists the plugin view's users, keeping only those BridgePlugin reports as coming from the
 * server, with a search box above that narrows them further by name. A double click on a list
 * entry, or a click on the assign button, looks the selected user up in the global user manager by
 * id and sends an ASSIGN_USER_TO_ISSUE event to the view's OFS handler. The assign button bar is
 * shown at the bottom only in task create and edit modes.
 */
package norvivex.plugins.ofsV3.view.bar;

import javafx.beans.InvalidationListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.dc.component.SearchBox;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.ofsV3.OFSPluginEvent;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.WorkMode;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;
import norvivex.plugins.ofsV3.view.issue.editor.IOFSChanges;

public class OFSBarUser extends OFSBarPane<User> implements IOFSChanges {
    private static final Logger logger = LoggerFactory.getLogger(OFSBarUser.class);
    private HBox uiEditHolder;
    private Button uiAssignUser;
    private SearchBox uiSearchBox;
    private final EventHandler<MouseEvent> buttonHandler = new EventHandler<MouseEvent>() {
        @Override
        public void handle(MouseEvent event) {
            logger.info(event.toString());
            // Because && binds tighter than ||, the list needs a double click while the assign
            // button fires on any click; in both cases an empty selection is dropped in
            // sendUserAssigneeEvent.
            if (event.getSource().equals(uiList) && 2 == event.getClickCount() ||
                event.getSource().equals(uiAssignUser)) {
                sendUserAssigneeEvent(uiList.getSelectionModel().getSelectedItem());
            }
        }
    };

    public OFSBarUser(OfsV3PluginView pluginView) {
        super(Type.USERS, pluginView);
        init();
    }

    private void init() {
        FilteredList<User> filteredList = new FilteredList<User>(getPluginView().getUserList(), user ->
                BridgePlugin.isUserFromServer(user));

        uiList.setItems(filteredList);
        uiList.setOnMouseClicked(buttonHandler);
        uiList.setCellFactory(new UserListViewListCellCallback());
        uiList.getStyleClass().add("ofs-user-list");
        uiAssignUser = new BarButton(this, "assign_user", buttonHandler);
        uiEditHolder = new HBox(2, uiAssignUser);
        uiEditHolder.setPadding(new Insets(5, 0, 0, 0));

        uiSearchBox = new SearchBox(OfsV3Plugin.getResourceByName("enter_user_name"));
        uiSearchBox.setPadding(new Insets(0, 0, 5, 0));
        // Each text change installs a new predicate, which replaces the one given to the
        // FilteredList, so the server check is repeated here. Matching is a case-sensitive
        // substring test: typing "ann" keeps "Joanna" but not "Anna", and a null text shows every
        // server user.
        uiSearchBox.searchTextProperty().addListener((InvalidationListener) observable ->
                filteredList.setPredicate(user -> {
                    String filterUserName = uiSearchBox.searchTextProperty().getValue();
                    boolean visible = BridgePlugin.isUserFromServer(user);
                    if (visible && filterUserName != null && !user.getName().contains(filterUserName))
                        visible = false;
                    return visible;
                }));

        getHolder().setTop(uiSearchBox);
    }

    private void sendUserAssigneeEvent(User user) {
        if (null == user)
            return;

        // The event carries the matching instance from the global user manager rather than the
        // list item; if no user with that id is found, nothing is sent.
        Globals.SERVICE.getUserManager().getUsers().stream()
                .filter(member -> member.getId() == user.getId()).findFirst()
                .ifPresent(found -> getPluginView().getOfsHandler()
                        .handle(new OFSPluginEvent(OFSPluginEvent.ASSIGN_USER_TO_ISSUE, found)));
    }

    @Override
    public void setWorkMode(WorkMode workMode) {
        super.setWorkMode(workMode);

        // Modes not listed here leave the bottom area as it was.
        switch (workMode) {
            case NORMAL_TASK:
                getHolder().setBottom(null);
                break;

            case CREATE_TASK:
            case EDIT_TASK:
                getHolder().setBottom(uiEditHolder);
                break;
        }
    }

    @Override
    protected void parseButtonEvent(MouseEvent event) {
        super.parseButtonEvent(event);

        if (event.getSource().equals(uiAssignUser)) {
            sendUserAssigneeEvent(uiList.getSelectionModel().getSelectedItem());
        }
    }

    @Override
    public void onUserListUpdated(ObservableList<User> userList) {
        ObservableList<User> ul = uiList.getItems();
        // Clearing and then restoring the same items makes the ListView rebuild its cells, so
        // changed user data is redrawn; the passed list is not used.
        uiList.setItems(null);
        uiList.setItems(ul);
    }
}
