/*
 * Skins a ProgressIndicator with a thin stroked arc that spins and changes length while the
 * control is indeterminate, and swaps in a different child region when it is determinate. Change
 * listeners registered in the constructor route control state to the skin. Toggling indeterminate
 * rebuilds the child through initialize, and progress changes go to the determinate child.
 * Visibility, scene, window and window-showing changes pause or resume the spinner animation. The
 * CSS paint -fx-progress-color is pushed into whichever child exists when it changes.
 */
package norvivex.kotlin.utils.custom.skins

import com.sun.javafx.scene.NodeHelper
import javafx.animation.Animation
import javafx.animation.KeyFrame
import javafx.animation.KeyValue
import javafx.animation.ParallelTransition
import javafx.animation.Timeline
import javafx.beans.property.ReadOnlyBooleanProperty
import javafx.beans.property.ReadOnlyObjectProperty
import javafx.css.CssMetaData
import javafx.css.Styleable
import javafx.css.StyleableObjectProperty
import javafx.css.StyleableProperty
import javafx.css.converter.PaintConverter
import javafx.geometry.NodeOrientation
import javafx.scene.control.ProgressIndicator
import javafx.scene.control.SkinBase
import javafx.scene.layout.Region
import javafx.scene.paint.Color
import javafx.scene.paint.Paint
import javafx.scene.shape.Arc
import javafx.scene.shape.ArcType
import javafx.scene.shape.StrokeLineCap
import javafx.scene.shape.StrokeType
import javafx.scene.transform.Rotate
import javafx.stage.Window
import javafx.util.Duration

class SlimProgressIndicatorSkin(control: ProgressIndicator) : SkinBase<ProgressIndicator>(control) {
    companion object {

        /**
         * Both callbacks cast the control's current skin to this class, so they require that this
         * skin is installed on the node.
         */
        private val PROGRESS_COLOR: CssMetaData<ProgressIndicator, Paint> = object : CssMetaData<ProgressIndicator, Paint>(
            "-fx-progress-color", PaintConverter.getInstance(), null
        ) {

            // CSS may style the colour only while the property is not bound.
            override fun isSettable(n: ProgressIndicator): Boolean {
                val skin = n.skin as SlimProgressIndicatorSkin
                return !skin.progressColorProperty.isBound
            }

            override fun getStyleableProperty(n: ProgressIndicator): StyleableProperty<Paint> {
                val skin = n.skin as SlimProgressIndicatorSkin
                return skin.progressColorProperty
            }
        }

        /**
         * Holds only this one entry and adds nothing from SkinBase, so getCssMetaData exposes just
         * -fx-progress-color.
         */
        val STYLEABLES: List<CssMetaData<out Styleable, *>> = listOf(PROGRESS_COLOR)

        val classCssMetaData: List<CssMetaData<out Styleable, *>>
            get() = STYLEABLES
    }

    val control: ProgressIndicator = control

    private val PREF_WIDTH = 50.0
    private val PREF_HEIGHT = 50.0

    /**
     * Starts as null. On each change, a Color or null is copied into the existing child. Any other
     * Paint, such as a gradient, makes the property unbind, reset to null and throw
     * IllegalArgumentException.
     */
    private val progressColorProperty: StyleableObjectProperty<Paint> = object : StyleableObjectProperty<Paint>(null) {
        override fun invalidated() {
            val color = value
            if (color == null || color is Color) {
                // Assigning the spinner's colour goes through its setter, which redraws the arc
                // and restarts the animation.
                if (spinnerindicator != null) spinnerindicator!!.fillColor = color
                if (determinateIndicator != null) determinateIndicator!!.fillColor = color
            } else {
                if (isBound) unbind()
                value = null
                throw IllegalArgumentException("Only Color objects are supported")
            }
        }

        override fun getBean(): Any = this@SlimProgressIndicatorSkin

        override fun getName(): String = "progressColorProperty"

        override fun getCssMetaData(): CssMetaData<ProgressIndicator, Paint> = PROGRESS_COLOR
    }
    internal val progressColor: Paint
        get() = progressColorProperty.get()

