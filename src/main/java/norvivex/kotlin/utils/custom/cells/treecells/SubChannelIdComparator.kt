/*
 * Orders channel items by ascending channel id; the cast fails for any other item type.
 */
package norvivex.kotlin.utils.custom.cells.treecells

class SubChannelIdComparator<T> : Comparator<T> {

  override fun compare(a: T, b: T): Int =
    compareValues((a as ChannelUserListView.ChannelItem).channel.id, (b as ChannelUserListView.ChannelItem).channel.id)

}
