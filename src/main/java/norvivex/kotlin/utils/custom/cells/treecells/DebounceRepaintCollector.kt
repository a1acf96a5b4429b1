/*
 * Collects unit signals from a flow and runs view.applyFilterAsync for each one.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import kotlinx.coroutines.flow.FlowCollector

class DebounceRepaintCollector<T>(
    private val view: ChannelUserListView
) : FlowCollector<Unit>
{
    override suspend fun emit(value: Unit)
    {
        view.applyFilterAsync()
    }
}
