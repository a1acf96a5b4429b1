/*
 * Builds a confirmation panel with a warning icon, a message, a close button and a cancel button,
 * plus a log-out button when a log-out callback is given. Each button reads its callback field
 * when it is pressed, so callbacks set through the setters after construction still take effect.
 * Every child is placed with absolute anchors, and the cancel button moves down to make room for
 * log-out when that button is present.
 */
package norvivex.ui.dialogs

import javafx.geometry.Pos
import javafx.scene.control.Label
import javafx.scene.layout.AnchorPane
import norvivex.Globals
import norvivex.dc.common.Callback
import norvivex.kotlin.utils.custom.controls.buttons.NorvivexButton
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon

class CloseRodoDialog (
        onCancel: Callback?  = null,
        private var onClose: Callback? = null,
        private var onLogOut: Callback? = null
): AnchorPane() {
    private var onHiding: Callback? = onCancel

    init {
        this.id = "closeRodonDialog"
        this.styleClass.add("close-rodon-dialog")
        placeIcon()
        placeLabel()
        placeOkButton()
        // Only a non-null onLogOut passed here adds the log-out button and the logOut style class;
        // there is no setter for it, so the button cannot be added later.
        if (onLogOut != null) {
            placeLogOutButton()
            this.styleClass.addAll("logOut")
        }
        // With log-out, cancel sits at top 235, below log-out at 190. Without it, cancel takes 190
        // itself, directly below close at 145.
        placeCancelButton(onLogOut != null)
    }

    fun setOnCancelConsumer(callback: Callback) {
        this.onHiding = callback
    }

    fun setOnCloseConsumer(callback: Callback) {
        this.onClose = callback
    }

    private fun placeIcon() {
        val gicon = SVGicon()
        gicon.content = Globals.SVG_BUNDLE.getString("icon_warning_1")
        gicon.styleClass.add("warning-icon")
        AnchorPane.setTopAnchor(gicon, 38.0)
        AnchorPane.setLeftAnchor(gicon, 136.0)
        gicon.setSize(36.0)
        this.children.add(gicon)
    }

    private fun placeLabel() {
        val label = Label()
        label.styleClass.add("warning-label")
        label.text = Globals.dialogBundle.getString("close_rodon_label")
        AnchorPane.setTopAnchor(label, 99.0)
        AnchorPane.setLeftAnchor(label, 0.0)
        AnchorPane.setRightAnchor(label, 0.0)
        label.alignment = Pos.CENTER
        this.children.add(label)
    }

    private fun placeOkButton() {
        val button = NorvivexButton().also {
            it.styleClass.add("close-button")
            it.text = Globals.dialogBundle.getString("close")
            AnchorPane.setTopAnchor(it, 145.0)
            AnchorPane.setLeftAnchor(it, 16.0)
            AnchorPane.setRightAnchor(it, 16.0)
            // When onClose is null the press has no effect, because the handler only calls the
            // callback.
            it.setOnAction { _ ->
                onClose?.call()
            }
        }
        this.children.add(button)
    }

    private fun placeCancelButton(logout: Boolean) {
        val button = NorvivexButton().also {
            it.styleClass.add("cancel-button")
            it.text = Globals.dialogBundle.getString("cancel")
            AnchorPane.setTopAnchor(it, if(logout) 235.0 else 190.0)
            AnchorPane.setLeftAnchor(it, 16.0)
            AnchorPane.setRightAnchor(it, 16.0)
            it.setOnAction { _ ->
                onHiding?.call()
            }
        }
        this.children.add(button)
    }

    private fun placeLogOutButton() {
        val button = NorvivexButton().also {
            it.styleClass.add("close-button")
            it.text = Globals.dialogBundle.getString("logout")
            AnchorPane.setTopAnchor(it, 190.0)
            AnchorPane.setLeftAnchor(it, 16.0)
            AnchorPane.setRightAnchor(it, 16.0)
            // onLogOut is read at click time, but nothing reassigns it, so it always holds the
            // constructor value.
            it.setOnAction { _ ->
                onLogOut?.call()
            }
        }
        this.children.add(button)
    }

}
