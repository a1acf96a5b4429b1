/*
 * Edits an issue's assignee in one of two modes: a single user picked from the view's user list,
 * or a group picked from the host's groups with its members listed below it. setUpdateUiByGroup
 * swaps which controls sit in the shared box and sets isUserSelected. The combo listeners, the
 * asynchronous group reads and the assign methods all write the shared assigneeId. setIssue resets
 * the controls, then routes to user mode when the issue has an assigned user and to group mode
 * otherwise when it has a group; getDataFieldsValueMap reads assigneeId and the mode flag to build
 * the save data.
 */
package norvivex.plugins.ofsV3.view.issue.editor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.cell.TextFieldListCell;
import javafx.scene.layout.VBox;
import javafx.util.Callback;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.RedmineEvent;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.IdName;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroupSingle;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.service.NorvivexService;

class UserSelector extends FieldHolder implements IIssueHolder, IOFSChanges {
    private static final Logger logger = LoggerFactory.getLogger(UserSelector.class.getName());
    private static final NorvivexService.UserManager userManager = Globals.SERVICE.getUserManager();
    private static final String resource = "assignee_user";

    /**
     * Holds a user id in user mode and a group id in group mode; null means no assignee is sent.
     */
    private Integer assigneeId;

    /**
     * Overwritten in the constructor by setUpdateUiByGroup, so the starting mode depends on
     * whether the host has any groups.
     */
    private boolean isUserSelected = true;

    private final ListView<User> uiGroupUsers;
    private final ComboBox<User> uiAssigneeUser;
    private final ComboBox<RedmineGroup> comboBox;
    private final VBox uiUserGroupBox;

    /**
     * Registered only through a WeakListChangeListener, which holds it weakly; this field keeps
     * the listener alive as long as the selector is.
     */
    private ListChangeListener<RedmineGroup> hostGroupsListener;

    public UserSelector(OFSIssueView issueView) {
        super(issueView, resource);

        setAlignment(Pos.TOP_LEFT);

        updateLabel();

        uiGroupUsers = buildGroupUsersListView();
        uiAssigneeUser = buildAssigneeUserCombobox();
        comboBox = buildAssigneeGroupCombobox();

        uiUserGroupBox = new VBox(0);
        uiUserGroupBox.setSpacing(5);

        ObservableList<RedmineGroup> hostGroups = RedmineManager.getInstance().getHostGroups();
        // Starts in group mode when the host reports at least one group, otherwise in user mode.
        setUpdateUiByGroup(hostGroups != null && hostGroups.size() > 0);
        getChildren().add(uiUserGroupBox);
    }

    private final void updateLabel() {
        uiLabel.setPadding(new Insets(5, 0, 0, 0));
    }

    private final ListView<User> buildGroupUsersListView() {
        ListView<User> listView = new ListView<>();
        listView.setItems(FXCollections.observableArrayList());
        listView.setCellFactory(TextFieldListCell.forListView(new StringConverter<>() {
            @Override
            public String toString(User user) {
                return (user != null)? user.getName() : "";
            }

            @Override
            public User fromString(String str) {
                return null;
            }
        }));
        listView.setMinHeight(145);
        listView.setPrefHeight(145);
        return listView;
    }

    private final ComboBox<User> buildAssigneeUserCombobox() {
        ComboBox<User> comboBox = new ComboBox<>();
        comboBox.setItems(getIssueView().getView().getUserList());
        comboBox.setMinWidth(250);
        comboBox.setMaxWidth(250);

        comboBox.setConverter(new StringConverter<>() {
            @Override
            public String toString(User user) {
                return (user != null)? user.getName() : "";
            }

            @Override
            public User fromString(String s) {
                return null;
            }
        });
        // Cells are reused, so each update clears the text and the offline style class before
        // reapplying them, giving offline users the list-cell-offline class.
        comboBox.setCellFactory(new Callback<>() {
            @Override
            public ListCell<User> call(ListView<User> param) {
                return new ListCell<>() {
                    @Override
                    protected void updateItem(User user, boolean empty) {
                        super.updateItem(user, empty);
                        setText(null);
                        getStyleClass().remove("list-cell-offline");
                        if (!empty && user != null) {
                            setText(user.getName());
                            if (!user.isOnline())
                                getStyleClass().add("list-cell-offline");
                        }
                    }
                };
            }
        });
        // Picking a user writes its id straight into assigneeId, and clearing the selection nulls
        // it; this also runs when setIssue clears the combo.
        comboBox.getSelectionModel().selectedItemProperty().addListener((InvalidationListener)(l) -> {
            if (comboBox.getSelectionModel().getSelectedItem() != null)
                assigneeId = comboBox.getSelectionModel().getSelectedItem().getId();
            else
                assigneeId = null;
        });
        return comboBox;
    }

