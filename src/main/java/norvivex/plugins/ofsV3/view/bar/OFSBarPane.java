/*
 * An abstract titled pane for one kind of Redmine item: a list in the centre of a BorderPane and a
 * bottom panel that changes with the work mode. Create, Edit and Delete buttons switch to a name
 * editor or a delete confirmation panel, and Cancel restores the saved list and returns to the
 * normal bar. Every button shares one handler that dispatches on the event source in
 * parseButtonEvent, so subclasses extend it and override onSaveChangesRequested, onDeleteConfirmed
 * and setWorkMode to add their own persistence and layout. A saving flag disables the confirming
 * buttons while a write is in progress.
 */
package norvivex.plugins.ofsV3.view.bar;

import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.TransformationList;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Cursor;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.WorkMode;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;

public abstract class OFSBarPane<T> extends TitledPane {

    private final Type type;

    private BorderPane holder;
    private OfsV3PluginView pluginView;
    private VBox uiEditPanel;
    private VBox uiMainPanel;
    private HBox uiDeletePanel;
    protected ListView<T> uiList;
    /**
     * Reference to the list's items, kept when Create or Edit starts; Cancel sets it back as the
     * list's items.
     */
    protected ObservableList<T> prevList;
    /**
     * Set to the item confirmed for deletion just before onDeleteConfirmed runs.
     */
    protected Object deletedItem;
    protected BarButton uiSaveChanges;
    protected BarButton uiCancelChanges;
    protected TextField uiBarName;
    protected BarButton uiCreate;
    protected BarButton uiEdit;
    protected BarButton uiDelete;
    /**
     * While true, Save and confirm-Delete are disabled; subclasses set it around their writes.
     */
    protected final BooleanProperty saving = new SimpleBooleanProperty(false);

    protected BarButton uiSaveDelete;
    protected BarButton uiCancelDelete;

    /**
     * Field initializers run before the constructor body, so this handler exists when init builds
     * the buttons. All buttons route through parseButtonEvent, so an override there sees every
     * click.
     */
    protected EventHandler<MouseEvent> buttonHandler = (EventHandler<MouseEvent>) event -> {
        parseButtonEvent(event);
    };

    public OFSBarPane(Type type, OfsV3PluginView pluginView) {
        this.type = type;
        this.pluginView = pluginView;
        // The pane title is the localized resource named by the type's label.
        setText(OfsV3Plugin.getResourceByName(type.getLabel()));
        init();
    }

    public Type getType() {
        return type;
    }

    public BorderPane getHolder() {
        return holder;
    }

    public ListView<T> getMainListUI() {
        return uiList;
    }

    public OfsV3PluginView getPluginView() {
        return pluginView;
    }

    /**
     * Later calls to recoverEditTaskMode do nothing once the view is dropped.
     */
    public void free() {
        pluginView = null;
    }

    private void init() {
        uiList = new ListView<>();
        holder = new BorderPane();
        holder.setCenter(uiList);
        setContent(holder);

        uiCreate = new BarButton(this, "create", buttonHandler);
        uiEdit = new BarButton(this, "edit", buttonHandler);
        uiDelete = new BarButton(this, "delete", buttonHandler);
        uiMainPanel = new VBox(0, uiCreate, new HBox(0, uiEdit, uiDelete));
        uiMainPanel.setPadding(new Insets(5, 0, 0, 0));

        uiSaveDelete = new BarButton(this, "delete", buttonHandler);
        uiCancelDelete = new BarButton(this, "cancel", buttonHandler);
        uiDeletePanel = new HBox(0, uiSaveDelete, uiCancelDelete);
        uiDeletePanel.setPadding(new Insets(5, 0, 0, 0));

        uiSaveChanges = new BarButton(this, "save", buttonHandler);
        uiCancelChanges = new BarButton(this, "cancel", buttonHandler);
        uiBarName = new TextField();
        uiBarName.setPrefWidth(2000);
        uiEditPanel = new VBox(
            0,
            new Label(OfsV3Plugin.getResourceByName("enter_name")),
            uiBarName,
            new HBox(0, uiSaveChanges, uiCancelChanges)
        );
        uiEditPanel.setPadding(new Insets(5, 0, 0, 0));

        // Edit and Delete need a selected item, which is what the edit mode and delete
        // confirmation act on.
        BooleanBinding bindEnableEdit = uiList.getSelectionModel()
            .selectedItemProperty()
            .isNull();
        uiEdit.disableProperty().bind(bindEnableEdit);
        uiDelete.disableProperty().bind(bindEnableEdit);

        // The binding is recomputed only when the name text, the selection or saving changes, not
        // when the host group list changes. For example, editing group 4 named "Ops" while the
        // name still reads "Ops" matches only group 4 itself, which is excluded, so Save is
        // enabled; typing "Ops" while creating with nothing selected disables it. Items that are
        // not RedmineGroup exclude no id.
        uiSaveChanges.disableProperty().bind(
            Bindings.createBooleanBinding(
                () -> {
                    T selected = uiList.getSelectionModel().getSelectedItem();
                    Long editedId = selected instanceof RedmineGroup
                        ? ((RedmineGroup) selected).getId()
                        : null;
                    return saving.get() || GroupSaveGate.isSaveDisabled(
                        uiBarName.getText(),
                        editedId,
                        RedmineManager.getInstance().getHostGroups()
                    );
                },
                uiBarName.textProperty(),
                uiList.getSelectionModel().selectedItemProperty(),
                saving
            )
        );
        uiSaveDelete.disableProperty().bind(saving);
    }

