/*
 * Smoothly animates a ListView's vertical scroll bar with a cosine ease instead of jumping. An
 * event filter turns each wheel click into a fixed pixel step, converts that step into scroll-bar
 * units and hands it to tweenTo. The animation gets shorter when clicks come close together.
 * Index-based calls estimate how many rows are visible to choose a target value. They then wait,
 * through afterScroll and repeated Platform.runLater retries, until the target cell is laid out
 * before reading its screen bounds or opening a menu there. install must run first, because every
 * scroll path returns early while vbar is null.
 */
package norvivex.kotlin.utils.custom.skins

import javafx.animation.AnimationTimer
import javafx.animation.PauseTransition
import javafx.application.Platform
import javafx.geometry.Bounds
import javafx.geometry.HPos
import javafx.geometry.Orientation
import javafx.geometry.VPos
import javafx.scene.control.ContextMenu
import javafx.scene.control.ListCell
import javafx.scene.control.ListView
import javafx.scene.control.ScrollBar
import javafx.scene.input.ScrollEvent
import javafx.scene.layout.Region
import javafx.scene.robot.Robot
import javafx.event.EventHandler
import javafx.util.Duration
import kotlin.math.abs
import kotlin.math.cos
import norvivex.kotlin.utils.custom.animator.bounceInShow
import norvivex.kotlin.utils.custom.cells.treecells.ChannelUserListView
import norvivex.ui.utils.Animations

class SmoothScroller(private val lv: ListView<*>) {

    // --- Animation / wheel speed config ---
    private val BASE_JUMP_MS = 280.0     // default duration (slow, cruising)
    private val FAST_JUMP_MS = 120.0     // when the wheel is briskly turning
    private val TURBO_JUMP_MS = 5.0      // when user is racing the wheel
    private val FAST_THRESH_MS = 120.0   // idle gap that counts as “fast”
    /**
     * Gaps are measured between successive scroll events: a 25 ms gap picks TURBO, 90 ms picks
     * FAST, and 150 ms falls through to BASE.
     */
    private val TURBO_THRESH_MS = 30.0   // idle gap that counts as “turbo”
    /**
     * A pixel amount that scrollByPixels converts into scroll-bar units before tweening.
     */
    private val SPEED_SCROLL = 80.0       // pixels per click for smooth wheel

    // --- Scrollbar & tween state ---
    private var vbar: ScrollBar? = null
    /**
     * Looked up only once, then kept hidden and pinned at zero by findVBar.
     */
    private var hbar: ScrollBar? = null

    /**
     * Holds at most one running animation; tweenTo stops the previous one before starting a new
     * one.
     */
    private var tween: AnimationTimer? = null
    /**
     * The running tween reads this on every frame, so a change mid-animation stretches or shortens
     * the animation already in progress.
     */
    private var jumpDurationMs = BASE_JUMP_MS
    private var lastScrollNs: Long = 0L

    /**
     * After 200 ms without a wheel event, the speed falls back to the slow default.
     */
    private val wheelIdle = PauseTransition(Duration.millis(200.0)).apply {
        onFinished = EventHandler { jumpDurationMs = BASE_JUMP_MS }
    }

    /**
     * Skin and scene changes can replace the scroll bars, so vbar is looked up again on each
     * change. runLater covers the case where no skin exists yet when this is called.
     */
    fun install() {
        val sync = Runnable { vbar = findVBar() }
        lv.skinProperty().addListener { _, _, _ -> sync.run() }
        lv.sceneProperty().addListener { _, _, _ -> sync.run() }
        Platform.runLater(sync)
    }


    // --- Smooth wheel handling ---
    fun enableSmoothWheel() {
        lv.addEventFilter(ScrollEvent.SCROLL) { e ->
            val now = System.nanoTime()
            // The very first event has no previous timestamp, so it keeps the current duration.
            if (lastScrollNs != 0L) {
                val dtMs = (now - lastScrollNs) / 1_000_000.0
                jumpDurationMs = when {
                    dtMs <= TURBO_THRESH_MS -> TURBO_JUMP_MS
                    dtMs <= FAST_THRESH_MS -> FAST_JUMP_MS
                    else -> BASE_JUMP_MS
                }
            }
            lastScrollNs = now
            wheelIdle.playFromStart()

            // Fixed pixels/click (vertical), direction taken from deltaY only.
            val dir = if (e.deltaY < 0) +1.0 else -1.0
            val pixels = SPEED_SCROLL * dir
            scrollByPixels(pixels)
            // Consuming the event stops the ListView's own scroll handling from also moving the
            // list.
            e.consume()
        }
    }

