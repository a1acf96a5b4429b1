/*
 * Draws a button as a rounded background rectangle with an SVG icon and a text node on top, laid
 * out as one horizontally centred group. The init block registers property listeners, then builds
 * the graphics, then copies the control's text into the text node. Colour, disable and state
 * changes go through colorize, which either sets the fill at once or animates it with a Timeline.
 * Icon property changes are pushed straight to the SVGicon, while text and visibility changes only
 * request a layout, because clipping and centring happen in layoutChildren. Preferred and maximum
 * width are the same: icon, gap and full text width plus insets; all heights equal the minimum
 * height.
 */
package norvivex.kotlin.utils.custom.controls.buttons

import com.sun.javafx.scene.control.behavior.BehaviorBase

import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.css.StyleOrigin
import javafx.event.EventHandler
import javafx.geometry.HPos
import javafx.geometry.Insets
import javafx.geometry.VPos
import javafx.scene.control.OverrunStyle
import javafx.scene.control.Skin
import javafx.scene.control.SkinBase
import javafx.scene.shape.Rectangle
import javafx.scene.text.Text
import javafx.util.Duration

import norvivex.kotlin.computeClippedText
import norvivex.kotlin.computeTextWidth
import norvivex.kotlin.utils.custom.controls.ConstantUtils
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon

/**
 * Skin for NorvivexButton: a rounded background rectangle, an SVG icon and a text node, laid out as
 * one horizontally centred group.
 */
class NorvivexButtonSkin(control : NorvivexButton) : SkinBase<NorvivexButton>(control) , Skin<NorvivexButton> {

    private var inProcess = false
    /**
     * Holds the running colour animation so that the next colorize call can stop it before
     * starting another.
     */
    private var timeline: Timeline? = null

    private var behavior : BehaviorBase<NorvivexButton> = TSButtonBehavior(control)
    /**
     * Unmanaged, so the parent's layout ignores it; layoutChildren sizes and places it by hand.
     * The arc of 8 is replaced by the control's arc in initGraphics.
     */
    private val backColor : Rectangle = Rectangle().apply {
        this.fill = skinnable.colorBackground
        this.arcWidth = 8.0
        this.arcHeight = 8.0
        this.isCache = false
        isManaged = false
    } 
    private var text : Text = Text("").apply {
        this.isMouseTransparent = true
        styleClass.add("text")
        // Binding managed to visible takes hidden text out of layout; layoutChildren checks both
        // flags.
        this.managedProperty().bind(this.visibleProperty())
        this.isVisible = true
    }
    private var icon : SVGicon = SVGicon()

    /**
     * The order in setAll is the paint order, so the background is drawn behind the icon and the
     * text.
     */
    private fun initGraphics() {

        with(backColor) {
            styleClass.add("back-color")
            fill = skinnable.colorBackground
            arcWidth = skinnable.arc
            arcHeight = skinnable.arc
        }

        children.setAll(backColor, icon, text)

        colorize()
        setIcon()

        calcOpaqueInsets()
    }

    /**
     * A negative availableWidth skips clipping, so the full text is shown. A hidden text node with
     * non-blank control text keeps whatever text it had.
     */
    fun updateVisualText(availableWidth : Double) {
        if (!skinnable.text.isNullOrBlank() && text.isVisible) {
            val clippedText = if (availableWidth < 0) skinnable.text!! else computeClippedText(
                text.font,
                skinnable.text!!,
                OverrunStyle.ELLIPSIS,
                "...",
                availableWidth
            )
            text.text = clippedText

        } else if (skinnable.text.isNullOrBlank()) {
            text.text = ""
        }
    }

