/*
 * A JavaFX skin for a ScrollBar that draws only a thumb, with no track or arrow buttons, and fades
 * that thumb in whenever its position changes and back out after a pause. layoutChildren sizes the
 * thumb from the visible amount relative to the range and then calls positionThumb, which turns
 * the clamped value into trackPos and translates the thumb. Each write to trackPos fires the
 * fade-in, and the end of the fade-in starts the fade-out. Mouse drags, direct scrolls on the
 * thumb and scroll events on the bar become either a track fraction for
 * ScrollBarBehavior.thumbDragged or increment/decrement calls. trackLength and thumbLength are set
 * only in layoutChildren, so the drag handlers do nothing before the first layout pass.
 */
package norvivex.kotlin.utils.custom.skins

import com.sun.javafx.scene.control.behavior.ScrollBarBehavior
import com.sun.javafx.util.Utils
import javafx.animation.Animation
import javafx.animation.Interpolator
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.Timeline
import javafx.beans.InvalidationListener
import javafx.beans.property.DoubleProperty
import javafx.beans.property.SimpleDoubleProperty
import javafx.event.EventHandler
import javafx.geometry.Orientation
import javafx.geometry.Point2D
import javafx.scene.AccessibleAttribute
import javafx.scene.AccessibleRole
import javafx.scene.Node
import javafx.scene.control.ScrollBar
import javafx.scene.control.SkinBase
import javafx.scene.input.MouseEvent
import javafx.scene.input.ScrollEvent
import javafx.scene.layout.StackPane
import javafx.util.Duration

class ScrollBarTransparentSkin(scrollbar: ScrollBar) : SkinBase<ScrollBar>(scrollbar) {

    /**
     * Created by initialize, which runs from the init block, so it is non-null afterwards; every
     * thumb!! in this class relies on that order.
     */
    private var thumb: StackPane? = null
    /**
     * Receives fractions of the track (0 to 1) from the drag and scroll handlers and applies them
     * to the scrollbar's value.
     */
    private val behavior: ScrollBarBehavior = ScrollBarBehavior(skinnable)
    /**
     * Pixel length along the scroll direction; trackLength minus thumbLength is the distance the
     * thumb can travel.
     */
    private var trackLength: Double = 0.toDouble()
    private var thumbLength: Double = 0.toDouble()
    /**
     * The value at press time as a fraction of the range, e.g. min 0, max 200, value 50 gives
     * 0.25.
     */
    private var preDragThumbPos: Double = 0.toDouble()
    /**
     * The press point in the bar's coordinates; it stays null until the first press or scroll
     * start and is then kept.
     */
    private var dragStart: Point2D? = null
    /**
     * Held as a property so the listener in initialize can react to every thumb move.
     */
    private val trackPosProperty: DoubleProperty = SimpleDoubleProperty(0.0)
    private var fadeIn: Timeline? = null
    private var fadeOut: Timeline? = null

    private var trackPos: Double
        get() = trackPosProperty.get()
        set(value) = trackPosProperty.set(value)

    /**
     * The constant is compared with itself, so this is 30 plus the insets across the bar, e.g. 2
     * and 2 give 34; it drives the minimum thumb and track lengths.
     */
    private val breadth: Double
        get() = if (skinnable.orientation == Orientation.VERTICAL)
            (Math.max(DEFAULT_EMBEDDED_SB_BREADTH, DEFAULT_EMBEDDED_SB_BREADTH) + snappedLeftInset() + snappedRightInset())
        else
            (Math.max(DEFAULT_EMBEDDED_SB_BREADTH, DEFAULT_EMBEDDED_SB_BREADTH) + snappedTopInset() + snappedBottomInset())

    /**
     * initialize must run before the listeners are registered, because each listener calls
     * positionThumb, which dereferences thumb.
     */
    init {
        initialize()
        skinnable.requestLayout()

        // Changes to min, max or visible amount also change the thumb length, so a layout is
        // requested as well as a reposition.
        registerChangeListener(skinnable.minProperty()) {
            positionThumb()
            skinnable.requestLayout()
        }
        registerChangeListener(skinnable.maxProperty()) {
            positionThumb()
            skinnable.requestLayout()
        }
        registerChangeListener(skinnable.visibleAmountProperty()) {
            positionThumb()
            skinnable.requestLayout()
        }
        // A value change keeps the thumb length and only moves the thumb.
        registerChangeListener(skinnable.valueProperty()) { positionThumb() }
        registerChangeListener(skinnable.orientationProperty()) { skinnable.requestLayout() }
    }

