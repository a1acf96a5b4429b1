package norvivex.kotlin.ui.main.childs.sidebar.fragment

import norvivex.dc.SortingMethod
import norvivex.kotlin.services.repository.UserSettingRepository

/**
 * A null sort keeps the in-memory value but is still passed to the repository.
 */
suspend fun saveSortMethods(chanelSort: SortingMethod?, userSort: SortingMethod?) {
    if (chanelSort != null) {
        SideBarFragment.sortingChannelMethod = chanelSort
    }
    if (userSort != null) {
        SideBarFragment.sortingUserMethod = userSort
    }
    UserSettingRepository.addOrUpdate(chanelSort, userSort)
}
