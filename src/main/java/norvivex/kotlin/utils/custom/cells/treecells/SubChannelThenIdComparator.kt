/*
 * Sorts with the base comparator and breaks ties by ascending channel id, so two channel items
 * compare equal only when their ids match.
 */
package norvivex.kotlin.utils.custom.cells.treecells

class SubChannelThenIdComparator<T>(private val baseComparator: Comparator<T>) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        val previousCompare = baseComparator.compare(a, b)
        return previousCompare.takeIf { it != 0 } ?: compareValues((a as ChannelUserListView.ChannelItem).channel.id, (b as ChannelUserListView.ChannelItem).channel.id)
    }
}
