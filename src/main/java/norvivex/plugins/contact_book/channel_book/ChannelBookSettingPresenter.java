/*
 * Settings page with two lists side by side: the user's contact channels on the left and all
 * channels on the right, each with a search field and a select-all button. Arrow buttons or a
 * double-click move selected channels into or out of the contact list, editing only its local copy
 * and recording pending actions in the changes map, which onSave hands to ContactBookManager and
 * then clears. Selecting a contact also selects its child channels, and selecting in the
 * all-channels list also selects the parent, so hierarchies move together. Each list is an
 * ObservableList wrapped in a FilteredList for search and a SortedList shown by the ListView.
 */
package norvivex.plugins.contact_book.channel_book;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.Observable;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.component.button.LeftArrowButton;
import norvivex.dc.component.button.RightArrowButton;
import norvivex.model.Channel;
import norvivex.plugins.contact_book.ContactBookAction;
import norvivex.plugins.contact_book.ContactBookManager;
import norvivex.plugins.contact_book.ContactBookPlugin;
import norvivex.settings.SettingsPresenter;

public class ChannelBookSettingPresenter implements SettingsPresenter {

    private static final Logger logger = LoggerFactory.getLogger(ChannelBookSettingPresenter.class.getName());

    private static final String VIEW_ID = "pluginManager";
    private static final String BUTTON_BAR_STYLE_CLASS = "buttonBar";
    private static final String MOVE_BUTTON_STYLE_CLASS = "moveButton";

    private final String title;

    /**
     * Editable copy of the manager's contacts; moves change only this list until the changes are
     * saved.
     */
    private ObservableList<Channel> contactChannels;
    private FilteredList<Channel> filteredContactList;
    private SortedList<Channel> sortedContactList;
    private final ListView<Channel> contactListView = new ListView<>();
    private final TextField searchInContacts = new TextField();
    private final Button selectAllButton = new Button(ContactBookPlugin.BUNDLE.getString("select_all"));

    /**
     * Moves never change this list, so a channel stays on the right after it is added as a
     * contact.
     */
    private ObservableList<Channel> allChannels;
    private FilteredList<Channel> filteredAllChannelsList;
    private SortedList<Channel> sortedAllChannelsList;
    private final ListView<Channel> allChannelsListView = new ListView<>();
    private final TextField searchInAllChannels = new TextField();
    private final Button selectAllContactsButton = new Button(ContactBookPlugin.BUNDLE.getString("select_all"));

    private final HBox view = new HBox();
    /**
     * A channel holds at most one pending action; moving it back deletes the entry instead of
     * storing the opposite action.
     */
    private final Map<Channel, ContactBookAction> changes = new HashMap<>();

    private final RightArrowButton moveRightButton = new RightArrowButton(event -> moveRight());
    private final LeftArrowButton moveLeftButton = new LeftArrowButton(event -> moveLeft());

    public ChannelBookSettingPresenter(String title) {
        this.title = title;

        // Unbounded maximum sizes and a huge preferred height let each list fill all the space its
        // container gives it.
        contactListView.setMaxWidth(Double.MAX_VALUE);
        contactListView.setMaxHeight(Double.MAX_VALUE);
        contactListView.setPrefHeight(Integer.MAX_VALUE);

        allChannelsListView.setMaxWidth(Double.MAX_VALUE);
        allChannelsListView.setMaxHeight(Double.MAX_VALUE);
        allChannelsListView.setPrefHeight(Integer.MAX_VALUE);

        VBox inContactsListViewContainer = buildInContactsListView();
        VBox notInContactsListViewContainer = buildAllChannelsView();
        view.getChildren().addAll(inContactsListViewContainer, buildButtonBar(), notInContactsListViewContainer);
        // Loads the manager's channels once; the lists do not follow later manager changes unless
        // onInitialize runs again.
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
        this.contactChannels = FXCollections.observableArrayList(ContactBookManager.getInstance().getChannelContactList());

        // The always-true predicate shows every channel until a search sets another; the
        // SortedList has no comparator, so it keeps source order.
        this.filteredContactList = new FilteredList<>(contactChannels, p -> true);
        this.sortedContactList = new SortedList<>(filteredContactList);

        this.allChannels = FXCollections.observableArrayList(ContactBookManager.getInstance().getAllChannels());

        this.filteredAllChannelsList = new FilteredList<>(allChannels, p -> true);
        this.sortedAllChannelsList = new SortedList<>(filteredAllChannelsList);

        contactListView.setItems(sortedContactList);
        allChannelsListView.setItems(sortedAllChannelsList);
    }

