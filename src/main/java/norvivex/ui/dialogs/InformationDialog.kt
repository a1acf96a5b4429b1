/*
 * Stacks a warning icon, a wrapped and centred message and an OK button vertically. The OK button
 * calls onCancel, which is a public var; the handler reads it on each click, so it can be set or
 * replaced after construction.
 */
package norvivex.ui.dialogs

import javafx.geometry.Insets
import javafx.geometry.Pos
import javafx.scene.control.Label
import javafx.scene.layout.Priority
import javafx.scene.layout.VBox
import javafx.scene.text.TextAlignment
import norvivex.Globals
import norvivex.dc.common.Callback
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon

class InformationDialog(
    val text: String,
    var onCancel: Callback? = null
) : VBox() {
    init {
        this.id = "informationDialog"
        spacing = 12.0
        padding = Insets(16.0)
        alignment = Pos.TOP_CENTER
        placeIcon()
        placeLabel()
        placeOkButton()
    }

    private fun placeIcon() {
        val gicon = SVGicon()
        gicon.content = Globals.SVG_BUNDLE.getString("icon_warning_1")
        gicon.styleClass.add("warning-icon")
        gicon.setSize(36.0)
        children.add(gicon)
    }

    private fun placeLabel() {
        val label = Label(text).apply {
            this.styleClass.add("information-label")
            VBox.setVgrow(this, Priority.ALWAYS)
            // Negative infinity is JavaFX's USE_PREF_SIZE value, so the label won't shrink below
            // the height its wrapped text needs. With Vgrow ALWAYS, it also takes any spare
            // vertical space.
            minHeight = Double.NEGATIVE_INFINITY
            isWrapText = true
            textAlignment = TextAlignment.CENTER
        }
        children.add(label)
    }

    private fun placeOkButton() {
        val button = NorvivexButton().also {
            it.styleClass.add("close-button")
            it.text = Globals.mBundle.getString("ok")
            it.setOnAction { _ ->
                onCancel?.call()
            }
        }
        children.add(button)
    }
}
