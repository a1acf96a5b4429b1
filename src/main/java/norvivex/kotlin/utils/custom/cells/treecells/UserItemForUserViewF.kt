package norvivex.kotlin.utils.custom.cells.treecells

/**
 * Suspend wrapper so fillSelect can be called from a coroutine on uiScope.
 */
internal suspend fun UserItemForUserView.fillSelectCoroutine() {
    fillSelect()
}

/**
 * Body of the row's search listener f: re-applies the highlight for the current search string.
 */
internal suspend fun refreshUserItem(view: UserItemForUserView) = view.fillSelectCoroutine()
