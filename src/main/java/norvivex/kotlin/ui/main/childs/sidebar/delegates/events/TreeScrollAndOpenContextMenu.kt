/*
 * Bundles a Channel with an optional ContextMenu, and only holds them.
 */
package norvivex.kotlin.ui.main.childs.sidebar.delegates.events

import javafx.scene.control.ContextMenu
import norvivex.model.Channel

/**
 * Omitting cM leaves it null.
 */
class TreeScrollAndOpenContextMenu(val ch: Channel, val cM: ContextMenu?= null) {
}