    private final ComboBox<RedmineGroup> buildAssigneeGroupCombobox() {
        ComboBox<RedmineGroup> comboBox = new ComboBox<>();
        // A copy of the host groups is used, so the group re-added below changes only the combo's
        // items, not the manager's list.
        comboBox.setItems(FXCollections.observableArrayList(RedmineManager.getInstance().getHostGroups()));

        hostGroupsListener = new ListChangeListener<>() {
            @Override
            public void onChanged(Change c) {
                // The current selection is saved before the items are replaced; if it is missing
                // from the new host list, it is appended and reselected so the issue's group stays
                // visible.
                RedmineGroup currentGroup = comboBox.getSelectionModel().getSelectedItem();
                comboBox.setItems(FXCollections.observableArrayList(RedmineManager.getInstance().getHostGroups()));
                if (currentGroup == null)
                    return;

                if (!comboBox.getItems().contains(currentGroup)) {
                    comboBox.getItems().add(currentGroup);
                    comboBox.getSelectionModel().select(currentGroup);
                }
            }
        };
        RedmineManager.getInstance().getHostGroups().addListener(new WeakListChangeListener<>(hostGroupsListener));

        // Every change of the selected group triggers a member read through
        // updateAssigneeGroupView.
        comboBox.getSelectionModel().selectedItemProperty().addListener((InvalidationListener) (l) -> {
            updateAssigneeGroupView();
        });

        comboBox.setEditable(false);
        comboBox.setMinWidth(250);
        comboBox.setMaxWidth(250);
        return comboBox;
    }

    private void updateAssigneeGroupView() {
        RedmineGroup group = comboBox.getSelectionModel().getSelectedItem();
        if (group == null)
            return;

        // The read completes through a callback; a null result or group leaves assigneeId and the
        // member list unchanged. Otherwise assigneeId becomes the group id and the list is
        // replaced with each member looked up by id.
        RedmineManager.getInstance().readGroup(group.getId(), (e) -> {
            RedmineGroupSingle rmgs = (RedmineGroupSingle) e.getResult();
            if (rmgs == null || rmgs.getRedmineGroup() == null)
                return;

            List<User> gul = Arrays.stream(rmgs.getRedmineGroup().getUsers()).map(m -> userManager.getUser(m.getId().intValue())).toList();
            assigneeId = group.getId().intValue();
            uiGroupUsers.getItems().setAll(gul);
        });
    }

    /**
     * Assign GROUP to issue
     * @param group  - Group
     * @param list - User List
     */
    public void assignGroupToIssue(RedmineGroup group, ObservableList<User> list) {
        // Groups without an id are ignored, leaving mode and assigneeId as they were.
        if (group == null || group.getId() == null)
            return;

        assigneeId = group.getId().intValue();
        // Selecting the group also fires the combo listener, which starts its own member read
        // alongside the one below.
        comboBox.getSelectionModel().select(group);

        // A non-null list skips this read; with null, the members are loaded here, keeping only
        // users found among the visible users.
        if (list == null) {
            RedmineManager.getInstance().readGroup(group.getId(), (RedmineEvent event) -> {
                RedmineGroupSingle singleGroup = (RedmineGroupSingle) event.getResult();
                if (singleGroup == null || singleGroup.getRedmineGroup() == null)
                    return;

                uiGroupUsers.getItems().clear();

                for (IdName idName : singleGroup.getRedmineGroup().getUsers()) {
                    if (userManager.getVisibleUsers().stream().noneMatch(user -> user.getId() == idName.getId().longValue()))
                        continue;

                    uiGroupUsers.getItems().add(userManager.getUser(idName.getId().intValue()));
                }
            });
        }

        setUpdateUiByGroup(true);
        // Focus is moved to the selector and back only when the group combo already holds it.
        if (comboBox.isFocused()) {
            this.requestFocus();
            comboBox.requestFocus();
        }
    }

