/*
 * Copies the stored channel and user sort settings into SideBarFragment's shared static fields.
 */
package norvivex.kotlin.ui.main.childs.sidebar.fragment

import norvivex.kotlin.services.repository.UserSettingRepository

suspend fun fillSortingMethods() {
    SideBarFragment.sortingChannelMethod = UserSettingRepository.getChannelsSort()
    SideBarFragment.sortingUserMethod = UserSettingRepository.getUsersSort()
}
