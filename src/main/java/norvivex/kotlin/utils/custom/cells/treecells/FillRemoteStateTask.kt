/*
 * Holds a view and a user; calling it runs fillRemoteState with that user.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import norvivex.model.User

internal class FillRemoteStateTask(private val outer: UserItemForUserView, private val u: User) {
    operator fun invoke() {
        outer.fillRemoteState(u)
    }
}
