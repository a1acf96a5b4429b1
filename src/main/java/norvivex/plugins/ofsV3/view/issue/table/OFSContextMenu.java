/*
 * Popup window for changing the selected issues. The constructor builds combo boxes for status,
 * priority, assignee user, assignee group and tracker, action rows and save/cancel buttons, all in
 * a utility stage of its own. Callers show it at a point with the issue ids and preselect current
 * values through the select methods. Save hands every chosen value to the plugin view. The window
 * closes on save, on cancel, on a click on an action row, or when it loses focus.
 */
package norvivex.plugins.ofsV3.view.issue.table;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineGroup;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssuePriority;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssueStatus;
import norvivex.plugins.ofsV3.redmine.bean.RedmineTracker;
import norvivex.plugins.ofsV3.view.OfsV3PluginView;
import norvivex.plugins.ofsV3.view.bar.UserListViewListCellCallback;

public class OFSContextMenu extends VBox implements IOFSContextMenu {

    private static final Logger logger = LoggerFactory.getLogger(OFSContextMenu.class.getName());
    /**
     * WIDTH is the menu's preferred width and the stage's minimum width; HEIGHT only sets the
     * stage's minimum height.
     */
    private static final double WIDTH = 400;
    private static final double HEIGHT = 300;

    /**
     * These two rows are kept as fields so that show can disable them when several issues are
     * selected.
     */
    private OFSContextMenutem miEditIssue;
    private OFSContextMenutem miCopyIssue;
    private OfsV3PluginView view;
    private Stage stage; // popup stage for context menu
    private ComboBox<RedmineIssueStatus> uiStatus;
    private ComboBox<RedmineIssuePriority> uiPriority;
    private ComboBox<User> uiUsers;
    private ComboBox<RedmineGroup> uiGroup;
    private ComboBox<RedmineTracker> uiTracker;
    private OFSMenuButton uiSave;
    private OFSMenuButton uiClose;

    /**
     * init reads the user list from the view, so view must be non-null here.
     */
    public OFSContextMenu(final OfsV3PluginView view) {
        this.view = view;
        init();
    }