    override fun layoutChildren(x : Double, y : Double, w : Double, h : Double) {
        if (w <= 0 || h <= 0) return

        var iconWidth = 0.0
        var lx = 0.0
        var ly = 0.0

        val notShowIcon = skinnable.iconSVG.isNullOrBlank()
        // This reads the text node as left by the previous clipping pass, because updateVisualText
        // runs only further down.
        val notShowText = text.text.isNullOrBlank() || !text.isVisible || !text.isManaged

        // The content width is measured before this pass clips the text, so it uses the previous
        // text node bounds.
        val contentWidth = computeContentWidth(notShowIcon,notShowText)

        // Centres the icon and text group. When the content is wider than the area, it starts at x
        // rather than going further left; e.g. w=100, content=60 gives x + 20.
        val lefPadSize =  if(contentWidth <=w) (x + (w/2)-(contentWidth/2)) else x

        if (!notShowIcon) {
            snapSizeX(skinnable.iconWidth)

            lx = snapPositionX(lefPadSize)

            // iconY
            ly = snapPositionY(y + ((h-snapSizeY(skinnable.iconHeight))/2))

            // The icon gets an area starting at the group's left edge, as wide as the whole
            // content, left-aligned and vertically centred in the full height.
            layoutInArea(
                icon,
                snapSpaceX(lx),
                snapSpaceY(y),
                snapSizeX(contentWidth),
                snapSizeY(h),
                /*baseline*/-1.0,
                HPos.LEFT,
                VPos.CENTER
            )

            // The text offset uses the icon's own iconSize, not the control's iconWidth.
            iconWidth = icon.iconSize
        }
        // Clips the text to the width left after the icon; the gap is not subtracted here. For
        // example, w=100 with a 16 px icon clips to 84.
        updateVisualText(w - iconWidth)
        if (!notShowText) {
            // Text starts after the icon plus the 8 px gap. For example, a group start of x+20 and
            // a 16 px icon gives x+44.
            layoutInArea(
                text,
                lefPadSize + iconWidth + (if(notShowIcon) 0.0 else ICON_TEXT_GAP),
                y,
                (w - iconWidth)-(if(notShowIcon) 0.0 else ICON_TEXT_GAP),
                h,
                /*baseline*/-1.0,
                HPos.LEFT,
                VPos.CENTER
            )
        }

        // The background covers the content area plus the padding on each side and is placed at (x
        // - left, y - top), so it fills the whole control. For example, w=100 with left and right
        // padding of 5 gives 110 wide at x-5.
        backColor.width = w + skinnable.padding.left + skinnable.padding.right
        backColor.height = h + skinnable.padding.top + skinnable.padding.bottom

        layoutInArea(backColor,
            snapSpaceX(x - skinnable.padding.left), snapSpaceY(y - skinnable.padding.top),
            snapSizeX(backColor.width), snapSizeY(backColor.height), -1.0,
            HPos.CENTER, VPos.CENTER)
    }

    /**
     * The gap counts only when both the icon and the text are shown; an icon of 16 and text of 40
     * gives 64.
     */
    private fun computeContentWidth(notShowIcon : Boolean, notShowText : Boolean) : Double {
        val iconWidth = if(notShowIcon) 0.0 else icon.iconSize
        val iconGap = if(notShowIcon || notShowText)0.0 else ICON_TEXT_GAP
        val textWidth = if(notShowText) 0.0 else text.layoutBounds.width
        return iconWidth+iconGap+textWidth
    }

    /***************************************************************************
     * Private methods                                                         *
     * *************************************************************************
     */
    private fun registerListeners() {

        // Background and border changes also recompute the opaque insets, since they depend on the
        // arc and the stroke width.
        registerChangeListener(skinnable.colorBackgroundProperty()){
            calcOpaqueInsets()
            colorize()
        }
        registerChangeListener(skinnable.colorBorderProperty()){
            colorize()
            calcOpaqueInsets()
        }
        registerChangeListener(skinnable.disableProperty()){colorize()}
        registerChangeListener(skinnable.stateProperty()){colorize()}
        // A null SVG string becomes empty content.
        registerChangeListener(skinnable.iconSVGStylePropertyProperty()){icon.content = skinnable.iconSVGStylePropertyProperty().get()?:""}
        registerChangeListener(skinnable.iconSizeProperty()){icon.setSize(skinnable.iconSize)}
        registerChangeListener(skinnable.iconWidthProperty()){icon.iconWidth = skinnable.iconWidth}
        registerChangeListener(skinnable.iconHeightProperty()){icon.iconHeight = skinnable.iconHeight}
        registerChangeListener(skinnable.iconColorProperty()){icon.iconColor = skinnable.iconColor}
        registerChangeListener(skinnable.arcProperty()){
            backColor.arcWidth = skinnable.arc
            backColor.arcHeight = skinnable.arc
            calcOpaqueInsets()
        }
        // Text changes only request a layout; the text node is refreshed by updateVisualText
        // during layoutChildren.
        registerChangeListener(skinnable.textProperty()){
            skinnable.requestLayout()
        }
        registerChangeListener(text.visibleProperty()){
            skinnable.requestLayout()
        }
        // Lets mouse events on the icon reach the button.
        icon.isMouseTransparent = true

    }