    /**
     * After initialize runs, exactly one of these two is non-null, matching the current
     * indeterminate state.
     */
    private var spinnerindicator: IndeterminateSpinner? = null
    private var determinateIndicator: DeterminateIndicator? = null

    /**
     * Kept so updateWindowListeners can unregister the listeners on the previous scene's window
     * property and window before attaching new ones.
     */
    private var windowProperty: ReadOnlyObjectProperty<Window>? = null
    private var windowShowingProperty: ReadOnlyBooleanProperty? = null

    init {
        // Fall back to a 50x50 size when no usable size constraints are set
        if (control.prefWidth <= 0 || control.prefWidth <= 0 ||
            control.width <= 0 || control.height <= 0
        ) {
            // A new control has width 0 and prefWidth of USE_COMPUTED_SIZE (-1), so it enters the
            // branch above and gets 50x50. Only when both pref dimensions are already positive are
            // they kept.
            if (control.prefWidth > 0 && control.prefHeight > 0) {
                control.setPrefSize(control.prefWidth, control.prefHeight)
            } else {
                control.setPrefSize(PREF_WIDTH, PREF_HEIGHT)
            }
        }

        // Min and max default to USE_COMPUTED_SIZE (-1), so unless both dimensions were set
        // positive, the control is pinned to exactly 50x50.
        if (control.minWidth <= 0 || control.minHeight <= 0) {
            control.setMinSize(PREF_WIDTH, PREF_HEIGHT)
        }

        if (control.maxWidth <= 0 || control.maxHeight <= 0) {
            control.setMaxSize(PREF_WIDTH, PREF_HEIGHT)
        }

        // Switching modes rebuilds the child from scratch, progress changes reach only the
        // determinate child, and visibility or scene changes decide whether the spinner runs.
        registerChangeListener(control.indeterminateProperty()) { o -> initialize() }
        registerChangeListener(control.progressProperty()) { o -> updateProgress() }
        registerChangeListener(NodeHelper.treeVisibleProperty(control)) { o -> updateAnimation() }
        registerChangeListener(control.sceneProperty()) { o ->
            updateWindowListeners()
            updateAnimation()
        }

        // Change listeners fire only on later changes, so a control that already has a scene needs
        // its window watched now.
        updateWindowListeners()
        initialize()

    }

    /**
     * Replaces the skin's single child with a fresh indicator for the current mode, using the
     * current progress colour. The old spinner is stopped first so its indefinite transition does
     * not keep running after it leaves the scene graph.
     */
    protected fun initialize() {
        val isIndeterminate = control.isIndeterminate
        if (isIndeterminate) {
            determinateIndicator = null
            if (spinnerindicator != null) spinnerindicator!!.stopAnimation()

            val spinnerindicator = IndeterminateSpinner(progressColorProperty.get())
            this.spinnerindicator = spinnerindicator

            children.setAll(spinnerindicator)

            // The spinner's own constructor already plays the transition when isShowing is true;
            // this call also depends on the control's visible flag.
            if (control.isVisible && spinnerindicator != null) {
                spinnerindicator.playAnimation()
            }
        } else {
            if (spinnerindicator != null) {
                if (spinnerindicator != null) spinnerindicator!!.stopAnimation()
                spinnerindicator = null
            }

            val determinateIndicator = DeterminateIndicator(control, this, progressColorProperty.get())
            this.determinateIndicator = determinateIndicator

            children.setAll(determinateIndicator)
        }
    }

    /**
     * Stops the spinner so its indefinite transition does not keep running once this skin is
     * removed.
     */
    override fun dispose() {
        super.dispose()
        if (spinnerindicator != null) spinnerindicator!!.stopAnimation()
    }

