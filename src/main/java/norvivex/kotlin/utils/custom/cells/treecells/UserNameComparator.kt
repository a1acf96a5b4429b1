/*
 * Orders user items by user name using the supplied string comparator, with a null name counted as
 * an empty string.
 */
package norvivex.kotlin.utils.custom.cells.treecells

class UserNameComparator<T>(private val comparator: Comparator<String>) : Comparator<T> {

  override fun compare(a: T, b: T): Int {
    return comparator.compare(
      (a as ChannelUserListView.UserItem).user.name ?: "",
      (b as ChannelUserListView.UserItem).user.name ?: ""
    )
  }
}
