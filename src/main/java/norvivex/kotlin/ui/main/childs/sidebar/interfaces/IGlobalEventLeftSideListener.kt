/*
 * Callback for opening a context menu on a channel; the menu may be null.
 */
package norvivex.kotlin.ui.main.childs.sidebar.interfaces

import javafx.scene.control.ContextMenu

import norvivex.model.Channel

interface IGlobalEventLeftSideListener {
    // Контекстное меню канала
    fun openContextMenuOnChannel(ch: Channel, cm: ContextMenu?)
}
