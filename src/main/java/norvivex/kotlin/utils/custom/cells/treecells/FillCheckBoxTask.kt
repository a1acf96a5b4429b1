/*
 * Calling it passes the stored list row to the view's fillCheckBox.
 */
package norvivex.kotlin.utils.custom.cells.treecells

internal class FillCheckBoxTask(private val outer: UserItemForUserView, private val ui: UserListView.Row) {
    operator fun invoke() {
        outer.fillCheckBox(ui)
    }
}
