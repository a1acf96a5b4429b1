/*
 * A JavaFX bar for managing teams, which are Redmine groups. The inherited list shows the host
 * groups, and a second list shows the members of the selected group, loaded asynchronously
 * whenever the selection changes. In create and edit modes the centre also shows a filtered list
 * of server users, with buttons and double-clicks that move users into or out of the member list.
 * Saving builds member id lists from a snapshot taken when editing starts and from the current
 * list, and passes them to a TeamWriteFlow. The Writer adapter sends writes to RedmineManager, and
 * the Ui adapter reports progress and results back to this bar.
 */
package norvivex.plugins.ofsV3.view.bar;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.binding.BooleanBinding;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.geometry.Insets;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.bridge.BridgePlugin;
import norvivex.plugins.ofsV3.OFSPluginEvent;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.WorkMode;
import norvivex.plugins.ofsV3.redmine.RedmineEvent;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroupSingle;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;

public class OFSBarGroup extends OFSBarPane<RedmineGroup> {

    private static final Logger logger = LoggerFactory.getLogger(OFSBarGroup.class.getName());

    private ListView<User> uiAllUsers;
    private ListView<User> uiGroupUsers;

    private UserFilter uiUserFilter;

    private VBox uiMainBox;
    private VBox uiEditTools;
    private BarButton uiAssignUser;
    private BarButton uiAssignAllUser;
    private BarButton uiDeleteUser;
    private BarButton uiDeleteAllUsers;
    private HBox uiEditTask;
    private BarButton uiAssignGroup;

    /**
     * Copy of the member list taken when Create or Edit is clicked; Cancel puts it back, and when
     * editing it supplies the "before" ids for save.
     */
    private ObservableList<User> prevGroupUser;

    /**
     * The Writer forwards each operation to the RedmineManager singleton and turns its event
     * callbacks into plain Runnables, dropping the event. The Ui drives the saving flag, closes
     * the editor, drops a deleted team from the host groups and shows localized errors.
     */
    private final TeamWriteFlow teamWriteFlow = new TeamWriteFlow(
        new TeamWriteFlow.Writer() {
            @Override
            public void create(
                    RedmineGroup group,
                    java.util.List<Long> members,
                    Runnable done,
                    Runnable membersFailed,
                    Runnable failed) {
                // The three callbacks map to full success, group created but members not set, and
                // overall failure.
                RedmineManager.getInstance().createGroup(
                    group,
                    members,
                    event -> done.run(),
                    event -> membersFailed.run(),
                    event -> failed.run()
                );
            }

            @Override
            public void update(
                    RedmineGroupSingle group,
                    Long id,
                    java.util.List<Long> add,
                    java.util.List<Long> remove,
                    Runnable done,
                    Runnable failed) {
                RedmineManager.getInstance().updateGroup(
                    group,
                    id,
                    add,
                    remove,
                    event -> done.run(),
                    event -> failed.run()
                );
            }

            @Override
            public void delete(Long id, Runnable done, Runnable failed) {
                RedmineManager.getInstance().deleteGroup(
                    id,
                    event -> done.run(),
                    event -> failed.run()
                );
            }
        },
        new TeamWriteFlow.Ui() {
            @Override
            public void setSaving(boolean value) {
                // The base pane binds this flag so that Save and confirm-Delete stay disabled
                // while a write is running.
                saving.set(value);
            }

            @Override
            public void closeEditor() {
                // Order matters: return to the normal bar first, then re-add the assign-team row
                // if the plugin is still in EDIT_TASK, then reload the list so the new or changed
                // team appears.
                setWorkMode(WorkMode.NORMAL_BAR);
                recoverEditTaskMode();
                updateTeamBar();
            }

            @Override
            public void removeTeam(Long id) {
                RedmineManager.getInstance().removeHostGroup(id);
            }

            @Override
            public void showError(String resourceKey) {
                Globals.NOTIFICATION_MANAGER.error(
                    OfsV3Plugin.getResourceByName(resourceKey)
                );
            }
        }
    );

    public OFSBarGroup(OfsV3PluginView pluginView) {
        super(Type.GROUPS, pluginView);
        init();
    }