    @Override
    public void onOpened() {
    }

    @Override
    public String onValidate() {
        return null;
    }

    @Override
    public boolean onSave() {
        // The map is cleared whatever the call returns, so the next save sends only edits made
        // after this one.
        boolean isSuccess = ContactBookManager.getInstance().updateChannelBook(changes);
        changes.clear();

        return isSuccess;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public boolean isNeedRestartApplication() {
        return false;
    }

    // private
    private VBox buildButtonBar() {
        // Both arrows start disabled until the selection listeners see a selected item in their
        // source list.
        moveRightButton.setDisable(true);
        moveRightButton.getStyleClass().add(ChannelBookSettingPresenter.MOVE_BUTTON_STYLE_CLASS);

        moveLeftButton.setDisable(true);
        moveLeftButton.getStyleClass().add(ChannelBookSettingPresenter.MOVE_BUTTON_STYLE_CLASS);

        VBox buttonBar = new VBox();
        buttonBar.getStyleClass().add(ChannelBookSettingPresenter.BUTTON_BAR_STYLE_CLASS);
        buttonBar.getChildren().addAll(moveRightButton, moveLeftButton);
        return buttonBar;
    }

    private VBox buildInContactsListView() {
        selectAllContactsButton.setOnAction(event -> contactListView.getSelectionModel().selectAll());

        contactListView.setCellFactory(new ChannelBookSettingsCellCallback());
        contactListView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        // The right arrow and double-click here remove selected contacts; the left arrow is tied
        // to the all-channels list instead.
        bindButtonToListSelection(contactListView, moveRightButton);
        findParentToListSelection(contactListView);
        contactListView.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {
                moveRight();
            }
        });

        Label contactList = new Label(ContactBookPlugin.BUNDLE.getString("contact_channel"));
        searchInContacts.setOnKeyReleased(e -> filterContactChannels(searchInContacts.getText()));
        searchInContacts.setPromptText(ContactBookPlugin.BUNDLE.getString("search_channel"));
        HBox.setHgrow(searchInContacts, Priority.ALWAYS);
        HBox searchingArea = new HBox(searchInContacts, selectAllContactsButton);

