/*
 * Lays out a pin icon beside a text label in one row; the owning menu item sets the text through
 * updateItem and asks needShow whether there is anything to show.
 */
package norvivex.ui.components.cmitems.favoritechannels

import javafx.geometry.Insets
import javafx.geometry.Pos
import javafx.scene.control.Label
import javafx.scene.layout.HBox
import javafx.scene.shape.SVGPath
import norvivex.Globals

class FavoriteChannelControl: HBox() {
    private val DEFAULT_STYLE_CLASS = "channel-pin-item"
    private val icon = SVGPath().apply {
        styleClass.add("pin-icon")
        content = Globals.SVG_BUNDLE.getString("icon_pin_channel_popupmenu")
        isMouseTransparent = true
    }
    private val label = Label().apply {
        styleClass.add("text-pin-channel")
        isMouseTransparent = true
    }

    init {
        styleClass.add(DEFAULT_STYLE_CLASS)
        children.addAll(icon, label)
        spacing = 15.0
        padding = Insets(0.0,8.0,0.0,11.0)
        alignment = Pos.CENTER_LEFT
    }

    fun updateItem(tx: String) {
        label.text = tx
    }

    /**
     * Returns false for empty or whitespace-only text, which includes the empty string the menu
     * item passes in place of null.
     */
    fun needShow(): Boolean {
        return this.label.text.isNotBlank()
    }
}