    private fun initialize() {
        // Starts fully transparent and reports the scrollbar's value as its accessible VALUE.
        thumb = (object : StackPane() {
            init {
                this.opacityProperty().set(0.0)
            }
            override fun queryAccessibleAttribute(attribute: AccessibleAttribute, vararg parameters: Any): Any? {
                when (attribute) {
                    AccessibleAttribute.VALUE ->
                        return skinnable.value
                    else ->
                        return super.queryAccessibleAttribute(attribute, *parameters)
                }
            }
        }).apply {
            styleClass.setAll("thumb")
            accessibleRole = AccessibleRole.THUMB
        }

        // Thumb stays visible for a moment, then fades out
        fadeOut = Timeline(
            KeyFrame(
                Duration.millis(1000.0),
                KeyValue(thumb!!.opacityProperty(), 0.75, Interpolator.SPLINE(0.215, 0.610, 0.355, 1.000))),
            KeyFrame(
                Duration.millis(1200.0),
                KeyValue(thumb!!.opacityProperty(), 0.00, Interpolator.SPLINE(0.215, 0.610, 0.355, 1.000))))

        // Raises opacity to 0.75 over 200 ms; when it finishes, it restarts fadeOut from zero, so
        // the two timelines run as one chain.
        fadeIn = Timeline(
            KeyFrame(
                Duration.millis(200.0),
                KeyValue(thumb!!.opacityProperty(), 0.75, Interpolator.SPLINE(0.215, 0.610, 0.355, 1.000))))
            .apply {
                onFinished = EventHandler { fadeOut?.playFrom(Duration(0.0)) }
            }

        // Show the thumb again whenever the scroll position changes
        trackPosProperty.addListener(InvalidationListener {
            // While a fade-in is running, further moves are ignored rather than restarting it; a
            // running fade-out is stopped so the two timelines do not both drive the opacity.
            if (fadeIn?.status != Animation.Status.RUNNING) {
                fadeOut?.stop()
                fadeIn?.playFrom(Duration.millis(0.0))
            }
        })

        // A press shows the thumb at once and stops the fade-out. Touch-synthesized mouse events
        // are consumed and dropped, and touch is handled by the direct-scroll handlers instead.
        thumb!!.setOnMousePressed(object : EventHandler<MouseEvent> {
            override fun handle(me: MouseEvent) {
                fadeOut?.stop()
                thumb!!.opacity = 0.75

                if (me.isSynthesized) {
                    me.consume()
                    return
                }
                // With an empty or inverted range no drag starts and the event is not consumed.
                if (skinnable.max > skinnable.min) {
                    dragStart = thumb!!.localToParent(me.x, me.y)
                    val clampedValue = Utils.clamp(skinnable.min, skinnable.value, skinnable.max)
                    preDragThumbPos = (clampedValue - skinnable.min) / (skinnable.max - skinnable.min)
                    me.consume()
                }
            }
        })

        thumb!!.setOnMouseDragged(object : EventHandler<MouseEvent> {
            override fun handle(me: MouseEvent) {
                if (me.isSynthesized) {
                    me.consume()
                    return
                }
                if (skinnable.max > skinnable.min) {
                    // The new fraction is the start fraction plus the pixel offset divided by the
                    // travel. For example, a track of 300 and a thumb of 60 give 240 of travel, so
                    // 60 px down from 0.25 gives 0.5. The guard prevents a division by zero when
                    // the thumb fills the track.
                    if (trackLength > thumbLength) {
                        val cur = thumb!!.localToParent(me.x, me.y)
                        // Without a prior press, this drag event measures from itself and so moves
                        // by zero.
                        if (dragStart == null) dragStart = thumb!!.localToParent(me.x, me.y)
                        val dragPos = if (skinnable.orientation == Orientation.VERTICAL) (cur.y - dragStart!!.y)
                        else (cur.x - dragStart!!.x)
                        behavior.thumbDragged(preDragThumbPos + (dragPos / (trackLength - thumbLength)))
                    }
                    me.consume()
                }
            }
        })

        // A direct (touch) scroll on the thumb mirrors the mouse press and drag logic.
        thumb!!.setOnScrollStarted(object : EventHandler<ScrollEvent> {
            override fun handle(se: ScrollEvent) {
                if (se.isDirect && skinnable.max > skinnable.min) {
                    dragStart = thumb!!.localToParent(se.x, se.y)
                    val clampedValue = Utils.clamp(skinnable.min, skinnable.value, skinnable.max)
                    preDragThumbPos = (clampedValue - skinnable.min) / (skinnable.max - skinnable.min)
                    se.consume()
                }
            }
        })

        thumb!!.setOnScroll(object : EventHandler<ScrollEvent> {
            override fun handle(event: ScrollEvent) {
                if (event.isDirect && skinnable.max > skinnable.min) {
                    if (trackLength > thumbLength) {
                        val cur = thumb!!.localToParent(event.x, event.y)
                        if (dragStart == null) dragStart = thumb!!.localToParent(event.x, event.y)
                        val dragPos = if (skinnable.orientation == Orientation.VERTICAL) (cur.y - dragStart!!.y)
                        else (cur.x - dragStart!!.x)
                        behavior.thumbDragged(preDragThumbPos + (dragPos / (trackLength - thumbLength)))
                    }
                    event.consume()
                }
            }
        })

        // Handles scrolls anywhere on the bar. dx takes dy's value when the vertical delta is
        // larger, so a vertical wheel also moves a horizontal bar. A direct scroll jumps to the
        // event's position divided by trackLength. A wheel delta above zero decrements and one
        // below zero increments. The event is consumed only when the value can still move, so at
        // either end it passes on to the parent.
        skinnable.addEventHandler(ScrollEvent.SCROLL, object : EventHandler<ScrollEvent> {
            override fun handle(event: ScrollEvent) {
                if (trackLength > thumbLength) {
                    var dx = event.deltaX
                    val dy = event.deltaY
                    dx = if (Math.abs(dx) < Math.abs(dy)) dy else dx
                    val sb = skinnable
                    val delta = if (sb.orientation == Orientation.VERTICAL) dy else dx
                    if (event.isDirect) {
                        if (trackLength > thumbLength) {
                            behavior.thumbDragged((if (skinnable.orientation == Orientation.VERTICAL) event.y else event.x) / trackLength)
                            event.consume()
                        }
                    } else {
                        if (delta > 0.0 && sb.value > sb.min) {
                            sb.decrement()
                            event.consume()
                        } else if (delta < 0.0 && sb.value < sb.max) {
                            sb.increment()
                            event.consume()
                        }
                    }
                }
            }
        })

        // The thumb is the only child; no track node exists.
        children.clear()
        children.addAll(thumb!!)
    }