    protected fun updateProgress() {
        if (determinateIndicator != null) {
            determinateIndicator!!.updateProgress(control.progress)
        }
    }

    /**
     * Restarts the spinner's transition from scratch; does nothing in determinate mode, where the
     * spinner is null.
     */
    protected fun createIndeterminateTimeline() {
        if (spinnerindicator != null) spinnerindicator!!.rebuildAnimation()
    }

    /**
     * Acts only in indeterminate mode. Stopping resets the transition, so a later resume plays it
     * from its start.
     */
    protected fun pauseTimeline(pause: Boolean) {
        if (skinnable.isIndeterminate) {
            if (pause) {
                if (spinnerindicator != null) spinnerindicator!!.stopAnimation()
            } else {
                if (spinnerindicator != null) spinnerindicator!!.playAnimation()
            }
        }
    }

    /**
     * The spinner runs only while isShowing is true; hiding an ancestor or closing the window
     * stops it.
     */
    protected fun updateAnimation() {
        pauseTimeline(!isShowing())
    }

    /**
     * True only when the control and all its ancestors are visible and its scene's window is
     * showing. A missing scene or window counts as not showing.
     */
    private fun isShowing(): Boolean {
        if (NodeHelper.isTreeVisible(control)) {
            val scene = control.scene
            val window = if (scene == null) null else scene.window
            if (window != null && window.isShowing) {
                return true
            }
        }
        return false
    }

    /**
     * Unregistering first keeps at most one listener on each property, so a control moved between
     * scenes or windows stops watching the old window.
     */
    private fun updateWindowListeners() {
        // Remove old listeners
        if (windowProperty != null) {
            unregisterChangeListeners(windowProperty!!)
            windowProperty = null
        }
        if (windowShowingProperty != null) {
            unregisterChangeListeners(windowShowingProperty!!)
            windowShowingProperty = null
        }

        // Add new listeners if applicable
        val scene = control.scene
        if (scene == null) return

        windowProperty = scene.windowProperty()
        // When the scene moves to another window, this method re-runs, dropping the old window's
        // showing listener and attaching one to the new window.
        registerChangeListener(windowProperty) { o ->
            updateWindowListeners()
            updateAnimation()
        }

        val window = scene.window
        // With no window there is no showing flag yet; the windowProperty listener above calls
        // back here once one is set.
        if (window == null) return

        windowShowingProperty = window.showingProperty()
        registerChangeListener(windowShowingProperty) { o -> updateAnimation() }

    }

    /**
     * Redraws the active indicator when its current size differs from the layout area, then sizes
     * it to w by h at the skin's origin.
     */
    override fun layoutChildren(x: Double, y: Double, w: Double, h: Double) {
        if (control.isIndeterminate) {
            // The redraw runs before resizeRelocate, so the comparison uses the indicator's old
            // size. The arc itself is sized from the control's width and height.
            if (spinnerindicator == null ||
                (w != spinnerindicator!!.width || h != spinnerindicator!!.height)
            ) {
                if (spinnerindicator != null) spinnerindicator!!.layoutIndicator()
            }

            if (spinnerindicator != null) {
                spinnerindicator!!.resizeRelocate(0.0, 0.0, w, h)
            }
        } else {
            if (determinateIndicator == null ||
                (w != determinateIndicator!!.width || h != determinateIndicator!!.height)
            ) {
                if (determinateIndicator != null) determinateIndicator!!.layoutIndicator()
            }

            if (determinateIndicator != null) {
                determinateIndicator!!.resizeRelocate(0.0, 0.0, w, h)
            }
        }
    }

    override fun getCssMetaData(): List<CssMetaData<out Styleable, *>> = classCssMetaData

