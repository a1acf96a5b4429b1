/*
 * Renders a ProgressIndicator as a row of circles. In indeterminate mode it shows an HBox of dots
 * whose opacities follow a phase-shifted sine wave; otherwise it shows a Region that requests
 * layout as progress changes. Three CSS-styleable properties held by the skin (color, dot count
 * and dot radius) push each new value into the live spinner and resize the control. The
 * companion's CssMetaData reaches these properties by casting the control's skin back to this
 * class. Listeners on the indeterminate flag, progress, tree visibility, scene and window swap the
 * single child or pause and resume the animation, and initialize runs only after they are
 * registered.
 */
package norvivex.kotlin.utils.custom.skins

import com.sun.javafx.scene.NodeHelper
import javafx.animation.Animation
import javafx.animation.Transition
import javafx.beans.property.ReadOnlyBooleanProperty
import javafx.beans.property.ReadOnlyObjectProperty
import javafx.css.CssMetaData
import javafx.css.StyleConverter
import javafx.css.Styleable
import javafx.css.StyleableObjectProperty
import javafx.css.StyleableProperty
import javafx.css.converter.PaintConverter
import javafx.geometry.NodeOrientation
import javafx.scene.control.ProgressIndicator
import javafx.scene.control.SkinBase
import javafx.scene.layout.HBox
import javafx.scene.layout.Region
import javafx.scene.paint.Color
import javafx.scene.paint.Paint
import javafx.scene.shape.Circle
import javafx.stage.Window
import javafx.util.Duration
import kotlin.math.sin

/**
 * Displays a [ProgressIndicator] as a row of pulsing dots.
 * Supports determinate and indeterminate progress.
 */
class DotedProgressIndicatorSkin(control: ProgressIndicator) : SkinBase<ProgressIndicator>(control) {

    /**
     * Kept as a field because constructor parameters are only reachable in initializers, and
     * updateWindowListeners needs the control's scene and window.
     */
    val control: ProgressIndicator = control

    /**
     * These defaults match the initial values of DOT_RADIUS and DOT_COUNT in the companion, and
     * they size the control before CSS applies: 3 * 3 * 5.0 = 45 wide and 2 * 5.0 = 10 high.
     */
    private val DOT_RADIUS_DEFAULT = 5.0
    private val DOT_COUNT_DEFAULT = 3

    /**
     * Specify the color of this [ProgressIndicator].
     *
     * Only [Color] values are accepted. The CSS property is specified as:
     * `-fx-progress-color: <paint>;` provided the property is not bound.
     */
    private val progressColor: StyleableObjectProperty<Paint> =
        object : StyleableObjectProperty<Paint>(null) {
            // A null value passes and clears the fill. Any other non-Color paint is rejected: the
            // property is unbound first so that set(null) is allowed. The reset re-enters
            // invalidated with null and clears both indicators' fill before the exception reaches
            // the caller.
            override fun invalidated() {
                val value = get()
                if (value != null && value !is Color) {
                    if (isBound) {
                        unbind()
                    }
                    set(null)
                    throw IllegalArgumentException("Only Color objects are supported")
                }
                spinnerindicator?.fillColor = value
                determinateIndicator?.fillColor = value
            }

            override fun getBean(): Any {
                return this@DotedProgressIndicatorSkin
            }

            override fun getName(): String {
                return "progressColorProperty"
            }

            override fun getCssMetaData(): CssMetaData<ProgressIndicator, Paint> {
                return PROGRESS_COLOR
            }
        }

    /**
     * Typed as Number so that CSS sizes can set it. toInt truncates fractional values, so 3.7
     * gives 3 dots.
     */
    internal val dotCountProperty: StyleableObjectProperty<Number> =
        object : StyleableObjectProperty<Number>(DOT_COUNT_DEFAULT) {
            // The spinner's dotCount setter rebuilds its circles. The preferred size becomes 3 *
            // radius per dot by 2 * radius, so radius 5 with count 4 gives 60 by 10.
            override fun invalidated() {
                val value = get()
                spinnerindicator?.dotCount = value?.toInt()
                skinnable.setPrefSize(getDotRadius() * 3.0 * value.toInt(), 2 * getDotRadius())
            }

            override fun getBean(): Any {
                return this@DotedProgressIndicatorSkin
            }

            override fun getName(): String {
                return "progressDotCountProperty"
            }

            override fun getCssMetaData(): CssMetaData<ProgressIndicator, Number> {
                return DOT_COUNT
            }
        }

