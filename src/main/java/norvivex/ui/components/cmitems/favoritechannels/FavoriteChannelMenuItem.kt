/*
 * Wraps the pin row as a menu item that hides its menu on click and forwards text updates and the
 * visibility check to the row.
 */
package norvivex.ui.components.cmitems.favoritechannels

import javafx.scene.control.CustomMenuItem

class FavoriteChannelMenuItem: CustomMenuItem(FavoriteChannelControl(), true) {
    val DEFAULT_STYLE_CLASS = "csc-menu-item"

    init {
        this.styleClass.add(DEFAULT_STYLE_CLASS)
        this.styleClass.add("favorite-pin-mItem")
    }

    fun getControl(): FavoriteChannelControl {
        return this.content as FavoriteChannelControl
    }

    /**
     * A null text is stored as empty, so needShow then returns false.
     */
    fun update(text: String?) {
        getControl().updateItem(text ?: "")
    }

    fun needShow(): Boolean {
        return this.getControl().needShow()
    }
}
