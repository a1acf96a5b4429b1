package norvivex.kotlin.ui.main.childs.sidebar.fragment

import kotlinx.coroutines.delay

/**
 * Дождаться завершения загрузки пользователей у [UsersManager] и разделить их для боковой панели.
 *
 * Флаг `isLoadUsersInProgress` опрашивается каждые 300 мс.
 */
internal suspend fun SideBarFragment.loadSidebarUsers(): SidebarUsers {
    // The flag is polled with no upper bound, so if loading never finishes, this suspends until
    // the coroutine is cancelled.
    while (userManager.isLoadUsersInProgress) {
        delay(300)
    }

    // This is read only after loading has finished, so the split below sees a complete user set.
    val users = userManager.users

    return splitSidebarUsers(users)
}