    public OfsV3PluginView getView() {
        return view;
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * After this call, Save returns early because getView is null; the stage and the combo boxes
     * remain.
     */
    public void free() {
        view = null;
        miEditIssue = null;
        miCopyIssue = null;
    }

    private void init() {

        this.getStyleClass().addAll("context-menu", "ofs-context-menu");
        setPrefWidth(WIDTH);
        
        uiStatus = new ComboBox<>();
        uiStatus.setItems(RedmineManager.getInstance().getHostIssueStatus());
        // Consuming the action stops it at the combo box; selections are only read when Save is
        // pressed.
        uiStatus.setOnAction((ActionEvent e) -> {
            e.consume();
        });
        
        uiPriority = new ComboBox<>();
        uiPriority.setItems(RedmineManager.getInstance().getHostIssuePriority());
        uiPriority.setOnAction((ActionEvent e) -> {
            e.consume();
        });
        
        uiUsers = new ComboBox<>();
        uiUsers.setCellFactory(new UserListViewListCellCallback());
        uiUsers.getStyleClass().add("ofs-user-list");
        // The closed box shows just the user's name, and shows no text once the selection is
        // cleared.
        uiUsers.setButtonCell(new ListCell<User>() {
            @Override
            protected void updateItem(User user, boolean bln) {
                super.updateItem(user, bln);
                if (user != null) {
                    setText(user.getName());
                } else {
                    setText(null);
                }
            }
        });
        uiUsers.setItems(view.getUserList());
        uiUsers.setOnAction((ActionEvent e) -> {
            e.consume();
        });
        // A user and a group are mutually exclusive: choosing one clears the other. Setting null
        // fires the other listener, which leaves the freshly chosen value alone.
        uiUsers.valueProperty().addListener((observable, oldValue, newValue) -> {
            if (oldValue != newValue) {
                logger.info("Change issue user from " + oldValue + " to " + newValue);
                if (newValue != null) uiGroup.setValue(null);
            }
        });
        
        uiGroup = new ComboBox<>();
        uiGroup.setItems(RedmineManager.getInstance().getHostGroups());
        uiGroup.setOnAction((ActionEvent e) -> {
            e.consume();
        });
        uiGroup.valueProperty().addListener((observable, oldValue, newValue) -> {
            if (oldValue != newValue) {
                logger.info("Change issue group from " + oldValue + " to " + newValue);
                if (newValue != null) uiUsers.setValue(null);
            }
        });
        
        uiTracker = new ComboBox<>();
        uiTracker.setItems(RedmineManager.getInstance().getHostTrackers());
        uiTracker.setOnAction((ActionEvent e) -> {
            e.consume();
        });
        
        // Passes all five current selections at once; a box with nothing selected contributes
        // null.
        uiSave = new OFSMenuButton(this, "save_issue", (ActionEvent e) -> {
            if (getView() == null) return;
            logger.info("Save issue changes from CM!");
            getView().updateIssuesPropertyByContextMenu(uiUsers.getSelectionModel().getSelectedItem(),
                    uiGroup.getSelectionModel().getSelectedItem(),
                    uiStatus.getSelectionModel().getSelectedItem(),
                    uiPriority.getSelectionModel().getSelectedItem(),
                    uiTracker.getSelectionModel().getSelectedItem());
            
            stage.close();

        });

        uiClose = new OFSMenuButton(this, "cancel", (EventHandler<ActionEvent>) e -> {
            stage.close();
        });

        // Rows without a graphic become clickable action rows; only the edit and copy rows are
        // kept in fields.
        this.getChildren().addAll(
                
            new OFSContextMenutem(this, MenuItemType.MI_ISSUE_STATUS, uiStatus),
            new OFSContextMenutem(this, MenuItemType.MI_ISSUE_PRIORITY, uiPriority),
            new OFSContextMenutem(this, MenuItemType.MI_ISSUE_USER, uiUsers),
            new OFSContextMenutem(this, MenuItemType.MI_ISSUE_GROUP, uiGroup),
            new OFSContextMenutem(this, MenuItemType.MI_ISSUE_TRACKER, uiTracker),
            new OFSContextMenutem(this, MenuItemType.MI_ISSUE_CREATE, null),
            miEditIssue = new OFSContextMenutem(this, MenuItemType.MI_ISSUE_EDIT, null),
            miCopyIssue = new OFSContextMenutem(this, MenuItemType.MI_ISSUE_COPY, null),
            new OFSContextMenutem(this, MenuItemType.MI_ISSUE_DELETE, null),
            new OFSContextMenutem(this, MenuItemType.MI_SAVECLOSE, new HBox(0.0, uiSave, uiClose))
        );

        // The menu itself is the scene root, styled with the theme stylesheet from the classpath.
        final Scene scene = new Scene(this);
        scene.getStylesheets().add(getClass().getResource("/css/NorvivexTheme.css").toExternalForm());

        stage = new Stage(StageStyle.UTILITY);
        stage.setScene(scene);
        stage.setMinWidth(WIDTH);
        stage.setMinHeight(HEIGHT);

        // Any attempt to maximize is undone at once, so the window keeps its popup size.
        stage.maximizedProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                stage.setMaximized(false);
            }
        });

        // Losing focus closes the popup, so clicking elsewhere dismisses it without saving.
        stage.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue) {
                stage.close();
            }
        });
    }
    
    @Override
    public void show(double startX, double startY, List<Long> issues) {

        // The title pattern gets the id list as text, e.g. "[12, 15]", or "null" when the list is
        // null.
        String ofs_menu_title = OfsV3Plugin.getResourceByName("ofs_menu_title");
        stage.setTitle(String.format(ofs_menu_title, String.valueOf(issues)));
        // Edit and copy are disabled for a null list or for more than one id: [7] leaves them
        // enabled, [7, 8] disables them.
        miCopyIssue.setDisable(issues == null || issues.size() > 1);
        miEditIssue.setDisable(issues == null || issues.size() > 1);
        // The position is set before showing, so the window opens at the requested point.
        stage.setX(startX);
        stage.setY(startY);
        stage.show();
        stage.toFront();
    }

    @Override
    public void selectStatus(Long statusId) {
        // A null id clears the selection; otherwise the status is looked up by id in the host map.
        if (statusId != null) {
            RedmineIssueStatus status = RedmineManager.getInstance().getHostIssueStatusMap().get(statusId);
            uiStatus.getSelectionModel().select(status);
        } else {
            uiStatus.getSelectionModel().clearSelection();
        }
    }
    
    /**
     * Lets callers lock the status box while leaving the other boxes editable.
     */
    public void statusDisable(boolean disable) {
        uiStatus.setDisable(disable);
    }

    @Override
    public void selectPriority(Long priorityId) {
        if (priorityId != null) {
            RedmineIssuePriority priority = RedmineManager.getInstance().getHostIssuePriorityMap().get(priorityId);
            uiPriority.getSelectionModel().select(priority);
        } else {
            uiPriority.getSelectionModel().clearSelection();
        }
    }

    @Override
    public void selectTracker(Long trackerId) {
        if (trackerId != null) {
            RedmineTracker tracker = RedmineManager.getInstance().getHostTrackersMap().get(trackerId);
            uiTracker.getSelectionModel().select(tracker);
        } else {
            uiTracker.getSelectionModel().clearSelection();
        }
    }


    @Override
    public void selectUser(Long userId) {
        // Clearing first means an unknown id leaves nothing selected. Choosing a user triggers the
        // value listener, which clears the group, so when both a user and a group are set only the
        // later one stays.
        uiUsers.getSelectionModel().clearSelection();
        if (userId != null) {
            // The id is narrowed with intValue for the user manager lookup.
            User rmu = Globals.SERVICE.getUserManager().getUser(userId.intValue());
            if (rmu != null) {
                uiUsers.getSelectionModel().select(rmu);
            }
        }
    }

    @Override
    public void selectGroup(Long groupId) {
        // Clearing fires the listener with null, which leaves the user alone; a found group then
        // clears the user.
        uiGroup.getSelectionModel().clearSelection();
        if (groupId != null) {
            RedmineGroup rmg = RedmineManager.getInstance().getHostGroupsMap().get(groupId);
            if (rmg != null) {
                uiGroup.getSelectionModel().select(rmg);
            }
        }
    }

    /**
     * The large preferred width lets each button take as much of its row as the layout gives it.
     */
    private static class OFSMenuButton extends Button {
        
        public OFSMenuButton(OFSContextMenu menu, String resource, EventHandler<ActionEvent> value) {
            setText(OfsV3Plugin.getResourceByName(resource));
            setCursor(Cursor.HAND);
            setPrefWidth(2000.0);
            setOnAction(value);
        }
    }

    /**
     * One menu row: a fixed 220 px label followed by a graphic that fills the rest, or, without a
     * graphic, a clickable action row.
     */
    static class OFSContextMenutem extends HBox {
        
        private final MenuItemType menuItemType;
        
        public OFSContextMenutem(OFSContextMenu menu, MenuItemType menuItemType, Region graphics) {
            
            super(0.0);

            this.menuItemType = menuItemType;
            this.getStyleClass().add("ofs-context-menu-item");
            setAlignment(Pos.CENTER_LEFT);
            setMinHeight(30);
            // Rows whose type has no label key, like the save/close row, give the whole width to
            // the graphic.
            if (menuItemType != null && menuItemType.getLabel() != null) {
                final Label label = new Label(OfsV3Plugin.getResourceByName(menuItemType.getLabel()));
                label.setMinWidth(220);
                label.setMaxWidth(220);
                getChildren().add(label);
            }
            
            if (graphics != null) {
                graphics.setPrefWidth(2000.0);
                getChildren().add(graphics);
            } else {
                getStyleClass().add("ofs-context-menu-clickable-item");
                // The click fires an ActionEvent from the row before closing the stage, so
                // handlers for that event run while the popup is still open.
                this.setOnMouseClicked((MouseEvent e) -> {
                    e.consume();
                    fireEvent(new ActionEvent());
                    menu.getStage().close();
                });
            }

        }

        public MenuItemType getMenuItemType() {
            return menuItemType;
        }

        
    }
}