    /**
     * Child used in determinate mode; a progress change only requests a new layout pass on it.
     */
    private inner class DeterminateIndicator internal constructor(
        control: ProgressIndicator, skin: SlimProgressIndicatorSkin,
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
     * Draws one open arc rotated about the control's centre, with a parallel transition driving
     * rotation and arc length together.
     */
    private inner class IndeterminateSpinner internal constructor(fillColor: Paint?) : Region() {
        private val animation: ParallelTransition
        private val lengthTimeline: Timeline
        private val rotateTimeline: Timeline
        private val rotateTransform: Rotate

        /**
         * Every assignment redraws the arc with the new stroke and restarts the transition,
         * including the one made from the constructor.
         */
        var fillColor: Paint? = null
            set(fillColor) {
                field = fillColor
                rebuild()
                rebuildAnimation()
            }

        /**
         * Initialized at its declaration, ahead of the init block, because the length timeline
         * there targets its lengthProperty.
         */
        private var path: Arc = Arc()

        init {
            rotateTransform = Rotate()
            animation = ParallelTransition()
            rotateTimeline = Timeline().apply {
                // The angle falls from 2880 to 0 degrees over 8 seconds: eight full turns, one per
                // second.
                keyFrames.add(KeyFrame(Duration.ZERO, KeyValue(rotateTransform.angleProperty(), 2880.0)))
                keyFrames.add(KeyFrame(Duration.seconds(8.0), KeyValue(rotateTransform.angleProperty(), 0.0)))
            }
            lengthTimeline = Timeline().apply {
                // Arc length sweeps from 30 degrees to a full 360 at 4 seconds and back to 30 at 8
                // seconds. Both timelines share an 8-second period and loop in step.
                keyFrames.add(KeyFrame(Duration.ZERO, KeyValue(path.lengthProperty(), 30.0)))
                keyFrames.add(KeyFrame(Duration.seconds(4.0), KeyValue(path.lengthProperty(), 360.0)))
                keyFrames.add(KeyFrame(Duration.seconds(8.0), KeyValue(path.lengthProperty(), 30.0)))
            }
            this.fillColor = fillColor
            nodeOrientation = NodeOrientation.LEFT_TO_RIGHT

            // Gives CSS the spinner style class to target this region.
            styleClass.setAll("spinner")
            rebuild()
            rebuildAnimation()
        }

        fun playAnimation() {
            animation.play()
        }

        fun stopAnimation() {
            animation.stop()
        }

        /**
         * Clearing before re-adding keeps repeated calls from adding the timelines twice. The
         * transition loops indefinitely and plays from the start only while the control is
         * showing.
         */
        fun rebuildAnimation() {
            animation.stop()
            animation.cycleCount = Animation.INDEFINITE
            animation.delay = Duration.ZERO
            animation.children.clear()

            animation.children.addAll(rotateTimeline, lengthTimeline)

            if (isShowing()) {
                animation.playFromStart()

            }
        }

        fun layoutIndicator() {
            rebuild()
        }

        /**
         * For a 50x50 control, the radius is 25 and the centre is (25,25), and the 6-pixel
         * centered stroke reaches 3 pixels past the radius. Length and rotation are reset here,
         * and a running transition overwrites them on its next frame.
         */
        private fun rebuild() {
            val w = skinnable.width
            val h = skinnable.height

            path.radiusX = Math.min(w, h) / 2.0
            path.radiusY = path.radiusX
            path.centerX = w / 2.0
            path.centerY = h / 2.0
            path.type = ArcType.OPEN
            path.startAngle = 0.0
            path.length = 30.0
            path.fill = Color.TRANSPARENT
            // A null colour leaves the arc with no stroke, so nothing is drawn.
            path.stroke = fillColor
            path.strokeWidth = 6.0
            path.strokeType = StrokeType.CENTERED
            path.strokeLineCap = StrokeLineCap.ROUND
            path.isSmooth = true

            rotateTransform.angle = 0.0
            rotateTransform.pivotX = w / 2.0
            rotateTransform.pivotY = h / 2.0
            // The pivot matches the arc's centre so the arc spins in place.
            path.transforms.setAll(rotateTransform)

            children.setAll(path)
        }
    }
}
