package norvivex.plugins.ofsV3.view.bar;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

import norvivex.model.User;

/**
 * Cell factory for the user lists of the task bar and the context menu: each row shows the user's
 * name.
 */
public class UserListViewListCellCallback implements Callback<ListView<User>, ListCell<User>> {

    @Override
    public ListCell<User> call(ListView<User> param) {
        return new ListCell<>() {
            @Override
            protected void updateItem(User user, boolean empty) {
                super.updateItem(user, empty);
                // Reused cells are cleared so an empty row keeps no name from an earlier user.
                setText(empty || user == null ? null : user.getName());
            }
        };
    }
}
