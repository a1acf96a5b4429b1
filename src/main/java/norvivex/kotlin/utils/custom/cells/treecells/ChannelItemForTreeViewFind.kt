/*
 * Hook for search selection that delegates entirely to fillSelect.
 */
package norvivex.kotlin.utils.custom.cells.treecells

internal fun ChannelItemForTreeView.selectOnFind() {
    fillSelect()
}
