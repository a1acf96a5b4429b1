/*
 * Keeps four CSS pseudo-classes on a ScrollPane in step with whether its content overflows the
 * viewport, and with which horizontal sides still hide content. Listeners on the viewport bounds,
 * hvalue and content property, plus one on the current content's layout bounds, all recompute the
 * states through update. The returned Runnable removes these listeners.
 */
@file:JvmName("ScrollOverflowHelpers")

package norvivex.kotlin.utils.helpers

import javafx.beans.value.ChangeListener
import javafx.css.PseudoClass
import javafx.geometry.Bounds
import javafx.scene.Node
import javafx.scene.control.ScrollPane

/**
 * Mirror states on ScrollPane:
 *  - pseudo X/Y
 *  - pseudo-left/-right: when the content overflows horizontally and we are in the middle, both are true; at ends, only one.
 */
@JvmOverloads
fun watchOverflowXWithSides(
    sp: ScrollPane,
    epsilon: Double = 0.5,
    edgeEpsilon: Double = 1e-3,
    pseudoX: String = "overflow-x",
    pseudoY: String = "overflow-y",
    pseudoLeft: String = "overflow-left",
    pseudoRight: String = "overflow-right"
): Runnable {
    val pcX = PseudoClass.getPseudoClass(pseudoX)
    val pcY = PseudoClass.getPseudoClass(pseudoY)
    val pcL = PseudoClass.getPseudoClass(pseudoLeft)
    val pcR = PseudoClass.getPseudoClass(pseudoRight)

    var contentBoundsL: ChangeListener<Bounds>? = null

    fun setStates(overX: Boolean, overY: Boolean, hasLeft: Boolean, hasRight: Boolean) {
        sp.pseudoClassStateChanged(pcX, overX)
        sp.pseudoClassStateChanged(pcY, overY)
        sp.pseudoClassStateChanged(pcL, hasLeft)
        sp.pseudoClassStateChanged(pcR, hasRight)
    }

    fun update() {
        val content = sp.content
        // With no content nothing overflows, so all four states are cleared.
        if (content == null) {
            setStates(false, false, false, false)
            return
        }
        val vw = sp.viewportBounds.width
        val vh = sp.viewportBounds.height
        val cw = content.layoutBounds.width
        val ch = content.layoutBounds.height

        // A gap must exceed epsilon to count, so sub-pixel rounding does not toggle the state; for
        // example, content 800 wide in a 600 viewport gives overX true.
        val overX = cw - vw > epsilon
        val overY = ch - vh > epsilon

        val h = sp.hvalue
        // Treats hvalue as running from 0 to 1. At 0 only right is set, at 1 only left, and in
        // between both; without overX neither is set.
        val hasLeft = overX && h > 0.0 + edgeEpsilon
        val hasRight = overX && h < 1.0 - edgeEpsilon

        setStates(overX, overY, hasLeft, hasRight)
    }

    // Moves the layout-bounds listener from the old content to the new one, so resizes of
    // whichever content is current are tracked.
    fun attachContentListener(old: Node?, node: Node?) {
        if (old != null && contentBoundsL != null) old.layoutBoundsProperty().removeListener(contentBoundsL)
        if (node != null) {
            contentBoundsL = ChangeListener<Bounds> { _, _, _ -> update() }
            node.layoutBoundsProperty().addListener(contentBoundsL)
        } else {
            contentBoundsL = null
        }
        update()
    }

    val vpL = ChangeListener<Bounds> { _, _, _ -> update() }
    val hvL = ChangeListener<Number> { _, _, _ -> update() }
    val cvL = ChangeListener<Node?> { _, old, nv -> attachContentListener(old, nv) }

    sp.viewportBoundsProperty().addListener(vpL)
    sp.hvalueProperty().addListener(hvL)
    sp.contentProperty().addListener(cvL)

    attachContentListener(null, sp.content)
    update()

    return Runnable {
        sp.viewportBoundsProperty().removeListener(vpL)
        sp.hvalueProperty().removeListener(hvL)
        sp.contentProperty().removeListener(cvL)
        // Removes the bounds listener from the content that is current at the time of disposal.
        contentBoundsL?.let { sp.content?.layoutBoundsProperty()?.removeListener(it) }
        contentBoundsL = null
    }
}