    /**
     * With a breadth of 30, the thumb is at least 45 long and the track at least 60.
     */
    private fun minThumbLength(): Double {
        return 1.5f * breadth
    }

    private fun minTrackLength(): Double {
        return 2.0f * breadth
    }


    /**
     * A vertical bar asks for no width, and a horizontal bar needs at least minTrackLength plus
     * its side insets.
     */
    override fun computeMinWidth(height: Double, topInset: Double, rightInset: Double,
                                 bottomInset: Double, leftInset: Double): Double {
        return if (skinnable.orientation == Orientation.VERTICAL)
            0.0
        else
            minTrackLength() + leftInset + rightInset
    }


    /**
     * For a horizontal bar this returns breadth, which already includes its own top and bottom
     * insets, and ignores the insets passed in.
     */
    override fun computeMinHeight(width: Double, topInset: Double, rightInset: Double,
                                  bottomInset: Double, leftInset: Double): Double {
        return if (skinnable.orientation == Orientation.VERTICAL)
            minTrackLength() + topInset + bottomInset
        else
            breadth
    }


    override fun computePrefWidth(height: Double, topInset: Double, rightInset: Double,
                                  bottomInset: Double, leftInset: Double): Double {
        return if (skinnable.orientation == Orientation.VERTICAL)
            0.0
        else
            (DEFAULT_LENGTH.toDouble() + leftInset + rightInset)
    }


