/*
 * Applies one finished filter pass to the view. It first clears the tail flags set by the previous
 * pass, then sets the flags for this pass. It stores the new sets on the view so the next run can
 * clear them, swaps in the rebuilt item list, and records the filter text the list was built for.
 */
package norvivex.kotlin.utils.custom.cells.treecells

class ApplyFilterTask(
    private val view: ChannelUserListView,
    private val lastUsersTrue:    List<ChannelUserListView.UserItem>,
    private val tailsOfOpenTop:   List<Item>,
    private val rebuilt:          List<Item>
)
{
    fun run()
    {
        // Clearing runs before setting, so an item in both the old and the new set ends up true.
        for (u in view.lastTailVisible){ u.isTailVisible.set(false) }
        for (x in view.lastTailOfOpenTop)
        {
            // Only channel and user items carry the flag; an item of any other type is skipped.
            when (x)
            {
                is ChannelUserListView.ChannelItem -> { x.isTailOfOpenTop.set(false) }
                is ChannelUserListView.UserItem    -> { x.isTailOfOpenTop.set(false) }
            }
        }

        for (u in lastUsersTrue) { u.isTailVisible.set(true) }
        for (x in tailsOfOpenTop)
        {
            when (x)
            {
                is ChannelUserListView.ChannelItem -> { x.isTailOfOpenTop.set(true) }
                is ChannelUserListView.UserItem    -> { x.isTailOfOpenTop.set(true) }
            }
        }

        // These become the lists the next run resets.
        view.lastTailVisible   = lastUsersTrue
        view.lastTailOfOpenTop = tailsOfOpenTop

        view.applyIncremental(view.itemsObs, rebuilt)
        // A null filter is recorded as an empty string.
        view.filterOrder.set(view.filter.get() ?: "")
    }
}
