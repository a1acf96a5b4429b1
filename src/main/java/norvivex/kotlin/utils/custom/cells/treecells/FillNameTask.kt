/*
 * Holds a view and a user; calling it runs the view's fillName for that user.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import norvivex.model.User

internal class FillNameTask(private val outer: UserItemForUserView, private val u: User) {
    operator fun invoke() {
        outer.fillName(u)
    }
}