    override fun computePrefHeight(height: Double, topInset: Double, rightInset: Double,
                                   bottomInset: Double, leftInset: Double): Double {
        return if (skinnable.orientation == Orientation.VERTICAL)
            (DEFAULT_LENGTH.toDouble() + topInset + bottomInset)
        else
            breadth
    }


    override fun computeMaxWidth(height: Double, topInset: Double, rightInset: Double,
                                 bottomInset: Double, leftInset: Double): Double {
        return if (skinnable.orientation == Orientation.VERTICAL)
            0.0
        else
            java.lang.Double.MAX_VALUE
    }


    /**
     * A horizontal bar's maximum height equals its preferred height, which is breadth.
     */
    override fun computeMaxHeight(width: Double, topInset: Double, rightInset: Double,
                                  bottomInset: Double, leftInset: Double): Double {
        return if (skinnable.orientation == Orientation.VERTICAL)
            java.lang.Double.MAX_VALUE
        else
            skinnable.prefHeight(-1.0)
    }

    /**
     * Maps the clamped value linearly onto the travel. For example, track 300, thumb 60, range 0
     * to 100 and value 25 give trackPos 60, and a vertical thumb then gets translateY = 60 + top
     * inset. A zero range pins the thumb at 0.
     */
    private fun positionThumb() {
        val s = skinnable
        val clampedValue = Utils.clamp(s.min, s.value, s.max)
        trackPos = if (s.max - s.min > 0)
            (trackLength - thumbLength) * (clampedValue - s.min) / (s.max - s.min)
        else
            0.0

        // Reading trackPos back here revalidates the property, so its InvalidationListener fires
        // again on the next change.
        thumb!!.translateX = snapPositionX(
            if (s.orientation == Orientation.VERTICAL)
                snappedLeftInset()
            else
                (trackPos + snappedLeftInset())
        )

        thumb!!.translateY = snapPositionY(
            if (s.orientation == Orientation.VERTICAL)
                (trackPos + snappedTopInset())
            else
                snappedTopInset()
        )
    }

    /**
     * visiblePortion is visibleAmount over the range, e.g. 20 of 100 gives 0.2. A track of 300
     * then gives a 60 px thumb, held between minThumbLength and trackLength. The thumb's thickness
     * is fixed at 10 px whatever the breadth.
     */
    override fun layoutChildren(x: Double, y: Double, w: Double, h: Double) {
        val s = skinnable
        val visiblePortion: Double
        visiblePortion = if (s.max > s.min) s.visibleAmount / (s.max - s.min) else 1.0
        if (s.orientation == Orientation.VERTICAL) {
            trackLength = snapSizeY(h)
            thumbLength = snapSizeY(Utils.clamp(minThumbLength(), trackLength * visiblePortion, trackLength))
            thumb!!.resize(10.0, thumbLength)
            positionThumb()
        } else {
            trackLength = snapPositionY(w)
            thumbLength = snapSizeY(Utils.clamp(minThumbLength(), trackLength * visiblePortion, trackLength))
            thumb!!.resize(thumbLength, 10.0)
            positionThumb()
            // In the horizontal case the scrollbar itself is also resized to its own snapped size.
            s.resize(snapPositionX(s.width), snapPositionY(s.height))
        }
        // The insets added by computeMin* are subtracted again, so this reduces to: the thumb
        // shows only when the laid-out length is at least minTrackLength, e.g. 60 for a breadth of
        // 30.
        thumb!!.isVisible =
            (s.orientation == Orientation.VERTICAL && h >= computeMinHeight(-1.0, y, snappedRightInset(), snappedBottomInset(), x) - (y + snappedBottomInset())) ||
                    (s.orientation == Orientation.HORIZONTAL && w >= computeMinWidth(-1.0, y, snappedRightInset(), snappedBottomInset(), x) - (x + snappedRightInset()))
    }

    fun getThumb(): Node? {
        return thumb
    }

    companion object {
        /**
         * Preferred length along the scroll direction, before insets.
         */
        val DEFAULT_LENGTH = 100
        var DEFAULT_WIDTH = 0
            private set

        /**
         * Base breadth before insets, used by breadth.
         */
        private val DEFAULT_EMBEDDED_SB_BREADTH = 30.0
    }

}