    // =======================================================
    //                  PIXEL-BASED LISTVIEW SCROLL
    // =======================================================

    fun scrollToIndex(index: Int, align: Align = Align.CENTER) {
        val bar = vbar ?: return
        val n = lv.items?.size ?: return
        if (n == 0) return

        val visible = estimateVisibleRows()
        // The floor of 1 avoids dividing by zero when every item fits on screen.
        val range = (n - visible).coerceAtLeast(1)

        val target = when (align) {
            Align.TOP -> index.toDouble() / range
            Align.CENTER -> (index - (visible / 2.0)).coerceIn(0.0, range.toDouble()) / range
            Align.NEAREST -> index.toDouble() / range
        }.coerceIn(0.0, 1.0)

        val dest = bar.min + (bar.max - bar.min) * target
        tweenTo(dest)
    }

    private fun scrollByPixels(pixels: Double) {
        val bar = vbar ?: return
        val viewport = lv.height.coerceAtLeast(1.0)

        // Treats visibleAmount as the viewport's share of the content, clamped to avoid dividing
        // by zero. For example, a height of 400 and visibleAmount of 0.25 give 1600 px of content,
        // so 80 px becomes 0.05, which is added directly to value.
        val contentPx = viewport / bar.visibleAmount.coerceIn(0.000001, 1.0)

        val deltaValue = pixels / contentPx
        val dest = (bar.value + deltaValue).coerceIn(bar.min, bar.max)
        tweenTo(dest)
    }

    // ====================== CELL HELPERS ========================

    private fun findCell(index: Int): ListCell<*>? =
        lv.lookupAll(".list-cell").filterIsInstance<ListCell<*>>()
            .firstOrNull { it.index == index && it.isVisible && it.item != null }

    /**
     * Compares the cell's scene bounds with the virtual flow's bounds. If no flow is found it
     * returns true, so callers stop retrying.
     */
    private fun isCellInViewport(cell: ListCell<*>): Boolean {
        val flow = lv.lookup(".virtual-flow") as? Region ?: return true
        val cb = cell.localToScene(cell.boundsInLocal)
        val fb = flow.localToScene(flow.boundsInLocal)
        return cb.minY >= fb.minY && cb.maxY <= fb.maxY
    }


    /**
     * Cells may only appear after a later layout pulse, so the lookup is retried up to attempts
     * more times. If the cell is never found, onReady is not called.
     */
    private fun withCell(
        index: Int,
        attempts: Int = 3,
        onReady: (ListCell<*>) -> Unit
    ) {
        fun tryOnce(rem: Int) {
            val cell = findCell(index)
            if (cell != null) {
                onReady(cell)
            } else if (rem > 0) {
                Platform.runLater { tryOnce(rem - 1) }
            }
        }
        tryOnce(attempts)
    }



    /**
     * Sets afterScroll before scrolling so that tweenTo fires it when the animation ends, or at
     * once if no movement is needed. If the cell is not fully inside the viewport, it scrolls
     * again up to retries times. f runs once in either case. left is an array so the closure can
     * decrement it. Because afterScroll is shared, any other scroll that replaces it drops this
     * chain.
     */
    fun scrollToIndexStable(index: Int, align: SmoothScroller.Align = SmoothScroller.Align.CENTER, retries: Int = 3, f: () -> Unit) {
        val left = intArrayOf(retries)
        Platform.runLater {
            fun attempt() {
                afterScroll = {
                    Platform.runLater {
                        if (findCell(index)?.let(::isCellInViewport) == true) {
                            f()
                        } else if (left[0] > 0) {
                            left[0]--
                            Platform.runLater { attempt() }
                        }
                        else
                            f()
                    }
                }
                scrollToIndex(index, align)
            }
            attempt()
        }
    }


    // ====================== PUBLIC API ========================

    /** Scroll fully, then call onReady with cell + screen bounds */
    fun scrollToIndexAndGetBounds( index: Int, align: SmoothScroller.Align = SmoothScroller.Align.CENTER, onReady: (ListCell<*>, Bounds?) -> Unit) {
        // Allows up to 20 re-scrolls, then up to 20 more pulses for the cell lookup.
        scrollToIndexStable( index, align = align, retries = 20) {
            Platform.runLater {
                withCell(index, attempts = 20) { cell ->
                    onReady(cell, cell.localToScreen(cell.layoutBounds))
                }
            }
        }
    }

    // ====================== Menu at position ================

    private fun showMenuAtCursor(menu: ContextMenu) {
        // Robot reads the global pointer position, so the menu opens in screen coordinates.
        val r = Robot()
        lv.requestFocus()
        menu.show(lv, r.mouseX, r.mouseY)
        menu.requestFocus()
    }