    /**
     * Only the bar modes change the bottom panel; task modes leave it as it is.
     */
    public void setWorkMode(WorkMode workMode) {
        switch (workMode) {
            case NORMAL_BAR:
                getHolder().setBottom(uiMainPanel);
                break;
            case CREATE_BAR:
                getHolder().setBottom(uiEditPanel);
                break;
            case EDIT_BAR:
                getHolder().setBottom(uiEditPanel);
                break;
            case DELETE_BAR:
                getHolder().setBottom(uiDeletePanel);
                break;
        }
    }

    protected void parseButtonEvent(MouseEvent event) {
        if (event.getSource().equals(uiCreate)) {
            // The name field is emptied, which disables Save until a name is typed.
            uiBarName.setText("");
            // The current items list is kept so cancel can restore it.
            prevList = uiList.getItems();
            setWorkMode(WorkMode.CREATE_BAR);
        } else if (event.getSource().equals(uiEdit)) {
            prevList = uiList.getItems();
            setWorkMode(WorkMode.EDIT_BAR);
        } else if (event.getSource().equals(uiSaveChanges)) {
            onSaveChangesRequested();
        } else if (event.getSource().equals(uiCancelChanges)) {
            uiList.setItems(prevList);
            setWorkMode(WorkMode.NORMAL_BAR);
            recoverEditTaskMode();
        } else if (event.getSource().equals(uiDelete)) {
            setWorkMode(WorkMode.DELETE_BAR);
        } else if (event.getSource().equals(uiSaveDelete)) {
            // The selection is read at confirm time, not when Delete was first clicked.
            T selected = uiList.getSelectionModel().getSelectedItem();
            deletedItem = selected;
            onDeleteConfirmed(selected);
        } else if (event.getSource().equals(uiCancelDelete)) {
            setWorkMode(WorkMode.NORMAL_BAR);
            recoverEditTaskMode();
        }
    }

    /*
     * Subclasses override these hooks to wire their own persistence and UI flow.
     * The default returns the bar to NORMAL_BAR mode.
     */
    protected void onSaveChangesRequested() {
        setWorkMode(WorkMode.NORMAL_BAR);
        recoverEditTaskMode();
    }

    protected void onDeleteConfirmed(T item) {
        // Default: drop the item from the list locally and return to the normal bar. A filtered or
        // sorted view can't be changed itself, so the item is dropped from the list under it.
        List<?> items = uiList.getItems();
        while (items instanceof TransformationList) {
            items = ((TransformationList<?, ?>) items).getSource();
        }
        items.remove(item);
        setWorkMode(WorkMode.NORMAL_BAR);
        recoverEditTaskMode();
    }

    protected void recoverEditTaskMode() {
        // After going back to the normal bar, the EDIT_TASK layout is applied again so
        // task-specific controls come back.
        if (pluginView != null && pluginView.getCurrentWorkMode() == WorkMode.EDIT_TASK) {
            setWorkMode(WorkMode.EDIT_TASK);
        }
    }

    /**
     * Each label doubles as the resource key for the pane title.
     */
    public enum Type {

        USERS("users"),
        GROUPS("teams"),
        PROJECTS("projects"),
        TRACKERS("trackers");

        private final String label;

        private Type(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Text is a localized resource. The large preferred width lets buttons stretch to share their
     * row, and the handler is attached to mouse clicks, not to action events.
     */
    protected static class BarButton extends Button {

        public BarButton(OFSBarPane<?> barPane, String label, EventHandler<MouseEvent> buttonHandler) {
            setText(OfsV3Plugin.getResourceByName(label));
            setOnMouseClicked(buttonHandler);
            setPrefWidth(1000);
            setCursor(Cursor.HAND);
        }
    }

    /**
     * Search box and reset button that narrow the FilteredList shared with the all-users list of
     * OFSBarGroup.
     */
    protected static class UserFilter extends HBox {

        private final OFSBarGroup barGgroup;
        private TextField uiUserSearch;
        private Button uiReset;
        private final FilteredList<User> filteredList;

        public UserFilter(OFSBarGroup barGroup, FilteredList<User> filteredList) {
            super(0.0d);

            this.filteredList = filteredList;
            this.barGgroup = barGroup;

            setPadding(new Insets(5, 0, 5, 0));

            init();
        }

        public OFSBarGroup getBarGgroup() {
            return barGgroup;
        }

        private void init() {
            uiUserSearch = new TextField();
            uiUserSearch.setPromptText(OfsV3Plugin.getResourceByName("enter_user_name"));
            uiUserSearch.setPrefWidth(250);
            // Each text change installs a new predicate that keeps the server-user check and adds
            // a case-sensitive substring match on the name. An empty text matches every name, so
            // all server users are shown.
            uiUserSearch.textProperty().addListener((InvalidationListener) (event) -> {
                filteredList.setPredicate(user -> {
                    String filterUserName = uiUserSearch.getText();
                    boolean visible = BridgePlugin.isUserFromServer(user);
                    if (visible && filterUserName != null) {
                        if (!user.getName().contains(filterUserName)) {
                            visible = false;
                        }
                    }
                    return visible;
                });
            });

            Region r = new Region();
            r.setId("regionResetUsers");

            uiReset = new Button();
            uiReset.setGraphic(r);
            uiReset.setPrefHeight(29);
            uiReset.setCursor(Cursor.HAND);
            // Setting the text to empty fires the listener above, which restores the full
            // server-user list.
            uiReset.setOnMouseClicked(event -> {
                uiUserSearch.setText("");
            });

            getChildren().addAll(uiUserSearch, uiReset);
        }
    }
}
