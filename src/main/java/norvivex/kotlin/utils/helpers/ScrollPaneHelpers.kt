/*
 * Turns a ScrollPane into a horizontal-only scroller: the vertical bar is hidden, and wheel
 * events, vertical or horizontal, move hvalue instead.
 */
@file:JvmName("ScrollPaneHelpers")

package norvivex.kotlin.utils.helpers

import javafx.event.EventHandler
import javafx.scene.control.ScrollPane
import javafx.scene.input.ScrollEvent
import kotlin.math.max
import kotlin.math.min

@JvmOverloads
fun forceHorizontalOnly(sp: ScrollPane, multiplier: Double = 0.003) {
    sp.vbarPolicy = ScrollPane.ScrollBarPolicy.NEVER
    sp.isPannable = false
    sp.isFitToHeight = true

    val handler = EventHandler<ScrollEvent> { e ->
        val dy = e.deltaY
        val dx = e.deltaX
        // The delta with the larger magnitude wins. For example, deltaY -40 with multiplier 0.003
        // gives old + 0.12, clamped to 1.
        val primary = if (kotlin.math.abs(dy) >= kotlin.math.abs(dx)) dy else dx
        if (primary != 0.0) {
            val old = sp.hvalue
            val nv = clamp(old - primary * multiplier, 0.0, 1.0)
            // At an end the event is still consumed, so it does not travel further.
            if (nv == old) {
                e.consume()
                return@EventHandler
            }
            sp.hvalue = nv
            e.consume()
        }
    }

    sp.addEventFilter(ScrollEvent.SCROLL, handler)
    sp.content?.addEventFilter(ScrollEvent.SCROLL, handler)
    // Keeps the filter on whichever node is the current content.
    sp.contentProperty().addListener { _, oldC, newC ->
        oldC?.removeEventFilter(ScrollEvent.SCROLL, handler)
        newC?.addEventFilter(ScrollEvent.SCROLL, handler)
    }
}

private fun clamp(v: Double, lo: Double, hi: Double) = max(lo, min(hi, v))

fun ScrollPane.forceHorizontalOnlyK(multiplier: Double = 0.003) {
    forceHorizontalOnly(this, multiplier)
}