        VBox vBox = new VBox();
        vBox.setSpacing(5);
        vBox.getChildren().addAll(contactList, searchingArea, contactListView);
        HBox.setHgrow(vBox, Priority.ALWAYS);
        return vBox;
    }

    private VBox buildAllChannelsView() {
        selectAllButton.setOnAction(event -> allChannelsListView.getSelectionModel().selectAll());

        allChannelsListView.setCellFactory(new ChannelBookSettingsCellCallback());
        allChannelsListView.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

        bindButtonToListSelection(allChannelsListView, moveLeftButton);
        // Selecting a channel here also selects its parent when the parent is in this list.
        findChildrenToListSelection(allChannelsListView);
        allChannelsListView.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {
                moveLeft();
            }
        });

        Label contactList = new Label(ContactBookPlugin.BUNDLE.getString("all_channels"));
        searchInAllChannels.setOnKeyReleased(e -> filterAllChannels(searchInAllChannels.getText()));
        searchInAllChannels.setPromptText(ContactBookPlugin.BUNDLE.getString("search_channel"));
        HBox.setHgrow(searchInAllChannels, Priority.ALWAYS);
        HBox searchingArea = new HBox(searchInAllChannels, selectAllButton);

        VBox vBox = new VBox();
        vBox.setSpacing(5);
        vBox.getChildren().addAll(contactList, searchingArea, allChannelsListView);
        HBox.setHgrow(vBox, Priority.ALWAYS);
        return vBox;
    }

    private void bindButtonToListSelection(ListView<Channel> listView, final Button button) {
        MultipleSelectionModel<Channel> selectionModel = listView.getSelectionModel();
        // A cleared selection, as after the selected contacts are removed, disables the button
        // again.
        selectionModel.selectedItemProperty().addListener((Observable observable) -> button.setDisable(selectionModel.getSelectedItem() == null));
    }

    private void findChildrenToListSelection(ListView<Channel> listView) {
        MultipleSelectionModel<Channel> selectionModel = listView.getSelectionModel();
        // Each select makes the matched parent the selected item, which can run this listener
        // again, so selecting 12 (parent 11, whose parent is 10) selects 11 and then 10 if both
        // are listed.
        selectionModel.selectedItemProperty().addListener((Observable observable) -> {
            listView.getItems().forEach(channel -> {
                if (selectionModel.getSelectedItem() != null) {
                    if (selectionModel.getSelectedItem().getParentId() == channel.getId()) {
                        selectionModel.select(channel);
                    }
                }
            });
        });
    }

    private void findParentToListSelection(ListView<Channel> listView) {
        MultipleSelectionModel<Channel> selectionModel = listView.getSelectionModel();
        // Channels whose parent id equals the selected id get selected, and each select can rerun
        // the listener, so selecting 10 picks 11 (parent 10) and then 12 (parent 11).
        selectionModel.selectedItemProperty().addListener((Observable observable) -> {
            Channel selected = selectionModel.getSelectedItem();
            listView.getItems().forEach(channel -> {
                if (selected != null) {
                    if (selected.getId() == channel.getParentId()) {
                        selectionModel.select(channel);
                    }
                }

            });
        });
    }

    private void moveLeft() {
        List<Channel> selectedItems = allChannelsListView.getSelectionModel().getSelectedItems();

        if (selectedItems == null) {
            return;
        }

        selectedItems.forEach(channel -> {
            // Channels already in contacts are skipped, so repeated moves add no duplicates and
            // record no action.
            if (!contactChannels.contains(channel)) {
                contactChannels.add(channel);

                // Example: a saved contact moved right gets REMOVE; moved back left, its entry is
                // deleted here and the store stays as it was.
                if (changes.containsKey(channel)) { // add - remove
                    changes.remove(channel); // no changes()
                }
                else { // {} - add
                    changes.put(channel, ContactBookAction.ADD);
                }
            }
        });
    }

    private void moveRight() {
        List<Channel> selectedItems = contactListView.getSelectionModel().getSelectedItems();
        if (selectedItems != null) {
            selectedItems.forEach(u -> {
                // A key found here can only hold ADD, since a channel with a pending REMOVE is no
                // longer in the contact list; dropping it undoes an add from this session.
                if (changes.containsKey(u)) { // no-changes - remove
                    changes.remove(u); // no changes()
                }
                else { // {} - remove
                    changes.put(u, ContactBookAction.REMOVE);
                }
            });
            // Removal comes after the loop because it changes the selection list being iterated.
            contactChannels.removeAll(selectedItems);
        }
    }

    private void filterContactChannels(String name) {
        // Case-insensitive substring match, so "ops" matches "DevOps"; channels without a name are
        // hidden once any predicate is set, even for empty text, which matches every named
        // channel.
        filteredContactList.setPredicate(user -> user.getName() != null && user.getName().toLowerCase().contains(name.toLowerCase()));
    }

    private void filterAllChannels(String name) {
        filteredAllChannelsList.setPredicate(user -> user.getName() != null && user.getName().toLowerCase().contains(name.toLowerCase()));
    }

}