    private fun calcOpaqueInsets() {
        // Requires a non-null arc value. With arc 8 and stroke width 1 this gives insets of 5.5 on
        // every side.
        val rEff = skinnable.arcProperty().value!!.toDouble() / 2.0 + backColor.strokeWidth
        skinnable.opaqueInsets = Insets(rEff + 0.5)
    }

    /**
     * Each icon property is copied only when its value came from user code, an inline style or an
     * author stylesheet; values from any other origin are left to the SVGicon's own settings.
     */
    private fun setIcon() {
        if (skinnable.iconSVGStyleProperty.styleOrigin==StyleOrigin.USER
            || skinnable.iconSVGStyleProperty.styleOrigin==StyleOrigin
                .INLINE
            || skinnable.iconSVGStyleProperty.styleOrigin==StyleOrigin
                .AUTHOR
        ) icon.content = skinnable.iconSVGStylePropertyProperty().get()?:""
        if (skinnable.iconSizeProperty.styleOrigin==StyleOrigin.USER
            || skinnable.iconSizeProperty.styleOrigin==StyleOrigin
                .INLINE
            || skinnable.iconSizeProperty.styleOrigin==StyleOrigin
                .AUTHOR
        ) icon.setSize(skinnable.iconSize)
        if (skinnable.iconWidthProperty.styleOrigin==StyleOrigin.USER
            || skinnable.iconWidthProperty.styleOrigin==StyleOrigin
                .INLINE
            || skinnable.iconWidthProperty.styleOrigin==StyleOrigin
                .AUTHOR
        ) icon.iconWidth = skinnable.iconWidth
        if (skinnable.iconHeightProperty.styleOrigin==StyleOrigin.USER
            || skinnable.iconHeightProperty.styleOrigin==StyleOrigin
                .INLINE
            || skinnable.iconHeightProperty.styleOrigin==StyleOrigin
                .AUTHOR
        ) icon.iconHeight = skinnable.iconHeight
        if (skinnable.iconColorProperty.styleOrigin==StyleOrigin.USER
            || skinnable.iconColorProperty.styleOrigin==StyleOrigin
                .INLINE
            || skinnable.iconColorProperty.styleOrigin==StyleOrigin
                .AUTHOR
        ) icon.iconColor = skinnable.iconColor
    }

    /**
     * Stops any running animation first. Without animation, fill and stroke are set at once. With
     * animation, the fill eases to its target over BUTTONS_ANIM_DURATION milliseconds, and stroke
     * width 1.0 and the border stroke are applied only when it finishes.
     */
    fun colorize() {

        inProcess = true
        timeline?.stop()
        val isAnimated = skinnable.animatedProperty.get()
        // inProcess stays true on this path; only the animation's finish handler clears it.
        if (isAnimated.not()) {
            backColor.fill = skinnable.colorBackground
            if (skinnable.colorBorder != null) {
                backColor.stroke = skinnable.colorBorder
            } else {
                backColor.stroke = null
            }
            return
        }

        val tmpTimeline = Timeline()
        val fillBack = KeyValue(
            backColor.fillProperty(),
            skinnable.colorBackground,
            Interpolator.EASE_BOTH
        )
        tmpTimeline.keyFrames.addAll(KeyFrame(Duration.millis(ConstantUtils.BUTTONS_ANIM_DURATION.toDouble()), fillBack))

        tmpTimeline.onFinished = EventHandler {
            inProcess = false

            backColor.strokeWidth = 1.0

            if (skinnable.colorBorder != null) {
                backColor.stroke = skinnable.colorBorder
            } else {
                backColor.stroke = null
            }
        }
        timeline = tmpTimeline
        timeline?.play()

    }

