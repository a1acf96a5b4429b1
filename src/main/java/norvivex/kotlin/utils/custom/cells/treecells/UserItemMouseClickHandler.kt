/*
 * Handles mouse clicks on a user list cell; a cell with no current item only consumes the click. A
 * primary click while the avatar is hidden either fires a pick event with shift, or toggles the
 * item's selection, updates the selected pseudo-class and fires pick and click events. A secondary
 * click opens the bulk selection menu or the context menu from UserTreeItemFactory, updated for
 * this user and shown 10 pixels below and right of the pointer.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.Event
import javafx.event.EventHandler
import javafx.scene.input.MouseButton
import javafx.scene.input.MouseEvent
import norvivex.dc.UserTreeItemFactory
import norvivex.kotlin.utils.custom.animator.AnimationHelpers
import norvivex.kotlin.utils.custom.events.NotifyClickUserListItem
import norvivex.kotlin.utils.custom.events.NotifyUserListPick

internal class UserItemMouseClickHandler(private val outer: UserItemForUserView) : EventHandler<MouseEvent> {

    override fun handle(e: MouseEvent) {
        outer.currentUserItem?.let { item ->
            if (e.button == MouseButton.PRIMARY && !outer.avatar.isVisible) {
                if (e.isShiftDown) {
                    outer.fireEvent(NotifyUserListPick(item.user, true))
                } else {
                    // This flips the stored flag, so the pseudo-class and the click event below
                    // both read the new value.
                    item.selected = !outer.currentUserItem?.selected!!
                    outer.pseudoClassStateChanged(outer.PSEUDO_SELECTED, outer.currentUserItem?.selected ?: false)
                    outer.fireEvent(NotifyUserListPick(item.user, false))
                    outer.fireEvent(NotifyClickUserListItem(outer.currentUserItem!!.user, item.selected))

                }
            }
            if (e.button == MouseButton.SECONDARY) {
                // A secondary click on the check box opens the bulk selection menu instead of the context menu
                if (outer.isSecondaryClickOnCheckBox(e)) {
                    outer.showBulkSelectMenu(item.user, e)
                } else {
                    val menu = UserTreeItemFactory.getContextMenu()
                    menu.isAutoHide = true
                    UserTreeItemFactory.updateContextMenu(item.user)
                    outer.makeGotoChannel(item.user, menu)
                    menu.isAutoHide = true
                    AnimationHelpers.bounceInShow(menu, menu.scene.root, outer.scene.window, e.screenX + 10, e.screenY + 10)
                    menu.scene.stylesheets.setAll(UserItemForUserView::class.java.getResource("/css/NorvivexTheme.css")!!.toExternalForm())
                }
            }
        }
        // The event is consumed in every case, including when the cell holds no item.
        e.consume()
    }

}
