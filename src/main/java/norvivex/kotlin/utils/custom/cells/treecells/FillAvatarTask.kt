/*
 * Holds a view and a user; calling it runs fillAvatar on that view for that user.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import norvivex.model.User

internal class FillAvatarTask(private val outer: UserItemForUserView, private val u: User) {
    operator fun invoke() {
        outer.fillAvatar(u)
    }
}