    /**
     * Subtracts the icon size, the gap when an icon is shown, and both insets, then clips. For
     * example, width 120 with a 16 px icon and insets of 10 leaves 120-44=76.
     */
    private fun computeAvailableWForText(width: Double, rightInset: Double, leftInset: Double) {
        var dW = 0.0
        val notShowIcon = skinnable.iconSVG.isNullOrBlank()

        if (!notShowIcon) {
            dW += icon.iconSize
            dW += ICON_TEXT_GAP
        }

        dW += rightInset + leftInset

        updateVisualText(width - dW)
    }

    override fun computeMinHeight(width: Double, topInset: Double, rightInset: Double, bottomInset: Double,
                                  leftInset: Double
    ): Double {
        var h = 0.0
        val iK = skinnable.iconSize
        // Takes the taller of the icon size and the current text node height, then raises it to
        // the control's minHeight.
        h += if(iK>text.layoutBounds.height) iK else text.layoutBounds.height

        h = Math.max(h, skinnable.minHeight)

        return snapSpaceY(topInset) + snapSpaceY(bottomInset) + snapSizeY(h)
    }

    /**
     * The minimum width counts only the icon and the insets, so the text can be clipped down to
     * nothing.
     */
    override fun computeMinWidth(height: Double, topInset: Double, rightInset: Double, bottomInset: Double, leftInset: Double
    ): Double {
        var w = 0.0

        val notShowIcon = skinnable.iconSVG.isNullOrBlank()

        if (notShowIcon.not()) {
            w += skinnable.iconSize
        }

        return snapSizeY(w) + snapSizeX(rightInset) + snapSizeX(leftInset)
    }

    override fun computePrefWidth(height: Double, topInset: Double, rightInset: Double, bottomInset: Double,
                                  leftInset: Double): Double {

        // Adds the unclipped text width, measured from the control's text with the node's font, to
        // the minimum width; for example, icon 16, gap 8 and text 50 with no insets give 74.
        var w = computeMinWidth(height, topInset, rightInset, bottomInset, leftInset)

        val notShowText = skinnable.text.isNullOrBlank() || text.isVisible.not()
        if (notShowText.not()) {
            // The gap is added even when no icon is shown.
            val iconTextGap = ICON_TEXT_GAP
            val textWidth = snapSizeX(computeTextWidth(text.font, skinnable.text, 0.0))
            w += snapSizeX(iconTextGap + textWidth)
        }

        return w
    }

    override fun computePrefHeight(width: Double, topInset: Double, rightInset: Double, bottomInset: Double,
                                   leftInset: Double): Double {

        return computeMinHeight(width, topInset, rightInset, bottomInset, leftInset)
    }

    /**
     * Max equals pref, so the button never grows wider than its content.
     */
    override fun computeMaxWidth(height: Double, topInset: Double, rightInset: Double, bottomInset: Double, leftInset: Double
    ): Double {
        return computePrefWidth(height,topInset,rightInset,bottomInset,leftInset)
    }

    override fun computeMaxHeight(width: Double, topInset: Double, rightInset: Double, bottomInset: Double, leftInset: Double
    ): Double {
        return computePrefHeight(width,topInset,rightInset,bottomInset,leftInset)
    }

    /**
     * The behavior is disposed after the base skin.
     */
    override fun dispose() {
        if (skinnable != null) {
            super.dispose()
            behavior.dispose()
        }
    }

    companion object {
        const val ICON_TEXT_GAP =8.0
    }

    init {

        // Listeners are registered before initGraphics; the text node is then filled so the first
        // layout has text to measure.
        registerListeners()

        initGraphics()

        text.text = skinnable.text ?: ""
    }
}
