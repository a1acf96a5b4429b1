package norvivex.kotlin.utils.custom.skins

import javafx.beans.InvalidationListener
import javafx.beans.property.DoubleProperty
import javafx.beans.property.SimpleDoubleProperty
import javafx.collections.ListChangeListener
import javafx.css.PseudoClass
import javafx.geometry.HPos
import javafx.geometry.Insets
import javafx.geometry.VPos
import javafx.scene.Node
import javafx.scene.control.Button
import javafx.scene.control.PopupControl
import javafx.scene.control.SkinBase
import javafx.scene.control.ToolBar
import javafx.scene.layout.Region
import javafx.scene.layout.VBox
import javafx.scene.shape.SVGPath
import norvivex.kotlin.colorSecondary6
import norvivex.kotlin.utils.custom.animator.AnimationHelpers

/**
 * A custom skin for a JavaFX [ToolBar] that provides an "overflow" button at the end.
 * When the toolbar's width is not enough to show all its items, the extra items are
 * moved into a popup (bounce-in animation) associated with the overflow button.
 *
 * Features:
 * 1. **Overflow**: Shows an animated popup with the ToolBar items that don't fit.
 * 2. **Customizable overflow icon**: Uses a default icon (three dots) or a custom node passed
 *    via [ToolBar.properties] key [OVERFLOW_GRAPHIC_KEY].
 * 3. **Spacing**: You can configure the spacing ([spacing]) or pick it from [ToolBar.properties] with [SPACING_KEY].
 */
class BouncyOverflowToolBarSkin(control: ToolBar) : SkinBase<ToolBar>(control) {
    private var overflowList: List<Node> = emptyList()
    private val PSEUDO_OPENED = PseudoClass.getPseudoClass("opened")

    /**
     * The property that holds the spacing between nodes in the ToolBar.
     * Defaults to 4.
     */
    val spacingProperty: DoubleProperty = SimpleDoubleProperty(this, "spacing", 4.0).apply {
        addListener { _, _, _ -> skinnable.requestLayout() }
    }
    /**
     * Gets or sets the spacing between items in this ToolBar skin.
     */
    var spacing: Double
        get() = spacingProperty.get()
        set(v) = spacingProperty.set(v)

    /** A button that triggers the overflow popup. */
    private val overflowButton: Button = Button().apply {
        styleClass.add("bt-overflow-button")
        // Kept out of focus traversal so keyboard navigation moves only between the toolbar items.
        isFocusTraversable = false
        minWidth = Region.USE_PREF_SIZE
        minHeight = Region.USE_PREF_SIZE
        graphic = defaultDots()

        setOnAction { togglePopup() }
    }

    /**
     * A container node for placing overflow items inside the popup
     */
    private val overflowBox = VBox(6.0).apply {
        styleClass.add("bt-overflow-box")
        minWidth = Region.USE_PREF_SIZE
        prefWidth = Region.USE_COMPUTED_SIZE
        maxWidth = Region.USE_PREF_SIZE
        isCache = false
    }

    /**
     * The popup that appears with a bounce-in animation for overflow items.
     */
    private val overflowPopup: PopupControl = PopupControl().apply {
        scene.root = overflowBox
        scene.root.styleClass.add("bt-overflow-popup")
        isAutoHide = true
        isHideOnEscape = true
        isAutoFix = true
    }

    companion object {
        const val SPACING_KEY = "btSpacing"

        const val OVERFLOW_GRAPHIC_KEY = "overflowGraphic"
    }

    init {
        // Add a CSS class so we can style the ToolBar if needed
        skinnable.styleClass.add("bouncy-toolbar")

        // Optionally read spacing if user set "btSpacing" in properties
        (skinnable.properties[SPACING_KEY] as? Number)?.let {
            // Read once here; a non-Number value under the key is ignored and the default 4 stays.
            spacing = it.toDouble()
        }

        // Attach constraints to existing items
        for (child in skinnable.items) {
            attachConstraints(child)
        }

        // Listen for changes to the ToolBar items
        skinnable.items.addListener(ListChangeListener { ch ->
            while (ch.next()) {
                if (ch.wasAdded()) {
                    for (n in ch.addedSubList) {
                        attachConstraints(n)
                    }
                }
            }
            // Removed items need no cleanup here; layout rebuilds the children from the current
            // items.
            skinnable.requestLayout()
        })

        // Listen for changes to ToolBar properties so we can update the overflow icon if needed
        skinnable.properties.addListener(InvalidationListener {
            // Any change to the properties map triggers this, not only the graphic key. A later
            // change to SPACING_KEY is not reread.
            updateOverflowGraphic()
        })
        updateOverflowGraphic()

        // Update the pseudo-class if the popup is showing or hidden
        overflowPopup.showingProperty().addListener { _, _, isShowing ->
            skinnable.pseudoClassStateChanged(PSEUDO_OPENED, isShowing)
        }

        // Clear overflowBox when the popup is hidden
        overflowPopup.setOnHidden {
            // Clearing on hide releases the overflow nodes so the next layout can add them back to
            // the toolbar's children.
            overflowBox.children.clear()
        }
    }

