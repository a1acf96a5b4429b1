/*
 * Handles clicks on a bound channel cell. A primary click fires NotifyClickTreeChannelItem for the
 * channel. A secondary click updates the factory's context menu for that channel and shows it near
 * the pointer. The event is consumed whether or not an item is bound.
 */
package norvivex.kotlin.utils.custom.cells.treecells

import javafx.event.EventHandler
import javafx.scene.input.MouseButton
import javafx.scene.input.MouseEvent

import norvivex.dc.GroupTreeItemFactory
import norvivex.kotlin.utils.custom.animator.bounceInShow
import norvivex.kotlin.utils.custom.events.NotifyClickTreeChannelItem

internal class ChannelItemForTreeViewClickHandler(private val owner: ChannelItemForTreeView) : EventHandler<MouseEvent> {
    override fun handle(e: MouseEvent) {
        owner.currentChannelItem?.let { ch ->
            val cn = owner
            if (e.button == MouseButton.PRIMARY) {
                cn.fireEvent(NotifyClickTreeChannelItem(ch.channel))
            }
            if (e.button == MouseButton.SECONDARY) {
                val cm = GroupTreeItemFactory.getContextMenu()
                val pp = cm
                GroupTreeItemFactory.updateContextMenu(ch.channel)
                // Favorite menu entries are added only when isSub is false for the item.
                if (!cn.isSub(ch)) {
                    cn.makeFavoriteMenu(ch, pp)
                }
                // The menu appears 10 pixels right of and below the click's screen position.
                pp.bounceInShow(
                    cm.scene.root,
                    cn.scene.window,
                    e.screenX + 10,
                    e.screenY + 10
                )
            }
        }
        e.consume()
    }
}