    internal val dotRadiusProperty: StyleableObjectProperty<Number> =
        object : StyleableObjectProperty<Number>(DOT_RADIUS_DEFAULT) {
            // Resizes the spinner's circles and spacing in place without rebuilding them, then
            // recomputes the preferred size the same way: radius 8 with 3 dots gives 72 by 16.
            override fun invalidated() {
                val value = get()
                spinnerindicator?.dotRadius = value.toDouble()
                skinnable.setPrefSize(value.toDouble() * 3.0 * getDotCount(), 2 * value.toDouble())
            }

            override fun getBean(): Any {
                return this@DotedProgressIndicatorSkin
            }

            override fun getName(): String {
                return "progressDotRadiusProperty"
            }

            override fun getCssMetaData(): CssMetaData<ProgressIndicator, Number> {
                return DOT_RADIUS
            }
        }

    /**
     * After initialize, only one of spinnerindicator and determinateIndicator is non-null, and it
     * matches the single child installed.
     */
    internal var spinnerindicator: IndeterminateSpinner? = null
    private var determinateIndicator: DeterminateIndicator? = null
    /**
     * These are the window property and showing flag currently listened to, kept so
     * updateWindowListeners can unregister them when the window changes.
     */
    private var windowProperty: ReadOnlyObjectProperty<Window>? = null
    private var windowShowingProperty: ReadOnlyBooleanProperty? = null

    init {
        // With min and max pinned to the preferred size, the control's size follows only
        // setPrefSize, which the property invalidators keep updating.
        control.minHeight = Region.USE_PREF_SIZE
        control.minWidth = Region.USE_PREF_SIZE
        control.maxWidth = Region.USE_PREF_SIZE
        control.maxHeight = Region.USE_PREF_SIZE
        control.setPrefSize(3.0 * DOT_COUNT_DEFAULT * DOT_RADIUS_DEFAULT, 2 * DOT_RADIUS_DEFAULT)

        // Flipping indeterminate rebuilds the child, while progress changes only reach the
        // determinate indicator.
        registerChangeListener(
            control.indeterminateProperty()
        ) { _  -> initialize() }

        registerChangeListener(
            control.progressProperty()
        ) { _ -> updateProgress() }

        // Visibility and scene changes pause the spinner while it cannot be seen and resume it
        // otherwise.
        registerChangeListener(
            NodeHelper.treeVisibleProperty(control)
        ) { _ -> updateAnimation() }

        registerChangeListener(control.sceneProperty()) { _ -> updateAnimation() }

        // This runs before initialize and registers nothing if the control has no scene or window
        // yet.
        updateWindowListeners()

        initialize()
    }

    internal fun getProgressColor(): Paint {
        return progressColor.value
    }

    internal fun getDotCount(): Int {
        return dotCountProperty.value.toInt()
    }

    internal fun getDotRadius(): Double {
        return dotRadiusProperty.value.toDouble()
    }

    /**
     * Reports only the three skin properties declared in the companion.
     */
    override fun getCssMetaData(): List<CssMetaData<out Styleable, *>> {
        return classCssMetaData
    }

    /**
     * Width is 3 * radius per dot, which is 45 for the defaults. computePrefWidth and
     * computeMaxWidth return the same value, so the skin reports one fixed width.
     */
    override fun computeMinWidth(
        height: Double,
        topInset: Double,
        rightInset: Double,
        bottomInset: Double,
        leftInset: Double
    ): Double {
        return (3 * getDotRadius()) * getDotCount()
    }

    override fun computePrefWidth(
        height: Double,
        topInset: Double,
        rightInset: Double,
        bottomInset: Double,
        leftInset: Double
    ): Double {
        return computeMinWidth(
            height,
            topInset, rightInset, bottomInset, leftInset
        )
    }

    override fun computeMaxWidth(
        height: Double,
        topInset: Double,
        rightInset: Double,
        bottomInset: Double,
        leftInset: Double
    ): Double {
        return computeMinWidth(
            height,
            topInset, rightInset, bottomInset, leftInset
        )
    }

    /**
     * Height is the dot diameter, 10 for the default radius, and min, pref and max heights all
     * agree.
     */
    override fun computeMinHeight(
        width: Double,
        topInset: Double,
        rightInset: Double,
        bottomInset: Double,
        leftInset: Double
    ): Double {
        return 2 * getDotRadius()
    }

    override fun computeMaxHeight(
        width: Double,
        topInset: Double,
        rightInset: Double,
        bottomInset: Double,
        leftInset: Double
    ): Double {
        return 2 * getDotRadius()
    }

    override fun computePrefHeight(
        width: Double,
        topInset: Double,
        rightInset: Double,
        bottomInset: Double,
        leftInset: Double
    ): Double {
        return 2 * getDotRadius()
    }

