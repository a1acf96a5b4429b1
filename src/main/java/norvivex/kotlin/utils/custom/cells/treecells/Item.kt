package norvivex.kotlin.utils.custom.cells.treecells

/**
 * A row of the channel/user list: a channel, a user or the insert marker. isChannel tells channel
 * rows (and the marker that stands between them) from user rows.
 */
interface Item {
    val isChannel: Boolean
}
