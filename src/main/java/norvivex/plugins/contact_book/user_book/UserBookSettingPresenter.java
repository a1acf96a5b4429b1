/*
 * Builds a two-column settings page for editing the contact book, with current contacts on the
 * left and every known user on the right. Arrow buttons, double-clicks and select-all buttons move
 * selections between the columns. Both columns are filled from ContactBookManager snapshots and
 * shown through a filtered, then sorted, view driven by the search fields. Moves edit only the
 * local contact list and record net ADD or REMOVE actions per user in changes. onSave hands
 * changes to ContactBookManager and then empties it; cancel does nothing, so unsaved moves remain.
 */
package norvivex.plugins.contact_book.user_book;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.InvalidationListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.dc.component.button.LeftArrowButton;
import norvivex.dc.component.button.RightArrowButton;
import norvivex.model.User;
import norvivex.plugins.contact_book.ContactBookAction;
import norvivex.plugins.contact_book.ContactBookManager;
import norvivex.plugins.contact_book.ContactBookPlugin;
import norvivex.settings.SettingsPresenter;

/**
 * This presenter class is for settings UI in particular view.
 */
public class UserBookSettingPresenter implements SettingsPresenter {

    private final static String VIEW_ID = "pluginManager";
    private final static String BUTTON_BAR_STYLE_CLASS = "buttonBar";
    private final static String MOVE_BUTTON_STYLE_CLASS = "moveButton";
    private final String title;

    /**
     * Backing list for the left column; the filtered and sorted wrappers below follow its changes.
     */
    private ObservableList<User> contactList;

    private FilteredList<User> filteredContactList;
    private SortedList<User> sortedContactList;
    private final ListView<User> contactListView = new ListView<>();
    private final TextField searchInContacts = new TextField();
    private final Button selectAllContactsButton = new Button(ContactBookPlugin.BUNDLE.getString("select_all"));

    /**
     * Backing list for the right column; no move changes it, so a user added as a contact stays
     * listed here too.
     */
    private ObservableList<User> allUsersList;
    private FilteredList<User> filteredAllUsersList;
    private SortedList<User> sortedAllUsersList;
    private final ListView<User> allUsersListView = new ListView<>();
    private final TextField searchInAllUsers = new TextField();
    private final Button selectAllButton = new Button(ContactBookPlugin.BUNDLE.getString("select_all"));

    private final HBox view = new HBox();
    /**
     * Pending edits keyed by user. A second move of the same user cancels the first: removing
     * contact U stores U as REMOVE, moving U back deletes that entry, and saving then sends
     * nothing for U.
     */
    private final Map<User, ContactBookAction> changes = new HashMap<>();

    /**
     * The right arrow takes selected contacts out of the left column; the left arrow adds the
     * selected users from the right column.
     */
    private final RightArrowButton moveRightButton = new RightArrowButton(event -> moveRight());

    private final LeftArrowButton moveLeftButton = new LeftArrowButton(event -> moveLeft());

