/*
 * Callbacks through which the roster service reports entries added, updated in place or removed.
 */
package norvivex.plugins.lwp.user;

import java.util.List;

public interface LwpUserServiceListener {
    void onLwpUsersAdded(List<LwpUser> lwpUsers);
    void onLwpUsersUpdated(List<LwpUser> lwpUsers);
    void onLwpUsersRemoved(List<LwpUser> lwpUsers);
}
