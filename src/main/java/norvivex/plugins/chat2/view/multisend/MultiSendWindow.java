/*
 * Builds a modal window for sending one message or a set of files to many contacts. The selected
 * contacts sit on the left, two arrow buttons in the middle, the available contacts on the right
 * and the input area at the bottom. The window only builds and exposes widgets; every user action
 * goes to MultiSendWindowController, which owns the contact lists and decides what the buttons
 * allow. setController must be called before init, because the list click handlers and the input
 * view capture the controller reference when they are created.
 */
package norvivex.plugins.chat2.view.multisend;

import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;

import norvivex.Globals;
import norvivex.dc.component.button.LeftArrowButton;
import norvivex.dc.component.button.RightArrowButton;
import norvivex.dc.window.Frame;
import norvivex.dc.window.NorvivexWindow;
import norvivex.model.User;
import norvivex.plugins.chat2.ChatGlobals;
import norvivex.plugins.chat2.contact.Contact;
import norvivex.plugins.chat2.contact.ContactType;
import norvivex.plugins.chat2.contact.comparator.DefaultContactsComparator;

public class MultiSendWindow
        extends NorvivexWindow {

    private static final String ROOT_STYLE_CLASS = "multi-send-window";
    private static final String MOVE_BUTTON_STYLE_CLASS = "move-button";
    private static final String SCROLL_VIEW_HEADER_LABEL_STYLE_CLASS = "scroll-view-header-label";
    private static final double WIDTH = 550.0;
    private static final double HEIGHT = 600.0;

    private BorderPane wrapper;
    private ContactsListView selectedContactsView;
    private ContactsListView availableContactsView;
    private InputView inputView;
    private RightArrowButton moveRightButton;
    private LeftArrowButton moveLeftButton;
    private MultiSendWindowController controller;

    /**
     * initWindow must run first because it creates the BorderPane that the later steps fill.
     */
    public void init() {
        initWindow();
        initSelectedContactsView();
        initButtons();
        initAvailableContactsView();
        initInputView();
    }

    private void initWindow() {
        Frame frame = new Frame(true, true);
        Scene scene = new Scene(frame);
        setScene(scene);
        setTitle(ChatGlobals.BUNDLE.getString("multi-send"));
        frame.setStageTitle(ChatGlobals.BUNDLE.getString("multi-send"));
        // Application modal: other windows of the application get no input while this one is open.
        initModality(Modality.APPLICATION_MODAL);
        setResizable(false);
        setMaxWidth(WIDTH);
        // The size is fixed at 550 by 600: resizing is off, the frame's preferred size drives the
        // scene, and sizeToScene fits the stage to it.
        getFrame().setPrefSize(WIDTH, HEIGHT);
        getFrame().setId(ROOT_STYLE_CLASS);
        sizeToScene();
        setupIcons();
        wrapper = new BorderPane();
        wrapper.setId("chat2");
        setContent(wrapper);
    }

    private void initSelectedContactsView() {
        selectedContactsView = new ContactsListView(new ContactDoubleClickEventHandler(controller));
        // A selection change in either list goes to the controller, which re-evaluates the arrow
        // and send buttons.
        selectedContactsView.getSelectionModel()
                .selectedItemProperty()
                .addListener((observable, oldValue, newValue) -> controller.onSelectedContactSelectionChanged());
        Label selectedContactsLabel = new Label(ChatGlobals.BUNDLE.getString("selected_contacts"));
        selectedContactsLabel.getStyleClass().add(SCROLL_VIEW_HEADER_LABEL_STYLE_CLASS);
        VBox vBox = new VBox();
        vBox.getChildren().add(selectedContactsLabel);
        vBox.getChildren().add(selectedContactsView);
        VBox.setVgrow(selectedContactsView, Priority.ALWAYS);
        wrapper.setLeft(vBox);
    }

    private void initButtons() {
        // The right arrow points from the selected list on the left to the available list on the
        // right, so it removes a contact, and the left arrow adds one. Both stay disabled until
        // the controller sees a selection.
        moveRightButton = new RightArrowButton(event -> controller.onRemoveContactFromSelected());
        moveRightButton.setDisable(true);
        moveRightButton.getStyleClass().add(MOVE_BUTTON_STYLE_CLASS);
        moveLeftButton = new LeftArrowButton(event -> controller.onAddContactToSelected());
        moveLeftButton.setDisable(true);
        moveLeftButton.getStyleClass().add(MOVE_BUTTON_STYLE_CLASS);
        VBox buttonsBox = new VBox(moveRightButton, moveLeftButton);
        buttonsBox.setFillWidth(true);
        buttonsBox.setAlignment(Pos.CENTER);
        wrapper.setCenter(buttonsBox);
    }

    private void initAvailableContactsView() {
        availableContactsView = new ContactsListView(new ContactDoubleClickEventHandler(controller));
        availableContactsView.getSelectionModel()
                .selectedItemProperty()
                .addListener((observable, oldValue, newValue) -> controller.onAvailableContactSelectionChanged());
        Label availableContactsLabel = new Label(ChatGlobals.BUNDLE.getString("available_contacts"));
        availableContactsLabel.getStyleClass().add(SCROLL_VIEW_HEADER_LABEL_STYLE_CLASS);
        VBox vBox = new VBox();
        vBox.getChildren().add(availableContactsLabel);
        vBox.getChildren().add(availableContactsView);
        VBox.setVgrow(availableContactsView, Priority.ALWAYS);
        wrapper.setRight(vBox);
    }

    private void initInputView() {
        inputView = new InputView(controller);
        wrapper.setBottom(inputView);
    }

    /**
     * The controller calls this before removing the selected contact, so the selection moves on to
     * the following entry.
     */
    public void selectNextContactInSelectedList() {
        selectedContactsView.getSelectionModel().selectNext();
    }

    public void selectNextContactInAvailableList() {
        availableContactsView.getSelectionModel().selectNext();
    }

    public Contact getSelectedContactFromSelectedList() {
        return selectedContactsView.getSelectionModel().getSelectedItem();
    }

    /**
     * Returns null when nothing is selected in that list, and the controller treats null as
     * nothing to move.
     */
    public Contact getSelectedContactFromAvailableSelectedList() {
        return availableContactsView.getSelectionModel().getSelectedItem();
    }

    public String getInputText() {
        return inputView.getText();
    }

    public void setInputText(String text) {
        inputView.setText(text);
    }

    public void setSendButtonEnabled(boolean enabledText, boolean enabledAttach) {
        inputView.setSendButtonEnabled(enabledText, enabledAttach);
    }

    public void setAvailableContactsList(ObservableList<Contact> contacts) {
        // The filter only changes what is shown; the controller's list keeps every contact,
        // including hidden ones. Channels always pass. Users pass only when the user manager knows
        // them and their allow_msg config is exactly "1". Every other contact type is hidden.
        FilteredList<Contact> filteredList = new FilteredList<>(contacts);
        filteredList.setPredicate(c -> {
            if (c.getType() == ContactType.CHANNEL)
                return true;
            else if (c.getType() == ContactType.USER) {
                User user = Globals.SERVICE.getUserManager().getUser(c.getId());
                if (user == null)
                    return false;
                return "1".equals(user.getConfig("allow_msg"));
            }
            return false;
        });
        // Sorting wraps the filtered view, so the available side is ordered by
        // DefaultContactsComparator, while the selected list is not sorted and keeps insertion
        // order.
        SortedList<Contact> sortedContacts = new SortedList<>(filteredList);
        sortedContacts.setComparator(new DefaultContactsComparator());
        availableContactsView.setItems(sortedContacts);
    }

    public void setSelectedContactsList(ObservableList<Contact> contacts) {
        FilteredList<Contact> filteredList = new FilteredList<>(contacts);
        // Uses the same visibility rule as the available list, so a contact moved across stays
        // visible.
        filteredList.setPredicate(c -> {
            if (c.getType() == ContactType.CHANNEL)
                return true;
            else if (c.getType() == ContactType.USER) {
                User user = Globals.SERVICE.getUserManager().getUser(c.getId());
                if (user == null)
                    return false;
                return "1".equals(user.getConfig("allow_msg"));
            }
            return false;
        });
        selectedContactsView.setItems(filteredList);
    }

    public void setController(MultiSendWindowController controller) {
        this.controller = controller;
    }

    public void setMoveRightButtonEnabled(boolean enabled) {
        moveRightButton.setDisable(enabled ? false : true);
    }

    public void setMoveLeftButtonEnabled(boolean enabled) {
        moveLeftButton.setDisable(enabled ? false : true);
    }
}