    fun scrollToIndexAndShowMenu(
        index: Int,
        menu: ContextMenu?,
        align: SmoothScroller.Align = SmoothScroller.Align.CENTER,
        anchorVertical: VPos = VPos.CENTER,
        anchorHorizontal: HPos = HPos.RIGHT
    ) {
        // Picks the anchor from the cell's screen bounds. For example, RIGHT with CENTER gives
        // (maxX, minY + height / 2).
        scrollToIndexAndGetBounds(index, align = align) { cell, b ->
            if (b != null && menu != null) {
                val x = b.run {
                    when (anchorHorizontal) {
                        HPos.LEFT -> minX
                        HPos.CENTER -> minX + width / 2
                        HPos.RIGHT -> maxX
                    }
                }
                val y = b.run {
                    when (anchorVertical) {
                        VPos.TOP -> minY
                        VPos.CENTER, VPos.BASELINE -> minY + height / 2
                        VPos.BOTTOM -> maxY
                    }
                }

                // Ensure the list's window is the active window
                lv.scene.window.requestFocus()
                val content = menu.scene.root
                menu.bounceInShow(content, lv.scene.window, x, y)

                menu.requestFocus()
                afterScroll = null
            }
                else afterScroll = null

            // For channel items, the cell shakes and its channel view starts an attempt whether or
            // not a menu was shown.
            if (cell is ChannelUserListView.ItemCell && cell.item is ChannelUserListView.ChannelItem) {
                val cuc = cell.channelView
                Animations.shakeNode(cell, 500.0) {}
                cuc.startAttempt(500.0)
            }

        }
    }

    // ====================== ScrollBar lookup ================

    private fun findVBar(): ScrollBar? {
        // The horizontal bar is hidden, excluded from layout, and reset to 0 on any value change,
        // which pins horizontal scrolling.
        if (hbar == null) {
            hbar = lv.lookupAll(".scroll-bar").filterIsInstance<ScrollBar>()
                .firstOrNull { it.orientation == Orientation.HORIZONTAL }
            hbar?.isVisible = false
            hbar?.isManaged = false
            hbar?.valueProperty()?.addListener { _ -> hbar?.value = 0.0 }
        }
        return lv.lookupAll(".scroll-bar")
            .filterIsInstance<ScrollBar>()
            .firstOrNull { it.orientation == Orientation.VERTICAL }
    }

    /**
     * With a fixed cell size the count comes straight from it. Otherwise it uses the height of the
     * first visible, laid-out cell, falling back to 28 px; for example, 400 / 28 gives 14 rows.
     */
    private fun estimateVisibleRows(): Int {
        val fcs = lv.fixedCellSize
        if (fcs > 0.0) return (lv.height / fcs).toInt().coerceAtLeast(1)

        val cell = lv.lookupAll(".list-cell").filterIsInstance<ListCell<*>>()
            .firstOrNull { it.isVisible && it.height > 0.0 }
        val h = cell?.height ?: 28.0
        return (lv.height / h).toInt().coerceAtLeast(1)
    }

    // ====================== Animation =======================

    private fun tweenTo(dest: Double) {
        val bar = vbar ?: return
        val start = bar.value
        val end = dest.coerceIn(bar.min, bar.max)
        val delta = end - start
        // When there is nothing to move, the callback fires immediately so anyone waiting can
        // proceed.
        if (abs(delta) < 1e-6) {
            afterScroll?.invoke()
            afterScroll = null
            return
        }

        val startNs = System.nanoTime()
        tween?.stop()
        tween = object : AnimationTimer() {
            override fun handle(now: Long) {
                val elapsedMs = (now - startNs) / 1_000_000.0
                var p = elapsedMs / jumpDurationMs
                if (p >= 1.0) p = 1.0
                // Cosine easing starts and ends slowly: p = 0.5 gives eased = 0.5, and p = 1 gives
                // exactly 1.
                val eased = 0.5 * (1 - cos(p * Math.PI))
                bar.value = start + delta * eased
                if (p >= 1.0) {
                    stop()
                    tween = null
                    // The callback runs only after the final value has been written.
                    afterScroll?.invoke()
                    afterScroll = null
                }
            }
        }.also { it.start() }
    }

    // ====================== Enums & callback ================

    enum class Align { TOP, CENTER, NEAREST }

    /**
     * A one-shot callback that is cleared after each tween finishes; assigning a new one replaces
     * any pending callback.
     */
    var afterScroll: (() -> Unit)? = null
}
