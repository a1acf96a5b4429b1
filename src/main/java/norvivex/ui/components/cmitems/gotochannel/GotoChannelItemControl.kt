/*
 * Builds a fixed row for a go-to-channel menu entry, made of a channel-group icon and a localised
 * label, both set once at construction and never changed afterwards.
 */
package norvivex.ui.components.cmitems.gotochannel

import javafx.geometry.Insets
import javafx.geometry.Pos
import javafx.scene.control.Label
import javafx.scene.layout.HBox
import javafx.scene.shape.SVGPath
import norvivex.Globals

class GotoChannelItemControl: HBox() {
    private val DEFAULT_STYLE_CLASS = "goto-channel-item-view"
    private val icon = SVGPath().apply {
        styleClass.add("group-icon")
        content = Globals.SVG_BUNDLE.getString("icon_channels_group")
        isMouseTransparent = true
        // The scale and the 2 px downward shift are transforms, so the HBox still lays the icon
        // out by its unscaled layout bounds.
        transforms.setAll(javafx.scene.transform.Scale(0.8, 0.8))
        this.translateY = 2.0
    }
    private val label = Label().apply {
        styleClass.add("goto-channel-item-label")
        isMouseTransparent = true
        text = Globals.getLocalisedString("menu_item_goto_channel")
    }

    init {
        styleClass.add(DEFAULT_STYLE_CLASS)
        children.addAll(icon, label)
        spacing = 15.0
        padding = Insets(0.0,8.0,0.0,9.0)
        alignment = Pos.CENTER_LEFT
    }
}
