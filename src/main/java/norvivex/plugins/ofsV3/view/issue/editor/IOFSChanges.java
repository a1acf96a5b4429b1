package norvivex.plugins.ofsV3.view.issue.editor;

import javafx.collections.ObservableList;

import norvivex.model.User;

/**
 * Declares one callback that receives an observable list of users.
 */
public interface IOFSChanges {

    void onUserListUpdated(ObservableList<User> users);

}
