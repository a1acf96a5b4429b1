/*
 * Calling it hands the stored user to the view's fillSharedPosition method and does nothing else.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import norvivex.model.User

internal class FillSharedPositionTask(private val outer: UserItemForUserView, private val u: User) {
    operator fun invoke() {
        outer.fillSharedPosition(u)
    }
}
