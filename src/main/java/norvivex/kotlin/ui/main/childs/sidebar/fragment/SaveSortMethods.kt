/*
 * Updates the shared sort fields with each non-null choice, then persists both values to user
 * settings.
 */
package norvivex.kotlin.ui.main.childs.sidebar.fragment

import norvivex.dc.SortingMethod
import norvivex.kotlin.services.repository.UserSettingRepository

suspend fun saveSortMethods(channelSort: SortingMethod?, userSort: SortingMethod?) {
    if (channelSort != null) {
        SideBarFragment.sortingChannelMethod = channelSort
    }
    if (userSort != null) {
        SideBarFragment.sortingUserMethod = userSort
    }
    // Receives both arguments as given, nulls included.
    UserSettingRepository.addOrUpdate(channelSort, userSort)
}
