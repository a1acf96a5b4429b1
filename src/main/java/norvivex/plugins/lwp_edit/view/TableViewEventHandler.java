/*
 * Runs the table's right-click menu. A secondary click with a user selected opens a one-item menu
 * that runs a sensor check for that user through the LWP plugin. Every other mouse event except
 * moves, enters and exits closes and empties the menu, so it is rebuilt on each right click. The
 * menu stores its user in its user data so that a repeat right click on the same user leaves an
 * open menu alone.
 */
package norvivex.plugins.lwp_edit.view;

import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import norvivex.Globals;
import norvivex.plugins.lwp.LwpPlugin;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp_edit.LwpEditPlugin;

public class TableViewEventHandler implements EventHandler<MouseEvent> {

    private final TableView<LwpUser> tableView;
    private final ContextMenu contextMenu;

    public TableViewEventHandler(final TableView<LwpUser> tableView, final ContextMenu contextMenu) {
        this.tableView = tableView;
        this.contextMenu = contextMenu;
    }

    @Override
    public void handle(MouseEvent event) {
        // Presses, releases, drags and clicks other than a secondary click fall through here and
        // close the menu, while hover events are ignored so that moving the pointer over the table
        // does not close it.
        if (event.getButton() != MouseButton.SECONDARY || event.getEventType() != MouseEvent.MOUSE_CLICKED) {
            if (event.getEventType() != MouseEvent.MOUSE_MOVED
                    && event.getEventType() != MouseEvent.MOUSE_ENTERED
                    && event.getEventType() != MouseEvent.MOUSE_ENTERED_TARGET
                    && event.getEventType() != MouseEvent.MOUSE_EXITED
                    && event.getEventType() != MouseEvent.MOUSE_EXITED_TARGET)
                clearContextMenu();
            return;
        }

        // The user is taken from the table's current selection, not from the row under the
        // pointer.
        LwpUser selectedUser = tableView.getSelectionModel().getSelectedItem();

        // All three conditions must hold to skip the rebuild: a stored user, the same user, and
        // the menu still open.
        if (contextMenu.getUserData() != null
                && contextMenu.getUserData().equals(selectedUser)
                && contextMenu.isShowing()) return;

        if (selectedUser == null) {
            clearContextMenu();
            return;
        }

        clearContextMenu();
        contextMenu.setUserData(selectedUser);
        // The plugin is looked up on every click, and the action captures it together with this
        // user, so the item checks this user even if the selection changes before it is chosen.
        final LwpPlugin lwpPlugin = Globals.SERVICE.getPluginManager().getPlugin(LwpPlugin.class);
        // By default - check sensors
        String menuItemText = LwpEditPlugin.getResourceByName("sensor_check");
        MenuItem menuItem = new MenuItem(menuItemText);
        menuItem.setOnAction(actionEvent -> lwpPlugin.checkSensors(selectedUser));
        contextMenu.getItems().add(menuItem);
        // The menu opens at the pointer's screen coordinates, with the table as its owner.
        contextMenu.show(tableView, event.getScreenX(), event.getScreenY());
    }

    private void clearContextMenu() {
        contextMenu.hide();
        contextMenu.getItems().clear();
        contextMenu.setUserData(null);
        // Detaching the menu from the table stops the control from opening it on its own
        // context-menu requests, so only this handler shows it.
        tableView.setContextMenu(null);
    }
}
