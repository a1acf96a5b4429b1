/*
 * A contacts pane that stacks a searchable ListView and a ContactEditor and switches between them
 * by toggling visibility. setContactItems wraps the owner's observable list in a FilteredList
 * (search text and, in the favorites pane, the favorite flag) and a SortedList (favorites first,
 * then name ignoring case) that feeds the ListView. Double-click, the context menu, the add button
 * and the editor's result are forwarded to the five consumers given to the constructor. The view
 * adds and removes no list items itself; it relies on the owner to change the list and call
 * updateItems so the display and selection follow.
 */
package norvivex.plugins.sip_bridge.view;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;
import javafx.util.Callback;

import norvivex.Globals;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.data.SipContact;
import norvivex.plugins.sip_bridge.data.SipContactBuilder;

public class ContactsView extends StackPane {
    private final ListView<SipContact> contactsList;
    private final String SVG_SEARCH = Globals.SVG_BUNDLE.getString("sip_search");
    private final String SVG_FAVORITE = Globals.SVG_BUNDLE.getString("sip_favorite");
    private final boolean isFavoritePane;
    private final Consumer<SipContact> toDialPane;
    private final Consumer<SipContact> tryToCreate;
    private final Consumer<SipContact> tryToUpdate;
    private final Consumer<SipContact> tryToDelete;
    private final VBox listPane = new VBox();
    private final ContactEditor editPane;
    /**
     * Set by setContactItems; updateItems checks it for null before filtering.
     */
    private FilteredList<SipContact> filteredList;

    private ObservableList<SipContact> all;
    private ContextMenu contextMenu;

    public ContactsView(boolean isFavoritePane, Consumer<SipContact> toDialPane,
                        Consumer<SipContact> tryToCreate, Consumer<SipContact> tryToUpdate, Consumer<SipContact> tryToDelete) {
        listPane.setFillWidth(true);
    
        // Every editor result, including Cancel's null, is routed to onEditComplete.
        editPane = new ContactEditor(c -> onEditComplete(c));
        editPane.setVisible(false);
    
        this.isFavoritePane = isFavoritePane;
        this.toDialPane = toDialPane;
        this.tryToCreate = tryToCreate;
        this.tryToUpdate = tryToUpdate;
        this.tryToDelete = tryToDelete;
        // Only the all-contacts pane gets an add button; the favorites pane adds contacts solely
        // through favorite toggling.
        if (!isFavoritePane) {
            Button addContact = new Button(SipBridgePlugin.getResourceByName("add_new"));
            addContact.setOnAction(e -> addActionContact(""));
            HBox hbAddC = new HBox(addContact);
            hbAddC.getStyleClass().add("sip_add_contact");
            hbAddC.setAlignment(Pos.BASELINE_LEFT);
            VBox.setVgrow(hbAddC, Priority.NEVER);
            listPane.getChildren().add(hbAddC);
        }
    
        TextField searchField = new TextField();
        searchField.setPromptText(SipBridgePlugin.getResourceByName("search_user_prompt"));
        searchField.getStyleClass().add("sip_search_editor");
        // Every keystroke re-filters the list through updatePredicate.
        searchField.textProperty().addListener((observable, oldValue, newValue) -> updatePredicate(newValue));
    
        Label searchIcon = new Label();
        SVGPath svg = new SVGPath();
        svg.setMouseTransparent(true);
        svg.setContent(SVG_SEARCH);
        svg.setFill(Color.web("#706D6D"));
        StackPane.setMargin(searchIcon, new Insets(11, 10, 10, 275));
        searchIcon.setGraphic(svg);
        StackPane spSearch = new StackPane(searchField, searchIcon);
        HBox.setHgrow(spSearch, Priority.ALWAYS);
        HBox hbFilter = new HBox(spSearch);
    
        searchField.setMinHeight(30);
        searchField.setPrefHeight(30);
        spSearch.setMinHeight(30);
        spSearch.setPrefHeight(30);
        hbFilter.setMinHeight(30);
        hbFilter.setPrefHeight(30);
    
        contactsList = new ListView<>();
        contactsList.getStyleClass().add("sip_contact_list");
        contactsList.setCellFactory(new ContactCellFactory());
        HBox.setHgrow(contactsList, Priority.ALWAYS);
        HBox hbContacts = new HBox(contactsList);
        VBox.setVgrow(hbContacts, Priority.ALWAYS);
        contactsList.setOnMouseClicked(this::listOnMouseClicked);
        listPane.getChildren().addAll(hbFilter, hbContacts);
        getStyleClass().add("contacts_view");
        getChildren().addAll(listPane, editPane);
    }

