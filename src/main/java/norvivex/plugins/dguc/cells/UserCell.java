/*
 * List cell for users that joins the same drag-and-drop flow as the channel cells. Pressing hands
 * DGUCPluginView a copy cell as the source, dragging reports the resolved target and screen
 * position, and releasing runs initDialog and then clears the source. The graphic is a
 * UserCellView, built only for a user who is in a channel.
 */
package norvivex.plugins.dguc.cells;

import javafx.scene.control.ListCell;

import norvivex.dc.CustomMouseCursor;
import norvivex.model.User;
import norvivex.plugins.dguc.DGUCPluginView;

public class UserCell extends ListCell<User> {

    private final DGUCPluginView dgucPluginView;

    public UserCell(DGUCPluginView dgucPluginView) {
        this.dgucPluginView = dgucPluginView;

        setOnMousePressed(e -> {
            UserCell userCell = new UserCell(dgucPluginView);
            userCell.updateItem(((UserCell) e.getSource()).getItem(), false);
            dgucPluginView.setDragSource(e, userCell);

            e.consume();
        });

        setOnMouseDragged(e -> {
            Object dragSource = dgucPluginView.getDragSource();

            if (dragSource != null && e.getPickResult() != null) {
                // Here the event source is also passed to the target lookup, which the channel
                // cells do not do.
                dgucPluginView.setDragTarget(CustomMouseCursor.selectObjectDnd(e.getPickResult().getIntersectedNode(), e.getTarget(), e.getSource()),
                        e.getScreenX(), e.getScreenY());
            } else {
                // With no drag source or no pick result, the target is reset to null while the
                // position is still reported.
                dgucPluginView.setDragTarget(null, e.getScreenX(), e.getScreenY());
            }

            e.consume();
        });

        setOnMouseReleased(e -> {
            dgucPluginView.initDialog();
            dgucPluginView.setDragSource(null, null);
            e.consume();
        });
    }

    @Override
    protected void updateItem(User user, boolean empty) {
        super.updateItem(user, empty);
        setText(null);
        // A user with no channel gets an empty row, the same as an empty cell.
        if (!empty && user != null && user.getChannel() != null) {
            UserCellView userCellView = new UserCellView(dgucPluginView, user);
            setGraphic(userCellView);
        } else {
            setGraphic(null);
        }
    }
}