    /**
     * Replaces the current indicator with a fresh one for the current mode. In indeterminate mode
     * the old spinner is stopped before it is dropped. The new spinner starts animating while
     * building its dots, so it is stopped at once if the control is not tree visible.
     */
    protected fun initialize() {
        if (skinnable.isIndeterminate) {
            determinateIndicator = null
            if (spinnerindicator != null) spinnerindicator?.stopAnimation()
            spinnerindicator = IndeterminateSpinner(progressColor.value, dotCountProperty.value.toInt(), getDotRadius())
            children.setAll(spinnerindicator)
            if (!NodeHelper.isTreeVisible(control)) spinnerindicator?.stopAnimation()
        } else {
            if(spinnerindicator != null) {
                spinnerindicator?.stopAnimation()
                spinnerindicator = null
            }
            determinateIndicator = DeterminateIndicator(skinnable, this, progressColor.value)
            children.setAll(determinateIndicator)
        }
    }

    /**
     * Stops the spinner's indefinite transition once the skin is removed.
     */
    override fun dispose() {
        super.dispose()
        spinnerindicator?.stopAnimation()
    }

    /**
     * Sends the control's progress to the determinate indicator, which requests a new layout.
     * Nothing happens in indeterminate mode.
     */
    protected fun updateProgress() {
        determinateIndicator?.updateProgress(skinnable.progress)
    }

    /**
     * Acts only in indeterminate mode. stop resets the transition, so playing it again starts from
     * the first frame.
     */
    protected fun pauseTimeline(pause: Boolean) {
        if (skinnable.isIndeterminate) {
            if (pause) {
                spinnerindicator?.stopAnimation()
            } else {
                spinnerindicator?.playAnimation()
            }
        }
    }

    /**
     * The control counts as visible only when it is visible and has a parent, a scene and a
     * showing window. Any missing link pauses the animation.
     */
    protected fun updateAnimation() {
        val control = skinnable
        val isTreeVisible = control.isVisible() &&
                control.parent != null &&
                control.scene != null &&
                control.scene.window != null &&
                control.scene.window.isShowing()
        pauseTimeline(!isTreeVisible)
    }

    /**
     * This Region is used in determinate mode. It holds the fill pushed from progressColor and
     * requests layout on each progress update.
     */
    private class DeterminateIndicator(
        control: ProgressIndicator,
        skin: DotedProgressIndicatorSkin,
        fillOverride: Paint?
    ) : Region() {
        var fillColor: Paint? = null

        fun setFillOverride(fillOverride: Paint) {

        }

        fun updateProgress(progress: Double) {
            requestLayout()
        }

        fun layoutIndicator() {

        }
    }

    /**
     * Drops the listeners on the previous window first. If the control has a scene with a window,
     * it then listens to that scene's window property, the window's showing flag and the dot
     * count. A window change re-runs this method so the showing listener follows the new window,
     * and a dot count change rebuilds the indicator through initialize.
     */
    private fun updateWindowListeners() {
        if (windowProperty != null) {
            unregisterChangeListeners(windowProperty)
            windowProperty = null
            unregisterChangeListeners(windowShowingProperty)
            windowShowingProperty = null
            unregisterChangeListeners(dotCountProperty)
        }

        if (control.scene != null && control.scene.window != null) {
            windowProperty = control.scene.windowProperty()
            windowShowingProperty = control.scene.window.showingProperty()
            registerChangeListener(windowProperty) { _ ->
                updateWindowListeners()
                updateAnimation()
            }
            registerChangeListener(windowShowingProperty) { _ -> updateAnimation() }
            registerChangeListener(dotCountProperty) { _ -> initialize() }
        }
    }

    /***************************************************************************
     * Stylesheet Handling                                                     *
     */