    /**
     * The predicate is deferred with runLater and matches a case-insensitive substring of either
     * name or number. An empty filter matches everything, because any string contains "". Example:
     * "ann" matches "Anna", but in the favorites pane only if she is a favorite.
     */
    private void updatePredicate(String filter) {
        Platform.runLater(() -> filteredList.setPredicate(sipContact -> (!isFavoritePane || sipContact.isFavorite()) &&
                (sipContact.getName().toUpperCase().contains(filter.toUpperCase()) ||
                        sipContact.getSipNumber().toUpperCase().contains(filter.toUpperCase()))));
    }

    private void onEditComplete(SipContact sipContact) {
        // Duplicates are collected before the panes are switched back: every other contact
        // (different id) whose number equals the result's number exactly.
        List<SipContact> exist = sipContact != null && all != null ? all.stream().filter(c -> c.getSipNumber().equals(sipContact.getSipNumber()) && c.getId() != sipContact.getId()).toList()
                : Collections.emptyList();
        listPane.setVisible(true);
        editPane.setVisible(false);
        if (sipContact == null) return; // cancel pressed
        // Deleting each duplicate first is what lets the editor's Overwrite button replace the
        // existing contact with the same number.
        if (!exist.isEmpty()) {
            for (SipContact contact : exist) {
                onActionRemoveContact(contact);
            }
        }
        SipContact selectedItem = contactsList.getSelectionModel().getSelectedItem();
        // This is treated as an update only when a list item is selected and the result has a
        // non-zero server hash. The id is then looked up among the visible items, and the list's
        // own object receives the new values before tryToUpdate. If that id is filtered out, the
        // result is created instead.
        if (selectedItem != null && sipContact.getServerHash() != 0) {
            // editing existing
            Optional<SipContact> found = contactsList.getItems().stream().filter(c -> c.getId() == sipContact.getId()).findAny();
            found.ifPresentOrElse(contact -> {
                contactsList.getSelectionModel().select(contact);
                // update fields
                contact.setFavorite(sipContact.isFavorite());
                contact.setName(sipContact.getName());
                contact.setSipNumber(sipContact.getSipNumber());
                tryToUpdate.accept(contact);
            }, () -> tryToCreate.accept(sipContact));
        } else {
            // creating new or overriding
            tryToCreate.accept(sipContact);
        }
    }

    /**
     * Opens the editor on a new contact built from the given number, marked favorite when this is
     * the favorites pane.
     */
    public void addActionContact(String number) {
        editPane.setVisible(true);
        listPane.setVisible(false);
        editPane.setContact(SipContactBuilder.build(number, "", isFavoritePane));
    }

    public void onContactCreated(SipContact newContact) {

    }

    private void onActionEdit(SipContact sipContact) {
        editPane.setVisible(true);
        listPane.setVisible(false);
        editPane.setContact(sipContact);
    }

    /**
     * Flips the flag on the list's own object and reports it. The deferred refresh and reselect by
     * id follow the contact to its new position, since the favorite flag decides its place in the
     * sort.
     */
    private void onActionSetFavorite(SipContact sipContact) {
        sipContact.setFavorite(!sipContact.isFavorite());
        tryToUpdate.accept(sipContact);
        Platform.runLater(() -> {
            contactsList.refresh();
            Optional<SipContact> newSC = contactsList.getItems().stream().filter(c -> c.getId() == sipContact.getId()).findAny();
            newSC.ifPresent(sc -> contactsList.getSelectionModel().select(sc));
        });
    }

    private void onActionRemoveContact(SipContact sipContact) {
        tryToDelete.accept(sipContact);
    }

    public void toDialPane(SipContact sipNumber) {
        this.toDialPane.accept(sipNumber);
    }

    /**
     * Must be called before the search field is used, because updatePredicate dereferences
     * filteredList.
     */
    public void setContactItems(ObservableList<SipContact> all) {
        filteredList = new FilteredList<>(all);
        this.all = all;
        editPane.setContacts(all);
        // Installs the initial predicate; in the favorites pane this is what hides non-favorites.
        updatePredicate("");
        SortedList<SipContact> sorted = new SortedList<>(filteredList,
                (o1, o2) -> {
                    // Favorites map to 1 and others to -1, so r = b2 - b1 puts favorites first.
                    // Example: o1 favorite and o2 not gives r = -1 - 1 = -2, so o1 sorts before
                    // o2. Equal flags give 0 and fall through to a case-insensitive name
                    // comparison.
                    int b1 = o1.isFavorite() ? 1 : -1;
                    int b2 = o2.isFavorite() ? 1 : -1;
                    int r = b2 - b1;
                    return r != 0 ? r : o1.getName().compareToIgnoreCase(o2.getName());
                });
        contactsList.setItems(sorted);
    }

