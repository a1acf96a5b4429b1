package norvivex.kotlin.utils.custom.cells.treecells

/**
 * Suspend wrapper so fillSelect can be called from a coroutine on uiScope.
 */
internal suspend fun UserItemForUserView.fillSelectCoroutine() {
    fillSelect()
}
