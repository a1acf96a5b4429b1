/*
 * Pairs an id-keyed concurrent map of visible users with the full roster list.
 */
package norvivex.kotlin.ui.main.childs.sidebar.fragment

import java.util.concurrent.ConcurrentHashMap

import norvivex.model.User

internal class SidebarUsers(
    val tree: ConcurrentHashMap<Int, User>,
    val roster: List<User>,
)
