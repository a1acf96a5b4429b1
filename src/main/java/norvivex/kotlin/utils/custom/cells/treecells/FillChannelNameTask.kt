/*
 * Calling it fills the user's channel name, then the emergency state of that user's channel.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import norvivex.model.User

internal class FillChannelNameTask(private val outer: UserItemForUserView, private val u: User) {
    operator fun invoke() {
        outer.fillChannelName(u)
        outer.fillEmergency(u.channel)
    }
}