    public UserBookSettingPresenter(String title) {
        this.title = title;
        contactListView.setMaxWidth(Double.MAX_VALUE);
        contactListView.setMaxHeight(Double.MAX_VALUE);
        // A preferred height at the int maximum, with unbounded max sizes, lets each list stretch
        // to fill its column.
        contactListView.setPrefHeight(Integer.MAX_VALUE);

        allUsersListView.setMaxWidth(Double.MAX_VALUE);
        allUsersListView.setMaxHeight(Double.MAX_VALUE);
        allUsersListView.setPrefHeight(Integer.MAX_VALUE);

        VBox inContactsListViewContainer = buildInContactsListView();
        VBox notInContactsListViewContainer = buildAllUsersListView();
        view.getChildren().addAll(inContactsListViewContainer, buildButtonBar(), notInContactsListViewContainer);
        // Must run after the list views are built, because it sets their items.
        onInitialize();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Node getView() {
        return view;
    }

    @Override
    public void onInitialize() {
        // Copies the manager's set into a new list, so manager events do not reach this page until
        // onInitialize runs again.
        contactList = FXCollections.observableArrayList(ContactBookManager.getInstance().getUserContactList());
        // The pass-all predicate shows everything until a search is typed. The SortedList has no
        // comparator, so it keeps the snapshot order.
        filteredContactList = new FilteredList<>(contactList, p -> true);
        sortedContactList = new SortedList<>(filteredContactList);

        allUsersList = FXCollections.observableArrayList(ContactBookManager.getInstance().getAllUsers());
        filteredAllUsersList = new FilteredList<>(allUsersList, p -> true);
        sortedAllUsersList = new SortedList<>(filteredAllUsersList);

        contactListView.setItems(sortedContactList);
        allUsersListView.setItems(sortedAllUsersList);
    }

    @Override
    public void onOpened() {
        // unsupported
    }

    @Override
    public String onValidate() {
        return null; // unsupported
    }

    @Override
    public boolean onSave() {
        // The pending map is emptied whatever updateUserBook returns, so the next save sends only
        // later moves.
        boolean success = ContactBookManager.getInstance().updateUserBook(changes);
        changes.clear();
        return success;
    }

    @Override
    public void onCancel() {
        // unsupported
    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }

    private VBox buildButtonBar() {
        // Both arrows start disabled and are turned on by the selection listener of the list they
        // act on.
        moveRightButton.setDisable(true);
        moveRightButton.getStyleClass().add(MOVE_BUTTON_STYLE_CLASS);

        moveLeftButton.setDisable(true);
        moveLeftButton.getStyleClass().add(MOVE_BUTTON_STYLE_CLASS);

        VBox buttonBar = new VBox();
        buttonBar.getStyleClass().add(BUTTON_BAR_STYLE_CLASS);
        buttonBar.getChildren().addAll(moveRightButton, moveLeftButton);

        return buttonBar;
    }

    private VBox buildInContactsListView() {
        selectAllContactsButton.setOnAction(event -> contactListView.getSelectionModel().selectAll());
        contactListView.setCellFactory(new UserBookSettingsCellCallback());
        contactListView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        bindButtonToListSelection(contactListView, moveRightButton);

        contactListView.setOnMouseClicked((event) -> {
            // A double-click moves the current selection, the same as the arrow button.
            if (event.getClickCount() == 2) {
                moveRight();
            }
        });

        Label contactList = new Label(ContactBookPlugin.BUNDLE.getString("contact_list"));
        searchInContacts.setOnKeyReleased((e) -> filterUserInContacts(searchInContacts.getText()));
        searchInContacts.setPromptText(ContactBookPlugin.BUNDLE.getString("search_user"));
        HBox.setHgrow(searchInContacts, Priority.ALWAYS);

        HBox searchingArea = new HBox(searchInContacts, selectAllContactsButton);

        VBox vBox = new VBox();
        vBox.setSpacing(5);
        vBox.getChildren().addAll(contactList, searchingArea, contactListView);
        HBox.setHgrow(vBox, Priority.ALWAYS);

        return vBox;
    }

    private VBox buildAllUsersListView() {
        selectAllButton.setOnAction(event -> allUsersListView.getSelectionModel().selectAll());
        allUsersListView.setCellFactory(new UserBookSettingsCellCallback());
        allUsersListView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        bindButtonToListSelection(allUsersListView, moveLeftButton);

        allUsersListView.setOnMouseClicked((event) -> {
            if (event.getClickCount() == 2) {
                moveLeft();
            }
        });

        Label notContactList = new Label(ContactBookPlugin.BUNDLE.getString("not_contact_list"));
        searchInAllUsers.setOnKeyReleased((e) -> filterAllUsers(searchInAllUsers.getText()));
        searchInAllUsers.setPromptText(ContactBookPlugin.BUNDLE.getString("search_user"));

        HBox searchingArea = new HBox(searchInAllUsers, selectAllButton);
        HBox.setHgrow(searchInAllUsers, Priority.ALWAYS);

        VBox vBox = new VBox();
        vBox.setSpacing(5);
        vBox.getChildren().addAll(notContactList, searchingArea, allUsersListView);
        HBox.setHgrow(vBox, Priority.ALWAYS);

        return vBox;
    }

    private void bindButtonToListSelection(ListView<User> listView, Button button) {
        MultipleSelectionModel<User> selectionModel = listView.getSelectionModel();
        selectionModel.selectedItemProperty().addListener(
                (InvalidationListener) observable -> button.setDisable(selectionModel.getSelectedItem() == null));
    }

    private void moveLeft() {
        List<User> selectedItems = allUsersListView.getSelectionModel().getSelectedItems();
        if (selectedItems == null) return;
        selectedItems.forEach(u -> {
            // Users already in the contact list are skipped, so repeated moves add no duplicates
            // and leave changes alone.
            if(!contactList.contains(u)) {
                contactList.add(u);

                // An entry here can only be a pending REMOVE, so dropping it restores the stored
                // state.
                if(changes.containsKey(u)) {
                    changes.remove(u);
                } else {
                    changes.put(u, ContactBookAction.ADD);
                }
            }

        });
    }

    private void moveRight() {
        List<User> selectedItems = contactListView.getSelectionModel().getSelectedItems();
        if (selectedItems == null) return;
        selectedItems.forEach(u -> {
            // selectedItems is a live view of the selection, so changes are recorded before the
            // items leave the list.
            if(changes.containsKey(u)){
                changes.remove(u);
            } else{
                changes.put(u, ContactBookAction.REMOVE);
            }
        });
        contactList.removeAll(selectedItems);
    }

    private void filterUserInContacts(String name) {
        // Case-insensitive substring match on the name. Users without a name stay hidden once any
        // search has been typed, even after the field is emptied.
        filteredContactList.setPredicate(user -> user.getName() != null
                && user.getName().toLowerCase().contains(name.toLowerCase()));
    }

    private void filterAllUsers(String name) {
        filteredAllUsersList.setPredicate(user -> user.getName() != null
                && user.getName().toLowerCase().contains(name.toLowerCase()));
    }
}
