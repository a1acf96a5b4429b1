/*
 * A StackPane that layers an Avatar under a translucent overlay holding a camera icon, and
 * animates both when the pointer enters or leaves. On hover the avatar shrinks and blurs while the
 * overlay fades and scales in; on exit this reverses. Resizing copies this node's size limits onto
 * the avatar, and each resize or layout clips the overlay to a circle as wide as the avatar. Hover
 * animations share one timeline field, so each new one stops the last.
 */
package norvivex.kotlin.utils.custom.controls.avatar

import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.scene.effect.GaussianBlur
import javafx.scene.layout.Pane
import javafx.scene.layout.StackPane
import javafx.scene.shape.Circle
import javafx.scene.text.Font
import javafx.util.Duration

import norvivex.Globals
import norvivex.kotlin.getMonitorRate
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon

/**
 * Profile avatar widget with hover animations and photo placeholder.
 */
class ProfileAvatar : StackPane() {

    private val av: Avatar = Avatar()

    /**
     * Set as the avatar's effect in init; its radius starts at 0 and only the hover animations
     * change it.
     */
    var blur: GaussianBlur = GaussianBlur(0.0)

    fun getAv(): Avatar = av

    var idU: Int = 0
    var name: String = ""

    val ic = SVGicon(Globals.SVG_BUNDLE.getString("icon_camera"))

    /**
     * Starts at opacity 0 and scale 0.8, the same values the exit animation returns to; being
     * mouse-transparent, it takes no pointer events itself.
     */
    val pane = Pane().apply {
        styleClass.add("photo-pane")
        opacity = 0.0
        children.add(ic)
        scaleX = 0.8
        scaleY = 0.8
        isMouseTransparent = true
    }

    /**
     * The initializer writes the backing field directly, so the avatar only receives a font once
     * this property is assigned.
     */
    var font: Font = Globals.R_MEDIUM_10
        set(value) { field = value; av.font = value }

    /**
     * Kept so the next enter or exit can stop the running animation before starting its own.
     */
    var hoveredTimeline: Timeline? = null

    init {
        styleClass.add("photo-avatar")
        children.addAll(av, pane)
        setOnMouseEntered { animateHover(true) }
        setOnMouseExited { animateHover(false) }
        av.effect = blur
    }

    /**
     * Copies this node's pref, min and max sizes onto the avatar, not the width and height passed
     * in.
     */
    override fun resize(width: Double, height: Double) {
        super.resize(width, height)
        av.setPrefWidth(prefWidth)
        av.setPrefHeight(prefHeight)
        av.setMinWidth(minWidth)
        av.setMinHeight(minHeight)
        av.setMaxWidth(maxWidth)
        av.setMaxHeight(maxHeight)

        applyAvatarCrop()
    }

    fun applyAvatarCrop() {
        // Clip the photo overlay to a circle matching the avatar width.
        val size = av.width
        // Before the first layout the width is zero; no clip is set then, and a later layout
        // pass applies it.
        if (size <= 0.0) return

        // For an avatar width of 40, this gives a circle of radius 20 centred at (20, 20) in the
        // overlay's own coordinates.
        val r = size / 2.0
        val baseClip = Circle(r, r, r)

        pane.clip = baseClip
    }