    companion object {

        /**
         * Maps -fx-progress-color onto progressColor. The cast requires the control's skin to be
         * this class, or it throws ClassCastException, and CSS can set the property only while it
         * is unbound.
         */
        private val PROGRESS_COLOR: CssMetaData<ProgressIndicator, Paint> =
            object : CssMetaData<ProgressIndicator, Paint>(
                "-fx-progress-color",
                PaintConverter.getInstance(),
                null
            ) {
                override fun isSettable(n: ProgressIndicator): Boolean {
                    val skin = n.skin as DotedProgressIndicatorSkin
                    return !skin.progressColor.isBound
                }

                override fun getStyleableProperty(n: ProgressIndicator): StyleableProperty<Paint> {
                    val skin = n.skin as DotedProgressIndicatorSkin
                    return skin.progressColor
                }
            }

        /**
         * The size converter parses -fx-dot-count, so the count arrives as a Number that
         * dotCountProperty truncates to Int.
         */
        internal val DOT_COUNT: CssMetaData<ProgressIndicator, Number> =
            object: CssMetaData<ProgressIndicator, Number>(
                "-fx-dot-count",
                StyleConverter.getSizeConverter(),
                3
            ) {
                override fun isSettable(n: ProgressIndicator): Boolean {
                    val skin = n.skin as DotedProgressIndicatorSkin
                    return !skin.dotCountProperty.isBound
                }

                override fun getStyleableProperty(n: ProgressIndicator): StyleableProperty<Number> {
                    val skin = n.skin as DotedProgressIndicatorSkin
                    return skin.dotCountProperty
                }
        }

        /**
         * Maps -fx-dot-radius, parsed as a size, onto dotRadiusProperty, with 5.0 as its initial
         * value.
         */
        internal val DOT_RADIUS: CssMetaData<ProgressIndicator, Number> =
            object: CssMetaData<ProgressIndicator, Number>(
                "-fx-dot-radius",
                StyleConverter.getSizeConverter(),
                5.0
            ) {
                override fun isSettable(n: ProgressIndicator): Boolean {
                    val skin = n.skin as DotedProgressIndicatorSkin
                    return !skin.dotRadiusProperty.isBound
                }

                override fun getStyleableProperty(n: ProgressIndicator): StyleableProperty<Number> {
                    val skin = n.skin as DotedProgressIndicatorSkin
                    return skin.dotRadiusProperty
                }
        }

        val STYLEABLES: List<CssMetaData<out Styleable, *>> =
            listOf(
                PROGRESS_COLOR,
                DOT_COUNT,
                DOT_RADIUS
            )

        val classCssMetaData: List<CssMetaData<out Styleable, *>>
            get() = STYLEABLES
    }

    /**
     * Circles sit one radius apart, so the row is 3 * radius * count minus one radius wide. Three
     * dots of radius 5 give 40, which fits inside the 45-wide control.
     */
    internal class IndeterminateSpinner(fillColor: Paint?, dotCount: Int, dotRadius: Double) : HBox() {

        /**
         * The transition shares this list by reference, so the running animation sees the new
         * circles after rebuild clears and refills it.
         */
        private val dotList = ArrayList<Circle>()
        private val animation = DotProgressTransition(dotList)

        var fillColor: Paint? = null
            set(value) {
                field = value
                dotList.forEach { it.fill = value }
            }

        /**
         * Any assignment rebuilds every circle, even one with the same value. A null count, or one
         * of 0 or less, leaves the row empty.
         */
        var dotCount: Int? = null
            set(value) {
                field = value
                rebuild()
            }

        var dotRadius = 5.0
            set(value) {
                field = value
                spacing = value
                dotList.forEach { it.radius = value }
            }

        /**
         * The setters run in this order: the color has no circles to reach yet, the count builds
         * circles at the default radius, and the radius then resizes them. The final rebuild
         * recreates the circles with the current color and radius and starts the animation.
         */
        init {
            this.fillColor = fillColor
            this.dotCount = dotCount
            this.dotRadius = dotRadius

            // Fixed left to right so that the wave keeps its direction in right-to-left scenes.
            nodeOrientation = NodeOrientation.LEFT_TO_RIGHT
            styleClass.setAll("dot-progress-bar")

            rebuild()
        }

        fun playAnimation() {
            animation.play()
        }

        fun stopAnimation() {
            animation.stop()
        }

        /**
         * The animation stops before the list is cleared, and it restarts from the first frame
         * only when there is at least one dot.
         */
        private fun rebuild() {
            animation.stop()
            dotList.clear()
            dotCount?.let {
                for (i in 0 until it) dotList.add(Circle(dotRadius, fillColor))
            }
            children.setAll(dotList)
            if (dotList.isNotEmpty()) animation.playFromStart()
        }

        /**
         * Each 800 ms cycle sweeps the phase through 360 degrees, and the cycle repeats
         * indefinitely.
         */
        private class DotProgressTransition(val dotList: ArrayList<Circle>) : Transition() {
            init {
                cycleCount = Animation.INDEFINITE
                cycleDuration = Duration(800.0)
            }
            /**
             * Dot i has phase i * 180 / n minus frac * 360 degrees, and its opacity is the negated
             * sine, which JavaFX clamps to 0..1. Each dot is therefore lit for half the cycle, and
             * the lit wave travels from the first dot to the last. With n = 3 and frac = 0.25, dot
             * 1 gets -sin(-30°) = 0.5, while dots 2 and 3 get negative values and stay hidden.
             */
            override fun interpolate(frac: Double) {
                for (i in 1 .. dotList.size) {
                    dotList[i - 1].opacity = -sin(Math.toRadians(i * 180.0 / dotList.size - frac * 360))
                }
            }
        }
    }
}