    private void init() {
        // Double-clicking a team sends it, with its current members, to the issue being worked on.
        uiList.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {
                assignSelectedGroup();
            }
        });

        // Every selection change, including clearing it, refetches members; a null selection makes
        // the fetch a no-op.
        uiList.getSelectionModel()
            .selectedItemProperty()
            .addListener(observable -> updateSelectedGroup());

        // Only users that BridgePlugin reports as coming from the server are offered. UserFilter
        // later replaces this predicate but keeps the same check.
        FilteredList<User> filteredList =
            new FilteredList<>(
                getPluginView().getUserList(),
                User -> BridgePlugin.isUserFromServer(User)
            );

        // Contains all hosted users. Double-clicking or the assign buttons
        // add them to the group
        uiAllUsers = new ListView<>();
        uiAllUsers.setCellFactory(new UserListViewListCellCallback());
        uiAllUsers.getStyleClass().add("ofs-user-list");
        uiAllUsers.setItems(filteredList);
        // Double-click toggles membership: a user already in the group is removed, otherwise
        // added.
        uiAllUsers.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2 && uiAllUsers.getSelectionModel() != null) {
                User user = uiAllUsers.getSelectionModel().getSelectedItem();
                if (uiGroupUsers.getItems().contains(user)) {
                    uiGroupUsers.getItems().remove(user);
                } else {
                    uiGroupUsers.getItems().add(user);
                }
            }
        });

        // default edit buttons
        uiAssignUser = new BarButton(this, "assign_user", buttonHandler);
        uiAssignAllUser = new BarButton(this, "assign_all_users", buttonHandler);
        uiDeleteUser = new BarButton(this, "delete_user", buttonHandler);
        uiDeleteAllUsers = new BarButton(this, "delete_all_users", buttonHandler);
        uiEditTools = new VBox(
            0,
            uiAssignUser,
            uiAssignAllUser,
            uiDeleteUser,
            uiDeleteAllUsers
        );
        uiEditTools.setPadding(new Insets(5, 0, 5, 0));

        uiUserFilter = new UserFilter(this, filteredList);

        // Contains users that are already added to group
        uiGroupUsers = new ListView<>();
        uiGroupUsers.setCellFactory(new UserListViewListCellCallback());
        uiGroupUsers.getStyleClass().add("ofs-user-list");
        // uiList is in the centre only in NORMAL_BAR and DELETE_BAR, so removing members by
        // double-click works only while creating or editing.
        uiGroupUsers.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2
                    && uiGroupUsers.getSelectionModel() != null
                    && !uiMainBox.getChildren().contains(uiList)) {
                uiGroupUsers.getItems().remove(
                    uiGroupUsers.getSelectionModel().getSelectedItem()
                );
            }
        });

        // task button for assigning the selected team
        uiAssignGroup = new BarButton(this, "Assign Team", buttonHandler);
        uiEditTask = new HBox(2, uiAssignGroup);
        uiEditTask.setPadding(new Insets(5, 0, 0, 0));

        uiMainBox = new VBox(-1);
        getHolder().setCenter(uiMainBox);

        // Assign stays disabled until a user is picked in the all-users list, and Delete user
        // until a member is picked.
        BooleanBinding bindAssignUser = uiAllUsers.getSelectionModel()
            .selectedItemProperty()
            .isNull();
        uiAssignUser.disableProperty().bind(bindAssignUser);

        BooleanBinding bindDeleteUser = uiGroupUsers.getSelectionModel()
            .selectedItemProperty()
            .isNull();
        uiDeleteUser.disableProperty().bind(bindDeleteUser);

        // Called last because this override fills uiMainBox with uiList, uiGroupUsers and the edit
        // tools, all of which must already exist.
        setWorkMode(WorkMode.NORMAL_BAR);
    }

    private void updateSelectedGroup() {
        //gets ids of users from selected Group and updates uiGroupUsers accordingly
        if (uiList.getSelectionModel().getSelectedItem() != null) {
            Long idGroup = uiList.getSelectionModel().getSelectedItem().getId();
            // The read is asynchronous. Each member id is resolved to a local User through the
            // user manager after narrowing to int, and the whole member list is replaced. If the
            // result or its group is null, the previous members stay shown.
            RedmineManager.getInstance().readGroup(idGroup, event -> {
                RedmineEvent e = event;
                RedmineGroupSingle rmgs = (RedmineGroupSingle) e.getResult();
                if (rmgs != null && rmgs.getRedmineGroup() != null) {
                    List<User> gul = Arrays.asList(rmgs.getRedmineGroup().getUsers())
                        .stream()
                        .map(m -> Globals.SERVICE.getUserManager().getUser(m.getId().intValue()))
                        .collect(Collectors.toList());
                    uiGroupUsers.setItems(FXCollections.observableArrayList(gul));
                }
            });
        }
    }

    private void updateTeamBar() {
        logger.info("Update TEAM bar...");
        // Clearing the selection before swapping items prevents a stale selection from triggering
        // a member read against the old list.
        uiList.getSelectionModel().clearSelection();
        uiList.setItems(RedmineManager.getInstance().getHostGroups());
        uiGroupUsers.getItems().clear();
    }

    private void assignSelectedGroup() {
        // With no team selected there is nothing to assign, so this returns without firing an
        // event.
        if (uiList.getSelectionModel().isEmpty()) {
            return;
        }
        logger.info("assignSelectedGroup(): " + uiList.getSelectionModel().getSelectedItem());
        // pluginView is null after free(), in which case the click is ignored.
        if (getPluginView() != null) {
            getPluginView().getOfsHandler().handle(new OFSPluginEvent(
                OFSPluginEvent.ASSIGN_GROUP_TO_ISSUE,
                uiList.getSelectionModel().getSelectedItem(),
                uiGroupUsers.getItems()
            ));
        }
    }

    @Override
    public void setWorkMode(WorkMode workMode) {
        // The base class swaps the bottom button panel; this override swaps the centre content.
        super.setWorkMode(workMode);
        switch (workMode) {
            case NORMAL_BAR:
            case DELETE_BAR:
                uiMainBox.getChildren().clear();
                uiMainBox.getChildren().addAll(uiList, uiGroupUsers);
                break;
            case CREATE_BAR:
                uiMainBox.getChildren().clear();
                uiMainBox.getChildren().addAll(
                    uiUserFilter,
                    uiAllUsers,
                    uiEditTools,
                    uiGroupUsers
                );
                // A new team starts with no members. This runs before the Create snapshot is
                // taken, so cancelling a create restores an empty list.
                uiGroupUsers.getItems().clear();
                break;
            case EDIT_BAR:
                uiMainBox.getChildren().clear();
                uiMainBox.getChildren().addAll(
                    uiUserFilter,
                    uiAllUsers,
                    uiEditTools,
                    uiGroupUsers
                );
                // Relies on a selection existing; the Edit button is disabled while none is
                // selected, so this mode is normally reached with one.
                uiBarName.setText(uiList.getSelectionModel().getSelectedItem().getName());
                break;
            case CREATE_TASK:
            case EDIT_TASK:
                // The contains check keeps the assign-team row from being added twice when task
                // modes are entered again.
                if (!uiMainBox.getChildren().contains(uiEditTask)) {
                    uiMainBox.getChildren().add(uiEditTask);
                }
                break;
            case NORMAL_TASK:
                uiMainBox.getChildren().remove(uiEditTask);
                break;
        }
    }

    @Override
    protected void onSaveChangesRequested() {
        // Create clears the selection, so a null here means a new team and a non-null value means
        // an edit of that group.
        RedmineGroup edited = uiList.getSelectionModel().isEmpty()
            ? null
            : uiList.getSelectionModel().getSelectedItem();

        // Before ids come from the snapshot only when editing. For example, a snapshot of users 3
        // and 5 and a current list of 5 and 7 give before [3, 5] and after [5, 7]; a new team
        // always has an empty before list.
        java.util.List<Long> before = new java.util.ArrayList<>();
        if (edited != null && prevGroupUser != null) {
            prevGroupUser.forEach(previous -> before.add(Long.valueOf(previous.getId())));
        }

        java.util.List<Long> after = new java.util.ArrayList<>();
        for (User user : uiGroupUsers.getItems()) {
            // Null entries in the member list are skipped, so they never reach the write.
            if (user != null) {
                after.add(Long.valueOf(user.getId()));
            }
        }

        teamWriteFlow.save(edited, uiBarName.getText(), before, after);
    }

    @Override
    protected void onDeleteConfirmed(RedmineGroup item) {
        teamWriteFlow.delete(item);
    }

    @Override
    protected void parseButtonEvent(MouseEvent event) {
        // abandon runs before the base class handles the cancel, which restores the list and
        // returns to the normal bar.
        if (event.getSource().equals(uiCancelChanges) || event.getSource().equals(uiCancelDelete)) {
            teamWriteFlow.abandon();
        }

        // The base handling runs first, so for Create the mode switch has already cleared the
        // members, and for Edit the loaded members are still present when the snapshot below is
        // taken.
        super.parseButtonEvent(event);

        if (event.getSource().equals(uiAssignUser)) {
            User user = uiAllUsers.getSelectionModel().getSelectedItem();
            if (!uiGroupUsers.getItems().contains(user)) {
                uiGroupUsers.getItems().add(user);
            }
        } else if (event.getSource().equals(uiAssignAllUser)) {
            // Adds every user visible through the current filter, skipping those already in the
            // group.
            for (User user : uiAllUsers.getItems()) {
                if (!uiGroupUsers.getItems().contains(user)) {
                    uiGroupUsers.getItems().add(user);
                }
            }
        } else if (event.getSource().equals(uiDeleteUser)) {
            uiGroupUsers.getItems().remove(uiGroupUsers.getSelectionModel().getSelectedItem());
        } else if (event.getSource().equals(uiDeleteAllUsers)) {
            uiGroupUsers.getItems().clear();
        } else if (event.getSource().equals(uiCreate)) {
            // Clearing the selection marks the coming save as a create.
            uiList.getSelectionModel().clearSelection();
            prevGroupUser = FXCollections.observableArrayList(uiGroupUsers.getItems());
        } else if (event.getSource().equals(uiEdit)) {
            prevGroupUser = FXCollections.observableArrayList(uiGroupUsers.getItems());
        } else if (event.getSource().equals(uiCancelChanges)) {
            // The snapshot list itself becomes the displayed member list, undoing any additions or
            // removals made since Create or Edit.
            uiGroupUsers.setItems(prevGroupUser);
        } else if (event.getSource().equals(uiAssignGroup)) {
            assignSelectedGroup();
        }
    }
}
