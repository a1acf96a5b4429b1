/*
 * Holds a view and a user; calling it runs fillVoiceStatus with that user.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import norvivex.model.User

internal class FillVoiceStatusTask(private val outer: UserItemForUserView, private val u: User) {
    operator fun invoke() {
        outer.fillVoiceStatus(u)
    }
}
