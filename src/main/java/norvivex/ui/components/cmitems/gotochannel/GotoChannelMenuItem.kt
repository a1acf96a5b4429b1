/*
 * Wraps the go-to-channel row as a menu item that hides its menu on click; getControl casts back
 * the content the constructor supplies.
 */
package norvivex.ui.components.cmitems.gotochannel

import javafx.scene.control.CustomMenuItem

class GotoChannelMenuItem: CustomMenuItem(GotoChannelItemControl(), true) {
    val DEFAULT_STYLE_CLASS = "csc-menu-item"

    init {
        this.styleClass.add(DEFAULT_STYLE_CLASS)
        this.styleClass.add("goto-channel-item")
    }

    fun getControl(): GotoChannelItemControl {
        return this.content as GotoChannelItemControl
    }
}
