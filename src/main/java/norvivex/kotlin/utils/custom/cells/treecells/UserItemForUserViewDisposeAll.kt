package norvivex.kotlin.utils.custom.cells.treecells

/**
 * Runs every disposer in the given list, in order.
 */
internal suspend fun disposeAllAsyncCoroutine(copy: List<()->Unit>) {
    copy.forEach { it() }
}
