package norvivex.plugins.contact_book.user_book;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

import norvivex.model.User;

/**
 * Cell factory for the two user lists of the user book settings: each row shows the user's name.
 */
public class UserBookSettingsCellCallback implements Callback<ListView<User>, ListCell<User>> {

    @Override
    public ListCell<User> call(ListView<User> param) {
        return new ListCell<>() {
            @Override
            protected void updateItem(User user, boolean empty) {
                super.updateItem(user, empty);
                setText(empty || user == null ? null : user.getName());
            }
        };
    }
}
