/*
 * Calling it forwards the stored user to the view's fillOnline method, nothing more.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import norvivex.model.User

internal class FillOnlineTask(private val outer: UserItemForUserView, private val u: User) {
    operator fun invoke() {
        outer.fillOnline(u)
    }
}