    public void updateItems() {
        // The selection is captured before the deferred work, because refreshing and re-sorting
        // can clear or move it; it is restored by id afterwards.
        SipContact selectedItem = contactsList.getSelectionModel().getSelectedItem();
        Platform.runLater(() -> {
            if (filteredList != null) updatePredicate("");
            contactsList.refresh();
            if (selectedItem != null) {
                Optional<SipContact> newSC = contactsList.getItems().stream().filter(c -> c.getId() == selectedItem.getId()).findAny();
                newSC.ifPresent(sipContact -> contactsList.getSelectionModel().select(sipContact));
            }
        });
    }

    public class ContactCellFactory implements Callback<ListView<SipContact>, ListCell<SipContact>> {
        @Override
        public ListCell<SipContact> call(ListView<SipContact> param) {
            return new ListCell<>() {
                @Override
                public void updateItem(SipContact contact, boolean empty) {
                    super.updateItem(contact, empty);
                    // Cells are reused across items, so the selected style is removed each time
                    // and added back only if this cell is currently selected.
                    getStyleClass().removeAll("sip_item_selected");
                    getChildren().clear();
                    // Empty cells drop their text and graphic so a reused cell shows no leftover
                    // contact.
                    if (empty || contact == null) {
                        setText(null);
                        setGraphic(null);
                    } else {
                        if (!getStyleClass().contains("sip_item"))
                            getStyleClass().add("sip_item");
                        if (isSelected())
                            getStyleClass().add("sip_item_selected");
                        // A new row of labels is built on every update: name with the number as
                        // tooltip, number, a growing spacer, and a star only for favorites.
                        Label labelName = new Label(contact.getName() + " ");
                        labelName.getStyleClass().add("sip_name");
                        Tooltip tooltip = new Tooltip(contact.getSipNumber());
                        labelName.setTooltip(tooltip);
                        Label labelNumber = new Label(contact.getSipNumber());
                        labelNumber.getStyleClass().add("sip_number");
                        labelName.setTooltip(tooltip);
                        HBox labelSpace = new HBox();
                        Label fvr = new Label();
                        if (contact.isFavorite()) {
                            SVGPath svg = new SVGPath();
                            svg.setContent(SVG_FAVORITE);
                            svg.setFill(Color.web("#F2C94C"));
                            fvr.setGraphic(svg);
                        }
                        fvr.getStyleClass().add("sip_favorite");
                        HBox.setHgrow(labelName, Priority.NEVER);
                        HBox.setHgrow(labelSpace, Priority.ALWAYS);
                        HBox.setHgrow(fvr, Priority.NEVER);
                        setPadding(new Insets(0));
                        HBox itemBox = new HBox(labelName, labelNumber, labelSpace, fvr);
                        itemBox.getStyleClass().add("hbox");
                        setGraphic(itemBox);
                    }
                }
            };
        }
    }

    private void listOnMouseClicked(MouseEvent mouseEvent) {
        // Any click on the list first closes an open context menu.
        if (contextMenu != null && contextMenu.isShowing()) {
            contextMenu.hide();
        }
        // Actions use the list's selected item rather than the cell under the pointer, and nothing
        // happens when no item is selected.
        SipContact sipContact = contactsList.getSelectionModel().getSelectedItem();
        if (sipContact == null) return;
        // A primary double-click sends the contact to the dial pane; a secondary click builds a
        // fresh Edit/Remove/Favorite menu whose favorite label reflects the current flag.
        if (mouseEvent.getButton() == MouseButton.PRIMARY && mouseEvent.getClickCount() == 2) {
            toDialPane(sipContact);
        } else if (mouseEvent.getButton() == MouseButton.SECONDARY) {
            MenuItem miRemove = new MenuItem(SipBridgePlugin.getResourceByName("remove"));
            miRemove.setOnAction(e -> onActionRemoveContact(sipContact));
            MenuItem miFavorite = new MenuItem(sipContact.isFavorite() ? SipBridgePlugin.getResourceByName("remove_from_favorites")
                    : SipBridgePlugin.getResourceByName("add_to_favorites"));
            miFavorite.setOnAction(e -> onActionSetFavorite(sipContact));
            MenuItem miEdit = new MenuItem(SipBridgePlugin.getResourceByName("edit"));
            miEdit.setOnAction(e -> onActionEdit(sipContact));
            contextMenu = new ContextMenu(miEdit, miRemove, miFavorite);
            contextMenu.setHideOnEscape(true);
            contextMenu.show(contactsList, mouseEvent.getScreenX(), mouseEvent.getScreenY());
        }
    }
}
