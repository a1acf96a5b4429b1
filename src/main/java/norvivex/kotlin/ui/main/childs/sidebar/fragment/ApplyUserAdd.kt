package norvivex.kotlin.ui.main.childs.sidebar.fragment

import norvivex.model.User

/**
 * Произвести добавление пользователя [SideBarFragment.userAdd]
 */
public fun SideBarFragment.applyUserAdd(user: User?) {
    // A null user is ignored.
    if (user == null) return
    // Outside the contact book (while the book button is on) the user is not shown.
    if (!user.isCurrent && usersContactBook?.none { it.id == user.id } == true) return

    // Every non-null user goes into the user list, while the tree only gets visible, online users
    // that have a channel.
    controller.addUserToUserList(user)
    if (user.isVisible && user.isOnline
        && user.channel != null
    ) {
        // This check prevents a duplicate entry when the same user is added twice.
        if (mapUsers[user.id] == null) {
            mapUsers[user.id] = user
            controller.addUser(user)
        }
    }
}
