/*
 * Runs each disposal lambda in the given list, in list order.
 */
package norvivex.kotlin.utils.custom.cells.treecells

internal fun disposeAll(copy: List<() -> Unit>) {
    for (dispose in copy) {
        dispose()
    }
}