    /**
     * Each animation starts from these current values, so reversing halfway continues from where
     * the last one stopped, without a jump.
     */
    private fun animateHover(hover: Boolean) {
        val cScale = av.scaleX
        val pOpacity = pane.opacity
        val pScale = pane.scaleX

        // Without this, two timelines would write the same properties at once.
        hoveredTimeline?.stop()

        if (hover) {
            // The overlay overshoots to 1.1 at 100 ms, then settles at 1.0 and is fully opaque by
            // 180 ms, while the avatar eases to 0.91 and the blur to 7.
            hoveredTimeline = Timeline(
                getMonitorRate(scene),
                KeyFrame(
                    Duration.ZERO,
                    KeyValue(av.scaleXProperty(), cScale, Interpolator.EASE_BOTH),
                    KeyValue(av.scaleYProperty(), cScale, Interpolator.EASE_BOTH),
                    KeyValue(pane.opacityProperty(), pOpacity, Interpolator.EASE_BOTH),
                    KeyValue(pane.scaleXProperty(), pScale, Interpolator.EASE_BOTH),
                    KeyValue(pane.scaleYProperty(), pScale, Interpolator.EASE_BOTH),
                    KeyValue(blur.radiusProperty(),0.0, Interpolator.EASE_BOTH)
                ),
                KeyFrame(
                    Duration.millis(100.0),
                    KeyValue(pane.scaleXProperty(), 1.1, Interpolator.EASE_BOTH),
                    KeyValue(pane.scaleYProperty(), 1.1, Interpolator.EASE_BOTH)
                ),
                KeyFrame(
                    Duration.millis(180.0),
                    KeyValue(av.scaleXProperty(), 0.91, Interpolator.EASE_BOTH),
                    KeyValue(av.scaleYProperty(), 0.91, Interpolator.EASE_BOTH),
                    KeyValue(pane.opacityProperty(), 1.0, Interpolator.EASE_BOTH),
                    KeyValue(pane.scaleXProperty(), 1.0, Interpolator.EASE_BOTH),
                    KeyValue(pane.scaleYProperty(), 1.0, Interpolator.EASE_BOTH),
                    KeyValue(blur.radiusProperty(), 7.0, Interpolator.EASE_BOTH)
                )
            ).also { it.play() }
        } else {
            // The blur starts at 9 rather than its current value and eases to 0, while the avatar
            // overshoots to 1.06 at 100 ms and returns to 1.0 at 180 ms. The overlay fades to 0
            // and scales to 0.8.
            hoveredTimeline = Timeline(
                getMonitorRate(scene),
                KeyFrame(Duration.ZERO,
                    KeyValue(av.scaleXProperty(), cScale, Interpolator.EASE_BOTH),
                    KeyValue(av.scaleYProperty(), cScale, Interpolator.EASE_BOTH),
                    KeyValue(pane.opacityProperty(), pOpacity, Interpolator.EASE_BOTH),
                    KeyValue(pane.scaleXProperty(), pScale, Interpolator.EASE_BOTH),
                    KeyValue(pane.scaleYProperty(), pScale, Interpolator.EASE_BOTH),
                    KeyValue(blur.radiusProperty(), 9.0, Interpolator.EASE_BOTH)
                ),
                KeyFrame(Duration.millis(100.0),
                    KeyValue(av.scaleXProperty(), 1.06,Interpolator.EASE_BOTH),
                    KeyValue(av.scaleYProperty(), 1.06,Interpolator.EASE_BOTH)
                ),
                KeyFrame(Duration.millis(180.0),
                    KeyValue(av.scaleXProperty(), 1.0,Interpolator.EASE_BOTH),
                    KeyValue(av.scaleYProperty(), 1.0,Interpolator.EASE_BOTH),
                    KeyValue(pane.opacityProperty(), 0.0,Interpolator.EASE_BOTH),
                    KeyValue(pane.scaleXProperty(), 0.8,Interpolator.EASE_BOTH),
                    KeyValue(pane.scaleYProperty(), 0.8,Interpolator.EASE_BOTH),
                    KeyValue(blur.radiusProperty(), 0.0,Interpolator.EASE_BOTH)
                )
            ).also { it.play() }
        }
    }

    /**
     * Keeps the id and name on this node as well as passing them to the avatar.
     */
    fun bind(userId: Int, name: String) {
        idU = userId
        this.name = name
        av.bind(userId, name)
    }

    override fun layoutChildren() {
        super.layoutChildren()
        // The clip is reapplied after children are laid out, because resize may run while the
        // avatar width is still zero.
        applyAvatarCrop()
        val w = width; val h = height
        // The icon size is not updated while this node has no area.
        if (w <= 0 || h <= 0) return
        ic.iconSize = av.prefWidth
        pane.style = "-fx-background-color: rgba(42, 42, 41, 0.3);"
    }
}