    override fun layoutChildren(contentX: Double, contentY: Double, contentW: Double, contentH: Double) {
        val items = skinnable.items
        // Layout clamps spacing to at least 1, while the width computations below clamp it to 0,
        // so a spacing of 0 still lays out 1-pixel gaps.
        val s = spacing.coerceAtLeast(1.0)
        val h = contentH

        // Compute how many items fit without overflow
        var used = 0.0
        var lastFitting = -1
        for (i in items.indices) {
            val w = snapSizeX(prefW(items[i], h))
            val gap = if (i == 0) 0.0 else s
            // First pass assumes no overflow button; an item fits only if its gap plus its snapped
            // pref width stays within contentW. Example: contentW 100, spacing 4, widths 40 and 50
            // give 40 + 4 + 50 = 94, so both fit.
            if (used + gap + w <= contentW) {
                used += gap + w
                lastFitting = i
            } else {
                break
            }
        }

        // If some items don't fit, we also need space for overflowButton
        val needOverflow = lastFitting < items.lastIndex
        // A button not yet shown is styled first, so its width is not measured without CSS.
        if (needOverflow && overflowButton.parent == null) { children.add(overflowButton); overflowButton.applyCss() }
        val btnW = if (needOverflow) snapSizeX(prefW(overflowButton, h)) else 0.0
        val gapBeforeBtn = if (needOverflow && lastFitting >= 0) s else 0.0

        // If we do need the overflow button, recalc lastFitting with the button occupying space
        if (needOverflow) {
            // Second pass reserves the button width and the gap before it, so fewer items may fit.
            // The gap was chosen from the first pass, so if no item fits now it is still counted.
            used = 0.0
            lastFitting = -1
            for (i in items.indices) {
                val w = snapSizeX(prefW(items[i], h))
                val gap = if (i == 0) 0.0 else s
                if (used + gap + w + gapBeforeBtn + btnW <= contentW) {
                    used += gap + w
                    lastFitting = i
                } else {
                    break
                }
            }
        }

        val visible = if (lastFitting >= 0) items.subList(0, lastFitting + 1) else emptyList<Node>()
        // When needOverflow is true this always holds at least one item, because lastFitting stays
        // below lastIndex after the second pass.
        val overflow = if (needOverflow) items.subList(lastFitting + 1, items.size) else emptyList()

        // Hide the popup when this layout changes which items overflow (it holds them while it shows)
        if (overflow != overflowBox.children) overflowPopup.hide()

        // Place the visible children (plus shared overflow button if needed) in the scene graph
        if (needOverflow) {
            // Children are rebuilt on every layout, so overflowed items leave the skin's children
            // and can then be reparented into the popup box.
            children.setAll(visible + overflowButton)
        } else {
            children.setAll(visible)
        }

        // Store the overflowList for the popup
        overflowList = overflow

        // Layout the visible items
        var x = contentX
        val y = contentY

        for ((i, n) in visible.withIndex()) {
            val w = snapSizeX(prefW(n, h))
            if (i > 0) x += s
            layoutInArea(n, x, y, w, h, 0.0, Insets.EMPTY, HPos.LEFT, VPos.CENTER)
            x += w
        }

        // If we have an overflow, place the overflowButton at the end
        if (needOverflow) {
            if (visible.isNotEmpty()) {
                x += s
            } else {
                // With nothing visible the button is moved left by the ToolBar's left padding;
                // contentX already excludes that padding.
                x -= skinnable.padding.left
            }
            layoutInArea(overflowButton, x, y, btnW, h, 0.0, Insets.EMPTY, HPos.LEFT, VPos.CENTER)
        }
    }

    override fun computeMinWidth(
        h: Double, topInset: Double, rightInset: Double, bottomInset: Double, leftInset: Double
    ): Double {
        val items = skinnable.items
        val s = spacing.coerceAtLeast(0.0)

        val sumMin = items.mapIndexed { i, n -> (if (i == 0) 0.0 else s) + minW(n, h) }.sum()
        // At least overflowButton minW
        val onlyButton = minW(overflowButton, h)

        // Min width is never less than the overflow button alone, the narrowest form the toolbar
        // can take.
        val result = maxOf(sumMin, onlyButton)
        return leftInset + result + rightInset
    }

    override fun computePrefWidth(
        h: Double, topInset: Double, rightInset: Double, bottomInset: Double, leftInset: Double
    ): Double {
        val items = skinnable.items
        val s = spacing.coerceAtLeast(0.0)
        // Pref width counts every item plus the overflow button and one gap before it, so it is
        // wider than all items alone.
        val sumPref = items.mapIndexed { i, n -> (if (i == 0) 0.0 else s) + prefW(n, h) }.sum() +
                (if (items.isNotEmpty()) s else 0.0) + prefW(overflowButton, h)

        return leftInset + sumPref + rightInset
    }

