/*
 * Adds each non-null user of a batch to the user list, and to the tree only if visible, online and
 * in a channel.
 */
package norvivex.kotlin.ui.main.childs.sidebar.fragment

import norvivex.model.User

suspend fun onUsersIngested(batch: ArrayList<User>, fragment: SideBarFragment) {
    for (user in batch) {
        if (user != null) {
            fragment.controller.addUserToUserList(user)
            // The mapUsers check keeps a user already present from being added twice.
            if (user.isVisible && user.isOnline && user.channel != null && fragment.mapUsers[user.id] == null) {
                fragment.mapUsers[user.id] = user
                fragment.controller.addUser(user)
            }
        }
    }
}