    /**
     * Assign USER to issue
     * @param rmUser - User
     */
    public void assignUserToIssue(User rmUser) {
        if (rmUser == null)
            return;

        // The id comes from the given user, but the combo selects the user manager's instance for
        // that id.
        assigneeId = rmUser.getId();
        User user = userManager.getUser(assigneeId);

        uiAssigneeUser.getSelectionModel().select(user);
        uiGroupUsers.getItems().clear();

        setUpdateUiByGroup(false);
    }

    private void setUpdateUiByGroup(boolean enabled) {
        // The box is emptied first so only the controls for the chosen mode are shown; the label
        // switches between the assignee_team and assignee_user resources.
        uiUserGroupBox.getChildren().clear();
        isUserSelected = !enabled;
        if (enabled) {
            uiUserGroupBox.getChildren().addAll(comboBox, uiGroupUsers);
            uiLabel.setText(OfsV3Plugin.getResourceByName("assignee_team"));
        } else {
            uiUserGroupBox.getChildren().addAll(uiAssigneeUser);
            uiLabel.setText(OfsV3Plugin.getResourceByName(resource));
        }
    }

    @Override
    public void setIssue(RedmineIssue issue) {
        // Both ids default to 0 when the issue, its reference or its id is null, so the checks
        // below treat them as absent. For example, user 7 with group 3 gives user mode with
        // assigneeId 7.
        IdName assignedTo = (issue != null)? issue.getAssignedTo() : null;
        IdName assignedToGroup = (issue != null)? issue.getAssignedToGroup() : null;

        // All controls are reset first so nothing from the previous issue remains before the new
        // assignee is applied.
        uiAssigneeUser.getSelectionModel().clearSelection();
        comboBox.getSelectionModel().clearSelection();
        uiGroupUsers.getItems().clear();

        RedmineManager rm = RedmineManager.getInstance();
        Long idUser = (assignedTo != null && assignedTo.getId() != null)? assignedTo.getId().longValue() : 0L;
        Long idGroup = (assignedToGroup != null && assignedToGroup.getId() != null)? assignedToGroup.getId().longValue() : 0L;

        if (idUser > 0) {
            assignUserToIssue(userManager.getUser(idUser.intValue()));
        } else if (idGroup > 0) {
            // The group is taken from the host's group map; an id not found there yields null, and
            // assignGroupToIssue then returns early.
            assignGroupToIssue(rm.getHostGroupsMap().get(idGroup), null);
        } else {
            comboBox.getSelectionModel().clearSelection();
            assigneeId = null;
        }
    }

    /**
     * get users data for RedmineIssue
     * @return Map of (key, value)
     */
    @Override
    public HashMap<String, Object> getDataFieldsValueMap() {
        HashMap<String, Object> data = new HashMap<>();

        // The key follows the mode: assigneeId 12 in group mode gives assigned_to_group_id mapped
        // to 12L. The cast unboxes the Integer and widens it to long.
        if (assigneeId != null) {
            if (isUserSelected) {
                data.put("assigned_to_id", (long) assigneeId);
            } else {
                data.put("assigned_to_group_id", (long) assigneeId);
            }
        }
        return data;
    }

    @Override
    public void onUserListUpdated(ObservableList<User> userList) {
        // The selection is saved first because replacing the items can clear it. Setting null in
        // between makes the combo take the list again even when the same list instance is
        // returned, so cells refresh, for example their offline style.
        User u = uiAssigneeUser.getSelectionModel().getSelectedItem();
        uiAssigneeUser.setItems(null);
        uiAssigneeUser.setItems(getIssueView().getView().getUserList());
        uiAssigneeUser.getSelectionModel().select(u);
    }
}