    override fun computeMaxWidth(
        h: Double, topInset: Double, rightInset: Double, bottomInset: Double, leftInset: Double
    ): Double = Double.MAX_VALUE

    override fun computeMinHeight(
        w: Double, topInset: Double, rightInset: Double, bottomInset: Double, leftInset: Double
    ): Double {
        var mh = 0.0
        for (n in skinnable.items) {
            mh = maxOf(mh, minH(n, -1.0))
        }
        mh = maxOf(mh, minH(overflowButton, -1.0))
        return topInset + mh + bottomInset
    }

    override fun computePrefHeight(
        w: Double, topInset: Double, rightInset: Double, bottomInset: Double, leftInset: Double
    ): Double {
        var ph = 0.0
        for (n in skinnable.items) {
            ph = maxOf(ph, prefH(n, -1.0))
        }
        ph = maxOf(ph, prefH(overflowButton, -1.0))
        return topInset + ph + bottomInset
    }

    override fun computeMaxHeight(
        w: Double, topInset: Double, rightInset: Double, bottomInset: Double, leftInset: Double
    ): Double = Double.MAX_VALUE

    /**
     * Toggle popup open/close when the overflow button is pressed.
     */
    private fun togglePopup() {
        if (overflowPopup.isShowing) {
            overflowPopup.hide()
        } else if (overflowList.isNotEmpty()) {
            showPopupWithBounce()
        }
    }

    /**
     * Shows the overflowPopup with a bounce-in animation
     */
    private fun showPopupWithBounce() {
        // Compute popup screen coordinates below overflowButton
        val b = overflowButton.localToScreen(overflowButton.boundsInLocal) ?: return

        val px = b.minX
        val py = b.maxY + 10.0

        // Add items to overflowBox, place in the popup
        overflowBox.children.clear()
        // Adding the nodes here moves them out of the toolbar's children, since a node has one
        // parent; they return on hide or the next layout.
        overflowBox.children.addAll(overflowList)

        // Trigger bounce-in animation
        AnimationHelpers.bounceInShow(overflowPopup, overflowBox, skinnable.scene.window, px, py)
    }

    /**
     * Attach constraints: minWidth=0 if unset, maxWidth=Double.MAX_VALUE for items to allow shrinking
     */
    private fun attachConstraints(n: Node) {
        // Only Regions get constraints; an explicit minWidth is kept and maxWidth is always forced
        // to Double.MAX_VALUE.
        if (n is Region) n.apply {
            if (minWidth.isNaN() || minWidth == Region.USE_COMPUTED_SIZE) minWidth = 0.0
            maxWidth = Double.MAX_VALUE
        }
    }

    private fun defaultDots(): Node {
        val path = SVGPath().apply {
            styleClass.add("dots")
            content = "M2,8 a2,2 0 1,0 0.001,0 Z M10,8 a2,2 0 1,0 0.001,0 Z M18,8 a2,2 0 1,0 0.001,0 Z"
            fill = colorSecondary6
            scaleX = 0.9
            scaleY = 0.9
        }

        return path
    }

    private fun updateOverflowGraphic() {
        val custom = skinnable.properties[OVERFLOW_GRAPHIC_KEY] as? Node
        // A custom graphic wins; otherwise the current graphic is kept, so removing the custom key
        // leaves the last custom node in place.
        overflowButton.graphic = custom ?: overflowButton.graphic ?: defaultDots()
    }

    /**
     * NaN widths from Regions count as 0 so sums and comparisons stay finite; non-Region widths
     * are snapped.
     */
    private fun minW(n: Node, h: Double) = if (n is Region) n.minWidth(h).let { if (it.isNaN()) 0.0 else it } else snapSizeX(n.minWidth(h))
    private fun prefW(n: Node, h: Double) = if (n is Region) n.prefWidth(h).let { if (it.isNaN()) 0.0 else it } else snapSizeX(n.prefWidth(h))
    /**
     * For Regions a NaN from minHeight(w) falls back to the minHeight property, then to 0; other
     * nodes are snapped instead.
     */
    private fun minH(n: Node, w: Double) = if (n is Region) (n.minHeight(w).let { if (it.isNaN()) n.minHeight else it }).let { if (it.isNaN()) 0.0 else it }
    else snapSizeY(n.minHeight(w))
    private fun prefH(n: Node, w: Double) = if (n is Region) (n.prefHeight(w).let { if (it.isNaN()) n.prefHeight else it }).let { if (it.isNaN()) 0.0 else it }
    else snapSizeY(n.prefHeight(w))
}
